package com.ralrilia.fenzu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 分享等公用方法
 */
public class QianmingTool {

	/**
	 * 分享功能
	 * 
	 * @param context 上下文
	 * @param activityTitle 选择框的标题
	 * @param msgTitle 消息标题
	 * @param msgText 消息内容
	 * @param imgPath 图片路径，不分享图片则传 "" 或 null
	 */
	public static void shareMsg(Context context, String activityTitle,
			String msgTitle, String msgText, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		File f = imgPath == null || imgPath.equals("") ? null : new File(imgPath);
		if (f != null && f.isFile()) {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		} else {
			intent.setType("text/plain"); // 纯文本
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		context.startActivity(Intent.createChooser(intent, activityTitle));
	}
}
