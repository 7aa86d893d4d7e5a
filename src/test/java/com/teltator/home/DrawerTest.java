/*
 * Robolectric tests that open the main screen's side drawer and check its rows and the screen each
 * row launches, once as a guest and once logged in as the demo seller. Expected titles come partly
 * from the stub shop server, read directly through HomeSteps.server, and are compared with titles
 * read by HomeSteps.texts. Each click's launched intent is taken with AppRunner.nextIntent before
 * the next click, so intents pair with clicks in order. Rows are addressed as children of the menu
 * list, so the tests rely on every row being laid out at once.
 */
package com.teltator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.activities.AboutActivity;
import com.teltator.ui.activities.AboutDeveloperActivity;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.notification.NotificationActivity;
import com.teltator.ui.activities.orders.OrdersHistoryActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.seller.SellersActivity;
import com.teltator.ui.activities.sellerDashboard.AddProductActivity;
import com.teltator.ui.activities.sellerDashboard.EditShopActivity;
import com.teltator.ui.activities.sellerDashboard.MyOrdersActivity;
import com.teltator.ui.activities.sellerDashboard.MyProductsActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ShopStore;

/** The drawer's items for a guest and a seller's admin-panel group. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Runs before each test. Logging out when a session is active keeps a login left by an earlier
     * test, such as the seller one, from changing the guest drawer.
     */
    @Before
    public void guest() {
        if (UserManager.getInstance().isUserLogin()) {
            UserManager.logoutUser(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void guestDrawerListsServersCategoriesAndOpensTheirScreens() {
        MainActivity main = AppRunner.startApp();
        HomeSteps.openDrawer(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // The guest list must start with the category names the server's init call returns for
        // English, in server order, followed by the fixed items added below.
        JsonArray categories = HomeSteps.server("init?language=en").getAsJsonArray("categories");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            expected.add(categories.get(i).getAsJsonObject().get("name").getAsString());
        }
        // The fixed guest rows in display order. The list ends with login and has no logout row.
        expected.addAll(Arrays.asList(main.getString(R.string.menu_my_account), main.getString(R.string.menu_notification),
                main.getString(R.string.menu_seller_on_teltator), main.getString(R.string.menu_sellers),
                main.getString(R.string.menu_orders_history), main.getString(R.string.menu_about_teltator),
                main.getString(R.string.about_developer), main.getString(R.string.login_title)));
        RecyclerView menu = main.findViewById(R.id.recyclerMenu);
        // Comparing whole lists checks count and order, so an extra, missing or swapped row fails.
        assertEquals(expected, HomeSteps.texts(menu, R.id.tvTitle));

        // Child 0 is the first category. Its click must open SubCategoryActivity carrying a
        // Category whose id matches the server's first category.
        AppRunner.click(menu.getChildAt(0).findViewById(R.id.rlSideMenu));
        Intent sub = AppRunner.nextIntent();
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        Category category = sub.getParcelableExtra(SubCategoryActivity.EXTRA_SELECTED_CATEGORY);
        assertEquals(categories.get(0).getAsJsonObject().get("id").getAsString(), category.getId());

        // Fixed items after the categories; a guest's account, notifications, orders and login go to sign-up.
        Class<?>[] screens = {RegisterActivity.class, RegisterActivity.class, PackageSellerSelectionActivity.class,
                SellersActivity.class, RegisterActivity.class, AboutActivity.class, AboutDeveloperActivity.class,
                RegisterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Fixed item i sits right after the categories. With 5 categories, the about row (i =
            // 5) is child 10. The parallel array screens gives the activity each row must open.
            AppRunner.click(menu.getChildAt(categories.size() + i).findViewById(R.id.rlSideMenu));
            assertEquals(screens[i].getName(), AppRunner.nextIntent().getComponent().getClassName());
        }
    }

    @Test
    public void sellerGetsAdminPanelGroupWhoseItemsOpenShopScreens() {
        MainActivity main = AppRunner.login(ShopStore.DEMO_SELLER_EMAIL, ShopStore.DEMO_SELLER_PASSWORD);
        HomeSteps.openDrawer(main);
        RecyclerView menu = main.findViewById(R.id.recyclerMenu);
        List<String> titles = HomeSteps.texts(menu, R.id.tvTitle);
        // For a seller the first row is the admin-panel header, the seller sign-up row is absent,
        // and logout closes the list.
        assertEquals(main.getString(R.string.admin_panel), titles.get(0));
        assertFalse(titles.contains(main.getString(R.string.menu_seller_on_teltator)));
        assertEquals(main.getString(R.string.menu_logout), titles.get(titles.size() - 1));

        View header = menu.getChildAt(0);
        // The dashboard group starts hidden. Clicking the header shows it, and the wait polls
        // until the group is visible before its sub-rows are clicked.
        assertEquals(View.GONE, header.findViewById(R.id.llDashboard).getVisibility());
        AppRunner.click(header.findViewById(R.id.rlSideMenu));
        AppRunner.until(() -> menu.getChildAt(0).findViewById(R.id.llDashboard).getVisibility() == View.VISIBLE);

        // Parallel arrays: the sub-row at rows[i] must open screens[i]. All five are looked up
        // inside the header row, child 0.
        int[] rows = {R.id.rlSellerDashboard, R.id.rlAddProduct, R.id.rlMyOrders, R.id.rlMyProducts, R.id.rlEditShopDetails};
        Class<?>[] screens = {SellerDashboardActivity.class, AddProductActivity.class, MyOrdersActivity.class,
                MyProductsActivity.class, EditShopActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppRunner.click(menu.getChildAt(0).findViewById(rows[i]));
            assertEquals(screens[i].getName(), AppRunner.nextIntent().getComponent().getClassName());
        }

        // Logged in, account, notifications and orders open their own screens.
        int[] userItems = {R.string.menu_my_account, R.string.menu_notification, R.string.menu_orders_history};
        Class<?>[] userScreens = {MyAccountActivity.class, NotificationActivity.class, OrdersHistoryActivity.class};
        for (int i = 0; i < userItems.length; i++) {
            // Each row's position is found from its title in the list read earlier. This keeps the
            // test independent of how many rows come before these items.
            AppRunner.click(menu.getChildAt(titles.indexOf(main.getString(userItems[i]))).findViewById(R.id.rlSideMenu));
            assertEquals(userScreens[i].getName(), AppRunner.nextIntent().getComponent().getClassName());
        }
    }
}
