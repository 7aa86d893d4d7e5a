/*
 * Shows a non-cancelable dialog listing selectable items with one marked as selected, configured
 * through arguments set by the static factory. onCreateDialog loads the list, selected id and
 * title, and onCreateView binds the views and hands the list and id to SelectableItemAdapter.
 * onSaveInstanceState stores the list and the adapter's current choice, so a recreated dialog
 * shows the user's latest pick. The select button may pass the chosen item to a hosting activity
 * that implements PopupDialogListener, and both buttons dismiss the dialog.
 */
package com.teltator.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.SelectableItemAdapter;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class SelectionDialogFragment extends BaseDialogFragment
{
	private static final String KEY_LOCATION_LIST = "KEY_LOCATION_LIST";
	private static final String KEY_SELECTED_ID = "KEY_SELECTED_ID";
	private static final String KEY_TITLE = "KEY_TITLE";
	@BindView(R.id.rvItemList) RecyclerView rvItemList;
	@BindView(R.id.tvDialogTitle) TextView tvDialogTitle;

	private String selectedID;

	private ArrayList<? extends SelectableItem> selectedItems;

	private SelectableItemAdapter adapter;

	private String title;

	public static SelectionDialogFragment newDialogSelectionFragmentInstance(String title,
											 List<? extends SelectableItem> items,
											 String selectedId)
	{
		Bundle args                  = new Bundle();
		SelectionDialogFragment frag = new SelectionDialogFragment();
		// Precondition: items must be an ArrayList, or this cast throws ClassCastException, and
		// its elements must be Parcelable for the bundle to be written.
		args.putParcelableArrayList(KEY_LOCATION_LIST, (ArrayList<? extends Parcelable>) items);
		args.putString(KEY_SELECTED_ID, selectedId);
		args.putString(KEY_TITLE, title);
		frag.setArguments(args);
		return frag;
	}

	@Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = new Dialog(getActivity(), R.style.TeltatorDialogStyle);
		// On first creation the values come from the factory arguments; after recreation the list
		// and id come from saved state, which holds the adapter's last selection.
		if (savedInstanceState == null) {
			selectedItems = this.getArguments()
								.getParcelableArrayList(KEY_LOCATION_LIST);
			selectedID = this.getArguments().getString(KEY_SELECTED_ID);
			title = this.getArguments().getString(KEY_TITLE);
		}
		else {
			selectedItems = savedInstanceState.getParcelableArrayList(KEY_LOCATION_LIST);
			selectedID = savedInstanceState.getString(KEY_SELECTED_ID);
		}
		// The title is never put in saved state, so it is always read from the arguments.
		title = this.getArguments().getString(KEY_TITLE);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With both flags off, back presses and outside touches do nothing, leaving the two
		// buttons as the only way to close.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
												 Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_item_list,
									 container);
		ButterKnife.bind(this, view);
		tvDialogTitle.setText(title);
		rvItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvItemList.setHasFixedSize(true);
		// The containsKey check keeps the values loaded in onCreateDialog when the saved state has
		// no list.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LOCATION_LIST)) {
			selectedItems = savedInstanceState.getParcelableArrayList(KEY_LOCATION_LIST);
			selectedID = savedInstanceState.getString(KEY_SELECTED_ID);
		}
		// The adapter starts with the item whose id equals selectedID marked, and tracks later
		// taps itself.
		adapter = new SelectableItemAdapter(selectedItems,selectedID);
		rvItemList.setAdapter(adapter);
		return view;
	}

	@Override public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(KEY_LOCATION_LIST, (ArrayList<? extends Parcelable>) selectedItems);
		// The adapter exists only after onCreateView, so before that no selection is saved and a
		// restore gets a null id.
		if (adapter != null)
			outState.putString(KEY_SELECTED_ID, adapter.getSelectedID());
	}

	/**
	 * Compares with the id given at creation, not a restored one, so after rotation a pick equal
	 * to that original id is still not reported.
	 */
	@OnClick(R.id.btnItemListDialogSelect) public void onItemSelected()
	{
		// Only report the choice when it differs from the preselected item
		if(getActivity() instanceof PopupDialogListener
				&& !this.getArguments().getString(KEY_SELECTED_ID).equals(adapter.getSelectedItem().getItemId()))

		((PopupDialogListener)getActivity())
				.onDialogOk(this.getTag(), adapter.getSelectedItem());
		// Runs whether or not the listener was called.
		this.dismiss();
	}

	@OnClick(R.id.btnItemListDialogCancel)
	public void onDismissSelected()
	{
		this.dismiss();
	}

}
