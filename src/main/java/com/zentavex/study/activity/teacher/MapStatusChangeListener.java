/*
 * Debounces map pans and zooms. Each change start cancels any pending reload and raises the
 * fragment's change counter. Each finish schedules a reload 1500 ms later, tagged with that
 * counter, which MapUpdateHandler checks before loading.
 */
package com.zentavex.study.activity.teacher;

import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener {
    final TeacherMapFragment mapFragment;

    MapStatusChangeListener(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        mapFragment.mapHandler.removeMessages(1);// 地图视图改变后，延迟1500ms重新加载老师数据
        mapFragment.changeCount++;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        mapFragment.mapHandler.sendMessageDelayed(
                mapFragment.mapHandler.obtainMessage(1, mapFragment.changeCount, 0),
                1500);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }
}
