package com.dk.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面打开动画: animates the views under a root in one after another, each starting mDelay ms
 * after the one before and running for mDuration ms.
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		/** 左右交替滑入 */
		HORIZON_CROSS,
		/** 从无到有放大 */
		SCALE
	}

	private int mDelay;
	private int mDuration;
	/**
	 * true: a ViewGroup under the root is animated as one piece; false: the animation goes down
	 * into every group and animates each of its views on its own.
	 */
	private boolean mAnimateGroups;

	public SwitchAnimationUtil(int delay, int duration, boolean animateGroups) {
		mDelay = delay;
		mDuration = duration;
		mAnimateGroups = animateGroups;
	}

	public void startAnimation(View root, AnimationType type) {
		List<View> views = new ArrayList<View>();
		collectViews(root, views);
		for (int i = 0; i < views.size(); i++) {
			Animation animation;
			if (type == AnimationType.SCALE) {
				animation = new ScaleAnimation(0f, 1f, 0f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
			} else {
				// 偶数从左边进, 奇数从右边进
				float from = i % 2 == 0 ? -1f : 1f;
				animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from,
						Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f,
						Animation.RELATIVE_TO_SELF, 0f);
			}
			animation.setDuration(mDuration);
			animation.setStartOffset((long) i * mDelay);
			views.get(i).startAnimation(animation);
		}
	}

	private void collectViews(View view, List<View> views) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child instanceof ViewGroup && !mAnimateGroups) {
					collectViews(child, views);
				} else {
					views.add(child);
				}
			}
		}
	}
}
