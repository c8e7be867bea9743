/*
 * Stops the wheel's spin and shows a new random fact; rpm and delay keep their values.
 */
package com.soltalio.rpm;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	private final Home home;

	StopClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.factIndex = home.random.nextInt(16);
		home.rpmText.setText(home.facts[home.factIndex]);
		home.wheelImage.clearAnimation();
	}

}
