package us.elrotro.conferenceapp2.utils.state_lists;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Shows the pressed drawable when pressed or selected, else the normal one.
 */
public class PressedEffectViewStateListDrawable extends StateListDrawable {

	public PressedEffectViewStateListDrawable(Drawable normal, Drawable pressed) {
		addState(new int[] { android.R.attr.state_pressed }, pressed);
		addState(new int[] { android.R.attr.state_selected }, pressed);
		addState(new int[] {}, normal);
	}
}
