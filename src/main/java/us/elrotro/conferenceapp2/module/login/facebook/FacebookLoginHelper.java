/*
 * Drives Facebook sign-in for one Activity. login, loginGDPR and connectToChannel first check the
 * network, then register a LoginManager callback and start a read-permission login. The result
 * comes back through OnActivityResultObserver, update and onActivityResult into the SDK's
 * CallbackManager. On success a Graph request fetches the user's fields and builds a
 * SocialMediaUser, which is either posted as a sticky SocialMediaConnectedEvent or passed to
 * SocialConnectAsyncTask in channel mode; errors post the event with a null user. The constructor
 * subscribes the helper to a shared observer, so onDestroy must be called to unsubscribe it.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.meetingapplication.care.R;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import us.elrotro.conferenceapp2.managers.AnalyticsTrackers;
import us.elrotro.conferenceapp2.module.login.LoginType;
import us.elrotro.conferenceapp2.module.login.SocialConnectAsyncTask;
import us.elrotro.conferenceapp2.module.login.SocialMediaConnectedEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaDisconnectEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaUser;
import us.elrotro.conferenceapp2.network.NetworkUtils;
import us.elrotro.conferenceapp2.utils.ActivityResult;
import us.elrotro.conferenceapp2.utils.OnActivityResultObserver;
import us.elrotro.conferenceapp2.utils.StringUtils;
import us.elrotro.conferenceapp2.utils.UIUtils;

public class FacebookLoginHelper implements Observer {

    private Activity mActivity;
    /**
     * Created once per helper; onActivityResult feeds it so the callback registered in
     * signInWithFacebook can fire.
     */
    private CallbackManager callbackManager;
    /**
     * Set by loginGDPR and never reset here, so later logins on the same helper also carry true
     * into SocialMediaUser; ProfileListener reads it through isGdprEnabled.
     */
    private Boolean isGDPR = false;


    public FacebookLoginHelper(Activity activity) {
        mActivity = activity;

        callbackManager = CallbackManager.Factory.create();

        // Subscribes to a shared singleton; without the matching deleteObserver in onDestroy, the
        // singleton keeps this helper and its Activity reachable.
        OnActivityResultObserver.getInstance().addObserver(this);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void onDestroy() {
        OnActivityResultObserver.getInstance().deleteObserver(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Without this forwarding, the LoginManager callback never receives the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network, no callback is registered and no login starts; only the dialog
            // appears.
            UIUtils.showOkDialogWithText(StringUtils.getInternetError());
        } else {
            // false selects the branch in onSuccess that posts SocialMediaConnectedEvent instead
            // of starting the connect task.
            signInWithFacebook(false);
        }
    }

    public void loginGDPR(){
        // The flag is set before the network check, so it stays true even when this attempt stops
        // at the offline dialog.
        isGDPR = true;
        login();
    }


    public void connectToChannel() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UIUtils.showOkDialogWithText(StringUtils.getInternetError());
        } else {
            signInWithFacebook(true);
        }
    }

    public void logout() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UIUtils.showOkDialogWithText(StringUtils.getInternetError());
        } else {

            LoginManager.getInstance().logOut();
            // The disconnect event carries a placeholder user: every string empty, counters 1 and
            // 0, GDPR false. When offline, neither the SDK logout nor this event happens.
            EventBus.getDefault().postSticky(new SocialMediaDisconnectEvent(new SocialMediaUser("", "", "", "", "", "", "", "", 1, 0, "", false)));

        }
    }

    private SocialConnectAsyncTask mSocialConnectAuthTask;
    /**
     * Only the email permission is requested at login; every other user field comes from the Graph
     * request in onSuccess.
     */
    private List<String> loginPermissions = Collections.singletonList("email");

    private void signInWithFacebook(final boolean connectToChannel) {

        // A fresh callback is registered on each attempt so that it captures this attempt's
        // connectToChannel value.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // fetch the user's details from the Graph API
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        // Logged as OK as soon as the response arrives, even if
                                        // parsing below fails and a null user is posted.
                                        AnalyticsTrackers.getInstance().logEvent("Query Connect Social Facebook", "OK");

                                        String last_name = "";
                                        String first_name = "";
                                        String id = "";
                                        String avatarPictureUrl = "";
                                        String thumbPictureUrl = "";
                                        String email_address = "";
                                        String link = "";
                                        String job_title = "";
                                        String company = "";
                                        int connectionsCounter = 1;

                                        Profile mProfile = Profile.getCurrentProfile();

                                        // Any exception inside, such as a JSONException, a null
                                        // object or a null cached Profile on a fallback path,
                                        // lands in the catch and posts a null user.
                                        try {

                                            if (object.has("id")) {
                                                id = object.getString("id");

                                                // Example: id "123" gives
                                                // ".../123/picture?type=large&height=720&width=720"
                                                // for the avatar and the same URL with 180 for the
                                                // thumbnail.
                                                avatarPictureUrl = "http://graph.facebook.com/" + id + "/picture?type=large&height=720&width=720";
                                                thumbPictureUrl = "http://graph.facebook.com/" + id + "/picture?type=large&height=180&width=180";

                                            } else {
                                                // Falls back to the SDK's cached current profile
                                                // when the response has no id.
                                                id = mProfile.getId();
                                                avatarPictureUrl = "http://graph.facebook.com/" + id + "/picture?type=large&height=720&width=720";
                                                thumbPictureUrl = "http://graph.facebook.com/" + id + "/picture?type=large&height=180&width=180";
                                            }

                                            // first_name
                                            if (object.has("first_name") && object.has("last_name")) {
                                                first_name = object.getString("first_name");
                                                last_name = object.getString("last_name");
                                                // first_name now holds the full display name, e.g.
                                                // "Ann" and "Lee" give "Ann Lee".
                                                first_name += " " + last_name;
                                            } else {
                                                // If either cached name is null, string
                                                // concatenation inserts the text "null".
                                                first_name = mProfile.getFirstName() + " " + mProfile.getLastName();
                                            }

                                            // email_address
                                            if (object.has("email")) {
                                                email_address = object.getString("email");
                                            }

                                            // link
                                            if (object.has("link")) {
                                                link = object.getString("link");
                                            } else {
                                                link = "https://www.facebook.com/" + id;
                                            }

                                            // job_title and company stay empty on this path; the
                                            // connection count is 1, and the token comes from the
                                            // login result.
                                            SocialMediaUser user = new SocialMediaUser(id, link, first_name, avatarPictureUrl, thumbPictureUrl, email_address, job_title, company, connectionsCounter, 0, loginResult.getAccessToken().getToken(), isGDPR);

                                            if (connectToChannel) {
                                                // In channel mode the user goes to the connect task,
                                                // and the outcome arrives later as an
                                                // AuthorizationCompletedEvent.
                                                connectToSocial(user, true);

                                            } else {
                                                // post the event
                                                EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(user, LoginType.FACEBOOK_LOGIN));
                                            }


                                        } catch (Exception e) {
                                            // A null user is how failure is signalled to
                                            // SocialMediaConnectedEvent subscribers.
                                            EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(null, LoginType.FACEBOOK_LOGIN));
                                        }
                                    }
                                });


                        Bundle parameters = new Bundle();
                        // Only the listed fields can appear in the response, and that decides
                        // which has() checks above succeed.
                        parameters.putString("fields", "id,first_name,last_name,link,email,friends");
                        request.setParameters(parameters);
                        // Runs asynchronously, so onSuccess returns at once and the event is
                        // posted later from onCompleted.
                        request.executeAsync();
                    }

                    // A cancelled login shows nothing and posts no event, so subscribers get no
                    // result for this attempt.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.auth_facebook_connection_failed), Toast.LENGTH_SHORT).show();
                        AnalyticsTrackers.getInstance().logEvent("Query Connect Social Facebook", "Error");
                        // Same null-user failure event as the parse failure above, after a toast
                        // and an Error analytics entry.
                        EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(null, LoginType.FACEBOOK_LOGIN));
                    }
                });


        // Opens the login UI. The callback must already be registered, because the result returns
        // through onActivityResult into callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, loginPermissions);
    }


    /**
     * Each call replaces mSocialConnectAuthTask with a new task, and a new
     * ConnectAuthorizationListener handles its completion.
     */
    void connectToSocial(SocialMediaUser user, boolean isLogin) {
        mSocialConnectAuthTask = new SocialConnectAsyncTask(user);
        mSocialConnectAuthTask.executeTask(new ConnectAuthorizationListener(this));

    }

    /**
     * Lets classes in this package, such as ProfileListener, read the private GDPR flag.
     */
    static Boolean isGdprEnabled(FacebookLoginHelper helper) {
        return helper.isGDPR;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only ActivityResult notifications from OnActivityResultObserver are forwarded;
        // everything else is ignored.
        if (o instanceof OnActivityResultObserver) {
            if (arg instanceof ActivityResult) {
                ActivityResult result = (ActivityResult) arg;
                onActivityResult(result.requestCode, result.resultCode, result.intent);
            }
        }
    }
}
