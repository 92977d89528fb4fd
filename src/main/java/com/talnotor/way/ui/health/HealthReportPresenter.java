/*
 * Drives a health-report screen that lists report pictures, lets the user add local pictures and
 * remarks, and sends them to the server. The shared list images feeds the view; once it holds
 * anything, index 0 is the CONTINUE_UPDATE marker. Entries whose text contains http: or https:
 * count as already uploaded and all others as local file paths. Remarks typed in the remark dialog
 * wait in remard, keyed by the same entry string, until updateImage sends them. updateImage either
 * commits remarks alone or first compresses and uploads local pictures, then saves the reports to
 * the database, rebuilds images and healthReportHashMap from the result, commits, and on success
 * clears remard and posts two RxBus events.
 */
package com.talnotor.way.ui.health;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.mvp.utils.BitmapUtils;
import com.talnotor.mvp.utils.FileHelper;
import com.talnotor.mvp.utils.ValueOfUtils;
import com.talnotor.mvp.widget.GetImageDialog;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.common.FileInfo;
import com.talnotor.service.entity.common.GetFileUplaodRespone;
import com.talnotor.service.entity.report.TJReport;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.HealthReport;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.dialog.RemartDialog;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class HealthReportPresenter extends PullToRefreshRecyclerFragmentPresenter<HealthReportFragment> {
    APICommon apiCommon;
    APIInvestion apiInvestion;
    /**
     * Created on the first showDialog() call and reused afterwards, so its listener is attached
     * only once.
     */
    GetImageDialog getImageDialog;
    /**
     * Created once, but showDialog(image) replaces its listener on every call.
     */
    RemartDialog remartDialog;
    DatabaseHelper databaseHelper;
    /**
     * Backing list handed to the view; loadData, showDialog and updateImage all rewrite it.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Pending remarks keyed by entry string; they are cleared only after a successful commit, so a
     * failed send keeps them for a retry.
     */
    HashMap<String, String> remard = new HashMap<>();
    /**
     * Stored reports keyed by network URL; getRemard and both update paths look reports up here.
     */
    HashMap<String, HealthReport> healthReportHashMap = new HashMap<>();

    @Inject
    HealthReportPresenter(APICommon apiCommon, APIInvestion apiInvestion, DatabaseHelper databaseHelper) {
        this.apiCommon = apiCommon;
        this.apiInvestion = apiInvestion;
        this.databaseHelper = databaseHelper;
    }

    /**
     * Paging is not used, because loadData reads the whole saved list at once.
     */
    @Override
    public void loadMore(int offset) {
    }

    @Override
    public void loadData() {

        // Reads saved reports on the io scheduler and shows them on the main thread. Each report
        // is keyed by its network URL in both images and healthReportHashMap, so getRemard and the
        // uploads can find it later. A reload starts both afresh.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<HealthReport> healthReports = databaseHelper.getHealthReportLst();
                images.clear();
                healthReportHashMap.clear();
                for (HealthReport healthReport : healthReports) {
                    images.add(healthReport.network);
                    healthReportHashMap.put(healthReport.network, healthReport);
                }

                // Only the signal matters: the empty string carries no data, and the main-thread
                // callback reads the shared fields instead.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (data) -> {
                            // showImage runs before the marker is added, so it judges emptiness by
                            // the stored reports alone.
                            showImage();
                            // Example: two stored reports give [CONTINUE_UPDATE, url1, url2],
                            // while none gives an empty list with no marker.
                            if (images.size() > 0)
                                images.add(0, "CONTINUE_UPDATE");
                            view.showData(images);

                        },
                        (throwable) -> {
                            view.hideAppProgress();
                            // An APIException shows the server's message; any other failure shows
                            // a fixed network tip.
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        },
                        () -> {
                        });
        addSubscription(subscription);
    }

    /**
     * Toggles the empty view by the size of images; because the marker also counts, this must run
     * before the marker is inserted.
     */
    void showImage() {
        if (images.size() <= 0) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    /**
     * Each picture picked in the dialog is appended by its local path. The marker is added first
     * when the list is empty, so index 0 stays reserved. A path whose file is missing is not
     * added, although the marker may already have been.
     */
    public void showDialog() {
        if (getImageDialog == null) {
            getImageDialog = new GetImageDialog();
            getImageDialog.setOnImageUrlListener(new GetImageDialog.OnImageUrlListener() {
                @Override
                public void onImageUrl(String url, String local) {
                    if (images.size() == 0)
                        images.add("CONTINUE_UPDATE");
                    if (FileHelper.isExist(local)) {
                        images.add(local);
                        view.showData(images);
                        view.hideEmptyView();
                    }
                }
            });
        }
        getImageDialog.show(view.getChildFragmentManager());
    }

    /**
     * Loads each path through BitmapUtils.getimage and saves it with BitmapUtils.saveImage,
     * emitting one list of new paths in input order. updateImage depends on that order, because it
     * maps upload results back through localImages by index.
     */
    Observable<List<String>> compressImage(List<String> images) {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> im = new ArrayList<String>();

                for (String s : images) {
                    Bitmap bitmap = BitmapUtils.getimage(s);
                    String f = BitmapUtils.saveImage(bitmap);
                    im.add(f);
                }

                subscriber.onNext(im);
            }
        });
    }

    void updateImage() {
        // Every branch below hides this progress again, on success, on failure, or when nothing is
        // sent.
        view.showAppProgress();
        ArrayList<String> localImages = new ArrayList<>();
        // index 0 holds the CONTINUE_UPDATE entry; collect the local (not yet uploaded) images
        for (int i = 1; i < images.size(); i++) {
            // Every upload decision in this class uses this same http:/https: test.
            if (!images.get(i).contains("http:") && !images.get(i).contains("https:"))
                localImages.add(images.get(i));
        }
        // No new pictures, so only remarks are sent. Example: remard {url1: "a"} builds one
        // TJReport with image url1 and remark "a", while an empty remard leads to the toast below.
        if (localImages.size() == 0) {
            List<TJReport> rptLst = new ArrayList<>();
            for (String s : remard.keySet()) {
                TJReport rop = new TJReport();
                rop.remark = remard.get(s);
                rop.image = s;
                rptLst.add(rop);
            }
            if (rptLst.size() > 0) {
                Subscription subscription = Observable.create(new Observable.OnSubscribe<List<TJReport>>() {
                    @Override
                    public void call(Subscriber<? super List<TJReport>> subscriber) {
                        List<HealthReport> healthReports = new ArrayList<HealthReport>();

                        for (TJReport tjReport : rptLst) {
                            // A key with no stored report is left out of the database update, but
                            // it stays in rptLst and is still sent to the server.
                            HealthReport healthReport = healthReportHashMap.get(tjReport.image);
                            if(healthReport!=null) {
                                healthReport.remart = tjReport.remark;
                                healthReports.add(healthReport);
                            }
                        }
                        // images and healthReportHashMap are rebuilt only from the list
                        // addHealthReport returns, with the marker kept at index 0.
                        healthReports = databaseHelper.addHealthReport(healthReports);
                        healthReportHashMap.clear();
                        images.clear();
                        images.add(0, "CONTINUE_UPDATE");
                        for (HealthReport healthReport : healthReports){
                            images.add(healthReport.network);
                            healthReportHashMap.put(healthReport.network, healthReport);
                        }
                        // The database is written before commitReport is called, so stored remarks
                        // change even if the server request then fails.
                        subscriber.onNext(rptLst);
                        subscriber.onCompleted();
                    }
                })
                        .concatMap(new Func1<List<TJReport>, Observable<APIResponse>>() {
                            @Override
                            public Observable<APIResponse> call(List<TJReport> reports) {
                                return apiInvestion.commitReport(reports);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                (data) -> {
                                    // Pending remarks are dropped and two events are posted: a
                                    // Catalog on BACK_EVENT_TAG, and an InvestionStatus of type
                                    // TJBG with status 1 on investion_done.
                                    view.hideAppProgress();
                                    remard.clear();
                                    RxBus.get().post("BACK_EVENT_TAG", new Catalog());
                                    InvestionStatus investionStatus = new InvestionStatus();
                                    investionStatus.setType(QuestionType.TJBG);
                                    investionStatus.setStatus(1);
                                    RxBus.get().post("investion_done", investionStatus);
                                },
                                (throwable) -> {
                                    view.hideAppProgress();
                                    if (throwable instanceof APIException) {
                                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                                    } else {
                                        view.showTips("网络链接失败，请检查下网络设置！");
                                    }
                                    Timber.e(throwable, "login error !");
                                });
                addSubscription(subscription);
            } else {
                view.toast("没有新的报告可供更新！");
                view.hideAppProgress();
            }
        } else {
            // Local pictures exist, so the stages run in order: compress, upload, store, then
            // commit. Each concatMap starts only when the stage before it emits.
            Subscription subscription = compressImage(localImages)
                    .concatMap(new Func1<List<String>, Observable<APIResponse<GetFileUplaodRespone>>>() {
                        @Override
                        public Observable<APIResponse<GetFileUplaodRespone>> call(List<String> images) {
                            return apiCommon.uploadImage(images);
                        }
                    }).concatMap(new Func1<APIResponse<GetFileUplaodRespone>, Observable<List<TJReport>>>() {
                        @Override
                        public Observable<List<TJReport>> call(APIResponse<GetFileUplaodRespone> getFileUplaodResponeAPIResponse) {
                            // Remarks on uploaded URLs are gathered first. Remarks keyed by local
                            // paths are skipped here and reached through the upload results below.
                            List<HealthReport> healthReports = new ArrayList<HealthReport>();
                            List<TJReport> rptLst = new ArrayList<>();
                            for (String s : remard.keySet()) {
                                TJReport report = new TJReport();
                                if (!s.contains("http:") && !s.contains("https:"))
                                    continue;
                                report.image = s;
                                report.remark = remard.get(s);
                                rptLst.add(report);
                                HealthReport healthReport = healthReportHashMap.get(s);
                                if(healthReport!=null) {
                                    healthReport.remart = report.remark;
                                    healthReports.add(healthReport);
                                }
                            }
                            // Each uploaded file becomes a new HealthReport holding the URL the
                            // server returned.
                            for (FileInfo fileInfo : getFileUplaodResponeAPIResponse.data.fileInfos) {
                                HealthReport healthReport = new HealthReport();
                                healthReport.network = fileInfo.imageUrl;
                                // the uploaded name carries the index of the local image after "_"
                                String[] id = fileInfo.imageName.split("_");
                                // Example: imageName "img_2" splits to ["img","2"], so the remark
                                // is read under localImages.get(2), the original path the user
                                // annotated, not the compressed copy. A name without "_" still
                                // gets a stored report, but with no remark and no TJReport.
                                if (id != null && id.length > 1) {
                                    String locl = localImages.get(ValueOfUtils.intValueOf(id[1]));
                                    TJReport report = new TJReport();
                                    report.image = fileInfo.imageUrl;
                                    report.remark = remard.get(locl);
                                    healthReport.remart = remard.get(locl);
                                    rptLst.add(report);
                                }
                                healthReports.add(healthReport);
                            }
                            // The rebuild matches the remark-only branch: images becomes the
                            // marker followed by the returned reports.
                            healthReports = databaseHelper.addHealthReport(healthReports);
                            healthReportHashMap.clear();
                            images.clear();
                            images.add(0, "CONTINUE_UPDATE");
                            for (HealthReport healthReport : healthReports){
                                images.add(healthReport.network);
                                healthReportHashMap.put(healthReport.network, healthReport);
                            }
                            // Hands the collected list to the next concatMap, which sends it
                            // through commitReport.
                            return Observable.create(new Observable.OnSubscribe<List<TJReport>>() {
                                @Override
                                public void call(Subscriber<? super List<TJReport>> subscriber) {
                                    subscriber.onNext(rptLst);
                                }
                            });
                        }
                    })
                    .concatMap(new Func1<List<TJReport>, Observable<APIResponse>>() {
                        @Override
                        public Observable<APIResponse> call(List<TJReport> reports) {
                            return apiInvestion.commitReport(reports);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<APIResponse>() {
                                   @Override
                                   public void call(APIResponse response) {
                                       view.hideAppProgress();
                                       remard.clear();
                                       RxBus.get().post("BACK_EVENT_TAG", new Catalog());
                                       InvestionStatus investionStatus = new InvestionStatus();
                                       investionStatus.setType(QuestionType.TJBG);
                                       investionStatus.setStatus(1);
                                       RxBus.get().post("investion_done", investionStatus);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    view.hideAppProgress();
                                    if (throwable instanceof APIException) {
                                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                                    } else {
                                        view.showTips("网络链接失败，请检查下网络设置！");
                                    }
                                    Timber.e(throwable, "login error !");
                                }
                            });
            addSubscription(subscription);
        }

    }

    /**
     * Opens the remark editor for one entry, prefilled by getRemard(image). Because the listener
     * is replaced on each call, onSure stores the text under the entry just tapped.
     */
    void showDialog(final String image) {
        if (remartDialog == null) {
            remartDialog = new RemartDialog(view.getContext());
        }
        remartDialog.setOnClickListener(new RemartDialog.OnClickListener() {
            @Override
            public boolean onSure(String text) {
                remard.put(image, text);
                view.getAdapter().notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        remartDialog.show(getRemard(image));
    }

    /**
     * A pending remark wins. When it is null or empty and the entry is a URL, the stored report's
     * remark is returned instead, so every URL passed here must have a report in
     * healthReportHashMap. Example: url1 with nothing typed returns its database remark, while a
     * local path returns whatever remard holds, or null if nothing was typed.
     */
    public String getRemard(String image) {
        String ret = remard.get(image);
        if (TextUtils.isEmpty(ret)) {
            if (image.contains("http:") || image.contains("https:")) {
                HealthReport healthReport = healthReportHashMap.get(image);
                ret = healthReport.remart;
            }
        }
        return ret;
    }
}
