package us.elrotro.conferenceapp2.module.login;

/**
 * The outcome of a social login: the user, or null when the login failed.
 */
public class SocialMediaConnectedEvent {
    private final SocialMediaUser mUser;
    private final LoginType mLoginType;

    public SocialMediaConnectedEvent(SocialMediaUser user, LoginType loginType) {
        mUser = user;
        mLoginType = loginType;
    }

    public SocialMediaUser getUser() {
        return mUser;
    }

    public LoginType getLoginType() {
        return mLoginType;
    }
}
