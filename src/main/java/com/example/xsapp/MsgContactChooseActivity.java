/*
 * Shows the current owner's SOS contacts, read from LitePal, in a vertical list. The screen's back
 * button and the hardware back key both set result code 7 and finish, so the caller gets the same
 * result either way.
 */
package com.example.xsapp;

import CustomView.CatchLMView;
import CustomView.MsgContactAdapter;

import DataBase.SOSContact;

import Utils.XsSingle;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivitymsgcontactBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MsgContactChooseActivity extends BaseActivity<ViewBinding> {
    ActivitymsgcontactBinding activitymsgcontactBinding;
    @Override
    protected ViewBinding getViewBinding() {
        activitymsgcontactBinding = ActivitymsgcontactBinding.inflate(getLayoutInflater());
        return activitymsgcontactBinding;
    }

    /**
     * The same list is cleared before each reload, so repeated onResume calls do not stack
     * duplicate contacts.
     */
    List<SOSContact> sosContactList = new ArrayList<>();

    @Override
    protected void onResume() {
        // The layout manager and adapter are rebuilt on every resume, so contact changes made
        // elsewhere show when the user returns.
        super.onResume();
        activitymsgcontactBinding.backUpdatesc.setOnClickListener(v -> {
            setResult(7);
            finish();
        });
        CatchLMView lmView = new CatchLMView(MsgContactChooseActivity.this);
        lmView.setOrientation(RecyclerView.VERTICAL);
        activitymsgcontactBinding.updatescRv.setLayoutManager(lmView);
        MsgContactAdapter contactAdapter = new MsgContactAdapter(MsgContactChooseActivity.this, getSOSContactData());
        activitymsgcontactBinding.updatescRv.setAdapter(contactAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling is skipped and
        // only result 7 plus finish take effect.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(7);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private List<SOSContact> getSOSContactData() {
        sosContactList.clear();
        List<SOSContact> sosContactList_ = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        sosContactList.addAll(sosContactList_);
        return sosContactList;
    }
}
