package com.dalvira.common.net;

import com.dalvira.baselib.http.BaseResponse;
import com.dalvira.common.contreal.UserBean;
import com.dalvira.common.contreal.UserinfoBean;
import com.dalvira.common.db.UserInfoDao;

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

    @POST("user/bindEmail")
    Observable<BaseResponse<UserBean>> bindEmail(@Body Map<String, Object> map);

    @POST("user/changePrivacy")
    Observable<BaseResponse<String>> changeprivacy(@Body Map<String, Object> map);

    @POST("user/thirdLogin")
    Observable<BaseResponse<Object>> googleLogin(@Body Map<String, Object> map);

    @POST("user/register")
    Observable<BaseResponse<String>> regist(@Body Map<String, Object> map);

    @POST("user/sendCode")
    Observable<BaseResponse<String>> getCode(@Body Map<String, Object> map);

    @GET("user/info")
    Observable<BaseResponse<UserinfoBean>> getUserInfo();

    @POST("user/logout")
    Observable<BaseResponse<String>> logout();

    @POST("user/updateNickName")
    Observable<BaseResponse<String>> updateUserName(@Body Map<String, Object> map);

    @Multipart
    @POST("user/uploadAvatar")
    Observable<BaseResponse<String>> updateUserAvator(@Part MultipartBody.Part file);

    @POST("user/updateAvatar")
    Observable<BaseResponse<String>> updateUserAvator2(@Body Map<String, Object> map);

    @GET("user/avatarUploadUrl")
    Observable<BaseResponse<String>> getUploadUrl();

    @POST("user/resetPassword")
    Observable<BaseResponse<String>> resetPwd(@Body Map<String, Object> map);

    @POST("user/authEmail")
    Observable<BaseResponse<String>> authEmail(@Body Map<String, Object> map);

    @POST("user/close")
    Observable<BaseResponse<String>> close(@Body Map<String, Object> map);
}
