/*
 * Robolectric tests of the seller sign-up, each starting signed out. openPackages goes from the
 * main screen's seller icon to the package pager. SellerSteps then fills the account and shop
 * form, picks a logo and enters the OTP. The tests check the stub store for the user and shop the
 * app's requests created, the screen the app opens next, and UserManager's seller and premium
 * flags. The free package leads to the dashboard. The paid one first opens a payment page, and the
 * shop is still not premium afterwards.
 */
package com.teltator.sellers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.otp.OtpActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.registration.seller.RegistrationSellerActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.CustomViewPager;
import com.teltator.ui.fragments.registration.seller.JoinSellerFragment;
import com.teltator.ui.fragments.registration.seller.ShopDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ShopStore;

/**
 * Packages for a guest; a guest signs up as a seller with a shop and logo, verifies the OTP
 * and lands where the package says.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerSignUpTest {

    /**
     * Each call goes through TestServer.start and returns its store. The tests use it to read
     * packages and shops and to look up what sign-up created.
     */
    private static ShopStore store() {
        return TestServer.start().getStore();
    }

    /** Each test starts signed out. */
    @Before
    public void signedOut() {
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** The app from its start, signed out: the toolbar's seller icon opens the packages. */
    private static PackageSellerSelectionActivity openPackages() {
        MainActivity main = AppRunner.startApp();
        AppRunner.click(main.findViewById(R.id.ivSeller));
        return AppRunner.follow(PackageSellerSelectionActivity.class);
    }

    /** The pager shows the server's packages, without a token. */
    @Test
    public void guestSeesServersPackages() {
        CustomViewPager pager = openPackages().findViewById(R.id.cvpSellerPackages);
        // The adapter appears only after the packages load, so its count can then be matched to
        // the store's packages.
        AppRunner.until(() -> pager.getAdapter() != null);
        assertEquals(store().packages.size(), pager.getAdapter().getCount());
        // Waits until every page is laid out as a child before reading each page's total.
        AppRunner.until(() -> pager.getChildCount() == pager.getAdapter().getCount());
        for (int i = 0; i < pager.getChildCount(); i++)
            assertFalse(SellerSteps.text(pager.getChildAt(i), R.id.tvTotalPrice).isEmpty());
    }

    @Test
    public void freePackageSignUpLandsOnDashboard() {
        // true selects the page whose total reads "Free".
        RegistrationSellerActivity join = SellerSteps.join(openPackages(), true);
        ShopDetailsFragment shop = SellerSteps.joinFragment(join).getShopDetailFragment();
        String email = "shop" + System.nanoTime() + "@teltator.test";
        String shopName = "Palm Crafts " + System.nanoTime();
        SellerSteps.fillAccount(shop, email);
        SellerSteps.fillShop(shop, shopName);
        SellerSteps.pickLogo(shop);
        AppRunner.click(shop.getView().findViewById(R.id.btnRegisterSeller));

        OtpActivity otp = AppRunner.follow(OtpActivity.class);
        ShopStore.User user = store().userByEmail(email);
        assertNotNull(user);
        // Reaching the OTP screen means the account and shop already exist in the store.
        ShopStore.Shop created = store().shopOf(user);
        assertEquals(shopName, created.name);
        assertTrue(created.logo.startsWith("uploads/"));
        // 10 and 30 come from the same-city cost and minimum order fillShop types, and a delta of
        // 0 means the match must be exact.
        assertEquals(10.0, created.withinCityCost, 0);
        assertEquals(30.0, created.minOrder, 0);
        // The OTP code is read from the store's user and typed into the pin view. For the free
        // package this leads to the dashboard.
        SellerSteps.type(otp.findViewById(android.R.id.content), R.id.pinViewOtp, user.otpCode);
        SellerSteps.landOn(SellerDashboardActivity.class);
        assertTrue(UserManager.getInstance().isUserSeller());
        assertFalse(UserManager.getInstance().isPremiumUser());
    }

    /**
     * The premium package: after the OTP the payment page opens; the billing stand-in declines and
     * the shop stays free.
     */
    @Test
    public void paidPackageSignUpOpensPaymentPage() {
        PackageSellerSelectionActivity packages = openPackages();
        // The paid page's total is read before joining, so the form can be checked to show the
        // same total.
        String total = SellerSteps.text(SellerSteps.packagePage(packages, false), R.id.tvTotalPrice);
        RegistrationSellerActivity join = SellerSteps.join(packages, false);
        ShopDetailsFragment shop = SellerSteps.joinFragment(join).getShopDetailFragment();
        assertEquals(total, SellerSteps.text(shop.getView(), R.id.tvTotalPrice));
        String email = "paid" + System.nanoTime() + "@teltator.test";
        SellerSteps.fillAccount(shop, email);
        SellerSteps.fillShop(shop, "Gold Souk " + System.nanoTime());
        SellerSteps.pickLogo(shop);
        AppRunner.click(shop.getView().findViewById(R.id.btnRegisterSeller));

        OtpActivity otp = AppRunner.follow(OtpActivity.class);
        ShopStore.User user = store().userByEmail(email);
        // The payment URL set on the user at sign-up must be the address the WebView loads after
        // the OTP.
        String paymentUrl = user.paymentUrl;
        assertNotNull(paymentUrl);
        SellerSteps.type(otp.findViewById(android.R.id.content), R.id.pinViewOtp, user.otpCode);
        WebViewActivity page = SellerSteps.landOn(WebViewActivity.class);
        assertEquals(paymentUrl, Shadows.shadowOf((WebView) page.findViewById(R.id.wvWebView)).getLastLoadedUrl());

        // The card form is submitted over HTTP and its result link is handed to the WebView
        // client, which closes the page and returns to the main screen.
        SellerSteps.payOnPaymentPage(page);
        assertTrue(page.isFinishing());
        SellerSteps.landOn(MainActivity.class);
        // After the payment page the shop is still not premium, and the user is a seller but not
        // premium.
        assertFalse(store().shopOf(user).premium);
        assertFalse(UserManager.getInstance().isPremiumUser());
        assertTrue(UserManager.getInstance().isUserSeller());
    }

    /** The payment tab opens once the email is valid, and the shop details tab comes back. */
    @Test
    public void paymentTabSwitchesWithShopDetails() {
        RegistrationSellerActivity join = SellerSteps.join(openPackages(), false);
        JoinSellerFragment tabs = SellerSteps.joinFragment(join);
        // With the email empty, the payment tab does not open and the shop details tab stays
        // selected.
        AppRunner.click(join.findViewById(R.id.btnPaymentDetails));
        assertTrue(join.findViewById(R.id.btnShopDetails).isSelected());

        // A valid email is enough for the payment tab to open and the two tab fragments to swap
        // visibility.
        SellerSteps.type(tabs.getView(), R.id.etEmail, "tabs@teltator.test");
        AppRunner.click(join.findViewById(R.id.btnPaymentDetails));
        assertTrue(join.findViewById(R.id.btnPaymentDetails).isSelected());
        assertTrue(tabs.getPaymentFragment().isVisible());
        assertFalse(tabs.getShopDetailFragment().isVisible());
        assertFalse(SellerSteps.text(tabs.getPaymentFragment().getView(), R.id.tvTotalPrice).isEmpty());

        AppRunner.click(join.findViewById(R.id.btnShopDetails));
        assertTrue(tabs.getShopDetailFragment().isVisible());
        assertFalse(tabs.getPaymentFragment().isVisible());
    }

    /**
     * A taken shop name: the server refuses the sign-up (its message shows, no account is made);
     * once the name field is left, the app's own check marks it and holds the form back.
     */
    @Test
    public void takenShopNameIsRefused() {
        RegistrationSellerActivity join = SellerSteps.join(openPackages(), true);
        ShopDetailsFragment shop = SellerSteps.joinFragment(join).getShopDetailFragment();
        String email = "taken" + System.nanoTime() + "@teltator.test";
        // The first existing shop's name is used, so the server is sure to refuse it as taken.
        String taken = store().shops.get(0).name;
        SellerSteps.fillAccount(shop, email);
        SellerSteps.fillShop(shop, taken);
        SellerSteps.pickLogo(shop);
        AppRunner.click(shop.getView().findViewById(R.id.btnRegisterSeller));
        AppRunner.until(() -> SellerSteps.dialog(join) != null);
        assertTrue(SellerSteps.text(SellerSteps.dialog(join), R.id.tvDialogMessage).contains("taken"));
        AppRunner.click(SellerSteps.dialog(join).findViewById(R.id.btnDialogOK));
        // A refused sign-up leaves no user for the email.
        assertNull(store().userByEmail(email));

        CustomEditText name = shop.getView().findViewById(R.id.etShopName);
        // Moving focus from the name field to the description triggers the app's own name check.
        name.requestFocus();
        shop.getView().findViewById(R.id.etShopDesc).requestFocus();
        AppRunner.until(name::hasValidationError);
        AppRunner.click(shop.getView().findViewById(R.id.btnRegisterSeller));
        // Waiting 500 ms with no dialog shows the register tap sent nothing while the name is
        // marked invalid.
        SellerSteps.idle(500);
        assertNull(SellerSteps.dialog(join));
    }
}
