/*
 * An immutable message carrying one AuthenticationResult: the server's success flag and user id.
 */
package us.elrotro.conferenceapp2.module.login;

public class AuthorizationCompletedEvent {
    private final AuthenticationResult mAuthenticationResult;

    public AuthorizationCompletedEvent(AuthenticationResult authenticationResult) {
        mAuthenticationResult = authenticationResult;
    }

    public AuthenticationResult getAuthenticationResult() {
        return mAuthenticationResult;
    }
}
