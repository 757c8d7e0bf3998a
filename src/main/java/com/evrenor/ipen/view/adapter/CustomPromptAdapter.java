/*
 * Shows a single-choice list of prompt texts in which the selected row is tinted and shows its
 * check icon. Tapping a row moves the selection, redraws the list and reports the position and
 * text to OnPromptSelectListener. An optional list of BabyInfoBean, matched to rows by position,
 * makes a row show its bound label when that baby has a device id.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.view.base.BaseViewAdapter;
import com.evrenor.ipen.view.base.BaseViewHolder;
import com.miot.service.R;

import java.util.ArrayList;
import java.util.List;

public class CustomPromptAdapter extends BaseViewAdapter<CharSequence>{
    private OnPromptSelectListener listener;
    /**
     * Selection starts at the first row, and nothing checks it against the item count.
     */
    private int selectedIndex = 0;
    private boolean showDivide = false;
    private List<BabyInfoBean> mBabiesInfo = new ArrayList<>();
    private int selectedColor;
    private int normalColor;
    private Context mContext;

    private int tag;

    public CustomPromptAdapter(Context context, OnPromptSelectListener listener) {
        super(context);
        mContext = context;
        // Both text colours are read from resources here, but selectedColor is read again on every
        // getView.
        normalColor = mContext.getResources().getColor(R.color.black_70_transparent);
        selectedColor = mContext.getResources().getColor(R.color.class_card_number_bg);
        this.listener = listener;

    }

    /**
     * 设置选中项
     *
     * @param selectedIndex 选中项索引
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * 获取选中项索引
     *
     * @return 选中项索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 获取选中项
     *
     * @return 选中项
     */
    public CharSequence getSelectedItem() {
        // The list needs more than selectedIndex items, or List.get throws
        // IndexOutOfBoundsException; an empty list with the default index 0 also throws.
        return mItems.get(selectedIndex);
    }

    /**
     * 是否显示分割线
     *
     * @param showDivide true--显示, false--不显示
     */
    public void setShowDivide(boolean showDivide) {
        this.showDivide = showDivide;
    }

    /**
     * This copies the babies in without redrawing the list, and passing null makes addAll throw
     * NullPointerException.
     */
    public void setBabiesInfo(List<BabyInfoBean> babies){
        mBabiesInfo.clear();
        mBabiesInfo.addAll(babies);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CustomSelectStringViewHolder vh = null;
        View itemView = convertView;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_select_string, null);
            vh = new CustomSelectStringViewHolder(itemView);
        } else {
            // A recycled row's holder is read back from the view's tag.
            vh = (CustomSelectStringViewHolder) itemView.getTag();
        }
        selectedColor = mContext.getResources().getColor(R.color.class_card_number_bg);
        vh.tvPrompt.setText(getItem(position));
        vh.tvPrompt.setTextColor(position == selectedIndex ? selectedColor : normalColor);
        vh.ivSelected.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

        // Baby info is used only when there is exactly one entry per row. With 3 prompts and 2
        // babies, for example, the label keeps whatever visibility the row already had.
        if(mBabiesInfo != null && mBabiesInfo.size() == this.getCount()){
            BabyInfoBean babyInfoBean = mBabiesInfo.get(position);
            if(babyInfoBean != null && !TextUtils.isEmpty(babyInfoBean.getDeviceId())){
                vh.bindedMsg.setVisibility(View.VISIBLE);
            }else{
                vh.bindedMsg.setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind and captures this row's position, so recycled rows
        // report the right index.
        vh.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelect(position, getItem(position));
                }
            }
        });
        return itemView;
    }

    public interface OnPromptSelectListener {
        void onSelect(int position, CharSequence msg);
    }

    /**
     * The holder caches the row's text, check icon, clickable root and bound label.
     */
    public class CustomSelectStringViewHolder extends BaseViewHolder {
        public TextView tvPrompt;
        public View ivSelected;
        public View root;
        public TextView bindedMsg;

        public CustomSelectStringViewHolder(View itemView) {
            super(itemView);
            tvPrompt = (TextView) itemView.findViewById(R.id.tv_item_select_string_prompt);
            ivSelected = itemView.findViewById(R.id.iv_item_select_string_icon);
            root = itemView.findViewById( R.id.rl_parent );
            bindedMsg = itemView.findViewById( R.id.item_student_binded_msg );
        }
    }

    /**
     * This is a plain int held for callers.
     */
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
