/*
 * Handles the reply to a request whose JSON carries a "code" and a "data" field. On code "200" it
 * stores "data" as the msisdn in XsSingle and posts a token request through HttpMoveTools, whose
 * reply goes to NewHomeFragment$19$1. On code "2300104" it clears the msisdn and, only while
 * MainActivity is on top, shows the fragment's shared TokenOutDialog as a non-cancelable
 * session-expired notice. Each path, including a network failure or a parse exception, dismisses
 * the fragment's wait indicator.
 */
package BrariVik;

import CustomView.TokenOutDialog;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.XsSingle;

import com.example.xsapp.MainActivity;
import com.qxwz.xsapp.R;

import org.json.JSONObject;

class NewHomeFragment$19 implements HttpTools.onHtttpCallListener {
    final NewHomeFragment homeFragment;

    NewHomeFragment$19(NewHomeFragment fragment) {
        homeFragment = fragment;
    }

    public void RcvNetFaild(int requestype, String errorResult) {
        ConseLog.getInstance().error("网络请求错误");
        homeFragment.wait_dismiss();
    }

    public void RcvNetSuccess(int requestype, String result) {
        ConseLog.getInstance().error("result=" + result);
        try {
            JSONObject j = new JSONObject(result);
            // toString on the raw value lets a numeric 200 and a string "200" compare equal; a
            // missing "code" throws and lands in the catch below.
            String requestso = j.get("code").toString();
            if (requestso.equals("200")) {
                homeFragment.wait_dismiss();
                XsSingle.getInstance().setMsisdn(j.get("data").toString());
                JSONObject j2 = new JSONObject();
                j2.put("appid", HttpMoveTools.APPID);
                j2.put("password", HttpMoveTools.getInstance().getAppidPw());
                j2.put("transid", HttpMoveTools.GetTransid());
                j2.put("refresh", 0);
                // The fields built above go in the token request body.
                HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, j2);
                // The reply listener wraps this instance, so the handler can reach homeFragment
                // through it.
                HttpMoveTools.getInstance().setOnMoveRevListener_(new NewHomeFragment$19$1(this));
                return;
            }
            homeFragment.wait_dismiss();
            ConseLog.getInstance().error("网络请求失败");
            if (requestso.equals("2300104")) {
                XsSingle.getInstance().setMsisdn("");
                // If another activity is on top, nothing is shown, but the msisdn stays cleared.
                if (!BaseFragment.isActivityTop(MainActivity.class, homeFragment.getActivity())) {
                    return;
                }
                // One dialog is created lazily and reused on later expiries.
                if (homeFragment.tokenOutDialog == null) {
                    homeFragment.tokenOutDialog = new TokenOutDialog(homeFragment.getActivity());
                }
                homeFragment.tokenOutDialog.setCancelable(false);
                homeFragment.tokenOutDialog.setContent(homeFragment.getString(R.string.user_session_invalid));
                homeFragment.tokenOutDialog.show();
                homeFragment.tokenOutDialog.setOnClickDialog_(new NewHomeFragment$19$2(this));
                return;
            }
            homeFragment.wait_dismiss();
        } catch (Exception e2) {
            e2.printStackTrace();
            homeFragment.wait_dismiss();
        }
    }
}
