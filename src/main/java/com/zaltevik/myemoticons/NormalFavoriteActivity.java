/*
 * Dialog that adds one emoticon to the front of the favorites list stored in preferences, moving
 * it there if it is already present. onCreate loads the separator-delimited list, reads the
 * emoticon text from the intent and sizes the window. On Add, onAddFavoriteClick removes any
 * whole-entry match, puts the entry first, commits, sets RESULT_OK, shows a toast and closes.
 */
package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class NormalFavoriteActivity extends Activity {

	// Access preferences for storing data
	private SharedPreferences pref;
	
	private SharedPreferences.Editor pref_editor;
	
	private String emoticonText = "";
	
	private String favoriteText = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Connect to preferences
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		pref_editor = pref.edit();
		
		favoriteText = pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, "");
		
        final Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
		setContentView(R.layout.normal_favorite_layout);

		emoticonText = getIntent().getExtras().getString(MyEmoticonsActivity.EMOTICON_TEXT);
		
		// Set Text
		TextView tv_emoticon_text = (TextView)findViewById(R.id.tv_emoticon_text);
		tv_emoticon_text.setText(emoticonText);
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setLayout((int)(screenWidth*0.9), 
					(int)(screenWidth*0.9*0.65));
		} else {
			getWindow().setLayout((int)(screenWidth*0.54), 
					(int)(screenWidth*0.54*0.65));
		}
		
		Button btn_cancel = (Button)findViewById(R.id.btn_normal_favorite_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
    }
    
    public void onAddFavoriteClick(View view) {
    	// Removing first keeps the entry from appearing twice. For example, with favorites
    	// "b##@@##@@a##@@##@@", adding "a" strips it to "b##@@##@@", and prepending then gives
    	// "a##@@##@@b##@@##@@".
    	if (("##@@##@@" + favoriteText).contains("##@@##@@" + emoticonText + "##@@##@@")) {
    		// Remove the old text
    		favoriteText = ("##@@##@@" + favoriteText).replace(
    				"##@@##@@" + emoticonText + "##@@##@@", "##@@##@@").substring(8);
    	}
    	
    	// Add the new text
    	favoriteText = emoticonText + "##@@##@@" + favoriteText;
    	// Store the changes
    	pref_editor.putString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, favoriteText);
    	// The write is synchronous, so the new order is stored before the caller gets RESULT_OK.
    	pref_editor.commit();
    	
		// Set result to notify that something has changed in the background
		setResult(RESULT_OK, null);
    	
    	// Notify the finishing toast text
		Toast.makeText(this, emoticonText +
				getString(R.string.added_to_favorite_list_string),
				Toast.LENGTH_LONG).show();
		
		// Dismiss the dialog
		finish();
    }
}
