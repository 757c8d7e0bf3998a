/*
 * Feeds a study-data screen's RecyclerView with card rows, one per DataStudyBean, choosing the
 * layout and holder from the bean's type: 1 rank, 2 duration, 3 read-after pager, 4 translation
 * list, 5 recent reading, and anything else a sort card. getItemViewType and onBindViewHolder both
 * read that same type, so the holder built in onCreateViewHolder carries the views that the
 * matching bind branch touches. The child adapters, the two read-after fragments and the tab-view
 * list are created once in the constructor and shared by every holder of their type. Tapping a
 * card's root starts a screen through an implicit Intent action.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.model.bean.DataStudyBean;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.model.bean.WeeklyBean;
import com.evrenor.ipen.utils.ArithmeticUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.fragment.DifficultyFragment;
import com.evrenor.ipen.view.fragment.HighLightFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.progressbar.RingProgressBar;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.recycleview.HorizontalRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Whatever T is, getItem results are cast to DataStudyBean in both getItemViewType and
 * onBindViewHolder, so the item list must hold DataStudyBean objects or the cast fails at runtime.
 */
public class DataStudyAdapter<T> extends BaseRecyclerAdapter<T, DataStudyAdapter<T>.ViewHolder> {

    /**
     * Kept from the constructor's activity and used for resources, string formatting and
     * startActivity in every holder and bind branch.
     */
    private Context mContext;

    /**
     * One adapter instance shared by every type-5 holder, so each bind replaces its items for all
     * recent lists at once.
     */
    private ReadRecentlyAdapter mRecentlyAdapter;

    /**
     * Shared by every type-2 holder; each bind calls setItems on it and attaches it to that
     * holder's list.
     */
    private VerticalGraphAdapter mVerticalGraphAdapter;

    /**
     * Pager adapter built on the activity's support FragmentManager and reused for every
     * read-after card.
     */
    private HomeViewPagerAdapter mReadAdapter;
    private List<BaseFragment> mReadFragments;

    /**
     * Both fragments are created once, so every bind of a type-3 card shows these same two
     * instances.
     */
    private HighLightFragment mLightFragment;
    private DifficultyFragment mDifficultyFragment;

    /**
     * Holds the tab TextViews that switchReadAfter repaints; ReadViewHolder constructors append to
     * it and switchReadAfter resets it to one holder's two tabs.
     */
    private List<TextView> mReadTabViews;

    private TranslateCatalogAdapter.Listener mListener = new TranslateCatalogAdapter.Listener() {
        @Override
        public void onItemClick(TranslateItemBean bean) {
        }
    };

    public DataStudyAdapter(AppCompatActivity activity) {
        super(activity);
        mContext = activity;
        mVerticalGraphAdapter = new VerticalGraphAdapter<>(context);
        mReadAdapter = new HomeViewPagerAdapter(activity.getSupportFragmentManager());
        mReadFragments = new ArrayList<>();
        mLightFragment = new HighLightFragment();
        mDifficultyFragment = new DifficultyFragment();
        mReadTabViews = new ArrayList<>();
        mRecentlyAdapter = new ReadRecentlyAdapter(activity);
    }

    @Override
    public DataStudyAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates a layout with a null parent, so the XML root gets no parent layout
        // params; every holder subclass sets its own LinearLayout.LayoutParams on mRoot for that
        // reason. Type 0 from a null bean and any type above 5 fall to the sort card.
        switch (viewType) {
            case 1:
                View rankView = inflater.inflate(R.layout.item_study_rank, null);
                return new RankViewHolder(rankView);
            case 2:
                View durationView = inflater.inflate(R.layout.item_study_duration, null);
                return new DurationViewHolder(durationView);
            case 3:
                View readView = inflater.inflate(R.layout.item_study_read_after, null);
                return new ReadViewHolder(readView);
            case 4:
                View translationView = inflater.inflate(R.layout.item_study_translate, null);
                return new TranslationViewHolder(translationView);
            case 5:
                View recentView = inflater.inflate(R.layout.item_study_recent, null);
                return new RecentViewHolder(recentView);
            default:
                View sortView = inflater.inflate(R.layout.item_study_sort, null);
                return new SortViewHolder(sortView);
        }
    }

    @Override
    public void onBindViewHolder(DataStudyAdapter<T>.ViewHolder holder, int position) {
        // A null item leaves the recycled holder exactly as its last bind left it, including its
        // click listener.
        final DataStudyBean bean = (DataStudyBean) getItem(position);
        if (bean == null) {
            return;
        }
        // The branch taken always matches the holder class, because getItemViewType returned this
        // same type when the holder was created.
        switch (bean.getType()) {
            case 1:
                List<WeeklyBean> rankDataList = bean.getData();
                // With no weekly data the card keeps its previous progress, text and click
                // listener.
                if (ObjectUtils.isEmpty(rankDataList)) {
                    return;
                }
                WeeklyBean weeklyBean = rankDataList.get(0);
                // 更新排名进度
                int rate = (int) (weeklyBean.getPerform() * 100.0F);
                holder.mRankProgressBar.setProgress(rate);
                StringBuffer sb = new StringBuffer();
                sb.append(rate).append("%");
                String rankText = mContext.getResources().getString(R.string.study_rank_week);

                // The string resource is expected to take two %s arguments, the nickname first and
                // the percentage second.
                String rankContent = String.format(rankText, bean.getNickname(), sb.toString());
                holder.mRankContent.setText(rankContent);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.REPORT");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                List<WeeklyBean> durationDataList = bean.getData();
                // An empty or null list shows the empty icon and hides the chart, but the adapter
                // still gets the list through setItems below.
                if (ObjectUtils.isEmpty(durationDataList)) {
                    holder.mEmptyIcon.setVisibility(View.VISIBLE);
                    holder.mDurationList.setVisibility(View.GONE);
                } else {
                    holder.mEmptyIcon.setVisibility(View.GONE);
                    holder.mDurationList.setVisibility(View.VISIBLE);
                }
                // Total online time is divided by 3600.0 with a scale argument of 1; for example
                // 5400 gives 1.5 in the learn_total_hours text.
                holder.mDurationText.setText(String.format(mContext.getString(R.string.learn_total_hours),
                        String.valueOf(ArithmeticUtils.div(bean.getTotal_online_time(), 3600.0, 1))));
                // Pull-to-refresh is switched off so the list acts as a plain horizontal chart
                // inside the card.
                holder.mDurationList.setMode(PullToRefreshBase.Mode.DISABLED);
                holder.mDurationList.setBackgroundColor(Color.TRANSPARENT);
                holder.mDurationList.getRefreshableView().setBackgroundColor(Color.TRANSPARENT);
                holder.mDurationList.setAdapter(mVerticalGraphAdapter);
                mVerticalGraphAdapter.setItems(durationDataList);
                // Scrolls to the last bar after setItems, so the newest entry is in view.
                holder.mDurationList.getRefreshableView().scrollToPosition(mVerticalGraphAdapter.getItemCount() - 1);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.LEARNTIME");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                // The list is cleared before the two fragments are added, so repeated binds keep
                // exactly two pages instead of growing.
                mReadFragments.clear();
                mReadFragments.add(mLightFragment);
                mReadFragments.add(mDifficultyFragment);
                mReadAdapter.setFragments(mReadFragments);
                holder.mReadAfterViewPager.setAdapter(mReadAdapter);

                // Every bind resets the pager and tab indicator to the first page.
                switchReadAfter(holder, 0);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.READEVALUATION");
                        mContext.startActivity(intent);
                    }
                });
                // Keeps the tab indicator in step when the user swipes between pages.
                holder.mReadAfterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        switchReadAfter(holder, i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // The two tab TextViews select page 0 and page 1 directly, matching the order the
                // fragments were added above.
                holder.mBrightSpot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchReadAfter(holder, 0);
                    }
                });
                holder.mDifficulty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchReadAfter(holder, 1);
                    }
                });
                break;
            case 4:
                // A new catalog adapter is built on every bind; its click opens the detail screen
                // with the tapped item's id and the bean's device MAC as extras.
                TranslateCatalogAdapter mTranslationAdapter = new TranslateCatalogAdapter<>(mContext, new TranslateCatalogAdapter.Listener() {
                    @Override
                    public void onItemClick(TranslateItemBean itemBean) {
                        Intent intent =new Intent("com.evrenor.ipen.view.TRANSLATEDETAIL");
                        intent.putExtra("book_id", itemBean.getId());
                        intent.putExtra("device_mac", bean.getMac());
                        mContext.startActivity(intent);
                    }
                });
                holder.mTranslationList.setAdapter(mTranslationAdapter);
                List<TranslateItemBean> translateList = bean.getData();
                // The empty icon only toggles here; the list itself stays visible and is still
                // given the items.
                if (ObjectUtils.isEmpty(translateList)) {
                    holder.mEmptyIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mEmptyIcon.setVisibility(View.GONE);
                }
                mTranslationAdapter.setItems(translateList);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.TRANSLATERECENTLY");
                        // The recently-translated screen receives the baby id and device MAC from
                        // the bound bean.
                        intent.putExtra("baby_id", bean.getBabyId());
                        intent.putExtra("device_mac", bean.getMac());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                // A fresh LinearLayoutManager is set on each bind before the shared recent adapter
                // is attached.
                holder.mRecentList.setLayoutManager(new LinearLayoutManager(mContext));
                holder.mRecentList.setAdapter(mRecentlyAdapter);
                // Raw List type, so the items go to the shared recent adapter without a
                // compile-time element check.
                List readShowBeanList = bean.getData();

                if (ObjectUtils.isEmpty(readShowBeanList)) {
                    holder.mEmptyIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mEmptyIcon.setVisibility(View.GONE);
                }

                mRecentlyAdapter.setItems(readShowBeanList);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.READRECENTLY");
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Reached for type 0 and any unmatched type; only the click target is set.
            default:
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("com.evrenor.ipen.view.SORT");
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        DataStudyBean bean = (DataStudyBean) getItem(position);
        // A null item maps to type 0, which onCreateViewHolder serves with the sort layout.
        return bean == null ? 0 : bean.getType();
    }

    /**
     * Selects a read-after page and paints the bottom drawable of the two tabs, selected for the
     * chosen index and normal for the other.
     */
    private void switchReadAfter(ViewHolder holder, int position) {
        // The bounds check runs against the list as it stands before the reset, so position must
        // be below its current size; the list is filled by ReadViewHolder constructors, and an
        // out-of-range index or null holder does nothing.
        if (holder == null || ObjectUtils.isOutOfBounds(mReadTabViews, position)) {
            return;
        }
        mReadTabViews.clear();
        mReadTabViews.add(holder.mBrightSpot);
        mReadTabViews.add(holder.mDifficulty);
        // When this runs from onPageSelected the pager is already on that page; from a tab click
        // it moves the pager, which also triggers the page listener.
        holder.mReadAfterViewPager.setCurrentItem(position);
        for (int i = 0; i < mReadTabViews.size(); i++) {
            // Only the two tabs belonging to this holder are repainted.
            Drawable mTitleDrawable = position == i ? mContext.getResources().getDrawable(R.drawable.ic_study_tab_selected)
                    : mContext.getResources().getDrawable(R.drawable.ic_study_tab_normal);
            // The fourth argument is the bottom slot, so the indicator drawable sits under each
            // tab's text.
            mReadTabViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, mTitleDrawable);
        }
    }

    /**
     * Declares the fields of every card type so onBindViewHolder can work with one holder type;
     * fields a subclass does not look up stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mRoot;
        public RelativeLayout mHead;
        public ImageView mEmptyIcon;

        public TextView mTitle;
        public TextView mNote;

        public RingProgressBar mRankProgressBar;
        public TextView mRankContent;

        public PullRefreshRecyclerView mDurationList;
        public TextView mDurationText;

        public TextView mBrightSpot;
        public TextView mDifficulty;
        public ViewPager mReadAfterViewPager;

        public HorizontalRecycleView mTranslationList;

        public InnerRecyclerView mRecentList;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = (LinearLayout) itemView.findViewById(R.id.root);
            mHead = (RelativeLayout) itemView.findViewById(R.id.study_head);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mNote = (TextView) itemView.findViewById(R.id.study_note);
            mEmptyIcon = (ImageView) itemView.findViewById(R.id.study_empty_icon);

            // mutate() gives this view its own drawable state, so setting white does not change
            // other views that share the same background resource. The cast requires the root's
            // background to be a GradientDrawable.
            mRoot.getBackground().mutate();
            ((GradientDrawable) mRoot.getBackground()).setColor(Color.WHITE);
        }
    }

    /**
     * Rank card: looks up the ring progress bar and sentence text, and sets side margins from
     * dip20 and a bottom margin from dip10.
     */
    public class RankViewHolder extends DataStudyAdapter<T>.ViewHolder {

        public RankViewHolder(View itemView) {
            super(itemView);
            this.mRankProgressBar = (RingProgressBar) itemView.findViewById(R.id.study_rank_progress);
            this.mRankContent = (TextView) itemView.findViewById(R.id.study_rank_content);
            LinearLayout.LayoutParams rankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rankParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            rankParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            rankParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(rankParams);
        }
    }

    public class DurationViewHolder extends DataStudyAdapter<T>.ViewHolder {
        public DurationViewHolder(View itemView) {
            super(itemView);
            // Uses the study_note id that the base class already resolved into mNote, so both
            // fields point to the same TextView.
            mDurationText = (TextView) itemView.findViewById(R.id.study_note);
            // The horizontal chart list that the type-2 bind fills from the shared vertical graph
            // adapter.
            mDurationList = (PullRefreshRecyclerView) itemView.findViewById(R.id.study_duration_list);
            LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            durationParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            durationParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            durationParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(durationParams);
        }
    }

    /**
     * Read-after card: looks up two tabs and the pager, and fixes the card height from
     * ip_height_study_read_after instead of wrapping content.
     */
    public class ReadViewHolder extends DataStudyAdapter<T>.ViewHolder {

        public ReadViewHolder(View itemView) {
            super(itemView);
            mBrightSpot = (TextView) itemView.findViewById(R.id.study_tab_highlight);
            mDifficulty = (TextView) itemView.findViewById(R.id.study_tab_difficulty);
            mReadAfterViewPager = (ViewPager) itemView.findViewById(R.id.study_read_pager);
            // Each read-after holder appends its two tab views to the adapter-wide list. The list
            // is reset to the switched holder's tabs whenever switchReadAfter runs.
            mReadTabViews.add(mBrightSpot);
            mReadTabViews.add(mDifficulty);
            LinearLayout.LayoutParams readBeforeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets an explicit height, which overrides the WRAP_CONTENT passed to the constructor
            // just above.
            readBeforeParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_study_read_after);
            readBeforeParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            readBeforeParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            readBeforeParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(readBeforeParams);
        }
    }

    public class TranslationViewHolder extends DataStudyAdapter<T>.ViewHolder {
        public TranslationViewHolder(View itemView) {
            super(itemView);

            mTranslationList = (HorizontalRecycleView) itemView.findViewById(R.id.study_translate_list);
            LinearLayout.LayoutParams translationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            translationParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            translationParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            translationParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(translationParams);
            LinearLayout.LayoutParams translationRecycleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width is screen width minus twice dip20, the same as the card's side margins; on a
            // 1080-pixel screen where dip20 resolves to 60 pixels the list is 960 pixels wide. The
            // dip15 margins below then inset it further inside the card.
            translationRecycleParams.width = (int) (UIUtils.getDisplayWidthPixels(mContext) - mContext.getResources().getDimension(R.dimen.dip20) * 2);
            translationRecycleParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip15);
            translationRecycleParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip15);
            translationRecycleParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            translationRecycleParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            mTranslationList.setLayoutParams(translationRecycleParams);
        }
    }

    /**
     * Recent card: looks up the inner list that the type-5 bind attaches to the shared recent
     * adapter, with the same 20/20/10 margins as most cards.
     */
    public class RecentViewHolder extends DataStudyAdapter<T>.ViewHolder {
        public RecentViewHolder(View itemView) {
            super(itemView);
            mRecentList = (InnerRecyclerView) itemView.findViewById(R.id.study_recent_list);
            LinearLayout.LayoutParams recentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            recentParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            recentParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            recentParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(recentParams);
        }
    }

    /**
     * Sort card: no extra views, and only top and bottom margins, so unlike the other cards it has
     * no side inset.
     */
    public class SortViewHolder extends DataStudyAdapter<T>.ViewHolder {

        public SortViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams sortParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sortParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            sortParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            mRoot.setLayoutParams(sortParams);
        }
    }
}
