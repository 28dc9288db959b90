/*
 * Hosts a WebView that loads the H5 base URL plus Controus.Thirdservices and gives the page's
 * JavaScript a bridge object named "android". Through the bridge the page reads the stored token
 * and language, shows or hides the title bar's right button via mHandler, opens outside apps or
 * links, and asks for logout or the privacy-consent dialog. Links with the same scheme, host and
 * port as the H5 base stay in the WebView, and other links go to an ACTION_VIEW intent. Back
 * navigation (title bar left button and system back) steps through WebView history until the start
 * URL is showing, then closes the activity. Agreeing in the consent dialog calls
 * viewModel.changeprivacy and reloads the page on success.
 */
package com.dalvira.common.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.dalvira.common.databinding.ActivityThirdseviceBinding;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdseviceActivity extends BaseActivity<ActivityThirdseviceBinding, LoginViewModel> {
    private SharedPreferences sharedPreferences;
    /**
     * Set by ShowInfoIcon from the page's "toPage" field and passed on by onRightClick as the
     * "toPage" extra; it stays null until the page calls ShowInfoIcon.
     */
    private String pagetag;
    /**
     * Bridge methods must not touch views, so they post codes here instead: 10 hides the right
     * button and 20 shows it. The handler is created with the activity, so it runs the view
     * changes on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    binding.titlebar.getRightView().setVisibility(View.GONE);
                    break;
                case 20:
                    binding.titlebar.getRightView().setVisibility(View.VISIBLE);
                    Log.d("test121245", "///GetIndexInitParams****----" + msg);
                    break;
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_thirdsevice;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Hidden until the page calls ShowInfoIcon.
        binding.titlebar.getRightView().setVisibility(View.GONE);
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                if (binding.webthirdservices.canGoBack()) {
                    // Even with history left, being on the start URL closes the activity. For
                    // example, after the page navigates back to the start URL, the history is not
                    // empty but a left click still finishes.
                    if (binding.webthirdservices.getUrl().equals(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.Thirdservices)) {
                        finish();
                    } else {
                        binding.webthirdservices.goBack();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(ThirdseviceActivity.this, GoogleandAlexaActivity.class);
                intent.putExtra("toPage", pagetag);
                startActivity(intent);
            }
        });
        // Must be assigned before the page loads, because the bridge methods read the token from
        // it.
        sharedPreferences = DalviraUtils.getSp();
        WebSettings webSettings = binding.webthirdservices.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); //支持缩放

        //addJavascriptInterface（）方法加入的对象中的方法在JELLY_BEAN_MR1以上的版本中必须在声明为public的同时，
        // 方法钱必须加上@JavascriptInterface注解
        binding.webthirdservices.addJavascriptInterface(new Androidtojs(), "android");
        binding.webthirdservices.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.Thirdservices);
        binding.webthirdservices.setWebViewClient(new webViewClient());
    }

    /**
     * Decides where each link the page follows is opened.
     */
    private class webViewClient extends WebViewClient {

        //跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never navigates on its own. Same-origin
            // URLs are loaded explicitly, and any failure to start an outside viewer is caught and
            // logged while the current page stays.
            if (isH5Page(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        //页面加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Its public methods are called by page JavaScript under the name "android", not on the UI
     * thread.
     */
    private class Androidtojs {

        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", sharedPreferences.getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("test121245", "///GetIndexInitParams===" + Controus.languagecode);
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String ShowInfoIcon(String msg) {
            Log.d("test121245", "///GetIndexInitParams****" + msg);
            try {
                // msg must be JSON containing "toPage". If parsing fails or the key is missing,
                // pagetag keeps its previous value and the reply is still built.
                JSONObject jsonObject = new JSONObject(msg);
                pagetag = jsonObject.getString("toPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", sharedPreferences.getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("test121245", "///GetIndexInitParams///////" + pagetag);
            //这里的内容是JS调用Android方法之后执行的代码，不能直接操作UI
            mHandler.sendEmptyMessageDelayed(20, 500);
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void HideInfoIcon(String msg) {
            Log.d("test121245", "///GetIndexInitParams????" + msg);
            //这里的内容是JS调用Android方法之后执行的代码，不能直接操作UI
            mHandler.sendEmptyMessageDelayed(10, 100);
        }

        @JavascriptInterface
        public void gotoyoutobe(String packagename, String url, String neturl) {
            Log.d("test121245", "///" + packagename + "//" + url);

            try {
                if (isAvailable(ThirdseviceActivity.this, packagename)) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packagename);
                    startActivity(launchIntent);
                } else {
                    Uri uri = Uri.parse(neturl);
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(uri);
                    startActivity(it);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void H5LoginOut(String type) {
            try {
                // type is JSON with a "type" field. "disagree" posts the consent dialog to the UI
                // thread, "token" sends the user to login, and any other value does nothing. A
                // missing field or bad JSON ends in the caught JSONException.
                if (new JSONObject(type).get("type").equals("disagree")) {
                    runOnUiThread(ThirdseviceActivity.this::agreedialog);
                } else if (new JSONObject(type).get("type").equals("token")) {
                    Log.d("jijijijijj", "///" + type);
                    Intent intent = new Intent(ThirdseviceActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so LoginActivity
                    // becomes its only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses the same rule as the title bar's left click; keep the two in step.
     */
    @Override
    public void onBackPressed() {
        if (binding.webthirdservices.canGoBack()) {
            if (binding.webthirdservices.getUrl().equals(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.Thirdservices)) {
                super.onBackPressed();
            } else {
                binding.webthirdservices.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    private boolean isH5Page(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(BaseUrlManager.getInstance().getmBaseH5Url());
        Uri target = Uri.parse(url);
        return base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && TextUtils.equals(base.getHost(), target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * getPackageInfo with flags 0 is used only for its NameNotFoundException, which is the sole
     * signal that the package is not installed.
     */
    public boolean isAvailable(Context context, String packagename) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Builds a bottom-anchored, full-width consent dialog from R.layout.agreedailog. It must run
     * on the UI thread, which is why H5LoginOut posts it there.
     */
    private void agreedialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.agreedailog, null, false);
        ImageView close = view.findViewById(R.id.agreeclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //拒绝
        TextView tvjujue = view.findViewById(R.id.tvjujue);
        // Refusing dismisses the dialog and restarts at login with the task cleared, the same way
        // the "token" logout does.
        tvjujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ThirdseviceActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //同意
        TextView tvjieshou = view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the page reloads only later, when changeprivacy
                // succeeds.
                agreepost();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window content is set after show(), so it replaces the layout AlertDialog installs
        // when it is first shown.
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 同意政策接口
     */
    private void agreepost() {
        viewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                binding.webthirdservices.reload();
            }

            @Override
            public void failure(ResponseExcetion re) {
            }
        });
    }
}
