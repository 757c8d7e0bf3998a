/*
 * Lets the user photograph a page and send it as recognition feedback. initData reads optional
 * camera settings from the intent, starts network monitoring and the SDK, and builds the camera
 * preview once camera permission is held, either straight away or after the permission result.
 * Tapping feedback hands this activity to CameraUtils as a preview callback; the frame it receives
 * is turned into a JPEG, uploaded when the network is up, and shown scaled on screen. A handler
 * then restores the idle prompt two seconds later, or finishes the activity shortly after cancel
 * is tapped.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.evrenor.ipen.utils.BitmapUtils;
import com.evrenor.ipen.utils.CameraUtils;
import com.evrenor.ipen.utils.NetworkUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.view.CameraSurfaceView;
import com.miot.service.R;
import com.umeng.analytics.MobclickAgent;
import com.dravaren.basesdk.VTBaseSDKManagerExt;
import com.dravaren.basesdk.api.FeedbackCallback;
import com.dravaren.basesdk.common.DeviceConfig;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * 识别反馈
 */
public class WisdomReadFeedBackActivity extends BaseActivity implements Camera.PreviewCallback,
                                                                        NetworkUtils.INetworkStateCallback {
    /**
     * ToastHandler message codes: this one resets the photo and the prompt, and
     * HANDLER_MESSAGE_AUDIO below finishes the activity.
     */
    public static final int HANDLER_MESSAGE_TOAST = 3;

    private static final int HANDLER_MESSAGE_AUDIO = 1;
    public static final int REQUEST_CAMERA = 2;

    /**
     * Static, so the time of the last successful upload is shared by every instance and survives
     * recreation; ToastHandler compares against it.
     */
    private static long mLastSuccessTime = 0;
    /**
     * A value of -1 in any of the three means the intent did not supply it, and initCamera then
     * falls back to device defaults.
     */
    private int mCameraId;
    private int mCameraWidth;
    private int mCameraHeight;

    private CameraSurfaceView mCameraSurfaceView;

    @BindView(R.id.tv_feedback_prompt)
    TextView mFeedbackPrompt;
    @BindView(R.id.preview_root)
    FrameLayout mPreviewRoot;
    @BindView(R.id.root_photo)
    RelativeLayout mPhotoRoot;
    @BindView(R.id.iv_photo)
    ImageView mPhotoIV;

    private NetworkUtils mNetworkUtils;
    /**
     * Starts false, so every upload attempt is treated as offline until the network monitor
     * reports onAvailable.
     */
    private boolean mIsNetAvailable;
    /**
     * Set only when permission is granted through the request dialog.
     */
    private boolean mIsRequestCamera;
    /**
     * True while an upload is in flight; a new photo taken meanwhile is shown but not sent.
     */
    private boolean mIsHandleUpload;
    private ToastHandler mToastHandler;

    @Override
    protected int getViewId() {
        return R.layout.activity_wisdom_read_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setUp();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts whenever the camera has been set up, whether permission was
        // granted in this session or before; onPause stops it.
        if (mIsRequestCamera || mCameraSurfaceView != null) {
            CameraUtils.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraUtils.stopPreview();
        MobclickAgent.onPageStart("reading_base");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd("reading_base");
        CameraUtils.releaseCamera();
        if (mToastHandler != null) {
            // Removing pending messages keeps a delayed finish or reset from running after
            // destruction; nulling the handler makes the upload callbacks skip scheduling.
            mToastHandler.removeCallbacksAndMessages(null);
            mToastHandler = null;
        }
    }

    private void setUp() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mCameraId = intent.getIntExtra("camera_id", -1);
        mCameraWidth = intent.getIntExtra("camera_width", -1);
        mCameraHeight = intent.getIntExtra("camera_height", -1);
    }

    private void init() {
        mNetworkUtils = new NetworkUtils(this);
        mNetworkUtils.registerNetMonitor(this);
        mToastHandler = new ToastHandler(this);
        VTBaseSDKManagerExt.getInstance().initialize(this);
        // The camera permission alone decides here; the storage permission is only requested
        // alongside it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CAMERA);
        }
    }

    private void initCamera() {

        // The intent values are used only if all three are present. Otherwise it uses the device
        // camera id with the full display width and 80 percent of the display height; for example,
        // a 1080x1920 display gives 1080x1536.
        if (mCameraId != -1 && mCameraWidth != -1 && mCameraHeight != -1) {
            mCameraSurfaceView = new CameraSurfaceView(this, mCameraId, mCameraWidth, mCameraHeight);
        } else {
            int cameraId = DeviceConfig.getCameraId();
            int width = UIUtils.getDisplayWidthPixels(this);
            int height = (int) (UIUtils.getDisplayHeightPixels(this) * 0.8);
            mCameraSurfaceView = new CameraSurfaceView(this, cameraId, width, height);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPreviewRoot.addView(mCameraSurfaceView.getSurfaceFrame(), layoutParams);
        CameraUtils.startPreview();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelEvent() {
        if (mToastHandler != null) {
            // Finishing is delayed by 200 ms through the handler rather than done at once.
            mToastHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_AUDIO, 200);
        }
    }

    @OnClick(R.id.tv_feedback)
    public void onFeedBackEvent() {
        uploadPhoto();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        CameraUtils.takePicture(null);

        YuvImage image = null;
        // The size is the camera's actual preview size, so it matches the frame however the
        // camera was set up.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            // The frame is read as NV21, so the byte array must hold size.width by size.height
            // pixels in that format.
            image = new YuvImage(bytes, ImageFormat.NV21, size.width, size.height, null);
        }
        if (image == null) {
            return;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // 参数 1 区域矩形；2 压缩质量;3 数据流存储
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, outputStream);
        // Each toByteArray call returns its own copy, so the upload and the displayed image get
        // separate arrays.
        userFeedbackUpload(outputStream.toByteArray());
        showPhoto(outputStream.toByteArray());
        // The highlight background is set even when the upload was skipped; the handler's reset
        // makes it transparent again.
        mPhotoRoot.setBackgroundColor(getResources().getColor(R.color.feedback_photo_bg));
    }

    private void showPhoto(byte[] bytes) {
        if (bytes == null) {
            return ;
        }
        Bitmap bitmap = getBitmap(bytes);
        // Scales to 80 percent of screen width and 64 percent of screen height, for example 864 by
        // about 1229 on a 1080x1920 screen, then recycles the unscaled bitmap.
        mPhotoIV.setImageBitmap(BitmapUtils.scaleBitmap(bitmap, ScreenUtil.getScreenWidth(this) * 0.8f,
                (float) (ScreenUtil.getScreenHeight(this) * 0.64)));
        bitmap.recycle();
    }

    private Bitmap getBitmap(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Decodes the JPEG bytes, then passes the bitmap to processPhotoByCameraType with type 0.
        return BitmapUtils.processPhotoByCameraType(BitmapUtils.getBitmapFromBytes(bytes, null), 0);
    }

    @Override
    public void onAvailable() {
        mIsNetAvailable = true;
    }

    @Override
    public void onDisconnect() {
        mIsNetAvailable = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Only the first result is checked, and that is the camera entry because camera is
            // requested first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCamera();
                mIsRequestCamera = true;
            }
        }
    }

    private void userFeedbackUpload(byte[] pictureBytes) {
        // When offline there is no upload, only the failure prompt and a reset scheduled two
        // seconds later.
        if (!mIsNetAvailable) {
            mFeedbackPrompt.setText(getString(R.string.feedback_upload_failed));
            if (mToastHandler != null) {
                mToastHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_TOAST, 2000L);
            }
            return;
        }
        if (mIsHandleUpload) {
            return;
        }
        mIsHandleUpload = true;
        VTBaseSDKManagerExt.getInstance().userFeedback(pictureBytes, new FeedbackCallback() {
            @Override
            public void onFeedbackSuccess() {
                mIsHandleUpload = false;
                // Recording the time makes any reset message that lands in the next 2000 ms return
                // early, so this success stays visible.
                mLastSuccessTime = System.currentTimeMillis();
                mFeedbackPrompt.setText(getString(R.string.feedback_upload_success));
                if (mToastHandler != null) {
                    mToastHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_TOAST, 2000L);
                }
            }

            @Override
            public void onFeedbackFail(int i, String s) {
                mIsHandleUpload = false;
                mFeedbackPrompt.setText(getString(R.string.feedback_upload_failed));
                if (mToastHandler != null) {
                    mToastHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_TOAST, 2000L);
                }
            }
        });
    }

    private void uploadPhoto() {
        CameraUtils.takePicture(this);
    }

    private class ToastHandler extends Handler {
        private WeakReference<Activity> weakReference;

        public ToastHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = weakReference.get();
            // Nothing runs once the activity has been garbage-collected.
            if (activity == null) {
                return ;
            }
            switch (msg.what) {
                case HANDLER_MESSAGE_AUDIO:
                    finish();
                    break;
                case HANDLER_MESSAGE_TOAST:
                    // Trace: a success at time t schedules a reset for t+2000, which passes this
                    // check. A failure reset from an earlier upload that is delivered at t+500
                    // returns early.
                    if (System.currentTimeMillis() - mLastSuccessTime < 2000) {
                        return ;
                    }
                    mPhotoRoot.setBackgroundColor(getResources().getColor(R.color.transparent));
                    // The displayed bitmap is recycled before the view is cleared, unless it is
                    // absent or already recycled.
                    BitmapDrawable drawable = (BitmapDrawable) mPhotoIV.getDrawable();
                    Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    mPhotoIV.setImageBitmap(null);
                    mFeedbackPrompt.setText(getString(R.string.feedback_prompt));
                    break;
                default:
                    break;
            }
        }
    }
}
