/*
 * Lists welfare entries, each with a name, a rounded icon and an unread dot that is shown until
 * the entry is read. The constructor fetches the application's shared Realm. A row tap first
 * requires the WeChat check to pass. It then opens a mini-program for "mini-program" redirects,
 * marks the matching Realm record as read, and posts an unread-message sync event over EventBus so
 * other screens can refresh their unread state.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.WelfareBean;
import com.evrenor.ipen.model.database.dao.WelfareDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.WeChartUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideFlexibleRoundTransform;

import io.realm.Realm;

import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

/**
* @Title: WelfareListAdapter.java
* @Description: The adapter for showing welfare item.
*/

public class WelfareListAdapter<T> extends BaseRecyclerAdapter<T, WelfareListAdapter<T>.ViewHolder>{

    private Context mContext;
    private Realm mRealm;

    public WelfareListAdapter(Context context) {
        super(context);
        mContext = context;
        try{
            // If the lookup throws FileNotFoundException, the error is only logged and mRealm
            // stays null.
            mRealm = MainApplication.getApplication().getGlobalRealm();
        }catch(FileNotFoundException e){
            LogUtils.e("Enter WelfareListAdapter method" + ".FileNotFoundException: " + e);
        }

    }

    @Override
    public WelfareListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_welfare_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The item is cast to WelfareBean; an empty bean leaves the recycled row unchanged.
        final WelfareBean bean = (WelfareBean) getItem(position);
        if(ObjectUtils.isEmpty(bean)){
            return;
        }
        // A read entry removes the dot from layout with GONE; an unread one shows it.
        holder.mPoint.setVisibility(bean.isRead()? View.GONE : View.VISIBLE);
        holder.mTitle.setText(bean.getName());
        Glide.with(mContext).load(bean.getIconUrl())
                .placeholder(R.drawable.icon_defaultimage)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideFlexibleRoundTransform(mContext, 10, 4369))
                .into(holder.mIcon);

        holder.mItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the WeChat check fails, the tap does nothing at all: no redirect, no read
                // marking and no event.
                if(!MainApplication.checkWeChat()){
                    return;
                }
                String type = bean.getRedirectType();
                // Only "mini-program" triggers a redirect; any other type falls to default but is
                // still marked read and still posts the event below.
                switch (type){
                    case "mini-program":
                        String url = bean.getRedirectUrl();
                        if(!TextUtils.isEmpty(url)){
                            // The redirect URL is split on every colon, and the first two pieces
                            // are passed on. For example, "a:b:c" passes "a" and "b". A URL with
                            // no colon gives one piece and is skipped.
                            String[] splitStr = url.split("[:]");
                            if(splitStr.length >= 2){
                                WeChartUtils.enterToMiniprogram(splitStr[0], splitStr[1]);
                            }
                        }
                        break;
                    default:
                        break;
                }

                //mark the item as read in realm
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        // The stored record is found by the bean's id; if none exists, the
                        // transaction makes no change, but the event is still posted.
                        WelfareDao dao = realm.where(WelfareDao.class)
                                .equalTo("id", bean.getId())
                                .findFirst();
                        if(ObjectUtils.isEmpty(dao)){
                            return;
                        }
                        dao.setRead(true);
                        // The updated read flag is written back inside the same transaction, so it
                        // commits together with the lookup.
                        realm.copyToRealmOrUpdate(dao);
                    }
                });
                //post modify event
                EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
            }
        });
    }

    /**
     * This is an inner, non-static class because its constructor reads the adapter's mContext to
     * size the row margins.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_root)
        LinearLayout mItemRoot;
        @BindView(R.id.v_point)
        View mPoint;
        @BindView(R.id.tv_name)
        TextView mTitle;
        @BindView(R.id.iv_icon)
        ImageView mIcon;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // Each row root is given full width, wrapped height and dip10 margins on top, left and
            // right, replacing whatever params the layout had.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.topMargin = mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip10);
            linearParams.rightMargin = mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip10);
            linearParams.leftMargin = mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip10);
            mItemRoot.setLayoutParams(linearParams);
            // The dot is set to selected once per holder; binding afterwards only toggles its
            // visibility.
            mPoint.setSelected(true);
        }
    }
}
