/*
 * Universal Image Loader callback that fades the view in over 500 ms once an image has loaded,
 * either on every load or only the first time its URI is seen.
 */
package us.elrotro.conferenceapp2.utils.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fades a loaded image in the first time its URL is shown, or every time.
 */
public class AnimateImageDisplayListener extends SimpleImageLoadingListener {

	/**
	 * Static, so every listener shares one record of the URIs already shown, and entries are never
	 * removed.
	 */
	private static final Set<String> sDisplayedImages = Collections.synchronizedSet(new HashSet<String>());
	private final boolean mAnimateAlways;

	public AnimateImageDisplayListener(boolean animateAlways) {
		mAnimateAlways = animateAlways;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// add runs first and returns false for a URI already present, so each URI is recorded
		// either way; without mAnimateAlways a repeat load then shows with no fade.
		if (loadedImage != null && (sDisplayedImages.add(imageUri) || mAnimateAlways)) {
			FadeInBitmapDisplayer.animate(view, 500);
		}
	}
}
