/*
 * Shows the picked images on resume, along with text and audio when the intent's KEY_TYPE is 1,
 * and uploads images plus an audio path through APICommon. The upload runs on the io scheduler and
 * its result is handled on the main thread. The returned file infos are split into audio and image
 * URLs, packed into a MEDIA DinnerBlog and posted on RxBus under "create_media", which
 * SelectFoodActivity listens for. updateImg is true while an upload is pending, and both the
 * success and error paths clear it and hide the progress.
 */
package com.talnotor.way.ui.daily;

import android.graphics.Bitmap;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.utils.BitmapUtils;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.entity.common.FileInfo;
import com.talnotor.service.entity.daily.DinnerBlog;
import com.talnotor.way.Constants;
import com.hwangjr.rxbus.RxBus;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MediaRecordPresenter extends ActivityPresenter<MediaRecordActivity> {

    /**
     * Holds the blog built from the latest successful upload; each upload with file infos replaces
     * it.
     */
    DinnerBlog dinnerBlog;

    APICommon apiCommon;
    public boolean updateImg = false;

    @Inject
    MediaRecordPresenter(APICommon apiCommon) {
        this.apiCommon = apiCommon;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing KEY_TYPE extra reads as 0, so only the image list is shown; type 1 also passes
        // the text and audio extras.
        if (view.getIntent().getIntExtra("KEY_TYPE", 0) == 1) {
            view.showImage(view.getIntent().getStringArrayListExtra("KEY_IMAGE")
                , view.getIntent().getStringExtra("KEY_TEXT"),
                view.getIntent().getStringExtra("KEY_AUDIO"));
        } else {
            view.showImage(view.getIntent().getStringArrayListExtra("KEY_IMAGE"));
        }
    }

    /**
     * Emits one path for a compressed copy of the image, built by BitmapUtils on whatever thread
     * subscribes.
     */
    Observable<String> compressImage(String image) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Bitmap bitmap = BitmapUtils.getimage(image);
                String path = BitmapUtils.saveImage(bitmap);
                subscriber.onNext(path);
            }
        });
    }

    void updateImage(List<String> image, String audio, String dec) {
        view.showAppProgress();
        // Set before subscribing so it reads true for as long as the request is pending.
        updateImg = true;
        addSubscription(apiCommon.uploadImage(image, audio)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(getFile -> {
                    view.hideAppProgress();
                    updateImg = false;
                    // With null data the screen stays open after the progress is hidden; with data
                    // but no file infos it finishes without posting anything.
                    if (getFile.data != null) {
                        if (getFile.data.fileInfos != null && getFile.data.fileInfos.size() > 0) {
                            dinnerBlog = new DinnerBlog();
                            dinnerBlog.type = Constants.DietRecord.MEDIA;
                            dinnerBlog.text = dec;
                            dinnerBlog.image = new ArrayList<>();
                            for (FileInfo fileInfo : getFile.data.fileInfos) {
                                // The exact name "audio" is checked first and skips the image
                                // test; any other name containing "image" adds its URL in server
                                // order, and all remaining names are dropped.
                                if (fileInfo.imageName.equals("audio")){
                                    dinnerBlog.audio = fileInfo.imageUrl;
                                    dinnerBlog.localAudio = audio;
                                    continue;
                                }
                                if (fileInfo.imageName.contains("image")) {
                                    dinnerBlog.image.add(fileInfo.imageUrl);
                                }
                            }
                            // Posted before finish so SelectFoodActivity, which stays registered
                            // while in the background, receives the blog; the picture selector
                            // cache is cleared afterwards.
                            RxBus.get().post("create_media", dinnerBlog);
                            PictureFileUtils.deleteCacheDirFile(view);
                        }
                        view.finish();
                    }
                }
                , throwable -> {
                    view.hideAppProgress();
                    updateImg = false;
                    // API errors show their own message, and any other failure shows a fixed
                    // network tip.
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException)throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }

}
