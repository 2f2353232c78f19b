package us.elrotro.conferenceapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import com.facebook.AccessToken;
import com.meetingapplication.care.R;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;

import us.elrotro.conferenceapp2.database.Database;
import us.elrotro.conferenceapp2.managers.SharedPrefManager;
import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.menu.MenuManager;
import us.elrotro.conferenceapp2.module.menu.MenuObserver;
import us.elrotro.conferenceapp2.utils.OnActivityResultObserver;

/** Starts the app as a new process would: the app's singletons are dropped first. */
public final class TestApp {

	public static MainFragmentActivity start() throws Exception {
		for (Class<?> c : new Class<?>[] { Database.class, SharedPrefManager.class, MainUserModel.class, MenuManager.class, MenuObserver.class,
				OnActivityResultObserver.class }) {
			java.lang.reflect.Field instance = c.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		AccessToken.setCurrentAccessToken(null);
		return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
	}

	/** The tag of the fragment in the content frame, once the main looper has run. */
	public static String shown(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentById(R.id.content_frame).getTag();
	}

	/** Runs the main looper until the drawer's animation has settled. */
	public static void settle(DrawerLayout drawer) {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			drawer.computeScroll();
		}
	}
}
