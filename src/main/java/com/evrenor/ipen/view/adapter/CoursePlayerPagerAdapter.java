/*
 * Feeds a paged course player in which each CourseListBean becomes a page showing one or two
 * images, loaded with Glide from mBaseUrl plus the paths in the item's JSON image list. When the
 * CoursePlayerBean marks the course saleable, an extra last page shows the cover, title, publisher
 * and tags, with watch-again and buy buttons. Callers set the base URL and player bean before the
 * list, because setCourseListBeans triggers the refresh that reads both. getView rebinds the
 * shared view fields on every call, so updateView must run right after they are looked up. Taps
 * come back to this class and go either to the OnClickListenr callbacks or to the purchase web
 * page.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.StringUtils;
import com.evrenor.ipen.model.bean.CourseImageBean;
import com.evrenor.ipen.model.bean.CourseListBean;
import com.evrenor.ipen.model.bean.CoursePlayerBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayerPagerAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<CourseListBean> mCourseListBeans;
    /**
     * These fields hold the views of whichever page getView inflated last, and each call replaces
     * them.
     */
    private LinearLayout mRoot;
    private ImageView mCourseIconLeft;
    private ImageView mCourseIconRight;
    private RelativeLayout mCourseCoverRL;
    private ImageView mCourseBg;
    private TextView mCourseName;
    private TextView mCopyRightName;
    private LinearLayout mTagsLL;
    private Button mWatchAgain;
    private Button mBuyCourse;
    private OnClickListenr mClickListenr;
    /**
     * This stays null until setCoursePlayerBean is called, and while it is null the adapter
     * reports no pages.
     */
    private CoursePlayerBean mCoursePlayerBean;
    /**
     * This is the prefix put in front of every image path in updateView, so it must be set before
     * pages are bound; a null value is appended by StringBuffer as the text null.
     */
    private String mBaseUrl;

    public CoursePlayerPagerAdapter(Context context, OnClickListenr mClickListenr) {
        super();
        mContext = context;
        mCourseListBeans = new ArrayList<>();
        this.mClickListenr = mClickListenr;
    }


    @Override
    public int getCount() {

        // Without a player bean there are no pages, even when course items are loaded.
        if(ObjectUtils.isEmpty(mCoursePlayerBean)){
            return 0;
        }

        // a saleable course gets an extra footer page
        if(1 == mCoursePlayerBean.getCanSale()){
            // With 3 items a saleable course has 4 pages: positions 0 to 2 are items and position
            // 3 is the footer. With no items the footer is shown alone.
            return ObjectUtils.isEmpty(mCourseListBeans) ? 1 : (mCourseListBeans.size() + 1);
        }

        return ObjectUtils.isEmpty(mCourseListBeans) ? 0 : mCourseListBeans.size();
    }

    @Override
    public CourseListBean getItem(int position) {
        // This returns null for the footer position, which has no item behind it.
        if (ObjectUtils.isOutOfBounds(mCourseListBeans, position)) {
            return null;
        }

        return mCourseListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Item pages take every position below the list size, and otherwise only the last position
        // gets the footer. With 3 items in a saleable course the count is 4, so position 3 fails
        // the first test and isFooterPosition(3) holds. In a course that is not saleable the count
        // is 3, and positions 0 to 2 all pass the first test.
        if (position < mCourseListBeans.size() || !isFooterPosition(position)) {
            // A fresh view is inflated on each call and convertView is not reused, so the fields
            // set below refer to this page's views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_player_layout, null);
            mRoot = (LinearLayout) convertView.findViewById(R.id.ll_course_player_parent);
            mCourseIconLeft = convertView.findViewById(R.id.iv_course_left);
            mCourseIconRight = convertView.findViewById(R.id.iv_course_right);
            mRoot.setOnClickListener(this);

            // This call must follow the findViewById calls above, because updateView writes into
            // mCourseIconLeft and mCourseIconRight.
            updateView(position);

        } else {
            //试听结束页面
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_player_footer_layout, null);
            mCourseCoverRL = convertView.findViewById(R.id.rl_cover);
            mCourseBg = convertView.findViewById(R.id.iv_bg);
            mCourseName = convertView.findViewById(R.id.tv_course_name);
            mCopyRightName = convertView.findViewById(R.id.tv_copy_right_name);
            mTagsLL = convertView.findViewById(R.id.ll_tags);
            mWatchAgain = convertView.findViewById(R.id.btn_watch_again);
            mBuyCourse = convertView.findViewById(R.id.btn_buy_course);

            mWatchAgain.setOnClickListener(this);
            mBuyCourse.setOnClickListener(this);
            // The buttons are wired before this return, so the footer still responds without a
            // bean. Past this point getCoverColor must be a string Color.parseColor accepts, or it
            // throws IllegalArgumentException.
            if(ObjectUtils.isEmpty(mCoursePlayerBean)){
                return convertView;
            }
            //设置背景
            mCourseCoverRL.getBackground().mutate();
            ((GradientDrawable)mCourseCoverRL.getBackground()).setColor(Color.parseColor(mCoursePlayerBean.getCoverColor()));
            // The icon is cached on disk as the transformed resource, cropped to fill the view and
            // then passed through GlideRoundTransform with 8. The placeholder shows until loading
            // finishes.
            Glide.with( mContext )
                    .load(mCoursePlayerBean.getIconUrl())
                    .placeholder(R.drawable.ip_image_default)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .transform( new CenterCrop(), new GlideRoundTransform(mContext, 8) )
                    .into( mCourseBg );
            //课程名字
            mCourseName.setText(mCoursePlayerBean.getTitle());
            //版权信息
            mCopyRightName.setText(mCoursePlayerBean.getPublisher());
            //标签
            List<String> tags = mCoursePlayerBean.getTags();
            // Old tag views are cleared only when a non-empty tag list arrives, and blank tags
            // inside it are skipped.
            if(!ObjectUtils.isEmpty(tags)){
                mTagsLL.removeAllViews();
                for(String tag : tags){
                    if(TextUtils.isEmpty(tag)){
                        continue;
                    }

                    View tagView = LayoutInflater.from( mContext ).inflate( R.layout.course_player_footer_roundtext_layout, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                    // Each tag gets a right margin equal to the dip5 dimension, truncated to whole
                    // pixels.
                    lp.rightMargin = (int) mContext.getResources().getDimension( R.dimen.dip5 );
                    TextView roundTextView =  tagView.findViewById( R.id.tv_round_text );
                    roundTextView.setLayoutParams( lp );
                    roundTextView.setText( tag );
                    mTagsLL.addView( tagView );
                }

            }


        }

        return convertView;
    }

    /**
     * This binds the images for one position. It returns early if the position, the item or its
     * image bean is missing, which leaves the icons as they were inflated.
     */
    private void updateView(int position){
        if (ObjectUtils.isOutOfBounds(mCourseListBeans, position)) {
            return;
        }

        CourseListBean courseListBean = mCourseListBeans.get(position);
        if(ObjectUtils.isEmpty(courseListBean)){
            return;
        }

        CourseImageBean bean = courseListBean.getImage();
        if(ObjectUtils.isEmpty(bean)){
            return;
        }

        String page = bean.getPage();
        List<String> path = new ArrayList<>();
        if(!TextUtils.isEmpty( page )){
            // page holds a JSON array of path strings, which fastjson parses into a list.
            path = JSONObject.parseArray(page, String.class);
        }

        StringBuffer leftIocn = new StringBuffer();
        StringBuffer rightIcon = new StringBuffer();
        if(!ObjectUtils.isEmpty(path)) {
            // With base B/ and page ["p1.png","p2.png"], the left image loads B/p1.png and the
            // right one loads B/p2.png. Each image has zero width and weight 1, so the two split
            // the row equally, and entries past the second are ignored.
            if (path.size() >= 2) {
                leftIocn.append(mBaseUrl).append(removeDoubleQuotes(path.get(0)));
                rightIcon.append(mBaseUrl).append(removeDoubleQuotes(path.get(1)));

                mCourseIconLeft.setVisibility(View.VISIBLE);
                mCourseIconRight.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

                mCourseIconLeft.setLayoutParams(lp);
                mCourseIconRight.setLayoutParams(lp);

            } else {
                // A single path shows only the left image at its own width and hides the right
                // one.
                leftIocn.append(mBaseUrl).append(removeDoubleQuotes(path.get(0)));

                mCourseIconLeft.setVisibility(View.VISIBLE);
                mCourseIconRight.setVisibility(View.GONE);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mCourseIconLeft.setLayoutParams(lp);
            }
        }

        // An image is loaded only when a URL was built, so for single-page items the right view
        // gets no load.
        if (!TextUtils.isEmpty(leftIocn)) {
            Glide.with( mContext )
                    .load(leftIocn.toString())
                    .placeholder(R.drawable.course_list_item_place_holder)
                    .dontAnimate()
                    .into( mCourseIconLeft );
        }

        if (!TextUtils.isEmpty(rightIcon)) {
            Glide.with( mContext )
                    .load(rightIcon.toString())
                    .placeholder(R.drawable.course_list_item_place_holder)
                    .dontAnimate()
                    .into( mCourseIconRight );
        }
    }



    /**
     * This returns null for null or empty input; otherwise it returns what
     * StringUtils.specialStringFilter gives for the string and the double-quote character.
     */
    public String removeDoubleQuotes(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

       return StringUtils.specialStringFilter(str, "\"");
    }

    /**
     * This replaces the items and refreshes the adapter; passing null makes addAll throw
     * NullPointerException.
     */
    public void setCourseListBeans(List<CourseListBean> courseListBeans) {
        if(!ObjectUtils.isEmpty(mCourseListBeans)){
            mCourseListBeans.clear();
        }

        mCourseListBeans.addAll(courseListBeans);
        notifyDataSetChanged();
    }

    public void setBaseUrl(String baseUrl){
        mBaseUrl = baseUrl;
    }

    public String getBaseUrl(){
        return mBaseUrl;
    }

    /**
     * This is true for the last position and for any position beyond it.
     */
    private boolean isFooterPosition(int position) {

        return position >= getCount() - 1;
    }

    /**
     * This does not refresh the adapter, so the new bean changes getCount and the footer only at
     * the next notifyDataSetChanged, such as the one in setCourseListBeans.
     */
    public void setCoursePlayerBean(CoursePlayerBean coursePlayerBean)
    {
        this.mCoursePlayerBean = coursePlayerBean;
    }

    /**
     * These are the tap callbacks: onClick fires for a course page and lookAgain for the
     * watch-again button.
     */
    public interface OnClickListenr{
        public void onClick();
        public void lookAgain();
    }

    /**
     * Taps are dispatched by view id. The buy button needs a player bean and opens the web screen
     * through the implicit action, passing the bean's getDigUrl as h5_url.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_course_player_parent:
                if(mClickListenr != null)
                {
                    mClickListenr.onClick();
                }
                break;
            case R.id.btn_watch_again:
                if(mClickListenr != null)
                {
                    mClickListenr.lookAgain();
                }
                break;
            case R.id.btn_buy_course:
                if(ObjectUtils.isEmpty(mCoursePlayerBean))
                {
                    return;
                }

                StringBuffer url = new StringBuffer();

                Intent it = new Intent("com.evrenor.ipen.view.WEB");
                it.putExtra("h5_url", mCoursePlayerBean.getDigUrl());
                mContext.startActivity(it);

                break;

            default:
                break;
        }
    }
}
