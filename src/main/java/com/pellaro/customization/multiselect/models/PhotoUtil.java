/*
 * Static helpers for the photo customization screens: slide animations for views, bitmap scaling,
 * centering and overlay, saving a bitmap to a timestamped file, and choosing which customization
 * screen to open for a product's layout name. The routing and reset methods read and clear lists
 * and bitmaps kept in static fields of AppProperty and Constants, so their effects are app-wide
 * rather than tied to an instance. PhotoUtil holds no fields of its own.
 */
package com.pellaro.customization.multiselect.models;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PhotoUtil {

    public static Animation inFromRightAnimation() {

        // Moves the view from one parent width to the right (+1.0 relative to parent) back to its
        // own place, so it slides in from the right edge.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        // All four horizontal slides share the same 500 ms duration and accelerating interpolator,
        // so paired in/out calls stay in step.
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    public static Animation outToLeftAnimation() {
        // Moves from the resting place to one parent width left (-1.0), so the view leaves past
        // the left edge.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    public static Animation inFromLeftAnimation() {
        // Starts one parent width to the left (-1.0) and ends at the resting place.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Unlike the other three slides, this one is an instance method, so a PhotoUtil object is
     * needed to call it.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    public static void slideToAbove(final View v) {
        Animation slide = null;
        // The Y target of -5.0 relative to self moves the view up by five times its own height; a
        // 100 px tall view travels 500 px.
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -5.0f);

        slide.setDuration(400);
        // Fill-after keeps the view drawn at the end position until onAnimationEnd replaces the
        // animation with real layout params.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        v.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared first so the translated drawing does not add to the new
                // layout position.
                v.clearAnimation();
                // New params keep the measured size but drop any other rules, leaving only top
                // alignment; the view must sit in a RelativeLayout for these params to apply.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        v.getWidth(), v.getHeight());
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                v.setLayoutParams(lp);
            }
        });

    }

    public static void slideToDown(final View v) {
        Animation slide = null;
        // Downward travel of 5.2 times the view's own height, a little more than the 5.0 used by
        // slideToAbove.
        float correction_val = 5.2f;
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, correction_val);

        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        v.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        v.getWidth(), v.getHeight());
                // The top margin is set to the view's width, in pixels, while the view is also
                // aligned to the parent's bottom.
                lp.setMargins(0, v.getWidth(), 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                v.setLayoutParams(lp);
            }
        });

    }

    // Scales the bitmap to the target width and centers it vertically.
    public static Bitmap resizeBitmap(Bitmap bitmap, float width, float height) {
        // Output is always exactly width by height in ARGB_8888, whatever the source config; the
        // float arguments are truncated toward zero.
        Bitmap scaledBitmap = Bitmap.createBitmap((int) width, (int) height,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(scaledBitmap);
        // One factor, taken from width alone, is used on both axes, so the aspect ratio is kept
        // and height is never matched directly.
        float scaleP = width / bitmap.getWidth();

        Matrix scaleMatrix = new Matrix();
        // With preScale after postTranslate the matrix scales first, then shifts down by half the
        // spare height. Example: a 200x100 source into 400x400 gives scaleP 2, a scaled height of
        // 200 and an offset of (400-200)/2 = 100. If the scaled height is larger than the target,
        // the offset goes negative and the top and bottom are cut off equally.
        scaleMatrix.postTranslate(0, (height - bitmap.getHeight() * scaleP)
                / 2);
        scaleMatrix.preScale(scaleP, scaleP);

        Paint paint = new Paint();
        // Filtering smooths the result when the scale factor is not 1.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, scaleMatrix, paint);
        return scaledBitmap;
    }

    /**
     * Scales realImage to the exact pixel size of bitmap, ignoring its own aspect ratio; the first
     * bitmap only supplies the size.
     */
    public static Bitmap scaleDown(Bitmap bitmap, Bitmap realImage, boolean filter) {
        int width = 0, height = 0;
        // Math.round on an int value returns the same number, so width and height are just the
        // reference bitmap's dimensions.
        width = Math.round(bitmap.getWidth());
        height = Math.round((bitmap.getHeight()));
        realImage = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return realImage;
    }

    public static Uri saveFile(Bitmap bitmap) {
        // A null bitmap returns null before any directory or file is created.
        if (bitmap == null)
            return null;

        OutputStream outputStream = null;
        File file = null;
        Uri uri = null;
        boolean isPngImg = false;
        try {

            // The alpha check both chooses the format and stores the choice for the compress step;
            // JPEG cannot keep transparency, so bitmaps with alpha go to PNG.
            if (isPngImg = bitmap.hasAlpha()) {
                File dir = new File(Util.FILE_PATH_CUSTOMIZATION);
                dir.mkdirs();
                // The file name is the current time in milliseconds, so two saves in the same
                // millisecond get the same name.
                file = new File(dir, System.currentTimeMillis() + ".png");
            } else {
                File dir = new File(Util.FILE_PATH_CUSTOMIZATION);
                dir.mkdirs();
                file = new File(dir, System.currentTimeMillis() + ".jpg");
            }

            // The Uri is taken before the stream is opened, so it is set even if opening the file
            // then fails.
            uri = Uri.fromFile(file);
            outputStream = new FileOutputStream(file);

        } catch (Exception e) {
            // The toast is shown through the application context because this static method has no
            // Activity of its own.
            Toast.makeText(UILApplication.getAppContext(), "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();

        }
        try {

            if (isPngImg) {
                // Quality 100 is ignored for PNG, which is lossless; for JPEG it requests the
                // highest quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            outputStream.flush();
            outputStream.close();


        } catch (Exception e) {
        } finally {
            // The finally block closes the stream again if compress or flush threw before the
            // close above was reached.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }

        return uri;
    }

    public static boolean isCategoryCustomizable(String layout) {
        // Each name is lowercased and then compared ignoring case, so the match is
        // case-insensitive either way; a null layout throws. The list does not include
        // Laminations, which moveToCustomizationActivity also routes.
        if (layout.toLowerCase().equalsIgnoreCase("Keychain") ||
                layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Special Gifts") ||
                layout.toLowerCase().equalsIgnoreCase("Mobile Laminate") ||
                layout.toLowerCase().equalsIgnoreCase("Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Pillow") ||
                layout.toLowerCase().equalsIgnoreCase("White Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Black Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Corporate Mugs") ||
                layout.toLowerCase().equalsIgnoreCase("Greeting") ||
                layout.toLowerCase().equalsIgnoreCase("TshirtDual") ||
                layout.toLowerCase().equalsIgnoreCase("TShirt"))
            return true;
        return false;
    }

    public static void moveToCustomizationActivity(Activity activity, int position, AdditionalDetails properties) {
        // The position is saved in shared AppProperty state before it is used, so the opened
        // screen can read the same index.
        AppProperty.imagePosinPager = position;
        // Throws if position is outside Constants.productsToDisplay or the product has a null
        // layout.
        String layout = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();
        String customization_id = properties.getPe_customizationfrontimage();
        String customisation2 = properties.getPe_customizationbackimage();
        // Layouts routed here open KeyChainActivity with only the front customization value; any
        // layout not listed in the chain opens nothing.
        if (layout.toLowerCase().equalsIgnoreCase("Keychain") ||
                layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Laminations")) {
            Intent intent = new Intent(activity,
                    KeyChainActivity.class);
            intent.putExtra(
                    KeyChainActivity.CUSTOMIZATION_FRONT,
                    customization_id);
            // Every branch uses request code 10003, so the caller's onActivityResult cannot tell
            // the target screens apart by code.
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase(
                "Special Gifts")) {
            Intent intent = new Intent(activity, KeyChainActivity.class);
            intent.putExtra(
                    KeyChainActivity.CUSTOMIZATION_FRONT,
                    customization_id);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase(
                "Mobile Laminate")) {
            Intent intent = new Intent(activity,
                    KeyChainActivity.class);
            intent.putExtra(
                    KeyChainActivity.CUSTOMIZATION_FRONT,
                    customization_id);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("Frames")) {
            Intent intent = new Intent(activity,KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("Pillow")) {
            Intent intent = new Intent(activity,KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("Greeting")) {
            // Greeting and TshirtDual are the two-sided cases: they pass both front and back
            // values to GreetingsActivity, using KeyChainActivity's extra keys.
            Intent intent = new Intent(activity,GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK,customisation2);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("TshirtDual")) {
            Intent intent = new Intent(activity,GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK,customisation2);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("TShirt")) {
            Intent intent = new Intent(activity,KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            activity.startActivityForResult(intent,
                    10003);
        } else if (layout.toLowerCase()
                .equalsIgnoreCase("White Mug")
                || layout.toLowerCase().equalsIgnoreCase(
                "Black Mug")
                || layout.toLowerCase().equalsIgnoreCase(
                "Corporate Mugs")) {
            // The three mug layouts share MugActivity and receive only the front value.
            Intent intent = new Intent(activity, MugActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,customization_id);
            activity.startActivityForResult(intent,
                    10003);
        }
    }

    public static boolean hasFeature(AdditionalDetails properties, String feature) {
        // Null properties count as not having the feature.
        if (properties == null)
            return false;
        try {
            // Any exception from reading the features, such as a null feature value, is logged and
            // treated as not present.
            if (properties.getPe_features().contains(feature))
                return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void clearList() {
        // Empties only the three image path lists; resetView clears these and the rest of the
        // shared customization state.
        AppProperty.loading_imagepath.clear();
        AppProperty.imagepath.clear();
        AppProperty.selected_imagepath.clear();
    }

    public static void resetView() {
        AppProperty.loading_imagepath.clear();
        AppProperty.imagepath.clear();
        AppProperty.selected_imagepath.clear();
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.arrayImageToShow.clear();
        AppProperty.arrayImageToPrint.clear();
        AppProperty.templates.clear();
        // Dropping the references lets the bitmaps be collected once nothing else holds them.
        AppProperty.firstBitmap = null;
        AppProperty.secondBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
    }

    /**
     * Takes a bitmap as an overlay and adds it on top of the given bitmap, centered.
     *
     * @param bitmap1 Bitmap to which overlay is added
     * @param overlay Bitmap to be on top of given Bitmap bitmap1
     * @return new Bitmap with overlay added top.
     **/
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap overlay) {

        int bmp1Width = bitmap1.getWidth();
        int bmp1Height = bitmap1.getHeight();

        int bmp2Width = overlay.getWidth();
        int bmp2Height = overlay.getHeight();

        // Half the size difference on each axis centers the overlay. Example: a 400x300 base with
        // a 100x100 overlay gives marginLeft 150 and marginTop 100; a larger overlay gives
        // negative margins and is clipped at the edges.
        float marginLeft = (float) (bmp1Width * 0.5 - bmp2Width * 0.5);
        float marginTop = (float) (bmp1Height * 0.5 - bmp2Height * 0.5);

        // The result always has the base bitmap's size and config, so the overlay never enlarges
        // it.
        Bitmap finalBitmap = Bitmap.createBitmap(bmp1Width, bmp1Height,
                bitmap1.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        // An identity Matrix draws the base unchanged at the origin before the overlay is drawn on
        // top.
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(overlay, marginLeft, marginTop, null);
        return finalBitmap;
    }

    public static Bitmap viewToBitmap(View v) {
        //Create a bitmap the size of the view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //Create a canvas with the specified bitmap to draw into
        Canvas c = new Canvas(b);
        //Render this view (and all of its children) to the given Canvas
        v.draw(c);
        // The view must already be laid out, since a zero width or height makes
        // Bitmap.createBitmap throw.
        return b;
    }


    /**
     * Takes a bitmap as an overlay and adds it on top of the given bitmap, centered.
     *
     * @param bitmap1 Bitmap to which overlay is added
     * @param overlay Bitmap to be on top of given Bitmap bitmap1
     * @return new Bitmap with overlay added top.
     **/
    public static Bitmap bitmapOverlayToCenter(Bitmap bitmap1, Bitmap overlay) {

        // height1 and height2 receive widths and width1 and width2 receive heights, so the values
        // line up the same way as in overlayBitmapToCenter and the result is identical.
        int height1 = bitmap1.getWidth();
        int width1 = bitmap1.getHeight();

        int height2 = overlay.getWidth();
        int width2 = overlay.getHeight();

        float marginLeft = (float) (height1 * 0.5 - height2 * 0.5);
        float marginTop = (float) (width1 * 0.5 - width2 * 0.5);

        // The first argument here is the base bitmap's width and the second its height, matching
        // the base bitmap's size.
        Bitmap finalBitmap = Bitmap.createBitmap(height1, width1,
                bitmap1.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(overlay, marginLeft, marginTop, null);
        return finalBitmap;
    }
}
