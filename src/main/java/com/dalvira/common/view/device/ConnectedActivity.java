/*
 * Shows the result screen after a device connection attempt, and Intent extras alone choose what
 * it shows. initData reads the "tag", "producttype" and "deviceid" extras. It then shows either
 * the success panel or one failure panel and fills the failure hint. The hint comes either from
 * string resources found by name from the product's step string, or from an "errMsg" extra with
 * part of it in red. The done button, the reconnect button and the system back key all leave this
 * screen. backClick holds the exit rule that reconnect and back share, and it relies on tag having
 * been set by initData.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.DalviraDeviceBean;
import com.dalvira.common.databinding.ActivityConnectedBinding;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.AlignImageSpan;

public class ConnectedActivity extends BaseActivity<ActivityConnectedBinding, DeviceViewModel> {
    /**
     * Screen mode from the "tag" extra: "1" means connected, "2" to "6" pick a failure panel, and
     * backClick also reads it to decide where to go.
     */
    private String tag;
    /**
     * Device id from the Intent; it is only forwarded to SavenameActivity.
     */
    private String deviceid;
    /**
     * Product type key used to look up the DalviraDeviceBean whose step string names the hint
     * resources.
     */
    private String producttype;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connected;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;         // xml文件中的viewModel
    }

    @Override
    public void initData() {
        super.initData();

        // Pulls the root view up by the status bar height so content sits under the status bar,
        // then sets the bar colour from R.color.touming and turns light mode off.
        BarUtils.subtractMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        BarUtils.setStatusBarLightMode(this, false);
        producttype = getIntent().getStringExtra("producttype");
        tag = getIntent().getStringExtra("tag");
        deviceid = getIntent().getStringExtra("deviceid");
        Log.d("onCreate", "onCreate: " + deviceid);
        // Tag "1" shows only the connected panel; any other value shows the failure container and
        // then picks one failure layout inside it.
        if (tag.equals("1")) {
            binding.lyconnected.setVisibility(View.VISIBLE);
            binding.lyconnectfile.setVisibility(View.GONE);
        } else {
            binding.lyconnected.setVisibility(View.GONE);
            binding.lyconnectfile.setVisibility(View.VISIBLE);

            // Tag "2" shows the reconnect message and looks up no hint, so the device bean is
            // never read on this path.
            if (tag.equals("2")) {
                binding.lyhanfengfailed.setVisibility(View.VISIBLE); // 展示失败内容
                binding.lynekfiled.setVisibility(View.GONE);
                binding.lybluefiled.setVisibility(View.GONE);
                binding.lywififiled.setVisibility(View.GONE);
                binding.tvreconnectmsg.setVisibility(View.VISIBLE);
            } else {
                // Fetched for every tag other than "1" and "2", but only branches "3", "4" and "5"
                // read it; a tag outside "3" to "6" changes nothing further.
                DalviraDeviceBean dalviraDeviceBean = DeviceManager.getInstance().getDalviraDeviceBean(producttype);
                String stepStr;
                if (tag.equals("3")) { // 配网失败，蓝牙链接失败
                    binding.lyhanfengfailed.setVisibility(View.GONE);
                    binding.lynekfiled.setVisibility(View.GONE);
                    binding.lybluefiled.setVisibility(View.VISIBLE);
                    binding.lywififiled.setVisibility(View.GONE);
                    binding.tvreconnectmsg.setVisibility(View.GONE);

                    // Default hint: the generic reconnect prefix followed by the string resource
                    // named exactly stepStr. If no such resource exists, getIdentifier returns 0
                    // and getString throws Resources.NotFoundException; the catch logs it and the
                    // view keeps its layout text.
                    if (!dalviraDeviceBean.isOpenCustomNetHint()) {
                        stepStr = dalviraDeviceBean.getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr, "string", getPackageName());
                            String hint = getString(R.string.str_reconnect) + getResources().getString(hintId);
                            if (!TextUtils.isEmpty(hint)) binding.tvconnectmsgblue3.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr);
                        }
                    } else {
                        // Custom hint: the first two Bluetooth lines are hidden. The third line
                        // shows the resource named stepStr + "_ble" on its own, with no prefix;
                        // for example, stepStr "x" looks up string x_ble.
                        binding.tvconnectmsgblue1.setVisibility(View.GONE);
                        binding.tvconnectmsgblue2.setVisibility(View.GONE);

                        stepStr = dalviraDeviceBean.getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr + "_ble", "string", getPackageName());
                            String hint = getResources().getString(hintId);
                            if (!TextUtils.isEmpty(hint)) binding.tvconnectmsgblue3.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr + "_ble");
                        }
                    }
                } else if (tag.equals("4")) {    //配网失败，WiFi链接失败
                    binding.lyhanfengfailed.setVisibility(View.GONE);
                    binding.lynekfiled.setVisibility(View.GONE);
                    binding.lybluefiled.setVisibility(View.GONE);
                    binding.lywififiled.setVisibility(View.VISIBLE);
                    binding.tvreconnectmsg.setVisibility(View.GONE);

                    // Same two modes as the Bluetooth case, writing to the fourth WiFi line;
                    // custom mode hides lines one to three and uses the "_wifi" suffix.
                    if (!dalviraDeviceBean.isOpenCustomNetHint()) {
                        stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr, "string", getPackageName());
                            String hint = getString(R.string.str_reconnect) + getResources().getString(hintId);
                            if (!TextUtils.isEmpty(hint)) binding.tvconnectmsgwifi4.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr);
                        }
                    } else {
                        binding.tvconnectmsgwifi1.setVisibility(View.GONE);
                        binding.tvconnectmsgwifi2.setVisibility(View.GONE);
                        binding.tvconnectmsgwifi3.setVisibility(View.GONE);

                        stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr + "_wifi", "string", getPackageName());
                            String hint = getResources().getString(hintId);
                            if (!TextUtils.isEmpty(hint)) binding.tvconnectmsgwifi4.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr + "_wifi");
                        }
                    }
                } else if (tag.equals("5")) {  //配网失败，Nekt服务链接失败
                    binding.lyhanfengfailed.setVisibility(View.GONE);
                    binding.lynekfiled.setVisibility(View.VISIBLE);
                    binding.lybluefiled.setVisibility(View.GONE);
                    binding.lywififiled.setVisibility(View.GONE);
                    binding.tvreconnectmsg.setVisibility(View.GONE);

                    // Nekt failure: custom mode hides no other lines and uses the "_net" suffix.
                    if (!dalviraDeviceBean.isOpenCustomNetHint()) {
                        stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr, "string", getPackageName());
                            String hint = getString(R.string.str_reconnect) + getResources().getString(hintId);
                            if (!TextUtils.isEmpty(hint)) binding.tvconnectmsgnekt.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr);
                        }
                    } else {
                        stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                        try {
                            int hintId = getResources().getIdentifier(stepStr + "_net", "string", getPackageName());
                            String hint = getResources().getString(hintId);

                            // 文案中含有*时，用按钮图片替换
                            if (!TextUtils.isEmpty(hint)) {
                                // Only hints containing '*' get an inline image. A missing image
                                // resource also lands in the catch below, because displayImageSpan
                                // runs inside this try.
                                if (hint.contains("*")) {
                                    displayImageSpan(stepStr, binding.tvconnectmsgnekt, hint);
                                } else binding.tvconnectmsgnekt.setText(hint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("err step", "Need to identify the string resource which means " + stepStr + "_net");
                        }
                    }
                } else if (tag.equals("6")) {
                    binding.lyhanfengfailed.setVisibility(View.GONE);
                    binding.lynekfiled.setVisibility(View.VISIBLE);
                    binding.lybluefiled.setVisibility(View.GONE);
                    binding.lywififiled.setVisibility(View.GONE);
                    binding.tvreconnectmsg.setVisibility(View.GONE);

                    String errMsg = getIntent().getStringExtra("errMsg");

                    binding.tvconnectmsgnekt.setVisibility(View.VISIBLE);

                    int errMsgHighLight = getIntent().getIntExtra("errMsgHighLight", 0);
                    int highlightStart = 0;
                    int highlightEnd = 0;

                    SpannableString spannableString;
                    // Worked example for errMsg "A\n\nB", length 4: mode 0 gives start 0 and end
                    // 1, so only "A" is red; any other mode gives start 1 and end 4, so the two
                    // newlines and "B" are red.
                    if (errMsgHighLight == 0) {// 默认高亮前半部
                        highlightEnd = errMsg.indexOf("\n\n", highlightStart);
                    } else {
                        highlightStart = errMsg.indexOf("\n\n");
                        highlightEnd = errMsg.length();
                    }
                    // Without a blank line the first part is the whole text, and the second part
                    // is empty.
                    if (highlightEnd < 0) {
                        highlightEnd = errMsg.length();
                    }
                    if (highlightStart < 0) {
                        highlightStart = errMsg.length();
                    }
                    // A single red span covers the chosen range; the rest of the message keeps the
                    // view's default colour.
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.red));
                    spannableString = new SpannableString(errMsg);

                    spannableString.setSpan(colorSpan1, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvconnectmsgnekt.setText(spannableString);
                }
            }
        }

        // The done button always opens SavenameActivity with the device id, whatever the tag, and
        // closes this screen.
        binding.tvdone.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConnectedActivity.this, SavenameActivity.class);
                intent.putExtra("deviceid", deviceid);
                startActivityForResult(intent, 1086);
                finish();
            }
        });

        // Reconnect shares its exit path with the back key.
        binding.tvreconnect.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
    }

    // 将文案中的*替换为名为 stepStr + "_button" 的mipmap图片
    private void displayImageSpan(String stepStr, TextView tvconnectmsgnekt, String hint) {
        SpannableString spannable = new SpannableString(hint);
        // Only the first '*' is replaced; any later ones stay as plain text.
        int index = hint.indexOf("*");// 找到替换符号*
        // The image is a mipmap named stepStr + "_button"; getIdentifier returns 0 when it is
        // absent, and getDrawable then throws, which the caller's catch handles.
        int imageId = getResources().getIdentifier(stepStr + "_button", "mipmap", getPackageName());

        // A drawable's bounds start empty, so setting them to the intrinsic size is what gives the
        // image space inside the text.
        Drawable d = ContextCompat.getDrawable(this, imageId);
        if (d != null)
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new AlignImageSpan(d, 4);
        spannable.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is cleared and then the span is appended, so the view ends up with exactly this
        // spannable.
        tvconnectmsgnekt.setText("");
        tvconnectmsgnekt.append(spannable);
    }

    /**
     * Shared by the reconnect button and the back key. On success it does what the done button
     * does. On any failure it opens the /app/aty/main route with NEW_TASK and CLEAR_TOP, finishes
     * this screen, and then starts AdddeviceActivityCopy so that it opens on top of the main
     * screen.
     */
    private void backClick() {
        if (tag.equals("1")) {
            Intent intent = new Intent(this, SavenameActivity.class);
            intent.putExtra("deviceid", deviceid);
            startActivityForResult(intent, 1086);
            finish();
        } else {
            ARouter.getInstance().build("/app/aty/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            finish();
            Intent intent = new Intent(this, AdddeviceActivityCopy.class);
            startActivity(intent);
        }
    }

    /**
     * Passes straight to the base class; no request code, 1086 included, is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back goes through backClick instead of the default finish, so it also leads to the save-name
     * screen or the add-device screen.
     */
    @Override
    public void onBackPressed() {
        backClick();
    }

}
