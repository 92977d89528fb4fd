/*
 * Base row holder: the constructor inflates getLayoutId(), binds annotated views with ButterKnife,
 * and stores the holder as the view's tag so a recycled view can be matched back to it.
 */
package com.talnotor.mvp.base.exlist;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<D> {

    View itemView;

    abstract public int getLayoutId();

    /**
     * getLayoutId() runs here before subclass fields are initialized, so it must not depend on
     * them.
     */
    public BaseViewHolder(LayoutInflater inflater) {
        itemView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }

    public View getView() {
        return itemView;
    }

    /**
     * 填充数据到itemView
     */
    public void bindView(D d) {

    }
}
