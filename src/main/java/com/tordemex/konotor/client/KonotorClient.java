package com.tordemex.konotor.client;

import android.content.Context;
import android.os.Build;

import com.tordemex.konotor.client.helper.HttpClientHelper;
import com.tordemex.konotor.client.helper.HttpResponse;
import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.model.UserInfo;
import com.ralrolor.hotline.Hotline;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.db.UserStore;
import com.ralrolor.hotline.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The user calls of the chat server: client version, user activity and user update.
 */
public class KonotorClient {
    private final Context context;
    private final HttpClientHelper httpClient;

    public KonotorClient(Context context) {
        this.context = context.getApplicationContext();
        this.httpClient = new HttpClientHelper(context);
    }

    private String userPath() throws ApiException {
        String alias = DeviceUtil.getUserName(context);
        if (alias == null || alias.trim().isEmpty()) {
            throw new ApiException("The user does not exist yet");
        }
        try {
            return "/users/" + URLEncoder.encode(alias, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new ApiException(e.toString());
        }
    }

    private void post(String path, Object body) throws Exception {
        HttpResponse response = httpClient.post(path, new GsonHelper().toJson(body));
        int code = response.getStatusLine().getStatusCode();
        if (code != 200) {
            throw new ApiException("sc: " + code + " m: " + HttpClientHelper.getResponseBody(response));
        }
    }

    /**
     * Sends the SDK version, the app version and the OS version of this client.
     *
     * @return true when the server took them
     */
    public boolean updateClientVersion() {
        try {
            Map<String, String> body = new HashMap<String, String>();
            body.put("sdk_version_code", String.valueOf(Hotline.getSDKVersionCode()));
            body.put("app_version_code", HotlineConfig2.getInstance(context).getAppVersionCode());
            body.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            post(userPath() + "/client_version", body);
            return true;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return false;
        }
    }

    /**
     * Tells the server the user is active now.
     */
    public void registerUserActivity() throws Exception {
        Map<String, String> body = new HashMap<String, String>();
        body.put("time", String.valueOf(CommonUtils.getCurrentTime()));
        post(userPath() + "/activity", body);
    }

    /**
     * Sends the changed user fields; once the server took them they no longer count as changed.
     */
    public void updateUser(UserInfo userInfo) throws Exception {
        post(userPath(), userInfo);
        new UserStore(context).clearChangedFields();
    }
}
