/*
 * Lists weekday label strings and alternates two background colours by row parity so that
 * neighbouring cells contrast. Both branches set a colour, so a reused convert view never keeps
 * the wrong one.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 星期选察适配器
 */
public class WeekdayAdapter extends BaseListAdapter<String> {

	public WeekdayAdapter() {
		super();
	}

	public WeekdayAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.workroom_teach_weekday_item, parent, false);
		}
		TextView nameTV = UIUtil.get(view, R.id.weekday_tv);
		nameTV.setText(list.get(position));
		// Even positions 0, 2 and 4 get weekday_single, and odd positions 1, 3 and 5 get
		// weekday_double.
		if (position%2 == 0) {
			nameTV.setBackgroundColor(context.getResources().getColor(R.color.weekday_single));
		}else{
			nameTV.setBackgroundColor(context.getResources().getColor(R.color.weekday_double));
		}
		return view;
	}
}
