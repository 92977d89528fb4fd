/*
 * Binds the question container and three clickable controls of ChioceQuestionFragment, and routes
 * clicks on the example icon, pro and next views to the fragment's single onClick. The clickable
 * views are also kept in private fields so that unbind can detach their listeners after the
 * fragment's own fields are cleared.
 */
package com.talnotor.way.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the question container and the previous/next/example controls of ChioceQuestionFragment.
 * unbind may be called only once.
 */
public class ChioceQuestionFragment_ViewBinding<T extends ChioceQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views; unbind uses them to remove the listeners, because the
   * target's fields are already nulled by then.
   */
  private View exampleIconView;

  private View proView;

  private View nextView;

  @UiThread
  public ChioceQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionContrainer = Utils.findRequiredViewAsType(source, R.id.question_contrainer, "field 'questionContrainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.example_icon, "field 'exampleIcon' and method 'onClick'");
    target.exampleIcon = view;
    exampleIconView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before
    // forwarding to target.onClick, which receives the clicked view and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro, "field 'pro' and method 'onClick'");
    // castView checks that the view with this id is a TextView; the listener is still set on the
    // uncast view reference.
    target.pro = Utils.castView(view, R.id.pro, "field 'pro'", TextView.class);
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionContrainer = null;
    target.exampleIcon = null;
    target.pro = null;
    target.next = null;

    // Removing the listeners releases the anonymous classes that capture the target, so the views
    // no longer keep the fragment reachable.
    exampleIconView.setOnClickListener(null);
    exampleIconView = null;
    proView.setOnClickListener(null);
    proView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
