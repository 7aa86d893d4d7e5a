package com.teltator.shopping;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.teltator.AppRunner;
import com.teltator.TestServer;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ShopStore;

/** Setup and screen reading shared by the wish-list, cart, checkout and orders tests. */
final class Shopper {

    static final String PASSWORD = "shop1234";
    private static int users;

    private Shopper() {
    }

    static ShopStore store() {
        return TestServer.start().getStore();
    }

    /** A new verified buyer living in Dubai (country 1, city 1), with no cart or orders. */
    static ShopStore.User newBuyer() {
        String email = "shopper" + (++users) + "-" + System.nanoTime() + "@shop.test";
        ShopStore.User u = store().addUser(email, PASSWORD, "Hala", "Shopper", "501234567", 1, 1, "en");
        u.otpStatus = ShopStore.OTP_VERIFIED;
        return u;
    }

    static ShopStore.CartItem putInCart(ShopStore.User user, int productId, int quantity) {
        ShopStore.CartItem line = new ShopStore.CartItem();
        line.id = store().nextId("cart");
        line.userId = user.id;
        line.productId = productId;
        line.quantity = quantity;
        line.created = ShopStore.now();
        store().cart.add(line);
        return line;
    }

    /** Places an order of the given products (one each) through the server's API. */
    static void placeOrder(ShopStore.User user, int... productIds) {
        String token = store().issueToken(user);
        for (int id : productIds)
            post(token, "user/carts", new FormBody.Builder().add("product_id", String.valueOf(id)).add("quantity", "1").build());
        post(token, "user/order", new FormBody.Builder().add("mobile", "501234567").add("street", "1 Palm St")
                .add("apt", "7").build());
    }

    private static void post(String token, String path, FormBody body) {
        Request request = new Request.Builder().url(TestServer.start().getBaseUrl() + "api/v3/" + path)
                .header("Authorization", "Bearer " + token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(true, response.body().string().contains("\"success\""));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts under a view, each in brackets: "[Silk Scarf][AED 72.00]". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Waits for the list to show the given number of rows. */
    static void rows(RecyclerView list, int count) {
        AppRunner.until(() -> list.getAdapter() != null && list.getChildCount() == count);
    }

    /** The list row that shows the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("[" + text + "]"))
                return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Swipes the row open, as a user would, and clicks one of the buttons it reveals. */
    static void swipeAndClick(View row, int buttonId) {
        ((SwipeLayout) row.findViewById(com.teltator.R.id.swipeLayout)).open();
        AppRunner.click(row.findViewById(buttonId));
    }

    /** Waits for the dialog with this tag to show and returns it. */
    static DialogFragment dialog(FragmentManager manager, String tag) {
        AppRunner.until(() -> manager.findFragmentByTag(tag) != null && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }
}
