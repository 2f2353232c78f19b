/*
 * Finishes the profile flow started by ProfileListener. Once SimpleFacebook returns the friends
 * list, it sets the user's connection count, then either hands the user to
 * FacebookLoginHelper.connectToSocial when the ConnectAuthorizationListener's connectToChannel
 * flag is set, or posts a sticky SocialMediaConnectedEvent. onException and onFail take the same
 * branch without changing the count, so each of the three callbacks here reports the user.
 */
package us.elrotro.conferenceapp2.module.login.facebook;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import us.elrotro.conferenceapp2.module.login.LoginType;
import us.elrotro.conferenceapp2.module.login.SocialMediaConnectedEvent;
import us.elrotro.conferenceapp2.module.login.SocialMediaUser;

                class FriendsListener extends OnFriendsListener {
                    final ProfileListener profileListener;
                    final SocialMediaUser user;

                    FriendsListener(ProfileListener profileListener, SocialMediaUser user) {
                        this.profileListener = profileListener;
                        this.user = user;
                    }

                    @Override
                    public void onComplete(List<Profile> friends) {
                        // Replaces the placeholder 1 from ProfileListener, e.g. 250 returned
                        // profiles give 250. A null list would throw here.
                        user.setConnectionsCounter(friends.size());

                        // The flag is read when the callback runs, not when this listener was
                        // created.
                        if (profileListener.listener.connectToChannel) {
                            profileListener.listener.helper.connectToSocial(user, true);

                        } else {
                            // post the event
                            EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(user, LoginType.FACEBOOK_LOGIN));
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // On failure, the user is still posted, or connected in channel mode, with
                        // an unchanged count.
                        if (!profileListener.listener.connectToChannel) {
                            // The user is posted with the count still at 1, since the friends
                            // lookup did not finish.
                            EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(user, LoginType.FACEBOOK_LOGIN));
                        } else {
                            profileListener.listener.helper.connectToSocial(user, true);
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        // Same handling as onException: the reason string is ignored and the count
                        // stays at 1.
                        if (!profileListener.listener.connectToChannel) {
                            EventBus.getDefault().postSticky(new SocialMediaConnectedEvent(user, LoginType.FACEBOOK_LOGIN));
                        } else {
                            profileListener.listener.helper.connectToSocial(user, true);
                        }
                    }
                }
