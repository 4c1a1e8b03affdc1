/*
 * Stand-in for an outside plugin that the splash screen starts; no registry serves it. It only
 * logs that it was initialised.
 */
package cn.hvxej.plugin;

import android.content.Context;
import android.util.Log;

public class PluginInitializer {

	public static void init(Context context) {
		Log.i("PluginInitializer", "initialised for " + context.getPackageName());
	}
}
