/*
 * Stand-in for the Baidu mobile ads SDK's settings (an outside ad service that no registry
 * serves and these machines can't reach). It only keeps the keywords it is given.
 */
package com.baidu.mobads;

public class AdSettings {
	private static String[] keywords = new String[0];

	public static void setKey(String[] keys) {
		keywords = keys.clone();
	}
}
