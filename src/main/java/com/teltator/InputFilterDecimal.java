package com.teltator;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * It reads EditText characters then formats it in a way that it remains a true number with decimals
 */
public class InputFilterDecimal extends DigitsKeyListener {
    private final int beforeDecimal;
    private final int afterDecimal;

    public InputFilterDecimal(int beforeDecimal, int afterDecimal) {
        // Unsigned input with a decimal point allowed; the superclass still rejects any character
        // other than digits and '.'.
        super(false, true);
        this.beforeDecimal = beforeDecimal;
        this.afterDecimal = afterDecimal;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The limits are checked on the text as it would read with source replacing dstart..dend.
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());
        String temp = builder.toString();
        // A lone "." typed into an empty field becomes "0.".
        if (temp.equals(".")) {
            return "0.";
        } else if (temp.indexOf('.') == -1) {
            if (temp.length() > beforeDecimal)
                return "";
        } else {
            // With beforeDecimal 5 and afterDecimal 2, "123.45" passes and "123.456" is rejected.
            if (temp.substring(0, temp.indexOf('.')).length() > beforeDecimal || temp.substring(temp.indexOf('.') + 1, temp.length()).length() > afterDecimal)
                return "";

        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
