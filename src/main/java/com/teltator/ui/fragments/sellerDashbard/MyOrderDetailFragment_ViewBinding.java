/*
 * Fills a MyOrderDetailFragment's view fields from a source view by ID and clears them on unbind.
 * It attaches no listeners, so the constructor only does lookups and unbind only nulls fields.
 * unbind works once per instance; a second call throws IllegalStateException.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class MyOrderDetailFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind; a second unbind sees the null and throws.
	 */
	private MyOrderDetailFragment target;

	@UiThread
	public MyOrderDetailFragment_ViewBinding(MyOrderDetailFragment target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException naming the field if the ID is missing under
		// source or the view is of another class. Every one of these IDs must therefore be in the
		// inflated layout.
		target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", NestedScrollView.class);
		target.rlRecipient = Utils.findRequiredViewAsType(source, R.id.rlRecipient, "field 'rlRecipient'", RelativeLayout.class);
		target.rlProductNameQuantity = Utils.findRequiredViewAsType(source, R.id.rlProductNameQuantity, "field 'rlProductNameQuantity'", RelativeLayout.class);
		target.rlRecipientDetail = Utils.findRequiredViewAsType(source, R.id.rlRecipientDetail, "field 'rlRecipientDetail'", RelativeLayout.class);
		target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
		target.btnViewDetails = Utils.findRequiredViewAsType(source, R.id.btnViewDetails, "field 'btnViewDetails'", Button.class);
		target.tvOrderPlaceDate = Utils.findRequiredViewAsType(source, R.id.tvOrderPlaceDate, "field 'tvOrderPlaceDate'", TextView.class);
		target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tvContactWay, "field 'tvContactWay'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
		target.tvContactNo = Utils.findRequiredViewAsType(source, R.id.tvContactNo, "field 'tvContactNo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing this.target before the fields makes every later call fail the null check.
		MyOrderDetailFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this the fragment holds no references into its old view hierarchy, and any code
		// that touches these fields finds null.
		target.svParentScrollView = null;
		target.rlRecipient = null;
		target.rlProductNameQuantity = null;
		target.rlRecipientDetail = null;
		target.rvOrderList = null;
		target.btnViewDetails = null;
		target.tvOrderPlaceDate = null;
		target.tvOrderId = null;
		target.tvName = null;
		target.tvContactWay = null;
		target.tvAddress = null;
		target.tvEmail = null;
		target.tvContactNo = null;
	}
}
