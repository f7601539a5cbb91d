/*
 * Sends a channel's read position to the server, and on any failure queues the original request as
 * a backlog entry of type 7 tied to the channel id. When the request has no positive read-up-to
 * time, the channel's newest stored message supplies it, and if that yields nothing the call
 * succeeds without sending. The status is serialized to JSON and posted under the device's user
 * name; only HTTP 200 counts as success, after which an unread-count broadcast goes out. The
 * response is true on success or skip and false after backlogging.
 */
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import com.tordemex.konotor.client.ApiException;
import com.tordemex.konotor.client.helper.HttpClientHelper;
import com.tordemex.konotor.client.helper.HttpResponse;
import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.db.BacklogEntry;
import com.tordemex.konotor.model.ConversationReadStatus;
import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.db.MessageStore;
import com.ralrolor.hotline.service.message.BooleanResponse;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;
import com.ralrolor.hotline.service.message.ReadStatusRequest;
import com.ralrolor.hotline.util.BacklogUtil;
import com.ralrolor.hotline.util.DeviceUtil;
import com.ralrolor.hotline.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ConversationReadHandler extends BaseHandler {

    public HandlerResponse markConversationRead(ReadStatusRequest req) {
        Context context = getContext();

        boolean success = false;
        try {
            ConversationReadStatus cs = new ConversationReadStatus(req.getChannelId(), req.getConversationId(), req.getReadUpto());

            // A read-up-to of 0 or less is treated as unset.
            if (cs.getReadUpto() <= 0) {
                // Fall back to the latest message of the channel
                MessageStore ms = new MessageStore(context);
                Message lastMessage = ms.getLatestMessage(req.getChannelId());

                if (lastMessage != null) {
                    cs.setReadUpto(lastMessage.getCreatedMillis());
                }

                // Still 0 or less when the channel has no stored message or its created time is
                // not positive; there is nothing to mark, so success is reported without a
                // request.
                if (cs.getReadUpto() <= 0) {
                    return new BooleanResponse(true);
                }
            }

            String userName = DeviceUtil.getUserName(context);
            String jsonString = (new GsonHelper()).toJson(cs);

            HttpClientHelper httpClient = new HttpClientHelper(context);
            HttpResponse response = httpClient.postConversationReadStatus(userName, jsonString);

            int httpResponseCode = response.getStatusLine().getStatusCode();
            String httpResponseMessage = HttpClientHelper.getResponseBody(response);

            // Any other code, e.g. 500, becomes an ApiException carrying code and body, so it
            // takes the same backlog path as network errors.
            if (httpResponseCode != 200) {
                String err = "sc: " + httpResponseCode + " m: " + httpResponseMessage;
                throw new ApiException(err);
            }
            success = true;
            CommonUtils.sendUnreadCountBroadcast(getContext().getApplicationContext());
        } catch (Exception e) {

            // The request is stored rather than cs, so a read-up-to filled in from the latest
            // message is not kept in the entry.
            String readStatusJson = (new GsonHelper()).toJson(req);

            Map<String, String> params = new HashMap<>();
            params.put("conv_read_status", readStatusJson);

            BacklogEntry backlogEntry = new BacklogEntry(7, req.getChannelId())
                    .withParams(params);

            BacklogUtil.addEntry(getContext(), backlogEntry);

            CommonUtils.logException(e);
        }

        return new BooleanResponse(success);
    }

    @Override
    public HandlerResponse handle(HandlerRequest request) {
        return markConversationRead((ReadStatusRequest) request);
    }
}
