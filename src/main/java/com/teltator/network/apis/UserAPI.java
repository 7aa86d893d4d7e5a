/*
 * Declares Retrofit endpoints for accounts and seller operations: registration, login, profile and
 * password changes, notifications, orders, products, packages, shop updates, the dashboard and OTP
 * checks. Each method returns an RxJava Observable wrapping the raw HTTP Response, so callers read
 * the status and body themselves. Several server paths are reached by more than one method with a
 * different encoding: user/register takes form fields, multipart parts or a request object;
 * user/login serves email and social login; user/update serves profile and language changes.
 * Methods with @Field need @FormUrlEncoded and methods with @Part need @Multipart, or Retrofit
 * rejects the method when it builds the service.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.changeOrderProductStatus.ChangeProductStatusRequest;
import com.teltator.network.models.request.otp.OtpRequest;
import com.teltator.network.models.request.registration.ChangePasswordRequest;
import com.teltator.network.models.request.registration.ResetPasswordRequest;
import com.teltator.network.models.request.seller.SellerGetPaymentUrlRequest;
import com.teltator.network.models.request.seller.SellerRegistrationRequest;
import com.teltator.network.models.request.user.ChangeLanguageRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.SellerMyOrders.SellerMyOrdersResponse;
import com.teltator.network.models.response.SellerProduct.SellerProductDetailResponse;
import com.teltator.network.models.response.checkoutCartItems.CheckoutCartItemsResponse;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.notification.NotificationResponse;
import com.teltator.network.models.response.registration.ChangePasswordResponse;
import com.teltator.network.models.response.registration.CheckEmailResponse;
import com.teltator.network.models.response.registration.CheckShopNameResponse;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.LogoutResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.sellerDashboardDetails.DashboardResponse;
import com.teltator.network.models.response.sellerDashboardOrderDetails.DashboardOrderDetailResponse;
import com.teltator.network.models.response.sellerMyOrdersDownloadPdf.SellerMyOrderPdfResponse;
import com.teltator.network.models.response.sellerMyProducts.SellerMyProductsResponse;
import com.teltator.network.models.response.sellerPackage.SellerPackageResponse;
import com.teltator.network.models.response.sellerPackage.SellerPaymentUrlResponse;
import com.teltator.network.models.response.sellerPremiumProduct.SellerPremiumProductResponse;
import com.teltator.network.models.response.sellerShop.SellerShopDetails;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserAPI {
    /**
     * Registers a plain account with URL-encoded form fields; both sellerRegistration overloads
     * below post to the same path and add shop data.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<Response<LoginResponse>> basicRegistration(@Field("email") String email, @Field("first_name") String firstName, @Field("last_name") String lastName,
                                                          @Field("password") String password, @Field("mobile") String mobile, @Field("country") String country,
                                                          @Field("city") String city, @Field("lang") String lang);

    //user/login
    @FormUrlEncoded
    @POST("user/login")
    Observable<Response<LoginResponse>> socialLogin(@Field("social_media_id") String social_media_id, @Field("hash") String hash, @Field("lang") String lang);

    //user/login
    @FormUrlEncoded
    @POST("user/login")
    Observable<Response<LoginResponse>> login(@Field("device") String device, @Field("android_push_token") String android_push_token, @Field("email") String email, @Field("password") String password, @Field("lang") String lang);

    /**
     * Social sign-up: the token travels as an HTTP header named token, while the social media
     * type, token and id go as form fields next to the profile and location data.
     */
    @FormUrlEncoded
    @POST("user/socialregister")
    Observable<Response<LoginResponse>> socialRegistration(@Field("email") String email, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("mobile") String mobile,
                                                           @Header("token") String token, @Field("social_media_type") String type, @Field("social_media_token") String socialToken, @Field("social_media_id") String id,
                                                           @Field("country") String country, @Field("city") String city, @Field("lang") String lang);

    /**
     * Checks an email via the query string; Retrofit URL-encodes the value, so characters such as
     * + reach the server intact.
     */
    @GET("user/checkemail")
    Observable<Response<CheckEmailResponse>> checkEmail(@Query("email") String email);

    /**
     * Unlike most paths here, this one has no user/ prefix, so it resolves directly under the base
     * URL.
     */
    @GET("checkshopname")
    Observable<Response<CheckShopNameResponse>> checkShopName(@Query("shop_name") String shopName);

    /**
     * Posts the whole User model as the body; changeLanguage posts to the same path with only a
     * language request.
     */
    @POST("user/update")
    Observable<Response<LoginResponse>> updateProfile(@Body User user);

    @POST("user/logout")
    Observable<Response<LogoutResponse>> logout();

    @GET
    Observable<Response<NotificationResponse>> getNotificationsList(@Url String url);

    /**
     * Password change sent as one request object in the body; the result is parsed as
     * ChangePasswordResponse rather than BaseResponse.
     */
    @POST("user/changepassword")
    Observable<Response<ChangePasswordResponse>> changePassword(@Body ChangePasswordRequest request);

    // user / forgotpassword

    @POST("user/forgotpassword")
    Observable<Response<BaseResponse>> restPassword(@Body ResetPasswordRequest resetPasswordRequest);


    /**
     * Same product/{id} path as ProductAPI.getProductDetails, but without the language query and
     * parsed into Product instead of ProductDetailResponse.
     */
    @GET("product/{id}")
    Observable<Response<Product>> getProductDetails(@Path("id") String id);


    //user/update
    @POST("user/update")
    Observable<Response<LoginResponse>> changeLanguage(@Body ChangeLanguageRequest request);


    /**
     * The search text goes in the query string of a bodyless POST; Retrofit leaves out a query
     * parameter whose value is null, so null fetches without a filter.
     */
    @POST("user/myorders")
        //user/myorders
    Observable<Response<SellerMyOrdersResponse>> getSellerMyOrders(@Query("search") String search);


    /**
     * Same search query, but posted to a URL the caller supplies instead of the fixed
     * user/myorders path.
     */
    @POST
    Observable<Response<SellerMyOrdersResponse>> getSellerMyOrdersList(@Url String url, @Query("search") String search);

    /**
     * Takes the same search filter as the order list but returns SellerMyOrderPdfResponse instead
     * of the orders.
     */
    @POST("user/myordersdownload")
    Observable<Response<SellerMyOrderPdfResponse>> getSellerMyOrdersPdfUrl(@Query("search") String search);

    /**
     * Posts to a caller-supplied URL with the search text as a query parameter and returns the
     * seller's product list.
     */
    @POST
    Observable<Response<SellerMyProductsResponse>> getSellerMyProductsList(@Url String url, @Query("search") String search);

    /**
     * Sends the status change as a request object in the body and returns only a BaseResponse.
     */
    @POST("user/orderstatuschange")//user/orderstatuschange
    Observable<Response<BaseResponse>> ChangeOrderProductStatus(@Body ChangeProductStatusRequest request);


    /**
     * Takes no parameters and sends no body; the result is parsed as SellerShopDetails.
     */
    @POST("user/shopdetails")//user/shopdetails
    Observable<Response<SellerShopDetails>> getSellerShopDetail();


    @Multipart
    @POST("user/shopupdate")//user/shopupdate
    Observable<Response<BaseResponse>> fileUpload(
            @Part("shop_name") RequestBody shopName,
            @Part("country") RequestBody country,
            @Part("city") RequestBody city,
            @Part("shop_desc") RequestBody shopDesc,
            @Part("category_id") RequestBody categoryID,
            @Part MultipartBody.Part image,
            @Part("within_city_flag") RequestBody withinCityFlag,
            @Part("within_city_cost") RequestBody within_city_cost,
            @Part("outside_city_flag") RequestBody outside_city_flag,
            @Part("outside_city_cost") RequestBody outside_city_cost,
            @Part("outside_country_flag") RequestBody outside_country_flag,
            @Part("outside_country_cost") RequestBody outside_country_cost,
            @Part("min_order_amt") RequestBody min_order_amt
    );


    /**
     * Deletes by product id, sent as a query string on a POST without a body.
     */
    @POST("user/productdelete")
        //user/productdelete
    Observable<Response<BaseResponse>> removeFromProductList(@Query("product_id") String productID);


    /**
     * Reads one product's seller-side details; the product id goes in the query string, not the
     * body.
     */
    @POST("user/productdetails")//user/productdetails
    Observable<Response<SellerProductDetailResponse>> getSellerProductDetails(@Query("product_id") String productID);


    /**
     * is_premium is passed as a string, so the accepted values are whatever the server parses.
     */
    @POST("user/productpremium")
        //user/productpremium
    Observable<Response<SellerPremiumProductResponse>> makeProductAsPremium(@Query("product_id") String productID, @Query("is_premium") String type);


    /**
     * Lists upgrade packages, with the language passed as a query parameter.
     */
    @GET("user/upgradepackagelist")
        //user/upgradepackagelist
    Observable<Response<SellerPackageResponse>> getSellerPackages(@Query("language") String lang);


    /**
     * Sends the chosen package as a request object and returns SellerPaymentUrlResponse.
     */
    @POST("user/upgradepackageaction")
    //user/upgradepackageaction
    Observable<Response<SellerPaymentUrlResponse>> getSellerPaymentUrl(@Body SellerGetPaymentUrlRequest request);


    /**
     * Adds a product with names and descriptions under _en and _ar part names. main_image is a
     * single file part and multipleImages an array; Retrofit adds one part per array element and
     * skips null values.
     */
    @Multipart
    @POST("user/productadd")//user/productadd
    Observable<Response<BaseResponse>> sellerAddProduct(
            @Part("name_en") RequestBody name_en,
            @Part("desc_en") RequestBody desc_en,
            @Part("price") RequestBody price,
            @Part("currency") RequestBody currency,
            @Part("category_id") RequestBody categoryID,
            @Part("name_ar") RequestBody name_ar,
            @Part("desc_ar") RequestBody desc_ar,
            @Part MultipartBody.Part main_image,
            @Part MultipartBody.Part[] multipleImages,
            @Part("discount_price") RequestBody discount_price,
            @Part("days_to_deliver") RequestBody days_to_deliver,
            @Part("status") RequestBody status
    );

    /**
     * Takes the same parts as sellerAddProduct plus product_id. deleted_images goes into the URL
     * query, not the multipart body, and a list repeats the deleted_images[] key once per entry:
     * two ids give ?deleted_images[]=a&deleted_images[]=b.
     */
    @Multipart
    @POST("user/productupdate")//user/productupdate
    Observable<Response<BaseResponse>> sellerUpdateProduct(
            @Part("product_id") RequestBody product_id,
            @Part("name_en") RequestBody name_en,
            @Part("desc_en") RequestBody desc_en,
            @Part("price") RequestBody price,
            @Part("currency") RequestBody currency,
            @Part("category_id") RequestBody categoryID,
            @Part("name_ar") RequestBody name_ar,
            @Part("desc_ar") RequestBody desc_ar,
            @Part MultipartBody.Part main_image,
            @Part MultipartBody.Part[] multipleImages,
            @Query("deleted_images[]") ArrayList<String> deleted_images,
            @Part("discount_price") RequestBody discount_price,
            @Part("days_to_deliver") RequestBody days_to_deliver,
            @Part("status") RequestBody status
    );

    /**
     * Sends city and country as form fields to user/checkout and returns
     * CheckoutCartItemsResponse.
     */
    @FormUrlEncoded
    @POST("user/checkout")//user/checkout
    Observable<Response<CheckoutCartItemsResponse>> getNewCartItems(@Field("city") String city, @Field("country") String country);

    // user / dashboard
    @POST("user/dashboard")
    Observable<Response<DashboardResponse>> getDashboradDetail();


    /**
     * Form-encoded user-to-seller conversion with the logo as a plain string field. Java tells it
     * apart from the multipart overload below by its String parameter types.
     */
    @FormUrlEncoded
    @POST("user/usertoseller") //1- User to seller convertation
    Observable<Response<LoginResponse>> convertToSeller(
            @Field("country") String country,
            @Field("city") String city,
            @Field("logo") String logo,
            @Field("shop_name") String shop_name,
            @Field("shop_desc") String shop_desc,
            @Field("category_id") String category_id,
            @Field("package_id") String package_id
    );


    /**
     * Multipart overload for the same path. It uploads the logo as a file part and adds delivery
     * flags and costs, a minimum order amount and the language.
     */
    @Multipart
    @POST("user/usertoseller") //1- User to seller convertation
    Observable<Response<LoginResponse>> convertToSeller(
            @Part("country") RequestBody country,
            @Part("city") RequestBody city,
            @Part MultipartBody.Part logo,
            @Part("shop_name") RequestBody shop_name,
            @Part("shop_desc") RequestBody shop_desc,
            @Part("category_id") RequestBody category_id,
            @Part("package_id") RequestBody package_id,
            @Part("within_city_flag") RequestBody within_city_flag,
            @Part("within_city_cost") RequestBody within_city_cost,
            @Part("outside_city_flag") RequestBody outside_city_flag,
            @Part("outside_city_cost") RequestBody outside_city_cost,
            @Part("outside_country_flag") RequestBody outside_country_flag,
            @Part("outside_country_cost") RequestBody outside_country_cost,
            @Part("min_order_amt") RequestBody min_order_amt,
            @Part("lang") RequestBody lang
    );

    /**
     * Seller sign-up in one multipart request: the account fields of basicRegistration plus a logo
     * file, shop, category, package and delivery cost fields, all sent to user/register.
     */
    @Multipart
    @POST("user/register")
    Observable<Response<LoginResponse>> sellerRegistration(
            @Part("email") RequestBody email,
            @Part("first_name") RequestBody first_name,
            @Part("last_name") RequestBody last_name,
            @Part("password") RequestBody password,
            @Part("mobile") RequestBody mobile,
            @Part("country") RequestBody country,
            @Part("city") RequestBody city,
            @Part("lang") RequestBody lang,
            @Part MultipartBody.Part logo,
            @Part("shop_name") RequestBody shop_name,
            @Part("shop_desc") RequestBody shop_desc,
            @Part("category_id") RequestBody category_id,
            @Part("package_id") RequestBody package_id,
            @Part("within_city_flag") RequestBody within_city_flag,
            @Part("within_city_cost") RequestBody within_city_cost,
            @Part("outside_city_flag") RequestBody outside_city_flag,
            @Part("outside_city_cost") RequestBody outside_city_cost,
            @Part("outside_country_flag") RequestBody outside_country_flag,
            @Part("outside_country_cost") RequestBody outside_country_cost,
            @Part("min_order_amt") RequestBody min_order_amt
    );

    /**
     * Overload that sends one request object as the body instead of parts; Java selects it because
     * it has a single parameter.
     */
    @POST("user/register") // 2 - Seller Registration
    Observable<Response<LoginResponse>> sellerRegistration(@Body SellerRegistrationRequest request);

    /**
     * Fetches one order's details, with the order id passed as a query parameter on a POST.
     */
    @POST("user/orderdetails")
    Observable<Response<DashboardOrderDetailResponse>> getDashboradOrderDetail(@Query("order_id") String orderID);

    /**
     * The path string must match the server route character for character; the OTP data goes in
     * the body and the reply is a LoginResponse.
     */
    @POST("user/otp-verificarion")
    Observable<Response<LoginResponse>> verifyOtp(@Body OtpRequest request);

    /**
     * Requests a new OTP for the given user id, sent as a query parameter; the result is parsed as
     * LoginResponse, as for verifyOtp.
     */
    @POST("user/otp-resend")
    Observable<Response<LoginResponse>> resendOtp(@Query("user_id") String userId);

}
