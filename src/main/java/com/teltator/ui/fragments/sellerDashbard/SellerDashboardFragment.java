/*
 * Shows a seller's dashboard. When the view is created it requests dashboard details from the
 * network, and a success stores the statistics and recent orders. For premium users it then fills
 * the counters, expiry date and recent-order list; for others it hides the scroll view and shows
 * the upgrade panel. Clicks on the two statistic rows open a search activity with the stored
 * statistics, and the upgrade texts lead to package selection, either directly or through a
 * confirmation dialog whose callbacks act by tag. The network callback sets the statistics, order
 * list, expiry date and remaining days, and the click handlers read them, so a click before a
 * response arrives finds them unset.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboardRecentOrderAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.sellerDashboardDetails.DashboardResponse;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;
import com.teltator.network.models.response.sellerDashboardDetails.Statistics;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.sellerDashboard.MyOrderDetailsActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardSearchActivity;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SellerDashboardFragment extends BaseFragment implements RecycleViewListener, View.OnClickListener, PopupDialogListener {

    @BindView(R.id.rvRecentOrderList)
    RecyclerView rvRecentOrderList;
    @BindView(R.id.tvTotalOrders)
    TextView tvTotalOrders;
    @BindView(R.id.tvLblMonthlyOrder)
    TextView tvLblMonthlyOrder;
    @BindView(R.id.tvMonthlyOrders)
    TextView tvMonthlyOrders;
    @BindView(R.id.tvNoRecentOrders)
    TextView tvNoRecentOrders;
    @BindView(R.id.tvWeeklyOrders)
    TextView tvWeeklyOrders;
    @BindView(R.id.tvTotalOrderAmount)
    TextView tvTotalOrderAmount;
    @BindView(R.id.tvTotalProducts)
    TextView tvTotalProducts;
    @BindView(R.id.rlTimesProductsAppeared)
    RelativeLayout rlTimesProductsAppeared;
    @BindView(R.id.rlTimesBuyersEnterProduct)
    RelativeLayout rlTimesBuyersEnterProduct;
    @BindView(R.id.svParentScrollView)
    NestedScrollView svParentScrollView;
    @BindView(R.id.llActiveForPremiumUser)
    LinearLayout llActiveForPremiumUser;
    @BindView(R.id.tvUpgradePremiumPackage)
    TextView tvUpgradePremiumPackage;
    @BindView(R.id.tvUpgradeFreePackage)
    TextView tvUpgradeFreePackage;
    @BindView(R.id.tvExpDate)
    TextView tvExpDate;
    @BindView(R.id.tvLblExpDate)
    TextView tvLblExpDate;
    /**
     * Set only from a successful response and null until then, which the statistic-row click
     * handlers check before use.
     */
    private Statistics statistics;
    /**
     * Starts as an empty list in onCreateView and is then replaced by the response's list;
     * positions reported by the recent-order adapter index into it.
     */
    private List<RecentOrder> recentOrdersList;
    /**
     * Taken from Utils.getCurrentMonth in setupUIProperties and used to pick the label from
     * months.
     */
    private int monthIndex;
    private String[] months;
    private String currentMonth;
    /**
     * Filled only when the statistics mark the account premium with "1", then formatted into the
     * switch-to-free confirmation message.
     */
    private String expDate,remainingDays;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_dashboard, container, false);
        // Binding must come before setupUIProperties and the listener setup below, because both
        // use the bound views.
        ButterKnife.bind(this, view);
        setupUIProperties();
        // Initialised here so recentOrdersList is non-null before any response arrives.
        recentOrdersList = new ArrayList<>();
        rlTimesProductsAppeared.setOnClickListener(this);
        rlTimesBuyersEnterProduct.setOnClickListener(this);
        tvUpgradePremiumPackage.setOnClickListener(this);
        tvUpgradeFreePackage.setOnClickListener(this);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requesting here means the views are already bound by the time any callback touches them.
        fetchDashboardDetail();
    }

    private void setupUIProperties() {
        // This manager reports a single column; it is replaced by a plain LinearLayoutManager once
        // dashboard data arrives.
        ViewOptionedLinearLayoutManager linearLayoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 1;
            }
        };
        rvRecentOrderList.setLayoutManager(linearLayoutManager);
        monthIndex = Utils.getCurrentMonth();
        months = getResources().getStringArray(R.array.months_array);
        // The month index selects an entry of months_array, which is appended to the
        // monthly-orders label after a space.
        currentMonth = months[monthIndex];
        tvLblMonthlyOrder.setText(getString(R.string.monthly_orders) + " " + currentMonth);
    }

    private void fetchDashboardDetail() {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getDashboardDetail(new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object inObject) {
                // A response of any other type is cast to BaseResponse and shown as an API error.
                // A DashboardResponse with no result leaves the screen unchanged. Progress is
                // hidden in all of these cases.
                if (inObject instanceof DashboardResponse) {
                    DashboardResponse dashboardResponse = (DashboardResponse) inObject;
                    if (dashboardResponse.getResult() != null) {
                        statistics = dashboardResponse.getResult().getStatistics();
                        recentOrdersList = dashboardResponse.getResult().getRecentOrders();
                        setDashboradData(statistics, recentOrdersList);
                    }
                } else {
                    showAPIErrorDialog((BaseResponse) inObject);
                }
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse error) {
                hideProgress();
                // Only the UNAUTHORIZED code gets the logout error; every other server failure
                // gets the generic server error.
                if(error.getCode()== NetworkAPIStatusCode.UNAUTHORIZED.getId()){
                    showLogoutError();
                }else{
                    showServerError();
                }}

            @Override
            public void onFailure(Throwable error) {
                // Transport failures hide the progress and show the generic server error.
                hideProgress();
                showServerError();
            }
        }));
    }

    /**
     * The premium branch is chosen by UserManager, not by the statistics. Each counter goes
     * through setTextualData, and the total amount is followed by a space and the AED string; for
     * example, an amount of 250 shows as "250 " plus that string.
     */
    private void setDashboradData(Statistics statistics, List<RecentOrder> order) {
        if (UserManager.getInstance().isPremiumUser()) {
            setTextualData(tvTotalOrders, statistics.getTotalOrders().toString());
            setTextualData(tvMonthlyOrders, statistics.getMonthlyOrders().toString());
            setTextualData(tvWeeklyOrders, statistics.getWeeklyOrders().toString());
            setTextualData(tvTotalOrderAmount,statistics.getTotalOrdersAmount().toString()+" "+getString(R.string.aed));
            setTextualData(tvTotalProducts, statistics.getTotalProducts().toString());
            // The expiry date is stored and shown only when isPremium prints as "1"; otherwise
            // tvExpDate and the stored date and days keep their earlier values.
            if(statistics.getIsPremium().toString().equals("1")){
                expDate=statistics.getExpiryDate();
                remainingDays=statistics.getRemainingDays();
                setTextualData(tvExpDate,expDate);
            }
            // Replaces the one-column manager set in setupUIProperties.
            rvRecentOrderList.setLayoutManager(new LinearLayoutManager(rvRecentOrderList.getContext()));
            DashboardRecentOrderAdapter roductListAdapter = new DashboardRecentOrderAdapter(order, this);
            // The adapter is attached only for a non-empty list; a null or empty list shows the
            // no-recent-orders text and hides the list instead.
            if (order != null && order.size() != 0) {
                rvRecentOrderList.setAdapter(roductListAdapter);
                tvNoRecentOrders.setVisibility(View.GONE);
                rvRecentOrderList.setVisibility(View.VISIBLE);
            } else {
                tvNoRecentOrders.setVisibility(View.VISIBLE);
                rvRecentOrderList.setVisibility(View.GONE);
            }
            svParentScrollView.setVisibility(View.VISIBLE);
            llActiveForPremiumUser.setVisibility(View.GONE);
        } else {
            svParentScrollView.setVisibility(View.GONE);
            llActiveForPremiumUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null and empty values both set an empty string.
     */
    private void setTextualData(TextView field, String value) {
        field.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // Only btnViewDetails clicks act: the position selects an entry of recentOrdersList, and
        // its order id is passed as a string to MyOrderDetailsActivity.
        switch (view.getId()) {
            case R.id.btnViewDetails:
                MyOrderDetailsActivity.start(getContext(), String.valueOf(recentOrdersList.get(position).getOrderId()));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlTimesBuyersEnterProduct:
                // Returns early when no response has set statistics yet; otherwise the search
                // activity opens only when the detail list is non-empty.
                if(statistics==null){
                    return;
                }
                if (statistics.getDetail().size() != 0) {
                    SellerDashboardSearchActivity.start(getContext(), statistics.getDetail());
                }
                break;
            case R.id.rlTimesProductsAppeared:
                if(statistics==null){
                    return;
                }
                // Opens with the search statistics when either the max list or the min list has
                // entries.
                if (statistics.getSearch().getMax().size() != 0 || statistics.getSearch().getMin().size() != 0) {
                    SellerDashboardSearchActivity.start(getContext(), statistics.getSearch());
                }
                break;
            case R.id.tvUpgradePremiumPackage:
                PackageSellerSelectionActivity.start(getContext(),Consts.FROM_SELLER_DASHBOARD);
                break;
            case R.id.tvUpgradeFreePackage:
                // The message is formatted with expDate and remainingDays, in that order, and the
                // dialog's tag is matched later in onDialogOk.
                String  message = String.format(getString(R.string.msg_are_you_sure_you_want_to_switch_account_to_free), expDate,remainingDays);
                AlertDialogFragment.newInstance("DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT", getTag(), getString(R.string.app_name), message,
                        getString(R.string.ok)).show(getFragmentManager());
                break;
        }
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onDialogOk(String dialogTag, Object data) {
        // The logout tag logs the user out. Confirming the switch-to-free dialog opens package
        // selection with the same FROM_SELLER_DASHBOARD source as the premium upgrade text.
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }else if(dialogTag.equals("DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT")){
            PackageSellerSelectionActivity.start(getContext(),Consts.FROM_SELLER_DASHBOARD);
        }

    }

    @Override
    public void onDialogClose(String dialogTag) {
        // Closing the logout dialog also logs out, so dismissing and confirming end the same way;
        // closing the switch-to-free dialog does nothing.
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }else if(dialogTag.equals("DIALOG_TAG_UPGRADE_TO_FREE_ACCOUNT")){

        }
    }

    @Override
    public void onDialogClose() {

    }
}
