/*
 * Composites a drawable resource onto a colour background in a new ARGB_8888 bitmap of the
 * drawable's size.
 */
package us.elrotro.conferenceapp2.utils.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class GraphicsUtils {

	/** The drawable drawn over a solid colour. */
	public static Bitmap backgroundColorImage(Resources res, int drawableId, int color) {
		Bitmap image = BitmapFactory.decodeResource(res, drawableId);
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(color);
		// Drawn after the fill, so the colour shows through the drawable's transparent pixels.
		canvas.drawBitmap(image, 0, 0, null);
		return result;
	}
}
