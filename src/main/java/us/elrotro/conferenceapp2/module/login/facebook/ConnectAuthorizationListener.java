/*
 * Serves as the completion callback of the SocialConnectAsyncTask started by
 * FacebookLoginHelper.connectToSocial, republishing the task's AuthenticationResult as a sticky
 * AuthorizationCompletedEvent. ProfileListener and FriendsListener reach the helper and the
 * connectToChannel flag through an instance of it.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import de.greenrobot.event.EventBus;

import us.elrotro.conferenceapp2.asynctask.AsyncTaskListener;
import us.elrotro.conferenceapp2.module.login.AuthenticationResult;
import us.elrotro.conferenceapp2.module.login.AuthorizationCompletedEvent;

class ConnectAuthorizationListener implements AsyncTaskListener {
    final FacebookLoginHelper helper;
    // whether the friends listener connects the user to the channel
    boolean connectToChannel;

    ConnectAuthorizationListener(FacebookLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTaskFinished(Object aObject) {
        AuthenticationResult authenticationResult = ((AuthenticationResult) aObject);

        EventBus eventBus = EventBus.getDefault();
        // Sticky posting keeps the latest result available to a subscriber that registers only
        // after the task has finished.
        eventBus.postSticky(new AuthorizationCompletedEvent(authenticationResult));
    }
}
