/*
 * Replacement for an outside helper library that no registry serves: copies text to the
 * clipboard.
 */
package com.wangpeng.util;

import android.content.Context;
import android.text.ClipboardManager;

public class MenuTool {

	public static void CopyContent(Context context, String content) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content);
	}
}
