/*
 * Runs the app's settings screen, built from a preference layout resource, and keeps the summaries
 * of four list preferences matched to their stored values. onCreate loads the layout, fills in
 * defaults without overwriting saved values, and looks up each preference by key. onResume writes
 * the summaries and registers this activity as the change listener, and onPause removes it, so
 * summaries are only refreshed by the listener while the screen is in the foreground. When the
 * status-bar launcher checkbox changes, the listener posts or cancels an ongoing notification that
 * opens the main emoticon screen.
 */
package com.zaltevik.myemoticons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

// This activity is used for creating preference windows. It will belong to the preference window
// in the application
public class MyEmoticonsPreferenceActivity extends PreferenceActivity 
							implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	// Layout preference list
	private final int PREFERENCE_LAYOUT = R.layout.preference_layout;
	
	// Preference objects
	private ListPreference themePref;
	
	private ListPreference fontSizePref;
	
	private ListPreference emoticonPerRowPref;
	
	private ListPreference adPositionPref;

	private CheckBoxPreference hideWindowPref;
	
	private CheckBoxPreference showPopupMessagePref;
	
	private CheckBoxPreference addSpacesPref;
	
	/**
	 * The only checkbox read in this class: its stored value decides whether the launcher
	 * notification is posted or removed.
	 */
	private CheckBoxPreference statusBarLauncherPref;
	
	private CheckBoxPreference showCategoryTabsPref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// Create preference layout
		addPreferencesFromResource(PREFERENCE_LAYOUT);
		// Initialize the default values of the preferences
		PreferenceManager.setDefaultValues(this, PREFERENCE_LAYOUT, false);
		
		// Link preference and its object
		themePref = (ListPreference)getPreferenceScreen()
				.findPreference("ThemePref");
		// Each key must match a key in the preference layout; findPreference returns null for an
		// unknown key, which would make the later setSummary calls throw, and a wrong preference
		// type makes the cast throw ClassCastException.
		fontSizePref = (ListPreference)getPreferenceScreen()
				.findPreference("FontSizePref");
		emoticonPerRowPref = (ListPreference)getPreferenceScreen()
				.findPreference("EmoticonPerRowPref");
		adPositionPref = (ListPreference)getPreferenceScreen()
				.findPreference("AdPositionPref");
		hideWindowPref = (CheckBoxPreference)getPreferenceScreen()
				.findPreference("HideWindowPref");
		showPopupMessagePref = (CheckBoxPreference)getPreferenceScreen()
				.findPreference("ShowPopupMessagePref");
		addSpacesPref = (CheckBoxPreference)getPreferenceScreen()
				.findPreference("AddSpacesPref");
		statusBarLauncherPref = (CheckBoxPreference)getPreferenceScreen()
				.findPreference("StatusBarLauncherPref");
		showCategoryTabsPref = (CheckBoxPreference)getPreferenceScreen()
				.findPreference("ShowCategoryTabsPref");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Set initial summary strings
		themePref.setSummary(getThemeString());
		// Summaries are set on every resume rather than once in onCreate, because values can
		// change while the listener is unregistered.
		fontSizePref.setSummary(getFontSizeString());
		emoticonPerRowPref.setSummary(getEmoticonPerRowString());
		adPositionPref.setSummary(getAdPositionString());
		
		// Set the listener to the list preferences
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onPause() {
		// Pairs with the registration in onResume so the listener is never registered twice and
		// does not stay attached after the screen leaves the foreground.
		super.onPause();
		// Unregister the listener
		getPreferenceScreen().getSharedPreferences()
			.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	// Find the value of the theme preference
	public String getThemeString() {
		// When nothing is stored the default "Theme" matches no case and is shown as is. A stored
		// "Autumn Maple" becomes the localized autumn maple string, while a stored "Show White"
		// maps to the snow white string.
		String s = themePref.getSharedPreferences().getString("ThemePref", "Theme");
		if (s.equals("Black Dots"))
			s = getString(R.string.black_dots_string);
		else if (s.equals("Show White"))
			s = getString(R.string.snow_white_string);
		else if (s.equals("Autumn Maple"))
			s = getString(R.string.autumn_maple_string);
		else if (s.equals("Green Water"))
			s = getString(R.string.green_water_string);
		else if (s.equals("Blue Bubbles"))
			s = getString(R.string.blue_bubbles_string);
		else if (s.equals("Pink Hearts"))
			s = getString(R.string.pink_hearts_string);
		return s;
	}
	
	// Find the value of the font size preference
	public String getFontSizeString() {
		// Only "Automatic" is swapped for the localized word; any other stored value, such as a
		// number, is returned unchanged.
		String s = fontSizePref.getSharedPreferences().getString("FontSizePref", "Font Size");
		if (s.equals("Automatic"))
			s = getString(R.string.automatic_string);
		return s;
	}
	
	// Find the value of the emoticon per row preference
	public String getEmoticonPerRowString() {
		// Same rule as the font size helper: "Automatic" is localized and every other value passes
		// through as stored.
		String s = emoticonPerRowPref.getSharedPreferences().getString("EmoticonPerRowPref", "Emoticon Per Row");
		if (s.equals("Automatic"))
			s = getString(R.string.automatic_string);
		return s;
	}
	
	// Find the value of the ad position preference
	public String getAdPositionString() {
		// "Top" and "Bottom" are localized; any other value, including the default text, is shown
		// unchanged.
		String s = adPositionPref.getSharedPreferences().getString("AdPositionPref", "Ad Position on the screen");
		if (s.equals("Top"))
			s = getString(R.string.top_string);
		else if (s.equals("Bottom"))
			s = getString(R.string.bottom_string);
		return s;
	}
	
	// If a preference detected a value has changed
	@Override
	public void onSharedPreferenceChanged (SharedPreferences sharedPreference, String key) {
		// Update the preference summary with the current updated value
		if (key.equals("ThemePref")) {
			// The key picks a single summary to refresh; keys of the other preferences match no
			// branch and change nothing.
			themePref.setSummary(getThemeString());
		} else if (key.equals("FontSizePref")) {
			fontSizePref.setSummary(getFontSizeString());
		} else if (key.equals("EmoticonPerRowPref")) {
			emoticonPerRowPref.setSummary(getEmoticonPerRowString());
		} else if (key.equals("AdPositionPref")) {
			adPositionPref.setSummary(getAdPositionString());
		} else if (key.equals("StatusBarLauncherPref")) {
			
			// The new value is read back from the shared preferences, with false when nothing is
			// stored.
			boolean launch = statusBarLauncherPref.getSharedPreferences().getBoolean("StatusBarLauncherPref", false);
			// If have to launch
			if (launch) {
				// Set up the notification
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				// Cancelling the same ID first means the new notification replaces any earlier one
				// instead of stacking.
				nm.cancel(MyEmoticonsActivity.NOTIFICATION_ID);
		
		        int icon = R.drawable.smile_icon;
		        CharSequence tickerText = getString(R.string.my_emoticons_launcher_string);
		        long when = System.currentTimeMillis();
		        
		        Notification notif = new Notification(icon, tickerText, when);
		        
		        // Set the intent which opens the activity
		        Intent clickIntent = new Intent("com.zaltevik.myemoticons.MYEMOTICONSACTIVITY");
		        // A PendingIntent fired from the status bar starts outside any existing task, so
		        // FLAG_ACTIVITY_NEW_TASK is required.
		        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		        PendingIntent pi = PendingIntent.getActivity(this, 0,
		                clickIntent, 0);
		
		        notif.setLatestEventInfo(getBaseContext(), getString(R.string.app_name),
		        		getString(R.string.click_to_open_string), pi);
				
		        // Assigning replaces any flags set by the constructor; FLAG_ONGOING_EVENT keeps
		        // the entry in the ongoing section, where a clear-all does not remove it.
		        notif.flags = Notification.FLAG_ONGOING_EVENT;

		        // MyEmoticonsActivity.NOTIFICATION_ID is also used by RebootReceiver, so both post
		        // to and cancel the same entry.
		        nm.notify(MyEmoticonsActivity.NOTIFICATION_ID, notif);
			} else {
				// Destroy the notification if need to
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				// Unchecking the preference removes the launcher entry; cancelling an ID that is
				// not showing has no effect.
				nm.cancel(MyEmoticonsActivity.NOTIFICATION_ID);
			}
		}
	}
}
