package com.soltalio.rpm;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Builds an endless, constant-speed spin about the image centre; delay is milliseconds per turn.
 */
class RotateThread extends Thread {
	private final Home home;
	private final int delay;

	RotateThread(Home home, int delay) {
		this.home = home;
		this.delay = delay;
	}

	@Override
	public void run() {
		try {
			Animation an = new RotateAnimation(0.0f, 359.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			an.setRepeatCount(Animation.INFINITE);
			Log.d("ROTATE", "RPM Value : " + delay);
			// For example 1000 gives one turn per second.
			an.setDuration(delay);
			an.setFillAfter(true);
			an.setFillBefore(true);
			an.setInterpolator(new LinearInterpolator());
			// A view may only be animated from the main thread.
			home.runOnUiThread(() -> home.wheelImage.startAnimation(an));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
