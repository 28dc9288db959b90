/*
 * Shows a list of log entries fetched for this app's version name. LoadSir wraps the list view,
 * and its reload callback repeats the same fetch used at start-up. Each successful response
 * replaces the adapter's data, and tapping a row opens LogchartActivity with that row's title,
 * update time and content.
 */
package com.dalvira.common.view.usercenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hjq.bar.OnTitleBarListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.LogAdapter;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.databinding.ActivityFunctionBinding;
import com.dalvira.common.net.viewmodel.OtherViewModel;

//日志列表界面
public class FunctionActivity  extends BaseActivity<ActivityFunctionBinding, OtherViewModel> {
    private LoadService loadSir;
    private LogAdapter logAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_function;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        logAdapter=new LogAdapter(this);
        binding.lvloglist.setAdapter(logAdapter);
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }
        });
        // Registered before the first fetch because getmessagelist passes this LoadService to the
        // view model, and the reload listener refetches through it.
        loadSir = LoadSir.getDefault().register(binding.lvloglist, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getmessagelist(loadSir);
            }
        });
        getmessagelist(loadSir);

        binding.lvloglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(FunctionActivity.this, LogchartActivity.class);
                // position indexes the adapter's current list, so this relies on the adapter
                // showing exactly getDeviceList in order.
                intent.putExtra("tital",logAdapter.getDeviceList().get(position).getTitle());
                intent.putExtra("data",logAdapter.getDeviceList().get(position).getUpdateTime());
                intent.putExtra("content",logAdapter.getDeviceList().get(position).getContent());
                startActivity(intent);
            }
        });

    }
    private void getmessagelist(LoadService loadSir) {
        // The version name comes from getVersion, and the same fixed arguments are used on every
        // reload.
        viewModel.getLogList(getVersion(),1100,1,loadSir,new ObserverCallback<LoglsitBean>() {
            @Override
            public void success(LoglsitBean logList) {
                // An empty record list hides the list view entirely. The adapter is still updated,
                // so a later non-empty reply shows the list again.
                if(logList.getRecords().size()>0){
                    binding.lvloglist.setVisibility(View.VISIBLE);
                }else {
                    binding.lvloglist.setVisibility(View.GONE);
                }
                logAdapter.setdata(logList.getRecords());
                logAdapter.notifyDataSetChanged();
            }
            @Override
            public void failure(ResponseExcetion e) {
            }
        });
    }
    /**
     * Returns the package's versionName, or "" if the package lookup throws NameNotFoundException,
     * in which case the log request is sent with an empty version.
     */
    public String getVersion(){
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
//getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
