// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper, not served by any
// registry here): shows a bitmap fitted into the view with a crop frame the user moves (drag inside)
// and resizes (drag an edge or corner); getCroppedImage() cuts the framed part out of the bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * In this stub the cropper is a single View that draws the bitmap, shade, frame and guidelines
 * itself, with no aspect-ratio or guideline settings; the library's CropImageView is a FrameLayout
 * holding an image view and a separate crop overlay view.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates (always inside imageRect). */
    private final RectF cropRect = new RectF();
    private boolean cropInitialised;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchSlop;
    private final float minSize;

    private boolean moveLeft, moveTop, moveRight, moveBottom, moveAll;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = dip(24);
        minSize = dip(40);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dip(2));
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropInitialised = false;
        layoutImage();
        invalidate();
    }

    /** The part of the bitmap inside the crop frame, or null when there is no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (!cropInitialised || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropInitialised = false;
        layoutImage();
    }

    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - w) / 2f;
        float top = getPaddingTop() + (height - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        if (!cropInitialised) {
            float insetX = w * 0.1f;
            float insetY = h * 0.1f;
            cropRect.set(imageRect.left + insetX, imageRect.top + insetY,
                    imageRect.right - insetX, imageRect.bottom - insetY);
            cropInitialised = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !cropInitialised) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        float third = cropRect.width() / 3f;
        float thirdY = cropRect.height() / 3f;
        framePaint.setStrokeWidth(dip(1));
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + third * i, cropRect.top, cropRect.left + third * i, cropRect.bottom, framePaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdY * i, cropRect.right, cropRect.top + thirdY * i, framePaint);
        }
        framePaint.setStrokeWidth(dip(2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !cropInitialised) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moveLeft = Math.abs(x - cropRect.left) < touchSlop && y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
                moveRight = Math.abs(x - cropRect.right) < touchSlop && y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
                moveTop = Math.abs(y - cropRect.top) < touchSlop && x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
                moveBottom = Math.abs(y - cropRect.bottom) < touchSlop && x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
                if (moveLeft && moveRight) {
                    moveRight = false;
                }
                if (moveTop && moveBottom) {
                    moveBottom = false;
                }
                moveAll = !moveLeft && !moveRight && !moveTop && !moveBottom && cropRect.contains(x, y);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return moveLeft || moveRight || moveTop || moveBottom || moveAll;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (moveAll) {
                    dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
                    dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else {
                    if (moveLeft) {
                        cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - minSize));
                    }
                    if (moveRight) {
                        cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + minSize));
                    }
                    if (moveTop) {
                        cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
                    }
                    if (moveBottom) {
                        cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + minSize));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLeft = moveRight = moveTop = moveBottom = moveAll = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private float dip(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
