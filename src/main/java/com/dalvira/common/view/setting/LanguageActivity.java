/*
 * Shows the app's selectable languages in a list and switches the app locale when one is tapped.
 * On setup it reads the current code from the "lancode" extra, asks the view model for the
 * language list, and once that arrives marks the entry matching that code as checked. A tap sends
 * the chosen code to the server, finishes every open activity, stores the code in the shared
 * Controus.languagecode field, applies the locale through LanguageUtil and opens the main screen
 * route in a new task. Only the codes "en", "ja" and "zh" lead to a locale change and restart.
 */
package com.dalvira.common.view.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.LanguageUtil;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.LanguageAdapter;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.contreal.LanguageBean;
import com.dalvira.common.databinding.ActivityLanhuageBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

import java.util.List;

/**
 * 语言设置页
 *
 */
public  class LanguageActivity extends BaseActivity<ActivityLanhuageBinding, UserViewModel> {

    private SharedPreferences sharedPreferences ;
    /**
     * Holds the loaded language list; item clicks index straight into its getdata() list by row
     * position.
     */
    private LanguageAdapter languageAdapter ;
    /**
     * Code passed in by the caller; it is used only to tick the matching row once the list
     * arrives.
     */
    private String languagecode ;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_lanhuage;
    }

    /**
     * 初始化ViewModel的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow closes only this screen and leaves the language unchanged.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        sharedPreferences = DalviraUtils.getSp();
        languageAdapter = new LanguageAdapter(this);
        binding.lvlanguage.setAdapter(languageAdapter);
        languagecode = getIntent().getStringExtra("lancode");
        binding.ryenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.rychina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Started after languagecode is read, because the asynchronous success callback uses it to
        // mark the current language.
        getlanguagelist();

        binding.lvlanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The server update is not awaited; both of its callbacks are empty, so the locale
                // switch below goes ahead whatever the reply.
                changelanguage(languageAdapter.getdata().get(position).getCode());
                // Every activity in the stack is finished, so the main route opened below starts
                // with no older screens still showing the previous locale.
                ActivityUtils.finishAllActivities();
                // Example: tapping the "ja" row takes the second branch, so Controus.languagecode,
                // the adapter's checked code and the locale all become "ja" before main opens. A
                // code other than these three skips all branches, leaving only the server call and
                // the finished activities.
                if (languageAdapter.getdata().get(position).getCode().equals("en")){
                    Controus.languagecode = "en";
                    languageAdapter.setcheckcode("en");
                    languageAdapter.notifyDataSetChanged();
                    LanguageUtil.getInstance().setNewLocale(LanguageActivity.this,"en");
                    // FLAG_ACTIVITY_NEW_TASK lets the route start as a fresh task, and
                    // FLAG_ACTIVITY_CLEAR_TOP removes anything above an existing main screen.
                    ARouter.getInstance().build("/app/aty/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(LanguageActivity.this);
                }else if (languageAdapter.getdata().get(position).getCode().equals("ja")){
                    Controus.languagecode = "ja";
                    languageAdapter.setcheckcode("ja");
                    languageAdapter.notifyDataSetChanged();
                    LanguageUtil.getInstance().setNewLocale(LanguageActivity.this,"ja");
                    ARouter.getInstance().build("/app/aty/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(LanguageActivity.this);
                }else if (languageAdapter.getdata().get(position).getCode().equals("zh")){
                    Controus.languagecode = "zh";
                    languageAdapter.setcheckcode("zh");
                    languageAdapter.notifyDataSetChanged();
                    LanguageUtil.getInstance().setNewLocale(LanguageActivity.this,"zh");
                    ARouter.getInstance().build("/app/aty/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(LanguageActivity.this);
                }
            }
        });


    }

    private void getlanguagelist(){
        // On success the adapter takes the list, gets the current code as its checked code and
        // redraws; a failure changes nothing on screen.
        viewModel.languageList(new ObserverCallback<List<LanguageBean>>() {
            @Override
            public void success(List<LanguageBean> languages) {
                languageAdapter.setdata(languages);
                languageAdapter.setcheckcode(languagecode);
                languageAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }


    /**
     * Sends the chosen code to the server through the view model; success and failure are both
     * ignored.
     */
    private  void changelanguage(String language){
        viewModel.setLanguage(language, new ObserverCallback<String>() {
            @Override
            public void success(String s) {

            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }


}
