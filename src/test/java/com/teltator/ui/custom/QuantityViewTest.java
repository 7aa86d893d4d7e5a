package com.teltator.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.teltator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The build pipeline end to end: a first-commit view inflates its layout from src/main/res
 * (through aapt's R and resource file) and binds it with its committed ButterKnife binding.
 */
@RunWith(RobolectricTestRunner.class)
public class QuantityViewTest {

    @Test
    public void stepsTheQuantityAndReportsEachChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuantityView view = new QuantityView(activity);
        // attached to a window, as ButterKnife re-enables clicks through View.post
        activity.setContentView(view);
        List<String> changes = new ArrayList<>();
        view.setId("item-7");
        view.setQuantityViewListener((id, value, oldValue) -> changes.add(id + ":" + oldValue + "->" + value));
        TextView shown = view.findViewById(R.id.tvQuantityValue);

        view.setCurrentValue(1);
        click(view, R.id.ivMinusButton);
        click(view, R.id.ivPlusButton);
        click(view, R.id.ivPlusButton);
        click(view, R.id.ivMinusButton);

        assertEquals("2", shown.getText().toString());
        assertEquals(2, view.getQuantity());
        assertEquals("[item-7:1->2, item-7:2->3, item-7:3->2]", changes.toString());
    }

    /** ButterKnife ignores a second click until the main looper has run its re-enabling post. */
    private static void click(QuantityView view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
