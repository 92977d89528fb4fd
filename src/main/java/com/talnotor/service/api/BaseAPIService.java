/*
 * Wraps APIService calls in RxJava pipelines that turn each APIResponse code into either a success
 * or an APIException, refresh the token and retry on the invalid-token code, and can re-parse the
 * body into a typed APIResponse. post and postFile send a request, pass it through flatResponse,
 * and convertClass then deserializes the body with gson. getToken is itself a post, so a token
 * refresh goes through the same error handling. Its result is stored through chopstickService
 * before the failed request is resubscribed.
 */
package com.talnotor.service.api;

import com.talnotor.mvp.entity.common.DeviceInfo;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.ErrorMessageParser;
import com.talnotor.service.Protocol;
import com.talnotor.service.entity.common.APIInitResponse;
import com.talnotor.service.entity.user.UserInfo;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import ikidou.reflect.TypeBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscriber;
import rx.internal.util.ActionSubscriber;

public class BaseAPIService {

    /**
     * Supplies device info for requests and receives the refreshed token during retries.
     */
    ChopstickService chopstickService;
    protected APIService apiService;
    protected Gson gson;

    BaseAPIService(APIService apiService, Gson gson, ChopstickService chopstickService) {
        this.apiService = apiService;
        this.gson = gson;
        this.chopstickService = chopstickService;
    }

    /**
     * Every response passes through here: a success code is emitted and completes, other codes
     * become APIException errors, and retryWhen decides whether an error is retried after a token
     * refresh.
     */
    protected Observable<APIResponse> flatResponse(Observable<APIResponse> source) {
        return source
            //错误分类及抛出异常
            .concatMap(result ->
                Observable.<APIResponse>create(subscriber -> {
                    // Example: a result whose code equals Protocol.Error.SUCCESS is emitted once
                    // and completed, while a code matching none of the cases reaches default and
                    // fails with code, msg and body attached.
                    switch (result.getCode()) {
                        case ErrorMessageParser.SERVICE_ERR_CODE:
                            // Throwing inside create reaches the subscriber as an error, carrying
                            // only code and message, not the body.
                            throw new APIException(ErrorMessageParser.SERVICE_ERR_CODE, result.msg);
                        case Protocol.Error.INVALID_TOKEN:
                            // This is the error that retryWhen below recognizes for a token
                            // refresh.
                            throw new APIException(Protocol.Error.INVALID_TOKEN, result.getMsg());
                        case Protocol.Error.SUCCESS:
                            subscriber.onNext(result);
                            break;
                        case ErrorMessageParser.USER_NO_LOGIN:
                            // No break: after the logout event is posted on the bus, execution
                            // falls into default, so the caller still gets an error.
                            RxBus.get().post("login_out",new UserInfo());
                            //带有data的错误，这样方便外部去执行更多的逻辑
                        default:
                            subscriber.onError(new APIException(result.getCode(), result.getMsg(), result.getBody()));
                            // return skips the onCompleted below, because the stream has already
                            // ended with an error.
                            return;
                    }
                    subscriber.onCompleted();
                })
            )
            //令牌过期时刷新令牌后重试，其它异常直接抛出
            .retryWhen(attempts -> {
                //最多重试5次
                int[] retries = {0};
                // The counter lives in an array so the lambda can change it. It is created once
                // per retryWhen subscription, so the five-retry limit counts across the whole
                // call, not per error.
                return attempts.concatMap(throwable -> {
                    // Only code 2 is retried, at most five times. Any other error, including
                    // other APIException codes and a sixth code 2, is passed on and ends the
                    // stream.
                    if (throwable instanceof APIException) {
                        APIException e = (APIException) throwable;
                        // The counter only advances for invalid-token errors because of
                        // short-circuit evaluation. Each value getToken emits triggers one
                        // resubscription to source, and if getToken itself fails, that error ends
                        // the outer stream.
                        if (e.getCode() == Protocol.Error.INVALID_TOKEN && retries[0]++ < 5) {
                                return getToken()
                                        .doOnEach(new ActionSubscriber<APIResponse<APIInitResponse>>(
                                                        token -> {
                                                            // A token response without data still passes
                                                            // through, so the request is retried without a new
                                                            // token being stored.
                                                            if(token.data != null)
                                                                chopstickService.setToken(token.data.token);
                                                        },
                                                        Throwable::printStackTrace,
                                                        () -> {
                                                        }
                                                )
                                        );
                        }
                    }
                    // Emitting an error from the notification stream makes retryWhen stop and pass
                    // this throwable downstream.
                    return Observable.error(throwable);
                });
            });
    }

    /**
     * Builds a new map on each call with the current device info under the key "device".
     */
    private HashMap<String,DeviceInfo> getDeviceInfo(){
       HashMap<String,DeviceInfo> deviceInfo = new HashMap<>();
        deviceInfo.put("device",chopstickService.getDeviceInfo());
        return deviceInfo;
    }

    @SuppressWarnings("unused")
    private Observable<APIResponse> collectDevice() {
        HashMap<String, Object> config = new HashMap<>();
        config.put("act", 10103);
        config.put("device",chopstickService.getDeviceInfo());

        // This is the untyped post, so the caller gets the raw APIResponse after the code checks.
        return post(config);
    }

    /**
     * Asks for a new token with act 10101 and the device info, and the response is deserialized as
     * APIInitResponse.
     */
    public Observable<APIResponse<APIInitResponse>> getToken() {
        HashMap<String, Object> config = new HashMap<>();
        config.put("act", 10101);
        config.put("device",chopstickService.getDeviceInfo());
        return post(config, APIInitResponse.class);
    }

    public Observable<APIResponse> post(Map<String, Object> config) {
        return flatResponse(apiService.postrx(config));
    }

    public <T> Observable<APIResponse<T>> post(Map<String, Object> config, Class<T> clazz) {
        // The code checks and retries run first, so only successful responses are re-parsed into
        // the requested type.
        return convertClass(flatResponse(apiService.postrx(config)), clazz);
    }

    public <T> Observable<APIResponse<T>> postFile(List<MultipartBody.Part> file, Class<T> clazz) {
        // Sends the multipart parts through the avatar endpoint, with the same code checks and
        // typed conversion as post.
        return convertClass(flatResponse(apiService.postAndPostAvatar(file)), clazz);
    }

    /**
     * Builds the parameterized type APIResponse<clazz> at runtime so gson can deserialize data as
     * clazz. For example, APIInitResponse.class gives APIResponse<APIInitResponse>.
     */
    public <T> Observable<APIResponse<T>> convertClass(Observable<APIResponse> apiResponseObservable, Class<T> clazz) {
        return apiResponseObservable.concatMap(apiResponse ->
            Observable.create(
                    new Observable.OnSubscribe<APIResponse<T>>() {
                        @Override
                        public void call(Subscriber<? super APIResponse<T>> subscriber) {
                            // Nothing is parsed or emitted if the subscriber has already
                            // unsubscribed.
                            if (!subscriber.isUnsubscribed()) {
                                Type type = TypeBuilder.newInstance(APIResponse.class).addTypeParam(clazz).build();
                                // The body is parsed again from scratch, so the typed result is a
                                // new object and not the APIResponse that passed the checks.
                                subscriber.onNext(gson.fromJson(apiResponse.getBody(), type));
                                subscriber.onCompleted();
                            }
                        }
                    }
            )
        );
    }
}
