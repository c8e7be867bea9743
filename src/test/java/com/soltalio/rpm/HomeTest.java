/*
 * Robolectric tests drive Home through its real widgets: each test starts it from the package's
 * launch intent, types an rpm value, clicks Go, Stop or a menu item, and then checks the wheel
 * animation, toasts, started intents and drawables. Drawables are compared by the resource id they
 * were loaded from. The spin check must pump the main looper because the animation arrives from
 * another thread.
 */
package com.soltalio.rpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Starts Home as the launcher does: through the manifest's MAIN / LAUNCHER intent. */
	static Home start() {
		// If the package declares no launcher activity this is null, and the next line throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.soltalio.rpm");
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume and makes the activity visible, so Home's
		// listeners are ready for clicks.
		return Robolectric.buildActivity(Home.class, launch).setup().get();
	}

	static int resId(Drawable drawable) {
		// Maps a drawable back to the resource it was inflated from, so tests can tell which
		// wheel, gradient or button selector is shown.
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void go(Home home, String rpm) {
		home.rpmInput.setText(rpm);
		home.goButton.performClick();
	}

	/** RotateThread hands the animation to the main thread; waits for it there and lets it run. */
	static Animation spin(Home home) throws InterruptedException {
		// Polls up to 200 times with 10 ms sleeps, about two seconds in all, and runs queued
		// main-thread work each time so the posted animation can be attached.
		for (int i = 0; i < 200 && home.wheelImage.getAnimation() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Advancing the clock 250 ms lets the animation start, which the Go test checks with
		// hasStarted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		return home.wheelImage.getAnimation();
	}

	static boolean showsFact(Home home) {
		return Arrays.asList(home.facts).contains(home.rpmText.getText().toString());
	}

	@Test
	public void startShowsFactLinkAndWheelForTheScreenWidth() {
		Home home = start();
		assertEquals(16, home.facts.length);
		assertTrue(showsFact(home));
		assertTrue(home.retroLink.getText().toString().contains("Retro Racing"));
		assertEquals(R.drawable.rpmwheel300, resId(home.wheelImage.getDrawable()));
		assertEquals(R.drawable.gradient, resId(home.scrollView.getBackground()));
		assertEquals(0, home.mode);

		// Each pair is a width in dp and the wheel drawable Home should pick for it; the default
		// qualifiers give rpmwheel300, as checked above.
		int[][] wheels = {{500, R.drawable.rpmwheel400}, {700, R.drawable.rpmwheel500},
				{800, R.drawable.rpmwheel650}};
		for (int[] wheel : wheels) {
			RuntimeEnvironment.setQualifiers("w" + wheel[0] + "dp-mdpi");
			home = start();
			assertEquals(wheel[0], home.screenWidth);
			assertEquals(wheel[1], resId(home.wheelImage.getDrawable()));
		}
	}

	@Test
	public void goSpinsOneTurnEvery60000OverRpmMsAndShowsAFact() throws Exception {
		Home home = start();
		go(home, "60");
		Animation spin = spin(home);
		assertTrue(spin instanceof RotateAnimation);
		// 60 rpm is one turn a second: 60000 / 60 = 1000 ms per repeat.
		assertEquals(1000, spin.getDuration());
		assertEquals(Animation.INFINITE, spin.getRepeatCount());
		assertTrue(spin.hasStarted());
		assertTrue(showsFact(home));
	}

	@Test
	public void goWithEmptyOrZeroAsksForAValueAndDoesNotSpin() throws Exception {
		Home home = start();
		go(home, "");
		// Empty input raises both toasts, so the empty path also reaches the zero check.
		assertTrue(ShadowToast.showedToast("Enter a valid value.."));
		assertTrue(ShadowToast.showedToast("Enter a value above 0.."));

		ShadowToast.reset();
		go(home, "0");
		assertEquals("Enter a value above 0..", ShadowToast.getTextOfLatestToast());
		// Zero gives only the above-0 toast, exactly once, and no animation.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(home.wheelImage.getAnimation());
	}

	@Test
	public void goAbove3300StartsTheWarningScreen() {
		Home home = start();
		go(home, "3301");
		Intent warning = shadowOf(home).getNextStartedActivity();
		assertEquals(WarningActivity.class.getName(), home.getPackageManager()
				.resolveActivity(warning, 0).activityInfo.name);
		assertNull(home.wheelImage.getAnimation());

		// Too many digits for an int is still too high, not a crash.
		go(home, "99999999999");
		assertEquals("com.soltalio.rpm.WarningActivity", shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void stopEndsTheSpinAndShowsAFact() throws Exception {
		Home home = start();
		// 3300 is the highest value that still spins instead of warning.
		go(home, "3300");
		spin(home);
		home.stopButton.performClick();
		assertNull(home.wheelImage.getAnimation());
		assertTrue(showsFact(home));
	}

	@Test
	public void settingsSwitchesToTheBlueFanThemeAndBackAndStopsTheSpin() throws Exception {
		Home home = start();
		go(home, "60");
		spin(home);
		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(1, home.mode);
		// Switching the theme also stops the spin; the second click checks that mode flips back
		// from 1 to 0 with the original drawables.
		assertNull(home.wheelImage.getAnimation());
		assertEquals(R.drawable.fanblade265, resId(home.wheelImage.getDrawable()));
		assertEquals(R.drawable.gradientblue, resId(home.scrollView.getBackground()));
		assertEquals(R.drawable.btnselectorblue, resId(home.goButton.getBackground()));
		assertEquals(R.drawable.btnselectorblue, resId(home.stopButton.getBackground()));

		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(0, home.mode);
		assertEquals(R.drawable.rpmwheel300, resId(home.wheelImage.getDrawable()));
		assertEquals(R.drawable.gradient, resId(home.scrollView.getBackground()));
		assertEquals(R.drawable.btnselector, resId(home.goButton.getBackground()));
		assertEquals(R.drawable.btnselector, resId(home.stopButton.getBackground()));
	}

	@Test
	public void tappingTheLinkOpensItsStoreAddress() {
		Home home = start();
		// Without LinkMovementMethod the span would ignore taps; the test calls the span's onClick
		// directly and expects a view intent for its address.
		assertTrue(home.retroLink.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) home.retroLink.getText()).getSpans(0, home.retroLink.length(), URLSpan.class);
		links[0].onClick(home.retroLink);
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.retroracing&hl=en",
				view.getDataString());
	}
}
