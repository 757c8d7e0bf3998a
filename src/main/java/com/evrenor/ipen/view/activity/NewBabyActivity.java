/*
 * Collects a new baby's name, birth date, sex and an optional cropped head photo, then submits
 * them with the device id and type passed in the launching intent. The done button is enabled only
 * while the name, birth date and sex fields are all non-empty. The head photo comes from the
 * camera or the album, goes through a system crop activity and is shown round in the head view.
 * After the create task succeeds, devices and babies are queried again and an event is posted so
 * device lists refresh. When device properties were fetched for a bound device, the skip link, the
 * back action and the post-save path all go through manageBackResult, which may offer a firmware
 * upgrade.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.DateUtils;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DeviceOtaInfoBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.datepicker.DatePickerDialog;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewBabyActivity extends BaseActivity {

    /**
     * Distinct request codes let onActivityResult tell the album pick, the camera shot and the
     * crop result apart.
     */
    private static final int PHOTO_ALBUM = 1000;
    private static final int PHOTO_CAMERA = 1001;
    private static final int PHOTO_CROP = 1002;

    /**
     * Alpha for an inactive sex choice and for the disabled done button; mAlphaShow marks the
     * chosen sex and the enabled button.
     */
    private float mAlphaHide = 0.3f;
    private float mAlphaShow = 1.0f;

    private DatePickerDialog datePickerDialog;

    @BindView(R.id.new_baby_scroll)
    PullToRefreshScrollView mPullToRefreshScrollView;

    @BindView(R.id.head)
    ImageView mHead;

    @BindView(R.id.new_baby_fl_name)
    LinearLayout mNameRoot;

    @BindView(R.id.new_baby_fl_birth_date)
    LinearLayout mBirthdayRoot;

    @BindView(R.id.new_baby_fl_sex)
    LinearLayout mSexRoot;

    @BindView(R.id.new_baby_tv_jump)
    TextView mSkip;

    @BindView(R.id.new_baby_btn_done)
    Button mDoneBtn;

    private ImageView mNameIcon;
    private EditText mName;

    private ImageView mBirthdayIcon;
    private EditText mBirthday;

    private ImageView mSexIcon;
    private EditText mSex;
    private LinearLayout mCheckSexLL;
    private ImageView mBoyBtn;
    private ImageView mGirlBtn;
    private ImageView mUnknownBtn;

    /**
     * Content uri inserted before the camera is launched, kept as a fallback for when the camera
     * result carries no uri.
     */
    private Uri mCameraUri;
    /**
     * Path the crop activity writes to; it is set in performCrop and read back when the crop
     * result arrives.
     */
    private String mCropFileName;

    private CustomCommandDialog mHeadSettingDialog;
    private CustomMessageDialog mFirmwareUpdateDialog;
    private CreateBabyInfoTask mCreateBabyInfoTask;
    private DeviceAndBabyManager mDeviceAndBabyManager;

    /**
     * Starts at the current time so the date picker opens on today; it is replaced by the picked
     * milliseconds and sent as is in the create request.
     */
    private long birthday = System.currentTimeMillis();
    private String mDeviceId;
    private int mDeviceType;
    private boolean mIsBindDevice;

    /**
     * 0, 1 and 2 index mSexes as unknown, boy and girl, and the same number is sent as the sex in
     * the create request, so the array order and the button handlers must stay aligned.
     */
    private int mSexIndex = 0;
    private String[] mSexes;

    @Override
    protected int getViewId() {
        return R.layout.activity_newborn;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.title_new_baby);

        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Pull-to-refresh is turned off, so the scroll view only scrolls.
        mPullToRefreshScrollView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.bg_application));

        mNameIcon = mNameRoot.findViewById(R.id.layout_icon_edittext_ly_icon);
        mName = mNameRoot.findViewById(R.id.layout_icon_edittext_et_text);

        mBirthdayIcon = mBirthdayRoot.findViewById(R.id.layout_icon_edittext_ly_icon);
        mBirthday = mBirthdayRoot.findViewById(R.id.layout_icon_edittext_et_text);

        mSexIcon = mSexRoot.findViewById(R.id.layout_icon_edittext_ly_icon);
        mSex = mSexRoot.findViewById(R.id.layout_icon_edittext_et_text);
        mCheckSexLL = mSexRoot.findViewById(R.id.layout_icon_edittext_ly_choice);
        mBoyBtn = mSexRoot.findViewById(R.id.layout_icon_edittext_iv_boy);
        mGirlBtn = mSexRoot.findViewById(R.id.layout_icon_edittext_iv_girl);
        mUnknownBtn = mSexRoot.findViewById(R.id.layout_icon_edittext_iv_unknown);

        mNameIcon.setImageResource(R.mipmap.icon_user_baby);
        mName.setHint(R.string.new_baby_name_hint);

        mBirthdayIcon.setImageResource(R.mipmap.icon_calendar);
        mBirthday.setHint(R.string.new_baby_birth_date_hint);
        // TYPE_NULL keeps the soft keyboard away; this field is filled only by the date picker
        // listener.
        mBirthday.setInputType(InputType.TYPE_NULL);

        mSexIcon.setImageResource(R.mipmap.icon_sex);
        mSex.setHint(R.string.new_baby_sex_hint);
        mCheckSexLL.setVisibility(View.VISIBLE);
        // As with the birth date, the sex text is set only by the three choice buttons below.
        mSex.setInputType(InputType.TYPE_NULL);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.new_baby_skip_setting));
        // Only the first four characters of the skip text are clickable, and the colour span below
        // covers the same range.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With device properties present, skipping goes through the same OTA handling as
                // saving; otherwise the screen just closes.
                if(mDevicePropBean != null) {
                    //如果已获取设备属性, 处理ota升级
                    manageBackResult();
                } else {
                    finish();
                }
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_agreement)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        mSkip.setMovementMethod(LinkMovementMethod.getInstance());
        mSkip.setText(spannableStringBuilder);
    }

    @Override
    protected void initListener() {
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit rechecks whether all three fields are filled.
                updateButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // The picker is built once and reused, but it is seeded with the current birthday
                // each time so it reopens on the last chosen date.
                if (null == datePickerDialog) {
                    datePickerDialog = new DatePickerDialog(NewBabyActivity.this, datePickListener);
                }
                datePickerDialog.setDate(birthday);
                datePickerDialog.show();
            }
        });

        mSex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires when a sex button sets the text, which may enable the done button.
                updateButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBoyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is drawn fully opaque and the other two dimmed; the shown text
                // and mSexIndex both come from slot 1.
                mBoyBtn.setAlpha(mAlphaShow);
                mGirlBtn.setAlpha(mAlphaHide);
                mUnknownBtn.setAlpha(mAlphaHide);
                mSex.setText(mSexes[1]);
                mSexIndex = 1;
            }
        });
        mGirlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the boy button, using slot 2.
                mBoyBtn.setAlpha(mAlphaHide);
                mGirlBtn.setAlpha(mAlphaShow);
                mUnknownBtn.setAlpha(mAlphaHide);
                mSex.setText(mSexes[2]);
                mSexIndex = 2;
            }
        });
        mUnknownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, using slot 0, which is also the default index before any choice.
                mBoyBtn.setAlpha(mAlphaHide);
                mGirlBtn.setAlpha(mAlphaHide);
                mUnknownBtn.setAlpha(mAlphaShow);
                mSex.setText(mSexes[0]);
                mSexIndex = 0;
            }
        });
    }

    @Override
    protected void initData() {
        // Local data must load first, since loadRemoteData reads the bind flag and device id that
        // loadLocalData takes from the intent.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyBoard();

        // Pickers and dialogs are dismissed and dropped so they are not left attached to a
        // destroyed activity.
        if (null != datePickerDialog) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }

        if (null != mFirmwareUpdateDialog){
            mFirmwareUpdateDialog.dismiss();
            mFirmwareUpdateDialog = null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CAMERA:
                    // Some camera apps return no Intent, or one without a data uri, when EXTRA_OUTPUT
                    // was given, so the uri inserted before launch in mCameraUri is used instead; a
                    // null result from both means there is nothing to crop.
                    Uri uri = (data == null || data.getData() == null) ? mCameraUri : data.getData();
                    if (null == uri) {
                        return;
                    }

                    performCrop(uri);
                    break;
                case PHOTO_ALBUM:
                    // A null intent from the album means nothing was picked, so no crop is
                    // started.
                    if (null == data) {
                        return;
                    }

                    performCrop(data.getData());
                    break;
                case PHOTO_CROP:
                    // The crop activity may return OK without writing the file, so the file is
                    // checked before Glide loads it.
                    if (FileUtils.isFileExist(mCropFileName)) {
                        Glide.with(this).load(mCropFileName).placeholder(R.drawable.ic_user).
                                transform(new CenterCrop(), new GlideCircleTransform(this)).into(mHead);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 4 is the code passed to requestPermission by the head-setting dialog listener when
            // it asks for storage and camera.
            case 4:
                // 通过摄像头获取照片
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    photographFromCamera();
                } else {
                    // 没有检测到权限
                    ToastUtil.showMessage(R.string.permission_refuse);
                }
                break;
        }
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the device type at 0 and the bind flag false, which keeps
            // loadRemoteData from querying device properties.
            mDeviceId = intent.getStringExtra("device_id");
            mDeviceType = intent.getIntExtra("device_type", 0);
            mIsBindDevice = intent.getBooleanExtra("bind_device", false);
        }

        // Order matters: index 0 is unknown, 1 boy, 2 girl, matching the button handlers.
        mSexes = new String[]{
                getString(R.string.new_baby_sex_value_unknown),
                getString(R.string.new_baby_sex_boy),
                getString(R.string.new_baby_sex_girl)
        };

        // All fields start empty, so this first call leaves the done button dimmed and disabled.
        updateButtonStatus();
    }

    /**
     * 加载网络数据
     */
    private void loadRemoteData() {
        // Device properties are fetched only for a bound device; the result later decides whether
        // manageBackResult is used.
        if(mIsBindDevice) {
            queryDeviceProp(mDeviceId);
        }
    }

    /**
     * 更新按钮的状态
     */
    private void updateButtonStatus() {
        // TextUtils.isEmpty is true for null or zero length, so whitespace alone still counts as
        // filled.
        if (!TextUtils.isEmpty(mName.getText()) && !TextUtils.isEmpty(mBirthday.getText()) && !TextUtils.isEmpty(mSex.getText())) {
            mDoneBtn.setAlpha(mAlphaShow);
            mDoneBtn.setEnabled(true);
        } else {
            mDoneBtn.setAlpha(mAlphaHide);
            mDoneBtn.setEnabled(false);
        }
    }

    /**
     * 使用相机拍照
     */
    private void photographFromCamera() {
        // The timestamp gives the MediaStore entry a title ending in .jpg.
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.FORMAT_YYYYMMDDHHMMSS);
        String name = sdf.format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        // The row is inserted before launch so the camera writes into it through EXTRA_OUTPUT, and
        // mCameraUri is then kept for onActivityResult.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    /**
     * 从相册获取图片
     */
    private void photographFromAlbum() {
        // The pick result's data uri is what onActivityResult passes on to performCrop.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    /**
     * 裁剪图片, 结果保存到 mCropFileName
     */
    private void performCrop(Uri uri) {
        try {
            // Uses the camera crop action; if no app handles it, ActivityNotFoundException is
            // logged below and no crop result arrives.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // With return-data false the cropped image is written to the EXTRA_OUTPUT file instead
            // of coming back inside the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // The first entry of the screen size is used for both outputX and outputY, matching
            // the 1:1 aspect above, so the crop is square.
            int[] screenSize = DisplayUtils.getScreenSize(this);
            intent.putExtra("outputX", screenSize[0]);
            intent.putExtra("outputY", screenSize[0]);

            mCropFileName = PathUtils.getImageFileName(this);
            // Parent folders of the crop path are created first so the crop app has somewhere to
            // write.
            FileUtils.makeDirs(mCropFileName);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropFileName)));
            startActivityForResult(intent, PHOTO_CROP);
        } catch (ActivityNotFoundException ex) {
            LogUtils.e("Enter to performCrop. " + ex);
        }
    }

    /**
     * 查询设备与宝宝
     */
    private void queryDeviceAndBaby() {
        // The manager is made lazily on the first successful save and reused after that.
        if(mDeviceAndBabyManager == null) {
            mDeviceAndBabyManager = new DeviceAndBabyManager(this);
        }

        Map<String, String> param = new HashMap<>();
        // Filters are passed as comma-separated strings; the result comes back through
        // mQueryListener.
        param.put("deviceTypes", "4,8");
        param.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(param, mQueryListener);
    }

    /**
     * 头像设置对话框的事件监听
     */
    private CustomCommandDialog.OnCommandListener mCommandListener = new CustomCommandDialog.OnCommandListener() {
        @Override
        public void onCommand(int which) {
            // Option 0 is the first item set in onHeadSetting, taking a photo, and it needs
            // storage and camera permission; any other option opens the album.
            if (which == 0) {
                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (hasPermission(permission)) {
                    photographFromCamera();
                } else {
                    // The answer arrives in onRequestPermissionsResult under code 4.
                    requestPermission(permission, 4);
                }
            } else {
                photographFromAlbum();
            }
        }
    };

    /**
     * 时间选择事件监听
     */
    private DatePickerDialog.OnDatePickListener datePickListener = new DatePickerDialog.OnDatePickListener() {
        @Override
        public void onDatePick(long milliseconds) {
            birthday = milliseconds;
            // The label shows only the day, while birthday keeps the full milliseconds picked.
            mBirthday.setText(DateUtils.date2Str(new Date(milliseconds), "yyyy-MM-dd"));
            // Setting the text also fires the birth date field's text watcher, and this call
            // checks the button state again.
            updateButtonStatus();
        }
    };

    @OnClick(R.id.head)
    public void onHeadSetting() {
        // The dialog is built once with two options, photo and album, whose order matches the
        // indexes in mCommandListener.
        if (null == mHeadSettingDialog) {
            mHeadSettingDialog = new CustomCommandDialog(this, mCommandListener);
            mHeadSettingDialog.setData(new int[]{R.string.photo_graph, R.string.select_album});
        }

        // Repeated taps don't reopen a dialog that is already showing.
        if (!mHeadSettingDialog.isShowing()) {
            mHeadSettingDialog.show();
        }
    }

    @OnClick(R.id.new_baby_btn_done)
    public void onBtnSaveClicked() {
        // Without a network nothing is sent and the button stays usable.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.hint_no_network);
            return;
        }

        if (null != mDoneBtn) {
            // Blocks repeated taps while the request runs; onTaskError makes the button clickable
            // again.
            mDoneBtn.setClickable(false);
        }

        hideKeyBoard();

        CreateBabyInfoRequest request = new CreateBabyInfoRequest();
        request.setDeviceType(mDeviceType);
        request.setSex(mSexIndex);
        request.setBirthday(birthday);
        request.setDeviceId(mDeviceId);
        // Name text is sent as typed, with no trimming.
        request.setNickName(mName.getText().toString());

        mCreateBabyInfoTask = new CreateBabyInfoTask(request, this);
        excuteTask(mCreateBabyInfoTask, false);
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
        updateButtonStatus();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Results that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }

        // A created baby leads to a fresh device and baby query, whose listener decides where to
        // go next.
        if (isTaskMath(mCreateBabyInfoTask, response)) {
            queryDeviceAndBaby();
        }
        else if(isTaskMath(mDevicePropTask, response)) {
            // Storing the bean switches the skip, back and post-save paths over to
            // manageBackResult.
            mDevicePropBean = ((DevicePropResponse) response).getData();
        }
    }

    @Override
    public void onTaskError(String s, int i, String s1) {
        if (isFinishing()) {
            return;
        }

        // Only a failed create shows its message and re-enables the button; a failed property
        // query leaves mDevicePropBean null.
        if (isTaskMath(mCreateBabyInfoTask, s)) {
            ToastUtil.showMessage(s1);

            if (null != mDoneBtn) {
                mDoneBtn.setClickable(true);
            }
        }

        hideLoadingDialog();
    }

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(boolean... flags) {
            // Both outcomes post the refresh event, then route the same way: OTA handling if
            // properties were fetched, else the main screen.
            hideLoadingDialog();

            //发送事件, 设备列表同步数据
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
            if (mDevicePropBean != null) {
                // Here manageBackResult is wrapped in runOnUiThread, so its dialog and navigation
                // run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manageBackResult();
                    }
                });
                return;
            }

            Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
            startActivity(intent);
            finish();
        }

        @Override
        public void queryFailed(String message) {
            hideLoadingDialog();

            //发送事件, 设备列表同步数据
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
            if (mDevicePropBean != null) {
                manageBackResult();
                return;
            }

            Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
            startActivity(intent);
            finish();
        }
    };

    /**
     * Stays null until the property task succeeds; all the OTA checks read this field.
     */
    private DevicePropBean mDevicePropBean;
    private DevicePropTask mDevicePropTask;

    private void queryDeviceProp(final String deviceId) {
        DevicePropRequest request = new DevicePropRequest();
        request.setDeviceId(deviceId);
        mDevicePropTask = new DevicePropTask(request, this);
        // The task is started directly rather than through excuteTask; its result still comes back
        // through onTaskSuccess and onTaskError.
        mDevicePropTask.excute(this);
    }

    @Override
    public void clickBack(View view) {
        // With device properties known, back follows the OTA path instead of the default back
        // handling.
        if(mDevicePropBean != null) {
            manageBackResult();
            return;
        }
        super.clickBack(view);
    }

    /**
     * 处理返回时的结果
     */
    private void manageBackResult() {
        List<DeviceOtaInfoBean> otaInfoBeans = mDevicePropBean.getOtaVersion();
        // With no OTA entries, the next screen is the community guide when
        // MainApplication.mSocialWelfareBean is set, else the main screen.
        if(ObjectUtils.isEmpty(otaInfoBeans)) {
            Intent intent;
            if (MainApplication.mSocialWelfareBean != null) {
                intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
                intent.putExtra("title", getString(R.string.social_welfare_title));
                intent.putExtra("type", 1);
            } else {
                intent = new Intent("com.evrenor.ipen.view.MAIN");
            }
            startActivity(intent);
            finish();
            return;
        }

        //如果接收过隐私政策
        boolean isAgreement = SharePreferencesUtils.getBooleanByKey("has_privacy_user");
        int versionCode = SharePreferencesUtils.getIntByKey("privacy_version");
        // The upgrade prompt needs the privacy flag and a positive stored privacy version; if
        // either is missing this returns without navigating. Only the first OTA entry's version is
        // shown.
        if (isAgreement && versionCode > 0) {
            showFirmwareUpdateDialog(mDeviceId, otaInfoBeans.get(0).getOtaVersion());
        }
    }

    /**
     * 固件升级提示弹框
     */
    private void showFirmwareUpdateDialog(final String deviceId, String otaVersion) {
        // An empty device id shows no dialog, since the upgrade screen needs it.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // Each button clears mFirmwareUpdateDialog, so the next call builds a new dialog; both
        // buttons finish this activity.
        if (null == mFirmwareUpdateDialog) {
            mFirmwareUpdateDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    mFirmwareUpdateDialog = null;

                    Intent intent = new Intent("com.evrenor.ipen.view.FIRMWAREUPGRADE");
                    intent.putExtra("device_id", deviceId);
                    // The upgrade screen is opened with a fixed device type of 8 and the bind flag
                    // set, whatever mDeviceType was.
                    intent.putExtra("device_type", 8);
                    intent.putExtra("bind_device", true);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onNegative() {
                    mFirmwareUpdateDialog = null;

                    Intent intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
                    intent.putExtra("title", getString(R.string.social_welfare_title));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            });
        }

        mFirmwareUpdateDialog.setTitle(getResources().getString(R.string.mine_firmware_upgrade_title));
        String deviceName = getResources().getString(R.string.pen_title);
        // The format string takes the device name first and the OTA version second.
        String message = String.format(getResources().getString(R.string.elec_firmware_upgrade_message), deviceName, otaVersion);
        mFirmwareUpdateDialog.setMessage(message);
        mFirmwareUpdateDialog.setNegativeText(getResources().getString(R.string.cancel));
        mFirmwareUpdateDialog.setPositiveText(getResources().getString(R.string.mine_upgrade));
        // Texts are refreshed on every call, but show runs only when the dialog is not already
        // visible.
        if (!mFirmwareUpdateDialog.isShowing()) {
            mFirmwareUpdateDialog.show();
        }
    }
}
