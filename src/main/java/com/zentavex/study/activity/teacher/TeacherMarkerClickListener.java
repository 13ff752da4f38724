/*
 * Fills in and shows the teacher fragment's map popup for a tapped marker. The marker position
 * becomes a "longitude,latitude" key that is looked up in markerTeachers, so markers must be
 * stored under a key built the same way from the same coordinates. The matching entry is kept in
 * selectedTeacher, and its fields are formatted into the popup text views through string
 * resources.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.util.CourseUtil;

class TeacherMarkerClickListener implements
        BaiduMap.OnMarkerClickListener {
    final TeacherFragment owner;

    TeacherMarkerClickListener(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 获得marker中的数据
        LatLng latLng = marker.getPosition();
        // The key joins the two doubles with default formatting; longitude 116.4 and latitude 39.9
        // give "116.4,39.9". Any difference in formatting misses the entry.
        owner.selectedTeacher = owner.markerTeachers
                .get((latLng.longitude + "," + latLng.latitude));
        // selectedTeacher is overwritten even when there is no match, so it becomes null when no
        // entry matches.
        if (owner.selectedTeacher != null) {
            Teacher teacher = owner.selectedTeacher.getTeacher();
            Position position = owner.selectedTeacher.getPosition();
            // The popup appears only when the entry holds a Teacher. The position must then be
            // non-null, because its distance is read below.
            if (teacher != null) {
                owner.popupUsernameTv.setText(String.format(
                        owner.getResources().getString(R.string.teacher),
                        teacher.getUser_name()));
                owner.popupSubjectTv.setText(String.format(
                        owner.getResources().getString(R.string.teacher_subject),
                        CourseUtil.ArrayToString(owner.selectedTeacher
                                .getTeachSubject())));
                owner.popupIdTv.setText(String.format(owner.getResources()
                        .getString(R.string.teacher_id), teacher.getUid()));
                owner.popupSeniorityTv.setText(String.format(owner.getResources()
                        .getString(R.string.seniority), teacher.getTeach_year()));
                owner.popupDistanceTv.setText(String.format(owner.getResources()
                        .getString(R.string.distance),
                        CourseUtil.CountDistance(position.getDistance())));
                owner.popupFeeTv.setText(String.format(owner.getResources()
                        .getString(R.string.fee), teacher.getTeach_cost()));
                // Setting the popup VISIBLE is what lets MapClickListener hide it again on the
                // next map tap.
                owner.mapPopup.setVisibility(View.VISIBLE);
            }
        }
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
