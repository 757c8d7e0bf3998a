/*
 * Defines fixed SysAudio constants, each pairing a numeric id with a clip name, in blocks of ten:
 * 1–12 start-up and licence, 20–25 QR-code authorisation, 30–37 network, 40–43 download, 50–52
 * recognition and buttons, and 60–91 for the variants inside the tip lists. No two constants share
 * an id. The arrays either group clips to play in a row or hold variants to pick one from at
 * random. WELCOME_AUDIOS1, WELCOME_AUDIOS2 and SYS_RES_DOWNLOAD_START_TIPS hold the same instances
 * as the single fields, so a clip taken from one of them is the same object as its field.
 */
package com.evrenor.ipen.config;

import com.dravaren.vtbrsdk.audio.SysAudio;

/**
 * The reading SDK's system audio clips the app plays: voice prompts and effects, one id each, and
 * the lists that are played in a row or picked from at random.
 */
public class SysAudioConstant {

    // 开机与授权
    public static final SysAudio SYS_BR_WELCOME = new SysAudio(1, "sys_br_welcome");
    /**
     * WELCOME_AUDIOS1 lists SYS_BR_WELCOME first and this clip second, so the welcome comes before
     * the prologue.
     */
    public static final SysAudio SYS_BR_PROLOGUE = new SysAudio(2, "sys_br_prologue");
    /**
     * WELCOME_AUDIOS2 holds this same instance. The three SYS_BR_SHOWCOVER_TIPS variants are
     * separate objects with ids 60–62.
     */
    public static final SysAudio SYS_BR_SHOWCOVER = new SysAudio(3, "sys_br_showcover");
    /**
     * The ids jump from 3 to 10 here, and no constant in this class uses 4–9.
     */
    public static final SysAudio SYS_STARTUP_LICENSE_FALSE = new SysAudio(10, "sys_startup_license_false");
    public static final SysAudio SYS_STARTUP_NETWORK_OFF = new SysAudio(11, "sys_startup_network_off");
    public static final SysAudio SYS_LOGOUT_TIPS = new SysAudio(12, "sys_logout_tips");

    // 扫码授权
    public static final SysAudio SYS_STARTUP_QRCODE_SCAN = new SysAudio(20, "sys_startup_qrcode_scan");
    public static final SysAudio SYS_STARTUP_QRCODE_SCAN_EF = new SysAudio(21, "sys_startup_qrcode_scan_ef");
    public static final SysAudio SYS_STARTUP_QRCODE_SUCCEED = new SysAudio(22, "sys_startup_qrcode_succeed");
    public static final SysAudio SYS_STARTUP_QRCODE_INVALID = new SysAudio(23, "sys_startup_qrcode_invalid");
    public static final SysAudio SYS_STARTUP_QRCODE_LIMIT = new SysAudio(24, "sys_startup_qrcode_limit");
    public static final SysAudio SYS_STARTUP_QRCODE_FALSE = new SysAudio(25, "sys_startup_qrcode_false");

    // 网络
    public static final SysAudio SYS_NETWORK_DISCONNECTION = new SysAudio(30, "sys_network_disconnection");
    public static final SysAudio SYS_NETWORK_LICENSELOW = new SysAudio(31, "sys_network_licenselow");
    public static final SysAudio SYS_NETWORK_NOTDATA = new SysAudio(32, "sys_network_notdata");
    public static final SysAudio SYS_NETWORK_UNSTABLE = new SysAudio(33, "sys_network_unstable");
    public static final SysAudio SYS_NETWORK_TIMEOUT = new SysAudio(34, "sys_network_timeout");
    public static final SysAudio SYS_NETWORK_DOWNLOADFAILED = new SysAudio(35, "sys_network_downloadfailed");
    public static final SysAudio SYS_HTTPERROR_CONNECTFAILED = new SysAudio(36, "sys_httperror_connectfailed");
    public static final SysAudio SYS_HTTPERROR_NPAGETIMEOUT = new SysAudio(37, "sys_httperror_npagetimeout");

    // 下载
    public static final SysAudio SYS_DOWNLOAD_EF_START = new SysAudio(40, "sys_download_ef_start");
    /**
     * SYS_RES_DOWNLOAD_START_TIPS holds SYS_DOWNLOAD_EF_START (40) before this clip (41).
     */
    public static final SysAudio SYS_DOWNLOAD_START = new SysAudio(41, "sys_download_start");
    public static final SysAudio SYS_DOWNLOAD_BRPAGE = new SysAudio(42, "sys_download_brpage");
    public static final SysAudio SYS_DOWNLOAD_EF_DECOMPRESS = new SysAudio(43, "sys_download_ef_decompress");

    // 识别与按键
    public static final SysAudio SYS_FINGER_TANGIBLE_BOOK = new SysAudio(50, "sys_finger_tangible_book");
    public static final SysAudio SYS_BS_BOOK = new SysAudio(51, "sys_bs_book");
    public static final SysAudio SYS_BTN_EF_CLICK = new SysAudio(52, "sys_btn_ef_click");

    /** 欢迎语，播完序言后开始识别 */
    public static final SysAudio[] WELCOME_AUDIOS1 = {SYS_BR_WELCOME, SYS_BR_PROLOGUE};
    /**
     * Kept as an array of one, the same type as WELCOME_AUDIOS1, so both lists can be handled the
     * same way.
     */
    public static final SysAudio[] WELCOME_AUDIOS2 = {SYS_BR_SHOWCOVER};
    public static final SysAudio[] SYS_RES_DOWNLOAD_START_TIPS = {SYS_DOWNLOAD_EF_START, SYS_DOWNLOAD_START};

    /** 随机播放其中一条 */
    public static final SysAudio[] SYS_BR_SHOWCOVER_TIPS = {
            new SysAudio(60, "sys_br_showcover_tips_1"),
            new SysAudio(61, "sys_br_showcover_tips_2"),
            new SysAudio(62, "sys_br_showcover_tips_3")};
    /**
     * Ids 70 and 71. Each tip list's variants sit in their own block of ten, apart from the single
     * clips.
     */
    public static final SysAudio[] SYS_BR_PAGETURN_TIPS = {
            new SysAudio(70, "sys_br_pageturn_tips_1"),
            new SysAudio(71, "sys_br_pageturn_tips_2")};
    /**
     * Ids 80 and 81. These are different objects from the two clips in
     * SYS_RES_DOWNLOAD_START_TIPS.
     */
    public static final SysAudio[] SYS_RES_DOWNLOAD_TIPS = {
            new SysAudio(80, "sys_res_download_tips_1"),
            new SysAudio(81, "sys_res_download_tips_2")};
    /**
     * Ids 90 and 91, the highest in the class.
     */
    public static final SysAudio[] SYS_APK_DOWNLOAD_TIPS = {
            new SysAudio(90, "sys_apk_download_tips_1"),
            new SysAudio(91, "sys_apk_download_tips_2")};
}
