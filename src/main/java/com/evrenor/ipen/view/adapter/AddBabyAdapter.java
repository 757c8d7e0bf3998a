/*
 * Lists the add-baby screen as a RecyclerView of AddBabyBean items in three kinds, chosen by each
 * bean's view type: 1 is a header with a close button, 2 is an existing baby entry with a name and
 * message, and 3 is an add-new row. getItemViewType reads the type from the bean,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder wires clicks that report
 * the same type to OnItemClickListener, with the baby id sent only for entries. All holders share
 * one base class that fixes the row height.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.model.bean.AddBabyBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.dravaren.basesdk.R;

/**
 * Items are cast to AddBabyBean when read, so the list given to this adapter has to hold
 * AddBabyBean objects.
 */
public class AddBabyAdapter<T> extends BaseRecyclerAdapter<T, AddBabyAdapter<T>.ViewHolder> {

    private Context mContext;

    private OnItemClickListener mListener;

    public AddBabyAdapter(Context context, OnItemClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    /**
     * Header holder; it fills only mCloseBtn and mTitle and leaves the entry fields null.
     */
    public class HeadViewHolder extends ViewHolder {
        public HeadViewHolder(View v) {
            super(v);
            mCloseBtn = v.findViewById(R.id.close);
            mTitle = v.findViewById(butterknife.R.id.title);
        }
    }

    /**
     * Entry holder; it fills the name and message views that the type 2 binding writes to.
     */
    public class BabyViewHolder extends ViewHolder {

        public BabyViewHolder(View v) {
            super(v);
            mBabyName = v.findViewById(R.id.name);
            mBabyMessage = v.findViewById(R.id.message);
        }
    }

    /**
     * Add-new holder; only the base root view is set, which the type 3 binding uses for its click.
     */
    public class AddViewHolder extends ViewHolder {
        public AddViewHolder(View v) {
            super(v);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View vieW = null;

        // These numbers must be the same ones that getItemViewType returns and that
        // onBindViewHolder switches on.
        switch (viewType) {
            case 1:
                vieW = inflater.inflate(R.layout.item_add_baby_head, null);
                return new HeadViewHolder(vieW);
            case 3:
                vieW = inflater.inflate(R.layout.item_add_baby_new, null);
                return new AddViewHolder(vieW);
            case 2:
                vieW = inflater.inflate(R.layout.item_add_baby_entry, null);
                return new BabyViewHolder(vieW);
            default:
                return null;
        }
    }

    /**
     * Base holder with the union of all row views; each subclass fills only the views its layout
     * has, so the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCloseBtn;
        public TextView mTitle;
        public TextView mBabyName;
        public TextView mBabyMessage;
        public LinearLayout mRoot;


        public ViewHolder(View v) {
            super(v);
            // Every row layout has to contain R.id.root, because the root is resized here for all
            // three kinds.
            mRoot = v.findViewById(R.id.root);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The height is replaced by the dip60 dimension, so each row is that tall whatever its
            // content.
            params.height = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip60);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;;
            mRoot.setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddBabyBean bean = (AddBabyBean) getItem(position);
        if (bean == null) {
            return;
        }
        // This switches on the bean's type instead of the holder class; both agree because
        // getItemViewType reads the same value.
        switch (bean.getViewType()) {
            case 1:
                holder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(1, 0);
                        }
                    }
                });
                break;
            case 2:
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // bean is final, so each click reports the id of the bean bound at
                            // that time.
                            mListener.onItemClick(2, bean.getId());
                        }
                    }
                });
                holder.mBabyName.setText(bean.getName());
                holder.mBabyMessage.setText(bean.getMessage());
                break;
            case 3:
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(3, 0);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        AddBabyBean item = (AddBabyBean)getItem(position);
        // A null item yields 0, a value none of the three layouts use.
        return item == null? 0 : item.getViewType();
    }

    public interface OnItemClickListener {
        /**
         * @param type 点击类型，对应addbabybean中的type
         */
        void onItemClick(int type, long babyId);
    }
}
