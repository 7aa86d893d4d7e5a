package com.teltator.sellerwork;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.sellerDashboard.*;
import com.teltator.ui.custom.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SellerExploreTest {

    @Test
    public void products() {
        MainActivity main = AppRunner.login("seller@teltator.test", "seller123");
        SellerSteps.sellerMenu(main, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMyProductsList);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("PRODUCTS " + list.getAdapter().getItemCount());
        AppRunner.click(mine.findViewById(R.id.ibAddProduct));
        AddProductActivity add = AppRunner.follow(AddProductActivity.class);
        SellerSteps.pickImage(add, add.findViewById(R.id.ivProduct), SellerSteps.pngFile("main"));
        SellerSteps.pickImage(add, add.findViewById(R.id.ivAdditionalImages), SellerSteps.pngFile("second"));
        SellerSteps.pickImage(add, add.findViewById(R.id.ivAdditionalImages), SellerSteps.pngFile("third"));
        ((EditText) add.findViewById(R.id.etProductNameEnglish)).setText("Cotton Shayla");
        ((EditText) add.findViewById(R.id.etProductNameArabic)).setText("شيلة قطن");
        ((EditText) add.findViewById(R.id.etEnglishDesc)).setText("Soft cotton shayla.");
        ((EditText) add.findViewById(R.id.etArabicDesc)).setText("شيلة قطن ناعمة.");
        ((EditText) add.findViewById(R.id.etProductPrice)).setText("60");
        ((EditText) add.findViewById(R.id.etDaysToDeliver)).setText("3");
        SellerSteps.pick(add.findViewById(R.id.pvProductCategory), 0);
        SellerSteps.pick(add.findViewById(R.id.pvProductStatus), 0);
        AppRunner.click(add.findViewById(R.id.btnAddProduct));
        System.out.println("MSG " + SellerSteps.confirm(add));
        stubserver.ShopStore store = com.teltator.TestServer.start().getStore();
        stubserver.ShopStore.Product p = store.products.get(store.products.size() - 1);
        System.out.println("NEW " + p.nameEn + " images " + p.images.size());
        AppRunner.until(() -> list.getAdapter().getItemCount() == 4);
        System.out.println("PRODUCTS " + list.getAdapter().getItemCount());
        list.measure(0, 0); list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("ROW " + ((TextView) list.getChildAt(i).findViewById(R.id.tvProductName)).getText());
        add.finish();
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivEdit));
        AddProductActivity edit = AppRunner.follow(AddProductActivity.class);
        RecyclerView images = edit.findViewById(R.id.rvAdditionalImages);
        AppRunner.until(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        System.out.println("EDIT " + ((EditText) edit.findViewById(R.id.etProductNameEnglish)).getText() + " " + ((EditText) edit.findViewById(R.id.etProductPrice)).getText());
        images.measure(0, 0); images.layout(0, 0, 1000, 300);
        AppRunner.click(images.getChildAt(0).findViewById(R.id.ivRemoveImage));
        System.out.println("MSG " + SellerSteps.confirm(edit));
        ((EditText) edit.findViewById(R.id.etProductPrice)).setText("65");
        AppRunner.click(edit.findViewById(R.id.btnAddProduct));
        System.out.println("MSG " + SellerSteps.confirm(edit));
        System.out.println("UPDATED " + p.price + " images " + p.images.size());
        edit.finish();
        AppRunner.until(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0); list.layout(0, 0, 1000, 3000);
        AppRunner.click(list.getChildAt(1).findViewById(R.id.ivDelete));
        System.out.println("MSG " + SellerSteps.confirm(mine));
        AppRunner.until(() -> list.getAdapter().getItemCount() == 3);
        System.out.println("STATUS " + store.products.get(1).status + " " + store.products.get(0).status+ " " + store.products.get(2).status);
        list.measure(0, 0); list.layout(0, 0, 1000, 3000);
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivReview));
        System.out.println("MSG " + SellerSteps.confirm(mine) + " " + p.premium);
    }

    @Test
    public void shop() {
        stubserver.ShopStore store = com.teltator.TestServer.start().getStore();
        stubserver.ShopStore.Shop shop = store.shop(1);
        String logo = shop.logo;
        MainActivity main = AppRunner.login("seller@teltator.test", "seller123");
        SellerSteps.sellerMenu(main, R.id.rlEditShopDetails);
        EditShopActivity edit = AppRunner.follow(EditShopActivity.class);
        EditText same = edit.findViewById(R.id.etCostSameCity);
        AppRunner.until(() -> same.getText().length() > 0);
        System.out.println("COSTS " + same.getText() + " " + ((EditText) edit.findViewById(R.id.etMinOrderAmount)).getText());
        SellerSteps.pickImage(edit, edit.findViewById(R.id.ibCamera), SellerSteps.pngFile("logo"));
        same.setText("12");
        ((EditText) edit.findViewById(R.id.etCostDifferentCity)).setText("27");
        AppRunner.click(edit.findViewById(R.id.btnSubmit));
        System.out.println("MSG " + SellerSteps.confirm(edit));
        System.out.println("SHOP " + logo + " -> " + shop.logo + " " + shop.withinCityCost + " " + shop.outsideCityCost);

        RecyclerView menu = edit.findViewById(R.id.recyclerMenu);
        menu.measure(0, 0); menu.layout(0, 0, 1000, 5000);
        for (int i = 0; i < menu.getChildCount(); i++)
            System.out.println("MENU " + ((TextView) menu.getChildAt(i).findViewById(R.id.tvTitle)).getText());
        AppRunner.click(menu.getChildAt(1));
        com.teltator.ui.activities.seller.ShopProfileSettingsActivity settings = AppRunner.follow(com.teltator.ui.activities.seller.ShopProfileSettingsActivity.class);
        EditText name = settings.findViewById(R.id.etShopName);
        System.out.println("NAME " + name.getText());
        name.setText("Desert Bloom House");
        AppRunner.click(settings.findViewById(R.id.btnUpdateProfile));
        AppRunner.until(() -> "Desert Bloom House".equals(shop.name));
        AppRunner.until(() -> "Desert Bloom House".equals(com.teltator.managers.UserManager.getInstance().getUser().getShop().getShopName()));
        System.out.println("SHOP " + shop.name + " " + shop.withinCityCost);
    }

    @Test
    public void freeSeller() {
        MainActivity main = AppRunner.login("gadgets@teltator.test", "gadget123");
        SellerSteps.sellerMenu(main, R.id.rlSellerDashboard);
        SellerDashboardActivity dash = AppRunner.follow(SellerDashboardActivity.class);
        AppRunner.until(() -> dash.findViewById(R.id.llActiveForPremiumUser).getVisibility() == View.VISIBLE);
        System.out.println("FREE panel " + dash.findViewById(R.id.svParentScrollView).getVisibility());
        SellerSteps.sellerMenu(dash, R.id.rlMyProducts);
        MyProductsActivity mine = AppRunner.follow(MyProductsActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMyProductsList);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0); list.layout(0, 0, 1000, 3000);
        AppRunner.click(list.getChildAt(0).findViewById(R.id.ivReview));
        System.out.println("MSG " + SellerSteps.confirm(mine));
    }

    @Test
    public void orders() {
        String buyer = SellerSteps.token("buyer@teltator.test", "buyer123");
        int first = SellerSteps.placeOrder(buyer, "Sara Buyer", 1, 3);
        int second = SellerSteps.placeOrder(buyer, "Huda Karim", 2);
        MainActivity main = AppRunner.login("seller@teltator.test", "seller123");
        SellerSteps.sellerMenu(main, R.id.rlSellerDashboard);
        SellerDashboardActivity dash = AppRunner.follow(SellerDashboardActivity.class);
        TextView total = dash.findViewById(R.id.tvTotalOrders);
        AppRunner.until(() -> total.getText().length() > 0);
        RecyclerView recent = dash.findViewById(R.id.rvRecentOrderList);
        System.out.println("TOTAL " + total.getText() + " recent " + recent.getAdapter().getItemCount());
        AppRunner.click(dash.findViewById(R.id.rlTimesProductsAppeared));
        System.out.println("NEXT " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppRunner.click(dash.findViewById(R.id.rlTimesBuyersEnterProduct));
        System.out.println("NEXT " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SellerSteps.sellerMenu(dash, R.id.rlMyOrders);
        MyOrdersActivity orders = AppRunner.follow(MyOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvMyOrders);
        AppRunner.until(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("ORDERS " + list.getAdapter().getItemCount());
        ((EditText) orders.findViewById(R.id.etSearch)).setText("Huda");
        AppRunner.until(() -> list.getAdapter().getItemCount() == 1);
        AppRunner.click(orders.findViewById(R.id.ibDownload));
        Intent pdf = AppRunner.nextIntent();
        System.out.println("PDF " + pdf+" "+pdf.getData()+" "+pdf.getType());
        list.measure(0, 0); list.layout(0, 0, 1000, 2000);
        AppRunner.click(list.getChildAt(0).findViewById(R.id.btnViewDetails));
        MyOrderDetailsActivity detail = AppRunner.follow(MyOrderDetailsActivity.class);
        TextView id = detail.findViewById(R.id.tvOrderId);
        AppRunner.until(() -> id.getText().length() > 0);
        RecyclerView lines = detail.findViewById(R.id.rvOrderList);
        lines.measure(0, 0); lines.layout(0, 0, 1000, 2000);
        System.out.println("DETAIL " + id.getText() + " lines " + lines.getChildCount());
        SellerSteps.pick(lines.getChildAt(0).findViewById(R.id.pvOrderStatus), 2);
        System.out.println("MSG " + SellerSteps.confirm(detail));
        AppRunner.until(() -> true);
    }
}
