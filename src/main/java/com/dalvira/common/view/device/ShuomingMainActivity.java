/*
 * Shows the products' H5 page in a WebView and gives that page a JavaScript bridge named
 * "android". The bridge has two methods: one that returns the saved login token and the language
 * code as JSON, and one that opens WebActivity for a chosen product. The title bar's back button
 * walks back through the WebView's history before it closes the screen.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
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
import com.dalvira.common.databinding.ActivityShuomingMainBinding;
import com.dalvira.common.view.web.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products' H5 page (Controus.Shuomingshu) for the user centre's manuals row (extra "tag"
 * "1") and warranty row ("2"); the page is given the tag. A product picked on the warranty page
 * opens its warranty page (WebActivity with "productId" and, as title, "tatilname").
 */
public class ShuomingMainActivity extends BaseActivity<ActivityShuomingMainBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shuoming_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        String tag = getIntent().getStringExtra("tag");
        // Only tag "2" changes the title. Any other value, including a missing extra, keeps the
        // title from the layout. A null tag is still sent in the URL as the literal text "null".
        if ("2".equals(tag)) {
            binding.titlebar.setTitle(getString(R.string.web_warranty));
        }
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Steps back through pages the H5 page has navigated to, and only finishes the
                // activity once the WebView has no history left.
                if (binding.webshuoming.canGoBack()) {
                    binding.webshuoming.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        WebSettings webSettings = binding.webshuoming.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl because a JavaScript interface only becomes visible to pages
        // loaded after it is added.
        binding.webshuoming.addJavascriptInterface(new Androidtojs(), "android");
        binding.webshuoming.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.Shuomingshu + "?tag=" + tag);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webshuoming.setWebViewClient(new WebViewClient());
    }

    private class Androidtojs {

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

        /**
         * msg: JSON {"productId", "productName"} of the product picked on the warranty page.
         */
        @JavascriptInterface
        public void GotoWarranty(String msg) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                Intent intent = new Intent(ShuomingMainActivity.this, WebActivity.class);
                // getString throws when "productId" is missing, so nothing opens and the error is
                // only printed. optString lets "productName" be absent, in which case an empty
                // title is passed.
                intent.putExtra("productId", jsonObject.getString("productId"));
                intent.putExtra("tatilname", jsonObject.optString("productName"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
