/*
 * Declares the server endpoints as Retrofit calls. Each one posts its arguments as form fields and
 * returns a Call whose body Gson turns into the named response type, or raw bytes for the
 * attachment download. Callers get an implementation from a Retrofit instance, such as the one
 * APIClient builds, and run each Call themselves, either synchronously or queued.
 */
package com.pellaro.digitalcatalogue.network;

import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageResponse;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.digitalcatalogue.network.model.VoucherSearchResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface APIInterface {

    /**
     * Login sends the credentials together with device details. Here the imei goes as a number,
     * while the config calls send it as text.
     */
    @FormUrlEncoded
    @POST("apirequest/login/validateAndroidLogin")
    Call<ValidateResponse> loginValidation(@Field("username") String userName, @Field("password") String password,
                                           @Field("gcmKey") String gcmKey, @Field("platformType") String platformType,
                                           @Field("versionCode") String versionCode,@Field("android_version") int android_version,
                                           @Field("imei") long imei);

    @FormUrlEncoded
    @POST("apirequest/category/load")
    Call<CategoryResponse> getAllCategories(@Field("loadMainAndSub") boolean loadMainAndSub);

    @FormUrlEncoded
    @POST("apirequest/product/load")
    Call<ProductResponse> getProductById(@Field("categoryId") int categoryId);

    /**
     * A path that starts with a slash is resolved from the host root, so any path part of the base
     * URL is dropped for this request.
     */
    @FormUrlEncoded
    @POST("/BizmateAPI/GetConfig?")
    Call<ConfigResponse> getConfig(@Field("licencekey") String key, @Field("imei") String imei, @Field("configtype") String cnftType);

    /**
     * Posts to the same endpoint as getConfig and adds a getLatestVersion field.
     */
    @FormUrlEncoded
    @POST("/BizmateAPI/GetConfig?")
    Call<ConfigResponse> getConfigVersion(@Field("licencekey") String key, @Field("imei") String imei, @Field("configtype") String cnftType, @Field("getLatestVersion") String latestVersion);

    @FormUrlEncoded
    @POST("GetFilterOptions")
    Call<FilterResponse> getFilterTabData(@Field("username") String userName, @Field("password") String password, @Field("categoryId") String catId);

    @FormUrlEncoded
    @POST("apirequest/promo/applyCoupon?")
    Call<MessageResponse> redeemCouponCode(@Field("couponCode") String couponCode, @Field("contactNo") String contactNo);

    @FormUrlEncoded
    @POST("apirequest/product/AddNewProduct")
    Call<CommonResponse> addProduct(@Field("data") String data);

    /**
     * Streaming leaves the body unread so a large file can be written out from its stream instead
     * of being held in memory all at once. The caller must close the body.
     */
    @FormUrlEncoded
    @POST("DownloadAttachment")
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Field("attachmentId") String fileUrl);

    @FormUrlEncoded
    @POST("apirequest/search/user")
    Call<UserResponse> searchUser(@Field("searchString") String searchString,@Field("start") int start, @Field("limit") int limit);

    /**
     * This overload shares its name with the user search but posts to the voucher endpoint and
     * adds an order status filter. Start and limit page through the results.
     */
    @FormUrlEncoded
    @POST("apirequest/search/voucher")
    Call<VoucherSearchResponse> searchUser(@Field("orderStatus") String orderStatus,@Field("searchString") String searchString,@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("apirequest/product/GetAllProductsStockByPDID")
    Call<GodownInfoResponse> godownInfo(@Field("productId") int productId,@Field("pdId") int pdId, @Field("userId") int userId);
}
