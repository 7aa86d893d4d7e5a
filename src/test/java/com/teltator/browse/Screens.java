package com.teltator.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.fragments.DrawerFragment;

import org.robolectric.RuntimeEnvironment;

import stubserver.ShopStore;

/** Finds and works the views of the browse screens the way a user would. */
final class Screens {

    private Screens() {
    }

    static ShopStore store() {
        return TestServer.start().getStore();
    }

    /** Idles the main looper for a while, so posted adapter changes and late replies land. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            AppRunner.until(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row view at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRunner.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The card of a two-column list (products, sellers) at an item index. */
    static View card(RecyclerView list, int index) {
        return ((ViewGroup) row(list, index / 2)).getChildAt(index % 2);
    }

    /** Scrolls a paged list to its end and waits until it holds more rows. */
    static void scrollForMore(RecyclerView list) {
        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(rows - 1);
        AppRunner.until(() -> list.getAdapter().getItemCount() > rows);
        settle();
    }

    /** Clicks the drawer entry with this title. */
    static void openMenu(FragmentActivity activity, String title) {
        DrawerFragment drawer = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DrawerFragment)
                drawer = (DrawerFragment) f;
        RecyclerView menu = drawer.getView().findViewById(R.id.recyclerMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i);
            if (text(row.findViewById(R.id.tvTitle)).equals(title)) {
                AppRunner.click(row.findViewById(R.id.rlSideMenu));
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Opens the picker's list and taps the entry at index. */
    static void pick(PickerView picker, int index) {
        AppRunner.click(picker);
        try {
            java.lang.reflect.Field popup = PickerView.class.getDeclaredField("listPopupWindow");
            popup.setAccessible(true);
            ((ListPopupWindow) popup.get(picker)).performItemClick(index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRunner.until(() -> true);
    }

    /** Installs an app with an activity that takes the given action (and data scheme or type). */
    static void installApp(String packageName, String action, String scheme, String type) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory("android.intent.category.DEFAULT");
        if (scheme != null)
            filter.addDataScheme(scheme);
        try {
            if (type != null)
                filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    /** A published product of a shop, as its seller would have added it. */
    static ShopStore.Product addProduct(ShopStore.Shop shop, int categoryId, String name, double price) {
        ShopStore.Product p = new ShopStore.Product();
        p.id = store().nextId("product");
        p.shopId = shop.id;
        p.categoryId = categoryId;
        p.nameEn = p.nameAr = p.descEn = p.descAr = name;
        p.price = price;
        p.created = ShopStore.now();
        store().addImage(p, stubserver.ShopServer.imagePath("product-" + p.id));
        store().products.add(p);
        return p;
    }

    static ShopStore.User addUser(String name) {
        return store().addUser(name.toLowerCase() + System.nanoTime() + "@teltator.test", "secret12", name, "Test", "500000000", 1, 1, "en");
    }
}
