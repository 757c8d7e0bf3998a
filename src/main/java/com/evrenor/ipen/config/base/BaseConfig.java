/*
 * Builds the app's storage paths once, when the class loads: the external storage directory, then
 * an ipen folder under it, each ending in a separator.
 */
package com.evrenor.ipen.config.base;

import android.os.Environment;

import java.io.File;

public class BaseConfig {

    /**
     * sd 卡路径
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator;

    /**
     * ipen 根路径
     */
    public static final String ROOT_PATH = SDCARD_PATH + "ipen" + File.separator;

}
