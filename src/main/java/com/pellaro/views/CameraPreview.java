package com.pellaro.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live picture of an opened camera. The preview is turned to match the display
 * rotation the screen had when it was made (mirrored for a front camera) and starts once the
 * surface exists. The owner opens and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";
    private Camera mCamera;
    private Camera.CameraInfo mCameraInfo;
    private int mDisplayRotation;

    public CameraPreview(Context context, Camera camera, Camera.CameraInfo cameraInfo, int displayRotation) {
        super(context);
        mCamera = camera;
        mCameraInfo = cameraInfo;
        mDisplayRotation = displayRotation;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            // the preview was not running
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error restarting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            // the camera was already released by its owner
        }
    }

    /**
     * Degrees the preview is turned clockwise so that it stands upright on this display.
     */
    private int getDisplayOrientation() {
        int degrees = 0;
        switch (mDisplayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // the front camera's picture is mirrored
            result = (mCameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (mCameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }
}
