/*
 * Sign-up with OTP verification, login and forgot password, driven through the app's screens. The
 * tests read the server's ShopStore to get the OTP code, to see the records the app changed and to
 * check that nothing was created. Each test logs out first, and every email is made unique with
 * System.nanoTime so the tests do not collide on the server shared by the whole run. Waits go
 * through AppRunner, which idles the main looper until the expected screen, dialog or record shows
 * up.
 */
package com.teltator.account;

import static com.teltator.account.AccountSteps.dialogMessage;
import static com.teltator.account.AccountSteps.hasError;
import static com.teltator.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.LoginActivity;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.otp.OtpActivity;
import com.teltator.ui.activities.registration.generic.ForgetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ShopStore;

/** Email sign-up with the OTP, login and forgot password through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Before
    public void guest() {
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerThenOtpSignsIn() {
        RegisterActivity register = AccountSteps.openRegister();
        String email = "reg" + System.nanoTime() + "@teltator.test";
        type(register, R.id.etFirstName, "Rana");
        type(register, R.id.etLastName, "Saeed");
        type(register, R.id.etEmail, email);
        type(register, R.id.etMobileNumber, "971501234567");
        type(register, R.id.etPassword, "secret12");
        type(register, R.id.etConfirmPassword, "secret12");
        // County row 0 and city row 1; the city is checked below as cityId 2.
        AccountSteps.pick(register, R.id.pvCountyPicker, 0);
        AccountSteps.pick(register, R.id.pvCityPicker, 1);
        AppRunner.click(register.findViewById(R.id.btnRegister));

        OtpActivity otp = AppRunner.follow(OtpActivity.class);
        // The app has already sent the registration by the time OtpActivity starts, so the record
        // exists.
        ShopStore.User user = TestServer.start().getStore().userByEmail(email);
        assertEquals(ShopStore.OTP_PENDING, user.otpStatus);
        assertEquals(2, user.cityId);
        String code = user.otpCode;
        // Changes only the first digit, so the code keeps its length but never matches: a first
        // digit 1 becomes 2, any other becomes 1, as in 4821 to 1821.
        type(otp, R.id.pinViewOtp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        // A wrong code shows the not-verified message and leaves the user signed out.
        AppRunner.until(() -> otp.getString(R.string.otp_not_verified).equals(dialogMessage(otp, "DIALOG_TAG_INFO")));
        assertFalse(UserManager.getInstance().isUserLogin());

        // After the countdown a new code can be asked for; it replaces the first one.
        assertFalse(otp.findViewById(R.id.tvResendCode).isClickable());
        // Moves the main looper clock 61 seconds ahead, which the test expects to end the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRunner.click(otp.findViewById(R.id.tvResendCode));
        // A resend replaces the stored code, so the wait ends once it differs from the first one.
        AppRunner.until(() -> !code.equals(user.otpCode));
        // Typing the full code verifies it without any button; success signs in and opens the main
        // screen.
        type(otp, R.id.pinViewOtp, user.otpCode);
        AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
        assertEquals(email, UserManager.getInstance().getUser().getEmail());
        assertEquals(ShopStore.OTP_VERIFIED, user.otpStatus);
    }

    @Test
    public void loginRefusesWrongPasswordSendsPendingToOtpAndOpensMain() {
        ShopStore.User pending = AccountSteps.account("pending1", false);
        ShopStore.User verified = AccountSteps.account("verified1", true);

        LoginActivity login = AccountSteps.openLogin();
        // Right user, wrong password: an info dialog with the invalid-login message, and no
        // sign-in.
        AccountSteps.submitLogin(login, verified.email, "verified2");
        AppRunner.until(() -> login.getString(R.string.dialog_invalid_user_or_password)
                .equals(dialogMessage(login, "DIALOG_TAG_INFO")));
        assertFalse(UserManager.getInstance().isUserLogin());

        AccountSteps.submitLogin(login, pending.email, "pending1");
        // A correct password for an unverified user leads to OTP entry instead of signing in, and
        // the server now holds an OTP code.
        AppRunner.follow(OtpActivity.class);
        assertFalse(UserManager.getInstance().isUserLogin());
        assertTrue(pending.otpCode != null);

        // A fresh login screen is opened, since the first one has moved on to OtpActivity.
        AccountSteps.submitLogin(AccountSteps.openLogin(), verified.email, "verified1");
        AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
        assertEquals(verified.email, UserManager.getInstance().getUser().getEmail());
    }

    @Test
    public void forgotPasswordSendsANewOne() {
        ShopStore.User user = AccountSteps.account("before1", true);
        LoginActivity login = AccountSteps.openLogin();
        AppRunner.click(login.findViewById(R.id.btnResetPassword));
        ForgetPasswordActivity forgot = AppRunner.follow(ForgetPasswordActivity.class);

        // An address that no user has: the server refuses it and the screen stays open with an
        // info dialog.
        type(forgot, R.id.etEmail, "nobody" + System.nanoTime() + "@teltator.test");
        AppRunner.click(forgot.findViewById(R.id.btnResetPassword));
        AppRunner.until(() -> dialogMessage(forgot, "DIALOG_TAG_INFO") != null);
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.etEmail, user.email);
        AppRunner.click(forgot.findViewById(R.id.btnResetPassword));
        // Finishing marks success; the server has then replaced the password.
        AppRunner.until(forgot::isFinishing);
        assertNotEquals("before1", user.password);

        // Signs in with the new password read from the store, proving it works.
        AccountSteps.submitLogin(AccountSteps.openLogin(), user.email, user.password);
        AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
    }

    /** The form rules: email, mobile number, password and its confirmation; nothing is sent while one fails. */
    @Test
    public void registerFormRules() {
        RegisterActivity register = AccountSteps.openRegister();
        String email = "rules" + System.nanoTime() + "@teltator.test";
        type(register, R.id.etFirstName, "Rana");
        type(register, R.id.etLastName, "Saeed");
        // No @ sign; the mobile number has no country code and the password is seven characters
        // long, all three expected to fail.
        type(register, R.id.etEmail, "rules.teltator.test");
        type(register, R.id.etMobileNumber, "0501234567");
        type(register, R.id.etPassword, "abcdefg");
        type(register, R.id.etConfirmPassword, "abcdefg");
        AppRunner.click(register.findViewById(R.id.btnRegister));
        assertTrue(hasError(register, R.id.etEmail));
        assertTrue(hasError(register, R.id.etMobileNumber));
        // The password field shows its minimum-length error rather than a mismatch.
        assertEquals(register.getString(R.string.min_password_length),
                String.valueOf(((TextView) register.findViewById(R.id.etPassword)).getError()));

        type(register, R.id.etEmail, email);
        // The email is now valid, while the mobile number is still expected to fail.
        type(register, R.id.etMobileNumber, "97150123");
        // Six characters pass the length rule; the confirmation differs in its last character.
        type(register, R.id.etPassword, "abc123");
        type(register, R.id.etConfirmPassword, "abc124");
        AppRunner.click(register.findViewById(R.id.btnRegister));
        assertFalse(hasError(register, R.id.etEmail));
        assertTrue(hasError(register, R.id.etMobileNumber));
        // The password now keeps the rule; both fields show the mismatch instead.
        String mismatch = register.getString(R.string.confirm_password_not_match);
        assertEquals(mismatch, String.valueOf(((TextView) register.findViewById(R.id.etPassword)).getError()));
        assertEquals(mismatch, String.valueOf(((TextView) register.findViewById(R.id.etConfirmPassword)).getError()));

        // One idle of the looper, so a request or activity start caused by the clicks would show
        // before the final checks.
        AppRunner.until(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No user was created, so no invalid form reached the server.
        assertNull(TestServer.start().getStore().userByEmail(email));
    }
}
