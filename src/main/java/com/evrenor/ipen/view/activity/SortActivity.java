/*
 * Lets the user reorder four study modules (recording, recording to text, read after me,
 * dictation) by dragging, then saves the order. initView builds the RecyclerView, adapter and
 * ItemTouchHelper, and initData, which needs that adapter, fills the list in default or saved
 * order. Drags move items inside moduleList through the ItemTouchHelper callback and enable the
 * Done button, and clickRightText writes the module types, in list order, as a JSON string array
 * under "data_study_sort".
 */
package com.evrenor.ipen.view.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.ModuleBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.adapter.DragSortAdapter;
import com.evrenor.ipen.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity{

    @BindView(R.id.rl_drag_sort_root)
    LinearLayout mRootLL;
    @BindView(R.id.rv_drag_sort)
    RecyclerView mRecyclerView;

    /**
     * Holds the JSON array last written by clickRightText.
     */
    private String module = "";

    private DragSortAdapter mSortAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Backing list shared with mSortAdapter; onMove reorders it in place so its order always
     * matches what the screen shows.
     */
    private List<ModuleBean> moduleList;
    /**
     * Saved order parsed from preferences: each entry is a module type as a string.
     */
    private List<String> mCardPositions;
    private ModuleBean moduleBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initView() {
        setStatusBarColor(this, false);

        setToolbarFlag(9);
        setLeftBtnRes(R.drawable.ic_sort_back);
        setTitleText(R.string.sort_title);
        setTitleColor(Color.WHITE);
        setRightText(R.string.sort_done);
        // Done starts disabled and half transparent; the first drag enables it.
        setRightBtnStatus(false);

        initModules();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        moduleList = new ArrayList<>();

        //录音模式
        moduleBean = new ModuleBean();
        moduleBean.setType(1);
        moduleBean.setDrawableId(R.drawable.ic_module_recording);
        moduleBean.setTitle(getString(R.string.sort_recording_mode));
        moduleList.add(moduleBean);

        //录音转文字
        moduleBean = new ModuleBean();
        moduleBean.setType(2);
        moduleBean.setDrawableId(R.drawable.ic_module_recording_text);
        moduleBean.setTitle(getString(R.string.sort_recording_to_text));
        moduleList.add(moduleBean);

        //跟读
        moduleBean = new ModuleBean();
        moduleBean.setType(3);
        moduleBean.setDrawableId(R.drawable.ic_module_read_after);
        moduleBean.setTitle(getString(R.string.sort_read_after_me));
        moduleList.add(moduleBean);

        //默写
        moduleBean = new ModuleBean();
        moduleBean.setType(5);
        moduleBean.setDrawableId(R.drawable.ic_module_dictation);
        moduleBean.setTitle(getString(R.string.sort_dictation));
        moduleList.add(moduleBean);

        String data_study_sort = SharePreferencesUtils.getStringByKey("data_study_sort");
        // With nothing saved, the default order 1, 2, 3, 5 is shown.
        if (TextUtils.isEmpty(data_study_sort)){
            mSortAdapter.setItems(moduleList);
            return;
        }

        //按保存的类型顺序重新排列模块
        List<ModuleBean> sortedList = new ArrayList<>();
        mCardPositions = JSONObject.parseArray(data_study_sort, String.class);
        // If the saved string parses to an empty list, the method returns before setItems, so the
        // adapter gets no items.
        if (ObjectUtils.isEmpty(mCardPositions)) return;
        // The result follows the saved order, and types missing from it are dropped. Example:
        // saved ["3","1"] gives [read after me, recording mode], and types 2 and 5 do not appear.
        for (String card_position: mCardPositions){
            if (TextUtils.isEmpty(card_position)) continue;
            // Saved entries are module types (1, 2, 3, 5), not list positions.
            for (ModuleBean bean : moduleList) {
                if (bean.getType() == Integer.parseInt(card_position)) sortedList.add(bean);
            }
        }
        // Cleared and refilled instead of reassigned, so onMove and clickRightText keep working on
        // the same list object.
        moduleList.clear();
        moduleList.addAll(sortedList);
        mSortAdapter.setItems(moduleList);
    }

    private void initModules() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // mDragListener lets the adapter start a drag from part of an item through
        // mItemTouchHelper, alongside long-press dragging.
        mSortAdapter = new DragSortAdapter(this, mDragListener);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mSortAdapter);
    }

    private ItemTouchHelper.Callback mCallback = new ItemTouchHelper.Callback() {
        /**
         * 拖拽方向只有UP和DOWN，不处理滑动
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical drag only; swipe flags 0 means onSwiped is never triggered.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 重要的方法 在拖拽的时候进行页面数据的交换 依靠于：recyclerView.getAdapter().notifyItemMoved(source, target);
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            //对数据集进行移动 也就是改变数据源data的数据位置 再通知刷新
            moduleList.add(toPosition, moduleList.remove(fromPosition));
            mSortAdapter.notifyItemMoved(fromPosition, toPosition);

            // Any move enables Done, even if the items end in their starting order.
            setRightBtnStatus(true);
            return true;
        }

        /**
         * 是否可以拖拽过去
         */
        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        /**
         * 是否可以长按拖拽
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * 因为不需要用到滑动 所以空实现
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * 自定义监听器 按住Item的某一部分才进行拖动排序
     */
    private DragSortAdapter.OnDragListener mDragListener = new DragSortAdapter.OnDragListener() {
        @Override
        public void onDragItem(RecyclerView.ViewHolder holder) {
            // Starts the drag by hand for the holder the adapter reports, so dragging does not
            // wait for a long press.
            mItemTouchHelper.startDrag(holder);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ObjectUtils.isEmpty(mCardPositions)){
            mCardPositions.clear();
            mCardPositions = null;
        }
    }

    @Override
    public void clickRightText(View v) {
        // Saves types, not positions. Example: order recording to text, recording, dictation, read
        // after me is saved as ["2","1","5","3"], which initData reads back to rebuild the order.
        List<String> cardPositions = new ArrayList<>();
        for (ModuleBean moduleBean : moduleList) {
            if (moduleBean == null) continue;
            cardPositions.add(String.valueOf(moduleBean.getType()));
        }
        module = JSON.toJSON(cardPositions).toString();
        SharePreferencesUtils.saveString("data_study_sort", module);
        finish();
    }

    /**
     * 设置右侧完成按钮的状态
     * @param status 状态：是否高亮
     */
    private void setRightBtnStatus(boolean status){
        // Enabled means fully opaque and clickable; disabled means 0.5 alpha and no clicks.
        if (status){
            mRightText.setEnabled(true);
            mRightText.setAlpha(1f);
        }else {
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5f);
        }
    }
}
