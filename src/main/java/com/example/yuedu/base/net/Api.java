/*
 * Retrofit service definition for the app's backend. POST calls send a form-encoded field map to a
 * fixed relative path. GET calls take the whole relative URL, query string included, which the
 * caller builds; NoticeDetailActivity adds the token and id this way. Every JSON reply is wrapped
 * in BaseResultBean, and callers check its code before reading data. download returns the raw body
 * as a stream, with no envelope, for writing to disk.
 */
package com.example.yuedu.base.net;

import com.example.yuedu.Bean.AddupBean;
import com.example.yuedu.Bean.BannerBean;
import com.example.yuedu.Bean.BookDetailBean;
import com.example.yuedu.Bean.BookHomeBean;
import com.example.yuedu.Bean.BookRackBean;
import com.example.yuedu.Bean.CandiesDataBean;
import com.example.yuedu.Bean.CandiesRollOutBean;
import com.example.yuedu.Bean.ClassifyBean;
import com.example.yuedu.Bean.EducationBean;
import com.example.yuedu.Bean.ExtractBBean;
import com.example.yuedu.Bean.FriendBean;
import com.example.yuedu.Bean.GoldcoinBean;
import com.example.yuedu.Bean.HomeDataBean;
import com.example.yuedu.Bean.IntegralBean;
import com.example.yuedu.Bean.InviteBean;
import com.example.yuedu.Bean.LodTransferAccountsBean;
import com.example.yuedu.Bean.LoginBean;
import com.example.yuedu.Bean.MessageBean;
import com.example.yuedu.Bean.MillBean;
import com.example.yuedu.Bean.MineDataBean;
import com.example.yuedu.Bean.MoreClassifyBean;
import com.example.yuedu.base.net.basbean.BaseResultBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口：GET 的地址由调用方拼好传入，POST 为表单
 */
public interface Api {

    //用户
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResultBean<LoginBean>> isLogin(@FieldMap Map<String, String> map);

    /**
     * Logout reads no typed data, so the raw BaseResultBean type is used.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseResultBean> isLogout(@FieldMap Map<String, String> map);

    /**
     * Login and register take Map<String, String>, while the other forms take Map<String, Object>.
     * Retrofit turns each value into a string and rejects null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResultBean<String>> isRegister(@FieldMap Map<String, String> map);

    /**
     * The SMS code request sends whatever fields the caller puts in the map; this interface fixes
     * no keys.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResultBean<String>> getCode(@FieldMap Map<String, Object> map);

    /**
     * The password reset and change calls return only a message string in data.
     */
    @FormUrlEncoded
    @POST("user/forgetpasswd")
    Observable<BaseResultBean<String>> forgetPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/editpasswd")
    Observable<BaseResultBean<String>> editPassWord(@FieldMap Map<String, Object> map);

    /**
     * The agreement text comes back as a plain string in data.
     */
    @FormUrlEncoded
    @POST("article/agreement")
    Observable<BaseResultBean<String>> getAgreement(@FieldMap Map<String, Object> map);

    /**
     * Profile data is read with a form POST, not a GET, unlike the other read calls.
     */
    @FormUrlEncoded
    @POST("user/info")
    Observable<BaseResultBean<MineDataBean>> getMineData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/edit")
    Observable<BaseResultBean<String>> editUserInfo(@FieldMap Map<String, Object> map);

    /**
     * Multipart upload: the token goes as a plain part, and the caller builds the avatar part, so
     * the caller also sets its name and file name. Form encoding is left off because the body is
     * made of parts.
     */
    @Multipart
    @POST("user/avatar")
    Observable<BaseResultBean<String>> uploadAvatar(@Part("token") RequestBody token, @Part MultipartBody.Part avatar);

    /**
     * Binding a superior account uses the same form-map pattern as the other user calls.
     */
    @FormUrlEncoded
    @POST("user/bindsuperior")
    Observable<BaseResultBean<String>> bindSuperior(@FieldMap Map<String, Object> map);

    @GET
    Observable<BaseResultBean<FriendBean>> getFriend(@Url String url);

    @GET
    Observable<BaseResultBean<InviteBean>> inviteFriend(@Url String url);

    /**
     * The message list and the message detail share MessageBean; the detail call unwraps only its
     * nested DataBean.
     */
    @GET
    Observable<BaseResultBean<MessageBean>> getMessage(@Url String url);

    /**
     * Returns one MessageBean.DataBean directly in data, not the list wrapper.
     */
    @GET
    Observable<BaseResultBean<MessageBean.DataBean>> getMessageDetail(@Url String url);

    //书籍
    @GET
    Observable<BaseResultBean<HomeDataBean>> getHomeData(@Url String url);

    /**
     * Banner and category data arrive as JSON arrays inside data, so List types are declared here.
     */
    @GET
    Observable<BaseResultBean<List<BannerBean>>> getBanner(@Url String url);

    @GET
    Observable<BaseResultBean<List<ClassifyBean>>> getClassify(@Url String url);

    /**
     * One response carries both the more-books list and the category data in MoreClassifyBean.
     */
    @GET
    Observable<BaseResultBean<MoreClassifyBean>> getMoreAndClassify(@Url String url);

    @GET
    Observable<BaseResultBean<EducationBean>> getEducation(@Url String url);

    /**
     * The book detail and book home pages each take a caller-built URL such as a query with the
     * book id.
     */
    @GET
    Observable<BaseResultBean<BookDetailBean>> getBookDetail(@Url String url);

    @GET
    Observable<BaseResultBean<BookHomeBean>> getBookHome(@Url String url);

    /**
     * Search results reuse the item type nested inside MoreClassifyBean's book list, so both
     * screens parse the same item shape.
     */
    @FormUrlEncoded
    @POST("book/search")
    Observable<BaseResultBean<List<MoreClassifyBean.BooklistBean.DataBean>>> selectBook(@FieldMap Map<String, Object> map);

    /**
     * The reward call returns only a message string; the result is read from code and msg.
     */
    @FormUrlEncoded
    @POST("book/reward")
    Observable<BaseResultBean<String>> awardSum(@FieldMap Map<String, Object> map);

    //书架
    @GET
    Observable<BaseResultBean<BookRackBean>> getMyBookrack(@Url String url);

    /**
     * Adding to and removing from the shelf are form posts whose fields come from the caller's
     * map.
     */
    @FormUrlEncoded
    @POST("bookshelf/add")
    Observable<BaseResultBean<String>> addBookrack(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bookshelf/remove")
    Observable<BaseResultBean<String>> removeBook(@FieldMap Map<String, Object> map);

    //金币、积分、糖果
    @GET
    Observable<BaseResultBean<GoldcoinBean>> getGoldData(@Url String url);

    /**
     * The gold, integral and extract screens each read their data through a caller-built GET URL.
     */
    @GET
    Observable<BaseResultBean<IntegralBean>> getIntegralData(@Url String url);

    @GET
    Observable<BaseResultBean<ExtractBBean>> extractData(@Url String url);

    /**
     * Withdrawal and transfer are form posts that return only a message string.
     */
    @FormUrlEncoded
    @POST("integral/withdrawl")
    Observable<BaseResultBean<String>> LodExtract(@FieldMap Map<String, Object> map);

    @GET
    Observable<BaseResultBean<LodTransferAccountsBean>> lodTransferData(@Url String url);

    @FormUrlEncoded
    @POST("integral/transfer")
    Observable<BaseResultBean<String>> lodTransfer(@FieldMap Map<String, Object> map);

    /**
     * This and candiesListData both parse into CandiesRollOutBean, although their URLs differ.
     */
    @GET
    Observable<BaseResultBean<CandiesRollOutBean>> lodCandiesData(@Url String url);

    /**
     * Converts integral to candy, and candiesRollOut below converts the other way; both send form
     * maps.
     */
    @FormUrlEncoded
    @POST("integral/tocandy")
    Observable<BaseResultBean<String>> LodRollOutCandies(@FieldMap Map<String, Object> map);

    @GET
    Observable<BaseResultBean<CandiesDataBean>> candiesData(@Url String url);

    @GET
    Observable<BaseResultBean<CandiesRollOutBean>> candiesListData(@Url String url);

    @FormUrlEncoded
    @POST("candy/tolod")
    Observable<BaseResultBean<String>> candiesRollOut(@FieldMap Map<String, Object> map);

    //矿机
    @GET
    Observable<BaseResultBean<MillBean>> millData(@Url String url);

    /**
     * The mill actions activate, take profit and extract use the same form-post shape and return
     * only a message.
     */
    @FormUrlEncoded
    @POST("minermachine/activate")
    Observable<BaseResultBean<String>> millActivite(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("minermachine/takeprofit")
    Observable<BaseResultBean<String>> todayEarnings(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("minermachine/extract")
    Observable<BaseResultBean<String>> extractMill(@FieldMap Map<String, Object> map);

    /**
     * Total earnings are read through a caller-built GET URL into AddupBean.
     */
    @GET
    Observable<BaseResultBean<AddupBean>> getAddupEarnings(@Url String url);

    //下载
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
