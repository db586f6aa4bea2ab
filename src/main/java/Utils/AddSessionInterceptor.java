/*
 * Adds headers to every outgoing OkHttp request: the session cookie held by the XsApplication
 * singleton when one is set, and a fixed Origin value. It then passes the rebuilt request down the
 * chain and returns the response unchanged.
 */
package Utils;

import app.XsApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddSessionInterceptor implements Interceptor {

    private XsApplication application;

    public AddSessionInterceptor(XsApplication application){
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConseLog.getInstance().error("coming");
        Request.Builder builder  = chain.request().newBuilder();
        //添加session
        String cookiesFlag = XsApplication.getInstance().getCookie();
        // A null or empty cookie adds no Cookie header, but Origin is added either way.
        if (cookiesFlag != null && !"".equals(cookiesFlag)){
            ConseLog.getInstance().error("TAG","COMING");
            //如果cookie不为空，则在请求头中添加 cookie
            builder.addHeader("Cookie",cookiesFlag);
        }
        builder.addHeader("Origin","app-origin.example");
        Response response = chain.proceed(builder.build());
        return response;
    }
}
