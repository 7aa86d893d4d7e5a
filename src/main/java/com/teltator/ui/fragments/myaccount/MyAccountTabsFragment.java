/*
 * Hosts three tabs (wish list, cart and profile) in a FragmentTabHost whose fragments live in this
 * fragment's child fragment manager, and keeps the drawer activity's title matched to the selected
 * tab. After the view is inflated and bound, onViewCreated builds the tabs and then applies an
 * optional starting tab index from the arguments. The cart tab has a custom badge view whose item
 * count is refreshed from sticky cart-change events. Remark updates and dialog callbacks that
 * reach this fragment are passed on to whichever child fragment currently fills the tab content
 * area.
 */
package com.teltator.ui.fragments.myaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.base.BaseFragment;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.Consts;
import com.teltator.interfaces.PopupDialogListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My account container tabs fragment
 */

public class MyAccountTabsFragment extends BaseFragment implements PopupDialogListener {

    /**
     * Argument key holding the zero-based index of the tab to open, matching the order in which
     * setupTabs adds them: 0 wish list, 1 cart, 2 profile.
     */
    public final static String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";

    /**
     * Set in onCreateView by ButterKnife.bind, so every method that touches it must run while the
     * view exists.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost fragmentsTabHost;

    // Tab views indices
    private static final int BADGE_VIEW_INDEX = 1;

    @Override
    public void update(Bundle bundle) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_account_tabs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set to the wish list up front because the tab listener fires only on a
        // change, and tab 0 is the wish list.
        setActivityTitle(getString(R.string.wish_list_title));
        // setupTabs must run before setSelectedTab, so the tabs exist and the title listener is
        // registered when the starting tab is applied; starting on tab 1 then switches the title
        // to the cart title.
        setupTabs();
        setSelectedTab();
    }

    private void setSelectedTab() {
        // Without arguments or without the key, the host stays on the tab it already shows.
        if (getArguments() != null && getArguments().containsKey(EXTRA_SELECTED_TAB)) {
            fragmentsTabHost.setCurrentTab(getArguments().getInt(EXTRA_SELECTED_TAB));
        }
    }

    private void setupTabs() {
        // setup must come before any addTab; R.id.tabcontent is the container that holds the
        // selected tab's fragment, and updateRemark and the dialog forwarders look it up there.
        fragmentsTabHost.setup(getContext(), getChildFragmentManager(), R.id.tabcontent);

        // Wishlist tab
        fragmentsTabHost.addTab(fragmentsTabHost.newTabSpec(MyWishListFragment.class.getSimpleName())
                        .setIndicator(null, getResources().getDrawable(R.drawable.ic_heart, null)),
                MyWishListFragment.class, null);

        // My cart tab
        final View tabCartView = getLayoutInflater()
                .inflate(R.layout.badge_view, fragmentsTabHost.getTabWidget(), false);
        // The cart tab is added second, so its indicator is child 1 of the tab widget, which is
        // the index onCartItemsChanged reads through BADGE_VIEW_INDEX.
        fragmentsTabHost.addTab(fragmentsTabHost.newTabSpec(MyCartFragment.class.getSimpleName())
                        .setIndicator(tabCartView), MyCartFragment.class, null);

        // My profile tab
        fragmentsTabHost.addTab(fragmentsTabHost.newTabSpec(MyProfileFragment.class.getSimpleName())
                        .setIndicator(null, getResources().getDrawable(R.drawable.ic_profile, null)),
                MyProfileFragment.class, null);

        // Compares the current index with the BottomTabs ordinals, so the order of addTab calls
        // must match that enum's order; any index that is neither the wish list nor the cart, such
        // as 2, gets the profile title.
        fragmentsTabHost.setOnTabChangedListener(tabId -> {

            if (fragmentsTabHost.getCurrentTab() == Consts.BottomTabs.TAB_WISHLIST.ordinal()) {
                setActivityTitle(getString(R.string.wish_list_title));
            } else if (fragmentsTabHost.getCurrentTab() == Consts.BottomTabs.TAB_CART.ordinal()) {
                setActivityTitle(getString(R.string.my_cart_title));
            } else {
                setActivityTitle(getString(R.string.my_profile_title));
            }

        });
    }

    /**
     * Set the action bar title
     *
     * @param title The title to be set
     */
    private void setActivityTitle(String title) {

        // The instanceof test is false when the fragment has no activity or a different host, and
        // then the title is simply not set.
        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).setTitle(title);
        }
    }

    /**
     * Sticky and on the main thread, so it receives the most recently posted count and may change
     * views directly; a count of 3 shows a visible badge reading "3", and a count of 0 hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCartItemsChanged(OnCartItemsChangeEvent event) {
        // Reads the badge view inflated in setupTabs, which is child index 1; the null check skips
        // the update if that tab view is absent.
        View tabCartView = fragmentsTabHost.getTabWidget().getChildTabViewAt(BADGE_VIEW_INDEX);

        if (tabCartView != null) {
            // Show the items count badge only when the cart is not empty
            if (event.getItemsCount() > 0) {
                tabCartView.findViewById(R.id.tvCartItemsCount).setVisibility(View.VISIBLE);
                ((TextView) tabCartView.findViewById(R.id.tvCartItemsCount)).setText(String.valueOf(event.getItemsCount()));
            } else {
                tabCartView.findViewById(R.id.tvCartItemsCount).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the cart tab handles remarks, so the update is dropped when another tab's fragment
     * fills the content area.
     */
    public void updateRemark(String id, String comment){
       Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tabcontent);
        if(fragment instanceof MyCartFragment)
            ((MyCartFragment) fragment).updateRemark(id, comment);
    }

    @Override
    public void onDialogOk(String dialogTag, Object object) {
        // Passes the tag and payload unchanged to the visible child fragment, and does so only if
        // that fragment implements the listener.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tabcontent);
        if(fragment instanceof PopupDialogListener)
            ((PopupDialogListener)fragment).onDialogOk(dialogTag, object);
    }

    @Override
    public void onDialogClose() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tabcontent);
        if(fragment instanceof PopupDialogListener)
            ((PopupDialogListener)fragment).onDialogClose();
    }

    @Override
    public void onDialogClose(String dialogTag) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tabcontent);
        if(fragment instanceof PopupDialogListener)
            ((PopupDialogListener)fragment).onDialogClose(dialogTag);
    }
}
