/*
 * Drives logged-in browsing against the test server's store: product rows, the product screen, the
 * rating dialogs, the all-reviews list and seller details. Helpers open a category's product list
 * from the drawer, open one product from it, and work the rate dialog found by its fragment tag,
 * each settling before it returns. Assertions check both the screen and the store, so every action
 * is seen to reach the server and to come back on screen. Some tests read the starting state, such
 * as wish-list membership or cart quantity, instead of assuming it, so they pass whatever earlier
 * actions left behind.
 */
package com.teltator.browse;

import static com.teltator.browse.Screens.addUser;
import static com.teltator.browse.Screens.card;
import static com.teltator.browse.Screens.installApp;
import static com.teltator.browse.Screens.openMenu;
import static com.teltator.browse.Screens.row;
import static com.teltator.browse.Screens.settle;
import static com.teltator.browse.Screens.store;
import static com.teltator.browse.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.adapters.reviews.ReviewsAdapter;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.product.ProductImagesActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.activities.seller.SellersActivity;
import com.teltator.ui.activities.shared.AllReviewsViewActivity;
import com.teltator.ui.dialogs.RateDialog;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopStore;

/** Row actions, product view, rating, all reviews and seller details, logged in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseUserTest {

    private static String name(RecyclerView list, int index) {
        return text(card(list, index).findViewById(R.id.tvProductName));
    }

    /**
     * Finds a seeded product by its English name; an unknown name fails the test with that name as
     * the message.
     */
    private static ShopStore.Product product(String name) {
        for (ShopStore.Product p : store().products)
            if (p.nameEn.equals(name))
                return p;
        throw new AssertionError(name);
    }

    /** Drawer category → sub-category row → its product list, loaded. */
    private static RecyclerView openProducts(MainActivity main, String category, int subRow) {
        // subRow is the position in the sub-category list; the list is returned only after its
        // first page has settled.
        openMenu(main, category);
        AppRunner.click(row(AppRunner.follow(SubCategoryActivity.class).findViewById(R.id.rvSubCategory), subRow));
        RecyclerView list = AppRunner.follow(CategoryProductsActivity.class).findViewById(R.id.rvCategoryProducts);
        settle();
        return list;
    }

    /**
     * Taps the card at index and returns the product screen once it has loaded.
     */
    private static ProductViewActivity openProduct(RecyclerView list, int index) {
        AppRunner.click(card(list, index));
        ProductViewActivity screen = AppRunner.follow(ProductViewActivity.class);
        settle();
        return screen;
    }

    /** Rates in the open rate dialog (tag) with stars and text, or returns it when stars is 0. */
    private static Dialog rate(FragmentActivity screen, String tag, int stars, String text) {
        settle();
        // The dialog is looked up through its RateDialog fragment by tag, after a settle so the
        // fragment exists.
        Dialog dialog = ((RateDialog) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // Sets the stars and, when text is given, the review text, then presses OK and waits for
        // the server's answer.
        if (stars > 0) {
            ((RatingBar) dialog.findViewById(R.id.crbRatingBar)).setRating(stars);
            if (text != null)
                ((TextView) dialog.findViewById(R.id.etRatingText)).setText(text);
            AppRunner.click(dialog.findViewById(R.id.btnDialogOK));
            settle();
        }
        return dialog;
    }

    /** A product row's wish-list, cart, rate and open actions. */
    @Test
    public void productRowActions() {
        // The cart must hold exactly one line after one add, so layla's cart has to start empty.
        MainActivity main = AppRunner.login("layla@teltator.test", "layla123");
        ShopStore.User layla = store().userByEmail("layla@teltator.test");
        ShopStore.Product scarf = product("Silk Scarf");
        ShopStore.Product abaya = product("Embroidered Abaya");
        RecyclerView list = openProducts(main, "Fashion", 0);
        FragmentActivity screen = (FragmentActivity) list.getContext();
        assertEquals("Silk Scarf", name(list, 0));

        // The heart turns selected and the store records the scarf in layla's wish list.
        AppRunner.click(card(list, 0).findViewById(R.id.ivAddToWishList));
        settle();
        assertTrue(card(list, 0).findViewById(R.id.ivAddToWishList).isSelected());
        assertTrue(store().inWishList(layla, scarf));

        AppRunner.click(card(list, 0).findViewById(R.id.ivAddToCart));
        settle();
        assertEquals(1, store().cartOf(layla).size());
        assertEquals(scarf.id, store().cartOf(layla).get(0).productId);

        // The row's review icon opens the product rate dialog over the list screen.
        AppRunner.click(card(list, 0).findViewById(R.id.ivReview));
        rate(screen, "DIALOG_TAG_RATE_PRODUCT", 4, "Soft and light");
        ShopStore.Review review = store().reviewBy(layla, store().reviewsOfProduct(scarf.id));
        assertEquals(4, review.rating);
        assertEquals("Soft and light", review.text);

        // Taken off sale meanwhile: the server refuses and the heart goes back.
        abaya.status = "0";
        // Status is put back in finally, so later checks and tests see the abaya on sale again
        // even if the click throws.
        try {
            AppRunner.click(card(list, 1).findViewById(R.id.ivAddToWishList));
            settle();
        } finally {
            abaya.status = "1";
        }
        assertFalse(card(list, 1).findViewById(R.id.ivAddToWishList).isSelected());
        assertEquals(screen.getString(R.string.add_to_wishlist_failed), ShadowToast.getTextOfLatestToast());

        // Tapping the card body starts the product screen with the product id as a string extra.
        AppRunner.click(card(list, 0));
        assertEquals(String.valueOf(scarf.id), AppRunner.nextIntent().getStringExtra("KEY_PRODUCT_ID"));
    }

    /** The product's details, images, wish list, cart, sharing and its store. */
    @Test
    public void productViewDetailsAndActions() {
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        ShopStore.User buyer = store().userByEmail("buyer@teltator.test");
        ShopStore.Product abaya = product("Embroidered Abaya");
        // Makes a text/plain WhatsApp send handler resolvable for the share button.
        installApp("com.whatsapp", Intent.ACTION_SEND, null, "text/plain");
        ProductViewActivity screen = openProduct(openProducts(main, "Fashion", 0), 1);

        assertEquals("Embroidered Abaya", text(screen, R.id.tvProductName));
        // 350.00 with 20% off gives 350 × 0.8 = 280.00 as the discount price, while the original
        // price is struck through.
        assertEquals("AED 280.00", text(screen, R.id.tvDiscountPrice));
        TextView price = screen.findViewById(R.id.tvProductPrice);
        assertEquals("AED 350.00", text(price));
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("20% off", text(screen, R.id.tvPercentOff));
        assertEquals("Desert Bloom Boutique", text(screen, R.id.tvSellerName));
        assertEquals("Shipping to Dubai: 10.00", text(screen, R.id.tvProductShippingCost));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rvSimilarProducts).getVisibility());
        // Both reviews fit on the screen, so the show-more button stays hidden.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvReviews)).getAdapter().getItemCount());
        assertEquals("Beautiful embroidery, fast delivery.", text(screen, R.id.tvUserReview));
        assertEquals(View.GONE, screen.findViewById(R.id.btnShowMoreComments).getVisibility());   // all shown

        AppRunner.click(screen.findViewById(R.id.ivPreviewImages));
        ProductImagesActivity images = AppRunner.follow(ProductImagesActivity.class);
        assertEquals("Embroidered Abaya", text(images, R.id.tvProductName));
        assertEquals(abaya.images.size(), images.getIntent().getStringArrayExtra("EXTRA_PRODUCT_IMAGES").length);
        AppRunner.click(images.findViewById(R.id.ivPrev));   // wraps round to the last image
        // Going back from the first image lands on index size − 1.
        assertEquals(abaya.images.size() - 1, ((ss.com.bannerslider.Slider) images.findViewById(R.id.bannerSlider)).selectedSlidePosition);

        View heart = screen.findViewById(R.id.ivAddToWishList);
        // The starting wish-list state is read rather than assumed; the first tap must flip it and
        // the second must restore it.
        boolean wished = store().inWishList(buyer, abaya);
        AppRunner.click(heart);
        settle();
        assertEquals(!wished, heart.isSelected());
        assertEquals(!wished, store().inWishList(buyer, abaya));
        AppRunner.click(heart);
        settle();
        assertEquals(wished, store().inWishList(buyer, abaya));

        // Sums the abaya quantity over all cart lines before and after, so one add must raise it
        // by exactly one whether or not it was already in the cart.
        int inCart = 0;
        for (ShopStore.CartItem line : store().cartOf(buyer))
            inCart += line.productId == abaya.id ? line.quantity : 0;
        AppRunner.click(screen.findViewById(R.id.ivAddToCart));
        settle();
        int after = 0;
        for (ShopStore.CartItem line : store().cartOf(buyer))
            after += line.productId == abaya.id ? line.quantity : 0;
        assertEquals(inCart + 1, after);

        AppRunner.click(screen.findViewById(R.id.ivWhatsapp));
        Intent share = AppRunner.nextIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text ends with the product's link path and its id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("product/" + abaya.id));

        // The store box opens seller details for the product's shop.
        AppRunner.click(screen.findViewById(R.id.rlStoreContainer));
        assertEquals(String.valueOf(abaya.shopId), AppRunner.follow(SellerDetailsViewActivity.class)
                .getIntent().getStringExtra("KEY_SELLER_ID"));
    }

    /** No stars can't be sent; a first rating is added, a second one replaces it. */
    @Test
    public void ratingAProduct() {
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        ShopStore.User buyer = store().userByEmail("buyer@teltator.test");
        ShopStore.Product kandura = product("Linen Kandura");
        // Fashion sub-category row 1 lists Linen Kandura first, a product with no reviews yet.
        ProductViewActivity screen = openProduct(openProducts(main, "Fashion", 1), 0);
        assertEquals("Linen Kandura", text(screen, R.id.tvProductName));
        RecyclerView reviews = screen.findViewById(R.id.rvReviews);
        assertEquals(1, reviews.getAdapter().getItemViewType(0));   // "no reviews yet" row

        AppRunner.click(screen.findViewById(R.id.rlRate));
        // With stars 0 the dialog is only read: no stars are set, so OK is disabled.
        Dialog dialog = rate(screen, "DIALOG_TAG_RATE_PRODUCT", 0, null);
        assertFalse(dialog.findViewById(R.id.btnDialogOK).isEnabled());
        rate(screen, "DIALOG_TAG_RATE_PRODUCT", 4, "Fits well");
        assertEquals(4, store().reviewBy(buyer, store().reviewsOfProduct(kandura.id)).rating);
        assertEquals("Fits well", text(screen, R.id.tvUserReview));
        // The review list switches from the no-reviews row (type 1) to a review row (type 0).
        assertEquals(0, reviews.getAdapter().getItemViewType(0));
        assertEquals(1, reviews.getAdapter().getItemCount());

        AppRunner.click(screen.findViewById(R.id.rlRate));
        // Reopened, the dialog is prefilled with the earlier four stars and text.
        dialog = rate(screen, "DIALOG_TAG_RATE_PRODUCT", 0, null);
        assertEquals(4, (int) ((RatingBar) dialog.findViewById(R.id.crbRatingBar)).getRating());
        assertEquals("Fits well", text(dialog.findViewById(R.id.etRatingText)));
        // Two stars with the text left as it was replace the earlier review: the product still has
        // one review, now rated 2.
        rate(screen, "DIALOG_TAG_RATE_PRODUCT", 2, null);
        assertEquals(1, store().reviewsOfProduct(kandura.id).size());
        assertEquals(2, store().reviewsOfProduct(kandura.id).get(0).rating);
        assertEquals(1, reviews.getAdapter().getItemCount());
    }

    /** "Show more" opens every review of a product (paged), then of its shop. */
    @Test
    public void allReviewsOfAProductAndItsShop() {
        ShopStore.Product vase = product("Hand-painted Vase");
        // Each product review comes from a new user, with rating 1 + i % 5; for i = 1 to 6 that
        // gives 2, 3, 4, 5, 1 and 2.
        for (int i = 1; i <= 6; i++)
            store().rate(addUser("Reviewer"), vase.id, null, 1 + i % 5, "Vase review " + i);
        // Four shop reviews from new users, all four stars.
        for (int i = 1; i <= 4; i++)
            store().rate(addUser("Reviewer"), null, vase.shopId, 4, "Shop review " + i);
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        ProductViewActivity screen = openProduct(openProducts(main, "Handmade", 0), 0);
        // The product screen shows three review rows out of six, so show-more is visible and names
        // the total.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvReviews)).getAdapter().getItemCount());
        TextView more = screen.findViewById(R.id.btnShowMoreComments);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertTrue(text(more).contains("6"));
        AppRunner.click(more);
        RecyclerView all = AppRunner.follow(AllReviewsViewActivity.class).findViewById(R.id.rvReviews);
        untilRows(all, 6);   // five a page
        assertEquals("Vase review 6", text(row(all, 0).findViewById(R.id.tbReviewText)));
        // A page that lands after the spinner row was drawn (the fragment's order) keeps rows in step.
        ReviewsAdapter adapter = (ReviewsAdapter) all.getAdapter();
        // The spinner row is added and drawn before the page arrives; the appended review must
        // then sit at position 6, right after the six loaded ones.
        adapter.setLoading(true);
        drawEnd(all);
        adapter.appendItems(Collections.singletonList(new Review("One more", 3, String.valueOf(vase.id))));
        drawEnd(all);
        assertEquals("One more", text(row(all, 6).findViewById(R.id.tbReviewText)));

        // The product screen is still live, so its store box opens the shop behind the vase.
        AppRunner.click(screen.findViewById(R.id.rlStoreContainer));
        SellerDetailsViewActivity shop = AppRunner.follow(SellerDetailsViewActivity.class);
        settle();
        AppRunner.click(shop.findViewById(R.id.btnShowMoreComments));
        all = AppRunner.follow(AllReviewsViewActivity.class).findViewById(R.id.rvReviews);
        // Five shop reviews: the four added here plus one already there; the newest, Shop review
        // 4, comes first.
        untilRows(all, 5);
        assertEquals("Shop review 4", text(row(all, 0).findViewById(R.id.tbReviewText)));
    }

    /** Scrolls to the last row and lays the list out at once, as a drawing screen would. */
    private static void drawEnd(RecyclerView list) {
        // Measuring and laying out at the current size binds the end rows now instead of waiting
        // for a frame.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static void untilRows(RecyclerView list, int rows) {
        // Keeps scrolling to the end, so each shown page asks for the next, until at least rows
        // are present; the exact check afterwards fails on any extra page or row.
        AppRunner.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= rows;
        });
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** A seller's details, rating the shop, and its product list. */
    @Test
    public void sellerDetailsRateAndMore() {
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        ShopStore.User buyer = store().userByEmail("buyer@teltator.test");
        ShopStore.Shop bloom = store().shopByName("Desert Bloom Boutique");
        openMenu(main, main.getString(R.string.menu_sellers));
        RecyclerView sellers = AppRunner.follow(SellersActivity.class).findViewById(R.id.rvLovableSeller);
        settle();
        // Bloom shows in the first or the second card; the test takes whichever card carries its
        // name.
        int index = text(card(sellers, 0).findViewById(R.id.tvSellerName)).equals(bloom.name) ? 0 : 1;
        AppRunner.click(card(sellers, index));
        SellerDetailsViewActivity screen = AppRunner.follow(SellerDetailsViewActivity.class);
        settle();
        assertEquals(bloom.name, text(screen, R.id.tvSellerName));
        assertEquals("Dubai, United Arab Emirates", text(screen, R.id.tvSellerAddress));
        assertEquals("Fashion", text(screen, R.id.tvSellerCategory));
        // Two of the seller's items appear in its top-items list.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvTopSellerItems)).getAdapter().getItemCount());
        assertEquals("Very helpful seller.", text(screen, R.id.tvUserReview));

        AppRunner.click(screen.findViewById(R.id.rlRate));
        Dialog dialog = rate(screen, "DIALOG_TAG_RATE_SHOP", 0, null);
        // The dialog opens with the buyer's existing five-star rating of this shop.
        assertEquals(5, (int) ((RatingBar) dialog.findViewById(R.id.crbRatingBar)).getRating());
        // Changing it to three stars updates the buyer's review of the shop in the store.
        rate(screen, "DIALOG_TAG_RATE_SHOP", 3, null);
        assertEquals(3, store().reviewBy(buyer, store().reviewsOfShop(bloom.id)).rating);

        // Show more items opens the shop's products in the category list screen, titled with the
        // shop's name.
        AppRunner.click(screen.findViewById(R.id.btnShowMoreItems));
        CategoryProductsActivity products = AppRunner.follow(CategoryProductsActivity.class);
        settle();
        assertEquals(bloom.name, text(products, R.id.tvTitle));
        RecyclerView list = products.findViewById(R.id.rvCategoryProducts);
        assertEquals(2, list.getAdapter().getItemCount());   // its three products
        assertEquals(View.VISIBLE, products.findViewById(R.id.tvCategoryFilterTitle).getVisibility());
    }
}
