/*
 * Turns a file path into the server-side name of an attachment and reports that name, or a
 * failure, to a DataResult listener.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;

import java.io.File;

public class UploadAttachment extends AsyncTask<String, Void, String> {

    private DataResult mDataResult;

    public UploadAttachment(DataResult dataResult) {
        mDataResult = dataResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String mFilePath = params[0];
        String fileName = "";
        // A path starting with "http" counts as already uploaded: the AppProperty.IMAGEPATH prefix
        // is removed and the rest is returned without any request.
        if (mFilePath.startsWith("http")) {
            fileName = mFilePath.replace(AppProperty.IMAGEPATH, "");
            return fileName;
        } else {
            File file = new File(mFilePath);
            // A local file that does not exist is not uploaded and falls through to the empty
            // name, which onPostExecute reports as an error.
            if (file.exists()) {
                WebServices wsObj = new WebServices();
                return wsObj.uploadAttachmentFile(file, "");
            }
        }

        return fileName;
    }

    @Override
    protected void onPostExecute(String image) {
        // Null and empty results both go to onError; any other string is passed to onResult as the
        // uploaded name.
        if (image != null && !image.equalsIgnoreCase("")) {
            mDataResult.onResult(image);
        } else {
            mDataResult.onError();
        }
    }

    public interface DataResult {
        public void onResult(String imgPath);

        public void onError();
    }
}
