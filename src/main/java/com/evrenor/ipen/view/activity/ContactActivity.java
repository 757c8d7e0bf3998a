/*
 * Shows the contact page with two entries, a service phone and an official account, each built
 * from the same sub-layout under its own root. initView fills the labels from a three-item string
 * array, initData creates the phone helper, and initListener wires the two buttons. The call
 * button dials only when the call permission is held; otherwise it asks for it, and the answer
 * comes back through onRequestPermissionsResult under request code 2. The copy button puts the
 * account code on the clipboard and shows a toast.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.manager.phone.PhoneManager;
import com.evrenor.ipen.utils.KeyboardUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.phone_root)
    LinearLayout mPhoneRoot;
    @BindView(R.id.official_account_root)
    LinearLayout mOfficialAccountRoot;
    @BindView(R.id.contact_prompt)
    TextView mContactPrompt;
    @BindArray(R.array.contact_way)
    String[] mContactWay;

    private TextView mWayOne;
    private TextView mWayTwo;
    private TextView mPhone;
    private TextView mOfficialAccount;
    private Button mPhoneBtn;
    private Button mOfficialAccountBtn;
    private PhoneManager mPhoneManager;

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.str_contact_us);

        // Both roots hold the same child ids, so each lookup is scoped to its own root to tell the
        // two entries apart.
        mWayOne = mPhoneRoot.findViewById(R.id.title);
        mPhone = mPhoneRoot.findViewById(R.id.content);
        mPhoneBtn = mPhoneRoot.findViewById(R.id.btn);
        mWayTwo = mOfficialAccountRoot.findViewById(R.id.title);
        mOfficialAccount = mOfficialAccountRoot.findViewById(R.id.content);
        mOfficialAccountBtn = mOfficialAccountRoot.findViewById(R.id.btn);

        mWayOne.setText(R.string.str_service_phone);
        mWayOne.setBackgroundResource(R.mipmap.contact_way_bg);
        mWayTwo.setText(R.string.str_official_account);
        mWayTwo.setBackgroundResource(R.mipmap.contact_way_bg2);

        // When ObjectUtils reports index 2 out of bounds for the array, the method returns early,
        // so the prompt, both contact values and both button labels keep their layout values.
        if (ObjectUtils.isOutOfBounds(mContactWay, 2)){
            return;
        }
        mContactPrompt.setText(mContactWay[0]);
        mPhone.setText(mContactWay[1]);
        mOfficialAccount.setText(mContactWay[2]);

        mPhoneBtn.setText(R.string.str_call);
        mOfficialAccountBtn.setText(R.string.str_duplicate);
    }

    @Override
    protected void initListener() {
        mPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPhoneManager is created in initData, so dialing relies on that having run
                // before the first tap.
                if (hasCallPermission()){
                    mPhoneManager.dialPhone(getString(R.string.str_service_phone_num));
                }else{
                    requestCallPermission();
                }
            }
        });

        mOfficialAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.copy(ContactActivity.this,getString(R.string.str_official_account_code));
                ToastUtil.showMessage(R.string.str_copy_success);
            }
        });
    }

    @Override
    protected void initData() {
        mPhoneManager = new PhoneManager(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_contact;
    }

    /**
     * 是否有拨打电话的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasCallPermission(){
        // Below API 23 (M) permissions are granted at install, so the method returns true without
        // checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请拨打电话的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCallPermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        // Request code 2 must match the check in onRequestPermissionsResult; results for any other
        // code are ignored there.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
    }

    /**
     * 权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // The check for an empty array covers a request that was cancelled or interrupted,
            // when Android can return no results; that case counts as denied and shows the failure
            // toast.
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                mPhoneManager = new PhoneManager(ContactActivity.this);
                mPhoneManager.dialPhone(getString(R.string.str_service_phone_num));
            }else{
                ToastUtil.showMessage(R.string.toast_call_phone_failed);
            }
        }
    }
}
