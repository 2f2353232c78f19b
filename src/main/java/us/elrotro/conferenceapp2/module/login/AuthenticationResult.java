package us.elrotro.conferenceapp2.module.login;

/**
 * The conference server's answer to a social connect: success and the server's user id.
 */
public class AuthenticationResult {
    private final boolean mSuccess;
    private final String mUserId;

    public AuthenticationResult(boolean success, String userId) {
        mSuccess = success;
        mUserId = userId;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getUserId() {
        return mUserId;
    }
}
