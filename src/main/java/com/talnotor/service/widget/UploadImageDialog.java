package com.talnotor.service.widget;

import android.widget.Toast;

import com.talnotor.mvp.widget.GetImageDialog;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.entity.common.FileInfo;
import com.talnotor.service.entity.common.GetFileUplaodRespone;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * GetImageDialog that uploads the picked image through APICommon.uploadImage and hands the
 * server's address on. The dialog shows progress and stays open until the upload has answered.
 */
public class UploadImageDialog extends GetImageDialog {

    private APICommon apiCommon;
    private OnImageUrlListener onImageUrlListener;
    private Subscription subscription;

    public void setUpdateApi(APICommon apiCommon) {
        this.apiCommon = apiCommon;
    }

    public void setOnImageUrlListener(OnImageUrlListener onImageUrlListener) {
        this.onImageUrlListener = onImageUrlListener;
    }

    @Override
    protected void onImagePicked(String local) {
        showProgress(true);
        setCancelable(false);
        subscription = apiCommon.uploadImage(local)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<APIResponse<GetFileUplaodRespone>>() {
                    @Override
                    public void call(APIResponse<GetFileUplaodRespone> response) {
                        FileInfo fileInfo = response.data != null && response.data.fileInfos != null
                                && !response.data.fileInfos.isEmpty() ? response.data.fileInfos.get(0) : null;
                        if (fileInfo == null) {
                            finish("上传失败");
                            return;
                        }
                        if (onImageUrlListener != null) {
                            onImageUrlListener.onImageUrl(fileInfo.imageUrl, fileInfo.imageName);
                        }
                        finish(null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "upload image error !");
                        finish(throwable instanceof APIException
                                ? ((APIException) throwable).getMsg() : "上传失败，请检查下网络设置！");
                    }
                });
    }

    private void finish(String error) {
        if (error != null && getContext() != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
        showProgress(false);
        setCancelable(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    public interface OnImageUrlListener {
        /**
         * @param pathOrUrl address of the uploaded image
         * @param imageName name the server gave the image
         */
        void onImageUrl(String pathOrUrl, String imageName);
    }
}
