package com.ralrolor.hotline.service.message;

/**
 * Sent when the user's app version changes; handled as a client version update.
 */
public class AppVersionRequest extends ClientVersionRequest {
    private String appVersion;
    private boolean fromUserUpdate;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFromUserUpdate(boolean fromUserUpdate) {
        this.fromUserUpdate = fromUserUpdate;
    }
}
