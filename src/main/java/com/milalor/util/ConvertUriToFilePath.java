package com.milalor.util;

import android.content.Context;
import android.net.Uri;

/** The file path behind a picked Uri. */
public class ConvertUriToFilePath {

    /** The path of the file, null when the Uri has none. */
    public static String getPathFromURI(Context context, Uri uri) {
        return Util.getPath(context, uri);
    }
}
