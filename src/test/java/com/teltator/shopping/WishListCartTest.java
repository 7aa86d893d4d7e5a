/*
 * Robolectric tests for the wish list and cart screens, each run as a new buyer logged in through
 * AppRunner. Data is added either through product screens or written directly into the stub store.
 * Every UI action is followed by polling the store or the screen text until the two agree. Dialogs
 * opened from the account screen's tab fragment are looked up in that fragment's child
 * FragmentManager. An info dialog, by contrast, is found in the activity's own FragmentManager.
 */
package com.teltator.shopping;

import static com.teltator.shopping.Shopper.dialog;
import static com.teltator.shopping.Shopper.row;
import static com.teltator.shopping.Shopper.rows;
import static com.teltator.shopping.Shopper.store;
import static com.teltator.shopping.Shopper.swipeAndClick;
import static com.teltator.shopping.Shopper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.adapters.myaccount.MyCartAdapter;
import com.teltator.adapters.myaccount.WishListAdapter;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.product.ProductViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopStore;

/** Wish list and cart, each as a fresh buyer from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WishListCartTest {

    /** Opens a product screen as the app does and waits for the product to show. */
    private static Activity openProduct(MainActivity main, int id, String name) {
        // The product screen is started with its id as a string, the way the app starts it.
        // Waiting for the name to appear in the window text makes sure its data has loaded before
        // any button is tapped.
        ProductViewActivity.start(main, String.valueOf(id));
        Activity product = AppRunner.follow(ProductViewActivity.class);
        AppRunner.until(() -> texts(product.getWindow().getDecorView()).contains("[" + name + "]"));
        return product;
    }

    /**
     * Rating and remark dialogs are tagged inside the current tab fragment's child manager, so
     * lookups by tag must go through it.
     */
    private static FragmentManager tabFragments(MyAccountActivity account) {
        return account.getCurrentFragment().getChildFragmentManager();
    }

    @Test
    public void wishListFromProductScreensRemoveAddToCartAndRate() {
        ShopStore.User buyer = Shopper.newBuyer();
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);
        // Each product id is paired with its display name. Each wish must reach the store before
        // the next product is opened.
        for (Object[] p : new Object[][]{{1, "Embroidered Abaya"}, {4, "Wireless Earbuds"}}) {
            Activity product = openProduct(main, (Integer) p[0], (String) p[1]);
            AppRunner.click(product.findViewById(R.id.ivAddToWishList));
            AppRunner.until(() -> store().inWishList(buyer, store().product((Integer) p[0])));
        }

        AppRunner.click(main.findViewById(R.id.ivWishlist));
        MyAccountActivity account = AppRunner.follow(MyAccountActivity.class);
        RecyclerView list = account.findViewById(R.id.rvWishList);
        rows(list, 2);
        // The discounted price comes first: 350 less 20% gives 280.
        assertTrue(texts(row(list, "Embroidered Abaya")).contains("[AED 280.00][AED 350.00][20% off]"));

        // Deleting from a swiped row must remove only that product's wish on the server, and
        // product 1 must remain.
        swipeAndClick(row(list, "Wireless Earbuds"), R.id.ivDelete);
        rows(list, 1);
        assertFalse(store().inWishList(buyer, store().product(4)));
        assertTrue(store().inWishList(buyer, store().product(1)));

        // The row's cart button adds the wished product to the server cart as a single line.
        swipeAndClick(row(list, "Embroidered Abaya"), R.id.ivCart);
        AppRunner.until(() -> store().cartOf(buyer).size() == 1);
        assertEquals(1, store().cartOf(buyer).get(0).productId);
        // the cart badge of the main screen's bottom bar (the tab's own badge needs a real
        // TabWidget: Robolectric's TabHost puts tab indicators beside it)
        TextView badge = main.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount);
        AppRunner.until(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));

        // The rating dialog's rating and text are set directly, and OK sends them. The review is
        // awaited in the store with this buyer's id and rating 4.
        swipeAndClick(row(list, "Embroidered Abaya"), R.id.ivReview);
        DialogFragment rate = dialog(tabFragments(account), "DIALOG_TAG_RATE_PRODUCT");
        ((RatingBar) rate.getDialog().findViewById(R.id.crbRatingBar)).setRating(4);
        ((TextView) rate.getDialog().findViewById(R.id.etRatingText)).setText("Fits well");
        AppRunner.click(rate.getDialog().findViewById(R.id.btnDialogOK));
        AppRunner.until(() -> store().reviewsOfProduct(1).stream().anyMatch(r -> r.userId == buyer.id && r.rating == 4));

        swipeAndClick(row(list, "Embroidered Abaya"), R.id.ivDelete);
        // With no wishes left, the list shows only its empty text.
        AppRunner.until(() -> texts(list).equals("[Nothing here yet]"));
        assertFalse(store().inWishList(buyer, store().product(1)));
    }

    @Test
    public void aLongWishListLoadsItsNextPageOnce() {
        ShopStore.User buyer = Shopper.newBuyer();
        // Seven wishes for products 1 to 7 go straight into the store with increasing ids. Product
        // 1's wish is therefore the oldest.
        for (int id = 1; id <= 7; id++) {
            ShopStore.WishItem wish = new ShopStore.WishItem();
            wish.id = store().nextId("wish");
            wish.userId = buyer.id;
            wish.productId = id;
            store().wishes.add(wish);
        }
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);
        AppRunner.click(main.findViewById(R.id.ivWishlist));
        RecyclerView list = AppRunner.follow(MyAccountActivity.class).findViewById(R.id.rvWishList);
        WishListAdapter wishes = (WishListAdapter) list.getAdapter();
        // five a page, newest first: the second page holds the two oldest wishes
        AppRunner.until(() -> {
            // Each poll scrolls to the last loaded row so the list asks for the next page. Polling
            // stops once at least seven wishes are held.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return wishes.getWishList().size() >= 7;
        });
        // Exactly seven wishes must be held, so a page appended twice would fail here.
        assertEquals(7, wishes.getWishList().size());
        list.scrollToPosition(6);
        AppRunner.until(() -> list.findViewHolderForAdapterPosition(6) != null);
        // Position 6 is the oldest wish, product 1, since the list runs newest first.
        assertTrue(texts(list.findViewHolderForAdapterPosition(6).itemView).contains("[Embroidered Abaya]"));
    }

    @Test
    public void cartTotalsFollowQuantitiesRemarksAndRemovals() {
        ShopStore.User buyer = Shopper.newBuyer();
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);
        for (Object[] p : new Object[][]{{3, "Silk Scarf"}, {6, "Phone Case"}}) {
            Activity product = openProduct(main, (Integer) p[0], (String) p[1]);
            AppRunner.click(product.findViewById(R.id.ivAddToCart));
            AppRunner.until(() -> store().cartOf(buyer).stream().anyMatch(c -> c.productId == (Integer) p[0]));
        }

        AppRunner.click(main.findViewById(R.id.vOrders));
        MyAccountActivity account = AppRunner.follow(MyAccountActivity.class);
        RecyclerView cart = account.findViewById(R.id.rvProductsCart);
        rows(cart, 2);
        TextView total = account.findViewById(R.id.tvCartTotal);
        // the discounted price counts: 72 (not 90) + 45
        assertEquals("AED 117.00", total.getText().toString());
        assertTrue(texts(row(cart, "Silk Scarf")).contains("[AED 72.00][AED 90.00][20% off]"));

        // A second Phone Case adds 45: 117 + 45 = 162. The minus tap then brings the total back to
        // 117, with the store quantity checked each time.
        AppRunner.click(row(cart, "Phone Case").findViewById(R.id.ivPlusButton));
        AppRunner.until(() -> total.getText().toString().equals("AED 162.00"));
        assertEquals(2, line(buyer, 6).quantity);
        AppRunner.click(row(cart, "Phone Case").findViewById(R.id.ivMinusButton));
        AppRunner.until(() -> total.getText().toString().equals("AED 117.00"));
        assertEquals(1, line(buyer, 6).quantity);

        // The remark dialog writes to the Silk Scarf line. The store is polled until that line's
        // notes hold the text.
        AppRunner.click(row(cart, "Silk Scarf").findViewById(R.id.tvAddRemark));
        DialogFragment remark = dialog(tabFragments(account), "DIALOG_TAG_WRITE_REMARK");
        ((TextView) remark.getDialog().findViewById(R.id.etRatingText)).setText("Gift wrap please");
        AppRunner.click(remark.getDialog().findViewById(R.id.btnDialogOK));
        AppRunner.until(() -> "Gift wrap please".equals(line(buyer, 3).notes));
        // the row keeps the server's remark: writing again starts from it
        MyCartAdapter rows = (MyCartAdapter) cart.getAdapter();
        AppRunner.until(() -> rows.getCartItemsList().stream().anyMatch(c -> "Gift wrap please".equals(c.getRemarks())));
        AppRunner.click(row(cart, "Silk Scarf").findViewById(R.id.tvAddRemark));
        remark = dialog(tabFragments(account), "DIALOG_TAG_WRITE_REMARK");
        // Reopening the dialog must start from the saved remark.
        assertEquals("Gift wrap please", ((TextView) remark.getDialog().findViewById(R.id.etRatingText)).getText().toString());
        // The second dialog is dismissed without sending anything.
        remark.dismiss();

        swipeAndClick(row(cart, "Phone Case"), R.id.ivDelete);
        rows(cart, 1);
        // Once Phone Case is removed, only Silk Scarf's discounted 72 is left.
        AppRunner.until(() -> total.getText().toString().equals("AED 72.00"));
        assertEquals(1, store().cartOf(buyer).size());

        swipeAndClick(row(cart, "Silk Scarf"), R.id.ivDelete);
        AppRunner.until(() -> texts(cart).equals("[Your cart is empty]"));
        assertTrue(store().cartOf(buyer).isEmpty());
        // An empty cart hides the checkout button.
        assertEquals(View.GONE, account.findViewById(R.id.btnProceedToCheckout).getVisibility());
    }

    @Test
    public void quantityTheServerRefusesIsPutBack() {
        ShopStore.User buyer = Shopper.newBuyer();
        // The Linen Kandura line is seeded at quantity 1, and the reference is kept so it can be
        // removed behind the app's back.
        ShopStore.CartItem kandura = Shopper.putInCart(buyer, 2, 1);
        MainActivity main = AppRunner.login(buyer.email, Shopper.PASSWORD);
        AppRunner.click(main.findViewById(R.id.vOrders));
        MyAccountActivity account = AppRunner.follow(MyAccountActivity.class);
        RecyclerView cart = account.findViewById(R.id.rvProductsCart);
        rows(cart, 1);

        // removed meanwhile (another device): the server refuses the new quantity
        store().cart.remove(kandura);
        // The plus tap sends a new quantity for a line the server no longer has.
        AppRunner.click(row(cart, "Linen Kandura").findViewById(R.id.ivPlusButton));
        DialogFragment error = dialog(account.getSupportFragmentManager(), "DIALOG_TAG_INFO");
        assertTrue(texts(error.getDialog().getWindow().getDecorView()).contains("no longer in your cart"));
        // After the refusal, the row's quantity goes back to 1 and the cart total stays at its
        // one-unit value.
        AppRunner.until(() -> ((TextView) row(cart, "Linen Kandura").findViewById(R.id.tvQuantityValue)).getText().toString().equals("1"));
        assertEquals("AED 220.00", ((TextView) account.findViewById(R.id.tvCartTotal)).getText().toString());
    }

    /**
     * Reads the store anew on every call, so polling lambdas see the server's current line. It
     * fails the test if the buyer has no line for the product.
     */
    private static ShopStore.CartItem line(ShopStore.User buyer, int productId) {
        for (ShopStore.CartItem c : store().cartOf(buyer))
            if (c.productId == productId)
                return c;
        throw new AssertionError("no cart line of product " + productId);
    }
}
