/*
 * Collects shared values in static fields: date patterns, validation patterns and limits, request
 * paths, dialog and view tags, and code values. Only BASE_SERVER_URL and BASE_API_PATH are
 * computed at run time, once during class initialization, so a teltator.server property set after
 * that point is not seen. Request paths carry no leading slash and fit after the trailing slash of
 * BASE_API_PATH. A handful of fields are not final and can be reassigned; the rest are fixed.
 */
package com.teltator.globals;

/**
 * Static finals initialised from literals are compile-time constants that get copied into every
 * class using them, so changing one takes effect only once those classes are recompiled.
 */
public class Consts {

    /**
     * Being a compile-time false constant, any block guarded by if (IS_DEBUG_ENABLED) is left out
     * of the compiled code, and enabling it needs a rebuild.
     */
    public static final boolean IS_DEBUG_ENABLED = false;

    public static final String API_SECRET = "YOUR_API_SECRET";

    public static final String TIME_ZONE_UTC = "UTC";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * MMMM prints the full month name, so the output text depends on the locale the formatter is
     * built with.
     */
    public static final String DATE_FORMAT = "dd MMMM yyyy";
    /**
     * Holds minutes and seconds only: 90 seconds shows as 01:30, and for a span of an hour or more
     * the hours are dropped, so 3700 seconds shows as 01:40.
     */
    public static final String TIME_FORMAT_OTP_EXPIRE_TIME = "mm:ss";

    public static final String DEVICE_PLATEFORM = "android";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_TEXT = "text/plain";

    public static final String DEFAULT_LANGUAGE = "en";
    public static final String LOCALE_AR = "ar";
    public static final String LOCALE_EN = "en";

    /**
     * These are boxed Byte codes 1 to 7 naming the screen something was opened from. They are
     * plain ordinals, not bit flags: FROM_REGISTRATION (3) equals FROM_SELLER_DASHBOARD |
     * FROM_SELLS_ON_TELTATOR. Compare them with equals(), not ==.
     */
    public static final Byte FROM_SELLER_DASHBOARD = 0b00000001;
    public static final Byte FROM_SELLS_ON_TELTATOR = 0b00000010;
    public static final Byte FROM_REGISTRATION = 0b00000011;
    public static final Byte FROM_SHOP_DETAIL = 0b00000100;
    public static final Byte FROM_LOGIN = 0b00000101;
    public static final Byte FROM_PRODUCT_DETAIL = 0b00000110;
    public static final Byte FROM_CATEGORY_PRODUCTS = 0b00000111;

    public static final String SORT_BY_MOST_RECENT = "date";
    public static final String SORT_BY_MOST_POPULAR = "rating";
    public static final String SORT_BY_PRICE = "price";

    public static final int MIN_SEARCH_LENGTH = 0;
    /**
     * ZERO_PRICE and ZERO_DECIMAL_PRICE are different strings, so String.equals treats "0" and
     * "0.00" as distinct and a text comparison matches only the form it is given.
     */
    public static final String ZERO_PRICE = "0";
    public static final String ZERO_DECIMAL_PRICE = "0.00";
    /**
     * Accepts a first digit 1-9 followed by 9 to 13 more digits, so 10 to 14 digits in total:
     * "5012345678" matches, while "0501234567" fails on its leading zero. Only the end is
     * anchored, which String.matches makes irrelevant because it checks the whole input.
     */
    public static final String NUMBER_REGULAR_EXPRESSION = "[1-9]{1}[0-9]{9,13}$";
    /**
     * The lookaheads require at least 6 characters, at least one digit, at least one letter and no
     * whitespace; the final class then limits characters to letters, digits and _!@#$%^?&*().
     * "abc123" passes, "abcdef" fails for lack of a digit, and "abc 123" fails on the space.
     */
    public static final String PASSWORD_REG_EX = "(?=^.{6,}$)(?=.*\\d)(?=.*[A-Za-z])(?!.*\\s)[0-9a-zA-Z_!@#$%^?&*()]*$";
    public static final String WS_CONST_PRODUCT_TYPE = "allproducts";
    public static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";

    public static final int VALID_MIN_MOBILE_LENGTH = 9;
    public static final int VALID_MOBILE_LENGTH = 10;
    public static final int MAX_DILIVERY_DAYS_VALUE = 30;
    public static final int MAX_EMAIL_ADDRESS_LENGTH = 40;
    public static final int MAX_DISCOUNT_PRICE_AMOUNT = 100;
    public static final long DRAWER_ICON_TRANSITION_DURATION = 50;
    public static final int EDIT_TEXT_LABEL_HEIGHT = 85;
    /**
     * The phone number is appended straight after the phone= parameter, and nothing here encodes
     * or strips it.
     */
    public static final String WHATSAPP_PREFIX_URL = "https://api.whatsapp.com/send?phone=";
    /**
     * Not final, unlike its neighbours, so it is not a compile-time constant and can be changed at
     * run time.
     */
    public static float DRAWER_ICON_TRANSITION_OFFSET = 210f;
    public static final String SELLER_PACKAGE_PREMIUM_ID = "1";
    public static final String SELLER_PACKAGE_FREE_ID = "4";
    /**
     * These and the other non-final String fields further down can be reassigned, and they cannot
     * serve as switch case labels because they are not constants.
     */
    public static String UPGRADE_ACTION_PREMIUM = "premium";
    public static String UPGRADE_ACTION_FREE = "free";
    public static final String MEDIA_TYPE_FB = "Facebook";
    public static final String MEDIA_TYPE_GOOGLE_PLUS = "G+";

    public static final String WS_PARAM_THUMBNAIL_IMAGE = "thumbnail";
    public static final String WS_PARAM_IMAGE = "logo";
    public static final String WS_PARAM_ADDITIONAL_IMAGE = "images[]";
    public static final String WS_PARAM_DELETED_IMAGE = "deleted_images[]";
    public static final String WS_PARAM_SHOP_LOGO_IMAGE = "logo";
    /**
     * Built from WHATSAPP_PACKAGE_NAME, so changing that package name changes this value too; a
     * concatenation of constants is itself a compile-time constant.
     */
    public static final String WHATSAPP_PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=" + WHATSAPP_PACKAGE_NAME;

    //Cart Checkout
    public static final String PAYMENT_CASH_ON_DELIVERY = "Cash On delivery";
    public static final String EMAIL_CONTACT_WAY = "Email";
    public static String WHATSAPP_CONTACT_WAY = "WhatsApp";

    /**
     * The system property teltator.server, when set, points the app at another server (such as the
     * stand-in shop server on this machine); otherwise the shipped address is used.
     */
    public static final String BASE_SERVER_URL = System.getProperty("teltator.server", "https://shop-api.example");
    /**
     * The property text is used as given, so a value ending in a slash yields a double slash
     * before api. As an example, LOGIN_API resolves to BASE_SERVER_URL followed by
     * /api/v3/user/login.
     */
    public static final String BASE_API_PATH = BASE_SERVER_URL + "/api/v3/";

    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";

    /**
     * ordinal() follows declaration order (wishlist 0, cart 1, profile 2), so reordering the
     * entries changes any ordinal that is stored or compared.
     */
    public enum BottomTabs {
        TAB_WISHLIST, TAB_CART, TAB_PROFILE
    }

    public static final String TELR_PAYMENT_STATUS_DONE = "auth=done";
    public static final String TELR_PAYMENT_STATUS_CANCEL = "can=cancle";
    public static final String TELR_PAYMENT_STATUS_DECLINE = "decl=decl";

    //APP DRAWER MENU CODES
    public static final String MENU_ITEM_MY_ACCOUNT_ID = "-1";
    /**
     * Together with the code just above, the menu codes run from "-1" to "-11" with no gaps or
     * repeats; as strings they compare with equals, so "-01" would not match "-1".
     */
    public static final String MENU_ITEM_SELL_ON_TELTATOR_ID = "-2";
    public static final String MENU_ITEM_SELLERS_ID = "-3";
    public static final String MENU_ITEM_ABOUT_TELTATOR_ID = "-4";
    public static final String MENU_ITEM_SETTINGS_ID = "-5";
    public static final String MENU_ITEM_ABOUT_DEVELOPER_ID = "-6";
    public static final String MENU_ITEM_LOGOUT_ID = "-7";
    public static final String MENU_ITEM_ORDERS_HISTORY_ID = "-8";
    public static final String MENU_ITEM_ADMIN_DASHBOARD = "-9";
    public static final String MENU_ITEM_SHOP_PROFILE = "-10";
    public static final String MENU_ITEM_NOTIFICATION = "-11";

    //OTP
    public static String OTP_STATUS_VERIFY = "Verify";
    public static String OTP_STATUS_PENDING = "Pending";

    //DIALOGS TAGS
    public static final String DIALOG_TAG_PROGRESS = "DIALOG_TAG_PROGRESS";
    /**
     * As with DIALOG_TAG_PROGRESS, each dialog tag's value equals its own field name, which keeps
     * the tags distinct as long as the names are.
     */
    public static final String DIALOG_TAG_CONFIRMATION = "DIALOG_TAG_CONFIRMATION";
    public static final String DIALOG_TAG_DELETE_PRODUCT = "DIALOG_TAG_DELETE_PRODUCT";
    public static final String DIALOG_TAG_RATE_TOP_ITEMS = "DIALOG_TAG_RATE_TOP_ITEMS";
    public static final String DIALOG_TAG_DELETE_ADDITIONAL_IMAGES = "DIALOG_TAG_DELETE_ADDITIONAL_IMAGES";
    public static final String DIALOG_TAG_LOCATION_DENIED_EXPLANATION = "DIALOG_TAG_LOCATION_DENIED_EXPLANATION";
    public static final String DIALOG_TAG_LOCATION_ENABLE_EXPLANATION = "DIALOG_TAG_LOCATION_ENABLE_EXPLANATION";
    public static final String DIALOG_TAG_LOCATION_EXPLANATION = "DIALOG_TAG_LOCATION_EXPLANATION";
    public static final String DIALOG_TAG_RATE_SHOP = "DIALOG_TAG_RATE_SHOP";
    public static final String DIALOG_TAG_RATE_PRODUCT = "DIALOG_TAG_RATE_PRODUCT";
    public static final String DIALOG_TAG_WRITE_REMARK = "DIALOG_TAG_WRITE_REMARK";
    public static final String DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT = "DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT";
    public static final String DIALOG_TAG_CONFIRMATION_CHANGE_ORDER_STATUS = "DIALOG_TAG_CONFIRMATION_CHANGE_ORDER_STATUS";
    public static final String DIALOG_TAG_LOGOUT = "DIALOG_TAG_LOGOUT";
    public static final String DIALOG_TAG_LANGUAGE_SELECTION = "DIALOG_TAG_LANGUAGE_SELECTION";
    public static final String DIALOG_TAG_WELCOME = "DIALOG_TAG_WELCOME";
    public static final String DIALOG_TAG_INFO = "DIALOG_TAG_INFO";

    public static final String API_ERROR_RESPONSE = "error";
    public static final String SELLER_ADD_PRODUCT_API = "user/productadd";
    public static final String SELLER_PRODUCTLIST_API = "user/productslist";
    public static final String SHOP_UPDATE_API = "user/shopupdate";
    public static final String DASHBOARD_ORDERSTATUS_CHANGE_API = "user/orderstatuschange";
    public static final String DASHBOARD_ORDERDETAILS_API = "user/orderdetails";
    public static final String DASHBOARD_MY_ORDERS_API = "user/myorders";
    public static final String SELLER_PACKAGES_API = "user/upgradepackagelist";
    public static final String SELLER_UPGRADE_PACKAGE_PAYMENT_URL_API = "user/upgradepackageaction";
    public static final String CONVERT_TO_SELLER_API = "user/usertoseller";
    public static final String MAKE_PRODUCT_AS_PREMIUM_API = "user/productpremium";
    public static final String PRODUCT_DELETE_API = "user/productdelete";
    public static final String SELLER_PRODUCT_UPDATE_API = "user/productupdate";
    public static final String SELLER_PRODUCT_DETAILS_API = "user/productdetails";
    public static final String SELLER_SHOP_UPDATE_API = "user/shopupdate";
    public static final String SELLER_SHOPDETAILS_API = "user/shopdetails";
    public static final String SELLER_MYORDERS_PDF_DOWNLOAD_API = "user/myordersdownload";
    /**
     * Paths containing a brace segment such as {shopID}, {product_id} or {id} need that segment
     * replaced with a real value before the request is made.
     */
    public static final String SHOP_DETAILS_API = "shop/{shopID}";
    public static final String DASHBOARD_API = "user/dashboard";
    public static final String CHANGE_LANGUAGE_API = "user/update";
    public static final String CHANGE_PASSWORD_API = "user/changepassword";
    public static final String RESET_PASSWORD_API = "user/forgotpassword";
    public static final String SHOP_REVIEWS_LIST_API = "shop/ratings";
    public static final String PRODUCT_REVIEWS_LIST_API = "product/ratings";
    public static final String RATE_SHOP_API = "shop/rating";
    public static final String RATE_PRODUCT_API = "product/rating";
    public static final String WISHLIST_ADD_API = "user/wishlist";
    public static final String GET_WISHLIST_API = "user/getwishlist";
    public static final String WISHLIST_DELETE_API = "user/wishlist/{product_id}";
    public static final String OTP_VERIFICATION_API = "user/otp-verificarion";
    public static final String OTP_RESEND_API = "user/otp-resend";
    /**
     * This path is shared with ORDER_HISTORY_API, and likewise CART_ITEMS_API with CART_ADD_API,
     * LOGIN_API with SOCIAL_LOGIN_API, and SHOP_UPDATE_API with SELLER_SHOP_UPDATE_API; by path
     * alone the two calls in each pair cannot be told apart.
     */
    public static final String CART_CHECKOUT_API = "user/order";
    public static final String NOTIFICATIONS_LIST_API = "user/notifications";
    public static final String CART_ITEMS_API = "user/carts";
    public static final String CART_ADD_API = "user/carts";
    public static final String CART_UPDATE_API = "user/carts/{id}";
    public static final String CART_UPDATE_REMARK_API = "user/cartscustomernotes";
    public static final String ORDER_HISTORY_API = "user/order";
    public static final String SOCIAL_LOGIN_API = "user/login";
    public static final String SOCIAL_REGISTRATION_API = "user/socialregister";
    public static final String CHECKOUT_API = "user/checkout";
    public static final String PRODUCT_DETAILS_API = "product/{id}";
    public static final String SELLERS_SEARCH_API = "shops";
    public static final String PRODUCTS_LIST_API = "products";
    public static final String PRODUCTS_SEARCH_API = "search";
    public static final String LOGOUT_API = "user/logout";
    public static final String HOME_API = "home";
    public static final String LOGIN_API = "user/login";
    public static final String BASIC_REGISTRATION_API = "user/register";
    public static final String CHECK_EMAIL_API = "user/checkemail";
    public static final String CHECK_INIT_API = "init";
    public static final String CHECK_SHOP_NAME_API = "checkshopname";

    //tag
    public static final String TAG_REMARK_DIALOG = "TAG_REMARK_DIALOG";
    public static final String TAG_RATE_DIALOG = "TAG_RATE_DIALOG";
    public static final String TAG_COUNTRY = "TAG_COUNTRY";
    public static final String TAG_CITY = "TAG_CITY";
    /**
     * Unlike the other tags in this group, this value is not the same as its field name.
     */
    public static final String TAG_PACKAGE = "Package";
    public static final String TAG_CATEGORY = "TAG_CATEGORY";
    public static final String TAG_CURRENCY = "TAG_CURRENCY";
    public static final String TAG_STATUS = "TAG_STATUS";
    public static final String TAG_ORDER_STATUS = "TAG_ORDER_STATUS";
    public static final String BANNER_LIST_PRODUCT_TYPE = "product";
    /**
     * Has the same text as USER_TYPE_SELLER, so an equals check cannot tell a banner type from a
     * user type.
     */
    public static final String BANNER_LIST_SELLER_TYPE = "seller";
    public static final String BANNER_LIST_URL_TYPE = "url";

    public static final String USER_TYPE_SELLER = "seller";

    /**
     * Flags are the strings "1" and "0", and IS_PUBLISH equals IS_PREMIUM; comparison goes through
     * equals, so a value of "true" or "01" matches neither.
     */
    public static final String IS_PUBLISH = "1";
    public static final String IS_NOT_PUBLISH = "0";
    public static final String IS_PREMIUM = "1";
    public static final String IS_NOT_PREMIUM = "0";

}
