/*
 * Shows a selectable list with a title and an optional message, anchored at the bottom of the
 * screen and backed by CustomPromptAdapter. Choosing a row dismisses the dialog and passes the
 * caller-set tag, the row index and the row text to an OnItemSelectListener, except for the
 * add-baby label. The setData overloads fill the adapter from a list, an array or string resource
 * ids. setBabiesInfo and setSelectedIndex pass extra state straight to the adapter.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.CustomPromptAdapter;
import com.evrenor.ipen.view.inter.OnItemSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomPromptDialog extends Dialog {

    private LinearLayout mRoot;

    private TextView title;
    private TextView message;
    private ListView content;

    /**
     * Caller-chosen id echoed back in onItemClick, so one listener can tell several dialogs apart.
     * It stays -1 until setTag is called.
     */
    private int tag = -1;

    private CustomPromptAdapter adapter;
    private Context mContext;

    /**
     * This initializer runs before the constructor body, but it reads mContext and
     * selectedListener only when a row is chosen, by which time the constructor has set both.
     */
    private CustomPromptAdapter.OnPromptSelectListener promptSelectListener = new CustomPromptAdapter.OnPromptSelectListener() {

        @Override
        public void onSelect(int index, CharSequence item) {
            dismiss();

            // String.equals matches only a String with exactly this text, so the add-baby row
            // closes the dialog without notifying the listener.
            if (mContext.getString(R.string.label_add_baby).equals(item)) {
                return;
            }

            if (selectedListener != null) {
                selectedListener.onItemClick(tag, index, item);
            }
        }

    };

    private OnItemSelectListener selectedListener;

    public CustomPromptDialog(Context context, OnItemSelectListener listener) {
        super(context, R.style.DialogTheme);

        this.mContext = context;

        this.selectedListener = listener;

        init(context);
    }

    private void init(Context context) {
        // The adapter holds promptSelectListener, which is how row taps reach this dialog.
        adapter = new CustomPromptAdapter(context, promptSelectListener);
        adapter.setShowDivide(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_prompt, null);
        mRoot = view.findViewById(R.id.root);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        content = view.findViewById(R.id.content);

        // mutate keeps the white fill local to this root. The cast requires its background to be a
        // GradientDrawable.
        mRoot.getBackground().mutate();
        ((GradientDrawable) mRoot.getBackground()).setColor(Color.WHITE);

        content.setAdapter(adapter);

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.getScreenSize(context)[0] - context.getResources()
                .getDimensionPixelSize(R.dimen.dip16);
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setData(List<CharSequence> values) {
        adapter.setItems(values);
    }

    public void setBabiesInfo (List<BabyInfoBean> babies) {
        if (adapter != null) {
            adapter.setBabiesInfo(babies);
        }
    }

    public void setData(CharSequence[] values) {
        adapter.setItems(Arrays.asList(values));
    }

    /**
     * Ids of zero or less are dropped, so reported indexes follow the filtered list: {a, 0, b}
     * makes b index 1. Null or empty input leaves the current items in place.
     */
    public void setData(int[] resArray) {
        if (ObjectUtils.isEmpty(resArray)) {
            return;
        }

        List<CharSequence> items = new ArrayList<CharSequence>(resArray.length);

        for (int i = 0; i < resArray.length; i++) {
            if (resArray[i] > 0) {
                items.add(getContext().getResources().getString(resArray[i]));
            }
        }

        adapter.setItems(items);
    }

    public void setSelectedIndex(int index) {
        if (adapter != null) {
            adapter.setSelectedIndex(index);
        }
    }

    public void setTitleText(int string) {
        if (title != null) {
            title.setText(string);
        }
    }

    public void setTitleText(String string) {
        if (title != null) {
            title.setText(string);
        }
    }

    /**
     * Setting text also makes the message visible, and no method here hides it again.
     */
    public void setMessage(int string) {
        if (message != null) {
            message.setText(string);
            message.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String string) {
        if (message != null) {
            message.setText(string);
            message.setVisibility(View.VISIBLE);
        }
    }
}
