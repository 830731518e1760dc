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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Activity shown when the app was updated to a new version.  
 */
public class UpdateActivity extends Activity {
    private SharedPreferences pref;       // the shared preferences
    private SharedPreferences.Editor pref_editor;  // the editor of shared preferences
          
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preference editor is kept for the rate-it handler, which records that the user went
        // to the store.
        super.onCreate(savedInstanceState);       
        
        // create an instance of the shared preferences
        pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        
        // create an instance of the editor of shared preferences
        pref_editor = pref.edit();
        
        //hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        setContentView(R.layout.update_layout);
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Width is 92% of the shorter side and height is 1.2 times that, e.g. a 1080 wide
            // portrait screen gives 993x1192. Landscape swaps the two.
            getWindow().setLayout((int) (screenWidth*0.92), (int) (screenWidth*0.92*1.2));
        } else {
            getWindow().setLayout((int) (screenHeight*0.92*1.2), (int) (screenHeight*0.92));
        }
        
        //set the listener of button "rate it"
        ImageButton btn_rate_it = (ImageButton) findViewById(R.id.btn_update_rate_it);
        btn_rate_it.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to the google play to rate this app
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());  
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
                    startActivity(goToMarket);                               
                    // Runs only if startActivity did not throw, so the flag is set only when a
                    // store app actually opened.
                    pref_editor.putBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, true);       
                    pref_editor.commit();                 
                    Toast.makeText(getBaseContext(), getString(R.string.thank_you_string), 
                    		Toast.LENGTH_LONG).show();
                } catch (ActivityNotFoundException e) {  
                    Toast.makeText(getBaseContext(), getString(R.string.launch_market_fail_string), 
                    		Toast.LENGTH_LONG).show();  
                }
                // Closes the activity whether or not the store could be opened.
                finish();
            }
        });
        
        //set the listener of button "ok"
        ImageButton btn_ok = (ImageButton) findViewById(R.id.btn_update_ok);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // A missing extras bundle throws here and is ignored, so the rate-it button then stays
        // visible.
        try {
            // "Count" must match the extra key set by the caller. It defaults to 0, which hides
            // the button.
            int count = getIntent().getExtras().getInt("Count", 0);
            if (count < 7) {   // hide the "rate it" button while the count is below 7
                btn_rate_it.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            
        }
    }
}
