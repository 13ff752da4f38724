package com.zentavex.study.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List; subclasses only write getView. list and dataList are the same list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;
	protected List<T> dataList;

	public BaseListAdapter() {
		this(null, new ArrayList<T>());
	}

	public BaseListAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public BaseListAdapter(List<T> list) {
		this(null, list);
	}

	public BaseListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
		// dataList is the same object as list, not a copy, so a change through either field, or
		// through the caller's own list, shows in both.
		this.dataList = list;
	}

	/** The list with item added at its end. */
	public BaseListAdapter(Context context, List<T> list, T item) {
		this(context, list);
		// Adds to the caller's list itself, so the caller sees the item too.
		this.list.add(item);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts when items before it are inserted
		// or removed.
		return position;
	}
}
