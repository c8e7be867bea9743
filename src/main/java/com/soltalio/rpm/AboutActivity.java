package com.soltalio.rpm;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened from Home's About item by its action string; shows the app's name and what it does.
 */
public class AboutActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}

}
