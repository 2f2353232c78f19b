package us.elrotro.conferenceapp2.module.login;

/**
 * Posted when the logged-in user has changed.
 */
public class ProfileChangedEvent {
}
