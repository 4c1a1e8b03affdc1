/*
 * Stand-in for the Baidu mobile ads SDK's banner view. There is no ad service to reach here, so
 * once the banner is attached to a window it tells its listener that the ad failed, and shows
 * nothing.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final String adPlaceId;
	private AdViewListener listener;

	public AdView(Context context, String adPlaceId) {
		super(context);
		this.adPlaceId = adPlaceId;
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailed("no ad service for place " + adPlaceId);
				}
			}
		});
	}
}
