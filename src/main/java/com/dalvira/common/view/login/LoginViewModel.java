/*
 * Holds the login screen's bound email and password fields and builds the request maps for email
 * login, email binding, privacy consent and Google login. Each method puts its arguments into a
 * fresh map and hands it, with the matching CommonRepository call and the caller's callback, to
 * the inherited request method, which owns the network call. login, bindEmail and googleLogin each
 * come as one overload that adds a "nation" key and one that leaves it out. The password
 * visibility switch reports through a SingleLiveEvent in uc, which the view observes.
 */
package com.dalvira.common.view.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.SPUtils;
import com.dalvira.baselib.binding.command.BindingCommand;
import com.dalvira.baselib.bus.event.SingleLiveEvent;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.net.CommonRepository;
import com.dalvira.common.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends CommonViewModel {

    /**
     * login calls trim() on userName's value, so neither field may be set to null before a login
     * call. Both start as empty strings, and the constructor overwrites userName from preferences.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");


    /**
     * Unlike the fields above, uc carries one-shot events for the view rather than values bound to
     * widgets.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
        // Prefills the email field from the "myshared" preferences key "username". If that key is
        // missing, the field starts empty.
        userName.set(SPUtils.getInstance("myshared").getString("username"));
    }

    //密码开关的点击事件
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(() -> {
        // A null value means the switch was never toggled and counts as hidden, so the first click
        // emits true. After that, each click inverts the last value.
        uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
    });

    /**
     * Sends the trimmed email and the MD5Util.md5Password digest of the password, plus privacy
     * consent and device details, as one request map.
     */
    public void login( boolean privacyFlag, String phoneBrand, String phoneVersion,
                           String phoneModel, String nation,
                      ObserverCallback<UserInfoDao> observerCallback) {
        // A new map is built on every call, so parallel logins share no state. The callback is
        // passed through unchanged.
        Map<String, Object> hashtable = new HashMap<>();
        // Only the email is trimmed. The password is hashed exactly as typed, so surrounding
        // spaces change the digest.
        hashtable.put("email", this.userName.get().trim());
        hashtable.put("password", MD5Util.md5Password(this.password.get()));
        hashtable.put("privacyFlag", privacyFlag);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        hashtable.put("nation", nation);
        request(false,true, null, CommonRepository.getInstance().login(hashtable), observerCallback);
    }

    /**
     * Sends the same trimmed email and hashed password as the overload above, but the map has no
     * "nation" key at all rather than a null one.
     */
    public void login(boolean privacyFlag, String phoneBrand, String phoneVersion, String phoneModel, ObserverCallback<UserInfoDao> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("email", userName.get().trim());
        hashtable.put("password", MD5Util.md5Password(password.get()));
        hashtable.put("privacyFlag", privacyFlag);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        request(false, true, null, CommonRepository.getInstance().login(hashtable), observerCallback);
    }

    /**
     * The email is sent exactly as passed in, with no trim, unlike the login methods that read it
     * from userName.
     */
    public void bindEmail(String email, String resultKey, String phoneBrand, String phoneVersion,
                          String phoneModel, String nation,
                          ObserverCallback<UserBean> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("email", email);
        hashtable.put("resultKey", resultKey);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        hashtable.put("nation", nation);

        // Both bindEmail overloads pass true as the first flag to request, where login and
        // googleLogin pass false. The other arguments match.
        request(true,true, null, CommonRepository.getInstance().bindEmail(hashtable), observerCallback);
    }

    public void bindEmail(String email, String resultKey, String phoneBrand, String phoneVersion, String phoneModel, ObserverCallback<UserBean> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("email", email);
        hashtable.put("resultKey", resultKey);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        request(true, true, null, CommonRepository.getInstance().bindEmail(hashtable), observerCallback);
    }

    /**
     * This overload always sends privacyFlag true. Use the other overload to send false.
     */
    public void changeprivacy( ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("privacyFlag", true);
        // changeprivacy uses the three-argument form of request, without the two boolean flags the
        // other calls pass.
        request(null, CommonRepository.getInstance().changeprivacy(hashtable), observerCallback);
    }

    /**
     * The map holds only the single "privacyFlag" entry, set from the argument, so this overload
     * can send either value.
     */
    public void changeprivacy(boolean privacyFlag, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("privacyFlag", privacyFlag);
        request(null, CommonRepository.getInstance().changeprivacy(hashtable), observerCallback);
    }

    /**
     * The token given as idtoken is sent under the key "accessToken". loginType is passed through
     * unchanged.
     */
    public void googleLogin( String idtoken, String phoneBrand, String phoneVersion,
                            String phoneModel, String loginType, String nation,
                            ObserverCallback<Object > observerCallback){
        Map<String, Object> hashtable = new HashMap<>();
        // The map key differs from the parameter name: the server sees "accessToken", not
        // "idtoken".
        hashtable.put("accessToken", idtoken);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        hashtable.put("loginType", loginType);
        hashtable.put("nation", nation);
        request(false,true,null,CommonRepository.getInstance().googleLogin(hashtable),observerCallback);
    }

    /**
     * Same map as the overload above minus "nation". The same request flags false and true are
     * passed.
     */
    public void googleLogin(String idtoken, String phoneBrand, String phoneVersion, String phoneModel, String loginType, ObserverCallback<Object> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("accessToken", idtoken);
        hashtable.put("phoneBrand", phoneBrand);
        hashtable.put("phoneVersion", phoneVersion);
        hashtable.put("phoneModel", phoneModel);
        hashtable.put("loginType", loginType);
        request(false, true, null, CommonRepository.getInstance().googleLogin(hashtable), observerCallback);
    }

    /**
     * Adds nothing to the base cleanup. Pending callbacks are handled, if at all, by
     * CommonViewModel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
