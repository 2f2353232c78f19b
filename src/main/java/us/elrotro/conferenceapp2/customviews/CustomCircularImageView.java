/*
 * Draws a ring in the border colour, then the image clipped to a smaller circle inside it. Each
 * setter only stores its value and asks for a redraw.
 */
package us.elrotro.conferenceapp2.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image in a circle inside a border ring, spacing pixels apart. Accent makes the ring
 * twice as wide; fill accent fills the spacing with the border colour.
 */
public class CustomCircularImageView extends ImageView {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mBorderColor = Color.WHITE;
	private int mSpacingWidth;
	private boolean mAccent;
	private boolean mFillAccent;

	public CustomCircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderColor(int borderColor) {
		mBorderColor = borderColor;
		invalidate();
	}

	public void setSpacingWidth(int spacingWidth) {
		mSpacingWidth = spacingWidth;
		invalidate();
	}

	public void setAccent(boolean accent) {
		mAccent = accent;
		invalidate();
	}

	public void setFillAccent(boolean fillAccent) {
		mFillAccent = fillAccent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float ring = getResources().getDisplayMetrics().density * (mAccent ? 4 : 2);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The stroke is centred on the radius, so half the ring is taken off to keep it inside the
		// view. Example: density 2, no accent and a 100x80 view give ring 4, centre (50, 40) and
		// radius 38, so the ring spans 36 to 40.
		float radius = Math.min(cx, cy) - ring / 2;
		mPaint.setColor(mBorderColor);
		mPaint.setStrokeWidth(ring);
		mPaint.setStyle(mFillAccent ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		canvas.drawCircle(cx, cy, radius, mPaint);
		Path circle = new Path();
		// The clip lies inside the ring's inner edge, less the spacing: 38 - 2 - 3 spacing = 33.
		// The image is drawn only within it.
		circle.addCircle(cx, cy, radius - ring / 2 - mSpacingWidth, Path.Direction.CW);
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
