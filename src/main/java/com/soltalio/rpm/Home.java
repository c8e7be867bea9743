/*
 * Runs the main screen. onCreate binds the views, shows a random fact and a clickable link, picks
 * a wheel image sized to the screen width, and hands this activity to the go and stop listeners,
 * which read and write its package-visible fields. Spinning goes through rotateWheel, which passes
 * the per-turn delay to a RotateThread. The settings menu item stops any spin and toggles mode
 * between 0 (gradient and wheel images) and 1 (blue gradient and fan blades) through applyTheme.
 */
package com.soltalio.rpm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

public class Home extends Activity {

	ImageView wheelImage ;
	TextView rpmText,goButton,stopButton,retroLink;
	EditText rpmInput;
	ScrollView scrollView;
	
	/**
	 * Loaded in onCreate; the listeners index it with random.nextInt(16).
	 */
	String facts[];
	Random random;
	int screenWidth;
	/**
	 * The last parsed input, which stays 0 until the go button first reads a number.
	 */
	int rpm;
	/**
	 * Milliseconds per full turn, derived from rpm by the go listener.
	 */
	int delay;
	int factIndex;
	/**
	 * 0 selects the gradient and wheel theme, and 1 selects the blue and fan blade theme. onCreate
	 * always starts at 0.
	 */
	int mode;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		wheelImage = findViewById(R.id.image);
		rpmText  = findViewById(R.id.rpmeg);
		goButton = findViewById(R.id.gobtn);
		stopButton = findViewById(R.id.stopbtn);
		rpmInput = findViewById(R.id.rpmvalue);
		scrollView = findViewById(R.id.scrollview);
		
		facts =  getResources().getStringArray(R.array.facts);
		random = new Random();
		factIndex = random.nextInt(16);
		rpmText.setText(facts[factIndex]);
		
		retroLink = findViewById(R.id.retrolink);
		String link = "Check out our new game "+
					  "<a href=\"https://play.google.com/store/apps/details?id=com.example.retroracing&hl=en\">Retro Racing</a> "+ 
					  "on Android Market.!!" ;
		// Html.fromHtml turns the anchor into a link span. Without the movement method on the next
		// line, taps on it would not open the link.
		retroLink.setText(Html.fromHtml(link));
		retroLink.setMovementMethod(LinkMovementMethod.getInstance());
		
		// read screen width and height
		
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// The width in pixels chooses the image size: below 450 gives rpmwheel300, 450 to 599
		// gives rpmwheel400, 600 to 749 gives rpmwheel500, and anything else gives rpmwheel650.
		// For example, a 720 pixel wide screen gets rpmwheel500.
		screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		Log.d("MAIN ACTIVITY", "Screen Resolution : " + screenWidth + " x " + screenHeight);
		
		if(screenWidth<450){
			mode = 0;
			scrollView.setBackgroundResource(R.drawable.gradient);
			wheelImage.setImageResource(R.drawable.rpmwheel300);	
		}
		else if(screenWidth>=450 && screenWidth<600){
			mode = 0;
			scrollView.setBackgroundResource(R.drawable.gradient);
			wheelImage.setImageResource(R.drawable.rpmwheel400);		
		}
		else if(screenWidth>=600 && screenWidth<750){
			mode = 0;
			scrollView.setBackgroundResource(R.drawable.gradient);
			wheelImage.setImageResource(R.drawable.rpmwheel500);		
		}
		else {
			mode = 0;
			wheelImage.setImageResource(R.drawable.rpmwheel650);
			scrollView.setBackgroundResource(R.drawable.gradient);
		}
		
		// Both listeners keep this activity, so they share its views, rpm, delay and fact state.
		goButton.setOnClickListener(new GoClickListener(this));
		stopButton.setOnClickListener(new StopClickListener(this));
	}
	
	/**
	 * Since delay is 60000 / rpm in integer division, delay < 100 holds only for rpm above 600.
	 * For example, 600 gives 100 and 601 gives 99.
	 */
	void showRpm(int delay){
		if(delay < 100)
		rpmText.setText("Rpm - " + rpm);
	}
	
	// 0 = not positive, 1 = usable, 2 = too high
	int classifyRpm(int rpm){
		int flagValue;
		// The usable band is inclusive at both ends: 1 and 3300 give 1, while 3301 gives 2.
		if(rpm <= 0)
			flagValue =  0;
		else if(rpm > 3300) 
			flagValue = 2;
		else 
			flagValue = 1;
		
		return flagValue;
	}
	
	public void rotateWheel(int delay){
		// Each call starts a new thread, which builds the animation and posts it to the UI thread.
		new RotateThread(this, delay).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			if(mode == 0){
				mode = 1;
				// The spin is cleared before the image is swapped, so the new theme starts still.
				wheelImage.clearAnimation();
				applyTheme(mode);
			}
			else{
				mode = 0;
				wheelImage.clearAnimation();
				applyTheme(mode);
			}
			return true;
		case R.id.action_about:
			// This is started by action string, so it resolves only if some activity declares a
			// matching intent filter.
			startActivity(new Intent("com.soltalio.rpm.AboutActivity"));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Any nonzero argument selects the blue theme. Each branch also writes this.mode, and unlike
	 * onCreate it sets both button backgrounds, using the same width buckets as onCreate.
	 */
	public void applyTheme(int mode){
		
		if(mode == 0){
			if(screenWidth<450){
				this.mode = 0;
				scrollView.setBackgroundResource(R.drawable.gradient);
				wheelImage.setImageResource(R.drawable.rpmwheel300);	
				goButton.setBackgroundResource(R.drawable.btnselector);
				stopButton.setBackgroundResource(R.drawable.btnselector);
			}
			else if(screenWidth>=450 && screenWidth<600){
				this.mode = 0;
				scrollView.setBackgroundResource(R.drawable.gradient);
				wheelImage.setImageResource(R.drawable.rpmwheel400);
				goButton.setBackgroundResource(R.drawable.btnselector);
				stopButton.setBackgroundResource(R.drawable.btnselector);
			}
			else if(screenWidth>=600 && screenWidth<750){
				this.mode = 0;
				scrollView.setBackgroundResource(R.drawable.gradient);
				wheelImage.setImageResource(R.drawable.rpmwheel500);
				goButton.setBackgroundResource(R.drawable.btnselector);
				stopButton.setBackgroundResource(R.drawable.btnselector);
			}
			else {
				this.mode = 0;
				scrollView.setBackgroundResource(R.drawable.gradient);
				wheelImage.setImageResource(R.drawable.rpmwheel650);
				goButton.setBackgroundResource(R.drawable.btnselector);
				stopButton.setBackgroundResource(R.drawable.btnselector);
			}
		}
		else{
			if(screenWidth<450){
				this.mode = 1;
				scrollView.setBackgroundResource(R.drawable.gradientblue);
				wheelImage.setImageResource(R.drawable.fanblade265);
				goButton.setBackgroundResource(R.drawable.btnselectorblue);
				stopButton.setBackgroundResource(R.drawable.btnselectorblue);
			}
			else if(screenWidth>=450 && screenWidth<600){
				this.mode = 1;
				scrollView.setBackgroundResource(R.drawable.gradientblue);
				wheelImage.setImageResource(R.drawable.fanblade400);
				goButton.setBackgroundResource(R.drawable.btnselectorblue);
				stopButton.setBackgroundResource(R.drawable.btnselectorblue);
			}
			else if(screenWidth>=600 && screenWidth<750){
				this.mode = 1;
				scrollView.setBackgroundResource(R.drawable.gradientblue);
				wheelImage.setImageResource(R.drawable.fanblade500);
				goButton.setBackgroundResource(R.drawable.btnselectorblue);
				stopButton.setBackgroundResource(R.drawable.btnselectorblue);
			}
			else {
				this.mode = 1;
				wheelImage.setImageResource(R.drawable.fanblade650);
				scrollView.setBackgroundResource(R.drawable.gradientblue);
				goButton.setBackgroundResource(R.drawable.btnselectorblue);
				stopButton.setBackgroundResource(R.drawable.btnselectorblue);
			}
		}
	}
}
