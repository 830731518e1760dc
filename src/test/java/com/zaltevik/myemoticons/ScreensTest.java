package com.zaltevik.myemoticons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The dialogs and screens that the main screen opens, each from its own layout
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);

	private final NotificationManager nm = app.getSystemService(NotificationManager.class);

	private <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent.setClass(app, c)).setup().get();
	}

	private static Intent text(String text) {
		return new Intent().putExtra(MyEmoticonsActivity.EMOTICON_TEXT, text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	// Enters text in a custom button's input window and clicks OK
	private Activity enter(String text) {
		Activity activity = start(CustomizedInputActivity.class, new Intent()
				.putExtra("Number", 3).putExtra("Text", app.getString(R.string.unregistered_string)));
		EditText et = activity.findViewById(R.id.et_customized_input);
		assertEquals("", et.getText().toString());
		et.setText(text);
		click(activity, R.id.btn_customized_input_ok);
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void customInputReturnsOnlyRealText() {
		Activity activity = enter("(^_-)");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("Number", 0));
		assertEquals("(^_-)", shadowOf(activity).getResultIntent().getStringExtra("Text"));

		assertEquals(Activity.RESULT_CANCELED, shadowOf(enter("")).getResultCode());
		assertEquals(Activity.RESULT_CANCELED,
				shadowOf(enter(app.getString(R.string.unregistered_string))).getResultCode());
	}

	@Test
	public void favoritePutAndMovedInFront() {
		// "ab" only ends with "b": it is another entry
		pref.edit().putString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, "ab##@@##@@b##@@##@@").commit();
		Activity activity = start(NormalFavoriteActivity.class, text("b"));
		click(activity, R.id.btn_add_favorite);
		assertEquals("b##@@##@@ab##@@##@@", pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("b" + app.getString(R.string.added_to_favorite_list_string), ShadowToast.getTextOfLatestToast());

		click(start(SpecialFavoriteActivity.class, text("x")), R.id.btn_add_favorite);
		click(start(SpecialFavoriteActivity.class, text("yx")), R.id.btn_add_favorite);
		click(start(SpecialFavoriteActivity.class, text("x")), R.id.btn_add_favorite);
		assertEquals("x##@@##@@yx##@@##@@", pref.getString(MyEmoticonsActivity.FAVORITE_SPECIAL_PREF, ""));

		activity = start(NormalFavoriteActivity.class, text("c"));
		click(activity, R.id.btn_normal_favorite_cancel);
		assertTrue(activity.isFinishing());
		assertEquals("b##@@##@@ab##@@##@@", pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, ""));
	}

	@Test
	public void deleteFromEachListAndStayWhenAbsent() {
		pref.edit().putString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, "ab##@@##@@b##@@##@@")
				.putString(MyEmoticonsActivity.RECENTLY_USED_TEXT_PREF, "b##@@##@@cb##@@##@@").commit();
		String favorites = app.getString(R.string.my_favorites_string);
		String recentlyUsed = app.getString(R.string.recently_used_string);

		Activity activity = start(NormalDeleteActivity.class, text("b").putExtra(MyEmoticonsActivity.EMOTICON_TYPE, favorites));
		click(activity, R.id.btn_delete_it);
		assertEquals("ab##@@##@@", pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		activity = start(NormalDeleteActivity.class, text("b").putExtra(MyEmoticonsActivity.EMOTICON_TYPE, recentlyUsed));
		click(activity, R.id.btn_delete_it);
		assertEquals("cb##@@##@@", pref.getString(MyEmoticonsActivity.RECENTLY_USED_TEXT_PREF, ""));
		assertEquals("ab##@@##@@", pref.getString(MyEmoticonsActivity.FAVORITE_TEXT_PREF, ""));

		activity = start(NormalDeleteActivity.class, text("b").putExtra(MyEmoticonsActivity.EMOTICON_TYPE, favorites));
		click(activity, R.id.btn_delete_it);
		assertFalse(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void settingSummariesAndLauncherNotification() {
		pref.edit().putString("ThemePref", "Show White").putString("FontSizePref", "Automatic").commit();
		MyEmoticonsPreferenceActivity activity = start(MyEmoticonsPreferenceActivity.class, new Intent());
		assertEquals(app.getString(R.string.snow_white_string), activity.findPreference("ThemePref").getSummary());
		assertEquals(app.getString(R.string.automatic_string), activity.findPreference("FontSizePref").getSummary());
		// Defaults are stored by the screen itself
		assertEquals(app.getString(R.string.bottom_string), activity.findPreference("AdPositionPref").getSummary());
		pref.edit().putString("ThemePref", "Pink Hearts").putString("EmoticonPerRowPref", "3").commit();
		assertEquals(app.getString(R.string.pink_hearts_string), activity.findPreference("ThemePref").getSummary());
		assertEquals("3", activity.findPreference("EmoticonPerRowPref").getSummary());

		CheckBoxPreference launcher = (CheckBoxPreference)activity.findPreference("StatusBarLauncherPref");
		launcher.setChecked(true);
		Notification notif = shadowOf(nm).getNotification(MyEmoticonsActivity.NOTIFICATION_ID);
		assertTrue((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("com.zaltevik.myemoticons.MYEMOTICONSACTIVITY",
				shadowOf(notif.contentIntent).getSavedIntent().getAction());
		launcher.setChecked(false);
		assertNull(shadowOf(nm).getNotification(MyEmoticonsActivity.NOTIFICATION_ID));
	}

	@Test
	public void rebootPostsLauncherOnlyWhenOn() {
		new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(0, shadowOf(nm).size());
		pref.edit().putBoolean("StatusBarLauncherPref", true).commit();
		new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(Notification.FLAG_ONGOING_EVENT,
				shadowOf(nm).getNotification(MyEmoticonsActivity.NOTIFICATION_ID).flags);
	}

	private boolean neverRating() {
		return pref.getBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, false);
	}

	@Test
	public void ratingButtons() {
		Activity activity = start(RatingActivity.class, new Intent());
		click(activity, R.id.btn_later);
		assertTrue(activity.isFinishing());
		assertFalse(neverRating());

		// No store app: the prompt may come again
		shadowOf(app).checkActivities(true);
		click(start(RatingActivity.class, new Intent()), R.id.btn_rate_it);
		assertEquals(app.getString(R.string.launch_market_fail_string), ShadowToast.getTextOfLatestToast());
		assertFalse(neverRating());
		shadowOf(app).checkActivities(false);

		activity = start(RatingActivity.class, new Intent());
		click(activity, R.id.btn_rate_it);
		assertEquals("market://details?id=com.zaltevik.myemoticons",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(neverRating());

		pref.edit().clear().commit();
		click(start(RatingActivity.class, new Intent()), R.id.btn_never);
		assertTrue(neverRating());

		pref.edit().clear().commit();
		activity = start(RatingActivity.class, new Intent());
		click(activity, R.id.btn_email_us);
		assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(neverRating());
	}

	@Test
	public void updateRateButtonFromCountSeven() {
		Activity activity = start(UpdateActivity.class, new Intent().putExtra("Count", 6));
		assertEquals(View.GONE, activity.findViewById(R.id.btn_update_rate_it).getVisibility());
		click(activity, R.id.btn_update_ok);
		assertTrue(activity.isFinishing());

		activity = start(UpdateActivity.class, new Intent().putExtra("Count", 7));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_update_rate_it).getVisibility());
		click(activity, R.id.btn_update_rate_it);
		assertEquals("market://details?id=com.zaltevik.myemoticons",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(neverRating());
		assertEquals(app.getString(R.string.thank_you_string), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendedItemOpensStoreAndGuideCloses() {
		Activity activity = start(RecommendedActivity.class, new Intent());
		click(activity, R.id.btn_onruler);
		assertEquals("market://details?id=com.zaltevik.onruler",
				shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, R.id.btn_welcome_ok);
		assertTrue(activity.isFinishing());

		activity = start(UserGuideActivity.class, new Intent());
		click(activity, R.id.btn_guide_ok);
		assertTrue(activity.isFinishing());
	}
}
