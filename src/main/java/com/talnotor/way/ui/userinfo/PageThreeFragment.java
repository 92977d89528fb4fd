/*
 * Third page of the user-info form, where height and weight are picked on two scrolling rulers.
 * While a ruler scrolls, its label follows the value; when scrolling ends, the value is also
 * written into the fragment's userInfo as a whole number. showUserInfo shows the stored values and
 * moves each ruler to them. The next button only navigates.
 */
package com.talnotor.way.ui.userinfo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.utils.ValueOfUtils;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;
import com.lsp.RulerView;

public class PageThreeFragment extends PageFragement {

    @BindView(R.id.hight)
    TextView hight;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.hight_ruler)
    RulerView hightRuler;
    @BindView(R.id.weight_ruler)
    RulerView weightRuler;


    @Override
    protected int getLayoutId() {
        return R.layout.info_page_three;
    }

    @Override
    protected void initView() {
        super.initView();
        hightRuler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                hight.setText("" + result);
                // The ruler reports text, so it is parsed as a float and truncated: "170.8" stores
                // 170.
                userInfo.height = (int) ValueOfUtils.floatValueOf(result);
            }

            @Override
            public void onScrollResult(String result) {
                // Scrolling updates only the label; userInfo changes only when the ruler stops.
                hight.setText("" + result);
            }
        });
        weightRuler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                weight.setText("" + result);
                userInfo.weight = (int) ValueOfUtils.floatValueOf(result);
            }

            @Override
            public void onScrollResult(String result) {
                weight.setText("" + result);
            }
        });

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (isInitDone()) {
            hight.setText("" + userInfo.height);
            weight.setText("" + userInfo.weight);
            // A zero value leaves the ruler at its default position, while the label shows 0.
            if (userInfo.height != 0) {
                hight.setText("" + userInfo.height);
                hightRuler.setFirstScale(userInfo.height);
            }
            if (userInfo.weight != 0) {
                weight.setText("" + userInfo.weight);
                weightRuler.setFirstScale(userInfo.weight);
            }
        }
    }

    @Override
    public String getTitle() {
        return "基本信息完善";
    }

    @OnClick(R.id.next)
    public void click() {
        // No save call here; height and weight are written into userInfo by the ruler listeners
        // when scrolling ends.
        next();
    }

}
