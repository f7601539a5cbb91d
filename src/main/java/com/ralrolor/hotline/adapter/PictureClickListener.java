/*
 * Click handler for a picture in a message row: it starts the full-screen picture activity from
 * the adapter's context, passing the full image URL, or the thumbnail URL when the full one is
 * empty.
 */
package com.ralrolor.hotline.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrolor.hotline.activity.PictureAttachmentActivity;
import com.ralrolor.hotline.util.StringUtils;

class PictureClickListener implements View.OnClickListener {

    final String pictureUrl;
    final String thumbUrl;
    final MessageAdapter adapter;

    PictureClickListener(MessageAdapter adapter, String pictureUrl, String thumbUrl) {
        this.adapter = adapter;
        this.pictureUrl = pictureUrl;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void onClick(View v) {
        Intent picIntent = new Intent(adapter.context, PictureAttachmentActivity.class);
        // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP closes any
        // activities above an existing picture screen in the task.
        picIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        picIntent.putExtra("PICTURE_URL", StringUtils.isEmpty(pictureUrl) ? thumbUrl
                : pictureUrl);
        adapter.context.startActivity(picIntent);
    }
}
