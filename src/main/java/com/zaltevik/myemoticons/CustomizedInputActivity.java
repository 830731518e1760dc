package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

// Window for entering the text of a custom emoticon button
public class CustomizedInputActivity extends Activity {
	
	// Emoticon Button number
	private int number = 0;
	
	// The emoticon text of the button number
	private String emoticonText = "";
	
	// Access preferences for storing data
	private SharedPreferences pref;
	
	private SharedPreferences.Editor pref_editor;
	
	// EditText for emoticon text
	private EditText et_customized_input;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws when the
		// title bar is removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full screen
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.customized_input_layout);

		// Connect to preferences
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		pref_editor = pref.edit();
		
		// Get the emoticon button number
		number = getIntent().getExtras().getInt("Number");
		// Get the emoticon text
		emoticonText = getIntent().getExtras().getString("Text");
		
		// If the button has no text yet
		if (emoticonText.equals(getString(R.string.unregistered_string)))
			// Start with empty text
			emoticonText = "";
		
		// Connect the EditText
		et_customized_input = (EditText)findViewById(R.id.et_customized_input);
		// Show the text
		et_customized_input.setText(emoticonText);
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
			// Only defers to the superclass; the layout and text are kept as they are when the
			// configuration changes.
			super.onConfigurationChanged(newConfig);
	}
	
	// Function is used whenever the Ok button is clicked
	public void onOKCustomizedInputClick(View view) {
		// Get the text from the EditText
		String resultText = et_customized_input.getEditableText().toString();
		
		// If the text isn't "" or the unregistered string then return it to the caller
		if (!resultText.equals(getString(R.string.unregistered_string)) &&
				!resultText.equals("")) {
			// Create intent
			Intent resultIntent = new Intent();
			// The caller gets back the same button number it sent, so it can tell which button the
			// text belongs to.
			resultIntent.putExtra("Number", number);
			resultIntent.putExtra("Text", resultText);
			// Set the result
			setResult(RESULT_OK, resultIntent);
			}

		// Finish the activity
		finish();
	}
	
	// Whenever user don't need to add text to the button
	public void onCancelCustomizedInputClick(View view) {
		// No result is set here, so the caller sees RESULT_CANCELED, the same as for empty or
		// unregistered text on OK.
		finish();
	}
	
}
