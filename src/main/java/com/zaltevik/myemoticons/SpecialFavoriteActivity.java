/*
 * Shows one emoticon passed in the launching intent and lets the user add it to a favorites list.
 * The list is kept in the default shared preferences as a single string, with each entry followed
 * by the separator ##@@##@@. onCreate loads the stored list and the emoticon into fields, and
 * onAddFavoriteClick uses them to move or insert the emoticon at the front, save the string,
 * report RESULT_OK and close. The cancel button closes without saving or setting a result.
 */
package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class SpecialFavoriteActivity extends Activity {
    private SharedPreferences pref;       
    private SharedPreferences.Editor pref_editor;  
    
    private String emoticonSpecial = "";  
    private String favoriteSpecial = "";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // create an instance of the shared preferences
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        
        // create an instance of the editor of shared preferences
        pref_editor = pref.edit();   
        
        // With the empty default, a first add stores just the emoticon followed by one separator.
        favoriteSpecial = pref.getString(MyEmoticonsActivity.FAVORITE_SPECIAL_PREF, "");
        
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        setContentView(R.layout.special_favorite_layout);
        
        Bundle bundle = getIntent().getExtras();
        // getExtras must return a bundle here, because it is used without a check.
        emoticonSpecial = bundle.getString(MyEmoticonsActivity.EMOTICON_TEXT);
        
        TextView tv_emoticon_text = (TextView) findViewById(R.id.tv_emoticon_text);
        tv_emoticon_text.setText(emoticonSpecial);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        	// Both sides use the screen's width in portrait and its height in landscape, making a
        	// square window at 90 percent; for example, a 720 by 1280 portrait screen gives 648 by
        	// 648.
        	getWindow().setLayout((int) (screenWidth*0.9), (int) (screenWidth*0.9));
        } else {
        	getWindow().setLayout((int) (screenHeight*0.9), (int) (screenHeight*0.9));
        }
        
        // set the listener of button "cancel"
        Button btn_cancel = (Button) findViewById(R.id.btn_normal_favorite_cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });     
    }

    //add the emoticon text to favorite
    public void onAddFavoriteClick(View view) {
        // Removes an existing entry so that re-adding moves it to the front instead of storing it
        // twice. The separator put before the list makes only a whole entry match.
        if (("##@@##@@" + favoriteSpecial).contains("##@@##@@" + emoticonSpecial + "##@@##@@")) {
            // For a stored A##@@##@@B##@@##@@ and emoticon B, removing ##@@##@@B##@@##@@ from the
            // prefixed string leaves ##@@##@@A##@@##@@, and substring(8) strips the 8-character
            // prefix to give A##@@##@@.
            favoriteSpecial = ("##@@##@@" + favoriteSpecial).replace(
                    "##@@##@@" + emoticonSpecial + "##@@##@@", "##@@##@@").substring(8);
        }
        // The emoticon then goes in front, giving B##@@##@@A##@@##@@.
        favoriteSpecial = emoticonSpecial + "##@@##@@" + favoriteSpecial;

        pref_editor.putString(MyEmoticonsActivity.FAVORITE_SPECIAL_PREF, favoriteSpecial);       
        // commit writes synchronously before the toast and finish, so the saved list is in place
        // when the caller receives RESULT_OK.
        pref_editor.commit();        
        setResult(RESULT_OK, null); 
        Toast.makeText(this, emoticonSpecial + getString(R.string.added_to_favorite_list_string), 
        		Toast.LENGTH_LONG).show();
        finish();
    }
}
