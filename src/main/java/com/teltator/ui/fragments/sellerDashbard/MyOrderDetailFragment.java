/*
 * Shows the details of one seller order, fetched by order ID, and lets the seller change a
 * product's status after confirming in a dialog. The scroll container starts hidden. onViewCreated
 * reads the ID from the arguments, and loadOrderDetails requests the order. On a good response,
 * bindViews fills the recipient fields and the product list and then reveals the content. A status
 * pick from the adapter is held in selectedKey, selectedStatus and selectedPos. The dialog's OK
 * turns it into a ChangeProductStatusRequest for that one product, which changeProductStatus
 * sends. Failures show error dialogs, and an unauthorized code takes the logout error path.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboardOrderDetailsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecentOrderDetailClickListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.changeOrderProductStatus.ChangeProductStatusRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.sellerDashboardOrderDetails.DashboardOrderDetailResponse;
import com.teltator.network.models.response.sellerDashboardOrderDetails.Product;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.DividerItemDecoration;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailFragment extends BaseFragment implements RecycleViewListener, RecentOrderDetailClickListener, PopupDialogListener {

    /**
     * Argument key for the order ID; if the arguments lack it, nothing is loaded and the screen
     * stays blank.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    @BindView(R.id.svParentScrollView)
    NestedScrollView svParentScrollView;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContactWay)
    TextView tvContactWay;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvContactNo)
    TextView tvContactNo;
    @BindView(R.id.tvOrderPlaceDate)
    TextView tvOrderPlaceDate;
    @BindView(R.id.rlRecipient)
    RelativeLayout rlRecipient;
    @BindView(R.id.rlProductNameQuantity)
    RelativeLayout rlProductNameQuantity;
    @BindView(R.id.rlRecipientDetail)
    RelativeLayout rlRecipientDetail;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.btnViewDetails)
    Button btnViewDetails;
    /**
     * Dropdown choice held from onStatusDropdownClickListener until onDialogOk; only selectedKey
     * and selectedPos go into the request.
     */
    private String selectedStatus = "";
    private String selectedKey = "";

    private String orderID;
    /**
     * Null until a detail load succeeds; onDialogOk sends nothing while it is null.
     */
    private DashboardOrderDetailResponse dashboardOrderDetail;
    private ChangeProductStatusRequest request;

    private int selectedPos=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_my_orders, container, false);
        ButterKnife.bind(this, view);
        // Hidden until bindViews has data, so a failed or pending load never shows empty fields.
        svParentScrollView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks are needed: getArguments can return null, and a bundle without the key would
        // leave orderID null.
        if (getArguments() != null && getArguments().containsKey(KEY_ORDER_ID)) {
            orderID = getArguments().getString(KEY_ORDER_ID);
            loadOrderDetails();
        }
    }

    private void loadOrderDetails() {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getDashboardOrderDetail(orderID, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object tResponse) {
                // The response must be the detail type and carry no errors; anything else goes to
                // the error dialog as a BaseResponse. Progress is hidden on both paths.
                if (tResponse instanceof DashboardOrderDetailResponse && !((DashboardOrderDetailResponse) tResponse).hasErrors()) {
                    dashboardOrderDetail = (DashboardOrderDetailResponse) tResponse;
                    bindViews(dashboardOrderDetail);
                } else
                    showAPIErrorDialog((BaseResponse) tResponse);
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                // An unauthorized code takes the logout path; any other server failure shows a
                // generic error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else
                    showServerError();
            }

            @Override
            public void onFailure(Throwable t) {
                // The content stays hidden.
                hideProgress();
                showServerError();
            }

        }));


    }

    private void bindViews(DashboardOrderDetailResponse orderDetailsResult) {
        // Hides the recipient header, the product name/quantity row and the view-details button,
        // and shows the recipient detail block and the product list in their place.
        rlRecipient.setVisibility(View.GONE);
        rlProductNameQuantity.setVisibility(View.GONE);
        btnViewDetails.setVisibility(View.GONE);
        rlRecipientDetail.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.VISIBLE);
        setTextualData(tvOrderPlaceDate, Utils.FormatDate(orderDetailsResult.getResult().getOrderDate(), "dd MMMM yyyy"));
        setTextualData(tvOrderId, String.valueOf(orderDetailsResult.getResult().getId()));
        setTextualData(tvName, orderDetailsResult.getResult().getRecipient().getName());
        setTextualData(tvContactWay, orderDetailsResult.getResult().getRecipient().getContactWay());
        // Email comes back as an Object. Null is mapped to an empty string because String.valueOf
        // on a null object gives the text "null".
        Object email = orderDetailsResult.getResult().getRecipient().getEmail();
        setTextualData(tvEmail, email == null ? "" : String.valueOf(email));
        setTextualData(tvContactNo, String.valueOf(orderDetailsResult.getResult().getRecipient().getContactNo()));
        setTextualData(tvAddress, orderDetailsResult.getResult().getRecipient().getStreet());
        // The adapter gets this fragment as both its item-click and its status-dropdown listener,
        // so the callbacks below come from its rows.
        rvOrderList.setLayoutManager(new LinearLayoutManager(rvOrderList.getContext()));
        DashboardOrderDetailsAdapter adapter = new DashboardOrderDetailsAdapter(orderDetailsResult.getResult().getProducts(), this, this);
        rvOrderList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // With no products the adapter is never attached, so the list shows no rows.
        if (orderDetailsResult.getResult().getProducts().size() != 0) {
            rvOrderList.setAdapter(adapter);
        }
        svParentScrollView.setVisibility(View.VISIBLE);
    }

    private void setTextualData(TextView textView, String data) {
        // TextUtils.isEmpty is true for null as well as "", so a null value clears the view rather
        // than failing.
        textView.setText(TextUtils.isEmpty(data) ? "" : data);
    }

    /**
     * Row taps are ignored; only the status dropdown leads anywhere.
     */
    @Override
    public void onRecycleViewItemClickListener(View v, int pos) {

    }

    @Override
    public void onStatusDropdownClickListener(String key, String status, int pos) {
        // Stored before the dialog opens, because the OK comes back later in onDialogOk carrying
        // only the tag. selectedPos indexes the products of dashboardOrderDetail.
        selectedKey = key;
        selectedStatus = status;
        selectedPos=pos;

        // This tag must match the one checked in onDialogOk, or pressing OK sends nothing.
        AlertDialogFragment errorDialog =
                AlertDialogFragment.newInstance(
                        "DIALOG_TAG_CONFIRMATION_CHANGE_ORDER_STATUS",
                        getTag(),
                        R.string.title_activity_orders_details,
                        R.string.msg_are_you_sure_you_want_to_change_product_status,
                        R.string.ok);
        errorDialog.show(getFragmentManager());

    }

    private void changeProductStatus(ChangeProductStatusRequest request) {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().changeOrderProductStatus(request, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object tResponse) {
                // Only errors are acted on; a successful change neither reloads the order nor
                // updates the list.
                if (tResponse instanceof BaseResponse) {
                    if (((BaseResponse) tResponse).hasErrors())
                        showAPIErrorDialog((BaseResponse) tResponse);
                }
                hideProgress();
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
    public void onDialogClose(String key) {
        // Closing the logout dialog logs out just as its OK does, so the user cannot dismiss it
        // and stay signed in.
        if (key.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String key, Object data) {
        if (key.equals("DIALOG_TAG_CONFIRMATION_CHANGE_ORDER_STATUS")) {
            if (dashboardOrderDetail != null) {
                // The product at selectedPos is the one changed; for example, selectedPos 1 picks
                // the second product of the loaded order.
                String orderId = String.valueOf(dashboardOrderDetail.getResult().getId());
                String proId = dashboardOrderDetail.getResult().getProducts().get(selectedPos).getId();
                List<Product> abc=new ArrayList<Product>();
                Product product=new Product();
                product.setId(proId);
                abc.add(product);
                if (abc != null)   {
                    List<Long> proIds = new ArrayList<Long>();
                    // Long.valueOf throws NumberFormatException unless the product ID is a whole
                    // number. For order 42 and product "17", the request holds "42", the list [17]
                    // and selectedKey.
                    proIds.add(Long.valueOf(proId));
                    request = new ChangeProductStatusRequest(orderId, proIds, selectedKey);
                    changeProductStatus(request);
                }

            }
        } else if (key.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    /**
     * Neither the no-argument close nor update has anything to do on this screen.
     */
    @Override
    public void onDialogClose() {

    }

    @Override
    public void update(Bundle data) {

    }
}
