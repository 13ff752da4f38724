/*
 * Renders each AnswerDetail row of AskDetailActivity's list, inflating answer_item only when no
 * row is offered for reuse. Each call reads the item at that position, loads the user's avatar
 * through the shared AppImageManager loader, and shows the nick, the creation time as DateUtil
 * timeline text, and the answer content.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.request.AppImageManager;
import com.zentavex.study.model.AnswerDetail;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * The answers of AskDetailActivity: avatar, nick, time and text.
 */
class AnswerListAdapter extends BaseListAdapter<AnswerDetail> {

    AnswerListAdapter(Context context, List<AnswerDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field is set again below, so nothing from its
        // previous item stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_item, parent, false);
        }
        ImageView userPhoto = UIUtil.get(convertView, R.id.answer_user_photo);
        TextView nick = UIUtil.get(convertView, R.id.answer_nick);
        TextView time = UIUtil.get(convertView, R.id.answer_time);
        TextView content = UIUtil.get(convertView, R.id.answer_content);
        AnswerDetail bean = list.get(position);
        // An empty address shows the default avatar (AppImageManager's options).
        AppImageManager.getInstance(context).getImageLoader().displayImage(bean.getUser().getAvatar(), userPhoto);
        nick.setText(bean.getUser().getNick());
        time.setText(DateUtil.parseTimelineDate(bean.getAnswer().getCreate_time()));
        content.setText(bean.getAnswer().getContent());
        return convertView;
    }
}
