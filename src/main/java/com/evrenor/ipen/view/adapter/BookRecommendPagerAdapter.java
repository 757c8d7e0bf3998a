/*
 * Supplies ViewPager pages that each show one recommended picture book: its cover, its title and
 * its price after a ¥ sign. setItems replaces the backing list and notifies the pager. For each
 * page, instantiateItem inflates a new view, attaches it to the container and fills it through
 * initView, and destroyItem detaches it again. Tapping a filled page opens the book's shopping URL
 * through an implicit intent. The list items are cast to PagePictureBookBean, so that is the only
 * element type the adapter can show.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PagePictureBookBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendPagerAdapter<T> extends PagerAdapter {

    private Context mContext;


    /**
     * These view fields are reassigned each time a page is built, so they only point at the most
     * recently instantiated page; nothing outside initView should rely on them.
     */
    private ImageView mBookIcon;
    private TextView mBookName;
    private TextView mBookPrice;// 书价格

    private LinearLayout mRecommendBookRoot;
    /**
     * Created once in the constructor and only cleared and refilled afterwards, so it is never
     * null.
     */
    private List<T> mData;

    public BookRecommendPagerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return ObjectUtils.isEmpty(mData) ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the inflated view itself, because instantiateItem returns that view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so layout params on the XML root are ignored and the
        // container applies its own.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_book_recommend_item, null);
        container.addView(view);

        initView(view, position);
        return view;
    }

    /**
     * Pages are removed from the container when the ViewPager destroys them, so only the pages it
     * keeps stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void initView(View view, int position) {
        mRecommendBookRoot = view.findViewById(R.id.recommend_book_root);

        mBookIcon = view.findViewById(R.id.book_icon);
        mBookName = view.findViewById(R.id.book_name);
        mBookPrice = view.findViewById(R.id.book_price);

        // A position past the list leaves the page with its layout defaults and no click handling.
        if (ObjectUtils.isOutOfBounds(mData, position)) {
            return;
        }

        // The list must hold PagePictureBookBean instances; any other element type fails this
        // cast.
        final PagePictureBookBean bookBean = (PagePictureBookBean) mData.get(position);
        if (ObjectUtils.isEmpty(bookBean)) {
            return;
        }

        // Glide shows the book placeholder while loading, caches only the transformed result on
        // disk, then center-crops and passes radius 8 to GlideRoundTransform.
        Glide.with(mContext)
                .load(bookBean.getPicUrl())
                .placeholder(R.drawable.bg_image_book)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 8))
                .into(mBookIcon);

        mBookName.setText(bookBean.getTitle());
        // For example, a current price of 12.5 is shown as "¥12.5".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\u00a5").append(bookBean.getCurrentPrice());
        mBookPrice.setText(stringBuffer.toString());

        // 绘本点击时跳转
        mRecommendBookRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bookUrl = bookBean.getShoppingUrl();
                // A book without a shopping URL ignores taps.
                if (TextUtils.isEmpty(bookUrl)) {
                    return;
                }

                // Starts whatever activity handles this action and passes the URL under the
                // "h5_url" key.
                Intent webIntent = new Intent("com.evrenor.ipen.view.WEB");
                webIntent.putExtra("h5_url", bookUrl);
                mContext.startActivity(webIntent);
            }
        });
    }

    /**
     * This replaces the list rather than appending to it, so a null or empty list leaves the pager
     * with no pages.
     */
    public void setItems(List<T> list) {
        mData.clear();
        if (!ObjectUtils.isEmpty(list)) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

}
