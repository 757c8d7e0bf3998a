/*
 * Lets a logged-in user write feedback text, attach pictures from the camera or the album, and
 * send both. Each chosen picture goes through an external crop activity, and the cropped file is
 * added to the picture adapter. Pressing the right toolbar text uploads the adapter's pictures one
 * at a time, with each upload success starting the next. When the last upload succeeds, or when
 * there are no pictures, it sends a FeedBackRequest carrying the collected links joined by commas.
 * mCameraUri and mCropFileName hold state between starting an activity and handling its result.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.manager.upload.UploadInfo;
import com.evrenor.ipen.model.manager.upload.UploadManager;
import com.evrenor.ipen.model.network.request.FeedBackRequest;
import com.evrenor.ipen.model.network.task.FeedBackTask;
import com.evrenor.ipen.utils.PackageUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.FeedbackPictureAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.rootLL)
    LinearLayout mRootLL;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvPictures)
    GridView gvPictures;

    private CustomCommandDialog mCommandDialog;
    private FeedbackPictureAdapter mPictureAdapter;

    private LoginManager mLoginManager;
    private UploadManager mUploadManager;
    /**
     * Collects download links in upload order. It is cleared each time a send starts, so links from
     * earlier send attempts do not stay in the list.
     */
    private final List<String> mDownloadLinks = new ArrayList<>(3);

    private FeedBackTask mFeedBackTask;

    /**
     * Request codes for onActivityResult: album and camera results both go on to performCrop, and
     * only the crop result adds a picture.
     */
    public static final int PHOTO_ALBUM = 1000;
    public static final int PHOTO_CAMERA = 1001;
    public static final int PHOTO_CROP = 1002;
    /**
     * MediaStore entry created before the camera starts; it is used when the camera result carries
     * no data URI.
     */
    private Uri mCameraUri;
    /**
     * Path that performCrop gives the cropper as output; the PHOTO_CROP result checks that this
     * file exists before adding it.
     */
    private String mCropFileName;

    private FeedbackPictureAdapter.OnItemClickListener mItemClickListener = new FeedbackPictureAdapter.OnItemClickListener() {
        @Override
        public void onAddItem() {
            // The dialog is built once and reused; a tap while it is already showing returns
            // early, so no second show call is made. Position 0 is the camera and 1 the album,
            // matching mCommandListener.
            if (mCommandDialog == null) {
                mCommandDialog = new CustomCommandDialog(FeedBackActivity.this, mCommandListener);
                mCommandDialog.setData(new int[]{R.string.cmd_picture_camera, R.string.cmd_picture_album});
            } else {
                if (mCommandDialog.isShowing()) {
                    return;
                }
            }
            mCommandDialog.show();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setToolbarFlag(9);
        setTitleText(R.string.activity_feedback_title);
        setRightText(R.string.activity_release);
        // An empty string disables and dims the send text until the user types content.
        setRightTextStatus("");

        mPictureAdapter = new FeedbackPictureAdapter(this, mItemClickListener);
        gvPictures.setAdapter(mPictureAdapter);
    }

    @Override
    protected void initData() {
        mUploadManager = new UploadManager(this, mUploadListener);
        mLoginManager = new LoginManager(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response can still arrive after finish() has been called, so it is ignored then.
        if (isFinishing()) {
            return;
        }
        // Only the response to the current feedback task counts as success.
        if (isTaskMath(mFeedBackTask, response)) {
            ToastUtil.showMessage(R.string.feedback_success);
            finish();
        }
    }

    @Override
    public void onTaskError(String errorCode, int errType, String errMsg) {

    }

    private void setRightTextStatus(String content) {
        // Only the typed text decides the button state; attached pictures alone do not enable
        // sending.
        if (TextUtils.isEmpty(content)) {
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5f);
        } else {
            mRightText.setEnabled(true);
            mRightText.setAlpha(1.0f);
        }
    }

    @OnTextChanged(R.id.etContent)
    public void onTextChanged(CharSequence sequence) {
        setRightTextStatus(sequence.toString());
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission() {
        // Both are required because the camera writes its photo into a newly inserted external
        // MediaStore entry.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private static final int REQUEST_CAMERA = 290;

    /**
     * 申请拍照所需要的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Result order follows the request array, camera first and storage second; the length
            // check covers an empty result from a cancelled request. On a grant the camera opens
            // without another tap.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showMessage(R.string.msg_permission_allowed);
                photographFromCamera();
            } else {
                ToastUtil.showMessage(R.string.msg_permission_refused);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop leaves all state as it was.
        if (resultCode != RESULT_OK) return;
        Uri uri = null;
        switch (requestCode) {
            case PHOTO_ALBUM:
                if (data == null) {
                    return;
                }
                uri = data.getData();
                performCrop(uri);
                break;
            case PHOTO_CAMERA:
                // Some camera apps return no data when EXTRA_OUTPUT is set, so the URI inserted
                // before launch is used instead.
                if (data == null || data.getData() == null) {
                    uri = mCameraUri;
                } else {
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                performCrop(uri);
                break;
            case PHOTO_CROP:
                // If the crop was abandoned or wrote nothing, no picture is added.
                if (!FileUtils.isFileExist(mCropFileName)) {
                    return;
                }
                mPictureAdapter.addItem(mCropFileName);
                mPictureAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void clickRightText(View view) {
        if (mLoginManager.isLogined()) {
            // Links from an earlier attempt, including one that failed partway, are dropped before
            // sending starts again.
            mDownloadLinks.clear();
            if (mPictureAdapter.getItems().size() > 0) {
                // Only the first picture is uploaded here; the rest are started from
                // mUploadListener.onSuccess.
                mUploadManager.upload(mPictureAdapter.getItem(0), 3);
            } else {
                feedback();
            }
            return;
        }
        ToastUtil.showMessage(R.string.msg_login_failure);
    }

    @SuppressLint("SimpleDateFormat")
    private void photographFromCamera() {
        // Time-stamped name used as the MediaStore title for the new photo.
        String fileName = new SimpleDateFormat(TimeUtils.FORMAT_YYYYMMDDHHMMSS).format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // Inserting the entry first gives the camera a content URI to write into.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    private CustomCommandDialog.OnCommandListener mCommandListener = new CustomCommandDialog.OnCommandListener() {
        @Override
        public void onCommand(int position) {
            if (0 == position) {
                // When permission is missing, the request result handler opens the camera after
                // the grant.
                if (!hasPermission()) {
                    requestPermission();
                    return;
                }
                photographFromCamera();
            } else {
                photographFromAlbum();
            }
        }
    };

    /**
     * pick a photo from the album
     */
    private void photographFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    private void performCrop(Uri uri) {
        try {
            // Relies on some installed app handling this crop action; if none does, the catch
            // shows a toast and nothing is added.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪切的输出图像的宽高(单位px)
            int size = DisplayUtils.getScreenSize(this)[0];
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            // A fresh path for every crop; makeDirs prepares its directories so the cropper can
            // write the file.
            mCropFileName = PathUtils.getImageFileName(this);
            FileUtils.makeDirs(mCropFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropFileName)));
            startActivityForResult(intent, PHOTO_CROP);
        } catch (ActivityNotFoundException anf) {
            ToastUtil.showMessage(R.string.tip_positive);
        }
    }

    private UploadManager.OnUploadListener mUploadListener = new UploadManager.OnUploadListener() {
        @Override
        public void onSuccess(UploadInfo uploadInfo) {
            // Links are appended in the same order as the uploads finish in this chain.
            mDownloadLinks.add(uploadInfo.getDownloadLink());
            // next returns the file after the one just uploaded, or an empty value after the last
            // one, which leads to feedback().
            String fileName = mPictureAdapter.next(uploadInfo.getUploadFileName());
            if (!TextUtils.isEmpty(fileName)) {
                mUploadManager.upload(fileName, 3);
                return;
            }
            feedback();
        }

        @Override
        public void onFail() {
            // The chain stops here and no feedback is sent; pressing send again clears the links
            // and restarts from the first picture.
            ToastUtil.showMessage("抱歉，上传图片失败，请重试");
        }
    };

    private void feedback() {
        StringBuilder fileURLs = new StringBuilder();
        // Empty links are skipped, and a comma follows every entry except the last index; for
        // example, links a, b and c become "a,b,c".
        if (mDownloadLinks.size() > 0) {
            for (int i = 0; i < mDownloadLinks.size(); i++) {
                String link = mDownloadLinks.get(i);
                if (TextUtils.isEmpty(link)) {
                    continue;
                }
                fileURLs.append(link);
                if (i != mDownloadLinks.size() - 1) {
                    fileURLs.append(",");
                }
            }
        }
        FeedBackRequest request = new FeedBackRequest();
        request.setContent(etContent.getText().toString());
        request.setTitle("");
        request.setAppVersion(PackageUtils.getVersionName(this));
        request.setPicUrls(fileURLs.toString());
        // Device description, for example a manufacturer and a model joined by one space.
        request.setMobileType(android.os.Build.MANUFACTURER + " " + Build.MODEL);

        // The task is kept in a field so that onTaskSuccess can match the response to it.
        mFeedBackTask = new FeedBackTask(request, this);
        mFeedBackTask.excute(this);
    }
}
