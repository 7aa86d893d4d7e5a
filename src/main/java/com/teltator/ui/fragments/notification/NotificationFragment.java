/*
 * Loads notifications page by page into a vertical list, appends each page, and shows tvNoItems
 * when nothing has been loaded. onCreateView binds the views, builds the adapter around the
 * fragment's own notificationList, wires the scroll listener and calls loadData for the first
 * page. While the user scrolls, the listener asks for the next page when nextPageUrl is set, no
 * load is running and Utils.needLoadMore agrees, and it appends a progress placeholder row that
 * the response callbacks remove. nextPageUrl and isLoading are the state shared between the scroll
 * listener and those callbacks.
 */
package com.teltator.ui.fragments.notification;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.notification.NotificationsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.notification.Notification;
import com.teltator.network.models.response.notification.NotificationResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements RecycleViewListener, PopupDialogListener {

    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;

    @BindView(R.id.tvNoItems)
    TextView tvNoItems;

    /**
     * Marks loadMoreModel as the progress row.
     */
    private static final int VIEW_TYPE_PROGRESS = 1;
    /**
     * Null means no further page. loadData sets it to null before the first request, and each
     * successful page replaces it with the server's next URL.
     */
    private String nextPageUrl = "";
    /**
     * Set when a next-page request starts and cleared in setData, so the scroll listener does not
     * start a second request while one is pending.
     */
    private boolean isLoading;
    private LinearLayoutManager layoutManager;
    private NotificationsAdapter adapter;
    /**
     * The same placeholder instance is added and removed each time, and addLoadMore's contains
     * check keeps it in the list at most once.
     */
    private Notification loadMoreModel;
    /**
     * The adapter was constructed with this same list object. Pages and the placeholder are added
     * here and then announced with notifyDataSetChanged.
     */
    private ArrayList<Notification> notificationList;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            // nextPageUrl is still null before the first response, so scrolling cannot start a
            // page load until the first page has set it.
            if (nextPageUrl != null && !isLoading) {
                if (Utils.needLoadMore(layoutManager)) {
                    // The fetch reads nextPageUrl at call time. isLoading is set right after, so
                    // later scroll events skip this branch until setData clears it.
                    fetchNotificationList();
                    addLoadMore();
                    isLoading = true;
                }
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);

        // The placeholder is created before the adapter and the scroll listener can use it.
        loadMoreModel = new Notification();
        loadMoreModel.setViewType(VIEW_TYPE_PROGRESS);
        notificationList = new ArrayList<>();
        adapter = new NotificationsAdapter(notificationList, this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNotification.addOnScrollListener(onScrollListener);
        rvNotification.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.setAdapter(adapter);
        rvNotification.setHasFixedSize(true);
        // loadData also shows the progress indicator, which the first response hides.
        loadData();

        return view;
    }

    private void loadData() {
        // A null URL asks for the first page.
        nextPageUrl = null;
        showProgress();
        fetchNotificationList();
    }

    private void fetchNotificationList() {
        invokeAPI(NetworkAPIManager.getInstance().getNotificationList(nextPageUrl, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object object) {
                // Anything other than an error-free NotificationResponse removes the placeholder
                // and shows the API error dialog.
                if (object instanceof NotificationResponse && !((NotificationResponse) object).hasErrors()) {
                    NotificationResponse notificationResponse = (NotificationResponse) object;
                    // This local list is the page the server sent, not the fragment's field of the
                    // same name.
                    List<Notification> notificationList = notificationResponse.getResult().getNotification();
                    setData(notificationList, notificationResponse.getResult().getNextPageURL());
                } else {
                    removeLoadMore();
                    showAPIErrorDialog((BaseResponse) object);
                }
                // Progress is hidden after either branch has run.
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                removeLoadMore();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Throwable", t.toString());
                hideProgress();
                removeLoadMore();
                showServerError();
            }
        }));

    }

    private void setData(List<Notification> notificationList, String nextPageUrl) {
        // A response that arrives after the fragment is detached is dropped before any view is
        // touched.
        if (!isAdded()) return;
        isLoading = false;
        removeLoadMore();
        // Every page sets the next link, so an empty later page does not ask for itself again.
        this.nextPageUrl = nextPageUrl;

        // A null or empty page shows tvNoItems and hides the list only when nothing is loaded.
        if (notificationList != null && notificationList.size() > 0) {
            // New rows go after the rows already loaded. The placeholder was removed just before,
            // so it never sits between pages.
            this.notificationList.addAll(notificationList);

            tvNoItems.setVisibility(View.GONE);
            rvNotification.setVisibility(View.VISIBLE);
        } else if (this.notificationList.isEmpty()) {

            tvNoItems.setVisibility(View.VISIBLE);
            rvNotification.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void removeLoadMore() {
        if (notificationList != null && notificationList.contains(loadMoreModel)) {
            notificationList.remove(loadMoreModel);
            adapter.notifyDataSetChanged();
        }
    }

    private void addLoadMore() {
        if (notificationList != null && !notificationList.contains(loadMoreModel)) {
            notificationList.add(loadMoreModel);
            // The adapter notification is posted instead of sent at once because addLoadMore runs
            // inside onScrolled, and RecyclerView warns against adapter change notifications
            // during a scroll callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {

    }

    @Override
    public void onDialogClose(String tag) {
        // Closing or confirming the dialog tagged DIALOG_TAG_LOGOUT logs the user out; other tags
        // are ignored.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String tag, Object object) {
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onDialogClose() {

    }
}
