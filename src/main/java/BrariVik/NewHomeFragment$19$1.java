/*
 * Handles the first step of the real-name flow: a reply holding a list of tokens. On status "0" it
 * takes a token from the list and sends a GET for the real-name URL with the transid, token,
 * msisdn and urlType 1. It then hands the reply to NewHomeFragment$19$1$1, which dismisses the
 * wait dialog.
 */
package BrariVik;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.XsSingle;
import Utils.XsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class NewHomeFragment$19$1 implements HttpMoveTools.onMoveRevListener {
  final NewHomeFragment$19 outer;

  NewHomeFragment$19$1(NewHomeFragment$19 outer) {
    this.outer = outer;
  }
  
  @Override
  public void onMoveRevError(String message) {
    // The toast is skipped when XsUtils.emptyString yields an empty string; the wait dialog is
    // always dismissed.
    if (!XsUtils.emptyString(message).equals(""))
      this.outer.homeFragment.showToast(message); 
    this.outer.homeFragment.wait_dismiss();
  }
  
  @Override
  public void onMoveRevSuccess(String data) {
    try {
      JSONObject json = new JSONObject(data);
      // Any status other than "0" only dismisses the wait dialog.
      if (json.get("status").toString().equals("0")) {
        data = json.get("result").toString();
        JSONArray array = new JSONArray(data);
        ConseLog.getInstance().error("data=" + array.length());
        String token = "";
        // If the array is empty, token stays "" and the request below is still sent with an empty
        // token value.
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          token = item.get("token").toString();
          item.get("ttl").toString();
        } 
        // The logged URL omits the token and msisdn that the real request carries.
        ConseLog.getInstance().error("GetRealNameUrl", HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&urlType=" + "1");
        // the last token received is used to request the real-name URL
        HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + 
            XsSingle.getInstance().getMsisdn() + "&urlType=" + "1");
        HttpTools.getInstance().setOnHtttpCallListener_(new NewHomeFragment$19$1$1(this));
      } else {
        this.outer.homeFragment.wait_dismiss();
      }
    } catch (Exception exception) {
      // Any parse error or missing key lands here and dismisses the wait dialog, so the flow
      // cannot hang on it.
      exception.printStackTrace();
      this.outer.homeFragment.wait_dismiss();
    } 
  }
}
