/*
 * Fifth page of the user-info form, where the user picks an address made of province, city and
 * county, and an area type from two fixed choices. When the presenter pushes a UserInfo, it shows
 * the stored city and area. Each picker is built on the first tap and reused after that, and
 * writes its choice only into its label. Nothing reaches the UserInfo until the next button copies
 * both labels' text through the presenter and ends the flow with done().
 */
package com.talnotor.way.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.widget.dateselector.dialog.SelectAddressDialog;
import com.talnotor.mvp.widget.dateselector.dialog.SelectDialog;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;

public class PageFiveFragment extends PageFragement {


    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.area)
    TextView area;


    /**
     * Choices for the area picker; the chosen string itself, not its index, is what ends up in
     * UserInfo.area.
     */
    String[] AREA = {"城镇", "农村"};

    @Override
    protected int getLayoutId() {
        return R.layout.info_page_five;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        super.showUserInfo(userInfo);
        // Views are bound only after initView, so before that the labels are left alone; the
        // presenter pushes the values again later, from setUser or onResume.
        if (isInitDone()) {
            address.setText(userInfo.city);
            area.setText(userInfo.area);
        }
    }

    @Override
    public String getTitle() {
        return "基本信息完善";
    }

    @OnClick(R.id.next)
    public void click() {
        // Saves whatever text the labels hold, so a label the user never touched saves the value
        // last shown by showUserInfo.
        presenter.savePageFive(address.getText().toString(), area.getText().toString());
        // This page ends the flow with done(), where the earlier pages call next().
        done();
    }


    @OnClick({R.id.address, R.id.area})
    void showDialog(View view) {
        switch (view.getId()) {
            case R.id.address:
                selectAddressDialog();
                break;
            case R.id.area:
                selectAreaDialog();
                break;
            default:
                break;
        }
    }

    SelectAddressDialog selectAddressDialog;

    private void selectAddressDialog() {
        // Built once and kept, so later taps reuse the same dialog and listener.
        if (selectAddressDialog == null) {
            selectAddressDialog = new SelectAddressDialog(getContext());
            selectAddressDialog.setOnClickListener(new SelectAddressDialog.OnClickListener() {
                @Override
                public boolean onSure(String sheng, String shi, String xian) {
                    // Joins the three parts with fixed province, city and county suffixes, so A, B
                    // and C become A省B市C县.
                    address.setText(sheng + "省" + shi + "市" + xian + "县");
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectAddressDialog.showDialog();
    }

    SelectDialog selectDialog;

    private void selectAreaDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(getContext(), AREA);
            selectDialog.setOnClickListener(new SelectDialog.OnClickListener() {
                @Override
                public boolean onSure(int position, String data) {
                    area.setText(data);
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectDialog.show();
    }

}
