/*
 * Shows a centred dialog with an icon chosen by message type and a text, and can close itself
 * after a delay. showMessage sets the icon, records the type in the icon's tag and calls
 * show(time), which posts a delayed timeout to the inner handler. When that message arrives, the
 * handler dismisses the dialog and, if a listener was set with setiDissmiss, passes it the
 * recorded type. Both constructors build the content view through createView before any show call
 * can touch icon or messageTv.
 */
package com.talnotor.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.R;

public class AlartDialog extends Dialog {
  public static final int TYPE_SUCCESS = 1;
  public static final int TYPE_FIAL = 2;
  public static final int TYPE_ALART = 3;

  private static final int MESSAGE_TIMEOUT = 0X00002;

  ImageView icon;
  TextView messageTv;
  private boolean isShow = false;
  int time = 0;

  /**
   * Created in the field initialiser, so it uses the Looper of the thread that constructs the
   * dialog, and the timeout runs on that thread.
   */
  private WorkerHandler mHandler = new WorkerHandler();

  public AlartDialog(Context context) {
    super(context, R.style.Custom_Progress);
    createView(context);
  }

  public AlartDialog(Context context, int time) {
    super(context, R.style.Custom_Progress);
    this.time = time;
    createView(context);
  }

  /**
   * Sets the cancel behaviour and listener, centres the window and dims what lies behind it to
   * 0.2.
   */
  private AlartDialog setListener(boolean cancelable,
                                  DialogInterface.OnCancelListener onCancelListener) {

    setCancelable(cancelable);
    setOnCancelListener(onCancelListener);

    getWindow().getAttributes().gravity = Gravity.CENTER;
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.dimAmount = 0.2f;
    getWindow().setAttributes(lp);

    return this;
  }

  public void showMessage(int type, String message, int time) {
    // The tag is set even for a type other than the three constants, and such a type leaves the
    // previous icon in place.
    icon.setTag(type);
    switch (type) {
      case TYPE_SUCCESS:
        icon.setImageResource(R.drawable.icon_success);
        break;
      case TYPE_FIAL:
        icon.setImageResource(R.drawable.icon_fail);
        break;
      case TYPE_ALART:
        icon.setImageResource(R.drawable.icon_alert);
        break;
    }
    messageTv.setText(message);
    show(time);
  }

  /**
   * time is in seconds and 0 keeps the dialog open. For example, 3 posts the timeout 3000 ms after
   * showing. A timeout still pending from an earlier message is dropped.
   */
  public void show(int time) {
    mHandler.removeMessages(MESSAGE_TIMEOUT);
    if (time == 0) {
      show();
    } else {
      show();
      mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, time * 1000);
    }
  }

  protected void createView(Context context) {
    setTitle("");
    setContentView(R.layout.dialog_alert_box);
    icon = (ImageView) findViewById(R.id.icon);
    // no type until showMessage sets one
    icon.setTag(0);
    messageTv = (TextView) findViewById(R.id.message);
  }


  private class WorkerHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MESSAGE_TIMEOUT:
          dismiss();
          if (iDissmiss != null) {
            // The tag holds the type of the last showMessage, or 0.
            iDissmiss.onDismiss((Integer) icon.getTag());
          }
          break;
      }
    }
  }

  ;

  IDissmiss iDissmiss;

  public void setiDissmiss(IDissmiss dissmiss) {
    this.iDissmiss = dissmiss;
  }

  public interface IDissmiss {
    void onDismiss(int type);
  }
}
