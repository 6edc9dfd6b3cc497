/*
 * Retrofit interface of form-encoded POST calls, each a suspend function taking a string map of
 * fields and returning a BaseResponse envelope. Relative paths resolve against the Retrofit base
 * URL. RequestInterceptor rewrites these form bodies into JSON before sending, so the map only
 * holds call-specific fields; token, channel and version are added there. sendVerifyCode declares
 * its data as Any.
 */
package com.jallenia.screen.net

import com.jallenia.screen.bean.AdBean
import com.jallenia.screen.bean.IpBean
import com.jallenia.screen.bean.UserBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("login/doRegisterByWechat")
    suspend fun doBindWechat(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>


    /**
     * 手机号注册/登录
     */
    @FormUrlEncoded
    @POST("login/doRegisterByMobile")
    suspend fun doRegisterByMobile(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("login/oneKeyLogin")
    suspend fun oneKeyLogin(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>

    /**
     * 游客登陆
     */
    @FormUrlEncoded
    @POST("login/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("login/sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap params: HashMap<String, String>): BaseResponse<Any>


    /**
     * 获取所有广告开关
     */
    @FormUrlEncoded
    @POST("ad/getAdSwitchV2")
    suspend fun getAdSwitchV2(@FieldMap map: HashMap<String, String>): BaseResponse<AdBean>


    /**
     * An absolute URL replaces the Retrofit base URL for this call alone, so it goes to a
     * different host than the others.
     */
    @FormUrlEncoded
    @POST("https://report-api.example/reportIp/report")
    suspend fun reportIp(@FieldMap params: HashMap<String, String>): BaseResponse<IpBean>




}
