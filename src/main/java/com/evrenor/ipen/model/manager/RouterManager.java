/*
 * Turns a jump string into a navigation action. jump URL-decodes it once and picks a branch by
 * prefix: a WXLaunchMiniProgram request, a web page taken from a urlString parameter, or a native
 * screen chosen by the route before the query. Native screens open through implicit Intents with
 * custom action names, and query values become extras. Each method repeats the null-context and
 * empty-string guard, so each can also be called directly.
 */
package com.evrenor.ipen.model.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @desc 路由
 */

public class RouterManager {

    /**
     * Decoding happens only here, so the branch methods expect an already decoded string.
     * URLDecoder throws IllegalArgumentException on a malformed percent escape; it is logged and
     * the link does nothing.
     */
    public static void jump(Context context, int requestCode, String jump) {

        try {
            if (context == null || TextUtils.isEmpty(jump)) return;
            jump = URLDecoder.decode(jump, "UTF-8");
            if (TextUtils.isEmpty(jump)) return;

            if (jump.startsWith("weixin")) {
                jumpToWeiXin(context, requestCode, jump);
            } else if (jump.startsWith("evrenorHome://web?")) {
                jumpToNative2(context, requestCode, jump);
            } else if (jump.startsWith("evrenorHome://")) {
                jumpToNative(context, requestCode, jump);
            }

        } catch (UnsupportedEncodingException e) {
            LogUtils.e("Enter enterNative method.UnsupportedEncodingException: " + e);
        } catch (IllegalArgumentException e) {
            LogUtils.e("Enter enterNative method.IllegalArgumentException: " + e);
        }

    }

    /**
     * The built-in id and path are used when there is no miniProgram? query, or when the query
     * lacks username= or path=.
     */
    public static void jumpToWeiXin(Context context, int requestCode, String jump) {
        if (context == null || TextUtils.isEmpty(jump)) return;

        String id = "gh_6aa5cae28d44";//小程序Id
        String path = "pages/bdbao_course/bdbao_course";//小程序的path
        if (jump.contains("miniProgram?")) {
            String[] strings = jump.split("\\?");
            if (strings[1].contains("username=") && strings[1].contains("path=")) {
                id = strings[1].split("&")[0].split("=")[1];
                path = strings[1].split("&")[1].split("=")[1];
            }
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;//小程序Id
        req.path = path;//小程序path
        // Always launches the release build, sent through the app-wide API object from
        // MainApplication.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        MainApplication.getWxApi().sendReq(req);
    }


    public static void jumpToNative2(Context context, int requestCode, String jump) {
        if (context == null || TextUtils.isEmpty(jump)) return;
        if (jump.contains("urlString=")) {
            String jumpUrl = jump.split("urlString=")[1];
            if (!TextUtils.isEmpty(jumpUrl)) {
                Intent intent = new Intent("com.evrenor.ipen.view.WEB");
                intent.putExtra("h5_url", jumpUrl);
                context.startActivity(intent);
            }
        } else {
            jumpToNative(context, requestCode, jump);
        }
    }

    /**
     * @desc 页面跳转
     */
    public static void jumpToNative(Context context, int requestCode, String jump) {
        if (context == null || TextUtils.isEmpty(jump)) return;
        String[] uriPart = jump.split("[\\?]|[\\&]");
        if (ObjectUtils.isOutOfBounds(uriPart, 0)) return;

        Intent intent = null;
        // h5
        if (uriPart[0].endsWith("web")) {
            if (uriPart.length < 2 || !uriPart[1].contains("http")) return;
            intent = new Intent("com.evrenor.ipen.view.WEB");
            intent.putExtra("h5_url", uriPart[1].substring(uriPart[1].indexOf("http")));
        }
        // 跳转到课程播放页面
        else if (uriPart[0].endsWith("lesson")) {
            intent = new Intent("com.evrenor.ipen.view.COURSEPLAYER");
            for (String position : uriPart) {
                if (TextUtils.isEmpty(position)) continue;
                // Every slot starting with id is parsed, and a later one overwrites the extra. A
                // non-numeric value is logged and leaves course_id unset.
                if (position.startsWith("id")) {
                    String columnId = position.substring(position.indexOf('=') + 1);
                    if (!TextUtils.isEmpty(columnId)) {
                        try {
                            intent.putExtra("course_id", Integer.parseInt(columnId));
                        } catch (NumberFormatException e) {
                            LogUtils.e("Enter jumpToNative method.NumberFormatException: " + e);
                        }
                    }
                }
            }
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 跳转到绘本列表页面
        else if (uriPart[0].endsWith("videoList")) {
            intent = new Intent("com.evrenor.ipen.view.PICTUREBOOKMORE");
            for (String position : uriPart) {
                if (TextUtils.isEmpty(position)) continue;
                if (position.startsWith("title")) {
                    String title = position.substring(position.indexOf('=') + 1);
                    intent.putExtra("title", title);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 跳转到精品课
        else if (uriPart[0].endsWith("course")) {
            intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
            intent.putExtra("title", context.getString(R.string.classroom_jinpinkecheng));
            // requestCode is passed on as the screen type here, not used as an activity request
            // code.
            intent.putExtra("type", requestCode);
        }
        // 未知的跳转类型
        if (intent == null) return;
        context.startActivity(intent);
    }

}
