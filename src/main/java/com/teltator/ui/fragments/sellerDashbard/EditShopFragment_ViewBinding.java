/*
 * Connects the edit-shop screen's views to the fields of an EditShopFragment, sends two button
 * clicks to it, and undoes both on unbind. The constructor finds each view in the source view by
 * ID and casts it to the field's type. It also attaches click listeners to the submit and camera
 * views, which call btnSubmitClicked and uploadShopImageClicked on the target. It keeps the target
 * and those two views so that unbind can null the target's fields and detach the listeners. unbind
 * works once per instance; a second call throws.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditShopFragment_ViewBinding implements Unbinder {

	/**
	 * Fragment whose fields get filled; unbind sets this to null, which is how a second unbind is
	 * detected.
	 */
	private EditShopFragment target;

	/**
	 * Kept only so unbind can remove their click listeners; the other views need no cleanup beyond
	 * clearing the target's fields.
	 */
	private View ibCameraView;
	private View btnSubmitView;

	@UiThread
	public EditShopFragment_ViewBinding(final EditShopFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws IllegalStateException, naming the field in the message, if the ID is
		// not under source or the view is of another class. A layout missing any of these views
		// therefore fails here, not later with a null field.
		target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", CustomEditText.class);
		target.etShopDesc = Utils.findRequiredViewAsType(source, R.id.etShopDesc, "field 'etShopDesc'", CustomEditText.class);
		target.etMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.etMinOrderAmount, "field 'etMinOrderAmount'", CustomEditText.class);
		target.etCostSameCity = Utils.findRequiredViewAsType(source, R.id.etCostSameCity, "field 'etCostSameCity'", CustomEditText.class);
		target.etCostDifferentCity = Utils.findRequiredViewAsType(source, R.id.etCostDifferentCity, "field 'etCostDifferentCity'", CustomEditText.class);
		target.etCostDifferentCountry = Utils.findRequiredViewAsType(source, R.id.etCostDifferentCountry, "field 'etCostDifferentCountry'", CustomEditText.class);
		// The submit button is both stored in a field and given a click handler, so it is found
		// once and cast separately; the description names both uses for the error message.
		view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
		btnSubmitView = view;
		// DebouncingOnClickListener drops clicks that arrive before the current one has been
		// handled, so a quick double tap submits once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnSubmitClicked();
			}
		});
		target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.ivShopPic, "field 'ivShopPic'", CircleImageView.class);
		target.pvShopCategory = Utils.findRequiredViewAsType(source, R.id.pvShopCategory, "field 'pvShopCategory'", PickerView.class);
		target.pickerCostSameCity = Utils.findRequiredViewAsType(source, R.id.pickerCostSameCity, "field 'pickerCostSameCity'", PickerView.class);
		target.pickerCostDifferentCity = Utils.findRequiredViewAsType(source, R.id.pickerCostDifferentCity, "field 'pickerCostDifferentCity'", PickerView.class);
		target.pickerCostDifferentCountry = Utils.findRequiredViewAsType(source, R.id.pickerCostDifferentCountry, "field 'pickerCostDifferentCountry'", PickerView.class);
		target.pvCountryPicker = Utils.findRequiredViewAsType(source, R.id.pvCountryPicker, "field 'pvCountryPicker'", PickerView.class);
		target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
		target.rlSameCity = Utils.findRequiredViewAsType(source, R.id.rlSameCity, "field 'rlSameCity'", RelativeLayout.class);
		target.rlDifferentCity = Utils.findRequiredViewAsType(source, R.id.rlDifferentCity, "field 'rlDifferentCity'", RelativeLayout.class);
		target.rlDifferentCountry = Utils.findRequiredViewAsType(source, R.id.rlDifferentCountry, "field 'rlDifferentCountry'", RelativeLayout.class);
		target.scSameCity = Utils.findRequiredViewAsType(source, R.id.scSameCity, "field 'scSameCity'", SwitchCompat.class);
		target.scDifferentCity = Utils.findRequiredViewAsType(source, R.id.scDifferentCity, "field 'scDifferentCity'", SwitchCompat.class);
		target.scDifferentCountry = Utils.findRequiredViewAsType(source, R.id.scDifferentCountry, "field 'scDifferentCountry'", SwitchCompat.class);
		// The camera button has no field on the target; it is looked up only to attach the upload
		// handler.
		view = Utils.findRequiredView(source, R.id.ibCamera, "method 'uploadShopImageClicked'");
		ibCameraView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.uploadShopImageClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copying to a local and clearing this.target before touching any field makes the null
		// check reject every later call.
		EditShopFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.etShopName = null;
		target.etShopDesc = null;
		target.etMinOrderAmount = null;
		target.etCostSameCity = null;
		target.etCostDifferentCity = null;
		target.etCostDifferentCountry = null;
		target.btnSubmit = null;
		target.ivShopPic = null;
		target.pvShopCategory = null;
		target.pickerCostSameCity = null;
		target.pickerCostDifferentCity = null;
		target.pickerCostDifferentCountry = null;
		target.pvCountryPicker = null;
		target.pvCityPicker = null;
		target.rlSameCity = null;
		target.rlDifferentCity = null;
		target.rlDifferentCountry = null;
		target.scSameCity = null;
		target.scDifferentCity = null;
		target.scDifferentCountry = null;

		// Removing the listeners stops these views from calling into a fragment whose view fields
		// are now null.
		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;
		ibCameraView.setOnClickListener(null);
		ibCameraView = null;
	}
}
