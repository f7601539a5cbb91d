// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer, not served by any registry
// here): shows a PDF file page after page (vertically, or side by side with swipeHorizontal), each page
// fitted to the view width, with dragging, flinging, pinch zoom and double-tap zoom. Android's
// PdfRenderer renders the pages; rendered pages are kept in a small cache. Configured through
// fromFile(file)...load().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.RenderParams;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final float MIN_ZOOM = 1f;
    private static final float MID_ZOOM = 1.75f;
    private static final float MAX_ZOOM = 3f;

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    /** Page sizes in PDF points. */
    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];
    /** Pages the renderer failed on; drawn in invalidPageColor. */
    private boolean[] invalidPages = new boolean[0];

    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubletapEnabled = true;
    private boolean annotationRendering;
    private boolean antialiasing = true;
    private int spacingPx;
    private int invalidPageColor = Color.WHITE;
    private int defaultPage;
    private ScrollHandle scrollHandle;
    private OnRenderListener onRenderListener;
    private boolean renderedOnce;

    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    private int currentPage = -1;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint invalidPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final LruCache<Integer, Bitmap> pageCache = new LruCache<Integer, Bitmap>(4) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            if (oldValue != null && oldValue != newValue) {
                oldValue.recycle();
            }
        }
    };

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!swipeEnabled) {
                    return false;
                }
                moveTo(offsetX + distanceX, offsetY + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled) {
                    return false;
                }
                scroller.fling((int) offsetX, (int) offsetY, (int) -velocityX, (int) -velocityY,
                        0, (int) maxOffsetX(), 0, (int) maxOffsetY());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                // Double tap only toggles between MID_ZOOM and MIN_ZOOM, with no animation;
                // android-pdf-viewer steps on from the middle zoom to the maximum before it
                // resets, and animates each step.
                zoomAround(zoom < MID_ZOOM ? MID_ZOOM : MIN_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Zoom back to pages as wide as the view, keeping the current page in view. */
    public void fitToWidth() {
        int page = Math.max(currentPage, 0);
        zoom = 1f;
        pageCache.evictAll();
        if (pageWidths.length > 0) {
            RectF bounds = pageBounds(page);
            moveTo(bounds.left, bounds.top);
        }
        invalidate();
    }

    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private boolean enableAnnotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean enableAntialiasing = true;
        private int spacing;
        private OnRenderListener onRenderListener;
        private int invalidPageColor = Color.WHITE;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            this.enableAnnotationRendering = enableAnnotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            this.enableAntialiasing = enableAntialiasing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            this.invalidPageColor = invalidPageColor;
            return this;
        }

        /**
         * Opens the file and reads every page size on the calling thread, and a failure only
         * reaches the log; android-pdf-viewer loads the document on a background thread and hands
         * errors to an error listener set on its Configurator.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        recycle();
        swipeEnabled = config.enableSwipe;
        swipeHorizontal = config.swipeHorizontal;
        doubletapEnabled = config.enableDoubletap;
        annotationRendering = config.enableAnnotationRendering;
        antialiasing = config.enableAntialiasing;
        bitmapPaint.setFilterBitmap(antialiasing);
        bitmapPaint.setAntiAlias(antialiasing);
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.spacing,
                getResources().getDisplayMetrics());
        invalidPageColor = config.invalidPageColor;
        invalidPaint.setColor(invalidPageColor);
        defaultPage = config.defaultPage;
        scrollHandle = config.scrollHandle;
        onRenderListener = config.onRenderListener;
        renderedOnce = false;
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        currentPage = -1;
        try {
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            // The password reaches the renderer only when the PDF SDK extension is present;
            // otherwise it is dropped and a protected file fails to open, while android-pdf-viewer
            // opens protected files through Pdfium on any Android version.
            if (config.password != null && hasPdfExtension()) {
                renderer = new PdfRenderer(descriptor, new LoadParams.Builder().setPassword(config.password).build());
            } else {
                renderer = new PdfRenderer(descriptor);
            }
            int count = renderer.getPageCount();
            pageWidths = new float[count];
            pageHeights = new float[count];
            invalidPages = new boolean[count];
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                pageWidths[i] = page.getWidth();
                pageHeights[i] = page.getHeight();
                page.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + config.file, e);
            recycle();
        }
        onLaidOut();
        invalidate();
    }

    /** Once both the document and the view size are known: go to the default page, tell the listener. */
    private void onLaidOut() {
        if (renderedOnce || getWidth() == 0 || pageWidths.length == 0) {
            return;
        }
        renderedOnce = true;
        int page = Math.max(0, Math.min(defaultPage, pageWidths.length - 1));
        RectF bounds = pageBounds(page);
        moveTo(bounds.left, bounds.top);
        updateCurrentPage();
        if (onRenderListener != null) {
            RectF first = pageBounds(0);
            onRenderListener.onInitiallyRendered(pageWidths.length, first.width(), first.height());
        }
    }

    /** Releases the renderer and the cached pages. */
    public void recycle() {
        pageCache.evictAll();
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException e) {
                Log.e(TAG, "close", e);
            }
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            descriptor = null;
        }
        pageWidths = new float[0];
        pageHeights = new float[0];
        invalidPages = new boolean[0];
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageCache.evictAll();
        onLaidOut();
        moveTo(offsetX, offsetY);
    }

    /** Width of every page on screen at zoom 1. */
    private float baseWidth() {
        return Math.max(1, getWidth());
    }

    /** Page bounds in content coordinates at the current zoom. */
    private RectF pageBounds(int index) {
        float width = baseWidth() * zoom;
        float position = 0;
        for (int i = 0; i < index; i++) {
            position += (swipeHorizontal ? width : pageHeight(i, width)) + spacingPx * zoom;
        }
        float height = pageHeight(index, width);
        if (swipeHorizontal) {
            return new RectF(position, 0, position + width, height);
        }
        return new RectF(0, position, width, position + height);
    }

    private float pageHeight(int index, float width) {
        return pageWidths[index] <= 0 ? width : width * pageHeights[index] / pageWidths[index];
    }

    private float contentWidth() {
        if (pageWidths.length == 0) {
            return 0;
        }
        if (!swipeHorizontal) {
            return baseWidth() * zoom;
        }
        return pageBounds(pageWidths.length - 1).right;
    }

    private float contentHeight() {
        if (pageWidths.length == 0) {
            return 0;
        }
        if (!swipeHorizontal) {
            return pageBounds(pageWidths.length - 1).bottom;
        }
        float max = 0;
        for (int i = 0; i < pageWidths.length; i++) {
            max = Math.max(max, pageHeight(i, baseWidth() * zoom));
        }
        return max;
    }

    private float maxOffsetX() {
        return Math.max(0, contentWidth() - getWidth());
    }

    private float maxOffsetY() {
        return Math.max(0, contentHeight() - getHeight());
    }

    private void moveTo(float x, float y) {
        offsetX = Math.max(0, Math.min(x, maxOffsetX()));
        offsetY = Math.max(0, Math.min(y, maxOffsetY()));
        updateCurrentPage();
        invalidate();
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(MIN_ZOOM, Math.min(newZoom, MAX_ZOOM));
        if (newZoom == zoom) {
            return;
        }
        float factor = newZoom / zoom;
        float x = (offsetX + focusX) * factor - focusX;
        float y = (offsetY + focusY) * factor - focusY;
        zoom = newZoom;
        moveTo(x, y);
    }

    private void updateCurrentPage() {
        if (pageWidths.length == 0) {
            return;
        }
        float middle = swipeHorizontal ? offsetX + getWidth() / 2f : offsetY + getHeight() / 2f;
        int page = pageWidths.length - 1;
        for (int i = 0; i < pageWidths.length; i++) {
            RectF bounds = pageBounds(i);
            if ((swipeHorizontal ? bounds.right : bounds.bottom) >= middle) {
                page = i;
                break;
            }
        }
        if (page != currentPage) {
            currentPage = page;
            if (scrollHandle != null) {
                scrollHandle.setPageNum(page + 1);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageWidths.length == 0) {
            return;
        }
        RectF visible = new RectF(offsetX, offsetY, offsetX + getWidth(), offsetY + getHeight());
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        for (int i = 0; i < pageWidths.length; i++) {
            RectF bounds = pageBounds(i);
            if (!RectF.intersects(bounds, visible)) {
                continue;
            }
            Bitmap page = pageBitmap(i);
            if (page != null) {
                canvas.drawBitmap(page, null, bounds, bitmapPaint);
            } else {
                canvas.drawRect(bounds, invalidPaint);
            }
        }
        canvas.restore();
    }

    /** The page rendered at the view width (scaled when zoomed), or null when it cannot be rendered. */
    private Bitmap pageBitmap(int index) {
        Bitmap cached = pageCache.get(index);
        if (cached != null) {
            return cached;
        }
        if (renderer == null || invalidPages[index]) {
            return null;
        }
        // Each page is rendered once at the view width and then stretched when zoomed, so zoomed
        // pages look softer; android-pdf-viewer renders the visible parts again at the zoomed
        // size.
        int width = (int) baseWidth();
        int height = Math.max(1, (int) pageHeight(index, width));
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(index);
            try {
                if (hasPdfExtension()) {
                    // Only text and highlight annotations are drawn, and only with the SDK
                    // extension, so without it annotationRendering has no effect;
                    // android-pdf-viewer renders annotations through Pdfium.
                    int flags = annotationRendering ? RenderParams.FLAG_RENDER_TEXT_ANNOTATIONS
                            | RenderParams.FLAG_RENDER_HIGHLIGHT_ANNOTATIONS : 0;
                    page.render(bitmap, null, null, new RenderParams.Builder(RenderParams.RENDER_MODE_FOR_DISPLAY)
                            .setRenderFlags(flags).build());
                } else {
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            } finally {
                page.close();
            }
            pageCache.put(index, bitmap);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + index, e);
            invalidPages[index] = true;
            return null;
        }
    }

    /** PdfRenderer takes a password and render flags from the PDF SDK extension 13 on. */
    private static boolean hasPdfExtension() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 13;
    }
}
