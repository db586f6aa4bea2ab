/*
 * Handles the reply to a request whose success payload carries a URL, shown in WebViewActivity
 * with a fixed title. Both callbacks dismiss the fragment's wait dialog, and failures show the
 * server message as a toast. A reply with code 2300104 opens the fragment's shared TokenOutDialog,
 * wired to NewHomeFragment$18$1 for re-login.
 */
package BrariVik;

import CustomView.TokenOutDialog;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.XsUtils;

import android.content.Intent;

import com.example.xsapp.MainActivity;
import com.example.xsapp.WebViewActivity;
import com.qxwz.xsapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class NewHomeFragment$18 implements HttpTools.onHtttpCallListener {
  final NewHomeFragment fragment;

  NewHomeFragment$18(NewHomeFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void RcvNetFaild(int code, String message) {
    // The toast is skipped when XsUtils.emptyString yields an empty string, but the wait dialog is
    // dismissed in every case.
    if (!XsUtils.emptyString(message).equals(""))
      this.fragment.showToast(message); 
    this.fragment.wait_dismiss();
  }
  
  @Override
  public void RcvNetSuccess(int code, String data) {
    ConseLog.getInstance().error("data=" + data);
    try {
      // The dismissal comes before parsing, so malformed JSON, which lands in the catch, never
      // leaves the wait dialog showing.
      this.fragment.wait_dismiss();
      JSONObject json = new JSONObject(data);
      // get().toString() matches both a numeric and a string code; for example, {"code":200} gives
      // Integer 200, which becomes "200".
      if (json.get("code").toString().equals("200")) {
        data = json.get("data").toString();
        // The page opens only when MainActivity is on top and WebViewActivity is not, so a
        // repeated reply does not stack a second web page.
        if (!BaseFragment.isActivityTop(WebViewActivity.class, this.fragment.getActivity()) && BaseFragment.isActivityTop(MainActivity.class, this.fragment.getActivity())) {
          Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
          intent.putExtra("title", "资费查询");
          intent.putExtra("url", data);
          this.fragment.startActivity(intent);
        } 
      } else {
        if (json.get("code").toString().equals("2300104")) {
          if (!BaseFragment.isActivityTop(MainActivity.class, this.fragment.getActivity()))
            return; 
          // The dialog is created once and kept on the fragment, so later expiries reuse it and
          // replace its content and listener.
          if (this.fragment.tokenOutDialog == null)
            this.fragment.tokenOutDialog = new TokenOutDialog(this.fragment.getActivity()); 
          this.fragment.tokenOutDialog.setCancelable(false);
          this.fragment.tokenOutDialog.setContent(this.fragment.getString(R.string.user_session_invalid));
          this.fragment.tokenOutDialog.show();
          this.fragment.tokenOutDialog.setOnClickDialog_(new NewHomeFragment$18$1(this));
          return;
        } 
        // Any code other than 200 or 2300104 ends here; a missing "code" or "data" key throws
        // JSONException and is only printed.
        this.fragment.showToast("网络请求错误");
      } 
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
}
