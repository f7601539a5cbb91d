package com.pellaro.async;

import android.os.AsyncTask;

import com.milalor.util.Util;

import java.io.File;

/**
 * Keeps a product attachment for offline use: execute(url, fileName, type) saves the body of url
 * as Util.FILE_PATH + fileName, where the product screens look for attachments before
 * downloading them. Nobody waits for the result.
 */
public class DownloadAttachmentForOffline extends AsyncTask<String, String, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        return DownloadFileFromURL.download(params[0], new File(Util.FILE_PATH, params[1]), null);
    }
}
