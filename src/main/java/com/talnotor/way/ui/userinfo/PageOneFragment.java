/*
 * First page of the user-info form, covering sex and birthday. The two check boxes are kept
 * opposite to each other, and the box the user taps writes the new sex straight into the
 * presenter's UserInfo. The birthday comes from a date picker built on first use and is kept in
 * seconds, both in brithDay and in the presenter's UserInfo. The next button saves both values
 * through the presenter and moves on.
 */
package com.talnotor.way.ui.userinfo;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.mvp.widget.dateselector.dialog.SelectDateDialog;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants.Sex;
import com.talnotor.way.R;

import java.util.Date;

public class PageOneFragment extends PageFragement {


    @BindView(R.id.woman)
    CheckBox woman;
    @BindView(R.id.man)
    CheckBox man;
    @BindView(R.id.birth)
    TextView birth;

    /**
     * Birthday in seconds since the epoch, the same unit UserInfo.birthday uses.
     */
    long brithDay;

    @Override
    protected int getLayoutId() {
        return R.layout.info_page_one;
    }

    @Override
    protected void initView() {
        super.initView();
        man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Flips the other box only when it is not already opposite. The flip fires that
                // box's listener, which then finds the pair opposite and stops, so the two
                // listeners don't call each other endlessly. For example, tapping man while woman
                // is checked gives b true, equal to woman's state, so woman is unchecked and sex
                // becomes MAN. Woman's listener then sees man checked and returns.
                if (woman.isChecked() == b) {
                    woman.setChecked(!b);
                    presenter.userInfo.sex = b ? Sex.MAN : Sex.WOMAN;
                }
            }
        });

        woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (man.isChecked() == b) {
                    man.setChecked(!b);
                    presenter.userInfo.sex = b ? Sex.WOMAN : Sex.MAN;
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (isInitDone()) {
            if (userInfo.sex == Sex.MAN) {
                man.setChecked(true);
                woman.setChecked(false);
            } else {
                man.setChecked(false);
                woman.setChecked(true);
            }
            // keep the shown birthday so "next" without picking a date does not clear it
            brithDay = userInfo.birthday;
            birth.setText(DateUtils.getSdfYyyymmdd(new Date(userInfo.birthday * 1000)));
        }
    }


    @Override
    public String getTitle() {
        return "基本信息完善";
    }

    @OnClick(R.id.next)
    public void click() {
        // Sex is read from the man box alone, so any state where it is unchecked counts as woman.
        int sex = man.isChecked() ? Sex.MAN : Sex.WOMAN;
        presenter.savePageOne(sex, brithDay);
        next();
    }

    SelectDateDialog selectDateDialog;

    @OnClick(R.id.birth)
    public void selectDate() {
        if (selectDateDialog == null) {
            selectDateDialog = new SelectDateDialog(getContext(), new SelectDateDialog.OnClickListener() {
                @Override
                public boolean onSure(int yyyy, int mm, int dd, long dateLong) {
                    // dateLong is in milliseconds and is cut to whole seconds, so 1500999 becomes
                    // 1500.
                    brithDay = dateLong / 1000;
                    // mm is shifted by one for display, so a value of 0 shows as month 1.
                    birth.setText(yyyy + "年" + (mm + 1) + "月" + dd + "日");
                    // Also written straight into the presenter's UserInfo, so the picked date
                    // survives a re-show of the page before next is pressed.
                    presenter.userInfo.birthday = brithDay;
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        selectDateDialog.show();
    }
}
