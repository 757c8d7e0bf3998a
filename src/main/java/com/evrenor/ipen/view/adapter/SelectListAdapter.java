/*
 * Rows show each baby's nickname with a radio button that reflects the item's own check flag. A
 * tap rewrites the flag on every item so that only the tapped one is set, redraws the list and
 * reports the position. The check state lives in the items themselves, not in the adapter.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

/**
 * 宝贝选择列表: one row a baby, the current one checked; a tap checks the row and tells the
 * listener.
 */
public class SelectListAdapter<T> extends BaseRecyclerAdapter<T, SelectListAdapter<T>.ViewHolder> {

    /**
     * Called after the tap has updated the flags; isChecked is always true from this adapter.
     */
    public interface OnCheckedChangeListener {
        void onCheck(int position, boolean isChecked);
    }

    private OnCheckedChangeListener mListener;

    public SelectListAdapter(Context context, OnCheckedChangeListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_select_baby, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The items must be BabyInfoBean, or this cast throws; a null item leaves the row
        // untouched.
        final BabyInfoBean bean = (BabyInfoBean) getItem(position);
        if (bean == null) {
            return;
        }
        holder.mName.setText(bean.getNickname());
        holder.mCheck.setChecked(bean.isCheck());
        // The position is captured at bind time for the listener.
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is by identity: with three babies and a tap on the second, the flags
                // become false, true, false. Null items are skipped.
                for (T item : items) {
                    if (item != null) {
                        ((BabyInfoBean) item).setCheck(item == bean);
                    }
                }
                // The whole list is redrawn so that the previously checked radio clears too.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onCheck(index, true);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        RadioButton mCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_select_name);
            mCheck = itemView.findViewById(R.id.rb_select);
        }
    }
}
