/*
 * Turns a SimpleFacebook profile into a SocialMediaUser. It closes the progress dialog, takes
 * company and job title from the last work entry, builds a display name and profile link with
 * fallbacks, and builds picture URLs from the id. It then asks SimpleFacebook for the friends
 * list, and FriendsListener finishes the reporting. A null profile instead logs an error and posts
 * a sticky SocialMediaConnectedEvent with a null user; the GDPR flag and channel mode are reached
 * through the held ConnectAuthorizationListener.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Work;
import com.sromku.simple.fb.listeners.OnProfileListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import us.elrotro.conferenceapp2.managers.AnalyticsTrackers;
import us.elrotro.conferenceapp2.module.login.LoginType;
import us.elrotro.conferenceapp2.module.login.SocialMediaConnectedEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaUser;
import us.elrotro.conferenceapp2.utils.UIUtils;

class ProfileListener extends OnProfileListener {
    final ConnectAuthorizationListener listener;
    /**
     * Stored unchanged into the SocialMediaUser built in onComplete.
     */
    final String accessToken;

    ProfileListener(ConnectAuthorizationListener listener, String accessToken) {
        this.listener = listener;
        this.accessToken = accessToken;
    }

    @Override
    public void onComplete(Profile profile) {

        // Closed before the null check, so the dialog goes away on both the success and the
        // failure path.
        UIUtils.closeProgressDialog();
        if (profile != null) {
            AnalyticsTrackers.getInstance().logEvent("Query Connect Social Facebook", "OK");

            // get company/job title
            String company = "";
            String job_title = "";
            List<Work> workList = profile.getWork();
            if (workList != null) {
                if (workList.size() > 0) {
                    // get the last entry
                    Work work = workList.get(workList.size() - 1);
                    if (work != null) {
                        // A null employer or position leaves that field empty, and a null work
                        // entry leaves both empty.
                        company = work.getEmployer() != null ? work.getEmployer().getName() : "";
                        job_title = work.getPosition() != null ? work.getPosition() : "";
                    }
                }
            }

            // Example: "Ann" and "Lee" give "Ann Lee"; if either part is null, the concatenation
            // would contain the text "null".
            String name = profile.getFirstName() + " " + profile.getLastName();
            // The single name field is used when the first or last name is null.
            if (profile.getFirstName() == null || profile.getLastName() == null) {
                name = profile.getName();
            }

            String link = profile.getLink();
            if (link == null) {
                // Without a link, a profile URL is built from the id.
                link = "https://www.facebook.com/" + profile.getId();
            }

            // The connection count starts at 1 until FriendsListener overwrites it; the email may
            // be null and is passed through as is.
            SocialMediaUser user = new SocialMediaUser(
                    profile.getId(),
                    link,
                    name,
                    "http://graph.facebook.com/" + profile.getId() + "/picture?type=large&height=720&width=720",
                    "http://graph.facebook.com/" + profile.getId() + "/picture?type=large&height=180&width=180",
                    profile.getEmail(),
                    company,
                    job_title,
                    1,
                    0,
                    accessToken,
                    FacebookLoginHelper.isGdprEnabled(listener.helper)
            );

            // count the user's friends before reporting the user
            final SimpleFacebook simpleFacebook = SimpleFacebook.getInstance();
            // The success path posts nothing itself; FriendsListener reports the user, or connects
            // it in channel mode, once the friends lookup ends.
            simpleFacebook.getFriends(new FriendsListener(this, user));
        } else {
            AnalyticsTrackers.getInstance().logEvent("Query Connect Social Facebook", "Error");
            EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(null, LoginType.FACEBOOK_LOGIN));
        }
    }
}
