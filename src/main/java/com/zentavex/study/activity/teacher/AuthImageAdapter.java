/*
 * Fills the teacher authentication photo list, where each row of dataList is one photo slot. A
 * slot's caption is fixed by its position. Its image is either loaded from the ImageFile's URL or
 * reset to a slot background. One ImageLoader from AppImageManager serves every row.
 * TeacherAuthCallback builds the list so that positions 0, 1 and 2 match the three captioned
 * slots.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.request.AppImageManager;
import com.zentavex.study.model.ImageFile;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 教师认证适配器
 */
public class AuthImageAdapter extends BaseListAdapter<ImageFile> {
    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it null, so
     * getView needs an adapter built with a context and a list.
     */
    private ImageLoader imageLoader;


    public AuthImageAdapter(){
        super();
    }

    public AuthImageAdapter(Context context, List<ImageFile> dataList) {
        super(context,dataList);
        imageLoader = AppImageManager.getInstance(this.context).getImageLoader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come back as they were, so caption and image must be set again on every
        // call, not only when the row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_authentication_item, parent, false);
        }
        ImageView authIv = UIUtil.get(convertView, R.id.auth_iv);
        ImageView addAuthIv = UIUtil.get(convertView, R.id.add_auth_iv);
        TextView authTv = UIUtil.find(convertView, R.id.auth_tv);

        // Only positions 0 to 2 get a caption; any later position keeps whatever text the inflated
        // or recycled view already holds.
        if (position == 0) {
            authTv.setText("身份证正面照");
        } else if (position == 1) {
            authTv.setText("身份证反面照");
        }else if (position == 2) {
            authTv.setText("教师资格证照");
        }
        ImageFile imageFile = dataList.get(position);
        // An ImageFile with a null or empty file name is an empty slot; it shows the slot's
        // background again, not a recycled row's photo.
        if (imageFile.getFile_name()!=null && !imageFile.getFile_name().equals("")) {
            imageLoader.displayImage(imageFile.getUrl(), authIv);
        } else {
            authIv.setImageResource(R.drawable.workroom_auth_slot_bg);
        }

        return convertView;
    }
}
