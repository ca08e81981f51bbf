/*
 * Turns a Bitmap into Base64 text for sending in a request.
 */
package com.miterel.jzl.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传图片用的转换。
 */
public class UploadImageNetUtil {

	/**
	 * 把图片压成 PNG，再转成不换行的 Base64 文本。
	 */
	public static String Bitmap2Base64String(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// NO_WRAP keeps the result on one line with no line breaks.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
