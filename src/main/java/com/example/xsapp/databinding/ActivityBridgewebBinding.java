/*
 * Holds the views of the activity_bridgeweb layout under a LinearLayout root: a title TextView, a
 * RelativeLayout, a BridgeWebView from the jsbridge library and a ProgressBar. inflate builds the
 * tree and hands it to bind, which resolves the four ids in field order. bind either returns a
 * binding with every field non-null or throws.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityBridgewebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final RelativeLayout backAgreement;

  @NonNull
  public final BridgeWebView bridgewebView;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private ActivityBridgewebBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementTitle, @NonNull RelativeLayout backAgreement,
      @NonNull BridgeWebView bridgewebView, @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.agreementTitle = agreementTitle;
    this.backAgreement = backAgreement;
    this.bridgewebView = bridgewebView;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBridgewebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgewebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bridgeweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgewebBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup, so only one missing id is ever reported even if
    // several are absent.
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

      id = R.id.bridgewebView;
      // findViewById's generic result is cast on assignment, so the view under this id must be a
      // BridgeWebView or a subclass; any other class throws ClassCastException here.
      BridgeWebView bridgewebView = rootView.findViewById(id);
      if (bridgewebView == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = rootView.findViewById(id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      return new ActivityBridgewebBinding((LinearLayout) rootView, agreementTitle, backAgreement,
          bridgewebView, webviewProgressbar);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
