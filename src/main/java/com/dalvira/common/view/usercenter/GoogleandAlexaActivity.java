/*
 * Loads a web page from the H5 base URL into a WebView and lets that page's script ask the app for
 * the signed-in user's token and language. initData first wires the title bar's back button to
 * finish. It then picks the page path from the intent, turns on JavaScript, registers an
 * Androidtojs object under the name "android" and only then loads the URL. The page's script calls
 * GetTokenAndLanguage and gets back a JSON string built from the stored "usertoken" and
 * Controus.languagecode.
 */
package com.dalvira.common.view.usercenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityGoogleandAlexaBinding;
import com.dalvira.common.view.login.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voice-commands page of the service the third-party services page was showing: extra
 * "toPage" "alexa" opens the Alexa page (Controus.toalexa), anything else, or none, the Google
 * Home page (Controus.togoogle).
 */
public class GoogleandAlexaActivity extends BaseActivity<ActivityGoogleandAlexaBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_googleand_alexa;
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
        // Only the exact extra "alexa" picks the Alexa path. A missing extra makes getStringExtra
        // return null, "alexa".equals(null) is false, and the Google path is used.
        String page = "alexa".equals(getIntent().getStringExtra("toPage")) ? Controus.toalexa : Controus.togoogle;
        WebSettings webSettings = binding.webgooalexa.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl so the object is already there for the page that this load
        // brings in.
        binding.webgooalexa.addJavascriptInterface(new Androidtojs(), "android");
        binding.webgooalexa.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + page);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to another app.
        binding.webgooalexa.setWebViewClient(new WebViewClient());
    }

    private class Androidtojs {

        /**
         * The page's script calls this on a WebView background thread, not the main thread. The
         * result looks like {"token":"…","lang":…}, and with no stored token the token is an empty
         * string.
         */
        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", DalviraUtils.getSp().getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
