package com.zallavo.controller.Http.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform reply: {"rtnCode": "0" when the call went through, "msg": the result, text or an
 * object}. A reply that is not such JSON gives rtnCode "-1" and the text as msg.
 */
public class ResponseObj {
    private String rtnCode;
    private String msg;

    public ResponseObj(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Missing keys fall back: rtnCode to "-1" and msg to empty. An object under msg comes
            // back as its JSON text.
            rtnCode = json.optString("rtnCode", "-1");
            msg = json.optString("msg", "");
        } catch (JSONException e) {
            rtnCode = "-1";
            // Keeps the raw reply, for example an HTML error page, as msg.
            msg = response;
        }
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public String getMsg() {
        return msg;
    }
}
