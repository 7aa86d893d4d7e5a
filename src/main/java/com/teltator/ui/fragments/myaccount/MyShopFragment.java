/*
 * Shows the user's shop name, country, city and package in an editable form and sends changes to
 * the server. onViewCreated calls bindShopDetails, which reads the Shop from the current user,
 * binds the three pickers to lookup lists and selects the saved values. Choosing a country reloads
 * the city list. The update button validates the form, writes its values onto the Shop and calls
 * updateShop. On success the returned shop is placed on the user and stored through updateUser; an
 * unauthorized failure leads to a logout dialog handled by the dialog callbacks.
 */
package com.teltator.ui.fragments.myaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Shop;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.network.models.response.shop.UpdateShopResponse;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class MyShopFragment extends BaseFragment implements OnPickerClickListener, PopupDialogListener {
	@BindView(R.id.pvCountyPicker)
	PickerView pvCountyPicker;
	@BindView(R.id.pvCityPicker)
	PickerView pvCityPicker;
	@BindView(R.id.pvPackagePicker)
	PickerView pvPackagePicker;
	@BindView(R.id.etShopName)
	CustomEditText etShopName;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_profile, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindShopDetails();
	}
	
	private void bindShopDetails(){
		// The Shop is read from UserManager each time; no field keeps it between calls.
		Shop shop = UserManager.getInstance().getUser().getShop();
		Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY",getString(R.string.select_country), LookupsManager.getInstance().getCountries(), this);
		// City options are limited to the cities of the shop's saved country.
		Utils.bindPickerWithData(pvCityPicker, "TAG_CITY",getString(R.string.select_city), LookupsManager.getInstance().getCitiesByCountryID(shop.getCountry()), this);
		// Unlike the country and city pickers, the package picker is bound with a null listener.
		Utils.bindPickerWithData(pvPackagePicker, "Package", getString(R.string.select_package), LookupsManager.getInstance().getSellerPackages(), null);
		etShopName.setText(shop.getShopName());
		// Selections are applied only after the lists are bound; the city lookup needs both the
		// country and city IDs.
		pvPackagePicker.setSelectedItem(LookupsManager.getInstance().getSellerPackagesByID(shop.getPackageId()));
		pvCountyPicker.setSelectedItem(LookupsManager.getInstance().getCountryByID(shop.getCountry()));
		pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(shop.getCountry(), shop.getCity()));
	}

	@Override
	public void update(Bundle arg0) {
	}

	@Override
	public void onItemClick(PickerView view, int selectedItemPosition) {
		// Only the country picker is handled; the city list is rebound from the chosen position
		// with a null listener.
		switch (view.getId()) {
		case R.id.pvCountyPicker:
			Utils.bindPickerWithData(pvCityPicker, "TAG_CITY",
					getString(R.string.select_city), LookupsManager.getInstance()
							.getCities(selectedItemPosition), null);break;
		}
	}

	@Override
	public void onPickerOpen(PickerView view) {
	
	}

	@Override
	public void onPickerClosed(PickerView view) {
	
	}
	
	@OnClick (R.id.btnUpdateProfile)
	public void btnUpdateProfileClicked(){
		// The shop name is checked through the third array and all three pickers through the
		// picker array; no mobile field is checked. A false result sends nothing.
		if(Utils.validateEditText(null, null,new CustomEditText[]{etShopName}, null, null, null, null, new PickerView[]{pvCityPicker,pvCountyPicker, pvPackagePicker},  null, null, null)){
			showProgress();
			// Picker IDs and the name are written onto the current user's Shop before the request
			// is made.
			Shop shop = UserManager.getInstance().getUser().getShop();
			shop.setCity(pvCityPicker.getSelectedItem().getItemId());
			shop.setCountry(pvCountyPicker.getSelectedItem().getItemId());
			shop.setShopName(etShopName.getText().toString());
			shop.setPackageId(pvPackagePicker.getSelectedItem().getItemId());
			invokeAPI(NetworkAPIManager.getInstance().updateShop(shop, new ResponseHandlerListener() {
				@Override
				public void onSuccess(Object object) {
					hideProgress();
					// With no errors, the returned shop replaces the one on the stored user, and
					// that user is passed to updateUser; otherwise the response's errors are shown
					// in a dialog.
					UpdateShopResponse mResponse = (UpdateShopResponse) object;
					if (!mResponse.hasErrors()) {
						User user = UserManager.getInstance().getUser();
						user.setShop(mResponse.getShop());
						UserManager.getInstance().updateUser(user);
					} else showAPIErrorDialog((BaseResponse) object);
				}

				@Override
				public void onServerFailure(ErrorResponse error) {
					hideProgress();
					// UNAUTHORIZED leads to the logout error, and any other code leads to the
					// generic server error.
					if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
						showLogoutError();
					else showServerError();
				}

				@Override
				public void onFailure(Throwable t) {
					hideProgress();
					showServerError();
				}
			}));
			// Runs right after the request starts, not after the response, and is skipped when the
			// fragment is detached.
			if (getContext() != null) Utils.hideKeyboard(getContext());
		}
	}

	@Override
	public void onDialogClose(String dialogTag) {
		// Both closing and confirming the logout-tagged dialog log the user out.
		if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
			logoutUser();
	}

	@Override
	public void onDialogOk(String dialogTag, Object response) {
		if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
			logoutUser();
	}

	@Override
	public void onDialogClose() {
	}
}
