/*
 * The kinds of social login; Facebook is the only one.
 */
package us.elrotro.conferenceapp2.module.login;

public enum LoginType {
    FACEBOOK_LOGIN
}
