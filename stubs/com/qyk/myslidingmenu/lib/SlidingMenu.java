/*
 * Replacement for an outside sliding-menu library that no registry serves, written from the
 * app's calls: a menu that lies behind the content, and the content that slides aside to show it.
 * Only a left menu is made (mode 0); touch mode 1 lets a horizontal swipe anywhere over the
 * content open or close the menu.
 */
package com.qyk.myslidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_FULLSCREEN;
	/** how many px of the content stay in sight while the menu is open */
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private Drawable secondaryShadowDrawable;
	private boolean fadeEnabled;
	private float fadeDegree;
	private float behindScrollScale;
	private final Paint fadePaint = new Paint();

	/** 0: content in place, 1: menu fully open */
	private float openFraction;
	private boolean menuShowing;
	private ValueAnimator animator;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setContent(View content) {
		above.removeAllViews();
		above.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * The mode is only stored and checked before the shadow is drawn, so the menu is always laid
	 * out on the left; in the sliding-menu library this stands in for, the mode can also put the
	 * menu on the right or on both sides.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** the shadow for a menu on the right; kept, but only the left menu is made */
	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawable = getResources().getDrawable(resId);
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		requestLayout();
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
		invalidate();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
		invalidate();
	}

	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
		setOpenFraction(openFraction);
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		animateTo(1f);
	}

	public void showContent() {
		menuShowing = false;
		animateTo(0f);
	}

	private int getMenuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void animateTo(float target) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(openFraction, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOpenFraction((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** the content moves by the fraction of the menu's width, the menu at behindScrollScale of it */
	private void setOpenFraction(float fraction) {
		openFraction = Math.max(0f, Math.min(1f, fraction));
		int menuWidth = getMenuWidth();
		above.setTranslationX(openFraction * menuWidth);
		behind.setTranslationX(-(1f - openFraction) * menuWidth * behindScrollScale);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset),
				MeasureSpec.EXACTLY), exactHeight);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		behind.layout(0, 0, behind.getMeasuredWidth(), b - t);
		above.layout(0, 0, r - l, b - t);
		setOpenFraction(openFraction);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int contentLeft = (int) above.getTranslationX();
		if (child == above && mode == LEFT && shadowDrawable != null && shadowWidth > 0) {
			shadowDrawable.setBounds(contentLeft - shadowWidth, 0, contentLeft, getHeight());
			shadowDrawable.draw(canvas);
		}
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == behind && fadeEnabled) {
			// 菜单关着时按 fadeDegree 变暗, 打开时渐亮
			fadePaint.setColor(((int) (fadeDegree * 255 * (1f - openFraction)) << 24));
			canvas.drawRect(0, 0, contentLeft, getHeight(), fadePaint);
		}
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Any touch mode but 1 turns touch off here altogether, whereas the library's margin mode
		// still lets a swipe that starts at the left edge open the menu.
		if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startTouch(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			checkDrag(ev);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			return downX >= above.getTranslationX();
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				checkDrag(ev);
			} else if (getMenuWidth() > 0) {
				setOpenFraction(openFraction + (ev.getX() - lastX) / getMenuWidth());
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (openFraction > 0.5f) {
					showMenu();
				} else {
					showContent();
				}
			}
			return true;
		}
		return true;
	}

	private void startTouch(MotionEvent ev) {
		downX = lastX = ev.getX();
		downY = ev.getY();
		dragging = false;
	}

	/** a drag starts when the finger moves sideways over the content further than the slop */
	private void checkDrag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (downX >= above.getTranslationX() && Math.abs(dx) > touchSlop
				&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
			dragging = true;
			if (animator != null) {
				animator.cancel();
			}
			lastX = ev.getX();
		}
	}
}
