/*
 * Shows the user's cart in a RecyclerView, reloading it from the server on every resume, and sends
 * delete and quantity-update requests when the adapter reports them through the listener
 * interfaces. Every request shows progress first and hides it when the response arrives. A
 * successful response refreshes the list or row and the formatted total, and it posts a sticky
 * OnCartItemsChangeEvent whose count feeds the cart tab badge, except when a fetched cart is
 * empty. A server failure with the unauthorized code leads to the logout error, and other failures
 * show the server error. Row actions open the rate and remark dialogs, and confirming or closing
 * the logout dialog logs the user out.
 */
package com.teltator.ui.fragments.myaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.myaccount.MyCartAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.QuantityViewListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CartRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.cart.CartItem;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.orders.CheckOutActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.DividerItemDecoration;
import com.teltator.ui.dialogs.RateDialog;

import java.util.List;

/**
 * This fragment responsible for my cart screen
 */

public class MyCartFragment extends BaseFragment implements QuantityViewListener, RecycleViewSwipeListener, RecycleViewListener, PopupDialogListener {

    /**
     * These six view fields are filled by MyCartFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.rvProductsCart)
    RecyclerView rvProductsCart;
    @BindView(R.id.viewSeparator)
    View viewSeparator;
    @BindView(R.id.btnProceedToCheckout)
    Button btnProceedToCheckout;
    @BindView(R.id.btnContinueShopping)
    Button btnContinueShopping;
    @BindView(R.id.llTotalPriceContainer)
    LinearLayout llTotalPriceContainer;
    @BindView(R.id.tvCartTotal)
    TextView tvCartTotal;

    @Override
    public void update(Bundle bundle) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUIProperties();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so it shows the server's cart each time the
        // screen returns to the foreground.
        fetchMyCartList();
    }

    /**
     * Set up the cart items list
     */
    private void setUIProperties() {
        // A vertical linear list with divider lines between rows; this runs once per view
        // creation, before any adapter exists.
        rvProductsCart.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProductsCart.setNestedScrollingEnabled(false);
        rvProductsCart.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    private void fetchMyCartList() {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance()
                .getCartItems(new ResponseHandlerListener() {

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        if (response instanceof CartResponse) {
                            CartResponse cartResponse = (CartResponse) response;

                            if (!cartResponse.hasErrors()) {

                                List<CartItem> itemsList = cartResponse.getResult().getCartItems();
                                // Each successful fetch replaces the adapter with a new one, and
                                // this fragment serves as its quantity, swipe and row listener.
                                rvProductsCart.setAdapter(new MyCartAdapter(itemsList, MyCartFragment.this, MyCartFragment.this, MyCartFragment.this));
                                if (itemsList.size() > 0) {
                                    // Notify the cart view
                                    EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(cartResponse.getResult().getCartCount()));
                                    // The total arrives as a string, is parsed to a double, is
                                    // passed to Utils.doubleToStringNoDecimal and is then joined
                                    // with the currency string through formatted_item_price; a
                                    // total that is not numeric makes parseDouble throw
                                    // NumberFormatException.
                                    tvCartTotal.setText(getString(R.string.formatted_item_price, getString(R.string.aed), Utils.doubleToStringNoDecimal(Double.parseDouble(cartResponse.getResult().getTotalCart()))));
                                    setSummaryVisibility(View.VISIBLE);
                                } else {
                                    setSummaryVisibility(View.GONE);
                                }
                                return;
                            }
                        }
                        // Reached when the response is not a CartResponse or it reports errors.
                        Toast.makeText(getContext(), R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        hideProgress();
                        // Only the unauthorized status code leads to the logout error; every other
                        // server code shows the general server error.
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                            showLogoutError();
                        else
                            showServerError();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        showServerError();
                    }
                }));
    }

    /**
     * Passing GONE hides the checkout button, the total and the separator but forces Continue
     * shopping to stay visible, so an empty cart still offers a way out; passing VISIBLE shows all
     * four.
     */
    private void setSummaryVisibility(int viewVisibility) {

        if (viewVisibility == View.GONE)
            btnContinueShopping.setVisibility(View.VISIBLE);
        else
            btnContinueShopping.setVisibility(viewVisibility);
        btnProceedToCheckout.setVisibility(viewVisibility);
        llTotalPriceContainer.setVisibility(viewVisibility);
        viewSeparator.setVisibility(viewVisibility);
    }

    @Override
    public void onDeleteClickListener(View view, int position) {

        showProgress();
        // The adapter and position are captured before the request, and that same position is
        // removed when the response arrives.
        final MyCartAdapter adapter = getRecyclerAdapter();
        CartItem cartItem = adapter.getItem(position);
        invokeAPI(NetworkAPIManager.getInstance()
                .deleteFromCart(cartItem.getId(), new ResponseHandlerListener() {

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        if (response instanceof BaseResponse) {

                            if (!((CartResponse) response).hasErrors()) {
                                // Adapter changes are posted to the list's queue so they run on
                                // the UI thread and do not overlap a RecyclerView layout pass.
                                rvProductsCart.post(() -> {
                                    adapter.removeItem(position);
                                    // Removing the last row hides the summary; otherwise the total
                                    // is refreshed from the response, for example from 3 rows down
                                    // to 2 with the new server total.
                                    if (adapter.getCartItemsList().size() == 0) {
                                        setSummaryVisibility(View.GONE);
                                    } else {
                                        tvCartTotal.setText(getString(R.string.formatted_item_price, getString(R.string.aed), Utils.doubleToStringNoDecimal(Double.parseDouble(((CartResponse) response).getResult().getTotalCart()))));
                                    }
                                    // Notify the cart view
                                    EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(((CartResponse) response).getResult().getCartCount()));
                                });
                            } else {
                                // A response with errors leaves the row in place and shows the API
                                // error dialog.
                                BaseResponse baseResponse = (BaseResponse) response;
                                showAPIErrorDialog(baseResponse);
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        hideProgress();
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                            showLogoutError();
                        else
                            showServerError();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        showServerError();
                    }
                }));
    }

    @Override
    public void onReviewClickListener(View view, int position) {
        // Opens the rating dialog with the row's item id as a string payload, shown through this
        // fragment's own fragment manager.
        RateDialog.newInstance("DIALOG_TAG_RATE_PRODUCT", "TAG_RATE_DIALOG",
                R.string.rate_dialog_title, "", 0, R.string.ok, String.valueOf(getRecyclerAdapter().getItemId(position))).show(getFragmentManager());
    }

    @Override
    public void onFullRowClickListener(View view, int position) {
        // Opens the product screen for the tapped row, using the adapter's item id as a string.
        ProductViewActivity.start(getContext(), String.valueOf(getRecyclerAdapter().getItemId(position)));
    }

    @OnClick(R.id.btnProceedToCheckout)
    public void btnProceedToCheckoutClicked() {

        CheckOutActivity.start(getContext());
    }

    @OnClick(R.id.btnContinueShopping)
    public void btnContinueShoppingClicked() {

        MainActivity.restore(getContext());
    }


    /**
     * Returns null until a successful fetch has set an adapter.
     */
    public MyCartAdapter getRecyclerAdapter() {
        return (MyCartAdapter) rvProductsCart.getAdapter();
    }

    @Override
    public void quantityValueChanges(String id, int newValue, int previousValue) {
        showProgress();
        // The request carries only the new quantity; the first CartRequest argument is null.
        invokeAPI(NetworkAPIManager.getInstance()
                .updateCartQuantity(id, new CartRequest(null, newValue), new ResponseHandlerListener() {

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        if (response instanceof BaseResponse) {
                            BaseResponse baseResponse = (BaseResponse) response;
                            if (baseResponse.hasErrors()) {
                                // If the server reports errors, the row goes back to previousValue
                                // (a change from 2 to 3 that is rejected shows 2 again) and then
                                // the API error dialog is shown.
                                rvProductsCart.post(() -> {
                                    //revert to prev value
                                    getRecyclerAdapter().updateItem(id, previousValue);
                                });
                                showAPIErrorDialog(baseResponse);
                            } else {
                                // On success the row keeps newValue and the total is refreshed
                                // from the CartResponse.
                                rvProductsCart.post(() -> {
                                    getRecyclerAdapter().updateItem(id, newValue);
                                    tvCartTotal.setText(getString(R.string.formatted_item_price, getString(R.string.aed), Utils.doubleToStringNoDecimal(Double.parseDouble(((CartResponse) response).getResult().getTotalCart()))));
                                });
                                // The badge count is posted right away, outside the posted UI
                                // block.
                                EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(((CartResponse) response).getResult().getCartCount()));
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        hideProgress();
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                            showLogoutError();
                        else
                            showServerError();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        //revert to prev value
                        rvProductsCart.post(() -> {
                            getRecyclerAdapter().updateItem(id, previousValue);
                        });

                        hideProgress();
                    }
                }));
    }

    @Override
    public void onCartClickListener(View view, int position) {

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
       // Only the add-remark view is handled, and taps on other view ids do nothing.
       switch (view.getId()){
           case R.id.tvAddRemark:
               CartItem item = getRecyclerAdapter().getItem(position);
               String itemId = item.getId();
               // The remark dialog is filled with the item's existing remark, or with an empty
               // string if it has none, and receives the item id as its payload.
               RateDialog.newInstance("DIALOG_TAG_WRITE_REMARK", "TAG_REMARK_DIALOG",
                       R.string.remark_dialog_title, (item.getRemarks()!=null)? item.getRemarks() : "", 0, R.string.ok, itemId).show(getFragmentManager());
           break;
       }
    }

    @Override
    public void onEditClickListener(View view, int position) {

    }

    /**
     * Changes only the local adapter row; it is reached through
     * MyAccountTabsFragment.updateRemark.
     */
    public void updateRemark(String id, String comment){
        getRecyclerAdapter().updateRemarkItem(id, comment);
    }

    @Override
    public void onDialogOk(String dialogTag, Object object) {
        // Only the logout dialog's tag triggers an action; because equals is called on dialogTag,
        // a null tag would throw.
        if(dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String dialogTag) {
        // Closing the logout dialog also logs the user out, so dismissing it has the same effect
        // as OK.
        if(dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();
    }
}
