package us.elrotro.conferenceapp2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import us.elrotro.conferenceapp2.MainFragmentActivity;

public class FileUtils {

	/**
	 * The image saved under that name in the app's files dir, or null when there is none.
	 * 
	 * @param bitDepth 32 for ARGB_8888, else RGB_565
	 */
	public static Bitmap getBitmapFromFile(String name, int sampleSize, int bitDepth) {
		File file = new File(MainFragmentActivity.getActivity().getFilesDir(), name);
		if (!file.isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		options.inPreferredConfig = bitDepth == 32 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
