/*
 * Presents a list of command labels anchored at the bottom of the screen, with a cancel control,
 * and reports the tapped row's position to an OnCommandListener. init builds the view, adapter and
 * window, and setData then appends labels resolved from string resource ids.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomCommandDialog extends Dialog {

    private LinearLayout mRoot;

    private OnCommandListener listener;
    private ArrayAdapter<String> adapter;

    public CustomCommandDialog(Context context, OnCommandListener listener) {
        super(context, R.style.DialogTheme);

        this.listener = listener;

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_command, null);
        mRoot = view.findViewById(R.id.root);

        // Starts empty; rows use the dialog_custom_command_item layout and are filled only by
        // setData.
        adapter = new ArrayAdapter<String>(context, R.layout.dialog_custom_command_item);

        // mutate keeps the white fill from changing other views that share this background
        // drawable. The cast requires a GradientDrawable.
        mRoot.getBackground().mutate();
        ((GradientDrawable) mRoot.getBackground()).setColor(Color.WHITE);

        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, so the listener runs after the dialog has begun
                // closing.
                dismiss();

                if (listener != null) {
                    listener.onCommand(position);
                }
            }
        });

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so a registered cancel listener fires too, just
                // as with back press or an outside tap.
                cancel();
            }
        });

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width minus dip16. With bottom gravity, lp.y lifts the window dip8
        // above the bottom edge, over a translucent dark window background.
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

    /**
     * Ids of zero or less are skipped, so positions follow the filtered list: for {a, 0, b},
     * tapping b reports 1. addAll appends, so a second call adds rows after the first set. Null or
     * empty input changes nothing.
     */
    public void setData(int[] resArray) {
        if (ObjectUtils.isEmpty(resArray)) {
            return;
        }

        List<String> items = new ArrayList<>(resArray.length);

        for (int i = 0; i < resArray.length; i++) {
            if (resArray[i] > 0) {
                items.add(getContext().getResources().getString(resArray[i]));
            }
        }

        adapter.addAll(items);
    }

    public interface OnCommandListener {
        public void onCommand(int position);
    }
}
