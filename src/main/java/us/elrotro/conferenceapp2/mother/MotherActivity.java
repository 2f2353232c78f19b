package us.elrotro.conferenceapp2.mother;

import android.app.Activity;

/**
 * The mother app's screen, which a user reaches by leaving the event.
 */
public class MotherActivity extends Activity {
}
