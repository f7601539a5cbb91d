/*
 * Download listener for OrdersAdapter. When a download finishes, it looks for the named file under
 * Util.FILE_PATH and shares it as a PDF through the enclosing TabFragment, or shows "File not
 * found.". Progress updates are ignored.
 */
package com.pellaro.digitalcatalogue;

import com.pellaro.async.DownloadFileFromURL;
import com.milalor.util.Util;

import java.io.File;

class TabFragment$OrdersAdapter$8
implements DownloadFileFromURL.DownloadListner {
    final TabFragment.OrdersAdapter this$1;

    TabFragment$OrdersAdapter$8(TabFragment.OrdersAdapter ordersAdapter) {
        this.this$1 = ordersAdapter;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onResult(String fileName) {
        File file = new File(Util.FILE_PATH, fileName);
        if (file.exists()) {
            this.this$1.this$0.shareFile("", "application/pdf", file);
        } else {
            this.this$1.this$0.wsObj.displayMessage(null, "File not found.", 0);
        }
        // The progress dialog is dismissed in both branches.
        Util.removeProgressDialog();
    }
}
