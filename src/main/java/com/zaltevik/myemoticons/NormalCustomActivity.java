/*
 * Dialog-style window that shows one emoticon's text and reports the chosen action back to the
 * activity that started it. It reads the emoticon number and text from the starting intent and
 * sizes its window from the screen width. Add Favorite and Delete It both return RESULT_OK with
 * the number, the text and a CLICK_ACTION string. Cancel finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class NormalCustomActivity extends Activity {
	
	// Access preferences for storing data
	private SharedPreferences pref;
	
	private SharedPreferences.Editor pref_editor;
	
	private int emoticonNumber = -1;
	
	private String emoticonText = "";
	
	private String favoriteText = "";
	
	private String recentlyUsedText = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Connect to preferences
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		pref_editor = pref.edit();
		
        final Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
		setContentView(R.layout.normal_custom_layout);

		// The starting intent must carry extras, or getExtras() returns null and this line throws
		// NullPointerException.
		emoticonNumber = getIntent().getExtras().getInt(MyEmoticonsActivity.EMOTICON_NUMBER);
		
		emoticonText = getIntent().getExtras().getString(MyEmoticonsActivity.EMOTICON_TEXT);
		
		// Set Text
		TextView tv_emoticon_text = (TextView)findViewById(R.id.tv_emoticon_text);
		tv_emoticon_text.setText(emoticonText);
		
		// The width comes from the screen width and the height is 85% of that width, both
		// truncated to int. For example, a portrait width of 720 gives 648 by 550, and a landscape
		// width of 1280 gives 691 by 587.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setLayout((int)(screenWidth*0.9), 
					(int)(screenWidth*0.9*0.85));
		} else {
			getWindow().setLayout((int)(screenWidth*0.54), 
					(int)(screenWidth*0.54*0.85));
		}
		
		Button btn_cancel = (Button)findViewById(R.id.btn_normal_custom_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
    }
    
    public void onAddFavoriteClick(View view) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(MyEmoticonsActivity.EMOTICON_NUMBER, emoticonNumber);
		resultIntent.putExtra(MyEmoticonsActivity.EMOTICON_TEXT, emoticonText);
		// The caller tells the two actions apart only by the exact strings "Add Favorite" and
		// "Delete It", so any change here must be matched there.
		resultIntent.putExtra(MyEmoticonsActivity.CLICK_ACTION, "Add Favorite");
		setResult(RESULT_OK, resultIntent);
		finish();
    }
    
    public void onDeleteItClick(View view) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(MyEmoticonsActivity.EMOTICON_NUMBER, emoticonNumber);
		resultIntent.putExtra(MyEmoticonsActivity.EMOTICON_TEXT, emoticonText);
		resultIntent.putExtra(MyEmoticonsActivity.CLICK_ACTION, "Delete It");
		setResult(RESULT_OK, resultIntent);
		finish();
    }


}
