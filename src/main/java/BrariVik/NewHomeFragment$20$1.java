/*
 * Handles the reply to the real-name URL request sent by NewHomeFragment$20, reaching the fragment
 * through the outer listener's homeFragment field. A "status" of "0" takes the URL list from
 * "result", caches it in XsSingle and opens WebViewActivity on it. Any other status reuses a URL
 * cached earlier or, with none cached, shows the server's "message" as a toast. WebViewActivity
 * opens only while MainActivity is on top and no WebViewActivity is already in front.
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

class NewHomeFragment$20$1 implements HttpTools.onHtttpCallListener {
    final NewHomeFragment$20 moveRevListener;

    NewHomeFragment$20$1(NewHomeFragment$20 listener) {
        moveRevListener = listener;
    }

    public void RcvNetSuccess(int requestype, String result) {
        // The wait indicator closes first, so it goes away even when parsing fails below.
        moveRevListener.homeFragment.wait_dismiss();
        ConseLog.getInstance().error("data=" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.get("status").toString().equals("0")) {
                JSONArray jsonArray = new JSONArray(jsonObject.get("result").toString());
                String url = "";
                // Each entry overwrites both the local url and the cached one, so the last entry
                // wins: with two entries, A then B, the page opens on B and B stays cached.
                for (int i = 0; i < jsonArray.length(); i++) {
                    url = jsonArray.getJSONObject(i).get("url").toString();
                    XsSingle.getInstance().setRealNameUrl(url);
                    ConseLog.getInstance().error("data=" + url);
                }
                // An empty "result" array leaves url as "", so no page opens on this path.
                if (!url.equals("") && !BaseFragment.isActivityTop(WebViewActivity.class, moveRevListener.homeFragment.getActivity()) && BaseFragment.isActivityTop(MainActivity.class, moveRevListener.homeFragment.getActivity())) {
                    Intent intent = new Intent(moveRevListener.homeFragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "实名认证");
                    intent.putExtra("url", url);
                    moveRevListener.homeFragment.startActivity(intent);
                }
            } else if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                if (!BaseFragment.isActivityTop(WebViewActivity.class, moveRevListener.homeFragment.getActivity()) && BaseFragment.isActivityTop(MainActivity.class, moveRevListener.homeFragment.getActivity())) {
                    Intent intent2 = new Intent(moveRevListener.homeFragment.getActivity(), WebViewActivity.class);
                    intent2.putExtra("title", "实名认证");
                    intent2.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                    moveRevListener.homeFragment.startActivityForResult(intent2, 9);
                }
            } else {
                moveRevListener.homeFragment.showToast(jsonObject.get("message").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void RcvNetFaild(int requestype, String errorResult) {
        moveRevListener.homeFragment.wait_dismiss();
        // emptyString is applied before the comparison, so a blank error shows no toast while the
        // indicator still closes.
        if (!XsUtils.emptyString(errorResult).equals("")) {
            moveRevListener.homeFragment.showToast(errorResult);
        }
    }
}
