/*
 * Payment-details tab of the seller sign-up flow. It binds the card input fields and chains
 * keyboard focus from the name field to the card number and then to the CVV field. When its
 * arguments carry a package under JoinSellerFragment.KEY_SELLER_PACKAGE, it passes that package on
 * to the nested SellerPackageFragment through update. The calendar button only hides the keyboard.
 */
package com.teltator.ui.fragments.registration.seller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.ui.custom.CustomEditText;

public class PaymentDetailsFragment extends BaseFragment {

    @BindView(R.id.svParentScrollView)
    ScrollView svParentScrollView;
    @BindView(R.id.etNameOnCard)
    CustomEditText etNameOnCard;
    @BindView(R.id.etCardNumber)
    CustomEditText etCardNumber;
    @BindView(R.id.etCvvCode)
    CustomEditText etCvvCode;
    /**
     * Stays null when the arguments do not contain the package key.
     */
    private SellerPackage sellerPackage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus chaining does not depend on the package, so it is set up even when no package was
        // passed.
        setupViews();
        if (getArguments() != null && getArguments().containsKey(JoinSellerFragment.KEY_SELLER_PACKAGE)) {
            sellerPackage = getArguments().getParcelable(JoinSellerFragment.KEY_SELLER_PACKAGE);
            bindPackageView(sellerPackage);
        }
    }

    private void setupViews() {
        // The scroll view is passed in, and the CVV field gets no next view, so it ends the chain.
        etNameOnCard.setNextFocusableView(svParentScrollView, etCardNumber);
        etCardNumber.setNextFocusableView(svParentScrollView, etCvvCode);
    }

    private void bindPackageView(SellerPackage sp) {
        // The nested fragment is found by its container id in this layout; if it is absent, the
        // package is not shown and nothing fails.
        SellerPackageFragment sellerPackageFragment = (SellerPackageFragment) getChildFragmentManager().findFragmentById(R.id.fragmentSellerPackage);
        if (sellerPackageFragment != null) {
            Bundle bundle = new Bundle();
            // The nested fragment receives the package under this literal key, not under the key
            // this fragment read it from.
            bundle.putParcelable("KEY_FINAL_PACKAGE", sp);
            sellerPackageFragment.update(bundle);
        }
    }
    @OnClick(R.id.btnCalendar)
    public void btnCalendarClicked() {
        Utils.hideKeyboard(getContext());
    }

    @Override
    public void update(Bundle args) {
    }
}
