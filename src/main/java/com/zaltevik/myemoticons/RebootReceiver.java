/*
 * Re-posts the ongoing launcher notification when a broadcast arrives and the
 * StatusBarLauncherPref flag is on. It responds to any broadcast delivered to it without checking
 * the action. It builds the same notification as the preference screen, with the same ID, so
 * toggling the preference later replaces or cancels this entry.
 */
package com.zaltevik.myemoticons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RebootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// With no stored value the default is false, so nothing is posted until the user has
		// enabled the launcher.
		boolean launch = prefs.getBoolean("StatusBarLauncherPref", false);
		// If have to launch
		if (launch) {
			// Set up the notification
	        NotificationManager nm = (NotificationManager)context.
	        		getSystemService(Context.NOTIFICATION_SERVICE);

	        int icon = R.drawable.smile_icon;
	        CharSequence tickerText = context.getString(R.string.my_emoticons_launcher_string);
	        long when = System.currentTimeMillis();
	        
	        Notification notif = new Notification(icon, tickerText, when);
	        
	        // Set the intent which opens the activity
	        Intent clickIntent = new Intent("com.zaltevik.myemoticons.MYEMOTICONSACTIVITY");
	        // The PendingIntent is started from outside any task, so FLAG_ACTIVITY_NEW_TASK is
	        // required.
	        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        
	        PendingIntent pi = PendingIntent.getActivity(context, 0,
	        		clickIntent, 0);
	
	        notif.setLatestEventInfo(context,
	        		context.getString(R.string.app_name),
	        		context.getString(R.string.click_to_open_string), pi);
			
	        // Marks the entry as ongoing, so a clear-all in the status bar does not remove it.
	        notif.flags = Notification.FLAG_ONGOING_EVENT;
	        
	        // Shares MyEmoticonsActivity.NOTIFICATION_ID with the preference screen, so unchecking
	        // the preference there cancels this entry.
	        nm.notify(MyEmoticonsActivity.NOTIFICATION_ID, notif);
		}
	}
}
