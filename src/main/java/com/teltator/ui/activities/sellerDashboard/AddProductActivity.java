package com.teltator.ui.activities.sellerDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.sellerDashbard.AddProductFragment;

/**
 * One screen serves both adding and editing a product. A non-empty product id gives the edit
 * title. Dialog callbacks are passed on to the hosted fragment.
 */
public class AddProductActivity extends BaseDrawerActivity implements AddProductFragment.OnEditProduct, PopupDialogListener {

    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    /**
     * Static and set only by start. getScreenTitle reads the id from this activity's intent
     * extra instead. An empty string means add.
     */
    private static String productId = "";
    /**
     * Static and shared by all instances. It is told when the fragment reports an edited product.
     */
    public static ListenFromAddProductActivity activityListener;

    public static void start(Context context, String productId) {
        Intent starter = new Intent(context, AddProductActivity.class);
        AddProductActivity.productId = productId;
        starter.putExtra(KEY_PRODUCT_ID, productId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached whenever start put the key, even if the id is null or empty.
        // Without the key the screen stays empty.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_PRODUCT_ID)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PRODUCT_ID, getIntent().getExtras().getString(KEY_PRODUCT_ID));
            setContainerFragment(AddProductFragment.class, bundle, false);
            disableSearch();
            setBottomBarVisibility(false);
        }
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        // A null or empty id gives the add title.
        String intentProductId = getIntent() != null ? getIntent().getStringExtra(KEY_PRODUCT_ID) : null;
        if (!TextUtils.isEmpty(intentProductId))
            return getString(R.string.edit_product);
        else
            return getString(R.string.add_product);
    }

    @Override
    public void onEditProductDetail() {
        // With no listener registered, the edit notice is dropped.
        if (activityListener != null)
            activityListener.setProductlistInMyProductsFragment();
    }

    public void setActivityListener(ListenFromAddProductActivity activityListener) {
        AddProductActivity.activityListener = activityListener;
    }

    /**
     * Call on dialog press ok button
     *
     * @param dialogTag dialog tag to identify dialog
     * @param object    user interaction object as delete complain etc.
     */
    @Override
    public void onDialogOk(String dialogTag, Object object) {
        // Base handling runs first. The fragment gets the event only if it implements
        // PopupDialogListener.
        super.onDialogOk(dialogTag, object);
        // The logout tag was already passed on by BaseDrawerActivity; the tagged close is passed
        // on there for every tag.
        if (!dialogTag.equals("DIALOG_TAG_LOGOUT") && getCurrentFragment() instanceof PopupDialogListener)
            ((PopupDialogListener) getCurrentFragment()).onDialogOk(dialogTag, object);
    }

    /**
     * Call on dialog close
     */
    @Override
    public void onDialogClose() {
        // Same order as onDialogOk: base first, then the fragment if it listens.
        super.onDialogClose();
        if (getCurrentFragment() instanceof PopupDialogListener)
            ((PopupDialogListener) getCurrentFragment()).onDialogClose();
    }

    /**
     * Registered through setActivityListener. It is called after a product edit so the holder can
     * reset its product list.
     */
    public interface ListenFromAddProductActivity {
        void setProductlistInMyProductsFragment();
    }
}
