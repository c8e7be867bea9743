/*
 * Shows the warning screen, which the go button opens for rates above 3300, without a title bar.
 * Its button closes the screen through GotItClickListener.
 */
package com.soltalio.rpm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;

public class WarningActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_warning);
		
		Button gotItButton = findViewById(R.id.gotitbtn);
		gotItButton.setOnClickListener(new GotItClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.warning, menu);
		return true;
	}

}
