package com.dalvira.common.view.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
 * Lists the available languages. Picking one reports it to the server, applies the locale in the
 * app and restarts the main screen.
 */
public class LanhuageActivity extends BaseActivity<ActivityLanhuageBinding, UserViewModel> {
    private LanguageAdapter languageAdapter;
    private SharedPreferences sharedPreferences;
    private String languagecode;
    private String checkcode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_lanhuage;
    }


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

        // Code of the language in use, passed by the settings screen. It is only applied as the
        // checked row once the list has loaded.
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
        // Loads asynchronously. Until success arrives the list is empty and nothing can be picked.
        getlanguagelist();

        binding.lvlanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The server request is sent without waiting. The local switch below goes ahead
                // whatever the server answers.
                changelanguage(languageAdapter.getdata().get(position).getCode());
                // Every open screen is closed first, so no screen built under the old locale
                // remains once main is started again.
                ActivityUtils.finishAllActivities();
                // Only "en" and "zh" change the locale here. Any other code is reported to the
                // server, but the locale stays as it was.
                if (languageAdapter.getdata().get(position).getCode().equals("en")) {
                    Controus.languagecode = "en";
                    languageAdapter.setcheckcode("en");
                    languageAdapter.notifyDataSetChanged();
                    LanguageUtil.getInstance().setNewLocale(LanhuageActivity.this, "en");
                    // NEW_TASK together with CLEAR_TOP starts main cleanly, since this activity is
                    // already being finished.
                    ARouter.getInstance().build("/app/aty/main").addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(LanhuageActivity.this);
                    Log.d("onItemClick", "onItemClick: ++++");
                } else if (languageAdapter.getdata().get(position).getCode().equals("zh")) {
                    Controus.languagecode = "zh";
                    languageAdapter.setcheckcode("zh");
                    languageAdapter.notifyDataSetChanged();
                    LanguageUtil.getInstance().setNewLocale(LanhuageActivity.this, "zh");
                    ARouter.getInstance().build("/app/aty/main").addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(LanhuageActivity.this);
                }

            }
        });

    }

    /**
     * Success replaces the adapter data and checks the row matching languagecode. Failure leaves
     * the list as it was.
     */
    private void getlanguagelist() {
        viewModel.languageList(new ObserverCallback<List<LanguageBean>>() {
            @Override
            public void success(List<LanguageBean> data) {
                languageAdapter.setdata(data);
                languageAdapter.setcheckcode(languagecode);
                languageAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }

    /**
     * The result is ignored both ways. The choice is applied locally even if this request fails.
     */
    private void changelanguage(String language) {
        viewModel.setLanguage(language, new ObserverCallback<String>() {
            @Override
            public void success(String data) {
                //切换成功
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }
}
