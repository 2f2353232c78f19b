/*
 * Drives FacebookLoginHelper through Robolectric: every test starts a fresh app with
 * TestApp.start, sets off a login, and answers the pending login screen with a result intent.
 * CallbackManager turns that intent into a cancel, an error or a success carrying the ACCOUNT
 * JSON. Graph and Profile lookups then read their fields from that JSON, and the helper's outcomes
 * come back as sticky EventBus events that await polls for while idling the main looper. Each
 * await removes the event it returns, so a later wait in the same test sees only new events.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meetingapplication.care.R;
import com.sromku.simple.fb.entities.Profile;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.elrotro.conferenceapp2.Constant;
import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.TestApp;
import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.login.AuthenticationResult;
import us.elrotro.conferenceapp2.module.login.AuthorizationCompletedEvent;
import us.elrotro.conferenceapp2.module.login.MainUserProfileFragment;
import us.elrotro.conferenceapp2.module.login.SocialMediaConnectedEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaDisconnectEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaUser;
import us.elrotro.conferenceapp2.module.menu.MenuManager;
import us.elrotro.conferenceapp2.server.ConferenceServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginHelperTest {
    /**
     * Lenient org.json text: unquoted keys and values parse as strings, and the same JSON serves
     * as the account for both the token and the profile lookups.
     */
    private static final String ACCOUNT = "{id:'42',first_name:Ada,last_name:Lovelace,email:'ada@example.org',friends:[{},{}]}";
    private MainFragmentActivity activity;

    /** Answers the pending login as Facebook's login screen would. */
    private void answer(int resultCode, Intent data) {
        // Pops the intent LoginManager started for a result and delivers resultCode and data to
        // the activity as if that screen had finished; because the intent is consumed, each login
        // call takes exactly one answer and a login must be pending.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        // Runs posted main-thread work, such as GraphRequest answers, so the caller's assertions
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn() {
        // RESULT_OK with an access_token extra is the success case in CallbackManager, which
        // parses the user extra as the account.
        answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "token").putExtra("user", ACCOUNT));
    }

    /**
     * Checks up to 100 times, 50 ms apart (about 5 s in all), for a sticky event of the type, then
     * removes and returns it, or null when none came.
     */
    private static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100 && EventBus.getDefault().getStickyEvent(type) == null; i++) {
            // A real sleep, not only idling, gives work that is not queued on the main looper time
            // to post its event.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return EventBus.getDefault().removeStickyEvent(type);
    }

    @Test
    public void profileRowLogsInWithFacebookThenOpensTheProfile() throws Exception {
        activity = TestApp.start();
        View profile = activity.findViewById(R.id.user_profile);
        // Logged out, a tap on the profile row starts a Facebook login, leaving one result
        // pending.
        profile.performClick();
        // A cancelled login screen posts no connection event.
        answer(Activity.RESULT_CANCELED, null);
        assertNull(EventBus.getDefault().getStickyEvent(SocialMediaConnectedEvent.class));
        profile.performClick();
        // An error extra reaches onError: a failure toast and a connected event whose user is
        // null, while the user stays logged out.
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals(activity.getString(R.string.auth_facebook_connection_failed), ShadowToast.getTextOfLatestToast());
        assertNull(await(SocialMediaConnectedEvent.class).getUser());
        assertFalse(MainUserModel.getInstance().isLogged());

        profile.performClick();
        signIn();
        // A success puts the first and last name on the profile row, shows the login info and
        // colours the row with the accent 0xFFF5A623. It also shows the profile screen with no
        // menu row selected (-1).
        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_info).getVisibility());
        assertEquals(0xFFF5A623, ((ColorDrawable) profile.getBackground()).getColor());
        assertEquals(-1, MenuManager.getInstance().getSelectedMenuRowPosition());
        assertEquals(MainUserProfileFragment.TAG, TestApp.shown(activity));

        ((ListView) activity.findViewById(R.id.lista)).performItemClick(null, 2, 0);
        assertEquals("news/2", TestApp.shown(activity));
        // Logged in, a tap on the profile row opens the profile screen directly and starts no new
        // login, so nothing is pending.
        profile.performClick();
        assertEquals(MainUserProfileFragment.TAG, TestApp.shown(activity));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void loginPostsTheAccountLogoutDisconnectsAndOnDestroyStopsResults() throws Exception {
        activity = TestApp.start();
        FacebookLoginHelper helper = new FacebookLoginHelper(activity);
        // The GDPR login sets the user's gdpr flag to true.
        helper.loginGDPR();
        signIn();
        SocialMediaUser user = await(SocialMediaConnectedEvent.class).getUser();
        // Id, email and token come straight from the answer. The name joins the first and last
        // names, and the profile link and the 720 px and 180 px picture URLs are built from id 42.
        assertEquals(Arrays.asList("42", "Ada Lovelace", "ada@example.org", "https://www.facebook.com/42", "token", true,
                "http://graph.facebook.com/42/picture?type=large&height=720&width=720", "http://graph.facebook.com/42/picture?type=large&height=180&width=180"),
                Arrays.asList(user.getId(), user.getName(), user.getEmail(), user.getLink(), user.getAccessToken(), user.getGdpr(), user.getAvatarUrl(),
                        user.getThumbUrl()));
        // Logout posts a disconnect event and clears the current token, so no Facebook profile is
        // left.
        helper.logout();
        assertNotNull(await(SocialMediaDisconnectEvent.class));
        assertNull(com.facebook.Profile.getCurrentProfile());

        // After onDestroy the helper no longer receives activity results: the login screen still
        // starts, but its success posts no event.
        helper.onDestroy();
        helper.login();
        signIn();
        assertNull(EventBus.getDefault().getStickyEvent(SocialMediaConnectedEvent.class));
    }

    @Test
    public void withoutNetworkLoginConnectAndLogoutOnlyShowTheInternetError() throws Exception {
        activity = TestApp.start();
        FacebookLoginHelper helper = new FacebookLoginHelper(activity);
        // No active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        helper.login();
        helper.connectToChannel();
        helper.logout();
        // Each of the three calls shows only the internet error dialog: no login screen starts and
        // logout posts no disconnect event.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(activity.getString(R.string.internet_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(EventBus.getDefault().getStickyEvent(SocialMediaDisconnectEvent.class));
    }

    @Test
    public void connectToChannelGetsTheServersUserIdForTheAccount() throws Exception {
        activity = TestApp.start();
        FacebookLoginHelper helper = new FacebookLoginHelper(activity);
        // Local test server; pointing Constant.API_URL at it sends the helper's server calls
        // there.
        ConferenceServer server = new ConferenceServer(0);
        Constant.API_URL = server.getApiUrl();
        try {
            // Two rounds check that one helper can connect again after a completed connect.
            for (int i = 0; i < 2; i++) {
                helper.connectToChannel();
                signIn();
                AuthenticationResult result = await(AuthorizationCompletedEvent.class).getAuthenticationResult();
                // The server answers success with user id 1 for this account.
                assertEquals(Arrays.asList(true, "1"), Arrays.asList(result.isSuccess(), result.getUserId()));
            }
            // With connectToChannel set, ProfileListener goes from a profile straight to the
            // server, without a login screen; each round ends with a logout.
            ConnectAuthorizationListener listener = new ConnectAuthorizationListener(helper);
            listener.connectToChannel = true;
            for (int i = 0; i < 2; i++, helper.logout()) {
                new ProfileListener(listener, "token").onComplete(new Profile(new JSONObject(ACCOUNT)));
                assertEquals("1", await(AuthorizationCompletedEvent.class).getAuthenticationResult().getUserId());
            }
        } finally {
            server.stop();
        }
        // API_URL still points at the stopped server, so the same connect now reports failure.
        helper.connectToChannel();
        signIn();
        assertFalse(await(AuthorizationCompletedEvent.class).getAuthenticationResult().isSuccess());
    }

    @Test
    public void profileListenerTakesNameWorkAndFriendsFromTheProfile() throws Exception {
        activity = TestApp.start();
        FacebookLoginHelper helper = new FacebookLoginHelper(activity);
        helper.loginGDPR();
        signIn();
        // Drops the connected event the login posted, so the await below sees only the listener's
        // event.
        EventBus.getDefault().removeAllStickyEvents();
        ProfileListener listener = new ProfileListener(new ConnectAuthorizationListener(helper), "token");
        // Lenient JSON: employer.name gives the company and position gives the job title.
        JSONObject work = new JSONObject("{employer:{name:Engines},position:Analyst}");
        // The work array holds an empty entry before the filled one, and the expected company and
        // job title still come from the filled entry.
        listener.onComplete(new Profile(new JSONObject(ACCOUNT).put("work", new JSONArray().put(new JSONObject()).put(work))));
        SocialMediaUser user = await(SocialMediaConnectedEvent.class).getUser();
        assertEquals(Arrays.asList("Ada Lovelace", "Engines", "Analyst", 2, "https://www.facebook.com/42", true),
                Arrays.asList(user.getName(), user.getCompany(), user.getJobTitle(), user.getConnectionsCounter(), user.getLink(), user.getGdpr()));

        helper.logout();
        // After logout, a profile with only id, name, link and one empty work entry: name and link
        // are used as given, company and job title become empty strings, and the counter is 1.
        listener.onComplete(new Profile(new JSONObject("{id:'5',name:Babbage,link:l,work:[{}]}")));
        user = await(SocialMediaConnectedEvent.class).getUser();
        assertEquals(Arrays.asList("Babbage", "", "", "l", 1), Arrays.asList(user.getName(), user.getCompany(), user.getJobTitle(), user.getLink(),
                user.getConnectionsCounter()));
        // A null profile posts a connected event whose user is null.
        listener.onComplete(null);
        assertNull(await(SocialMediaConnectedEvent.class).getUser());
    }
}
