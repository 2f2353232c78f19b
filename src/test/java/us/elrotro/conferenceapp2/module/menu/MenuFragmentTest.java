/*
 * Checks the drawer menu built from the event loaded at startup: its rows and colours, the profile
 * row, the cached logo, row taps, leaving the event, and the news and inbox counters. Each test
 * starts a fresh app with TestApp.start. Config changes go straight into the database and reach
 * the menu through MenuObserver, and counters arrive as EventBus events. Across these tests, menu
 * row n sits at list position n + 1, so list clicks and row() differ by one.
 */
package us.elrotro.conferenceapp2.module.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meetingapplication.care.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.TestApp;
import us.elrotro.conferenceapp2.database.Database;
import us.elrotro.conferenceapp2.managers.SharedPrefManager;
import us.elrotro.conferenceapp2.model.ConfigModel;
import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.ModuleModel;
import us.elrotro.conferenceapp2.module.inbox.InboxCounterChangeEvent;
import us.elrotro.conferenceapp2.module.inbox.InboxCounterDecrementEvent;
import us.elrotro.conferenceapp2.module.news.NewsCounterChangeEvent;
import us.elrotro.conferenceapp2.module.news.NewsCounterClearEvent;
import us.elrotro.conferenceapp2.mother.MotherActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

	private MainFragmentActivity activity;

	/**
	 * Asks the adapter for a new view of the menu row, so the view reflects the adapter's data at
	 * call time rather than what the list last drew.
	 */
	private View row(int position) {
		ListView list = (ListView) activity.findViewById(R.id.lista);
		return MenuManager.getInstance().getListAdapter().getView(position, null, list);
	}

	/**
	 * Sets one column on every config row, then notifies the menu so it rereads the config; the
	 * column name goes into the SQL text and the value is bound as a parameter.
	 */
	private void updateConfig(String column, String value) {
		Database.getInstance().getWritableDatabase().execSQL("UPDATE config SET " + column + " = ?", new Object[] { value });
		MenuObserver.getInstance().notifyMenuChanged();
	}

	@Test
	public void startsWithTheEventMenuInTheDrawer() throws Exception {
		activity = TestApp.start();
		ListView list = (ListView) activity.findViewById(R.id.lista);
		// The loaded event gives five list entries, and About (module 1) opens first.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("abouts/1", TestApp.shown(activity));
		assertEquals(Color.parseColor("#1E3A5F"), ((ColorDrawable) list.getBackground()).getColor());
		// 0x32FFFFFF is white at alpha 0x32, which is 50 of 255.
		assertEquals(0x32FFFFFF, ((ColorDrawable) list.getDivider()).getColor());
		// Row 0 is the selected About row: its text takes the master colour #1E3A5F and its
		// background the accent #F5A623, while an unselected row, such as row 3, keeps white text.
		TextView selected = (TextView) row(0).findViewById(R.id.title);
		assertEquals("About", selected.getText().toString());
		assertEquals(Color.parseColor("#1E3A5F"), selected.getCurrentTextColor());
		assertEquals(Color.parseColor("#F5A623"), ((ColorDrawable) row(0).getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) row(3).findViewById(R.id.title)).getCurrentTextColor());
	}

	@Test
	public void profileRowAndColoursFollowTheConfig() throws Exception {
		activity = TestApp.start();
		TextView userName = (TextView) activity.findViewById(R.id.user_name);
		// Logged out, the name line shows the login prompt and the login info stays hidden.
		assertEquals(activity.getString(R.string.auth_menu_profile_log_in_to_use_features_label), userName.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.login_info).getVisibility());
		// master_color repaints the list background as soon as the menu is notified.
		updateConfig("master_color", "#000000");
		assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.lista).getBackground()).getColor());
		// login_type none hides the whole profile row.
		updateConfig("login_type", "none");
		assertEquals(View.GONE, activity.findViewById(R.id.user_profile).getVisibility());
	}

	@Test
	public void logoShowsTheCachedFileAndOpensAbout() throws Exception {
		// Puts a PNG under the logo URL's String.hashCode as the file name, so the menu shows it
		// as the cached logo at startup, 96 px wide.
		File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), String.valueOf("http://localhost:8080/logo.png".hashCode()));
		Files.copy(Paths.get("src/main/res/drawable/networking_awatar_domyslny_d.png"), cached.toPath());
		activity = TestApp.start();
		ImageView logo = (ImageView) activity.findViewById(R.id.layout_sidebar_logo);
		assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

		// From row 1, a tap on the logo opens About again; settle lets the drawer animation finish
		// before the check.
		MenuManager.getInstance().launchMenuRow(MenuManager.getInstance().getMenuRows().get(1));
		logo.performClick();
		TestApp.settle(MainFragmentActivity.getDrawerLayout());
		assertEquals("abouts/1", TestApp.shown(activity));

		MenuFragment menu = (MenuFragment) activity.getFragmentManager().findFragmentByTag(MenuFragment.TAG);
		Bitmap bitmap = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
		// A null image leaves the current logo in place.
		menu.setConferenceImage(null);
		assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		// With the about module deleted, a new image is shown as given and the logo is no longer
		// clickable.
		Database.getInstance().getWritableDatabase().execSQL("DELETE FROM modules WHERE type = ?", new Object[] { "abouts" });
		menu.setConferenceImage(bitmap);
		assertSame(bitmap, ((BitmapDrawable) logo.getDrawable()).getBitmap());
		assertFalse(logo.isClickable());
	}

	@Test
	public void rowTapOpensRowBeforeItAndSelectedRowOnlyClosesTheDrawer() throws Exception {
		activity = TestApp.start();
		ListView list = (ListView) activity.findViewById(R.id.lista);
		DrawerLayout drawer = MainFragmentActivity.getDrawerLayout();
		// Tapping list position 2 opens news (module 2) and closes the drawer.
		drawer.openDrawer(Gravity.START, false);
		list.performItemClick(null, 2, 0);
		TestApp.settle(drawer);
		assertEquals("news/2", TestApp.shown(activity));
		assertFalse(drawer.isDrawerOpen(Gravity.START));

		// Tapping the row already shown keeps the same fragment instance and only closes the
		// drawer.
		Object news = activity.getFragmentManager().findFragmentById(R.id.content_frame);
		drawer.openDrawer(Gravity.START, false);
		list.performItemClick(null, 2, 0);
		TestApp.settle(drawer);
		assertSame(news, activity.getFragmentManager().findFragmentById(R.id.content_frame));
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void leavingTheEventAsksThenWipesItAndReturnsToMother() throws Exception {
		activity = TestApp.start();
		// User 7 is logged in, so leaving the event has a user topic to drop.
		MainUserModel.getInstance().login("7", "Ada", "", "#1E3A5F");
		ListView list = (ListView) activity.findViewById(R.id.lista);
		// List position 4 leaves the event, first asking in a dialog.
		list.performItemClick(null, 4, 0);
		// The negative button keeps everything: same screen, user id still saved, activity still
		// running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("abouts/1", TestApp.shown(activity));
		assertEquals("7", SharedPrefManager.getInstance().getString("user_id"));
		assertFalse(activity.isFinishing());

		list.performItemClick(null, 4, 0);
		// The positive button wipes the config, the modules and the saved user id, and
		// unsubscribes the user topic user-1-7 and the app topic app-1. It then starts
		// MotherActivity and finishes this activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ConfigModel.getByAppId("1"));
		assertTrue(ModuleModel.getAll().isEmpty());
		assertNull(SharedPrefManager.getInstance().getString("user_id"));
		String log = ShadowLog.getLogsForTag("FirebaseMessaging").toString();
		assertTrue(log.contains("/topics/user-1-7") && log.contains("/topics/app-1"));
		assertEquals(MotherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void countersShowOnTheirRowsAndNeverGoBelowZero() throws Exception {
		activity = TestApp.start();
		// Module 2's counter shows as 3 on row 1, news; the clear event then hides it.
		EventBus.getDefault().post(new NewsCounterChangeEvent(3, "2"));
		TextView news = (TextView) row(1).findViewById(R.id.counter);
		assertEquals(View.VISIBLE, news.getVisibility());
		assertEquals("3", news.getText().toString());
		EventBus.getDefault().post(new NewsCounterClearEvent("2"));
		assertEquals(View.GONE, row(1).findViewById(R.id.counter).getVisibility());

		// The inbox counter (module 3, row 2) is set to 2, then decremented three times; it stops
		// at 0, not -1, and a zero counter is hidden.
		EventBus.getDefault().post(new InboxCounterChangeEvent(2, "3"));
		for (int i = 0; i < 3; i++) {
			EventBus.getDefault().post(new InboxCounterDecrementEvent("3"));
		}
		TextView inbox = (TextView) row(2).findViewById(R.id.counter);
		assertEquals(View.GONE, inbox.getVisibility());
		assertEquals("0", inbox.getText().toString());
	}
}
