package com.teltator.browse;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.activities.shared.AllReviewsViewActivity;
import com.teltator.ui.fragments.DrawerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseExploreTest {

    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        AppRunner.until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View card(RecyclerView rv, int index) {
        return ((android.view.ViewGroup) row(rv, index / 2)).getChildAt(index % 2);
    }

    static DrawerFragment drawer(android.support.v4.app.FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DrawerFragment) return (DrawerFragment) f;
        throw new AssertionError("no drawer");
    }

    @Test
    public void categories() {
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        RecyclerView menu = drawer(main).getView().findViewById(R.id.recyclerMenu);
        System.out.println("menu count " + menu.getAdapter().getItemCount());
        AppRunner.click(row(menu, 0).findViewById(R.id.rlSideMenu));
        SubCategoryActivity sub = AppRunner.follow(SubCategoryActivity.class);
        RecyclerView subs = sub.findViewById(R.id.rvSubCategory);
        System.out.println("subs " + subs.getAdapter().getItemCount());
        AppRunner.click(row(subs, 0));
        CategoryProductsActivity cp = AppRunner.follow(CategoryProductsActivity.class);
        RecyclerView products = cp.findViewById(R.id.rvCategoryProducts);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        for (int i = 0; i < 100; i++) { AppRunner.until(() -> true); try { Thread.sleep(20); } catch (Exception e) {} }
        System.out.println("count " + products.getAdapter().getItemCount() + " frag " + cp.getSupportFragmentManager().getFragments());
        System.out.println("products " + products.getAdapter().getItemCount());
        View r0 = card(products, 0);
        System.out.println("name " + ((TextView) r0.findViewById(R.id.tvProductName)).getText()
                + " price " + ((TextView) r0.findViewById(R.id.tvDiscountPrice)).getText());
        AppRunner.click(r0.findViewById(R.id.ivAddToWishList));
        AppRunner.until(() -> true);
        System.out.println("wish selected " + card(products, 0).findViewById(R.id.ivAddToWishList).isSelected()
                + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRunner.click(card(products, 0).findViewById(R.id.ivAddToCart));
        AppRunner.until(() -> true);
        try { Thread.sleep(500); } catch (Exception e) {}
        AppRunner.until(() -> true);
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRunner.click(card(products, 0));
        ProductViewActivity pv = AppRunner.follow(ProductViewActivity.class);
        AppRunner.until(() -> ((TextView) pv.findViewById(R.id.tvProductName)).getText().length() > 0);
        System.out.println("pv name " + ((TextView) pv.findViewById(R.id.tvProductName)).getText()
                + " / " + ((TextView) pv.findViewById(R.id.tvSellerName)).getText()
                + " / " + ((TextView) pv.findViewById(R.id.tvDiscountPrice)).getText()
                + " / " + ((TextView) pv.findViewById(R.id.tvRatingCount)).getText());
        View more = pv.findViewById(R.id.btnShowMoreComments);
        System.out.println("more visible " + (more.getVisibility() == View.VISIBLE) + " " + ((TextView) more).getText());
        AppRunner.click(more);
        AllReviewsViewActivity all = AppRunner.follow(AllReviewsViewActivity.class);
        RecyclerView reviews = all.findViewById(R.id.rvReviews);
        AppRunner.until(() -> reviews.getAdapter().getItemCount() > 1);
        System.out.println("reviews " + reviews.getAdapter().getItemCount());
        AppRunner.click(pv.findViewById(R.id.rlStoreContainer));
        SellerDetailsViewActivity sd = AppRunner.follow(SellerDetailsViewActivity.class);
        AppRunner.until(() -> ((TextView) sd.findViewById(R.id.tvSellerName)).getText().length() > 0);
        System.out.println("seller " + ((TextView) sd.findViewById(R.id.tvSellerName)).getText()
                + " / " + ((TextView) sd.findViewById(R.id.tvSellerAddress)).getText()
                + " / " + ((TextView) sd.findViewById(R.id.tvSellerCategory)).getText());
    }

    static String text(android.app.Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static void settle() {
        for (int i = 0; i < 30; i++) { AppRunner.until(() -> true); try { Thread.sleep(20); } catch (Exception e) {} }
    }

    @Test
    public void productAndRate() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        ProductViewActivity.start(main, "1");
        ProductViewActivity pv = AppRunner.follow(ProductViewActivity.class);
        AppRunner.until(() -> text(pv, R.id.tvProductName).length() > 0);
        System.out.println("pv " + text(pv, R.id.tvProductName) + " | " + text(pv, R.id.tvDiscountPrice) + " | " + text(pv, R.id.tvProductPrice)
            + " | " + text(pv, R.id.tvPercentOff) + " | " + text(pv, R.id.tvRatingCount) + " | " + text(pv, R.id.tvProductMinOrder)
            + " | " + text(pv, R.id.tvProductShippingCost) + " | " + text(pv, R.id.tvProductDaysToDeliver) + " | " + text(pv, R.id.tvOverAllRating)
            + " | " + text(pv, R.id.tvUserReview) + " | wish " + pv.findViewById(R.id.ivAddToWishList).isSelected());
        RecyclerView similar = pv.findViewById(R.id.rvSimilarProducts);
        System.out.println("similar " + (similar.getAdapter() == null ? -1 : similar.getAdapter().getItemCount()));
        RecyclerView brief = pv.findViewById(R.id.rvReviews);
        System.out.println("brief " + brief.getAdapter().getItemCount());
        AppRunner.click(pv.findViewById(R.id.rlRate));
        settle();
        com.teltator.ui.dialogs.RateDialog d = (com.teltator.ui.dialogs.RateDialog) pv.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_RATE_PRODUCT");
        System.out.println("dialog " + d);
        android.app.Dialog dlg = d.getDialog();
        ((android.widget.RatingBar) dlg.findViewById(R.id.crbRatingBar)).setRating(2);
        ((TextView) dlg.findViewById(R.id.etRatingText)).setText("Changed my mind");
        AppRunner.click(dlg.findViewById(R.id.btnDialogOK));
        settle();
        System.out.println("after rate " + text(pv, R.id.tvUserReview) + " | " + text(pv, R.id.tvOverAllRating) + " brief " + brief.getAdapter().getItemCount());
        AppRunner.click(pv.findViewById(R.id.ivPreviewImages));
        android.content.Intent in = AppRunner.nextIntent();
        System.out.println("images " + in.getComponent() + " " + java.util.Arrays.toString(in.getStringArrayExtra("EXTRA_PRODUCT_IMAGES")));
        AppRunner.click(pv.findViewById(R.id.ivAddToWishList));
        settle();
        System.out.println("wish " + pv.findViewById(R.id.ivAddToWishList).isSelected() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRunner.click(pv.findViewById(R.id.ivAddToCart));
        settle();
        System.out.println("cart " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRunner.click(pv.findViewById(R.id.rlStoreContainer));
        SellerDetailsViewActivity sd = AppRunner.follow(SellerDetailsViewActivity.class);
        AppRunner.until(() -> text(sd, R.id.tvSellerName).length() > 0);
        System.out.println("seller " + text(sd, R.id.tvSellerName) + " | " + text(sd, R.id.tvSellerAddress) + " | " + text(sd, R.id.tvSellerCategory)
            + " | " + text(sd, R.id.tvSellerRatingCount) + " | " + text(sd, R.id.tvSellerDescription) + " | " + text(sd, R.id.tvOverAllRating) + " | " + text(sd, R.id.tvUserReview));
        RecyclerView top = sd.findViewById(R.id.rvTopSellerItems);
        System.out.println("top " + top.getAdapter().getItemCount());
        AppRunner.click(sd.findViewById(R.id.rlRate));
        settle();
        com.teltator.ui.dialogs.RateDialog d2 = (com.teltator.ui.dialogs.RateDialog) sd.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_RATE_SHOP");
        android.app.Dialog dlg2 = d2.getDialog();
        System.out.println("shop dialog prefill " + ((android.widget.RatingBar) dlg2.findViewById(R.id.crbRatingBar)).getRating() + " " + ((TextView) dlg2.findViewById(R.id.etRatingText)).getText());
        ((android.widget.RatingBar) dlg2.findViewById(R.id.crbRatingBar)).setRating(3);
        AppRunner.click(dlg2.findViewById(R.id.btnDialogOK));
        settle();
        System.out.println("after shop rate " + text(sd, R.id.tvUserReview) + " | " + text(sd, R.id.tvOverAllRating));
        AppRunner.click(sd.findViewById(R.id.btnShowMoreItems));
        CategoryProductsActivity cp = AppRunner.follow(CategoryProductsActivity.class);
        RecyclerView products = cp.findViewById(R.id.rvCategoryProducts);
        settle();
        System.out.println("shop products rows " + products.getAdapter().getItemCount() + " title " + cp.getTitle());
    }

    static View menuRow(MainActivity main, String title) {
        RecyclerView menu = drawer(main).getView().findViewById(R.id.recyclerMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View r = row(menu, i);
            if (((TextView) r.findViewById(R.id.tvTitle)).getText().toString().equals(title)) return r.findViewById(R.id.rlSideMenu);
        }
        throw new AssertionError("no menu " + title);
    }

    static void pick(com.teltator.ui.custom.PickerView p, int index) {
        try {
            java.lang.reflect.Field f = com.teltator.ui.custom.PickerView.class.getDeclaredField("listPopupWindow");
            f.setAccessible(true);
            AppRunner.click(p);
            ((android.support.v7.widget.ListPopupWindow) f.get(p)).performItemClick(index);
            AppRunner.until(() -> true);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    @Test
    public void sellersSearchNotifications() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = AppRunner.login("buyer@teltator.test", "buyer123");
        AppRunner.click(menuRow(main, main.getString(R.string.menu_sellers)));
        com.teltator.ui.activities.seller.SellersActivity sa = AppRunner.follow(com.teltator.ui.activities.seller.SellersActivity.class);
        RecyclerView sellers = sa.findViewById(R.id.rvLovableSeller);
        settle();
        System.out.println("sellers rows " + sellers.getAdapter().getItemCount() + " first " + ((TextView) card(sellers, 0).findViewById(R.id.tvSellerName)).getText());
        AppRunner.click(sa.findViewById(R.id.btnShowSorts));
        RecyclerView sorts = sa.findViewById(R.id.rvSortBy);
        AppRunner.click(row(sorts, 1));
        AppRunner.click(sa.findViewById(R.id.btnShowSorts));
        settle();
        System.out.println("sorted rows " + sellers.getAdapter().getItemCount() + " first " + ((TextView) card(sellers, 0).findViewById(R.id.tvSellerName)).getText());
        AppRunner.click(card(sellers, 0));
        SellerDetailsViewActivity sd = AppRunner.follow(SellerDetailsViewActivity.class);
        AppRunner.until(() -> text(sd, R.id.tvSellerName).length() > 0);
        System.out.println("seller " + text(sd, R.id.tvSellerName));

        AppRunner.click(main.findViewById(R.id.ivSearch));
        com.teltator.ui.activities.search.SearchActivity se = AppRunner.follow(com.teltator.ui.activities.search.SearchActivity.class);
        System.out.println("range " + text(se, R.id.tvStartRange) + " - " + text(se, R.id.tvEndRange));
        ((TextView) se.findViewById(R.id.etSearch)).setText("scarf");
        AppRunner.click(se.findViewById(R.id.llSearch));
        AppRunner.click(se.findViewById(R.id.btnSearch));
        RecyclerView results = se.findViewById(R.id.rvResults);
        settle();
        System.out.println("results rows " + results.getAdapter().getItemCount() + " first " + ((TextView) card(results, 0).findViewById(R.id.tvProductName)).getText());
        AppRunner.click(se.findViewById(R.id.llSearch));
        ((TextView) se.findViewById(R.id.etSearch)).setText("");
        pick(se.findViewById(R.id.pvCountyPicker), 0);
        pick(se.findViewById(R.id.pvCityPicker), 0);
        AppRunner.click(se.findViewById(R.id.btnSearch));
        settle();
        System.out.println("dubai rows " + results.getAdapter().getItemCount());
        io.apptik.widget.MultiSlider ms = se.findViewById(R.id.rangeSlider);
        System.out.println("slider " + ms.getMin() + " " + ms.getMax() + " thumbs " + ms.getThumb(0).getValue() + " " + ms.getThumb(1).getValue());

        AppRunner.click(menuRow(main, main.getString(R.string.menu_notification)));
        com.teltator.ui.activities.notification.NotificationActivity na = AppRunner.follow(com.teltator.ui.activities.notification.NotificationActivity.class);
        settle();
        RecyclerView notes = na.findViewById(R.id.rvNotification);
        System.out.println("notes " + notes.getAdapter().getItemCount() + " noitems " + na.findViewById(R.id.tvNoItems).getVisibility());

        AppRunner.click(menuRow(main, main.getString(R.string.menu_about_teltator)));
        com.teltator.ui.activities.AboutActivity ab = AppRunner.follow(com.teltator.ui.activities.AboutActivity.class);
        android.webkit.WebView wv = ab.findViewById(R.id.wvGeneralWebView);
        System.out.println("about " + shadowOf(wv).getLastLoadedUrl());
        AppRunner.click(ab.findViewById(R.id.btnContact));
        System.out.println("contact " + shadowOf(wv).getLastLoadedUrl());
        AppRunner.click(ab.findViewById(R.id.btnFaqs));
        System.out.println("faq " + shadowOf(wv).getLastLoadedUrl());
        AppRunner.click(ab.findViewById(R.id.ivMail));
        System.out.println("mail " + shadowOf(ab).getNextStartedActivity());
        AppRunner.click(ab.findViewById(R.id.ivCall));
        System.out.println("call " + shadowOf(ab).getNextStartedActivity());
        AppRunner.click(ab.findViewById(R.id.ivLocation));
        System.out.println("loc " + AppRunner.nextIntent());
    }

    @Test
    public void guest() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = AppRunner.startApp();
        AppRunner.click(menuRow(main, main.getString(R.string.menu_sellers)));
        com.teltator.ui.activities.seller.SellersActivity sa = AppRunner.follow(com.teltator.ui.activities.seller.SellersActivity.class);
        settle();
        System.out.println("guest sellers " + ((RecyclerView) sa.findViewById(R.id.rvLovableSeller)).getAdapter().getItemCount());
        AppRunner.click(menuRow(main, "Electronics"));
        SubCategoryActivity sub = AppRunner.follow(SubCategoryActivity.class);
        RecyclerView subs = sub.findViewById(R.id.rvSubCategory);
        AppRunner.click(row(subs, 2));
        CategoryProductsActivity cp = AppRunner.follow(CategoryProductsActivity.class);
        settle();
        RecyclerView products = cp.findViewById(R.id.rvCategoryProducts);
        System.out.println("guest products " + products.getAdapter().getItemCount() + " title " + text(cp, R.id.tvTitle));
        AppRunner.click(card(products, 0).findViewById(R.id.ivAddToCart));
        System.out.println("guest cart -> " + AppRunner.nextIntent().getComponent());
        AppRunner.click(cp.findViewById(R.id.btnShowFilter));
        pick(cp.findViewById(R.id.pvCountyPicker), 1);
        RecyclerView cities = cp.findViewById(R.id.rvCity);
        AppRunner.until(() -> true);
        System.out.println("cities " + cities.getAdapter().getItemCount());
        AppRunner.click(row(cities, 0).findViewById(R.id.cbFilter));
        AppRunner.click(cp.findViewById(R.id.btnShowFilter));
        settle();
        System.out.println("riyadh products " + products.getAdapter().getItemCount());
    }
}
