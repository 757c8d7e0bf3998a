/*
 * A settings-style row widget: init inflates the widget_select_item layout, keeps references to
 * its label, value, arrow, update-text and firmware-prompt children, adds it as a child, then
 * applies any XML attributes. The public setters change those children afterwards. Each setter
 * except setNextVisible first checks that its child reference exists, because all of them stay
 * null when init returns early on a null context.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.evrenor.ipen.R;

public class CustomSelectView extends RelativeLayout {

    private TextView tvSelectLabel;
    private TextView tvSelectValue;
    private ImageView ivNext;

    private ImageView mFirmwarePrompt;
    private TextView  mHasUpdate;

    public CustomSelectView(Context context) {
        this(context, null);
    }

    public CustomSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(context == null) {
            return;
        }

        // Inflated without a parent and attached by addView below, so every child lookup runs on
        // this still-detached view.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_select_item, null);
        tvSelectLabel = (TextView)view.findViewById(R.id.tv_select_label);
        tvSelectValue = (TextView)view.findViewById(R.id.tv_select_value);

        mFirmwarePrompt = (ImageView)view.findViewById(R.id.firmware_prompt);
        ivNext = (ImageView)view.findViewById(R.id.iv_next);

        mHasUpdate = (TextView)view.findViewById(R.id.tv_has_new_version);

        this.addView(view);

        // Mutating gives this view its own drawable state, so coloring the prompt with
        // color_ff4343 does not recolor other views that share that background. The cast needs the
        // layout to give the prompt a GradientDrawable background.
        mFirmwarePrompt.getBackground().mutate();
        ((GradientDrawable)mFirmwarePrompt.getBackground()).setColor(context.getResources().getColor(R.color.color_ff4343));

        // Without XML attributes the children keep whatever the layout file sets.
        if(attrs == null) {
            return;
        }

        // Attributes are read by raw index into the CustomSelectView styleable, so each index must
        // match that styleable's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectView);

        // label
        String label = typedArray.getString(4);
        tvSelectLabel.setText(label);

        // value
        String value = typedArray.getString(0);
        tvSelectValue.setText(value);

        // icon
        Drawable drawable = typedArray.getDrawable(1);
        tvSelectLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // is next
        boolean nextVisible = typedArray.getBoolean(3, true);
        // The arrow defaults to visible and hides as INVISIBLE, so it keeps its space. The update
        // text below defaults to GONE and takes no space.
        ivNext.setVisibility(nextVisible ? View.VISIBLE : View.INVISIBLE);

        // has version upgrade
        boolean hasUpgrade = typedArray.getBoolean(2, false);
        mHasUpdate.setVisibility(hasUpgrade ? View.VISIBLE : View.GONE);

        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        typedArray.recycle();

    }

    public void setLabel(String text) {
        if(tvSelectLabel != null) {
            tvSelectLabel.setText(text);
        }
    }

    public void setLabel(@StringRes int textId) {
        if(tvSelectLabel != null) {
            tvSelectLabel.setText(textId);
        }
    }

    public void setValue(String text) {
        if(tvSelectValue != null) {
            tvSelectValue.setText(text);
        }
    }

    public void setValue(@StringRes int textId) {
        if(tvSelectValue != null) {
            tvSelectValue.setText(textId);
        }
    }

    /**
     * Returns an empty string instead of null when the value text was never inflated.
     */
    public String getValue() {
        if(tvSelectValue != null) {
           return tvSelectValue.getText().toString();
        }
        return "";
    }


    public void setValueDrawableLeft(@DrawableRes int resId) {
        // A resId of 0 or less is ignored, so this cannot clear an existing left drawable. A
        // positive id is drawn at its intrinsic size.
        if (resId > 0 && tvSelectValue != null) {
            tvSelectValue.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }


    public void setNextVisible(boolean visible) {
        ivNext.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setUpgradeVisible(boolean visible) {
        if(mFirmwarePrompt == null) {
            return;
        }

        // This toggles the firmware prompt, which is separate from the update text that
        // setHasUpdate controls.
        mFirmwarePrompt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHasUpdate(boolean visible) {
        if(mHasUpdate == null) {
            return;
        }
        mHasUpdate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
