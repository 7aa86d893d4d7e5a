/*
 * Drives the premium demo seller's product and shop screens and checks each save against the stub
 * server's ShopStore objects. It covers adding, editing, deleting and starring products with
 * images, and the add form's validation with a premium shop that already has ten products. It also
 * covers paging a filtered product list, editing the shop's logo and shipping costs, and the shop
 * profile settings reached from the drawer. fillProduct fills every required product field and is
 * shared with FreeSellerTest. Images come from SellerSteps.pngFile through the system picker, and
 * stored files are checked by their PNG signature.
 */
package com.teltator.sellerwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.seller.ShopProfileSettingsActivity;
import com.teltator.ui.activities.sellerDashboard.AddProductActivity;
import com.teltator.ui.activities.sellerDashboard.EditShopActivity;
import com.teltator.ui.activities.sellerDashboard.MyProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.ShopStore;

/** For the premium demo seller: products with images, the premium star, the shop's details and its profile settings. */
@RunWith(RobolectricTestRunner.class)
public class SellerProductsTest {

    private static final String SELLER = ShopStore.DEMO_SELLER_EMAIL, SELLER_PW = ShopStore.DEMO_SELLER_PASSWORD;

    /** Fills the add/edit form's fields and pickers (the first category and status). */
    static void fillProduct(AddProductActivity form, String name, String price) {
        ((EditText) form.findViewById(R.id.etProductNameEnglish)).setText(name);
        ((EditText) form.findViewById(R.id.etProductNameArabic)).setText("شيلة قطن");
        ((EditText) form.findViewById(R.id.etEnglishDesc)).setText("Soft cotton shayla.");
        ((EditText) form.findViewById(R.id.etArabicDesc)).setText("شيلة قطن ناعمة.");
        ((EditText) form.findViewById(R.id.etProductPrice)).setText(price);
        ((EditText) form.findViewById(R.id.etDaysToDeliver)).setText("3");
        // Index 0 picks the first category and the first status so the form passes its picker
        // checks.
        SellerSteps.pick(form.findViewById(R.id.pvProductCategory), 0);
        SellerSteps.pick(form.findViewById(R.id.pvProductStatus), 0);
    }

    @Test
    public void addEditDeleteAndStarProducts() {
        ShopStore store = TestServer.start().getStore();
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMyProductsList);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);

        // add: a main image and two more, picked through the system picker
        AppRunner.click(mine.findViewById(R.id.ibAddProduct));
        AddProductActivity add = AppRunner.follow(AddProductActivity.class);
        SellerSteps.pickImage(add, add.findViewById(R.id.ivProduct), SellerSteps.pngFile("main"));
        SellerSteps.pickImage(add, add.findViewById(R.id.ivAdditionalImages), SellerSteps.pngFile("second"));
        SellerSteps.pickImage(add, add.findViewById(R.id.ivAdditionalImages), SellerSteps.pngFile("third"));
        fillProduct(add, "Cotton Shayla", "60");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        assertEquals(add.getString(R.string.msg_product_added_success), SellerSteps.confirm(add));
        // The product just added is the last entry of the store's product list.
        ShopStore.Product added = store.products.get(store.products.size() - 1);
        assertEquals("Cotton Shayla", added.nameEn);
        assertEquals(3, added.images.size());
        byte[] stored = store.files.get(added.images.get(1).path).bytes;
        // A PNG file starts with one non-text byte followed by "PNG". Reading bytes 1 to 3
        // confirms the second image was stored as the picked PNG.
        assertEquals("PNG", new String(stored, 1, 3));
        // Finishing returns to the list, which reloads with the newest product first.
        add.finish();
        // the list starts again, newest first
        AppRunner.until(() -> SellerSteps.rows(list, R.id.tvProductName).indexOf("Cotton Shayla") == 0);

        // edit it: one more image goes, the price changes
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivEdit));
        AddProductActivity edit = AppRunner.follow(AddProductActivity.class);
        RecyclerView images = edit.findViewById(R.id.rvAdditionalImages);
        // The edit screen lists the two additional images separately from the main image. With
        // three images in all, the adapter holds 2.
        AppRunner.until(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        // The stored price 60 comes back formatted with two decimals.
        assertEquals("60.00", ((EditText) edit.findViewById(R.id.etProductPrice)).getText().toString());
        // images.get(1) is the first additional image; its id is kept to show it is gone after the
        // edit.
        int removed = added.images.get(1).id;
        SellerSteps.layout(images);
        // Removes the first additional image and confirms the prompt.
        AppRunner.click(images.getChildAt(0).findViewById(R.id.ivRemoveImage));
        SellerSteps.confirm(edit);
        // a new price typed over the whole old one replaces it, whatever their lengths
        EditText price = edit.findViewById(R.id.etProductPrice);
        // Replaces the whole old text, "60.00" (5 chars), with a 4-char value and checks nothing
        // of the old text remains. The real new price is set just after.
        price.getText().replace(0, price.length(), "1250");
        assertEquals("1250", price.getText().toString());
        ((EditText) edit.findViewById(R.id.etProductPrice)).setText("65");
        AppRunner.click(edit.findViewById(R.id.btnAddProduct));
        assertEquals(edit.getString(R.string.msg_product_updated_success), SellerSteps.confirm(edit));
        assertEquals(65.0, added.price, 0);
        assertEquals(2, added.images.size());
        // After removing one image the product has the main image and the remaining extra one.
        // Index 1 is now a different image id.
        assertNotEquals(removed, added.images.get(1).id);
        edit.finish();

        // delete another one
        AppRunner.until(() -> SellerSteps.rows(list, R.id.tvProductName).indexOf("Cotton Shayla") == 0);
        String otherName = SellerSteps.rows(list, R.id.tvProductName).get(1);
        ShopStore.Product other = null;
        for (ShopStore.Product p : store.productsOf(store.shop(1)))
            other = p.nameEn.equals(otherName) ? p : other;
        AppRunner.click(list.getChildAt(1).findViewById(R.id.ivDelete));
        SellerSteps.confirm(mine);
        AppRunner.until(() -> !SellerSteps.rows(list, R.id.tvProductName).contains(otherName));
        // Deleting sets the product's status to PRODUCT_STATUS_DELETED. The product object stays
        // in the store, which lets this assertion read it.
        assertEquals(ShopStore.PRODUCT_STATUS_DELETED, other.status);

        // the premium star, for a premium shop
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivReview));
        // A premium shop may star a product; the product is marked premium.
        assertEquals(mine.getString(R.string.msg_product_added_as_premium_product), SellerSteps.confirm(mine));
        assertTrue(added.premium);
    }

    /** The add form's own checks, for a premium shop that already has 10 products (no limit for it). */
    @Test
    public void addFormRules() {
        ShopStore store = TestServer.start().getStore();
        ShopStore.Shop shop = store.shop(1);
        String seller = SellerSteps.token(SELLER, SELLER_PW);
        // Brings the premium shop to at least 10 products through the API. This is the count that
        // blocks a free shop, yet the next line shows no dialog.
        while (store.sellerProductsOf(shop).size() < 10)
            SellerSteps.addProduct(seller, "Hijab Pin " + store.sellerProductsOf(shop).size(), 5);
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlAddProduct);
        AddProductActivity add = AppRunner.follow(AddProductActivity.class);
        assertNull(SellerSteps.dialog(add));
        fillProduct(add, "Silk Shawl", "60");
        EditText discount = add.findViewById(R.id.etDiscountPrice), days = add.findViewById(R.id.etDaysToDeliver);

        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        // The missing main image is checked first, as a toast, before any field errors.
        assertEquals(add.getString(R.string.seller_product_image_mandatory), ShadowToast.getTextOfLatestToast());
        SellerSteps.pickImage(add, add.findViewById(R.id.ivProduct), SellerSteps.pngFile("shawl"));
        discount.setText("60");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        // A discount equal to the price, 60 against 60, is rejected: the discount must be below
        // the price.
        assertEquals(add.getString(R.string.invalid_discount_product_price), SellerSteps.error(discount));
        discount.setText("45");
        days.setText("31");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        // 31 delivery days is rejected while 30 is accepted below, so 30 is the highest allowed
        // value.
        assertEquals(add.getString(R.string.invalid_delivery_days), SellerSteps.error(days));
        assertNull(SellerSteps.dialog(add));
        // None of the failed submits stored a product.
        assertEquals(10, store.sellerProductsOf(shop).size());

        days.setText("30");
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        assertEquals(add.getString(R.string.msg_product_added_success), SellerSteps.confirm(add));
        ShopStore.Product added = store.products.get(store.products.size() - 1);
        assertEquals("Silk Shawl", added.nameEn);
        assertEquals(45.0, added.discountPrice, 0);
        assertEquals(30, added.daysToDeliver);
    }

    @Test
    public void laterPagesKeepTheSearch() {
        String seller = SellerSteps.token(SELLER, SELLER_PW);
        for (int i = 0; i < 6; i++)
            SellerSteps.addProduct(seller, "Tote Bag " + i, 5);
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMyProductsList);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) mine.findViewById(R.id.etSearch)).setText("tote");
        // The filtered first page holds five of the six matching products.
        AppRunner.until(() -> list.getAdapter().getItemCount() == 5);
        AppRunner.until(() -> {
            // Scrolls 300 pixels per poll until a sixth row is laid out, which requires the next
            // page.
            list.scrollBy(0, 300);
            return SellerSteps.rows(list, R.id.tvProductName).size() >= 6;
        });
        // Every loaded row, including the later page, matches the search, so paging kept the
        // filter.
        for (String name : SellerSteps.rows(list, R.id.tvProductName))
            assertTrue(name, name.startsWith("Tote Bag"));
    }

    @Test
    public void editShopSavesANewLogoAndCosts() {
        ShopStore.Shop shop = TestServer.start().getStore().shop(1);
        String logo = shop.logo;
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlEditShopDetails);
        EditShopActivity edit = AppRunner.follow(EditShopActivity.class);
        EditText sameCity = edit.findViewById(R.id.etCostSameCity);
        AppRunner.until(() -> sameCity.getText().length() > 0);
        // The form shows the within-city cost formatted by ShopStore.money.
        assertEquals(ShopStore.money(shop.withinCityCost), sameCity.getText().toString());
        SellerSteps.pickImage(edit, edit.findViewById(R.id.ibCamera), SellerSteps.pngFile("logo"));
        sameCity.setText("12");
        ((EditText) edit.findViewById(R.id.etCostDifferentCity)).setText("27");
        AppRunner.click(edit.findViewById(R.id.btnSubmit));
        assertEquals(edit.getString(R.string.msg_shop_detail_updated_success), SellerSteps.confirm(edit));
        // The new logo gets a new stored path, and the file at that path holds the picked PNG.
        assertNotEquals(logo, shop.logo);
        assertEquals("PNG", new String(TestServer.start().getStore().files.get(shop.logo).bytes, 1, 3));
        assertEquals(12.0, shop.withinCityCost, 0);
        assertEquals(27.0, shop.outsideCityCost, 0);
    }

    @Test
    public void shopProfileSettingsFromTheDrawerSaves() {
        ShopStore.Shop shop = TestServer.start().getStore().shop(1);
        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        RecyclerView menu = main.findViewById(R.id.recyclerMenu);
        List<String> titles = SellerSteps.rows(menu, R.id.tvTitle);
        // Opens the shop profile settings by the menu item's title rather than its position.
        AppRunner.click(menu.getChildAt(titles.indexOf(main.getString(R.string.seller_profile_title))));
        ShopProfileSettingsActivity settings = AppRunner.follow(ShopProfileSettingsActivity.class);
        EditText name = settings.findViewById(R.id.etShopName);
        assertEquals(shop.name, name.getText().toString());
        name.setText("Desert Bloom House");
        // Keeps a reference to the session's shop before saving, so the test can detect when it is
        // replaced.
        com.teltator.network.models.response.home.Shop sent = UserManager.getInstance().getUser().getShop();
        AppRunner.click(settings.findViewById(R.id.btnUpdateProfile));
        // the shop the server answers with replaces the stored one
        AppRunner.until(() -> UserManager.getInstance().getUser().getShop() != sent);
        assertEquals("Desert Bloom House", UserManager.getInstance().getUser().getShop().getShopName());
        assertEquals("Desert Bloom House", shop.name);
    }
}
