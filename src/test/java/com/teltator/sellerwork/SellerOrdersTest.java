/*
 * Exercises the premium demo seller's order screens with orders placed through the buyer API.
 * These are the dashboard totals and recent list, the search and visit tiles, My orders with
 * search, paging and the PDF export, and an order's detail with its status change. Each test first
 * creates server-side data with buyer tokens, then signs in as the seller through the UI. Results
 * are compared with the store's orders or with what the buyer later sees in the order history.
 */
package com.teltator.sellerwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.orders.OrdersHistoryActivity;
import com.teltator.ui.activities.sellerDashboard.MyOrderDetailsActivity;
import com.teltator.ui.activities.sellerDashboard.MyOrdersActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import stubserver.ShopStore;

/** For the premium demo seller: buyers' orders on the dashboard and in My orders, the PDF, the detail and its status. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {

    private static final String SELLER = ShopStore.DEMO_SELLER_EMAIL, SELLER_PW = ShopStore.DEMO_SELLER_PASSWORD;

    @Test
    public void buyersOrdersShowOnTheDashboardAndInMyOrders() {
        String buyer = SellerSteps.token(ShopStore.DEMO_BUYER_EMAIL, ShopStore.DEMO_BUYER_PASSWORD);
        // Places two orders with different recipients. The second is newer, so it must head the
        // dashboard's recent list.
        SellerSteps.placeOrder(buyer, "Sara Buyer", 1, 3);
        SellerSteps.placeOrder(buyer, "Huda Karim", 2);
        // A product fetch and a keyword search as the buyer feed the dashboard's visits and
        // searches tiles, checked further on.
        SellerSteps.get("product/1", buyer);
        SellerSteps.call("search", buyer, new okhttp3.FormBody.Builder().add("keyword", "silk scarf").build());
        ShopStore store = TestServer.start().getStore();
        // Counts every order of shop 1 after placing, including any already seeded, for the
        // dashboard total.
        int orders = store.ordersOfShop(store.shop(1)).size();

        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlSellerDashboard);
        SellerDashboardActivity dashboard = AppRunner.follow(SellerDashboardActivity.class);
        TextView total = dashboard.findViewById(R.id.tvTotalOrders);
        AppRunner.until(() -> total.getText().length() > 0);
        assertEquals(String.valueOf(orders), total.getText().toString());
        // A premium seller gets the statistics view and no premium-only placeholder, the opposite
        // of a free seller.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.svParentScrollView).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.llActiveForPremiumUser).getVisibility());
        assertEquals("Huda Karim", SellerSteps.rows(dashboard.findViewById(R.id.rvRecentOrderList), R.id.tvRecipient).get(0));

        // the search tile and the page-visits tile open their lists
        AppRunner.click(dashboard.findViewById(R.id.rlTimesProductsAppeared));
        SellerDashboardSearchActivity searched = AppRunner.follow(SellerDashboardSearchActivity.class);
        assertEquals(Collections.singletonList("Silk Scarf"), SellerSteps.rows(searched.findViewById(R.id.rvSearchMaxProductList), R.id.tvProductName));
        AppRunner.click(dashboard.findViewById(R.id.rlTimesBuyersEnterProduct));
        SellerDashboardSearchActivity visited = AppRunner.follow(SellerDashboardSearchActivity.class);
        assertEquals(Collections.singletonList("Embroidered Abaya"), SellerSteps.rows(visited.findViewById(R.id.rvSearchBuyerProductList), R.id.tvProductName));

        SellerSteps.sellerMenu(dashboard, R.id.rlMyOrders);
        MyOrdersActivity myOrders = AppRunner.follow(MyOrdersActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.rvMyOrders);
        // The first page holds at most five orders. With 7 orders, min(7, 5) = 5 rows load at
        // first.
        AppRunner.until(() -> list.getAdapter().getItemCount() == Math.min(orders, 5));
        ((EditText) myOrders.findViewById(R.id.etSearch)).setText("huda");
        AppRunner.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Huda Karim"), SellerSteps.rows(list, R.id.tvRecipient));

        // the PDF of the search: the app hands its address to a PDF viewer
        AppRunner.click(myOrders.findViewById(R.id.ibDownload));
        Intent view = AppRunner.nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The bytes are decoded as ISO-8859-1, which maps each byte to one char. The raw PDF can
        // then be checked for its "%PDF-" header and plain-text names.
        String pdf = new String(SellerSteps.download(view.getData().toString()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // The PDF follows the current search: it holds the matching recipient and not the other
        // buyer's order.
        assertTrue(pdf.contains("Huda Karim"));
        assertFalse(pdf.contains("Sara Buyer"));
    }

    @Test
    public void statusChangeReachesTheBuyersHistory() {
        String buyer = SellerSteps.token("layla@teltator.test", "layla123");
        // placeOrder returns the new order's id, checked later against the detail screen.
        int order = SellerSteps.placeOrder(buyer, "Layla Hassan", 2);

        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlMyOrders);
        MyOrdersActivity myOrders = AppRunner.follow(MyOrdersActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.rvMyOrders);
        ((EditText) myOrders.findViewById(R.id.etSearch)).setText("Layla");
        AppRunner.until(() -> list.getAdapter().getItemCount() == 1);
        SellerSteps.rows(list, R.id.tvRecipient);
        AppRunner.click(list.getChildAt(0).findViewById(R.id.btnViewDetails));

        MyOrderDetailsActivity detail = AppRunner.follow(MyOrderDetailsActivity.class);
        TextView id = detail.findViewById(R.id.tvOrderId);
        AppRunner.until(() -> id.getText().length() > 0);
        assertEquals(String.valueOf(order), id.getText().toString());
        assertEquals("Layla Hassan", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvAddress)).getText().toString().startsWith("12 Al Wasl Road, 4B"));
        RecyclerView lines = detail.findViewById(R.id.rvOrderList);
        assertEquals(Collections.singletonList("Linen Kandura"), SellerSteps.rows(lines, R.id.tvProductName));
        // Picking index 2 of the line's status picker and confirming is expected to set that line
        // to "shipped" on the server.
        SellerSteps.pick(lines.getChildAt(0).findViewById(R.id.pvOrderStatus), 2);
        SellerSteps.confirm(detail);
        ShopStore.OrderItem line = TestServer.start().getStore().order(order).items.get(0);
        // line is read once; polling watches its status field, which the server updates on the
        // same object.
        AppRunner.until(() -> "shipped".equals(line.status));

        // the buyer's order history shows the new status
        MainActivity buyerMain = AppRunner.login("layla@teltator.test", "layla123");
        RecyclerView menu = buyerMain.findViewById(R.id.recyclerMenu);
        List<String> titles = SellerSteps.rows(menu, R.id.tvTitle);
        // Finds the orders-history entry by its title text rather than by position.
        AppRunner.click(menu.getChildAt(titles.indexOf(buyerMain.getString(R.string.menu_orders_history))));
        OrdersHistoryActivity history = AppRunner.follow(OrdersHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.rvOrdersHistory);
        AppRunner.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        // The buyer's history shows the status capitalised ("Shipped"), while the store holds
        // "shipped".
        assertEquals("Shipped", SellerSteps.rows(orders, R.id.tvOrderDate).get(0));
    }

    @Test
    public void laterPagesKeepTheSearch() {
        String buyer = SellerSteps.token("omar@teltator.test", "omar1234");
        SellerSteps.placeOrder(buyer, "Omar Saleh", 3);
        // One non-matching order and six matching ones. The filtered result spans two pages: 5
        // rows first, the sixth on the next page.
        for (int i = 0; i < 6; i++)
            SellerSteps.placeOrder(buyer, "Reem Nasser", 3);

        MainActivity main = AppRunner.login(SELLER, SELLER_PW);
        SellerSteps.sellerMenu(main, R.id.rlMyOrders);
        MyOrdersActivity myOrders = AppRunner.follow(MyOrdersActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.rvMyOrders);
        ((EditText) myOrders.findViewById(R.id.etSearch)).setText("Reem");
        AppRunner.until(() -> list.getAdapter().getItemCount() == 5);
        NestedScrollView scroll = myOrders.findViewById(R.id.svMain);
        // Scrolls to the bottom on each poll to trigger loading the next page. It stops once a
        // sixth row exists and no recipient cell is empty, so placeholder rows are not counted.
        AppRunner.until(() -> {
            scroll.fullScroll(View.FOCUS_DOWN);
            return list.getAdapter().getItemCount() >= 6 && !SellerSteps.rows(list, R.id.tvRecipient).contains("");
        });
        AppRunner.until(() -> true);
        // Exactly six rows, all for the searched recipient. The later page kept the search instead
        // of bringing in other orders.
        assertEquals(Collections.nCopies(6, "Reem Nasser"), SellerSteps.rows(list, R.id.tvRecipient));
    }
}
