/*
 * Shows the user guide layout with no title bar, and its OK button finishes the activity.
 * requestWindowFeature comes before setContentView because window features cannot be requested
 * after content is set.
 */
package com.zaltevik.myemoticons;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

/**
 * Activity for show the user guide.  
 */
public class UserGuideActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.user_guide_layout);

        Button btn_ok = (Button) findViewById(R.id.btn_guide_ok);
        btn_ok.setOnClickListener(new OnClickListener() {          
            @Override
            public void onClick(View v) {
                finish();
            }
        });       
    }
}
