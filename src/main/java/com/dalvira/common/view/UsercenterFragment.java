/*
 * Shows a user-center page whose avatar and nickname come from shared preferences and are
 * refreshed from the server whenever the page resumes or becomes visible. getuserinfo writes the
 * server's avatar and nickname back into preferences, toggles the unread-message dot and records
 * the message flags and a language code in fields. onClick later reads those fields when it builds
 * Intent extras for the settings and inbox screens. initView must run first, since it assigns the
 * preference objects that every later method reads or writes.
 */
package com.dalvira.common.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.dalvira.baselib.base.BaseFragment;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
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
 * Registers itself as the single click listener for every row, so onClick tells them apart by view
 * id.
 */
public class UsercenterFragment extends BaseFragment<FragmentUsercenterBinding, UserViewModel> implements View.OnClickListener{
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor   editor;
    /**
     * Message flags copied from the last successful user-info response; both stay false until one
     * arrives.
     */
    private boolean redmsg,promomsg;
    /**
     * Becomes true in initParam; until then setUserVisibleHint returns early and does not touch
     * the binding or view model.
     */
    protected boolean isCreated = false;
    /**
     * Set only by a successful user-info response and read by the settings click; it stays null
     * until then.
     */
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
        initView();
    }

    private void initView(){
        // Pushes the title bar down by the status bar's height so it does not sit under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titlebar);
        sharedPreferences=DalviraUtils.getSp();
        editor = DalviraUtils.getSpEdit();
        setAvatar();
        binding.userniakname.setText(sharedPreferences.getString("nickname",""));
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
    private void setAvatar()
    {
        String avatar = sharedPreferences.getString("photo","");
        // Only a non-empty path ending in .jpg or .png is passed through Bitmaputils.gettimelly;
        // any other value, including an empty one, goes to Glide unchanged.
        if (!TextUtils.isEmpty(avatar)&&(avatar.endsWith(".jpg")|avatar.endsWith(".png")))
            avatar = Bitmaputils.gettimelly(avatar);
        Glide.with(this).load(avatar).into(binding.photouser);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that arrive before initParam has run are ignored.
        if (!isCreated){
            return;
        }
        // Becoming visible triggers a fresh user-info request and scrolls back to the top;
        // becoming hidden does nothing.
        if (isVisibleToUser){
            Log.d("onStart", "onResume: ++++???????");
            getuserinfo();
            StatusBarUtil.setStatusBarMode2(getActivity(),true);
            binding.scruser.fullScroll(ScrollView.FOCUS_UP);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached nickname and avatar straight away, while getuserinfo fetches newer
        // values; this relies on initView having already assigned sharedPreferences.
        getuserinfo();
        binding.userniakname.setText(sharedPreferences.getString("nickname",""));
        setAvatar();
        binding.scruser.fullScroll(ScrollView.FOCUS_UP);

    }
    //退出登录
    private   void  logoutpost(){
        // The stored credentials are cleared only on a successful server logout; on failure they
        // are kept and the user stays signed in.
        viewModel.logout(new ObserverCallback<String>(){
            @Override
            public void success(String s) {
                // Blank strings overwrite the three keys rather than removing them.
                editor.putString("username","");
                editor.putString("usertoken","");
                editor.putString("password","");
                editor.apply();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Posts the logout event after the login screen has been started, so any
                // subscriber can react to the sign-out.
                EventBus.getDefault().post(new OutloginEvent(1,"outlogin"));
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Shows the error message from the failed logout as a short toast.
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }
   //个人信息
  private void  getuserinfo(){
        // Each call sends a new request; a failed request leaves the cached values and the current
        // screen unchanged.
        viewModel.getUserInfo(new ObserverCallback<UserinfoBean>() {
            @Override
            public void success(UserinfoBean user) {
                // Save the server's avatar and nickname so the next setAvatar and onResume show
                // them before the request answers.
                editor=sharedPreferences.edit();
                editor.putString("photo", user.getAvatar());
                editor.putString("nickname",user.getNickName());
                editor.apply();

                    // Kept so a later inbox click can pass them on without asking the server
                    // again.
                    redmsg=user.isDeviceMessageFlag();
                    promomsg=user.isPromotionMessageFlag();
                // The dot appears if either flag is set, for example device true and promotion
                // false.
                if(user.isDeviceMessageFlag()||user.isPromotionMessageFlag())
                    binding.tvyuandian.setVisibility(View.VISIBLE);
                else
                    binding.tvyuandian.setVisibility(View.GONE);

                // The language is only worked out while the fragment is attached to an activity;
                // otherwise the previous value is kept.
                if (getActivity() != null) {
                    // save_language 0 uses Controus.languagecode, 1 gives "en" and 2 gives "zh";
                    // any other stored number leaves languagecode as it was, for example still
                    // null on the first response.
                    if (getActivity().getSharedPreferences("app_info", Context.MODE_PRIVATE).getInt("save_language", 0) == 0)
                        languagecode = Controus.languagecode;
                    else if (getActivity().getSharedPreferences("app_info", Context.MODE_PRIVATE).getInt("save_language", 0) == 1)
                        languagecode = "en";
                    else if (getActivity().getSharedPreferences("app_info", Context.MODE_PRIVATE).getInt("save_language", 0) == 2)
                        languagecode = "zh";
                }
                // Reads the nickname back from preferences after apply, so the label matches what
                // was just saved.
                binding.userniakname.setText(sharedPreferences.getString("nickname",""));

            }
            @Override
            public void failure(ResponseExcetion responseExcetion) {



            }
        });
  }

    @SingleClick
    @Override
    public void onClick(View v) {
        Log.d("testtag", "onResponse:"+ Nteworkutils.getNetType(getActivity()));
        // With no network (type -1) only a no-network message is shown and no row acts, logout
        // included.
        if (Nteworkutils.getNetType(getActivity()) == -1) {
            Nonetworktoast.shownonet(getActivity());
        } else {

        Intent intent;
        int id = v.getId();
          // The logout row does not leave the page here; the login screen opens only after the
          // server confirms the logout.
          if (id == R.id.ryoutlogin) {
                  logoutpost();
          } else if (id == R.id.userchange) {
                  intent=new Intent(getActivity(), ProfileActivity.class);
                  startActivity(intent);
          } else if (id == R.id.lylegalp) {
                  intent=new Intent(getActivity(), PrivacysetActivity.class);
                  startActivity(intent);
          } else if (id == R.id.lydeviceshuoming) {
                      intent = new Intent(getActivity(), ShuomingMainActivity.class);
                      // Both help rows open the same screen and differ only in this tag: "1" for
                      // this row and "2" for the repair row.
                      intent.putExtra("tag", "1");
                      startActivity(intent);
          } else if (id == R.id.lybaoxiu) {
                      intent = new Intent(getActivity(), ShuomingMainActivity.class);
                      intent.putExtra("tag", "2");
                      startActivity(intent);
          } else if (id == R.id.lyseting) {
                  intent = new Intent(getActivity(), SetingActivity.class);
                  // If no user-info response has set a language yet, the settings screen gets
                  // "zh".
                  if(TextUtils.isEmpty(languagecode))languagecode="zh";
                  intent.putExtra("lancode",languagecode);
                  startActivity(intent);
          } else if (id == R.id.lyinbox) {
                  intent = new Intent(getActivity(), InboxActivity.class);
                  // The device flag is sent as the string "1" or "0", while the promotion flag is
                  // sent as a boolean extra.
                  if(redmsg)intent.putExtra("redflag","1");
                  else intent.putExtra("redflag","0");
                  intent.putExtra("promomsg",promomsg);
                  startActivity(intent);
          } else if (id == R.id.lythirdsevices) {
                  intent = new Intent(getActivity(), ThirdseviceActivity.class);
                  startActivity(intent);
          } else if (id == R.id.lyfeedback) {
                  intent=new Intent(getActivity(), FacebackActivity.class);
                  startActivity(intent);
          } else if (id == R.id.lyuserall) {
                  // no action
          } else if (id == R.id.lyabout) {
                  intent=new Intent(getActivity(), AboutActivity.class);
                  startActivity(intent);
          } else if (id == R.id.lyRequestafeature) {
                  intent=new Intent(getActivity(), RequestActivity.class);
                  startActivity(intent);
          }
        }

    }
}
