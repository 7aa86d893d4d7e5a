/*
 * A quantity stepper that inflates a value label with minus and plus buttons, keeps the count in
 * currentValue and mirrors every change into the label. Clicks come in through the ButterKnife
 * binding. Minus never goes below 1, and plus stops once the label reads maxValue. Each change
 * goes to the optional listener with the caller's id, the new value and the previous value.
 */
package com.teltator.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.interfaces.QuantityViewListener;

public class QuantityView extends LinearLayout {
    @BindView(R.id.tvQuantityValue)
    TextView quantityValue;
    private String id;
    private int maxValue = 99;

    private int currentValue = 0;
    private QuantityViewListener quantityViewListener;


    public QuantityView(Context context) {
        super(context);
        initView();
    }

    public void setQuantityViewListener(QuantityViewListener quantityViewListener) {
        this.quantityViewListener = quantityViewListener;
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added as a child; the binding resolves the label and
        // button ids from this inflated view.
        View itemLayout = inflate(getContext(), R.layout.quantity_view, null);
        ButterKnife.bind(this, itemLayout);
        addView(itemLayout);
        quantityValue.setText("0");
    }

    @OnClick(R.id.ivMinusButton)
    public void minusButtonClicked() {
        // A decrement that would land on 0 or below is ignored, so from 1 the value stays 1 and no
        // listener call is made.
        if ((currentValue - 1) <= 0) {
            return;
        } else {
            currentValue--;
        }
        quantityValue.setText(String.valueOf(currentValue));
        // The old value is rebuilt as currentValue + 1, so a step from 5 reports (id, 4, 5).
        if (quantityViewListener != null)
            quantityViewListener.quantityValueChanges(id, currentValue, currentValue + 1);
    }

    @OnClick(R.id.ivPlusButton)
    public void plusButtonClicked() {
        // Reads the label, not currentValue, and stops only on exact equality: at 98 with maxValue
        // 99 the count becomes 99, and at 99 nothing happens.
        if (Integer.parseInt(quantityValue.getText().toString()) != maxValue) {
            currentValue++;
            quantityValue.setText(String.valueOf(currentValue));
            if (quantityViewListener != null)
                quantityViewListener.quantityValueChanges(id, currentValue, currentValue - 1);
        }
    }

    /**
     * Updates the count and the label together but skips the listener and any bounds check.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        quantityValue.setText(String.valueOf(currentValue));
    }

    public int getQuantity() {
        return Integer.valueOf(quantityValue.getText().toString());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
