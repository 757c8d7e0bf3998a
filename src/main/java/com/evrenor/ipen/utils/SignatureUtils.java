/*
 * Builds a request signature: sign joins the accept value, HTTP verb, host part of
 * RuntimeConfig.HOME_URL, API path and the sorted parameter string with newlines, then hands that
 * text and a key to HMACSHA1.encrypt. sort orders the "&"-separated pairs so the same parameters
 * always give the same string.
 */
package com.evrenor.ipen.utils;

import android.text.TextUtils;

import com.evrenor.ipen.config.RuntimeConfig;

import java.util.Arrays;

public class SignatureUtils {
    public static String sign(String accept, boolean method, String apiMethod, String clientSysCode, String content) {
        //Accept + "\n" + HTTPMethod + "\n" + Host + "\n" +uri+ "\n" +sign_content
        String sign_content = "";
        String sign = "";
        String signKey = "";
        StringBuilder sb = new StringBuilder();

        // 处理签名
        if (!TextUtils.isEmpty(content)) {
            // content is put in place of the placeholder only after sorting, so any "&" inside
            // content is not split apart; the "data=" pair is sorted by its key like the others.
            sign_content = clientSysCode + "&data=*_**";
            sign_content = sort(sign_content);
            sign_content = sign_content.replace("*_**", content);
        } else {
            sign_content = sort(clientSysCode);
        }
        // substring(7) drops the first seven characters of HOME_URL before it goes in as the host
        // line.
        sb.append(accept).append("\n")
                .append(method ? "GET" : "POST")
                .append("\n").append(RuntimeConfig.HOME_URL.substring(7))
                .append("\n").append(apiMethod)
                .append("\n").append(sign_content);

        // 根据是否登录动态设置加密key
        if (!TextUtils.isEmpty(clientSysCode) && clientSysCode.contains("&tokenId=")) {
            // Parameters carrying "&tokenId=" are keyed with the token saved under
            // "jqd_user_token"; all others use the fixed key.
            signKey = SharePreferencesUtils.getStringByKey("jqd_user_token");
            sign = HMACSHA1.encrypt(sb.toString(), signKey);
        } else {
            signKey = "YOUR_SIGN_KEY";
            sign = HMACSHA1.encrypt(sb.toString(), signKey);
        }
        return sign;
    }

    /***
     *离线签名参数按照字段排序

     */
    private static final String sort(String offlineSign) {
        if (TextUtils.isEmpty(offlineSign)) {
            return offlineSign;
        }

        try {
            //以"&"分割字符成数组
            String[] signStrArr = offlineSign.split("&");
            // A string of only "&" splits to an empty array, and then the input is returned
            // unchanged.
            if(ObjectUtils.isEmpty(signStrArr)){
                return offlineSign;
            }
            //从小到大排序
            Arrays.sort(signStrArr);
            if(ObjectUtils.isEmpty(signStrArr)){
                return offlineSign;
            }
            // Example: "b=2&a=1" sorts to a=1, b=2 and is rejoined as "a=1&b=2", the trailing "&"
            // being removed below.
            StringBuilder sb = new StringBuilder(signStrArr.length * 2 - 1);
            for (String str : signStrArr) {
                sb.append(str).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return offlineSign;
    }
}
