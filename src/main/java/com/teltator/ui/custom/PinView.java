package com.teltator.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.teltator.R;
import com.teltator.globals.Utils;

/**
 * One-time-code entry: a numeric edit text of at most six digits drawn as six boxes, one digit in
 * each. The box that takes the next digit is outlined purple while the view has focus. getText,
 * setText and text watchers work as on any EditText; the caret always stays at the end.
 */
public class PinView extends AppCompatEditText {

    private static final int ITEM_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private float itemSize;
    private float itemSpacing;
    private float itemRadius;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        itemSize = Utils.getDimension(getContext(), 44);
        itemSpacing = Utils.getDimension(getContext(), 8);
        itemRadius = Utils.getDimension(getContext(), 4);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(Utils.getDimension(getContext(), 1));

        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setMaxLines(1);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text layout the editor relies on is still built; only the size is the boxes'.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.round(ITEM_COUNT * itemSize + (ITEM_COUNT - 1) * itemSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(itemSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only typed or deleted at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        // A copy of the text paint (size, typeface) so the layout's own paint keeps its alignment.
        digitPaint.set(getPaint());
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();

        // Boxes are centred in the view, left to right whatever the layout direction: codes read
        // the same way in Arabic.
        float contentWidth = ITEM_COUNT * itemSize + (ITEM_COUNT - 1) * itemSpacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemSize) / 2;
        float half = boxPaint.getStrokeWidth() / 2;
        int gray = ContextCompat.getColor(getContext(), R.color.gray);
        int purple = ContextCompat.getColor(getContext(), R.color.purple);

        for (int i = 0; i < ITEM_COUNT; i++) {
            float boxLeft = left + i * (itemSize + itemSpacing);
            boxRect.set(boxLeft + half, top + half, boxLeft + itemSize - half, top + itemSize - half);
            boolean current = isFocused() && i == Math.min(text.length(), ITEM_COUNT - 1);
            boxPaint.setColor(current ? purple : gray);
            canvas.drawRoundRect(boxRect, itemRadius, itemRadius, boxPaint);
            if (i < text.length()) {
                float baseline = boxRect.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(text, i, i + 1, boxRect.centerX(), baseline, digitPaint);
            }
        }
    }
}
