package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

/**
 * Activity for show the recommended  app.  
 */
public class RecommendedActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        // This must come before setContentView below, because Android rejects window feature
        // requests once content has been set, and moving it later makes onCreate throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The screen size in pixels is read before the layout is set, because both dimensions feed
        // the window size applied after it.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        setContentView(R.layout.recommended_layout);
        
        // Each side is scaled to 95 percent and truncated by the int cast, leaving a thin margin;
        // for example, a 720 by 1280 display gives a 684 by 1216 window. Width and height are
        // scaled separately, so the window keeps the screen's proportions in either orientation.
        getWindow().setLayout((int) (screenWidth*0.95), (int) (screenHeight*0.95));

        Button btn_ok = (Button) findViewById(R.id.btn_welcome_ok);
        btn_ok.setOnClickListener(new OnClickListener() {          
            @Override
            public void onClick(View v) {
                // Closing is the only action of the OK button, and nothing is returned to the
                // caller.
                finish();
            }
        });         
    }
    
    /** click the "MyEmoticons" item
     */
    public void onClickMyEmoticons(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.myemoticons");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        // Only startActivity is inside the try, since starting the intent is the step that fails
        // when no installed app handles the market scheme.
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	// The toast is the whole fallback: the activity stays open, so the user can pick
        	// another item.
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONRuler" item
     */
    public void onClickONRuler(View view) {
        // From here on, each handler repeats the same parse, intent, start and toast steps and
        // differs only in the package id in its URI, so a change to the fallback has to be made in
        // every handler.
        Uri uri = Uri.parse("market://details?id=com.zaltevik.onruler");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONProtractor" item
     */
    public void onClickONProtractor(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.onprotractor");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONMeasureTape" item
     */
    public void onClickONMeasureTape(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.onmeasuretape");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONDiameter" item
     */
    public void onClickONDiameter(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.ondiameter");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONCompass" item
     */
    public void onClickONCompass(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.oncompass");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONDistance" item
     */
    public void onClickONDistance(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.ondistance");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONLevel" item
     */
    public void onClickONLevel(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.onlevel");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ON2DCameraMeasure" item
     */
    public void onClickON2D(View view) {
        // The method name is shorter than the package id it opens; the id in the URI, not the
        // method name, decides which details page appears.
        Uri uri = Uri.parse("market://details?id=com.zaltevik.on2dcamerameasure");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ON3DCameraMeasure" item
     */
    public void onClickON3D(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.on3dcamerameasure");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONDimensionStore" item
     */
    public void onClickONDimensionStore(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.ondimensionstore");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONTimer" item
     */
    public void onClickONTimer(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.ontimer");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        }
    }
    
    /** click the "ONColorMeasure" item
     */
    public void onClickONColorMeasure(View view) {
        Uri uri = Uri.parse("market://details?id=com.zaltevik.oncolormeasure");  
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);  
        try {  
        	startActivity(goToMarket);  
        } catch (ActivityNotFoundException e) {  
        	// The toast uses this activity as its context and the same string resource as every
        	// other handler.
        	Toast.makeText(this, getString(R.string.launch_market_fail_string), 
        			Toast.LENGTH_LONG).show();  
        } 
    }
    
    /**
     * This only forwards to the superclass, so a configuration change gets the default Activity
     * handling, and the window size computed in onCreate is not recalculated here.
     */
    @Override  
    public void onConfigurationChanged(Configuration newConfig)
    {  
        super.onConfigurationChanged(newConfig);   
    }
}
