/*
 * Shows a list whose first row is an auto-turning banner, whose second row is a section title, and
 * whose remaining rows are goods taken from the base adapter's items. getItemViewType maps a
 * position to one of three view types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder dispatches to bindBannerView, bindTitleView or bindListView, the last mapping
 * position p to item p - 2. Banner pages and title data arrive separately through setBannerBeans
 * and setReadBooksBean, each refreshing only its own row. The Context captured in
 * onCreateViewHolder serves the holder constructors, Glide loads and click intents.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BannerBean;
import com.evrenor.ipen.model.bean.GoodsBean;
import com.evrenor.ipen.model.bean.ReadBooksBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.banner.DiscoveryBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadBooksAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    private List<BannerBean> mBannerBeans;
    private Context mContext;
    private ReadBooksBean mReadBooksBean;
    /**
     * Interval handed to startTurning on each banner bind; it is static, so every instance of the
     * adapter shares it.
     */
    private static long mAutoTurningTime = 5000;
    /**
     * Normal and selected indicator drawables, in the order setPageIndicator receives them.
     */
    private int[] mBannerDefaultIndicator = new int[]{R.drawable.ip_banner_indicator_normal, R.drawable.ip_banner_indicator_selected};
    /**
     * Maps an image URL to the drawable last shown for it, so later binds of the same URL can use
     * it as the placeholder.
     */
    private Map<String, Drawable> map = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType returns only the three TYPE_ constants, so one case below always assigns
        // a holder.
        RecyclerView.ViewHolder viewHolder = null;
        // Must be assigned before any holder is built, because the holder constructors read
        // mContext to look up their heights.
        mContext = viewGroup.getContext();

        switch (viewType) {

            case TYPE_BANNER:

                View bannerView = LayoutInflater.from(mContext).inflate(R.layout.holder_discovery_banner, null);
                viewHolder = new BannerHolder(bannerView);

                break;

            case TYPE_TITLE:

                View titleView = LayoutInflater.from(mContext).inflate(R.layout.holder_books_title, null);
                viewHolder = new TitleHolder(titleView);

                break;

            case TYPE_LIST:

                View listView = LayoutInflater.from(mContext).inflate(R.layout.holder_books_list, null);
                viewHolder = new ReadBooksHolder(listView);

                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case TYPE_BANNER:

                bindBannerView(holder);

                break;

            case TYPE_TITLE:

                bindTitleView(holder);

                break;

            case TYPE_LIST:

                bindListView(holder, position);

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 goods give 5 rows; null or empty items still give 2, so banner and title
        // always show.
        int itemCount = 1 + 1;//广告条和标题各占一项
        if (!ObjectUtils.isEmpty(items)) {
            itemCount += items.size();
        }

        return itemCount;
    }

    /**
     * Row view types; they need only be distinct from each other.
     */
    private static final int TYPE_BANNER = 0x1111;
    private static final int TYPE_TITLE = 0x1112;
    private static final int TYPE_LIST = 0x1113;

    private void bindBannerView(RecyclerView.ViewHolder holder) {

        BannerHolder bannerHolder = (BannerHolder) holder;

        // With no banner data the banner stays unconfigured; setBannerBeans later notifies row 0
        // so this runs again.
        if (ObjectUtils.isEmpty(bannerHolder) ||
                ObjectUtils.isEmpty(mBannerBeans)) {

            return;
        }

        bannerHolder.mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        bannerHolder.mBanner.setPageIndicator(mBannerDefaultIndicator);
        // Each page inflates layout_discovery_viewholder and is filled by a BannerViewHolder from
        // the matching BannerBean.
        bannerHolder.mBanner.setPages(new CBViewHolderCreator() {

            @Override
            public int getLayoutId() {

                return R.layout.layout_discovery_viewholder;
            }

            @Override
            public Holder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }
        }, mBannerBeans);
        bannerHolder.mBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int i) {

                // The click index is checked against the current list, which setBannerBeans may
                // have replaced.
                if (ObjectUtils.isOutOfBounds(mBannerBeans, i)) {

                    return;
                }

                BannerBean bannerBean = mBannerBeans.get(i);

                if (bannerBean == null) {

                    return;
                }

                String desUrl = bannerBean.getDescUrl();

                if (TextUtils.isEmpty(desUrl)) {
                    return;
                }

                // The "http" prefix also matches "https" links, which open through the WEB action;
                // the mijia and native branches match but start nothing, and any other prefix
                // falls through likewise.
                if (desUrl.startsWith("http")) {//http

                    Intent intent = new Intent("com.evrenor.ipen.view.WEB");
                    intent.putExtra("h5_url", desUrl);
                    mContext.startActivity(intent);

                } else if (desUrl.startsWith("mijia")) {//mijia deeplink: 不处理

                } else if (desUrl.startsWith("native")) {//native: 不处理

                } else if (desUrl.startsWith("YouZan:")) {//有赞商城

                    // "YouZan:" is 7 characters long, so e.g. "YouZan: 123 " gives indexOf 0 + 7 =
                    // 7, substring " 123 ", trimmed to "123" and appended to the goods address.
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("https://h5.youzan.com/v2/goods/")
                            .append(desUrl.substring(desUrl.indexOf("YouZan:") + 7).trim());

                    Intent intent = new Intent("com.evrenor.ipen.view.YOUZAN");
                    intent.putExtra("h5_url", stringBuffer.toString());
                    mContext.startActivity(intent);
                }
            }
        });

        // Checked because the banner row is rebound on every notify, and each bind would otherwise
        // call startTurning again.
        if (!bannerHolder.mBanner.isTurning()) {

            bannerHolder.mBanner.startTurning(mAutoTurningTime);
        }
    }

    private void bindTitleView(RecyclerView.ViewHolder holder) {

        TitleHolder titleHolder = (TitleHolder) holder;

        if (ObjectUtils.isEmpty(titleHolder)) {

            return;
        }

        // Both branches set the state, so a recycled title row does not keep the value from an
        // earlier bind.
        if (UserCache.getInstance().isGirl()) {

            titleHolder.mBooksIV.setSelected(true);

        } else {

            titleHolder.mBooksIV.setSelected(false);
        }

        // The title text is left as is until setReadBooksBean supplies data and notifies row 1.
        if (ObjectUtils.isEmpty(mReadBooksBean)) {

            return;
        }

        titleHolder.mBooksTitle.setText(mReadBooksBean.getRegion().getTitle());
    }

    private void bindListView(RecyclerView.ViewHolder holder, int i) {

        final ReadBooksHolder booksHolder = (ReadBooksHolder) holder;

        if (ObjectUtils.isEmpty(booksHolder)) {

            return;
        }

        // Rows 0 and 1 are the banner and the title, so position 2 maps to item 0.
        int index = i - 2;

        if (ObjectUtils.isOutOfBounds(items, index)) {

            return;
        }

        final GoodsBean goodsBean = (GoodsBean) getItem(index);

        if (ObjectUtils.isEmpty(goodsBean)) {

            return;
        }

        final String iconUrl = goodsBean.getPicUrlMedium();
        // On the first load of a URL the stock icon_img_bg placeholder is used; afterwards the
        // cached drawable fills the view while Glide loads again.
        Drawable drawable = map.get(iconUrl);

        if (ObjectUtils.isEmpty(drawable)) {
            Glide.with(mContext).load(iconUrl)
                    .placeholder(R.drawable.icon_img_bg)
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 8))
                    .into(new DrawableImageViewTarget(booksHolder.mBooksHead){
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            // Reads the drawable back from the ImageView after super has set it,
                            // so the cache holds what was actually displayed for that URL.
                            map.put(iconUrl, booksHolder.mBooksHead.getDrawable());
                        }
                    });
        } else {
            Glide.with(mContext).load(iconUrl)
                    .placeholder(drawable)
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 8))
                    .into(new DrawableImageViewTarget(booksHolder.mBooksHead){
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            map.put(iconUrl, booksHolder.mBooksHead.getDrawable());
                        }
                    });
        }

        booksHolder.mBooksName.setText(goodsBean.getTitle());

        StringBuffer priceBuffer = new StringBuffer()
                .append("¥")
                .append(goodsBean.getCurrentPrice());

        booksHolder.mNowPrice.setText(priceBuffer);

        StringBuffer oldPriceBuffer = new StringBuffer()
                .append("¥")
                .append(goodsBean.getPrice());

        booksHolder.mOldPrice.setText(oldPriceBuffer);
        booksHolder.mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the last row swaps the regular divider for mItemLastDivide; with 3 goods the count
        // is 5, and only position 4 matches.
        if (isFooterPosition(i)) {

            booksHolder.mItemDivide.setVisibility(View.GONE);
            booksHolder.mItemLastDivide.setVisibility(View.VISIBLE);

        } else {

            booksHolder.mItemDivide.setVisibility(View.VISIBLE);
            booksHolder.mItemLastDivide.setVisibility(View.GONE);
        }

        // Set in both branches, so a recycled row does not keep the earlier selected state.
        if (UserCache.getInstance().isGirl()) {

            booksHolder.mBuyBtn.setSelected(true);

        } else {

            booksHolder.mBuyBtn.setSelected(false);
        }

        // A new listener replaces the old one on each bind and captures this bind's goodsBean, so
        // a recycled row opens its current item's descUrl with show_more set to false.
        booksHolder.mItemRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent("com.evrenor.ipen.view.WEB");
                intent.putExtra("h5_url", goodsBean.getDescUrl());
                intent.putExtra("show_more", false);
                mContext.startActivity(intent);
            }
        });
    }

    private boolean isFooterPosition(int position) {

        boolean isFooterPosition = false;

        // The result depends on the current item count, so a row's divider is only correct for the
        // count at the time it was bound.
        int lastPosition = getItemCount() - 1;

        if (position >= lastPosition) {

            isFooterPosition = true;
        }

        return isFooterPosition;
    }

    @Override
    public int getItemViewType(int position) {

        int type;

        // The existing layout fixes the banner and the title at positions 0 and 1; every later
        // position is a goods row.
        switch (position) {

            case 0://广告条
                type = TYPE_BANNER;
                break;

            case 1://标题
                type = TYPE_TITLE;
                break;

            default://其他

                type = TYPE_LIST;

                break;
        }

        return type;
    }

    protected ReadBooksAdapter() {
        super(null);
    }

    /**
     * Notifies only row 0, so the title and list rows are not rebound.
     */
    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.mBannerBeans = bannerBeans;
        notifyItemChanged(0);
    }

    /**
     * Notifies only row 1, whose bind reads mReadBooksBean.getRegion().getTitle().
     */
    public void setReadBooksBean(ReadBooksBean readBooksBean) {
        this.mReadBooksBean = readBooksBean;
        notifyItemChanged(1);
    }

    /**
     * Being inner classes, these holders read the adapter's mContext, so they must be built after
     * onCreateViewHolder has set it.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        DiscoveryBanner mBanner;

        public BannerHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            // getDimension returns pixels as a float; the cast truncates it to whole pixels for a
            // fixed banner height.
            int bannerHeight = (int) mContext.getResources().getDimension(R.dimen.banner_height);

            layoutParams.height = bannerHeight;

            mBanner.setLayoutParams(layoutParams);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_root)
        LinearLayout mTitleRoot;
        @BindView(R.id.books_iv)
        ImageView mBooksIV;
        @BindView(R.id.books_title)
        TextView mBooksTitle;

        public TitleHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            // Gives the title root a fixed height from index_small_title_height while keeping the
            // full width.
            int titleHeight = (int) mContext.getResources().getDimension(R.dimen.index_small_title_height);

            layoutParams.height = titleHeight;

            mTitleRoot.setLayoutParams(layoutParams);
        }
    }

    public class ReadBooksHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root)
        LinearLayout mItemRoot;
        @BindView(R.id.books_head)
        ImageView mBooksHead;
        @BindView(R.id.new_icon)
        ImageView mNewIcon;
        @BindView(R.id.books_name)
        TextView mBooksName;
        @BindView(R.id.price_LL)
        LinearLayout mPriceLL;
        @BindView(R.id.now_price)
        TextView mNowPrice;
        @BindView(R.id.old_price)
        TextView mOldPrice;
        @BindView(R.id.buy_btn)
        TextView mBuyBtn;
        @BindView(R.id.item_divide)
        View mItemDivide;
        @BindView(R.id.item_last_divide)
        View mItemLastDivide;

        public ReadBooksHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            // Gives each goods row a fixed height from book_item_cover_height while keeping the
            // full width.
            int bannerHeight = (int) mContext.getResources().getDimension(R.dimen.book_item_cover_height);

            layoutParams.height = bannerHeight;

            mItemRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Page holder for the banner: it fills one ImageView per BannerBean.
     */
    private class BannerViewHolder extends Holder<BannerBean> {

        private ImageView imageView;

        public BannerViewHolder(View itemView) {

            super(itemView);
        }

        @Override
        protected void initView(View itemView) {

            imageView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void updateUI(BannerBean data) {

            // A null bean returns early, leaving the page showing whatever image it already had.
            if (data == null) {

                return;
            }

            String imgUrl = data.getPicUrl();

            // Loads the banner picture with a centered crop, showing icon_discovery_banner_bg
            // until it arrives.
            Glide
                    .with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_discovery_banner_bg)//占位符
                    .centerCrop()
                    .into(imageView);
        }
    }
}
