package com.teltator.sellers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.registration.seller.RegistrationSellerActivity;
import com.teltator.ui.custom.CustomViewPager;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.fragments.registration.seller.JoinSellerFragment;
import com.teltator.ui.fragments.registration.seller.ShopDetailsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the seller tests share: the package pager, the sign-up form, pickers and the logo. */
final class SellerSteps {

    private SellerSteps() {
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the app to start the activity and builds it from the app's intent. Screens that
     * open the main screen and then another one on top: the main screen's intent is skipped.
     */
    static <T extends Activity> T landOn(Class<T> type) {
        Intent[] found = new Intent[1];
        AppRunner.until(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()))
                    found[0] = next;
            return found[0] != null;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        AppRunner.until(() -> true);
        return activity;
    }

    /** The drawer's seller group: opens it and taps the dashboard row. */
    static void openDashboard(Activity activity) {
        RecyclerView menu = activity.findViewById(R.id.recyclerMenu);
        AppRunner.until(() -> menu.getChildCount() > 0);
        View seller = menu.getChildAt(0);
        if (seller.findViewById(R.id.llDashboard).getVisibility() != View.VISIBLE)
            AppRunner.click(seller.findViewById(R.id.rlSideMenu));
        AppRunner.click(seller.findViewById(R.id.rlSellerDashboard));
    }

    /** The alert on screen (its view), or null. */
    static View dialog(FragmentActivity activity) {
        Fragment alert = activity.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_INFO");
        return alert == null || !alert.isAdded() ? null : alert.getView();
    }

    /** Lets the app run for a while (for checks that nothing happens). */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppRunner.until(() -> System.currentTimeMillis() > end);
    }

    /** The pager's page whose total reads free (or not), as the user sees it. */
    static View packagePage(PackageSellerSelectionActivity packages, boolean free) {
        CustomViewPager pager = packages.findViewById(R.id.cvpSellerPackages);
        AppRunner.until(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (free == "Free".equals(text(page, R.id.tvTotalPrice)))
                return page;
        }
        throw new AssertionError("no such package page");
    }

    /** Join now on a package page opens the sign-up screen. */
    static RegistrationSellerActivity join(PackageSellerSelectionActivity packages, boolean free) {
        AppRunner.click(packagePage(packages, free).findViewById(R.id.btnJoinNow));
        return AppRunner.follow(RegistrationSellerActivity.class);
    }

    static JoinSellerFragment joinFragment(RegistrationSellerActivity activity) {
        return (JoinSellerFragment) activity.getSupportFragmentManager().findFragmentByTag(JoinSellerFragment.class.getSimpleName());
    }

    /** Opens a picker's list and taps the row at the position. */
    static void pick(PickerView picker, int position) {
        AppRunner.click(picker);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findList(popup.getContentView()).performItemClick(null, position, position);
        AppRunner.until(() -> true);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Taps the logo and does the host's part of picking it: grants the storage permission the
     * screen asked for, then answers the picker it started with a small real PNG file.
     */
    static void pickLogo(ShopDetailsFragment shop) {
        AppRunner.click(shop.getView().findViewById(R.id.llUploadStoreImage));
        FragmentActivity activity = shop.getActivity();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        File file = new File(activity.getCacheDir(), "logo" + System.nanoTime() + ".png");
        try {
            Files.write(file.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the permission and picker screens are done: forget their intents
        while (shadow.getNextStartedActivity() != null) {
        }
        AppRunner.until(() -> true);
    }

    /**
     * What the user does on the payment page the WebView shows: fills the card and taps Pay. The
     * page then moves on to its result address, which the WebView hands to the app's client.
     */
    static void payOnPaymentPage(WebViewActivity page) {
        WebView web = page.findViewById(R.id.wvWebView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        String form = http(new Request.Builder().url(url).build());
        String action = between(form, "<form method=\"post\" action=\"", "\"");
        String result = http(new Request.Builder().url(action).post(new FormBody.Builder().add("card_holder", "Mona Haddad")
                .add("card_number", "4111111111111111").add("expiry", "12/30").add("cvv", "123").build()).build());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, between(result, "id=\"next\" href=\"", "\""));
    }

    private static String http(Request request) {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String between(String text, String before, String after) {
        int start = text.indexOf(before) + before.length();
        return text.substring(start, text.indexOf(after, start));
    }

    /** Fills the shop part of the form: name, category, description, shipping costs. */
    static void fillShop(ShopDetailsFragment shop, String shopName) {
        View v = shop.getView();
        type(v, R.id.etShopName, shopName);
        pick(v.findViewById(R.id.pvShopCategory), 0);
        type(v, R.id.etShopDesc, "Hand-made things");
        type(v, R.id.etCostSameCity, "10");
        type(v, R.id.etCostDifferentCity, "20");
        type(v, R.id.etCostDifferentCountry, "50");
        type(v, R.id.etMinOrderAmount, "30");
    }

    /** Fills the account part of a guest's sign-up. */
    static void fillAccount(ShopDetailsFragment shop, String email) {
        View v = shop.getView();
        type(v, R.id.etFirstName, "Mona");
        type(v, R.id.etLastName, "Haddad");
        type(v, R.id.etEmail, email);
        type(v, R.id.etPhoneNumber, "971501112233");
        type(v, R.id.etPassword, "shop1234");
        type(v, R.id.etConfirmPassword, "shop1234");
        pick(v.findViewById(R.id.pvCountyPicker), 0);
        pick(v.findViewById(R.id.pvCityPicker), 0);
    }
}
