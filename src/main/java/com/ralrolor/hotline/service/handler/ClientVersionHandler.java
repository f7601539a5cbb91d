/*
 * Reports the SDK's client version to the server once a user exists, saving the reported version
 * code in config on success and queuing a backlog entry of type 8 otherwise; handle casts the
 * generic request and delegates to updateClientVersion, which answers with a true BooleanResponse
 * whichever path ran.
 */
package com.ralrolor.hotline.service.handler;

import com.tordemex.konotor.client.KonotorClient;
import com.tordemex.konotor.db.BacklogEntry;
import com.ralrolor.hotline.Hotline;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.service.message.BooleanResponse;
import com.ralrolor.hotline.service.message.ClientVersionRequest;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;
import com.ralrolor.hotline.util.BacklogUtil;
import com.ralrolor.hotline.util.Logger;

public class ClientVersionHandler extends BaseHandler {

    private void backlogVersionUpdate() {
        BacklogEntry backlogEntry = new BacklogEntry(8);
        BacklogUtil.addEntry(getContext(), backlogEntry);
    }

    public HandlerResponse updateClientVersion(ClientVersionRequest req) {
        String logText;
        HotlineConfig2 hc = getConfig();
        if (hc.isUserCreated()) {
            KonotorClient kc = new KonotorClient(getContext());
            boolean ret = kc.updateClientVersion();
            if (ret) {
                // The version code is saved only after the server accepted it, so config holds
                // what was last reported successfully.
                hc.setSdkVersionCode(Hotline.getSDKVersionCode());
            } else {
                backlogVersionUpdate();
            }
            logText = "Client version update returned with status " + ret;
        } else {
            // With no user yet the server call is not attempted at all; the update is queued
            // instead.
            backlogVersionUpdate();
            logText = "The user does not exist yet. Avoiding user version call";
        }
        Logger.i("HOTLINE", logText);

        return new BooleanResponse(true);
    }

    @Override
    public HandlerResponse handle(HandlerRequest request) {
        return  updateClientVersion((ClientVersionRequest) request);
    }
}
