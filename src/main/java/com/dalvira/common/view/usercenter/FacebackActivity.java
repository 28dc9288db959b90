/*
 * Hosts a web feedback page in a WebView and connects it to native features through a JavaScript
 * bridge exposed to scripts as "android". The page loads from the H5 base URL plus a path. A
 * WebViewClient keeps every navigation inside the view and records each started URL in
 * currentPageUrl, which the bridge methods read to decide whether to hand over the stored token
 * and email. The bridge lets the page show or hide the title bar's right button through delayed
 * Handler messages, log out, raise a privacy-consent dialog, or open a photo picker. A picked or
 * captured image comes back through onActivityResult, is base64-encoded and passed into the page's
 * getFile function, while Back and the left title button step through WebView history before
 * finishing.
 */
package com.dalvira.common.view.usercenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.bar.OnTitleBarListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.databinding.ActivityFacebackBinding;
import com.dalvira.common.utils.Bitmaputils;
import com.dalvira.common.utils.CompressEngine;
import com.dalvira.common.utils.GlideEngine;
import com.dalvira.common.view.login.LoginViewModel;
import com.dalvira.common.view.login.ReadesignActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebackActivity extends BaseActivity<ActivityFacebackBinding, LoginViewModel> {
    /**
     * Assigned in initData and holds "usertoken" and "username", which the bridge methods read; it
     * is null until initData has run.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Counts taps on the photo buttons made while permissions are missing, shared by the camera
     * and gallery buttons; it only ever grows. At 1 the system request is shown; after that tap it
     * becomes 2, so every later tap without permission shows the explanation dialog instead.
     */
    private int permissionTries = 1;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which run on the
     * WebView's own thread; volatile makes the latest write visible there. It stays null until the
     * first page starts, so isH5Page returns false and the bridge hands out empty credentials.
     */
    private volatile String currentPageUrl;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_faceback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.subtractMarginTopEqualStatusBarHeight(binding.getRoot());
        sharedPreferences = getSharedPreferences("myshared", Context.MODE_MULTI_PROCESS);
        // Hidden at start; only HandleFeedbackIndexIcon (message 20) shows it, and HideInfoIcon
        // (message 10) hides it again.
        binding.titlebar.getRightView().setVisibility(View.GONE);
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Does the same as onKeyDown, so the title bar's back arrow and the hardware Back
                // key behave alike.
                if (binding.webfaceback.canGoBack()) {
                    //点击返回按钮时，判断是否可返回
                    binding.webfaceback.goBack(); // 可返回时执行返回操作
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                //打开我的反馈界面
                Intent intent = new Intent(FacebackActivity.this, MyfeedbackActivity.class);
                startActivity(intent);
            }
        });


        WebSettings webSettings = binding.webfaceback.getSettings();
//启用或禁用 Android WebView 对 Content URLs(内容网址) 的访问。默认情况下启用此设置。
        webSettings.setAllowContentAccess(true);
//设置是否启用或禁用 Android WebView 中的文件系统访问权限。此设置不包括对 assets 和资源的访问权限。
        webSettings.setAllowFileAccess(true);
//设置是否启用或禁用 WebView 对 file: URL 中的全球内容的访问权限。此设置不会影响应用的资源和 Asset 的访问权限。
        webSettings.setAllowFileAccessFromFileURLs(false);
//启用或禁用 Android WebView 对全球内容从 File URL 起源的网址的访问。
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持js交互
        webSettings.setJavaScriptEnabled(true);
//设置是否启用或禁用 Android WebView 中的文件系统访问权限。此设置不包括对 assets 和资源的访问权限。
        webSettings.setAllowFileAccess(true);
//设置每webview是否应使用其内置缩放机制。
        webSettings.setBuiltInZoomControls(true);
        /*
         * 通过addJavascriptInterface()将Java对象映射到JS对象
         * 参数1：Java对象
         * 参数2：Javascript对象名
         * */
        binding.webfaceback.addJavascriptInterface(new FacebackActivity.Androidtojs(), "android");//Androidtojs类对象映射到js的android对象
        // Uses the same base URL that isH5Page compares against, so pages on this host count as H5
        // pages.
        binding.webfaceback.loadUrl(BaseUrlManager.getInstance().getmBaseH5Url() + Controus.faceback);

        // Until this client is set, onPageStarted never runs and currentPageUrl is not updated.
        binding.webfaceback.setWebViewClient(new webViewClient());
    }

    //声明WebViewClient对象
    private class webViewClient extends WebViewClient {
        /**
         * Each link loaded here fires onPageStarted again, so currentPageUrl follows the page the
         * user navigates to, even on another host.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳转到浏览器那边

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 这个事件就是开始加载网页的时候触发的
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 这个事件就是网页加载完成时候触发的
            super.onPageFinished(view, url);

        }

    }

    /**
     * Compares only scheme, host (both case-insensitive) and port against the H5 base, ignoring
     * path and query. For example, a base with no port against the same host written with an
     * explicit port 443 gives false, because Uri.getPort returns -1 when no port is written. Null,
     * or a base without scheme or host, also gives false.
     */
    private boolean isH5Page(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(BaseUrlManager.getInstance().getmBaseH5Url());
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Called only from the camera button, after the media-images permission check passes.
     */
    public void openCamera() {
        // Request code 188, which onActivityResult handles; the photo comes back compressed.
        PictureSelector.create(FacebackActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new CompressEngine.ImageFileCompressEngine())
                .forResultActivity(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Single image from the gallery with Glide thumbnails, sharing the camera's request code, so
     * onActivityResult treats both results alike.
     */
    public void picchose() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressEngine.ImageFileCompressEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //供网页JS调用的方法
    private class Androidtojs {

        /**
         * The msg argument is only logged. Returns JSON with "token" and "lang"; the token is the
         * empty string unless currentPageUrl is on the H5 host. A JSONException is only logged, so
         * the string may lack keys.
         */
        @JavascriptInterface
        public String GetTokenAndLanguage(String msg) {
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            boolean h5Page = isH5Page(currentPageUrl);
            try {
                jsonObject.put("token", h5Page ? sharedPreferences.getString("usertoken", "") : "");
                jsonObject.put("lang", Controus.languagecode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void HideInfoIcon(String msg) {
            Log.d("test121245", "///GetIndexInitParams????" + msg);
            // Bridge calls run off the UI thread, so the view change goes through mHandler:
            // message 10 hides the right button after about 100 ms.
            mHandler.sendEmptyMessageDelayed(10, 100);
        }

        /**
         * Expects JSON with a "type" key. "disagree" shows the consent dialog on the UI thread,
         * "token" restarts at ReadesignActivity, and any other value does nothing. Malformed JSON
         * or a missing key throws JSONException, which is only logged.
         */
        @JavascriptInterface
        public void H5LoginOut(String type) {
            try {
                if (new JSONObject(type).get("type").equals("disagree")) {
                    runOnUiThread(FacebackActivity.this::agreedialog);
                } else if (new JSONObject(type).get("type").equals("token")) {
                    Log.d("jijijijijj", "///" + type);
                    Intent intent = new Intent(FacebackActivity.this, ReadesignActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of the back
                    // stack, so Back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String HandleFeedbackIndexIcon(String msg) {
            // Schedules message 20 to show the right button, which opens MyfeedbackActivity,
            // before the reply is built.
            mHandler.sendEmptyMessageDelayed(20, 100);
            Log.d("test121245", "///GetIndexInitParams" + msg);
            JSONObject jsonObject = new JSONObject();
            boolean h5Page = isH5Page(currentPageUrl);
            try {
                jsonObject.put("token", h5Page ? sharedPreferences.getString("usertoken", "") : "");
                jsonObject.put("lang", Controus.languagecode);
                // "email" is filled from the stored "username" under the same host rule as the
                // token.
                jsonObject.put("email", h5Page ? sharedPreferences.getString("username", "") : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void paizhao(String msg) {
            // Dialogs must be built on the UI thread, so the bridge call only posts this; msg is
            // ignored.
            runOnUiThread(this::photodialog);
        }

        private void photodialog() {
            AlertDialog dialog = new AlertDialog.Builder(FacebackActivity.this).create();//new一个builder来显示定制的dialog布局
            View view = getLayoutInflater().inflate(R.layout.photodailog, null, false);//指定自定义的dialog布局
            TextView takephoto = view.findViewById(R.id.takephoto);
            takephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开相机
                    if (ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        if (permissionTries == 1) {
                            // The camera and gallery paths both use request code 200 and ask for
                            // camera, storage and image access together.
                            ActivityCompat.requestPermissions(FacebackActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_MEDIA_IMAGES}, 200);
                        } else {
                            showPermissionDialog();
                        }
                        permissionTries++;
                    } else {
                        // Here READ_MEDIA_IMAGES alone decides. For example, with CAMERA granted
                        // and media images denied, the explanation dialog appears and the camera
                        // does not open.
                        if (ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            Log.d("mytestlsitdata", "onClick:+++???? " + ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE));

                            showPermissionDialog();
                        }else {
                            Log.d("mytestlsitdata", "onClick:+++ >>>" + ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE));
                            openCamera();
                        }
                        Log.d("mytestlsitdata", "onClick:+++ |||" + ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE));
                    }
                    // The sheet closes after every tap, whether or not the camera opened.
                    dialog.dismiss();
                }
            });
            TextView chosephoto = view.findViewById(R.id.chosephoto);
            chosephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery path checks only CAMERA, and on the first try requests CAMERA,
                    // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
                    if (ContextCompat.checkSelfPermission(FacebackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            ) {
                        if (permissionTries == 1) {
                            ActivityCompat.requestPermissions(FacebackActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        } else {
                            showPermissionDialog();
                        }
                        permissionTries++;
                    } else {
                       picchose();
                    }
                    dialog.dismiss();
                }

            });
            TextView cancel = view.findViewById(R.id.canclephoto);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Content, transparent background, bottom gravity and full width are applied after
            // show(), so the custom view replaces the default dialog layout set up when it is
            // shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Both buttons only dismiss. Nothing is requested again and no settings screen opens, so
     * permission must be granted elsewhere.
     */
    private void showPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(FacebackActivity.this).create();//new一个builder来显示定制的dialog布局
        View view = getLayoutInflater().inflate(R.layout.premissiondailog, null, false);//指定自定义的dialog布局
        ImageView close = view.findViewById(R.id.findclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView gotit = view.findViewById(R.id.tvdailogadd);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs there and may touch views. Codes 10 and 20 come from the bridge, and
     * other codes are ignored.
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // The picker runs in single mode, so only the first item is used. An empty list sends
            // nothing to the page.
            if (selectList.size() > 0) {
                // The compressed file written by CompressEngine, not the original picture.
                String resultImg = selectList.get(0).getCompressPath();
                assert binding.webfaceback != null;
                Log.d("imgurl", "onActivityResult: " + resultImg);
//选图片后返回
                Bitmap bitmap = BitmapFactory.decodeFile(resultImg);
// 将Bitmap转换为Base64格式
                String base64 = "data:image/jpg;base64," + Bitmaputils.bitmapToBase64(bitmap);
                Log.d("imgurl", "onActivityResult: " + base64);
                //执行网页JS中的函数，将返回的数据传入该函数中
                binding.webfaceback.loadUrl("javascript:getFile('" + base64 + "')");
            }
        }
    }

    /**
     * Three outcomes: close only dismisses, refuse restarts at ReadesignActivity with a cleared
     * task, and accept sends the consent request.
     */
    private void agreedialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();//new一个builder来显示定制的dialog布局
        View view = getLayoutInflater().inflate(R.layout.agreedailog, null, false);//指定自定义的dialog布局
        ImageView close = view.findViewById(R.id.agreeclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tvjujue = view.findViewById(R.id.tvjujue);
        tvjujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(FacebackActivity.this, ReadesignActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        TextView tvjieshou = view.findViewById(R.id.tvjieshou);
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreepost();
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //同意隐私政策请求网络
    private void agreepost() {
        // On success the page reloads so it runs again with consent recorded. Failure does
        // nothing, and the dialog has already been dismissed.
        viewModel.changeprivacy(new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                binding.webfaceback.reload();
            }

            @Override
            public void failure(ResponseExcetion e) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写back返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webfaceback.canGoBack()) {
            binding.webfaceback.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
