/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * the external one too. getTotalCacheSize adds the sizes found by the recursive getFolderSize and
 * formats the sum with getFormatSize. clearAllCache calls the recursive deleteDir, which keeps the
 * cache directories themselves.
 */
package com.miterel.jzl.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存工具：统计并清除应用的内部与外部缓存目录。
 */
public class CacheUtils {

	/**
	 * 获取缓存总大小，例如 "0.0KB"、"1.2MB"。
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		long cacheSize = getFolderSize(context.getCacheDir());
		// The external cache is counted only when storage is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	/**
	 * 清除内部与外部缓存目录中的内容。
	 */
	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/** 删除目录下的内容，目录本身保留 */
	private static void deleteDir(File dir) {
		// A null or non-directory argument, such as an unavailable external cache, is skipped.
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		// listFiles returns null when the directory cannot be read; nothing is deleted then.
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				// A directory is emptied first because File.delete fails on a directory that still
				// holds files.
				deleteDir(child);
			}
			// The result of delete is ignored, so a file that cannot be removed stays and the rest
			// continue.
			child.delete();
		}
	}

	/** 计算文件或目录的大小（字节） */
	private static long getFolderSize(File file) {
		// A null or missing path counts as 0 bytes.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/** 格式化大小，保留一位小数 */
	private static String getFormatSize(double size) {
		// Example: 1536 bytes give 1.5 KB, which is under 1 MB, so the result is "1.5KB"; 0 bytes
		// give "0.0KB".
		double kiloByte = size / 1024;
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// BigDecimal rounds half up to one decimal, so 1.25 KB shows as "1.3KB".
			return new BigDecimal(kiloByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + "MB";
		}
		// Sizes of 1 GB or more are always shown in GB.
		return new BigDecimal(gigaByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + "GB";
	}
}
