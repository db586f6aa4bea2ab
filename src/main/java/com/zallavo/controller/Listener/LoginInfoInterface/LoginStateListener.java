package com.zallavo.controller.Listener.LoginInfoInterface;

import com.solroria.models.AppLoginFKIMsg;
import com.zallavo.controller.Http.Entity.RegisterHttpFkiMsg;

/**
 * Callback set for login, logout, registration and verification-code requests.
 */
public interface LoginStateListener {
    void onLoginSucceed(AppLoginFKIMsg loginInfo);
    void onLoginFailed(String loginErrorInfo);
    void onLoginOverTime();
    void onLogging();
    void onLogout();
    void onRegisterSucceed();
    /**
     * Failures of registration and of code requests both come as the HTTP reply object, or null
     * when the request itself failed.
     */
    void onRegisterFailed(RegisterHttpFkiMsg registerFail);
    void onGetCodeSucceed();
    void onGetCodeFailed(RegisterHttpFkiMsg checkCodeFail);
}
