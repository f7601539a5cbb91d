/*
 * triggerSync starts a new thread, which takes the whole backlog in one step and replays each
 * entry in order. Each entry's numeric type is mapped to a request, and two of those requests are
 * rebuilt from JSON in the entry's params. Each request runs through Helper.dispatch on that
 * thread. Unknown types are logged and dropped, and this class itself never writes entries back.
 */
package com.ralrolor.hotline.util;

import android.content.Context;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.db.BacklogEntry;
import com.ralrolor.hotline.service.helper.Helper;
import com.ralrolor.hotline.service.message.ActivityRequest;
import com.ralrolor.hotline.service.message.ClientVersionRequest;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.MessagePriority;
import com.ralrolor.hotline.service.message.ReadStatusRequest;
import com.ralrolor.hotline.service.message.UserUpdateRequest;

import java.util.List;

/**
 * Sends what the backlog holds again, through the handlers of {@link Helper}.
 * A handler that fails again puts its entry back into the backlog.
 */
public class MessageSyncHelper {
    public static final String TAG = "HOTLINE";

    /**
     * reason and priority are only logged; every trigger syncs the whole backlog the same way.
     */
    public static void triggerSync(Context context, int reason, MessagePriority priority) {
        final Context appContext = context.getApplicationContext();
        Logger.i(TAG, "Sync triggered, reason " + reason + " priority " + priority);
        // Each call starts its own thread, so two quick triggers can run at once; takeEntries is
        // synchronized, so each entry goes to only one of them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncBacklog(appContext);
            }
        }).start();
    }

    static void syncBacklog(Context context) {
        // The stored backlog is cleared before any entry is sent; entries that failing handlers
        // add during this loop stay stored for the next sync.
        List<BacklogEntry> entries = BacklogUtil.takeEntries(context);
        GsonHelper gson = new GsonHelper();
        for (BacklogEntry entry : entries) {
            try {
                HandlerRequest request = null;
                // Types 3, 5, 7 and 8 map to activity, user update, read status and client version
                // requests; any other type leaves the request null.
                switch (entry.getType()) {
                    case 3:
                        // Activity requests rebuilt here always ask to be backlogged again if they
                        // fail.
                        request = new ActivityRequest(true);
                        break;
                    case 5:
                        // The stored value is the JSON of the whole request, so its names must
                        // match the fields of UserUpdateRequest and of ReadStatusRequest below.
                        request = gson.fromJson(entry.getParams().get("update"), UserUpdateRequest.class);
                        break;
                    case 7:
                        request = gson.fromJson(entry.getParams().get("conv_read_status"), ReadStatusRequest.class);
                        break;
                    case 8:
                        request = new ClientVersionRequest();
                        break;
                }
                if (request != null) {
                    Helper.dispatch(context, request);
                } else {
                    Logger.error(TAG, "Dropping backlog entry of unknown type " + entry.getType());
                }
            } catch (Exception e) {
                // An exception, such as bad JSON, is logged and the loop moves on to the next
                // entry; the failing entry is not put back.
                CommonUtils.logException(e);
            }
        }
    }
}
