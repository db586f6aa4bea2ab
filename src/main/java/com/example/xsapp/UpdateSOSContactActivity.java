/*
 * Lets the user manage up to three emergency contacts for the current owner. They are stored as
 * LitePal SOSContact rows keyed by owner and slot number 1 to 3. Each add, phone-book pick or
 * swipe delete is written to the database first. The full set is then pushed to the server, and to
 * the BLE device through deviceManager when it is connected; the reply sets every row's issync
 * flag and whether showLayoutAsync and nodataLayout are visible. A Handler on the main looper
 * carries work between threads and screens: message 0 opens the contact picker, 1 imports from the
 * cloud, 147 and 785 show toasts. A string preference keyed by the owner user name is compared
 * with "123" throughout to decide extra visibility, and a successful upload or import overwrites
 * it with the owner name.
 */
package com.example.xsapp;

import Adapter.UpdateSoSContactAdapter;

import CustomView.AsyncCloudDialog;
import CustomView.CatchLMView;
import CustomView.DelContactDialog;
import CustomView.HMAddSOSDialog;
import CustomView.SelectContactDialog;
import CustomView.SelectSOSContactDialog;
import CustomView.ShowGestureDialog;
import CustomView.TokenOutDialog;

import DataBase.CurrentUser;
import DataBase.SOSContact;

import Model.XsContact;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityUpdatescBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Serves as the callback target for both contact picker dialogs and for the adapter's swipe-delete
 * event, so every edit path ends in a method of this activity.
 */
public class UpdateSOSContactActivity extends BaseActivity<ViewBinding> implements SelectSOSContactDialog.onSelectContact, UpdateSoSContactAdapter.onItemDelListener, SelectContactDialog.onSelectContact {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two must stay equal or a granted permission never starts the phone-book scan.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Built lazily by message 0 and cleared to null in backSelectContact, so the next scan builds
     * a fresh dialog with fresh selection counts; onPause only dismisses it, so a later message 0
     * shows the same instance again.
     */
    SelectContactDialog selectContactDialog;
    ActivityUpdatescBinding updatescBinding;
    UpdateSoSContactAdapter updateSoSContactAdapter;
    /**
     * Both lists are handed by reference to the picker dialog and are only refilled on the UI
     * thread by publishContacts; percontacts receives the same entries as contacts.
     */
    List<XsContact> contacts = new ArrayList<>();
    List<XsContact> percontacts = new ArrayList<>();
    /**
     * Written on the scan worker thread: it becomes true at the first valid phone-book entry so
     * only that moment triggers an early publish, and it is reset to false when the scan ends.
     */
    boolean isFirst = false;
    /**
     * count starts at the number of stored SOS rows and grows once per scanned contact that
     * matches one; ls_count grows once per matching stored row. Their difference is passed to the
     * picker, and both are zeroed after use and in onStop.
     */
    int count=0;
    int ls_count=0;
    /**
     * Created while the activity is constructed, which happens on the main thread, so
     * handleMessage runs there and the runOnUiThread calls inside execute at once.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           // Sent when a scan ends and no picker dialog exists, as when no phone-book entry passed
           // the number check, so nothing was ever shown.
           if (msg.what==785){
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       showToast("手机通讯录为空");
                   }
               });
           }
            // Sent after the contacts permission is refused; the sender removes any pending 147
            // first so repeated refusals queue at most one toast.
            if (msg.what==147){
                runOnUiThread(()->showToast("请前往设置页面允许信使访问通讯录"));
            }
            // Opens or refreshes the picker; the scan posts publishContacts before sending this
            // message and both go through the main looper queue, so contacts is already filled
            // when this runs.
            if (msg.what==0){
                runOnUiThread(() -> {
                    if (selectContactDialog==null){
                        selectContactDialog=new SelectContactDialog(UpdateSOSContactActivity.this, contacts,percontacts);

                        selectContactDialog.setCancelable(true);
                        selectContactDialog.setOnSelectContact_(UpdateSOSContactActivity.this);
                        ConseLog.getInstance().error("COUNTCOUNT="+(count-ls_count));
                        // Read only when the dialog is first created, so it reflects just the
                        // entries scanned so far. Example: 2 stored rows and one phone-book number
                        // equal to one of them gives count 3 and ls_count 1, so 2 is passed.
                        selectContactDialog.setSelectContact(count-ls_count);
                        // Zeroed here so a later scan that reuses this dialog does not add onto
                        // old totals.
                        count=0;
                        ls_count=0;
                    }
                    // An open dialog only gets its list replaced, which lets the final post of a
                    // scan refresh the dialog opened by the early post.
                    if (!selectContactDialog.isShowing()){
                        selectContactDialog.setXsContacts(contacts);
                        selectContactDialog.show();
                    }else {
                        selectContactDialog.setXsContacts(contacts);
                    }
                    // Second step of the first-run guide: the value "8" is written by onResume,
                    // and changing it to "10" here means this guide dialog appears once; its
                    // single-click ends the activity.
                    if (SharedPreferencesUtil.getString(getApplicationContext(), "first_open").equals("8")) {
                        SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "10");
                        ShowGestureDialog dialog = new ShowGestureDialog(UpdateSOSContactActivity.this, 10);
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                            @Override
                            public void click_single() {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void click_all() {

                            }

                            @Override
                            public void click_other() {

                            }
                        });
                    }
                });

            }
            // Cloud import, triggered by the confirm button of the "import from cloud" dialog.
            if (msg.what==1){
                 // When getNetState() returns 0 no request is made and showLayoutAsync is left
                 // visible; nodataLayout is also shown if the owner preference still holds "123".
                 if (XsSingle.getInstance().getNetState()==0){
                     showToast("无网络,请检查网络连接");
                     updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                     if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                         updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                     }
                     return;
                 }

                // GET with the session token as a query parameter; the reply listener is
                // registered on the HttpTools instance after this call is issued.
                HttpTools.getInstance().onGet(HttpTools.BaseUrl+ HttpTools.QuerySOSContactUrl+"?token="+XsSingle.getInstance().getQxToken());
                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int code,String msg) {
                        if (msg!=null){
                            ConseLog.getInstance().error("请求联系人错误"+msg);
                        }else {
                            ConseLog.getInstance().error("请求联系人错误");
                        }

                        updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                        if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void RcvNetSuccess(int code, String result) {

                        ConseLog.getInstance().error("result="+result);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            // Only a reply whose code field reads "200" changes local data; any
                            // other code, including "2300104", leaves the rows and the layouts
                            // untouched.
                            if (jsonObject.get("code").toString().equals("200")) {
                                // Storing the owner name under its own key replaces the "123"
                                // value, so later checks in this class no longer show
                                // nodataLayout.
                                SharedPreferencesUtil.putString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName(),XsSingle.getInstance().getOwnerUserName());

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                ConseLog.getInstance().error("jsonarray-size="+jsonArray.length()+"");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Only the first three array entries are stored, as slots 1, 2
                                    // and 3; for example a 5-entry reply keeps entries 0 to 2 and
                                    // ignores the rest.
                                    if (i+1<=3){
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String contactName = object.get("contactName").toString();
                                        String contactPhone = object.get("contactPhone").toString();
                                        SOSContact sosContact = new SOSContact();
                                        sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                                        // The slot is the array position plus one, so the cloud
                                        // order decides which local slot each contact replaces.
                                        sosContact.setSosUserNumberId(i+1);

                                        sosContact.setOnceid(XsUtils.GetUUID());
                                        sosContact.setSynctime(XsUtils.GetSeconds());
                                        sosContact.setIssync(true);
                                        sosContact.setSosphone(contactPhone);
                                        sosContact.setSosuser(contactName);
                                        // Updates the row with this owner and slot, or inserts one
                                        // if none exists; stored slots beyond the number of
                                        // returned entries are not touched here.
                                        sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",XsSingle.getInstance().getOwnerUserName(),String.valueOf(i+1));
                                    }

                                }
                                // The adapter exists only after initView, so a reply before that
                                // writes rows without refreshing the list; getSOSContactData
                                // reloads sosContactList from the database first.
                                if (updateSoSContactAdapter!=null){
                                    updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
                                    updatescBinding.nodataLayout.setVisibility(View.GONE);
                                    updateSoSContactAdapter.setSosContacts(getSOSContactData());
                                }

                            }else {
                                if (jsonObject.get("code").toString().equals("2300104")) {

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    };

    @Override
    protected ViewBinding getViewBinding() {
        // Kept in a field as well as returned, because every handler and callback reaches the
        // views through updatescBinding.
        updatescBinding = ActivityUpdatescBinding.inflate(getLayoutInflater());
        return updatescBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        ConseLog.getInstance().error("result="+SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()));
        // With the "123" marker nodataLayout is shown whether or not rows exist; showLayoutAsync
        // is shown only when there is at least one row to upload.
        if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
            if (getSOSContactData().size()==0){
                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
            }else {
                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
            }
        }else {
            updatescBinding.nodataLayout.setVisibility(View.GONE);
            updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
        }
        // CatchLMView is used as the RecyclerView layout manager here, with a vertical
        // orientation.
        CatchLMView lm = new CatchLMView(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        updatescBinding.updatescRv.setLayoutManager(lm);
        // getSOSContactData reloads sosContactList from the database and returns that same field,
        // so the adapter starts with the owner's current rows.
        updateSoSContactAdapter=new UpdateSoSContactAdapter(this,getSOSContactData());
        updateSoSContactAdapter.setOnItemDelListener_(this);
        updatescBinding.updatescRv.setAdapter(updateSoSContactAdapter);

        // Only the first row's issync flag is checked; the upload callbacks always set the flag on
        // every owner row together, so one row stands for all.
        if (sosContactList.size()>0){
            if (!sosContactList.get(0).isIssync()){
                updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
             }else {
                updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
            }
        }
        // Reapplied after the issync check so the "123" marker keeps nodataLayout visible whatever
        // that check did.
        if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
        }
        updatescBinding.backUpdatesc.setOnClickListener(v -> {
            finish();
           });
        // Upload of the local rows; with the "123" marker the user first confirms that the cloud
        // copy will be replaced, otherwise the upload starts at once.
        updatescBinding.showLayoutAsync.setOnClickListener(v -> {
            if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                AsyncCloudDialog cloudDialog = new AsyncCloudDialog(UpdateSOSContactActivity.this);
                cloudDialog.setCancelable(false);
                cloudDialog.setTitle("保存至云端");
                cloudDialog.setContent("将本地重要联系人保存至云端,会完全覆盖云端数据,是否确认操作?");
                cloudDialog.show();
                cloudDialog.setOnClickDialog_(new AsyncCloudDialog.onClickDialog() {
                    @Override
                    public void onsure() {
                        SetQXSOSContact1();
                    }

                    @Override
                    public void oncancle() {

                    }
                });
            }else {
                SetQXSOSContact1();
            }

        });

        // Import goes through the handler as message 1, so the network request and its result
        // handling live in one place.
        updatescBinding.asyncCloudIv.setOnClickListener(v -> {
            AsyncCloudDialog cloudDialog = new AsyncCloudDialog(UpdateSOSContactActivity.this);
            cloudDialog.setCancelable(false);
            cloudDialog.setTitle("从云端导入");
            cloudDialog.setContent("从云端导入重要联系人数据会覆盖本地已存在的重要联系人,是否确认操作?");
            cloudDialog.show();
            cloudDialog.setOnClickDialog_(new AsyncCloudDialog.onClickDialog() {
                @Override
                public void onsure() {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void oncancle() {

                }
            });

        });

        // Counted from the database, not from sosContactList, so the limit of three holds even if
        // the in-memory list is stale.
        updatescBinding.updateBtn.setOnClickListener(v -> {
            List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
            if (sosContacts.size()>=3){
                showToast("重要联系人最多添加3个,请先侧滑删除");
                return;
            }
            HMAddSOSDialog sosDialog = new HMAddSOSDialog(UpdateSOSContactActivity.this,"添加重要联系人");
            sosDialog.setCancelable(false);
            sosDialog.show();
            sosDialog.setOnHMAddListener_(new HMAddSOSDialog.onHMAddListener() {
                @Override
                public void onSaveBtn(String name, String phone) {
                    // Queried again when Save is pressed, because rows can change while the add
                    // dialog is open.
                    List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
                    if (sosContacts.size()<3){
                    boolean flag=false;
                    // The new number is compared by exact string match with each stored phone; any
                    // match stops the save with a toast.
                    for (SOSContact sosContact:sosContacts){
                        ConseLog.getInstance().error("phone="+phone+"  sosphone="+sosContact.getSosphone());
                        if (phone.equals(sosContact.getSosphone())){
                            flag=true;
                        }
                    }
                    ConseLog.getInstance().error("flag="+flag);
                    if (flag){
                        showToast("联系人已存在");
                        return;
                    }
                    // Free slots are found by querying slots 1, 2 and 3 separately; each slot
                    // whose query came back empty triggers its own saveOrUpdate below with that
                    // slot number.
                    List<SOSContact> sosContacts1 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"1").find(SOSContact.class);
                    List<SOSContact> sosContacts2 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"2").find(SOSContact.class);
                    List<SOSContact> sosContacts3 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"3").find(SOSContact.class);
                        SOSContact sosContact;
                     sosContact = new SOSContact();
                        sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                        sosContact.setSosuser(name);
                        sosContact.setSosphone(phone);
                        sosContact.setOnceid(XsUtils.GetUUID());
                        if (sosContacts1.size()==0){
                            sosContact.setSosUserNumberId(1);
                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",XsSingle.getInstance().getOwnerUserName(),"1");
                        }
                        if (sosContacts2.size()==0){
                            sosContact.setSosUserNumberId(2);
                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",XsSingle.getInstance().getOwnerUserName(),"2");
                        }
                        if (sosContacts3.size()==0){
                            sosContact.setSosUserNumberId(3);

                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",XsSingle.getInstance().getOwnerUserName(),"3");
                        }
                }
                    // Reloads sosContactList so the visibility checks below and the adapter see
                    // the row just saved.
                    getSOSContactData();
                    if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                        if (sosContactList.size()==0){
                            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                            updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
                        }else {
                            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                            updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                        }
                    }
                    // Pushes the new set to the device and the server before the list is
                    // refreshed; the server reply later sets issync on all rows.
                    SetQXSOSContact();
                    updateSoSContactAdapter.setSosContacts(sosContactList);
                }

                @Override
                public void onIntentPhoneBook() {
                    try {
                        // Without READ_CONTACTS a permission request is made and the scan starts
                        // later from onRequestPermissionsResult; with it the scan starts now.
                        if (ContextCompat.checkSelfPermission(UpdateSOSContactActivity.this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
                            if (ActivityCompat.shouldShowRequestPermissionRationale(UpdateSOSContactActivity.this, Manifest.permission.READ_CONTACTS)){
                                ActivityCompat.requestPermissions(UpdateSOSContactActivity.this,new String[]{Manifest.permission.READ_CONTACTS},MY_PERMISSIONS_REQUEST_READ_CONTACTS
                                );
                            }else {
                                ActivityCompat.requestPermissions(UpdateSOSContactActivity.this,new String[]{Manifest.permission.READ_CONTACTS},MY_PERMISSIONS_REQUEST_READ_CONTACTS
                                );

                            }
                        }else {
                            getContactData();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }
            });
        });
    }

    public UpdateSOSContactActivity() {
    }

    /**
     * Sync used after local edits. It first sends the slot contents to a connected BLE device,
     * then uploads the same rows to the server. A reply code of "2300104" only marks the rows
     * unsynced here.
     */
    final void SetQXSOSContact() {
        // Each slot is sent as a flag and a phone: the flag is 1 and the phone filled when the
        // slot has a row, otherwise 0 and an empty string. Example: rows in slots 1 and 3 give
        // (1,p1,0,"",1,p3).
        if (deviceManager!=null && deviceManager.ifBleConnected()){
            List<SOSContact> sosContacts1 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"1").find(SOSContact.class);
            int havednumber1=0;
            String phone1="";
            if (sosContacts1.size()!=0){
                havednumber1=1;
                phone1=sosContacts1.get(0).getSosphone();
            }
            List<SOSContact> sosContacts2 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"2").find(SOSContact.class);
            int havednumber2=0;
            String phone2="";
            if (sosContacts2.size()!=0){
                havednumber2=1;
                phone2=sosContacts2.get(0).getSosphone();
            }
            List<SOSContact> sosContacts3 = LitePal.where("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(),"3").find(SOSContact.class);
            int havednumber3=0;
            String phone3="";
            if (sosContacts3.size()!=0){
                havednumber3=1;
                phone3=sosContacts3.get(0).getSosphone();
            }
            if (deviceManager!=null){
                deviceManager.requestSOSContact(1,havednumber1, phone1,havednumber2,  phone2,havednumber3, phone3);
            }

        }
        // The device push above does not depend on the network, so offline the BLE device is still
        // updated while the server upload is skipped.
        if (XsSingle.getInstance().getNetState()==0){
            updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
            }
            showToast("无网络,请检查网络连接");
            return;
        }
        // All owner rows are sent as one list; the upload replaces the server's whole list rather
        // than changing single entries.
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (SOSContact sosContact : sosContacts) {
                ConseLog.getInstance().error(sosContact.getSosuser()+"--"+sosContact.getSosphone());
                JSONObject object2 = new JSONObject();
                object2.put("contactName", sosContact.getSosuser());
                // The phone is sent as a JSON number, so "13800000000" becomes 13800000000. If any
                // phone is not a valid long, the exception skips the put below and the object is
                // posted without emergencyContactList.
                object2.put("contactPhone", Long.parseLong(sosContact.getSosphone()));
                jsonArray.put(object2);
            }
            jsonObject.put("emergencyContactList", jsonArray);
        }catch (Exception e){
            e.printStackTrace();;
        }
        ConseLog.getInstance().error("setcontact="+jsonObject.toString());
        // POST of the JSON body with the session token in the query string; the reply listener is
        // registered right after the call.
        HttpTools.getInstance().onPostJson(HttpTools.BaseUrl+HttpTools.SetSOSContactUrl+"?token="+ XsSingle.getInstance().getQxToken(),UpdateSOSContactActivity.this,jsonObject);
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetFaild(int code, String msg) {
                // A transport failure leaves showLayoutAsync visible so the user can retry the
                // upload.
                updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                    updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                }
                SOSContact sosContact = new SOSContact();
                sosContact.setIssync(false);
                // LitePal's updateAll skips fields holding their default value, so setToDefault is
                // needed for false to be written.
                sosContact.setToDefault("issync");
                sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
            }

            @Override
            public void RcvNetSuccess(int code, String result) {
                ConseLog.getInstance().error("result="+result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // On "200" the owner preference is overwritten with the owner name, both
                    // layouts are hidden and every owner row is marked synced.
                    if (jsonObject.get("code").toString().equals("200")) {
                        SharedPreferencesUtil.putString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName(),XsSingle.getInstance().getOwnerUserName());
                        updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
                        updatescBinding.nodataLayout.setVisibility(View.GONE);
                        ConseLog.getInstance().error("设置联系人成功");

                        // Setting true is not a default value, so updateAll writes it without
                        // setToDefault.
                        SOSContact sosContact = new SOSContact();
                        sosContact.setIssync(true);
                        sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
                    }else {
                        updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                        if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                        }
                        SOSContact sosContact = new SOSContact();
                        sosContact.setIssync(false);
                        sosContact.setToDefault("issync");
                        sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
                        if (jsonObject.get("code").toString().equals("2300104")) {

                        }else {
                            updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                            if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same server upload as SetQXSOSContact without the BLE push, used by the showLayoutAsync
     * button. It also handles code "2300104" by asking the user to log in again.
     */
    final void SetQXSOSContact1() {
        if (XsSingle.getInstance().getNetState()==0){
            updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
            }
            showToast("无网络,请检查网络连接");
            return;
        }
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (SOSContact sosContact : sosContacts) {
                ConseLog.getInstance().error(sosContact.getSosuser()+"--"+sosContact.getSosphone());
                JSONObject object2 = new JSONObject();
                object2.put("contactName", sosContact.getSosuser());
                object2.put("contactPhone", Long.parseLong(sosContact.getSosphone()));
                jsonArray.put(object2);
            }
            jsonObject.put("emergencyContactList", jsonArray);
        }catch (Exception e){
            e.printStackTrace();;
        }
        ConseLog.getInstance().error("setcontact="+jsonObject.toString());
        HttpTools.getInstance().onPostJson(HttpTools.BaseUrl+HttpTools.SetSOSContactUrl+"?token="+ XsSingle.getInstance().getQxToken(),UpdateSOSContactActivity.this,jsonObject);
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetFaild(int code, String msg) {
                updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                    updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                }
                SOSContact sosContact = new SOSContact();
                sosContact.setIssync(false);
                sosContact.setToDefault("issync");
                sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
            }

            @Override
            public void RcvNetSuccess(int code, String result) {
                ConseLog.getInstance().error("result="+result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.get("code").toString().equals("200")) {
                        SharedPreferencesUtil.putString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName(),XsSingle.getInstance().getOwnerUserName());
                        updatescBinding.showLayoutAsync.setVisibility(View.INVISIBLE);
                        updatescBinding.nodataLayout.setVisibility(View.GONE);
                        ConseLog.getInstance().error("设置联系人成功");

                        SOSContact sosContact = new SOSContact();
                        sosContact.setIssync(true);
                        sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
                    }else {
                        updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                        if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                            updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                        }
                        SOSContact sosContact = new SOSContact();
                        sosContact.setIssync(false);
                        sosContact.setToDefault("issync");
                        sosContact.updateAll("owner = ?",XsSingle.getInstance().getOwnerUserName());
                        if (jsonObject.get("code").toString().equals("2300104")) {
                            // The dialog is shown only if this activity is on top, so a late reply
                            // after leaving the screen shows nothing.
                            if (!isActivityTop(UpdateSOSContactActivity.class,UpdateSOSContactActivity.this)){
                                return;
                            }
                            TokenOutDialog tokenOutDialog = new TokenOutDialog(UpdateSOSContactActivity.this);
                            tokenOutDialog.setCancelable(false);
                            tokenOutDialog.setCancelable(false);
                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                            tokenOutDialog.show();
                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                @Override
                                public void LoginAgain() {
                                    // Scanning is stopped and the BLE link closed before logout,
                                    // and setConsume(true) is set on XsSingle before the
                                    // disconnect.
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
                                    // Removing every CurrentUser row clears the stored login
                                    // before PhoneLoginActivity opens; finish removes this screen
                                    // from the back stack.
                                    LitePal.deleteAll(CurrentUser.class);
                                    startActivity(new Intent(UpdateSOSContactActivity.this, PhoneLoginActivity.class));
                                    finish();
                                }

                                @Override
                                public void Cancel() {

                                }
                            });
                        }else {
                            updatescBinding.showLayoutAsync.setVisibility(View.VISIBLE);
                            if (SharedPreferencesUtil.getString(UpdateSOSContactActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                                updatescBinding.nodataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // First step of the first-run guide: "3" becomes "8", dialog 8 leads to dialog 9, and its
        // single-click presses updateBtn; message 0 later moves "8" to "10".
        if (SharedPreferencesUtil.getString(getApplicationContext(), "first_open").equals("3")) {
            SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "8");
            ShowGestureDialog gestureDialog = new ShowGestureDialog(UpdateSOSContactActivity.this, 8);
            gestureDialog.setCancelable(false);
            gestureDialog.show();
            gestureDialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                @Override
                public void click_single() {
                    gestureDialog.dismiss();

                    ShowGestureDialog dialog = new ShowGestureDialog(UpdateSOSContactActivity.this, 9);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                        @Override
                        public void click_single() {
                            dialog.dismiss();
                            updatescBinding.updateBtn.performClick();

                        }

                        @Override
                        public void click_all() {

                        }

                        @Override
                        public void click_other() {

                        }
                    });
                }

                @Override
                public void click_all() {

                }

                @Override
                public void click_other() {

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: coming");
        switch (i) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // The scan starts only when the first result is PERMISSION_GRANTED; an empty
                // result array, which happens when the request is interrupted, counts as refused.
                if (ints.length>0 && ints[0] == PackageManager.PERMISSION_GRANTED) {
                    getContactData();
                } else {
                    handler.removeMessages(147);
                    handler.sendEmptyMessage(147);
                    ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
                }
        }
    }

    final void getContactData(){
        // count restarts from the number of stored rows, so the value handed to the picker
        // includes rows already saved.
        count=0;
        if (sosContactList!=null){
            count+=sosContactList.size();
        }
        // Both lists are shared with the dialog and refilled on the UI thread from the worker's
        // results; clearing them here drops the previous scan.
        contacts.clear();
        percontacts.clear();
        // Phone-book queries run on a worker thread; results reach the UI only through
        // publishContacts and handler messages.
        new Thread(() -> {
            List<XsContact> found = new ArrayList<>();
            ContentResolver resolver = UpdateSOSContactActivity.this.getContentResolver();
            // Every raw contact is read; each needs a second query for its phone rows, so one scan
            // costs one query per contact plus one.
            Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                String number = null;
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                // Only the first phone row of each raw contact is used; any other numbers of that
                // contact are not offered.
                Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?",
                        new String[]{String.valueOf(id)}, null);
                if (phoneCursor.moveToFirst()) {
                    number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phoneCursor.close();
                if (number != null) {
                    // Spaces are removed before the check, so "138 0000 0000" becomes
                    // "13800000000" and passes.
                    number = number.replace(" ", "");
                    boolean b = yanZh_dianH_shouJ(number);
                    if (b) {
                        XsContact contact = new XsContact();
                        contact.setName(name);

                        number = number.replace(" ", "");
                        contact.setPhone(number);
                        boolean flag=false;
                        // Each stored SOS phone equal to this number adds to ls_count, and the
                        // entry is preselected in the picker when at least one matches.
                        for (int i = 0; i < sosContactList.size(); i++) {
                            if (sosContactList.get(i).getSosphone().equals(number)){
                                flag=true;
                                ls_count++;
                            }
                        }
                        if (flag){
                            count++;
                            contact.setSelect(true);
                        }else {
                            contact.setSelect(false);
                        }
                        found.add(contact);
                    }
                }
                // The first valid entry is published at once so the picker opens without waiting
                // for the whole phone book.
                if (!isFirst) {
                    if (found.size() >= 1) {
                        isFirst = true;
                        publishContacts(found);
                        handler.sendEmptyMessage(0);
                    }
                }
            }
            cursor.close();
            // Final publish with every valid entry; it replaces the early list in contacts and
            // percontacts.
            publishContacts(found);
            isFirst = false;
            // With an open dialog message 0 refreshes it with the full list; with none yet, 785
            // reports that nothing was found.
            if (selectContactDialog!=null){
                if (selectContactDialog.isShowing()) {
                    handler.sendEmptyMessage(0);
                }
            }else {
                handler.sendEmptyMessage(785);
            }

        }).start();

    }

    /**
     * Hands worker-thread results to the lists shared with the dialog.
     */
    private void publishContacts(List<XsContact> found) {
        // The copy is made on the worker thread because found keeps growing after an early
        // publish; the UI thread only ever sees the copy taken at that moment.
        List<XsContact> snapshot = new ArrayList<>(found);
        runOnUiThread(() -> {
            contacts.clear();
            contacts.addAll(snapshot);
            percontacts.clear();
            percontacts.addAll(snapshot);
        });
    }

    /**
     * Accepts any 11-character string starting with "1", checking no other characters. Example:
     * "13800000000" passes, "+8613800000000" (14 characters) fails.
     */
    private boolean yanZh_dianH_shouJ(String phoneNumber) {
        if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            return true;
        }
        return false;
    }

    /**
     * Resets the selection counters so a later scan does not add to totals left over from this
     * one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        count=0;
        ls_count=0;
    }

    /**
     * Receives slot numbers as strings and deletes the matching rows; sosContactList and the
     * adapter are not reloaded here.
     */
    @Override
    public void backDismiss(List<String> numbers) {
        for (int i = 0; i < numbers.size(); i++) {
            ConseLog.getInstance().error("numbers = "+numbers.get(i));
            // Rows are deleted by slot number for the current owner only.
            LitePal.deleteAll(SOSContact.class,"owner = ? and SosUserNumberId = ?",XsSingle.getInstance().getOwnerUserName(),numbers.get(i));
        }
    }

    /**
     * The selected entries are only logged; the method reloads rows the picker saved to the
     * database and then syncs them.
     */
    @Override
    public void backSelectContact(List<XsContact> data) {
        // Dismissing and nulling the dialog makes the next scan build a new picker with fresh
        // counts.
        if (selectContactDialog!=null) {
            if (selectContactDialog.isShowing()) {
                selectContactDialog.dismiss();
                selectContactDialog=null;
            }
        }
        ConseLog.getInstance().error("data="+data.size());
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        List<SOSContact> ls_soslist=new ArrayList<>();
        ls_soslist.clear();
        ls_soslist.addAll(sosContacts);
        // sosContactList is swapped on the UI thread, then the adapter is refreshed and
        // SetQXSOSContact pushes the new set to the device and the server.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sosContactList.clear();
                sosContactList.addAll(ls_soslist);
                updateSoSContactAdapter.setSosContacts(sosContactList);
                SetQXSOSContact();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only dismissed, not nulled, so a later message 0 reuses this instance and shows it
        // again.
        if (selectContactDialog!=null){
            if (selectContactDialog.isShowing()){
                selectContactDialog.dismiss();
            }
        }
    }

   /**
    * The owner's rows in memory; it is refilled in place and also handed to the adapter, so it
    * must not be replaced by another list object.
    */
   final List<SOSContact> sosContactList=new ArrayList<>();

    /**
     * Clears and refills the shared list from the database and returns the field itself, so
     * callers and the adapter see the same list.
     */
    final List<SOSContact> getSOSContactData(){
        sosContactList.clear();
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        sosContactList.addAll(sosContacts);
        return sosContactList;
    }

    /**
     * Called by the adapter when a row is swiped for deletion; val is the LitePal row id and pos
     * the list position to restore.
     */
    @Override
    public void onItemDelValue(long val,int pos) {

        DelContactDialog dialog = new DelContactDialog(UpdateSOSContactActivity.this);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnClickListener_(new DelContactDialog.onClickListener() {
            @Override
            public void onConfirm() {
                // Deletes by database id, then reloads, syncs to the device and the server, and
                // refreshes the list in that order.
                LitePal.delete(SOSContact.class,val);
                getSOSContactData();
                SetQXSOSContact();
                updateSoSContactAdapter.setSosContacts(sosContactList);
                // back_normal(null, pos) is called after confirming so the swiped item at pos
                // returns to its normal state.
                if (updatescBinding.updatescRv!=null){
                    updatescBinding.updatescRv.back_normal(null,pos);
                }
            }

            @Override
            public void onCancle() {
                // Cancelling also calls back_normal, so the row stays but the swiped item is
                // restored.
                if (updatescBinding.updatescRv!=null){
                    updatescBinding.updatescRv.back_normal(null,pos);
                }

            }
        });

    }


}
