/*
 * Retrofit interface: each method maps to one HTTP call and returns an RxJava2 Observable of
 * BaseResponse, with data decoded by Gson into the type argument. The POST methods send their map
 * as a JSON body through the Gson converter that CommonRepository installs, and the GET methods
 * send no body. Retrofit.create in CommonRepository supplies the implementation, and no request
 * leaves the device until the returned Observable is subscribed. Identity comes from the token
 * header that CommonRepository's client adds, not from these signatures.
 */
package com.dalvira.common.net;

import com.dalvira.baselib.http.BaseResponse;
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

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The back end's calls, relative to BaseUrlManager's API base. Every answer is
 * {code, msg, data[, result]}.
 */
public interface ApiService {

    // ---- account ----

    @POST("user/login")
    Observable<BaseResponse<UserInfoDao>> login(@Body Map<String, Object> map);

    /**
     * Unlike most calls, the answer's data is decoded into UserBean.
     */
    @POST("user/bindEmail")
    Observable<BaseResponse<UserBean>> bindEmail(@Body Map<String, Object> map);

    /**
     * Like most calls here, data decodes to a plain String.
     */
    @POST("user/changePrivacy")
    Observable<BaseResponse<String>> changeprivacy(@Body Map<String, Object> map);

    /**
     * data is declared as Object, so Gson yields maps, lists, strings, numbers or booleans rather
     * than a typed bean; callers must inspect it themselves.
     */
    @POST("user/thirdLogin")
    Observable<BaseResponse<Object>> googleLogin(@Body Map<String, Object> map);

    @POST("user/register")
    Observable<BaseResponse<String>> regist(@Body Map<String, Object> map);

    @POST("user/sendCode")
    Observable<BaseResponse<String>> getCode(@Body Map<String, Object> map);

    /**
     * No body: the server can only tell who is asking from the token header.
     */
    @GET("user/info")
    Observable<BaseResponse<UserinfoBean>> getUserInfo();

    /**
     * Also bodiless, and relies on the token header alone.
     */
    @POST("user/logout")
    Observable<BaseResponse<String>> logout();

    @POST("user/updateNickName")
    Observable<BaseResponse<String>> updateUserName(@Body Map<String, Object> map);

    @Multipart
    @POST("user/uploadAvatar")
    Observable<BaseResponse<String>> updateUserAvator(@Part MultipartBody.Part file);

    /**
     * A JSON-body call, unlike the multipart upload above, though both answer with a String.
     */
    @POST("user/updateAvatar")
    Observable<BaseResponse<String>> updateUserAvator2(@Body Map<String, Object> map);

    /**
     * A bodiless GET whose data is a String.
     */
    @GET("user/avatarUploadUrl")
    Observable<BaseResponse<String>> getUploadUrl();

    @POST("user/resetPassword")
    Observable<BaseResponse<String>> resetPwd(@Body Map<String, Object> map);

    @POST("user/authEmail")
    Observable<BaseResponse<String>> authEmail(@Body Map<String, Object> map);

    @POST("user/close")
    Observable<BaseResponse<String>> close(@Body Map<String, Object> map);

    // ---- user centre: request a feature ----

    @POST("feedback/requestFeature")
    Observable<BaseResponse<String>> requestFeature(@Body Map<String, Object> map);

    // ---- devices: adding, naming, reset ----

    @GET("device/products")
    Observable<BaseResponse<List<DeviceinfoBean>>> getProduct();

    /**
     * Answer decoded into DevicebundBean.
     */
    @POST("device/isBind")
    Observable<BaseResponse<DevicebundBean>> isBind(@Body Map<String, Object> map);

    /**
     * Answer decoded into ConnectBean, the same type as toBindDevice.
     */
    @POST("device/bindBluetooth")
    Observable<BaseResponse<ConnectBean>> bindBluetooth(@Body Map<String, Object> map);

    /**
     * A bodiless GET; data is a String.
     */
    @GET("device/token")
    Observable<BaseResponse<String>> getDeviceToken();

    /**
     * Shares ConnectBean with bindBluetooth.
     */
    @POST("device/bind")
    Observable<BaseResponse<ConnectBean>> toBindDevice(@Body Map<String, Object> map);

    @POST("device/unbind")
    Observable<BaseResponse<String>> unbindDevice(@Body Map<String, Object> map);

    @POST("device/rename")
    Observable<BaseResponse<String>> changeDeviceName(@Body Map<String, Object> map);

    // ---- device centre ----

    @POST("device/otaInfo")
    Observable<BaseResponse<OtauodateinfoBean>> getOtaInfo(@Body Map<String, Object> map);

    @POST("device/otaUpdate")
    Observable<BaseResponse<String>> otaUpdate(@Body Map<String, Object> map);

    /**
     * Answer decoded into DeviceinfomessageBean.
     */
    @POST("device/info")
    Observable<BaseResponse<DeviceinfomessageBean>> getDeviceInfo(@Body Map<String, Object> map);

    /**
     * data decodes to an Integer. A JSON null or missing data leaves it null, so unboxing it to
     * int would throw NullPointerException.
     */
    @POST("device/wifiStrong")
    Observable<BaseResponse<Integer>> getWifiStrong(@Body Map<String, Object> map);

    /**
     * The map is sent as the body unchanged, and the answer's data is a String.
     */
    @POST("device/command")
    Observable<BaseResponse<String>> postData(@Body Map<String, Object> map);

    // ---- main screen and user centre ----

    @GET("device/list")
    Observable<BaseResponse<List<DevicelistBean>>> getDeviceList();

    /**
     * Like most calls here, the answer's data is a String.
     */
    @POST("user/pushMessage")
    Observable<BaseResponse<String>> userPushMessage(@Body Map<String, Object> map);

    @POST("user/discoverDevice")
    Observable<BaseResponse<String>> userDiscoverDevice(@Body Map<String, Object> map);

    /**
     * A bodiless GET returning a list of LanguageBean.
     */
    @GET("language/list")
    Observable<BaseResponse<List<LanguageBean>>> languageList();

    @POST("user/setLanguage")
    Observable<BaseResponse<String>> setLanguage(@Body Map<String, Object> map);

    /**
     * Returns the same List<DevicelistBean> type as the device list call.
     */
    @GET("message/devices")
    Observable<BaseResponse<List<DevicelistBean>>> deviceMessageList();

    /**
     * This call, promotionList and getLogList all decode into LoglsitBean and differ only in path.
     */
    @POST("message/list")
    Observable<BaseResponse<LoglsitBean>> deviceMessage(@Body Map<String, Object> map);

    @POST("promotion/list")
    Observable<BaseResponse<LoglsitBean>> promotionList(@Body Map<String, Object> map);

    @POST("log/list")
    Observable<BaseResponse<LoglsitBean>> getLogList(@Body Map<String, Object> map);
}
