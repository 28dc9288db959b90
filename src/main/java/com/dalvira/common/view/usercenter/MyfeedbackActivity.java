/*
 * Loads the feedback-list page from the H5 base URL into a WebView and lets its script read the
 * signed-in user's token and language. initData wires the back button to finish, turns on
 * JavaScript, and registers Androidtojs under the name "android" before loading the URL. The
 * page's script then calls GetTokenAndLanguage and gets a JSON string with the stored "usertoken"
 * and Controus.languagecode.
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
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityMyfeedbackBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My feedback: the H5 page listing the feedback the user has sent (Controus.myfaceback), reached
 * from the feedback page's right button.
 */
public class MyfeedbackActivity extends BaseActivity<ActivityMyfeedbackBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_myfeedback;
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
        WebSettings webSettings = binding.webmyfeedback.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The interface is added before loadUrl so it is present on the page this load opens.
        binding.webmyfeedback.addJavascriptInterface(new Androidtojs(), "android");
        binding.webmyfeedback.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.myfaceback);
        // With a plain WebViewClient, links the page follows load in this WebView rather than in
        // another app.
        binding.webmyfeedback.setWebViewClient(new WebViewClient());
    }

    private class Androidtojs {

        /**
         * Runs on a WebView background thread when the page calls it. An unsigned-in user gets an
         * empty token string; the language is always added from Controus.languagecode.
         */
        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", DalviraUtils.getSp().getString("usertoken", ""));
                jsonObject.put("lang", Controus.languagecode);
            } catch (JSONException e) {
                // On a failed put, the JSON returned holds only the fields added before the
                // failure.
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
