/*
 * Gives the app one shared Retrofit client for its REST backend, plus one method per backend call
 * that turns an API interface call into an RxJava subscription. initialize() must run once before
 * getInstance(), which otherwise throws a RuntimeException; the private constructor builds the
 * Retrofit instance that every call method then reuses. That instance carries an OkHttp client
 * whose first interceptor reads UserManager on every request. It adds JSON Accept and Content-Type
 * headers, plus a Bearer token while a user is logged in. Each call method creates the matching
 * API proxy, runs the request on a fresh background thread and delivers results on the Android
 * main thread through a BaseDisposableObserver that wraps the caller's listener. It returns the
 * Disposable so the caller can cancel; methods taking an endpoint fall back to a fixed relative
 * path when it is null or empty.
 */
package com.teltator.managers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.teltator.globals.Consts;
import com.teltator.network.apis.CartAPI;
import com.teltator.network.apis.HomeAPI;
import com.teltator.network.apis.InitAPI;
import com.teltator.network.apis.OrderAPI;
import com.teltator.network.apis.ProductAPI;
import com.teltator.network.apis.ReviewsAPI;
import com.teltator.network.apis.SellerAPI;
import com.teltator.network.apis.UserAPI;
import com.teltator.network.apis.WishListAPI;
import com.teltator.network.helpers.BaseDisposableObserver;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CartRequest;
import com.teltator.network.models.request.cart.CartUpdateRemarkRequest;
import com.teltator.network.models.request.cart.CheckoutRequest;
import com.teltator.network.models.request.changeOrderProductStatus.ChangeProductStatusRequest;
import com.teltator.network.models.request.otp.OtpRequest;
import com.teltator.network.models.request.product.ProductsListRequest;
import com.teltator.network.models.request.product.ReviewRequest;
import com.teltator.network.models.request.product.SearchRequest;
import com.teltator.network.models.request.registration.ChangePasswordRequest;
import com.teltator.network.models.request.registration.ResetPasswordRequest;
import com.teltator.network.models.request.reviews.ReviewsRequest;
import com.teltator.network.models.request.seller.SellerGetPaymentUrlRequest;
import com.teltator.network.models.request.seller.SellerSearchRequest;
import com.teltator.network.models.request.user.ChangeLanguageRequest;
import com.teltator.network.models.request.wishlist.WishListRequest;
import com.teltator.network.models.response.home.Shop;
import com.teltator.network.models.response.registration.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Call methods are instance methods, so they only work through the single initialized instance,
 * while getFileMultiPart is static and can be used before initialize() has run.
 */
public class NetworkAPIManager {

    /**
     * Log tag; the interceptor appends the class name to it again, so its lines are tagged
     * NetworkAPIManagerNetworkAPIManager.
     */
    private static final String TAG = "NetworkAPIManager";

    /**
     * Set once by initialize() while holding instanceSyncObj and never reset, so after
     * initialization every getInstance() call returns the same object.
     */
    private static NetworkAPIManager instance = null;

    /**
     * Built lazily by getRetrofitInstance(); the constructor forces the build, so it already
     * exists by the time the instance is published to other callers, and every call method shares
     * it.
     */
    private Retrofit retrofitInstance;

    /**
     * Lock guarding creation of the singleton; the constructor takes it again while initialize()
     * already holds it, which works because Java monitors are reentrant and the same thread may
     * re-enter.
     */
    private static final Object instanceSyncObj = new Object();

    /**
     * Runs only from initialize(), inside the same synchronized block; the field starts null, so
     * the check passes and construction always builds the Retrofit instance before returning.
     */
    private NetworkAPIManager() {
        synchronized (instanceSyncObj) {
            if (retrofitInstance == null) {
                getRetrofitInstance();
            }
        }
    }

    /**
     * Throws rather than creating the instance lazily, so initialize() must have run earlier in
     * the process; the null check reads the field without taking the lock.
     */
    public static NetworkAPIManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("NetworkAPIManager must init first");
        }
        return instance;
    }

    /**
     * Repeated calls do no harm: the null check inside the lock creates the manager at most once,
     * and later calls return without effect.
     */
    public static void initialize() {
        synchronized (instanceSyncObj) {
            if (instance == null) {
                instance = new NetworkAPIManager();
            }
        }
    }

    /**
     * On first use, combines the base path from Consts, the intercepting OkHttp client, an RxJava2
     * call adapter (so API methods can return Rx types) and a Gson converter for bodies; later
     * calls return the cached object. Retrofit's builder rejects a base URL whose path does not
     * end in a slash.
     */
    public Retrofit getRetrofitInstance() {
        if (retrofitInstance == null) {
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(Consts.BASE_API_PATH)
                    .client(getRetrofitClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitInstance;
    }

    /**
     * Builds a new client on each call, but getRetrofitInstance only calls it once, when the
     * Retrofit instance is created. Each setLevel call replaces the previous level, so only the
     * last one decides what gets logged.
     */
    @NonNull
    private OkHttpClient getRetrofitClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Only request lines and status codes, so tokens and passwords stay out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Runs for every request and reads UserManager each time, so logging in or out changes the
        // headers of the next request without rebuilding the client. newBuilder() copies the
        // original request, keeping method, URL and body, so only headers change.
        OkHttpClient.Builder retrofitClient = new OkHttpClient.Builder().addInterceptor(chain -> {

            Request request;
            // Needs UserManager to be ready whenever any request is sent; when it reports a login,
            // getUser() has to return a user whose token can be read.
            if (UserManager.getInstance().isUserLogin()) {
                Log.e(TAG + "NetworkAPIManager", "UserLogin");
                // Example: a token abc123 gives the header value "Bearer abc123"; Locale.US fixes
                // the formatting locale instead of using the device default.
                String header = String.format(Locale.US
                        , "Bearer %s"
                        , UserManager.getInstance().getUser().getToken());

                // addHeader appends rather than replaces, so a header the API interface already
                // sets stays on the request and these values are added alongside it.
                request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", header)
                        .build();

            } else {
                Log.e(TAG + "NetworkAPIManager", "User not Login");
                // Requests made while logged out get the same JSON headers but no Authorization
                // header.
                request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .build();
            }

            // Passes the rewritten request down the chain, so the logging interceptor added next
            // sees it with these headers.
            return chain.proceed(request);
        });
        // Added after the header interceptor, so OkHttp runs it second, and it logs the request as
        // rewritten rather than as the API interface built it.
        retrofitClient.addInterceptor(loggingInterceptor);
        // A connection attempt fails after 20 seconds, and a response that stalls for 60 seconds
        // between reads fails the call; either failure surfaces as an error on the Rx stream.
        retrofitClient.connectTimeout(20, TimeUnit.SECONDS);
        retrofitClient.readTimeout(60, TimeUnit.SECONDS);
        return retrofitClient.build();
    }

    public static MultipartBody.Part getFileMultiPart(Context context, String partName, File file) {
        if (file != null && file.exists()) {
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), fileReqBody);
            return part;
        }
        return null;
    }

    /*Registeration Api*/

    public Disposable registerUser(String name, String email, String password, String deviceId, String gender
            , String phone, String countryCode, String userType, ResponseHandlerListener listener) {
        // Sends plain string fields. subscribeOn takes effect for the whole chain wherever it
        // appears, so the request runs on a new thread, while observeOn moves the results to the
        // main thread; every call method below repeats this pattern.
        return getRetrofitInstance()
                .create(UserAPI.class).basicRegistration(name, email, password, deviceId, gender, phone, countryCode, userType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Each field travels as its own RequestBody part, so callers wrap every value themselves, and
     * profileImageUrl can come from getFileMultiPart, which gives null for a missing file.
     * Arguments pass through positionally, so any reorder has to match UserAPI.sellerRegistration
     * exactly.
     */
    public Disposable registerSeller(RequestBody userType
            , RequestBody name
            , RequestBody email
            , RequestBody password
            , RequestBody gender
            , RequestBody phone
            , RequestBody countryCode
            , RequestBody deviceId
            , MultipartBody.Part profileImageUrl
            , RequestBody shopName
            , RequestBody shopGenre
            , RequestBody shopBankIBAN
            , RequestBody shopBankName
            , RequestBody shopCountryName
            , RequestBody shopCityName
            , RequestBody shopStreetAddress
            , RequestBody shopPostalCode
            , RequestBody shopAddress
            , RequestBody branchId
            , RequestBody sponsorId
            , ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).sellerRegistration(userType, name,
                        email,
                        password,
                        gender,
                        phone,
                        countryCode,
                        deviceId,
                        profileImageUrl,
                        shopName,
                        shopGenre,
                        shopBankIBAN,
                        shopBankName,
                        shopCountryName,
                        shopCityName,
                        shopStreetAddress,
                        shopPostalCode,
                        shopAddress,
                        branchId,
                        sponsorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Multipart like registerSeller, but with no name, email or password parts, and with latitude
     * and longitude parts added; shopImage goes third, right after the name and genre parts.
     */
    public Disposable convertNormalUserToSeller(RequestBody shopName, RequestBody shopGenre, MultipartBody.Part shopImage, RequestBody shopBankIBAN,
                                                RequestBody shopBankName, RequestBody shopCountryName,
                                                RequestBody shopCityName, RequestBody shopStreetAddress,
                                                RequestBody shopPostalCode, RequestBody shopAddress,
                                                RequestBody deviceId, RequestBody branchId, RequestBody sponsorId,
                                                RequestBody latitude, RequestBody longitude, ResponseHandlerListener listener) {


        return getRetrofitInstance()
                .create(UserAPI.class).convertToSeller(shopName, shopGenre,
                        shopImage,
                        shopBankIBAN,
                        shopBankName,
                        shopCountryName,
                        shopCityName,
                        shopStreetAddress,
                        shopPostalCode,
                        shopAddress,
                        deviceId,
                        branchId,
                        sponsorId,
                        latitude,
                        longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Forwards eleven string fields in order; profileImg is passed as a string here, not as an
     * uploaded file part.
     */
    public Disposable socialRegisterUser(String email, String deviceId, String firstname, String lastname, String username, String gender
            , String profileImg, String latitude, String longitude, String countryCode, String phone, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).socialRegistration(email, deviceId, firstname, lastname, username, gender, profileImg, latitude, longitude, countryCode, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Registration Api*/


    /*Account Api*/

    public Disposable login(String email, String password, String deviceId, String latitude, String longitude, ResponseHandlerListener listener) {
        // Usually sent before any token exists, so the interceptor adds no Authorization header
        // unless UserManager still reports an earlier login.
        return getRetrofitInstance()
                .create(UserAPI.class).login(email, password, deviceId, latitude, longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Takes no arguments, so the only per-user data on this request is the Authorization header,
     * which the interceptor adds only while UserManager reports a login.
     */
    public Disposable logout(ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Identifies the user by email plus socialId and sends no password.
     */
    public Disposable socialLogin(String email, String deviceId, String socialId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).socialLogin(email, deviceId, socialId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Returns at once and answers later on the main thread, so repeated checks can leave several
     * calls in flight unless earlier Disposables are disposed.
     */
    public Disposable checkEmail(String email, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).checkEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Same single-value lookup as checkEmail, using the shop name instead of an email.
     */
    public Disposable checkShopName(String shopName, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).checkShopName(shopName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Request objects like this one go to UserAPI unchanged; the Gson converter on the shared
     * Retrofit instance turns body objects into JSON.
     */
    public Disposable changePassword(ChangePasswordRequest changePasswordRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).changePassword(changePasswordRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Callers use the name forgetPassword, while the UserAPI method it calls is restPassword.
     */
    public Disposable forgetPassword(ResetPasswordRequest resetPasswordRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).restPassword(resetPasswordRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * The interceptor adds no language header, so the new language reaches the backend only
     * through this request object.
     */
    public Disposable changeLanguage(ChangeLanguageRequest languageRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).changeLanguage(languageRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Passes the whole User model, so whatever fields it carries are what UserAPI receives.
     */
    public Disposable updateProfile(User user, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).updateProfile(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Account Api*/

    /*Home Api*/
    public Disposable init(String appPid, ResponseHandlerListener listener) {
        // Goes through InitAPI with only appPid; when it runs before login, the request carries no
        // Authorization header.
        return getRetrofitInstance()
                .create(InitAPI.class).init(appPid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Location and device id arrive as strings and are forwarded without parsing or checks.
     */
    public Disposable getHome(String latitude, String longitude, String deviceId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(HomeAPI.class).getHome(latitude, longitude, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Home Api*/

    /*Reviews Api*/
    public Disposable rateProduct(ReviewRequest reviewRequest, ResponseHandlerListener listener) {
        // Sent through ProductAPI; rateShop sends the same ReviewRequest type through SellerAPI
        // instead.
        return getRetrofitInstance()
                .create(ProductAPI.class).rateProduct(reviewRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }
    /*End Reviews Api*/

    public Disposable rateShop(ReviewRequest reviewRequest, ResponseHandlerListener listener) {
        // The API interface used, not the request type, decides whether the rating targets a shop
        // or a product.
        return getRetrofitInstance()
                .create(SellerAPI.class).rateShop(reviewRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*Products Api*/
    public Disposable searchProducts(@Nullable String endPoint, SearchRequest searchRequest, ResponseHandlerListener listener) {

        // A null or empty endPoint falls back to "search"; any other value is forwarded unchanged.
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "search";
        }
        return getRetrofitInstance()
                .create(ProductAPI.class).search(endPoint, searchRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * params is one string forwarded as is, so any packing of several values into it is left to
     * the caller.
     */
    public Disposable getShopDetails(String shopId, String params, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(SellerAPI.class).getDetails(shopId, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Needs both the shop id and the product id, passed in that order.
     */
    public Disposable getProductDetails(String shopId, String productId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(ProductAPI.class).getProductDetails(shopId, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * A null or empty endPoint falls back to "shops"; any other value goes to SellerAPI unchanged.
     */
    public Disposable searchSellers(@Nullable String endPoint, SellerSearchRequest sellerSearchRequest, ResponseHandlerListener listener) {
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "shops";
        }
        return getRetrofitInstance()
                .create(SellerAPI.class).sellerSearch(endPoint, sellerSearchRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * A null or empty endPoint falls back to "products"; any other value is forwarded unchanged.
     */
    public Disposable getProducts(@Nullable String endPoint, ProductsListRequest productsListRequest, ResponseHandlerListener listener) {

        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "products";
        }
        return getRetrofitInstance()
                .create(ProductAPI.class).getProductsList(endPoint, productsListRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Both product and shop ratings go through ReviewsAPI.getProductsReviews; only the endpoint
     * tells them apart.
     */
    public Disposable getReviews(@Nullable String endpoint, ReviewsRequest reviewsRequest, ResponseHandlerListener listener) {

        // With no endpoint, the shop id picks the path: a null or empty id gives "product/ratings"
        // and any other gives "shop/ratings". Example: shopID "12" with a null endpoint goes to
        // shop/ratings. reviewsRequest has to be non-null in this branch, because getShopID() is
        // called on it; a given endpoint skips that read.
        if (TextUtils.isEmpty(endpoint)) {
            if (TextUtils.isEmpty(reviewsRequest.getShopID())) {
                endpoint = "product/ratings";
            } else {
                endpoint = "shop/ratings";
            }
        }
        return getRetrofitInstance()
                .create(ReviewsAPI.class).getProductsReviews(endpoint, reviewsRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Products Api*/

    /*Wish List Api*/

    public Disposable addToWishList(WishListRequest wishListRequest, ResponseHandlerListener listener) {
        // Forwards the request object to WishListAPI as is.
        return getRetrofitInstance()
                .create(WishListAPI.class).addToWishList(wishListRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Removes by a single id string, with no request body built here.
     */
    public Disposable removeFromWishList(String id, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(WishListAPI.class).removeFromWishList(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    public Disposable getWishList(String endPoint, ResponseHandlerListener listener) {
        // Null or empty asks for the first page.
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "user/getwishlist";
        }
        return getRetrofitInstance()
                .create(WishListAPI.class).getWishList(endPoint)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Wish List Api*/

    /*Cart Api*/

    public Disposable addProductToCart(CartRequest cartRequest, ResponseHandlerListener listener) {
        // Forwards the CartRequest to CartAPI unchanged.
        return getRetrofitInstance()
                .create(CartAPI.class).addToCart(cartRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * The id and the CartRequest are forwarded as separate arguments to CartAPI.updateCart.
     */
    public Disposable updateCartQuantity(String id, CartRequest cartRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(CartAPI.class).updateCart(id, cartRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    public Disposable deleteFromCart(String productId, ResponseHandlerListener listener) {
        // deleteItemFromCart takes a CartRequest as well as the id, so one holding null and 0 is
        // built here; the item to delete is named only by productId.
        CartRequest cartRequest = new CartRequest(null, 0);
        return getRetrofitInstance()
                .create(CartAPI.class).deleteItemFromCart(productId, cartRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Takes no arguments, so the cart returned depends only on the request headers the interceptor
     * adds.
     */
    public Disposable getCartItems(ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(CartAPI.class).getCartItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Forwards the CheckoutRequest unchanged; like every call here, a failure comes back through
     * the observer rather than being thrown.
     */
    public Disposable checkout(CheckoutRequest checkoutRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(CartAPI.class).checkout(checkoutRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Cart Api*/

    /*Orders Api*/

    public Disposable getOrdersHistory(String endPoint, ResponseHandlerListener listener) {
        // A null or empty endPoint falls back to "user/order"; any other value is forwarded
        // unchanged.
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "user/order";
        }
        return getRetrofitInstance()
                .create(OrderAPI.class).getOrderHistory(endPoint)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Orders Api*/
    /*Shop Api*/

    public Disposable updateShop(Shop shop, ResponseHandlerListener listener) {
        // Sends the Shop model as is through SellerAPI.
        return getRetrofitInstance()
                .create(SellerAPI.class).updateShop(shop)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Takes no arguments, so which dashboard comes back depends only on the Authorization header.
     */
    public Disposable getDashboardDetail(ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getDashboradDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Looks up a single order by the id string it is given.
     */
    public Disposable getDashboardOrderDetail(String orderId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getDashboradOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Calls UserAPI.ChangeOrderProductStatus, whose name starts with a capital letter, passing the
     * request object unchanged.
     */
    public Disposable changeOrderProductStatus(ChangeProductStatusRequest changeProductStatusRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).ChangeOrderProductStatus(changeProductStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }


    /**
     * Takes no arguments, so the seller is identified only through the request headers.
     */
    public Disposable getSellerShopDetail(ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerShopDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Sends a multipart edit through UserAPI.fileUpload; longitude comes before latitude in both
     * this signature and the call, so callers must pass them in that order.
     */
    public Disposable editShop(RequestBody shopId
            , RequestBody name
            , RequestBody genre
            , RequestBody countryId
            , RequestBody cityId
            , MultipartBody.Part shopImage
            , RequestBody deviceId
            , RequestBody userType
            , RequestBody streetAddress
            , RequestBody longitude
            , RequestBody latitude
            , RequestBody postalCode
            , RequestBody address, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).
                        fileUpload(shopId,
                                name,
                                genre,
                                countryId,
                                cityId,
                                shopImage,
                                deviceId,
                                userType,
                                streetAddress,
                                longitude,
                                latitude,
                                postalCode,
                                address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * galleryImages is an array of parts, each of which can come from getFileMultiPart; price,
     * quantity and terms follow the images in the argument order.
     */
    public Disposable sellerAddProduct(RequestBody shopId
            , RequestBody productId
            , RequestBody name
            , RequestBody description
            , RequestBody categoryId
            , RequestBody subcategoryId
            , RequestBody subSubcategoryId
            , MultipartBody.Part productImage,
                                       MultipartBody.Part galleryImages[],
                                       RequestBody price,
                                       RequestBody quantity,
                                       RequestBody termsAndCondition,
                                       ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).sellerAddProduct(shopId,
                        productId,
                        name,
                        description,
                        categoryId,
                        subcategoryId,
                        subSubcategoryId,
                        productImage,
                        galleryImages,
                        price
                        , quantity
                        , termsAndCondition)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * A null or empty path falls back to "user/productslist"; shopId is forwarded either way.
     */
    public Disposable getSellerMyProductList(@Nullable String myProductList, String shopId, ResponseHandlerListener listener) {
        if (TextUtils.isEmpty(myProductList)) {
            myProductList = "user/productslist";
        }
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerMyProductsList(myProductList, shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * A null or empty path falls back to "user/myorders"; shopId is forwarded either way.
     */
    public Disposable getSellerMyOrderList(@Nullable String myOrderList, String shopId, ResponseHandlerListener listener) {
        if (TextUtils.isEmpty(myOrderList)) {
            myOrderList = "user/myorders";
        }
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerMyOrdersList(myOrderList, shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Removes a seller's product by its id string through UserAPI.
     */
    public Disposable removeFromProductList(String productId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).removeFromProductList(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Fetches one product by id through UserAPI rather than ProductAPI, without a shop id.
     */
    public Disposable getSellerProductDetails(String productId, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerProductDetails(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * deleteingImages is a plain list of strings rather than a RequestBody, and price comes before
     * the images here, unlike sellerAddProduct where it follows them; the order must match
     * UserAPI.sellerUpdateProduct.
     */
    public Disposable sellerUpdateProduct(RequestBody shopId,
                                          RequestBody productId,
                                          RequestBody name,
                                          RequestBody description,
                                          RequestBody categoryId,
                                          RequestBody subcategoryId,
                                          RequestBody subSubcategoryId,
                                          RequestBody price,
                                          MultipartBody.Part mainImage,
                                          MultipartBody.Part[] imagesGallery,
                                          ArrayList<String> deleteingImages, RequestBody useAbleQty,
                                          RequestBody uom,
                                          RequestBody termsAndCondition,
                                          ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).sellerUpdateProduct(shopId,
                        productId,
                        name,
                        description,
                        categoryId,
                        subcategoryId,
                        subSubcategoryId,
                        price,
                        mainImage,
                        imagesGallery,
                        deleteingImages,
                        useAbleQty,
                        uom,
                        termsAndCondition)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Takes a device id and a latitude but no longitude, and forwards both strings in that order.
     */
    public Disposable getNewCartItems(String deviceId, String latitude, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getNewCartItems(deviceId, latitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /*End Shop Api*/

    public Disposable getSellerMyOrdersPdfUrl(String orderId, ResponseHandlerListener listener) {
        // Requests a PDF link for one order; the link arrives through the listener, not as a
        // return value.
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerMyOrdersPdfUrl(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * adDays travels as a string next to the product id, with no parsing or range check here.
     */
    public Disposable makeProductAsPremium(String productId, String adDays, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).makeProductAsPremium(productId, adDays)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Goes through CartAPI, not UserAPI, with the request object unchanged.
     */
    public Disposable updateCartRemark(CartUpdateRemarkRequest cartUpdateRemarkRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(CartAPI.class).updateCartRemark(cartUpdateRemarkRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * A null or empty endPoint falls back to "user/notifications"; any other value is forwarded
     * unchanged.
     */
    public Disposable getNotificationList(@Nullable String endPoint, ResponseHandlerListener listener) {
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = "user/notifications";
        }
        return getRetrofitInstance()
                .create(UserAPI.class).getNotificationsList(endPoint)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Has no default path: endPoint, null or empty included, is passed straight to UserAPI.
     */
    public Disposable getSellerPackages(String endPoint, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerPackages(endPoint)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Forwards the request object unchanged; the payment URL arrives later through the listener.
     */
    public Disposable getPaymentUrl(SellerGetPaymentUrlRequest sellerGetPaymentUrlRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).getSellerPaymentUrl(sellerGetPaymentUrlRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Sends the OtpRequest as is through UserAPI.
     */
    public Disposable verifyOtp(OtpRequest otpRequest, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).verifyOtp(otpRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }

    /**
     * Only the phone number is sent; the request carries an Authorization header only while
     * UserManager reports a login.
     */
    public Disposable resendOtp(String phoneNumber, ResponseHandlerListener listener) {
        return getRetrofitInstance()
                .create(UserAPI.class).resendOtp(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new BaseDisposableObserver<>(listener));
    }
}
