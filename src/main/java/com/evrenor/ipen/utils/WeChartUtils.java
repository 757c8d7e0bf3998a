package com.evrenor.ipen.utils;

import com.evrenor.ipen.application.MainApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * 微信授权登录与小程序
 */
public class WeChartUtils {

    /** Asks WeChat for the user's sign-in; WeChat answers the app's WXEntry screen. */
    public static void sendOauth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state with its answer, so the receiver can check that the answer
        // belongs to this request.
        req.state = "ipen_login";
        MainApplication.getWxApi().sendReq(req);
    }

    /** Opens the released mini program userName at path. */
    public static void enterToMiniprogram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // The released version, not a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        MainApplication.getWxApi().sendReq(req);
    }
}
