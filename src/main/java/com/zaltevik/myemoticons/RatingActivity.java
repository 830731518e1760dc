/*
 * Prompt asking the user to rate the app. Its window covers 85% of the screen in each dimension.
 * Rate It, Never and Email Us each store NEVER_RATING_PREF as true and close the prompt, while
 * Later closes it without storing anything.
 */
package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class RatingActivity extends Activity {
	
	// Access preferences for storing data
	private SharedPreferences pref;
	
	private SharedPreferences.Editor pref_editor;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pref_editor = pref.edit();
        
        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        final Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The window is 85% of both screen dimensions; for example, a 720 by 1280 screen gives 612
        // by 1088.
        int screenHeight = display.getHeight();
		setContentView(R.layout.rating_layout);
		getWindow().setLayout((int)(screenWidth*0.85), 
				(int)(screenHeight*0.85));
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
	}
	
	public void onRateItClick(View view) {
		try {
	         // The market: scheme needs a store app to handle it. If none is installed,
	         // startActivity throws ActivityNotFoundException, and because the flag is written
	         // after that call it is stored only when the launch succeeds.
	         Uri uri = Uri.parse("market://details?id=" + getPackageName());
	         Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	         startActivity(goToMarket);
	         pref_editor.putBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, true);
	         pref_editor.commit();
	         Toast.makeText(this, getString(R.string.thankyou_string),
	        		 Toast.LENGTH_LONG).show();
		} catch (ActivityNotFoundException e) {
			 Toast.makeText(this, getString(R.string.launch_market_fail_string),
					 Toast.LENGTH_LONG).show();
		}
		// The prompt closes whether or not the store could be opened.
		finish();
	}
	
	public void onLaterClick(View view) {
		finish();
	}
	
	public void onNeverClick(View view) {
		pref_editor.putBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, true);
		pref_editor.commit();
		finish();
	}
	
	public void onEmailUsClick(View view) {
		
	    // The intent has no mail address in its data, so the recipient comes only from
	    // EXTRA_EMAIL.
	    Intent emailIntent = new Intent(Intent.ACTION_SEND);
	    emailIntent.setData(Uri.parse("mailto:"));
	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_string));
	    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
	    emailIntent.setType("text/plain");
	    
	    startActivity(emailIntent);
		// The flag is stored after the mail app is started, so the prompt is marked as answered
		// once feedback is offered.
		pref_editor.putBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, true);
		pref_editor.commit();
	    // Notify the finishing toast text
		Toast.makeText(this, getString(R.string.thankyou_string),
			    		 Toast.LENGTH_LONG).show();
		finish();
	}


}
