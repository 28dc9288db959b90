/*
 * Hosts a web page in a full-width WebView whose start URL is passed in through the fragment
 * arguments. newInstance stores the URL, and initData reads it back, configures the view and loads
 * it. The inner client keeps every followed link inside the same view, so onBackPressed can step
 * back through that history.
 */
package com.dalvira.common.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseFragment;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.FragmentShopBinding;
import com.dalvira.common.view.login.LoginViewModel;

public class ShopFragment extends BaseFragment<FragmentShopBinding, LoginViewModel> {
    private String homeUrl = "";

    /**
     * The key homeUrl must match the one initData reads back.
     */
    public static ShopFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("homeUrl", url);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup viewGroup, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        return R.layout.fragment_shop;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        assert getArguments() != null;
        // This is null if the fragment was created without newInstance or the key was never set.
        homeUrl = getArguments().getString("homeUrl");
        // Pushes the WebView down by the status bar height so the page is not drawn beneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.webviewbaoxiu);
        //初始化webview
        WebSettings websettings = binding.webviewbaoxiu.getSettings();
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //其他细节操作
        websettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        websettings.setJavaScriptEnabled(true); //设置能够解析Javascript
        websettings.setUseWideViewPort(true); //支持viewport
        websettings.setSupportZoom(false);  //关闭缩放功能
        websettings.setSupportMultipleWindows(true);
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容。
        websettings.setBuiltInZoomControls(true); //启用内置缩放控制
        websettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持开启新窗口
        websettings.setDomStorageEnabled(true); //设置是否允许DOM存储API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources.
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // for android 5.0+
        }
        binding.webviewbaoxiu.loadUrl(homeUrl);
        binding.webviewbaoxiu.setWebViewClient(new webViewClient());
    }

    /**
     * Returning true after loading the URL itself keeps navigation in this WebView rather than
     * handing it to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { //单独的链接点击跳转会进这里
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * Returns true when it consumed the back action by going back in web history. Returning false
     * leaves back handling to the caller, which also happens when the fragment is not attached.
     */
    public boolean onBackPressed() {
        if (isAdded()
                &&binding.webviewbaoxiu.canGoBack()) {
            binding.webviewbaoxiu.goBack();// 返回前一个页面
            return true;
        } else {
            return false;
        }
    }

}
