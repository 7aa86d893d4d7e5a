/*
 * Builds the home screen, keeping the products and the top and bottom banners in this fragment's
 * own RecyclerViews and placing shops, banners and top categories in child fragments. When the
 * view is created, it syncs the push token, reads optional coordinates, creates the three lists
 * and their adapters empty, and only then calls loadHome. On success, bindViews appends the
 * response items into those same list objects and notifies each adapter, so the setup must finish
 * before the response arrives. The push token is stored locally only after the server accepts it.
 * onCreateView also starts a seven-step tooltip tour over the search bar, the top category
 * container and views of the host activity.
 */
package com.teltator.ui.fragments.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.adapters.home.PopularBannersAdapter;
import com.teltator.adapters.home.PopularNowProductsAdapter;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LocalFragmentManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.materialshowcaseview.MaterialShowcaseSequence;
import com.teltator.materialshowcaseview.MaterialShowcaseView;
import com.teltator.materialshowcaseview.ShowcaseTooltip;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.HomeTest.HomeResponseBanners;
import com.teltator.network.models.response.home.HomeTest.PopularProductsBanner;
import com.teltator.network.models.response.home.HomeTest.Products;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentNew extends BaseFragment implements PopupDialogListener {

    public static final String ARGUMENT_LAT = "ARGUMENT_LAT";
    public static final String ARGUMENT_LON = "ARGUMENT_LON";

    /**
     * ButterKnife binds this and the two banner lists in onCreateView; they are null until then.
     */
    @BindView(R.id.rvPopularNowList)
    RecyclerView rvPopularNowList;

    @BindView(R.id.rvPopularBottomBanners)
    RecyclerView rvPopularBottomBanners;

    @BindView(R.id.rvPopularTopBanners)
    RecyclerView rvPopularTopBanners;

    private int pos;

    /**
     * Set up in onViewCreated over productsList. bindViews adds to that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private PopularNowProductsAdapter adapter;
    private List<Products> productsList;
    /**
     * Each banner list is paired with its own adapter. bindViews fills each list only from the
     * matching response field.
     */
    private List<PopularProductsBanner> topBannersList, bottomBannersList;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager topBannerlayoutManager;
    private LinearLayoutManager botomBannerlayoutManager;
    private PopularBannersAdapter bottomBannerAdapter;
    private PopularBannersAdapter topBannerAdapter;

    private String lat = "";
    private String lon = "";
    /**
     * Passed as the sequence id to MaterialShowcaseSequence in presentShowcaseView.
     */
    private static final String SHOWCASE_ID = "sequence example";

    public static MainFragmentNew newInstance() {
        Bundle args = new Bundle();
        MainFragmentNew fragment = new MainFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_new, container, false);
        ButterKnife.bind(this, view);
        // Runs while the view is being created. Besides this layout, it looks up ivMenu,
        // ivWishlist, vOrders, ivProfile and ivSeller in the host activity, so those views must
        // already be in the activity's layout.
        presentShowcaseView(view);
        return view;
    }

    /**
     * flow -> if user login, his fcm token is uplaod to server <br>
     * if user login & fcmToken locally save not equal to new fcmToken, fcm will get token from FirebaseService
     * then update to local and save that token in server
     */
    private void syncFirebaseToken() {
        // Final so the success callback can store the same value that was sent.
        final String fcmToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FirebaseToken", String.valueOf(fcmToken));
        User user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isUserLogin()) {
            String oldFcmToken = SharedPreferencesManager.getInstance().getFcmToken();
            Log.d("getFcmToken::", oldFcmToken);
            // No request is made when the stored token already matches the current one.
            if (!oldFcmToken.equals(fcmToken)) {
                // Saved only after the server accepts it, so a failed update is retried on later
                // visits.
                user.setAndroidPushToken(fcmToken);
                // The whole User object goes to updateProfile, with only its push token set here.
                invokeAPI(NetworkAPIManager.getInstance().updateProfile(user, new ResponseHandlerListener() {

                    @Override
                    public void onSuccess(Object data) {
                        if (data != null && data instanceof LoginResponse) {
                            LoginResponse loginResponse = (LoginResponse) data;
                            if (!loginResponse.hasErrors()) {
                                // The token is saved and the cached user replaced only for an
                                // error-free LoginResponse. Any other success result leaves the
                                // stored token as before, so the next visit sends it again.
                                SharedPreferencesManager.getInstance().setFcmToken(fcmToken);
                                UserManager.getInstance().updateUser(loginResponse.getUser());
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        // An unauthorized reply opens the logout dialog. Nothing was stored before
                        // the request, so there is nothing to roll back.
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                            showLogoutError();
                        } else {
                            showServerError();
                        }
                    }

                    // A network failure leaves the stored token unchanged, so a later
                    // onViewCreated finds it still different and sends it again.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The token request starts first and does not gate the home request.
        syncFirebaseToken();

        //get extras
        if (null != getArguments() && getArguments().containsKey(ARGUMENT_LAT) && getArguments().containsKey(ARGUMENT_LON)) {
            lat = getArguments().getString(ARGUMENT_LAT);
            lat = getArguments().getString(ARGUMENT_LAT);
            lon = getArguments().getString(ARGUMENT_LON);
        }
        //products setup
        productsList = new ArrayList<>();
        adapter = new PopularNowProductsAdapter(productsList, getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        rvPopularNowList.setHasFixedSize(true);
        rvPopularNowList.setLayoutManager(layoutManager);
        rvPopularNowList.setAdapter(adapter);
        //top banner setup
        setTopBannerView();
        //bottom banner setup
        setBottomBannerView();
        //call for dashboard data
        loadHome();
    }

    /**
     * Builds the bottom banner list and its adapter. Nested scrolling is turned off for this list,
     * as for the top one but not for rvPopularNowList.
     */
    private void setBottomBannerView() {
        bottomBannersList = new ArrayList<>();
        bottomBannerAdapter = new PopularBannersAdapter(bottomBannersList);
        botomBannerlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPopularBottomBanners.setHasFixedSize(true);
        rvPopularBottomBanners.setNestedScrollingEnabled(false);
        rvPopularBottomBanners.setLayoutManager(botomBannerlayoutManager);
        rvPopularBottomBanners.setAdapter(bottomBannerAdapter);
    }

    /**
     * Mirrors setBottomBannerView for the top banners, with a separate list, adapter and layout
     * manager.
     */
    private void setTopBannerView() {
        topBannersList = new ArrayList<>();
        topBannerAdapter = new PopularBannersAdapter(topBannersList);
        topBannerlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPopularTopBanners.setHasFixedSize(true);
        rvPopularTopBanners.setNestedScrollingEnabled(false);
        rvPopularTopBanners.setLayoutManager(topBannerlayoutManager);
        rvPopularTopBanners.setAdapter(topBannerAdapter);
    }

    private void loadHome() {
        // Sets the view to alpha 0. Every callback calls hideProgress before anything else, so the
        // view becomes visible again on each path.
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getHome(lat, lon, UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                hideProgress();
                // Only an error-free HomeResponseBanners is bound.
                if (data instanceof HomeResponseBanners) {
                    HomeResponseBanners response = (HomeResponseBanners) data;
                    if (!response.hasErrors()) {
                        bindViews(response);
                        return;
                    }
                }
                // Reached for a HomeResponseBanners that has errors and for any other result type.
                // The cast requires data to be a BaseResponse; a null passes the cast.
                showAPIErrorDialog((BaseResponse) data);
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                showServerError();
            }
        }));
    }

    /**
     * Each list is appended to, and its adapter notified, only when the matching response field is
     * non-null, so a null field leaves that list as it was. Calling this again on the same view
     * adds the new items after those already shown, because the lists are never cleared here.
     */
    private void bindViews(HomeResponseBanners response) {
        //top category
        bindTopCategory(response.getCategories());
        //products list
        if (response.getProducts() != null) {
            productsList.addAll(response.getProducts());
            adapter.notifyDataSetChanged();
        }
        //top banners list
        if (response.getTopProductsBanners() != null) {
            topBannersList.addAll(response.getTopProductsBanners());
            topBannerAdapter.notifyDataSetChanged();
        }
        //bottom banners list
        if (response.getBottomProductsBanners() != null) {
            bottomBannersList.addAll(response.getBottomProductsBanners());
            bottomBannerAdapter.notifyDataSetChanged();
        }
        //lovable sellers
        //bundle
        Bundle lovableSellersBundle = new Bundle();
        // Shops and banners reach their child fragments as JSON strings. The bundle keys must
        // match what LovableSellersFragment and BannersFragment read.
        lovableSellersBundle.putString("KET_SELLERS_LIST", new Gson().toJson(response.getShops()));
        //banners
        //bundle
        Bundle bannerBundle = new Bundle();
        bannerBundle.putString("KET_BANNERS_LIST", new Gson().toJson(response.getBanners()));
        //views population over screen
        LocalFragmentManager.getInstance().replaceFragment(R.id.flLovableSellersContainer, LovableSellersFragment.class, this, lovableSellersBundle, false);
        LocalFragmentManager.getInstance().replaceFragment(R.id.flBannersContainer, BannersFragment.class, this, bannerBundle, false);
    }

    /**
     * TopCategoryFragmentNew receives a null bundle, so the categories from the response are not
     * handed to it through this call.
     */
    private void bindTopCategory(ArrayList<Category> categories) {
        LocalFragmentManager.getInstance().replaceFragment(R.id.flTopCategoryContainer, TopCategoryFragmentNew.class, this, null, false);
    }

    @OnClick(R.id.tvSearchForFoodItems)
    public void searchClicked() {
        openAdvanceSearchActivity();
    }

    @OnClick(R.id.ivSearch)
    public void searchImageClicked() {
        openAdvanceSearchActivity();
    }

    /**
     * Both search views open the same activity. The slide-in transition is applied only while an
     * activity is attached.
     */
    private void openAdvanceSearchActivity() {
        SearchActivity.start(getContext());
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_in_slide_from_bottom, R.anim.activity_stay_animation);
        }
    }

    /**
     * Hides the content at alpha 0 after the base progress display. The null check covers a
     * callback arriving once the view is gone.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        if (getView() == null) {
            return;
        }
        getView().setAlpha(0);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (getView() == null) {

            return;
        }
        // Brings the view back from the alpha 0 set in showProgress.
        Utils.fadeInView(getView());

    }

    //popup dialog listener
    @Override
    public void onDialogOk(String tag, Object data) {
        // OK and close both log the user out for the logout tag. Any other tag does nothing.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose(String tag) {
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void update(Bundle bundle) {

    }

    /**
     * Builds seven tooltip steps and starts them in the order they are added: search bar, menu
     * icon, top category container, wishlist icon, orders view, profile icon, seller icon.
     * rlSearch and flTopCategoryContainer are found in the fragment's view. The rest are found in
     * the host activity, which must be a MainActivity for steps two, four, five and six and a
     * BaseDrawerActivity for step seven, or the casts throw ClassCastException. Every step
     * dismisses on touch and shows the same skip text and mask colour.
     */
    void presentShowcaseView(View view) {
        // SHOWCASE_ID identifies this sequence to MaterialShowcaseSequence.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID);
        ShowcaseTooltip shapeTooltip1 = ShowcaseTooltip.build(getActivity()).
                corner(30).
                textColor(Color.parseColor("#FFFFFF")).
                text(getString(R.string.tool_tip_search_for_products)).color(Color.parseColor("#000000"));
        // The search target is highlighted with a rectangle padded by 30 around rlSearch. Of the
        // seven steps, only this one and the top category step call withRectangleShape.
        MaterialShowcaseView shapeView1 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view.findViewById(R.id.rlSearch))
                .setToolTip(shapeTooltip1)
                .withRectangleShape()
                .setTooltipMargin(10)
                .setShapePadding(30)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView1);
        ShowcaseTooltip shapeTooltip2 = ShowcaseTooltip.build(getActivity())
                .corner(30)
                .textColor(Color.parseColor("#FFFFFF"))
                .text(getString(R.string.tool_tip_tap_here_to_visit_menu_options))
                .color(Color.parseColor("#000000"));
        // The activity toolbar steps use the builder's default shape, with a tooltip margin of 30
        // and a shape padding of 20.
        MaterialShowcaseView shapeView2 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(((MainActivity) getActivity()).findViewById(R.id.ivMenu))
                .setToolTip(shapeTooltip2)
                .setTooltipMargin(30)
                .setShapePadding(20)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView2);
        ShowcaseTooltip shapeTooltip3 = ShowcaseTooltip.build(getActivity())
                .corner(30)
                .textColor(Color.parseColor("#FFFFFF"))
                .text(getString(R.string.tool_tip_scroll_here_to_visit_top_categories))
                .color(Color.parseColor("#000000"));
        // A margin and padding of 0 fit the rectangle to the edges of the category container.
        MaterialShowcaseView shapeView3 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view.findViewById(R.id.flTopCategoryContainer))
                .setToolTip(shapeTooltip3)
                .withRectangleShape()
                .setTooltipMargin(0)
                .setShapePadding(0)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView3);
        ShowcaseTooltip shapeTooltip4 = ShowcaseTooltip.build(getActivity()).
                corner(30).
                textColor(Color.parseColor("#FFFFFF"))
                .text(getString(R.string.tool_tip_tap_here_to_visit_favourites))
                .color(Color.parseColor("#000000"));
        MaterialShowcaseView shapeView4 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(((MainActivity) getActivity()).findViewById(R.id.ivWishlist))
                .setToolTip(shapeTooltip4)
                .setTooltipMargin(30)
                .setShapePadding(20)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView4);
        ShowcaseTooltip shapeTooltip5 = ShowcaseTooltip.build(getActivity()).
                corner(30).
                textColor(Color.parseColor("#FFFFFF")).
                text(getString(R.string.tool_tip_tap_here_to_visit_cart_items)).
                color(Color.parseColor("#000000"));
        MaterialShowcaseView shapeView5 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(((MainActivity) getActivity()).findViewById(R.id.vOrders))
                .setToolTip(shapeTooltip5)
                .setTooltipMargin(30)
                .setShapePadding(20)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView5);
        ShowcaseTooltip shapeTooltip6 = ShowcaseTooltip.build(getActivity())
                .corner(30)
                .textColor(Color.parseColor("#FFFFFF"))
                .text(getString(R.string.tool_tip_view_and_update_your_profile))
                .color(Color.parseColor("#000000"));
        MaterialShowcaseView shapeView6 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(((MainActivity) getActivity()).findViewById(R.id.ivProfile))
                .setToolTip(shapeTooltip6)
                .setTooltipMargin(30)
                .setShapePadding(20)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView6);
        ShowcaseTooltip shapeTooltip7 = ShowcaseTooltip.build(getActivity())
                .corner(30)
                .textColor(Color.parseColor("#FFFFFF"))
                .text(getString(R.string.tool_tip_join_our_sellers_family))
                .color(Color.parseColor("#000000"));
        MaterialShowcaseView shapeView7 = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(((BaseDrawerActivity) getActivity()).findViewById(R.id.ivSeller))
                .setToolTip(shapeTooltip7)
                .setTooltipMargin(30)
                .setShapePadding(20)
                .setDismissOnTouch(true)
                .setSkipText(getString(R.string.skip))
                .setMaskColour(getResources().getColor(R.color.tooltip_mask))
                .build();
        sequence.addSequenceItem(shapeView7);
        // Steps run in the order of the addSequenceItem calls, so reordering those calls changes
        // the tour.
        sequence.start();
    }
}
