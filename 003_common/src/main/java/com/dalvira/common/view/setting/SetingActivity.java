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
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivitySetingBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;
import com.dalvira.common.utils.ToastUtils;
import com.dalvira.common.utils.XiaoBingDataCleanManagerUtils;

/*设置界面*/
public class SetingActivity extends BaseActivity<ActivitySetingBinding, UserViewModel> {
    private String languagecode;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_seting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Callers must pass "lancode". The equals calls below throw if it is missing.
        languagecode = getIntent().getStringExtra("lancode");

        sharedPreferences = DalviraUtils.getSp();
        editor = sharedPreferences.edit();

        // Only "en" and "zh" set a label. Any other code keeps the text from the layout.
        if (languagecode.equals("en")) {
            binding.tvlanguage.setText(R.string.English);

        } else if (languagecode.equals("zh")) {
            binding.tvlanguage.setText(R.string.chanese);
        }

        // If reading the size fails, the text from the layout stays.
        try { //获取缓存大小
            binding.tvcache.setText(XiaoBingDataCleanManagerUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both flags default to true, so the switches show as on until a value has been stored.
        if (sharedPreferences.getBoolean("pushMessageFlag", true)) { //消息通知提醒
            binding.noticesw.setChecked(true);
        } else {
            binding.noticesw.setChecked(false);
        }

        if (sharedPreferences.getBoolean("discoverDeviceFlag", true)) {
            binding.nearbysw.setChecked(true);
        } else {
            binding.nearbysw.setChecked(false);
        }

        binding.ryclear.setOnClickListener(new View.OnClickListener() { //缓存清理
            @Override
            public void onClick(View v) {
                showdailog();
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

        // Listeners are attached only after the initial setChecked calls. Otherwise opening the
        // screen would send the stored values back to the server.
        binding.noticesw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //消息通知
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch keeps its new position even if the request fails. The stored flag
                // changes only on success, so the next visit shows the last saved value.
                changenotice(isChecked);
            }
        });

        binding.nearbysw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //附近设备发现
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                discoverdevice(isChecked);
            }
        });

        binding.rylanguage.setOnClickListener(new View.OnClickListener() { //语言
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, LanhuageActivity.class);
                // Forwards the same code so the language screen can mark the current choice.
                intent.putExtra("lancode", languagecode);
                startActivity(intent);
            }
        });
    }

    /**
     * Bottom-anchored, full-width confirmation dialog for clearing the cache.
     */
    private void showdailog() { //缓存清理弹窗
        final AlertDialog loginAlertDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.clearcachedailog, null, false);
        ImageView close = view.findViewById(R.id.clearcacheclose);

        close.setOnClickListener(new View.OnClickListener() { //点击关闭
            @Override
            public void onClick(View v) {
                loginAlertDialog.dismiss();
            }
        });

        TextView gotit = view.findViewById(R.id.tvclearok);
        gotit.setOnClickListener(new View.OnClickListener() {//清除缓存
            @Override
            public void onClick(View v) {
                // After clearing, the size is read again so the label shows what remains.
                XiaoBingDataCleanManagerUtils.clearAllCache(SetingActivity.this);
                try {
                    ToastUtils.mytoast(SetingActivity.this, getString(R.string.Clearedsuccessfully));
                    binding.tvcache.setText(XiaoBingDataCleanManagerUtils.getTotalCacheSize(SetingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                loginAlertDialog.dismiss();
            }
        });

        // The custom view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        loginAlertDialog.show();
        Window window = loginAlertDialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void changenotice(boolean privacyFlag) { //修改通知提醒
        viewModel.userPushMessage(privacyFlag, new ObserverCallback<String>() {
            @Override
            public void success(String data) {
                // commit() writes synchronously, so the flag is stored before this callback
                // returns.
                editor.putBoolean("pushMessageFlag", privacyFlag);
                editor.commit();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }

    private void discoverdevice(boolean privacyFlag) { //发现附近设备
        viewModel.userDiscoverDevice(privacyFlag, new ObserverCallback<String>() {
            @Override
            public void success(String data) {
                editor.putBoolean("discoverDeviceFlag", privacyFlag);
                editor.commit();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }
}
