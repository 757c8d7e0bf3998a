/*
 * Base list adapter that keeps its rows in an ArrayList it owns and leaves row rendering to
 * subclasses. The add, set, remove and clear methods edit that list and refresh the view, and
 * getItem returns null for positions outside the list.
 */
package com.evrenor.ipen.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter<T> extends BaseAdapter{

	/**
	 * getItems hands out this live list, so edits made through it bypass notifyDataSetChanged.
	 */
	protected List<T> mItems = new ArrayList<T>();
	protected LayoutInflater mInflater;
	protected Context mContext;

	public BaseViewAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public boolean isEmpty() {
		return mItems.isEmpty();
	}

	public List<T> getItems() {
		return mItems;
	}

	public void addItems(List<T> items) {
		if (ObjectUtils.isEmpty(items)) {
			return;
		}

		mItems.addAll(items);
		notifyDataSetChanged();
	}

	public void addItems(int position, List<T> items) {
		if (ObjectUtils.isEmpty(items)) {
			return;
		}

		// The position is clamped to [0, size]; with 3 items, position 10 appends at the end and
		// -2 inserts at the start.
		if (position > mItems.size()) {
			position = mItems.size();
		}

		if (position < 0) {
			position = 0;
		}

		mItems.addAll(position, items);
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		if(item == null){
			return;
		}

		mItems.add(item);
	}

	public void setItems(List<T> items) {
		if(items == null){
			return;
		}

		// Copies first so that passing getItems() itself is not emptied by clear() before it is
		// re-added.
		items = new ArrayList<T>(items);
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}

	public void removeItems(List<T> items) {
		if(items == null){
			return;
		}

		// removeAll drops every element equal to any element of items.
		mItems.removeAll(items);
		notifyDataSetChanged();
	}
	
	public void removeItem(T t) {
		if(t == null){
			return;
		}
		
		// remove(Object) drops only the first equal element.
		mItems.remove(t);
		notifyDataSetChanged();
	}

	public void clearItems() {
		mItems.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public T getItem(int position) {
		return ObjectUtils.isOutOfBounds(mItems, position) ? null : mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they change whenever rows are inserted or removed.
		return position;
	}

}
