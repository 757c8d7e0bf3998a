/*
 * Shows stored messages in a RecyclerView, filling each row from the message's JSON content, and
 * opens a screen chosen by the message's action when a row is tapped. getItemViewType returns the
 * message type, and onCreateViewHolder uses it to pick one of two row layouts. onBindViewHolder
 * fills the row and installs the handlers. A tap runs onDetail to start an activity by intent
 * action, then updateLocalData marks the message read in the user Realm, then posts
 * SyncEvent.UNREAD_MESSAGE on EventBus. A long press passes the message id to the OnClickListener
 * given to the constructor.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageActionBean;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.bean.UserMessageContentBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.miot.service.R;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterAdapter<T> extends BaseRecyclerAdapter<T, MessageCenterAdapter<T>.ViewHolder> {

    private Context mContext;
    /**
     * Opened once in the constructor. It stays null if getUserRealm throws FileNotFoundException,
     * and updateLocalData then writes nothing.
     */
    private Realm mRealm;

    /**
     * Title colors resolved once from resources: mNormalColor for read messages, mUnreadColor for
     * unread ones.
     */
    private int mNormalColor;
    private int mUnreadColor;

    private OnClickListener mClickListener;

    /**
     * The listener may be null, because the long-press handler checks it before calling it.
     */
    public MessageCenterAdapter(Context mContext, OnClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        mClickListener = listener;
        mNormalColor = mContext.getResources().getColor(R.color.black_40_transparent);
        mUnreadColor = mContext.getResources().getColor(R.color.blue_color_f);

        // On failure this only logs, so the list still displays but taps cannot store the read
        // state.
        try {
            mRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter NotifyMessageAdapter method.FileNotFoundException: " + e);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // 类型 3 使用周报布局
        if (viewType != 3) {
            // With a null parent, the layout params in the row XML are not applied. The ViewHolder
            // constructor sets an explicit width and height on its root field instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_layout_item, null);
            viewHolder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_week_layout_item, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast assumes the list holds MessageDetailBean items. A null item returns before
        // anything is reset, so the row keeps whatever it showed when it was last bound.
        final MessageDetailBean detailBean = (MessageDetailBean) getItem(position);
        if (detailBean == null) {
            return;
        }

        // A message whose content parses to null gets no texts and no click handlers, also on a
        // recycled row.
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
        holder.title.setText("");
        holder.content.setText("");
        holder.date.setText("");
        // If parsing yields null, the row stays with the cleared texts and null listeners set just
        // above.
        final UserMessageContentBean contentBean = JSON.parseObject(detailBean.getContent(), UserMessageContentBean.class);
        if (contentBean == null) {
            return;
        }

        holder.title.setTextColor(detailBean.isRead() ? mNormalColor : mUnreadColor);

        // getCreateAt is used as epoch milliseconds for the Date that TimeUtils formats.
        holder.date.setText(TimeUtils.transDate2Str(mContext, new Date(detailBean.getCreateAt())));
        holder.title.setText(contentBean.getTitle());
        holder.content.setText(contentBean.getDesc());

        // Type 3 rows show a local drawable picked by the action's type. Other types load the
        // content's picture with a center crop and a rounded-corner transform created with the
        // value 3.
        if (detailBean.getType() != 3) {
            Glide.with(mContext).load(contentBean.getPicture())
                    .placeholder(R.mipmap.ic_empty_image)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 3))
                    .into(holder.icon);
        } else {
            MessageActionBean actionBean = contentBean.getAction();
            // A null action or action type, or a type that getIcon does not know, gives Glide a
            // null model, and the row then shows an image other than an icon from getIcon. getIcon
            // receives the action's type here, while onDetail compares the action's content
            // against the same strings.
            Glide.with(mContext).load(actionBean == null || actionBean.getType() == null ? null : getIcon(actionBean.getType()))
                    .placeholder(R.mipmap.ic_quiz_excellent)
                    .transform(new CenterCrop())
                    .into(holder.icon);
        }

        // onDetail may return early, for example on a missing mac, yet the message is still marked
        // read and the event is still posted. executeTransaction runs synchronously, so when a
        // Realm exists, the read flag is stored before SyncEvent.UNREAD_MESSAGE goes out.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetail(contentBean);
                updateLocalData(detailBean);
                EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onLongClick(detailBean.getId());
                }
                // Returning true consumes the long press, so no tap fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null item maps to type 1, which gets the normal layout because only type 3 selects the
        // other one.
        MessageDetailBean detailBean = (MessageDetailBean)getItem(position);
        if(detailBean == null) {
            return 1;
        }
        return detailBean.getType();
    }

    /**
     * Turns the message's action into an implicit intent. Only action types "native" and "web",
     * compared without case, can start anything. Any other type, or content that matches no
     * branch, leaves intent null, and nothing starts.
     */
    private void onDetail(UserMessageContentBean bean) {
        if (bean == null) {
            return;
        }

        MessageActionBean actionBean = bean.getAction();
        if (actionBean == null) {
            return;
        }

        String actionType = actionBean.getType();
        String content = actionBean.getContent();
        Intent intent = null;

        // Calling equalsIgnoreCase on the literal keeps a null actionType or content from
        // throwing; it simply matches no branch.
        if ("native".equalsIgnoreCase(actionType)) {
            if ("week_report".equalsIgnoreCase(content)) {
                intent = new Intent("com.evrenor.ipen.view.REPORT");
                intent.putExtra("baby_id", actionBean.getBabyId());

            } else if ("quiz_diffcult".equalsIgnoreCase(content)) {

                intent = new Intent("com.evrenor.ipen.view.READEVALUATION");
                intent.putExtra("baby_id", actionBean.getBabyId());
                // The notify_message_page extra tells the target screen which source opened it: 1
                // for quiz_diffcult, 0 for quiz_excellent, and 2 for game_error (below).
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
                intent = new Intent("com.evrenor.ipen.view.MAIN");

            } else if ("similar_books".equalsIgnoreCase(content)) {
                String mac = actionBean.getMac();
                if (TextUtils.isEmpty(mac)) {
                    ToastUtil.showMessage(R.string.device_not_found);
                    // This return leaves only onDetail. The tap handler still marks the message
                    // read and posts the sync event.
                    return;
                }

                intent = new Intent("com.evrenor.ipen.view.TRANSLATERECENTLY");
                intent.putExtra("baby_id", actionBean.getBabyId());
                intent.putExtra("device_mac", mac);

            }
        } else if ("web".equalsIgnoreCase(actionType)) {
            String url = actionBean.getContent();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The prefixes are checked in order, and "http" also matches "https" URLs. The "mijia"
            // and "native" prefixes start nothing.
            if (url.startsWith("http")) {
                intent = new Intent("com.evrenor.ipen.view.WEB");
                intent.putExtra("h5_url", url);

            } else if (url.startsWith("mijia")) {
                // 不处理

            } else if (url.startsWith("native")) {
                // 不处理

            } else if (url.startsWith("YouZan:")) {
                // 处理有赞商城链接
                StringBuffer stringBuffer = new StringBuffer();
                // Worked example: for "YouZan: abc123", indexOf returns 0, adding 7 skips the
                // seven-character marker, and trim gives "abc123", which is appended to the goods
                // URL prefix.
                stringBuffer.append("https://h5.youzan.com/v2/goods/").append(url.substring(url.indexOf("YouZan:") + 7).trim());
                intent = new Intent("com.evrenor.ipen.view.YOUZAN");
                intent.putExtra("h5_url", stringBuffer.toString());
            }
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /** 更新本地数据*/
    private void updateLocalData(final MessageDetailBean bean) {
        if(mRealm == null){
            return;
        }

        if(bean == null){
            return;
        }

        // Finds the stored message by id inside the transaction. If no stored row has that id, the
        // transaction does nothing.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MessageDetailDao detailDao = realm.where(MessageDetailDao.class).equalTo("id",bean.getId()).findFirst();
                if(ObjectUtils.isEmpty(detailDao)){
                    return;
                }

                detailDao.setRead(true);
                realm.copyToRealmOrUpdate(detailDao);
            }
        });
    }

    /**
     * The caller must pass a non-null type, because a switch on a null String throws
     * NullPointerException; onBindViewHolder checks for null before calling. A string with no case
     * returns null.
     */
    private Drawable getIcon(String type) {
        Drawable icon = null;
        switch (type) {
            case "week_report":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_report);
                break;

            case "quiz_diffcult":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_quiz_diffcult);
                break;

            case "quiz_excellent":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_quiz_excellent);
                break;

            case "game_error":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_game_error);
                break;

            case "week_no_study_report":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_week_no_study_report);
                break;

            case "similar_books":
                icon = mContext.getResources().getDrawable(R.mipmap.ic_teacher);
                break;

            default:
                break;
        }
        return icon;
    }

    /**
     * The class is not static, so its constructor can read the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The MATCH_PARENT and WRAP_CONTENT values are overwritten at once: the width becomes
            // the display width in pixels and the height becomes the qb_px_100 dimension.
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headParams.width = UIUtils.getDisplayWidthPixels(mContext);
            headParams.height = (int) (mContext.getResources().getDimension(R.dimen.qb_px_100));
            root.setLayoutParams(headParams);

        }


    }

    /**
     * Receives the id of the long-pressed message, for example so the caller can delete it.
     */
    public interface OnClickListener{
        void onLongClick(long id);
    }
}
