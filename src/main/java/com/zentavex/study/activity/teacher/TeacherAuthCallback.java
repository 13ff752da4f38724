/*
 * Loads a teacher's authentication record for TeacherAuthenticationActivity and shapes it into the
 * three-slot photo list the adapter shows. onStart creates and shows the loading dialog, and both
 * outcome methods dismiss it, so onStart must run before either of them. A network error shows a
 * toast and closes the activity. On a 200 reply with a non-empty image list, each missing slot
 * named "1", "2" or "3" gets a blank ImageFile. The result then replaces activity.imageFiles and
 * the adapter is told to redraw.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

/**
 * 获取教师认证
 */
class TeacherAuthCallback implements ResponseListener<TeacherDetail>{
    final TeacherAuthenticationActivity activity;

    TeacherAuthCallback(TeacherAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.showToast(activity.getResources().getString(
                R.string.operation_fail));
        activity.finish();
    }

    @Override
    public void onResponse(ReturnData<TeacherDetail> response) {
        activity.loadingDialog.dismiss();
        // A non-200 code shows the server's message and leaves the current slots untouched.
        if (response.getCode() == 200) {
            if (response.getData().getAuthImage() != null) {
                ArrayList<ImageFile> imageFiles = response.getData().getAuthImage().getImageFile();
                // An empty image list also leaves activity.imageFiles as it was.
                if (imageFiles.size() != 0) {
                    activity.imageFiles.clear();
                    // File names "1" to "3" act as slot keys; each flag records whether that slot
                    // already has an uploaded image.
                    boolean contains1 = false;
                    boolean contains2 = false;
                    boolean contains3 = false;
                    for (ImageFile image : imageFiles) {
                        // getFile_name() must be non-null for every returned image, or equals
                        // throws here.
                        if (image.getFile_name().equals("1")){
                            contains1 = true;
                        }else if (image.getFile_name().equals("2")) {
                            contains2 = true;
                        }else if (image.getFile_name().equals("3")) {
                            contains3 = true;
                        }
                    }
                    // Inserts run in order 0, 1, 2 so each blank lands at its slot index. Example:
                    // if only "3" comes back, [img3] becomes [blank, img3], then [blank, blank,
                    // img3].
                    if (!contains1){
                        imageFiles.add(0,new ImageFile());
                    }
                    if (!contains2) {
                        imageFiles.add(1,new ImageFile());
                    }
                    if (!contains3) {
                        imageFiles.add(2,new ImageFile());
                    }
                    // The blanks have a null file name, which AuthImageAdapter draws as an empty
                    // slot.
                    activity.imageFiles.addAll(imageFiles);
                    activity.authImageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.showToast(response.getMsg());
        }
    }
}
