package us.elrotro.conferenceappdemo;

/**
 * Written by hand where Gradle would generate it. This build is a mother build: leaving the event
 * returns to MotherActivity.
 */
public final class BuildConfig {
	public static final boolean IS_MOTHER = true;
}
