/*
 * Shows an About screen with the app's version and a link to FunctionActivity. initData wires the
 * title bar's left button to close the screen, fills the version label, and opens FunctionActivity
 * when the function row is tapped. getVersion reads the package's versionName from PackageManager,
 * and isApkInDebug reads the debuggable flag from ApplicationInfo, to build the label.
 */
package com.dalvira.common.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, CommonViewModel> {

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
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
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // The label is the version string, a space, the versionName, then "Test" with no space on
        // a debuggable build; for example "Version" and "1.2.0" give "Version 1.2.0Test".
        binding.tvvesionname.setText(getString(R.string.version) + " " + getVersion() + (isApkInDebug(this) ? "Test" : ""));

        binding.ryfunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, FunctionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up this app's own package, so a failed lookup falls through to an empty string and
     * leaves the label ending in a bare space.
     */
    public String getVersion() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return "";
    }

    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests only the FLAG_DEBUGGABLE bit of the flags mask, so other flags set on the app
            // do not affect the result.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
