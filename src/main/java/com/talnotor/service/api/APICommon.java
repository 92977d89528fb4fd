/*
 * Builds the request maps for general app calls and passes them to the inherited post and postFile
 * helpers, which return Observables. Each plain call puts a numeric "act" code, which selects the
 * server operation, plus its own fields. Calls that give a response class ask post for a typed
 * response. The uploads instead assemble multipart parts through a FileParamsBuilder bound to the
 * shared ChopstickService, adding common params before the files. Only the list upload without
 * audio deletes its local files, and only after a response is emitted.
 */
package com.talnotor.service.api;

import android.text.TextUtils;

import com.talnotor.mvp.utils.FileHelper;
import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.FileParamsBuilder;
import com.talnotor.service.entity.common.AppConfig;
import com.talnotor.service.entity.common.GetFileUplaodRespone;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Common Api such as get splash.
 */
public class APICommon extends BaseAPIService {
  /**
   * Dependencies go straight to BaseAPIService; this class declares no fields of its own.
   */
  @Inject
  public APICommon(APIService apiService, Gson gson, ChopstickService chopstickService) {
    super(apiService, gson, chopstickService);
  }

  public Observable<APIResponse> reportPushInfo(String deviceId) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("device_token", deviceId);
    paramerts.put("act", 10103);
    return post(paramerts);
  }

  public Observable<APIResponse> getSplash(String size) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("size", size);
    paramerts.put("act", 10104);
    return post(paramerts);
  }

  public Observable<APIResponse> getPushConfig(String deviceToken) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10108);
    paramerts.put("device_token", deviceToken);
    return post(paramerts);
  }

  public Observable<APIResponse<AppConfig>> getAppConfig() {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10106);
    // Passing AppConfig.class makes the Observable carry a typed APIResponse<AppConfig> instead of
    // a raw APIResponse.
    return post(paramerts, AppConfig.class);
  }

  public Observable<APIResponse> feedback(String content, String phone) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10107);
    paramerts.put("feedback", content);
    paramerts.put("contact", phone);
    return post(paramerts);
  }

  public Observable<APIResponse> config(int isOpen) {
    HashMap<String, Object> paramerts = new HashMap<>();
    // Uses the same act 10209 and "public" key as APIUser.setup, so the same int produces
    // identical requests from either method.
    paramerts.put("act", 10209);
    paramerts.put("public", isOpen);
    return post(paramerts);
  }

  public Observable<APIResponse<GetFileUplaodRespone>> uploadImage(final String path) {
    FileParamsBuilder builder = new FileParamsBuilder(chopstickService);
    // Common params are added to the builder before the image part, which goes under the "image"
    // name.
    builder.addCommonParams().putImage(path, "image");
    return postFile(builder.build(), GetFileUplaodRespone.class);
  }

  public Observable<APIResponse<GetFileUplaodRespone>> uploadImage(final List<String> paths) {
    FileParamsBuilder builder = new FileParamsBuilder(chopstickService);
    builder.addCommonParams().putImages(paths, "image");
    // concatMap runs the deletion only after postFile emits a response; an error from postFile
    // reaches the subscriber with the files left in place.
    return postFile(builder.build(), GetFileUplaodRespone.class).concatMap(new Func1<APIResponse<GetFileUplaodRespone>,
        Observable<? extends APIResponse<GetFileUplaodRespone>>>() {
      @Override
      public Observable<? extends APIResponse<GetFileUplaodRespone>>
      call(final APIResponse<GetFileUplaodRespone> fileUplaodResponeAPIResponse) {
        return Observable.create(new Observable.OnSubscribe<APIResponse<GetFileUplaodRespone>>() {
          @Override public void call(Subscriber<? super APIResponse<GetFileUplaodRespone>> subscriber) {
            // uploaded local files are removed once the upload has answered
            for (String filePath : paths) {
              try {
                // A failed delete is printed and the loop moves on, so one undeletable file stops
                // neither the other deletions nor the response.
                FileHelper.deleteFileOrDirectory(new File(filePath));
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
            // The received response is re-emitted unchanged after deletion, then completion lets
            // concatMap move to any next item.
            subscriber.onNext(fileUplaodResponeAPIResponse);
            subscriber.onCompleted();
          }
        });
      }
    });
  }


  public Observable<APIResponse<GetFileUplaodRespone>> uploadImage(final String path, String audioPath) {
    FileParamsBuilder builder = new FileParamsBuilder(chopstickService);
    builder.addCommonParams().putImage(path, "image");
    // With null or empty audioPath no "audio" part is added, and only the image is sent.
    if (!TextUtils.isEmpty(audioPath)) builder.addCommonParams().putImage(audioPath, "audio");
    return postFile(builder.build(), GetFileUplaodRespone.class);
  }

  public Observable<APIResponse<GetFileUplaodRespone>> uploadImage(final List<String> paths, String audioPath) {
    FileParamsBuilder builder = new FileParamsBuilder(chopstickService);
    builder.addCommonParams().putImages(paths, "image");
    // Unlike the list overload without audio, this one leaves the local image files in place after
    // the upload.
    if (!TextUtils.isEmpty(audioPath)) builder.addCommonParams().putImage(audioPath, "audio");
    return postFile(builder.build(), GetFileUplaodRespone.class);
  }
}
