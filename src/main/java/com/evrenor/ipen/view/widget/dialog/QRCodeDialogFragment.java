/*
 * A dialog fragment with two layouts, chosen by the tag passed to show: the tag
 * BookSearchDialogFragment selects the book-search layout, and any other tag selects the
 * read-record layout, which draws a QR code of the content string and has its own close icon.
 * isShowed is set when the dialog is built and cleared in onPause. While it is set, further show
 * calls do nothing, and while it is clear, dismiss does nothing. The QR bitmap is cached per
 * content, sized once the image view has been measured, and recycled when the view is destroyed.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.audiotips.ClickAudioListener;
import com.evrenor.ipen.utils.BitmapUtils;

public class QRCodeDialogFragment extends DialogFragment {

    private Bitmap mReadRecordQRCodeBitmap;
    private String content;
    private String mContent;
    private ImageView ivQrCode;
    private boolean isShowed;
    private static final int MODE_READ_RECORD = 0;
    private static final int MODE_BOOK_SEARCH = 1;
    private int mode = MODE_READ_RECORD;
    private static final double DEFAULT_SCALE = 0.8;
    private double scale = DEFAULT_SCALE;
    private ImageView ivDialogBg;
    @Override
    public void show(FragmentManager manager, String tag) {
        // The mode is only ever switched to book search and never back, so reusing one instance
        // with another tag keeps the book-search layout.
        if (tag.equals("BookSearchDialogFragment")) mode = MODE_BOOK_SEARCH;
        if (isShowed) return;
        super.show(manager, tag);
    }

    /**
     * show only commits a transaction; the content field is read later by the runnable posted in
     * onCreateDialog, so setting it after the call still takes effect there.
     */
    public void show(FragmentManager manager, String tag, String content) {
        show(manager, tag);
        this.content = content;
    }

    @Override
    public void dismiss() {
        if (isShowed) super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window transparent so that only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view;
        if (mode == MODE_BOOK_SEARCH) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.search_book_qr_layout, null);
            // This layout gets no QR bitmap and no close listener.
            scale = 0.6;
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.qrcode_layout, null);
            initChildView(view);
            // Posting waits until the image view has been laid out, so its measured size is known
            // when the bitmap is made.
            ivQrCode.post(new Runnable() {
                @Override
                public void run() {
                    initReadRecordQRCode(content);
                    ivQrCode.setImageBitmap(mReadRecordQRCodeBitmap);
                }
            });
            ImageView ivDismiss = (ImageView) view.findViewById(R.id.qr_dismiss);
            ivDismiss.setOnClickListener(new ClickAudioListener() {
                @Override
                public void click(View view) {
                    QRCodeDialogFragment.this.dismiss();
                }
            });
        }
        builder.setView(view);
        // Set here rather than in show, because this runs only once the fragment actually creates
        // its dialog.
        isShowed = true;
        return builder.create();
    }

    private void initChildView(View view){
        ivQrCode = (ImageView) view.findViewById(R.id.qr_logo);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Uses the shorter screen side, so the width is the same in both orientations; for
            // example 1080 x 2340 gives 1080 * 0.8 = 864 px.
            int width = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int)(width * 0.8f);
            params.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the host pauses and resets the flag, so the next show call is
        // accepted again.
        dismiss();
        isShowed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling frees the pixels, and nulling forces initReadRecordQRCode to build a new
        // bitmap for the next view.
        if (mReadRecordQRCodeBitmap != null) {
            mReadRecordQRCodeBitmap.recycle();
            mReadRecordQRCodeBitmap = null;
        }
    }

    /**
     * 创建阅读记录分享二维码
     */
    private void initReadRecordQRCode(String content) {
        // A null content is encoded as a placeholder text instead of failing.
        if (content == null) content = "invalid url";
        if (mContent == null) mContent = content;
        // A bitmap is built only when none exists or the content differs from the last one
        // encoded; its side is the smaller measured dimension of the image view, and the two
        // colour arguments fix the code's colours.
        if (mReadRecordQRCodeBitmap == null || !mContent.equals(content)) {
            int size = Math.min(ivQrCode.getMeasuredWidth(), ivQrCode.getMeasuredHeight());
            mReadRecordQRCodeBitmap = BitmapUtils.qrCodeBitmap(content, size, size, 0xffff0000, 0xff0084e8);
        }
        mContent = content;
    }
}
