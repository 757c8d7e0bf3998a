/*
 * Shows a promotional popup with a title, an image loaded through Glide, and either a configured
 * action button or a skip countdown that closes the popup by itself. The constructor inflates the
 * layout and sizes the window. setData then fills the views from a SocialWelfareBean and picks one
 * of the two modes by whether it holds a button bean. Taps on the dialog's own controls go through
 * onClick, which notifies the OnClickListener where relevant and then dismisses. In countdown
 * mode, DialogHandler runs doCountDown once every TIMER milliseconds until mCount reaches zero,
 * and dismiss clears any pending ticks.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.LessonButtonBean;
import com.evrenor.ipen.model.bean.SocialWelfareBean;
import com.evrenor.ipen.model.bean.SocialWelfareContentBean;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class CourseWelfareDialog extends Dialog implements View.OnClickListener {

    /**
     * Delay in milliseconds between countdown ticks.
     */
    private static final int TIMER = 1000;

    private RelativeLayout mRoot;
    private TextView mTitle;
    private ImageView mClose;
    private ImageView mContent;
    private Button mPositiveBtn;
    private ImageView mPositiveImageView;
    private TextView mSkip;
    private ImageView mCloseBottom;

    private DialogHandler mHandler;


    /**
     * Seconds left on the skip label. doCountDown decrements it and DialogHandler reads it to
     * decide whether to tick again. setData overwrites the initial 5 with the content duration
     * whenever it enters countdown mode.
     */
    private int mCount = 5;

    private OnClickListener mListener;
    private Context mContext;

    public CourseWelfareDialog(Context context, OnClickListener listener) {
        super(context, R.style.DialogTheme);

        this.mContext = context;
        this.mListener = listener;

        init(context);
        setWindow();
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_course_welfare, null);
        mRoot = view.findViewById(R.id.root);
        mTitle = view.findViewById(R.id.title);
        mClose = view.findViewById(R.id.close);
        mContent = view.findViewById(R.id.content);
        mPositiveBtn = view.findViewById(R.id.positive);
        mPositiveImageView = view.findViewById(R.id.positive_img);
        mSkip = view.findViewById(R.id.skip);
        mCloseBottom = view.findViewById(R.id.close_bottom);

        // All six controls share this dialog as their listener, so onClick can route by view id.
        mClose.setOnClickListener(this);
        mContent.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        mPositiveImageView.setOnClickListener(this);
        mSkip.setOnClickListener(this);
        mCloseBottom.setOnClickListener(this);

        setContentView(view);

        // The no-argument Handler binds to the Looper of the thread that builds the dialog, so
        // ticks run on that thread and the dialog must be built on a Looper thread such as the
        // main thread.
        mHandler = new DialogHandler();
    }

    public void setWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width minus dip16; for example, a 1080 px screen with dip16 at 48 px
        // gives 1032 px. lp.y then offsets the centered window vertically by dip8.
        lp.width = DisplayUtils.getScreenSize(mContext)[0] - mContext.getResources()
                .getDimensionPixelSize(R.dimen.dip16);
        lp.y = mContext.getResources().getDimensionPixelSize(R.dimen.dip8);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // Close, skip and close_bottom have no case here, so tapping them only dismisses. The
        // content case is reached only until setData replaces the image's click listener.
        switch (v.getId()) {
            case R.id.content: {
                if (mListener != null) {
                    mListener.onDetail();
                }
                break;
            }
            case R.id.positive:
            case R.id.positive_img: {
                if (mListener != null) {
                    mListener.onPositive();
                }
                break;
            }
            default:
                break;
        }

        // Runs after the listener callback for every id, so callbacks fire while the dialog is
        // still showing.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Removing every pending message after super.dismiss stops the countdown, so no later tick
        // rewrites the skip label or dismisses again.
        super.dismiss();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Null data or null content leaves the dialog unchanged. A null button selects countdown mode;
     * otherwise the button bean drives the positive control.
     */
    public void setData(final SocialWelfareBean data) {
        if (data == null) {
            return;
        }

        final SocialWelfareContentBean content = data.getContent();
        if (content == null) {
            return;
        }

        setTitle(content.getTitle());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.item_plan_image);

        // Center-crops the image first, then rounds its corners through GlideRoundTransform with
        // the value 5.
        options.transform(new CenterCrop(), new GlideRoundTransform(mContext, 5));

        Glide.with(mContext).load(content.getImage()).apply(options).into(mContent);

        LessonButtonBean button = data.getButton();

        // The title and top close icon show only in button mode, and the skip label only in
        // countdown mode.
        setTitleVisible(button == null ? View.GONE : View.VISIBLE);
        setCloseVisible(button == null ? View.GONE : View.VISIBLE);
        setSkipVisible(button == null ? View.VISIBLE : View.GONE);

        if (button == null) {
            setPositiveVisible(View.GONE);
            setPositiveImageVisible(View.GONE);
            setCloseBottomVisible(View.VISIBLE);

            // The countdown starts at once from the content duration. With 3, the label shows 3, 2
            // and 1 one second apart, and the dialog dismisses right after showing 1. A duration
            // of 0 or less shows one value and dismisses immediately.
            mCount = content.getDuration();
            mHandler.sendEmptyMessage(0);
        } else {
            // A non-empty background image URL takes priority over the text button. Otherwise the
            // title, title color and background color are applied, and Color.parseColor throws
            // IllegalArgumentException if either color string cannot be parsed.
            String backgound = button.getBackgroundImage();
            if (!TextUtils.isEmpty(backgound)) {
                setPositiveVisible(View.GONE);
                setPositiveImageVisible(View.VISIBLE);

                RequestOptions positiveOptions = new RequestOptions();
                positiveOptions.placeholder(R.drawable.item_plan_image);
                positiveOptions.transform(new CenterCrop());

                Glide.with(mContext).load(backgound).apply(positiveOptions).into(mPositiveImageView);
            } else {
                setPositiveVisible(View.VISIBLE);
                setPositiveImageVisible(View.GONE);

                setPositiveText(button.getTitle());
                setPositiveTextColor(button.getTitleColor());
                setPositiveColor(Color.parseColor(button.getBackgroundColor()));
            }

            setCloseBottomVisible(View.GONE);
        }

        // Replaces the dialog-wide listener set in init. From here, tapping the image logs the
        // popup_windows analytics event and routes the content's action through RouterManager,
        // without calling onDetail or dismissing.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "popup_windows");
                RouterManager.jump(mContext, 2, content.getAction());
            }
        });
    }

    public void setTitleVisible(int visible) {
        if (mTitle != null) {
            mTitle.setVisibility(visible);
        }
    }

    public void setCloseVisible(int visible) {
        if (mClose != null) {
            mClose.setVisibility(visible);
        }
    }

    public void setPositiveVisible(int visible) {
        if (mPositiveBtn != null) {
            mPositiveBtn.setVisibility(visible);
        }
    }

    public void setPositiveImageVisible(int visible) {
        if (mPositiveImageView != null) {
            mPositiveImageView.setVisibility(visible);
        }
    }

    public void setSkipVisible(int visible) {
        if (mSkip != null) {
            mSkip.setVisibility(visible);
        }
    }

    public void setCloseBottomVisible(int visible) {
        if (mCloseBottom != null) {
            mCloseBottom.setVisibility(visible);
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Throws IllegalArgumentException for a string that Color.parseColor cannot parse.
     */
    public void setTitleColor(String color) {
        if (mTitle != null) {
            mTitle.setTextColor(Color.parseColor(color));
        }
    }

    public void setPositiveText(String text) {
        if (mPositiveBtn != null) {
            mPositiveBtn.setText(text);
        }
    }

    public void setPositiveTextColor(String color) {
        if (mPositiveBtn != null) {
            mPositiveBtn.setTextColor(Color.parseColor(color));
        }
    }

    public void setPositiveColor(int color) {
        if (mPositiveBtn != null) {
            // mutate gives this button its own drawable state, so recoloring does not change other
            // views sharing the same background resource. The cast requires the background to be a
            // GradientDrawable.
            mPositiveBtn.getBackground().mutate();
            ((GradientDrawable) mPositiveBtn.getBackground()).setColor(color);
        }
    }

    private void doCountDown() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Formats label_skip_count with the current count, then colors the single character at
        // index 2. The formatted text must therefore be at least three characters long, or setSpan
        // throws.
        builder.append(String.format(mContext.getResources().getString(R.string.label_skip_count),
                mCount));
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_d4c8e8)),
                2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSkip.setText(builder);
        // Decrementing after display means the label shows the count before the tick, while
        // DialogHandler sees the reduced count when deciding whether to reschedule.
        --mCount;
    }


    // Ticks the skip countdown once per second and dismisses the dialog when it runs out.
    private class DialogHandler extends Handler {

        private WeakReference<CourseWelfareDialog> reference;

        public DialogHandler() {
            reference = new WeakReference<CourseWelfareDialog>(CourseWelfareDialog.this);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null only once the dialog has been garbage-collected, in which case the -1 case
            // skips dismiss.
            CourseWelfareDialog dialog = reference.get();

            switch (msg.what) {
                // -1 is the stop message: it dismisses and returns before the rescheduling below.
                case -1: {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                case 0: {
                    doCountDown();
                    break;
                }
                default:
                    break;
            }

            // If the count is still positive, the next tick is scheduled TIMER ms later. Otherwise
            // -1 is posted with no delay, so the last value shows only briefly before the dialog
            // closes.
            if (mCount > 0) {
                mHandler.sendEmptyMessageDelayed(0, TIMER);
            } else {
                mHandler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * Callbacks from onClick: onPositive for either positive control, and onDetail for the content
     * image until setData replaces its listener.
     */
    public interface OnClickListener {
        void onPositive();

        void onDetail();
    }
}
