package com.dalvira.common.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.dalvira.baselib.base.BaseFragment;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.contreal.UserinfoBean;
import com.dalvira.common.databinding.FragmentUsercenterBinding;
import com.dalvira.common.event.OutloginEvent;
import com.dalvira.common.net.viewmodel.UserViewModel;
import com.dalvira.common.utils.Bitmaputils;
import com.dalvira.common.utils.Nonetworktoast;
import com.dalvira.common.utils.Nteworkutils;
import com.dalvira.common.utils.StatusBarUtil;
import com.dalvira.common.view.device.ShuomingMainActivity;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.setting.SetingActivity;
import com.dalvira.common.view.usercenter.AboutActivity;
import com.dalvira.common.view.usercenter.FacebackActivity;
import com.dalvira.common.view.usercenter.InboxActivity;
import com.dalvira.common.view.usercenter.PrivacysetActivity;
import com.dalvira.common.view.usercenter.RequestActivity;
import com.dalvira.common.view.usercenter.ThirdseviceActivity;
import com.dalvira.common.view.userinfo.ProfileActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * User centre tab. It shows the avatar and nickname cached in shared preferences, refreshes them
 * from the server and opens a screen for each menu entry.
 */
public class UsercenterFragment extends BaseFragment<FragmentUsercenterBinding, UserViewModel> implements View.OnClickListener {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Message flags from the last successful user-info fetch, passed to InboxActivity. Both are
     * false until a fetch succeeds.
     */
    private boolean redmsg, promomsg;
    /**
     * Set in initParam. setUserVisibleHint can arrive before that, and then it is ignored.
     */
    protected boolean isCreated = false;
    private String languagecode;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.fragment_usercenter;
    }

    @Override
    public void initParam() {
        super.initParam();
        isCreated = true;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        intview();
    }

    /**
     * sharedPreferences and editor are assigned here. setAvator and onResume read
     * sharedPreferences, so this must have run before them.
     */
    private void intview() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titlebar);
        sharedPreferences = DalviraUtils.getSp();
        editor = DalviraUtils.getSpEdit();
        setAvator();
        binding.userniakname.setText(sharedPreferences.getString("nickname", ""));
        binding.lybaoxiu.setOnClickListener(this);
        binding.lydeviceshuoming.setOnClickListener(this);
        binding.lylegalp.setOnClickListener(this);
        binding.ryoutlogin.setOnClickListener(this);
        binding.userchange.setOnClickListener(this);
        binding.lyseting.setOnClickListener(this);
        binding.lyinbox.setOnClickListener(this);
        binding.lythirdsevices.setOnClickListener(this);
        binding.lyfeedback.setOnClickListener(this);
        binding.lyuserall.setOnClickListener(this);
        binding.lyabout.setOnClickListener(this);
        binding.lyRequestafeature.setOnClickListener(this);
    }

    /**
     * A photo value ending in .jpg or .png goes through Bitmaputils.gettimelly before loading. Any
     * other value, including "", is passed to Glide as is.
     */
    private void setAvator() {
        String avator = sharedPreferences.getString("photo", "");
        if (!TextUtils.isEmpty(avator)) {
            if (avator.endsWith(".jpg") || avator.endsWith(".png")) {
                avator = Bitmaputils.gettimelly(avator);
            }
        }
        Glide.with(this).load(avator).into(binding.photouser);
    }

    /**
     * Once created, every switch to visible refetches the user info, sets the status bar mode and
     * scrolls back to the top.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            Log.d("onStart", "onResume: ++++???????");
            getuserinfo();
            StatusBarUtil.setStatusBarMode2(UsercenterFragment.this.getActivity(), true);
            binding.scruser.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Shows the cached nickname and avatar at once while getuserinfo runs. A successful fetch only
     * updates the nickname text, so a changed avatar appears on the next setAvator call.
     */
    @Override
    public void onResume() {
        super.onResume();
        getuserinfo();
        binding.userniakname.setText(sharedPreferences.getString("nickname", ""));
        setAvator();
        binding.scruser.fullScroll(View.FOCUS_UP);
    }

    /**
     * On success, clears username, usertoken and password, opens LoginActivity and posts
     * OutloginEvent(1, "outlogin"). On failure nothing changes.
     */
    private void logoutpost() {
        viewModel.logout(new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                editor.putString("username", "");
                editor.putString("usertoken", "");
                editor.putString("password", "");
                editor.apply();
                //跳转到登录页面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new OutloginEvent(1, "outlogin"));
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }

    private void getuserinfo() {
        viewModel.getUserInfo(new ObserverCallback<UserinfoBean>() {
            @Override
            public void success(UserinfoBean user) {
                // Replaces the editor field with a new editor for the same sharedPreferences.
                editor = sharedPreferences.edit();
                editor.putString("photo", user.getAvatar());
                editor.putString("nickname", user.getNickName());
                editor.apply();
                redmsg = user.isDeviceMessageFlag();
                promomsg = user.isPromotionMessageFlag();
                // The red dot is visible when either the device flag or the promotion flag is set.
                if (user.isDeviceMessageFlag() || user.isPromotionMessageFlag()) {
                    binding.tvyuandian.setVisibility(View.VISIBLE);
                } else {
                    binding.tvyuandian.setVisibility(View.GONE);
                }
                // languagecode is only set after a successful fetch. The settings entry falls back
                // to "zh" until then.
                languagecode = Controus.languagecode;
                binding.userniakname.setText(sharedPreferences.getString("nickname", ""));
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // A result of -1 is treated as no network. Every entry, including lyuserall, is then
        // blocked and only the toast is shown.
        if (Nteworkutils.getNetType(getActivity()) == -1) {
            Nonetworktoast.shownonet(getActivity());
        } else {
            int id = v.getId();
            if (id == R.id.ryoutlogin) {
                logoutpost();
            } else if (id == R.id.userchange) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent);
            } else if (id == R.id.lylegalp) {
                Intent intentp = new Intent(getActivity(), PrivacysetActivity.class);
                startActivity(intentp);
            } else if (id == R.id.lydeviceshuoming) {
                Intent intentd = new Intent(getActivity(), ShuomingMainActivity.class);
                // The device-manual entry and lybaoxiu open the same activity. Only the "tag"
                // extra differs: "1" here and "2" there.
                intentd.putExtra("tag", "1");
                startActivity(intentd);
            } else if (id == R.id.lybaoxiu) {
                Intent intent3 = new Intent(getActivity(), ShuomingMainActivity.class);
                intent3.putExtra("tag", "2");
                startActivity(intent3);
            } else if (id == R.id.lyseting) {
                Intent intent4 = new Intent(getActivity(), SetingActivity.class);
                if (TextUtils.isEmpty(languagecode)) {
                    languagecode = "zh";
                }
                intent4.putExtra("lancode", languagecode);
                startActivity(intent4);
            } else if (id == R.id.lyinbox) {
                Intent intent5 = new Intent(getActivity(), InboxActivity.class);
                // redflag is sent as the string "1" or "0", but promomsg as a boolean. The
                // receiver must read each with the matching type.
                if (redmsg) {
                    intent5.putExtra("redflag", "1");
                } else {
                    intent5.putExtra("redflag", "0");
                }
                intent5.putExtra("promomsg", promomsg);
                startActivity(intent5);
            } else if (id == R.id.lythirdsevices) {
                Intent intent6 = new Intent(getActivity(), ThirdseviceActivity.class);
                startActivity(intent6);
            } else if (id == R.id.lyfeedback) {
                Intent intent7 = new Intent(getActivity(), FacebackActivity.class);
                startActivity(intent7);
            } else if (id == R.id.lyuserall) {
                // no action
            } else if (id == R.id.lyabout) {
                Intent intent8 = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent8);
            } else if (id == R.id.lyRequestafeature) {
                Intent intent9 = new Intent(getActivity(), RequestActivity.class);
                startActivity(intent9);
            }
        }
    }
}
