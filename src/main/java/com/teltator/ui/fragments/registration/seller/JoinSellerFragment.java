/*
 * Hosts a two-tab seller sign-up screen in which the shop details and payment details child
 * fragments share one container. The two buttons act as tabs, and their selected state is the only
 * record of which child is showing. On first creation, setupTabs adds both children and forwards
 * the package from this fragment's arguments to them. On recreation, only the button state is
 * restored from a saved ordinal. switchTab finds the children by their simple class name and
 * toggles which one is shown. The payment tab can only be opened when
 * ShopDetailsFragment.canProceedToPayment allows it.
 */
package com.teltator.ui.fragments.registration.seller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.managers.LocalFragmentManager;
import com.teltator.network.models.response.seller.SellerPackage;

public class JoinSellerFragment extends BaseFragment {

    /**
     * Key under which the chosen package is handed to both child fragments; PaymentDetailsFragment
     * reads it by this name.
     */
    public static final String KEY_SELLER_PACKAGE = "KEY_SELLER_PACKAGE";
    /**
     * Key looked up in this fragment's own arguments, different from the key used for the
     * children.
     */
    public static final String KEY_SELECTED_PACKAGE = "KEY_SELECTED_PACKAGE";
    /**
     * Bundle key for the saved tab ordinal.
     */
    private String KET_SELECTED_TAB = "KET_SELECTED_TAB";
    @BindView(R.id.btnShopDetails)
    Button btnShopDetails;
    @BindView(R.id.btnPaymentDetails)
    Button btnPaymentDetails;
    /**
     * Stays null when the arguments lack KEY_SELECTED_PACKAGE; the children then get an empty
     * bundle.
     */
    private SellerPackage sellerPackage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_join_now, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The package is read before setupTabs runs, because setupTabs forwards it to the
        // children.
        if (getArguments() != null && getArguments().containsKey(KEY_SELECTED_PACKAGE))
            sellerPackage = getArguments().getParcelable(KEY_SELECTED_PACKAGE);
        // A null state means first creation, so the children are added; otherwise the saved
        // ordinal picks the tab, e.g. 1 gives PAYMENT_DETAILS, and a missing value defaults to 0,
        // SHOP_DETAILS.
        if (savedInstanceState == null) setupTabs();
        else
            setSelectedTab(TABS.values()[savedInstanceState.getInt(KET_SELECTED_TAB, 0)]);
    }

    /**
     * Changes only the buttons' selected state and never shows or hides a child fragment.
     */
    private void setSelectedTab(TABS selectedTab) {
        switch (selectedTab) {
            case SHOP_DETAILS:
                btnPaymentDetails.setSelected(false);
                btnShopDetails.setSelected(true);
                break;
            case PAYMENT_DETAILS:
                btnPaymentDetails.setSelected(true);
                btnShopDetails.setSelected(false);
                break;
        }
    }

    @OnClick(R.id.btnShopDetails)
    public void btnShopDetailsClicked() {
        // Tapping the tab that is already selected does nothing, because switchTab toggles and
        // would otherwise move away from it.
        if (!btnShopDetails.isSelected()) switchTab();
    }

    /**
     * If either child is missing or the shop child is hidden, the shop child is shown; otherwise
     * the payment child is shown. Both lookups depend on the children having been added with their
     * simple class name as tag.
     */
    private void switchTab() {
        BaseFragment shopDetailsFragment = getShopDetailFragment();
        PaymentDetailsFragment paymentDetailsFragment = getPaymentFragment();
        if (shopDetailsFragment == null || paymentDetailsFragment == null || !shopDetailsFragment.isVisible()) {
            getChildFragmentManager().beginTransaction()
                    .hide(paymentDetailsFragment)
                    .show(shopDetailsFragment)
                    .commit();
            setSelectedTab(TABS.SHOP_DETAILS);
        } else {
            getChildFragmentManager().beginTransaction()
                    .hide(shopDetailsFragment)
                    .show(paymentDetailsFragment)
                    .commit();
            setSelectedTab(TABS.PAYMENT_DETAILS);
        }

    }

    @OnClick(R.id.btnPaymentDetails)
    public void btnShowPaymentDetailsClicked() {
        //make sure all the required fields are filled before going to payment details
        if (getShopDetailFragment().canProceedToPayment()) {
            if (!btnPaymentDetails.isSelected()) {
                switchTab();
            }
        }
    }

    /**
     * Both children receive the same bundle, and the shop child is added first.
     */
    private void setupTabs() {
//        show shop details as default fragment
        Bundle bundle = new Bundle();
        if (sellerPackage != null)
            bundle.putParcelable(KEY_SELLER_PACKAGE, sellerPackage);
        LocalFragmentManager.getInstance().addFragment(R.id.flChildContainer, ShopDetailsFragment.class, this, bundle, false, false);
        LocalFragmentManager.getInstance().addFragment(R.id.flChildContainer, PaymentDetailsFragment.class, this, bundle, false, true);
//        show shop details as default tab
        setSelectedTab(TABS.SHOP_DETAILS);
    }

    @Override
    public void update(Bundle args) {
    }

    /**
     * Returns null until a child tagged with this class's simple name has been added.
     */
    public PaymentDetailsFragment getPaymentFragment() {
        return (PaymentDetailsFragment) getChildFragmentManager().findFragmentByTag(PaymentDetailsFragment.class.getSimpleName());
    }

    public ShopDetailsFragment getShopDetailFragment() {
        return (ShopDetailsFragment) getChildFragmentManager().findFragmentByTag(ShopDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only 0 or 1 is written, so the order of the TABS constants must stay fixed for saved
        // values to map back correctly.
        if (btnPaymentDetails.isSelected())
            outState.putInt(KET_SELECTED_TAB, TABS.PAYMENT_DETAILS.ordinal());
        else
            outState.putInt(KET_SELECTED_TAB, TABS.SHOP_DETAILS.ordinal());
    }

    /**
     * Ordinals are persisted in the saved state, so reordering these constants changes the meaning
     * of stored values.
     */
    private enum TABS {SHOP_DETAILS, PAYMENT_DETAILS}
}
