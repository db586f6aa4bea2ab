/*
 * Handles the second step of the real-name flow: the reply listing real-name URLs. On status "0"
 * it stores each URL in XsSingle and opens the last one in WebViewActivity. Otherwise it reopens a
 * previously stored URL for a result, or toasts the server message. The wait dialog left open by
 * NewHomeFragment$19$1 is dismissed first in both callbacks.
 */
package BrariVik;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Intent;

import com.example.xsapp.MainActivity;
import com.example.xsapp.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewHomeFragment$19$1$1 implements HttpTools.onHtttpCallListener {
  final NewHomeFragment$19$1 outer;

  NewHomeFragment$19$1$1(NewHomeFragment$19$1 outer) {
    this.outer = outer;
  }
  
  @Override
  public void RcvNetFaild(int code, String message) {
    // Dismissal happens before the toast, so a failed request never leaves the wait dialog up.
    this.outer.outer.homeFragment.wait_dismiss();
    if (!XsUtils.emptyString(message).equals(""))
      this.outer.outer.homeFragment.showToast(message); 
  }
  
  @Override
  public void RcvNetSuccess(int code, String data) {
    this.outer.outer.homeFragment.wait_dismiss();
    ConseLog.getInstance().error("data=" + data);
    try {
      JSONObject json = new JSONObject(data);
      if (json.get("status").toString().equals("0")) {
        data = json.get("result").toString();
        JSONArray array = new JSONArray(data);
        int i = 0;
        // data is reset to "" so that an empty array leaves it empty and skips opening a page.
        data = "";
        while (true) {
          // Each URL overwrites the stored one; for example, result [{"url":"A"},{"url":"B"}]
          // stores A, then B, and opens B.
          if (i < array.length()) {
            data = array.getJSONObject(i).get("url").toString();
            XsSingle.getInstance().setRealNameUrl(data);
            ConseLog.getInstance().error("data=" + data);
            i++;
            continue;
          } 
          // The page opens only with a non-empty URL, MainActivity on top and no WebViewActivity
          // already on top; the return then skips the fallback below.
          if (!data.equals("") && !BaseFragment.isActivityTop(WebViewActivity.class, this.outer.outer.homeFragment.getActivity()) && BaseFragment.isActivityTop(MainActivity.class, this.outer.outer.homeFragment.getActivity())) {
            Intent intent = new Intent(this.outer.outer.homeFragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", "实名认证");
            intent.putExtra("url", data);
            this.outer.outer.homeFragment.startActivity(intent);
          } 
          return;
        } 
      } 
      // fall back to the last real-name URL that was stored
      if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
        if (!BaseFragment.isActivityTop(WebViewActivity.class, this.outer.outer.homeFragment.getActivity()) && BaseFragment.isActivityTop(MainActivity.class, this.outer.outer.homeFragment.getActivity())) {
          Intent intent = new Intent(this.outer.outer.homeFragment.getActivity(), WebViewActivity.class);
          intent.putExtra("title", "实名认证");
          intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
          // Unlike the success path, this one uses request code 9, so the fragment's
          // onActivityResult receives the page's result.
          this.outer.outer.homeFragment.startActivityForResult(intent, 9);
        } 
      } else {
        // A reply without a "message" key throws JSONException here, which is only printed.
        this.outer.outer.homeFragment.showToast(json.get("message").toString());
      } 
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
}
