/*
 * Keeps an adapter's items in one list that it owns, and notifies RecyclerView after every change
 * except addItem. setItems replaces the contents of that list, not the list itself, so the
 * reference returned by getItems stays live and changes under whoever holds it.
 * ObjectUtils.isOutOfBounds decides the bounds: setItem ignores a position outside the list, and
 * getItem returns null for one.
 */
package com.evrenor.ipen.view.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, the counterpart of BaseViewAdapter.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected List<T> items = new ArrayList<T>();
	protected LayoutInflater inflater;
	protected Context context;

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		// Null is ignored and keeps the current items, while an empty list clears them.
		if (items == null) {
			return;
		}

		// The copy matters when the caller passes getItems() itself, because clearing first would
		// otherwise empty the source before addAll reads it.
		List<T> copy = new ArrayList<T>(items);
		this.items.clear();
		this.items.addAll(copy);
		notifyDataSetChanged();
	}

	public void setItem(int position, T item) {
		if (ObjectUtils.isOutOfBounds(items, position)) {
			return;
		}

		items.set(position, item);
		notifyItemChanged(position);
	}

	public void addItem(T item) {
		if (item == null) {
			return;
		}

		// No notify here, so callers must notify after adding.
		items.add(item);
	}

	public void removeItems(List<T> items) {
		if (items == null) {
			return;
		}

		// Copied first, since the list given may be this adapter's own.
		this.items.removeAll(new ArrayList<T>(items));
		// removeAll drops every element equal to any element of the given list, repeated ones
		// included.
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		// An out-of-range position returns null instead of throwing.
		return ObjectUtils.isOutOfBounds(items, position) ? null : items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
