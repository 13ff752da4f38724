package com.zentavex.study.activity.teacher;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final TeacherFragment owner;

    MapStatusListener(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Each new gesture cancels the pending delayed load and bumps changeCount, so only the last
        // gesture's message carries the current count.
        owner.handler.removeMessages(2);
        owner.changeCount = owner.changeCount + 1;
    }

    /**
     * 地图状态改变监听
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Message 2 carries the changeCount value from when the gesture ended and fires 1500 ms
        // later, unless another gesture starts first and removes it.
        owner.handler.sendMessageDelayed(owner.handler.obtainMessage(
                2, owner.changeCount, 0), 1500);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }
}
