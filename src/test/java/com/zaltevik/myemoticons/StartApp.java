package com.zaltevik.myemoticons;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in Robolectric as Android does and prints its main screen. No test: run it with
// mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Resolve the launcher activity of the manifest
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		System.out.println("Launcher activity: " + info.activityInfo.name);
		Class<? extends Activity> c = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(c, intent).setup().get();

		ViewGroup tabs = activity.findViewById(R.id.category_tabs);
		StringBuilder s = new StringBuilder("Categories:");
		for (int i = 0; i < tabs.getChildCount(); i++)
			s.append(" [").append(((Button)tabs.getChildAt(i)).getText()).append("]");
		System.out.println(s);
		GridView grid = activity.findViewById(R.id.gv_emoticons);
		s = new StringBuilder("Emoticons:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			s.append("  ").append(grid.getAdapter().getItem(i));
		System.out.println(s);
	}
}
