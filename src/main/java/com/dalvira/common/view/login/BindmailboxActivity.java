/*
 * Links an email address to an account and reports the outcome to the calling screen. A text
 * watcher and the bind button keep an error label and the button's enabled state in step with the
 * input. Only an address passing EmailUtils.isEmail is sent, along with the device brand, Android
 * version and model. A 605 or 606 failure carrying a JSON body becomes a UserBean that drives two
 * bottom dialogs in turn: first the account and password, then an agreement choice sent through
 * changeprivacy. Agreeing saves the user and opens the main route; declining, like a plain
 * success, finishes with result code 1608 and the credentials.
 */
package com.dalvira.common.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.databinding.ActivityBindmailboxBinding;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.DeviceInfoUtils;
import com.dalvira.common.utils.EmailUtils;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;

public class BindmailboxActivity extends BaseActivity<ActivityBindmailboxBinding, LoginViewModel> {
    /**
     * Taken from the launching intent's "error" extra in initData and passed unchanged to
     * viewModel.bindEmail; it is null when the extra is absent.
     */
    private String resultKey;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bindmailbox;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Read before any listener is attached, so a click always sends the value loaded here.
        resultKey = getIntent().getStringExtra("error");
        binding.edbindaccont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only emptiness is checked here, not the address format: any non-empty text clears
            // the error and enables the button, and clearing the field shows the nocount message
            // and disables it.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.tvbingerror.setText("");
                    binding.tvbind.setEnabled(true);
                } else {
                    binding.tvbingerror.setText(BindmailboxActivity.this.getResources().getString(R.string.nocount));
                    binding.tvbind.setEnabled(false);
                }

            }
        });
        binding.tvbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows nocount, and non-empty input failing EmailUtils.isEmail shows
                // countnottag. Both disable the button, which the text watcher enables again on
                // the next non-empty edit.
                if (binding.edbindaccont.getText().toString().isEmpty()) {
                    binding.tvbingerror.setText(BindmailboxActivity.this.getResources().getString(R.string.nocount));
                    binding.tvbind.setEnabled(false);
                } else {
                    if (EmailUtils.isEmail(binding.edbindaccont.getText().toString())) {
                        binding.tvbingerror.setText("");
                        binding.tvbind.setEnabled(true);
                        bindEmail(resultKey);
                    } else {
                        binding.tvbingerror.setText(BindmailboxActivity.this.getResources().getString(R.string.countnottag));
                        binding.tvbind.setEnabled(false);
                    }
                }

            }
        });
    }

    private void bindEmail(String resultKey) {
        viewModel.bindEmail(binding.edbindaccont.getText().toString(), resultKey, DeviceInfoUtils.getDeviceBrand(), DeviceInfoUtils.getDeviceAndroidVersion(), DeviceInfoUtils.getDeviceModel(), new ObserverCallback<UserBean>() {
            @Override
            public void success(UserBean user) {
                Intent intent = new Intent();
                intent.putExtra("code", "200");
                intent.putExtra("account", user.getAccount());
                intent.putExtra("pass", user.getPassword());
                intent.putExtra("token", user.getToken());
                // Result code 1608 is used on every path that returns to the caller. Here it
                // carries "code" set to "200" plus account, pass and token. The decline path in
                // changeprivacy uses the same code but sends only account and pass, so a caller
                // can tell the two apart by the presence of "code".
                BindmailboxActivity.this.setResult(1608, intent);
                finish();

            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Only codes 605 and 606 start the dialog chain, and only when result is
                // non-empty; with an empty result nothing is shown at all. Any other code shows
                // the server message as a toast.
                if (responseExcetion.code == 605 || responseExcetion.code == 606) {
                    if (!TextUtils.isEmpty(responseExcetion.result)) {
                        // The failure body is parsed as a UserBean, and its token is written to
                        // "usertoken" at once. changeprivacy later clears that token on decline or
                        // rewrites it on agree.
                        UserBean bean = new Gson().fromJson(responseExcetion.result, UserBean.class);
                        DalviraUtils.getSpEdit().putString("usertoken", bean.getToken()).apply();
                        showdialogfaceaccount(bean, bean.getAccount(), bean.getPassword());
                    }
                } else {
                    ToastUtils.showShort(responseExcetion.getMsg());
                }
            }
        });
    }


    /**
     * Bottom-anchored agreement dialog, reached from the account dialog's OK button. Back and
     * outside touches cannot dismiss it, so the user must tap agree or disagree. Each dismisses
     * the dialog and calls changeprivacy with true or false and the same bean.
     */
    private void showdialog(UserBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(BindmailboxActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.firstagreedailog, null, false);
        TextView agree = view.findViewById(R.id.firstagree);
        TextView message = view.findViewById(R.id.firstdailogmessage);
        // The firstdailog text gets its two keys turned into links to the terms and privacy
        // screens; settextview needs both keys to occur in that text.
        settextview(message, this.getResources().getString(R.string.firstdailog), this.getResources().getString(R.string.yingsizhengcekey1), this.getResources().getString(R.string.yingsizhengcekey2));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(true, bean);
            }
        });
        TextView disagree = view.findViewById(R.id.firstdisagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeprivacy(false, bean);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The custom view is set on the window after show(), replacing the dialog's default
        // content. The transparent background and full-width layout leave all visible styling to
        // the inflated layout, pinned to the bottom of the screen.
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the agree or disagree choice. Nothing local changes until the call succeeds; a failure
     * only shows a toast, and by then the dialog is already gone.
     */
    private void changeprivacy(boolean flag, UserBean bean) {
        viewModel.changeprivacy(flag, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                // Agreeing writes account, token, nickname, avatar and registerType to shared
                // preferences and to the stored UserInfoDao, creating a new record when
                // UserManager has none, so both stores hold the same user.
                if (flag) {
                    if (bean != null) {
                        DalviraUtils.getSpEdit().putString("username", bean.account).apply();
                        DalviraUtils.getSpEdit().putString("usertoken", bean.token).apply();
                        DalviraUtils.getSpEdit().putString("nickname", bean.nickName).apply();
                        DalviraUtils.getSpEdit().putString("photo", bean.avatar).apply();
                        DalviraUtils.getSpEdit().putString("registerType", bean.registerType).apply();
                        DalviraUtils.getSpEdit().commit();
                        UserInfoDao userInfoBean = UserManager.loadUserInfo();
                        if (userInfoBean == null) {
                            userInfoBean = new UserInfoDao();
                        }
                        userInfoBean.username = bean.account;
                        userInfoBean.token = bean.token;
                        userInfoBean.nickName = bean.nickName;
                        userInfoBean.avatar = bean.avatar;
                        userInfoBean.registerType = bean.registerType;
                        userInfoBean.save();
                    }
                    // All activities are finished before navigating to "/app/aty/main", so the
                    // main screen starts without the login screens beneath it; finish() then
                    // closes this one as well.
                    ActivityUtils.finishAllActivities();
                    ARouter.getInstance().build("/app/aty/main").navigation(BindmailboxActivity.this);
                    finish();
                } else {
                    // Declining clears the token stored from the failure body in bindEmail. It
                    // then hands account and password back with result 1608, but with no "code" or
                    // "token" extra.
                    DalviraUtils.getSpEdit().putString("usertoken", null).apply();
                    Intent intent = new Intent();
                    intent.putExtra("account", bean.getAccount());
                    intent.putExtra("pass", bean.getPassword());
                    BindmailboxActivity.this.setResult(1608, intent);
                    finish();
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }

    /**
     * Builds the account notice by splicing the account and password into the faceaccountmsg text
     * in place of its two keys, then colours, enlarges and underlines them. OK opens the agreement
     * dialog through showdialog; like that dialog, this one cannot be cancelled.
     */
    private void showdialogfaceaccount(UserBean bean, String account, String password) {
        AlertDialog dialog = new AlertDialog.Builder(BindmailboxActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.faceaccountdailog, null, false);
        TextView message = view.findViewById(R.id.dislogindailogmessage);
        String string = this.getString(R.string.faceaccountmsg);
        String key1 = this.getResources().getString(R.string.faceaccountmsgkey1);
        String key2 = this.getResources().getString(R.string.faceaccountmsgkey2);
        // Both positions come from the raw resource text, so key1 must come before key2. Each key
        // must also be exactly eight characters long, because the splice skips index + 8 to drop
        // it.
        int index1 = string.indexOf(key1);
        int index2 = string.indexOf(key2);
        // Example: if key1 starts at 4 and key2 at 20, the result is text[0,4) + account +
        // text[12,20) + password + text[28,end).
        String newMsg = string.substring(0, index1) + account + string.substring(index1 + 8, index2) + password + string.substring(index2 + 8, string.length());
        // Spans are placed at the first occurrence of each value in the finished message, not at
        // the splice offsets computed above.
        int accountIndex = newMsg.indexOf(account);
        int passwordIndex = newMsg.indexOf(password);
        SpannableString spannedString = new SpannableString(newMsg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.orange));
        spannedString.setSpan(colorSpan, accountIndex, accountIndex + account.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(this.getResources().getColor(R.color.orange));
        spannedString.setSpan(colorSpan1, passwordIndex, passwordIndex + password.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // AbsoluteSizeSpan with dip set to true sizes the highlighted text at 16dp rather than 16
        // pixels, so it scales with screen density.
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(sizeSpan, accountIndex, accountIndex + account.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(sizeSpan1, passwordIndex, passwordIndex + password.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            // Overriding without calling super skips ClickableSpan's default link colouring and
            // keeps only the underline, so the orange from the ForegroundColorSpan is what shows.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(clickableSpan, accountIndex, accountIndex + account.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        spannedString.setSpan(clickableSpan1, passwordIndex, passwordIndex + password.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight colour hides the press highlight that LinkMovementMethod draws
        // on a tapped span. The movement method is also what lets ClickableSpans receive taps at
        // all.
        message.setHighlightColor(Color.TRANSPARENT);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(spannedString);
        // OK is this dialog's only exit. It dismisses the dialog and passes the same bean on to
        // showdialog, so the later agreement choice acts on the parsed failure body.
        TextView ok = view.findViewById(R.id.faceaccountok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showdialog(bean);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Turns the first occurrence of key1 and key2 in message into orange 16dp links without
     * underline; key1 opens TermsActivity and key2 opens PrivacyActivity. If a key is missing,
     * indexOf gives -1 and setSpan throws, so both keys must appear in the resource text.
     */
    private void settextview(TextView textView, String message, String key1, String key2) {
        int index1 = message.indexOf(key1);
        int index2 = message.indexOf(key2);
        SpannableString spannedString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.orange));
        spannedString.setSpan(colorSpan, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(this.getResources().getColor(R.color.orange));
        spannedString.setSpan(colorSpan1, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(sizeSpan, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(sizeSpan1, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(BindmailboxActivity.this, TermsActivity.class);
                BindmailboxActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // No underline here, unlike the account dialog, and super is not called, so the
                // link colour is skipped and the orange ForegroundColorSpan sets the colour.
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(BindmailboxActivity.this, PrivacyActivity.class);
                BindmailboxActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan1, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannedString);
    }

}
