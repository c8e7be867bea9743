/*
 * Robolectric tests for the warning and about screens, each opened from an intent that is first
 * resolved through the manifest, so a wrong action or declaration fails before the screen is
 * built.
 */
package com.soltalio.rpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class WarningAndAboutTest {

	/** Resolves the intent through the manifest and starts the activity it names. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// resolveActivity returns null when nothing matches, which makes this line throw instead
		// of failing the assertion.
		assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void warningShowsItsTextAndGotItClosesIt() {
		// The intent that GoClickListener sends above 3300 rpm.
		WarningActivity warning = open(WarningActivity.class, new Intent("com.soltalio.rpm.WarningActivity"));
		// The warning window must have no title bar, and its options menu must be accepted.
		assertTrue(warning.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(warning.getString(R.string.warning),
				((TextView) warning.findViewById(R.id.warningtext)).getText().toString());
		assertTrue(warning.onCreateOptionsMenu(new RoboMenu(warning)));

		warning.findViewById(R.id.gotitbtn).performClick();
		// Clicking Got it must finish the activity.
		assertTrue(warning.isFinishing());
	}

	@Test
	public void aboutItemOpensTheAboutScreen() {
		Home home = HomeTest.start();
		// The About item starts an intent that Home builds; it must resolve to AboutActivity.
		shadowOf(home).clickMenuItem(R.id.action_about);
		AboutActivity about = open(AboutActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals(about.getString(R.string.about_text),
				((TextView) about.findViewById(R.id.abouttext)).getText().toString());
	}
}
