/*
 * Hosts the app's one screen. It keeps itself in a static field so the singletons can reach a
 * context, a fragment manager and the drawer. It puts the menu in the drawer and, on a fresh
 * start, shows the first module. Activity results go on to a shared observer.
 */
package us.elrotro.conferenceapp2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.meetingapplication.care.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import us.elrotro.conferenceapp2.module.menu.MenuFragment;
import us.elrotro.conferenceapp2.module.menu.MenuManager;
import us.elrotro.conferenceapp2.module.menu.MenuModel;
import us.elrotro.conferenceapp2.utils.OnActivityResultObserver;

/**
 * The start: module content in content_frame, MenuFragment in the side drawer.
 */
public class MainFragmentActivity extends Activity {

	private static MainFragmentActivity sActivity;
	private DrawerLayout mDrawerLayout;

	public static MainFragmentActivity getActivity() {
		return sActivity;
	}

	public static DrawerLayout getDrawerLayout() {
		return sActivity.mDrawerLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that code run from there, such as restored fragments,
		// already finds this activity through getActivity().
		sActivity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		// Only on a fresh start: after recreation the fragment manager restores the menu and
		// content itself, and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.menu_frame, new MenuFragment(), MenuFragment.TAG).commit();
			List<MenuModel> rows = MenuManager.getInstance().getMenuRows();
			// With no module rows the content frame stays empty.
			if (!rows.isEmpty()) {
				MenuManager.getInstance().launchMenuRow(rows.get(0));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OnActivityResultObserver.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
