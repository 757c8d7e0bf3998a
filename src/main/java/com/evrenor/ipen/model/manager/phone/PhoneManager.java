/*
 * Places a call at once through an ACTION_CALL intent, started from the Context given at
 * construction.
 */
package com.evrenor.ipen.model.manager.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone calls: calls a number through the phone app. The caller holds CALL_PHONE.
 */
public class PhoneManager {

    private Context mContext;

    public PhoneManager(Context context) {
        mContext = context;
    }

    public void dialPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        // trim drops surrounding spaces, so " 123 " becomes tel:123.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
        // Outside an Activity, startActivity needs a new task or it throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
