/*
 * Wraps the app's backend API in static methods built on Retrofit. Each request method builds a
 * Retrofit client on the shared MyApplication.httpClient, fills a parameter map, usually starting
 * from buildCommonParams and ending with an MD5 "sign" from signParams, and enqueues the call
 * asynchronously. Results leave through three channels: static fields in AppState together with
 * the persisted "userinfo" object in SettingsStore, EventMessage events on the default EventBus,
 * and callbacks passed in by the caller. fetchToken chains into login, and a successful login
 * starts the limit, invite, red bag, sign-in, robot, message and list loads, posting loading
 * progress of 25, 50 and 75 along the way. Several loaders retry themselves through attempt
 * counters, and ad events travel as one AES-encrypted query string instead of signed fields.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.entitys.AdInfoEntity;
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.zalnetia.profit.money.entitys.BaseEntity;
import com.zalnetia.profit.money.entitys.BindYQMBean;
import com.zalnetia.profit.money.entitys.Coin24Bean;
import com.zalnetia.profit.money.entitys.ConfigBean02;
import com.zalnetia.profit.money.entitys.ConfigEntity;
import com.zalnetia.profit.money.entitys.DownloadEntity;
import com.zalnetia.profit.money.entitys.GameBackBean;
import com.zalnetia.profit.money.entitys.InviteInfoEntity;
import com.zalnetia.profit.money.entitys.InviteInfoEntityNew;
import com.zalnetia.profit.money.entitys.InviteTxListEntity;
import com.zalnetia.profit.money.entitys.InviteWithdrawHistoryBean;
import com.zalnetia.profit.money.entitys.IsCanInputCodeBean;
import com.zalnetia.profit.money.entitys.LpkSuccessBean;
import com.zalnetia.profit.money.entitys.MsgListBean;
import com.zalnetia.profit.money.entitys.NewGameListBean;
import com.zalnetia.profit.money.entitys.NewLPListBean;
import com.zalnetia.profit.money.entitys.NewLimitBean;
import com.zalnetia.profit.money.entitys.NewLpBean;
import com.zalnetia.profit.money.entitys.NewStatrLinit;
import com.zalnetia.profit.money.entitys.OneWayCallBackEntity;
import com.zalnetia.profit.money.entitys.OnlineSignEntity;
import com.zalnetia.profit.money.entitys.OutLoginBean;
import com.zalnetia.profit.money.entitys.RankListBean;
import com.zalnetia.profit.money.entitys.RedBagListEntity;
import com.zalnetia.profit.money.entitys.RedBagNumberEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.RobotEntity;
import com.zalnetia.profit.money.entitys.UserInfoAdEntity;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.entitys.limitTurntableRes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpellApiClient {
    /**
     * Device facts read by buildCommonParams and sent as the w, h, os and webkit fields of each
     * request built from it. They start as empty strings and are still sent and included in the
     * sign while empty, so a request made before another part of the program assigns them carries
     * blank values.
     */
    public static String screenWidth = "";
    public static String screenHeight = "";
    public static String osName = "";
    public static String osVersion = "";
    public static String deviceModel = "";
    public static String webkitVersion = "";
    /**
     * Attempt counters for the self-retrying loaders. Each loader increments its own counter on
     * entry, before the request goes out, and its callbacks compare the counter with the limit.
     * These five public counters are only ever incremented inside this class, so the count runs
     * across every call made in the process, not per startup attempt.
     */
    public static int configRetryCount;
    public static int tokenRetryCount;
    public static int loginRetryCount;
    public static int limitRetryCount;
    public static int robotRetryCount;
    /**
     * Private counters that their own loaders reset to zero: onlineSignRetryCount on any 2xx
     * reply, redBagListRetryCount on a successful reply, and turntableRetryCount on success or
     * once the attempts are used up.
     */
    private static int onlineSignRetryCount;
    private static int redBagListRetryCount;
    private static int turntableRetryCount;

    /**
     * Read by the login callbacks to decide whether another attempt is allowed. The value already
     * includes the current request, because login increments it before sending.
     */
    public static int getLoginRetryCount() {
        return loginRetryCount;
    }

    /**
     * Read by the fetchToken callbacks. The value already counts the request whose reply is being
     * handled.
     */
    public static int getTokenRetryCount() {
        return tokenRetryCount;
    }

    /**
     * Read by the loadRemoteConfig callbacks, where the limit test is "at most 5" rather than
     * "below 5".
     */
    public static int getConfigRetryCount() {
        return configRetryCount;
    }

    /**
     * Read by the loadLimitAd callbacks to decide whether to send the request again.
     */
    public static int getLimitRetryCount() {
        return limitRetryCount;
    }

    /**
     * Read by the loadRobotList callbacks to decide whether to send the request again.
     */
    public static int getRobotRetryCount() {
        return robotRetryCount;
    }

    public static void loadRemoteConfig() {
        // The count rises before the request, so the first call sees 1. A failed attempt retries
        // while the counter is at most 5, which allows six requests in all: counts 1 through 5
        // trigger a retry, and a failure at count 6 falls back to AdHelper.useDefaultConfig
        // instead.
        configRetryCount++;
        // The config request carries no parameters and no sign. The reply is taken as a raw
        // ResponseBody so its text can be handed to AdHelper.parseConfig as it arrived.
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRemoteConfig()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                        // Only a 2xx reply with a body is parsed. Reading the body can throw
                        // IOException, and that case applies the default config at once instead of
                        // retrying.
                        if (apiResponse.isSuccessful() && null != apiResponse.body()) {
                            try {
                                AdHelper.parseConfig(apiResponse.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                AdHelper.useDefaultConfig();
                            }
                        } else if (getConfigRetryCount() <= 5) {
                            SpellApiClient.loadRemoteConfig();
                        } else {
                            AdHelper.useDefaultConfig();
                        }

                        // The 100 percent progress event is posted after every HTTP reply,
                        // including one that has just queued a retry or fallen back to defaults. A
                        // transport failure handled in onFailure posts nothing.
                        EventBus.getDefault().post(new EventMessage(EventMessage.Type.LOADING_PROGRESS, 100));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                        // Transport failures share the counter and the limit with bad replies, so
                        // any mix of the two still stops after six requests.
                        if (getConfigRetryCount() <= 5) {
                            SpellApiClient.loadRemoteConfig();
                        } else {
                            AdHelper.useDefaultConfig();
                        }
                    }
                });
    }

    public static void fetchToken() {
        // Token attempts are capped at five requests: the counter is 1 on the first call and the
        // retry test below is strictly under 5, so a failure at count 5 gives up.
        tokenRetryCount++;
        // Taken before the request is built and queued, so TimeTracker.trackTokenTime covers the
        // whole round trip, including time spent waiting in the queue.
        long startTime = System.currentTimeMillis();
        // There is no token yet, so the signature covers only the common parameters. "sign" goes
        // into the map after signParams has run, which keeps the sign out of its own input.
        Map params = buildCommonParams();
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getToken(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // Success needs a 2xx reply, is_success true and non-null data. The token
                        // is data.toString(), so a string value is used as sent, while a numeric
                        // value would become text such as "123.0", because Gson reads untyped JSON
                        // numbers as Double.
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData()) {
                            AppState.token = apiResponse.body().getData().toString();
                            Logger2.info("用户token获取成功");
                            long endTime = System.currentTimeMillis();
                            TimeTracker.trackTokenTime(startTime, endTime);
                            // The same token becomes the AppLovin user identifier, and
                            // AdHelper.onTokenReady is told before login starts.
                            AppLovinSdk.getInstance(MyApplication.getAppContext()).setUserIdentifier(AppState.token);
                            AdHelper.onTokenReady();

                            String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                            if (!country.equals("BR") && !country.equals("ID") && !country.equals("TH") && !country.equals("MY")) {
                                country.equals("PH");
                            }

                            Logger2.info("开始登录：login2");
                            // With the token in hand, progress moves to 25 and login is chained.
                            // login reads AppState.token, which is why the assignment above has to
                            // come first.
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.LOADING_PROGRESS, 25));
                            SpellApiClient.login();
                        } else {
                            // A reply that fails any success check is retried like a transport
                            // failure. After the fifth request only a toast appears. A later call
                            // to fetchToken continues from the old count, so it gets no further
                            // retries.
                            if (getTokenRetryCount() < 5) {
                                SpellApiClient.fetchToken();
                            } else {
                                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.get_token_fail));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        // Transport failures share the five-request limit with bad replies.
                        if (getTokenRetryCount() < 5) {
                            // retry
                            SpellApiClient.fetchToken();
                        } else {
                            // Only this transport-failure path logs the error text and the
                            // word_get_token_fail analytics event. A bad reply that uses up the
                            // attempts just shows the toast.
                            Logger2.error("api message:" + t.getMessage());
                            ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.get_token_fail));
                            Analytics.logEvent("word_get_token_fail", "", "");
                        }
                    }
                });
    }

    public static void loadUserCoin(final JsonCallback callback) {
        // Signed with the token included. The reply is read as raw JSON with org.json instead of
        // Gson, so only the coin field is picked out of it.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getUserCoin(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                // body().string() consumes the body, so it is read once. "data" is
                                // then taken out as text with optString and parsed again into its
                                // own object. A missing data field yields an empty string, which
                                // throws JSONException and ends in the null callback below.
                                JSONObject jsonObject = new JSONObject(apiResponse.body().string());
                                boolean is_success = jsonObject.optBoolean("is_success");
                                if (is_success) {
                                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                                    // optDouble gives NaN when coin is absent, and that value is
                                    // stored as the balance as it is.
                                    double coin = data.optDouble("coin");
                                    AppState.userInfo.setCoin(coin);

                                    // The in-memory user object is written back to SettingsStore
                                    // under "userinfo" after each change. Methods throughout this
                                    // class use the same pattern so the persisted copy stays in
                                    // step with AppState.userInfo.
                                    SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                    if (callback != null) {
                                        callback.onResult(data);
                                    }
                                    // Returning here means the callback fires once with the data
                                    // object. Every other outcome, including a parse error,
                                    // reaches the null callback below.
                                    return;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                        Logger2.error("提现列表获取失败:" + t.getMessage());
                        // Transport failures also report null, so to a caller a null result stands
                        // for any kind of failure.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public static void loadBpRedBags(int preRequest) {
        // The attempt number is carried as a parameter instead of a static counter, so each chain
        // started with 0 keeps its own count. Requests 1 through 4 retry, and request 5 gives up,
        // five requests in all. reportBpRedBag and login each start a new chain.
        int request = preRequest + 1;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getBpRedBags(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // The data must be a JSON object. Gson has already decoded it into a
                        // LinkedTreeMap inside the untyped BaseEntity field, so it is converted
                        // back into a JsonObject tree and then bound to BPRedBagEntity. Most
                        // loaders below use the same two-step conversion.
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            Logger2.error("获取白嫖红包状态成功");
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            BPRedBagEntity info = new Gson().fromJson(jsonObject, BPRedBagEntity.class);
                            if (null != info) {
                                // An existing list is cleared in place, so any code holding the
                                // same list object sees the refresh, and a new list is created
                                // otherwise. The ten slots are appended in order 1 to 10, so index
                                // 0 holds slot 1 and index 9 holds slot 10.
                                if (null != AppState.bpRedBags) {
                                    AppState.bpRedBags.clear();
                                } else {
                                    AppState.bpRedBags = new ArrayList<>();
                                }
                                AppState.bpRedBags.add(info.get_$1());
                                AppState.bpRedBags.add(info.get_$2());
                                AppState.bpRedBags.add(info.get_$3());
                                AppState.bpRedBags.add(info.get_$4());
                                AppState.bpRedBags.add(info.get_$5());
                                AppState.bpRedBags.add(info.get_$6());
                                AppState.bpRedBags.add(info.get_$7());
                                AppState.bpRedBags.add(info.get_$8());
                                AppState.bpRedBags.add(info.get_$9());
                                AppState.bpRedBags.add(info.get_$10());
                            }

                            // The country saved by login, or the device locale's country when none
                            // is saved, picks which view starts its countdown: JP, TH, MY, IN and
                            // VN use LevelQuestionView, and any other code uses WordGameView. The
                            // countdown starts even when the entity parsed to null.
                            String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                            if (country.equals("JP") || country.equals("TH") || country.equals("MY") || country.equals("IN") || country.equals("VN")){
                                LevelQuestionView.getInstance().startRedBagCountdown();
                            }else {
                                WordGameView.getInstance().startBalloonCountdown();
                            }
                        } else {
                            // After the last attempt the server message, if there is one, is
                            // shown. Nothing is reported to the caller, and AppState.bpRedBags
                            // keeps its previous contents.
                            if (request < 5) {
                                SpellApiClient.loadBpRedBags(request);
                            } else {
                                Logger2.error("获取白嫖红包状态失败");
                                if (null != apiResponse.body())
                                    ToastUtil.showShort(apiResponse.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        // Transport failures retry under the same per-chain limit and log the
                        // request URL once the limit is reached.
                        if (request < 5) {
                            SpellApiClient.loadBpRedBags(request);
                        } else {
                            Logger2.error("获取白嫖红包状态失败");
                            Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                        }
                    }
                });

    }

    /**
     * 重置轮盘结果
     */
    public static void resetTurntable() {
        // Fire-and-forget request with the standard signed token fields. The outcome is only
        // logged or shown as a toast. loadTurntableResult sends it before each retry.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .resetTurntable(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            Logger2.error("重置轮盘结果成功");
                        } else {
                            Logger2.error("重置轮盘结果失败1");
                            if (null != apiResponse.body())
                                ToastUtil.showShort(apiResponse.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("重置轮盘结果失败3");
                        Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                    }
                });
    }

    /**
     * 请求轮盘抽奖结果
     */
    public static void loadTurntableResult(final TurntableCallback callback) {
        // Counted before sending. The counter goes back to 0 on success and on giving up, so the
        // next spin starts with a fresh allowance.
        turntableRetryCount++;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getTurntableResult(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // Success needs a 2xx reply, is_success true and data that decoded to a
                        // JSON object.
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            Logger2.error("轮盘结果获取成功");
                            turntableRetryCount = 0;
                            // Gson stores untyped JSON numbers as Double, so "res" is read as a
                            // Number and truncated with intValue: a res of 3.0 gives 3.
                            Number number = (Number) ((LinkedTreeMap) apiResponse.body().getData()).get("res");
                            if (null != callback) {
                                callback.onResult(number.intValue());
                            }
                        } else {
                            Logger2.error("轮盘结果获取失败1");
                            // On a bad reply the server-side result is reset first, then the
                            // request is repeated after one second while fewer than five attempts
                            // have been made. Counts 1 to 4 retry and count 5 reports -1. new
                            // Handler() binds to the calling thread's Looper, which for Retrofit
                            // callbacks on Android is the main thread.
                            SpellApiClient.resetTurntable();
                            if (turntableRetryCount < 5) {
                                new Handler().postDelayed(() -> {
                                    SpellApiClient.loadTurntableResult(callback);
                                }, 1000L);
                            } else {
                                turntableRetryCount = 0;
                                if (null != callback) {
                                    // -1 is the failure value the callback receives when the
                                    // attempts run out.
                                    callback.onResult(-1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        // A transport failure reports -1 at once, with no reset request and no
                        // retry.
                        Logger2.error("轮盘结果获取失败3");
                        Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                        if (null != callback) {
                            callback.onResult(-1);
                        }
                    }
                });
    }

    /**
     * 请求广告次数限制
     */
    public static void loadLimitAd() {
        // Limited to five requests, counted like fetchToken. login starts this request once the
        // user info is in place.
        limitRetryCount++;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getLimitAd(params)
                .enqueue(new Callback<UserInfoAdEntity>() {

                    @Override
                    public void onResponse(Call<UserInfoAdEntity> apiCall, Response<UserInfoAdEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            // Progress 75 is posted before AdHelper.setAdLimit receives the limit
                            // and the count from the reply data.
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.LOADING_PROGRESS, 75));
                            AdHelper.setAdLimit(apiResponse.body().getData().getLimit(), apiResponse.body().getData().getCount());
                        } else {
                            if (getLimitRetryCount() < 5) {
                                SpellApiClient.loadLimitAd();
                            } else {
                                // After the fifth bad reply the user sees the config_fail text,
                                // and the ad limits stay as they were.
                                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.config_fail));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoAdEntity> apiCall, Throwable t) {
                        if (getLimitRetryCount() < 5) {
                            SpellApiClient.loadLimitAd();
                        } else {
                            ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.config_fail));
                        }
                    }
                });
    }

    /**
     * 登录调用接口
     */
    public static void login() {
        // Counted on entry. The retry tests below are strictly under 5, which gives five login
        // requests in all.
        loginRetryCount++;
        Map params = buildCommonParams();
        params.put("loginType", "1000");
        // token must already hold the value fetchToken stored, since it is both sent and placed
        // last in the signature.
        params.put("token", AppState.token);
        // The locale's country only decides whether a country is sent at all. The value sent comes
        // from ResourceUtils.getCountry.
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
            params.put("country", ResourceUtils.getCountry());
        }
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            params.put("lang", Locale.getDefault().getLanguage());
        }
        String imei = AdManager.getInstance().getImei(MyApplication.getAppContext());
        // An IMEI that is missing is sent as an empty string, so the key is always present and
        // always part of the signed text.
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        params.put("robot", "2");
        params.put("is_aduser", AppState.isAdUser);

        // Every other field is in the map before signing, since a field added after signParams
        // would not be covered by the sign.
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .login(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // Success needs a 2xx reply, is_success true and data that is a JSON
                        // object. Anything else, and any exception while binding or storing, falls
                        // through to the retry logic below.
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            try {
                                UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                                // These fields are saved before the nested info is checked, so
                                // they are written even for a reply whose info is null. Such a
                                // reply still counts as a failed login and is retried.
                                SettingsStore.getInstance().putInt("newUserCoin", info.getCoin());

                                // Coin24 is stored only on the first successful login: the flag
                                // defaults to true, is cleared straight away, and later logins
                                // skip the block. receiveCoin24 overwrites Coin24 afterwards.
                                if (SettingsStore.getInstance().getBoolean("isSaveCoin24", true)) {
                                    SettingsStore.getInstance().putBoolean("isSaveCoin24", false);
                                    SettingsStore.getInstance().putInt("Coin24", info.getCoin24());
                                }
                                SettingsStore.getInstance().putString("method", info.getMethod());
                                SettingsStore.getInstance().putLong("coin24_time", info.getCoin24_time());
                                if (null != info.getInfo()) {
                                    Logger2.info("用户登录成功");
                                    AppState.userInfo = info.getInfo();
                                    SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                    SettingsStore.getInstance().putInt("suNum", info.getScore());
                                    // suDayNum is refreshed at most once per stored day. When the
                                    // saved dayTime is not today, hasLodeNum is cleared, the next
                                    // check stores the server's daily count, and the flag is then
                                    // set so later logins that day keep the local value.
                                    if (!DateUtils.isToday(SettingsStore.getInstance().getLong("dayTime", 0L))) {
                                        SettingsStore.getInstance().putBoolean("hasLodeNum", false);
                                    }
                                    if (!SettingsStore.getInstance().getBoolean("hasLodeNum")) {
                                        SettingsStore.getInstance().putInt("suDayNum", info.getInfo().getSuper_witdraw_day_eject());
                                    }
                                    SettingsStore.getInstance().putBoolean("hasLodeNum", true);
                                    // The user id, the full-features flag taken from can_withdraw,
                                    // and the server's country are copied out. The saved country
                                    // is what loadBpRedBags and loadRedBagConfig read, and it is
                                    // stored before those loads start below.
                                    AppState.userId = AppState.userInfo.getUser_id();
                                    AppState.fullFeatures = AppState.userInfo.isCan_withdraw();
                                    SettingsStore.getInstance().putString("country", info.getInfo().getCountry());
                                    if (!AppState.fullFeatures) {
                                        boolean restricted = AppState.restricted;
                                    }
                                    // A source of "2" marks the user as having arrived by
                                    // invitation. A null source throws here; the exception is
                                    // caught and the login is retried.
                                    if (AppState.userInfo.getSource().equals("2")) {
                                        AppState.fromInvite = true;
                                    }
                                    // Once the user info is live, listeners are told and progress
                                    // reaches 50.
                                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.LOADING_PROGRESS, 50));

                                    // The dependent loads start together and run concurrently, so
                                    // none of them can count on another having finished.
                                    SpellApiClient.loadLimitAd();
                                    SpellApiClient.loadInviteInfo();
                                    SpellApiClient.loadRedBagConfig();
                                    SpellApiClient.loadRedBagList();
                                    SpellApiClient.loadOnlineSignStatus();
                                    SpellApiClient.loadBpRedBags(0);
                                    SpellApiClient.loadRobotList();
                                    SpellApiClient.loadMsgList();
                                    // loadNewLpList gets empty callbacks. Its result is used only
                                    // through AppState.newLpList.
                                    SpellApiClient.loadNewLpList(new TaskCallback() {
                                        @Override
                                        public void success() {
                                        }

                                        @Override
                                        public void fail() {
                                        }
                                    });
                                    // Returning skips the retry code, which is reached only by
                                    // failed replies and caught exceptions.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Both the failed-reply path and a caught exception end here. After five
                        // requests the user sees login_fail and word_do_login_fail is logged.
                        if (getLoginRetryCount() < 5) {
                            // retry
                            SpellApiClient.login();
                        } else {
                            ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.login_fail));
                            Analytics.logEvent("word_do_login_fail", "", "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        // Transport failures share the five-request limit. Only this path logs the
                        // error text.
                        if (getLoginRetryCount() < 5) {
                            // retry
                            SpellApiClient.login();
                        } else {
                            Logger2.error("api message:" + t.getMessage());
                            ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.login_fail));
                        }
                    }
                });
    }

    public static void loadOnlineSignStatus() {
        // Counted on entry. Any 2xx reply resets the counter, while only non-2xx replies and
        // transport failures retry, up to five requests in a row.
        onlineSignRetryCount++;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getOnlineSignStatus(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            onlineSignRetryCount = 0;
                            // Inside a 2xx reply, is_success and object-shaped data decide between
                            // storing the sign state and showing the server message.
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                Logger2.error("获取在线签到状态成功");
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                AppState.onlineSign = new Gson().fromJson(jsonObject, OnlineSignEntity.class);

                                if (null != AppState.onlineSign) {
                                    // Minute thresholds for the five sign-in slots: slot 0 at 0
                                    // minutes, slot 1 at 5, slot 2 at 10, slot 3 at 20, slot 4 at
                                    // 30.
                                    final int[] arr = {0, 5, 10, 20, 30};
                                    // The stored online time, converted to whole minutes by
                                    // DateUtils.toMinutes.
                                    int signTime = DateUtils.toMinutes(AppState.getOnlineTime());

                                    // For each slot whose status is 2 and whose threshold has not
                                    // been reached yet, setOnlineMinute gets that threshold. The
                                    // calls go in ascending order, so the last one carries the
                                    // largest: with 7 minutes online and slots 2 and 3 at status
                                    // 2, it is called with 10 and then with 20.
                                    for (int i = 0; i < 5; i++) {
                                        OnlineSignEntity.OnLineBean bean = AppState.getOnlineBean(i);
                                        if (null != bean && bean.getStatus() == 2 && signTime < arr[i]) {
                                            AppState.setOnlineMinute(arr[i]);
                                        }
                                    }
                                }
                                // USER_INFO_CHANGED is posted after the sign state is stored, and
                                // also when the entity parsed to null.
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                            } else {
                                // A 2xx reply that is not successful shows the server message and
                                // is not retried.
                                Logger2.error("获取在线签到状态失败");
                                if (apiResponse.body() != null) {
                                    ToastUtil.showShort(apiResponse.body().getMessage());
                                }
                            }
                        } else if (onlineSignRetryCount < 5) {
                            SpellApiClient.loadOnlineSignStatus();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("获取在线签到状态失败");
                        Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                        // Transport failures retry under the same limit of five requests in a row.
                        if (onlineSignRetryCount < 5) {
                            SpellApiClient.loadOnlineSignStatus();
                        }
                    }
                });
    }


    /**
     * 上送增加金币的接口
     */
    public static void addLp(final TaskCallback callback) {
        // The fixed type "addlp" is one of the signed fields.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("type", "addlp");
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).addLp(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                // On success the nested user info replaces AppState.userInfo. The callback runs
                // before USER_INFO_CHANGED is posted.
                if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                    JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                    UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);

                    if (null != info && null != info.getInfo()) {
                        AppState.userInfo = info.getInfo();
                        SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                        if (null != callback) callback.success();
                        EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                        return;
                    }
                }
                // Any reply that does not yield nested info, including is_success false, reports
                // fail.
                if (null != callback) callback.fail();
            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                if (null != callback) callback.fail();
            }

        });
    }

    /**
     * 提交用户反馈信息
     *
     * @param problem
     * @param phone
     */
    public static void submitSuggestion(final String problem, final String phone) {
        // Built by hand instead of from buildCommonParams and sent without a sign. The version,
        // device model and SDK level are added here directly.
        Map params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        params.put("app_secret", "YOUR_APP_SECRET");
        params.put("version", String.valueOf(ResourceUtils.getVersionCode(MyApplication.getAppContext())));
        params.put("contact", phone);
        params.put("question", problem);
        params.put("phone_model", Build.MODEL);
        params.put("system_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("token", AppState.token);
        // Only the key names are logged, so the contact and the question text stay out of the log.
        Logger2.debug("postSuggest:" + params.keySet().toString());
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .postSuggest(params)
                .enqueue(new Callback<JsonObject>() {

                    // Both outcomes are ignored, so the caller gets no confirmation that the
                    // feedback arrived.
                    @Override
                    public void onResponse(Call<JsonObject> apiCall, Response<JsonObject> apiResponse) {
                    }

                    @Override
                    public void onFailure(Call<JsonObject> apiCall, Throwable t) {
                    }
                });

    }

    public static void reportAdEvent(AdInfoEntity.AdBean bean, String action) {
        // A null ad bean turns the report into a no-op.
        if (null == bean) {
            return;
        }
        // Common fields are used, but no sign is added. The whole map is encrypted further down
        // instead.
        Map params = SpellApiClient.buildCommonParams();
        params.put("adId", bean.getAdId());
        // The price is scaled by 1000 and sent as text: a price of 0.5 gives "500.0". The log line
        // below uses the same scaling.
        params.put("ecpm", String.valueOf(bean.getPrice() * 1000.0F));
        params.put("t", String.valueOf(bean.getTypeId()));
        params.put("p", String.valueOf(bean.getPlatformId()));    // 平台
        params.put("a", action);
        params.put("uid", AppState.userId);
        // app_id, app_secret, phoneId and version are already in the map from buildCommonParams.
        // These puts overwrite them with values from the same sources.
        params.put("app_id", "YOUR_APP_ID");
        params.put("app_secret", "YOUR_APP_SECRET");
        params.put("phoneId", AdManager.getInstance().getPhoneId());
        params.put("version", String.valueOf(ResourceUtils.getVersionCode(MyApplication.getAppContext())));

        // The three switches only build readable names for the log line. An unknown platform id,
        // action or type keeps the default text and changes nothing in the request.
        String platformName = "未知";
        switch (bean.getPlatformId()) {
            case 1:
                platformName = "APPLOVIN";
                break;
            case 2:
                platformName = "Pangle";
                break;
            case 3:
                platformName = "Mintegral";
                break;
            case 4:
                platformName = "Unity Ads";
                break;
            case 5:
                platformName = "Fyber";
                break;
            case 6:
                platformName = "Chartboost";
                break;
            case 7:
                platformName = "IronSource";
                break;
            case 8:
                platformName = "Vungle";
                break;
            case 9:
            case 10:
                platformName = "admob";
                break;

        }
        String actionName = "未知";
        switch (action) {
            case "req":
                actionName = "请求";
                break;
            case "return_num":
                actionName = "返回";
                break;
            case "reveal":
                actionName = "展示";
                break;
            case "click":
                actionName = "点击";
                break;
            case "install":
                actionName = "安装";
                break;

        }
        String form = "未知";
        switch (bean.getTypeId()) {
            case 1:
                form = "激励";
                // Only a reveal of ad type 1 adds ali_token. It is added before the query string
                // is built, so it travels inside the encrypted payload.
                if (action.equals("reveal")) {
                    Logger2.info("postADEvent: 添加ali_token");
                    params.put("ali_token", AppState.aliToken);
                }
                if ("click".equals(action)) {

                } else if ("install".equals(action)) {

                }
                break;
            case 2:
                form = "原生";
                break;
            case 3:
                form = "横幅";
                break;
            case 4:
                form = "开屏";
                break;
            case 5:
                form = "全屏";
                break;
            case 6:
                form = "插屏";
                break;
            case 7:
                form = "Draw";
                break;
        }
        Logger2.verbose(new StringBuilder().append("api 广告事件上报：").append(" 平台：").append(platformName)
                .append(" | 类型：").append(form).append(" | 行为：").append(actionName)
                .append(" | adId：").append(bean.getAdId()).append(" | ecpm：").append(bean.getPrice() * 1000.0F));
        // buildQueryString walks the HashMap in its own iteration order, which stays the same
        // while the map is unchanged, so the logged string matches the one that gets encrypted.
        Logger2.debug("api postADEvent params:" + buildQueryString(params));
        // aes
        String content = aesEncrypt(buildQueryString(params));
        // The whole parameter set travels as one Base64 AES field named d instead of separate
        // fields.
        Map<String, String> p = new HashMap<>();
        p.put("d", content);
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .postAdEvent(p)
                .enqueue(new Callback<String>() {
                    // The reply is ignored, so an ad report is never retried or confirmed.
                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {

                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable t) {

                    }
                });
    }

    public static String aesEncrypt(String data) {
        try {
            String key = "YOUR_AES_KEY";
            // 密钥补零到32字节
            byte[] keyBytes = new byte[32];
            // Bytes past the end of the key stay zero, and a key longer than 32 bytes is cut to
            // its first 32. The 32-byte result selects AES-256. getBytes uses the platform default
            // charset and runs again on each pass of the loop.
            for (int i = 0; i < 32; i++) {
                if (i < key.getBytes().length) {
                    keyBytes[i] = key.getBytes()[i];
                } else {
                    keyBytes[i] = 0;
                }
            }

            // CBC with PKCS5 padding, so the output length is the input rounded up to the next
            // multiple of 16 bytes, with a whole extra block when it is already a multiple: a
            // 20-byte query becomes 32 bytes, and a 32-byte one becomes 48, before Base64.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.getIV();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // The IV comes from a fixed 16-character string, which matches the 16-byte block size
            // that CBC needs here.
            IvParameterSpec ivParameterSpec = new IvParameterSpec("1234567891012345".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // java.util.Base64 exists only from API 26, so older devices go through Base64Util.
            // The plaintext is encoded with the platform default charset.
            if (Build.VERSION.SDK_INT >= 26) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes()));
            }
            // 加密并转换成base64格式
            return Base64Util.encode(cipher.doFinal(data.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Each listed crypto exception is printed and null is returned, so callers receive null
        // instead of ciphertext.
        return null;

    }

    public static void reportDayLive() {
        // Sent without common fields or a sign. It needs only the app identifiers, the phone id
        // and the version.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        params.put("app_secret", "YOUR_APP_SECRET");
        params.put("phoneId", AdManager.getInstance().getPhoneId());
        // The current Unix time in seconds, narrowed to int before it is turned into text.
        params.put("t", String.valueOf((int) (System.currentTimeMillis() / 1000L)));
        params.put("version", String.valueOf(ResourceUtils.getVersionCode(MyApplication.getAppContext())));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .dayLive(params)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                        // Only a 2xx reply with a body is logged. The reply does not change any
                        // state.
                        if (apiResponse.isSuccessful() && null != apiResponse.body()) {
                            Logger2.debug("daylive:" + apiResponse.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> apiCall, Throwable t) {

                    }
                });
    }

    public static void reportOneWayCallback(AdInfoEntity.AdBean bean, final TaskCallback callback) {
        // bean is dereferenced at once, so callers must pass a non-null one, unlike reportAdEvent.
        // The request carries the token but no sign.
        Map params = SpellApiClient.buildCommonParams();
        // t_ holds the Unix time in seconds as a long. The ecpm below uses the same 1000 scaling
        // as reportAdEvent.
        params.put("t_", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("p", String.valueOf(bean.getPlatformId()));
        params.put("t", String.valueOf(bean.getTypeId()));
        params.put("ad_id", bean.getAdId());
        params.put("ecpm", String.valueOf(bean.getPrice() * 1000.0F));
        params.put("token", AppState.token);
        Logger2.debug("模拟回调：" + params.keySet().toString());
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .oneWayCallback(params)
                .enqueue(new Callback<OneWayCallBackEntity>() {
                    @Override
                    public void onResponse(Call<OneWayCallBackEntity> apiCall, Response<OneWayCallBackEntity> apiResponse) {
                        // A non-2xx reply or a missing body counts as fail, the same as a
                        // transport failure.
                        if (!apiResponse.isSuccessful() || null == apiResponse.body()) {
                            if (callback != null) callback.fail();
                        } else {
                            if (callback != null) {

                                // isIsValid returns a boxed value. The null check comes first, so
                                // a missing field counts as invalid instead of throwing on
                                // unboxing.
                                if (apiResponse.body().isIsValid() != null && apiResponse.body().isIsValid()) {
                                    callback.success();
                                } else {
                                    callback.fail();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OneWayCallBackEntity> apiCall, Throwable t) {
                        if (callback != null) {
                            callback.fail();
                        }
                    }
                });

    }

    /**
     * 请求机器人列表
     */
    public static void loadRobotList() {
        // Limited to five requests, counted like fetchToken.
        robotRetryCount++;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRobotList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            // The entity is stored before DataManager.parseRobots runs.
                            AppState.robotEntity = new Gson().fromJson(jsonObject, RobotEntity.class);
                            DataManager.getInstance().parseRobots();
                            Logger2.info("获取机器人列表成功");
                        } else {
                            if (getRobotRetryCount() < 5) {
                                SpellApiClient.loadRobotList();    // 最多重试5次
                            } else {
                                // After the last attempt only the server message is logged.
                                // AppState.robotEntity keeps its previous value.
                                if (null != apiResponse.body())
                                    Logger2.error("获取机器人列表失败:" + apiResponse.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (getRobotRetryCount() < 5) {
                            SpellApiClient.loadRobotList();
                        } else {
                            Logger2.error("获取机器人列表失败:" + t.getMessage());
                        }
                    }
                });

    }

    public static void requestCardExchange(final double requestCoin, String phone, final LpkCallback callback) {
        // amount is sent as String.valueOf of a double, so 10 becomes "10.0". requestLpkWithdraw
        // sends the same input truncated to an int.
        Map params = SpellApiClient.buildCommonParams();
        params.put("amount", String.valueOf(requestCoin));
        params.put("payeeAccount", phone);
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .exchangeCard(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            // A successful reply with object data replaces the stored user when
                            // the reply carries nested info. The server message is shown on
                            // success and on failure alike.
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                LpkSuccessBean info = new Gson().fromJson(jsonObject, LpkSuccessBean.class);
                                if (null != info && null != info.getInfo()) {
                                    AppState.userInfo = info.getInfo();
                                    SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                }
                                if (apiResponse.body() != null)
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                // onSuccess receives the card from the parsed reply, and
                                // USER_INFO_CHANGED follows.
                                if (null != callback) callback.onSuccess(info.getCard());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                            } else {
                                if (apiResponse.body() != null)
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                if (null != callback) callback.onFailure();
                            }
                        } else {
                            // A non-2xx reply shows any message that was parsed and reports
                            // onFailure, the same as a failed 2xx reply.
                            if (apiResponse.body() != null)
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            if (null != callback) callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.onFailure();
                    }
                });

    }

    public static void requestLpkWithdraw(final double requestCoin, String phone, final LpkCallback callback) {
        Map params = SpellApiClient.buildCommonParams();
        // The cast truncates toward zero: 10.9 becomes "10" and 10.0 becomes "10".
        params.put("amount", String.valueOf((int) requestCoin));
        params.put("payeeAccount", phone);
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .lpkWithdraw(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            // The handling from here on matches requestCardExchange; only the
                            // endpoint and the amount format differ.
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                LpkSuccessBean info = new Gson().fromJson(jsonObject, LpkSuccessBean.class);
                                if (null != info && null != info.getInfo()) {
                                    AppState.userInfo = info.getInfo();
                                    SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                }
                                if (apiResponse.body() != null)
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                if (null != callback) callback.onSuccess(info.getCard());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                            } else {
                                if (apiResponse.body() != null)
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                if (null != callback) callback.onFailure();
                            }
                        } else {
                            if (apiResponse.body() != null)
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            if (null != callback) callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.onFailure();
                    }
                });

    }

    public static void loadTurntableState(final TurntableResultListener callback) {
        // The callback receives the parsed turntable limits or null. Null covers non-2xx replies,
        // unsuccessful replies, data that is not an object, and transport failures.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getLimitTurntable(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                Logger2.error("轮盘结果获取成功");
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                limitTurntableRes turntableRes = new Gson().fromJson(jsonObject, limitTurntableRes.class);
                                if (null != callback) {
                                    callback.onResult(turntableRes);
                                }
                                // Returning keeps the null callback below from firing after a
                                // success.
                                return;
                            }
                        }
                        if (null != callback) {
                            callback.onResult(null);
                        }
                        Logger2.error("轮盘结果获取失败1");

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("轮盘结果获取失败3");
                        Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public static void loadLpCoin(final TurntableCallback callback) {
        // Reports through TurntableCallback: the coin amount on success and -1 for any failure.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getLpCoin(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                NewLpBean newLpBean = new Gson().fromJson(jsonObject, NewLpBean.class);
                                if (null != newLpBean) {
                                    // getTotal_coin is the new balance stored on the user, while
                                    // getCoin is only the amount passed to the caller.
                                    AppState.userInfo.setCoin(newLpBean.getTotal_coin());
                                    SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                    if (null != callback) {
                                        callback.onResult(newLpBean.getCoin());
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onResult(-1);
                                    }
                                }

                            } else {
                                if (null != callback) {
                                    callback.onResult(-1);
                                }
                            }
                        } else {
                            if (null != callback) {
                                callback.onResult(-1);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) {
                            callback.onResult(-1);
                        }
                    }
                });
    }


    public static void collectPiggyBank() {
        // No callback. The outcome goes out through USER_INFO_CHANGED and PIGGY_BANK_COLLECTED;
        // the second belongs to the separate EventMessage.EventType enum.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .collectPiggyBank(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);

                            if (null != info && null != info.getInfo()) {
                                Logger2.info("领取存钱罐成功");
                                Analytics.logEvent("word_piggy_bank_get_success", "", "");
                                AppState.userInfo = info.getInfo();
                                SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.PIGGY_BANK_COLLECTED));
                                return;
                            }
                        }

                        // Failed replies show the server message, while transport failures show
                        // the generic net_error text.
                        if (null != apiResponse.body()) ToastUtil.showLong(apiResponse.body().getMessage());
                        Logger2.info("领取存钱罐失败");
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("领取存钱罐失败:" + t.getMessage());
                        ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.net_error));
                    }
                });

    }

    public static void loadMsgList() {
        // No callback and no retry. The result lives in AppState.incomeMessages.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getMsgList(params)
                .enqueue(new Callback<MsgListBean>() {
                    @Override
                    public void onResponse(Call<MsgListBean> apiCall, Response<MsgListBean> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            // An empty list is stored as null, so consumers only need a null
                            // check, and MSG_LIST_LOADED follows in both cases. Failed replies
                            // leave the previous value and post nothing.
                            if (!ListUtil.isEmpty(apiResponse.body().getData())) {
                                AppState.incomeMessages = apiResponse.body();
                            } else {
                                AppState.incomeMessages = null;
                            }
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.MSG_LIST_LOADED));
                        }
                    }

                    @Override
                    public void onFailure(Call<MsgListBean> apiCall, Throwable t) {

                    }
                });

    }

    public static void refreshCoin(final TaskCallback callback) {
        // Same raw JSON handling as loadUserCoin, but it reports through success and fail and also
        // posts USER_INFO_CHANGED.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .refreshCoin(params)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            try {
                                // body().string() consumes the body, and "data" is parsed a second
                                // time from its text form.
                                JSONObject jsonObject = new JSONObject(apiResponse.body().string());
                                boolean is_success = jsonObject.optBoolean("is_success");
                                if (is_success) {
                                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                                    double coin = data.optDouble("coin");
                                    AppState.userInfo.setCoin(coin);
                                    SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                    if (null != callback) {
                                        callback.success();
                                    }
                                } else if (null != callback) {
                                    callback.fail();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-2xx reply reports fail without reading the body.
                            if (null != callback) {
                                callback.fail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                        if (null != callback) {
                            callback.fail();
                        }
                    }

                });
    }


    public static void receiveGetIntoRedBag(final RedBagResultCallback callback) {
        // Taken before the request so TimeTracker.trackRedBagTime covers the whole round trip.
        long startTime = System.currentTimeMillis();
        Map params = buildCommonParams();
        // act "getinto" is one of the signed fields that select this red bag.
        params.put("act", "getinto");
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .receiveGetIntoRedBag(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            GameBackBean info = new Gson().fromJson(jsonObject, GameBackBean.class);
                            if (null != info) {
                                // The reply gives the amount won, which is combined with the local
                                // balance through CoinUtil.add. The same amount is passed to the
                                // callback.
                                double coin = info.getCoin();
                                AppState.userInfo.setCoin(CoinUtil.add(AppState.userInfo.getCoin(), coin));
                                SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));

                                long endTime = System.currentTimeMillis();
                                TimeTracker.trackRedBagTime(startTime, endTime);
                                // The coin sound plays before the callback runs.
                                MyApplication.playSound(R.raw.get_coin);
                                if (null != callback) {
                                    callback.onResult(true, coin);
                                }
                                return;
                            }
                        }

                        if (null != apiResponse.body()) {
                            ToastUtil.showShort(apiResponse.body().getMessage());
                            // Error code 4011 also logs word_need_watching_video. The code is
                            // compared as a string.
                            if (apiResponse.body().getError_code().equals("4011")) {
                                Analytics.logEvent("word_need_watching_video", "", "");
                            }
                        }

                        // Every non-success path reports false with an amount of 0.0.
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("领取红包失败" + t.getMessage());
                        ToastUtil.showShort(MyApplication.getAppContext().getString(R.string.net_error));
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }
                });

    }

    //兑换口令
    public static void bindInviteCode(String code, final TaskCallback callback) {
        Map params = SpellApiClient.buildCommonParams();
        // The code entered by the user is sent as inviteCode and included in the sign.
        params.put("inviteCode", code);
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .bindInviteCode(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            BindYQMBean info = new Gson().fromJson(jsonObject, BindYQMBean.class);
                            // The whole bind reply is kept in AppState.bindInfo, and three of its
                            // fields are copied onto the current user before it is saved.
                            AppState.bindInfo = info;

                            AppState.userInfo.setInvite_reward_money(info.getInvite_reward_money());
                            AppState.userInfo.setCoin(info.getCoin());
                            AppState.userInfo.setSource(info.getSource());
                            SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                            if (null != callback) callback.success();
                        } else {
                            // A failed bind shows the server message and reports fail.
                            if (null != apiResponse.body())
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            if (null != callback) callback.fail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.fail();
                    }

                });
    }


    public static void loadRedBagConfig() {
        // No retry and no callback. Success is signalled by RED_BAG_CONFIG_LOADED, after
        // AppState.config is set and the view picked by country starts its online countdown.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRedBagConfig(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            AppState.config = new Gson().fromJson(jsonObject, ConfigEntity.class);
                            Logger2.info("红包配置信息获取成功" + AppState.redBagConfigTag);
                            String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                            // The same country test as loadBpRedBags: JP, TH, MY, IN and VN go to
                            // LevelQuestionView, and every other country goes to WordGameView.
                            if (country.equals("JP") || country.equals("TH") || country.equals("MY") || country.equals("IN") || country.equals("VN")){
                                LevelQuestionView.getInstance().startOnlineCountdown();
                            }else {
                                WordGameView.getInstance().startOnlineCountdown();
                            }
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.RED_BAG_CONFIG_LOADED));
                        } else {
                            Logger2.error("红包配置信息获取失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("红包配置信息获取失败:" + apiCall.request().url() + "\n" + t.getMessage());
                    }
                });
    }

    /**
     * 请求红包列表接口
     */
    public static void loadRedBagList() {
        // Counted on entry and reset on a successful reply. Non-success replies and transport
        // failures retry while fewer than five requests have been made.
        redBagListRetryCount++;
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRedBagList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            redBagListRetryCount = 0;
                            // A successful reply without object data is only logged and does not
                            // retry.
                            if (null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                Logger2.info("红包列表获取成功");
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                AppState.redBagList = new Gson().fromJson(jsonObject, RedBagListEntity.class);
                            } else {
                                Logger2.error("红包列表获取失败");
                            }
                        } else if (redBagListRetryCount < 5) {
                            SpellApiClient.loadRedBagList();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("红包列表获取失败:" + apiCall.request().url() + "\n" + t.getMessage());
                        if (redBagListRetryCount < 5) {
                            SpellApiClient.loadRedBagList();
                        }
                    }
                });
    }

    /**
     * 领取每日任务红包
     */
    public static void receiveDailyTaskRedBag(final String red_id, final RedBagResultCallback callback) {
        Map params = buildCommonParams();
        // The red bag id is sent as m_id, not red_id.
        params.put("m_id", red_id);
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .receiveDailyTaskRedBag(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            Logger2.info("领取每日任务红包成功");

                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                            if (null != info && null != info.getInfo()) {
                                double coin;
                                // The reward is the change in balance: score for users not flagged
                                // new, and coin for new users, both through CoinUtil.subtract. It
                                // is computed before AppState.userInfo is replaced, because after
                                // that the old value is gone.
                                if (!info.getInfo().isIs_new_user()) {
                                    coin = CoinUtil.subtract(info.getInfo().getScore(), AppState.userInfo.getScore());
                                } else {
                                    coin = CoinUtil.subtract(info.getInfo().getCoin(), AppState.userInfo.getCoin());
                                }
                                AppState.userInfo = info.getInfo();
                                SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));

                                MyApplication.playSound(R.raw.get_coin);
                                if (null != callback) {
                                    callback.onResult(true, coin);
                                }
                                return;
                            }
                        }

                        // Failure shows the server message, then reports false with 0.0.
                        if (null != apiResponse.body()) ToastUtil.showShort(apiResponse.body().getMessage());
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("领取每日任务红包失败:" + t.getMessage());
                        // Transport failures show the generic net_error text.
                        ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.net_error));
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }
                });

    }

    /**
     * 上送领取红包的状态
     */
    public static void receiveRedBag(final RedBagType type, final String red_id, boolean isBD, final RedBagResultCallback callback) {
        long startTime = System.currentTimeMillis();
        Map params = buildCommonParams();
        // type.getString() names the red bag kind. The same text later decides whether the success
        // analytics event is logged.
        params.put("type", type.getString());
        params.put("red_id", red_id);
        // vv is "bd" when isBD is set, otherwise an empty string that is still sent and signed.
        params.put("vv", isBD ? "bd" : "");
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .receiveRedBag(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                            // word_red_bag_get_success is skipped for the sec, wxgroup and bubble
                            // types. It is logged before the nested info is checked.
                            if (!type.getString().equals("sec") && !type.getString().equals("wxgroup") && !type.getString().equals("bubble")) {
                                Analytics.logEvent("word_red_bag_get_success", "", "");
                            }

                            if (null != info && null != info.getInfo()) {
                                double coin;
                                // The reward is computed from the score or coin difference in the
                                // same way as receiveDailyTaskRedBag, before the stored user is
                                // replaced.
                                if (!info.getInfo().isIs_new_user()) {
                                    coin = CoinUtil.subtract(info.getInfo().getScore(), AppState.userInfo.getScore());
                                } else {
                                    coin = CoinUtil.subtract(info.getInfo().getCoin(), AppState.userInfo.getCoin());
                                }
                                AppState.userInfo = info.getInfo();
                                SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                Logger2.info("获得红包：" + type.getString() + " --- " + coin);

                                long endTime = System.currentTimeMillis();
                                TimeTracker.trackRedBagTime(startTime, endTime);
                                MyApplication.playSound(R.raw.get_coin);
                                if (null != callback) {
                                    callback.onResult(true, coin);
                                }
                                return;
                            }
                        }

                        if (null != apiResponse.body()) {
                            ToastUtil.showShort(apiResponse.body().getMessage());
                            // Error code 4011 also logs word_need_watching_video.
                            if (apiResponse.body().getError_code().equals("4011")) {
                                Analytics.logEvent("word_need_watching_video", "", "");
                            }
                        }
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("领取红包失败" + t.getMessage());
                        ToastUtil.showShort(MyApplication.getAppContext().getString(R.string.net_error));

                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }
                });
    }

    /**
     * 上送领取任务红包的状态
     */
    public static void receiveTaskRedBag(final RedBagType type, final String m_id, boolean isBd, final RedBagResultCallback callback) {
        // Uses the same endpoint as receiveRedBag, identified by m_id instead of red_id, and
        // without timing or analytics.
        Map params = buildCommonParams();
        params.put("type", type.getString());
        params.put("m_id", m_id);
        params.put("vv", isBd ? "bd" : "");
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .receiveRedBag(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            Logger2.info("领取任务红包成功");
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                            if (null != info && null != info.getInfo()) {
                                double coin;
                                if (!info.getInfo().isIs_new_user()) {
                                    coin = CoinUtil.subtract(info.getInfo().getScore(), AppState.userInfo.getScore());
                                } else {
                                    coin = CoinUtil.subtract(info.getInfo().getCoin(), AppState.userInfo.getCoin());
                                }
                                AppState.userInfo = info.getInfo();
                                SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                MyApplication.playSound(R.raw.get_coin);
                                if (null != callback) {
                                    callback.onResult(true, coin);
                                }
                                return;
                            }
                        }
                        // Here the failure callback runs before the toast, and the toast appears
                        // only when a message is present.
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                        if (null != apiResponse.body() && null != apiResponse.body().getMessage()) {
                            ToastUtil.showShort(apiResponse.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("领取任务红包失败:" + t.getMessage());
                        ToastUtil.showShort(MyApplication.getAppContext().getString(R.string.net_error));
                        if (null != callback) {
                            callback.onResult(false, 0.0);
                        }
                    }

                });
    }

    /**
     * 超级加倍提现
     */
    public static void withdrawSuperDouble(final TaskCallback callback) {
        // Signed with the token only; the amount is decided on the server side.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).superDoubleWithdraw(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                // The whole handler is inside a try block. Any exception is printed and shown as
                // the tx_fail text.
                try {
                    if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                        JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                        UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                        if (null != info) {
                            AppState.userInfo = info.getInfo();
                            SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                        }

                        // success is reported whenever the reply passes the checks, even when
                        // binding gave no user info.
                        if (null != callback) callback.success();
                        if (null != apiResponse.body())
                            ToastUtil.showLong(apiResponse.body().getMessage());
                    } else {
                        Logger2.info("超级加倍提现失败:" + apiResponse.body().getMessage());
                        if (null != callback) callback.fail();
                        if (null != apiResponse.body())
                            ToastUtil.showLong(apiResponse.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.tx_fail));
                }

            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                Logger2.error("超级加倍提现失败:" + t.getMessage());
                if (null != callback) callback.fail();
                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.tx_fail));
            }
        });
    }

    public static void trialWithdraw() {
        // No callback. The outcome shows only as a toast and in the download float.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).trialWithdraw(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                    // On success the download float on the main activity is removed, if an
                    // activity is registered in AppState.
                    MainActivity mainActivity = AppState.mainActivity;
                    if (null != mainActivity) {
                        mainActivity.removeDownloadFloat();
                    }

                    if (null != apiResponse.body())
                        ToastUtil.showLong(apiResponse.body().getMessage());
                } else {
                    Logger2.info("试用提现失败:" + (null != apiResponse.body() ? apiResponse.body().getMessage() : ""));
                    if (null != apiResponse.body())
                        ToastUtil.showLong(apiResponse.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                Logger2.error("试用提现失败:" + t.getMessage());
                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.tx_fail));
            }
        });
    }

    /**
     * 上送提现的接口
     */
    public static void requestWithdraw(final String type, final String money, Map<String, String> params2, final TaskCallback callback) {
        Map params = buildCommonParams();
        params.put("method", type);
        params.put("amount", money);
        // Extra fields are merged after method and amount, so an extra with either key replaces
        // it. params2 must not be null because size() is called on it. token and sign come last,
        // so they cannot be overridden and the sign covers the extras.
        if (params2.size() > 0) {
            params.putAll(params2);
        }
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).withdraw(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                    // The GetMoneySuccess event is sent once the reply passes the success checks,
                    // before the data is inspected.
                    MyApplication.sendUMEvent("GetMoneySuccess");
                    // Here the data is bound straight to UserInfoBean.InfoBean, not to the wrapper
                    // that withdrawWithMethod expects. Invite info is reloaded afterwards.
                    if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                        JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                        UserInfoBean.InfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.InfoBean.class);
                        if (null != info) {
                            AppState.userInfo = info;
                            SettingsStore.getInstance().putObject("userinfo", info);
                        }

                        if (null != apiResponse.body())
                            ToastUtil.showLong(apiResponse.body().getMessage());
                        if (null != callback) callback.success();
                        EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                        SpellApiClient.loadInviteInfo();
                    }
                } else {
                    MyApplication.sendUMEvent("GetMoneyFail");
                    if (null != callback) callback.fail();
                    if (null != apiResponse.body()) {
                        if (apiResponse.body().getMessage() != null)
                            ToastUtil.showLong(apiResponse.body().getMessage());
                        // Codes 3048 and 3049 each log their own analytics event on top of the
                        // GetMoneyFail event.
                        if (apiResponse.body().getError_code().equals("3048")) {
                            Analytics.logEvent("word_click_tx_out_money", "", "");
                        } else if (apiResponse.body().getError_code().equals("3049")) {
                            Analytics.logEvent("word_click_tx_out_num", "", "");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                MyApplication.sendUMEvent("GetMoneyFail");
                if (null != callback) callback.fail();
                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.tx_fail));
            }
        });
    }


    public static void withdrawWithMethod(final String method, final String money, Map<String, String> params2, final TaskCallback callback) {
        Map params = buildCommonParams();
        params.put("method", method);
        params.put("amount", money);
        // Same merge order as requestWithdraw: extras can replace method and amount, but not token
        // or sign.
        if (params2.size() > 0) {
            params.putAll(params2);
        }
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).withdrawWithMethod(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                    MyApplication.sendUMEvent("GetMoneySuccess");
                    try {
                        JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                        UserInfoBean info = new Gson().fromJson(jsonObject, UserInfoBean.class);
                        if (null != info && null != info.getInfo()) {
                            AppState.userInfo = info.getInfo();
                            SettingsStore.getInstance().putObject("userinfo", info.getInfo());
                        }
                    } catch (Exception e) {
                        // If binding fails, the balance is debited locally: users not flagged new
                        // lose money from score, and new users lose money multiplied by
                        // coin_multiple from coin. This local change is not written to
                        // SettingsStore.
                        if (!AppState.userInfo.isIs_new_user()) {
                            double coin = AppState.userInfo.getScore();
                            double coin2 = CoinUtil.subtract(coin, Double.parseDouble(money));
                            AppState.userInfo.setScore(coin2);
                        } else {
                            double a = AppState.userInfo.getCoin();
                            double a2 = CoinUtil.multiply(Double.parseDouble(money), AppState.userInfo.getCoin_multiple());
                            double b = CoinUtil.subtract(a, a2);
                            AppState.userInfo.setCoin(b);
                        }
                    }

                    if (null != apiResponse.body())
                        ToastUtil.showLong(apiResponse.body().getMessage());
                    // success is reported after the server message, whichever way the balance was
                    // updated.
                    if (null != callback) callback.success();
                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                } else {
                    MyApplication.sendUMEvent("GetMoneyFail");
                    if (null != callback) callback.fail();
                    if (null != apiResponse.body()) {
                        if (apiResponse.body().getMessage() != null)
                            ToastUtil.showLong(apiResponse.body().getMessage());
                        // Same error-code analytics as requestWithdraw.
                        if (apiResponse.body().getError_code().equals("3048")) {
                            Analytics.logEvent("word_click_tx_out_money", "", "");
                        } else if (apiResponse.body().getError_code().equals("3049")) {
                            Analytics.logEvent("word_click_tx_out_num", "", "");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                MyApplication.sendUMEvent("GetMoneyFail");
                if (null != callback) callback.fail();
                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.tx_fail));
            }
        });
    }

    public static void loadWithdrawList(final WithdrawCallback callback) {
        // Calls the invite reward money endpoint and reads the raw JSON with org.json.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).getInviteRewardMoney(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                try {
                    if (apiResponse.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(apiResponse.body().string());
                        boolean is_success = jsonObject.optBoolean("is_success");
                        if (is_success) {
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            // optDouble gives NaN when the field is absent. The value is copied
                            // onto the user only when one is loaded.
                            double coin = data.optDouble("invite_reward_money");
                            if (AppState.userInfo != null) {
                                AppState.userInfo.setInvite_reward_money(coin);
                                SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                            }
                            if (null != callback) {
                                callback.onResult(data);
                            }
                            return;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every path that does not return above ends in a single null result, including
                // parse errors.
                if (null != callback) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Logger2.error("提现列表获取失败:" + t.getMessage());
                if (null != callback) {
                    callback.onResult(null);
                }
            }
        });
    }

    public static void inviteWithdraw(final float num) {
        Map params = buildCommonParams();
        // The float is sent as its String.valueOf text: 2.5F gives "2.5".
        params.put("amount", String.valueOf(num));
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient).baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(SpellApiService.class).inviteWithdraw(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                    Logger2.info("邀请提现成功");
                    if (null != apiResponse.body())
                        ToastUtil.showLong(apiResponse.body().getMessage());
                    // The amount is subtracted locally from AppState.shareInfo, which
                    // loadInvitePage fills, so shareInfo has to be loaded first: an amount of 12.5
                    // less 2.5 leaves 10.0.
                    AppState.shareInfo.getData().setAmount(AppState.shareInfo.getData().getAmount() - num);
                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_INFO_LOADED));
                } else {
                    Logger2.info("邀请提现失败");
                    if (null != apiResponse.body()) ToastUtil.showLong(apiResponse.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                Logger2.error("邀请提现失败:" + t.getMessage());
                // Transport failures show a fixed message instead of a string resource.
                ToastUtil.showLong("提现失败");
            }
        });
    }

    public static void bindAccount(final String type, final String url, final String name, final String openId, final LoginCallback callback) {
        Map params = SpellApiClient.buildCommonParams();


        params.put("token", AppState.token);
        params.put("login_type", type);
        String encodeUrl = "";
        // The avatar URL is Base64-encoded from UTF-8 on one line: java.util.Base64 on API 26 and
        // later, android.util.Base64 with NO_WRAP before, which gives the same text. A URL of "ab"
        // encodes as "YWI=".
        if (Build.VERSION.SDK_INT >= 26) {
            encodeUrl = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
        } else {
            encodeUrl = android.util.Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        }
        params.put("avatar_url", encodeUrl);
        params.put("nick_name", name);
        params.put("login_id", openId);
        // login_type, the encoded avatar, the nick name and the login id are all inside the signed
        // text.
        params.put("sign", signParams(params));

        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .bindAccount(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            OutLoginBean info = new Gson().fromJson(jsonObject, OutLoginBean.class);
                            if (null != info) {
                                // ACCOUNT_BOUND is posted before the local user fields are
                                // updated. The local user keeps the plain URL, not the encoded
                                // form sent to the server.
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.ACCOUNT_BOUND));
                                AppState.userInfo.setHead_img_url(url);
                                AppState.userInfo.setUsername(name);
                                AppState.userInfo.setLogin_type(type);
                                SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.login_success));
                                if (null != callback) {
                                    callback.onSuccess();
                                }
                            }
                        } else {
                            // Any reply that fails the checks shows login_fail and reports
                            // onFailure. A successful reply whose entity parsed to null reports
                            // neither.
                            ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.login_fail));
                            if (null != callback) {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        ToastUtil.showLong(MyApplication.getAppContext().getString(R.string.login_fail));
                        if (null != callback) {
                            callback.onFailure();
                        }
                    }
                });
    }


    /**
     * 上送白嫖红包后刷新其状态
     */
    public static void reportBpRedBag(final String id) {
        Map params = SpellApiClient.buildCommonParams();
        // The id of the red bag being reported is one of the signed fields.
        params.put("id", id);
        params.put("token", AppState.token);
        params.put("sign", signParams(params));

        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .reportBpRedBag(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // Either outcome reloads the red bag slots with a fresh attempt count of
                        // 0.
                        SpellApiClient.loadBpRedBags(0);
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        SpellApiClient.loadBpRedBags(0);
                    }
                });
    }

    public static void loadInviteInfo() {
        // No callback and no retry. The result is stored in AppState.inviteInfo and announced with
        // INVITE_INFO_LOADED.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getInviteInfo(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            if (null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                AppState.inviteInfo = new Gson().fromJson(jsonObject, InviteInfoEntityNew.class);
                                if (AppState.userInfo != null) {
                                    // The reward money from the invite info is copied onto the
                                    // user only when a user is loaded, so this can run before
                                    // login finishes without throwing here.
                                    AppState.userInfo.setInvite_reward_money(AppState.inviteInfo.getInvite_reward_money());
                                    SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                }
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_INFO_LOADED));
                                Logger2.error("邀请信息获取成功");
                            } else {
                                // A successful reply whose data is not an object is treated like a
                                // failed one.
                                if (null != apiResponse.body())
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                Logger2.error("邀请信息获取失败");
                            }
                        } else {
                            if (null != apiResponse.body())
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            Logger2.error("邀请信息获取失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("邀请信息获取失败:" + t.getMessage());
                    }
                });
    }

    public static void loadInviteInfoWithCallback(final TaskCallback callback) {
        // Same flow as loadInviteInfo, plus a caller callback that gets exactly one of success or
        // fail on each path.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getInviteInfo(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            if (null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                AppState.inviteInfo = new Gson().fromJson(jsonObject, InviteInfoEntityNew.class);
                                if (AppState.userInfo != null) {
                                    AppState.userInfo.setInvite_reward_money(AppState.inviteInfo.getInvite_reward_money());
                                    SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                }
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_INFO_LOADED));
                                Logger2.error("邀请信息获取成功");
                                if (null != callback) {
                                    callback.success();
                                }
                            } else {
                                if (null != apiResponse.body())
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                if (null != callback) {
                                    callback.fail();
                                }
                                Logger2.error("邀请信息获取失败");
                            }
                        } else {
                            if (null != apiResponse.body())
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            if (null != callback) {
                                callback.fail();
                            }
                            Logger2.error("邀请信息获取失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("邀请信息获取失败:" + t.getMessage());
                        if (null != callback) {
                            callback.fail();
                        }
                    }
                });
    }

    public static void loadInvitePage(int page) {
        // The page number is sent as text and included in the sign.
        Map params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getInvitePage(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            if (null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                // Fills AppState.shareInfo with the older InviteInfoEntity, yet
                                // posts the same INVITE_INFO_LOADED as loadInviteInfo, so a
                                // listener cannot tell from the event alone which object changed.
                                AppState.shareInfo = new Gson().fromJson(jsonObject, InviteInfoEntity.class);
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_INFO_LOADED));
                                Logger2.error("邀请信息获取成功");
                            } else {
                                if (null != apiResponse.body())
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                Logger2.error("邀请信息获取失败");
                            }
                        } else {
                            if (null != apiResponse.body())
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            Logger2.error("邀请信息获取失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("邀请信息获取失败:" + t.getMessage());
                    }
                });
    }

    public static void loadInviteTxList() {
        // Reports only through INVITE_TX_LIST_LOADED.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getInviteTxList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            InviteTxListEntity info = new Gson().fromJson(jsonObject, InviteTxListEntity.class);
                            // On success the event carries the parsed list as its payload. On
                            // every failure it is posted without one, so subscribers tell the
                            // cases apart by the missing payload.
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_TX_LIST_LOADED, info));
                            Logger2.info("获取邀请提现列表信息成功");
                        } else {
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_TX_LIST_LOADED));
                            Logger2.info("获取邀请提现列表信息失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("获取邀请提现列表信息失败:" + t.getMessage());
                        EventBus.getDefault().post(new EventMessage(EventMessage.Type.INVITE_TX_LIST_LOADED));
                    }
                });
    }

    public static void loadWithdrawHistory(String type, final WithdrawHistoryCallback callback) {
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        // withdraws_type picks which history the server returns and is part of the signed text.
        params.put("withdraws_type", type);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getWithdrawHistory(params)
                .enqueue(new Callback<BaseEntity>() {

                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            InviteWithdrawHistoryBean info = new Gson().fromJson(jsonObject, InviteWithdrawHistoryBean.class);
                            if (null != info) {
                                if (null != callback) callback.onResult(info);
                                return;
                            }
                        }

                        // Failed replies and data that is not an object both report null, as
                        // transport failures do.
                        if (null != callback) callback.onResult(null);
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.onResult(null);
                    }
                });
    }

    public static void loadNewLpList(final TaskCallback callback) {
        // The list is kept in AppState.newLpList. The callback only signals success or fail.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getNewLpList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                NewLPListBean info = new Gson().fromJson(jsonObject, NewLPListBean.class);
                                if (null != info) {
                                    AppState.newLpList = info;
                                    if (null != callback) callback.success();
                                } else {
                                    if (null != callback) callback.fail();
                                }
                            } else {
                                if (null != callback) callback.fail();
                            }
                        } else {
                            if (null != callback) callback.fail();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {

                        if (null != callback) callback.fail();
                    }
                });
    }

    public static void loadNewStart(final NewStartCallback callback) {
        // The callback runs on success and, with null, on transport failure. A failed reply only
        // shows the server message and does not call back.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getNewStart(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {

                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            NewStatrLinit info = new Gson().fromJson(jsonObject, NewStatrLinit.class);
                            if (null != info) {
                                if (null != callback) callback.onResult(info);
                            }
                        } else {
                            if (null != apiResponse.body()) {
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.onResult(null);
                    }
                });
    }

    public static void loadRankList(String type, final RankListCallback callback) {
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        // type is sent as given and included in the sign.
        params.put("type", type);
        params.put("sign", signParams(params));
        new Retrofit.Builder().client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRankList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                // The parsed ranking goes to onSuccess. Failed replies also show
                                // the server message before onFailure.
                                RankListBean info = new Gson().fromJson(jsonObject, RankListBean.class);
                                if (null != callback) {
                                    callback.onSuccess(info);
                                }
                            } else {
                                if (null != apiResponse.body()) {
                                    ToastUtil.showLong(apiResponse.body().getMessage());
                                }
                                if (null != callback) callback.onFailure();
                            }
                        } else {
                            if (null != apiResponse.body()) {
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            }
                            if (null != callback) callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.onFailure();
                    }
                });
    }

    /**
     * 请求游戏列表
     */
    public static void loadGameList(final GameListCallback callback) {
        // Signed with the token; the reply's data is expected to be a JSON array.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getGameList(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success()) {
                                // The untyped data has been decoded into a list of LinkedTreeMap
                                // objects, so it is turned back into JSON text and parsed again
                                // through a TypeToken to get typed GameListBean items.
                                String data = new Gson().toJson(apiResponse.body().getData());
                                NewGameListBean newGameListBean = new NewGameListBean();
                                newGameListBean.setGameList((List) new Gson().fromJson(data, new TypeToken<List<NewGameListBean.GameListBean>>() {
                                }.getType()));
                                if (callback != null) {
                                    callback.onSuccess(newGameListBean);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 请求过关红包金额
     */
    public static void loadRedBagAmount(final RedBagAmountCallback callback) {
        // The callback is called only on success. Failures show a message or are logged, and
        // nothing is reported.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getRedBagAmount(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            Logger2.error("获取过关红包金额成功");
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            RedBagNumberEntity bean = new Gson().fromJson(jsonObject, RedBagNumberEntity.class);
                            // The nested user info replaces the stored user before the callback
                            // receives the whole entity.
                            AppState.userInfo = bean.getInfoX();
                            SettingsStore.getInstance().putObject("userinfo", bean.getInfoX());
                            if (null != callback) {
                                callback.onResult(bean);
                            }
                            return;
                        } else {
                            Logger2.error("获取过关红包金额失败");
                            if (null != apiResponse.body() && !TextUtils.isEmpty(apiResponse.body().getMessage())) {
                                ToastUtil.showShort(apiResponse.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        Logger2.error("获取过关红包金额失败");
                        Logger2.error("api message:" + apiCall.request().url() + "\n" + t.getMessage());
                    }
                });
    }

    public static void loadNewLimit(final LimitCallback callback) {
        // The callback is called only on success. A failed reply shows the server message, and
        // transport failures are ignored.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getNewLimit(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            NewLimitBean change = new Gson().fromJson(jsonObject, NewLimitBean.class);
                            if (null != change) {
                                if (null != callback) {
                                    callback.onSuccess(change);
                                }
                            }
                        } else {
                            if (null != apiResponse.body()) {
                                ToastUtil.showLong(apiResponse.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                    }
                });
    }

    public static void clearNoticeFlag() {
        // Signed with the token; the reply content is not read.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .clearNotice(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        // Any HTTP reply, even an error status, clears the local haveShowNotic
                        // flag. A transport failure leaves it unchanged.
                        SettingsStore.getInstance().putBoolean("haveShowNotic", false);
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {

                    }
                });

    }

    /**
     * 心跳：告诉服务器用户仍在线，结果不处理
     */
    public static void heartBeat() {
        Map params = buildCommonParams();
        // Signed like the other token requests so the server accepts it.
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .heartBeat(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                    }
                });
    }

    public static void receiveCoin24(final TaskCallback callback) {
        // Signed with the token only.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .receiveCoin24(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            if (apiResponse.body().isIs_success() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                                JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                                Coin24Bean info = new Gson().fromJson(jsonObject, Coin24Bean.class);
                                UserInfoBean.InfoBean userInfo = AppState.userInfo;
                                // The amount from the reply is added to the current user's coin
                                // through CoinUtil.add. AppState.userInfo has to be loaded here.
                                userInfo.setCoin(CoinUtil.add(userInfo.getCoin(), info.getCoin()));
                                SettingsStore.getInstance().putObject("userinfo", AppState.userInfo);
                                EventBus.getDefault().post(new EventMessage(EventMessage.Type.USER_INFO_CHANGED));
                                // The stored Coin24 value is truncated to an int: a coin of 12.7
                                // stores 12.
                                SettingsStore.getInstance().putInt("Coin24", (int) info.getCoin());
                                if (null != callback) callback.success();
                                return;
                            }
                            if (null != apiResponse.body()) {
                                ToastUtil.showLong(apiResponse.body().getMessage());
                                // Error code 1000 also posts COIN24_FAILED, whether or not the
                                // HTTP status was 2xx.
                                if (apiResponse.body().getError_code().equals("1000")) {
                                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.COIN24_FAILED));
                                }
                            }
                            if (null != callback) callback.fail();
                        } else {
                            if (null != apiResponse.body()) {
                                ToastUtil.showLong(apiResponse.body().getMessage());
                                if (apiResponse.body().getError_code().equals("1000")) {
                                    EventBus.getDefault().post(new EventMessage(EventMessage.Type.COIN24_FAILED));
                                }
                            }
                            if (null != callback) callback.fail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {
                        if (null != callback) callback.fail();
                    }
                });
    }

    public static void loadDownloadEntity() {
        // The request is sent, but the reply is not read, so no state changes here.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getDownloadInfo(params)
                .enqueue(new Callback<DownloadEntity>() {
                    @Override
                    public void onResponse(Call<DownloadEntity> apiCall, Response<DownloadEntity> apiResponse) {
                    }

                    @Override
                    public void onFailure(Call<DownloadEntity> apiCall, Throwable t) {
                    }
                });
    }

    public static void loadDownloadInstall() {
        // On success the reply is stored in AppState.downloadInfo and DOWNLOAD_INFO_LOADED is
        // posted.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getDownloadInstall(params)
                .enqueue(new Callback<DownloadEntity>() {
                    @Override
                    public void onResponse(Call<DownloadEntity> apiCall, Response<DownloadEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success()) {
                            AppState.downloadInfo = apiResponse.body();

                            // When the package named in the reply is already installed, the entry
                            // is marked as downloaded and installed, and that app is launched at
                            // once.
                            boolean hasInstall = ResourceUtils.isAppInstalled(MyApplication.getAppContext(), AppState.downloadInfo.getData().getPackage_name());
                            if (hasInstall) {
                                AppState.downloadInfo.setHadInstall(true);
                                AppState.downloadInfo.setHadDownload(true);
                                ResourceUtils.launchApp(MyApplication.getAppContext(), AppState.downloadInfo.getData().getPackage_name());
                            }
                            EventBus.getDefault().post(new EventMessage(EventMessage.Type.DOWNLOAD_INFO_LOADED));
                        }
                    }

                    @Override
                    public void onFailure(Call<DownloadEntity> apiCall, Throwable t) {
                    }
                });
    }

    public static void loadExtraData(final FriendCallback callback) {
        // Returns the raw "data" object through the callback, or null on any failure.
        Map params = buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .getExtraData(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(apiResponse.body().string());
                                if (jsonObject.optBoolean("is_success")) {
                                    // "data" is re-parsed from its text form, so a missing field
                                    // gives an empty string, a JSONException, and the null result
                                    // below.
                                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                                    if (null != callback) callback.onResult(data);
                                    return;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (null != callback) callback.onResult(null);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> apiCall, Throwable t) {

                        if (null != callback) callback.onResult(null);
                    }
                });
    }

    /**
     * 请求是否可以输入口令的接口
     */
    public static void checkInputCode(final InputCodeCallback callback) {
        // The callback is called only when the reply yields a parsed entity. Every failure is
        // silent.
        Map params = SpellApiClient.buildCommonParams();
        params.put("token", AppState.token);
        params.put("sign", signParams(params));
        new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpellApiService.class)
                .checkInputCode(params)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> apiCall, Response<BaseEntity> apiResponse) {
                        if (apiResponse.isSuccessful() && apiResponse.body().isIs_success() && null != apiResponse.body().getData() && apiResponse.body().getData() instanceof LinkedTreeMap) {
                            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.body().getData()).getAsJsonObject();
                            IsCanInputCodeBean info = new Gson().fromJson(jsonObject, IsCanInputCodeBean.class);
                            if (null != info) {
                                if (null != callback) {
                                    callback.onResult(info);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> apiCall, Throwable t) {

                    }
                });
    }

    public static void loadAdConfig() {
        // Uses a separate config host and a lenient Gson, so loosely formatted JSON can still be
        // bound to ConfigBean02.
        SpellApiService service = new Retrofit.Builder()
                .client(MyApplication.httpClient)
                .baseUrl("https://config.example/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create())).build()
                .create(SpellApiService.class);
        Map<String, String> params = new HashMap<>();
        // pid is fixed at "1" and version is the app's version name, not the version code sent
        // elsewhere.
        params.put("pid", "1");
        params.put("version", String.valueOf(AppUtils.getAppVersionName()));
        service.getAdConfig(params).enqueue(new Callback<ConfigBean02>() {
            @Override
            public void onResponse(Call<ConfigBean02> apiCall, Response<ConfigBean02> apiResponse) {
                if (apiResponse.isSuccessful()) {
                    try {
                        // The nested can_withdraw flag decides AdHelper.setAdEnabled. Missing
                        // parts throw, the exception is caught, and the ad setting stays as it
                        // was.
                        boolean isAd = apiResponse.body().getData().getInfo().getCan_withdraw();
                        new StringBuilder().append("isAd=").append(isAd);
                        AdHelper.setAdEnabled(isAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ConfigBean02> apiCall, Throwable t) {

            }
        });
    }

    public static void doNothing(String s) {
    }

    /**
     * 所有请求共用的参数
     */
    public static Map buildCommonParams() {
        // A new map on each call, so callers can add fields freely. phone_model, system_version,
        // os_ver and model are sent empty, and they still take part in the sign.
        Map params = new HashMap<>();
        params.put("platform", "1");
        params.put("app_id", "YOUR_APP_ID");
        params.put("app_secret", "YOUR_APP_SECRET");
        params.put("version", String.valueOf(ResourceUtils.getVersionCode(MyApplication.getAppContext())));
        params.put("phoneId", AdManager.getInstance().getPhoneId());
        params.put("phone_model", "");
        params.put("system_version", "");
        params.put("w", screenWidth);
        params.put("h", screenHeight);
        params.put("os", osName);
        params.put("os_ver", "");
        params.put("model", "");
        params.put("webkit", webkitVersion);
        return params;
    }

    /**
     * 按key排序拼接参数值，token放在最后，再做md5
     */
    public static String signParams(Map map) {
        // Entries are copied into a list so they can be ordered by key. The map itself is left
        // unchanged.
        List<Map.Entry> list = new ArrayList<>(map.entrySet());
        // Keys are compared with String.compareTo, so uppercase keys sort before lowercase ones,
        // and every key has to be a String or the cast throws.
        Collections.sort(list, (entry1, entry2) -> compareEntryKeys(entry1, entry2));
        StringBuilder builder = new StringBuilder();
        String token = "";
        // Values are joined with no separator in key order, except token, which is held back and
        // added at the end. For {version: "3", app_id: "7", token: "T"} the text is "73T" before
        // hashing.
        for (Map.Entry entry : list) {
            if (!((String) entry.getKey()).equals("token")) {
                Logger2.debug("重新排序：" + entry.getKey() + " | " + entry.getValue());
                builder.append(entry.getValue());
                continue;
            }
            token = String.valueOf(entry.getValue());
        }
        // A missing or empty token adds nothing, so requests made before fetchToken hash only the
        // other values.
        if (!TextUtils.isEmpty(token)) {
            Logger2.debug("重新排序：token");
            builder.append(token);
        }
        // Md5Util.md5 turns the joined text into the sign value that callers put under "sign".
        String sign = Md5Util.md5(builder.toString());
        Logger2.debug("sign：" + sign);
        return sign;
    }

    public static int compareEntryKeys(Map.Entry entry, Map.Entry other) {
        // Both keys are cast to String. This is the ordering signParams relies on.
        return ((String) entry.getKey()).compareTo((String) other.getKey());
    }

    /**
     * Joins key=value pairs with & in the map's iteration order, and the values are not
     * URL-encoded: {a: "1", b: "2"} gives "a=1&b=2" or "b=2&a=1", depending on that order.
     */
    public static String buildQueryString(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        if (map != null) {
            for (String key : map.keySet()) {
                builder.append(key);
                builder.append("=");
                builder.append(map.get(key));
                builder.append("&");
            }
        }
        // The substring drops the trailing &, so at least one entry must have been appended.
        return builder.toString().substring(0, builder.length() - 1);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null NetworkInfo counts as offline, and so does one that exists but is not connected.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // getActiveNetworkInfo returns null when no network is active. The call needs the
        // ACCESS_NETWORK_STATE permission.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
