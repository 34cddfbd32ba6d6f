/*
 * Declares the server endpoints as a Retrofit interface: each method yields an unsent Call that
 * becomes an HTTP request when executed or enqueued, with its relative path resolved against the
 * base URL of the Retrofit instance that creates it, which RequestInterceptor can redirect when
 * installed on the client. Every POST sends its map entries as form fields, and the two GETs carry
 * no body. Responses are decoded by return type: entity classes and JsonObject through the
 * client's converter, ResponseBody raw for the caller to read.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.zalnetia.profit.money.entitys.BaseEntity;
import com.zalnetia.profit.money.entitys.ConfigBean02;
import com.zalnetia.profit.money.entitys.DownloadEntity;
import com.zalnetia.profit.money.entitys.MsgListBean;
import com.zalnetia.profit.money.entitys.OneWayCallBackEntity;
import com.zalnetia.profit.money.entitys.UserInfoAdEntity;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The game server's API as SpellApiClient calls it. Requests carrying parameters are form posts,
 * except the ad configuration query; the remote config is a plain GET. The paths are plain
 * method names.
 */
public interface SpellApiService {

    /**
     * Raw body: the caller reads it and must close it, since nothing here parses it.
     */
    @GET("getRemoteConfig")
    Call<ResponseBody> getRemoteConfig();

    @FormUrlEncoded
    @POST("getToken")
    Call<BaseEntity> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserCoin")
    Call<ResponseBody> getUserCoin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getBpRedBags")
    Call<BaseEntity> getBpRedBags(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("resetTurntable")
    Call<BaseEntity> resetTurntable(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTurntableResult")
    Call<BaseEntity> getTurntableResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLimitAd")
    Call<UserInfoAdEntity> getLimitAd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login")
    Call<BaseEntity> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getOnlineSignStatus")
    Call<BaseEntity> getOnlineSignStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addLp")
    Call<BaseEntity> addLp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("postSuggest")
    Call<JsonObject> postSuggest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("postAdEvent")
    Call<String> postAdEvent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dayLive")
    Call<String> dayLive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oneWayCallback")
    Call<OneWayCallBackEntity> oneWayCallback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRobotList")
    Call<BaseEntity> getRobotList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("exchangeCard")
    Call<BaseEntity> exchangeCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lpkWithdraw")
    Call<BaseEntity> lpkWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLimitTurntable")
    Call<BaseEntity> getLimitTurntable(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLpCoin")
    Call<BaseEntity> getLpCoin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("collectPiggyBank")
    Call<BaseEntity> collectPiggyBank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMsgList")
    Call<MsgListBean> getMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("refreshCoin")
    Call<ResponseBody> refreshCoin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receiveGetIntoRedBag")
    Call<BaseEntity> receiveGetIntoRedBag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bindInviteCode")
    Call<BaseEntity> bindInviteCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRedBagConfig")
    Call<BaseEntity> getRedBagConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRedBagList")
    Call<BaseEntity> getRedBagList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receiveDailyTaskRedBag")
    Call<BaseEntity> receiveDailyTaskRedBag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receiveRedBag")
    Call<BaseEntity> receiveRedBag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("superDoubleWithdraw")
    Call<BaseEntity> superDoubleWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("trialWithdraw")
    Call<BaseEntity> trialWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("withdraw")
    Call<BaseEntity> withdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("withdrawWithMethod")
    Call<BaseEntity> withdrawWithMethod(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInviteRewardMoney")
    Call<ResponseBody> getInviteRewardMoney(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inviteWithdraw")
    Call<BaseEntity> inviteWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bindAccount")
    Call<BaseEntity> bindAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportBpRedBag")
    Call<BaseEntity> reportBpRedBag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInviteInfo")
    Call<BaseEntity> getInviteInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInvitePage")
    Call<BaseEntity> getInvitePage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInviteTxList")
    Call<BaseEntity> getInviteTxList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWithdrawHistory")
    Call<BaseEntity> getWithdrawHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNewLpList")
    Call<BaseEntity> getNewLpList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNewStart")
    Call<BaseEntity> getNewStart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRankList")
    Call<BaseEntity> getRankList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getGameList")
    Call<BaseEntity> getGameList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRedBagAmount")
    Call<BaseEntity> getRedBagAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNewLimit")
    Call<BaseEntity> getNewLimit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("clearNotice")
    Call<BaseEntity> clearNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receiveCoin24")
    Call<BaseEntity> receiveCoin24(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDownloadInfo")
    Call<DownloadEntity> getDownloadInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDownloadInstall")
    Call<DownloadEntity> getDownloadInstall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getExtraData")
    Call<ResponseBody> getExtraData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("checkInputCode")
    Call<BaseEntity> checkInputCode(@FieldMap Map<String, String> params);

    @GET("getAdConfig")
    Call<ConfigBean02> getAdConfig(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("heartBeat")
    Call<BaseEntity> heartBeat(@FieldMap Map<String, String> params);
}
