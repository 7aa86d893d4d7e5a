package com.teltator.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.teltator.R;

/**
 * Rating bar in the app's colours: filled (and partly filled) stars purple, empty stars gray.
 * Star count, step size and whether it takes input come from the layout.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
        init();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ColorStateList filled = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.purple));
        ColorStateList empty = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray));
        setProgressTintList(filled);
        setSecondaryProgressTintList(filled);
        setProgressBackgroundTintList(empty);
    }
}
