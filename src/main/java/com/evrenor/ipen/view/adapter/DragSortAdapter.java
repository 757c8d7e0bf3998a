/*
 * Lists module beans as drag-sortable rows, each showing the module's icon and title beside a sort
 * handle. The adapter does not move items itself: a touch-down on the handle passes the row's
 * holder to the OnDragListener, and the owner of that listener carries out the drag. Rows are
 * inflated without a parent, so each holder sets the row height from a dimension in code.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.ModuleBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

public class DragSortAdapter<T> extends BaseRecyclerAdapter<T, DragSortAdapter<T>.ViewHolder> {


    private OnDragListener mDragListener;
    private Context mContext;


    public interface OnDragListener{
        /**
         * Called on each touch-down on a row's sort handle, with that row's holder.
         */
        void onDragItem(RecyclerView.ViewHolder holder);
    }

    public DragSortAdapter(Context ctx, OnDragListener dragListener){
        super(ctx);
        mContext = ctx;
        mDragListener = dragListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_drag_sort, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ModuleBean bean = (ModuleBean) getItem(position);
        if(bean == null){
            return;
        }

        holder.mItemIcon.setImageResource(bean.getDrawableId());
        holder.mItemTitle.setText(bean.getTitle());
        // The listener is replaced on each bind and reads the final holder, so it reports the row
        // it is attached to.
        holder.mSortBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(null != mDragListener){
                        mDragListener.onDragItem(holder);
                    }
                }
                // Returning false leaves the touch unconsumed, so the handle's own touch handling
                // still runs for the gesture.
                return false;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root) LinearLayout mRoot;
        @BindView(R.id.iv_item_icon) ImageView mItemIcon;
        @BindView(R.id.tv_item_title) TextView mItemTitle;
        @BindView(R.id.iv_sort) ImageView mSortBtn;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because mRoot is null until it runs and is used just
            // below.
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_drag_drop_item);
            mRoot.setLayoutParams(layoutParams);
        }
    }
}
