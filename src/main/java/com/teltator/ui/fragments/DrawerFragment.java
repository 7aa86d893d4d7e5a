/*
 * Builds the navigation drawer menu from the user's role, login state and the category list, and
 * routes taps to screens. getSideMenuAdapter fills sideMenuItems, and click positions from the
 * adapter index into that same list. Menu rows are told apart by string ids: negative ones for
 * fixed entries, category ids for the rest. The seller dashboard row can expand and collapse, and
 * its state is saved in SharedPreferences under KEY_IS_DASHBOARD_OPEN and read on each rebuild.
 * Before opening a screen, navigation closes the drawer and skips the launch when the host
 * activity already is that screen.
 */
package com.teltator.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.SideMenuAdapter;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.models.SideMenuItem;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.activities.AboutActivity;
import com.teltator.ui.activities.AboutDeveloperActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.activities.notification.NotificationActivity;
import com.teltator.ui.activities.orders.OrdersHistoryActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.seller.SellersActivity;
import com.teltator.ui.activities.seller.ShopProfileSettingsActivity;
import com.teltator.ui.activities.sellerDashboard.AddProductActivity;
import com.teltator.ui.activities.sellerDashboard.EditShopActivity;
import com.teltator.ui.activities.sellerDashboard.MyOrdersActivity;
import com.teltator.ui.activities.sellerDashboard.MyProductsActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.custom.SideMenuDecoration;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends BaseFragment implements RecycleViewListener {


    public static final String TAG = "DrawerFragment";
    @BindView(R.id.recyclerMenu)
    RecyclerView recyclerMenu;
    /**
     * Replaced by a new list on every rebuild; the adapter holds the same instance, so positions
     * stay in line.
     */
    private List<SideMenuItem> sideMenuItems = new ArrayList<>();
    private SideMenuAdapter adapter;
    /**
     * Set to true when a seller is detected and passed to the adapter with the list.
     */
    private boolean isUserSeller = false;
    /**
     * Mirrors the saved KEY_IS_DASHBOARD_OPEN value; it is read on each rebuild and flipped by
     * taps on the dashboard header.
     */
    private boolean isExpanded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerMenu.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerMenu.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing between rows comes from the regular_padding dimension.
        recyclerMenu.addItemDecoration(new SideMenuDecoration(getContext(), R.dimen.regular_padding));
        recyclerMenu.setAdapter(getSideMenuAdapter());

    }

    /**
     * Rebuilds the list from scratch on each call. Click positions index into sideMenuItems, so
     * the adapter must always be built from this same list. The order is: the dashboard and shop
     * profile entries (sellers only), then the categories, then the fixed entries.
     */
    public SideMenuAdapter getSideMenuAdapter() {
        sideMenuItems = new ArrayList<>();
        // Each category becomes one row; an empty list adds no category rows.
        List<Category> categories = LookupsManager.getInstance().getCategories();

        if (UserManager.getInstance().isUserSeller()) {
            isUserSeller = true;
            // Fixed entries use negative string ids. onRecycleViewItemClickListener matches them
            // before trying a category lookup.
            sideMenuItems.add(new SideMenuItem(getString(R.string.admin_panel)
                    , R.drawable.ic_dashboard, null, "-9", null));
            sideMenuItems.add(new SideMenuItem(getString(R.string.seller_profile_title)
                    , R.drawable.ic_menu_my_account, null, "-10", null));
        }

        for (Category category : categories) {
            // Category rows pass 0 as the icon and carry the category's image and its own id
            // instead.
            sideMenuItems.add(new SideMenuItem(category.getTitle(), 0, null, category.getId(), category.getImage()));
        }


        // Example: a logged-in seller with 3 categories gets 12 rows, with the dashboard at 0, the
        // shop profile at 1, categories at 2 to 4, then my account at 5 through logout at 11. A
        // non-seller with 3 categories gets 11 rows, because the sell entry replaces the two
        // seller rows.
        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_my_account)
                , R.drawable.ic_menu_my_account, getString(R.string.menu_my_account_desc), "-1", null));

        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_notification)
                , R.drawable.ic_menu_notification, null, "-11", null));

        // The sell-on entry appears only for non-sellers, taking the place of the two seller rows.
        if (!UserManager.getInstance().isUserSeller()) {
            sideMenuItems.add(new SideMenuItem(getString(R.string.menu_seller_on_teltator)
                    , R.drawable.ic_menu_sell_on_teltator, getString(R.string.menu_seller_on_teltator_desc), "-2", null));
        }

        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_sellers)
                , R.drawable.ic_menu_sellers, getString(R.string.menu_sellers_desc), "-3", null));

        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_orders_history)
                , R.drawable.ic_menu_my_account, null, "-8", null));

        sideMenuItems.add(new SideMenuItem(getString(R.string.menu_about_teltator)
                , R.drawable.ic_menu_about_teltator, getString(R.string.menu_about_teltator_desc), "-4", null));

        sideMenuItems.add(new SideMenuItem(getString(R.string.about_developer)
                , R.drawable.ic_menu_about_teltator, null, "-6", null));

        // Both labels share id -7; processLogout checks login state again at tap time to choose
        // between logging out and opening registration.
        if (UserManager.getInstance().isUserLogin())
            sideMenuItems.add(new SideMenuItem(getString(R.string.menu_logout)
                    , R.drawable.ic_menu_logout, null, "-7", null));
        else
            sideMenuItems.add(new SideMenuItem(getString(R.string.login_title)
                    , R.drawable.ic_menu_logout, null, "-7", null));

        // Reading the saved flag here means a rebuilt adapter reopens the dashboard sub-menu in
        // the state the user left it.
        isExpanded = SharedPreferencesManager.getInstance().getBoolean("KEY_IS_DASHBOARD_OPEN", false);
        adapter = new SideMenuAdapter(sideMenuItems, this, isUserSeller, isExpanded);

        return adapter;
    }

    @Override
    public void update(Bundle data) {
    }


    /**
     * A logged-in user gets a progress indicator and the inherited logout call; anyone else is
     * sent to the registration screen.
     */
    private void processLogout() {
        if (UserManager.getInstance().isUserLogin()) {
            showProgress();
            logout();
        } else RegisterActivity.start(getActivity());

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // The position comes from the adapter and is only valid against the current sideMenuItems
        // list.
        SideMenuItem menuItem = sideMenuItems.get(position);
        // Seller dashboard entry: header toggles the sub-menu, sub-items open dashboard screens
        if (menuItem.getId().equals("-9")) {

            // The header row only toggles: it flips the flag, redraws the whole list and saves the
            // new state. It does not close the drawer.
            if (view.getId() == R.id.rlSideMenu) {

                isExpanded = !isExpanded;
                adapter.setIsExpanded(isExpanded);
                adapter.notifyDataSetChanged();
                SharedPreferencesManager.getInstance().putBoolean("KEY_IS_DASHBOARD_OPEN", isExpanded);
            }

            // Taps on sub-items arrive with the dashboard row's position and are told apart by the
            // tapped view's id; the header id matches no case here.
            switch (view.getId()) {
                case R.id.rlSellerDashboard:

                    closeDrawer();
                    // Closing first and then returning keeps a tap on the current screen from
                    // starting a duplicate of it.
                    if (getActivity() instanceof SellerDashboardActivity)
                        return;
                    SellerDashboardActivity.start(getContext());

                    break;
                case R.id.rlMyProducts:
                    closeDrawer();

                    if (getActivity() instanceof MyProductsActivity)
                        return;
                    MyProductsActivity.start(getContext());
                    break;

                case R.id.rlMyOrders:
                    closeDrawer();

                    if (getActivity() instanceof MyOrdersActivity)
                        return;
                    MyOrdersActivity.start(getContext());
                    break;

                case R.id.rlEditShopDetails:
                    closeDrawer();

                    if (getActivity() instanceof EditShopActivity)
                        return;
                    EditShopActivity.start(getContext());
                    break;

                case R.id.rlAddProduct:
                    closeDrawer();
                    if (getActivity() instanceof AddProductActivity)
                        return;
                    AddProductActivity.start(getContext(), "");
                    break;
            }


        } else {
            // Every tap outside the dashboard row closes the drawer, even when no new screen is
            // then opened.
            closeDrawer();

            // Cases that return skip the category lookup below.
            switch (menuItem.getId()) {
                case "-1":
                    // My account requires login; otherwise the tap opens registration.
                    if (UserManager.getInstance().isUserLogin()) {
                        if (getActivity() instanceof MyAccountActivity)
                            return;
                        MyAccountActivity.start(getContext(), Consts.BottomTabs.TAB_PROFILE);
                    } else
                        RegisterActivity.start(getActivity());
                    return;

                case "-2":
                    if (getActivity() instanceof PackageSellerSelectionActivity)
                        return;

                    PackageSellerSelectionActivity.start(getContext(), Consts.FROM_SELLS_ON_TELTATOR);
                    return;

                case "-3":
                    if (getActivity() instanceof SellersActivity)
                        return;
                    SellersActivity.start(getContext());
                    return;

                case "-4":
                    if (getActivity() instanceof AboutActivity)
                        return;
                    AboutActivity.start(getContext());
                    //start about activity
                    return;

                case "-6":
                    if (getActivity() instanceof AboutDeveloperActivity)
                        return;
                    AboutDeveloperActivity.start(getContext());
                    return;

                case "-7":
                    // The -7 row's label depends on login state, and processLogout makes the same
                    // check again.
                    processLogout();
                    return;

                case "-8":

                    // Order history and notifications (-11) both require login and otherwise open
                    // registration.
                    if (UserManager.getInstance().isUserLogin()) {
                        if (getActivity() instanceof OrdersHistoryActivity)
                            return;
                        OrdersHistoryActivity.start(getContext());
                    } else RegisterActivity.start(getActivity());
                    return;

                case "-11":

                    if (UserManager.getInstance().isUserLogin()) {
                        if (getActivity() instanceof NotificationActivity)
                            return;
                        NotificationActivity.start(getContext());
                    } else RegisterActivity.start(getActivity());
                    return;
                case "-10":
                    if (getActivity() instanceof ShopProfileSettingsActivity)
                        return;


                    ShopProfileSettingsActivity.start(getContext());
                    break;
            }


            // Any other id is treated as a category
            Category selectedCategory = LookupsManager.getInstance().getCategory(menuItem.getId());

            if (selectedCategory != null) {

                // A category with a non-empty subcategory list opens the subcategory screen. A
                // null or empty list opens the product list directly.
                if (selectedCategory.getSubCategories() != null && selectedCategory.getSubCategories().size() > 0) {
                    // Returns without launching when the host already shows this same top
                    // category, compared by id.
                    if (getActivity() instanceof SubCategoryActivity && ((SubCategoryActivity) getActivity()).getTopCategory().getId().equals(menuItem.getId()))
                        return;
                    SubCategoryActivity.start(getContext(), LookupsManager.getInstance().getCategory(menuItem.getId()));
                } else {
                    // Returns without launching when the host already lists this same category's
                    // products.
                    if (getActivity() instanceof CategoryProductsActivity && ((CategoryProductsActivity) getActivity()).getCategoryID().equals(menuItem.getId()))
                        return;
                    CategoryProductsActivity.start(getContext(), menuItem.getId(), selectedCategory.getItemTitle(), null, true, null);
                }
            }
        }


    }


    /**
     * Does nothing when the fragment is detached or hosted by an activity that is not a
     * BaseDrawerActivity.
     */
    private void closeDrawer() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity)
            ((BaseDrawerActivity) getActivity()).closeDrawer();
    }
}
