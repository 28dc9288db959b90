/*
 * Shows the privacy agreement page from the H5 server in a WebView and lets that page call back
 * into the app through a JavaScript bridge named "android". initData sets up the title bar,
 * configures the WebView, registers the bridge and loads the page with the current language code.
 * Link taps then go through isH5Url, which keeps same-origin pages in the WebView and hands other
 * links to openExternal. The page can ask for the stored token and language, or report "disagree"
 * or "token" through H5LoginOut. A "disagree" report opens a dialog whose accept button calls
 * agreepost, while reject or a "token" report restarts LoginActivity in a cleared task.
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
import com.dalvira.common.databinding.ActivityPrivacyBinding;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/*
*用户隐私协议
 */
public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding, LoginViewModel> {
    /**
     * Filled in initData from DalviraUtils. The JS bridge reads the "usertoken" entry from it, so
     * it must be set before the page can call in.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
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
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        WebSettings webSettings=binding.webprivacy.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); //setBuiltInZoomControls(true)设置内置的缩放控件。若为false，则该WebView不可缩放
        // Page scripts reach this object as window.android, and only methods marked
        // @JavascriptInterface are visible to them.
        binding.webprivacy.addJavascriptInterface(new Androidtojs(), "android");//添加js监听 这样html就能调用客户端
        // The base H5 URL is used as a plain prefix with no separator added, so it has to end with
        // a slash for the path to join; the language code is passed as the lang query parameter.
        binding.webprivacy.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + "pages/privacy/privacy" +  "?from=app&lang=" + Controus.languagecode);
        binding.webprivacy.setWebViewClient(new webViewClient());
    }
    /**
     * Same-origin test between a link and the configured H5 base: host and scheme must match
     * ignoring case, and ports must be equal. Uri.getPort gives -1 when no port is written, so a
     * link that spells out 443 does not match a base that omits it (443 != -1). A target with no
     * host, such as a mailto: link, fails the host test and is treated as external.
     */
    private boolean isH5Url(String url) {
        Uri base = Uri.parse(BaseUrlManager.getInstance().getmBaseH5Url());
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * Hands a non-H5 link to another app, limited to browsable handlers; if no app can take it,
     * the exception is only printed and the tap has no visible effect.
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
     * Returning true stops the WebView's own load for every link, so same-origin URLs must be
     * loaded explicitly here and all others leave the app.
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
     * Bridge methods run on a WebView background thread, not the UI thread, which is why
     * H5LoginOut posts the dialog through runOnUiThread.
     */
    private class Androidtojs {

        //如果target 大于17，则对于 js 每一个接口方法都需要添加@JavascriptInterface注解，这里定义的主要用于给js调用
        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            try {
                // A missing token is sent as an empty string rather than being left out.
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
                // type must be a JSON object with a "type" field; a non-JSON string or a missing
                // field throws JSONException, which is caught and printed, and any other value is
                // ignored.
                if (new JSONObject(type).get("type").equals("disagree")) {

                    runOnUiThread(PrivacyActivity.this::agreedialog);

                } else if (new JSONObject(type).get("type").equals("token")) {
                    Log.d("jijijijijj", "///" + type);
                    Intent it = new Intent(PrivacyActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so login
                    // becomes the only screen and Back cannot return here.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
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
                Intent it = new Intent(PrivacyActivity.this, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }
        });
        TextView tvjieshou= view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreepost is asynchronous, so the dialog closes at once and the page reloads
                // later only if the request succeeds.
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
     * Sends the request through the view model; success reloads the WebView so the page is fetched
     * again, and failure toasts the server message and leaves the page as it is.
     */
    private void agreepost() {
        //请求数据
        viewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String bean) {
                binding.webprivacy.reload();

            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });

    }
}
