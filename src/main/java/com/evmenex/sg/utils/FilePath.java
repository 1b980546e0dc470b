/*
 * Builds two fixed directories under one folder on external storage; each ends with a slash, so a
 * file name can be appended directly.
 */
package com.evmenex.sg.utils;

import android.os.Environment;

public class FilePath {
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getPath() + "/timesmall/";
    // 图片保存路径
    public static final String IMAGE_PATH = SDCARD_ROOT + "sg_image/";
    // APK保存路径
    public static final String FILE_PATH = SDCARD_ROOT + "sg_file/";
}
