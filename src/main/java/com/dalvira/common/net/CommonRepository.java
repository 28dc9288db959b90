/*
 * Lazily created singleton that owns one OkHttpClient and a Retrofit ApiService built on it, and
 * forwards each view-model call to that service. The client's interceptor attaches the stored
 * token to every request. api() rebuilds the service whenever BaseUrlManager reports a URL
 * different from the one it was built for, so a changed setting takes effect on the next call
 * while the client is reused. Each method returns a cold Observable: the HTTP request is sent only
 * on subscription, and the token is read at send time, not when the Observable is created.
 */
package com.dalvira.common.net;

import android.text.TextUtils;

import com.dalvira.baselib.http.BaseResponse;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.contreal.DevicebundBean;
import com.dalvira.common.contreal.DeviceinfoBean;
import com.dalvira.common.contreal.DeviceinfomessageBean;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.contreal.LanguageBean;
import com.dalvira.common.contreal.OtauodateinfoBean;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.contreal.UserinfoBean;
import com.dalvira.common.db.UserInfoDao;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One method per back-end call the view models make. Each returns the call's Observable, which
 * CommonViewModel.request subscribes to.
 */
public class CommonRepository {

    /**
     * volatile, so double-checked getInstance never hands another thread a partly constructed
     * instance.
     */
    private static volatile CommonRepository instance;

    /**
     * Built once and shared by every rebuilt ApiService, so its interceptor and connection pool
     * carry over when the base URL changes.
     */
    private final OkHttpClient client;
    /**
     * Written only inside synchronized api(), together with baseUrl, which records the URL this
     * service was built for.
     */
    private ApiService apiService;
    private String baseUrl;

    private CommonRepository() {
        // The signed-in token (SP "usertoken") goes with every call.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The original request is immutable, so a builder copy is made to add the
                    // header.
                    Request.Builder builder = chain.request().newBuilder();
                    // Read per request, so a token stored after sign-in, or removed at sign-out,
                    // affects the very next call. When nothing is stored, the empty default means
                    // no header is added.
                    String token = DalviraUtils.getSp().getString("usertoken", "");
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any token header already on the request instead of
                        // adding a second one.
                        builder.header("token", token);
                    }
                    // Passes the rebuilt request down the chain and returns its response
                    // unchanged.
                    return chain.proceed(builder.build());
                })
                .build();
    }

    public static CommonRepository getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CommonRepository.class) {
                if (instance == null) {
                    instance = new CommonRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The API base is a setting; the service is rebuilt when it changes.
     */
    private synchronized ApiService api() {
        // Compared with the URL the current service was built for. For example, if the setting
        // moves from one host to another, the next call builds a new service and later calls reuse
        // it.
        String url = BaseUrlManager.getInstance().getBaseUrl();
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Retrofit rejects a base URL whose path does not end in '/' by throwing
            // IllegalArgumentException, so the setting must keep that trailing slash.
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    // ---- account ----

    public Observable<BaseResponse<UserInfoDao>> login(Map<String, Object> map) {
        // Every forwarding method calls api() afresh, so each call picks up the current base URL.
        return api().login(map);
    }

    public Observable<BaseResponse<UserBean>> bindEmail(Map<String, Object> map) {
        return api().bindEmail(map);
    }

    public Observable<BaseResponse<String>> changeprivacy(Map<String, Object> map) {
        return api().changeprivacy(map);
    }

    public Observable<BaseResponse<Object>> googleLogin(Map<String, Object> map) {
        return api().googleLogin(map);
    }

    public Observable<BaseResponse<String>> regist(Map<String, Object> map) {
        return api().regist(map);
    }

    public Observable<BaseResponse<String>> getCode(Map<String, Object> map) {
        return api().getCode(map);
    }

    public Observable<BaseResponse<UserinfoBean>> getUserInfo() {
        return api().getUserInfo();
    }

    public Observable<BaseResponse<String>> logout() {
        return api().logout();
    }

    public Observable<BaseResponse<String>> updateUserName(Map<String, Object> map) {
        return api().updateUserName(map);
    }

    /**
     * Sends the image as the multipart part "file".
     */
    public Observable<BaseResponse<String>> updateUserAvator(File file) {
        // The file is read when the request body is written, not here, so a missing or unreadable
        // file fails only after subscription.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The file's own name goes out as the part's filename; for example, /cache/a.jpg is sent
        // as a.jpg.
        return api().updateUserAvator(MultipartBody.Part.createFormData("file", file.getName(), body));
    }

    public Observable<BaseResponse<String>> updateUserAvator2(Map<String, Object> map) {
        return api().updateUserAvator2(map);
    }

    public Observable<BaseResponse<String>> getUploadUrl() {
        return api().getUploadUrl();
    }

    public Observable<BaseResponse<String>> resetPwd(Map<String, Object> map) {
        return api().resetPwd(map);
    }

    public Observable<BaseResponse<String>> authEmail(Map<String, Object> map) {
        return api().authEmail(map);
    }

    public Observable<BaseResponse<String>> close(Map<String, Object> map) {
        return api().close(map);
    }

    // ---- user centre: request a feature ----

    public Observable<BaseResponse<String>> requestFeature(Map<String, Object> map) {
        return api().requestFeature(map);
    }

    // ---- devices: adding, naming, reset ----

    public Observable<BaseResponse<List<DeviceinfoBean>>> getProduct() {
        // A bodiless GET, so only the token header identifies the caller.
        return api().getProduct();
    }

    public Observable<BaseResponse<DevicebundBean>> isBind(Map<String, Object> map) {
        return api().isBind(map);
    }

    public Observable<BaseResponse<ConnectBean>> bindBluetooth(Map<String, Object> map) {
        return api().bindBluetooth(map);
    }

    public Observable<BaseResponse<String>> getDeviceToken() {
        return api().getDeviceToken();
    }

    public Observable<BaseResponse<ConnectBean>> toBindDevice(Map<String, Object> map) {
        return api().toBindDevice(map);
    }

    public Observable<BaseResponse<String>> unbindDevice(Map<String, Object> map) {
        return api().unbindDevice(map);
    }

    public Observable<BaseResponse<String>> changeDeviceName(Map<String, Object> map) {
        return api().changeDeviceName(map);
    }

    // ---- device centre ----

    public Observable<BaseResponse<OtauodateinfoBean>> getOtaInfo(Map<String, Object> map) {
        return api().getOtaInfo(map);
    }

    public Observable<BaseResponse<String>> otaUpdate(Map<String, Object> map) {
        return api().otaUpdate(map);
    }

    public Observable<BaseResponse<DeviceinfomessageBean>> getDeviceInfo(Map<String, Object> map) {
        return api().getDeviceInfo(map);
    }

    /**
     * data may be null when the server sends none, so read it as an Integer, not an int.
     */
    public Observable<BaseResponse<Integer>> getWifiStrong(Map<String, Object> map) {
        return api().getWifiStrong(map);
    }

    /**
     * The caller's map is passed through untouched as the JSON body.
     */
    public Observable<BaseResponse<String>> postData(Map<String, Object> map) {
        return api().postData(map);
    }

    // ---- main screen and user centre ----

    public Observable<BaseResponse<List<DevicelistBean>>> getDeviceList() {
        // Returns a fresh cold Observable on every call. Subscribing twice sends two requests.
        return api().getDeviceList();
    }

    public Observable<BaseResponse<String>> userPushMessage(Map<String, Object> map) {
        return api().userPushMessage(map);
    }

    public Observable<BaseResponse<String>> userDiscoverDevice(Map<String, Object> map) {
        return api().userDiscoverDevice(map);
    }

    public Observable<BaseResponse<List<LanguageBean>>> languageList() {
        return api().languageList();
    }

    public Observable<BaseResponse<String>> setLanguage(Map<String, Object> map) {
        return api().setLanguage(map);
    }

    public Observable<BaseResponse<List<DevicelistBean>>> deviceMessageList() {
        return api().deviceMessageList();
    }

    public Observable<BaseResponse<LoglsitBean>> deviceMessage(Map<String, Object> map) {
        return api().deviceMessage(map);
    }

    public Observable<BaseResponse<LoglsitBean>> promotionList(Map<String, Object> map) {
        return api().promotionList(map);
    }

    public Observable<BaseResponse<LoglsitBean>> getLogList(Map<String, Object> map) {
        return api().getLogList(map);
    }
}
