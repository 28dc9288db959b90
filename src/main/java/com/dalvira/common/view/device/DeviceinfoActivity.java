/*
 * Shows the device details page, an H5 page loaded into a WebView from the base H5 URL plus a
 * fixed path, and answers the page's calls through a bridge registered as "android". initData
 * reads the device id from the intent, opens the "myshared" preferences, sets up the WebView and
 * loads the page. The bridge later reads those fields from a WebView thread. A declined-consent
 * message from the page brings up a bottom dialog, and its accept button posts the consent change
 * through LoginViewModel and reloads the page on success. Links stay in the WebView only when they
 * point at the H5 origin.
 */
package com.dalvira.common.view.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityDeviceinfoBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.view.login.LoginViewModel;
import com.dalvira.common.view.login.ReadesignActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the H5 device page in a WebView and passes it the device id, the saved login token and the
 * language through the "android" JavaScript bridge.
 */
public class DeviceinfoActivity extends BaseActivity<ActivityDeviceinfoBinding, DeviceViewModel> {
    /**
     * Written once in initData and afterwards only read by the bridge, which runs on a WebView
     * thread rather than the main thread.
     */
    private String deviceid;
    /**
     * Kept so the token is read again at each bridge call rather than cached, so a token stored
     * after the page loads is seen on the next call.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A second view model beside the screen's DeviceViewModel, used by agreepost for the
     * changeprivacy request.
     */
    private LoginViewModel loginViewModel;
    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deviceinfo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // This is null when the launching intent has no "deviceid" extra. The bridge then leaves
        // "id" out of its JSON, because put with a null value removes the key.
        registorUIChangeLiveDataCallBack(loginViewModel);        deviceid = getIntent().getStringExtra("deviceid");
        sharedPreferences = getSharedPreferences("myshared", Context.MODE_MULTI_PROCESS);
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
       WebSettings webSettings =binding.webviewdeviceinfo.getSettings();
        // Without JavaScript the page could not reach the "android" bridge at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The bridge is registered before loadUrl so the page script finds window.android from its
        // first load. The name must match what the H5 page calls.
        binding.webviewdeviceinfo.addJavascriptInterface(new DeviceinfoActivity.Androidtojs(), "android");
        //当前路径为 H5 项目的相对路径
        binding.webviewdeviceinfo.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.Deviceinfo);
        // Once the client is set, every link the page follows goes through
        // shouldOverrideUrlLoading below.
        binding.webviewdeviceinfo.setWebViewClient(new DeviceinfoActivity.webViewClient());

    }
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isH5Page(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // True on every path, so the WebView never navigates by itself and the branches above
            // decide each case.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }
    private class Androidtojs {
        // 如果target 大于17，需要声明允许从 WebView 中调用 Java 代码
        @JavascriptInterface
        public String GetDeviceInitParams(String msg) {
            // msg is only logged, and the reply does not depend on it. Example reply:
            // {"id":"<deviceid>","token":"<usertoken>","lang":"<languagecode>"}.
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", deviceid);
                jsonObject.put("token",sharedPreferences.getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        /**
         * Takes a JSON string such as {"type":"disagree"} or {"type":"token"}. Any other type does
         * nothing, and text that is not JSON or has no "type" throws JSONException, which is
         * caught and logged.
         */
        @JavascriptInterface
        public void H5LoginOut(String type) {

            try {
                if(new JSONObject(type).get("type").equals("disagree")){
                    // The dialog has to be built on the main thread, and this bridge method is not
                    // on it.
                    runOnUiThread(DeviceinfoActivity.this::agreedialog);

                }else if( new JSONObject(type).get("type").equals("token")){
                    Log.d("jijijijijj", "///" + type);
                    Intent intent = new Intent(DeviceinfoActivity.this, ReadesignActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                    // return here once the token is rejected.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Consent dialog at the bottom of the screen with three actions: close only dismisses, decline
     * opens ReadesignActivity with the task cleared, and accept posts the change and dismisses.
     */
    private void agreedialog(){

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.agreedailog, null, false);
        ImageView close = view.findViewById(R.id.agreeclose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvjujue = view.findViewById(R.id.tvjujue);
        tvjujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(DeviceinfoActivity.this, ReadesignActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        TextView tvjieshou = view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // agreepost only starts the request. The dialog closes at once, and the reload
                // comes later from its success callback.
                agreepost();
                dialog.dismiss();
            }
        });
        // The custom view is set after show() because the dialog builds its default layout on its
        // first show and would replace it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Decides by origin, so any path on the H5 host counts. It returns false for a null url or
     * base, and falls back to a plain prefix test when the base has no host.
     */
    private boolean isH5Page(String url) {
        String base = BaseUrlManager.getInstance().getmBaseH5Url();
        if (url == null || base == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri target = Uri.parse(url);
        if (baseUri.getHost() == null) {
            return url.startsWith(base);
        }
        return baseUri.getScheme() != null
                && baseUri.getScheme().equalsIgnoreCase(target.getScheme())
                && baseUri.getHost().equalsIgnoreCase(target.getHost())
                && baseUri.getPort() == target.getPort();
    }
    private void agreepost() {
        // On success the page reloads so it picks up the new consent. A failure is ignored, and
        // the dialog has already closed.
        loginViewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String data) {
                binding.webviewdeviceinfo.reload();
            }

            @Override
            public void failure(ResponseExcetion data) {

            }
        });
    }
}
