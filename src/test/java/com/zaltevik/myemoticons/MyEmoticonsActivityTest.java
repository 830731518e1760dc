package com.zaltevik.myemoticons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The main screen, with the dialogs it opens handing their results back to it
@RunWith(RobolectricTestRunner.class)
public class MyEmoticonsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);

	private MyEmoticonsActivity main;

	private MyEmoticonsActivity start() {
		main = Robolectric.buildActivity(MyEmoticonsActivity.class).setup().get();
		return main;
	}

	private GridView grid() {
		return main.findViewById(R.id.gv_emoticons);
	}

	private List<String> shown() {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < grid().getAdapter().getCount(); i++)
			items.add((String)grid().getAdapter().getItem(i));
		return items;
	}

	// Clicks the category tab and returns what the grid shows
	private List<String> tab(int category) {
		main.findViewById(R.id.category_tabs).findViewWithTag(String.valueOf(category)).performClick();
		return shown();
	}

	private void tap(int position) {
		grid().performItemClick(null, position, 0);
	}

	private void longTap(int position) {
		grid().getOnItemLongClickListener().onItemLongClick(grid(), null, position, 0);
	}

	// Runs the dialog that the main screen started for a result and hands its result back
	private Activity dialog(int buttonId, String input) throws Exception {
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity dialog = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		if (input != null)
			((EditText)dialog.findViewById(R.id.et_customized_input)).setText(input);
		dialog.findViewById(buttonId).performClick();
		shadowOf(main).receiveResult(intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		return dialog;
	}

	private String clip() {
		return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void tapCopiesAndLandsInRecentlyUsed() {
		start();
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.normal_emoticons)), shown());
		tap(1);
		tap(0);
		assertEquals(":-)", clip());
		assertEquals(":-)" + app.getString(R.string.copied_string), ShadowToast.getTextOfLatestToast());
		tap(1);
		assertEquals(Arrays.asList(";-)", ":-)"), tab(4));
		assertFalse(main.isFinishing());
	}

	@Test
	public void favoriteAddedThenDeletedFromEachList() throws Exception {
		start();
		tap(2);
		longTap(2);
		dialog(R.id.btn_add_favorite, null);
		assertEquals(Arrays.asList(":-D"), tab(2));

		longTap(0);
		assertEquals(app.getString(R.string.my_favorites_string),
				shadowOf(main).peekNextStartedActivityForResult().intent.getStringExtra(MyEmoticonsActivity.EMOTICON_TYPE));
		dialog(R.id.btn_delete_it, null);
		assertEquals(Arrays.asList(), shown());

		assertEquals(Arrays.asList(":-D"), tab(4));
		longTap(0);
		dialog(R.id.btn_delete_it, null);
		assertEquals(Arrays.asList(), shown());
	}

	@Test
	public void specialFavoriteShownInItsTab() throws Exception {
		start();
		String special = tab(1).get(3);
		longTap(3);
		dialog(R.id.btn_add_favorite, null);
		assertEquals(Arrays.asList(special), tab(3));
		// Special favorites have no long tap dialog
		longTap(0);
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		tap(0);
		assertEquals(special, clip());
	}

	@Test
	public void customButtonEnteredFavoredAndDeleted() throws Exception {
		start();
		String unregistered = app.getString(R.string.unregistered_string);
		assertEquals(unregistered, tab(5).get(1));
		tap(1);
		dialog(R.id.btn_customized_input_ok, "");
		assertEquals(unregistered, shown().get(1));

		tap(1);
		dialog(R.id.btn_customized_input_ok, "(^o^)/");
		assertEquals("(^o^)/", shown().get(1));
		// Registered buttons copy
		tap(1);
		assertEquals("(^o^)/", clip());

		longTap(1);
		dialog(R.id.btn_add_favorite, null);
		longTap(1);
		dialog(R.id.btn_delete_it, null);
		assertEquals(unregistered, shown().get(1));
		assertEquals(Arrays.asList("(^o^)/"), tab(2));
	}

	@Test
	public void settingsChangeTheLook() {
		pref.edit().putString("ThemePref", "Black Dots").putString("FontSizePref", "24")
				.putString("EmoticonPerRowPref", "5").putString("AdPositionPref", "Top")
				.putBoolean("ShowCategoryTabsPref", false).commit();
		start();
		ViewGroup layout = main.findViewById(R.id.main_layout);
		assertEquals(app.getColor(R.color.black_dots_color), ((ColorDrawable)layout.getBackground()).getColor());
		assertEquals(24f, ((TextView)grid().getAdapter().getView(0, null, grid())).getTextSize()
				/ app.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals(5, grid().getNumColumns());
		assertEquals(R.id.tv_ad_space, layout.getChildAt(0).getId());
		assertEquals(View.GONE, main.findViewById(R.id.category_tabs_layout).getVisibility());

		// The defaults
		pref.edit().clear().commit();
		start();
		layout = main.findViewById(R.id.main_layout);
		assertEquals(app.getColor(R.color.snow_white_color), ((ColorDrawable)layout.getBackground()).getColor());
		// Automatic fits the 96dp columns in the 320dp wide screen
		assertEquals(3, grid().getNumColumns());
		assertEquals(R.id.tv_ad_space, layout.getChildAt(layout.getChildCount() - 1).getId());
		assertEquals(View.VISIBLE, main.findViewById(R.id.category_tabs_layout).getVisibility());
	}

	@Test
	public void copyWithSpacesPopupAndHide() {
		pref.edit().putBoolean("AddSpacesPref", true).putBoolean("HideWindowPref", true).commit();
		start();
		tap(0);
		assertEquals(" :-) ", clip());
		assertEquals(":-)" + app.getString(R.string.copied_string), ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		assertEquals(":-)##@@##@@", pref.getString(MyEmoticonsActivity.RECENTLY_USED_TEXT_PREF, ""));
	}

	@Test
	public void copyWithoutSpacesPopupOrHide() {
		pref.edit().putBoolean("ShowPopupMessagePref", false).commit();
		start();
		tap(0);
		assertEquals(":-)", clip());
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuOpensItsScreens() {
		start();
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		assertEquals(MyEmoticonsPreferenceActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.menu_user_guide);
		assertEquals(UserGuideActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.menu_recommended);
		assertEquals(RecommendedActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateAndRatingPrompts() {
		// A first install starts nothing
		assertNull(shadowOf(start()).getNextStartedActivity());

		pref.edit().putInt(MyEmoticonsActivity.VERSION_CODE_PREF, 99).commit();
		Intent update = shadowOf(start()).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
		assertEquals(2, update.getIntExtra("Count", 0));
		assertNull(shadowOf(start()).getNextStartedActivity());

		pref.edit().putInt(MyEmoticonsActivity.USE_COUNT_PREF, 5).commit();
		assertNull(shadowOf(start()).getNextStartedActivity());
		assertEquals(RatingActivity.class.getName(),
				shadowOf(start()).getNextStartedActivity().getComponent().getClassName());
		pref.edit().putBoolean(MyEmoticonsActivity.NEVER_RATING_PREF, true).commit();
		assertNull(shadowOf(start()).getNextStartedActivity());
	}
}
