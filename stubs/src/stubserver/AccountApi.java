/*
 * Stand-in for the shop's REST server (not available here): the account endpoints.
 * Email and social login, registration, OTP (a new random code per request, "mailed" to the
 * server's log), forgot/change password, profile update and logout. Every user/... call that needs
 * a user checks the bearer token: 401 without a valid one, 402 while the OTP is pending.
 */
package stubserver;

import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.ok;

public class AccountApi {

    /** Consts.PASSWORD_REG_EX of the app: 6+ characters with a letter and a digit. */
    static final String PASSWORD_RULE = "(?=^.{6,}$)(?=.*\\d)(?=.*[A-Za-z])(?!.*\\s)[0-9a-zA-Z_!@#$%^?&*()]*$";

    private final ShopServer server;
    private final ShopStore store;
    private final ShopJson json;

    public AccountApi(ShopServer server) {
        this.server = server;
        this.store = server.getStore();
        this.json = new ShopJson(server);
    }

    public void register() {
        server.api("POST", "user/login", this::login);
        server.api("POST", "user/socialregister", this::socialRegister);
        server.api("GET", "user/checkemail", this::checkEmail);
        server.api("GET", "checkshopname", this::checkShopName);
        server.api("POST", "user/otp-verificarion", this::verifyOtp);
        server.api("POST", "user/otp-resend", this::resendOtp);
        server.api("POST", "user/forgotpassword", this::forgotPassword);
        server.api("POST", "user/changepassword", this::changePassword);
        server.api("POST", "user/update", this::update);
        server.api("POST", "user/logout", this::logout);
    }

    /** LoginResponse: {"status":"success","message":...,"user":{...}}. */
    public Map<String, Object> loginResponse(ShopStore.User user, String token, String message) {
        return ok("message", message, "user", json.user(user, token));
    }

    /**
     * Email + password (form: device, android_push_token, email, password, lang), or social id +
     * hash (social_media_id, hash = md5(id + secret), lang). Bad credentials: 401. A user whose
     * OTP is pending gets a new code and comes back with otp_verification "Pending".
     */
    private Object login(ShopServer.Req r) {
        String socialId = r.nonEmpty("social_media_id");
        ShopStore.User user;
        if (socialId != null) {
            user = store.userBySocialId(socialId);
            if (user == null || !ShopStore.md5(socialId + ShopStore.SOCIAL_LOGIN_SECRET).equals(r.param("hash")))
                throw new ShopServer.HttpError(401, "These credentials do not match our records.");
        } else {
            user = store.userByEmail(r.param("email"));
            if (user == null || user.password == null || !user.password.equals(r.param("password")))
                throw new ShopServer.HttpError(401, "These credentials do not match our records.");
            if (r.nonEmpty("android_push_token") != null)
                user.pushToken = r.param("android_push_token");
            if (r.nonEmpty("device") != null)
                user.device = r.param("device");
        }
        if (r.nonEmpty("lang") != null)
            user.lang = r.param("lang");
        if (ShopStore.OTP_PENDING.equals(user.otpStatus))
            store.newOtp(user);
        return loginResponse(user, store.issueToken(user), "Logged in.");
    }

    /**
     * Checks the account fields of a registration (SellerApi's user/register, for buyers and
     * sellers alike): a status error, or null when they are fine.
     */
    public Map<String, Object> validateAccount(ShopServer.Req r, boolean needsPassword) {
        String email = r.nonEmpty("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail("email", "The email must be a valid email address.");
        if (store.userByEmail(email) != null)
            return fail("email", "The email has already been taken.");
        if (needsPassword && (r.param("password") == null || !r.param("password").matches(PASSWORD_RULE)))
            return fail("password", "The password must be at least 6 characters with letters and digits.");
        if (r.nonEmpty("mobile") == null)
            return fail("mobile", "The mobile field is required.");
        return null;
    }

    /** A new (pending) user from the account fields of a registration request. */
    public ShopStore.User createUser(ShopServer.Req r) {
        return store.addUser(r.nonEmpty("email"), r.param("password"), r.nonEmpty("first_name"), r.nonEmpty("last_name"),
                r.nonEmpty("mobile"), ShopStore.toInt(r.param("country"), 1), ShopStore.toInt(r.param("city"), 1),
                r.nonEmpty("lang"));
    }

    /**
     * Form fields as register (no password) plus social_media_type/token/id; the "token" header
     * must be md5(social id + salt) as the app computes it. Social accounts need no OTP.
     */
    private Object socialRegister(ShopServer.Req r) {
        String socialId = r.nonEmpty("social_media_id");
        if (socialId == null || !ShopStore.md5(socialId + ShopStore.SOCIAL_TOKEN_SALT).equals(r.header("token")))
            throw new ShopServer.HttpError(401, "Invalid social token.");
        if (store.userBySocialId(socialId) != null)
            return fail("email", "This account is already registered. Please log in.");
        Map<String, Object> invalid = validateAccount(r, false);
        if (invalid != null)
            return invalid;
        ShopStore.User user = createUser(r);
        user.socialId = socialId;
        user.socialType = r.nonEmpty("social_media_type");
        user.socialToken = r.param("social_media_token");
        user.otpStatus = ShopStore.OTP_VERIFIED;
        return loginResponse(user, store.issueToken(user), "Registered.");
    }

    /** CheckEmailResponse: status "new" when nobody has the email, else "exists". */
    private Object checkEmail(ShopServer.Req r) {
        return ShopServer.obj("status", store.userByEmail(r.param("email")) == null ? "new" : "exists");
    }

    /** CheckShopNameResponse: status "new" when no shop has the name, else "exists". */
    private Object checkShopName(ShopServer.Req r) {
        return ShopServer.obj("status", store.shopByName(r.param("shop_name")) == null ? "new" : "exists");
    }

    /** JSON {otp, user_id}; a wrong code answers 402, the right one verifies and signs in. */
    private Object verifyOtp(ShopServer.Req r) {
        ShopStore.User user = store.user(ShopStore.toInt(r.param("user_id"), -1));
        if (user == null)
            throw new ShopServer.HttpError(401, "Unknown user.");
        if (!ShopStore.OTP_PENDING.equals(user.otpStatus))
            return fail("invalid", "This account is already verified.");
        String otp = r.nonEmpty("otp");
        if (otp == null || user.otpCode == null || !user.otpCode.equals(otp))
            throw new ShopServer.HttpError(402, "The code is not valid.");
        user.otpStatus = ShopStore.OTP_VERIFIED;
        user.otpCode = null;
        return loginResponse(user, store.issueToken(user), "Verified.");
    }

    /** POST user/otp-resend?user_id=: a new code to the log. */
    private Object resendOtp(ShopServer.Req r) {
        ShopStore.User user = store.user(ShopStore.toInt(r.param("user_id"), -1));
        if (user == null)
            throw new ShopServer.HttpError(401, "Unknown user.");
        if (!ShopStore.OTP_PENDING.equals(user.otpStatus))
            return fail("invalid", "This account is already verified.");
        store.newOtp(user);
        return loginResponse(user, null, "A new code was sent to your email.");
    }

    /** JSON {email}: a new password, "mailed" to the log. */
    private Object forgotPassword(ShopServer.Req r) {
        ShopStore.User user = store.userByEmail(r.param("email"));
        if (user == null)
            return fail("email", "We can't find a user with that email address.");
        if (user.password == null)
            return fail("email", "This account signs in with " + user.socialType + ".");
        store.resetPassword(user);
        return ok("message", "A new password was sent to your email.");
    }

    /** JSON {now_password, password, password_confirmation}. */
    private Object changePassword(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        if (user.password == null || !user.password.equals(r.param("now_password")))
            return fail("now_password", "The current password is not correct.");
        String password = r.param("password");
        if (password == null || !password.matches(PASSWORD_RULE))
            return fail("password", "The password must be at least 6 characters with letters and digits.");
        if (!password.equals(r.param("password_confirmation")))
            return fail("password_confirmation", "The password confirmation does not match.");
        user.password = password;
        return ok("message", "Your password was changed.");
    }

    /**
     * JSON User (profile fields, android_push_token) or {lang}: only the keys sent change. The
     * email and the account type stay as they are.
     */
    private Object update(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        if (r.nonEmpty("first_name") != null)
            user.firstName = r.nonEmpty("first_name");
        if (r.nonEmpty("last_name") != null)
            user.lastName = r.nonEmpty("last_name");
        if (r.nonEmpty("mobile") != null)
            user.mobile = r.nonEmpty("mobile");
        if (r.nonEmpty("country") != null && store.country(ShopStore.toInt(r.param("country"), -1)) != null)
            user.countryId = ShopStore.toInt(r.param("country"), user.countryId);
        if (r.nonEmpty("city") != null && store.city(ShopStore.toInt(r.param("city"), -1)) != null)
            user.cityId = ShopStore.toInt(r.param("city"), user.cityId);
        if (r.has("street_address"))
            user.streetAddress = r.param("street_address");
        if (r.has("apartment_number"))
            user.apartmentNumber = r.param("apartment_number");
        if (r.nonEmpty("lang") != null)
            user.lang = r.nonEmpty("lang");
        if (r.nonEmpty("android_push_token") != null)
            user.pushToken = r.nonEmpty("android_push_token");
        return loginResponse(user, r.bearer(), "Your profile was updated.");
    }

    /** The token stops working. */
    private Object logout(ShopServer.Req r) {
        server.requireUser(r);
        store.tokens.remove(r.bearer());
        return ok("message", "Logged out.");
    }
}
