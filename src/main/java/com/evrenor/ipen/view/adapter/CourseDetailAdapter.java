/*
 * Draws a course path as a vertical list: a header row, one row per course and a footer row.
 * getItemCount adds two rows for the header and footer, so row p shows course p - 1.
 * getItemViewType picks the left or right layout from the row's parity. The private getItemType
 * refines each row into header, footer, normal left or right, and a "last" left or right variant
 * for the second- and third-to-last rows, and onBindViewHolder uses it to choose the background
 * and which parts are visible. A tap on a locked course goes to OnItemClickListener with the
 * course id; an unlocked course opens the player directly, and both cases record an analytics
 * event.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.RegardCourseDetailBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailAdapter<T> extends BaseRecyclerAdapter<T, CourseDetailAdapter<T>.ViewHolder> {

    private Context mContext;


    /**
     * Scratch field that is overwritten on every bind; it does not keep any row's course between
     * binds.
     */
    private RegardCourseDetailBean mCourseDetailBean = null;
    /**
     * Holds only the lock state of the last bound row; the click handler reads the lock again from
     * the list.
     */
    private boolean mIsLock;

    /**
     * Each animation is loaded once and shared by every row that starts it.
     */
    private Animation mLeftAnimation;
    private Animation mRightAnimation;

    private OnItemClickListener mItemClickListener;

    public CourseDetailAdapter(Context context, OnItemClickListener listener) {
        super(context);

        this.mContext = context;
        this.mItemClickListener = listener;

        // 左右动画
        mLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.float_ld);
        mRightAnimation = AnimationUtils.loadAnimation(context, R.anim.float_rd);
    }

    @NonNull
    @Override
    public CourseDetailAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Header and footer rows also come through here as 4369 or 4370, because getItemViewType
        // only checks parity; position 0, for example, gets the right-hand layout.
        switch (viewType) {
            case 4369:
                View viewLeft = LayoutInflater.from(mContext).inflate(R.layout.item_course_left, null);
                viewHolder = new ViewHolder(viewLeft);
                break;
            case 4370:
                View viewRight = LayoutInflater.from(mContext).inflate(R.layout.item_course_right, null);
                viewHolder = new ViewHolder(viewRight);
                break;
            default:
                // Any other type falls back to the right-hand layout.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_right, null);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // 需减去位置为0的那个HeadView 所占位置
        int newPosition = position - 1;
        // Clearing first matters because the field survives from the previous bind; without it, a
        // header or footer would show the last course that was bound.
        mCourseDetailBean = null;
        // Header and footer types leave mCourseDetailBean unset, so they show no course data.
        switch (getItemType(position)) {
            case 4371:
                // 放第一个地平线
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_head);
                // A disabled root does not deliver clicks, so a listener left over from an earlier
                // course row cannot fire on the header.
                holder.mRoot.setEnabled(false);
                holder.mCourseIconFL.setVisibility(View.GONE);
                holder.mCourseDescribeLL.setVisibility(View.GONE);
                break;
            case 4369:
                // 正常状态向左地平线
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_left);
                holder.mRoot.setEnabled(true);
                holder.mCourseIconFL.setVisibility(View.VISIBLE);
                holder.mCourseDescribeLL.setVisibility(View.VISIBLE);
                // newPosition skips the header, so row 1 shows item 0; the bounds check covers
                // rows without a matching course.
                if (!ObjectUtils.isOutOfBounds(this.items, newPosition)) {
                    mCourseDetailBean = (RegardCourseDetailBean) getItem(newPosition);
                }
                break;
            case 4370:
                // 正常状态向右地平线
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_right);
                holder.mRoot.setEnabled(true);
                holder.mCourseIconFL.setVisibility(View.VISIBLE);
                holder.mCourseDescribeLL.setVisibility(View.VISIBLE);
                if (!ObjectUtils.isOutOfBounds(this.items, newPosition)) {
                    mCourseDetailBean = (RegardCourseDetailBean) getItem(newPosition);
                }
                break;
            case 4372:
                // 放最后一个地平线
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_foot);
                // Disabled for the same reason as the header, so a recycled footer cannot fire a
                // stale click listener.
                holder.mRoot.setEnabled(false);
                holder.mCourseIconFL.setVisibility(View.GONE);
                holder.mCourseDescribeLL.setVisibility(View.GONE);
                break;
            case 4374:
                // 当前状态向左地平线
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_last_left);
                holder.mRoot.setEnabled(true);
                holder.mCourseIconFL.setVisibility(View.VISIBLE);
                holder.mCourseDescribeLL.setVisibility(View.VISIBLE);
                if (!ObjectUtils.isOutOfBounds(this.items, newPosition)) {
                    mCourseDetailBean = (RegardCourseDetailBean) getItem(newPosition);
                }
                break;
            case 4373:
                // 当前状态向右
                holder.mRoot.setBackgroundResource(R.drawable.bg_course_last_right);
                holder.mRoot.setEnabled(true);
                holder.mCourseIconFL.setVisibility(View.VISIBLE);
                holder.mCourseDescribeLL.setVisibility(View.VISIBLE);
                if (!ObjectUtils.isOutOfBounds(this.items, newPosition)) {
                    mCourseDetailBean = (RegardCourseDetailBean) getItem(newPosition);
                }
                break;
            default:
                break;
        }

        // 没有数据 不展示
        if (ObjectUtils.isEmpty(mCourseDetailBean)) {
            holder.mCloudsFirst.setVisibility(View.GONE);
            holder.mCloudsSecond.setVisibility(View.GONE);
            holder.mCloudsThird.setVisibility(View.GONE);
            holder.mCloudsFourth.setVisibility(View.GONE);
            return;
        }

        // 控制是否展示锁
        mIsLock = 1 == mCourseDetailBean.getLock();
        holder.mCourseLockLL.setVisibility(mIsLock ? LinearLayout.VISIBLE : LinearLayout.GONE);

        // The picture is center-cropped and then made circular, with the course placeholder shown
        // until it loads.
        Glide.with(mContext)
                .load(mCourseDetailBean.getPicture())
                .placeholder(R.drawable.hd_def_course)
                .transform(new CenterCrop(), new GlideCircleTransform(mContext))
                .into(holder.mCourseIcon);
        holder.mCourseTitle.setText(mCourseDetailBean.getLocal_id());
        holder.mCourseName.setText(mCourseDetailBean.getName());

        // Styles 1 to 4 each show exactly one cloud, floating left for 1 and 3 and right for 2 and
        // 4; any other style hides all four.
        switch (mCourseDetailBean.getCloudStyleType()) {
            case 1:
                holder.mCloudsFirst.setVisibility(View.VISIBLE);
                holder.mCloudsSecond.setVisibility(View.GONE);
                holder.mCloudsThird.setVisibility(View.GONE);
                holder.mCloudsFourth.setVisibility(View.GONE);

                holder.mCloudsFirst.startAnimation(mLeftAnimation);
                break;
            case 2:
                holder.mCloudsFirst.setVisibility(View.GONE);
                holder.mCloudsSecond.setVisibility(View.VISIBLE);
                holder.mCloudsThird.setVisibility(View.GONE);
                holder.mCloudsFourth.setVisibility(View.GONE);

                holder.mCloudsSecond.startAnimation(mRightAnimation);
                break;
            case 3:
                holder.mCloudsFirst.setVisibility(View.GONE);
                holder.mCloudsSecond.setVisibility(View.GONE);
                holder.mCloudsThird.setVisibility(View.VISIBLE);
                holder.mCloudsFourth.setVisibility(View.GONE);

                holder.mCloudsThird.startAnimation(mLeftAnimation);
                break;
            case 4:
                holder.mCloudsFirst.setVisibility(View.GONE);
                holder.mCloudsSecond.setVisibility(View.GONE);
                holder.mCloudsThird.setVisibility(View.GONE);
                holder.mCloudsFourth.setVisibility(View.VISIBLE);

                holder.mCloudsFourth.startAnimation(mRightAnimation);
                break;
            default:
                holder.mCloudsFirst.setVisibility(View.GONE);
                holder.mCloudsSecond.setVisibility(View.GONE);
                holder.mCloudsThird.setVisibility(View.GONE);
                holder.mCloudsFourth.setVisibility(View.GONE);
                break;
        }

        // 获取当前课程id
        final int finalId = mCourseDetailBean.getId();
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegardCourseDetailBean detailBean = null;
                // Looks up the row's course again at tap time; if newPosition is no longer inside
                // the list, the tap does nothing.
                if (!ObjectUtils.isOutOfBounds(items, newPosition)) {
                    detailBean = (RegardCourseDetailBean) getItem(newPosition);
                }
                if (ObjectUtils.isEmpty(detailBean)) {
                    return;
                }

                // 当前课程是否加锁
                boolean isLock = (1 == detailBean.getLock());
                if (isLock) {
                    // 打开讲解页面
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(finalId);
                    }
                } else {
                    // 直接跳转播放页面
                    Intent intent = new Intent("com.evrenor.ipen.view.COURSEPLAYER");
                    intent.putExtra("course_id", finalId);
                    mContext.startActivity(intent);
                }

                // The "home_lesson" event with the lessonId is recorded after either branch has
                // run, so it covers taps on both locked and unlocked courses.
                Map<String, String> map = new HashMap<>();
                map.put("lessonId", String.valueOf(finalId));
                MobclickAgent.onEvent(mContext, "home_lesson", map);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty course list still yields 2 rows, the header and the footer.
        return items.size() + 2;// 正常+地平线的条数
    }

    @Override
    public int getItemViewType(int position) {
        // 除Header和Footer，其余为position % 2，即取position的余数
        int newPosition = position % 2;
        // Even positions get the right layout (4370) and odd positions get the left layout (4369).
        return newPosition <= 0 ? 4370 : 4369;
    }

    /**
     * Checks are made in order, so the header and footer win over the tail rules. With one course
     * (3 rows), row 1 is both the second-to-last and the first course, and it gets 4374.
     */
    private int getItemType(int position) {
        if (position == 0) {
            return 4371;// 第一条
        } else if (isFooterPosition(position)) {
            return 4372;// 最后一条
        } else if (getItemCount() - 2 == position) {
            // 倒数第二条
            return position % 2 <= 0 ? 4373 : 4374;
        } else if (getItemCount() - 3 == position) {
            // 倒数第三条
            return position % 2 <= 0 ? 4373 : 4374;
        } else {
            // 除Header和Footer，其余为position % 2，即取position的余数
            int newPosition = position % 2;
            return newPosition <= 0 ? 4370 : 4369;
        }
    }

    //是否为Footer
    private boolean isFooterPosition(int position) {
        // Using >= treats any position from the last row onward as the footer.
        return position >= getItemCount() - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        FrameLayout mRoot;
        @BindView(R.id.course_icon_fl)
        FrameLayout mCourseIconFL;
        @BindView(R.id.course_lock_ll)
        LinearLayout mCourseLockLL;
        @BindView(R.id.course_icon)
        ImageView mCourseIcon;
        @BindView(R.id.course_describe_ll)
        LinearLayout mCourseDescribeLL;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @BindView(R.id.course_name)
        TextView mCourseName;
        @BindView(R.id.clouds_first)
        ImageView mCloudsFirst;
        @BindView(R.id.clouds_second)
        ImageView mCloudsSecond;
        @BindView(R.id.clouds_third)
        ImageView mCloudsThird;
        @BindView(R.id.clouds_fourth)
        ImageView mCloudsFourth;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The width matches the parent and the height is fixed by the panorama_course_height
            // dimension, so header, footer and course rows all have the same height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.panorama_course_height);
            mRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called only for locked courses, with the id of the course that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * Called when the view is clicked.
         */
        void onItemClick(int id);
    }
}
