/*
 * Takes the result of an asynchronous authorization task and republishes it as a sticky
 * AuthorizationCompletedEvent on the default EventBus, so subscribers that register later still
 * receive it.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import de.greenrobot.event.EventBus;

import us.elrotro.conferenceapp2.asynctask.AsyncTaskListener;
import us.elrotro.conferenceapp2.module.login.AuthenticationResult;
import us.elrotro.conferenceapp2.module.login.AuthorizationCompletedEvent;

class AuthorizationListener implements AsyncTaskListener {
    final FacebookLoginHelper helper;

    AuthorizationListener(FacebookLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTaskFinished(Object aObject) {
        // The cast is unchecked: a result of any other type throws ClassCastException here, while
        // null passes through into the event.
        AuthenticationResult authenticationResult = ((AuthenticationResult) aObject);

        EventBus eventBus = EventBus.getDefault();
        eventBus.postSticky(new AuthorizationCompletedEvent(authenticationResult));
    }
}
