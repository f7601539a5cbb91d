package com.ralrolor.hotline.util;

import java.io.IOException;

/**
 * Reads the Exif tags of a JPEG file through the platform's ExifInterface.
 */
public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filePath) throws IOException {
        exif = new android.media.ExifInterface(filePath);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
