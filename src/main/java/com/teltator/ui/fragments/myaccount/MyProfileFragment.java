/*
 * Shows the signed-in user's profile in an editable form and sends edits to the server.
 * onCreateView inflates the layout and binds the views. onViewCreated then reads the user from
 * UserManager, wires the focus order and phone formatting in setupViews, and fills the fields and
 * country/city pickers in bindUserData. Choosing a country reloads the city picker. The update
 * button validates the form, writes its values onto the user, calls updateProfile and stores the
 * returned user on success; an unauthorized failure shows a logout error, and the dialog callbacks
 * log out for the logout tag.
 */
package com.teltator.ui.fragments.myaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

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
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.registration.generic.ChangePasswordActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class MyProfileFragment extends BaseFragment implements OnPickerClickListener, PopupDialogListener {
	@BindView(R.id.etfName)
	CustomEditText etfName;
	@BindView(R.id.etlName)
	CustomEditText etlName;
	@BindView(R.id.svParentScrollView)
	ScrollView svParentScrollView;
	@BindView(R.id.etMobileNumber)
	CustomEditText etMobileNumber;
	@BindView(R.id.pvCountyPicker)
	PickerView pvCountyPicker;
	@BindView(R.id.pvCityPicker)
	PickerView pvCityPicker;
	@BindView(R.id.etStreetAddress)
	CustomEditText etStreetAddress;
	@BindView(R.id.etAptSuiteVilla)
	CustomEditText etAptSuiteVilla;
	@BindView(R.id.btnChangePassword)
	Button btnChangePassword;
	
	/**
	 * Captured once in onViewCreated and used only to fill the form; the update handler fetches
	 * the user again from UserManager.
	 */
	User currentUser;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_profile,
				container, false);
		// Binding has to happen here, before onViewCreated, because setupViews and bindUserData
		// dereference the bound fields.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be assigned before bindUserData, which reads the country and city IDs from it.
		currentUser  = UserManager.getInstance().getUser();
		setupViews();
		bindUserData();
	}
	
	private void setupViews(){
		// Each call names the scroll view and the view that takes focus next, giving the chain
		// first name, last name, mobile, country picker, and a separate street address to
		// apartment link.
		etfName.setNextFocusableView(svParentScrollView, etlName);
		etlName.setNextFocusableView(svParentScrollView, etMobileNumber);
		etMobileNumber.setNextFocusableView(svParentScrollView, pvCountyPicker);
		etStreetAddress.setNextFocusableView(svParentScrollView, etAptSuiteVilla);
		// The change-password button stays visible only when isRegularUser returns true.
		if(!UserManager.getInstance().isRegularUser())
			btnChangePassword.setVisibility(View.GONE);
		// The watcher reformats the number as it is typed, and the update handler reads it back
		// through getPlainMobileNumber instead of getText.
		etMobileNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
	}

	private void bindUserData() {

		// Both pickers get their lists before any selection is set. The city list is limited to
		// the saved country's cities, and this fragment is passed as listener so country choices
		// reach onItemClick.
		Utils.bindPickerWithData(pvCountyPicker,
				"TAG_COUNTRY", getString(R.string.select_country),
				LookupsManager.getInstance().getCountries(), this);
		Utils.bindPickerWithData(pvCityPicker, "TAG_CITY",
				getString(R.string.select_city), LookupsManager.getInstance()
						.getCitiesByCountryID(currentUser.getCountryID()), this);
		
		etfName.setText(currentUser.getFirstName());
		etlName.setText(currentUser.getLastName());
		etMobileNumber.setText(currentUser.getMobile());
		// getCityByID takes both the country and city IDs of the saved user.
		pvCountyPicker.setSelectedItem(LookupsManager.getInstance().getCountryByID(currentUser.getCountryID()));
		pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(currentUser.getCountryID(), currentUser.getCityID()));
		
		etStreetAddress.setText(currentUser.getStreetAddress());
		etAptSuiteVilla.setText(currentUser.getApartmentNumber());
	}

	@Override
	public void update(Bundle arg0) {
	}

	@Override
	public void onItemClick(PickerView view, int selectedItemPosition) {
		// Only the country picker is handled; clicks from any other picker fall through the
		// switch.
		switch (view.getId()) {
		case R.id.pvCountyPicker:
			// Rebinding replaces the city list with the cities for the chosen country position,
			// with a null listener.
			Utils.bindPickerWithData(pvCityPicker, "TAG_CITY",
					getString(R.string.select_city), LookupsManager.getInstance()
							.getCities(selectedItemPosition), null);
			break;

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
		// Mobile is checked through the second array, names and address through the third, and
		// both pickers through the picker array. When this returns false, nothing is sent.
		if(Utils.validateEditText(null, new CustomEditText[]{etMobileNumber},new CustomEditText[]{etfName,etlName,etStreetAddress,etAptSuiteVilla}, null, null, null, null, new PickerView[]{pvCityPicker,pvCountyPicker},  null, null, null)){
			// Every one of the three callbacks below calls hideProgress, so the indicator is
			// cleared on each outcome.
			showProgress();
			// Form values are written onto the user from UserManager, with language and push token
			// set to null before sending.
			User user = UserManager.getInstance().getUser();
			user.setLangauge(null);
			user.setFirstName(etfName.getText().toString());
			user.setLastName(etlName.getText().toString());
			user.setMobile(etMobileNumber.getPlainMobileNumber());
			user.setCountryID(pvCountyPicker.getSelectedItem().getItemId());
			user.setCityID(pvCityPicker.getSelectedItem().getItemId());
			user.setStreetAddress(etStreetAddress.getText().toString());
			user.setApartmentNumber(etAptSuiteVilla.getText().toString());
			user.setAndroidPushToken(null);
			invokeAPI(NetworkAPIManager.getInstance().updateProfile(user, new ResponseHandlerListener() {
				@Override
				public void onSuccess(Object object) {
					hideProgress();
					// With no errors, the returned user is handed to UserManager.updateUser;
					// otherwise the response's errors are shown in a dialog.
					LoginResponse mResponse = (LoginResponse) object;
					if (!mResponse.hasErrors())
						UserManager.getInstance().updateUser(mResponse.getUser());
				else
					showAPIErrorDialog((BaseResponse) object);
				}

				@Override
				public void onServerFailure(ErrorResponse error) {
					hideProgress();
					// An UNAUTHORIZED code leads to the logout error, and any other server code
					// leads to the generic server error.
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
			// The keyboard is hidden right after the request is started, not after its response;
			// getContext is null once the fragment is detached.
			if (getContext() != null) Utils.hideKeyboard(getContext());
		}
	}

	@OnClick(R.id.btnChangePassword)
	public void btnChangePasswordClicked() {
		ChangePasswordActivity.start(getContext());
	}

	@Override
	public void onDialogClose(String dialogTag) {
		// Closing and confirming both log out for the logout tag; other tags are ignored.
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
