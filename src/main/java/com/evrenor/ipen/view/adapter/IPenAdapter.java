/*
 * Renders a home feed as a RecyclerView list where each item is a PageConfigBean whose type string
 * picks one of seven card layouts: a profile header with a study-time chart, a course card, a book
 * card, a tip, an image banner, an image grid and an online-reading card. getItemViewType turns
 * the type string into a view-type id, onCreateViewHolder turns that id into a layout and holder
 * subclass, and onBindViewHolder maps the same string to an update method. Every update method
 * except the header parses the item's JSON content string with fastjson. The header instead reads
 * a LessonOneBean from getData(). Taps send an Umeng "widget_click" event through mobClickEvent,
 * then route through RouterManager or start an implicit intent.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.bean.LessonButtonBean;
import com.evrenor.ipen.model.bean.LessonFiveBean;
import com.evrenor.ipen.model.bean.LessonFourBean;
import com.evrenor.ipen.model.bean.LessonItemBean;
import com.evrenor.ipen.model.bean.LessonOneBean;
import com.evrenor.ipen.model.bean.LessonSevenBean;
import com.evrenor.ipen.model.bean.LessonSixBean;
import com.evrenor.ipen.model.bean.LessonThreeBean;
import com.evrenor.ipen.model.bean.LessonTwoBean;
import com.evrenor.ipen.model.bean.PageConfigBean;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.utils.ArithmeticUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.banner.DiscoveryBanner;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are read back with getItem and cast to PageConfigBean, so every item given to this adapter
 * must be a PageConfigBean or binding throws ClassCastException. One shared ViewHolder class holds
 * the fields of all seven layouts. Each subclass fills in only the fields of its own layout.
 */
public class IPenAdapter<T> extends BaseRecyclerAdapter<T, IPenAdapter<T>.ViewHolder> {

    /**
     * Used for inflation, resources, Glide requests, analytics and starting activities, so it must
     * stay valid as long as the adapter is in use.
     */
    private Context mContext;
    /**
     * Receives header taps. It may be null, and then a header tap does nothing, not even the
     * analytics event.
     */
    private OnClickListener mListener;
    /**
     * One grid adapter instance is set on every LessonSixViewHolder's GridView. Each
     * updateLessonSix call replaces its items and action, so all grid cards show the data of the
     * most recent bind.
     */
    private IPenGridViewAdapter mGridViewAdapter;
    /**
     * One instance is set on every LessonOneViewHolder's list. updateDuration replaces its items
     * on each header bind.
     */
    private VerticalGraphAdapter mVerticalGraphAdapter;

    /**
     * Set by updateHeader to the first checked baby, or null. The study-report click listener
     * reads this field when the tap happens, not at bind time, so it sends whichever baby the
     * latest header bind chose.
     */
    private BabyInfoBean mBabyInfoBean;

    /**
     * Auto-turn interval passed to the banner's startTurning. It is static, so it is shared by
     * every adapter instance.
     */
    private static long mAutoTurningTime = 5000;

    /**
     * Lets the hosting screen react to taps on the profile header. The callback receives the baby
     * avatar ImageView.
     */
    public interface OnClickListener {

        public void onHeaderClick(View view);
    }

    /**
     * Creates both shared child adapters up front so the holder constructors can attach them as
     * soon as a layout is inflated.
     */
    public IPenAdapter(Context context, OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mGridViewAdapter = new IPenGridViewAdapter(mContext);
        mVerticalGraphAdapter = new VerticalGraphAdapter(mContext);
    }

    /**
     * Holder for the profile header (view type 1 and the fallback for unknown types). It binds the
     * avatar, name and study-time views.
     */
    public class LessonOneViewHolder extends ViewHolder {

        public LessonOneViewHolder(View itemview) {
            super(itemview);
            mHeadRoot = (LinearLayout) itemview.findViewById(R.id.head_root);
            mBabyHead = (ImageView) itemview.findViewById(R.id.baby_head);
            mBabyName = (TextView) itemview.findViewById(R.id.baby_name);
            mArrowIcon = (ImageView) itemview.findViewById(R.id.arrow_icon);
            mDurationShadow = (ShadowLayout) itemview.findViewById(R.id.duration_shadow);
            mDurationRoot = (LinearLayout) itemview.findViewById(R.id.duration_root);
            mDurationHead = (RelativeLayout) itemview.findViewById(R.id.duration_head);
            mDurationTitle = (TextView) itemview.findViewById(R.id.duration_title);
            mDurationNote = (TextView) itemview.findViewById(R.id.duration_note);
            mEmptyIcon = (ImageView) itemview.findViewById(R.id.empty_icon);
            mDurationList = (PullRefreshRecyclerView) itemview.findViewById(R.id.duration_list);
            // The embedded chart list is not meant to be pulled, so pull-to-refresh is disabled
            // here. The outer list and the inner refreshable view are both made transparent so the
            // card background shows through.
            mDurationList.setMode(PullToRefreshBase.Mode.DISABLED);
            mDurationList.setBackgroundColor(Color.TRANSPARENT);
            mDurationList.getRefreshableView().setBackgroundColor(Color.TRANSPARENT);
            mDurationList.setAdapter(mVerticalGraphAdapter);
        }
    }

    /**
     * Holder for the course card, view type 2. It has three fixed thumbnail slots that
     * updateLessonTwo fills from the first three items.
     */
    public class LessonTwoViewHolder extends ViewHolder {

        public LessonTwoViewHolder(View itemview) {
            super(itemview);
            mLessonTwoRoot = (LinearLayout) itemview.findViewById(R.id.lesson_two_root);
            mCourseTitle = (TextView) itemview.findViewById(R.id.course_title);
            mCourseTip = (TextView) itemview.findViewById(R.id.course_tip);
            mTwentyOneDayIcon = (ImageView) itemview.findViewById(R.id.twenty_one_day_icon);
            mNineDayIcon = (ImageView) itemview.findViewById(R.id.nine_day_icon);
            mHoneyEnglishIcon = (ImageView) itemview.findViewById(R.id.honey_english_icon);
            mCourseBtn = (Button) itemview.findViewById(R.id.course_btn);
            mCourseImageView = (ImageView) itemview.findViewById(R.id.course_imageview);
        }
    }

    /**
     * Holder for the book card, view type 3. Only the first item's image is shown, in
     * mBookContent.
     */
    public class LessonThreeViewHolder extends ViewHolder {

        public LessonThreeViewHolder(View itemview) {
            super(itemview);
            mLessonThreeRoot = (LinearLayout) itemview.findViewById(R.id.lesson_three_root);
            mBookTitle = (TextView) itemview.findViewById(R.id.book_title);
            mBookTip = (TextView) itemview.findViewById(R.id.book_tip);
            mBookContent = (ImageView) itemview.findViewById(R.id.book_content);
            mBookBtn = (Button) itemview.findViewById(R.id.book_btn);
            mBookImageView = (ImageView) itemview.findViewById(R.id.book_imageview);
        }
    }

    /**
     * Holder for the tip card, view type 4, with a content text and an author text.
     */
    public class LessonFourViewHolder extends ViewHolder {

        public LessonFourViewHolder(View itemview) {
            super(itemview);
            mTipsRoot = (LinearLayout) itemview.findViewById(R.id.tips_root);
            mTipsContent = (TextView) itemview.findViewById(R.id.tips_content);
            mTipsAuthor = (TextView) itemview.findViewById(R.id.tips_author);
        }
    }

    /**
     * Holder for the banner card, view type 5. It wraps a single DiscoveryBanner.
     */
    public class LessonFiveViewHolder extends ViewHolder {

        public LessonFiveViewHolder(View itemview) {
            super(itemview);
            mBanner = (DiscoveryBanner) itemview.findViewById(R.id.classify_banner);
        }
    }

    /**
     * Holder for the grid card, view type 6. It attaches the shared grid adapter, so every grid
     * card renders the same item list.
     */
    public class LessonSixViewHolder extends ViewHolder {

        public LessonSixViewHolder(View itemview) {
            super(itemview);
            mLessonSixRoot = (LinearLayout) itemview.findViewById(R.id.lesson_six_root);
            mGridViewTitle = (TextView) itemview.findViewById(R.id.gridview_title);
            mGridViewTip = (TextView) itemview.findViewById(R.id.gridview_tip);
            mGridView = (GridView) itemview.findViewById(R.id.grid_view);
            mButtonBottomRoot = (RelativeLayout) itemview.findViewById(R.id.button_bottom_root);
            mGridViewBtn = (Button) itemview.findViewById(R.id.gridview_btn);
            mGirdViewImageView = (ImageView) itemview.findViewById(R.id.gridview_imageview);
            mGridView.setAdapter(mGridViewAdapter);
        }
    }

    /**
     * Holder for the online-reading card, view type 7. Its sizes are fixed in code here, not taken
     * from the layout.
     */
    public class LessonSevenViewHolder extends ViewHolder {

        public LessonSevenViewHolder(View itemview) {
            super(itemview);
            mLessonSevenRoot = (LinearLayout) itemview.findViewById(R.id.lesson_seven_root);
            mOnlineReadTitle = (TextView) itemview.findViewById(R.id.online_read_title);
            mOnlineReadTip = (TextView) itemview.findViewById(R.id.online_read_tip);
            mOnlineReadImageView = (ImageView) itemview.findViewById(R.id.online_read_imageview);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The root takes the full display width and a height from ip_height_online_read.
            params.width = UIUtils.getDisplayWidthPixels(mContext);
            params.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_online_read);
            mLessonSevenRoot.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The image is the display width minus four times dip20, with dip20 margins on every
            // side. For example, a 1080 px display with dip20 at 40 px gives an image 1080 − 160 =
            // 920 px wide. The left and right margins use 80 px of that 160.
            params1.width = UIUtils.getDisplayWidthPixels(mContext) - (int) mContext.getResources().getDimension(R.dimen.dip20) * 4;
            params1.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_online_read_image);
            params1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            params1.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            params1.topMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            params1.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            mOnlineReadImageView.setLayoutParams(params1);
        }
    }

    /**
     * Page holder that the banner creates through the CBViewHolderCreator in updateLessonFive.
     * Each page shows one LessonFiveBean image.
     */
    private class BannerViewHolder extends Holder<LessonFiveBean> {

        private ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // initView is where the banner library expects the holder's views to be looked up, so
            // the ImageView is found here rather than in the constructor.
            imageView = (ImageView) itemView.findViewById(R.id.banner_icon);
        }

        /**
         * Loads the page image center-cropped with rounded corners (radius argument 5). A null
         * bean leaves the page as it is.
         */
        @Override
        public void updateUI(LessonFiveBean bean) {
            if (bean == null) return;
            Glide.with(mContext)
                    .load(bean.getImage())
                    .placeholder(R.drawable.ip_banner_default)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                    .into(imageView);
        }
    }

    /**
     * Shared base holder. Only the fields of the layout that was inflated are non-null, so an
     * update method must only be called on a holder of its matching view type. getItemViewType and
     * onBindViewHolder keep this pairing by using the same type strings.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //view ###lesson_one
        public LinearLayout mHeadRoot;
        /**
         * Avatar view. Its drawable comes either from Glide or the default head resource. It is
         * also the view passed to onHeaderClick.
         */
        public ImageView mBabyHead;
        public TextView mBabyName;
        public ImageView mArrowIcon;
        public ShadowLayout mDurationShadow;
        public LinearLayout mDurationRoot;
        public RelativeLayout mDurationHead;
        public TextView mDurationTitle;
        public TextView mDurationNote;
        public ImageView mEmptyIcon;
        /**
         * Horizontal chart of daily study time, backed by the shared VerticalGraphAdapter.
         */
        public PullRefreshRecyclerView mDurationList;
        //view ###lesson_two
        public LinearLayout mLessonTwoRoot;
        public TextView mCourseTitle;
        public TextView mCourseTip;
        /**
         * These three fields are the course card's three thumbnail slots, filled from items 0, 1
         * and 2 in order.
         */
        public ImageView mTwentyOneDayIcon;
        public ImageView mNineDayIcon;
        public ImageView mHoneyEnglishIcon;
        public Button mCourseBtn;
        public ImageView mCourseImageView;
        //view ###lesson_three
        public LinearLayout mLessonThreeRoot;
        public Button mBookBtn;
        public TextView mBookTitle;
        public TextView mBookTip;
        public ImageView mBookContent;
        public ImageView mBookImageView;
        //view ###tips
        public LinearLayout mTipsRoot;
        public TextView mTipsContent;
        public TextView mTipsAuthor;
        //view ###banner
        public DiscoveryBanner mBanner;
        //view ###lesson_six
        public LinearLayout mLessonSixRoot;
        /**
         * Shows the grid images through the shared IPenGridViewAdapter.
         */
        public GridView mGridView;
        public TextView mGridViewTitle;
        public TextView mGridViewTip;
        /**
         * Container for the grid card's button. It is hidden when the content has no button
         * object.
         */
        public RelativeLayout mButtonBottomRoot;
        public Button mGridViewBtn;
        public ImageView mGirdViewImageView;
        //view ###lesson_seven
        public LinearLayout mLessonSevenRoot;
        public TextView mOnlineReadTitle;
        public TextView mOnlineReadTip;
        public ImageView mOnlineReadImageView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Indicator drawables for the banner, in the order normal then selected, as setPageIndicator
     * expects.
     */
    private int[] mBannerDefaultIndicator = new int[]{R.drawable.ip_banner_indicator_normal, R.drawable.ip_banner_indicator_selected};

    /**
     * Maps the view-type id from getItemViewType to a layout and holder. Ids 2 to 7 each have
     * their own card. Any other id, including 1 for the header and 0 for a null item, falls to the
     * header layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = null;
        ViewHolder holder = null;
        switch (type) {
            // The default branch is written first but, as in any Java switch, it runs only when no
            // case matches. This makes the header the catch-all layout.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_header, null);
                holder = new LessonOneViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_course, null);
                holder = new LessonTwoViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_book, null);
                holder = new LessonThreeViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_tips, null);
                holder = new LessonFourViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_banner, null);
                holder = new LessonFiveViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_grid, null);
                holder = new LessonSixViewHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ipen_online_read, null);
                holder = new LessonSevenViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Sends each item to an update method chosen by its type string. The branches use the same
     * strings as getItemViewType, so each update method receives the holder subclass whose fields
     * it uses.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String type = configBean.getType();
        // A switch on a String calls hashCode on it, so an item whose getType() returns null
        // throws NullPointerException here.
        switch (type) {
            //用户头像
            case "user_header":
                updateHeader(viewHolder, position);
                break;
            //专题
            case "lesson_t3":
                updateLessonTwo(viewHolder, position);
                break;
            //绘本
            case "lesson_t1":
                updateLessonThree(viewHolder, position);
                break;
            //小贴士
            case "tips":
                updateLessonFour(viewHolder, position);
                break;
            //图片轮播
            case "banner":
                updateLessonFive(viewHolder, position);
                break;
            //英语单词配图
            case "lesson_t4":
                updateLessonSix(viewHolder, position);
                break;
            //在线阅读
            case "lesson":
                updateLessonSeven(viewHolder, position);
                break;
            // Unknown types fall back to the header, matching getItemViewType's fallback id 1,
            // which inflates the header layout.
            default:
                updateHeader(viewHolder, position);
                break;

        }
    }

    /**
     * Works in two steps. The type string becomes an index from 0 to 6, and the index becomes an
     * id from 1 to 7. For example, "banner" gives index 4 and then id 5, which onCreateViewHolder
     * maps to item_ipen_banner. An unrecognised string leaves the index at -1, so the id stays 1
     * and the item gets the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        PageConfigBean configBean = (PageConfigBean) getItem(position);
        // A null item reports view type 0. onCreateViewHolder handles that through its default
        // branch, and onBindViewHolder then returns without binding anything.
        if (configBean == null) return 0;
        String type = configBean.getType();
        int index = -1;
        switch (type) {
            case "user_header":
                index = 0;
                break;
            case "lesson_t3":
                index = 1;
                break;
            case "lesson_t1":
                index = 2;
                break;
            case "tips":
                index = 3;
                break;
            case "banner":
                index = 4;
                break;
            case "lesson_t4":
                index = 5;
                break;
            case "lesson":
                index = 6;
                break;
        }
        int id = 1;
        switch (index) {
            case 0:
                id = 1;
                break;
            case 1:
                id = 2;
                break;
            case 2:
                id = 3;
                break;
            case 3:
                id = 4;
                break;
            case 4:
                id = 5;
                break;
            case 5:
                id = 6;
                break;
            case 6:
                id = 7;
                break;

        }
        return id;
    }

    /**
     * 专题课程
     *
     * @param viewHoder
     * @param position
     */
    private void updateLessonTwo(final ViewHolder viewHoder, int position) {
        // Parses the item's content JSON into a LessonTwoBean. Empty content or a null parse
        // result leaves the card as the holder last showed it.
        final PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String content = configBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        final LessonTwoBean lessonTwoBean = JSON.parseObject(content, LessonTwoBean.class);
        if (lessonTwoBean == null) return;
        viewHoder.mCourseTitle.setText(lessonTwoBean.getTitle());
        viewHoder.mCourseTip.setText(lessonTwoBean.getDetail());
        LessonButtonBean lessonButtonBean = lessonTwoBean.getButton();
        if (lessonButtonBean != null) {
            String backgroundImage = lessonButtonBean.getBackgroundImage();
            String backgroundColor = lessonButtonBean.getBackgroundColor();
            String buttonTitle = lessonButtonBean.getTitle();
            String buttonTitleColor = lessonButtonBean.getTitleColor();
            // An empty title or title color leaves the button's current text and color unchanged.
            // On a recycled holder that can be whatever the previous bind set.
            if (!TextUtils.isEmpty(buttonTitle)) {
                viewHoder.mCourseBtn.setText(buttonTitle);
            }
            if (!TextUtils.isEmpty(buttonTitleColor)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the color string must be a format it accepts, such as "#RRGGBB".
                viewHoder.mCourseBtn.setTextColor(Color.parseColor(buttonTitleColor));
            }
            // The button background must be a GradientDrawable or this cast throws. mutate() gives
            // this view its own drawable state, so setColor does not recolor other views that
            // share the same background resource.
            GradientDrawable drawable = (GradientDrawable) viewHoder.mCourseBtn.getBackground();
            drawable.mutate();
            // A missing background color makes the button fill transparent, so the image loaded
            // below into mCourseImageView shows through.
            if (TextUtils.isEmpty(backgroundColor)) {
                drawable.setColor(Color.TRANSPARENT);
            } else {
                drawable.setColor(Color.parseColor(backgroundColor));
            }
            if (!TextUtils.isEmpty(backgroundImage)) {
                Glide.with(mContext)
                        .load(lessonButtonBean.getBackgroundImage())
                        .placeholder(R.drawable.ip_image_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHoder.mCourseImageView);
            }
        }
        List<LessonItemBean> imageList = lessonTwoBean.getItems();
        // The three gets at indexes 0, 1 and 2 run only when isOutOfBounds(imageList, 2) returns
        // false. Otherwise none of the three slots is loaded and they keep their earlier images.
        if (!ObjectUtils.isOutOfBounds(imageList, 2)) {
            Glide.with(mContext)
                    .load(imageList.get(0).getImage())
                    .placeholder(R.drawable.ip_image_default)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHoder.mTwentyOneDayIcon);
            Glide.with(mContext)
                    .load(imageList.get(1).getImage())
                    .placeholder(R.drawable.ip_image_default)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHoder.mNineDayIcon);
            Glide.with(mContext)
                    .load(imageList.get(2).getImage())
                    .placeholder(R.drawable.ip_image_default)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHoder.mHoneyEnglishIcon);
        }
        // Tapping anywhere on the card logs the item's type string and routes using the action
        // from the parsed bean.
        viewHoder.mLessonTwoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = configBean.getType();
                mobClickEvent(type);
                RouterManager.jump(mContext, 3, lessonTwoBean.getAction());
            }
        });
    }

    /**
     * 绘本
     *
     * @param viewHolder
     * @param position
     */
    private void updateLessonThree(final ViewHolder viewHolder, int position) {
        // Same flow as updateLessonTwo, but for the book card. It styles the button the same way
        // and shows only the first item's image.
        final PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String content = configBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        final LessonThreeBean lessonThreeBean = JSON.parseObject(content, LessonThreeBean.class);
        if (lessonThreeBean == null) return;
        viewHolder.mBookTitle.setText(lessonThreeBean.getTitle());
        viewHolder.mBookTip.setText(lessonThreeBean.getDetail());
        LessonButtonBean lessonButtonBean = lessonThreeBean.getButton();
        if (lessonButtonBean != null) {
            String backgroundImage = lessonButtonBean.getBackgroundImage();
            String backgroundColor = lessonButtonBean.getBackgroundColor();
            String buttonTitle = lessonButtonBean.getTitle();
            String buttonTitleColor = lessonButtonBean.getTitleColor();
            if (!TextUtils.isEmpty(buttonTitle)) {
                viewHolder.mBookBtn.setText(buttonTitle);
            }
            if (!TextUtils.isEmpty(buttonTitleColor)) {
                viewHolder.mBookBtn.setTextColor(Color.parseColor(buttonTitleColor));
            }
            // Same mutate-then-color pattern as the course button, so the book button's color
            // change stays local to this view.
            GradientDrawable drawable = (GradientDrawable) viewHolder.mBookBtn.getBackground();
            drawable.mutate();
            if (TextUtils.isEmpty(backgroundColor)) {
                drawable.setColor(Color.TRANSPARENT);
            } else {
                drawable.setColor(Color.parseColor(backgroundColor));
            }
            if (!TextUtils.isEmpty(backgroundImage)) {
                Glide.with(mContext)
                        .load(lessonButtonBean.getBackgroundImage())
                        .placeholder(R.drawable.ip_image_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.mBookImageView);
            }
        }
        List<LessonItemBean> imageList = lessonThreeBean.getItems();
        // Runs only when isOutOfBounds(imageList, 0) is false. The image gets rounded corners
        // without CenterCrop and uses the AUTOMATIC disk cache, unlike the course thumbnails.
        if (!ObjectUtils.isOutOfBounds(imageList, 0)) {
            Glide.with(mContext)
                    .load(imageList.get(0).getImage())
                    .placeholder(R.drawable.ip_image_default)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(viewHolder.mBookContent);
        }
        // The whole card is the tap target. It logs the type string and then routes with the
        // bean's action.
        viewHolder.mLessonThreeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = configBean.getType();
                mobClickEvent(type);
                RouterManager.jump(mContext, 3, lessonThreeBean.getAction());
            }
        });

    }

    /**
     * 小贴士
     *
     * @param viewHolder
     * @param position
     */
    private void updateLessonFour(ViewHolder viewHolder, int position) {
        // The tip content is a JSON array. Only its first element is shown, and any further tips
        // are ignored.
        PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String content = configBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        List<LessonFourBean> lists = JSON.parseArray(content, LessonFourBean.class);
        // If isOutOfBounds(lists, 0) is true, the method returns before get(0), leaving the
        // previous tip text in place.
        if (ObjectUtils.isOutOfBounds(lists, 0)) return;
        viewHolder.mTipsContent.setText(lists.get(0).getContent());
        viewHolder.mTipsAuthor.setText(lists.get(0).getAuthor());
    }

    /**
     * 轮播图
     *
     * @param viewHolder
     * @param position
     */
    private void updateLessonFive(ViewHolder viewHolder, int position) {
        // Parses a JSON array of pages, configures the banner indicators, sets the pages and click
        // routing, and then starts auto-turning.
        PageConfigBean pageConfigBean = (PageConfigBean) getItem(position);
        if (pageConfigBean == null) return;
        String content = pageConfigBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        final List<LessonFiveBean> lists = JSON.parseArray(content, LessonFiveBean.class);
        // An empty or missing list returns before the banner is touched, so a recycled banner
        // keeps its old pages.
        if (ObjectUtils.isEmpty(lists)) return;
        viewHolder.mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        viewHolder.mBanner.setPageIndicator(mBannerDefaultIndicator);
        // The creator makes a BannerViewHolder for each page, inflated from item_ipen_banner_page.
        viewHolder.mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_ipen_banner_page;
            }
        }, lists);
        // The final list is captured, so a page click resolves against the pages set in this bind.
        // The position is bounds-checked before get.
        viewHolder.mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ObjectUtils.isOutOfBounds(lists, position)) return;
                LessonFiveBean bean = lists.get(position);
                if (bean == null) return;
                RouterManager.jump(mContext, 3, bean.getAction());
            }
        });
        // Auto-turning starts only when the banner is not already turning, so rebinding does not
        // restart a running timer.
        if (!viewHolder.mBanner.isTurning()) {
            viewHolder.mBanner.startTurning(mAutoTurningTime);
        }
    }

    /**
     * 英语配图
     *
     * @param viewHolder
     * @param position
     */
    private void updateLessonSix(final ViewHolder viewHolder, int position) {
        // Binds the grid card: title, tip, optional button, grid images and two click targets that
        // share one action.
        final PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String content = configBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        final LessonSixBean lessonSixBean = JSON.parseObject(content, LessonSixBean.class);
        if (lessonSixBean == null) return;
        viewHolder.mGridViewTitle.setText(lessonSixBean.getTitle());
        viewHolder.mGridViewTip.setText(lessonSixBean.getDetail());
        LessonButtonBean lessonButtonBean = lessonSixBean.getButton();
        // The button container is shown exactly when a button object exists. Its title and color
        // are applied only inside the branch below.
        int visibility = lessonButtonBean == null ? View.GONE : View.VISIBLE;
        viewHolder.mButtonBottomRoot.setVisibility(visibility);
        if (lessonButtonBean != null) {
            String backgroundImage = lessonButtonBean.getBackgroundImage();
            String backgroundColor = lessonButtonBean.getBackgroundColor();
            String buttonTitle = lessonButtonBean.getTitle();
            String buttonTitleColor = lessonButtonBean.getTitleColor();
            if (!TextUtils.isEmpty(buttonTitle)) {
                viewHolder.mGridViewBtn.setText(buttonTitle);
            }
            if (!TextUtils.isEmpty(buttonTitleColor)) {
                viewHolder.mGridViewBtn.setTextColor(Color.parseColor(buttonTitleColor));
            }
            // Same mutate-then-color pattern as the other buttons, applied to the grid button's
            // GradientDrawable background.
            GradientDrawable drawable = (GradientDrawable) viewHolder.mGridViewBtn.getBackground();
            drawable.mutate();
            if (TextUtils.isEmpty(backgroundColor)) {
                drawable.setColor(Color.TRANSPARENT);
            } else {
                drawable.setColor(Color.parseColor(backgroundColor));
            }
            if (!TextUtils.isEmpty(backgroundImage)) {
                Glide.with(mContext)
                        .load(lessonButtonBean.getBackgroundImage())
                        .placeholder(R.drawable.ip_image_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.mGirdViewImageView);
            }
        }

        // Collects image URLs from the items, skipping null entries. For example, items [a, null,
        // b] give two images. A null items list is treated as empty and gives an empty grid.
        List<String> imageLists = new ArrayList<>();
        List<LessonItemBean> items = lessonSixBean.getItems();
        if (items == null) items = new ArrayList<>();
        for (LessonItemBean lessonItemBean : items) {
            if (lessonItemBean == null) continue;
            imageLists.add(lessonItemBean.getImage());
        }
        // These calls replace the content of the shared grid adapter, which every grid card on
        // screen displays.
        mGridViewAdapter.setItems(imageLists);
        mGridViewAdapter.setAction(lessonSixBean.getAction());
        // The card root and the button both log the type string and route with the same action, so
        // a tap on either one has the same effect.
        viewHolder.mLessonSixRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = configBean.getType();
                mobClickEvent(type);
                RouterManager.jump(mContext, 3, lessonSixBean.getAction());
            }
        });
        viewHolder.mGridViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = configBean.getType();
                mobClickEvent(type);
                RouterManager.jump(mContext, 3, lessonSixBean.getAction());
            }
        });
    }

    /**
     * 在线阅读
     *
     * @param viewHolder
     * @param position
     */
    private void updateLessonSeven(ViewHolder viewHolder, int position) {
        // Binds the online-reading card from a LessonSevenBean. This bean has a single image and
        // title, and its tap opens an activity through an implicit intent rather than through
        // RouterManager.
        final PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        String content = configBean.getContent();
        if (TextUtils.isEmpty(content)) return;
        LessonSevenBean sevenBean = JSON.parseObject(content, LessonSevenBean.class);
        if (sevenBean == null) return;
        viewHolder.mOnlineReadTitle.setText(sevenBean.getTitle());
        Glide.with(mContext)
                .load(sevenBean.getImage())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                .into(viewHolder.mOnlineReadImageView);
        viewHolder.mLessonSevenRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = configBean.getType();
                mobClickEvent(type);
                // Starts the activity for the "com.evrenor.ipen.view.READONLINE" action.
                // startActivity throws ActivityNotFoundException if nothing handles that action.
                Intent intent = new Intent("com.evrenor.ipen.view.READONLINE");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 用户头像
     *
     * @param viewHolder
     * @param position
     */
    private void updateHeader(ViewHolder viewHolder, int position) {
        // Unlike the other cards, the header takes a ready-made LessonOneBean from getData()
        // rather than parsing JSON, so that data must already be set on the item.
        PageConfigBean configBean = (PageConfigBean) getItem(position);
        if (configBean == null) return;
        LessonOneBean lessonOneBean = (LessonOneBean) configBean.getData();
        if (lessonOneBean == null) return;
        boolean isLogin = lessonOneBean.isLogin();
        if (isLogin) {
            List<BabyInfoBean> babyInfoBeans = lessonOneBean.getBabyInfoBeans();
            // The first non-null baby marked as checked is kept. If none is checked, the field is
            // left null.
            mBabyInfoBean = null;
            // A for-each over babyInfoBeans throws NullPointerException if the list itself is
            // null. Inside the loop, null entries are skipped.
            for (BabyInfoBean infoBean : babyInfoBeans) {
                if (infoBean == null || !infoBean.isCheck()) continue;
                mBabyInfoBean = infoBean;
                break;
            }
            if (mBabyInfoBean == null) {
                // With no checked baby, the header shows the default head and the "none" name. The
                // arrow hidden here is shown again further down if the list has any entry.
                viewHolder.mBabyHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ip_baby_head_default));
                viewHolder.mBabyName.setText(R.string.baby_name_none);
                viewHolder.mArrowIcon.setVisibility(View.GONE);
            } else {
                Glide.with(mContext)
                        .load(mBabyInfoBean.getHeadImg())
                        .placeholder(R.drawable.ip_baby_head_default)
                        .transform(new CenterCrop(), new GlideCircleTransform(mContext))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(viewHolder.mBabyHead);
                viewHolder.mBabyName.setText(mBabyInfoBean.getNickname());
            }
            // Runs after the branch above, so its result wins. For example, a non-empty list with
            // no checked baby first hides the arrow, then shows it here.
            if (ObjectUtils.isOutOfBounds(babyInfoBeans, 0)) {
                viewHolder.mArrowIcon.setVisibility(View.GONE);
            } else {
                viewHolder.mArrowIcon.setVisibility(View.VISIBLE);
            }
            // The study-report link is attached only while logged in. It passes the current
            // mBabyInfoBean as the "baby_info" extra, which can be null.
            viewHolder.mDurationRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobClickEvent("report");
                    Intent intent = new Intent("com.evrenor.ipen.view.DATASTUDY");
                    intent.putExtra("baby_info", mBabyInfoBean);
                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.mBabyHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ip_baby_head_default));
            viewHolder.mBabyName.setText(R.string.baby_name_logged_out);
            viewHolder.mArrowIcon.setVisibility(View.GONE);
        }
        LearnTimeListBean listBean = lessonOneBean.getTimeListBean();
        updateDuration(viewHolder, listBean);
        // The header tap reports the avatar view to the listener. It logs "baby" only when a
        // listener is set.
        viewHolder.mHeadRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                mobClickEvent("baby");
                mListener.onHeaderClick(viewHolder.mBabyHead);
            }
        });
    }

    /**
     * 用户时长
     *
     * @param viewHolder
     * @param bean
     */
    private void updateDuration(final ViewHolder viewHolder, LearnTimeListBean bean) {
        // Fills the study-time section. A null bean or an empty duration list shows the empty icon
        // and hides both the note and the chart.
        if (bean == null) {
            viewHolder.mEmptyIcon.setVisibility(View.VISIBLE);
            viewHolder.mDurationNote.setVisibility(View.GONE);
            viewHolder.mDurationList.setVisibility(View.GONE);
            return;
        }
        // The total is divided by 3600.0, and 1 is passed as the third argument to
        // ArithmeticUtils.div, before formatting into learn_total_hours. For example, a total of
        // 5400 becomes 1.5.
        viewHolder.mDurationNote.setText(String.format(mContext.getString(R.string.learn_total_hours), String.valueOf(ArithmeticUtils.div(bean.getTotal_online_time(), 3600.0, 1))));
        List<LearnTimeBean> list = bean.getDurations();
        if (list == null) list = new ArrayList<>();
        // The note text is set above even on this path, but it stays hidden until a later bind has
        // a non-empty list.
        if (ObjectUtils.isEmpty(list)) {
            viewHolder.mEmptyIcon.setVisibility(View.VISIBLE);
            viewHolder.mDurationNote.setVisibility(View.GONE);
            viewHolder.mDurationList.setVisibility(View.GONE);
        } else {
            viewHolder.mEmptyIcon.setVisibility(View.GONE);
            viewHolder.mDurationNote.setVisibility(View.VISIBLE);
            viewHolder.mDurationList.setVisibility(View.VISIBLE);
        }
        // The comparator sorts the durations by ascending day, so the last chart entry is the
        // largest day. It returns 1 for equal days and never returns 0.
        Collections.sort(list, new Comparator<LearnTimeBean>() {
            @Override
            public int compare(LearnTimeBean o1, LearnTimeBean o2) {
                return o1.getDay() < o2.getDay() ? -1 : 1;
            }
        });

        // Gives the sorted list to the shared chart adapter. It then scrolls to the last position
        // so the most recent day is in view.
        mVerticalGraphAdapter.setItems(list);
        viewHolder.mDurationList.getRefreshableView().scrollToPosition(mVerticalGraphAdapter.getItemCount() - 1);
    }

    /**
     * Sends a Umeng "widget_click" event with the widget_type parameter set to the given name.
     * Card taps pass their item type string, and the header passes "baby" or "report".
     */
    private void mobClickEvent(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("widget_type", type);
        MobclickAgent.onEvent(mContext, "widget_click", map);
    }
}
