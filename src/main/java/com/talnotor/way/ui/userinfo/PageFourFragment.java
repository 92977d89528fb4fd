/*
 * Fourth page of the user-info form, where the user picks a job and an income band from lists in
 * Constants. Both values are kept in UserInfo as one-based indexes into those lists, with 0
 * meaning not chosen. showUserInfo turns a stored index into its label, and the pickers turn a
 * chosen position back into an index. Picks are written straight into the fragment's userInfo; the
 * next button passes those fields to the presenter and moves on with next().
 */
package com.talnotor.way.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.widget.dateselector.dialog.SelectDialog;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants;
import com.talnotor.way.R;

public class PageFourFragment extends PageFragement {


    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.income)
    TextView income;


    @Override
    protected int getLayoutId() {
        return R.layout.info_page_four;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        super.showUserInfo(userInfo);
        if (isInitDone()) {
            // Index 0 is skipped because it means unset; for example, profession 3 shows
            // Constants.JOB[2].
            if (userInfo.profession > 0) {
                job.setText(Constants.JOB[userInfo.profession - 1]);
            }
            if (userInfo.income > 0) {
                income.setText(Constants.INCOME[userInfo.income - 1]);
            }
        }
    }

    @Override
    public String getTitle() {
        return "基本信息完善";
    }

    @OnClick(R.id.next)
    public void click() {
        // Reads from userInfo rather than the labels, because the pickers have already written
        // their indexes there.
        presenter.savePageFour(userInfo.profession, userInfo.income);
        next();
    }


    @OnClick({R.id.job, R.id.income})
    void showDialog(View view) {
        switch (view.getId()) {
            case R.id.job:
                selectJobDialog();
                break;
            case R.id.income:
                selectIncomeDialog();
                break;
            default:
                break;
        }
    }

    SelectDialog selectJobDialog;

    private void selectJobDialog() {
        // Created on the first tap and reused afterwards.
        if (selectJobDialog == null) {
            selectJobDialog = new SelectDialog(getContext(), Constants.JOB);
            selectJobDialog.setOnClickListener(new SelectDialog.OnClickListener() {
                @Override
                public boolean onSure(int position, String data) {
                    job.setText(data);
                    // Position is zero-based, so picking the first entry stores 1 and keeps 0 free
                    // for unset.
                    userInfo.profession = position + 1;
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectJobDialog.show();
    }

    SelectDialog selectIncomeDialog;

    private void selectIncomeDialog() {
        if (selectIncomeDialog == null) {
            selectIncomeDialog = new SelectDialog(getContext(), Constants.INCOME);
            selectIncomeDialog.setOnClickListener(new SelectDialog.OnClickListener() {
                @Override
                public boolean onSure(int position, String data) {
                    income.setText(data);
                    // Same one-based rule as the job picker: position 4 stores income 5, which is
                    // shown later as Constants.INCOME[4].
                    userInfo.income = position + 1;
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectIncomeDialog.show();
    }

}
