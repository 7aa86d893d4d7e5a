/*
 * Robolectric tests of the home screen against the stub shop server. Each test starts the app,
 * closes the welcome dialog and waits for the home lists. The home payload is then fetched from
 * the server directly with HomeSteps.server to know what should be on screen. Taps on products,
 * banners, categories and sellers are checked through the intent AppRunner.nextIntent returns, by
 * target activity and extras. The last test walks the first-run showcase tour, which it finds by
 * scanning the window's decor view. It checks that skip ends the tour and that a second app start
 * shows none.
 */
package com.teltator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.materialshowcaseview.MaterialShowcaseView;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.activities.seller.SellersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/** The home screen from the shop server, its taps, and the first-run tour. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsServersProductsAndBannersAndOpensTappedProduct() {
        MainActivity main = AppRunner.startApp();
        HomeSteps.closeWelcomeAndLoadHome(main);
        JsonObject home = HomeSteps.server("home?language=en");

        RecyclerView sections = main.findViewById(R.id.rvPopularNowList);
        JsonArray serverSections = home.getAsJsonArray("products");
        // The outer list holds one row per section of the server's products array.
        assertEquals(serverSections.size(), sections.getAdapter().getItemCount());
        JsonObject firstSection = serverSections.get(0).getAsJsonObject();
        View first = sections.getChildAt(0);
        assertEquals(firstSection.get("category_name").getAsString(), ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView products = first.findViewById(R.id.rvPopularNow);
        // Only as many names are taken as the inner list has laid-out rows, so products scrolled
        // off-screen are not compared. The non-empty check stops two empty lists from passing.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            names.add(firstSection.getAsJsonArray("product_data").get(i).getAsJsonObject().get("name").getAsString());
        }
        assertFalse(names.isEmpty());
        assertEquals(names, HomeSteps.texts(products, R.id.tvProductName));

        // Each of the three carousels must hold exactly one item per entry of its server array.
        assertEquals(home.getAsJsonArray("banners").size(), ((RecyclerView) main.findViewById(R.id.rvBanners)).getAdapter().getItemCount());
        assertEquals(home.getAsJsonArray("top_products_banners").size(), ((RecyclerView) main.findViewById(R.id.rvPopularTopBanners)).getAdapter().getItemCount());
        assertEquals(home.getAsJsonArray("shops").size(), ((RecyclerView) main.findViewById(R.id.rvLovableSellers)).getAdapter().getItemCount());

        // Tapping the first product card of the first section must open ProductViewActivity with
        // that product's server id as KEY_PRODUCT_ID.
        AppRunner.click(products.getChildAt(0).findViewById(R.id.llProductMain));
        Intent open = AppRunner.nextIntent();
        assertEquals(ProductViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(firstSection.getAsJsonArray("product_data").get(0).getAsJsonObject().get("id").getAsString(),
                open.getStringExtra("KEY_PRODUCT_ID"));
    }

    @Test
    public void bannersCategoriesAndSellersOpenTheirScreens() {
        MainActivity main = AppRunner.startApp();
        HomeSteps.closeWelcomeAndLoadHome(main);
        JsonObject home = HomeSteps.server("home?language=en");

        JsonArray slider = home.getAsJsonArray("banners");
        RecyclerView rvBanners = main.findViewById(R.id.rvBanners);
        for (int i = 0; i < slider.size(); i++) {
            JsonObject banner = slider.get(i).getAsJsonObject();
            // Banner i is taken as child i of the carousel, which needs every slider banner laid
            // out.
            AppRunner.click(rvBanners.getChildAt(i));
            // For a product banner no intent is taken and the switch has no case for it. A seller
            // banner must pass its url field as KEY_SELLER_ID, and a url banner must pass it as
            // EXTRA_URL.
            Intent open = banner.get("type").getAsString().equals("product") ? null : AppRunner.nextIntent();
            switch (banner.get("type").getAsString()) {
                case "seller":
                    assertEquals(SellerDetailsViewActivity.class.getName(), open.getComponent().getClassName());
                    assertEquals(banner.get("url").getAsString(), open.getStringExtra("KEY_SELLER_ID"));
                    break;
                case "url":
                    assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
                    assertEquals(banner.get("url").getAsString(), open.getStringExtra("EXTRA_URL"));
                    break;
            }
        }

        JsonObject top = home.getAsJsonArray("top_products_banners").get(0).getAsJsonObject();
        // The first top banner must open the product list of its category_id, passing its product
        // field as EXTRA_PRODUCT_TYPE.
        AppRunner.click(((RecyclerView) main.findViewById(R.id.rvPopularTopBanners)).getChildAt(0));
        Intent category = AppRunner.nextIntent();
        assertEquals(CategoryProductsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(top.get("category_id").getAsString(), category.getStringExtra("EXTRA_SUB_CATEGORY_ID"));
        assertEquals(top.get("product").getAsString(), category.getStringExtra("EXTRA_PRODUCT_TYPE"));

        // findViewById on the outer list returns the first matching button in depth-first order,
        // which is the first section's. That is why it is checked against products[0].
        AppRunner.click(main.findViewById(R.id.rvPopularNowList).findViewById(R.id.btnSeeAllPopularNow));
        category = AppRunner.nextIntent();
        assertEquals(CategoryProductsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(home.getAsJsonArray("products").get(0).getAsJsonObject().get("category_id").getAsString(),
                category.getStringExtra("EXTRA_SUB_CATEGORY_ID"));

        // Child 1 of the category list must map to categories[1], and child 1 of the sellers list
        // to shops[1].
        AppRunner.click(((RecyclerView) main.findViewById(R.id.rvCategoryList)).getChildAt(1));
        Intent sub = AppRunner.nextIntent();
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(home.getAsJsonArray("categories").get(1).getAsJsonObject().get("id").getAsString(),
                ((Category) sub.getParcelableExtra(SubCategoryActivity.EXTRA_SELECTED_CATEGORY)).getId());

        AppRunner.click(main.findViewById(R.id.btnSeeAllLovableSellers));
        assertEquals(SellersActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
        AppRunner.click(((RecyclerView) main.findViewById(R.id.rvLovableSellers)).getChildAt(1));
        Intent seller = AppRunner.nextIntent();
        assertEquals(SellerDetailsViewActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(home.getAsJsonArray("shops").get(1).getAsJsonObject().get("id").getAsString(), seller.getStringExtra("KEY_SELLER_ID"));
    }

    @Test
    public void tourRunsStepByStepOnFirstHomeOnlyAndSkipEndsIt() {
        MainActivity main = AppRunner.startApp();
        HomeSteps.closeWelcomeAndLoadHome(main);
        MaterialShowcaseView step1 = showcase(main);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP touch at (10, 10) on the first step dismisses it. The wait then polls until
        // the next step is attached.
        step1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRunner.until(() -> showcase(main) != null);
        MaterialShowcaseView step2 = showcase(main);
        // A different view instance shows the tour moved on rather than leaving step one in place.
        assertNotEquals(step1, step2);

        TextView skip = null;
        // Skip is the direct child of step two whose text equals the skip string. If none matches,
        // skip stays null.
        for (int i = 0; i < step2.getChildCount(); i++) {
            if (step2.getChildAt(i) instanceof TextView && main.getString(R.string.skip).equals(((TextView) step2.getChildAt(i)).getText().toString())) {
                skip = (TextView) step2.getChildAt(i);
            }
        }
        AppRunner.click(skip);
        assertEquals(null, showcase(main));

        // A fresh start goes through the same welcome and home loading. Idling the looper once
        // more gives a late tour the chance to attach before the check that none appears.
        MainActivity again = AppRunner.startApp();
        HomeSteps.closeWelcomeAndLoadHome(again);
        AppRunner.until(() -> true);
        assertEquals(null, showcase(again));
    }

    /**
     * Returns the first MaterialShowcaseView that is a direct child of the decor view, or null
     * when none is attached.
     */
    private static MaterialShowcaseView showcase(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
