package com.teltator.ui.custom;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextInputLayout that also wraps non-EditText controls such as PickerView. Clearing the error
 * (null or empty text) turns the error area off, so the space it took collapses again.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        if (TextUtils.isEmpty(error)) {
            super.setError(null);
            setErrorEnabled(false);
        } else {
            if (!isErrorEnabled()) {
                setErrorEnabled(true);
            }
            super.setError(error);
        }
    }
}
