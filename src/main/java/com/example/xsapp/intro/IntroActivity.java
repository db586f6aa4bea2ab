/*
 * Runs the intro guide: a ViewPager of pages with a CircleIndicator, plus a button on the last
 * page that leaves the guide. initView inflates one item_intro view per entry in
 * IntroPagerAdapter.INTRO_RES_ARRAY. It shares that list with the adapter, so the activity can
 * reach each page's button by position. On the last page the indicator is hidden and the button
 * stores a guide version. The button then opens MainActivity if a CurrentUser row exists in
 * LitePal, after copying its id, token and owner into XsSingle, and opens PhoneLoginActivity
 * otherwise.
 */
package com.example.xsapp.intro;

import DataBase.CurrentUser;

import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.xsapp.BaseActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.R;
import com.example.xsapp.databinding.ActivityIntroBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class IntroActivity extends
        BaseActivity<ViewBinding> implements ViewPager.OnPageChangeListener {
    private final String TAG = "IntroActivity";
    private List<View> mViews;
    ActivityIntroBinding activityIntroBinding;

    @Override
    protected ViewBinding getViewBinding() {
        // Kept in a field so other methods can reach the pager and indicator; the base class
        // receives it only as a plain ViewBinding.
        activityIntroBinding = ActivityIntroBinding.inflate(getLayoutInflater());
        return activityIntroBinding;
    }

    @Override
    protected void initView() {
        // 初始化引导图片列表
        mViews = new ArrayList<>(IntroPagerAdapter.INTRO_RES_ARRAY.length);
        LayoutInflater mLi = LayoutInflater.from(this);
        for (int i = 0; i < IntroPagerAdapter.INTRO_RES_ARRAY.length; i++) {
            View view = mLi.inflate(R.layout.item_intro, null);
            mViews.add(view);
        }

        // 初始化ViewPager
        activityIntroBinding.introViewpager.setOffscreenPageLimit(0);
        // Registered before the adapter and indicator are set up, so this activity gets page
        // selections alongside the indicator's own listener.
        activityIntroBinding.introViewpager.addOnPageChangeListener(this);
        activityIntroBinding.introViewpager.setAdapter(new IntroPagerAdapter(mViews));

        // 初始化页签指示器
        activityIntroBinding.introIndicator.setViewPager(activityIntroBinding.introViewpager);

        // 首先选择默认选项
        activityIntroBinding.introViewpager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageSelected(int position) {
        // mViews is the same list the adapter uses, so this is the page view the pager shows at
        // this position.
        Button gotoBtn = mViews.get(position).findViewById(R.id.intro_goto_home);

        if (gotoBtn != null || position < IntroPagerAdapter.INTRO_RES_ARRAY.length - 1) {
            // 非最后一页：隐藏按钮，显示指示器
            if (position < IntroPagerAdapter.INTRO_RES_ARRAY.length - 1) {
                gotoBtn.setVisibility(View.GONE);
                activityIntroBinding.introIndicator.setVisibility(View.VISIBLE);
            } else {
                // 最后一个显示“Home”按钮
                activityIntroBinding.introIndicator.setVisibility(View.GONE);
                gotoBtn.setVisibility(View.VISIBLE);
                gotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //更新引导页版本号
                        int version = 31;
                        // Stores 31 under "intro_version" when the user leaves the guide from the
                        // last page.
                        SharedPreferencesUtil.putInt(IntroActivity.this, "intro_version", version);
                        List<CurrentUser> users = LitePal.findAll(CurrentUser.class);
                        if(users.size() != 0){
                            // Only the first CurrentUser row is used, and it is copied into the
                            // XsSingle instance before MainActivity starts.
                            XsSingle.getInstance().setUserid(users.get(0).getUserid());
                            XsSingle.getInstance().setQxToken(users.get(0).getToken());
                            XsSingle.getInstance().setOwnerUserName(users.get(0).getOwner());

                            XsSingle.getInstance().setQxToken(users.get(0).getToken());
                            XsSingle.getInstance().setOwnerUserName(users.get(0).getOwner());
                            // If the string stored under the owner's name equals "123", it is
                            // overwritten with the owner name itself.
                            if(SharedPreferencesUtil.getString(IntroActivity.this, XsSingle.getInstance().getOwnerUserName()).equals("123")){
                                SharedPreferencesUtil.putString(IntroActivity.this, XsSingle.getInstance().getOwnerUserName(), XsSingle.getInstance().getOwnerUserName());
                            }

                            startIntent(MainActivity.class,true);
                        }else {
                            startIntent(PhoneLoginActivity.class,true);
                        }
                    }
                });

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; repeat events from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 禁止back按键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Detaches this listener and empties the page list before the base class tears down.
        if (activityIntroBinding.introViewpager != null) {
            activityIntroBinding.introViewpager.removeOnPageChangeListener(this);
        }
        if (mViews != null) {
            mViews.clear();
        }
        super.onDestroy();
    }


}
