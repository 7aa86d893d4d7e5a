/*
 * Shows the about, FAQ and contact pages from LookupsManager in one WebView, and opens location,
 * chat and mail screens from icon taps. After onCreateView binds the views, onViewCreated
 * configures the WebView once and loads the about page. Every page switch goes through loadURL,
 * which hides the WebView and shows the progress bar. The WebViewClient set in setupWebView
 * reverses that when the page finishes, so the two views never show at the same time. The three
 * icon handlers each build an intent from a LookupsManager value and leave the WebView alone.
 */
package com.teltator.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.managers.LookupsManager;
import com.teltator.ui.activities.WebViewActivity;

/**
 * Shows the about, FAQ and contact pages in one WebView with a progress bar, plus location, call and
 * mail shortcuts.
 */
public class AboutFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by the binding's unbind, so
     * it is only usable while the view exists.
     */
    @BindView(R.id.wvGeneralWebView)
    WebView wvGeneralWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding has to happen before onViewCreated, because setupWebView and loadURL use both
        // bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView();
        // The about page is the one shown first, the same page btnAboutClicked reloads.
        loadURL(LookupsManager.getInstance().getAboutURL());
    }

    private void setupWebView() {
        // An initial scale of 1 percent, together with overview mode and a wide viewport, lets the
        // page open zoomed out to fit the screen width.
        wvGeneralWebView.setInitialScale(1);
        wvGeneralWebView.getSettings().setLoadWithOverviewMode(true);
        wvGeneralWebView.getSettings().setUseWideViewPort(true);
        wvGeneralWebView.getSettings().setJavaScriptEnabled(true);
        wvGeneralWebView.getSettings().setAllowFileAccess(true);
        wvGeneralWebView.getSettings().setAllowContentAccess(true);

        // onPageFinished is the only place that hides the progress bar and shows the WebView
        // again, undoing what loadURL set before the load.
        wvGeneralWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                wvGeneralWebView.setVisibility(View.VISIBLE);
            }
        });

    }


    @OnClick(R.id.btnFaqs)
    public void btnFaqsClicked() {
        loadURL(LookupsManager.getInstance().getFaqURL());
    }

    @OnClick(R.id.btnAbout)
    public void btnAboutClicked() {
        loadURL(LookupsManager.getInstance().getAboutURL());
    }

    @OnClick(R.id.btnContact)
    public void btnContactClicked() {
        loadURL(LookupsManager.getInstance().getContactURL());
    }

    /**
     * The WebView is set INVISIBLE rather than GONE, so it keeps its layout space while the
     * previous page stays hidden until the new one finishes loading.
     */
    private void loadURL(String url) {
        wvGeneralWebView.setVisibility(View.INVISIBLE);
        wvGeneralWebView.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores the bundle; the page only changes through the button handlers.
     */
    @Override
    public void update(Bundle data) {
    }

    @OnClick(R.id.ivLocation)
    public void locationClicked() {
        // The location page opens in a separate WebViewActivity, titled with the location string,
        // instead of replacing the page in this fragment.
        WebViewActivity.start(getContext(),
                LookupsManager.getInstance().getLocationURL(),
                getString(R.string.location));
    }

    @OnClick(R.id.ivCall)
    public void callClicked() {

        // The phone value is appended as-is to the query string of the chat link.
        String mPhone = LookupsManager.getInstance().getPhone();
        PackageManager pm = getActivity().getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {

            String url = "https://api.whatsapp.com/send?phone=" + mPhone;
            // Setting the package before resolveActivity means only that one app is checked; if it
            // is not installed, the store listing URL opens instead.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));

            if (sendIntent.resolveActivity(pm) != null)
                getActivity().startActivity(sendIntent);
            else
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));


        } catch (Exception e) {
            // Any failure to launch is only printed, so the user sees nothing happen.
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ivMail)
    public void mailClicked() {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto",
                        LookupsManager.getInstance().getEmail(), null));

        // When no app can handle the intent, the tap does nothing.
        if (Utils.isResolvable(getContext(), intent))
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));

    }
}
