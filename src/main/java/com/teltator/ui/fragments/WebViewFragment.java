/*
 * Hosts a WebView that loads the URL passed in the WEBVIEW_URL argument and watches its
 * navigations for payment result markers. onViewCreated configures the view and then loads the
 * URL. loadURL hides the page and shows the progress bar until onPageFinished swaps them back.
 * When a navigation URL contains "auth=done", or "can=cancle" or "decl=decl", the host activity is
 * finished and Utils.processAfterPaymentAction receives "1" or "0". File inputs on the page start
 * an external picker, and onActivityResult hands the picked content back through the stored
 * pending callback: uploadMessage on API 21 and up, mUploadMessage below it.
 */
package com.teltator.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.registration.User;

public class WebViewFragment extends BaseFragment {

    /**
     * Argument key for the URL to open; without it onViewCreated neither configures nor loads
     * anything.
     */
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    @BindView(R.id.wvWebView)
    WebView wvWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Callback of the file input currently waiting for a pick on API 21 and up; it is held until
     * onActivityResult answers it or a newer chooser request replaces it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Single-file callback for the openFileChooser overloads, answered with one Uri or null in
     * onActivityResult below API 21.
     */
    private ValueCallback<Uri> mUploadMessage;

    private User user;

    public WebViewFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup and load both depend on the URL argument, so a fragment created without it shows
        // an empty WebView with default settings.
        if (getArguments() != null && getArguments().containsKey(WEBVIEW_URL)) {
            user = UserManager.getInstance().getUser();

            setupWebView();
            loadURL(getArguments().getString(WEBVIEW_URL));
        }
    }

    @Override
    public void update(Bundle args) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Scale 1 together with overview mode and a wide viewport starts the page zoomed out, so
        // its full layout width fits on screen.
        wvWebView.setInitialScale(1);
        wvWebView.getSettings().setLoadWithOverviewMode(true);
        wvWebView.getSettings().setUseWideViewPort(true);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setAllowFileAccess(true);
        wvWebView.getSettings().setAllowContentAccess(true);

        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                wvWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("url", url);
                // Only the text of the navigation URL is matched, so a marker anywhere in it
                // triggers the branch; for example, a redirect whose query holds auth=done
                // finishes the activity and passes "1".
                if (url.contains("auth=done")) {
                    getActivity().finish();
                    Utils.processAfterPaymentAction(getContext(), "1");
                } else if (url.contains("can=cancle") || url.contains("decl=decl"))
                {
                    getActivity().finish();
                    Utils.processAfterPaymentAction(getContext(), "0");
                }
                else{
                    Log.e("url","not contains");
                }
                // The default returns false, so the WebView still loads every URL itself,
                // including the ones that finished the activity.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier input still holding a callback is answered with null first, so that
                // request ends as cancelled before the new one takes its place.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // Returning false after clearing the field tells the WebView that no
                        // chooser was shown, so nothing here stays pending.
                        uploadMessage = null;
                        Toast.makeText(getActivity().getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                return true;
            }

            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The platform level chooses the branch before the request code does. On API 21 and up
        // only request 100 is handled and other codes are ignored. Below it only request 1 is
        // handled, and any other code shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and intent into the picked Uri array, or null
                // when the pick was cancelled, so the page input is released either way.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent yields null; for example, RESULT_CANCELED with
            // data present still gives null.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getActivity().getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    private void loadURL(String url) {
        // Stays hidden until onPageFinished makes it visible again and hides the progress bar.
        wvWebView.setVisibility(View.INVISIBLE);
        wvWebView.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
    }
}
