/*
 * Shows and edits one baby's profile (avatar, nickname, birthday, sex), lets the user switch
 * between all stored babies and delete the one shown. initData reads the stored baby id from
 * preferences, loads the matching device and baby records plus every baby into beans, and fills
 * the rows. Each edit from a dialog, the date picker, the sex chooser or a cropped photo updates a
 * field and sets mIsInput, which enables the save button. Saving uploads the cropped avatar file
 * first when one exists, then sends a modify request carrying the resulting link; success
 * refreshes the device and baby data and closes the page. Deletion is refused while a device is
 * found for the baby id, otherwise it goes through a confirmation dialog, a delete request and
 * local cleanup.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.DateUtils;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.BabyManager;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.evrenor.ipen.model.manager.upload.UploadInfo;
import com.evrenor.ipen.model.manager.upload.UploadManager;
import com.evrenor.ipen.model.network.request.DeleteBabyRequest;
import com.evrenor.ipen.model.network.request.ModifyBabyInfoRequest;
import com.evrenor.ipen.model.network.task.DeleteBabyTask;
import com.evrenor.ipen.model.network.task.ModifyBabyInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.inter.OnItemSelectListener;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.datepicker.DatePickerDialog;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.CustomPromptDialog;
import com.evrenor.ipen.view.widget.dialog.InputDialog;
import com.evrenor.ipen.view.widget.view.CenterTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝贝信息页
 */

public class BabyInfoActivity extends BaseActivity
{
    @BindView(R.id.empty_page_root)
    LinearLayout mEmptyPageRoot;
    @BindView(R.id.empty_page_text)
    TextView mEmptyText;

    @BindView(R.id.head_root)
    LinearLayout mHeadRoot;
    @BindView(R.id.nickname_root)
    LinearLayout mNicknameRoot;
    @BindView(R.id.birthday_root)
    LinearLayout mBirthdayRoot;
    @BindView(R.id.sex_root)
    LinearLayout mSexRoot;
    @BindView(R.id.btn_save)
    Button mSaveBtn;
    @BindView(R.id.delete_device_btn)
    Button mDeleteBtn;
    @BindView(R.id.catchphrase_text)
    CenterTextView mCatchphraseText;

    /**
     * Quote strings bound from a resource array; initCatchphrase writes one of them into
     * mCatchphraseText, which initView hides.
     */
    @BindArray(R.array.momo_quotes)
    String[] mCatchphrase;
    @BindView(R.id.baby_name)
    TextView mBabyName;
    /**
     * These row views are looked up inside each included row root in initView, because every row
     * reuses the same item_title and item_detail ids and only the root tells them apart.
     */
    private ImageView mHeadIcon;
    private TextView mHead;
    private TextView mNicknameTitle, mNickname;
    private TextView mBirthdayTitle, mBirthday;
    private TextView mSexTitle, mSex;

    /**
     * Birthday in milliseconds, seeded from the bean in updateView, replaced by the date picker
     * and sent as-is in the modify request.
     */
    private long mBirthdayTimestamp;

    /**
     * Starts false and is only ever set true in this class, so once any field is edited the save
     * button stays enabled.
     */
    private boolean mIsInput;
    /**
     * Save button opacity: dimmed while nothing has been edited, fully opaque once an edit is
     * made.
     */
    private float mAlphaHide = 0.3f;
    private float mAlphaShow = 1f;

    private InputDialog mInputDialog;
    private DatePickerDialog datePickerDialog;
    private CustomPromptDialog mSexChooseDialog;
    private CustomCommandDialog commandDialog;
    /*
     * baby input information
     */

    private String downloadLink;
    /**
     * Id of the bean currently on screen, copied in updateView and sent in the modify request;
     * mBabyId is the id used for lookups.
     */
    private long babyId;
    /**
     * Index into mSexes (0 boy, 1 girl, 2 secret), set from the bean or from the sex chooser and
     * sent in the modify request.
     */
    private int sex = 0;
    /*
     * the sex of baby
     */
    private String[] mSexes;

    /**
     * Exclusive bound for Random.nextInt, so the quote index falls in 0 to 8.
     */
    private static final int QUTES_RANDOM = 9;

    /**
     * Request code for the camera and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 290;

    /**
     * Request codes passed to startActivityForResult and dispatched on in onActivityResult.
     */
    public static final int PHOTO_ALBUM = 1000;
    public static final int PHOTO_CAMERA = 1001;
    public static final int PHOTO_CROP = 1002;
    public static final int SET_NICK = 1003;
    /*
     * upload picture
     */
    private String mCropFileName;

    /**
     * Uploads the cropped avatar and reports to mUploadListener, which continues the save.
     */
    private UploadManager mUploadManager;

    /**
     * Kept so onTaskSuccess and onTaskError can tell a modify response apart from a delete
     * response.
     */
    private ModifyBabyInfoTask modifyBabyInfoTask;

    /*
     * tag
     */
    private static final int TAG_SEX = 1;
    /**
     * Tags let one itemSelectListener serve both the sex chooser and the baby switcher.
     */
    private static final int TAG_BABY = 2;

    /**
     * Lookup id for device and baby records: read from preferences in initData and replaced when
     * another baby is picked in the switcher.
     */
    private long mBabyId;

    /**
     * Nickname dialog result: the text goes into the nickname row, which modifyBabyInfo reads when
     * building the request.
     */
    private InputDialog.OnClickListener mClickListener = new InputDialog.OnClickListener()
    {
        @Override
        public void onClick(String nickname)
        {
            if (mNickname != null)
            {
                mNickname.setText(nickname);
            }
            mIsInput = true;
            updateButtonStatus();
        }
    };

    /**
     * Date picker result: stores the raw milliseconds for the request and shows them formatted as
     * yyyy-MM-dd.
     */
    private DatePickerDialog.OnDatePickListener mDatePickListener = new DatePickerDialog.OnDatePickListener()
    {

        @Override
        public void onDatePick(long millisecond)
        {
            mBirthdayTimestamp = millisecond;
            mBirthday.setText(DateUtils.date2Str(new Date(millisecond), "yyyy-MM-dd"));
            mIsInput = true;
            updateButtonStatus();
        }
    };

    /**
     * Handles picks from both prompt dialogs, branching on the tag each dialog was given.
     */
    private OnItemSelectListener itemSelectListener = new OnItemSelectListener()
    {
        @Override
        public void onItemClick(int tag, int index, CharSequence charSequence)
        {
            if (TAG_SEX == tag)
            {
                sex = index;
                mSex.setText(String.valueOf(charSequence));
                mIsInput = true;
                updateButtonStatus();
            } else if (TAG_BABY == tag)
            {
                // Ignores an index outside the list so a stale dialog cannot select a missing
                // baby.
                if (ObjectUtils.isOutOfBounds(mBabyInfoList, index))
                {
                    return;
                }
                // Remembered so the switcher highlights this entry the next time it opens.
                selectedBaby = index;

                mBabyInfoBean = mBabyInfoList.get(index);

                // mBabyId must change before both queries because they look records up by it;
                // queryBabies may replace mBabyInfoBean with the stored record, and updateView
                // then redraws from the result. The new id is not written back to preferences
                // here.
                mBabyId = mBabyInfoBean.getId();
                queryDevice();
                queryBabies();
                updateView();
            }
        }
    };

    /**
     * Avatar source choice: tag 0 starts the camera, any other tag opens the album.
     */
    private CustomCommandDialog.OnCommandListener mCommandListener = new CustomCommandDialog.OnCommandListener()
    {
        @Override
        public void onCommand(int tag)
        {
            if (tag == 0)
            {
                String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Without both permissions the request is made and this path stops; the camera is
                // started from onRequestPermissionsResult once both are granted.
                if (!hasPermission(permission))
                {
                    requestPermission(permission, REQUEST_CAMERA);
                    return;
                }


                photographFromCamera();
            } else
            {
                photographFromAlbum();
            }
        }
    };

    private UploadManager.OnUploadListener mUploadListener = new UploadManager.OnUploadListener()
    {
        @Override
        public void onSuccess(UploadInfo uploadInfo)
        {
            if (uploadInfo != null)
            {
                // The uploaded file's link becomes the head image in the modify request, so the
                // profile is saved only after the upload finishes.
                modifyBabyInfo(uploadInfo.getDownloadLink());
            } else
            {
                ToastUtil.showMessage(R.string.common_upload_failed);
            }
        }

        @Override
        public void onFail()
        {
            ToastUtil.showMessage(R.string.common_upload_failed);
        }
    };

    /*
     * baby information
     */
    private Uri mCameraUri;
    /**
     * mBabyInfoList holds every stored baby for the switcher; mBabyInfoBean is the one displayed
     * and stays null when no record matches, which shows the empty page.
     */
    private List<BabyInfoBean> mBabyInfoList;
    private BabyInfoBean mBabyInfoBean;

    /**
     * -1 means not computed yet; clickRightText fills it on first open by matching ids.
     */
    private int selectedBaby = -1;
    private CustomPromptDialog mBabySwitchDialog;
    private DeviceDao mDeviceDao;
    private CustomMessageDialog messageDialog;
    /**
     * Created lazily on the first successful save.
     */
    private DeviceAndBabyManager mDeviceAndBabyManager;
    private DeleteBabyTask mDeleteBabyTask;

    @Override
    protected int getViewId()
    {
        return R.layout.activity_baby_info;
    }

    @Override
    protected void initView()
    {
        setTitleText(R.string.common_baby);
        setRightText(R.string.common_menu_switch);
        setRightTextColor(Color.BLACK);
        mEmptyText.setText(R.string.device_baby_empty);
        mCatchphraseText.setVisibility(View.GONE);

        // The avatar row reuses the generic row layout, so its title and image are found inside
        // mHeadRoot.
        mHead = (TextView) mHeadRoot.findViewById(R.id.item_title);
        mHeadIcon = (ImageView) mHeadRoot.findViewById(R.id.item_image);

        mHead.setText(R.string.common_upload_avatar);
        mHeadIcon.setVisibility(View.VISIBLE);

        /*
         * the nickname of baby
         */
        mNicknameTitle = (TextView) mNicknameRoot.findViewById(R.id.item_title);
        mNickname = (TextView) mNicknameRoot.findViewById(R.id.item_detail);

        mNicknameTitle.setText(R.string.baby_nickname);

        /*
         * the birthday of baby
         */
        mBirthdayTitle = (TextView) mBirthdayRoot.findViewById(R.id.item_title);
        mBirthday = (TextView) mBirthdayRoot.findViewById(R.id.item_detail);

        mBirthdayTitle.setText(R.string.baby_age);

        /*
         * the sex of baby
         */
        mSexTitle = (TextView) mSexRoot.findViewById(R.id.item_title);
        mSex = (TextView) mSexRoot.findViewById(R.id.item_detail);

        mSexTitle.setText(R.string.baby_gender);
    }

    @Override
    protected void initListener()
    {
        mNicknameRoot.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                showInputDialog();
            }
        });
    }

    @Override
    protected void initData()
    {

        // Baby chosen elsewhere in the app; every later lookup in this screen starts from this id.
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        mBabyInfoList = new ArrayList<>();
        // Order matters: positions 0, 1 and 2 must match the stored sex codes used in updateView
        // and the request.
        mSexes = new String[]{getString(R.string.boy), getString(R.string.girl), getString(R.string.gender_secret)};
        /*
         * upload picture
         */
        mUploadManager = new UploadManager(this, mUploadListener);

        // queryDevice and queryBabies must run before updateView, which reads mDeviceDao,
        // mBabyInfoBean and mBabyInfoList.
        initCatchphrase();
        queryDevice();
        queryBabies();
        updateView();

        // mIsInput is still false here, so the save button starts dimmed and disabled.
        updateButtonStatus();
    }

    @Override
    public void onTaskSuccess(BaseResponse response)
    {
        super.onTaskSuccess(response);
        // Responses that arrive while the page is closing are ignored.
        if (isFinishing())
        {
            return;
        }
        if (isTaskMath(modifyBabyInfoTask, response))
        {
            // After a save the device and baby data are fetched again; mQueryListener posts the
            // refresh event when that query succeeds.
            queryDeviceAndBaby();
            ToastUtil.showMessage(R.string.common_save_done);
            finish();
        } else if (isTaskMath(mDeleteBabyTask, response))
        {
            ToastUtil.showMessage(R.string.baby_delete_success);
            // Local cleanup runs only after the server confirmed the delete.
            handleDeleteBaby();
            finish();
        }
    }

    @Override
    public void onTaskError(String tag, int errCode, String errMessage)
    {
        super.onTaskError(tag, errCode, errMessage);
        if (isFinishing())
        {
            return;
        }
        if (isTaskMath(modifyBabyInfoTask, tag))
        {
            ToastUtil.showMessage(R.string.common_save_failed);
        } else if (isTaskMath(mDeleteBabyTask, tag))
        {
            ToastUtil.showMessage(errMessage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == REQUEST_CAMERA)
        {
            // Both permissions were requested together, camera first and storage second, so both
            // results must be present and granted.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            {
                ToastUtil.showMessage(R.string.permission_camera_success);

                photographFromCamera();
            } else
            {
                ToastUtil.showMessage(R.string.permission_camera_failed);
            }
        }
    }

    //相册、拍照与裁剪的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker, camera and crop activities leave the screen unchanged.
        if (resultCode != RESULT_OK)
        {
            return;
        }

        Uri uri;
        switch (requestCode)
        {
            case PHOTO_ALBUM:
                if (null == data)
                {
                    return;
                }
                // The picked image's Uri goes straight to the crop step.
                performCrop(data.getData());
                break;

            case PHOTO_CAMERA:
                if (null == data || null == data.getData())
                {
                    // Some camera apps return no Intent, or one without a data Uri, when
                    // EXTRA_OUTPUT was supplied, so the Uri inserted before launching the camera
                    // is used instead.
                    uri = mCameraUri;
                } else
                {
                    uri = data.getData();
                }

                // Stops when neither the returned Intent nor the inserted MediaStore entry gave a
                // Uri.
                if (null == uri)
                {
                    return;
                }
                performCrop(uri);

                break;

            case PHOTO_CROP:
                // The crop activity wrote to mCropFileName; the image is only previewed here, and
                // the upload waits for the save button.
                if (!FileUtils.isFileExist(mCropFileName))
                {
                    return;
                }
                Glide.with(this).load(mCropFileName)
                        .placeholder(R.mipmap.default_head)
                        .transform(new CenterCrop(), new GlideCircleTransform(this))
                        .into(mHeadIcon);

                mIsInput = true;
                updateButtonStatus();
                break;

            case SET_NICK:
                mNickname.setText(data.getStringExtra("baby_nick"));
        }
    }

    @Override
    protected void onDestroy()
    {
        // The input and date dialogs are kept across uses, so they are dismissed here and their
        // references dropped.
        super.onDestroy();
        if (null != mInputDialog)
        {
            mInputDialog.dismiss();
            mInputDialog = null;
        }

        if (null != datePickerDialog)
        {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
    }

    private void initCatchphrase()
    {
        Random random = new Random();
        // With nine possible indexes and an array of, for example, five quotes, a draw of 7 fails
        // the bounds check below and leaves the text unset.
        int index = random.nextInt(QUTES_RANDOM); //build a random

        /*
         * obtaining the values of array
         */
        String catchphrase = null;

        if (!ObjectUtils.isEmpty(mCatchphrase))
        {
            if (index >= 0 && index < mCatchphrase.length)
            {
                catchphrase = mCatchphrase[index];
                mCatchphraseText.setText(catchphrase);
            }
        }
    }



    /*
     * @use:open system camera to photograph
     */
    private void photographFromCamera()
    {
        // The photo's title is built from the current time plus .jpg.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtils.FORMAT_YYYYMMDDHHMMSS);
        Date date = new Date();
        String timeStamp = simpleDateFormat.format(date);

        String fileName = timeStamp + ".jpg";

        //Create a new Uri
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // Inserting an empty MediaStore row yields a content Uri for the camera to write into; it
        // is kept in mCameraUri for the fallback in onActivityResult.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        //open camera system
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    /*
     * @use:obtaining the picture
     */
    private void photographFromAlbum()
    {
        // Picks one image from the shared image collection; the result comes back as PHOTO_ALBUM.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intentFromGallery, PHOTO_ALBUM);
    }

    /*
     * crop the picture,that is crop the head icon of baby
     */
    private void performCrop(Uri uri)
    {
        try
        {
            // The crop action is not guaranteed to exist; if no activity handles it the exception
            // is logged and nothing else happens.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");

            //宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            //输出图片的宽高均为屏幕宽度
            int outputX = DisplayUtils.getScreenSize(this)[0];
            // Square output with the screen width on both sides, e.g. a 1080 pixel wide screen
            // gives a 1080 by 1080 image, matching the 1:1 aspect ratio.
            int outputY = outputX;

            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);

            // return-data false asks for the result to be written to the output file, not returned
            // inside the Intent.
            intent.putExtra("return-data", false);
            // The crop writes the new avatar to this file name. onBtnSaveClicked uploads the
            // file only when this name is non-empty and the file exists.
            mCropFileName = PathUtils.getImageFileName(this);
            FileUtils.makeDirs(mCropFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropFileName)));

            startActivityForResult(intent, PHOTO_CROP);
        } catch (ActivityNotFoundException exception)
        {
            LogUtils.e("Photo crop exception." + exception);
        }
    }

    private void queryDevice()
    {
        // Device record for the current baby id; null makes updateView show a prompt instead of
        // the baby's name.
        mDeviceDao = DeviceManager.getInstance().query(mBabyId);
    }

    private void queryBabies()
    {

        // mBabyInfoBean is replaced only when a record is found, so on a miss the previous bean
        // stays, or null on first load.
        BabyInfoDao babyInfoDao = BabyManager.getInstance().query(mBabyId);
        if (babyInfoDao != null)
        {
            mBabyInfoBean = new BabyInfoBean();
            mBabyInfoBean.copy(babyInfoDao);
        }
        List<BabyInfoDao> babyInfoDaos = BabyManager.getInstance().queryAll();
        // An empty result returns before clearing, so mBabyInfoList keeps whatever it held before.
        if (ObjectUtils.isEmpty(babyInfoDaos))
        {
            return;
        }
        mBabyInfoList.clear();
        for (BabyInfoDao temp : babyInfoDaos)
        {
            BabyInfoBean babyInfoBean = new BabyInfoBean();
            babyInfoBean.copy(temp);
            mBabyInfoList.add(babyInfoBean);
        }
    }

    private void updateView()
    {
        //如果没有宝贝
        if (ObjectUtils.isEmpty(mBabyInfoList))
        {
            setToolbarFlag(1);
        } else
        {
            setToolbarFlag(9);
        }

        // Without a bean the empty page covers the form and the fields below are not filled.
        if (mBabyInfoBean == null)
        {
            mEmptyPageRoot.setVisibility(View.VISIBLE);

            return;
        } else
        {
            mEmptyPageRoot.setVisibility(View.GONE);
        }
        if (mDeviceDao == null)
        {
            mBabyName.setText(R.string.please_choose_a_device_to_modify_baby_message);
        } else
        {
            mBabyName.setText(String.format(getResources().getString(R.string.baby_info), mBabyInfoBean.getNickname()));
        }
        Glide.with(this).load(mBabyInfoBean.getHeadImg())
                .placeholder(R.mipmap.default_head)
                .transform(new CenterCrop(), new GlideCircleTransform(this))
                .into(mHeadIcon);
        // Copies the stored values into the editable fields, so a save that skips a field resends
        // its stored value.
        babyId = mBabyInfoBean.getId();
        downloadLink = mBabyInfoBean.getHeadImg();
        sex = mBabyInfoBean.getSex();
        mBirthdayTimestamp = mBabyInfoBean.getBirthday();
        mNickname.setText(mBabyInfoBean.getNickname());
        mBirthday.setText(DateUtils.date2Str(new Date(mBabyInfoBean.getBirthday()), "yyyy-MM-dd"));
        // A sex code outside 0 to 2 leaves the sex row text unchanged.
        switch (sex)
        {
            case 0:
                mSex.setText(mSexes[0]);
                break;
            case 1:
                mSex.setText(mSexes[1]);
                break;
            case 2:
                mSex.setText(mSexes[2]);
                break;
            default:
                break;
        }
    }

    private void updateButtonStatus()
    {
        if (mIsInput)
        {
            mSaveBtn.setAlpha(mAlphaShow);
            mSaveBtn.setEnabled(true);
        } else
        {
            mSaveBtn.setAlpha(mAlphaHide);
            mSaveBtn.setEnabled(false);
        }
    }

    private void showInputDialog()
    {
        if (null == mInputDialog)
        {
            mInputDialog = new InputDialog(this, mClickListener);
        }

        // The dialog is pre-filled with the stored nickname, not with an edit that has not been
        // saved yet.
        mInputDialog.setContent(mBabyInfoBean.getNickname());

        if (!mInputDialog.isShowing())
        {
            mInputDialog.show();
        }
    }

    //修改宝贝信息

    private void modifyBabyInfo(String downloadLink)
    {
        // Every field is sent on each save: nickname from the row's text, birthday and sex from
        // the fields, and the head link either from a fresh upload or from the stored bean.
        this.downloadLink = downloadLink;
        ModifyBabyInfoRequest request = new ModifyBabyInfoRequest();
        request.setBabyId(babyId);
        request.setBirthday(mBirthdayTimestamp);
        request.setHeadImg(downloadLink);
        request.setNickName(mNickname.getText().toString());
        request.setSex(sex);
        // Stored so the response can be matched in onTaskSuccess and onTaskError.
        modifyBabyInfoTask = new ModifyBabyInfoTask(request, this);
        modifyBabyInfoTask.excute(this);
    }

    private void handleDeleteBaby()
    {
        // If the deleted baby was the stored one and others remain, the first remaining baby
        // becomes the stored one, e.g. deleting A from [A, B, C] stores B's id.
        mBabyInfoList.remove(mBabyInfoBean);
        if (mBabyId == mBabyInfoBean.getId() && mBabyInfoList.size() > 0)
        {
            SharePreferencesUtils.saveLong("baby_id", mBabyInfoList.get(0).getId());
        }
        BabyManager.getInstance().delete(mBabyInfoBean.getId());
        // Other screens listening on EventBus reload after the local record is removed.
        EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
    }

    private void queryDeviceAndBaby()
    {
        if (null == mDeviceAndBabyManager)
        {
            mDeviceAndBabyManager = new DeviceAndBabyManager(this);
        }
        Map<String, String> param = new HashMap<>();
        param.put("deviceTypes", "4,8");
        param.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(param, mQueryListener);
    }

    /**
     * Both outcomes hide the loading dialog shown by onBtnSaveClicked; only success posts the
     * refresh event.
     */
    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener()
    {
        @Override
        public void querySuccess(boolean... state)
        {
            hideLoadingDialog();
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
        }

        @Override
        public void queryFailed(String errMessage)
        {
            hideLoadingDialog();
        }
    };

    /*
     * switch the baby of this device
     */
    @Override
    public void clickRightText(View v)
    {

        // The switcher is created once and not rebuilt while it is already showing.
        if (null == mBabySwitchDialog)
        {
            mBabySwitchDialog = new CustomPromptDialog(this, itemSelectListener);
        } else
        {
            if (mBabySwitchDialog.isShowing())
            {
                return;
            }
        }
        // Builds the nickname list from mBabyInfoList in order; on first open selectedBaby becomes
        // the position whose id matches the shown bean, e.g. id 42 at position 1 gives 1.
        List<CharSequence> nickname = new ArrayList<>(mBabyInfoList.size());
        for (int i = 0; i < mBabyInfoList.size(); i++)
        {
            BabyInfoBean babyInfoBean = mBabyInfoList.get(i);
            if (babyInfoBean != null)
            {
                nickname.add(babyInfoBean.getNickname());
                if (selectedBaby < 0 && null != mBabyInfoBean && mBabyInfoBean.getId() == babyInfoBean.getId())
                {
                    selectedBaby = i;
                }
            }
        }

        mBabySwitchDialog.setTitleText(R.string.baby_choose_tip);
        mBabySwitchDialog.setData(nickname);
        mBabySwitchDialog.setBabiesInfo(mBabyInfoList);
        mBabySwitchDialog.setSelectedIndex(selectedBaby);
        mBabySwitchDialog.setTag(TAG_BABY);
        mBabySwitchDialog.show();
    }

    @OnClick(R.id.baby_nickname_root)
    public void onSetBabyNameEvent()
    {
    }

    /*
     * change the head the baby
     */
    @OnClick(R.id.head_root)
    public void onChangeHeadEvent()
    {
        // The dialog is built once with camera listed before album.
        if (null == commandDialog)
        {
            commandDialog = new CustomCommandDialog(this, mCommandListener);
            commandDialog.setData(new int[]{R.string.select_form_camera, R.string.select_from_photo_album});
        } else
        {
            if (commandDialog.isShowing())
            {
                return;
            }
        }

        commandDialog.show();
    }

    /*
     * set the birthday of baby
     */
    @OnClick(R.id.baby_birthday_root)
    public void onSetBirthdayEvent()
    {
        if (null == datePickerDialog)
        {
            datePickerDialog = new DatePickerDialog(this, mDatePickListener);
        }
        // The picker is reused and re-seeded each time so it opens on the latest chosen date.
        datePickerDialog.setDate(mBirthdayTimestamp);
        datePickerDialog.show();
    }

    /*
     * set the gender of baby
     */
    @OnClick(R.id.baby_sex_root)
    public void onSetBabySexEvent()
    {
        if (null == mSexChooseDialog)
        {
            mSexChooseDialog = new CustomPromptDialog(this, itemSelectListener);
        } else
        {
            if (mSexChooseDialog.isShowing())
            {
                return;
            }
        }

        mSexChooseDialog.setTitleText(R.string.choose_baby_gender);
        mSexChooseDialog.setData(mSexes);
        // Preselects the current sex code, which matches the order of mSexes.
        mSexChooseDialog.setSelectedIndex(sex);
        mSexChooseDialog.setTag(TAG_SEX);

        mSexChooseDialog.show();
    }

    /*
     * click button on save
     */
    @OnClick(R.id.save_btn)
    public void onBtnSaveClicked()
    {
        // Shown for both paths below.
        showLoadingDialog();

        // With no cropped file the stored or last link is saved directly; otherwise the upload
        // runs first and mUploadListener sends the modify request with the new link.
        if (TextUtils.isEmpty(mCropFileName) || !FileUtils.isFileExist(mCropFileName))
        {
            modifyBabyInfo(downloadLink);
        } else
        {
            mUploadManager.upload(mCropFileName, 2);
        }
    }

    @OnClick(R.id.del_btn)
    public void onDeleteBaby()
    {
        // Looks the device up by mBabyId; when one is found the delete is refused with a toast
        // before any dialog appears.
        DeviceDao deviceDao = DeviceManager.getInstance().query(mBabyId);
        //有绑定设备，不能删除
        if (deviceDao != null)
        {
            ToastUtil.showMessage(R.string.baby_delete_tip);
            return;
        }
        // Built once and reused for later delete attempts.
        if (null == messageDialog)
        {
            messageDialog = new CustomMessageDialog(this, mDialogClickListener);
            messageDialog.setPositiveText(R.string.common_delete);
            messageDialog.setNegativeText(R.string.common_cancel);
            messageDialog.setTitle(R.string.baby_delete_title);
            messageDialog.setMessage(R.string.baby_delete_msg);
        }
        if (!messageDialog.isShowing())
        {
            messageDialog.show();
        }
    }

    private CustomMessageDialog.OnClickListener mDialogClickListener = new CustomMessageDialog.OnClickListener()
    {
        @Override
        public void onPositive()
        {
            // Does nothing when no baby is shown.
            if (mBabyInfoBean == null)
            {
                return;
            }
            DeleteBabyRequest request = new DeleteBabyRequest();
            // The request takes an int id, so the bean's long id is cast.
            request.setBabyId((int) mBabyInfoBean.getId());
            // Stored so the response can be matched; success runs handleDeleteBaby and closes the
            // page.
            mDeleteBabyTask = new DeleteBabyTask(request, BabyInfoActivity.this);
            mDeleteBabyTask.excute(BabyInfoActivity.this);
        }

        @Override
        public void onNegative()
        {

        }
    };
}
