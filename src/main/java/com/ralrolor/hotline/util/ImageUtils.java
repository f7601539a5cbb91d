package com.ralrolor.hotline.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.ralrolor.hotline.tasks.ImageLoadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class ImageUtils {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);

	public static int dpToPx(Context context, int dp) {
		if(context != null && dp > 0) {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dp * scale + 0.5);
		} else {
			return 0;
		}
	}

	private static int calculateSampleSizeForWidth( BitmapFactory.Options options, int reqWidth) {
        // Keep the image's aspect ratio for the requested width
        final int height = (int)(reqWidth * ((float) options.outHeight / (float) options.outWidth));
        return calculateInSampleSize(options, reqWidth, height);
    }

    private static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        if(options.outHeight == 0 || options.outWidth == 0) {
        	return 1;
        }
    	final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmap(Context context, String filePath, int widthDp) {
    	final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int sampleSize = calculateSampleSizeForWidth(options, widthDp);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        
        return BitmapFactory.decodeFile(filePath, options);
    }
    
    /**
     * Sets image to {@link ImageView} from cache, or shows a placeholder and starts a task
     * that loads the image.
     * 
     * @param cache image cache to use
     * @param imageView View where image will be shown
     * @param key Cache key of the image, also passed to the load task
     * @param widthDp Expected image width
     */
    public static void loadImage(Context context, ImageCache cache, ImageView imageView, String key, int widthDp) {
    	if(context == null || cache == null || imageView == null || key == null || widthDp < 1) {
    		return;
    	}
        Bitmap bitmap = cache.getBitmap(key);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if(shouldStartLoading(imageView, key)) {
            final ImageLoadTask loaderTask = new ImageLoadTask(context, cache, imageView, widthDp);
            final AsyncDrawable drawable = new AsyncDrawable(context.getResources(), null, loaderTask);
            imageView.setImageDrawable(drawable);
            loaderTask.execute(key);
        }
    }
    
    /**
     * @param imageView View which hosts download task in object called {@link AsyncDrawable}
     * @param key Key (like URL) associated with download task
     * @return True unless a download task with the same key is already running on imageView
     */
    public static boolean shouldStartLoading(ImageView imageView, String key) {
        final ImageLoadTask loaderTask = getLoaderTask(imageView);
        if (loaderTask != null) {
            final String loadingUrl = loaderTask.getUrl();
            if (loadingUrl == null || loadingUrl.isEmpty() || !loadingUrl.equals(key)) {
                loaderTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }
    
    public static int getImageRotation(String filePath) {
    	int rotate = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
        } catch (Exception e) {
            Logger.warn("HOTLINE_WARNING", e.toString());
            exif = null;
        }
        if(exif != null) {
        	int orientation = exif.getAttributeInt("Orientation", android.media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        }
        return rotate;
    }

	public static int pxToDp(Context context, int px) {
		if(context != null && px > 0) {
			final float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0F;
			return Math.round(px / scale);
		} else {
			return 0;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static int getBitmapSize(Bitmap bitmap) {
		if (VersionUtils.hasHoneycombMr1()) {
			return bitmap.getByteCount() / 1024;
		} else {
			return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
		}
	}

	/**
	 * Retrieves any task which is downloading image to this {@see ImageView}
	 * @param imageView from which task will be retrieved
	 * @return {@link ImageLoadTask} if exists any in {@link AsyncDrawable}
	 */
    public static ImageLoadTask getLoaderTask(ImageView imageView) {
        if(imageView != null) {
        	final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable downloadedDrawable = (AsyncDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    public static String generateImageFileName() {
        // Create an image file name
        final Calendar calendar = Calendar.getInstance();
        return "IMG_" + dateFormat.format(calendar.getTime()) + ".jpg";
    }

	/**
	 * Downloads a file at the given URL to the app's private "notes" directory.
	 *
	 * @param context the android context
	 * @param urlString the url to download from
	 * @return returns the absolute path of the downloaded file.
	 */

    public static String downloadFile(Context context, String urlString)
            throws IOException, NoSuchAlgorithmException {
        if (context == null) {
            return null;
        }

        String filePath = null;
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();

                String fileName = generateImageFileName();
                File file = new File(context.getApplicationContext().getDir("notes", Context.MODE_PRIVATE), fileName);

                /* Read bytes to the Buffer until there is nothing more to read(-1). */

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }

                inputStream.close();
                fileOutputStream.close();

                filePath = file.getAbsolutePath();
            }

            Logger.i("HOTLINE", "filePath = " + filePath);
        } catch (Exception e) {
            Logger.error("HOTLINE", "Exception occured", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return filePath;

    }
}
