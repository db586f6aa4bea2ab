/*
 * Shows the current owner's stored ChatReport messages in a RecyclerView. It has a search box,
 * pull-to-load of older pages, and send and receive buttons gated on BLE connection, real-name
 * status and a send countdown. Loads run as string commands: helper methods append to queuelist, a
 * worker thread polls it every 200 ms, fills data_original from LitePal and posts handler code 0
 * or 2. The handler then copies the rows into data before releasing the next command. Handler
 * codes 4 to 8 check real-name status locally and over HTTP. onEventMsg turns bus events into
 * reloads, send-state updates and countdown values.
 */
package BrariVik;

import Adapter.MsgRvAdapter;

import CustomView.AllQXPermissionDialog;
import CustomView.CatchLMView;
import CustomView.MsgDecoration;
import CustomView.NoGetUserIDDlg;
import CustomView.TimeShowDialog;
import CustomView.TokenOutDialog;

import DataBase.ChatReport;
import DataBase.CurrentUser;
import DataBase.RealName;

import Utils.ConseLog;
import Utils.DialogUtil;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.DeviceBTActivity;
import com.example.xsapp.FSSetTemplateMsgActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.MsgRevActivity1;
import com.example.xsapp.NewMsg1Activity;
import com.example.xsapp.NewMsgFS1Activity;
import com.example.xsapp.NewMsgSHTypeAgainActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.WebViewActivity;
import com.example.xsapp.databinding.FragmentMsgBinding;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Registered as the search box's TextWatcher and as the adapter's item listener in initView.
 * Typing therefore drives onTextChanged, and row taps reach onStringPhone and onAgainSend.
 */
public class MsgFragment extends BaseFragment<ViewBinding> implements TextWatcher, MsgRvAdapter.onItemClickListen {
    /**
     * Set in getViewBinding; every view in this class is reached through it. It must be assigned
     * before initView, onResume or any handler code that touches views runs.
     */
    FragmentMsgBinding msgBinding;
    /**
     * Number of 30-row pages currently shown. It starts at 1, rises by one per accepted
     * pull-to-refresh and is reset to 1 when the fragment is hidden. init_Msgdata keeps the last
     * count * 30 rows, so count 3 shows up to 90.
     */
    int count = 1;
    CatchLMView catchLMView;
    /**
     * Gate for pull-to-refresh: onRefresh only advances a page while this is true, and then sets
     * it false. Handler code 0 sets it true again once the load is shown. Typing search text sets
     * it false and clearing the text sets it true. Code 2 leaves it untouched, so pulls do nothing
     * while search results are displayed.
     */
    boolean refreshMsgFlag = true;


    private final int msg_length = 30;

    /**
     * Built once in initView over data; handler codes 0 and 2 hand it the refreshed list through
     * setDatalist.
     */
    MsgRvAdapter msgRvAdapter;

    /**
     * The list the adapter shows. It is only refilled inside runOnUiThread blocks, by copying
     * data_original after a queued command finishes.
     */
    List<ChatReport> data = new ArrayList<>();
    /**
     * Staging list filled by the worker thread for the command at the head of queuelist. The
     * worker clears and refills it only while queueFlag is true. The handler copies it into data
     * before reopening queueFlag, so a new command never overwrites rows that have not yet been
     * copied.
     */
    List<ChatReport> data_original = new ArrayList<>();

    /**
     * Command queue shared by the UI, handler and worker threads, hence the synchronized wrapper.
     * Entries are "init_Msgdata", "init_AllMsgdata", "query_Msgdata,<text>" or
     * "updateMsgdata,<n>". The head stays at index 0 while it is processed and is removed by
     * handler code 0 or 2. Duplicate entries are not merged, so each one runs its own full
     * database scan.
     */
    List<String> queuelist = Collections.synchronizedList(new ArrayList<>());
    /**
     * True when the worker may take the next command. The worker sets it false as it starts a
     * command, and the handler sets it true after removing that command, which keeps one command
     * in flight. It is volatile because it is written and read on different threads.
     */
    private volatile boolean queueFlag = true;
    /**
     * Set by onDestroy. The worker loop checks it every 200 ms and exits, so the thread ends one
     * poll after destruction, plus any query still in progress.
     */
    private volatile boolean StopqueueFlag = false;
    /**
     * During a scan it holds the createtime of the last row marked to show its time; 0 means no
     * row has been marked yet. Each scan resets it to 0 when done, so the next scan starts fresh.
     */
    long TimeOri = 0;//控制消息时间的显示间隔


    /**
     * Created on first need and reused by all send and receive paths; each use resets its tips
     * text, cancelable flag and frq before showing it.
     */
    TimeShowDialog timeShowDialog;

    /**
     * Taken from XsApplication in initView. Click handlers, onResume and handler code 3 call it
     * without a null check, so they depend on initView having run first.
     */
    DeviceManager deviceManager;

    //输入框限制
    private InputFilter[] inputFilters = new InputFilter[]{

            new InputFilter() {
                // Matches characters in the listed surrogate-pair ranges and in the U+2600 to
                // U+27FF block; the case flags have no effect on these ranges. A match anywhere in
                // the inserted text rejects the whole insertion.
                Pattern emoji = Pattern.compile(
                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning an empty string drops the entire inserted chunk, not only the
                    // matching characters; returning null accepts the input unchanged. Pasting
                    // "ab" followed by one matching symbol therefore inserts nothing.
                    if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return null;
                }
            },

            new InputFilter() {
                // Second pass over only the inserted range start..end. Any surrogate half, any
                // OTHER_SYMBOL character or a newline rejects the whole chunk, which also catches
                // supplementary characters outside the regex ranges. Android applies the filters
                // in array order, so the 20-character LengthFilter that follows runs last.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                           int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE
                                || type == Character.OTHER_SYMBOL
                                || source.charAt(i) == '\n') {
                            return "";
                        }
                    }
                    return null;
                }
            },
            new InputFilter.LengthFilter(20),

    };


    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and keeps the concrete binding in msgBinding,
        // so the rest of the class can use typed view fields. The same object is returned to the
        // base class.
        msgBinding = FragmentMsgBinding.inflate(getLayoutInflater());
        return msgBinding;
    }

    /**
     * True while a pull-triggered page load is pending. Code 1 sets it so that the following code
     * 0 keeps the user's scroll position instead of jumping to the newest row. Code 0 clears it
     * after that one refresh, and code 3 clears it before a full reload.
     */
    boolean isRefreshing = false;
    /**
     * Dispatcher for every what-code in this class: 52366 clears the search box, 0 and 2 publish
     * queued results, 1 loads a larger page, 3 reloads, and 4 to 8 form the real-name check chain.
     * It is bound to the looper of the thread that constructs the fragment. Codes 1 and 4 to 8 do
     * not post to the UI thread, so their LitePal work runs there.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Sent by onResume and onHiddenChanged. Setting empty text fires onTextChanged, whose
            // empty branch re-enables pulls, hides the clear icon and queues init_Msgdata. Moving
            // focus to the list takes it away from the search box.
            if (msg.what == 52366) {
                //清空输入框
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msgBinding.searchDatabaseMsg.setText("");
                            msgBinding.msgRv.requestFocus();

                        }
                    });
                }

            }


            //刷新列表
            if (msg.what == 0) {
                // Code 0 is posted by the worker after init_Msgdata, init_AllMsgdata and
                // updateMsgdata. It re-enables pull-to-refresh, shows the new rows and releases
                // the next queued command.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (msgRvAdapter != null) {


                                refreshMsgFlag = true;
                                ConseLog.getInstance().error("datadatazz=" + data.size());
                                // Copying into data, rather than handing data_original to the
                                // adapter, lets the worker reuse data_original for the next
                                // command. The head is removed and queueFlag reopened only after
                                // this copy.
                                data.clear();
                                data.addAll(data_original);
                                msgRvAdapter.setDatalist(data);
                                try {
                                    Thread.sleep(60);
                                    // Only non-pull refreshes scroll to the newest row. After a
                                    // pull the list keeps its place, so the user stays among the
                                    // older rows that were just added above.
                                    if (!isRefreshing) {
                                        msgBinding.msgRv.scrollToPosition(data.size() - 1);
                                    }
                                    isRefreshing = false;
                                    // initView clears the queue, so the head may already be gone;
                                    // in that case nothing is removed and queueFlag is left as it
                                    // is.
                                    if (queuelist.size() > 0) {
                                        queuelist.remove(0);
                                        queueFlag = true;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }

            }

            //下拉加载更多
            if (msg.what == 1) {
                // Code 1 comes from onRefresh after count was raised; AllDataCount is the row
                // total from the last scan. With 75 rows, count 2 gives 60, not above 75, so
                // updateMsgdata(60) loads the last 60. Count 3 gives 90, above 75, so
                // init_AllMsgdata loads all 75. Before any scan AllDataCount is 0, so any pull
                // loads everything.
                isRefreshing = true;
                if (count * 30 > AllDataCount) {
                    init_AllMsgdata();
                } else {
                    updateMsgdata(count * 30);
                }


            }

            //刷新列表
            if (msg.what == 2) {
                // Code 2 publishes search results from query_Msgdata. Unlike code 0 it always
                // scrolls to the newest row and does not set refreshMsgFlag, so pulling stays
                // disabled while the search text is non-empty.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (msgRvAdapter != null) {
                                data.clear();
                                data.addAll(data_original);
                                msgRvAdapter.setDatalist(data);
                                try {
                                    Thread.sleep(60);

                                    msgBinding.msgRv.scrollToPosition(data.size() - 1);
                                    if (queuelist.size() > 0) {
                                        queuelist.remove(0);
                                        queueFlag = true;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }

            }

            // Code 3 is the general reload request from events and onHiddenChanged. It hides the
            // countdown when BLE is not connected, clears isRefreshing so the next code 0 scrolls
            // to the bottom, and queues init_Msgdata. Callers remove pending code 3 messages
            // first, so a burst of events collapses into one reload.
            if (msg.what == 3) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!deviceManager.ifBleConnected()) {
                            msgBinding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                isRefreshing = false;
                init_Msgdata(3);

            }

            //第一步查询数据库里是否存在该卡实名信息
            if (msg.what == 4) {
                // Reads the first RealName row for the current bdcard; no row counts as not
                // verified. A verified row ends the check at once by setting the flag in XsSingle.
                // Otherwise the status is asked for over the network, and the answer is delivered
                // through codes 5 to 8.
                ConseLog.getInstance().error("是否实名请求--" + XsSingle.getInstance().getBdcard());
                //从数据库里"onReal"返回值
                List<RealName> realNameList = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                boolean onreal = true;
                if (realNameList.size() == 0) {
                    onreal = false;
                } else {
                    RealName realName = realNameList.get(0);
                    onreal = realName.isOnreal();
                }
                ConseLog.getInstance().error("是否实名请求--" + onreal);


                if (onreal) {

                    XsSingle.getInstance().setRealNameAuth(true);//用户实名了
                } else {
                    //网络请求查询该卡的实名状态
                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        // QXCard cards ask the status endpoint directly, with a signature. The
                        // text userid_bdcard_timestamp plus a fixed suffix is passed through
                        // XsUtils.Md5_encrypt and sent with the same timestamp, the same scheme
                        // goto_qx_realname uses. A code of "200" maps data.verified true to code 7
                        // and false to code 8. Other codes, network errors and parse errors go to
                        // code 5.
                        long qx_timestamp = System.currentTimeMillis();
                        String qx_sign_source = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(qx_timestamp) + "_SIGN_SALT_PLACEHOLDER";
                        String qx_sign_value = XsUtils.Md5_encrypt(qx_sign_source);
                        HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXCardRealNameStatusUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), qx_sign_value, qx_timestamp);
                        HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                            @Override
                            public void onMoveRevSuccess(String result) {
                                try {
                                    JSONObject mobject = new JSONObject(result);
                                    String code = mobject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = mobject.get("data").toString();
                                        JSONObject dobject = new JSONObject(data);
                                        boolean verified = (boolean) dobject.get("verified");
                                        Message message1 = Message.obtain();
                                        if (verified) {
                                            message1.what = 7;
                                        } else {
                                            message1.what = 8;
                                        }
                                        handler.sendMessage(message1);

                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        // Code "2300104" is treated as an expired login. The
                                        // stored msisdn is cleared, the wait dialog dismissed and
                                        // the user told to log in again by verification code. The
                                        // card is still marked unverified through code 5.
                                        if (code.equals("2300104")) {
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                            showToast("登录账号失效,请重新通过验证码登录");
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(5);

                                }
                            }

                            @Override
                            public void onMoveRevError(String error) {
                                ConseLog.getInstance().error("网络请求错误");
                                handler.sendEmptyMessage(5);

                            }
                        });
                    } else {
                        // Other cards first look up the msisdn bound to the bdcard, passing the
                        // token in the query string. On "200" the msisdn is stored in XsSingle and
                        // passed on as the object of code 6. Other codes and errors end in code 5,
                        // with the same expired-login handling as above.
                        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetFaild(int code, String info) {
                                ConseLog.getInstance().error("网络请求错误");
                                handler.sendEmptyMessage(5);

                            }

                            @Override
                            public void RcvNetSuccess(int code, String result) {
                                ConseLog.getInstance().error("result=" + result);

                                try {

                                    JSONObject cardObject = new JSONObject(result);
                                    String result_code = cardObject.get("code").toString();

                                    if (result_code.equals("200")) {
                                        String data = cardObject.get("data").toString();
                                        XsSingle.getInstance().setMsisdn(data);
                                        Message message = Message.obtain();
                                        message.what = 6;
                                        message.obj = data;
                                        handler.sendMessage(message);

                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        if (result_code.equals("2300104")) {
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                            showToast("登录账号失效,请重新通过验证码登录");
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(5);

                                }
                            }
                        });

                    }

                }

            }

            //更新数据库内的实名状态
            if (msg.what == 5) {
                // Code 5 marks the stored rows for this bdcard as not verified and clears the real
                // name. setToDefault("onreal") is needed because LitePal's updateAll skips fields
                // holding the Java default, so setOnreal(false) alone would not write false.
                // updateAll only changes existing rows; when none exist nothing is inserted, and
                // code 4 still reads the card as unverified.
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                realName.setToDefault("onreal");
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);//用户未实名


            }

            //根据手机号查询实名状态
            if (msg.what == 6) {
                // Code 6 runs two requests with the msisdn from code 4. First a token is fetched
                // by posting appid, password, transid and refresh 0; then the real-name state is
                // queried with that token. realNameStatus "1" leads to code 7, while any other
                // status, a non-zero response status or a parse error leads to code 8. A failed
                // request leads to code 5. If the token response status is not "0" or cannot be
                // parsed, no further code is sent.
                String msisdn = msg.obj.toString();
                ConseLog.getInstance().error("msisdn=" + msisdn);
                try {
                    JSONObject mobject = new JSONObject();
                    mobject.put("appid", HttpMoveTools.APPID);
                    mobject.put("password", HttpMoveTools.getInstance().getAppidPw());
                    mobject.put("transid", HttpMoveTools.GetTransid());
                    mobject.put("refresh", 0);
                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, mobject);
                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                        @Override
                        public void onMoveRevSuccess(String result) {

                            try {
                                JSONObject mobject = new JSONObject(result);
                                String status_code = mobject.get("status").toString();
                                if (status_code.equals("0")) {
                                    String result2 = mobject.get("result").toString();
                                    JSONArray mArray = new JSONArray(result2);
                                    String token = "";
                                    // The loop keeps the token of the last array element; ttl is
                                    // read but not kept. An empty array leaves token empty, and
                                    // the query is still sent with it.
                                    for (int i = 0; i < mArray.length(); i++) {
                                        JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                        token = arrayJSONObject.get("token").toString();
                                        arrayJSONObject.get("ttl").toString();

                                    }
                                    HttpTools.getInstance().onGet(HttpMoveTools.QueryRealNameStateUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + msisdn);
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int code, String info) {
                                            ConseLog.getInstance().error("HttpMoveTools-fail=" + info);
                                            handler.sendEmptyMessage(5);

                                        }

                                        @Override
                                        public void RcvNetSuccess(int code, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-result=" + result);
                                            try {
                                                JSONObject mobject = new JSONObject(result);
                                                String status_code = mobject.get("status").toString();
                                                if (status_code.equals("0")) {
                                                    String isrealname = "";
                                                    String result1 = mobject.get("result").toString();
                                                    JSONArray mArray = new JSONArray(result1);
                                                    for (int i = 0; i < mArray.length(); i++) {
                                                        JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                                        // As with the token, the last element's
                                                        // realNameStatus wins; reason and successTime are
                                                        // only logged.
                                                        isrealname = arrayJSONObject.get("realNameStatus").toString();
                                                        String reason = arrayJSONObject.get("reason").toString();
                                                        String successTime = arrayJSONObject.get("successTime").toString();
                                                        ConseLog.getInstance().error("实名理由=" + reason);
                                                        ConseLog.getInstance().error("入库成功时间=" + successTime);

                                                    }
                                                    ConseLog.getInstance().error("isrealname = " + isrealname);
                                                    if (isrealname.equals("1")) {
                                                        Message message = Message.obtain();
                                                        message.what = 7;
                                                        message.obj = msisdn;
                                                        handler.sendMessage(message);
                                                    } else {
                                                        Message message = Message.obtain();
                                                        message.what = 8;
                                                        message.obj = msisdn;
                                                        handler.sendMessage(message);
                                                    }

                                                } else {
                                                    Message message = Message.obtain();
                                                    message.what = 8;
                                                    message.obj = msisdn;
                                                    handler.sendMessage(message);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Message message = Message.obtain();
                                                message.what = 8;
                                                message.obj = msisdn;
                                                handler.sendMessage(message);
                                            }
                                        }
                                    });
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMoveRevError(String error) {
                            handler.sendEmptyMessage(5);


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Code 7 marks existing rows for this bdcard as verified. True is not LitePal's
            // default value, so no setToDefault call is needed, unlike codes 5 and 8.
            if (msg.what == 7) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(true);
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(true);//用户实名了
            }

            // Code 8 writes the same not-verified state as code 5. It is reached when the server
            // answered but did not report the card as verified.
            if (msg.what == 8) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                realName.setToDefault("onreal");
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);//用户未实名
            }


        }
    };
    /**
     * Total number of rows for the owner, as counted by the last init_Msgdata, init_AllMsgdata or
     * updateMsgdata scan; search scans do not change it. Written by the worker thread and read by
     * handler code 1.
     */
    private int AllDataCount;

    /**
     * Resets the timestamp state and the command queue, then shows the add buttons for the device
     * type. It starts the worker thread and wires the click handlers, the search box, the
     * RecyclerView and pull-to-refresh. The worker thread started here runs until onDestroy sets
     * StopqueueFlag.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        TimeOri = 0;
        deviceManager = XsApplication.getInstance().getDeviceManager();
        queuelist.clear();
        //判断主动的设备类型
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // XS devices and any unknown device type show the single add button; FS
                    // devices show the FS send and receive buttons instead. onEventMsg repeats
                    // this choice when a DeviceType event arrives.
                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                        msgBinding.addMsgIv.setVisibility(View.VISIBLE);
                        msgBinding.addMsgIvFs.setVisibility(View.GONE);
                        msgBinding.addMsgIvFsRev.setVisibility(View.GONE);
                    } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                        msgBinding.addMsgIv.setVisibility(View.GONE);
                        msgBinding.addMsgIvFs.setVisibility(View.VISIBLE);
                        msgBinding.addMsgIvFsRev.setVisibility(View.VISIBLE);
                    } else {
                        msgBinding.addMsgIv.setVisibility(View.VISIBLE);
                        msgBinding.addMsgIvFs.setVisibility(View.GONE);
                        msgBinding.addMsgIvFsRev.setVisibility(View.GONE);
                    }
                }
            });

        }
        // The worker keeps the LitePal message queries off the UI thread. Every 200 ms it looks at
        // the head of queuelist, and it waits while the previous command is still being published
        // (queueFlag false).
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!StopqueueFlag) {
                    try {
                        Thread.sleep(200);
                        if (queuelist != null && queuelist.size() > 0 && queueFlag) {
                            String order = queuelist.get(0);
                            ConseLog.getInstance().error("进来了zzz="+order+" TimeOri="+TimeOri);
                            // Loads every row of the owner, records the total and keeps only the
                            // newest count * 30. With count 1 and 45 rows the loop covers indices
                            // 15 to 44; with 20 rows the else branch keeps all 20.
                            if (order.equals("init_Msgdata")) {
                                queueFlag = false;
                                data_original.clear();
                                List<ChatReport> list = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(ChatReport.class);
                                AllDataCount = list.size();

                                // Timestamp marking: the first kept row shows its time. Each later
                                // row shows it only if it is more than XsSingle.MsgInterval after
                                // the last shown row, not after the previous row. With an interval
                                // of 60000 and createtimes 1000, 31000, 91000, 101000, the rows
                                // are shown, hidden, shown, hidden. Hidden rows also get
                                // setToDefault("isShowing") because LitePal would otherwise skip
                                // the 0 on an update.
                                if (list.size() > count * 30) {
                                    for (int i = list.size() - count * 30; i < list.size(); i++) {

                                        if (TimeOri == 0) {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);
                                        } else if (list.get(i).getCreatetime() - TimeOri <= XsSingle.MsgInterval) {
                                            //不显示---默认不显示
                                            list.get(i).setIsShowing(0);
                                            list.get(i).setToDefault("isShowing");

                                        } else {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);

                                        }
                                        data_original.add(list.get(i));
                                    }
                                } else {
                                    ConseLog.getInstance().error("进来了zzzee="+order+" TimeOri="+TimeOri);
                                    for (int i = 0; i < list.size(); i++) {
                                        if (TimeOri == 0) {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);
                                        } else {
                                            ConseLog.getInstance().error("进来了zzzeess="+order+" TimeOri="+TimeOri+ "  createtime=" +list.get(i).getCreatetime());

                                            if (list.get(i).getCreatetime() - TimeOri <= XsSingle.MsgInterval) {
                                                list.get(i).setIsShowing(0);
                                                list.get(i).setToDefault("isShowing");
                                            }else {
                                                TimeOri = list.get(i).getCreatetime();
                                                list.get(i).setIsShowing(1);
                                            }
                                        }
                                        data_original.add(list.get(i));
                                    }
                                }
                                // TimeOri is reset so the next scan starts without a reference
                                // time. data_original is complete before code 0 is posted, and
                                // queueFlag stays false until the handler has copied it.
                                TimeOri = 0;
                                handler.sendEmptyMessage(0);
                            }
                            // Same marking as init_Msgdata, but over every row of the owner; code
                            // 1 chooses it when the next page would exceed the total.
                            if (order.equals("init_AllMsgdata")) {
                                queueFlag = false;
                                data_original.clear();
                                List<ChatReport> list = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(ChatReport.class);
                                AllDataCount = list.size();
                                for (int i = 0; i < list.size(); i++) {

                                    if (TimeOri == 0) {
                                        TimeOri = list.get(i).getCreatetime();
                                        list.get(i).setIsShowing(1);
                                    } else if (list.get(i).getCreatetime() - TimeOri <= XsSingle.MsgInterval) {
                                        //不显示---默认不显示
                                        list.get(i).setIsShowing(0);
                                        list.get(i).setToDefault("isShowing");

                                    } else {
                                        TimeOri = list.get(i).getCreatetime();
                                        list.get(i).setIsShowing(1);

                                    }
                                    data_original.add(list.get(i));
                                }
                                TimeOri = 0;
                                handler.sendEmptyMessage(0);
                            }
                            // Search: the text after the first "query_Msgdata," prefix is used
                            // whole, so commas typed in the search box are kept. Matching is a
                            // case-sensitive substring test on the content, and no timestamp
                            // marking is done. AllDataCount is not changed, and the result is
                            // published through code 2.
                            if (order.startsWith("query_Msgdata,")) {
                                queueFlag = false;
                                String content = order.substring("query_Msgdata,".length());
                                data_original.clear();
                                List<ChatReport> list = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(ChatReport.class);
                                for (ChatReport chatReport : list) {
                                    if (chatReport.getContent().contains(content)) {
                                        data_original.add(chatReport);
                                    }
                                }
                                TimeOri = 0;
                                handler.sendEmptyMessage(2);
                            }
                            // Page load from code 1. The local count is the row limit parsed from
                            // the command, for example 60 from "updateMsgdata,60", and it shadows
                            // the page-counter field. The selection and timestamp marking match
                            // init_Msgdata.
                            if (order.startsWith("updateMsgdata,")) {
                                queueFlag = false;
                                String[] array = order.split(",");
                                int count = Integer.parseInt(array[1]);
                                data_original.clear();

                                List<ChatReport> list = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(ChatReport.class);
                                AllDataCount = list.size();
                                if (list.size() > count) {
                                    for (int i = list.size() - count; i < list.size(); i++) {

                                        if (TimeOri == 0) {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);
                                        } else if (list.get(i).getCreatetime() - TimeOri <= XsSingle.MsgInterval) {
                                            //不显示---默认不显示
                                            list.get(i).setIsShowing(0);
                                            list.get(i).setToDefault("isShowing");

                                        } else {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);

                                        }
                                        data_original.add(list.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < list.size(); i++) {

                                        if (TimeOri == 0) {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);
                                        } else if (list.get(i).getCreatetime() - TimeOri <= XsSingle.MsgInterval) {
                                            //不显示---默认不显示
                                            list.get(i).setIsShowing(0);
                                            list.get(i).setToDefault("isShowing");

                                        } else {
                                            TimeOri = list.get(i).getCreatetime();
                                            list.get(i).setIsShowing(1);

                                        }
                                        data_original.add(list.get(i));
                                    }
                                }
                                TimeOri = 0;
                                handler.sendEmptyMessage(0);
                            }


                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();

        //发送短信功能
        msgBinding.addMsgIv.setOnClickListener(view1 -> {
            // Send button for XS devices; the checks run in order. Without a BLE connection the
            // device screen opens, and without the real-name and contact flags the permission
            // dialog opens. While the countdown runs the countdown dialog opens; otherwise the
            // compose screen opens with type 3 and an empty name and phone.
            if (!deviceManager.ifBleConnected()) {
                startActivity(new Intent(getActivity(), DeviceBTActivity.class));

            } else {
                if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {
                    if (permit_goto) {
                        Intent intent = new Intent(getActivity(), NewMsg1Activity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("name", XsUtils.emptyString(""));
                        intent.putExtra("phone", XsUtils.emptyString(""));

                        startActivity(intent);
                    } else {

                        // The countdown dialog gets tips "1" and the current frq. Its listener
                        // callbacks do nothing here, so closing the dialog just returns to the
                        // list.
                        if (timeShowDialog == null) {
                            timeShowDialog = new TimeShowDialog(getActivity());
                        }
                        timeShowDialog.setTipsContent("1");
                        timeShowDialog.setCancelable(false);
                        timeShowDialog.setFrq(frq);
                        timeShowDialog.show();
                        timeShowDialog.setTimeInterfaceListener(new TimeShowDialog.TimeInterfaceListener() {
                            @Override
                            public void countDown_close() {
                            }

                            @Override
                            public void click_close() {
                            }
                        });

                    }
                } else {
                    //发送流程检查如未授权---提示需要去授权
                    AllQXPermissionDialog allPermissionDialog = new AllQXPermissionDialog(getActivity());
                    // The permission dialog cannot be cancelled with the back button. Item 1 opens
                    // the device screen, item 2 starts the real-name flow chosen by card type, and
                    // item 3 opens the template screen; each first dismisses the dialog.
                    allPermissionDialog.setCancelable(false);
                    allPermissionDialog.show();
                    allPermissionDialog.setOnItemClicklistener_(new AllQXPermissionDialog.onItemClicklistener() {
                        @Override
                        public void onClickItem(int type) {
                            if (type == 1) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                            }
                            if (type == 2) {
                                allPermissionDialog.dismiss();
                                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                    goto_qx_realname();
                                } else {
                                    goto_realname();
                                }

                            }
                            if (type == 3) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), FSSetTemplateMsgActivity.class));
                            }
                        }
                    });
                }
            }
        });


        msgBinding.addMsgIvFs.setOnClickListener(view1 -> {
            // Send button for FS devices, with more checks than the XS button. It needs a user id:
            // userid 0 shows NoGetUserIDDlg, whose confirm logs the user out. While
            // isDeviceEnabled is true it only shows a positioning toast. Only after these does the
            // countdown check choose between the dialog and NewMsgFS1Activity.
            ConseLog.getInstance().error("coming---111112");
            if (!deviceManager.ifBleConnected()) {
                startActivity(new Intent(getActivity(), DeviceBTActivity.class));

            } else {
                if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {
                    if (XsSingle.getInstance().getUserid() == 0) {
                        if (getActivity() != null) {
                            NoGetUserIDDlg dlg = new NoGetUserIDDlg(getActivity());
                            dlg.setCancelable(false);
                            dlg.show();
                            dlg.setOnClickListener_(new NoGetUserIDDlg.onClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Logout order: stop and clean any running BLE scan, set the
                                    // consume flag, disconnect if connected, delete every
                                    // CurrentUser row, open the phone login screen and finish the
                                    // host activity.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (deviceManager != null) {
                                                if (deviceManager.isStartScan()) {
                                                    deviceManager.stopScanBle();
                                                    deviceManager.cleanBle();
                                                }
                                                XsSingle.getInstance().setConsume(true);
                                                if (deviceManager.ifBleConnected()) {
                                                    deviceManager.disconnectBLE();
                                                }
                                            }
                                            LitePal.deleteAll(CurrentUser.class);
                                            startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                            getActivity().finish();
                                        }
                                    });
                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                        }

                    } else {
                        if (XsSingle.getInstance().isDeviceEnabled()) {
                            showToast("设备定位中");
                            return;
                        }

                        if (permit_goto) {
                            Intent intent = new Intent(getActivity(), NewMsgFS1Activity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("name", XsUtils.emptyString(""));
                            intent.putExtra("phone", XsUtils.emptyString(""));

                            startActivity(intent);
                        } else {
                            if (timeShowDialog == null) {
                                timeShowDialog = new TimeShowDialog(getActivity());
                            }
                            timeShowDialog.setTipsContent("1");
                            timeShowDialog.setCancelable(false);
                            timeShowDialog.setFrq(frq);
                            timeShowDialog.show();
                            timeShowDialog.setTimeInterfaceListener(new TimeShowDialog.TimeInterfaceListener() {
                                @Override
                                public void countDown_close() {
                                }

                                @Override
                                public void click_close() {
                                }
                            });

                        }
                    }

                } else {
                    //发送流程检查如未授权---提示需要去授权
                    AllQXPermissionDialog allPermissionDialog = new AllQXPermissionDialog(getActivity());
                    allPermissionDialog.setCancelable(false);
                    allPermissionDialog.show();
                    allPermissionDialog.setOnItemClicklistener_(new AllQXPermissionDialog.onItemClicklistener() {
                        @Override
                        public void onClickItem(int type) {
                            if (type == 1) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                            }
                            if (type == 2) {
                                allPermissionDialog.dismiss();
                                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                    goto_qx_realname();
                                } else {
                                    goto_realname();
                                }
                            }
                            if (type == 3) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), FSSetTemplateMsgActivity.class));
                            }
                        }
                    });
                }
            }
        });



        // Receive button for FS devices. It checks BLE, then real-name status only (the contact
        // flag is not required), then the user id, isDeviceEnabled and the countdown, in that
        // order. The countdown dialog uses tips "2", and the destination is MsgRevActivity1.
        msgBinding.addMsgIvFsRev.setOnClickListener(view1 -> {
            //查看授权状态---以及接收状态
            if (!deviceManager.ifBleConnected()) {
                startActivity(new Intent(getActivity(), DeviceBTActivity.class));

            } else {
                //查看实名状态
                if (!XsSingle.getInstance().isRealNameAuth()) {
                    //发送流程检查如未授权---提示需要去授权
                    AllQXPermissionDialog allPermissionDialog = new AllQXPermissionDialog(getActivity());
                    allPermissionDialog.setCancelable(false);
                    allPermissionDialog.show();
                    allPermissionDialog.setOnItemClicklistener_(new AllQXPermissionDialog.onItemClicklistener() {
                        @Override
                        public void onClickItem(int type) {
                            if (type == 1) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                            }
                            if (type == 2) {
                                allPermissionDialog.dismiss();
                                //去实名认证
                                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                    goto_qx_realname();
                                } else {
                                    goto_realname();
                                }
                            }
                            if (type == 3) {
                                allPermissionDialog.dismiss();
                                startActivity(new Intent(getActivity(), FSSetTemplateMsgActivity.class));
                            }
                        }
                    });

                } else {

                    if (XsSingle.getInstance().getUserid() == 0) {
                        if (getActivity() != null) {

                            NoGetUserIDDlg dlg = new NoGetUserIDDlg(getActivity());
                            dlg.setCancelable(false);
                            dlg.show();
                            dlg.setOnClickListener_(new NoGetUserIDDlg.onClickListener() {
                                @Override
                                public void onConfirm() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (deviceManager != null) {
                                                if (deviceManager.isStartScan()) {
                                                    deviceManager.stopScanBle();
                                                    deviceManager.cleanBle();
                                                }
                                                XsSingle.getInstance().setConsume(true);
                                                if (deviceManager.ifBleConnected()) {
                                                    deviceManager.disconnectBLE();
                                                }
                                            }
                                            LitePal.deleteAll(CurrentUser.class);
                                            startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                            getActivity().finish();
                                        }
                                    });

                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                        }

                    } else {
                        if (XsSingle.getInstance().isDeviceEnabled()) {
                            showToast("设备定位中");
                            return;
                        }
                        if (permit_goto) {
                            startActivity(new Intent(getActivity(), MsgRevActivity1.class));

                        } else {
                            if (timeShowDialog == null) {
                                timeShowDialog = new TimeShowDialog(getActivity());
                            }
                            timeShowDialog.setTipsContent("2");
                            timeShowDialog.setCancelable(false);
                            timeShowDialog.setFrq(frq);
                            timeShowDialog.show();
                            timeShowDialog.setTimeInterfaceListener(new TimeShowDialog.TimeInterfaceListener() {
                                @Override
                                public void countDown_close() {
                                }

                                @Override
                                public void click_close() {
                                }
                            });
                        }
                    }


                }

            }

        });


        // Filters are installed before the watcher, so onTextChanged only sees text that passed
        // all three filters.
        msgBinding.searchDatabaseMsg.setFilters(inputFilters);//设置输入框过滤
        msgBinding.searchDatabaseMsg.addTextChangedListener(this);

        // The adapter is built over the emptied data list, so the list stays blank until the first
        // queued load is published, such as the init_Msgdata queued by onResume.
        data.clear();
        data_original.clear();
        catchLMView = new CatchLMView(getActivity());
        catchLMView.setOrientation(LinearLayoutManager.VERTICAL);
        msgBinding.msgRv.setLayoutManager(catchLMView);
        msgRvAdapter = new MsgRvAdapter(getActivity(), data);
        msgRvAdapter.setHasStableIds(true);
        msgRvAdapter.setOnItemClickListen_(this);

        msgBinding.msgRv.addItemDecoration(new MsgDecoration());
        msgBinding.msgRv.setAdapter(msgRvAdapter);
        msgBinding.refreshview.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull waits 2 seconds, then advances one page only if refreshMsgFlag allows it; either
        // way the spinner is stopped. The flag is cleared here and set again only by code 0, so a
        // second pull before the first page is shown does not raise count twice.
        msgBinding.refreshview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //更新数据
                msgBinding.msgRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshMsgFlag) {
                            refreshMsgFlag = false;
                            count = count + 1;
                            handler.sendEmptyMessage(1);
                            msgBinding.refreshview.setRefreshing(false);
                        } else {
                            msgBinding.refreshview.setRefreshing(false);
                        }


                    }
                }, 2000);
            }
        });
        //清空输入框
        msgBinding.imageClearSearch.setOnClickListener(view1 -> {
            // Clearing the text runs the empty branch of onTextChanged, which reloads the normal
            // message list.
            msgBinding.searchDatabaseMsg.setText("");
        });

    }

    //获取实名认证链接并打开
    final void goto_qx_realname() {
        //查看是否联网
        if (XsSingle.getInstance().getNetState() == 0) {
            // goto_qx_realname fetches a real-name page URL for the QXCard flow and opens it in
            // WebViewActivity. A net state of 0 stops it here with a no-network toast, before any
            // request.
            showToast("无网络,请检查网络连接");
            return;
        }
        // A card number is required: it must be non-empty and must not contain the value returned
        // by getInitCard. Otherwise a toast reports that no card number was obtained.
        if (!XsSingle.getInstance().getBdcard().equals("") && !XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            wait_show(getResources().getString(R.string.loading), true);
            try {
                long qx_timestamp = System.currentTimeMillis();
                // Same signature scheme as handler code 4: userid, bdcard and timestamp joined
                // with underscores plus a fixed suffix, then hashed. The same timestamp is sent
                // with the request.
                String qx_sign_source = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(qx_timestamp) + "_SIGN_SALT_PLACEHOLDER";
                String qx_sign_value = XsUtils.Md5_encrypt(qx_sign_source);
                HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXRealNameUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), qx_sign_value, qx_timestamp);
                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                    @Override
                    public void onMoveRevSuccess(String result) {
                        try {
                            JSONObject mobject = new JSONObject(result);
                            String code = mobject.get("code").toString();
                            // On "200" the data field is the page URL; the QX token is appended
                            // and the URL stored in XsSingle as a fallback for later failures. The
                            // page opens only when WebViewActivity is not already on top and
                            // MainActivity is. Repeated calls therefore do not stack a second
                            // page, and nothing opens from other screens.
                            if (code.equals("200")) {
                                wait_dismiss();
                                String url = mobject.get("data").toString();
                                url += "&token=" + XsSingle.getInstance().getQxToken();
                                if (!url.equals("")) {
                                    XsSingle.getInstance().setRealNameUrl(url);
                                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                        if (isActivityTop(MainActivity.class, getActivity())) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "实名认证");
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // On any other code, the stored URL from an earlier success is
                                // opened under the same top-activity rules. If none was stored,
                                // the call ends after dismissing the wait dialog.
                                wait_dismiss();
                                if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                        if (isActivityTop(MainActivity.class, getActivity())) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "实名认证");
                                            intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }
                    }

                    @Override
                    public void onMoveRevError(String error) {
                        ConseLog.getInstance().error("网络请求错误");
                        wait_dismiss();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("未获取到北斗卡号");
        }
    }

    /**
     * Real-name flow for cards other than QXCard; it needs a network, a card number and an msisdn.
     * If the msisdn is missing it is fetched first, then a token is requested and the real-name
     * URL asked for with urlType=1. A fresh URL opens with startActivity. The stored fallback URL
     * opens with request code 9, so only that path reports back through onActivityResult.
     */
    final void goto_realname() {
        //查看是否联网
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }
        if (!XsSingle.getInstance().getBdcard().equals("") && !XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            wait_show(getResources().getString(R.string.loading), true);
            //查询改卡号实名状态

            try {
                // If the msisdn is missing, the whole chain runs nested inside the lookup callback
                // and the method returns here. With a known msisdn it goes straight to the token
                // request below.
                if (XsSingle.getInstance().getMsisdn().equals("")) {

                    //再次获取当前绑定的电话号
                    HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int code, String info) {
                            ConseLog.getInstance().error("网络请求错误");
                            wait_dismiss();

                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            ConseLog.getInstance().error("result=" + result);

                            try {

                                JSONObject cardObject = new JSONObject(result);
                                String result_code = cardObject.get("code").toString();

                                if (result_code.equals("200")) {
                                    wait_dismiss();
                                    String data = cardObject.get("data").toString();
                                    XsSingle.getInstance().setMsisdn(data);
                                    JSONObject mobject1 = new JSONObject();
                                    mobject1.put("appid", HttpMoveTools.APPID);
                                    mobject1.put("password", HttpMoveTools.getInstance().getAppidPw());
                                    mobject1.put("transid", HttpMoveTools.GetTransid());
                                    mobject1.put("refresh", 0);
                                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, mobject1);
                                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                        @Override
                                        public void onMoveRevSuccess(String result) {
                                            ConseLog.getInstance().error("data=" + result);
                                            try {
                                                JSONObject mobject = new JSONObject(result);
                                                String status_code = mobject.get("status").toString();
                                                if (status_code.equals("0")) {
                                                    String result1 = mobject.get("result").toString();

                                                    ConseLog.getInstance().error("data=" + result1);
                                                    JSONArray mArray = new JSONArray(result1);
                                                    ConseLog.getInstance().error("data=" + mArray.length());

                                                    String token = "";
                                                    // Keeps the last element's token; ttl is read but
                                                    // not used.
                                                    for (int i = 0; i < mArray.length(); i++) {
                                                        JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                                        token = arrayJSONObject.get("token").toString();
                                                        arrayJSONObject.get("ttl").toString();

                                                    }
                                                    {
                                                        HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                            @Override
                                                            public void RcvNetFaild(int code, String info) {
                                                                wait_dismiss();
                                                                showToast("无网络,请检查网络连接");

                                                            }

                                                            @Override
                                                            public void RcvNetSuccess(int code, String result) {
                                                                wait_dismiss();
                                                                ConseLog.getInstance().error("data=" + result);
                                                                try {
                                                                    JSONObject mobject = new JSONObject(result);
                                                                    String status_code = mobject.get("status").toString();
                                                                    if (status_code.equals("0")) {
                                                                        String result1 = mobject.get("result").toString();
                                                                        JSONArray mArray = new JSONArray(result1);
                                                                        String url = "";
                                                                        // Each element's url overwrites the stored fallback,
                                                                        // so the last one is kept both locally and in
                                                                        // XsSingle.
                                                                        for (int i = 0; i < mArray.length(); i++) {
                                                                            JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                                                            url = arrayJSONObject.get("url").toString();

                                                                            XsSingle.getInstance().setRealNameUrl(url);
                                                                            ConseLog.getInstance().error("data=" + url);
                                                                        }

                                                                        if (!url.equals("")) {
                                                                            if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                                if (isActivityTop(MainActivity.class, getActivity())) {
                                                                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                                    intent.putExtra("title", "实名认证");
                                                                                    intent.putExtra("url", url);
                                                                                    startActivity(intent);
                                                                                }

                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Non-zero status falls back to the stored URL with
                                                                        // request code 9. With no URL stored, the server's
                                                                        // message field is shown as a toast.
                                                                        if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                                            if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                                if (isActivityTop(MainActivity.class, getActivity())) {
                                                                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                                    intent.putExtra("title", "实名认证");
                                                                                    intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                                    startActivityForResult(intent, 9);
                                                                                }

                                                                            }
                                                                        } else {
                                                                            showToast(mobject.get("message").toString());
                                                                        }
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onMoveRevError(String error) {
                                            showToast("无网络,请检查网络连接");
                                            wait_dismiss();
                                        }
                                    });
                                } else {
                                    wait_dismiss();
                                    ConseLog.getInstance().error("网络请求失败");
                                    // Code "2300104" clears the stored msisdn, and the
                                    // expired-session dialog appears only when MainActivity is on
                                    // top. LoginAgain disconnects BLE, deletes every CurrentUser
                                    // row, opens the phone login screen and finishes the host
                                    // activity. Cancel leaves the user where they are.
                                    if (result_code.equals("2300104")) {
                                        XsSingle.getInstance().setMsisdn("");
                                        if (!isActivityTop(MainActivity.class, getActivity())) {

                                        } else {
                                            TokenOutDialog tokenOutDialog = new TokenOutDialog(getActivity());
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();
                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    if (deviceManager != null) {
                                                        deviceManager.disconnectBLE();
                                                    }
                                                    LitePal.deleteAll(CurrentUser.class);
                                                    startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void Cancel() {

                                                }
                                            });
                                            //提示过期需要去重新登录

                                        }

                                    } else {
                                        wait_dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                wait_dismiss();
                            }
                        }
                    });
                    return;
                }


                // Known-msisdn path: the same token and URL requests as the nested chain above,
                // without the msisdn lookup.
                JSONObject mobject = new JSONObject();
                mobject.put("appid", HttpMoveTools.APPID);
                mobject.put("password", HttpMoveTools.getInstance().getAppidPw());
                mobject.put("transid", HttpMoveTools.GetTransid());
                mobject.put("refresh", 0);
                HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, mobject);
                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                    @Override
                    public void onMoveRevSuccess(String result) {
                        ConseLog.getInstance().error("data=" + result);
                        try {
                            JSONObject mobject = new JSONObject(result);
                            String status_code = mobject.get("status").toString();
                            if (status_code.equals("0")) {
                                String result1 = mobject.get("result").toString();

                                ConseLog.getInstance().error("data=" + result1);
                                JSONArray mArray = new JSONArray(result1);
                                ConseLog.getInstance().error("data=" + mArray.length());

                                String token = "";
                                for (int i = 0; i < mArray.length(); i++) {
                                    JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                    token = arrayJSONObject.get("token").toString();
                                    arrayJSONObject.get("ttl").toString();

                                }
                                {
                                    HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int code, String info) {
                                            wait_dismiss();
                                            showToast("无网络,请检查网络连接");


                                        }

                                        @Override
                                        public void RcvNetSuccess(int code, String result) {
                                            wait_dismiss();
                                            ConseLog.getInstance().error("data=" + result);
                                            try {
                                                JSONObject mobject = new JSONObject(result);
                                                String status_code = mobject.get("status").toString();
                                                if (status_code.equals("0")) {
                                                    String result1 = mobject.get("result").toString();
                                                    JSONArray mArray = new JSONArray(result1);
                                                    String url = "";
                                                    for (int i = 0; i < mArray.length(); i++) {
                                                        JSONObject arrayJSONObject = mArray.getJSONObject(i);
                                                        url = arrayJSONObject.get("url").toString();

                                                        XsSingle.getInstance().setRealNameUrl(url);
                                                        ConseLog.getInstance().error("data=" + url);
                                                    }

                                                    if (!url.equals("")) {
                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                intent.putExtra("title", "实名认证");
                                                                intent.putExtra("url", url);
                                                                startActivity(intent);
                                                            }

                                                        }
                                                    }
                                                } else {
                                                    if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                intent.putExtra("title", "实名认证");
                                                                intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                startActivityForResult(intent, 9);
                                                            }
                                                        }
                                                    } else {
                                                        showToast(mobject.get("message").toString());
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            } else {
                                // A non-zero token status only dismisses the wait dialog; no URL
                                // is requested and nothing is shown.
                                wait_dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }
                    }

                    @Override
                    public void onMoveRevError(String error) {
                        showToast("无网络,请检查网络连接");
                        wait_dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            showToast("未获取到北斗卡号");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is used only by the fallback WebView launches. When that page returns
        // result 9, the real-name check restarts at code 4, after removing any pending code 4 so
        // it runs once.
        if (requestCode == 9 && resultCode == 9) {
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change queues a new query. Non-empty text blocks pulls, shows the clear icon and
        // queues a search with the full current text. Empty text unblocks pulls, hides the icon
        // and queues init_Msgdata. Typing "abc" queues three searches, run in order.
        if (!(charSequence.length() == 0)) {
            refreshMsgFlag = false;
            msgBinding.imageClearSearch.setVisibility(View.VISIBLE);

            query_Msgdata(charSequence.toString());

        } else {
            refreshMsgFlag = true;
            msgBinding.imageClearSearch.setVisibility(View.INVISIBLE);
            init_Msgdata(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker loop, detaches the watcher and drops every pending handler message, so
        // no queued code runs against the views after destruction.
        StopqueueFlag = true;
        msgBinding.searchDatabaseMsg.removeTextChangedListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the search box with code 52366 and hides the countdown when BLE is
        // down. Once initView has built the adapter, it also queues a full reload.
        handler.removeMessages(52366);
        handler.sendEmptyMessage(52366);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!deviceManager.ifBleConnected()) {
                    msgBinding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (msgRvAdapter != null) {
            init_Msgdata(2);
        }

    }


    /**
     * 初始化消息
     */
    private void init_Msgdata(int type) {
        // The type argument is only logged; every caller queues the same command.
        ConseLog.getInstance().error("进来了= "+type);
        queuelist.add("init_Msgdata");

    }

    private void init_AllMsgdata() {
        queuelist.add("init_AllMsgdata");

    }

    /**
     * The text is appended after a comma; the worker cuts off only the prefix, so text containing
     * commas survives.
     */
    private void query_Msgdata(String content) {
        queuelist.add("query_Msgdata," + content);

    }

    /**
     * The parameter is a row count, count * 30 from code 1; it shadows the msg_length field.
     */
    private void updateMsgdata(int msg_length) {
        queuelist.add("updateMsgdata," + msg_length);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only acts while attached. Showing the fragment clears the search box and queues a reload
        // 200 ms later through code 3. Hiding it resets count, so the next view starts again at
        // the newest 30 rows.
        super.onHiddenChanged(hidden);
        if (isAdded()) {
            if (!hidden) {
                handler.removeMessages(52366);
                handler.sendEmptyMessage(52366);
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 200);


            } else {
                //   fragment隐藏时调用
                count = 1;
            }
        }
    }

    /**
     * Last message id and device id seen in SyncMsg events. Both start unset (0 and empty), so the
     * first event of each kind always reloads, and repeats of the same id or device id are
     * skipped.
     */
    private long chatid = 0;
    private String deviceid = "";

    /*处理各类消息事件, 更新发送状态并刷新UI*/
    @Override
    public void onEventMsg(MessageEvent message) {
        super.onEventMsg(message);
        // GetRevName and SyncMsgDWZ only request a reload; removing any pending code 3 first makes
        // rapid events merge into one reload.
        if (message.Type == XsEnum.GetRevName.ordinal()) {
            ConseLog.getInstance().error("MYTAG", message.getMsg());
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
        if (message.Type == XsEnum.SyncMsgDWZ.ordinal()) {
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
        // SyncMsg: if the id matches a stored row, it reloads only when the id differs from
        // chatid. Otherwise it looks for rows of the event's device and reloads only when the
        // device id differs from the last one, so events for devices A, A, B reload, skip, reload.
        // With no rows for the device, nothing happens.
        if (message.Type == XsEnum.SyncMsg.ordinal()) {
            ChatReport chatReport = LitePal.find(ChatReport.class, message.getId());
            if (chatReport == null) {
                //查看这个对象是否存在
                List<ChatReport> dailylist = LitePal.where("owner = ? and deviceid = ?", XsSingle.getInstance().getOwnerUserName(), message.getDeviceid()).find(ChatReport.class);
                if (dailylist.size() == 0) {
                    //什么也不做--data没有数据
                } else {
                    if (data_original != null && data != null) {

                        //没有更新数据()
                        if (deviceid.equals("")) {
                            //更新数据
                            deviceid = message.getDeviceid();
                            handler.removeMessages(3);
                            handler.sendEmptyMessage(3);

                        } else {
                            if (deviceid.equals(message.getDeviceid())) {
                                //不需要更新
                                deviceid = message.getDeviceid();

                            } else {
                                //更新数据
                                deviceid = message.getDeviceid();
                                handler.removeMessages(3);
                                handler.sendEmptyMessage(3);

                            }
                        }
                    }

                }

            } else {
                //根据ID查看更新显示发送状态
                if (data_original != null && data != null) {
                    //尚未记录消息id
                    if (chatid == 0) {
                        //更新数据
                        chatid = message.getId();
                        handler.removeMessages(3);
                        handler.sendEmptyMessage(3);

                    } else {
                        if (chatid == message.getId()) {
                            chatid = message.getId();
                        } else {
                            //更新数据
                            chatid = message.getId();
                            handler.removeMessages(3);
                            handler.sendEmptyMessage(3);

                        }

                    }
                }


            }


        }


        // DeviceType events refresh the button set with the same device-type rule as initView,
        // then recompute the countdown from the event's values.
        if (message.Type == XsEnum.DeviceType.ordinal()) {
            SBZT sbzt = message.getSbzt();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                            msgBinding.addMsgIv.setVisibility(View.VISIBLE);
                            msgBinding.addMsgIvFs.setVisibility(View.GONE);
                            msgBinding.addMsgIvFsRev.setVisibility(View.GONE);
                        } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                            msgBinding.addMsgIv.setVisibility(View.GONE);
                            msgBinding.addMsgIvFs.setVisibility(View.VISIBLE);
                            msgBinding.addMsgIvFsRev.setVisibility(View.VISIBLE);
                        } else {
                            msgBinding.addMsgIv.setVisibility(View.VISIBLE);
                            msgBinding.addMsgIvFs.setVisibility(View.GONE);
                            msgBinding.addMsgIvFsRev.setVisibility(View.GONE);
                        }
                    }
                });

            }
            try {
                // frq is the device's frq plus willSendMsgCount times XsApplication.getInterval().
                // A device frq of "10", two pending messages and an interval of 30 give 70, so
                // permit_goto becomes false and the label shows "70s". A result of 0 or less
                // allows sending.
                frq = (Integer.parseInt(sbzt.getFrq()) + Integer.parseInt(sbzt.getWillSendMsgCount()) * XsApplication.getInterval());
                if (frq > 0) {
                    permit_goto = false;
                } else {
                    permit_goto = true;
                }
            } catch (Exception e) {
                // If either field fails to parse, frq becomes 0 and the countdown is hidden below,
                // while permit_goto keeps its previous value.
                e.printStackTrace();
                frq = 0;
            }


            if (frq > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgBinding.showCountdownTimeLayout.setVisibility(View.VISIBLE);
                        // "%ss" prints the number followed by s, for example "70s".
                        msgBinding.showCountdownTimeTv.setText(String.format(Locale.getDefault(), "%ss", frq));
                    }
                });


            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgBinding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                    }
                });


            }


        }

        // MsgFki reports the send result for the rows with this onceid. An empty error reason sets
        // reportstate 1, and any other reason sets 3. createtime is overwritten with the current
        // time, so the row's displayed time becomes the time of the report, and a reload follows.
        if (message.Type == XsEnum.MsgFki.ordinal()) {
            String state = message.getErrorReason();
            String onceid = message.getOnceid();
            ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "state=" + state + "  OnceId" + onceid);
            //根据Onceid更新发送状态
            if (state.equals("")) {
                //更新状态--
                ChatReport chatReport = new ChatReport();
                chatReport.setCreatetime(System.currentTimeMillis());
                chatReport.setReportstate(1);
                chatReport.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), onceid);
            } else {
                ChatReport chatReport = new ChatReport();
                chatReport.setCreatetime(System.currentTimeMillis());
                chatReport.setReportstate(3);
                chatReport.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), onceid);
            }


            handler.removeMessages(3);
            handler.sendEmptyMessage(3);

        }

        // Losing the BLE link or closing BLE hides the countdown label.
        if (message.Type == XsEnum.btdisconnect.ordinal() || message.Type == XsEnum.BLEClose.ordinal()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgBinding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                }
            });


        }

        // Device info arriving is treated as a successful connection; the toast shows only while
        // DeviceBTActivity is on top.
        if (message.Type == XsEnum.bdcardinfo.ordinal()) {
            //连接成功
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isActivityTop(DeviceBTActivity.class, getActivity())) {
                        showToast("设备连接成功");

                    }
                }
            });

        }

    }

    //倒计时未结束时不允许进入发送页面
    boolean permit_goto = true;
    /**
     * Seconds left before another message may be sent, from the last DeviceType event; it is
     * passed to TimeShowDialog. permit_goto starts true, so sending is allowed until a DeviceType
     * event reports a positive value.
     */
    int frq = 0;


    @Override
    public void onStringPhone(ChatReport chatReport) {
        // Row tap for a contact. After the BLE check it applies the countdown before the
        // positioning check and does not check real-name status. It opens the XS or FS compose
        // screen prefilled with the receiver name and phone number, and opens nothing for other
        // device types.
        if (!deviceManager.ifBleConnected()) {
            startActivity(new Intent(getActivity(), DeviceBTActivity.class));

        } else {
            if (!permit_goto) {
                if (timeShowDialog == null) {
                    timeShowDialog = new TimeShowDialog(getActivity());
                }
                timeShowDialog.setTipsContent("1");
                timeShowDialog.setCancelable(false);
                timeShowDialog.setFrq(frq);
                timeShowDialog.show();
                timeShowDialog.setTimeInterfaceListener(new TimeShowDialog.TimeInterfaceListener() {
                    @Override
                    public void countDown_close() {
                    }

                    @Override
                    public void click_close() {
                    }
                });
            } else {
                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }
                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    Intent intent = new Intent(getActivity(), NewMsg1Activity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("name", XsUtils.emptyString(chatReport.getReceivername()));
                    intent.putExtra("phone", XsUtils.emptyString(chatReport.getPhoneNumber()));
                    startActivity(intent);
                }
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    Intent intent = new Intent(getActivity(), NewMsgFS1Activity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("name", XsUtils.emptyString(chatReport.getReceivername()));
                    intent.putExtra("phone", XsUtils.emptyString(chatReport.getPhoneNumber()));
                    startActivity(intent);
                }


            }
        }
    }

    @Override
    public void onAgainSend(ChatReport chatReport) {
        // Resend request for a row: the same BLE, countdown and positioning checks as
        // onStringPhone, then a confirmation dialog; a null row does nothing.
        if (!deviceManager.ifBleConnected()) {
            startActivity(new Intent(getActivity(), DeviceBTActivity.class));

        } else {
            if (!permit_goto) {
                if (timeShowDialog == null) {
                    timeShowDialog = new TimeShowDialog(getActivity());
                }
                timeShowDialog.setTipsContent("1");
                timeShowDialog.setCancelable(false);
                timeShowDialog.setFrq(frq);
                timeShowDialog.show();
                timeShowDialog.setTimeInterfaceListener(new TimeShowDialog.TimeInterfaceListener() {
                    @Override
                    public void countDown_close() {
                    }

                    @Override
                    public void click_close() {
                    }
                });
            } else {
                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }
                ConseLog.getInstance().error("vcvvvv","coming");
                if (chatReport != null) {
                    DialogUtil.dialog(getActivity(),
                            "", "您确定重新发送此消息？", "确定", "取消", false, new DialogUtil.DialogListener() {

                                @Override
                                public void onPositiveClick() {

                                    ConseLog.getInstance().error("vcvvvv","coming11");
                                    //重新发送
                                    Intent intent = new Intent(getActivity(), NewMsgSHTypeAgainActivity.class);
                                    intent.putExtra("name", XsUtils.emptyString(chatReport.getReceivername()));
                                    // Resend takes the phone from getReceiver, while onStringPhone
                                    // uses getPhoneNumber. The row id and msgtype are passed along
                                    // with the content.
                                    intent.putExtra("phone", XsUtils.emptyString(chatReport.getReceiver()));
                                    intent.putExtra("content", XsUtils.emptyString(chatReport.getContent()));
                                    intent.putExtra("id", chatReport.getId());
                                    intent.putExtra("type", chatReport.getMsgtype());
                                    startActivity(intent);

                                }

                                @Override
                                public void onNegativeClick() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                }
            }
        }
    }

}
