/*
 * Signs in as a seller on the free package and checks that premium-only features stay locked.
 * These are the dashboard statistics, the product premium star, and adding products beyond ten.
 * Products are seeded through the HTTP API with a token, and the test compares the app's screens
 * with the stub server's ShopStore. The product limit test counts the shop's products before and
 * after each attempt, so a refused add is seen to store nothing.
 */
package com.teltator.sellerwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.sellerDashboard.AddProductActivity;
import com.teltator.ui.activities.sellerDashboard.MyProductsActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopStore;

/** The premium checks of the dashboard, products and shop details for a seller on the free package ("Gadget Corner"). */
@RunWith(RobolectricTestRunner.class)
public class FreeSellerTest {

    private static final String SELLER = "gadgets@teltator.test", SELLER_PW = "gadget123";

    @Test
    public void premiumOnlyContentStaysPremiumOnly() {
        ShopStore store = TestServer.start().getStore();
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlSellerDashboard);
        SellerDashboardActivity dashboard = AppRunner.follow(SellerDashboardActivity.class);
        // For a free seller, the dashboard shows the premium-only placeholder and hides the
        // statistics scroll view. Polling waits for the asynchronous load to set that visibility.
        AppRunner.until(() -> dashboard.findViewById(R.id.llActiveForPremiumUser).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.svParentScrollView).getVisibility());
        // The total-products text stays empty because a free seller gets no statistics.
        assertEquals("", ((TextView) dashboard.findViewById(R.id.tvTotalProducts)).getText().toString());
        AppRunner.click(dashboard.findViewById(R.id.tvUpgradePremiumPackage));
        // Upgrade opens the package selection; only the launched intent's target class is checked.
        assertEquals(PackageSellerSelectionActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());

        // no premium star for the shop's products
        SellerSteps.sellerMenu(dashboard, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMyProductsList);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);
        String name = SellerSteps.rows(list, R.id.tvProductName).get(0);
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivReview));
        // Starring a product as premium is refused with the purchase-premium message.
        assertEquals(mine.getString(R.string.msg_please_purchase_premium), SellerSteps.confirm(mine));
        // Store shop 2 is this seller's shop. None of its products became premium; the displayed
        // name is the failure message.
        for (ShopStore.Product p : store.productsOf(store.shop(2)))
            assertFalse(name, p.premium);
    }

    @Test
    public void theEleventhProductIsRefused() {
        ShopStore store = TestServer.start().getStore();
        ShopStore.Shop shop = store.shop(2);
        String seller = SellerSteps.token(SELLER, SELLER_PW);
        // Tops the shop up to exactly 9 products through the API, naming each by the current
        // count. The UI then adds the tenth, where the limit bites. With 7 products already,
        // "Cable 7" and "Cable 8" are added.
        while (store.sellerProductsOf(shop).size() < 9)
            SellerSteps.addProduct(seller, "Cable " + store.sellerProductsOf(shop).size(), 7);

        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlAddProduct);
        AddProductActivity add = AppRunner.follow(AddProductActivity.class);
        // At 9 products the add screen opens without the premium dialog.
        assertNull(SellerSteps.dialog(add));
        // the tenth goes through
        SellerSteps.pickImage(add, add.findViewById(R.id.ivProduct), SellerSteps.pngFile("tenth"));
        SellerProductsTest.fillProduct(add, "Charger", "30");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        assertEquals(add.getString(R.string.msg_product_added_success), SellerSteps.confirm(add));
        // The tenth product is stored, bringing the count to 10.
        assertEquals(10, store.sellerProductsOf(shop).size());
        // the eleventh is refused on the same screen...
        SellerSteps.pickImage(add, add.findViewById(R.id.ivProduct), SellerSteps.pngFile("eleventh"));
        SellerProductsTest.fillProduct(add, "Power Bank", "90");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        assertEquals(add.getString(R.string.msg_please_purchase_premium), SellerSteps.confirm(add));
        // The eleventh is refused on the server side too; the count stays 10.
        assertEquals(10, store.sellerProductsOf(shop).size());
        // ...and the screen says so as soon as it opens again
        SellerSteps.sellerMenu(add, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        AppRunner.click(mine.findViewById(R.id.ibAddProduct));
        AddProductActivity again = AppRunner.follow(AddProductActivity.class);
        // Reopening the add screen at 10 products shows the purchase-premium message at once,
        // before any form is filled.
        assertEquals(again.getString(R.string.msg_please_purchase_premium), SellerSteps.confirm(again));
    }
}
