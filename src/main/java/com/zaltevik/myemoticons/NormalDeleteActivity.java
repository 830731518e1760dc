/*
 * Confirmation dialog that removes one emoticon from either the favorites list or the recently
 * used list. Each list is kept in preferences as a single string in which every entry is followed
 * by "##@@##@@", and both lists are read once in onCreate. onDeleteItClick chooses the list by
 * comparing the EMOTICON_TYPE extra with the localized category names, rewrites that list, commits
 * it and returns RESULT_OK. If the entry is not found, or the type matches neither name, the
 * dialog stays open and no result is set.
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

public class NormalDeleteActivity extends Activity {
	
	// Access preferences for storing data
	private SharedPreferences pref;
	
	private SharedPreferences.Editor pref_editor;
	
	private String emoticonType = "";
	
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
		
		// Both lists are read only at creation, so later edits made elsewhere while this dialog is
		// open are not seen and would be overwritten by a commit here.
		favoriteText = pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, "");
		
		recentlyUsedText = pref.getString(MyEmoticonsActivity.RECENTLY_USED_TEXT_PREF, "");
		
        final Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
		setContentView(R.layout.normal_delete_layout);

		emoticonText = getIntent().getExtras().getString(MyEmoticonsActivity.EMOTICON_TEXT);
		emoticonType = getIntent().getExtras().getString(MyEmoticonsActivity.EMOTICON_TYPE);
		
		// Set Text
		TextView tv_emoticon_text = (TextView)findViewById(R.id.tv_emoticon_text);
		tv_emoticon_text.setText(emoticonText);
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Same width rule as the other dialogs, with a height of 65% of the width; for
			// example, a portrait width of 720 gives 648 by 421.
			getWindow().setLayout((int)(screenWidth*0.9), 
					(int)(screenWidth*0.9*0.65));
		} else {
			getWindow().setLayout((int)(screenWidth*0.54), 
					(int)(screenWidth*0.54*0.65));
		}
		
		Button btn_cancel = (Button)findViewById(R.id.btn_delete_it_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
    }
    
    public void onDeleteItClick(View view) {
    	if (emoticonType.equals(getString(R.string.my_favorites_string))) {
    		// Matching includes the separators on both sides so only whole entries are removed;
    		// every occurrence of the entry is replaced.
    		if (("##@@##@@" + favoriteText).contains("##@@##@@" + emoticonText + "##@@##@@")) {
    			// Prefixing the separator lets the first entry match too, and substring(8) then
    			// drops that 8-character prefix again. For example, "a##@@##@@b##@@##@@" with
    			// entry "a" becomes "##@@##@@b##@@##@@" after the replace, and "b##@@##@@" after
    			// the substring.
    			favoriteText =
    					("##@@##@@" + favoriteText).replace("##@@##@@" + emoticonText + "##@@##@@",
    		    				"##@@##@@").substring(8);
    			pref_editor.putString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, favoriteText);
    			// commit writes synchronously, so the list is stored before the caller reacts to
    			// the result.
    			pref_editor.commit();
    		} else {
    			// Nothing matched, so no write happens and the dialog stays open.
    			return;
    		}
    		
			// Set result to notify that something has changed in the background
			setResult(RESULT_OK, null);
			
			// Finish current activity
			finish();
    	} else if (emoticonType.equals(getString(R.string.recently_used_string))) {
    		// Same whole-entry removal as for favorites, applied to the recently used list.
    		if (("##@@##@@" + recentlyUsedText).contains("##@@##@@" + emoticonText + "##@@##@@")) {
    			recentlyUsedText =
    					("##@@##@@" + recentlyUsedText).replace("##@@##@@" + emoticonText + "##@@##@@",
    		    				"##@@##@@").substring(8);
    			pref_editor.putString(MyEmoticonsActivity.RECENTLY_USED_TEXT_PREF, recentlyUsedText);
    			pref_editor.commit();
    		} else {
    			return;
    		}
    		
			// Set result to notify that something has changed in the background
			setResult(RESULT_OK, null);
			
			// Finish current activity
			finish();
    	}	
    }

}
