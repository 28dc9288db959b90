/*
 * Runs the email sign-up screen and the Google and Facebook sign-in entry points. initData wires
 * every listener: three TextWatchers and the agreement checkbox keep the next button enabled
 * (orange shape) or disabled (grey shape), the send-code button calls sendemailcode, and the next
 * button calls registpost with the MD5 of the password. Google results come back through
 * onActivityResult with request code 2000, and Facebook results come back through callbackManager;
 * both hand a token to handleResult. On failure, handleResult either stores googleuserbean and
 * opens the account or privacy dialogs, which end in changeprivacy, or launches
 * BindmailboxActivity for request code 608. callbackManager must be created in initData before any
 * activity result arrives, because onActivityResult forwards most results to it.
 */
package com.dalvira.common.view.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.R;
import com.dalvira.common.aop.CheckNet;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.databinding.ActivitySignupBinding;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.DeviceInfoUtils;
import com.dalvira.common.utils.EmailUtils;
import com.dalvira.common.utils.MD5Util;
import com.dalvira.common.utils.ToastUtils;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * The inherited viewModel (SignupViewModel) handles the email code and registration requests,
 * while loginViewModel handles third-party login and the privacy choice.
 */
public class SignupActivity extends BaseActivity<ActivitySignupBinding, SignupViewModel> {

    /**
     * Starts false because the password field begins masked; each eye tap flips it together with
     * the icon and the transformation method.
     */
    private boolean passwordShown = false;
    /**
     * Set in initData and only used when registration succeeds, to commit the signed-up username.
     */
    private SharedPreferences.Editor editor;
    /**
     * A second view model beside the inherited one, created in initData; handleResult and
     * changeprivacy call it.
     */
    private LoginViewModel loginViewModel;

    // google登录
    GoogleSignInOptions gso;
    /**
     * Built at most once, in initData; enableAutoManage ties its connection to this activity's
     * lifecycle.
     */
    GoogleApiClient googleSignInClient;
    /**
     * Receives every activity result except 608 with data, so it must exist before any sign-in
     * screen returns.
     */
    private  CallbackManager callbackManager;
    /**
     * Filled only from the result body of a 605 or 606 failure in handleResult, then read by
     * changeprivacy; it stays null when that body is empty.
     */
    private UserInfoDao googleuserbean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_signup;
    }

    @Override
    public int initVariableId() {
        // Binds the SignupViewModel to the layout variable named viewModel.
        return com.dalvira.common.BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The base class's UI-change callback is registered for this extra view model too, so it
        // gets the same handling as the inherited one.
        loginViewModel= createViewModel(this, LoginViewModel.class);

        registorUIChangeLiveDataCallBack(loginViewModel);
        // The null guard keeps a second initData call from building a second auto-managed client
        // for the same activity.
        if (googleSignInClient == null) {
            initGoogleInstance();
        }
        // A client that is already connected is signed out and reconnected, so the next Google
        // sign-in does not quietly reuse the previous account.
        if (googleSignInClient.isConnected()) {
            //退出
            Auth.GoogleSignInApi.signOut(googleSignInClient);
            googleSignInClient.disconnect();
            googleSignInClient.connect();
        }
        // Facebook login results are routed through this manager; only success is acted on, and
        // cancel and error do nothing.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();

                // The Facebook access token string goes down the same handleResult path as the
                // Google ID token, told apart only by the type string.
                String tokenid = accessToken.getToken();
                handleResult(tokenid,"FACEBOOK");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        // Toggles between the masked and the plain transformation method and swaps the eye icon to
        // match passwordShown.
        binding.eyesopensignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordShown) {
                    passwordShown = false;
                    binding.eyesopensignup.setImageResource(R.mipmap.btn_eye_off);
                    //隐藏密码
                    binding.inputpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method can move the cursor, so the selection is
                    // put back at the end of the current text.
                    binding.inputpass.setSelection(binding.inputpass.getText().length());
                } else {
                    passwordShown = true;
                    binding.eyesopensignup.setImageResource(R.mipmap.btn_eye_on);
                    //显示密码
                    binding.inputpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.inputpass.setSelection(binding.inputpass.getText().length());
                }
            }
        });
        // Turns the agreement text under the checkbox into two tappable links.
        settextview(binding.yingsi);
        editor= DalviraUtils.getSpEdit();

        // Checks the email in order: empty shows the nocount message; not an email or holding
        // inner whitespace shows countnottag; every error hides passtoast2 and turns the account
        // underline red.
        binding.signupsendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(null==binding.signupinputusername.getText()||0==binding.signupinputusername.getText().toString().length()){
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(R.string.nocount);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                    return ;
                }

                if(!EmailUtils.isEmail(binding.signupinputusername.getText().toString())){
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(R.string.countnottag);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                    return ;
                }

                if (containSpace(binding.signupinputusername.getText().toString().trim())) {
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(R.string.countnottag);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                } else {
                    // The button is disabled before the request so a second tap cannot send twice;
                    // the failure branches of sendemailcode or the timer's onFinish enable it
                    // again.
                    binding.signupsendcode.setEnabled(false);
                    sendemailcode();
                }
            }
        });
        // Enables next only when the box is checked, the email is valid with no inner whitespace,
        // and both the code and the password are non-empty; any other state leaves it grey and
        // disabled.
        binding.signcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(!TextUtils.isEmpty(binding.signupinputusername.getText().toString())){
                        if(EmailUtils.isEmail(binding.signupinputusername.getText().toString())){

                            if (containSpace(binding.signupinputusername.getText().toString().trim())) {
                                binding.passtoast2.setVisibility(View.INVISIBLE);
                                binding.counttoast2.setVisibility(View.VISIBLE);
                                binding.counttoast2.setText(R.string.countnottag);
                                binding.tvcountline2.setBackgroundResource(R.color.red);
                                // An address with inner whitespace also shows the account error
                                // here, so ticking the box surfaces the problem at once.
                                binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextsignup.setEnabled(false);
                            } else {
                                if(!TextUtils.isEmpty(binding.signupcode.getText().toString())){
                                    if(!TextUtils.isEmpty(binding.inputpass.getText().toString())){
                                        binding.nextsignup.setBackground(getDrawable(R.drawable.orangeshape));
                                        binding.nextsignup.setEnabled(true);
                                    }else{
                                        binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                        binding.nextsignup.setEnabled(false);
                                    }
                                }else{
                                    binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                    binding.nextsignup.setEnabled(false);
                                }
                                // A valid address clears both error texts and resets the account
                                // underline to the neutral colour, whatever the code and password
                                // state.
                                binding.passtoast2.setVisibility(View.INVISIBLE);
                                binding.counttoast2.setVisibility(View.INVISIBLE);
                                binding.tvcountline2.setBackgroundResource(R.color.huise3);
                            }
                        }else{
                            binding.passtoast2.setVisibility(View.INVISIBLE);
                            binding.counttoast2.setVisibility(View.VISIBLE);
                            binding.counttoast2.setText(R.string.countnottag);
                            binding.tvcountline2.setBackgroundResource(R.color.red);
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                        }
                    }else{
                        binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextsignup.setEnabled(false);
                    }
                }else{
                    binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextsignup.setEnabled(false);
                }
            }
        });

        // The checks are repeated on click because the username watcher enables next without
        // checking the email format.
        binding.nextsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty username returns silently, without an error message.
                if(null==binding.signupinputusername.getText()||0==binding.signupinputusername.getText().toString().length()){
                    return ;
                }

                if (!EmailUtils.isEmail(binding.signupinputusername.getText().toString())){
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(R.string.countnottag);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                    return ;
                }

                if(containSpace(binding.signupinputusername.getText().toString().trim())){
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(R.string.countnottag);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                    return ;
                }


               // An empty code or password also returns silently; the watchers already keep the
               // button grey in that case.
               if(null==binding.signupcode.getText()||0==binding.signupcode.getText().toString().length()||null==binding.inputpass.getText()||0==binding.inputpass.getText().toString().length()){
                    return ;
                }
                // The toast asks the user to agree to the user agreement and the privacy policy
                // before registering.
                if(!binding.signcheck.isChecked()){
                    ToastUtils.mytoast(SignupActivity.this, "请同意用户协议与隐私政策");
                    return ;
                }

                // Disabled for the duration of the request; registpost enables it again only on
                // failure, since success finishes the activity.
                binding.nextsignup.setEnabled(false);
                registpost();

            }
        });

        // Unlike the code and password watchers, this one checks only for empty text, not the
        // email format, and clears any account error on each edit.
        binding.signupinputusername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a non-empty username, next is enabled only when the code and password are
                // filled and the box is checked.
                if(!TextUtils.isEmpty(s)) {
                    if(!TextUtils.isEmpty(binding.signupcode.getText().toString())){
                        if(!TextUtils.isEmpty(binding.inputpass.getText().toString())){
                            if(binding.signcheck.isChecked()){
                                binding.nextsignup.setBackground(getDrawable(R.drawable.orangeshape));
                                binding.nextsignup.setEnabled(true);
                            }else{
                                binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextsignup.setEnabled(false);
                            }
                        }else{
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                        }
                    }else{
                        binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextsignup.setEnabled(false);
                    }
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.INVISIBLE);
                    binding.tvcountline2.setBackgroundResource(R.color.huise3);
                }else{
                    binding.tvcountline2.setBackgroundResource(R.color.huise3);
                    binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextsignup.setEnabled(false);
                }
            }
        });
        // Every edit hides passtoast2 first, so a server error shown under the code or password
        // clears as soon as the user types.
        binding.signupcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.passtoast2.setVisibility(View.INVISIBLE);
                if(!TextUtils.isEmpty(s)) {
                    // The email format and inner-whitespace checks run here too, and each one
                    // returns early with next disabled.
                    if(!TextUtils.isEmpty(binding.signupinputusername.getText().toString())){
                        binding.tvpassline2.setBackgroundResource(R.color.huise3);
                        if (!EmailUtils.isEmail(binding.signupinputusername.getText().toString())){
                            binding.passtoast2.setVisibility(View.INVISIBLE);
                            binding.counttoast2.setVisibility(View.VISIBLE);
                            binding.counttoast2.setText(R.string.countnottag);
                            binding.tvcountline2.setBackgroundResource(R.color.red);
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                            return ;
                        }
                        if(containSpace(binding.signupinputusername.getText().toString().trim())){
                            binding.passtoast2.setVisibility(View.INVISIBLE);
                            binding.counttoast2.setVisibility(View.VISIBLE);
                            binding.counttoast2.setText(R.string.countnottag);
                            binding.tvcountline2.setBackgroundResource(R.color.red);
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                            return ;
                        }
                        // Reaching this line means the email is valid; next then depends only on
                        // the password and the checkbox.
                        if(!TextUtils.isEmpty(binding.inputpass.getText().toString())){
                            if(binding.signcheck.isChecked()){
                                binding.nextsignup.setBackground(getDrawable(R.drawable.orangeshape));
                                binding.nextsignup.setEnabled(true);
                            }else{
                                binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextsignup.setEnabled(false);
                            }
                        }else{
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                        }
                    }else{
                        binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextsignup.setEnabled(false);
                    }

                }else{
                    binding.tvpassline2.setBackgroundResource(R.color.huise3);
                    binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextsignup.setEnabled(false);
                }
            }
        });

        // Mirrors the code watcher with the roles of code and password swapped, and resets the
        // passsgin underline when the text is non-empty.
        binding.inputpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)) {
                    // Clears any red state on the password underline as soon as something is
                    // typed.
                    binding.passsgin.setBackgroundResource(R.color.huise3);
                    if(!TextUtils.isEmpty(binding.signupinputusername.getText().toString())){
                        if (!EmailUtils.isEmail(binding.signupinputusername.getText().toString())){
                            binding.passtoast2.setVisibility(View.INVISIBLE);
                            binding.counttoast2.setVisibility(View.VISIBLE);
                            binding.counttoast2.setText(R.string.countnottag);
                            binding.tvcountline2.setBackgroundResource(R.color.red);
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                            return ;
                        }
                        if(containSpace(binding.signupinputusername.getText().toString().trim())){
                            binding.passtoast2.setVisibility(View.INVISIBLE);
                            binding.counttoast2.setVisibility(View.VISIBLE);
                            binding.counttoast2.setText(R.string.countnottag);
                            binding.tvcountline2.setBackgroundResource(R.color.red);
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                            return ;
                        }
                        // Reaching this line means the email is valid; next then depends only on
                        // the code and the checkbox.
                        if(!TextUtils.isEmpty(binding.signupcode.getText().toString())){
                            if(binding.signcheck.isChecked()){
                                binding.nextsignup.setBackground(getDrawable(R.drawable.orangeshape));
                                binding.nextsignup.setEnabled(true);
                            }else{
                                binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextsignup.setEnabled(false);
                            }
                        }else{
                            binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextsignup.setEnabled(false);
                        }
                    }else{
                        binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextsignup.setEnabled(false);
                    }
                }else{
                    binding.nextsignup.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextsignup.setEnabled(false);
                }
            }
        });
        // Leaves the screen without any request.
        binding.canclesignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The Google button makes sure the client is connecting before it opens the sign-in
        // screen; the annotations apply the network check and the single-click rule to this
        // handler.
        binding.otherlogin.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick//快速点击
            @Override
            public void onClick(View v) {

                // A connected client is signed out and reconnected so that the picker is offered
                // again; a client that is not connected is only asked to connect.
                if (googleSignInClient.isConnected()) {
                    //退出
                    Auth.GoogleSignInApi.signOut(googleSignInClient);
                    googleSignInClient.disconnect();
                    googleSignInClient.connect();
                } else {
                    googleSignInClient.connect();
                }
                // The sign-in intent is started 20 ms later without waiting for a connection
                // callback; its request code 2000 is the one onActivityResult checks.
                binding.otherlogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //调用google登录意图
                        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleSignInClient);
                        startActivityForResult(intent, 2000);//请求码 2000
                    }
                }, 20);
            }
        });
        binding.otherloginfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out first makes each tap start a new Facebook login that asks only for
                // public_profile; the result reaches the callback registered in initData.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(SignupActivity.this, Arrays.asList("public_profile"));
            }
        });

    }
    /**
     * Returns true if the text holds at least one whitespace character anywhere, because find()
     * searches for any match; for example "ab c" gives true and "abc" gives false. The pattern is
     * compiled again on every call.
     */
    public boolean containSpace(CharSequence input) { //判断email中是否有空格
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }
    /**
     * One Gson instance shared by handleResult for converting the login payloads.
     */
    private Gson gson=new Gson();

    /**
     * Requests an ID token, email, ID and profile, so onActivityResult can read getIdToken() from
     * the signed-in account. enableAutoManage makes the client connect and disconnect with the
     * activity, and connection failures are ignored.
     */
    private void initGoogleInstance() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();
        googleSignInClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull @NotNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Three cases: 2000 carries a Google result, 608 with data carries the token from
     * BindmailboxActivity, and every other result, including 2000, goes to the Facebook
     * callbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //google登录
        if (requestCode == 2000) {
            // Any exception from reading the result is caught and logged, so a bad Google result
            // never reaches handleResult.
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            try {
                GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
                // A null account, for example when the user closes the picker, is only logged and
                // no request is made.
                if (signInAccount != null) {
                    //成功后获取 ID Token
                    String tokenid = signInAccount.getIdToken();
                    handleResult(tokenid,"GOOGLE");
                } else {
                    Log.e("account", "si为空:\n");
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("account", "si异常:" + e.getMessage());
            }
        }
        // The token returned by the bind-mailbox screen replaces the stored usertoken. A 608
        // result without data falls through to callbackManager.
        if(requestCode==608&&data!=null){
            DalviraUtils.getSpEdit().putString("usertoken", data.getStringExtra("token")).apply();
        }else{
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Sends the provider token together with the device brand, Android version and model, and the
     * provider type ("GOOGLE" or "FACEBOOK"), through loginViewModel.googleLogin for both
     * providers. Success stores the session and opens the main screen, and the failure code
     * decides which follow-up screen appears.
     */
    private void handleResult(String tokenid,String type) {
        loginViewModel.googleLogin(tokenid,DeviceInfoUtils.getDeviceBrand(),DeviceInfoUtils.getDeviceAndroidVersion(),DeviceInfoUtils.getDeviceModel(),type, new ObserverCallback<Object>() {
            @Override
            public void success(Object userBean) {
                // The callback hands back an untyped Object, so it is written out to JSON and
                // parsed again to get a UserInfoDao with typed fields.
                UserInfoDao userInfoBean = new Gson().fromJson(gson.toJson(userBean), UserInfoDao.class);
                 UserManager.saveUserInfo(userInfoBean);
                // Each preference is written and applied separately; the two flags come straight
                // from the response's boolean fields.
                DalviraUtils.getSpEdit().putString("username", userInfoBean.account).apply();
                DalviraUtils.getSpEdit().putString("usertoken", userInfoBean.token).apply();
                DalviraUtils.getSpEdit().putString("nickname", userInfoBean.nickName).apply();
                DalviraUtils.getSpEdit().putString("photo", userInfoBean.avatar).apply();
                DalviraUtils.getSpEdit().putString("registerType", userInfoBean.registerType).apply();
                DalviraUtils.getSpEdit().putBoolean("discoverDeviceFlag", userInfoBean.discoverDeviceFlag).apply();
                DalviraUtils.getSpEdit().putBoolean("pushMessageFlag", userInfoBean.pushMessageFlag).apply();
                // Opens the main screen, closes ReadesignActivity if it is open, and then closes
                // this screen.
                ARouter.getInstance().build("/app/aty/main").navigation(SignupActivity.this);
                ActivityUtils.finishActivity(ReadesignActivity.class);
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // 605 and 606 follow the same path: the result body is kept as googleuserbean with
                // its token stored, and a UserBean read from the same body decides the dialog.
                // Only 605 also calls commit().
                if (responseExcetion.code == 605) {
                    if (!TextUtils.isEmpty(responseExcetion.result)) {
                        googleuserbean = gson.fromJson(responseExcetion.result, UserInfoDao.class);
                        DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                        DalviraUtils.getSpEdit().commit();
                    }
                    // The null check covers a body that parses to nothing. A non-empty password
                    // shows the account dialog, which itself leads to the agreement dialog;
                    // otherwise the agreement dialog opens directly.
                    UserBean userBean = gson.fromJson(responseExcetion.result, UserBean.class);
                    if (null != userBean && !TextUtils.isEmpty(userBean.password)) {
                        showdialogfaceaccount(userBean.getAccount(), userBean.getPassword());
                    } else {
                        showAgreedialog();
                    }
                } else if (responseExcetion.code == 606) {
                    if (!TextUtils.isEmpty(responseExcetion.result)) {
                        googleuserbean = gson.fromJson(responseExcetion.result, UserInfoDao.class);
                        DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                    }
                    UserBean userBean = gson.fromJson(responseExcetion.result, UserBean.class);
                    if (null != userBean && !TextUtils.isEmpty(userBean.password)) {
                        showdialogfaceaccount(userBean.getAccount(), userBean.getPassword());
                    } else {
                        showAgreedialog();
                    }
                } else if(responseExcetion.code == 608){
                    // The result body is parsed as a JSON string and passed as the "error" extra.
                    // The screen is started for request code 608, so its returned token arrives in
                    // onActivityResult.
                    String error=gson.fromJson(responseExcetion.result, String.class);
                    Intent intent = new Intent(SignupActivity.this, BindmailboxActivity.class);
                    intent.putExtra("error",error);
                    startActivityForResult(intent,608);
                }else {
                    // Any other failure code only shows the server message.
                    ToastUtils.mytoast(SignupActivity.this, responseExcetion.msg);
                }
            }
        });
    }
    /**
     * Shows the account and password from the failure body inside a fixed message, with both
     * values orange, 16dp and underlined. The dialog cannot be dismissed except by its OK text,
     * which then opens the agreement dialog.
     */
    private void showdialogfaceaccount(String account, String pass) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.faceaccountdailog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.dislogindailogmessage);
        String message = getResources().getString(R.string.faceaccountmsg);
        String key1 = getResources().getString(R.string.faceaccountmsgkey1);
        String key2 = getResources().getString(R.string.faceaccountmsgkey2);
        int index1 = message.indexOf(key1);
        int index2 = message.indexOf(key2);
        // Each key marks where a value goes, and the 8 characters starting at each key position
        // are replaced. For example, with key1 at index 10 and key2 at index 30, content is
        // message[0,10) + account + message[18,30) + pass + message[38,end).
        String content = message.substring(0, index1) + account + message.substring(index1 + 8, index2) + pass + message.substring(index2 + 8, message.length());

        // The spans use the first occurrence of each value in the built text, so if the account
        // text also appears earlier in the message, the highlight lands there.
        int i = content.indexOf(account);
        int j = content.indexOf(pass);
        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spanString.setSpan(span, i, i + account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spanString.setSpan(span2, j, j + pass.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second argument true makes 16 a dp size rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        spanString.setSpan(absoluteSizeSpan, i, i + account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(16, true);
        spanString.setSpan(absoluteSizeSpan2, j, j + pass.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The onClick does nothing; the span only sets the underline, and LinkMovementMethod below
        // makes the spans respond to touch.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickableSpan, i, i + account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickableSpan2, j, j + pass.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight keeps a tapped span from flashing a background colour.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(spanString);


        TextView textView2 = (TextView) view.findViewById(R.id.faceaccountok);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAgreedialog();
            }
        });
        // Touching outside and pressing back are both blocked, so the only way on is the OK text.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show() because the AlertDialog installs its own layout when
        // it is first shown, which would replace a view set earlier.
        Window window = dialog.getWindow();
        window.setContentView(view);
        //去掉dialog的边角
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity, full width and a transparent background make the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent; for example, 59000 ms
     * remaining shows "59s". It is started only when sendemailcode succeeds, and onFinish is what
     * enables the send button again.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.signupsendcode.setTextColor(getResources().getColor(R.color.huise3));
            binding.signupsendcode.setBackground(getResources().getDrawable(R.drawable.huisestock2));
            binding.signupsendcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the orange label and outline and enables the button that was disabled
            // before the send request.
            binding.signupsendcode.setEnabled(true);
            binding.signupsendcode.setText(getResources().getString(R.string.Verifyemail));
            binding.signupsendcode.setTextColor(getResources().getColor(R.color.orange));
            binding.signupsendcode.setBackground(getResources().getDrawable(R.drawable.orangestock2));
        }
    };

    //自定义第一次登录隐私政策弹窗
    private void showAgreedialog() {
        // The agreement dialog can be closed by touching outside, unlike the account dialog, and
        // in that case changeprivacy is never called. Its message gets the same two links as the
        // form, through setAgreeTextview.
        AlertDialog  dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.firstagreedailog, null, false);
        TextView textview=(TextView)view.findViewById(R.id.firstagree);
        TextView message=view.findViewById(R.id.firstdailogmessage);
        setAgreeTextview(message,getResources().getString(R.string.firstdailog),getResources().getString(R.string.yingsizhengcekey1),getResources().getString(R.string.yingsizhengcekey2));
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
               // Agreeing sends true to the server, which leads to the main screen on success.
               changeprivacy(true);
            }
        });

        TextView textview2=(TextView)view.findViewById(R.id.firstdisagree);
        textview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining sends false, which on success clears the stored token instead of
                // navigating.
                changeprivacy(false);
            }
        });

        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(view);
        //去掉dialog的边角
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the agreement choice through loginViewModel. On success, a googleuserbean saved from a
     * 605 or 606 failure is written to the preferences and to the stored user record. Then true
     * opens the main screen and finishes, while false blanks usertoken.
     */
    private void changeprivacy(boolean flag) {
        loginViewModel.changeprivacy(flag, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                if(googleuserbean!=null) {
                    DalviraUtils.getSpEdit().putString("username", googleuserbean.account).apply();
                    DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                    DalviraUtils.getSpEdit().putString("nickname", googleuserbean.nickName).apply();
                    DalviraUtils.getSpEdit().putString("photo", googleuserbean.avatar).apply();
                    DalviraUtils.getSpEdit().putString("registerType", googleuserbean.registerType).apply();
                    DalviraUtils.getSpEdit().commit();
                    // The existing record is loaded so fields outside the five copied here keep
                    // their values; a fresh record is used when none is stored.
                    UserInfoDao  userInfoBean = UserManager.loadUserInfo();
                    if (userInfoBean == null) {
                        userInfoBean = new UserInfoDao();
                    }
                    userInfoBean.username = googleuserbean.account;
                    userInfoBean.token = googleuserbean.token;
                    userInfoBean.nickName = googleuserbean.nickName;
                    userInfoBean.avatar = googleuserbean.avatar;
                    userInfoBean.registerType = googleuserbean.registerType;
                    userInfoBean.save();
                }
                if(flag) {
                    ARouter.getInstance().build("/app/aty/main").navigation(SignupActivity.this);
                    finish();
                }else {
                    // This runs after the token was written at 702, so a decline ends with an
                    // empty usertoken.
                    DalviraUtils.getSpEdit().putString("usertoken", "").apply();
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.mytoast(SignupActivity.this, responseExcetion.msg);
            }
        });
    }

    private void showdialog() {
        AlertDialog  dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.signdailog, null, false);
        TextView textViewname=(TextView)view.findViewById(R.id.dailogname);
        String name=binding.signupinputusername.getText().toString().substring(0,3)+"******"+binding.signupinputusername.getText().toString().substring(binding.signupinputusername.getText().toString().indexOf("@"),binding.signupinputusername.getText().toString().length());
        textViewname.setText(name);

        ImageView verifyclose=(ImageView)view.findViewById(R.id.verifyclose);
        verifyclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView textView=(TextView)view.findViewById(R.id.tvgotit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(view);
        //去掉dialog的边角
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Requests a code for the trimmed email with the type "REGISTER". Success starts the timer and
     * shows the sent dialog while the button stays disabled. Every failure enables the button
     * again: 600 shows the message under the account field, 409 shows it in passtoast2 with the
     * password underline red, and anything else shows a toast.
     */
    private void sendemailcode(){

        viewModel.getCode(binding.signupinputusername.getText().toString().trim(), "REGISTER", new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                timer.start();
                showdialog();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                if (600 == responseExcetion.code) {
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(responseExcetion.msg);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                    binding.signupsendcode.setEnabled(true);
                } else if (409 == responseExcetion.code) {
                    binding.passtoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setVisibility(View.INVISIBLE);
                    binding.passtoast2.setText(responseExcetion.msg);
                    binding.tvpassline2.setBackgroundResource(R.color.red);
                    binding.signupsendcode.setEnabled(true);
                } else {
                    binding.signupsendcode.setEnabled(true);
                    ToastUtils.mytoast(SignupActivity.this, responseExcetion.msg);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates the views after the activity is destroyed.
        timer.cancel();
    }


    /**
     * Registers with the trimmed email, "REGISTER", the code as typed, the MD5 of the password and
     * true. Success saves only the username and finishes; failure enables next again and shows
     * errors with the same code mapping as sendemailcode.
     */
    private void registpost(){

        viewModel.regist(binding.signupinputusername.getText().toString().trim(), "REGISTER", binding.signupcode.getText().toString(), MD5Util.md5Password(binding.inputpass.getText().toString()), true, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                // The untrimmed field text is what gets stored, while the request above used the
                // trimmed text.
                editor.putString("username",binding.signupinputusername.getText().toString()).commit();
                // A new record holding only the username is saved; the token and other fields are
                // left empty.
                UserInfoDao userInfoBean = new UserInfoDao();
                userInfoBean.username = binding.signupinputusername.getText().toString();
                UserManager.saveUserInfo(userInfoBean);
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                binding.nextsignup.setEnabled(true);
                if (600 == responseExcetion.code) {
                    binding.passtoast2.setVisibility(View.INVISIBLE);
                    binding.counttoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setText(responseExcetion.msg);
                    binding.tvcountline2.setBackgroundResource(R.color.red);
                } else if (409 == responseExcetion.code) {
                    binding.passtoast2.setVisibility(View.VISIBLE);
                    binding.counttoast2.setVisibility(View.INVISIBLE);
                    binding.passtoast2.setText(responseExcetion.msg);
                    binding.tvpassline2.setBackgroundResource(R.color.red);
                } else {
                    ToastUtils.mytoast(SignupActivity.this, responseExcetion.msg);
                }
            }
        });
    }

    /**
     * Both keys must occur in the message, because indexOf returns -1 otherwise and setSpan
     * rejects a negative start. The key1 text opens TermsActivity and the key2 text opens
     * PrivacyActivity; both are orange, 16dp and not underlined.
     */
    private void setAgreeTextview(TextView textView, String message, String key1, String key2) {
        int index1 = message.indexOf(key1);
        int index2 = message.indexOf(key2);
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorSpan, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorSpan1, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan1, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan2, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignupActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignupActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Same link setup as setAgreeTextview but with the fixed agreement strings, a 14dp size and
     * underlined links; it is used for the line beside the sign-up checkbox.
     */
    private void settextview(TextView textView) {
        String message = getResources().getString(R.string.yingsizhengce);
        String key1 = getResources().getString(R.string.yingsizhengcekey1);
        String key2 = getResources().getString(R.string.yingsizhengcekey2);
        int index1 = message.indexOf(key1);
        int index2 = message.indexOf(key2);
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorSpan, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorSpan1, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(sizeSpan1, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(sizeSpan2, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignupActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignupActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan1, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }


}
