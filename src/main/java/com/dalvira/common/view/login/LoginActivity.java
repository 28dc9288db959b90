/*
 * Runs the sign-in screen: an email-and-password form plus Google and Facebook sign-in, each
 * ending in a server call through LoginViewModel. initViewObservable sets up the
 * password-visibility toggle, builds the Google client and registers the Facebook callback, and
 * initData then attaches the text watchers that gate the login button and the click listeners for
 * each sign-in route. Google and Facebook tokens both reach handleResult through onActivityResult,
 * while form login goes through loginNormal. On success, either path saves the user record and
 * preferences, routes to the main screen and closes this one. Certain server error codes instead
 * open consent or account dialogs, whose buttons call back into changeprivacy or loginNormal.
 */
package com.dalvira.common.view.login;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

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
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.CheckNet;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.databinding.ActivityLoginBinding;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.DeviceInfoUtils;
import com.dalvira.common.utils.EmailUtils;
import com.dalvira.common.utils.MD5Util;
import com.dalvira.common.utils.Nonetworktoast;
import com.dalvira.common.utils.Nteworkutils;
import com.dalvira.common.utils.ToastUtils;
import com.dalvira.common.view.userinfo.ForgotpassActivity;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Request code that links the Google sign-in intent started by the otherlogin click handler to
     * its branch in onActivityResult.
     */
    private static final int GOOGLELOGINCODE = 2000;
    /**
     * Third-party account parsed from a failed handleResult response body. It is set in the 605
     * and 606 branches and read by changeprivacy to store that session once the user answers the
     * consent dialog. It stays null when the failure carried no result body.
     */
    private UserInfoDao googleuserbean;
    /**
     * Shared converter that re-maps server objects into UserInfoDao and UserBean in the login
     * callbacks.
     */
    private Gson gson = new Gson();
    /**
     * Created in initViewObservable. onActivityResult passes it every result except a non-null 608
     * result, the Google one included, and the Facebook callback registered on it fires only
     * through that hand-off.
     */
    private CallbackManager callbackManager;
    private String facebookpass = null;
    /**
     * Account returned by BindmailboxActivity under request code 608, used to prefill the username
     * field.
     */
    private String faceaccount = null;
    /**
     * Google sign-in options and client, built by initGoogleInstance. The otherlogin click handler
     * dereferences the client with no null check, so it relies on initViewObservable having built
     * it first.
     */
    GoogleSignInOptions gso;
    GoogleApiClient googleSignInClient;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // The forgot-password arrow is tinted with a color state list, so the orange replaces the
        // icon's own colors in every state.
        super.initViewObservable();
        binding.imgtoforgot.setImageResource(R.mipmap.ic_arrow_go);
        binding.imgtoforgot.setImageTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.orange)));

        //登录(密码的显示隐藏)
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Reads the LiveData's current value rather than the callback argument. True shows
                // the password as plain text with the open-eye icon, and false masks it again.
                // Both branches move the cursor back to the end of the text after swapping the
                // transformation method.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.eyesopen.setImageResource(R.mipmap.btn_eye_on);
                    binding.loginpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.loginpass.setSelection(binding.loginpass.getText().length());
                } else {
                    binding.eyesopen.setImageResource(R.mipmap.btn_eye_off);
                    binding.loginpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.loginpass.setSelection(binding.loginpass.getText().length());
                }
            }
        });
        // Builds the Google client on first setup, because the connected check below needs it to
        // be non-null.
        if (googleSignInClient == null) {
            initGoogleInstance();
        }
        // If a Google session is already connected, it signs that account out and reconnects, so
        // the screen starts without a cached Google account.
        if (googleSignInClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleSignInClient);
            googleSignInClient.disconnect();
            googleSignInClient.connect();
        }

        //facebook
        callbackManager = CallbackManager.Factory.create();
        // Facebook login results arrive here only after callbackManager receives onActivityResult.
        // On success the access-token string goes to handleResult with type FACEBOOK. Cancel and
        // error do nothing and leave the screen as it was.
        LoginManager.getInstance()
                .registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                //登录成功
                                AccessToken accessToken = loginResult.getAccessToken();
                                String tokenid = accessToken.getToken();
                                handleResult(tokenid, "FACEBOOK");
                            }

                            @Override
                            public void onCancel() {
                                //取消登录
                            }

                            @Override
                            public void onError(FacebookException error) {
                                //登录失败
                            }
                        });
    }

    @Override
    public void initData() {
        super.initData();
        // Cancel returns to ReadesignActivity. If that activity is already on the back stack, this
        // screen just finishes; otherwise it is started first so a screen remains beneath.
        binding.logincancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isActivityExistsInStack(ReadesignActivity.class)) {
                    finish();
                } else {
                    startActivity(ReadesignActivity.class);
                    finish();
                }
            }
        });
        binding.otherlogin.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick
            @Override
            public void onClick(View v) {
                // Google sign-in: a connected client is signed out and reconnected, and a
                // disconnected one is simply connected. The sign-in intent is then launched 20 ms
                // later from a posted runnable, and its result comes back to onActivityResult
                // under GOOGLELOGINCODE.
                if (googleSignInClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleSignInClient);
                    googleSignInClient.disconnect();
                    googleSignInClient.connect();
                } else {
                    googleSignInClient.connect();
                }
                binding.otherlogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleSignInClient);
                        startActivityForResult(intent, GOOGLELOGINCODE);
                    }
                }, 20);

            }
        });
        // Prefills the username from the value the login success paths saved under the username
        // preference key.
        binding.loginusername.setText(DalviraUtils.getUserName() + "");
        binding.loginusername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the username hides the password hint and, when text is present, also the
                // account hint, resetting the underline to the neutral grey. The button is enabled
                // only when both fields are non-empty. The email format is not checked here; the
                // password watcher and the login click check it. Example: a username typed while
                // the password is empty leaves the button grey and disabled.
                binding.passtoast.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(binding.loginpass.getText().toString())) {
                        binding.login.setBackground(getDrawable(R.drawable.orangeshape));
                        binding.login.setEnabled(true);
                    } else {
                        binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.login.setEnabled(false);
                    }

                    binding.passtoast.setVisibility(View.INVISIBLE);
                    binding.counttoast.setVisibility(View.INVISIBLE);
                    binding.tvcountline.setBackgroundResource(R.color.huise3);

                } else {
                    binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.tvcountline.setBackgroundResource(R.color.huise3);
                    binding.login.setEnabled(false);
                }
            }
        });
        binding.loginpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stricter than the username watcher. With both fields filled, the button is
                // enabled only if the username passes EmailUtils.isEmail and, once trimmed,
                // contains no whitespace. Otherwise the account hint shows countnottag, the
                // account underline turns red and the button stays disabled. The check runs only
                // when the password changes, so a username fixed afterwards is re-gated by the
                // username watcher, which does not re-check the format.
                binding.passtoast.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    binding.tvpassline.setBackgroundResource(R.color.huise3);
                    if (!TextUtils.isEmpty(binding.loginusername.getText().toString())) {
                        if (EmailUtils.isEmail(binding.loginusername.getText().toString())) {
                            String name = binding.loginusername.getText().toString().trim();
                            if (containSpace(name)) {
                                Log.d("afterTextChanged", "afterTextChanged:++++ " + name);
                                binding.passtoast.setVisibility(View.INVISIBLE);
                                binding.counttoast.setVisibility(View.VISIBLE);
                                binding.counttoast.setText(R.string.countnottag);
                                binding.tvcountline.setBackgroundResource(R.color.red);
                                binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.login.setEnabled(false);
                            } else {
                                Log.d("afterTextChanged", "afterTextChanged:--- ");
                                binding.login.setBackground(getDrawable(R.drawable.orangeshape));
                                binding.login.setEnabled(true);
                            }
                        } else {
                            binding.passtoast.setVisibility(View.INVISIBLE);
                            binding.counttoast.setVisibility(View.VISIBLE);
                            binding.counttoast.setText(R.string.countnottag);
                            binding.tvcountline.setBackgroundResource(R.color.red);
                            binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.login.setEnabled(false);
                        }


                    } else {
                        binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.login.setEnabled(false);
                    }

                } else {
                    // An empty password switches its underline to the second grey shade and
                    // disables login, whatever the username holds.
                    binding.tvpassline.setBackgroundResource(R.color.huise4);
                    binding.login.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.login.setEnabled(false);
                }

            }
        });

        /**
         * 注册页面
         */
        binding.tosignup.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick
            @Override
            public void onClick(View v) {
                // Opens the signup screen. The @CheckNet and @SingleClick annotations on these
                // handlers gate the click on network availability and repeated taps.
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 忘记密码跳转
         */
        binding.toforgot.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick
            @Override
            public void onClick(View v) {
                // Passes the typed username under the extra key uesrcount so the forgot-password
                // screen receives it. The arrow icon below repeats this exact handler.
                Intent intent = new Intent(LoginActivity.this, ForgotpassActivity.class);
                intent.putExtra("uesrcount", binding.loginusername.getText().toString());
                startActivity(intent);
            }
        });
        binding.imgtoforgot.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotpassActivity.class);
                intent.putExtra("uesrcount", binding.loginusername.getText().toString());
                startActivity(intent);
            }
        });
        /**
         * 登陆
         */
        binding.login.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @SingleClick
            @Override
            public void onClick(View v) {
                // The click re-validates instead of trusting the button state. An empty username
                // or password does nothing. A non-email username, or one with inner whitespace,
                // shows the account hint in red. Only a valid pair goes on to the network check.
                if (binding.loginusername.getText() == null || binding.loginusername.getText().toString().length() == 0) {

                } else if (EmailUtils.isEmail(binding.loginusername.getText().toString())) {
                    if (containSpace(binding.loginusername.getText().toString().trim())) {
                        binding.passtoast.setVisibility(View.INVISIBLE);
                        binding.counttoast.setVisibility(View.VISIBLE);
                        binding.counttoast.setText(R.string.countnottag);
                        binding.tvcountline.setBackgroundResource(R.color.red);
                    } else {
                        if (binding.loginpass.getText() == null || binding.loginpass.getText().toString().length() == 0) {

                        } else {
                            MD5Util.md5Password(binding.loginpass.getText().toString());
                            // A network type of -1 shows the no-network toast instead of calling
                            // the server.
                            if (Nteworkutils.getNetType(LoginActivity.this) == -1) {
                                Nonetworktoast.shownonet(LoginActivity.this);
                            } else {
                                // The first attempt always sends privacyFlag false. If the server
                                // answers 605 or 606, showdialog2's agree button retries with
                                // true.
                                loginNormal(false, DeviceInfoUtils.getDeviceBrand(), DeviceInfoUtils.getDeviceAndroidVersion(), DeviceInfoUtils.getDeviceModel());
                            }
                        }
                    }
                } else {
                    binding.passtoast.setVisibility(View.INVISIBLE);
                    binding.counttoast.setVisibility(View.VISIBLE);
                    binding.counttoast.setText(R.string.countnottag);
                    binding.tvcountline.setBackgroundResource(R.color.red);
                }


            }
        });
        /**
         *  facebook 登录
         */
        binding.otherloginfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out any existing Facebook session before requesting only public_profile, so
                // each tap starts a fresh login whose result returns through callbackManager.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile"));
            }
        });
    }

    public boolean containSpace(CharSequence input) {
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    /**
     * Requests the ID token, email, ID and profile so onActivityResult can read the account's ID
     * token. enableAutoManage ties the client's connection to this activity's lifecycle.
     * Connection failures reach an empty listener and are ignored.
     */
    private void initGoogleInstance() {
        // 配置登录要请求的参数：ID,EMAIL
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();
        // 要求某同志，授权登录的时候，使用上面配置的参数。
        googleSignInClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull @NotNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google result: the returned account's ID token goes to handleResult with type GOOGLE. A
        // missing account, or any exception while reading the result, is only logged, and the
        // screen stays as it is.
        if (requestCode == GOOGLELOGINCODE) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            try {
                GoogleSignInAccount si = signInResult.getSignInAccount();
                if (si != null) {
                    String tokenid = si.getIdToken();
                    handleResult(tokenid, "GOOGLE");
                } else {
                    Log.e("account", "si为空:\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("account", "si异常:" + e.getMessage());
            }
        }
        // Answer from BindmailboxActivity, which handleResult starts under request code 608. It
        // stores the returned token, fills the username with the returned account and puts the
        // cursor after it. Every other result, including a 608 result with no data, goes to the
        // Facebook callbackManager.
        if (requestCode == 608 && data != null) {
            facebookpass = data.getStringExtra("pass");
            faceaccount = data.getStringExtra("account");
            DalviraUtils.getSpEdit().putString("usertoken", data.getStringExtra("token")).apply();
            if (!TextUtils.isEmpty(faceaccount)) {
                binding.loginusername.setText(faceaccount + "");
                binding.loginusername.setSelection(faceaccount.length());
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared by Google and Facebook sign-in, with type naming the provider for the server. Success
     * stores the session the same way loginNormal does, except that the stored password is set to
     * an empty string. Failure branches on the server code: 605 and 606 lead to dialogs, 608 to
     * the mailbox-binding screen, and anything else to a toast with the server message.
     */
    private void handleResult(String tokenid, String type) {
        viewModel.googleLogin(tokenid, DeviceInfoUtils.getDeviceBrand(), DeviceInfoUtils.getDeviceAndroidVersion(), DeviceInfoUtils.getDeviceModel(), type, new ObserverCallback<Object>() {
            @Override
            public void success(Object userBean) {
                // Serialising the untyped response and parsing it back converts whatever object
                // the callback delivers into UserInfoDao fields.
                UserInfoDao userInfoDao = new Gson().fromJson(gson.toJson(userBean), UserInfoDao.class);
                UserManager.saveUserInfo(userInfoDao);
                DalviraUtils.getSpEdit().putString("username", userInfoDao.account).apply();
                DalviraUtils.getSpEdit().putString("usertoken", userInfoDao.token).apply();
                DalviraUtils.getSpEdit().putString("password", "").apply();
                DalviraUtils.getSpEdit().putString("nickname", userInfoDao.nickName).apply();
                DalviraUtils.getSpEdit().putString("photo", userInfoDao.avatar).apply();
                DalviraUtils.getSpEdit().putString("registerType", userInfoDao.registerType).apply();
                DalviraUtils.getSpEdit().putBoolean("discoverDeviceFlag", userInfoDao.discoverDeviceFlag).apply();
                DalviraUtils.getSpEdit().putBoolean("pushMessageFlag", userInfoDao.pushMessageFlag).apply();
                // Routes to the main screen, then closes ReadesignActivity and this activity so
                // neither remains beneath it.
                ARouter.getInstance().build("/app/aty/main").navigation(LoginActivity.this);
                ActivityUtils.finishActivity(ReadesignActivity.class);
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Codes 605 and 606 share one path. A non-empty result body is parsed into
                // googleuserbean and its token stored, and the same body is then parsed as
                // UserBean. A non-empty password there opens the account dialog, which leads on to
                // the consent dialog; otherwise the consent dialog opens directly. Only 605 also
                // commits the editor.
                if (responseExcetion.code == 605) {
                    if (!TextUtils.isEmpty(responseExcetion.result)) {
                        googleuserbean = gson.fromJson(responseExcetion.result, UserInfoDao.class);
                        DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                        DalviraUtils.getSpEdit().commit();
                    }
                    // With a null result, Gson returns null, so userBean is null and the consent
                    // dialog is chosen.
                    UserBean userBean = gson.fromJson(responseExcetion.result, UserBean.class);
                    if (userBean != null && !TextUtils.isEmpty(userBean.password)) {
                        showdialogfaceaccount(userBean.getAccount(), userBean.getPassword());
                    } else {
                        showdialog();
                    }
                } else if (responseExcetion.code == 606) {
                    if (!TextUtils.isEmpty(responseExcetion.result)) {
                        googleuserbean = gson.fromJson(responseExcetion.result, UserInfoDao.class);
                        DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                    }
                    UserBean userBean = gson.fromJson(responseExcetion.result, UserBean.class);
                    if (userBean != null && !TextUtils.isEmpty(userBean.password)) {
                        showdialogfaceaccount(userBean.getAccount(), userBean.getPassword());
                    } else {
                        showdialog();
                    }
                } else if (responseExcetion.code == 608) {
                    // The result body is decoded as a JSON string and handed to
                    // BindmailboxActivity as the error extra. Its answer returns through the 608
                    // branch of onActivityResult.
                    String result = gson.fromJson(responseExcetion.result, String.class);
                    Intent intent = new Intent(LoginActivity.this, BindmailboxActivity.class);
                    intent.putExtra("error", result);
                    startActivityForResult(intent, 608);
                } else {
                    ToastUtils.mytoast(LoginActivity.this, responseExcetion.msg);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the stored username each time the activity returns from being stopped, which
        // overwrites anything typed before leaving.
        binding.loginusername.setText(DalviraUtils.getUserName());
    }

    private void changeprivacy(boolean flag) {
        // Sends the consent choice. On success, if a third-party account was captured, it writes
        // that account's account, token, nickname, avatar and register type into preferences and
        // into the stored user record. Then true routes to the main screen, and false blanks the
        // stored token preference. Failure is ignored, so the dialog closes with no visible
        // result.
        viewModel.changeprivacy(flag, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                if (googleuserbean != null) {
                    DalviraUtils.getSpEdit().putString("username", googleuserbean.account).apply();
                    DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                    DalviraUtils.getSpEdit().putString("nickname", googleuserbean.nickName).apply();
                    DalviraUtils.getSpEdit().putString("photo", googleuserbean.avatar).apply();
                    DalviraUtils.getSpEdit().putString("registerType", googleuserbean.registerType).apply();
                    DalviraUtils.getSpEdit().commit();
                    // A loaded record is updated field by field so its other fields are kept. When
                    // none is stored, a fresh UserInfoDao is filled and saved.
                    UserInfoDao userInfoBean = UserManager.loadUserInfo();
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
                if (flag) {
                    ARouter.getInstance().build("/app/aty/main").navigation(LoginActivity.this);
                    LoginActivity.this.finish();
                } else {
                    DalviraUtils.getSpEdit().putString("usertoken", "").apply();
                }


            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }

    private void loginNormal(boolean privacyFlag, String phoneBrand, String phoneVersion, String phoneModel) {
        // The credentials are not arguments here; the call carries only the consent flag and the
        // device brand, Android version and model. Success saves the user through UserManager and
        // the preferences, then leaves for the main screen.
        viewModel.login(privacyFlag,phoneBrand,phoneVersion,phoneModel,new ObserverCallback<UserInfoDao>() {
            @Override
            public void success(UserInfoDao userBean) {
                UserManager.saveUserInfo(userBean);
                DalviraUtils.getSpEdit().putString("username", userBean.account).apply();
                DalviraUtils.getSpEdit().putString("usertoken", userBean.token).apply();
                // Stores the MD5 of the password held in viewModel.password, not the typed text
                // itself.
                DalviraUtils.getSpEdit().putString("password", MD5Util.md5Password(viewModel.password.get())).apply();
                DalviraUtils.getSpEdit().putString("nickname", userBean.nickName).apply();
                DalviraUtils.getSpEdit().putString("photo", userBean.avatar).apply();
                DalviraUtils.getSpEdit().putString("registerType", userBean.registerType).apply();
                DalviraUtils.getSpEdit().putBoolean("discoverDeviceFlag", userBean.discoverDeviceFlag).apply();
                DalviraUtils.getSpEdit().putBoolean("pushMessageFlag", userBean.pushMessageFlag).apply();
                ARouter.getInstance().build("/app/aty/main").navigation(LoginActivity.this);
                ActivityUtils.finishActivity(ReadesignActivity.class);
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                if (responseExcetion != null) {
                    int code = responseExcetion.code;
                    // 605 and 606 both open the consent dialog, whose agree button retries with
                    // privacyFlag true. Every other code, 601 included, shows the server message
                    // under the password field with a red underline and hides the account hint.
                    if (code == 605) {
                        showdialog2(2);
                    } else if (code == 606) {
                        showdialog2(2);
                    } else if (code == 601) {
                        binding.passtoast.setVisibility(View.VISIBLE);
                        binding.counttoast.setVisibility(View.INVISIBLE);
                        binding.passtoast.setText(responseExcetion.msg);
                        binding.tvpassline.setBackgroundResource(R.color.red);
                    } else {
                        binding.passtoast.setVisibility(View.VISIBLE);
                        binding.counttoast.setVisibility(View.INVISIBLE);
                        binding.passtoast.setText(responseExcetion.msg);
                        binding.tvpassline.setBackgroundResource(R.color.red);
                    }
                }
            }
        });
    }

    /**
     * 选择privacy的弹出框
     */
    private void showdialog() {
        // Consent dialog used after third-party sign-in. Agree and disagree both dismiss it and
        // report the choice through changeprivacy, and its message gets clickable terms and
        // privacy links from settextview.
        AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.firstagreedailog, null, false);
        TextView agree = view.findViewById(R.id.firstagree);
        TextView message = view.findViewById(R.id.firstdailogmessage);
        settextview(message, getResources().getString(R.string.firstdailog), getResources().getString(R.string.yingsizhengcekey1), getResources().getString(R.string.yingsizhengcekey2));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(true);
            }
        });
        TextView disagree = view.findViewById(R.id.firstdisagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(false);
            }
        });
        // The custom view, transparent background, bottom gravity and full width are set on the
        // window after show(), replacing the AlertDialog's default content and size.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        //设置对话框的大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 选择privacy的弹出框
     *
     * @param type1
     */
    private void showdialog2(int type1) {
        // Consent dialog used after form login fails with 605 or 606. It highlights the two policy
        // phrases in the message in orange at 14 sp, underlined and tappable. Agree retries the
        // login with consent, and disagree only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.logindisagreedailog, null, false);
        TextView agree = view.findViewById(R.id.loginchangeagree);
        TextView message = view.findViewById(R.id.dislogindailogmessage);
        String message1 = getResources().getString(R.string.crownfulupdatemessage);
        String key1 = getResources().getString(R.string.yingsizhengcekey1);
        String key2 = getResources().getString(R.string.yingsizhengcekey2);
        // indexOf gives -1 when a key phrase is missing from the message, which makes every
        // setSpan range below invalid, so both key strings must appear inside
        // crownfulupdatemessage.
        int key1tag = message1.indexOf(key1);
        int key2tag = message1.indexOf(key2);
        //创建SpannableString文字构造器
        //定义要添加的文字 （TextView的文字就是从这定义的）
        SpannableString spannedString = new SpannableString(message1);
        //添加前景色彩 （参数分别是 ： 颜色值，起始位置，结束位置，不知道是什么但是测试是34）
        ForegroundColorSpan key1color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key1color, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan key2color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key2color, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //当设置setSpan宽度超出字符串宽度时会闪退
        //设置文字大小
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        spannedString.setSpan(textSizeSpan, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(14, true);
        spannedString.setSpan(textSizeSpan2, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the first phrase opens the terms screen. updateDrawState replaces the default
        // link styling, so only the underline is forced and the orange comes from the color span.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(span1, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(span, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight color hides the tap flash on the links. LinkMovementMethod is
        // what lets the clickable spans receive taps.
        message.setHighlightColor(Color.TRANSPARENT);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(spannedString);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with privacyFlag true and the same device details, then dismisses the
                // dialog whatever the outcome.
                loginNormal(true, DeviceInfoUtils.getDeviceBrand(), DeviceInfoUtils.getDeviceAndroidVersion(), DeviceInfoUtils.getDeviceModel());
                dialog.dismiss();
            }
        });
        TextView disagree = view.findViewById(R.id.loginchangedisagree);
        disagree.setOnClickListener(new View.OnClickListener() {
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
        //设置对话框的大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置富文本
     *
     * @param textView
     * @param message
     */
    private void settextview(TextView textView, String message, String key1, String key2) {
        // Styles only the first occurrence of each key in orange at 16 sp, as tappable links to
        // the terms and privacy screens without underlines. Example: for the message "Read Terms
        // and Privacy", key1 "Terms" is found at 5 and spans 5 to 10, and key2 "Privacy" spans 15
        // to 22. A key that is absent gives -1 and an invalid range.
        int key1tag = message.indexOf(key1);
        int key2tag = message.indexOf(key2);
        //创建SpannableString文字构造器
        //定义要添加的文字 （TextView的文字就是从这定义的）
        SpannableString spannedString = new SpannableString(message);
        //添加前景色彩 （参数分别是 ： 颜色值，起始位置，结束位置，不知道是什么但是测试是34）
        ForegroundColorSpan key1color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key1color, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan key2color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key2color, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //当设置setSpan宽度超出字符串宽度时会闪退
        //设置文字大小
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(textSizeSpan, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(textSizeSpan2, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(span1, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(span, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannedString);
    }

    /**
     * 显示账号密码的弹出框
     */
    private void showdialogfaceaccount(String account, String password) {
        // Shows the account and password returned with a 605 or 606 third-party failure. It cannot
        // be dismissed except through OK, which always opens the consent dialog next.
        AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.faceaccountdailog, null, false);
        TextView message = view.findViewById(R.id.dislogindailogmessage);
        String message1 = getResources().getString(R.string.faceaccountmsg);
        String key1 = getResources().getString(R.string.faceaccountmsgkey1);
        String key2 = getResources().getString(R.string.faceaccountmsgkey2);
        int key1tag = message1.indexOf(key1);
        int key2tag = message1.indexOf(key2);
        //替换为真是的账号密码
        String newMsg = message1.substring(0, key1tag) + account + message1.substring(key1tag + 8, key2tag) + password + message1.substring(key2tag + 8, message1.length());
        key1 = account;
        // Highlight positions are found again in the rebuilt text by searching for the inserted
        // values themselves.
        key1tag = newMsg.indexOf(key1);
        key2 = password;
        key2tag = newMsg.indexOf(key2);
        //创建SpannableString文字构造器
        //定义要添加的文字 （TextView的文字就是从这定义的）
        SpannableString spannedString = new SpannableString(newMsg);
        //添加前景色彩 （参数分别是 ： 颜色值，起始位置，结束位置，不知道是什么但是测试是34）
        ForegroundColorSpan key1color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key1color, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan key2color = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannedString.setSpan(key2color, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //当设置setSpan宽度超出字符串宽度时会闪退
        //设置文字大小
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(textSizeSpan, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(textSizeSpan2, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The click handlers are empty: these spans only add underlines, and tapping the values
        // does nothing.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(span1, key1tag, key1tag + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(span, key2tag, key2tag + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        message.setHighlightColor(Color.TRANSPARENT);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(spannedString);
        TextView ok = view.findViewById(R.id.faceaccountok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showdialog();
            }
        });
        // 设置点击弹窗外是否消失，设置成false表示不消失，设置成true表示消失
        dialog.setCanceledOnTouchOutside(false);
        // The back button cannot close it either, so OK is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        //设置对话框的大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the cancel button: ReadesignActivity is started first when it is not on the
        // stack, then this activity finishes.
        if (ActivityUtils.isActivityExistsInStack(ReadesignActivity.class)) {
            finish();
        } else {
            startActivity(ReadesignActivity.class);
            finish();
        }
    }

}
