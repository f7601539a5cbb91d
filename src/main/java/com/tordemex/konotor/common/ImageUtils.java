package com.tordemex.konotor.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ralrolor.hotline.common.ErrorMessage;
import com.ralrolor.hotline.util.AppUtils;
import com.ralrolor.hotline.util.FileUtils;
import com.ralrolor.hotline.util.Logger;
import com.ralrolor.hotline.util.VersionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
	public static final String TAG = "com.tordemex.konotor.common.h";

	public static int calculateInSampleSize(File targetFile, int reqWidth, int reqHeight) {
		try {
			int inSampleSize = 1;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream inputStream = new FileInputStream(targetFile)) {
				BitmapFactory.decodeStream(inputStream, null, options);
			}
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			if(reqHeight > height) {
				Logger.i(TAG, "Resetting required height to "+height+" from "+reqHeight);
				reqHeight = height;
			}
			if(reqWidth > width) {
				Logger.i(TAG, "Resetting required width to "+width+" from "+reqWidth);
				reqWidth = width;
			}
			if(height > reqHeight || width > reqWidth) {
				final int halfHeight = height / 2;
				final int halfWidth = width / 2;
				// Calculate the largest inSampleSize value that is a power of 2 and keeps both
				// height and width larger than the requested height and width.
				while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
					inSampleSize *= 2;
				}
			}
			return inSampleSize;
		} catch (Exception e) {
			CommonUtils.logException(e);
			return 1;
		}
	}

	public static Intent createImageCaptureIntent(@NonNull Context context, File pictureFile) {
		Intent result = null;
		try {
			if(pictureFile == null) {
				result = new Intent();
				result.putExtra("HAS_ERRORS", true);
				result.putExtra("ERROR_MESSAGE", ErrorMessage.PICTURE_ATTACHMENT_FAILED_NO_STORAGE_ACCESS.toString());
				return result;
			}
			Uri pictureFileUri;
			if(VersionUtils.supportsFileProvider() && AppUtils.hasFileProvider(context)) {
				// Use the FileProvider only when its authority is valid, otherwise report the error
				if(AppUtils.isProviderAuthorityValid(context)) {
					pictureFileUri = FileProvider.getUriForFile(context, AppUtils.getProviderAuthority(context), pictureFile);
				} else {
					result = new Intent();
					result.putExtra("HAS_ERRORS", true);
					result.putExtra("ERROR_MESSAGE", ErrorMessage.PICTURE_ATTACHMENT_FAILED_BAD_AUTHORITY.toString());
					return result;
				}
			} else {
				pictureFileUri = Uri.fromFile(pictureFile);
			}
			result = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			result.putExtra(MediaStore.EXTRA_OUTPUT, pictureFileUri);
		} catch (Exception e) {
			result = new Intent();
			result.putExtra("HAS_ERRORS", true);
			CommonUtils.logException(e);
		}
		return result;
	}

	public static File downloadFile(Context context, String url, String fileName) {
		try {
			File pics = FileUtils.getPicsFile(context, fileName);
			FileOutputStream pictureFileOutputStream = new FileOutputStream(pics);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			FileUtils.copyStream(input, pictureFileOutputStream);
			return pics;
		} catch(Exception e) {
			CommonUtils.logException(e);
		}
		return null;
	}

	public static Bitmap downloadBitmap(Context context, String url, String fileName) {
		try {
			File file = downloadFile(context, url, fileName);
			int requiredHeight, width;
			requiredHeight = width = (int) CommonUtils.dpToPx(256f, context);
			Logger.i(TAG, "Calculated required height and width "+requiredHeight+" from dp 256");
			Bitmap bitmap = decodeSampledBitmap(file, width, requiredHeight);
			deleteFile(file);
			return bitmap;
		} catch(Exception e) {
			CommonUtils.logException(e);
			return null;
		}
	}

	public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
		try {
			// Calculate inSampleSize
			int inSampleSize = calculateInSampleSize(file, reqWidth, reqHeight);
			// Decode bitmap with inSampleSize set
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;
			try (InputStream inputStream = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(inputStream, null, options);
			}
		} catch (IOException e) {
			CommonUtils.logException(e);
		}
		return null;
	}

	public static void deleteFile(File file) {
		try {
			boolean result = file.delete();
			Logger.i(TAG, "Was the file at path " + file.getAbsolutePath()+" deleted ? "+result);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}
}
