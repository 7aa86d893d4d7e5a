/*
 * Lists the seller's orders page by page inside a scrolling view, filters them by the text in the
 * search box, opens an order's details and downloads a PDF of the orders for the current keyword.
 * Reaching the bottom of svMain requests the next page through fetchMyOrdersList and shows a
 * progress row; setData then appends the page, stores the next link and removes that row. Every
 * search clears the list and raises searchGeneration, and each request remembers the generation it
 * started in, so a late response to an earlier search is not applied. The keyword, nextPageUrl and
 * isLoading fields are shared by the scroll listener, the search path and the response callbacks.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.my_orders.SellerMyOrdersAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.SellerMyOrders.SellerMyOrdersResponse;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;
import com.teltator.network.models.response.sellerMyOrdersDownloadPdf.SellerMyOrderPdfResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.sellerDashboard.MyOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements RecycleViewListener, PopupDialogListener {
    //region Bind Layout Caller;

    @BindView(R.id.rvMyOrders) RecyclerView rvMyOrders;
    @BindView(R.id.svMain) NestedScrollView svMain;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.ibDownload) ImageButton ibDownload;
    @BindView(R.id.tvNoOrders) TextView tvNoOrders;

    /**
     * Passed to SellerMyOrdersAdapter at creation and then changed in place here, each change
     * followed by notifyDataSetChanged.
     */
    private ArrayList<RecentOrder> orderList;
    private SellerMyOrdersAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * View type set on loadMoreModel, marking it as the progress row rather than an order.
     */
    private static final int VIEW_TYPE_PROGRESS = 1;
    /**
     * True from the start of a next-page request until setData or endLoadMore, so repeated scroll
     * events do not send the same page request twice.
     */
    private boolean isLoading;
    /**
     * Single placeholder row appended while a page loads; the contains() checks keep at most one
     * copy of it in orderList.
     */
    private RecentOrder loadMoreModel;
    /**
     * Last search text, reused for every later page request and for the PDF request.
     */
    private String keyword = "";
    /**
     * Link to the next page. Null means there are no more pages, and the scroll listener then
     * stops paging. It is set to null before the first request of a load or a search.
     */
    private String nextPageUrl = "";
    /**
     * Raised by every search, so responses to requests made before it are not applied.
     */
    private int searchGeneration;
    //endregion

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_orders, container, false);
        ButterKnife.bind(this, v);

        loadMoreModel = new RecentOrder();
        loadMoreModel.setViewType(VIEW_TYPE_PROGRESS);

        orderList = new ArrayList<>();
        adapter = new SellerMyOrdersAdapter(orderList,this);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyOrders.setLayoutManager(layoutManager);
        rvMyOrders.setAdapter(adapter);
        rvMyOrders.setHasFixedSize(true);
        rvMyOrders.setNestedScrollingEnabled(true);

        // Paging follows the scroll position of svMain, not the RecyclerView's own scroll events.
        svMain.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The last child holds the scrolled content. The bottom is reached when scrollY is at
            // least content height minus viewport height: with content 3000 and viewport 1200,
            // scrollY 1800 or more counts, and only while scrolling down.
            View view1 = view.getChildAt(view.getChildCount() - 1);

            if (view1 != null) {
                if (scrollY >= (view1.getMeasuredHeight() - view.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {


                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // The last visible row must be the last item. With 5 rows visible from
                    // position 15 and 20 items, 5 + 15 = 20 passes; from position 10, 15 < 20
                    // returns.
                    if (!(visibleItemCount+firstVisibleItemPosition>=totalItemCount))
                        return;

                    if (nextPageUrl == null || isLoading)
                        return;

                    // Requests the next page with the current keyword, shows the progress row and
                    // blocks further page requests until the response clears isLoading.
                    fetchMyOrdersList(keyword);
                    addLoadMore();
                    isLoading  =true;
                }
            }
        });
        loadData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts the list from the first page. The keyword is also kept for
                // the next pages and the PDF request.
                keyword = editable.toString();
                search(keyword);
            }
        });
        return v;
    }

    /**
     * First load with an empty keyword; nextPageUrl is null, the same state search() sets before
     * its first request.
     */
    private void loadData() {
        nextPageUrl = null;
        showProgress();
        fetchMyOrdersList("");
    }

    /**
     * Raising the generation first marks responses to older requests as stale; clearing the list
     * also removes any progress row, and resetting isLoading lets paging start again for the new
     * keyword.
     */
    private void search(String keyword) {
        searchGeneration++;
        isLoading = false;
        orderList.clear();
        adapter.notifyDataSetChanged();
        nextPageUrl = null;

        showProgress();
        fetchMyOrdersList(keyword);
    }

    private void fetchMyOrdersList(String keyword) {
        // Captured per request. If "a" starts generation 1 and "ab" raises it to 2, a late reply
        // to "a" sees 1 != 2 and its orders are dropped.
        final int generation = searchGeneration;
        invokeAPI(NetworkAPIManager.getInstance().getSellerMyOrderList(nextPageUrl, keyword, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                if (responseObject instanceof SellerMyOrdersResponse &&
                        !((SellerMyOrdersResponse) responseObject).hasErrors()) {

                    List<RecentOrder> orders = ((SellerMyOrdersResponse) responseObject).getResult().getData();
                    // A stale success is skipped, but hideProgress below still runs.
                    if (generation == searchGeneration)
                        setData(orders,((SellerMyOrdersResponse) responseObject).getResult().getNextPageURL());

                } else {
                    // The error dialog is shown even for a stale request; only the paging state is
                    // left alone.
                    if (generation == searchGeneration) endLoadMore();
                    showAPIErrorDialog((BaseResponse) responseObject);
                }
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (generation == searchGeneration) endLoadMore();

                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (generation == searchGeneration) endLoadMore();
                showServerError();
            }
        }));
    }

    /**
     * A response can arrive after the fragment has left its activity, when its views should no
     * longer be changed.
     */
    private void setData(List<RecentOrder> orders, String nexPageUrl) {

        if (!isAdded())
            return;

        isLoading = false;
        removeLoadMore();
        // The next link is taken from every page; null stops paging.
        nextPageUrl = nexPageUrl;

        // A non-empty page shows the list. An empty page shows the no-orders text only if nothing
        // was loaded before; an empty last page keeps the rows already shown.
        if (orders != null && orders.size() > 0) {
            orderList.addAll(orders);
            tvNoOrders.setVisibility(View.GONE);
            rvMyOrders.setVisibility(View.VISIBLE);
        } else if (orderList.isEmpty()) {
            tvNoOrders.setVisibility(View.VISIBLE);
            rvMyOrders.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the progress row if it is present and refreshes the list.
     */
    private void removeLoadMore() {
        if (orderList != null && orderList.contains(loadMoreModel)){
            orderList.remove(loadMoreModel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failure counterpart of setData: unblocks paging and removes the progress row without
     * touching nextPageUrl, so the same page can be requested again.
     */
    private void endLoadMore() {
        isLoading = false;
        removeLoadMore();
    }

    private void addLoadMore() {
        if (orderList != null && !orderList.contains(loadMoreModel)){
            orderList.add(loadMoreModel);

            // The refresh is posted to the current thread's looper, so it runs after the scroll
            // callback that added the row has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRecycleViewItemClickListener(View v, int position) {
        // Only the details button opens an order; position indexes orderList directly.
        if (v.getId() == R.id.btnViewDetails){
            String orderId = String.valueOf(orderList.get(position).getOrderId());
            MyOrderDetailsActivity.start(getContext(),orderId);
        }
    }

    @OnClick(R.id.ibDownload)
    public void fetchSellerMyOrdersPdfUrl(){
        // Nothing to export while the list is empty.
        if (orderList == null || orderList.size() <= 0){
            return;
        }

        showProgress();
        // Sends the current keyword, so the PDF covers the same filter as the list.
        invokeAPI(NetworkAPIManager.getInstance().getSellerMyOrdersPdfUrl(keyword, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                // Any other response type only hides the progress indicator.
                if (responseObject instanceof SellerMyOrderPdfResponse)
                {
                    if (!((SellerMyOrderPdfResponse) responseObject).hasErrors())
                    {
                        String pdfUrl = ((SellerMyOrderPdfResponse) responseObject).getPdfUrl();
                        viewPdfFile(pdfUrl,getActivity());
                    }else{
                        showAPIErrorDialog((BaseResponse) responseObject);
                    }
                }
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();

                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()){
                    showLogoutError();
                }else{
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showServerError();
            }
        }));
    }

    @Override
    public void update(Bundle object) {

    }

    private void viewPdfFile(String pdfUrl,Context context) {
        try {
            // Asks another app to show the PDF link; if none can, startActivity throws and the
            // catch shows a short toast.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDialogOk(String tagName, Object data) {
        // The logout dialog logs the user out whether it is confirmed or closed.
        if (tagName.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String tagName) {
        // Closing the logout dialog has the same effect as confirming it.
        if (tagName.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

}
