/*
 * Binds question rows that show a name, a right/total answer count and a percentage bar, from
 * items that must be DifficultQuestionBean. onCreateViewHolder inflates holder_question and the
 * ViewHolder binds its views through ButterKnife; onBindViewHolder then fills them for each
 * position.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.DifficultQuestionBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

public class QuestionAdapter<T> extends BaseRecyclerAdapter<T, QuestionAdapter<T>.ViewHolder> {

    private Context mContext;

    @Override
    public QuestionAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_question, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The cast fails with ClassCastException for any other item type; an empty bean returns
        // early and leaves the recycled row as it was.
        DifficultQuestionBean difficultQuestionBean = (DifficultQuestionBean) getItem(i);

        if (ObjectUtils.isEmpty(difficultQuestionBean)) {
            return;
        }

        viewHolder.tvName.setText(difficultQuestionBean.getName());

        int answerRight = difficultQuestionBean.getAnswer_right();
        int answerCount = difficultQuestionBean.getAnswer_count();

        StringBuffer stringBuffer = new StringBuffer()
                .append(answerRight)
                .append("/")
                .append(answerCount);

        viewHolder.tvCount.setText(stringBuffer.toString());

        if (difficultQuestionBean.getAnswer_count() > 0) {

            // The count check above rules out division by zero; integer division truncates, e.g. 3
            // right of 4 gives 300 / 4 = 75, and 2 of 3 gives 200 / 3 = 66.
            int progress = (answerRight * 100) / answerCount;
            viewHolder.sbQuestion.setProgress(progress);

        } else {

            // Reset explicitly so a recycled holder does not keep the previous row's progress.
            viewHolder.sbQuestion.setProgress(0);
        }
    }

    protected QuestionAdapter() {
        // Hands null to the base adapter as its starting data; being protected, the constructor is
        // reachable only from subclasses or this package.
        super(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root)
        RelativeLayout mItemRoot;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.sb_question)
        ProgressBar sbQuestion;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
