/*
 * Settings screen that shows the current language, the cache size and two server-backed switches
 * for push messages and nearby device discovery, and leads to the language screen and a
 * clear-cache dialog. initData labels the language row from the "lancode" extra, sizes the cache
 * through XiaoBingDataCleanManagerUtils, and sets both switches from SharedPreferences flags that
 * default to true. Each switch change calls the view model and, on success, writes its flag
 * through the one editor created in initData. The clear-cache row opens a bottom dialog whose
 * confirm button wipes the cache and refreshes the size label.
 */
package com.dalvira.common.view.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivitySetingBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;
import com.dalvira.common.utils.XiaoBingDataCleanManagerUtils;

public  class SetingActivity extends BaseActivity<ActivitySetingBinding, UserViewModel> {
    /**
     * Code given by the caller; it picks the language label and is passed on unchanged to
     * LanguageActivity as "lancode".
     */
    private String languagecode ;
    private SharedPreferences sharedPreferences ;
    /**
     * One editor shared by both switch callbacks; commit() writes synchronously before returning.
     */
    private SharedPreferences.Editor editor ;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_seting;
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
        languagecode = getIntent().getStringExtra("lancode");
        sharedPreferences = DalviraUtils.getSp();
        editor = sharedPreferences.edit();
        // Only "en", "ja" and "zh" set a label; any other code leaves the layout's own text in
        // place.
        if (languagecode.equals("en")){
            binding.tvlanguage.setText(getString(R.string.English));
        }else if (languagecode.equals("ja")){
            binding.tvlanguage.setText(getString(R.string.japanese));
        }else if (languagecode.equals("zh")){
            binding.tvlanguage.setText(getString(R.string.chanese));
        }
        // If sizing the cache throws, the stack trace is printed and the cache label keeps its
        // layout text.
        try {

            binding.tvcache.setText(XiaoBingDataCleanManagerUtils.getTotalCacheSize(SetingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key counts as true, so on a first visit both switches show on. The switches
        // are set here, before their change listeners are attached further down, so this initial
        // setChecked sends nothing to the server.
        if (sharedPreferences.getBoolean("pushMessageFlag",true)){
            binding.noticesw.setChecked(true);
        }else {
            binding.noticesw.setChecked(false);
        }
        // Same default-true rule, using the discoverDeviceFlag key for the nearby switch.
        if (sharedPreferences.getBoolean("discoverDeviceFlag",true)){
            binding.nearbysw.setChecked(true);
        }else {
            binding.nearbysw.setChecked(false);
        }
        binding.ryclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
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
        // The server is updated first, and the preference is saved only on success. On failure the
        // server's message is shown and the switch stays where the user left it, but the stored
        // flag keeps its old value, so the next visit shows the old state.
        binding.noticesw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changenotice(isChecked);
            }
        });
        binding.nearbysw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same server-first flow as the push switch, saving under discoverDeviceFlag.
                discoverdevice(isChecked);
            }
        });
        binding.rylanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language screen gets the current code so it can tick the matching row.
                Intent intent = new Intent(SetingActivity.this, LanguageActivity.class);
                intent.putExtra("lancode",languagecode);
                startActivity(intent);
            }
        });
    }

    private void showClearCacheDialog(){
        // The dialog is built empty; its custom layout is put in after show() below.
        AlertDialog dialog = new AlertDialog.Builder(SetingActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.clearcachedailog, null, false);
        ImageView close = view.findViewById(R.id.clearcacheclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView gotit = view.findViewById(R.id.tvclearok);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first, then re-measured, so the label shows the size left
                // after clearing; the dialog is dismissed even if re-measuring throws.
                XiaoBingDataCleanManagerUtils.clearAllCache(SetingActivity.this);
                try {
                    ToastUtils.showShort(getString(R.string.Clearedsuccessfully));
                    binding.tvcache.setText(XiaoBingDataCleanManagerUtils.getTotalCacheSize(SetingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // For an AlertDialog, show() installs the dialog's own layout, so the custom view must be
        // set on the window after show() or it would be replaced.
        Window window = dialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(view);

        // A transparent window background lets only the custom layout's own shape show, and
        // MATCH_PARENT width with bottom gravity makes it a full-width bottom sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM); // dialog显示在底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * enabled is captured by the callback, so the flag saved on success is the value that was
     * sent, even if the switch has moved again since.
     */
    private void changenotice(boolean enabled){
        viewModel.userPushMessage(enabled, new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                editor.putBoolean("pushMessageFlag",enabled);
                editor.commit();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // The server's message from the exception is shown as a short toast; the stored
                // flag is not touched.
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }
    /**
     * Mirrors changenotice for the nearby-device setting, calling userDiscoverDevice and saving
     * discoverDeviceFlag only on success.
     */
    private void discoverdevice(boolean enabled){
        viewModel.userDiscoverDevice(enabled, new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                editor.putBoolean("discoverDeviceFlag",enabled);
                editor.commit();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }
}
