/*
 * Lets a seller create a new product or edit an existing one, with a thumbnail, up to five
 * additional images, bilingual names and descriptions, prices, a category and a status.
 * onViewCreated fills the pickers. A non-empty product id argument switches to edit mode and loads
 * the product's details into the form. An empty one makes non-premium sellers fetch their product
 * count. Picking an image goes through a storage permission request, then the system picker, then
 * onActivityResult. Submitting validates the form, builds multipart parts from the shared image
 * lists and calls the update or add endpoint, then notifies the host activity through
 * OnEditProduct.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.addProduct.AdditionalmagesAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.FileUtils;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.models.Currency;
import com.teltator.models.OrderStatus;
import com.teltator.models.SellerShopCategories;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.SellerProduct.SellerProductDetailResponse;
import com.teltator.network.models.response.category.SubCategory;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.ProductImage;
import com.teltator.network.models.response.sellerMyProducts.SellerMyProductsResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddProductFragment extends BaseFragment implements OnPickerClickListener, RecycleViewListener, PopupDialogListener {
    /**
     * Argument key read in onViewCreated; a non-empty value puts the screen in edit mode, and a
     * present but empty value means add mode.
     */
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    /**
     * Request codes let onActivityResult tell a thumbnail pick (100) from an additional-image pick
     * (200).
     */
    private static final int REQ_ACTIVITY_PICK = 100;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 99;
    @BindView(R.id.etProductNameEnglish)
    CustomEditText etProductNameEnglish;
    @BindView(R.id.etProductPrice)
    CustomEditText etProductPrice;
    @BindView(R.id.etEnglishDesc)
    CustomEditText etEnglishDesc;
    @BindView(R.id.etArabicDesc)
    CustomEditText etArabicDesc;
    @BindView(R.id.etProductNameArabic)
    CustomEditText etProductNameArabic;
    @BindView(R.id.pvProductCategory)
    PickerView pvProductCategory;
    @BindView(R.id.pvProductStatus)
    PickerView pvProductStatus;
    @BindView(R.id.btnAddProduct)
    Button btnAddProduct;
    @BindView(R.id.ivProduct)
    CircleImageView ivProduct;
    @BindView(R.id.pvProductPrice)
    PickerView pvProductPrice;
    @BindView(R.id.pvDiscountPrice)
    PickerView pvDiscountPrice;
    @BindView(R.id.etDaysToDeliver)
    CustomEditText etDaysToDeliver;
    @BindView(R.id.etDiscountPrice)
    CustomEditText etDiscountPrice;
    /**
     * Holds either the thumbnail value loaded from the server or a local file path from the
     * picker; an empty value blocks submission.
     */
    private String photoPath = "";
    private String additinalphotoPath = "";
    private String status = "";
    private String key = "";
    private List<OrderStatus> productStatusList = new ArrayList<>();
    /**
     * Backing list shared with the adapter. It holds server images loaded for editing as well as
     * newly picked ones, which have id 0 and an empty product id.
     */
    private List<ProductImage> additionalImagesList = new ArrayList<>();
    /**
     * Filled at submit time with only the newly picked images to upload, and cleared in every
     * result callback so a retry does not upload them twice.
     */
    private List<ProductImage> tempModel = new ArrayList<>();
    @BindView(R.id.rvAdditionalImages)
    RecyclerView rvAdditionalImages;
    private AdditionalmagesAdapter adapter;
    @BindView(R.id.ivAdditionalImages)
    ImageButton ivAdditionalImages;
    @BindView(R.id.llAdditionalImages)
    LinearLayout llAdditionalImages;
    /**
     * Remembers which button asked for the permission, so onRequestPermissionsResult opens the
     * matching picker.
     */
    private Boolean additionalClicked = false;
    /**
     * Stored in onAttach and cast to OnEditProduct after a successful save, so the host activity
     * must implement that interface.
     */
    private Activity activity;
    private String productId = "";
    /**
     * Server images the user removed; their ids are sent with an update so the server can drop
     * them.
     */
    private List<ProductImage> deletedProductImageList  = new ArrayList<>();
    /**
     * Single-entry currency lists for the price pickers; getCurrency and getDiscountCurrency
     * append on each call, so setNullMethod clears them before rebinding.
     */
    private List<Currency> currencyList = new ArrayList<>();
    private List<Currency> dicountcurrencyList = new ArrayList<>();
    /**
     * Adapter position waiting for confirmation in the delete dialog.
     */
    private int deletedPos =0;
    private String currency ="";
    /**
     * Number of products the seller already has, fetched for non-premium sellers in add mode and
     * incremented after each successful add; 10 or more blocks adding.
     */
    private int totalProductsCount;
    private String categoryId ="";
    /**
     * The shop's top category followed by its subcategories, used both as picker data and for
     * lookup by id.
     */
    private List<SellerShopCategories> categoryList ;
    private SellerShopCategories sellerCategories;
    private SellerProductDetailResponse sellerProductDetailResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_products, container, false);
        // Views must be bound before setupUIProperties, which touches the RecyclerView and layout.
        ButterKnife.bind(this, view);
        setupUIProperties();
        return view;
    }

    private void setupUIProperties() {
        categoryList = new ArrayList<>();
        rvAdditionalImages.setLayoutManager(new LinearLayoutManager(rvAdditionalImages.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter wraps the same list instance, so mutating additionalImagesList and calling
        // notifyDataSetChanged refreshes it. It is attached to the RecyclerView only once images
        // are added.
        adapter = new AdditionalmagesAdapter(additionalImagesList, this);
        llAdditionalImages.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before bindPickerViews, because getSellerCategories builds the category list
        // from this id.
        this.categoryId = UserManager.getInstance().getUser().getShop().getCategoryId();
        // Currency label used by getCurrency and getDiscountCurrency when the pickers are bound.
        currency = getResources().getString(R.string.aed);

        bindPickerViews();
        restrictDecimalValue();

        if (getArguments() != null && getArguments().containsKey(KEY_PRODUCT_ID)) {
            productId = getArguments().getString(KEY_PRODUCT_ID);
            // Edit mode locks the category picker, loads the stored values and relabels the submit
            // button. With no arguments at all, neither branch runs and no count is fetched.
            if (!TextUtils.isEmpty(productId)) {
                pvProductCategory.setClickable(false);
                loadSellerProductDetails();
                btnAddProduct.setText(getString(R.string.update_product));
            } else {
                // Non-premium sellers are limited in the number of products they can add
                if (!UserManager.getInstance().isPremiumUser()) {
                    fetchMyProductsList("");
                }
            }
        }
    }

    private void restrictDecimalValue() {
        Utils.restrictDecimalValue(etProductPrice);
        Utils.restrictDecimalValue(etDiscountPrice);
    }

    private void bindPickerViews() {
        // The category and status pickers report selections back to this fragment; the currency
        // pickers get a null listener.
        Utils.bindPickerWithData(pvProductCategory, "TAG_CATEGORY", getString(R.string.select_category), getSellerCategories(), this);
        Utils.bindPickerWithData(pvProductPrice, "TAG_CURRENCY", getString(R.string.aed), getCurrency(), null);
        Utils.bindPickerWithData(pvDiscountPrice, "TAG_CURRENCY", getString(R.string.aed), getDiscountCurrency(), null);
        Utils.bindPickerWithData(pvProductStatus, "TAG_STATUS", getString(R.string.default_status), LookupsManager.getInstance().getProductStatus(), this);
    }

    /**
     * Appends rather than replaces: calling this twice without clearing currencyList gives two
     * identical entries.
     */
    private List<Currency> getCurrency(){
        Currency currency = new Currency(this.currency);
        currencyList.add(currency);
        return currencyList ;
    }
    private List<Currency> getDiscountCurrency(){
        Currency currency = new Currency(this.currency);
        dicountcurrencyList.add(currency);
        return dicountcurrencyList ;
    }

    /**
     * Appends the shop's category first, then each subcategory. For example, a shop category with
     * 3 subcategories yields 4 entries. The list is not reset here; setNullMethod clears it before
     * rebinding.
     */
    private List<SellerShopCategories> getSellerCategories() {
        Category category = LookupsManager.getInstance().getCategory(categoryId);
        List<SubCategory> list = LookupsManager.getInstance().getSubCategories(categoryId);
        sellerCategories = new SellerShopCategories(category.getId(), category.getParentID(), category.getTitle());
        categoryList.add(sellerCategories);
        for (SubCategory sc : list) {
            sellerCategories = new SellerShopCategories(sc.getId(), sc.getParentID(), sc.getTitle());
            categoryList.add(sellerCategories);
        }
        return categoryList;
    }

    /**
     * Only the result's total is used; the empty first argument and the search query are passed
     * straight to the list endpoint.
     */
    public void fetchMyProductsList(String searchQuery) {
        invokeAPI(NetworkAPIManager.getInstance().getSellerMyProductList("", searchQuery, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                boolean success = false;
                if (response instanceof SellerMyProductsResponse) {
                    SellerMyProductsResponse sellerMyProductsResponse = (SellerMyProductsResponse) response;
                    if (!sellerMyProductsResponse.hasErrors()) {
                        success = true;
                        totalProductsCount = sellerMyProductsResponse.getResult().getTotal();
                        // At 10 or more products the premium prompt shows right away, and
                        // btnAddProductClicked refuses to submit.
                        if (totalProductsCount >= 10) {
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_please_purchase_premium, R.string.ok).show(getFragmentManager());
                        }
                    }
                }
                // Any response with errors, or of another type, goes to the API error dialog.
                if (!success) {
                    showAPIErrorDialog((BaseResponse) response);
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                // An unauthorized code leads to the logout flow; other server errors show a
                // generic message.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                showServerError();
            }
        }));
    }


    private void loadSellerProductDetails() {
        // Progress is hidden on every callback path, including success with errors.
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getSellerProductDetails(productId, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                boolean isSuccess = false;
                if (response instanceof SellerProductDetailResponse) {
                    SellerProductDetailResponse sellerProductDetailResponse = (SellerProductDetailResponse) response;
                    if (!sellerProductDetailResponse.hasErrors()) {
                        isSuccess = true;
                        // Keeps the loaded response in a field, since the local variable shadows
                        // it.
                        AddProductFragment.this.sellerProductDetailResponse = sellerProductDetailResponse;
                        bindViews(sellerProductDetailResponse);
                    }
                }
                if (!isSuccess) {
                    showAPIErrorDialog((BaseResponse) response);
                }
                hideProgress();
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
     * Copies the loaded product into the form; null or empty strings become blank text. If the
     * product's category id is not in categoryList, the shop's top category from LookupsManager is
     * selected instead.
     */
    private void bindViews(SellerProductDetailResponse sellerProductDetailResponse) {
        setTextualData(etProductNameEnglish, sellerProductDetailResponse.getResult().getNameEn());
        setTextualData(etProductNameArabic, sellerProductDetailResponse.getResult().getNameAr());
        setTextualData(etEnglishDesc, sellerProductDetailResponse.getResult().getDescEn());
        setTextualData(etArabicDesc, sellerProductDetailResponse.getResult().getDescAr());
        setTextualData(etDaysToDeliver, sellerProductDetailResponse.getResult().getDaysToDeliver());
        setTextualData(etProductPrice, sellerProductDetailResponse.getResult().getPrice());
        setTextualData(etDiscountPrice, sellerProductDetailResponse.getResult().getDiscountPrice());
        if (getSellerCategories(sellerProductDetailResponse.getResult().getCategoryId()) == null){
            pvProductCategory.setSelectedItem(LookupsManager.getInstance().getCategory(categoryId));
        }else {
            pvProductCategory.setSelectedItem(getSellerCategories(sellerProductDetailResponse.getResult().getCategoryId()));
        }
        pvProductStatus.setSelectedItem(LookupsManager.getInstance().getProductStatusByName(sellerProductDetailResponse.getResult().getStatus()));
        // Setting photoPath to the stored thumbnail lets the mandatory-thumbnail check pass
        // without picking a new image.
        photoPath = sellerProductDetailResponse.getResult().getThumbnail();
        ImageLoader.loadImage(getActivity(), ivProduct, photoPath, 0);
        // Appends the server images to additionalImagesList; after a successful update the list is
        // cleared before reloading, so images do not appear twice.
        setupProductImages(sellerProductDetailResponse.getResult().getProductImages(), null);
    }

    /**
     * Linear search for the first entry whose item id equals categoryId; returns null for an empty
     * list or when nothing matches.
     */
    public SellerShopCategories getSellerCategories(String categoryId) {
        if (categoryList == null || categoryList.size() == 0)
            return null;
        List<SellerShopCategories> list = categoryList;
        for (SellerShopCategories model : list) {
            if (model.getItemId().equals(categoryId)) {
                return model;
            }
        }
        return null;
    }

    private void setTextualData(EditText editText, String value) {
        editText.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public void setupProductImages(List<ProductImage> images, RecycleViewListener recycleViewListener) {
        // A null list leaves the current images and adapter untouched.
        if (images == null) {
            return;
        }
        additionalImagesList.addAll(images);
        // Setting the adapter here attaches it the first time images arrive.
        rvAdditionalImages.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setAddImageVisibility();
    }

    @Override
    public void onItemClick(PickerView pickerView, int selectedIndex) {
        // Only the status picker records a selection; category changes are read from the picker at
        // submit time.
        if (pickerView.getId() == R.id.pvProductStatus) {
            status = pvProductStatus.getSelectedItem().getItemTitle();
            key = pvProductStatus.getSelectedItem().getItemId();
        }
    }

    @OnClick(R.id.ivProduct)
    public void uploadProductImageClicked() {
        // Cleared so the permission callback opens the thumbnail picker rather than the
        // additional-image one.
        additionalClicked = false;
        // On API 23 and above the picker is only opened from onRequestPermissionsResult, so both
        // branches request the permission; older versions open it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } else {
            startPickImageActivity(REQ_ACTIVITY_PICK);
        }
    }

    @OnClick(R.id.ivAdditionalImages)
    public void uploadAdditionalImagesClicked() {
        // Set so the permission callback starts the additional-image picker.
        additionalClicked = true;
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } else {
            startPickImageActivity(REQ_ACTIVITY_PICK_ADDITIONAL_IMAGE);
        }
    }

    private static final int REQ_ACTIVITY_PICK_ADDITIONAL_IMAGE = 200;

    private void startPickImageActivity(int requestCode) {
        // Asks the system for any image; the chosen Uri comes back in onActivityResult under the
        // given request code.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionName, @NonNull int[] permissionResult) {
        super.onRequestPermissionsResult(requestCode, permissionName, permissionResult);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // A denied or empty result opens nothing, and the click has no visible effect.
                if (permissionResult.length > 0 && permissionResult[0] == PackageManager.PERMISSION_GRANTED) {
                    if (additionalClicked) {
                        startPickImageActivity(REQ_ACTIVITY_PICK_ADDITIONAL_IMAGE);
                    } else {
                        startPickImageActivity(REQ_ACTIVITY_PICK);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and leaves the current thumbnail
        // unchanged.
        if (requestCode == REQ_ACTIVITY_PICK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (getActivity() != null && uri != null) {
                // Resolves the content Uri to a file path, which is later wrapped in a File for
                // the thumbnail part.
                photoPath = FileUtils.getPath(getActivity(), uri);
                ImageLoader.loadImage(getActivity(), ivProduct, photoPath, 0);
            }
        } else if (requestCode == REQ_ACTIVITY_PICK_ADDITIONAL_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (getActivity() != null && uri != null) {
                additinalphotoPath = FileUtils.getPath(getActivity(), uri);
                // Id 0 and an empty product id mark this as a new image. Submit uploads only
                // images with an empty product id, and deleting one with id 0 adds nothing to
                // deletedProductImageList.
                ProductImage productImage = new ProductImage(0, "", additinalphotoPath);
                additionalImagesList.add(productImage);
                rvAdditionalImages.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                setAddImageVisibility();
            }
        }

    }

    private void setAddImageVisibility() {
        // The add button hides at exactly 5 images. Example: 4 images plus a new pick gives 5 and
        // hides it; deleting one brings it back to 4 and shows it again.
        if (additionalImagesList.size() == 5) {
            ivAdditionalImages.setVisibility(View.GONE);
        } else {
            ivAdditionalImages.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns null for a null or empty path instead of a File.
     */
    @Nullable
    private File getImageFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        return null;
    }

    /**
     * Submission runs in order: product limit check, mandatory thumbnail, field validation,
     * building the parts, then the update or add call.
     */
    @OnClick(R.id.btnAddProduct)
    public void btnAddProductClicked() {

        // Non-premium sellers are limited to 10 products
        if (totalProductsCount >= 10 && !UserManager.getInstance().isPremiumUser()) {
            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_please_purchase_premium, R.string.ok).show(getFragmentManager());
        } else {
            if (photoPath == null || photoPath.isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.seller_product_image_mandatory), Toast.LENGTH_SHORT).show();
            } else {
                // The argument groups are positional and their meaning is defined by
                // Utils.validateEditText; on false nothing is sent. Keep the groups in this order
                // when changing fields.
                if (Utils.validateEditText(null, null, new CustomEditText[]
                                {etProductNameEnglish, etEnglishDesc, etProductPrice, etProductNameArabic, etArabicDesc, etDaysToDeliver}, new CustomEditText[]
                                {etDaysToDeliver},
                        new CustomEditText[]{etProductPrice, etDiscountPrice}, new CustomEditText[]
                                {etDiscountPrice}, null, new PickerView[]
                                {pvProductStatus, pvProductCategory}, null, null, new CustomEditText[]
                                {etProductPrice, etDiscountPrice}))
                {
                    showProgress();
                    RequestBody title = RequestBody.create(MediaType.parse("text/plain"), etProductNameEnglish.getText().toString());
                    RequestBody description = RequestBody.create(MediaType.parse("text/plain"), etEnglishDesc.getText().toString());
                    // Double.parseDouble throws on text that is not a number, so this relies on
                    // the validation above having accepted the price.
                    RequestBody price = RequestBody.create(MediaType.parse("text/plain"), Utils.doubleToStringNoDecimal(Double.parseDouble(etProductPrice.getText().toString())));
                    // Currency is always sent as the string resource value, not read from the
                    // currency pickers.
                    RequestBody currency = RequestBody.create(MediaType.parse("text/plain"), getString(R.string.aed));
                    RequestBody category = RequestBody.create(MediaType.parse("text/plain"), pvProductCategory.getSelectedItem().getItemId());
                    RequestBody titleAr = RequestBody.create(MediaType.parse("text/plain"), etProductNameArabic.getText().toString());
                    RequestBody descriptionAr = RequestBody.create(MediaType.parse("text/plain"), etArabicDesc.getText().toString());
                    // An empty discount field is sent as an empty text part rather than being left
                    // out.
                    String discountPrices = "";
                    if (!TextUtils.isEmpty(etDiscountPrice.getText().toString())) {
                        discountPrices = Utils.doubleToStringNoDecimal(Double.parseDouble(etDiscountPrice.getText().toString()));
                    }
                    RequestBody discountPrice = RequestBody.create(MediaType.parse("text/plain"), discountPrices);
                    RequestBody deliveryDays = RequestBody.create(MediaType.parse("text/plain"), etDaysToDeliver.getText().toString());
                    RequestBody productStatus = RequestBody.create(MediaType.parse("text/plain"), pvProductStatus.getSelectedItem().getItemId());
                    File file = getImageFile(photoPath);
                    // The thumbnail is sent under the form field "thumbnail".
                    MultipartBody.Part image = NetworkAPIManager.getFileMultiPart(getActivity(), "thumbnail", file);
                    MultipartBody.Part[] additionalImageParts = null;
                    // Only newly picked images (without a product id) are uploaded
                    if (this.additionalImagesList.size() != 0) {
                        for (int i = 0; i < this.additionalImagesList.size(); i++) {
                            if (TextUtils.isEmpty(this.additionalImagesList.get(i).getProductId())) {
                                tempModel.add(this.additionalImagesList.get(i));
                            }
                        }
                    }
                    // The array is sized from tempModel even when it is empty, so a zero-length
                    // array is passed instead of null.
                    additionalImageParts = new MultipartBody.Part[tempModel.size()];
                    for (int i = 0; i < tempModel.size(); i++) {
                        File file1 = new File(tempModel.get(i).getImage());
                        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file1);
                        // Each file goes under the repeated field "images[]", named after the
                        // file.
                        additionalImageParts[i] = MultipartBody.Part.createFormData("images[]", file1.getName(), requestFile1);
                    }
                    RequestBody id = null;
                    ArrayList<String> idsList = null;
                    // id and idsList are only built in edit mode; in add mode both stay null.
                    // idsList holds the deleted server image ids as strings and is empty when
                    // nothing was removed.
                    if (!TextUtils.isEmpty(productId)) {
                        id = RequestBody.create(MediaType.parse("text/plain"), productId);
                        idsList = new ArrayList<>();
                        if (deletedProductImageList != null && deletedProductImageList.size() > 0) {
                            for (int i = 0; i < deletedProductImageList.size(); i++) {
                                idsList.add(String.valueOf(deletedProductImageList.get(i).getId()));
                            }

                        }
                    }


                    if (!TextUtils.isEmpty(productId)) {
                        invokeAPI(NetworkAPIManager.getInstance().sellerUpdateProduct(id, title, description, price, currency, category, titleAr, descriptionAr, image, additionalImageParts, idsList, discountPrice, deliveryDays, productStatus, new ResponseHandlerListener() {
                            @Override
                            public void onSuccess(Object response) {
                                hideProgress();
                                if (response instanceof BaseResponse) {
                                    BaseResponse baseResponse = (BaseResponse) response;
                                    if (baseResponse.hasErrors()) {
                                        // Clearing tempModel on error keeps a retry from
                                        // collecting the same new images twice.
                                        tempModel.clear();
                                        showAPIErrorDialog(baseResponse);
                                    } else {
                                        // Clears the deleted ids and both image lists before
                                        // reloading, so old ids are not sent again and the
                                        // reloaded images are not appended to stale ones.
                                        deletedProductImageList.clear();
                                        tempModel.clear();
                                        additionalImagesList.clear();
                                        loadSellerProductDetails();
                                        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.edit_product, R.string.msg_product_updated_success, R.string.ok).show(getFragmentManager());
                                        // Callback to parent
                                        ((OnEditProduct) activity).onEditProductDetail();
                                    }
                                }
                            }

                            @Override
                            public void onServerFailure(ErrorResponse errorResponse) {
                                tempModel.clear();
                                hideProgress();
                                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                    showLogoutError();
                                } else {
                                    showServerError();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                tempModel.clear();
                                hideProgress();
                                showServerError();
                            }
                        }));
                    } else {
                        invokeAPI(NetworkAPIManager.getInstance().sellerAddProduct(title, description, price, currency, category, titleAr, descriptionAr, image, additionalImageParts, discountPrice, deliveryDays, productStatus, new ResponseHandlerListener() {
                            @Override
                            public void onSuccess(Object response) {
                                hideProgress();
                                if (response instanceof BaseResponse) {
                                    BaseResponse baseResponse = (BaseResponse) response;
                                    if (baseResponse.hasErrors()) {
                                        tempModel.clear();
                                        showAPIErrorDialog(baseResponse);
                                    } else {
                                        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.add_product, R.string.msg_product_added_success, R.string.ok).show(getFragmentManager());
                                        // Resets the form for another product and bumps the local
                                        // product count.
                                        setNullMethod();
                                        // Callback to parent
                                        ((OnEditProduct) activity).onEditProductDetail();
                                    }
                                }
                            }

                            @Override
                            public void onServerFailure(ErrorResponse errorResponse) {
                                tempModel.clear();
                                hideProgress();
                                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                    showLogoutError();
                                } else {
                                    showServerError();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                tempModel.clear();
                                hideProgress();
                                showServerError();
                            }
                        }));
                    }
                }
            }
        }
    }

    /**
     * Resets the form after a successful add. The currency and category lists are cleared before
     * bindPickerViews so each is rebuilt once. The count is incremented locally without a refetch:
     * for a non-premium seller, going from 9 to 10 makes the next submit show the premium prompt.
     */
    private void setNullMethod() {
        etProductNameEnglish.setText("");
        etProductNameArabic.setText("");
        etEnglishDesc.setText("");
        etArabicDesc.setText("");
        etDaysToDeliver.setText("");
        etProductPrice.setText("");
        etDiscountPrice.setText("");
        tempModel.clear();
        additionalImagesList.clear();
        currencyList.clear();
        dicountcurrencyList.clear();
        categoryList.clear();
        adapter.notifyDataSetChanged();
        ivProduct.setImageResource(R.drawable.ic_upload_profile_pic);
        photoPath = "";
        bindPickerViews();
        totalProductsCount++;
    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // Only the remove button is handled here; the position is stored and actual removal waits
        // for confirmation in onDialogOk.
        switch (view.getId()) {
            case R.id.ivRemoveImage:
                deletedPos =position;
                AlertDialogFragment.newInstance("DIALOG_TAG_DELETE_ADDITIONAL_IMAGES", getTag(), R.string.delete_image, R.string.msg_are_you_sure_you_want_to_delete_product_image, R.string.ok).show(getFragmentManager());
                break;

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the OnEditProduct callbacks after a save.
        this.activity = activity;
    }

    @Override
    public void update(Bundle data) {
    }

    @Override
    public void onDialogClose() {
    }

    @Override
    public void onDialogClose(String tag) {
        // Closing the logout dialog logs the user out, the same as pressing OK.
        if(tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String tag, Object payload) {
        // Example: confirming removal of a server image with id 42 records it here, so the next
        // update sends idsList ["42"]. A newly picked image has id 0 and is simply dropped from
        // the list.
        if(tag.equals("DIALOG_TAG_DELETE_ADDITIONAL_IMAGES")) {
            // Images already stored on the server are remembered so the update can delete them
            if(additionalImagesList.get(deletedPos).getId() != 0){
                deletedProductImageList.add(new ProductImage(additionalImagesList.get(deletedPos).getId(),additionalImagesList.get(deletedPos).getProductId(),additionalImagesList.get(deletedPos).getImage()));
            }
            // Removal relies on deletedPos still matching the list, which holds because nothing
            // else changes the list while the dialog is open.
            additionalImagesList.remove(deletedPos);
            adapter.notifyDataSetChanged();
            setAddImageVisibility();
        }else if(tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onPickerOpen(PickerView pickerView) {

    }

    @Override
    public void onPickerClosed(PickerView pickerView) {

    }


    /**
     * Must be implemented by the host activity, which is notified after each successful add or
     * update.
     */
    public interface OnEditProduct {
        void onEditProductDetail();
    }
}
