/*
 * Lets the user pick a nation and an education level from two fixed option lists, each through a
 * SelectDialog opened by tapping the matching TextView. A pick updates the TextView and the
 * presenter's userInfo at once. The button passes both displayed texts to presenter.savePageTwo
 * and then moves to the next page. showUserInfo fills both fields from a UserInfo once the view is
 * initialised.
 */
package com.talnotor.way.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.widget.dateselector.dialog.SelectDialog;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;

public class PageTwoFragment extends PageFragement {

    String[] NATION = {"汉族", "回族", "满族"};

    String[] EDU = {"本科", "研究生", "高中"};


    /**
     * Created on the first tap of the nation field and reused afterwards, so its listener is
     * attached only once; selectEduDialog follows the same pattern.
     */
    SelectDialog selectDialog;

    SelectDialog selectEduDialog;

    @BindView(R.id.nation)
    TextView nation;

    @BindView(R.id.edu)
    TextView edu;


    @Override
    protected int getLayoutId() {
        return R.layout.info_page_two;
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The bound TextViews are usable only after init; before that this call does nothing and
        // the values are not shown.
        if (isInitDone()) {
            nation.setText(userInfo.nation);
            edu.setText(userInfo.education);
        }
    }

    @Override
    public String getTitle() {
        return "基本信息完善";
    }

    /**
     * 保存本页信息并跳转到下一页
     */
    @OnClick(R.id.btn)
    public void click() {
        // The saved values are read from the TextViews, not from userInfo, so whatever each field
        // currently shows is what gets saved before next() asks the host to switch pages.
        presenter.savePageTwo((nation.getText().toString()), (edu.getText().toString()));
        next();
    }


    @OnClick({R.id.nation, R.id.edu})
    void showDialog(View v) {
        switch (v.getId()) {
            case R.id.nation:
                selectNationDialog();
                break;
            case R.id.edu:
                selectEduDialog();
                break;
            default:
                break;

        }
    }

    private void selectNationDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(getContext(), NATION);
            selectDialog.setOnClickListener(new SelectDialog.OnClickListener() {
                @Override
                public boolean onSure(int index, String data) {
                    nation.setText(data);
                    // Writes straight into the presenter's userInfo, so the choice is kept there
                    // even if the page is left without pressing the button.
                    presenter.userInfo.nation = data;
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

    private void selectEduDialog() {
        if (selectEduDialog == null) {
            selectEduDialog = new SelectDialog(getContext(), EDU);
            selectEduDialog.setOnClickListener(new SelectDialog.OnClickListener() {
                @Override
                public boolean onSure(int index, String data) {
                    edu.setText(data);
                    presenter.userInfo.education = data;
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectEduDialog.show();

    }

}
