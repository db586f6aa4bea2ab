/*
 * Receives the token reply that NewHomeFragment$19 requests through HttpMoveTools and uses it to
 * ask for the real-name URL. On "status" "0" it takes the token from the "result" array, builds a
 * GET URL carrying a transid, the token, the stored msisdn and urlType=1, and hands the reply to
 * NewHomeFragment$20$1. Any other status, an exception, or a transport error closes the fragment's
 * wait indicator, and an error text that is not blank also shows as a toast.
 */
package BrariVik;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.XsSingle;
import Utils.XsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class NewHomeFragment$20 implements HttpMoveTools.onMoveRevListener {
    final NewHomeFragment homeFragment;

    NewHomeFragment$20(NewHomeFragment fragment) {
        homeFragment = fragment;
    }

    public void onMoveRevSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.get("status").toString().equals("0")) {
                String data = jsonObject.get("result").toString();
                JSONArray jsonArray = new JSONArray(data);
                ConseLog.getInstance().error("data=" + jsonArray.length());
                String weektoken = "";
                int i = 0;
                // Each pass overwrites weektoken, so with several entries the last token is the
                // one sent; an empty array sends an empty token.
                while (i < jsonArray.length()) {
                    JSONObject jsobj = jsonArray.getJSONObject(i);
                    weektoken = jsobj.get("token").toString();
                    String week = jsobj.get("ttl").toString();
                    i++;
                }
                ConseLog logInstance = ConseLog.getInstance();
                // the token is left out of the log
                logInstance.error("GetRealNameUrl", HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                // HttpTools is a shared instance: the URL request goes out here, and the listener
                // is set on the next line.
                HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + weektoken + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                HttpTools.getInstance().setOnHtttpCallListener_(new NewHomeFragment$20$1(this));
            } else {
                homeFragment.wait_dismiss();
            }
        } catch (Exception e) {
            // Parse failures close the wait indicator here, since the URL request is never sent.
            e.printStackTrace();
            homeFragment.wait_dismiss();
        }
    }

    public void onMoveRevError(String error) {
        if (!XsUtils.emptyString(error).equals("")) {
            homeFragment.showToast(error);
        }
        homeFragment.wait_dismiss();
    }
}
