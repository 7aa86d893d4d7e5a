package com.teltator.sellerwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.ui.custom.PickerView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Steps the seller tests share: the drawer's seller rows, pickers, dialogs, and buyer orders placed on the server. */
final class SellerSteps {

    private SellerSteps() {
    }

    /** Opens the drawer's admin-panel group (when closed) and taps one of its rows. */
    static void sellerMenu(Activity activity, int rowId) {
        RecyclerView menu = activity.findViewById(R.id.recyclerMenu);
        AppRunner.until(() -> menu.getChildCount() > 0);
        if (menu.getChildAt(0).findViewById(R.id.llDashboard).getVisibility() != View.VISIBLE)
            AppRunner.click(menu.getChildAt(0).findViewById(R.id.rlSideMenu));
        AppRunner.until(() -> menu.getChildAt(0).findViewById(R.id.llDashboard).getVisibility() == View.VISIBLE);
        AppRunner.click(menu.getChildAt(0).findViewById(rowId));
    }

    /** Chooses an item of a PickerView's drop-down list, as a tap on it would. */
    static void pick(PickerView picker, int index) {
        try {
            java.lang.reflect.Field field = PickerView.class.getDeclaredField("listPopupWindow");
            field.setAccessible(true);
            AppRunner.click(picker);
            ((ListPopupWindow) field.get(picker)).performItemClick(index);
            AppRunner.until(() -> true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog fragment on screen (an AlertDialogFragment or the like), or null. */
    static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    && f.getView() != null && f.getView().findViewById(R.id.btnDialogOK) != null)
                return (DialogFragment) f;
        return null;
    }

    /** The validation error a form field shows (on its TextInputLayout when it has one), or null. */
    static String error(android.widget.EditText field) {
        for (android.view.ViewParent p = field.getParent(); p != null; p = p.getParent())
            if (p instanceof android.support.design.widget.TextInputLayout)
                return ((android.support.design.widget.TextInputLayout) p).getError() == null ? null
                        : ((android.support.design.widget.TextInputLayout) p).getError().toString();
        return field.getError() == null ? null : field.getError().toString();
    }

    /** Waits for an alert, returns its message and taps its OK button. */
    static String confirm(FragmentActivity activity) {
        AppRunner.until(() -> dialog(activity) != null);
        DialogFragment d = dialog(activity);
        String message = ((android.widget.TextView) d.getView().findViewById(R.id.tvDialogMessage)).getText().toString();
        AppRunner.click(d.getView().findViewById(R.id.btnDialogOK));
        return message;
    }

    /** Lays a list out in full, so that each of its rows has a view. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, Math.max(list.getMeasuredHeight(), 5000));
    }

    /** The texts of one view of each row of a list, in order (the list is laid out in full first). */
    static java.util.List<String> rows(RecyclerView list, int textId) {
        layout(list);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null)
                texts.add(text.getText().toString());
        }
        return texts;
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** A real 1x1 PNG file, as the system picker would hand back. */
    static android.net.Uri pngFile(String name) {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try {
            java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(PNG));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return android.net.Uri.fromFile(file);
    }

    /**
     * Taps a view that picks an image, then does the host's part: grants the storage permission
     * the screen asks for and answers the picker intent it starts with the given file.
     */
    static void pickImage(FragmentActivity activity, View button, android.net.Uri image) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) {
            // drop what was started before
        }
        AppRunner.click(button);
        android.content.Intent permissions = null, picker = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; )
            permissions = started.intent;
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, permissions.getAction());
        String[] names = permissions.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadow.grantPermissions(names);
        shadow.receiveResult(permissions, Activity.RESULT_OK, new android.content.Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED}));
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; )
            picker = started.intent;
        assertEquals(android.content.Intent.ACTION_PICK, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().setData(image));
        AppRunner.until(() -> true);
    }

    //region the server's buyer endpoints, for setup

    private static final OkHttpClient HTTP = new OkHttpClient();

    static JsonObject call(String path, String token, RequestBody body) {
        Request.Builder request = new Request.Builder().url(TestServer.start().getBaseUrl() + "api/v3/" + path).post(body);
        if (token != null)
            request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(json.toString(), "success", json.get("status").getAsString());
            return json;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject get(String path, String token) {
        Request.Builder request = new Request.Builder().url(TestServer.start().getBaseUrl() + "api/v3/" + path);
        if (token != null)
            request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes at an address the server gave. */
    static byte[] download(String url) {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String token(String email, String password) {
        return call("user/login", null, new FormBody.Builder().add("email", email).add("password", password).build())
                .getAsJsonObject("user").get("token").getAsString();
    }

    /** A buyer's cash-on-delivery order of one of each product; returns its id. */
    static int placeOrder(String buyerToken, String name, int... productIds) {
        for (int id : productIds)
            call("user/carts", buyerToken, new FormBody.Builder().add("product_id", String.valueOf(id)).add("quantity", "1").build());
        return call("user/order", buyerToken, new FormBody.Builder().add("name", name).add("mobile", "501112233")
                .add("street", "12 Al Wasl Road").add("apt", "4B").add("city", "1").build())
                .getAsJsonObject("result").get("order_id").getAsInt();
    }

    /** A published product with a main image, added by the seller of the token (setup). */
    static void addProduct(String sellerToken, String name, int categoryId) {
        call("user/productadd", sellerToken, new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("name_en", name).addFormDataPart("name_ar", name).addFormDataPart("desc_en", name)
                .addFormDataPart("desc_ar", name).addFormDataPart("price", "40").addFormDataPart("category_id", String.valueOf(categoryId))
                .addFormDataPart("days_to_deliver", "2").addFormDataPart("status", "1")
                .addFormDataPart("thumbnail", "main.png", RequestBody.create(okhttp3.MediaType.parse("image/png"),
                        java.util.Base64.getDecoder().decode(PNG)))
                .build());
    }

    //endregion
}
