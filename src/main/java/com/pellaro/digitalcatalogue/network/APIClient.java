/*
 * Builds a Retrofit client for a given base URL that converts JSON with Gson and uses the
 * application's shared cookie store. A session cookie set by one call is then sent on later calls.
 */
package com.pellaro.digitalcatalogue.network;

import com.pellaro.digitalcatalogue.UILApplication;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    public static String BASE_DOMAIN_CONFIG = "http://api.example:8080/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry credentials, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Wrapping the shared manager in a JavaNetCookieJar lets OkHttp read and store cookies
        // through it, so every client built here sees the same cookies.
        CookieManager cookieManager = UILApplication.cookieManager;
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        return retrofit;
    }
}
