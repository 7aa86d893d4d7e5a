package com.teltator.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.teltator.globals.Utils;
import com.teltator.interfaces.ValidatingControl;

/**
 * Edit text that shows validation errors on its enclosing TextInputLayout (or on itself when it
 * has none), moves to a chosen next field on the keyboard's "next" action, and gives a mobile
 * number without the formatting characters a PhoneNumberFormattingTextWatcher inserts.
 */
public class CustomEditText extends AppCompatEditText implements ValidatingControl {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextInputLayout puts its EditText inside an inner FrameLayout, so the layout is the parent
     * or the grandparent.
     */
    private TextInputLayout getInputLayout() {
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        return parent instanceof TextInputLayout ? (TextInputLayout) parent : null;
    }

    public void setValidationError(String errorMessage) {
        TextInputLayout inputLayout = getInputLayout();
        if (inputLayout != null) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(errorMessage);
        } else {
            setError(errorMessage);
        }
    }

    public void clearValidationError() {
        TextInputLayout inputLayout = getInputLayout();
        if (inputLayout != null) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        } else {
            setError(null);
        }
    }

    @Override
    public boolean hasValidationError() {
        TextInputLayout inputLayout = getInputLayout();
        if (inputLayout != null) {
            return inputLayout.isErrorEnabled() && inputLayout.getError() != null;
        }
        return getError() != null;
    }

    /**
     * The text without spaces, dashes and brackets, with Arabic-Indic digits turned into ASCII
     * ones: "(050) 123-4567" gives "0501234567".
     */
    public String getPlainMobileNumber() {
        String number = getText() == null ? "" : getText().toString().replaceAll("[\\s\\-()]", "");
        return Utils.getEnglishFormattedText(number);
    }

    /**
     * The keyboard shows "next"; pressing it scrolls the next view into the scroll view's sight
     * and focuses it. A PickerView next in line opens its list instead of taking the keyboard.
     * A later setImeOptions call (e.g. IME_ACTION_DONE) switches this off.
     */
    public void setNextFocusableView(final ScrollView scrollView, final View nextView) {
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_NEXT) {
                return false;
            }
            Rect rect = new Rect();
            nextView.getDrawingRect(rect);
            scrollView.offsetDescendantRectToMyCoords(nextView, rect);
            scrollView.smoothScrollTo(0, Math.max(0, rect.top - scrollView.getHeight() / 4));
            if (nextView instanceof PickerView) {
                Utils.hideKeyboard(getContext(), getRootView());
                ((PickerView) nextView).openPickerViewList(nextView);
            } else {
                nextView.requestFocus();
            }
            return true;
        });
    }
}
