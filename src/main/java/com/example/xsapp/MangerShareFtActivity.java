/*
 * Lists every FootPrintMark stored for the current owner in a vertical RecyclerView. Tapping a row
 * opens FtShareWxActivity with that record's id, which the share page reads back to load the same
 * track.
 */
package com.example.xsapp;

import Adapter.HsFtAdapter;

import CustomView.CatchLMView;
import CustomView.TemplateDecoration;

import DataBase.FootPrintMark;

import Utils.XsSingle;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMsftBinding;

import java.util.List;

import org.litepal.LitePal;

public class MangerShareFtActivity extends BaseActivity<ViewBinding> implements HsFtAdapter.onHsFtItemClickListen{
    ActivityMsftBinding msftBinding;
    HsFtAdapter hsFtAdapter;

    @Override
    protected ViewBinding getViewBinding() {
        msftBinding=ActivityMsftBinding.inflate(getLayoutInflater());
        return msftBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        msftBinding.finishHsft.setOnClickListener(v -> {
            finish();
        });
        CatchLMView lmView=new CatchLMView(this);
        lmView.setOrientation(RecyclerView.VERTICAL);
        msftBinding.hsftRv.setLayoutManager(lmView);
        msftBinding.hsftRv.addItemDecoration(new TemplateDecoration());
        // The records are queried once here, so the list does not change when the user comes back
        // from the share page.
        hsFtAdapter=new HsFtAdapter(MangerShareFtActivity.this,getFtData());
        hsFtAdapter.setOnHsFtItemClickListen_(MangerShareFtActivity.this);
        msftBinding.hsftRv.setAdapter(hsFtAdapter);
    }

    private List<FootPrintMark> getFtData(){
        // Matches on the owner name held by XsSingle; an owner with no tracks gets an empty list
        // and an empty RecyclerView.
        List<FootPrintMark> footPrintMarkList = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(FootPrintMark.class);
        return footPrintMarkList;
    }

    @Override
    public void onHsFtItemClick(long id) {
        Intent intent=new Intent(MangerShareFtActivity.this,FtShareWxActivity.class);
        // The key "ftid" and the long type must match the getLongExtra call in FtShareWxActivity,
        // or it falls back to -1.
        intent.putExtra("ftid",id);
        startActivity(intent);
    }
}
