/*
 * Shows four icons that share one stored URL through the Facebook, WhatsApp, Instagram or Twitter
 * helpers in Utils. onCreate takes the URL from newInstance's arguments, and update can replace it
 * later. onViewCreated attaches this fragment as the click listener for all four icons, and
 * onClick picks the helper by view ID. The URL is read at click time, so a value set by update
 * applies to the next click.
 */
package com.teltator.ui.fragments.shared;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;

/**
 * Used for sharing various links on various social media platforms
 */

public class SocialMediaShareFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;

    @BindView(R.id.ivWhatsapp)
    ImageView ivWhatsapp;

    @BindView(R.id.ivInstagram)
    ImageView ivInstagram;

    @BindView(R.id.ivTwitter)
    ImageView ivTwitter;

    /**
     * The same key is used in the arguments bundle and in update's bundle.
     */
    public static final String KEY_SHARE_URL = "KEY_SHARE_URL";

    /**
     * Null until onCreate reads the arguments; it is not written to saved state, so onCreate
     * always reloads it from the arguments.
     */
    private String shareURL;

    public static SocialMediaShareFragment newInstance(String shareURL) {
        Bundle args = new Bundle();
        args.putString(KEY_SHARE_URL, shareURL);

        SocialMediaShareFragment fragment = new SocialMediaShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void update(Bundle data) {
        // A bundle without the key leaves the current URL unchanged.
        if (data.containsKey(KEY_SHARE_URL)) {
            setShareURL(data.getString(KEY_SHARE_URL));
        }
    }

    private void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setShareURL(getArguments().getString(KEY_SHARE_URL));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only once the views are bound in onCreateView.
        setListeners();
    }

    private void setListeners() {
        ivFacebook.setOnClickListener(this);
        ivWhatsapp.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all four icons, so the view ID decides the platform; any other ID
        // does nothing.
        switch (view.getId()) {
            case R.id.ivFacebook:
                Utils.shareLinkViaFacebook(getContext(), shareURL);
                break;

            case R.id.ivWhatsapp:
                Utils.shareLinkViaWhatsApp(getContext(), shareURL);
                break;

            case R.id.ivInstagram:
                Utils.shareLinkViaInstagram(getContext(), shareURL);
                break;

            case R.id.ivTwitter:
                Utils.shareLinkViaTwitter(getContext(), shareURL);
                break;

        }
    }
}
