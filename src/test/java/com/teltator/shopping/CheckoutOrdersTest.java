/*
 * Robolectric tests that run the checkout and orders-history screens as a newly made buyer. Carts
 * are seeded straight into the stub server's store, and past orders are placed through its API
 * with Shopper. Each test logs in through AppRunner and follows each started activity. Screens are
 * read as bracketed text from Shopper.texts, then checked against what the store recorded. The
 * checkout test opens the checkout screen twice, and the cart screen stays open in between.
 */
package com.teltator.shopping;

import static com.teltator.shopping.Shopper.dialog;
import static com.teltator.shopping.Shopper.row;
import static com.teltator.shopping.Shopper.rows;
import static com.teltator.shopping.Shopper.store;
import static com.teltator.shopping.Shopper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.orders.CheckOutActivity;
import com.teltator.ui.activities.orders.OrdersDetailsActivity;
import com.teltator.ui.activities.orders.OrdersHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.ShopStore;

/** Checkout and orders history, each as a fresh buyer from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutOrdersTest {

    /**
     * Clicking the account screen's checkout button starts CheckOutActivity, and AppRunner.follow
     * takes over that new screen. The wait for the per-seller list to have an adapter and rows
     * makes sure the order data has loaded before the address is typed. The street text set here
     * is what the placed order is later expected to carry.
     */
    private static CheckOutActivity proceedToCheckout(MyAccountActivity account) {
        AppRunner.click(account.findViewById(R.id.btnProceedToCheckout));
        CheckOutActivity checkout = AppRunner.follow(CheckOutActivity.class);
        RecyclerView sellers = checkout.findViewById(R.id.rvOrders);
        AppRunner.until(() -> sellers.getAdapter() != null && sellers.getChildCount() > 0);
        ((TextView) checkout.findViewById(R.id.etStreetAddress)).setText("1 Palm St");
        ((TextView) checkout.findViewById(R.id.etAppartment)).setText("7");
        return checkout;
    }

    /** Opens a picker and chooses the item at the index from its drop-down list. */
    private static void choose(View picker, int index) {
        // Robolectric records the latest popup window, and its content is searched for the
        // drop-down list. The always-true wait at the end gives the screen one AppRunner.until
        // pass to react to the chosen item.
        AppRunner.click(picker);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the first child is followed at each level. A non-ViewGroup met before a ListView
        // would throw a ClassCastException.
        while (!(list instanceof ListView))
            list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, index, 0);
        AppRunner.until(() -> true);
    }

    @Test
    public void checkoutBelowAShopsMinimumIsRefusedAboveItPlacesTheOrder() {
        // The cart lines are written straight into the store, not through the app. The returned
        // Phone Case line is the same object the server changes, so its quantity can be polled
        // later.
        ShopStore.User buyer = Shopper.newBuyer();
        // Gadget Corner (Riyadh, minimum 100) and Desert Bloom Boutique (Dubai, minimum 50)
        ShopStore.CartItem cases = Shopper.putInCart(buyer, 6, 1);
        Shopper.putInCart(buyer, 3, 1);
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);
        AppRunner.click(main.findViewById(R.id.vOrders));
        MyAccountActivity account = AppRunner.follow(MyAccountActivity.class);
        RecyclerView cart = account.findViewById(R.id.rvProductsCart);
        // Two rows are expected, one per cart line, before the badge of the bottom bar is awaited.
        rows(cart, 2);
        AppRunner.until(() -> main.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount).getVisibility() == View.VISIBLE);

        CheckOutActivity checkout = proceedToCheckout(account);
        RecyclerView sellers = checkout.findViewById(R.id.rvOrders);
        // shipping to Dubai: 80 from another country, 10 within the city; total 45 + 72 + 90
        AppRunner.until(() -> texts(sellers).equals("[Product][Total][Phone Case x 1][AED 45.00][Shipping cost][AED 80.00]"
                + "[Minimum order amount][AED 100.00][Silk Scarf x 1][AED 72.00][Shipping cost][AED 10.00]"
                + "[Minimum order amount][AED 50.00][Total][AED 207.00]"));
        // to Abu Dhabi (same country, other city) the boutique charges 25
        choose(checkout.findViewById(R.id.pvCityPicker), 1);
        // Dubai-to-Abu Dhabi shipping raises the boutique's charge from 10 to 25. The total
        // becomes 45 + 72 + 80 + 25 = 222.
        AppRunner.until(() -> texts(sellers).contains("[Silk Scarf x 1][AED 72.00][Shipping cost][AED 25.00]")
                && texts(sellers).endsWith("[Total][AED 222.00]"));

        // Phone Case at 45 is below its shop's minimum of 100, so the info dialog reports the
        // refusal.
        AppRunner.click(checkout.findViewById(R.id.btnCheckout));
        DialogFragment refused = dialog(checkout.getSupportFragmentManager(), "DIALOG_TAG_INFO");
        assertTrue(texts(refused.getDialog().getWindow().getDecorView()).contains("minimum order amount"));
        AppRunner.until(() -> true);
        // A refused checkout must leave no order for this buyer in the store.
        assertTrue(store().orders.stream().noneMatch(o -> o.userId == buyer.id));
        AppRunner.click(refused.getDialog().findViewById(R.id.btnDialogOK));
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());

        // 3 cases make 135, above the shop's 100
        AppRunner.click(row(cart, "Phone Case").findViewById(R.id.ivPlusButton));
        // Each plus tap is awaited on the store's line before the next tap, so the second tap
        // builds on a quantity the server has already saved.
        AppRunner.until(() -> cases.quantity == 2);
        AppRunner.click(row(cart, "Phone Case").findViewById(R.id.ivPlusButton));
        AppRunner.until(() -> cases.quantity == 3);
        // The fresh checkout screen is back on the default city, Dubai. Its total is 135 + 72 + 80
        // + 10 = 297, which the stored order must match.
        checkout = proceedToCheckout(account);
        AppRunner.click(checkout.findViewById(R.id.btnCheckout));
        DialogFragment placed = dialog(checkout.getSupportFragmentManager(), "DIALOG_TAG_INFO");
        assertTrue(texts(placed.getDialog().getWindow().getDecorView()).contains("[Your order was placed successfully.]"));
        List<ShopStore.Order> orders = store().orders.stream().filter(o -> o.userId == buyer.id).collect(Collectors.toList());
        assertEquals(1, orders.size());
        assertEquals(297, orders.get(0).total, 0.001);
        assertEquals("1 Palm St", orders.get(0).street);
        assertEquals("Cash On delivery", orders.get(0).payment);
        // A successful order empties the server cart and hides the cart badge on the main screen.
        assertTrue(store().cartOf(buyer).isEmpty());
        View badge = main.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount);
        assertEquals(View.GONE, badge.getVisibility());
        AppRunner.click(placed.getDialog().findViewById(R.id.btnDialogOK));
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
    }

    @Test
    public void historyListsOrdersPageByPageAndOpensOneWithItsItems() {
        ShopStore.User buyer = Shopper.newBuyer();
        // Six one-item orders of product 8 come first, then one order of products 10 and 11. That
        // last order is the newest.
        for (int i = 0; i < 6; i++)
            Shopper.placeOrder(buyer, 8);
        Shopper.placeOrder(buyer, 10, 11);
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);

        RecyclerView menu = main.findViewById(R.id.recyclerMenu);
        AppRunner.until(() -> menu.getChildCount() > 0);
        // The orders-history entry is found in the side menu by its string resource text.
        AppRunner.click(row(menu, main.getString(R.string.menu_orders_history)));
        OrdersHistoryActivity history = AppRunner.follow(OrdersHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvOrdersHistory);
        // five orders a page: the second page follows while the first fills the screen
        AppRunner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // newest first: Copper Dallah 160 + Spice Jar Set 85 + shipping to Dubai 70
        View newest = list.getChildAt(0);
        assertTrue(texts(newest).endsWith("[Pending][2 items][315.00][AED]"));
        // The second row is the newest of the six single-item orders of product 8.
        assertTrue(texts(list.getChildAt(1)).endsWith("[Pending][1 items][150.00][AED]"));

        AppRunner.click(newest);
        OrdersDetailsActivity details = AppRunner.follow(OrdersDetailsActivity.class);
        RecyclerView items = details.findViewById(R.id.rvItems);
        // The details list must show both items of the newest order before each row's text is
        // compared.
        rows(items, 2);
        assertEquals("[Copper Dallah][Home Nest][160.00][AED][Quantity: 1][Status: Pending]", texts(items.getChildAt(0)));
        assertEquals("[Spice Jar Set][Home Nest][85.00][AED][Quantity: 1][Status: Pending]", texts(items.getChildAt(1)));
    }
}
