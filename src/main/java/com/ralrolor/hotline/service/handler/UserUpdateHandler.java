/*
 * Pushes user profile changes to the server. Without a created user, or when any step throws, the
 * whole request is serialized to JSON and queued as a backlog entry of type 5 under the "update"
 * key, and the response is false. Otherwise the request's user is copied into config and its
 * fields saved to UserStore, after which the store's incremental user gets the advertising id and
 * alias and is sent; a null incremental user ends the call with false. When the sent metadata has
 * app_version_code, that value goes into config and, if not blank, an AppVersionRequest marked as
 * coming from a user update is dispatched.
 */
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tordemex.konotor.client.KonotorClient;
import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.db.BacklogEntry;
import com.tordemex.konotor.model.User;
import com.tordemex.konotor.model.UserInfo;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.db.UserStore;
import com.ralrolor.hotline.service.helper.Helper;
import com.ralrolor.hotline.service.message.AppVersionRequest;
import com.ralrolor.hotline.service.message.BooleanResponse;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;
import com.ralrolor.hotline.service.message.UserUpdateRequest;
import com.ralrolor.hotline.util.AdUtil;
import com.ralrolor.hotline.util.BacklogUtil;
import com.ralrolor.hotline.util.Logger;
import com.ralrolor.hotline.util.StringUtils;
import com.ralrolor.hotline.util.UserIdFileStore;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateHandler extends BaseHandler {

    public static final String TAG = "com.ralrolor.hotline.service.handler." + "u";

    /**
     * Shared by the not-yet-created and failure paths; the payload holds the full request, not
     * just the incremental user.
     */
    private static void backlogUserUpdate(@NonNull Context context, @NonNull UserUpdateRequest updateRequest) {
        GsonHelper gsonHelper = new GsonHelper();
        String updateString = gsonHelper.toJson(updateRequest);

        Map<String, String> params = new HashMap<>();
        params.put("update", updateString);
        BacklogUtil.addEntry(context, new BacklogEntry(5).withParams(params));
    }

    /**
     * Standard fields are saved under fixed keys with false as the third argument, each metadata
     * entry under its own key with true.
     */
    private void saveUserFields(User user) {
        UserStore store = new UserStore(getContext());
        store.saveField("user_name", user.getName(), false);
        store.saveField("user_email", user.getEmail(), false);
        store.saveField("user_phone", user.getPhone(), false);
        store.saveField("user_phoneCountry", user.getPhoneCountry(), false);
        store.saveField("user_identifier", user.getIdentifier(), false);
        for (Map.Entry<String, String> entry : user.getMeta().entrySet()) {
            store.saveField(entry.getKey(), entry.getValue(), true);
        }
    }

    public HandlerResponse updateUser(UserUpdateRequest req) {
        try {

            Logger.i(TAG, "Updating user" + req.getUser());

            HotlineConfig2 config = HotlineConfig2.getInstance(getContext());

            if (!config.isUserCreated()) {
                backlogUserUpdate(getContext(), req);
                return new BooleanResponse(false);
            }
            User user = req.getUser();
            UserIdFileStore.copyUserDetails(config, user);
            saveUserFields(user);

            UserStore store = new UserStore(getContext());
            User incrementalUser = store.getIncrementalUser();

            // Stops before any network call and reports false, the same value the failure path
            // returns.
            if (incrementalUser == null) {
                Logger.i(TAG, "User is already up to date " + incrementalUser);
                return new BooleanResponse(false);
            }

            // When available, the advertising id is written both to config and to the outgoing
            // user.
            if (AdUtil.isAdIdAvailable(getContext())) {
                String adId = AdUtil.getAdId(getContext());
                config.setAdId(adId);
                incrementalUser.setAdId(adId);
            }

            Logger.i(TAG, "Update user task has received user " + incrementalUser);

            // The alias is taken from config, so it is attached to every update sent.
            incrementalUser.setAlias(config.getAlias());
            UserInfo userInfo = new UserInfo();
            userInfo.setUser(incrementalUser);

            KonotorClient kc = new KonotorClient(getContext());
            kc.updateUser(userInfo);

            // Read from the incremental user rather than the request, so the app version step runs
            // only when app_version_code is among the fields being sent.
            Map<String, String> metadata = incrementalUser.getMeta();
            if (metadata.containsKey("app_version_code")) {
                config.setAppVersionCode(metadata.get("app_version_code"));
                if (StringUtils.isNotBlank(config.getAppVersionCode())) {
                    AppVersionRequest appVersionRequest = new AppVersionRequest();
                    appVersionRequest.setAppVersion(config.getAppVersionCode());
                    appVersionRequest.setFromUserUpdate(true);
                    Helper.dispatch(getContext(), appVersionRequest);
                }
            }

            Logger.i(TAG, "Done updating user " + incrementalUser);

        } catch (Exception e) {
            CommonUtils.logException(e);
            // The request is backlogged even when the failure comes after kc.updateUser, e.g.
            // while dispatching the app version request.
            Logger.error(TAG, "Update user failed for meta values " + req.getUser().getMeta());
            backlogUserUpdate(getContext(), req);
            return new BooleanResponse(false);
        }
        return new BooleanResponse(true);
    }

    @Override
    public HandlerResponse handle(HandlerRequest request) {
        return updateUser((UserUpdateRequest) request);
    }
}
