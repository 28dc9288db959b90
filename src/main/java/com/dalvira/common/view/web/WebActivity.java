/*
 * Shows the warranty H5 page in a WebView, titled and keyed by the "tatilname" and "productId"
 * extras of the launching intent. initData sets the title, hooks the title bar (back closes, the
 * right button opens a contact dialog that copies part of a string resource to the clipboard),
 * configures the WebView, registers a bridge named "android" and loads the page. Link taps go
 * through isH5Url, which keeps same-origin pages inside and hands others to openExternal. Through
 * the bridge the page fetches token, language and product id, or reports "disagree" or "token".
 * "disagree" opens a consent dialog whose accept calls agreepost, and "token" restarts
 * LoginActivity in a cleared task.
 */
package com.dalvira.common.view.web;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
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
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityWebBinding;
import com.dalvira.common.utils.ToastUtils;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity<ActivityWebBinding, LoginViewModel> {
    /**
     * Assigned in initData before the bridge is registered; GetProductIdShowEmailIcon reads its
     * "usertoken" entry.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Both come from the launching intent and stay null if the extras are absent; productId is
     * later handed to the page through the bridge.
     */
    private String titleName,productId;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    @Override
    public void initData() {
        super.initData();
        productId=getIntent().getStringExtra("productId");
        titleName=getIntent().getStringExtra("tatilname");
        binding.titlebar.setTitle(titleName);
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
                // The right title-bar button opens the contact dialog rather than doing anything
                // with the page.
                showdialog();

            }
        });
        // Set before addJavascriptInterface and loadUrl below, so the bridge can read it as soon
        // as the page calls in.
        sharedPreferences = DalviraUtils.getSp();

        WebSettings websettings = binding.webviewbaoxiu.getSettings();
        //设置自适应屏幕
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setJavaScriptEnabled(true);
        //手动设置屏幕大小与布局相同
        websettings.setUseWideViewPort(true);
        //支持缩放（适配到当前屏幕）
        websettings.setSupportZoom(true);
        //支持多窗口
        websettings.setSupportMultipleWindows(true);

        //设置 缓存模式
        //LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存,只从网络获取数据.
        //LOAD_CACHE_ONLY: 不使用网络,只读取本地缓存数据
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebView的显示缩放工具
        websettings.setBuiltInZoomControls(true);
        //支持缩放(适配到当前屏幕)
        websettings.setSupportZoom(true);
        //允许JS自动打开新窗口
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //打开本地缓存提供JS调用
        websettings.setDomStorageEnabled(true);

        // Page scripts see this object as window.android; only its @JavascriptInterface methods
        // are callable.
        binding.webviewbaoxiu.addJavascriptInterface(new Androidtojs(), "android");//添加js监听 这样html就能调用客户端
        // No query string is added here, so language and product id reach the page only through
        // the bridge call; the base URL must end with a slash for the path to join.
        binding.webviewbaoxiu.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + "pages/warranty/index");
        binding.webviewbaoxiu.setWebViewClient(new webViewClient());
    }
    /**
     * Host and scheme are compared ignoring case, and ports must be equal. Uri.getPort returns -1
     * for an unwritten port, so a link with an explicit 443 does not match a base without one (443
     * != -1). Links with no host, such as mailto:, always count as external.
     */
    private boolean isH5Url(String url) {
        Uri base = Uri.parse(BaseUrlManager.getInstance().getmBaseH5Url());
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * Opens the link in another app that accepts browsable intents; with no such app the exception
     * is printed and the tap is silently dropped.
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

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在webView中处理跳转页面
            if (isH5Url(url)) {
                view.loadUrl(url);
            } else {
                openExternal(url);
            }
            //返回false代表不消耗这个事件，让下一层View去处理，返回true则表示事件已经被消耗掉了
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    /**
     * These methods are invoked from page JavaScript on a WebView background thread, hence the
     * runOnUiThread before showing a dialog.
     */
    private class Androidtojs {

        //如果target 大于17，则对于 js 每一个接口方法都需要添加@JavascriptInterface注解，这里定义的主要用于给js调用
        @JavascriptInterface
        public String GetProductIdShowEmailIcon(String msg) {
            // msg is only logged and does not affect the reply.
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            try {
                // An unset token is sent as an empty string.
                jsonObject.put("token", sharedPreferences.getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
                // org.json drops a key whose value is null, so when the intent had no productId
                // the reply has no productId key at all.
                jsonObject.put("productId",productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void H5LoginOut(String type) {
            try {
                // type must parse as a JSON object with a "type" field; otherwise JSONException is
                // caught and printed, and values other than the two handled are ignored.
                if (new JSONObject(type).get("type").equals("disagree")) {

                    runOnUiThread(WebActivity.this::agreedialog);

                } else if (new JSONObject(type).get("type").equals("token")) {
                    Log.d("jijijijijj", "///" + type);
                    Intent it = new Intent(WebActivity.this, LoginActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // NEW_TASK plus CLEAR_TASK leaves LoginActivity alone in the task, so Back
                    // cannot come back here.
                    startActivity(it);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Contact dialog shown at the bottom of the screen: the close icon only dismisses, and tapping
     * the text copies it to the clipboard and confirms with a toast.
     */
    private void showdialog() {
        //1、使用Dialog
        AlertDialog dialog = new AlertDialog.Builder(WebActivity.this).create();
        //2、设置布局
        View view = getLayoutInflater().inflate(R.layout.lianxitip, null,false);
        ImageView close= view.findViewById(R.id.lianxiclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView contact= view.findViewById(R.id.lianxi);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String custom = getResources().getString(R.string.ContactUsmsg3);
                // Only the text after the first six characters is copied; the resource must be at
                // least six characters long in every language, or substring throws.
                custom=custom.substring(6, custom.length());
                cm.setText(custom);
                ToastUtils.mytoast(WebActivity.this, getResources().getString(R.string.copyed));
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
     * Consent dialog for a "disagree" report: close only dismisses, reject sends the user to a
     * fresh login task, and accept calls agreepost.
     */
    private void agreedialog() {
        //1、使用Dialog
        AlertDialog dialog = new AlertDialog.Builder(WebActivity.this).create();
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
                Intent it = new Intent(WebActivity.this, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }
        });
        TextView tvjieshou= view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreepost runs asynchronously, so the dialog closes before its result arrives.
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
     * On success the warranty page is reloaded so it is fetched again.
     */
    private void agreepost() {
        //请求数据
        viewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String bean) {
                binding.webviewbaoxiu.reload();

            }

            // On failure nothing is shown and the page is left as it was.
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });

    }
}
