/*
 * Connects the account screens to CommonRepository: profile, session, password, account closing,
 * settings flags, language, and the paged message and promotion lists. Each method builds a
 * HashMap of named fields where the call needs one and passes the repository call to the inherited
 * request with false, true, null. Results return only through the caller's ObserverCallback. There
 * are two avatar paths: updateUserAvator uploads the file in one call. In the other, getUploadUrl
 * runs first, the image is then PUT to that URL outside this class, and only then
 * updateUserAvator2 stores the URL.
 */
package com.dalvira.common.net.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.contreal.LanguageBean;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.contreal.UserinfoBean;
import com.dalvira.common.net.CommonRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserViewModel extends CommonViewModel {

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserInfo(ObserverCallback<UserinfoBean> observerCallback) {
        // Takes no fields; the account is whichever one the request's session belongs to.
        request(false, true, null, CommonRepository.getInstance().getUserInfo(), observerCallback);
    }

    /**
     * Ends the session of the token the call carries.
     */
    public void logout(ObserverCallback<String> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().logout(), observerCallback);
    }

    /**
     * The name is sent unchanged under nickName, with no length or empty check on this side.
     */
    public void updateUserName(String nickName, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("nickName", nickName);
        request(false, true, null, CommonRepository.getInstance().updateUserName(hashtable), observerCallback);
    }

    /**
     * Uploads the image file; the answer is the new avatar's URL.
     */
    public void updateUserAvator(File file, ObserverCallback<String> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().updateUserAvator(file), observerCallback);
    }

    /**
     * Stores an avatar URL the image was already PUT to (see getUploadUrl).
     */
    public void updateUserAvator2(String url, ObserverCallback<String> observerCallback) {
        // Call this only after the PUT to the getUploadUrl address has succeeded. Otherwise the
        // stored avatar URL points at nothing.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("avatar", url);
        request(false, true, null, CommonRepository.getInstance().updateUserAvator2(hashtable), observerCallback);
    }

    /**
     * The answer is a one-time URL (with a query) that takes the image by PUT.
     */
    public void getUploadUrl(ObserverCallback<String> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().getUploadUrl(), observerCallback);
    }

    /**
     * Both passwords are MD5 digests, as the caller makes them.
     */
    public void resetPwd(String oldPassword, String newPassword, ObserverCallback<String> observerCallback) {
        // No hashing happens here. Passing plain text would send plain text under both keys.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("oldPassword", oldPassword);
        hashtable.put("newPassword", newPassword);
        request(false, true, null, CommonRepository.getInstance().resetPwd(hashtable), observerCallback);
    }

    /**
     * Has the server e-mail a code for bizType to the signed-in account.
     */
    public void authEmail(String bizType, ObserverCallback<String> observerCallback) {
        // bizType is a free string. close below expects the code from a request made with
        // CLOSE_ACCOUNT.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("bizType", bizType);
        request(false, true, null, CommonRepository.getInstance().authEmail(hashtable), observerCallback);
    }

    /**
     * Closes the signed-in account with the CLOSE_ACCOUNT code e-mailed to it.
     */
    public void close(String code, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("code", code);
        request(false, true, null, CommonRepository.getInstance().close(hashtable), observerCallback);
    }

    /**
     * The flag goes in as a Boolean value in the map, not as a string. userDiscoverDevice below
     * works the same way.
     */
    public void userPushMessage(boolean pushMessageFlag, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("pushMessageFlag", pushMessageFlag);
        request(false, true, null, CommonRepository.getInstance().userPushMessage(hashtable), observerCallback);
    }

    public void userDiscoverDevice(boolean discoverDeviceFlag, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("discoverDeviceFlag", discoverDeviceFlag);
        request(false, true, null, CommonRepository.getInstance().userDiscoverDevice(hashtable), observerCallback);
    }

    /**
     * languageList supplies the choices, and setLanguage sends one chosen value back as the
     * language field.
     */
    public void languageList(ObserverCallback<List<LanguageBean>> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().languageList(), observerCallback);
    }

    public void setLanguage(String language, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("language", language);
        request(false, true, null, CommonRepository.getInstance().setLanguage(hashtable), observerCallback);
    }

    /**
     * The account's devices that have sent messages.
     */
    public void deviceMessageList(ObserverCallback<List<DevicelistBean>> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().deviceMessageList(), observerCallback);
    }

    /**
     * A page of one device's messages, newest first; the server counts them read.
     */
    public void deviceMessage(String deviceId, int size, int current, ObserverCallback<LoglsitBean> observerCallback) {
        // Paging works as in promotionList: size is the page length and current is the page asked
        // for.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("deviceId", deviceId);
        hashtable.put("size", size);
        hashtable.put("current", current);
        request(false, true, null, CommonRepository.getInstance().deviceMessage(hashtable), observerCallback);
    }

    /**
     * A page of the promotions, newest first; the server counts them seen.
     */
    public void promotionList(int size, int current, ObserverCallback<LoglsitBean> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("size", size);
        hashtable.put("current", current);
        request(false, true, null, CommonRepository.getInstance().promotionList(hashtable), observerCallback);
    }
}
