/*
 * An immutable message carrying the social user being disconnected.
 */
package us.elrotro.conferenceapp2.module.login;

public class SocialMediaDisconnectEvent {
    private final SocialMediaUser mUser;

    public SocialMediaDisconnectEvent(SocialMediaUser user) {
        mUser = user;
    }

    public SocialMediaUser getUser() {
        return mUser;
    }
}
