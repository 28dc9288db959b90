/*
 * Sign-in or sign-up chooser whose mode comes from the "isLogin" extra; it offers email, Google
 * and Facebook routes. Email taps hand off to LoginActivity or SignupActivity. Google results come
 * back through onActivityResult with request code 2000, and Facebook results through
 * callbackManager; both pass a provider token to handleResult, which calls viewModel.googleLogin.
 * On success the user record goes to UserManager and shared preferences and the main screen opens.
 * Server codes 605 and 606 instead keep the returned user in googleuserbean and lead through the
 * dialogs to changeprivacy, while 608 opens BindmailboxActivity and its result returns under that
 * same request code.
 */
package com.dalvira.common.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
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
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.CheckNet;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.databinding.ActivityReadesignBinding;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.DeviceInfoUtils;
import com.dalvira.common.utils.DalviraBaseUtils;
import com.dalvira.common.utils.ZoneUtils;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Reachable through ARouter at this path and also by explicit Intent; setPageType relaunches it
 * explicitly with "isLogin" flipped.
 */
@Route(path = "/module_base/aty/readesign")
public class ReadesignActivity extends BaseActivity<ActivityReadesignBinding, LoginViewModel> {
    /**
     * True selects the sign-in variant and false the sign-up variant. It is read once in initData,
     * and the click handlers read it later.
     */
    private boolean isLogin = false;
    private GoogleSignInOptions gso;
    private GoogleApiClient googleSignInClient;
    /**
     * User record parsed from a 605 or 606 failure payload. It stays null until such a failure
     * happens, and changeprivacy persists it only when it is set.
     */
    private UserInfoDao googleuserbean;
    /**
     * Shared by the success round trip in handleResult and by the parsing of failure payloads.
     */
    private Gson gson = new Gson();
    /**
     * Created in initData. onActivityResult forwards most results to it, so it must exist before
     * any result arrives.
     */
    private CallbackManager callbackManager;//fecebook回调接口
    /**
     * Together with faceaccount, filled from BindmailboxActivity's "pass" and "account" extras
     * when it returns for request code 608.
     */
    private String facebookpass = null;
    private String faceaccount = null;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_readesign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives false, so the screen opens in sign-up mode by default.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // The build, version and channel label appears only in debuggable builds.
        if (DalviraBaseUtils.isApkInDebug(this)) {
            binding.tvTestVersion.setVisibility(View.VISIBLE);
            binding.tvTestVersion.setText("温馨提示\n" +
                    "此提示只会在debug版本显示\n方便区分当前安卓应用的版本及环境\n"+DalviraBaseUtils.getVersion(this)+ DalviraBaseUtils.getChannelFromAndroidManifest(this));
        }
        // The terms and privacy line is shown only on the sign-up variant. Sign-in hides it
        // completely.
        if (isLogin) {
            binding.tvTitle.setText(getString(R.string.signin));
            binding.yingsi.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(getString(R.string.signup));
            binding.yingsi.setVisibility(View.VISIBLE);
        }
        // The status bar is made transparent and shown with light icons off, so the root view gets
        // a top margin equal to the status bar height to keep content from sitting under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        BarUtils.setStatusBarLightMode(this, false);
        // Both helpers locate their clickable words with indexOf on string resources, so each key
        // string must appear inside its message resource.
        setPageType(isLogin);
        settextview(binding.yingsi);
        binding.llEmail.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @Override
            public void onClick(View v) {
                // @CheckNet is an aspect annotation from com.dalvira.common.aop that wraps this
                // handler.
                if (isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SignupActivity.class);
                }
            }
        });

        binding.llGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckNet
            public void onClick(View v) {
                // If the client is still connected, the previous Google account is signed out and
                // the client is cycled, so the chooser is shown again instead of the last account
                // being reused silently.
                if (googleSignInClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleSignInClient);
                    googleSignInClient.disconnect();
                    googleSignInClient.connect();
                } else {
                    googleSignInClient.connect();
                }
                // The sign-in intent is requested 20 ms later on the button's message queue, not
                // directly after connect(). It then returns through onActivityResult with request
                // code 2000.
                binding.llGoogle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleSignInClient);
                        startActivityForResult(intent, 2000);
                    }
                }, 20);
            }
        });
        binding.llFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckNet
            public void onClick(View v) {
                // Logging out first clears any current Facebook session, so every tap starts a
                // fresh login that only asks for "public_profile".
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(ReadesignActivity.this, Arrays.asList("public_profile"));
            }
        });
        // The client is built here, after the listeners are set but before any tap can reach them,
        // so the Google handler can rely on it being non-null.
        if (googleSignInClient == null) {
            initGoogleInstance();
        }
        // Same sign-out and reconnect cycle as the Google button, applied to a client that is
        // already connected when the screen opens.
        if (googleSignInClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleSignInClient);
            googleSignInClient.disconnect();
            googleSignInClient.connect();
        }
        //登陆成功的回调方法
        callbackManager = CallbackManager.Factory.create();
        // Only onSuccess acts: it passes the Facebook access token to handleResult as type
        // "FACEBOOK". Cancel and error leave the user on this screen without a message.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                //接受登陆成功返回参数  此处可以拿到第三方返回的token
                AccessToken accessToken = loginResult.getAccessToken();
                final String tokenid = accessToken.getToken();
                handleResult(tokenid, "FACEBOOK");


            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
    }

    /**
     * Builds the switch line under the title. Sign-in mode links to sign-up (readsign_hint2), and
     * sign-up mode links to sign-in (readsign_hint1).
     */
    private void setPageType(boolean isLogin) {
        String PageTypeStr = null;
        String spanstr = null;
        if (isLogin) {
            PageTypeStr = getResources().getString(R.string.readsign_hint2);
            spanstr = getResources().getString(R.string.signup);
        } else {
            PageTypeStr = getResources().getString(R.string.readsign_hint1);
            spanstr = getResources().getString(R.string.signin);
        }
        // Position of the link word inside the hint. Example: a 20-character hint with the word at
        // index 12 and 7 characters long gets an 18sp span over 0–12, and a colour, size and click
        // span over 12–19; any text after 19 gets no span.
        int indexstr = PageTypeStr.indexOf(spanstr);

        SpannableString spannableString = new SpannableString(PageTypeStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(span, 0, indexstr, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置原始字体大小
        ForegroundColorSpan colorfulspanextra = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra, indexstr, indexstr + spanstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        AbsoluteSizeSpan extraspan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(extraspan, indexstr, indexstr + spanstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the link starts a new instance with the opposite mode, slides it in, and
        // finishes this one. The back stack therefore never holds both variants from this switch.
        ClickableSpan onclick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (isLogin) {
                    Intent intent = new Intent(ReadesignActivity.this, ReadesignActivity.class);
                    intent.putExtra("isLogin", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.animal_right_in, R.anim.animal_left_out);
                    finish();
                } else {
                    Intent intent = new Intent(ReadesignActivity.this, ReadesignActivity.class);
                    intent.putExtra("isLogin", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.animal_right_in, R.anim.animal_left_out);
                    finish();

                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline, so the word is marked only by colour and
                // size.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(onclick, indexstr, indexstr + spanstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets ClickableSpan receive taps. The transparent highlight
        // hides the tap highlight colour.
        binding.tvType.setHighlightColor(Color.TRANSPARENT);
        binding.tvType.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvType.setText(spannableString);
    }

    /**
     * Asks Google for an ID token, which handleResult sends to the server, plus email, id and
     * profile. enableAutoManage ties the client's connect and disconnect to this activity's
     * lifecycle. The failure listener is empty, so connection failures are not reported.
     */
    private void initGoogleInstance() {
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestId()
                .requestProfile().build();

        googleSignInClient = new GoogleApiClient.Builder(this).
                enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull @NotNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result other than 608 with data is also forwarded to the Facebook callback
        // manager, including Google's 2000. Results that aren't Facebook's are expected to be
        // ignored there.
        super.onActivityResult(requestCode, resultCode, data);
        //透传回调
        if (requestCode == 2000) {
            // Any exception while reading the Google result, including a missing account, is
            // caught and only logged, so a failed Google sign-in leaves the screen as it was.
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            //获取Account 其中有你需要的信息 比如googletoken等
            try {
                GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
                if (signInAccount != null) {
                    //token-key
                    String tokenid = signInAccount.getIdToken();
                    handleResult(tokenid, "GOOGLE");
                } else {
                    Log.e("account", "si为空:\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("account", "si异常:" + e.getMessage());
            }

        }
        // BindmailboxActivity reports back here. Its token replaces "usertoken" in preferences,
        // while its password and account are only kept in fields.
        if (requestCode == 608 && data != null) {
            facebookpass = data.getStringExtra("pass");
            faceaccount = data.getStringExtra("account");
            DalviraUtils.getSpEdit().putString("usertoken", data.getStringExtra("token")).apply();
        } else {
            //facebook返回结果
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    //google or facebook 登陆返回
    private void handleResult(String tokenid, String type) {
        //登陆成功后保存用户信息
        //并跳转主页
        viewModel.googleLogin(tokenid, DeviceInfoUtils.getDeviceBrand(), DeviceInfoUtils.getDeviceAndroidVersion(),
                DeviceInfoUtils.getDeviceModel(), type, ZoneUtils.getUserCountry(), new ObserverCallback<Object>() {
                    // Success path of viewModel.googleLogin, which is sent the provider token,
                    // device brand, Android version, model, provider type ("GOOGLE" or "FACEBOOK")
                    // and user country.
                    @Override
                    public void success(Object userBean) {
                        AnalyticsBaseUtils.getInstance().eventFor_login(type);
                        // The untyped result is turned into a UserInfoDao by serialising it with
                        // Gson and parsing it back, so field names in the response must match
                        // UserInfoDao.
                        UserInfoDao userInfoDao = new Gson().fromJson(gson.toJson(userBean), UserInfoDao.class);
                        UserManager.saveUserInfo(userInfoDao);
                        // Preferences mirror the user record, and other screens read the user from
                        // keys such as "usertoken" and "username". "password" comes from
                        // viewModel.password, not from the response.
                        DalviraUtils.getSpEdit().putString("username", userInfoDao.account).apply();
                        DalviraUtils.getSpEdit().putString("usertoken", userInfoDao.token).apply();
                        DalviraUtils.getSpEdit().putString("password", viewModel.password.get()).apply();
                        DalviraUtils.getSpEdit().putString("nickname", userInfoDao.nickName).apply();
                        DalviraUtils.getSpEdit().putString("photo", userInfoDao.avatar).apply();
                        DalviraUtils.getSpEdit().putString("registerType", userInfoDao.registerType).apply();
                        DalviraUtils.getSpEdit().putBoolean("discoverDeviceFlag", userInfoDao.discoverDeviceFlag).apply();
                        DalviraUtils.getSpEdit().putBoolean("pushMessageFlag", userInfoDao.pushMessageFlag).apply();
                        // Opens the main screen, then closes every ReadesignActivity, including
                        // the other mode's instance if one is still on the stack.
                        ARouter.getInstance().build("/app/aty/main").navigation(ReadesignActivity.this);
                        ActivityUtils.finishActivity(ReadesignActivity.class);
                        finish();
                    }

                    @Override
                    public void failure(ResponseExcetion responseExcetion) {
                        // 605 and 606 carry a user record in result. Its token is saved straight
                        // away, so the privacy call in changeprivacy runs as that user. If result
                        // is empty, googleuserbean keeps its previous value.
                        if (responseExcetion.code == 605) {
                            if (!TextUtils.isEmpty(responseExcetion.result)) {
                                googleuserbean = gson.fromJson(responseExcetion.result, UserInfoDao.class);
                                DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                                // Only the 605 branch adds this explicit synchronous commit after
                                // apply().
                                DalviraUtils.getSpEdit().commit();
                            }

                            // The same payload is read again as a UserBean. A non-empty password
                            // first shows the account and password dialog, which then leads to the
                            // privacy dialog; otherwise the privacy dialog opens directly.
                            UserBean userBean = gson.fromJson(responseExcetion.result, UserBean.class);
                            if (userBean != null && !TextUtils.isEmpty(userBean.password)) {
                                showdialogfaceaccount(userBean.getAccount(), userBean.getPassword());
                            } else {
                                showdialog();
                            }
                        } else if (responseExcetion.code == 606) {
                            // Same handling as 605, without the extra commit.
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
                            //fb绑定邮箱
                            String result = gson.fromJson(responseExcetion.result, String.class);
                            // For 608, result is read as a single JSON string and shown on the
                            // binding screen as "error". The screen's result returns with request
                            // code 608.
                            Intent intent = new Intent(ReadesignActivity.this, BindmailboxActivity.class);
                            intent.putExtra("error", result);
                            startActivityForResult(intent, 608);
                        } else {
                            // Any other code only shows the server message. The user stays on this
                            // screen.
                            ToastUtils.showShort(responseExcetion.msg);
                        }
                    }
                });

    }

    /**
     * Bottom sheet that shows an account and password from the 605/606 payload. It can't be
     * dismissed except through its OK button, which moves on to the privacy dialog.
     */
    private void showdialogfaceaccount(String account, String password) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View rootView = getLayoutInflater().inflate(R.layout.faceaccountdailog, null, false);
        TextView content = rootView.findViewById(R.id.dislogindailogmessage);


        String str = getResources().getString(R.string.faceaccountmsg);
        String strkey1 = getResources().getString(R.string.faceaccountmsgkey1);
        String strkey2 = getResources().getString(R.string.faceaccountmsgkey2);
        // The two keys mark placeholders in faceaccountmsg. Exactly eight characters from the
        // start of each key are dropped and replaced. Example: with key1 at 5 and key2 at 20, the
        // text becomes str[0,5) + account + str[13,20) + password + str[28,end).
        int index1 = str.indexOf(strkey1);
        int index2 = str.indexOf(strkey2);
        String newstr = str.substring(0, index1) + account + str.substring(index1 + 8, index2) + password + str.substring(index2 + 8, str.length());
        String keyword1 = account;
        String keyword2 = password;
        // indexOf finds the first occurrence, so if the account text also appears earlier in the
        // message, that earlier spot is the one styled.
        index1 = newstr.indexOf(keyword1);
        index2 = newstr.indexOf(keyword2);
        SpannableString spannableString = new SpannableString(newstr);
        ForegroundColorSpan colorfulspanextra = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        ForegroundColorSpan colorfulspanextra1 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        AbsoluteSizeSpan extraspan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(extraspan, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan extraspan1 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(extraspan1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // These click spans do nothing on tap. They exist to underline the account and password
        // and keep them tappable without a reaction.
        ClickableSpan onclick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(onclick, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan onclick1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(onclick1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);

        TextView agree = rootView.findViewById(R.id.faceaccountok);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before showdialog means only one of the two bottom sheets is on
                // screen at a time.
                dialog.dismiss();
                showdialog();
            }
        });
        // Back presses and outside taps are both blocked.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is installed after show(), so it replaces the content AlertDialog
        // builds when shown. The window is then made transparent, full width and docked at the
        // bottom.
        Window window = dialog.getWindow();
        window.setContentView(rootView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Privacy consent sheet. Both buttons dismiss it and call changeprivacy, with true for agree
     * and false for disagree. Unlike the account dialog, it keeps AlertDialog's default cancel
     * behaviour, so closing it any other way makes no call.
     */
    private void showdialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View rootView = getLayoutInflater().inflate(R.layout.firstagreedailog, null, false);

        TextView agree = rootView.findViewById(R.id.firstagree);
        TextView content = rootView.findViewById(R.id.firstdailogmessage);
        // Reuses the four-argument settextview with the consent message, so the same two keys link
        // to the terms and privacy pages inside the dialog.
        settextview(content, getResources().getString(R.string.firstdailog), getResources().getString(R.string.yingsizhengcekey1), getResources().getString(R.string.yingsizhengcekey2));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(true);

            }
        });

        TextView disagree = rootView.findViewById(R.id.firstdisagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(false);
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the consent choice and acts only on success. A failure is ignored and the user stays
     * on this screen with the dialog already closed.
     */
    private void changeprivacy(boolean flag) {

        viewModel.changeprivacy(flag, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                // Persists the user kept from the 605/606 payload only now, after the server
                // accepted the choice. It writes preferences and updates the stored UserInfoDao,
                // creating one when none is saved yet.
                if (googleuserbean != null) {
                    DalviraUtils.getSpEdit().putString("username", googleuserbean.account).apply();
                    DalviraUtils.getSpEdit().putString("usertoken", googleuserbean.token).apply();
                    DalviraUtils.getSpEdit().putString("nickname", googleuserbean.nickName).apply();
                    DalviraUtils.getSpEdit().putString("photo", googleuserbean.avatar).apply();
                    DalviraUtils.getSpEdit().putString("registerType", googleuserbean.registerType).apply();
                    DalviraUtils.getSpEdit().commit();
                    UserInfoDao userInfoDao = UserManager.loadUserInfo();
                    if (userInfoDao == null) {
                        userInfoDao = new UserInfoDao();
                    }
                    userInfoDao.username = googleuserbean.account;
                    userInfoDao.token = googleuserbean.token;
                    userInfoDao.nickName = googleuserbean.nickName;
                    userInfoDao.avatar = googleuserbean.avatar;
                    userInfoDao.registerType = googleuserbean.registerType;
                    userInfoDao.save();
                }

                // Agreeing opens the main screen. Disagreeing overwrites the saved "usertoken"
                // with an empty string and leaves the user on this screen.
                if (flag) {
                    ARouter.getInstance().build("/app/aty/main").navigation(ReadesignActivity.this);
                    finish();
                } else {
                    DalviraUtils.getSpEdit().putString("usertoken", "").apply();
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }
    /**
     * Styles two keywords inside message as orange, 16sp, non-underlined links: key1 opens
     * TermsActivity and key2 opens PrivacyActivity. Both keywords must occur in message for their
     * indexOf positions to mark them.
     */
    private void settextview(TextView content, String message, String strkey1, String strkey2) {
        String str = message;
        String keyword1 = strkey1;
        String keyword2 = strkey2;
        int index1 = str.indexOf(keyword1);
        int index2 = str.indexOf(keyword2);
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorfulspanextra = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        ForegroundColorSpan colorfulspanextra1 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        AbsoluteSizeSpan extraspan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(extraspan, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan extraspan1 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(extraspan1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each keyword gets its own colour, size and click span objects, because one span instance
        // can only be attached once per text.
        ClickableSpan onclick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ReadesignActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(onclick, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan onclick1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ReadesignActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(onclick1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Needed for the spans to react to taps, as in setPageType.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);
    }

    /**
     * Page version of the terms and privacy line. It uses the yingsizhengce resource, 14sp
     * keywords, and underlined links to the same two screens.
     */
    private void settextview(TextView content) {
        String str = getResources().getString(R.string.yingsizhengce);
        String keyword1 = getResources().getString(R.string.yingsizhengcekey1);
        String keyword2 = getResources().getString(R.string.yingsizhengcekey2);
        int index1 = str.indexOf(keyword1);
        int index2 = str.indexOf(keyword2);
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorfulspanextra = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        ForegroundColorSpan colorfulspanextra1 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        spannableString.setSpan(colorfulspanextra1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置附加字体颜色
        AbsoluteSizeSpan extraspan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(extraspan, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan extraspan1 = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(extraspan1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan onclick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ReadesignActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(onclick, index1, index1 + keyword1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan onclick1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ReadesignActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(onclick1, index2, index2 + keyword2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);
    }

}
