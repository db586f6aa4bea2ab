/*
 * Gives typed access to the four views of the activity_webview layout: a TextView, a
 * RelativeLayout, a WebView and a ProgressBar under a LinearLayout root. Both inflate methods end
 * in bind, which finds each view by id, fails on the first one that is absent and otherwise passes
 * them to the private constructor. getRoot then hands back the root.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreementTitle;

    @NonNull
    public final RelativeLayout backAgreement;

    /**
     * Only the WebView reference is held; this class applies no settings, client or URL, so the
     * caller configures and loads it.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar webviewProgressbar;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementTitle,
            @NonNull RelativeLayout backAgreement, @NonNull WebView webView,
            @NonNull ProgressBar webviewProgressbar) {
        this.rootView = rootView;
        this.agreementTitle = agreementTitle;
        this.backAgreement = backAgreement;
        this.webView = webView;
        this.webviewProgressbar = webviewProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because attaching is done by
     * parent.addView rather than by the inflater.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here, so the returned View is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; lookups run in the order agreement_title, back_agreement,
     * webView, webview_progressbar, and the first one that is null is named in the exception.
     */
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.agreement_title;
            TextView agreementTitle = rootView.findViewById(id);
            if (agreementTitle == null) {
                break missingId;
            }

            id = R.id.back_agreement;
            RelativeLayout backAgreement = rootView.findViewById(id);
            if (backAgreement == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webview_progressbar;
            ProgressBar webviewProgressbar = rootView.findViewById(id);
            if (webviewProgressbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new ActivityWebviewBinding((LinearLayout) rootView, agreementTitle, backAgreement,
                    webView, webviewProgressbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
