/*
 * Runs a visitor who never logs in through the browsing screens, against the test server's seeded
 * store. The screens covered are category lists with paging, sort and filter; keyword and advanced
 * search; the sellers list; and the about pages with their outgoing intents. Some tests add their
 * own products or shops to the store before starting the app, so the counts and first rows they
 * check are known in advance. Actions that load from the server are followed by settle() before
 * any row is read, and the name and shopName helpers read a card's text at a given list position.
 */
package com.teltator.browse;

import static com.teltator.browse.Screens.addProduct;
import static com.teltator.browse.Screens.addUser;
import static com.teltator.browse.Screens.card;
import static com.teltator.browse.Screens.installApp;
import static com.teltator.browse.Screens.openMenu;
import static com.teltator.browse.Screens.pick;
import static com.teltator.browse.Screens.row;
import static com.teltator.browse.Screens.scrollForMore;
import static com.teltator.browse.Screens.settle;
import static com.teltator.browse.Screens.store;
import static com.teltator.browse.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.managers.LookupsManager;
import com.teltator.ui.activities.AboutActivity;
import com.teltator.ui.activities.AboutDeveloperActivity;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.search.SearchActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.activities.seller.SellersActivity;

import io.apptik.widget.MultiSlider;

import org.bratatix.sectionadapter.SectionAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopStore;

/**
 * Lists, search, sellers and about pages for a visitor who never logs in (no stored user: the
 * country filter starts empty).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseGuestTest {

    /**
     * Product name shown on the card at list position index.
     */
    private static String name(RecyclerView list, int index) {
        return text(card(list, index).findViewById(R.id.tvProductName));
    }

    /**
     * Shop name shown on the seller card at list position index.
     */
    private static String shopName(RecyclerView list, int index) {
        return text(card(list, index).findViewById(R.id.tvSellerName));
    }

    /** Drawer category → its sub-categories → the whole category; pages, sort, filter. */
    @Test
    public void categoryProductsPageSortAndFilter() {
        // Prices come out as 1000 + 100 × i, that is 1100, 1200 and 1300; added after the seeded
        // products, Spare Charger 3 is the newest and so is expected first.
        ShopStore.Shop gadgets = store().shopByName("Gadget Corner");
        for (int i = 1; i <= 3; i++)   // six in Electronics: page 2 only fills page 1's half row
            addProduct(gadgets, 8, "Spare Charger " + i, 1000 + 100 * i);
        MainActivity main = AppRunner.startApp();
        openMenu(main, "Electronics");
        RecyclerView subs = AppRunner.follow(SubCategoryActivity.class).findViewById(R.id.rvSubCategory);
        assertEquals(3, subs.getAdapter().getItemCount());   // Phones, Accessories, then the whole category
        // Row 2 is the whole-category entry, which lists every Electronics product rather than one
        // sub-category.
        AppRunner.click(row(subs, 2));
        CategoryProductsActivity screen = AppRunner.follow(CategoryProductsActivity.class);
        assertEquals("Electronics", text(screen, R.id.tvTitle));
        RecyclerView list = screen.findViewById(R.id.rvCategoryProducts);
        settle();
        assertEquals("Spare Charger 3", name(list, 0));   // five a page, two a row, newest first
        // Scrolling to the end loads page 2, unless the list already asked for it on showing row 1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait counts products in section 0 only, so it ends once all six are loaded, whatever
        // other rows the adapter also holds.
        AppRunner.until(() -> ((SectionAdapter) list.getAdapter()).getSectionItemCount(0) == 6);
        settle();
        assertEquals(View.VISIBLE, card(list, 5).getVisibility());   // page 2 fills page 1's half row

        // Opening the sort panel, ticking the third option and closing the panel again applies the
        // sort; the first two cards then show the new order.
        AppRunner.click(screen.findViewById(R.id.btnShowSorts));
        AppRunner.click(row(screen.findViewById(R.id.rvSortBy), 2).findViewById(R.id.rbSortBy));
        AppRunner.click(screen.findViewById(R.id.btnShowSorts));
        settle();
        assertEquals("Phone Case", name(list, 0));
        assertEquals("Wireless Earbuds", name(list, 1));

        // A guest tapping the heart is sent to register instead of changing any wish list.
        AppRunner.click(card(list, 0).findViewById(R.id.ivAddToWishList));
        assertEquals(RegisterActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());

        AppRunner.click(screen.findViewById(R.id.btnShowFilter));
        pick(screen.findViewById(R.id.pvCountyPicker), 2);   // Oman: no electronics
        AppRunner.click(screen.findViewById(R.id.btnShowFilter));
        settle();
        // With no match the adapter holds a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(0));   // the empty-list row
    }

    /** Keyword search, advanced search within a price range, an empty result, paging. */
    @Test
    public void searchByKeywordCategoryAndPriceRange() {
        MainActivity main = AppRunner.startApp();
        AppRunner.click(main.findViewById(R.id.ivSearch));
        SearchActivity screen = AppRunner.follow(SearchActivity.class);
        // The price range starts at its full span of 0 to 2000.
        assertEquals("AED 0", text(screen, R.id.tvStartRange));
        assertEquals("AED 2000", text(screen, R.id.tvEndRange));
        RecyclerView results = screen.findViewById(R.id.rvResults);
        TextView keyword = screen.findViewById(R.id.etSearch);

        keyword.setText("scarf");
        // The keyboard's search action runs the keyword search on its own.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Silk Scarf", name(results, 0));

        // The keyword is cleared first, so the advanced search matches on category and price
        // alone.
        keyword.setText("");
        AppRunner.click(screen.findViewById(R.id.llSearch));
        pick(screen.findViewById(R.id.pvCategoryPicker), 1);   // Electronics
        MultiSlider range = screen.findViewById(R.id.rangeSlider);
        // Thumb 0 is the lower bound and thumb 1 the upper; the range labels follow the thumbs at
        // once, before any search runs.
        range.getThumb(0).setValue(100);
        range.getThumb(1).setValue(1000);
        assertEquals("AED 100", text(screen, R.id.tvStartRange));
        AppRunner.click(screen.findViewById(R.id.btnSearch));
        settle();
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Wireless Earbuds", name(results, 0));   // 149 after discount; 45 and 1499 are out

        keyword.setText("no such thing");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(2, results.getAdapter().getItemViewType(0));   // "nothing found" row

        AppRunner.click(screen.findViewById(R.id.llSearch));
        // Clear resets the advanced filters, and the upper thumb returns to 2000.
        AppRunner.click(screen.findViewById(R.id.btnClear));
        assertEquals(2000, range.getThumb(1).getValue());
        AppRunner.click(screen.findViewById(R.id.btnSearch));
        settle();
        // The unfiltered search shows three rows at first; scrolling for more must then add at
        // least one.
        assertEquals(3, results.getAdapter().getItemCount());
        scrollForMore(results);
        assertTrue(results.getAdapter().getItemCount() > 3);
    }

    /** Sellers list pages, sorts by rating, filters by country, opens a seller. */
    @Test
    public void sellersPageSortFilterAndOpen() {
        // Three new shops, each with a new owner, join the seeded ones to make seven; being the
        // newest, New Shop 3 heads the list.
        for (int i = 1; i <= 3; i++)
            store().addShop(addUser("Owner"), "New Shop " + i, "Opened today.", 1, 1, 2);
        MainActivity main = AppRunner.startApp();
        openMenu(main, main.getString(R.string.menu_sellers));
        SellersActivity screen = AppRunner.follow(SellersActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvLovableSeller);
        settle();
        // Seven shops, five a page: the short first page leaves room, so the second one follows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("New Shop 3", shopName(list, 0));

        AppRunner.click(screen.findViewById(R.id.btnShowSorts));
        // Sort option 1 orders by rating, with the five-star shop first and the four-star one
        // third.
        AppRunner.click(row(screen.findViewById(R.id.rvSortBy), 1).findViewById(R.id.rbSortBy));
        AppRunner.click(screen.findViewById(R.id.btnShowSorts));
        settle();
        assertEquals("Desert Bloom Boutique", shopName(list, 0));   // 5 stars
        assertEquals("Gadget Corner", shopName(list, 2));           // 4 stars

        AppRunner.click(screen.findViewById(R.id.btnShowFilter));
        pick(screen.findViewById(R.id.pvCountyPicker), 1);   // Saudi Arabia
        AppRunner.click(screen.findViewById(R.id.btnShowFilter));
        settle();
        // Only one shop is left after filtering, the only one in that country.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gadget Corner", shopName(list, 0));
        AppRunner.click(card(list, 0));
        Intent details = AppRunner.nextIntent();
        assertEquals(SellerDetailsViewActivity.class.getName(), details.getComponent().getClassName());
        // The seller id travels as a string extra, so the shop's numeric id is compared as text.
        assertEquals(String.valueOf(store().shopByName("Gadget Corner").id), details.getStringExtra("KEY_SELLER_ID"));
    }

    /** About, FAQ and Contact pages, WhatsApp, e-mail, location page and About developer. */
    @Test
    public void aboutPagesAndContacts() {
        // Makes a WhatsApp view handler for https links and a mailto handler resolvable, so the
        // about page's launches have somewhere to go.
        installApp("com.whatsapp", Intent.ACTION_VIEW, "https", null);
        installApp("com.example.mail", Intent.ACTION_SENDTO, "mailto", null);
        MainActivity main = AppRunner.startApp();
        openMenu(main, main.getString(R.string.menu_about_teltator));
        AboutActivity about = AppRunner.follow(AboutActivity.class);
        WebView page = about.findViewById(R.id.wvGeneralWebView);
        LookupsManager lookups = LookupsManager.getInstance();
        // Each button loads its page into the same WebView, so the last loaded URL is checked
        // after every click.
        assertEquals(lookups.getAboutURL(), shadowOf(page).getLastLoadedUrl());
        AppRunner.click(about.findViewById(R.id.btnFaqs));
        assertEquals(lookups.getFaqURL(), shadowOf(page).getLastLoadedUrl());
        AppRunner.click(about.findViewById(R.id.btnContact));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pages/contact"));

        AppRunner.click(about.findViewById(R.id.ivCall));
        Intent whatsapp = AppRunner.nextIntent();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The call icon opens a WhatsApp send link for the lookups phone number, aimed at that
        // package.
        assertEquals("https://api.whatsapp.com/send?phone=" + lookups.getPhone(), whatsapp.getDataString());
        AppRunner.click(about.findViewById(R.id.ivMail));
        // The mail launch is wrapped, as a chooser is: the mailto intent itself sits in
        // EXTRA_INTENT.
        Intent mail = AppRunner.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + lookups.getEmail(), mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        AppRunner.click(about.findViewById(R.id.ivLocation));
        WebViewActivity location = AppRunner.follow(WebViewActivity.class);
        assertEquals(lookups.getLocationURL(), shadowOf((WebView) location.findViewById(R.id.wvWebView)).getLastLoadedUrl());
        assertEquals(about.getString(R.string.location), text(location, R.id.tvTitle));

        // The drawer is opened from the about screen itself, to reach About developer.
        openMenu(about, about.getString(R.string.about_developer));
        AboutDeveloperActivity developer = AppRunner.follow(AboutDeveloperActivity.class);
        assertEquals(lookups.getAboutDeveloperURL(), shadowOf((WebView) developer.findViewById(R.id.wvWebView)).getLastLoadedUrl());
    }
}
