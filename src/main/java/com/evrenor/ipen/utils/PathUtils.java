package com.evrenor.ipen.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PathUtils {

	/**
	 * 获取外部存储
	 *
	 * @return return true if can store, false otherwise
	 */
	public static boolean isExternalStorageAvailable() {
		String sdStatus = Environment.getExternalStorageState();
		return sdStatus.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * get external cache path
	 *
	 * @param context
	 * @return external cache path
	 */
	public static String getExternalStorageDir(Context context) {
		// An empty string is returned when the cache directory is unavailable, so callers that add
		// a suffix get a relative path.
		if (context == null || context.getExternalCacheDir() == null) {
			return "";
		}
		return context.getExternalCacheDir().getAbsolutePath();
	}

	/**
	 * get internal cache path
	 *
	 * @param context
	 * @return internal cache path
	 */
	public static String getInternalStorageDir(Context context) {
		if (context == null || context.getFilesDir() == null) {
			return "";
		}
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * get app cache path
	 *
	 * @param context
	 * @return app cache path
	 */
	public static String getAppStorageDir(Context context) {
		// The external cache is used only while external storage is mounted, and the internal
		// files directory otherwise.
		if (isExternalStorageAvailable()) {
			return getExternalStorageDir(context);
		} else {
			return getInternalStorageDir(context);
		}
	}

	/**
	 * image cache path
	 *
	 * @param context
	 * @return short picture cache path
	 */
	public static String getImageCacheDir(Context context) {
		return getAppStorageDir(context) + File.separator + "image_cache/";
	}

	/**
	 * semi-automatic generation of image storage address
	 *
	 * @return file address.
	 */
	public static String getImageFileName(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append(getImageCacheDir(context));

		// This check never fires, because the image cache directory always carries the
		// "image_cache/" suffix, even when the storage path is empty.
		if (sb.length() == 0) {
			return "";
		}
		// The name is the current millis followed by a random number from 0 to 9999 with no
		// padding, for example "1700000000000" + "42" + ".jpg".
		sb.append(String.valueOf(System.currentTimeMillis())).append(
				String.valueOf((int) (Math.random() * 10000))).append(".jpg");
		return sb.toString();
	}

	/**
	 * web cache path
	 *
	 * @param context
	 * @return web cache path
	 */
	public static String getWebCacheDir(Context context){
		return getAppStorageDir(context) + File.separator + "web_cache/";
	}

	/**
	 * web dom cache path
	 *
	 * @param context
	 * @return web dom cache path
	 */
	public static String getWebDomCacheDir(Context context){
		// The web cache path already ends in "/", so adding the separator here gives a doubled
		// slash, as in "web_cache//dom_cache/".
		return getWebCacheDir(context) + File.separator + "dom_cache/";
	}

	/**
	 * app cache
	 *
	 * @param context
	 * @return app cache path
	 */
	public static String getWebAppCacheDir(Context context) {
		return getWebCacheDir(context) + "app_cache/";
	}

	/**
	 * get filename from url
	 *
	 * @param url
	 * @return target filename
	 */
	public static String getFileNameFromUrl(String url){
		if(TextUtils.isEmpty(url)){
			return "";
		}
		// Without any "/", lastIndexOf gives -1 and the whole url is returned.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * app file path
	 *
	 * @param context context
	 * @return app file path
	 */
	public static String getExternalFileDir(Context context) {
		if(context == null || context.getExternalFilesDir(null) == null){
			return "";
		}
		return context.getExternalFilesDir(null).getAbsolutePath();
	}

	/**
	 * download cache path
	 *
	 * @param context context
	 * @param url 下载文件的连接
	 * @return target cache path
	 */
	public static String getDownloadCacheDir(Context context, String url) {
		String fileName = PathUtils.getFileNameFromUrl(url);

		return getAppStorageDir(context) + File.separator + "file/" + fileName;
	}

	public static String getFileCacheDir(Context context, String fileName) {
		return getAppStorageDir(context) + File.separator + "file/" + fileName;
	}

	/**
	 * cache lyric path
	 *
	 * @param context context
	 * @param url
	 * @return target cache path
	 */
	public static String getLyricCacheDir(Context context, String url){
		StringBuffer sb = new StringBuffer();
		sb.append(getAppStorageDir(context)).append(File.separator)
				.append("file/")
				.append("lyric/").append(getFileNameFromUrl(url));
		return sb.toString();
	}

	/**
	 * 课件音频缓存路径
	 * @param context
	 * @param url
	 * @return
     */
	public static String getCourseAudioDir(Context context, String url){

		if(TextUtils.isEmpty(url)){
			return "";
		}
		// A url without "/" makes lastIndexOf return -1, which gives an empty dir.
		String dir = url.substring(0, Math.max(url.lastIndexOf("/"), 0));

		if (TextUtils.isEmpty(dir)) {
			return "";
		}
		// The last path segment before the file name becomes the course folder, so "a/b/123/x.mp3"
		// gives "123".
		String courseId = dir.substring(dir.lastIndexOf("/") + 1);

		StringBuffer sb = new StringBuffer();
		sb.append(getAppStorageDir(context)).append(File.separator)
				.append("file/").append(File.separator)
				.append(courseId).append(File.separator)
				.append(getFileNameFromUrl(url));
		return sb.toString();
	}

	public static String getLogRootPath(Context context) {
		String path = getExternalFileDir(context);
		return path;
	}
}
