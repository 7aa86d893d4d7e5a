/*
 * Drives the app end to end against the stub server, turning a freshly created buyer into a seller
 * and checking both the app's session and the server's store afterwards. Each test seeds a new
 * buyer with newBuyer. It then signs in and walks the toolbar seller icon, the package page and
 * the shop form through shopForm and openShop. Payment runs through a static gateway on SellerApi,
 * which declines by default. The one test that approves payments puts the declining gateway back
 * in a finally block, so later tests still see declines.
 */
package com.teltator.sellers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.registration.seller.RegistrationSellerActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.fragments.registration.seller.ShopDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.SellerApi;
import stubserver.ShopStore;

/** A signed-in buyer opens a shop; upgrade and its payment page, and back to the free package. */
@RunWith(RobolectricTestRunner.class)
public class SellerUpgradeTest {

    /**
     * Every read or seed goes through TestServer.start().getStore(). Tests compare the app's
     * results with the ShopStore objects returned here.
     */
    private static ShopStore store() {
        return TestServer.start().getStore();
    }

    /** A new verified buyer on the server (the demo buyer's city); returns the email (password buyer123). */
    private static String newBuyer() {
        ShopStore.User demo = store().userByEmail("buyer@teltator.test");
        // System.nanoTime() makes the email unique on each call, so repeated runs and tests never
        // hit an existing account.
        String email = "buyer" + System.nanoTime() + "@teltator.test";
        // The new user copies the demo buyer's country and city, so the shop created later can be
        // checked against user.cityId. Setting OTP_VERIFIED lets AppRunner.login sign in without
        // an OTP step.
        store().addUser(email, "buyer123", "Sami", "Khoury", "971500000001", demo.countryId, demo.cityId, "en").otpStatus = ShopStore.OTP_VERIFIED;
        return email;
    }

    /** Signed in as the buyer: toolbar seller icon, a package, and the shop form (no account fields). */
    private static ShopDetailsFragment shopForm(String email, boolean free) {
        MainActivity main = AppRunner.login(email, "buyer123");
        AppRunner.click(main.findViewById(R.id.ivSeller));
        RegistrationSellerActivity join = SellerSteps.join(AppRunner.follow(PackageSellerSelectionActivity.class), free);
        ShopDetailsFragment shop = SellerSteps.joinFragment(join).getShopDetailFragment();
        // Checks that the email field's container is GONE. A signed-in buyer gets the shop form
        // without the account fields that a new registration would show.
        assertEquals(View.GONE, ((View) shop.getView().findViewById(R.id.etEmail).getParent()).getVisibility());
        return shop;
    }

    private static void openShop(String email, boolean free, String shopName) {
        ShopDetailsFragment shop = shopForm(email, free);
        SellerSteps.fillShop(shop, shopName);
        SellerSteps.pickLogo(shop);
        // Submits the form with the name and logo in place. The caller decides which screen it
        // must land on: the dashboard for the free package, the payment page for premium.
        AppRunner.click(shop.getView().findViewById(R.id.btnRegisterSeller));
    }

    @Test
    public void buyerBecomesSeller() {
        String email = newBuyer();
        String shopName = "Oud Corner " + System.nanoTime();
        // true picks the free package, so no payment page comes between the form and the
        // dashboard.
        openShop(email, true, shopName);
        SellerSteps.landOn(SellerDashboardActivity.class);

        ShopStore.User user = store().userByEmail(email);
        ShopStore.Shop shop = store().shopOf(user);
        assertEquals(shopName, shop.name);
        // The uploaded logo is stored under a path that starts with "uploads/", not kept as the
        // picked file's name.
        assertTrue(shop.logo.startsWith("uploads/"));
        assertEquals(user.cityId, shop.cityId);
        assertFalse(shop.premium);
        assertTrue(UserManager.getInstance().isUserSeller());
        // The session's shop ID is a string. It is compared with the store's numeric id through
        // String.valueOf.
        assertEquals(String.valueOf(shop.id), UserManager.getInstance().getUser().getShopID());
    }

    /**
     * A buyer opens a shop on the premium package: the payment page declines, the shop stays free.
     * The dashboard's upgrade goes to the payment page again; paid there (test gateway), it is premium.
     */
    @Test
    public void upgradeStaysUnpaidUntilPaymentGoesThrough() {
        String email = newBuyer();
        openShop(email, false, "Saffron Lane " + System.nanoTime());
        // The premium package sends the new seller to the payment page, not to the dashboard.
        WebViewActivity page = SellerSteps.landOn(WebViewActivity.class);
        // Pays with the default gateway, which declines. The page finishes, yet the shop stays
        // non-premium on both the server and the session.
        SellerSteps.payOnPaymentPage(page);
        assertTrue(page.isFinishing());
        ShopStore.Shop shop = store().shopOf(store().userByEmail(email));
        assertFalse(shop.premium);
        assertFalse(UserManager.getInstance().isPremiumUser());

        MainActivity main = SellerSteps.landOn(MainActivity.class);
        SellerSteps.openDashboard(main);
        SellerDashboardActivity dashboard = SellerSteps.landOn(SellerDashboardActivity.class);
        AppRunner.click(dashboard.findViewById(R.id.tvUpgradePremiumPackage));
        // false selects the premium package's page from PackageSellerSelectionActivity.
        View premium = SellerSteps.packagePage(AppRunner.follow(PackageSellerSelectionActivity.class), false);
        AppRunner.click(premium.findViewById(R.id.btnJoinNow));
        page = SellerSteps.landOn(WebViewActivity.class);
        // Swaps the static gateway for one that approves every payment. The finally block restores
        // ALWAYS_DECLINES even if paying throws.
        SellerApi.gateway = payment -> true;
        try {
            SellerSteps.payOnPaymentPage(page);
        } finally {
            SellerApi.gateway = SellerApi.ALWAYS_DECLINES;
        }
        SellerSteps.landOn(MainActivity.class);
        // shop is the same store object read before the upgrade. The server changed it in place,
        // so no new lookup is needed to see premium set.
        assertTrue(shop.premium);
        // A successful payment also records a premium expiry for the shop.
        assertNotNull(store().premiumExpiry(shop));
        assertTrue(UserManager.getInstance().isPremiumUser());
    }

    /** A premium seller switches to the free package from the dashboard: no payment page, the shop is free at once. */
    @Test
    public void premiumSellerSwitchesToFree() {
        String email = newBuyer();
        ShopStore.User user = store().userByEmail(email);
        // Creates the shop directly in the store and adds a premium period before login. The
        // session therefore starts out premium, as the next assertion checks.
        ShopStore.Shop shop = store().addShop(user, "Amber Lane " + System.nanoTime(), "Perfumes", 1, user.countryId, user.cityId);
        store().addPremiumPeriod(shop, store().sellerPackage(ShopStore.PACKAGE_PREMIUM_ID));
        SellerSteps.openDashboard(AppRunner.login(email, "buyer123"));
        assertTrue(UserManager.getInstance().isPremiumUser());
        SellerDashboardActivity dashboard = SellerSteps.landOn(SellerDashboardActivity.class);
        AppRunner.click(dashboard.findViewById(R.id.tvUpgradeFreePackage));
        // The confirmation dialog appears asynchronously, so the test polls for the fragment by
        // its tag before clicking OK.
        AppRunner.until(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT") != null);
        AppRunner.click(dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT").getView().findViewById(R.id.btnDialogOK));

        // Choosing the free package from the dashboard skips the payment page. Joining lands
        // straight on MainActivity, with the shop's packageId set to PACKAGE_FREE_ID.
        View free = SellerSteps.packagePage(AppRunner.follow(PackageSellerSelectionActivity.class), true);
        AppRunner.click(free.findViewById(R.id.btnJoinNow));
        SellerSteps.landOn(MainActivity.class);
        assertFalse(shop.premium);
        assertEquals(ShopStore.PACKAGE_FREE_ID, shop.packageId);
        assertFalse(UserManager.getInstance().isPremiumUser());
    }

    /**
     * The shop form's rules: without a logo nothing is sent; a shipping switch turned off hides
     * its cost, which is then neither required nor charged.
     */
    @Test
    public void shopFormNeedsLogoAndSendsShippingSwitches() {
        String email = newBuyer();
        ShopDetailsFragment form = shopForm(email, true);
        SellerSteps.fillShop(form, "Date Palm " + System.nanoTime());
        View v = form.getView();
        AppRunner.click(v.findViewById(R.id.btnRegisterSeller));
        // With no logo picked, submitting only shows the mandatory-logo toast.
        assertEquals(form.getString(R.string.seller_logo_mandatory), ShadowToast.getTextOfLatestToast());
        // Waits before checking that the store still has no shop for the user, so a late request
        // would have been seen.
        SellerSteps.idle(300);
        assertNull(store().shopOf(store().userByEmail(email)));

        // The different-country switch starts on. One click turns it off and hides its cost row.
        AppRunner.click(v.findViewById(R.id.scDifferentCountry));
        assertEquals(View.GONE, v.findViewById(R.id.rlDifferentCountry).getVisibility());
        // Clears the different-city cost and then turns its switch off. This shows that an empty
        // cost behind a disabled switch does not block submission.
        SellerSteps.type(v, R.id.etCostDifferentCity, "");
        AppRunner.click(v.findViewById(R.id.scDifferentCity));
        SellerSteps.pickLogo(form);
        AppRunner.click(v.findViewById(R.id.btnRegisterSeller));
        SellerSteps.landOn(SellerDashboardActivity.class);
        ShopStore.Shop shop = store().shopOf(store().userByEmail(email));
        // The within-city switch stays on and keeps cost 10.0. The disabled switches are sent as
        // false, and the outside-country cost is stored as 0.0.
        assertTrue(shop.withinCityFlag);
        assertEquals(10.0, shop.withinCityCost, 0);
        assertFalse(shop.outsideCityFlag);
        assertFalse(shop.outsideCountryFlag);
        assertEquals(0.0, shop.outsideCountryCost, 0);
    }
}
