/*
 * Lists system notification messages in one row layout. Binding parses each message's JSON content
 * into the title, date and description, and shows the inner or the end divider depending on the
 * row's position. A tap starts an activity chosen by the message action, recolors the title as
 * read, and marks the message read in the user Realm. A long press passes the message id to
 * SystemMessageListener.onDelete. Unlike MessageCenterAdapter, a tap here posts no EventBus event.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageActionBean;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.bean.UserMessageContentBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.miot.service.R;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.Date;

public class NotifyMessageAdapter<T> extends BaseRecyclerAdapter<T, NotifyMessageAdapter<T>.ViewHolder> {

    private Context mContext;
    /**
     * Opened once in the constructor and null if opening fails; a tap then recolors the title but
     * stores nothing.
     */
    private Realm mRealm;

    private SystemMessageListener mlistener;
    private int mNormalColor;
    private int mUnreadColor;

    public NotifyMessageAdapter(Context mContext, SystemMessageListener mlistener) {
        super(mContext);
        this.mContext = mContext;
        mNormalColor = mContext.getResources().getColor(R.color.black_40_transparent);
        mUnreadColor = mContext.getResources().getColor(R.color.blue_color_f);
        this.mlistener = mlistener;

        try {
            mRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter NotifyMessageAdapter method.FileNotFoundException: "+e);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets this same layout. The null parent drops the XML layout params, so
        // the ViewHolder sets its own.
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_notify_layout_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(holder, position);
    }

    private void bindView(final com.evrenor.ipen.view.adapter.NotifyMessageAdapter.ViewHolder holder, final int position) {
        final MessageDetailBean detailBean = (MessageDetailBean) getItem(position);
        // An item that ObjectUtils.isEmpty reports as empty returns before anything is reset, so a
        // recycled row keeps its old contents.
        if (ObjectUtils.isEmpty(detailBean)) {
            return;
        }

        String desc = detailBean.getContent();
        holder.root.setOnClickListener(null);
        holder.root.setOnLongClickListener(null);
        holder.tvMessageTitle.setText("");
        holder.tvMessageContent.setText("");
        holder.tvMessageDate.setText("");
        // Empty content is the only case that hides the arrow. The next line makes it visible
        // again for every other row, so recycled rows do not stay hidden.
        if (TextUtils.isEmpty(desc)) {
            holder.ivNext.setVisibility(View.GONE);
            return;
        }

        holder.ivNext.setVisibility(View.VISIBLE);

        final UserMessageContentBean contentBean = JSON.parseObject(desc, UserMessageContentBean.class);
        // An empty parse result leaves the texts cleared and the arrow visible, but installs no
        // handlers, so the row does nothing when tapped.
        if (ObjectUtils.isEmpty(contentBean)) {
            return;
        }

        holder.tvMessageTitle.setTextColor(detailBean.isRead() ? mNormalColor : mUnreadColor);
        holder.tvMessageDate.setText(TimeUtils.transDate2Str(mContext, new Date(detailBean.getCreateAt())));
        holder.tvMessageTitle.setText(contentBean.getTitle());
        holder.tvMessageContent.setText(contentBean.getDesc());
        // Worked example: with 5 items, rows 0 to 3 show divideLine and hide mEndDivideLine, and
        // row 4 does the reverse. getItemCount is read at bind time.
        holder.divideLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.mEndDivideLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The action comes from the bean parsed at bind time, which the listener captured.
                MessageActionBean actionBean = contentBean.getAction();
                if (ObjectUtils.isEmpty(actionBean)) {
                    return;
                }

                String actionType = actionBean.getType();
                String content = actionBean.getContent();
                if ("native".equalsIgnoreCase(actionType)) {
                    // 系统类型
                    if ("week_report".equalsIgnoreCase(content)) {
                        intent = new Intent("com.evrenor.ipen.view.REPORT");
                        intent.putExtra("baby_id", actionBean.getBabyId());
                    } else if ("quiz_diffcult".equalsIgnoreCase(content)) {
                        // 朗读评测
                        intent = new Intent("com.evrenor.ipen.view.READEVALUATION");
                        intent.putExtra("baby_id", actionBean.getBabyId());
                        intent.putExtra("notify_message_page", 1);

                    } else if ("quiz_excellent".equalsIgnoreCase(content)) {
                        intent = new Intent("com.evrenor.ipen.view.READEVALUATION");
                        intent.putExtra("baby_id", actionBean.getBabyId());
                        intent.putExtra("notify_message_page", 0);

                    } else if ("game_error".equalsIgnoreCase(content)) {
                        intent = new Intent("com.evrenor.ipen.view.CARDDETAIL");
                        intent.putExtra("packet_id", actionBean.getPacketId());
                        intent.putExtra("baby_id", actionBean.getBabyId());
                        intent.putExtra("notify_message_page", 2);
                    } else if ("week_no_study_report".equalsIgnoreCase(content)) {
                        // 周报 提醒
                        intent = new Intent("com.evrenor.ipen.view.MAIN");
                    } else if ("similar_books".equalsIgnoreCase(content)) {
                        // 最近翻译的书籍
                        String mac = actionBean.getMac();
                        if (TextUtils.isEmpty(mac)) {
                            ToastUtil.showMessage(R.string.device_not_found);
                            // This return, like those for an empty action or an empty web URL,
                            // exits the whole tap handler, so the title color and the stored read
                            // flag stay unchanged.
                            return;
                        }
                        intent = new Intent("com.evrenor.ipen.view.TRANSLATERECENTLY");
                        intent.putExtra("baby_id", actionBean.getBabyId());
                        intent.putExtra("device_mac", mac);
                    }
                } else if ("web".equalsIgnoreCase(actionType)) {

                    // 网页
                    String url = actionBean.getContent();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    // The prefixes are checked in order, and "http" covers "https". The "mijia"
                    // and "native" prefixes leave intent null.
                    if (url.startsWith("http")) {
                        // 普通网页
                        intent = new Intent("com.evrenor.ipen.view.WEB");
                        intent.putExtra("h5_url", url);

                    } else if (url.startsWith("mijia")) {
                        // 不处理

                    } else if (url.startsWith("native")) {
                        // 不处理

                    } else if (url.startsWith("YouZan:")) {
                        // 处理有赞商城链接
                        StringBuffer stringBuffer = new StringBuffer();
                        // Worked example: for "YouZan: abc123", the marker is skipped by adding 7
                        // to its index, and the trimmed "abc123" is appended to the goods URL
                        // prefix.
                        stringBuffer.append("https://h5.youzan.com/v2/goods/").append(url.substring(url.indexOf("YouZan:") + 7).trim());
                        intent = new Intent("com.evrenor.ipen.view.YOUZAN");
                        intent.putExtra("h5_url", stringBuffer.toString());
                    }
                }

                // A null intent starts nothing, but the message is still recolored and marked read
                // below.
                if (!ObjectUtils.isEmpty(intent)) {
                    mContext.startActivity(intent);
                }
                // The recolor shows at once, even when mRealm is missing and the read flag is
                // never stored. A later rebind then sets the color from the stored isRead again.
                holder.tvMessageTitle.setTextColor(mNormalColor);
                if(ObjectUtils.isEmpty(mRealm)){
                    return;
                }

                // This runs synchronously on the calling thread. The stored message is looked up
                // by id, and nothing is written if no row matches.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        MessageDetailDao detailDao = realm.where(MessageDetailDao.class).equalTo("id",detailBean.getId()).findFirst();
                        if(ObjectUtils.isEmpty(detailDao)){
                            return;
                        }

                        detailDao.setRead(true);
                        realm.copyToRealmOrUpdate(detailDao);
                    }
                });
            }
        });

        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mlistener != null) {
                    mlistener.onDelete(detailBean.getId());
                }

                // Returning true consumes the long press, so the tap handler does not also run.
                return true;
            }
        });
    }

    public interface SystemMessageListener {
        /**
         * Receives the id of the long-pressed message.
         */
        void onDelete(long id);
    }


    /**
     * The class is not static, so its constructor can read the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_ll)
        FrameLayout mRootLL;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_date)
        TextView tvMessageDate;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.view)
        View root;
        @BindView(R.id.divide_line)
        View divideLine;
        @BindView(R.id.end_divide_line)
        View mEndDivideLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The zero width and weight 1 are overwritten right away: the width becomes the
            // display width in pixels and the height becomes the qb_px_90 dimension.
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            headParams.width = UIUtils.getDisplayWidthPixels(mContext);
            headParams.height = (int) (mContext.getResources().getDimension(R.dimen.qb_px_90));
            mRootLL.setLayoutParams(headParams);
        }
    }
}
