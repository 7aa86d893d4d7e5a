/*
 * Binds the four share icons of SocialMediaShareFragment from its layout by ID and type, and nulls
 * them again in unbind.
 */
package com.teltator.ui.fragments.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SocialMediaShareFragment_ViewBinding implements Unbinder {
    private SocialMediaShareFragment target;

    @UiThread
    public SocialMediaShareFragment_ViewBinding(SocialMediaShareFragment target, View source) {
        this.target = target;

        // Each lookup throws if the icon is missing from the layout or is not an ImageView, so the
        // layout must keep all four IDs.
        target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
        target.ivWhatsapp = Utils.findRequiredViewAsType(source, R.id.ivWhatsapp, "field 'ivWhatsapp'", ImageView.class);
        target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.ivInstagram, "field 'ivInstagram'", ImageView.class);
        target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.ivTwitter, "field 'ivTwitter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialMediaShareFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFacebook = null;
        target.ivWhatsapp = null;
        target.ivInstagram = null;
        target.ivTwitter = null;
    }
}
