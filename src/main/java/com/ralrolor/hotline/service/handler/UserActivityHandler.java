/*
 * Tells the server the user is active, throttled to one call per hour after the first success in
 * the process. A static flag shared by every instance stays false until a registration succeeds,
 * so earlier attempts skip the cooldown check; later ones compare the stored last-registered time
 * with one hour. Failures are queued as a backlog entry of type 3 only when the request asks for
 * it, otherwise just logged, and the response is always true.
 */
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import com.tordemex.konotor.client.KonotorClient;
import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.db.BacklogEntry;
import com.ralrolor.hotline.service.message.ActivityRequest;
import com.ralrolor.hotline.service.message.BooleanResponse;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;
import com.ralrolor.hotline.util.BacklogUtil;
import com.ralrolor.hotline.util.Logger;

public class UserActivityHandler extends BaseHandler {

    private static boolean hasRegistered = false;

    private boolean shouldRegisterActivity() {
        if (!getConfig().isUserCreated()) {
            return false;
        }

        boolean shouldSendActivity = false;
        if (hasRegistered) {
            String lastFiredAt = getConfig().getLastActivityRegisteredAt();
            // An empty stored time sends right away; a non-empty value must parse as epoch
            // milliseconds.
            if (lastFiredAt.isEmpty()) {
                shouldSendActivity = true;
            } else {
                final long cooldown = 1 * 60 * 60 * 1000; // 1 hour cooldown
                long lastfiredLong = Long.parseLong(lastFiredAt);
                long timeDiff = System.currentTimeMillis() - lastfiredLong;
                // Example: a last call 30 minutes ago gives 1,800,000 ms, under the 3,600,000 ms
                // cooldown, so nothing is sent.
                if (timeDiff > cooldown) {
                    shouldSendActivity = true;
                }
            }
        } else {
            shouldSendActivity = true;
        }
        return shouldSendActivity;
    }

    public HandlerResponse registerActivity(ActivityRequest req) {
        Context context = getContext();

        if (shouldRegisterActivity()) {
            try {
                KonotorClient kc = new KonotorClient(context);
                kc.registerUserActivity();
                // Timestamp and flag are set only when the call did not throw, so a failure leaves
                // the next request free to try again.
                getConfig().updateLastActivityRegisteredAt();
                hasRegistered = true;

            } catch (Exception e) {

                // Queue the failed registration for a later retry when the request asks for it
                if (req.shouldBacklogOnFailure()) {
                    try {
                        Logger.i("HOTLINE", "Backlogging activity reg failure");
                        BacklogEntry backlogEntry = new BacklogEntry(3);
                        BacklogUtil.addEntry(getContext(), backlogEntry);

                    } catch (Exception e2) {
                        CommonUtils.logException(e2);
                    }
                } else {
                    CommonUtils.logException(e);
                }
            }

            Logger.i("HOTLINE", "Registered user activity");
        }

        return new BooleanResponse(true);
    }

    @Override
    public HandlerResponse handle(HandlerRequest request) {
        return registerActivity((ActivityRequest) request);
    }
}
