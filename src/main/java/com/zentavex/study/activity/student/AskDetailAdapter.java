/*
 * Binds each AskDetail to one list row showing the asker's avatar, nick, grade, subject, post
 * time, question title, optional picture and answer count. The layout is picked by mode, which is
 * fixed at construction: 0 inflates ask_item and any other value inflates ask_my_item. Rows are
 * recycled through convertView, so getView writes every field on every call, including empty text
 * and GONE visibility, to clear what the previous row left behind.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.request.AppImageManager;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.ClickImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

/**
 * 提问Adapter
 *
 */
public class AskDetailAdapter extends BaseListAdapter<AskDetail> {

    /**
     * Layout selector that the two-argument constructor leaves at 0. AskListFragment passes its
     * tab number here, so tab 0 uses ask_item and tabs 1 and 2 use ask_my_item.
     */
    private int mode = 0;

    public AskDetailAdapter(Context context, List<AskDetail> list) {
        super(context, list);
    }

    public AskDetailAdapter(Context context, List<AskDetail> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when there is none to recycle, and because mode never changes
        // after construction, a recycled view already has the right layout.
        if (convertView == null) {
            if (this.mode == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_my_item, parent, false);
            }
        }
        View dividerLine = UIUtil.get(convertView, R.id.divider_line);
        // Only the first row hides its divider. The else branch is needed because a recycled view
        // may come from row 0 with its divider still hidden.
        if(position == 0){
            dividerLine.setVisibility(View.GONE);
        }else{
            dividerLine.setVisibility(View.VISIBLE);
        }
        CircleImageView userPhoto = UIUtil.get(convertView, R.id.user_photo);
        TextView nick = UIUtil.get(convertView, R.id.nick);
        TextView grade = UIUtil.get(convertView, R.id.grade);
        TextView subject = UIUtil.get(convertView, R.id.subject);
        TextView time = UIUtil.get(convertView, R.id.time);
        TextView content = UIUtil.get(convertView, R.id.content);
        ClickImageView contentImg = UIUtil.get(convertView, R.id.content_img);
        TextView askReply = UIUtil.get(convertView, R.id.ask_reply);
        if (this.mode == 0) {
            TextView askQuickly = UIUtil.get(convertView, R.id.ask_quickly);
        }
        AskDetail bean = list.get(position);
        // 设置头像
        ImageLoader imageLoader = AppImageManager.getInstance(context).getImageLoader();
        if (bean.getUser().getAvatar()!=null && bean.getUser().getAvatar().length() > 0) {
            imageLoader.displayImage(bean.getUser().getAvatar(), userPhoto);
        } else {
            imageLoader.displayImage("drawable://" + R.drawable.default_avatar, userPhoto);
        }
        // 昵称
        nick.setText(bean.getUser().getNick());
        // 年级和科目
        if(bean.getKGrade().getText()!=null && !"".equals(bean.getKGrade().getText())) {
            grade.setText(bean.getKGrade().getText());
        } else {
            // The text is set explicitly so a recycled row does not keep the previous question's
            // grade, and the subject below works the same way.
            grade.setText("");
        }
        if (bean.getKSubject().getText()!=null && !"".equals(bean.getKSubject().getText())){
            subject.setText(bean.getKSubject().getText());
        } else {
            subject.setText("");
        }
        // 发布时间
        time.setText(DateUtil.parseTimelineDate(bean.getAsk().getCreate_time()));
        // 文字内容
        content.setText(bean.getAsk().getTitle());
        // 图片
        if (bean.getAskPic().getSmall_url()!=null && !"".equals(bean.getAskPic().getSmall_url())) {
            // The picture is shown only when a small picture URL exists, and the view receives
            // both the small URL and the full URL.
            contentImg.setVisibility(View.VISIBLE);
            contentImg.setImage(bean.getAskPic().getSmall_url(), bean.getAskPic().getUrl());
        }else {
            contentImg.setVisibility(View.GONE);
        }
        // 回复个数
        askReply.setText(""+bean.getAsk().getAnswer_num());
        return convertView;
    }
}
