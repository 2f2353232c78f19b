/*
 * Holds one social network profile as given to its constructor. SocialConnectAsyncTask sends each
 * field to the server. Only the connections counter can change after construction.
 */
package us.elrotro.conferenceapp2.module.login;

/**
 * A user as a social network gives it.
 */
public class SocialMediaUser {
    private final String mId;
    private final String mLink;
    private final String mName;
    private final String mAvatarUrl;
    private final String mThumbUrl;
    private final String mEmail;
    private final String mCompany;
    private final String mJobTitle;
    private int mConnectionsCounter;
    private final int mFollowersCounter;
    private final String mAccessToken;
    /**
     * A Boolean, so gdpr can be unset. A null value, unlike false, is left out of the JSON body.
     */
    private final Boolean mGdpr;

    public SocialMediaUser(String id, String link, String name, String avatarUrl, String thumbUrl, String email, String company, String jobTitle,
            int connectionsCounter, int followersCounter, String accessToken, Boolean gdpr) {
        mId = id;
        mLink = link;
        mName = name;
        mAvatarUrl = avatarUrl;
        mThumbUrl = thumbUrl;
        mEmail = email;
        mCompany = company;
        mJobTitle = jobTitle;
        mConnectionsCounter = connectionsCounter;
        mFollowersCounter = followersCounter;
        mAccessToken = accessToken;
        mGdpr = gdpr;
    }

    /**
     * The one setter; every other field is final.
     */
    public void setConnectionsCounter(int connectionsCounter) {
        mConnectionsCounter = connectionsCounter;
    }

    public String getId() {
        return mId;
    }

    public String getLink() {
        return mLink;
    }

    public String getName() {
        return mName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getThumbUrl() {
        return mThumbUrl;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getJobTitle() {
        return mJobTitle;
    }

    public int getConnectionsCounter() {
        return mConnectionsCounter;
    }

    public int getFollowersCounter() {
        return mFollowersCounter;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public Boolean getGdpr() {
        return mGdpr;
    }
}
