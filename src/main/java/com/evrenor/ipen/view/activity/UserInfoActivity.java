/*
 * Shows and edits the signed-in user's profile: avatar, nickname, bound phone, two linked-account
 * rows, logout and account cancellation. Start-up renders the profile cached in Realm first, then
 * fetches it from the server, writes the reply back to Realm and renders again. A new avatar goes
 * camera or album, then crop, then upload, then a modify request, then a fresh fetch. Binding a
 * phone or account goes through LoginManager, and the status it returns leads to a refresh, a
 * confirmation that calls createUserRelation, or a contact-admin prompt. The fields mLoginType,
 * mPhoneNumber and mInitUserRelationBean carry state between these asynchronous steps.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.IResponseListener;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.InitUserRelationBean;
import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.database.dao.UserInfoDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.manager.upload.UploadInfo;
import com.evrenor.ipen.model.manager.upload.UploadManager;
import com.evrenor.ipen.model.network.request.CancelAccountRequest;
import com.evrenor.ipen.model.network.request.CreateUserRelationRequest;
import com.evrenor.ipen.model.network.request.ModifyUserInfoRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.InitUserRelationResponse;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.CancelAccountTask;
import com.evrenor.ipen.model.network.task.CreateUserRelationTask;
import com.evrenor.ipen.model.network.task.ModifyUserInfoTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.model.network.task.UserInfoTask;
import com.evrenor.ipen.model.timer.CustomCountDownTimer;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.InputAuthCodeDialog;
import com.evrenor.ipen.view.widget.dialog.InputDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Tasks are built with this activity as their listener, so their replies come back through
 * onTaskSuccess and onTaskError below.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * The input authCode dialog.
     */
    private InputAuthCodeDialog mInputAuthCodeDialog;
    /**
     * Request code for the runtime permission request, checked in onRequestPermissionsResult.
     */
    private final static int REQUEST_CAMERA = 290;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to continue the
     * avatar and nickname flows.
     */
    public static final int PHOTO_ALBUM = 1000;
    public static final int PHOTO_CAMERA = 1001;
    public static final int PHOTO_CROP = 1002;
    public static final int SET_NICK = 1003;
    /**
     * Path the crop activity writes into. It is set in performCrop and read when PHOTO_CROP
     * returns.
     */
    private String mCropFileName;
    /**
     * MediaStore entry the camera is asked to write into; onActivityResult falls back to it.
     */
    private Uri mCameraUri;
    private TextView mHeadTitle;
    private TextView mUserTitle;
    private TextView mPhoneTitle;
    private TextView miAccountTitle;
    private TextView mWxAccountTitle;
    private TextView mCancelAccountTitle;

    private TextView mUserName;
    private TextView mPhoneNum;
    private ImageView mHeadIcon;
    private ImageView mPhoneArrow;
    private ImageView miArrow;
    private TextView miAccountStatus;
    private TextView mWxAccountStatus;
    private ImageView mWxArrow;
    /**
     * Current profile. queryUserInfo fills it from Realm, and each successful UserInfoTask reply
     * replaces it.
     */
    private UserInfoBean mUserInfoBean;
    private CustomCommandDialog mCommandDialog;
    private InputDialog mInputDialog;
    /**
     * Phone number for the binding flow. It is set from the auth-code dialog or the profile, and
     * later sent by mUserDetermineListener.
     */
    private String mPhoneNumber;
    @BindView(R.id.ll_cancel_root)
    LinearLayout mCancelRoot;
    @BindView(R.id.tv_logout)
    TextView mLogout;
    private CustomMessageDialog mCancelAccountDialog;
    private CustomMessageDialog messageDialog;

    /**
     * Obtained in initRealm and closed in onDestroy. When it is null, cache reads and writes are
     * skipped.
     */
    private Realm mUserRealm;
    /**
     * Reply from initUserRelation; its status picks the next step, and its sign and id are reused
     * by mUserDetermineListener.
     */
    private InitUserRelationBean mInitUserRelationBean;

    /**
     * Each request task is kept so onTaskSuccess and onTaskError can match a reply to its request
     * with isTaskMath; each new request replaces the stored instance.
     */
    private UserInfoTask mUserInfoTask;
    private ModifyUserInfoTask modifyUserInfoTask;
    private UploadManager mUploadManager;
    private LoginManager mLoginManager;
    private SendSmsCodeTask mSendSmsCodeTask;
    private CustomCountDownTimer mCountDownTimer;
    private CreateUserRelationTask mCreateUserRelationTask;
    private DeviceAndBabyManager mDeviceAndBabyManager;

    /**
     * Set to 0 by the phone row and 1 by the mi account row, then sent as "type" in the relation
     * requests.
     */
    private int mLoginType;
    /**
     * Created when the wx row is clicked; mTokenListener closes its login page.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    @BindView(R.id.ll_user_head_root)
    LinearLayout mUserHeadRoot;
    @BindView(R.id.ll_user_name_root)
    LinearLayout mUserNameRoot;
    @BindView(R.id.ll_user_phone_root)
    LinearLayout mUserPhoneRoot;
    @BindView(R.id.ll_mi_account_root)
    LinearLayout miAccountRoot;
    @BindView(R.id.ll_wx_account_root)
    LinearLayout mWxAccountRoot;

    private CustomMessageDialog mUserDetermineDialog;
    private CustomMessageDialog mContactAdminDialog;

    /**
     * Receives the avatar upload result. On success it sends the nickname currently shown together
     * with the new download link, so the modify request keeps the name unchanged.
     */
    private UploadManager.OnUploadListener mUploadListener = new UploadManager.OnUploadListener() {
        @Override
        public void onSuccess(UploadInfo uploadInfo) {
            if (uploadInfo != null) {
                Map<Object, Object> map = new HashMap<>();
                map.put("nickname", mUserName.getText());
                map.put("headImg", uploadInfo.getDownloadLink());
                modifyUserInfo(map);
            } else {
                ToastUtil.showMessage(R.string.upload_image_head_fail);
            }
        }

        @Override
        public void onFail() {
            ToastUtil.showMessage(R.string.upload_image_head_fail);
        }
    };
/**
 * Position 0 of the picker dialog is the camera and any other position is the album. The camera
 * needs both permissions; if either is missing it asks for them and continues in
 * onRequestPermissionsResult.
 */
private CustomCommandDialog.OnCommandListener mCommandListener = new CustomCommandDialog.OnCommandListener() {
        @Override
        public void onCommand(int position) {
            if (position == 0) {
                String[] array = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (hasPermission(array)) {
                    photographFromCamera();
                } else {
                    requestPermission(array, REQUEST_CAMERA);
                }
            } else {
                photographFromAlbum();
            }
        }
    };

/**
 * Handles the one-tap phone auth result started from the wx row.
 */
private TokenResultListener mTokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            hideLoadingDialog();
            // Only result strings that contain the text 600000 go on; any other string just ends
            // with the loading dialog hidden.
            if (!s.contains(String.valueOf(600000))) {
                return;
            }
            TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
            if (tokenRet == null) {
                return;
            }
            // The quick-login request uses type 1 and isSmsCode 0, with the trimmed token as
            // authCode.
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(1));
            map.put("isSmsCode", String.valueOf(0));
            map.put("authCode", tokenRet.getToken().trim());
            mLoginManager.loginByQuick(false, map);

            mPhoneNumberAuthHelper.quitLoginPage();
        }

        @Override
        public void onTokenFailed(String s) {
            hideLoadingDialog();
            TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
            // A parsed code below 700000 closes the auth page, detaches its listener and opens the
            // login screen flagged relate_user; any other result only closes the page.
            if (tokenRet != null && Integer.parseInt(tokenRet.getCode()) < 700000) {
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                // 自定义登录界面
                Intent intent = new Intent("com.evrenor.ipen.view.LOGIN");
                intent.putExtra("relate_user", true);
                startActivity(intent);
            } else {
                mPhoneNumberAuthHelper.quitLoginPage();

            }
        }
    };

    @Override
    protected int getViewId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_user_info;
    }

    /**
     * Every row reuses the same item layout, so title, content and arrow views are looked up
     * inside each row root; a lookup from the activity would return the first row's views.
     */
    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.user_info);

        mHeadTitle = mUserHeadRoot.findViewById(R.id.item_title_tv);
        mHeadIcon = mUserHeadRoot.findViewById(R.id.item_icon_iv);
        mHeadTitle.setText(R.string.user_head);
        mHeadIcon.setVisibility(View.VISIBLE);

        mUserTitle = mUserNameRoot.findViewById(R.id.item_title_tv);
        mUserName = mUserNameRoot.findViewById(R.id.item_content_tv);
        mUserTitle.setText(R.string.user_nick);

        mPhoneTitle = mUserPhoneRoot.findViewById(R.id.item_title_tv);
        mPhoneNum = mUserPhoneRoot.findViewById(R.id.item_content_tv);
        mPhoneArrow = mUserPhoneRoot.findViewById(R.id.item_arrow_iv);
        mPhoneTitle.setText(R.string.report_loss_phone);

        miAccountTitle = miAccountRoot.findViewById(R.id.item_title_tv);
        miAccountStatus = miAccountRoot.findViewById(R.id.item_content_tv);
        miArrow = miAccountRoot.findViewById(R.id.item_arrow_iv);
        miAccountTitle.setText(R.string.mi_account);

        mWxAccountTitle = mWxAccountRoot.findViewById(R.id.item_title_tv);
        mWxAccountStatus = mWxAccountRoot.findViewById(R.id.item_content_tv);
        mWxArrow = mWxAccountRoot.findViewById(R.id.item_arrow_iv);
        mWxAccountTitle.setText(R.string.wx_account);

        mCancelAccountTitle = mCancelRoot.findViewById(R.id.item_title_tv);
        mCancelAccountTitle.setText(R.string.cancel_account);
    }

    /**
     * The avatar picker dialog is built once and reused, and a click while it is open is ignored.
     * The phone, account and cancel rows get their listeners in updateUserInfo, because those
     * depend on the binding state.
     */
    @Override
    protected void initListener() {
        mUserHeadRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommandDialog == null) {
                    mCommandDialog = new CustomCommandDialog(UserInfoActivity.this, mCommandListener);
                    mCommandDialog.setData(new int[]{R.string.photograph_from_camera, R.string.photo_from_album});
                } else if (mCommandDialog.isShowing()) {
                    return;
                }
                mCommandDialog.show();
            }
        });

        mUserNameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
    }

    /**
     * The cached profile is shown first so the screen is filled before the network reply.
     * loadLocalData also creates the managers that later callbacks use.
     */
    @Override
    protected void initData() {
        loadLocalData();
        loadRemoteData();
    }

    /**
     * Replies that arrive after the activity starts finishing are dropped. A profile reply is
     * cached and rendered. A modify reply triggers a fresh fetch. A relation reply refreshes both
     * the profile and the device list.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) {
            return;
        }

        if (isTaskMath(mUserInfoTask, response)) {
            mUserInfoBean = ((UserInfoResponse) response).getData();
            saveUserInfo();
            updateUserInfo();
        } else if (isTaskMath(modifyUserInfoTask, response)) {
            queryRemoteUserInfo();
            ToastUtil.showMessage(R.string.modify_personal_info_success);
        } else if (isTaskMath(mCreateUserRelationTask, response)) {
            ToastUtil.showMessage(R.string.relate_success);
            queryRemoteUserInfo();
            queryDeviceAndBaby();
        }
    }

    /**
     * Only failures of the modify and SMS requests are shown to the user; failures of other tasks
     * are silently dropped.
     */
    @Override
    public void onTaskError(String command, int errorCode, String responseString) {
        if (isFinishing()) {
            return;
        }

        if (isTaskMath(modifyUserInfoTask, command)) {
            ToastUtil.showMessage(responseString);
        } else if (isTaskMath(mSendSmsCodeTask, command)) {
            ToastUtil.showMessage(responseString);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Both grants must be present, in the same order as the array built in
                // mCommandListener: camera first, storage second.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage(R.string.camera_permit);
                    photographFromCamera();
                } else {
                    ToastUtil.showMessage(R.string.no_camera_permit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PHOTO_ALBUM:
                // 系統相册
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                performCrop(uri);
                break;
            case PHOTO_CAMERA:
                // 系統相機
                Uri dataUri;
                // Some camera apps return no Intent, or one without a data Uri, when EXTRA_OUTPUT
                // was given, so the MediaStore Uri created in photographFromCamera is used instead.
                // It lives only in a field, so if the activity is recreated while the camera is
                // open, it is null and the result is dropped.
                if (data == null || data.getData() == null) {
                    dataUri = mCameraUri;
                } else {
                    dataUri = data.getData();
                }
                if (dataUri == null) {
                    return;
                }
                performCrop(dataUri);
                break;
            // The crop output is shown right away from the local file. The upload then runs, and
            // mUploadListener sends the modify request with the returned link.
            case PHOTO_CROP:
                // 裁剪完成
                if (!FileUtils.isFileExist(mCropFileName)) {
                    return;
                }
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_user_header).transform(new CenterCrop(), new GlideCircleTransform(this));
                Glide.with(this).load(mCropFileName).apply(options).into(mHeadIcon);
                mUploadManager.upload(mCropFileName, 2);
                break;
            // Only updates the displayed name; no request is sent to the server here.
            case SET_NICK:
                String nick = data.getStringExtra("baby_nick");
                mUserName.setText(nick);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing Realm releases this activity's instance. Cancelling the timer stops ticks that
        // would otherwise keep updating the auth-code dialog.
        if (mUserRealm != null) {
            mUserRealm.close();
            mUserRealm = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Managers are created here with this activity's listeners. initRealm must come before
     * queryUserInfo, which reads from mUserRealm.
     */
    private void loadLocalData() {
        mLoginManager = new LoginManager(UserInfoActivity.this, mLoginListener);
        mDeviceAndBabyManager = new DeviceAndBabyManager(this);
        mUploadManager = new UploadManager(this, mUploadListener);
        initRealm();

        queryUserInfo();
        updateUserInfo();
    }

    private void loadRemoteData() {
        queryRemoteUserInfo();
    }

    /**
     * A new task is created on each call; its reply is handled in onTaskSuccess, which caches and
     * renders it.
     */
    private void queryRemoteUserInfo() {
        BaseUserRequest request = new BaseUserRequest();
        mUserInfoTask = new UserInfoTask(request, this);
        mUserInfoTask.excute(this);
    }

    /**
     * When the file is not found, mUserRealm stays null: the screen still works from server data,
     * but nothing is cached.
     */
    private void initRealm() {
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter initData method.FileNotFoundException: " + e);
        }
    }

    /**
     * Copies the bean into a UserInfoDao inside a transaction. copyToRealmOrUpdate replaces the
     * stored row with the same primary key instead of adding a second one.
     */
    private void saveUserInfo() {
        if (mUserInfoBean == null || mUserRealm == null) {
            return;
        }

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserInfoDao userInfoDao = new UserInfoDao();
                userInfoDao.copy(mUserInfoBean);
                realm.copyToRealmOrUpdate(userInfoDao);
            }
        });
    }

    /**
     * Reads the first stored UserInfoDao. findFirst returns null when nothing is cached, and that
     * null is passed to copy as is.
     */
    private void queryUserInfo() {
        if (mUserRealm == null) {
            return;
        }
        UserInfoDao userInfoDao = mUserRealm.where(UserInfoDao.class).findFirst();
        mUserInfoBean = new UserInfoBean();
        mUserInfoBean.copy(userInfoDao);
    }

    /**
     * Fills in every row from mUserInfoBean. Click handlers are attached only to rows that are
     * still unbound, so bound rows show their value and no arrow.
     */
    private void updateUserInfo() {
        if (mUserInfoBean == null) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_user_header).transform(new CenterCrop(), new GlideCircleTransform(this));
        Glide.with(this).load(mUserInfoBean.getHeadImg()).apply(options).into(mHeadIcon);
        mUserName.setText(mUserInfoBean.getNickname());

        String wx = getString(R.string.wx_unbind);
        String unbind = getString(R.string.unbind);
        String mobile = mUserInfoBean.getMobile();
        // A phone counts as bound when mobile is non-empty. For example, "" shows the unbind text
        // with the arrow visible.
        boolean phoneBind = !TextUtils.isEmpty(mobile);
        mPhoneNum.setText(phoneBind ? mUserInfoBean.getMobile() : unbind);
        mPhoneArrow.setVisibility(phoneBind ? View.GONE : View.VISIBLE);

        // An unbound phone row binds by SMS code with type 0, through the auth-code dialog.
        if (!phoneBind) {
            mUserPhoneRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoginType = 0;
                    showAuthCodeDialog();
                }
            });
        }

        boolean idBind = !TextUtils.isEmpty(mUserInfoBean.getXiaomiId());
        miAccountStatus.setText(idBind ? mUserInfoBean.getXiaomiId() : unbind);
        miArrow.setVisibility(idBind ? View.GONE : View.VISIBLE);

        // An unbound mi account row logs in with type 1 and isSmsCode 0, sending the profile's
        // mobile. The reply reaches mLoginListener.
        if (!idBind) {
            miAccountRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoginType = 1;
                    if (mUserInfoBean != null) {
                        mPhoneNumber = mUserInfoBean.getMobile();
                    }
                    mPhoneNumber = mUserInfoBean.getMobile();
                    Map<String, String> map = new HashMap<>();
                    map.put("type", String.valueOf(mLoginType));
                    map.put("isSmsCode", String.valueOf(0));
                    map.put("mobile", mPhoneNumber);
                    mLoginManager.login(true, 3, map);

                }
            });
        }

        // A bound wx account shows generic text, not its id. INVISIBLE keeps the arrow's space,
        // while the other rows use GONE.
        boolean wxBind = !TextUtils.isEmpty(mUserInfoBean.getWeixinId());
        mWxAccountStatus.setText(wxBind ? wx : unbind);
        mWxArrow.setVisibility(wxBind ? View.INVISIBLE : View.VISIBLE);
        if (!wxBind) {
            mWxAccountRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts one-tap phone auth; the token comes back through mTokenListener.
                    mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(UserInfoActivity.this, mTokenListener);
                    mLoginManager.callLoginQuick(mPhoneNumberAuthHelper, true);
                }
            });
        }

        // The cancel row is active whatever the binding state. Its confirmation dialog is built
        // once, and only the positive button cancels the account.
        mCancelRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelAccountDialog == null) {
                    mCancelAccountDialog = new CustomMessageDialog(UserInfoActivity.this, new CustomMessageDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            cancelAccount();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    mCancelAccountDialog.setPositiveText(R.string.cancel_account);
                    mCancelAccountDialog.setNegativeText(R.string.cucle);
                    mCancelAccountDialog.setTitle(R.string.cancel_account);
                    mCancelAccountDialog.setMessage(R.string.cancel_account_message);

                }

                if (!mCancelAccountDialog.isShowing()) {
                    mCancelAccountDialog.show();
                }
            }
        });

    }

    /**
     * The dialog is refilled with the current nickname each time it opens, so stale text from an
     * earlier edit is replaced.
     */
    private void showInputDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(this, mClickListener);
        }
        mInputDialog.setContent(mUserInfoBean.getNickname());
        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    /**
     * The new name is shown before the server confirms it. The existing head image is sent back so
     * the avatar stays the same.
     */
    private InputDialog.OnClickListener mClickListener = new InputDialog.OnClickListener() {
        @Override
        public void onClick(String content) {
            if (mUserName != null) {
                mUserName.setText(content);
            }

            Map<Object, Object> map = new HashMap<>();
            map.put("nickname", content);
            map.put("headImg", mUserInfoBean.getHeadImg());
            modifyUserInfo(map);
        }
    };

    /**
     * The nickname edit and the avatar upload both come here. Values are cast to String, so
     * callers must put Strings under "nickname" and "headImg".
     */
    private void modifyUserInfo(Map<Object, Object> map) {
        if (map == null) {
            return;
        }
        ModifyUserInfoRequest modifyUserInfoRequest = new ModifyUserInfoRequest();
        modifyUserInfoRequest.setNickname((String) map.get("nickname"));
        modifyUserInfoRequest.setHeadImg((String) map.get("headImg"));
        modifyUserInfoTask = new ModifyUserInfoTask(modifyUserInfoRequest, this);
        modifyUserInfoTask.excute(this);
    }

    /**
     * Creates an empty MediaStore image entry named from the current time and asks the camera to
     * write into it. The entry's Uri is kept in mCameraUri for the fallback in onActivityResult.
     */
    private void photographFromCamera() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(TimeUtils.FORMAT_YYYYMMDDHHMMSS);
        String filename = dateFormat.format(new Date()) + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    private void photographFromAlbum() {
        // Opens a picker over external images; the chosen Uri comes back in PHOTO_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    /**
     * Asks a crop activity for a square image. The output is as wide and as tall as the screen
     * width, so a 1080-pixel-wide screen gives 1080 by 1080. With return-data false, the result is
     * written to the file at mCropFileName instead of being returned in the Intent. If no activity
     * handles the action, the error is logged and nothing else happens.
     */
    private void performCrop(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 1);// 裁剪框比例
            intent.putExtra("aspectY", 1);
            int[] screen = DisplayUtils.getScreenSize(UserInfoActivity.this);
            intent.putExtra("outputX", screen[0]);// 输出图片大小
            intent.putExtra("outputY", screen[0]);

            mCropFileName = PathUtils.getImageFileName(this);
            // Creates the parent folders of the output path, so the crop activity has a place to
            // write the file.
            FileUtils.makeDirs(mCropFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropFileName)));
            startActivityForResult(intent, PHOTO_CROP);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("Photo crop exception." + e);
        }
    }
    /**
     * Bound to tv_logout through ButterKnife. The confirmation dialog is built once and reused.
     */
    @OnClick(R.id.tv_logout)
    public void onLogout() {
        if (messageDialog == null) {
            messageDialog = new CustomMessageDialog(this, mDialogClickListener);
            messageDialog.setPositiveText(R.string.logout_status);
            messageDialog.setNegativeText(R.string.cucle);
            messageDialog.setTitle(R.string.logout_status);
            messageDialog.setMessage(R.string.logout_status_message);
        }

        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private CustomMessageDialog.OnClickListener mDialogClickListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Logs out, then posts REFRESH_ACCOUNT so subscribers reload account state before this
            // screen closes.
            MainApplication.getApplication().logout();
            EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
            finish();
        }

        @Override
        public void onNegative() {

        }
    };

    private void showAuthCodeDialog() {
        if (mInputAuthCodeDialog == null) {
            mInputAuthCodeDialog = new InputAuthCodeDialog(UserInfoActivity.this, mInputAuthCodeListener);
        }

        if (!mInputAuthCodeDialog.isShowing()) {
            mInputAuthCodeDialog.show();
        }
    }

    /**
     * Sending a code saves the number for later steps, starts the SMS request and a countdown, and
     * moves focus to the code field. Confirming sends the number and code to initUserRelation.
     */
    private InputAuthCodeDialog.OnClickListener mInputAuthCodeListener = new InputAuthCodeDialog.OnClickListener() {
        @Override
        public void onSendAuthCode(String phoneNumber, int type) {
            mPhoneNumber = phoneNumber;
            // 发送验证码
            SendSmsCodeRequest sendSmsCodeRequest = new SendSmsCodeRequest();
            sendSmsCodeRequest.setMobile(phoneNumber);
            sendSmsCodeRequest.setOprType(type);
            mSendSmsCodeTask = new SendSmsCodeTask(sendSmsCodeRequest, UserInfoActivity.this);
            mSendSmsCodeTask.excute(UserInfoActivity.this);

            // 60 × 1000 = 60000 ms total with a tick every 1000 ms. A tick with 45300 ms left
            // shows 45 seconds.
            mCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000, mCountDownListener);
            mCountDownTimer.start();

            showKeyBoard(mInputAuthCodeDialog.getInputAuthCode());
        }

        @Override
        public void onPositive(String phoneNumber, String authCode) {
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(mLoginType));
            map.put("authCode", authCode);
            // isSmsCode 1 marks this request as verified by SMS code, unlike the one-tap and mi
            // account paths, which send 0.
            map.put("isSmsCode",String.valueOf(1));
            map.put("mobile",phoneNumber);
            mLoginManager.initUserRelation(map);
        }
    };

    /**
     * Disables the send button and shows the remaining seconds while the countdown runs, then
     * restores the button and its label at the end.
     */
    private CustomCountDownTimer.CountDownListener mCountDownListener = new CustomCountDownTimer.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mInputAuthCodeDialog == null) {
                return;
            }
            mInputAuthCodeDialog.setAuthCodeClickable(false);
            mInputAuthCodeDialog.setAuthCodeText(String.format(getResources().getString(R.string.remain_time), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if (mInputAuthCodeDialog == null) {
                return;
            }
            mInputAuthCodeDialog.setAuthCodeClickable(true);
            mInputAuthCodeDialog.setAuthCodeText(getResources().getString(R.string.get_security_code));
        }
    };

    /**
     * Only InitUserRelationResponse replies are handled; any other login reply and every failure
     * are ignored here.
     */
    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener() {

        @Override
        public void onLoginSuccess(BaseResponse data) {
            if (data instanceof InitUserRelationResponse) {
                InitUserRelationResponse response = (InitUserRelationResponse) data;
                if (response == null) {
                    return;
                }
                mInitUserRelationBean = response.getData();
                initUserRelation();
            }
        }

        @Override
        public void onLoginFailed(String message) {

        }
    };


    /**
     * Status 0 means the relation was made directly, so the profile and devices are refreshed.
     * Status 1 asks the user to confirm and status 2 offers to contact an administrator. Any other
     * status does nothing.
     */
    private void initUserRelation() {
        if (mInitUserRelationBean == null) {
            return;
        }
        switch (mInitUserRelationBean.getStatus()) {
            case 0:
                ToastUtil.showMessage(R.string.relate_success);
                queryRemoteUserInfo();
                queryDeviceAndBaby();
                break;
            case 1:
                showUserDetermineDialog();
                break;
            case 2:
                showContactAdminDialog();
                break;
            default:
                break;
        }
    }

    /**
     * "type" must hold a number, because Integer.parseInt throws on null or on text. Keys missing
     * from the map become null fields on the request.
     */
    private void createUserRelation(Map<String, String> map) {
        if (ObjectUtils.isEmpty(map)) {
            return;
        }
        CreateUserRelationRequest relationRequest = new CreateUserRelationRequest();
        relationRequest.setType(Integer.parseInt(map.get("type")));
        relationRequest.setMobile(map.get("mobile"));
        relationRequest.setXiaomiId(map.get("xiaomiId"));
        relationRequest.setUserRelationSign(map.get("sign"));
        mCreateUserRelationTask = new CreateUserRelationTask(relationRequest, this);
        mCreateUserRelationTask.excute(this);
    }

    /**
     * The texts are set again on each call, although the dialog itself is built only once.
     */
    private void showUserDetermineDialog() {
        if (mUserDetermineDialog == null) {
            mUserDetermineDialog = new CustomMessageDialog(UserInfoActivity.this, mUserDetermineListener);
        }

        mUserDetermineDialog.setPositiveText(R.string.complete);
        mUserDetermineDialog.setNegativeText(R.string.cucle);
        mUserDetermineDialog.setMessage(R.string.enter_user_determin_message);

        if (!mUserDetermineDialog.isShowing()) {
            mUserDetermineDialog.show();
        }
    }

    /**
     * Builds the createUserRelation map. The xiaomiId from the init reply is preferred; when it is
     * empty and a profile is loaded, the profile's id is used. Without an init reply, only type
     * and mobile are sent.
     */
    private CustomMessageDialog.OnClickListener mUserDetermineListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(mLoginType));
            map.put("mobile", mPhoneNumber);
            if (mInitUserRelationBean != null) {
                String xiao = mInitUserRelationBean.getXiaomiId();
                if (mUserInfoBean != null) {
                    String userInfoXiao = TextUtils.isEmpty(xiao) ? mUserInfoBean.getXiaomiId() : xiao;
                    xiao = userInfoXiao;
                }

                map.put("xiaomiId", xiao);
                map.put("sign", mInitUserRelationBean.getSign());
            }
            createUserRelation(map);
        }

        @Override
        public void onNegative() {

        }
    };

    /**
     * Shown for status 2; its positive button opens the contact screen.
     */
    private void showContactAdminDialog() {
        if (mContactAdminDialog == null) {
            mContactAdminDialog = new CustomMessageDialog(UserInfoActivity.this, mContactAdminListener);
        }

        mContactAdminDialog.setPositiveText(R.string.complaints);
        mContactAdminDialog.setNegativeText(R.string.cucle);
        mContactAdminDialog.setMessage(R.string.phone_relation_error_message);

        if (!mContactAdminDialog.isShowing()) {
            mContactAdminDialog.show();
        }

    }

    private CustomMessageDialog.OnClickListener mContactAdminListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Opens the contact screen by action name, then closes this screen.
            Intent intent = new Intent("com.evrenor.ipen.view.CONTACT");
            startActivity(intent);
            finish();
        }

        @Override
        public void onNegative() {

        }
    };


    /**
     * Asks for device types "4,8" and baby type "4". Success is announced with an event, not
     * handled in this activity.
     */
    private void queryDeviceAndBaby() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceTypes", "4,8");
        map.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(map, mQueryListener);
    }

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(boolean... isSuccess) {
            // The event is posted on any success callback, whatever flags are passed in isSuccess.
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
        }

        @Override
        public void queryFailed(String errorMsg) {

        }
    };

    /**
     * Uses its own listener, so the reply skips the activity's onTaskSuccess. On success it runs
     * the same steps as logout; errors are ignored.
     */
    private void cancelAccount() {
        new CancelAccountTask(new CancelAccountRequest(), new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                MainApplication.getApplication().logout();
                EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
                finish();
            }

            @Override
            public void onTaskError(String command, int errorCode, String responseString) {

            }
        }).excute(this);
    }
}
