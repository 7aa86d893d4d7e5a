/*
 * Shows one seller's shop page. It reads the shop ID from the fragment arguments and requests the
 * shop details. On success it fills the header views and the top-products list, and sends review
 * and share data to two child fragments found by container ID. The current user's earlier shop
 * review is kept in prevRating, taken from the response and later replaced by updateReviews; it
 * prefills the shop rate dialog. While the request runs the page is transparent, and it fades in
 * once any response callback arrives.
 */
package com.teltator.ui.fragments.seller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.category.CategoryProductsAdapter;
import com.teltator.base.BaseProductOptionsFragment;
import com.teltator.events.NoInternetConnection;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.home.Shop;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.network.models.shared.ReviewDetails;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.CustomRatingBar;
import com.teltator.ui.dialogs.RateDialog;
import com.teltator.ui.fragments.shared.ReviewsBreifFragment;
import com.teltator.ui.fragments.shared.SocialMediaShareFragment;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SellerViewFragment extends BaseProductOptionsFragment implements PopupDialogListener {

    /**
     * Argument key under which a caller passes the shop ID; onViewCreated reads it before the
     * details request.
     */
    public static final String KEY_SELLER_ID = "KEY_SELLER_ID";

    @BindView(R.id.ivSellerLogo)
    CircleImageView ivSellerLogo;
    @BindView(R.id.tvSellerName)
    TextView tvSellerName;
    @BindView(R.id.tvSellerAddress)
    TextView tvSellerAddress;
    @BindView(R.id.rbSellerRating)
    CustomRatingBar rbSellerRating;
    @BindView(R.id.tvSellerRatingCount)
    TextView tvSellerRatingCount;
    @BindView(R.id.tvSellerDescription)
    TextView tvSellerDescription;
    @BindView(R.id.rvTopSellerItems)
    RecyclerView rvTopSellerItems;
    @BindView(R.id.btnShowMoreItems)
    Button btnShowMoreItems;
    @BindView(R.id.tvShopItemsTitle)
    TextView tvShopItemsTitle;
    @BindView(R.id.nsScrollParentLayout)
    NestedScrollView nsScrollParentLayout;
    @BindView(R.id.tvSellerCategory)
    TextView tvSellerCategory;
    /**
     * Stays null when the arguments lack KEY_SELLER_ID, and is then passed as null to both the
     * details request and the rate dialog.
     */
    private String shopID;
    /**
     * Set only after a successful, error-free details response; the share update and the show-more
     * click read it from here.
     */
    private Shop shop;
    /**
     * The current user's earlier review of this shop; it stays null unless the server returns
     * exactly one, and then the rate dialog opens with empty text and rating 0.
     */
    private Review prevRating;

    @OnClick(R.id.rlRate)
    public void rlRateClicked() {
        // Guests are sent to registration instead. Logged-in users get a dialog tagged
        // "DIALOG_TAG_RATE_SHOP", which rates the shop by shopID, unlike
        // "DIALOG_TAG_RATE_TOP_ITEMS", which rates a product by its ID.
        if(UserManager.getInstance().isUserLogin())
            RateDialog.newInstance("DIALOG_TAG_RATE_SHOP", "TAG_RATE_DIALOG", R.string.rate_dialog_title,
                    prevRating != null ? prevRating.getCommentText() : "", prevRating != null ? prevRating.getUserRate() : 0, R.string.ok, shopID).show(getFragmentManager());
        else
            RegisterActivity.start(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_details, container, false);
        // Binding here means every bound view is set before onViewCreated touches the list and the
        // header.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // shopID must be read before loadSellerDetails, which sends it in the request.
        if (getArguments() != null && getArguments().containsKey(KEY_SELLER_ID))
            shopID = getArguments().getString(KEY_SELLER_ID);
        setViewsProperties();
        loadSellerDetails();
    }

    private void setViewsProperties() {
        // The layout manager is an anonymous ViewOptionedLinearLayoutManager whose view-options
        // column count is pinned to 2.
        rvTopSellerItems.setLayoutManager(new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 2;
            }
        });

    }

    private void loadSellerDetails() {
        // showProgress also sets the view's alpha to 0, so every callback below calls hideProgress
        // to fade the page back in.
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getShopDetails(shopID, UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                // Any response that is not an error-free Shop goes to the API error dialog as a
                // BaseResponse. loadPrevRating must run before updateChildFragments, because the
                // reviews fragment receives prevRating's comment text.
                if (response instanceof Shop && !((Shop) response).hasErrors()) {
                    shop = (Shop) response;
                    loadPrevRating(shop.getCurrentUserReview());
                    bindViews(shop);
                    updateChildFragments(shop);
                } else
                    showAPIErrorDialog((BaseResponse) response);
                hideProgress();

            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                // An UNAUTHORIZED code shows the logout error; any other server code shows the
                // generic server error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else
                    showServerError();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Losing the connection is also handled by onNoInternetEvent.
                hideProgress();
                // The page stays visible with a server error even when the failure is a lost
                // connection.
                showServerError();
            }
        }));
    }

    private void loadPrevRating(List<Review> currentUserReview) {
        // Only a list with exactly one entry counts; null, empty, or two or more reviews leave
        // prevRating as it was.
        if (currentUserReview != null && currentUserReview.size() == 1) {
            prevRating = currentUserReview.get(0);
        }
    }

    private void updateChildFragments(Shop mResponse) {
        // Each child is looked up by its container ID in the layout, and one that is absent is
        // skipped without error.
        ReviewsBreifFragment reviewsBreifFragment = (ReviewsBreifFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragmentOverAllSellerReviews);
        SocialMediaShareFragment socialMediaShareFragment = (SocialMediaShareFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragmentSocialContacts);
        if (reviewsBreifFragment != null) {
            Bundle args = new Bundle();
            // The rating is truncated to an int, so 4.7 becomes 4, and the count string is parsed
            // as a decimal, so "12" becomes 12.
            ReviewDetails reviewDetails = new ReviewDetails(mResponse.getReviewList(), (int)
                    mResponse.getRating(), Integer.parseInt(mResponse.getRatingCount()), prevRating != null ? prevRating.getCommentText() : "", null, shopID);
            args.putParcelable("KEY_REVIEW_DETAILS", reviewDetails);
            reviewsBreifFragment.update(args);
        }
        if (socialMediaShareFragment != null) {
            Bundle args = new Bundle();
            // The share link comes from the shop field, which onSuccess has set just before this
            // call.
            args.putString("KEY_SHARE_URL", shop.getShareLink());
            socialMediaShareFragment.update(args);
        }
    }

    /**
     * Intentionally empty: this fragment takes no refresh through update.
     */
    @Override
    public void update(Bundle args) {
    }

    /**
     * Replaces prevRating so the next shop rate dialog opens with this review. The replacement
     * happens only when the reviews fragment exists.
     */
    public void updateReviews(Review currentUserReview) {
        ReviewsBreifFragment reviewsBreifFragment = (ReviewsBreifFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragmentOverAllSellerReviews);
        if (reviewsBreifFragment != null) {
            Bundle args = new Bundle();
            args.putParcelable("KEY_REFRESH_CURRENT_REVIEW", currentUserReview);
            prevRating = currentUserReview;
            reviewsBreifFragment.update(args);
        }
    }

    public void updateTopProductsReview(Review updatedReview) {
        // The adapter is null until the first successful load, and then nothing is updated.
        CategoryProductsAdapter adapter = (CategoryProductsAdapter) rvTopSellerItems.getAdapter();
        if (adapter != null) {
            // Posting runs the item update on the list's UI queue after the current pass, not
            // right away.
            rvTopSellerItems.post(() -> adapter.updateItem(updatedReview));
        }

    }

    @Subscribe
    public void onNoInternetEvent(NoInternetConnection event) {
        // Hides the whole scrolling page; no code in this class makes it visible again.
        nsScrollParentLayout.setVisibility(View.GONE);
    }

    private void bindViews(Shop shop) {
        // Returning early leaves the header and list untouched.
        if (shop == null)
            return;
        ImageLoader.loadImage(getContext(), ivSellerLogo, shop.getShopLogo(), R.drawable.ic_seller_placeholder);
        tvSellerName.setText(shop.getShopName());
        tvSellerAddress.setText(shop.getSellerLocation());
        rbSellerRating.setRating(shop.getRating());
        // The raw rating-count value is formatted into the reviews-count string resource.
        tvSellerRatingCount.setText(getString(R.string.formatted_reviews_count, shop.getRatingCount()));
        tvSellerDescription.setText(shop.getShopDesc());
        tvSellerCategory.setText(LookupsManager.getInstance().getCategory(shop.getCategoryId()).getTitle());

        bindProductsRecycler(shop);
        // The show-more button appears only when the shop has at least one product; a null or
        // empty list hides it.
        if (shop.getProducts() != null && shop.getProducts().size() > 0)
            btnShowMoreItems.setVisibility(View.VISIBLE);
        else
            btnShowMoreItems.setVisibility(View.GONE);
    }

    private void bindProductsRecycler(Shop shop) {
        CategoryProductsAdapter adapter = new CategoryProductsAdapter(getContext(), shop.getProducts(),
                R.layout.item_empty_products_list, this, shop.getShopName());
        // setLoading(false) is posted, so it runs after the adapter is attached on the next line.
        rvTopSellerItems.post(() -> adapter.setLoading(false));
        rvTopSellerItems.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The view is null before onCreateView returns or after it is destroyed, and then only the
        // base progress handling runs.
        if (getView() == null)
            return;
        getView().setAlpha(0.f);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (getView() == null)
            return;
        // Reverses the alpha of 0 set by showProgress.
        Utils.fadeInView(getView());
    }

    @Override
    public void onItemClickListener(View v, Product item) {
        ProductViewActivity.start(getContext(), item.getId());
    }

    @Override
    public void onSeeSellerClickListener(View v, Product item, int index) {
        // The seller click also opens the product page, using the same product ID as an item
        // click.
        ProductViewActivity.start(getContext(), item.getId());
    }

    @Override
    protected RecyclerView getProductsRecycler() {
        return rvTopSellerItems;
    }

    @Override
    public void onRateClickListener(View v, Product item, int index) {
        // The dialog is prefilled from the product's own review text and user rate, and it rates
        // by the product ID.
        if (UserManager.getInstance().isUserLogin())
            RateDialog.newInstance("DIALOG_TAG_RATE_TOP_ITEMS", "TAG_RATE_DIALOG", R.string.rate_dialog_title,
                    item.getCurrentReview(), item.getCurrentUserRate(), R.string.ok, item.getId()).show(getFragmentManager());
        else
            RegisterActivity.start(getActivity());

    }

    @OnClick(R.id.btnShowMoreItems)
    public void btnShowMoreItemsClicked() {
        // Opens the products list for this shop, passing its name and ID.
        CategoryProductsActivity.start(getContext(), null, shop.getShopName(), shop.getId(), false, null);
    }

    @Override
    public void onDialogOk(String tag, Object data) {
        // For the logout tag, both OK and close log the user out; every other tag, including both
        // rate tags, is ignored here.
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

    /**
     * The no-argument close takes no action.
     */
    @Override
    public void onDialogClose() {

    }
}
