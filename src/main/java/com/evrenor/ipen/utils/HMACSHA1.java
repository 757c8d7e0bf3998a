package com.evrenor.ipen.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 of a text under a key, as Base64 without line breaks; SignatureUtils signs requests
 * with it.
 */
public class HMACSHA1 {

    private static final String ALGORITHM = "HmacSHA1";

    /** Returns "" when the key is empty or the algorithm is missing, which no server accepts. */
    public static String encrypt(String data, String key) {
        // An empty or null key returns "" without computing anything.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            // String.valueOf turns a null data into the text "null", which is then signed.
            byte[] digest = mac.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line, which a header value needs.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
