/*
 * Starts the test backend through AppHost, resets the app's static login, paging, filter, cart and
 * pincode settings, builds the REST client for the configured merchant, and logs a user in. Call
 * fresh before login so the backend is running and the static fields start from known values.
 * Login stores the login data only when the reply's status is success.
 */
package com.pellaro.data;

import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.testing.AppHost;

/** A fresh backend stand-in and a user logged in the way Login.validateLoginSync does it. */
final class Session {
    private Session() {
    }

    static void fresh() throws Exception {
        AppHost.startBackend();
        AppProperty.loginStatus = "online";
        AppProperty.currentCounter = 0;
        AppProperty.limitForDataSize = 20;
        AppProperty.getProductsWithData = false;
        AppProperty.mFilterList.clear();
        AppProperty.orderedCart.clear();
        AppProperty.hasClickedSaveOnline = false;
        ClientConfig.withPincode = false;
    }

    static APIInterface api() {
        // The base URL is REST_HOSTNAME followed directly by merchantPath and a closing slash, so
        // merchantPath must already hold any separator it needs.
        return APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath))
                .create(APIInterface.class);
    }

    static ValidateResponse login(String loginId, String password) throws Exception {
        ValidateResponse data = api().loginValidation(loginId, password, "", "Android",
                String.valueOf(Util.getVersionCode()), 0, 0).execute().body();
        // A null body or any other status leaves the stored login untouched, but the body is still
        // returned so callers can check why login failed.
        if (data != null && "success".equalsIgnoreCase(data.getStatus())) {
            Util.setLoginData(data, password);
        }
        return data;
    }
}
