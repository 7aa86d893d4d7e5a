/*
 * Builds the shared shell for screens that sit inside a start-side navigation drawer: a toolbar
 * with menu, close, seller, language, back, search and logo controls, an optional bottom bar, and
 * a fragment container. onCreate wires the drawer, icons, title, language label and click handlers
 * in a fixed order. It then puts the toolbar icons into their drawer-closed state. The drawer
 * callbacks keep which icons are clickable, their fade and scale, and the content shift in step
 * with the drawer's position. The stored locale, read under KEY_SELECTED_LOCALE with a default of
 * "en", picks mirrored icons and the slide direction. Choosing a language in the selection dialog
 * may update the server, reloads configuration, stores the new locale and restarts the main
 * screen, while other dialog results go to the fragment in the container.
 */
package com.teltator.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltator.R;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.exceptions.TeltatorException;
import com.teltator.globals.Consts;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LocalFragmentManager;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.models.Language;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.user.ChangeLanguageRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.shared.ConfigurationResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.account.MyAccountActivity;
import com.teltator.ui.activities.registration.seller.PackageSellerSelectionActivity;
import com.teltator.ui.activities.search.SearchActivity;
import com.teltator.ui.dialogs.ProgressDialogFragment;
import com.teltator.ui.dialogs.SelectionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the title and whether the drawer may open. Their layout is expected to include
 * drawer_layout and a toolbar holding ivClose, ivSeller, ivMenu and tvLanguage, because the slide
 * and clickability code reads those views directly.
 */
public abstract class BaseDrawerActivity extends BaseActivity implements DrawerLayout.DrawerListener, PopupDialogListener, View.OnClickListener {

    private static final String TAG = "BaseDrawerActivity";
    /**
     * Created only when the layout has a drawer and stays null otherwise, which is why
     * onPostCreate and onConfigurationChanged check it before use.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Passed to setTitle during onCreate; a null result leaves the title view's existing text.
     */
    public abstract String getScreenTitle();

    /**
     * When false, setDrawer locks the drawer closed and hides the menu icon, so neither a swipe
     * nor a tap can open it.
     */
    public abstract boolean shouldShowDrawerIcon();

    /**
     * Shared handler for the toolbar views that register this activity as their listener; the
     * drawer is looked up on every click rather than cached.
     */
    @Override
    public void onClick(View view) {

        DrawerLayout myDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        switch (view.getId()) {
            case R.id.ivClose:
                if (myDrawerLayout != null) {
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }

                break;
            // Toggles the drawer: an open drawer is closed, otherwise it opens from the start
            // edge, which GravityCompat resolves against the layout direction.
            case R.id.ivMenu:
                if (myDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    myDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            // This listener is only attached by setSellerIcon for users who are not sellers.
            case R.id.ivSeller:
                PackageSellerSelectionActivity.start(this, Consts.FROM_SELLS_ON_TELTATOR);

                break;
            case R.id.ivWishlist:
                Toast.makeText(this, "wishlist", Toast.LENGTH_SHORT).show();
                break;
            case R.id.vOrders:
                Toast.makeText(this, "iorders", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivProfile:
                Toast.makeText(this, "profile", Toast.LENGTH_SHORT).show();
                break;

            // Offers Arabic and English with the stored locale preselected. The dialog is not
            // cancelable, and the tag string used to show it is the one onDialogOk matches to
            // apply the chosen Language.
            case R.id.tvLanguage:

                List<Language> languages = new ArrayList<>();
                languages.add(new Language("ar", getString(R.string.arabic)));
                languages.add(new Language("en", getString(R.string.english)));

                String title = getResources().getString(R.string.selectLanguageDialogTitle);

                String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

                SelectionDialogFragment dialog = SelectionDialogFragment.newDialogSelectionFragmentInstance(title, languages, selectedLocale);

                dialog.setCancelable(false);

                dialog.show(getSupportFragmentManager(), "DIALOG_TAG_LANGUAGE_SELECTION");

                break;

            default:
                break;

        }

    }

    /**
     * The order matters: setDrawer calls setSupportActionBar, and setListeners returns early
     * without a support action bar. If setListeners ran first, the close, language and logo views
     * would get no handlers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setDrawer();
        setSellerIcon();
        setupTitleBar();
        loadSelectedLanguage();
        setListeners();

        // Starts in the drawer-closed state, with menu and seller clickable and close and language
        // not.
        refreshToolbarIconClickable(false);

    }

    /**
     * Makes the language label visible with the stored locale's name. Any value other than "ar",
     * including the default "en", shows English.
     */
    protected void loadSelectedLanguage() {
        TextView lang = (TextView) findViewById(R.id.tvLanguage);

        lang.setVisibility(View.VISIBLE);

        String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

        if (selectedLocale.equals("ar"))
            lang.setText(getString(R.string.arabic));
        else
            lang.setText(getString(R.string.english));

    }


    /**
     * Picks the Arabic or default seller artwork by locale. Sellers get the icon made INVISIBLE,
     * so it keeps its space, and get no click listener; everyone else gets onClick.
     */
    protected void setSellerIcon() {
        ImageView ivSeller = (ImageView) findViewById(R.id.ivSeller);

        if (ivSeller != null) {

            String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

            ivSeller.setImageResource(selectedLocale.equals("ar") ? R.drawable.ic_sell_arabic : R.drawable.ic_sell);

            if (UserManager.getInstance().isUserSeller()) {
                ivSeller.setVisibility(View.INVISIBLE);
            } else {
                ivSeller.setOnClickListener(this);

            }
        }
    }

    /**
     * Without a drawer view it prints a stack trace and returns, leaving drawerToggle null and no
     * support action bar set. The exception is thrown and caught locally and never leaves the
     * method.
     */
    protected void setDrawer() {

        DrawerLayout myDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (myDrawerLayout == null) {
            try {
                throw new TeltatorException("Base Layout does not contain drawer layout please include it or implement base drawer layout");
            } catch (TeltatorException e) {
                e.printStackTrace();
                return;
            }
        } else {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            ImageView ivMenu = (ImageView) findViewById(R.id.ivMenu);

            setSupportActionBar(toolbar);

            // Both accessibility string resources are passed as 0. The overridden open and close
            // callbacks do nothing, while this activity's own DrawerListener methods do the
            // toolbar work.
            drawerToggle = new ActionBarDrawerToggle(this, myDrawerLayout, toolbar, 0, 0) {

                public void onDrawerClosed(View view) {
                }

                public void onDrawerOpened(View drawerView) {
                }
            };


            // Turns off the toggle's own indicator; the separate ivMenu view opens the drawer
            // instead.
            drawerToggle.setDrawerIndicatorEnabled(false);


            // The activity is registered as a listener even when the drawer will be locked, so
            // onDrawerStateChanged still runs in that case.
            myDrawerLayout.addDrawerListener(this);

            if (!shouldShowDrawerIcon()) {

                // Locked closed means the drawer cannot be opened by a user gesture.
                myDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                ivMenu.setVisibility(View.INVISIBLE);
            } else {
                String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

                ivMenu.setImageResource(selectedLocale.equals("ar") ? R.drawable.drawer_icon_ar : R.drawable.ic_menu);


                // The toggle only listens to the drawer in the unlocked branch.
                myDrawerLayout.addDrawerListener(drawerToggle);


                // syncState is also deferred with post until after the drawer's layout pass, in
                // addition to the call in onPostCreate.
                myDrawerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        drawerToggle.syncState();
                    }
                });

                ivMenu.setOnClickListener(this);

            }


        }
    }


    /**
     * Brings the toggle in line with the drawer's restored open or closed state once creation has
     * finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Runs on every drawer state change. The menu list gets the drawer background only when the
     * menu's scroll view can still scroll down, and nothing here removes it later. A layout
     * without llParentView skips the whole check.
     */
    protected void setDrawerBackground() {

        if (findViewById(R.id.llParentView) == null) {
            return;
        }

        NestedScrollView nsScroll = (NestedScrollView) findViewById(R.id.nsScroll);


        if (nsScroll.canScrollVertically(View.SCROLL_INDICATOR_BOTTOM)) {
            findViewById(R.id.recyclerMenu).setBackground(getDrawable(R.drawable.drawer_background));
        }
    }

    /**
     * Lets the toggle refresh its indicator after a configuration change; skipped when there is no
     * drawer.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }

    }

    /**
     * A null title, or a layout without tvTitle, leaves the view unchanged.
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Uses GONE, so the back icon also gives up its space in the toolbar.
     */
    public void disableBack() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE, so the search icon is removed from layout rather than just hidden.
     */
    public void disableSearch() {
        ImageView ivSearch = (ImageView) findViewById(R.id.ivSearch);

        if (ivSearch != null) {
            ivSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Searches for the seller icon only inside the toolbar. It uses GONE, unlike the INVISIBLE set
     * for sellers in setSellerIcon, so the icon's space is freed.
     */
    public void hideSellerRegistration() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            ImageView sellerIcon = (ImageView) toolbar.findViewById(R.id.ivSeller);

            if (sellerIcon != null) {
                sellerIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires llNavigationBar in the current layout.
     */
    public void hideNavigationBar() {
        View llNavifationBarView = findViewById(R.id.llNavigationBar);

        llNavifationBarView.setVisibility(View.GONE);
    }


    /**
     * slideOffset runs from 0 when closed to 1 when open. The content is shifted by drawer width
     * times offset, negated for Arabic. For example, a 300 px drawer at 0.5 moves the content 150
     * px in English or -150 px in Arabic. The toolbar icons cross-fade: close and language fade in
     * while seller and menu fade out, and at 0.5 all four are at half opacity.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

        int width = drawerView.getWidth();

        String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

        if (selectedLocale.equals("ar")) {
            findViewById(R.id.llContentContainer).setTranslationX(width * slideOffset * -1);
        } else {
            findViewById(R.id.llContentContainer).setTranslationX(width * slideOffset * 1);
        }


        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);

        ImageView closeIcon = (ImageView) toolBar.findViewById(R.id.ivClose);
        ImageView sellerIcon = (ImageView) toolBar.findViewById(R.id.ivSeller);
        ImageView menuIcon = (ImageView) toolBar.findViewById(R.id.ivMenu);
        TextView languageIcon = (TextView) toolBar.findViewById(R.id.tvLanguage);


        // Only a visible seller icon is faded, so the INVISIBLE icon shown to sellers keeps its
        // existing alpha.
        if (sellerIcon.getVisibility() == View.VISIBLE)
            sellerIcon.setAlpha((1.0f - slideOffset));


        closeIcon.setAlpha(slideOffset);


        // scaleView ignores views that are not VISIBLE. Because each call starts and ends at the
        // same scale, the icon snaps to the current offset, and fillAfter holds it there until the
        // next slide event.
        scaleView(closeIcon, slideOffset, slideOffset);
        scaleView(sellerIcon, 1f - slideOffset, 1f - slideOffset);

        languageIcon.setAlpha(slideOffset);


        //change direction when arabic

        if (selectedLocale.equals("ar")) {
            // The menu icon moves by the offset times DRAWER_ICON_TRANSITION_OFFSET, in the
            // negative direction for Arabic.
            menuIcon.setTranslationX(slideOffset * Consts.DRAWER_ICON_TRANSITION_OFFSET * -1);
        } else {
            menuIcon.setTranslationX(slideOffset * Consts.DRAWER_ICON_TRANSITION_OFFSET * 1);
        }

        menuIcon.setAlpha(1f - slideOffset);


    }

    /**
     * Scales around the view's centre. Every call in this class passes the same start and end
     * value, so the animation sets the scale rather than tweening it.
     */
    public void scaleView(View v, float startScale, float endScale) {

        if (v.getVisibility() != View.VISIBLE) return;

        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        // Without fillAfter the view would spring back to full size once the 50 ms animation
        // ended.
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setFillEnabled(true);
        anim.setDuration(50);
        v.startAnimation(anim);
    }

    /**
     * The closed-state icons become clickable again only once the drawer has fully closed;
     * mid-slide, the previous state still holds.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

        refreshToolbarIconClickable(false);


    }

    /**
     * Called for each change among idle, dragging and settling, so the background check reruns
     * often while the user drags.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

        setDrawerBackground();
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

        refreshToolbarIconClickable(true);

    }


    /**
     * Activates exactly one pair: the closed state enables seller and menu, and the open state
     * enables close and language. This only changes clickability; the listeners themselves come
     * from setListeners, setSellerIcon and setDrawer.
     */
    private void refreshToolbarIconClickable(boolean drawerOpened) {

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);

        ImageView closeIcon = (ImageView) toolBar.findViewById(R.id.ivClose);
        ImageView sellerIcon = (ImageView) toolBar.findViewById(R.id.ivSeller);
        ImageView menuIcon = (ImageView) toolBar.findViewById(R.id.ivMenu);
        TextView languageIcon = (TextView) toolBar.findViewById(R.id.tvLanguage);


        if (drawerOpened) {
            sellerIcon.setClickable(false);
            menuIcon.setClickable(false);
            closeIcon.setClickable(true);
            languageIcon.setClickable(true);
        } else {
            sellerIcon.setClickable(true);
            menuIcon.setClickable(true);
            closeIcon.setClickable(false);
            languageIcon.setClickable(false);
        }


    }

    /**
     * Returns early when setDrawer set no support action bar, so the toolbar and bottom bar views
     * then get none of these listeners.
     */
    private void setListeners() {

        if (getSupportActionBar() == null) {
            return;
        } else {
            Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);

            ImageView closeIcon = (ImageView) toolBar.findViewById(R.id.ivClose);
            closeIcon.setOnClickListener(this);

            TextView languageIcon = (TextView) toolBar.findViewById(R.id.tvLanguage);
            languageIcon.setOnClickListener(this);


            View logoView = toolBar.findViewById(R.id.ivLogo);


            // The logo always returns to the main screen through MainActivity.restore, whatever
            // screen is showing.
            logoView.setOnClickListener(view -> {

                MainActivity.restore(this);

            });

            //setting action for bottom menu

            View bottomBarView = findViewById(R.id.llBottomBar);


            // Each bottom bar button opens the account screen on its own tab for a logged-in user
            // and the registration screen otherwise. These lambdas become the views' click
            // listeners, so clicks on them run here instead of in onClick.
            if (bottomBarView != null) {

                View wishlistView = bottomBarView.findViewById(R.id.ivWishlist);

                wishlistView.setOnClickListener(view -> {

                    if (UserManager.getInstance().isUserLogin()) {

                        MyAccountActivity.start(this, Consts.BottomTabs.TAB_WISHLIST);


                    } else {

                        RegisterActivity.start(this);

                    }
                });


                // The orders button opens the cart tab, not a separate orders tab.
                View ordersListView = bottomBarView.findViewById(R.id.vOrders);

                ordersListView.setOnClickListener(view -> {

                    if (UserManager.getInstance().isUserLogin()) {

                        MyAccountActivity.start(this, Consts.BottomTabs.TAB_CART);


                    } else {

                        RegisterActivity.start(this);

                    }
                });

                View profileView = bottomBarView.findViewById(R.id.ivProfile);

                profileView.setOnClickListener(view -> {

                    if (UserManager.getInstance().isUserLogin()) {


                        MyAccountActivity.start(this, Consts.BottomTabs.TAB_PROFILE);

                    } else {

                        RegisterActivity.start(this);

                    }
                });

            }


        }

    }


    /**
     * Back uses a mirrored icon for Arabic and finishes this activity. Search opens the search
     * screen, which slides in from the bottom while this screen holds still. The title is set last
     * from getScreenTitle.
     */
    private void setupTitleBar() {

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        if (ivBack != null) {

            String selectedLocale = SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en");

            ivBack.setImageResource(selectedLocale.equals("ar") ? R.drawable.back_icon_ar : R.drawable.ic_back);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        ImageView ivSearch = (ImageView) findViewById(R.id.ivSearch);

        if (ivSearch != null) {

            ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SearchActivity.start(BaseDrawerActivity.this);

                    BaseDrawerActivity.this.overridePendingTransition(R.anim.activity_in_slide_from_bottom, R.anim.activity_stay_animation);
                }
            });
        }

        setTitle(getScreenTitle());
    }

    /**
     * Logout confirmations go straight to the container fragment if it implements
     * PopupDialogListener. For language selection, a logged-in user's choice is first saved on the
     * server, and configuration is fetched only if that reply has no errors; a guest goes straight
     * to the configuration fetch. The locale is stored and the main activity restarted only after
     * configuration succeeds, so a failure at either step keeps the old locale.
     */
    @Override
    public void onDialogOk(String tag, Object obj) {

        switch (tag) {
            case "DIALOG_TAG_LOGOUT":
                if (getCurrentFragment() instanceof PopupDialogListener) {
                    ((PopupDialogListener) getCurrentFragment()).onDialogOk(tag, obj);
                }
                break;
            case "DIALOG_TAG_LANGUAGE_SELECTION":
                final Language language = (Language) obj;

                // Shown before either request; the callbacks below hide it when they finish.
                ProgressDialogFragment.show(getSupportFragmentManager());

                if (UserManager.getInstance().isUserLogin()) {

                    ChangeLanguageRequest request = new ChangeLanguageRequest(language.getItemId());

                    invokeAPI(NetworkAPIManager.getInstance().changeLanguage(request, new ResponseHandlerListener() {
                        @Override
                        public void onSuccess(Object obj) {

                            if (obj instanceof BaseResponse) {

                                BaseResponse baseResponse = (BaseResponse) obj;

                                if (baseResponse.hasErrors()) {
                                    ProgressDialogFragment.hide(getSupportFragmentManager());
                                    showAPIErrorDialog(baseResponse);
                                } else {

                                    // Configuration is requested in the newly chosen language,
                                    // given by the item id "ar" or "en".
                                    invokeAPI(NetworkAPIManager.getInstance().init(language.getItemId(), new ResponseHandlerListener() {
                                        @Override
                                        public void onSuccess(Object obj) {
                                            if (!((BaseResponse) obj).hasErrors()) {
                                                // Lookups are loaded and the locale saved before the
                                                // main activity starts, so both are in place when it
                                                // opens.
                                                LookupsManager.init((ConfigurationResponse) obj);
                                                SharedPreferencesManager.getInstance().putString("KEY_SELECTED_LOCALE", language.getItemId());

                                                startMainActivity(BaseDrawerActivity.this, null);
                                            } else {
                                                showAPIErrorDialog((BaseResponse) obj);
                                            }
                                            ProgressDialogFragment.hide(getSupportFragmentManager());

                                        }

                                        @Override
                                        public void onServerFailure(ErrorResponse apiErrorResponse) {

                                            ProgressDialogFragment.hide(getSupportFragmentManager());

                                            // An unauthorized status shows the logout error
                                            // instead of the generic server error.
                                            if (apiErrorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                                showLogoutError();
                                            } else {
                                                showServerError();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            ProgressDialogFragment.hide(getSupportFragmentManager());
                                            showServerError();
                                        }
                                    }));

                                }
                            }
                        }

                        @Override
                        public void onServerFailure(ErrorResponse apiErrorResponse) {

                            ProgressDialogFragment.hide(getSupportFragmentManager());

                            if (apiErrorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                showLogoutError();
                            } else {
                                showServerError();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ProgressDialogFragment.hide(getSupportFragmentManager());
                            showServerError();
                        }
                    }));
                } else {
                    // Guests skip the change-language call; otherwise this branch handles success,
                    // errors and failures like the logged-in one.
                    invokeAPI(NetworkAPIManager.getInstance().init(language.getItemId(), new ResponseHandlerListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            if (!((BaseResponse) obj).hasErrors()) {
                                LookupsManager.init((ConfigurationResponse) obj);
                                SharedPreferencesManager.getInstance().putString("KEY_SELECTED_LOCALE", language.getItemId());

                                startMainActivity(BaseDrawerActivity.this, null);
                            } else {
                                showAPIErrorDialog((BaseResponse) obj);
                            }

                            ProgressDialogFragment.hide(getSupportFragmentManager());

                        }

                        @Override
                        public void onServerFailure(ErrorResponse apiErrorResponse) {

                            ProgressDialogFragment.hide(getSupportFragmentManager());

                            if (apiErrorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                showLogoutError();
                            } else {
                                showServerError();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {

                            ProgressDialogFragment.hide(getSupportFragmentManager());
                            showServerError();
                        }
                    }));

                }
                break;


        }
    }


    /**
     * Forwarded only when the container fragment implements PopupDialogListener; otherwise the
     * close is ignored.
     */
    @Override
    public void onDialogClose(String tag) {
        if (getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogClose(tag);
        }
    }

    /**
     * Same forwarding rule as the tagged overload, for closes that carry no tag.
     */
    @Override
    public void onDialogClose() {
        if (getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogClose();
        }

    }

    /**
     * Fragment swaps go through LocalFragmentManager into flContainer, the same container that
     * getCurrentFragment reads.
     */
    protected void setContainerFragment(Class<? extends BaseFragment> fragmentClass, Bundle params, boolean clearStack) {

        LocalFragmentManager.getInstance().replaceFragment(R.id.flContainer, fragmentClass, this, params, clearStack);

    }

    /**
     * A layout without llBottomBar ignores the call.
     */
    public void setBottomBarVisibility(boolean visible) {
        View bottomBar = findViewById(R.id.llBottomBar);

        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Safe to call on layouts without a drawer, where it does nothing.
     */
    public void closeDrawer() {
        DrawerLayout myDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (myDrawerLayout != null) {
            myDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Returns the fragment now in flContainer, or null when the container is empty.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /**
     * Sticky and delivered on the main thread, so a subscriber that registers after the last cart
     * change still gets the latest count. A count above zero shows the badge with that number, and
     * zero or less hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCartItemsChanged(OnCartItemsChangeEvent onCartItemsChangeEvent) {

        View bottomBar = findViewById(R.id.llBottomBar);

        if (bottomBar != null) {

            if (onCartItemsChangeEvent.getItemsCount() > 0) {

                bottomBar.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount).setVisibility(View.VISIBLE);
                ((TextView)bottomBar.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount)).setText(String.valueOf(onCartItemsChangeEvent.getItemsCount()));

            } else {

                bottomBar.findViewById(R.id.vOrders).findViewById(R.id.tvCartItemsCount).setVisibility(View.GONE);
            }
        }

    }
}
