/*
 * Shows the terms-of-service page (the H5 path pages/policy/policy) in a WebView and exposes a
 * JavaScript bridge named "android" to it. initData wires the back button, enables JavaScript,
 * registers the bridge and loads the page with the current language. Navigation requests are split
 * by isH5Url: links on the H5 server's origin stay in the WebView, and everything else goes to
 * another app through openExternal. The page can read the stored token and language, or report
 * "disagree" or "token" through H5LoginOut. "disagree" leads to a consent dialog that can call
 * agreepost and reload the page, while reject or "token" sends the user to a fresh LoginActivity
 * task.
 */
package com.dalvira.common.view.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityTermsBinding;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 服务条款
 */

public class TermsActivity extends BaseActivity<ActivityTermsBinding, LoginViewModel> {
    /**
     * Set in initData from DalviraUtils. The JS bridge reads "usertoken" from it, so it must be
     * assigned before the page loads.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_terms;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        sharedPreferences = DalviraUtils.getSp();
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View view) {
                // Only the left button acts; title and right-button taps are left empty.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        WebSettings webSettings=binding.webterms.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); //setBuiltInZoomControls(true)设置内置的缩放控件。若为false，则该WebView不可缩放
        // Registered before loadUrl so the bridge object already exists when the page's scripts
        // run.
        binding.webterms.addJavascriptInterface(new Androidtojs(), "android");//添加js监听 这样html就能调用客户端
        // The base H5 URL is concatenated directly with the path, so it needs a trailing slash;
        // the language code goes into the lang query parameter.
        binding.webterms.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + "pages/policy/policy" +  "?from=app&lang=" + Controus.languagecode);
        binding.webterms.setWebViewClient(new webViewClient());
    }

    /**
     * A link counts as H5 only when host and scheme equal the base's ignoring case and the ports
     * are identical. An unwritten port reads as -1, so an explicit 443 on one side and none on the
     * other fails (443 != -1). URIs without a host, like tel: links, never match.
     */
    private boolean isH5Url(String url) {
        Uri base = Uri.parse(BaseUrlManager.getInstance().getmBaseH5Url());
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * ACTION_VIEW with CATEGORY_BROWSABLE; when no app can handle the link, the error is printed
     * and nothing else happens.
     */
    private void openExternal(String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            it.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every navigation is consumed by returning true: same-origin URLs are reloaded into this
     * WebView, the rest are sent out of the app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isH5Url(url)) {
                view.loadUrl(url);
            } else {
                openExternal(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Called from page JavaScript on a background thread of the WebView, so work that touches
     * views must be posted to the UI thread.
     */
    private class Androidtojs {

        //如果target 大于17，则对于 js 每一个接口方法都需要添加@JavascriptInterface注解，这里定义的主要用于给js调用
        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            // msg is only logged; the reply never depends on it.
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", sharedPreferences.getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void H5LoginOut(String type) {
            try {
                // Expects a JSON object with a "type" key; malformed input or a missing key is
                // caught and printed, and any other type value does nothing.
                if (new JSONObject(type).get("type").equals("disagree")) {

                    runOnUiThread(TermsActivity.this::agreedialog);

                } else if (new JSONObject(type).get("type").equals("token")) {
                    Log.d("jijijijijj", "///" + type);
                    Intent it = new Intent(TermsActivity.this, LoginActivity.class);
                    // Clearing the task leaves LoginActivity as the only activity, so this screen
                    // cannot be reached again with Back.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Consent dialog shown at the bottom of the screen: the close icon only dismisses, reject goes
     * to a new login task, and accept sends the agreement through agreepost.
     */
    private void agreedialog() {
        //1、使用Dialog
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        //2、设置布局
        View view = getLayoutInflater().inflate(R.layout.agreedailog, null,false);
        ImageView close= view.findViewById(R.id.agreeclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvjujue= view.findViewById(R.id.tvjujue);
        tvjujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent it = new Intent(TermsActivity.this, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }
        });
        TextView tvjieshou= view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously; the dialog is dismissed right away without
                // waiting for its result.
                agreepost();
                dialog.dismiss();
            }
        });
        //3、展示对话框
        dialog.show();

        Window window = dialog.getWindow();
        //4、set要放在show的后面
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //5、设置view的显示位置
        window.setGravity(Gravity.BOTTOM);
        //横向铺满，竖向为自适应大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * On success the terms page is reloaded so it is fetched again; on failure the server message
     * is shown in a toast and the page is left unchanged.
     */
    private void agreepost() {
        //请求数据
        viewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String bean) {
                binding.webterms.reload();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });

    }
}
