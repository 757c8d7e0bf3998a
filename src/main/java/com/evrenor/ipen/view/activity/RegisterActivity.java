/*
 * Lets the user pick a round avatar on the registration screen and shows the terms text with two
 * tappable links. Tapping the head setting opens a two-item dialog. Item 0 takes a photo with the
 * camera, but only once storage and camera permissions are granted; any other item picks an image
 * from the gallery. Either image goes to the system crop screen, which writes a square image to a
 * file, and Glide then loads that file into the head icon as a circle. mCameraUri and
 * mCropFileName carry state from each launch to onActivityResult.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rl_head_icon) ImageView mHeadIcon;
    @BindView(R.id.tv_phone_number) TextView mPhoneNumber;
    @BindView(R.id.ll_input_name) LinearLayout mInputNameLL;
    @BindView(R.id.cb_user_agreement) CheckBox mCheckBox;
    @BindView(R.id.tv_user_agreement) TextView mUserAgreement;

    private ImageView mPhoneIcon;
    private EditText mInputName;
    private TextView mPhoneSendAuth;

    public static final int PHOTO_ALBUM = 1000;
    public static final int PHOTO_CAMERA = 1001;
    public static final int PHOTO_CROP = 1002;

    private CustomCommandDialog mHeadSettingDialog;
    private Uri mCameraUri;
    private String mCropFileName;

    /**
     * Index 0 is the first dialog entry (take photo, by the order passed to setData in
     * onHeadSetting). Request code 4 must match the check in onRequestPermissionsResult, which
     * starts the camera once both permissions are granted.
     */
    private CustomCommandDialog.OnCommandListener mCommandListener = new CustomCommandDialog.OnCommandListener() {

        @Override
        public void onCommand(int index) {
            if (index == 0) {
                String[] permissions = new String[] { permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA };
                if (!hasPermission(permissions)) {
                    requestPermission(permissions, 4);
                } else {
                    photographFromCamera();
                }
            } else {
                photographFromAlbum();
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        // The name row reuses an input layout: it gets a nickname icon, a 20-character cap and a
        // hint, and its send-code view is hidden.
        if (null != mInputNameLL) {
            mPhoneIcon = (ImageView) mInputNameLL.findViewById(R.id.iv_phone_icon);
            mInputName = (EditText) mInputNameLL.findViewById(R.id.et_input_phone_number);
            mPhoneSendAuth = (TextView) mInputNameLL.findViewById(R.id.tv_phone_send_auth);
            mPhoneIcon.setImageDrawable(getResources().getDrawable(R.mipmap.set_nickname));
            mInputName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
            mInputName.setHint(R.string.register_activity_input_hint);
            mPhoneSendAuth.setVisibility(View.GONE);
        }
        // Character ranges of the agreement and privacy links within the text
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.register_activity_agree));
        // These offsets are fixed, so the string resource must keep both links at exactly these
        // positions. If the text is shorter than 23 characters, setSpan throws
        // IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(mAgreementSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(mPolicySpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_blue)), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_blue)), 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreement.setText(spannableStringBuilder);
    }

    /**
     * Field initializers run when the activity is constructed, so this span exists before initView
     * uses it, even though it is declared further down.
     */
    private ClickableSpan mAgreementSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            // An implicit action resolved by whatever activity declares it, with the page address
            // passed under the "h5_url" extra.
            Intent intent = new Intent("com.evrenor.ipen.view.WEB");
            intent.putExtra("h5_url", "http://m.provider.example/ipen_service_tips.html");
            startActivity(intent);
        }
    };

    private ClickableSpan mPolicySpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent("com.evrenor.ipen.view.WEB");
            intent.putExtra("h5_url", "http://media.provider.example/privacy/ipen_privacy.html");
            startActivity(intent);
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the current avatar stays as it is.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PHOTO_ALBUM:
                if (null == data) return;
                performCrop(data.getData());
                break;
            case PHOTO_CAMERA:
                // When EXTRA_OUTPUT is given, a camera app may return no data, so this falls back
                // to the MediaStore Uri created in photographFromCamera.
                Uri uriCamera = (null == data || null == data.getData()) ? mCameraUri : data.getData();
                if (null == uriCamera)
                    break;
                performCrop(uriCamera);
                break;
            case PHOTO_CROP:
                // The crop screen can return OK without writing the file, so the file is checked
                // before loading.
                if (!FileUtils.isFileExist(mCropFileName)) {
                    break;
                }
                // CenterCrop runs before the circle transform, so a non-square image is trimmed
                // first and then masked.
                Glide.with(this)
                        .load(mCropFileName)
                        .placeholder(R.mipmap.set_default_image)
                        .transform(new CenterCrop(), new GlideCircleTransform(this))
                        .into(mHeadIcon);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            // The length check guards against a short or empty result array. The entries follow
            // the request order: storage, then camera.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                photographFromCamera();
            } else {
                ToastUtil.showMessage(R.string.permission_denied);
            }
        }
    }

    private void photographFromCamera() {
        String dataStr = new SimpleDateFormat(TimeUtils.FORMAT_YYYYMMDDHHMMSS).format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, dataStr);
        // Inserting creates an empty MediaStore entry for the camera to write into. If insert
        // returns null and the camera returns no data, onActivityResult skips the crop.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(camera, PHOTO_CAMERA);
    }

    private void photographFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    private void performCrop(Uri uriData) {
        try {
            // A crop activity is not present on every device. If none exists,
            // ActivityNotFoundException is caught and logged, and the avatar stays unchanged.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uriData, "image/*");
            cropIntent.putExtra("crop", "true");
            // With return-data false, the cropped image is written to the "output" file instead of
            // being returned as a bitmap in the Intent.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            int[] screenSize = DisplayUtils.getScreenSize(this);
            // Both sides use the first value from getScreenSize, which with a 1:1 aspect gives a
            // square; for example, 1080 gives 1080×1080.
            cropIntent.putExtra("outputX", screenSize[0]);
            cropIntent.putExtra("outputY", screenSize[0]);

            // A fresh path is kept in a field so the PHOTO_CROP result knows which file to check
            // and load. makeDirs creates its directories before the crop screen writes there.
            mCropFileName = PathUtils.getImageFileName(this);
            FileUtils.makeDirs(mCropFileName);
            cropIntent.putExtra("output", Uri.fromFile(new File(mCropFileName)));
            startActivityForResult(cropIntent, PHOTO_CROP);
        } catch (ActivityNotFoundException e) {
            String errorMessage = "Enter to performCrop. " + e;
            LogUtils.e(errorMessage);
        }
    }

    @OnClick(R.id.rl_head_setting)
    public void onHeadSetting() {
        // The dialog is built once and reused. The isShowing check stops repeated taps from
        // showing it twice.
        if (null == mHeadSettingDialog) {
            mHeadSettingDialog = new CustomCommandDialog(this, mCommandListener);
            mHeadSettingDialog.setData(new int[] { R.string.cropper_take_photo, R.string.cropper_choose_from_album });
        }
        if (!mHeadSettingDialog.isShowing()) {
            mHeadSettingDialog.show();
        }
    }

    @OnClick(R.id.tv_register)
    public void onRegister() {

    }
}
