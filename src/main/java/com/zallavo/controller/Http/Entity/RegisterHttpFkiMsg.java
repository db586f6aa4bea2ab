package com.zallavo.controller.Http.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result inside a platform reply to a code request or a registration: {"code": 0 done,
 * -1 refused, "message": why}. Text that is not such JSON reads as code -1.
 */
public class RegisterHttpFkiMsg {
    private int code;

    public RegisterHttpFkiMsg(String msg) {
        try {
            // A JSON object without "code", or with a value that is not a number, also reads as
            // -1.
            code = new JSONObject(msg).optInt("code", -1);
        } catch (JSONException e) {
            code = -1;
        }
    }

    public int getCode() {
        return code;
    }
}
