/*
 * Builds parameter maps for registration and verification-code requests and passes each repository
 * call, together with the caller's callback, to the inherited request method, which reports the
 * String result or the failure. Each method stores its arguments under fixed keys without any
 * checks, so null arguments go into the map as null values.
 */
package com.dalvira.common.view.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.net.CommonRepository;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignupViewModel extends CommonViewModel {

    public SignupViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Registers using the verification code returned for this email and bizType. The password is
     * forwarded exactly as it is passed in.
     */
    public void regist(String email, String bizType, String resultVerifyCode, String password, boolean privacyFlag, String nation,
                      ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("email", email);
        hashtable.put("bizType", bizType);
        hashtable.put("resultVerifyCode", resultVerifyCode);
        hashtable.put("password", password);
        // privacyFlag is autoboxed, so the map holds a Boolean object rather than a string.
        hashtable.put("privacyFlag", privacyFlag);
        hashtable.put("nation", nation);
        request(false,true, null, CommonRepository.getInstance().regist(hashtable), observerCallback);
    }

    /**
     * Same as the overload above, but the nation key is left out of the map entirely rather than
     * stored with a null value.
     */
    public void regist(String email, String bizType, String resultVerifyCode, String password, boolean privacyFlag, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("email", email);
        hashtable.put("bizType", bizType);
        hashtable.put("resultVerifyCode", resultVerifyCode);
        hashtable.put("password", password);
        hashtable.put("privacyFlag", privacyFlag);
        request(false, true, null, CommonRepository.getInstance().regist(hashtable), observerCallback);
    }

    public void getCode(String email,String bizType , ObserverCallback<String> observerCallback) {
        // A LinkedHashMap keeps the insertion order, so email always comes before bizType. regist
        // uses a HashMap and has no fixed order.
        Map<String ,Object> hashtable = new LinkedHashMap<>();
        hashtable.put("email",email);
        hashtable.put("bizType",bizType);
        // Uses the same request flags as both regist overloads, so results and failures reach the
        // callback the same way.
        request(false,true,null,CommonRepository.getInstance().getCode(hashtable),observerCallback);
    }
}
