/*
 * Follows the launch path. The splash screen is started and its version label and plugin log line
 * are checked. The main looper is then advanced in two steps on either side of the two-second
 * mark, and the intent the splash screen starts is used to build the main screen.
 */
package com.ralrilia.fenzu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: the splash screen, run as the launcher would, hands on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashShowsVersionThenOpensMainScreenAfterTwoSeconds() throws Exception {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// The expected label is read from the package manager, so it follows the versionName the
		// build declares.
		String versionName = logo.getPackageManager().getPackageInfo(logo.getPackageName(), 0).versionName;
		assertEquals("Version " + versionName,
				((TextView) logo.findViewById(R.id.logo_textversion)).getText().toString());
		assertFalse(ShadowLog.getLogsForTag("PluginInitializer").isEmpty());

		// Nothing may start by 1950 ms, and MainActivity must start by 2050 ms, which holds the
		// delay between those two bounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1950));
		assertNull(shadowOf(logo).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The splash screen must finish itself once it has handed on.
		assertTrue(logo.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.main_btn_nickname));
	}
}
