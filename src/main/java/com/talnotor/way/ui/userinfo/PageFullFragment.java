/*
 * Read-only summary page that shows everything gathered on the other pages: sex, birthday, nation,
 * education, city, area, job, income and the avatar. It fills its views when the presenter pushes
 * a UserInfo after initialisation. Its rewrite button sends the user back to editing through the
 * shared callback.
 */
package com.talnotor.way.ui.userinfo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;

public class PageFullFragment extends PageFragement {

    @Override
    protected int getLayoutId() {
        return R.layout.info_page_full;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Returns early on a null UserInfo, which the base initView passes when setUser has not
        // run yet.
        if (userInfo == null)
            return;
        if (isInitDone()) {
            // Any sex value other than Constants.Sex.MAN is shown with the second label.
            sex.setText(userInfo.sex == Constants.Sex.MAN ? "男" : "女");
            // birthday is stored in seconds and Date takes milliseconds, hence the factor of 1000:
            // 1500 becomes 1500000 ms.
            birthday.setText(DateUtils.getSdfYyyymmdd(new Date(userInfo.birthday * 1000)));
            nation.setText(userInfo.nation);
            edu.setText(userInfo.education);
            city.setText(userInfo.city);
            area.setText(userInfo.area);
            // profession and income are one-based indexes with 0 as unset, so a value of 2 shows
            // entry [1].
            if (userInfo.profession > 0) {
                profession.setText(Constants.JOB[userInfo.profession - 1]);
            }
            if (userInfo.income > 0) {
                income.setText(Constants.INCOME[userInfo.income - 1]);
            }
            // Glide loads the avatar cropped to a circle, shows the placeholder until the image
            // arrives, then fades it in.
            Glide.with(getContext()).
                    load(userInfo.avatar).
                    apply(new RequestOptions().
                            circleCrop().
                            placeholder(R.drawable.ic_photo_nor)).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    into(icon);
        }
    }


    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.nation)
    TextView nation;
    @BindView(R.id.edu)
    TextView edu;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.profession)
    TextView profession;
    @BindView(R.id.income)
    TextView income;

    @OnClick(R.id.reWrite)
    public void reWrite() {
        // Delegates to the base reWirte, which forwards to the callback when one is set.
        reWirte();
    }

    @Override
    public String getTitle() {
        return "我的基本信息";
    }
}
