/*
 * Card-shaped dropdown control: a text label with a down arrow that, once setAdapter has supplied
 * items, opens a modal ListPopupWindow anchored to it on click. The chosen entry is kept in
 * selectedValue and its title is shown in the label, while hints reset that selection. An
 * OnPickerClickListener, if set, hears when the list opens, when an item is picked by index and
 * when the popup closes. Validation errors go to a direct CustomTextInputLayout parent, whose
 * error-enabled flag serves as the error state.
 */
package com.teltator.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.R;
import com.teltator.adapters.CustomArrayAdapter;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.SelectableItem;
import com.teltator.interfaces.ValidatingControl;

import java.util.ArrayList;

public class PickerView extends CardView implements View.OnClickListener
                                                  , ValidatingControl {


    private TextView textView;

    private ImageView imageView;

    private CharSequence defaultText;
    /**
     * Current pick: either an entry of items or a SelectableItem set directly, and null while the
     * hint shows.
     */
    private Object selectedValue;
    private OnPickerClickListener listener;
    private ListPopupWindow listPopupWindow;
    /**
     * Raw list from setAdapter, indexed by the popup's click positions.
     */
    private ArrayList items;

    public PickerView(Context context) {
        super(context);
        init(null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public OnPickerClickListener getListener() {
        return listener;
    }

    public void setListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    public SelectableItem getSelectedItem() {
        return (SelectableItem) selectedValue;
    }

    public void setSelectedItem(SelectableItem value) {
        // A null value is ignored, leaving the previous selection and text in place.
        if (value == null) {
            return;
        }
        selectedValue = value;
        setText(value.getItemTitle());
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Every constructor runs this: it builds a padded row with the label at the start and the
     * arrow at the end, then chooses a background from the styleable attribute.
     */
    public void init(AttributeSet attrs) {
        setPreventCornerOverlap(true);
        setUseCompatPadding(false);
        setCardElevation(0);

        RelativeLayout rlMain = new RelativeLayout(getContext());
        int horMargin = (int) Utils.getDimension(getContext(), 10.0F);
        int verMargin = (int) Utils.getDimension(getContext(), 10.0F);
        rlMain.setPadding(horMargin, verMargin, horMargin, verMargin);

        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        textParam.addRule(RelativeLayout.CENTER_VERTICAL);

        textView = new TextView(rlMain.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        rlMain.addView(textView, textParam);

        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        imageParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageParam.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParam.addRule(RelativeLayout.START_OF, textView.getId());
        imageView = new ImageView(rlMain.getContext());
        imageView.setBackgroundResource(R.drawable.ic_arrow_down_image);
        rlMain.addView(imageView, imageParam);

        addView(rlMain);

        setOnClickListener(this);
        selectedValue = null;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PickerView, 0, 0);

            // Attribute index 0 of the PickerView styleable picks the background: 0 or absent
            // gives the bordered selector, 2 the purple bordered selector, and any other value,
            // for example 1, the filter button background.
            int backgroundType = 0;
            if (a.hasValue(0))
                backgroundType = a.getInt(0, 0);
            a.recycle();

            if (backgroundType == 0) {
                setBackgroundResource(R.drawable.picker_view_borderd_selector);
            } else if (backgroundType == 2) {
                setBackgroundResource(R.drawable.picker_view_purple_borderd_selector);
            }
            else {
                setBackgroundResource(R.drawable.layout_filter_button_background);
            }
        } else {
            setBackgroundResource(R.drawable.picker_view_borderd_selector);
        }
    }

    /**
     * Needs setAdapter to have run and the popup to be showing so the list view exists; it scrolls
     * to the middle entry, e.g. 7 items give 7 / 2 = 3, the fourth row.
     */
    public void setInitialPosition() {
        int middle = listPopupWindow.getListView().getAdapter().getCount() / 2;
        listPopupWindow.getListView().setSelection(middle);
    }

    /**
     * Explicit text is drawn purple, overriding any color set earlier by setEnabled.
     */
    public void setText(CharSequence title) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        textView.setText(title);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabled pickers show black text and drop the arrow drawable; enabling restores purple
        // and the arrow.
        if (!enabled) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            imageView.setBackgroundResource(0);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
            imageView.setBackgroundResource(R.drawable.ic_arrow_down_image);
        }
    }

    /**
     * Clears the text so the gray hint shows and forgets the selection; the hint is kept so
     * resetSelection can restore it.
     */
    public void setHint(CharSequence title) {
        textView.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        textView.setHint(title);
        selectedValue = null;
        defaultText = title;
        textView.setText("");
    }

    /**
     * Same as the single-argument form, but with a caller-supplied hint color int.
     */
    public void setHint(CharSequence title, int color) {
        textView.setHintTextColor(color);
        textView.setHint(title);
        defaultText = title;
        selectedValue = null;
        textView.setText("");
    }

    public void setBorderBackground() {
        setBackgroundResource(R.drawable.edit_text_bordered);
    }

    /**
     * Each call replaces the popup with a new one over the given list; clicks open nothing until
     * this has run.
     */
    public void setAdapter(ArrayList<? extends SelectableItem> items) {
        this.items = items;

        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(getContext(), R.layout.item_picker_view, items);
        listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setAnchorView(this);
        listPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        listPopupWindow.setAdapter(customArrayAdapter);
        listPopupWindow.setVerticalOffset(getResources().getDimensionPixelSize(R.dimen.picker_vertical_offset));

        listPopupWindow.setModal(true);

        listPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.picker_list_height));

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                // The click index is looked up in items, the same list the adapter shows; entries
                // that are neither SelectableItem nor CharSequence leave the text unchanged but
                // still become the selection.
                Object objectInfo = PickerView.this.items.get(index);
                if (objectInfo instanceof SelectableItem) {
                    setText(((SelectableItem) objectInfo).getItemTitle());
                } else if (objectInfo instanceof CharSequence) {
                    setText((CharSequence) objectInfo);
                }

                selectedValue = PickerView.this.items.get(index);
                // The popup is closed before the listener is told which index was chosen.
                listPopupWindow.dismiss();

                if (listener != null)
                    listener.onItemClick(PickerView.this, index);

            }
        });

        // Runs on each close of this popup, after a pick or otherwise.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onPickerClosed(PickerView.this);
            }
        });

    }

    @Override
    public void onClick(View view) {

        openPickerViewList(view);

    }

    public void openPickerViewList(View view) {
        // Does nothing before setAdapter or while the popup is already open; show() comes first
        // because the popup's list view is available only once it is shown.
        if (listPopupWindow != null && !listPopupWindow.isShowing()) {
            listPopupWindow.show();
            if (selectedValue != null) {
                // Highlights the current pick by its adapter position; values that are not
                // SelectableItem are matched by their string form.
                if (selectedValue instanceof SelectableItem) {
                    listPopupWindow.getListView().setSelection(((ArrayAdapter) listPopupWindow.getListView().getAdapter()).
                            getPosition(selectedValue));
                } else {
                    listPopupWindow.getListView().setSelection(((ArrayAdapter) listPopupWindow.getListView().getAdapter()).
                            getPosition(selectedValue.toString()));
                }

            } else {
                setInitialPosition();
            }

            if (this.listener != null)
                this.listener.onPickerOpen(this);
        }
        // Focus is requested on the clicked view even when no popup was opened.
        view.requestFocus();
    }

    /**
     * Acts only when the direct parent is a CustomTextInputLayout; the layout is made focusable so
     * focusError can move focus to it.
     */
    public void setValidationError(String errorMessage) {


        View parent = (View) getParent();
        if (parent instanceof CustomTextInputLayout) {
            CustomTextInputLayout inputLayout = (CustomTextInputLayout) parent;
            inputLayout.setErrorEnabled(true);
            inputLayout.setFocusableInTouchMode(true);
            inputLayout.setFocusable(true);
            inputLayout.setError(errorMessage);

        }
    }

    @Override
    public boolean hasValidationError() {
        // The parent's error-enabled flag is the error state, so clearValidationError turning it
        // off makes this false again.
        View parent = (View) getParent();
        return parent instanceof CustomTextInputLayout && ((CustomTextInputLayout) parent).isErrorEnabled();
    }

    public void focusError() {
        View parent = (View) getParent();
        if (parent instanceof CustomTextInputLayout) {
            // Focus is cleared from the whole window first so the parent layout can take it.
            this.getRootView().clearFocus();
            parent.requestFocus();
        }
    }

    public void clearValidationError() {
        View parent = (View) getParent();
        if (parent instanceof CustomTextInputLayout) {
            CustomTextInputLayout inputLayout = (CustomTextInputLayout) parent;
            inputLayout.setErrorEnabled(false);
        }
    }

    public void resetSelection()
    {
        // setHint already nulls the selection and clears the text; if setHint was never called,
        // defaultText is null and the hint is removed.
        setHint(defaultText);
        selectedValue = null;
    }
}
