/*
 * Lists videos as cards that pair a cover image and duration with a swipeable pager of the picture
 * books attached to each video. onBindViewHolder fills a card from a PageVideoBean, gives its
 * CustomViewPager a fresh BookRecommendPagerAdapter, and registers a BookPageChangeListener. That
 * listener and the initial bind both call updateBook, which writes the selected book's title and
 * its position and total into the holder. When a video has no books, the card shows the video
 * title and hides the pager and counters. Taps on a card report the video id through
 * OnVideoClickListener.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DateUtils;
import com.evrenor.ipen.model.bean.PagePictureBookBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideFlexibleRoundTransform;
import com.evrenor.ipen.view.widget.viewpager.CustomViewPager;

import java.util.Date;
import java.util.List;

public class VideoAlbumListAdapter<T> extends BaseRecyclerAdapter<T, VideoAlbumListAdapter<T>.ViewHolder> {

    private Context mContext;
    /**
     * The click callback passed to the constructor; it may be null, in which case taps are
     * ignored.
     */
    private OnVideoClickListener mVideoClickListener;
    /**
     * This field and mRecommendPagerAdapter are overwritten on every bind, so they refer only to
     * the most recently bound row.
     */
    private BookPageChangeListener mPageChangeListener;
    private BookRecommendPagerAdapter mRecommendPagerAdapter;

    public VideoAlbumListAdapter(Context context, OnVideoClickListener listener) {
        super(context);
        this.mContext = context;
        this.mVideoClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent; the ViewHolder constructor sets the card's layout
        // params itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_video_album, null);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // When ObjectUtils.isEmpty reports the bean empty, the method returns without touching the
        // holder.
        final PageVideoBean videoBean = (PageVideoBean) getItem(position);
        if (ObjectUtils.isEmpty(videoBean)) {
            return;
        }
        // Uses the row position as the pager's view id, so pagers in different rows get different
        // ids.
        holder.mViewPager.setId(position);
        mRecommendPagerAdapter = new BookRecommendPagerAdapter(mContext);
        holder.mViewPager.setAdapter(mRecommendPagerAdapter);
        List<PagePictureBookBean> bookBeanList = videoBean.getPictureBooks();
        mRecommendPagerAdapter.setItems(bookBeanList);

        // The listener captures this row's holder and book list, so swiping this pager relabels
        // only this row.
        mPageChangeListener = new BookPageChangeListener(holder,bookBeanList);
        holder.mViewPager.addOnPageChangeListener(mPageChangeListener);

        if (ObjectUtils.isEmpty(bookBeanList)) {
            //没有配置点读本
            holder.mBookIndicator.setVisibility(View.INVISIBLE);
            holder.mAllNum.setVisibility(View.INVISIBLE);
            holder.mViewPager.setVisibility(View.GONE);
            holder.mBookName.setText(videoBean.getTitle());
        } else {
            //存在配置点读本
            holder.mBookIndicator.setVisibility(View.VISIBLE);
            holder.mAllNum.setVisibility(View.VISIBLE);
            holder.mViewPager.setVisibility(View.VISIBLE);
            // A newly set adapter starts the pager on page 0, so the labels begin with the first
            // book.
            updateBook(holder,bookBeanList,0);
        }

        String imgUrl = videoBean.getPicUrl();

        // The RESOURCE disk cache stores the transformed image, and dontAnimate shows it without a
        // transition. GlideFlexibleRoundTransform receives mContext, 10 and 17, and
        // ip_banner_default shows while loading.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.ip_banner_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideFlexibleRoundTransform(mContext,10,17))
                .into(holder.ivIcon);
        // getDuration() is multiplied by 1000 to build a Date, which date2Str renders with the
        // pattern "mm:ss".
        holder.tvDuration.setText(DateUtils.date2Str(new Date(videoBean.getDuration()*1000),"mm:ss"));
        // Captures the final videoBean, so the tap reports the id of the video bound at this
        // position.
        holder.mItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoClickListener != null) {
                    mVideoClickListener.onVideoClick(videoBean.getId());
                }
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.album_item_root) LinearLayout mItemRoot;
        @BindView(R.id.album_rl_root) RelativeLayout rlRoot;
        @BindView(R.id.album_icon) ImageView ivIcon;
        @BindView(R.id.album_duration) TextView tvDuration;
        @BindView(R.id.album_play_count) TextView tvPlayCount;
        @BindView(R.id.album_book_name) TextView mBookName;
        @BindView(R.id.album_book_indicator) TextView mBookIndicator;
        @BindView(R.id.album_all_num) TextView mAllNum;
        @BindView(R.id.album_book_pager) CustomViewPager mViewPager;

        /**
         * The card is full width with wrapped height. Its top margin comes from dip15 and its side
         * margins from dip12, each as whole pixels.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip15);
            layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip12);
            layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip12);
            mItemRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds one row's holder and book list so that onPageSelected can relabel that row; the scroll
     * callbacks are left empty.
     */
    private class BookPageChangeListener implements ViewPager.OnPageChangeListener{

        private VideoAlbumListAdapter.ViewHolder mViewHolder;
        private List<PagePictureBookBean> mPictureBooks;

        public BookPageChangeListener(VideoAlbumListAdapter.ViewHolder viewHolder, List<PagePictureBookBean> pictureBooks){
            this.mViewHolder = viewHolder;
            this.mPictureBooks = pictureBooks;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected page index is used directly as the book index.
            updateBook(mViewHolder,mPictureBooks,position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Returns without changes when position is outside the list or the book is empty. For example,
     * three books with page 1 selected show the indicator "2" and the counter "/3".
     */
    private void updateBook(VideoAlbumListAdapter.ViewHolder viewHolder, List<PagePictureBookBean> pictureBooks,int position){
        if (ObjectUtils.isOutOfBounds(pictureBooks,position))
            return;
        PagePictureBookBean bookBean = pictureBooks.get(position);
        if (ObjectUtils.isEmpty(bookBean))
            return;
        viewHolder.mBookName.setText(bookBean.getTitle());
        viewHolder.mBookIndicator.setText(String.valueOf(position + 1));
        StringBuffer sb = new StringBuffer().append("/").append(pictureBooks.size());
        viewHolder.mAllNum.setText(sb.toString());
    }

    /**
     * Item ids equal positions, so an id identifies a slot in the list rather than a particular
     * video.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Receives the id from the tapped card's PageVideoBean.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int videoId);
    }


}
