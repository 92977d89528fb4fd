/*
 * Shows three linked wheels for province, city and area, filled from a CityDataUtil, and reports
 * the three current selections. The data is loaded once into a static field shared by every
 * instance, and the constructors build the view straight away only if it is already loaded.
 * showDialog loads it on an io thread, then on the main thread calls create, which does nothing
 * once the dialog exists, and shows it. dismiss cancels a load still in flight.
 */
package com.talnotor.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talnotor.mvp.R;
import com.talnotor.mvp.widget.dateselector.util.CityDataUtil;
import com.talnotor.mvp.widget.dateselector.view.WheelView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectAddressDialog extends BaseDialog {
  private WheelView shengWheel, shiWheel, xianWheel;

  private View dialogView;
  /**
   * Static, so once any instance loads it, later instances and dialogs reuse it without reloading.
   */
  private static CityDataUtil cityDataUtil;
  int selectMonth;
  int selectYear;

  private OnClickListener onClickListener;
  /**
   * clear() unsubscribes the held subscriptions but leaves this container usable for later adds.
   */
  protected CompositeSubscription subscriptions = new CompositeSubscription();

  public SelectAddressDialog(Context mContext) {
    this.context = mContext;
    if (cityDataUtil != null) {
      create();
    }

  }

  public void initData() {
    // Runs on the io scheduler when called from showDialog. The data is shared only once loaded.
    if (cityDataUtil==null) {
      CityDataUtil data = new CityDataUtil();
      data.init(context);
      cityDataUtil = data;
    }
  }

  public SelectAddressDialog(Context mContext, OnClickListener onClickListener) {
    this.context = mContext;
    this.onClickListener = onClickListener;
    if (cityDataUtil != null) {
      create();
    }
  }

  /**
   * Needs cityDataUtil loaded, since it reads the lists immediately.
   */
  private void create() {
    if (this.dialog == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      dialogView = layoutInflater.inflate(
          R.layout.dialog_wheel_select_date, null);

      shengWheel = (WheelView) dialogView
          .findViewById(R.id.select_date_wheel_year_wheel);
      shiWheel = (WheelView) dialogView
          .findViewById(R.id.select_date_month_wheel);
      xianWheel = (WheelView) dialogView
          .findViewById(R.id.select_date_day_wheel);
      // The initial state chains the lists: the first province, its cities, and the areas of the
      // first of those cities.
      shengWheel.setWheelItemList(cityDataUtil.getmProvinceDatas());
      shengWheel.setCurrentItem(0);
      shiWheel.setWheelItemList(cityDataUtil.getmCitisDatasMap(shengWheel.getCurrentItemStr()));
      shiWheel.setCurrentItem(0);
      xianWheel.setWheelItemList(cityDataUtil.getmAreaDatasMap(shiWheel.getCurrentItemStr()));
      xianWheel.setCurrentItem(0);
      shengWheel.setOnSelectListener(new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String province) {
          shiWheel.setWheelItemList(cityDataUtil.getmCitisDatasMap(province));
          // setCurrentItem(0) is skipped for a province with no cities, and the area list then
          // follows whatever item shiWheel reports.
          if(cityDataUtil.getmCitisDatasMap(province).size()>0)
            shiWheel.setCurrentItem(0);
          xianWheel.setWheelItemList(cityDataUtil.getmAreaDatasMap(shiWheel.getCurrentItemStr()));
        }
      });
      shiWheel.setOnSelectListener(new WheelView.SelectListener() {
        @Override
        public void onSelect(int index, String city) {
          // Changing the city only replaces the area list; the province wheel is not touched.
          xianWheel.setWheelItemList(cityDataUtil.getmAreaDatasMap(city));
        }
      });

      Button cancelBt = (Button) dialogView
          .findViewById(R.id.select_date_cancel);

      cancelBt.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (onClickListener != null) {
            if (!onClickListener.onCancel()) {
              dialog.dismiss();
            }
          } else {
            dialog.dismiss();
          }
        }
      });

      Button sureBt = (Button) dialogView
          .findViewById(R.id.select_date_sure);

      sureBt.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {

          if (onClickListener != null) {
            // Passes the three wheels' current strings; returning true keeps the dialog open,
            // while false dismisses it.
            if (!onClickListener.onSure(shengWheel.getCurrentItemStr(), shiWheel.getCurrentItemStr(),
                xianWheel.getCurrentItemStr())) {
              dialog.dismiss();
            }
          } else {
            dialog.dismiss();
          }
        }
      });


      dialog = new Dialog(context, R.style.quick_dialog);

      initDialog();

      dialog.setContentView(dialogView);

    }

  }

  public void addSubscription(Subscription s) {
    this.subscriptions.add(s);
  }


  public void unsubscribe() {
    subscriptions.clear();
  }

  /**
   * Unsubscribes any pending data load before closing; a later showDialog loads again.
   */
  @Override
  public void dismiss() {
    unsubscribe();
    super.dismiss();
  }

  public void showDialog() {

    // subscribeOn moves initData onto the io scheduler, and observeOn brings the result back to
    // the main thread, where create and show touch the views.
    Subscription s = Observable.create(new Observable.OnSubscribe<String>() {
      @Override
      public void call(Subscriber<? super String> subscriber) {
        initData();
        subscriber.onNext("");
        subscriber.onCompleted();
      }

    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
      @Override
      public void call(String ignored) {


            // Builds the view only on the first load; a dialog already built in a constructor is
            // reused.
            create();

          show();
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {

      }
    }, new Action0() {
      @Override
      public void call() {

      }
    });
    // Kept so that dismiss can unsubscribe it.
    addSubscription(s);
  }


  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  public interface OnClickListener {

    boolean onSure(String province , String city , String county);

    boolean onCancel();

  }


}
