/*
 * Finishes the warning activity when its acknowledgement button is clicked.
 */
package com.soltalio.rpm;

import android.view.View;

class GotItClickListener implements View.OnClickListener {
	private final WarningActivity activity;

	GotItClickListener(WarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
