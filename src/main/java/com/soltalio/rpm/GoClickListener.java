/*
 * Handles a press of the go button by parsing the typed rate into home.rpm and classifying it with
 * home.classifyRpm. A usable rate becomes a per-turn delay, a new fact is shown and the wheel is
 * spun through home.rotateWheel. A rate of zero or below raises a toast, and one above 3300 opens
 * the warning screen.
 */
package com.soltalio.rpm;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class GoClickListener implements View.OnClickListener {
	private final Home home;

	GoClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		// An empty field only shows a toast, so home.rpm keeps its last value (0 before any
		// parse), and that value is still classified below.
		if (home.rpmInput.getText().toString().length() > 0)
			try {
				home.rpm = Integer.parseInt(home.rpmInput.getText().toString());
			} catch (NumberFormatException e) {
				// Only digits can be typed, so this is a number too large for an int: far above 3300.
				home.rpm = Integer.MAX_VALUE;
			}

		else
			Toast.makeText(home.getApplicationContext(),
					"Enter a valid value..", Toast.LENGTH_SHORT).show();

		int flagValue = home.classifyRpm(home.rpm);
		Log.d("ON CLICK", "Rpm Value  : " + home.rpm);
		Log.d("ON CLICK", "Flag value : " + flagValue);

		if (flagValue == 1) {

			// A minute is 60000 ms, so the time for one turn is 60000 / rpm. For example, 120
			// gives 500 ms and 3300 gives 18. Here rpm is at least 1, so there is no division by
			// zero.
			home.delay = 60 * 1000 / home.rpm;
			home.showRpm(home.delay);
			// nextInt(16) yields 0 to 15, so facts must hold at least 16 entries.
			home.factIndex = home.random.nextInt(16);
			home.rpmText.setText(home.facts[home.factIndex]);
			home.rotateWheel(home.delay);
		}

		if (flagValue == 0)
			Toast.makeText(home.getApplicationContext(),
					"Enter a value above 0..", Toast.LENGTH_SHORT).show();

		if (flagValue == 2) {
			Intent intent = new Intent("com.soltalio.rpm.WarningActivity");
			home.startActivity(intent);
		}
	}

}
