/*
 * Span that, when clicked, opens the privacy URL from LookupsManager in WebViewActivity under the
 * given title, and draws its text in the app's red color.
 */
package com.teltator.ui.custom;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teltator.R;
import com.teltator.managers.LookupsManager;
import com.teltator.ui.activities.WebViewActivity;

public class LinkClickableSpan extends ClickableSpan {

    private Context context;

    private String title;

    public LinkClickableSpan(Context context, String title) {
        this.context = context;
        this.title = title;
    }


    @Override
    public void onClick(View view) {
        WebViewActivity.start(context, LookupsManager.getInstance().getPrivacyURL(), title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling, so the text has no underline.
        ds.setColor(context.getResources().getColor(R.color.colorRed));
        ds.setUnderlineText(false);

    }
}
