/*
 * Home screen fragment. Typing in its search box requests food suggestions from the presenter,
 * which appear in a popup; its tiles open DairyBlogActivity, InvestigateActivity with different
 * types, RangeActivity and HelpActivity. Status markers and a day count are set by the presenter
 * or by tagged RxBus events. The fragment registers on RxBus in initView and unregisters in
 * onDestroy, so its subscriber methods receive events only between those calls. Most navigation
 * first asks presenter.canGoto; only help and the user icon skip that check.
 */
package com.talnotor.way.ui.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.base.view.fragment.FragmentView;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants.InvestionType;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.daily.DairyBlogActivity;
import com.talnotor.way.ui.dialog.SeachPopupWindow;
import com.talnotor.way.ui.help.HelpActivity;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.range.RangeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

public class MianFragment extends FragmentView<MainFragmentPresenter> {
    @BindView(R.id.swrm)
    View swrm;
    @BindView(R.id.swzy)
    View swzy;
    @BindView(R.id.jkdc)
    View jkdc;
    @BindView(R.id.help)
    View help;
    @BindView(R.id.blog_day)
    TextView blogDay;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_layout)
    View searchLayout;
    /**
     * Suggestion popup anchored to searchLayout. It is created in initView after the text watcher
     * is attached, and is used by both the watcher and showAutoCompleteList.
     */
    SeachPopupWindow seachPopupWindow;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text queries the presenter; for example, typing "ap" calls
                // getAutoCompleteList("ap"). Clearing the box hides the popup instead of querying
                // with an empty string.
                if(!TextUtils.isEmpty(s)){
                    presenter.getAutoCompleteList(s.toString());
                }else{
                    seachPopupWindow.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        seachPopupWindow=new SeachPopupWindow(getContext(), searchLayout, new SeachPopupWindow.OnItemClickListener() {
            @Override
            public void onClick(Food food) {
                // Only positive ids trigger a detail lookup; an item with id 0 or below makes the
                // click do nothing.
                if(food.id>0){
                    presenter.getFoodDetial(food.id,food.name);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching the fragment during the base class
        // teardown.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.daily)
    void gotoDaily() {
        if (presenter.canGoto(false))
            DairyBlogActivity.startActivity(getContext());
    }

    @OnClick(R.id.help)
    void gotoHelp() {
        HelpActivity.startActivity(getContext());
    }

    @OnClick(R.id.health)
    void gotoUserReport() {
        // Health and banner pass true to canGoto, while daily, jourly and supper pass false. Each
        // screen opens only when canGoto returns true.
        if (presenter.canGoto(true))
            InvestigateActivity.startActivity(getContext(), InvestionType.HEALTH);
    }

    @OnClick(R.id.jourly)
    void gotoRange() {
        if (presenter.canGoto(false))
            InvestigateActivity.startActivity(getContext(), InvestionType.JOUR);
    }

    @OnClick(R.id.banner)
    void gotoRangeT() {
        if (presenter.canGoto(true))
            RangeActivity.startActivity(getContext());
    }

    @OnClick(R.id.supper)
    void gotoSuject() {
        if (presenter.canGoto(false))
            InvestigateActivity.startActivity(getContext(), InvestionType.SUPER);
    }

    @OnClick(R.id.user_icon)
    void gotoUserInfo() {
        // Opens no screen itself: it posts an empty UserInfo on the OPEN_MENU tag and leaves the
        // reaction to subscribers of that tag.
        RxBus.get().post("OPEN_MENU", new UserInfo());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("investion_done")})
    public void investionDone(InvestionStatus investionStatus) {
        // Ignored unless isActive() holds, so events delivered while the fragment is inactive
        // change nothing.
        if (isActive()) {
            switch (investionStatus.getType()) {
                // Status 1 shows the marker, and any other status hides it with INVISIBLE, which
                // keeps its layout space; for example, a HEALTH_ALL event with status 0 hides
                // jkdc. Types without a case are ignored.
                case QuestionType.HEALTH_ALL: {
                    if (investionStatus.getStatus() == 1) {
                        jkdc.setVisibility(View.VISIBLE);
                    } else {
                        jkdc.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case QuestionType.SWPLFRM: {
                    if (investionStatus.getStatus() == 1) {
                        swrm.setVisibility(View.VISIBLE);
                    } else {
                        swrm.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case QuestionType.SWPLFZY: {
                    swzy.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("dairy_blog_day_change")})
    public void days(Integer days) {
        // The day count is concatenated into the fixed label, so days 5 puts 5 between the label's
        // two text parts.
        blogDay.setText("已经连续记录" + days + "天");
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("after_login")})
    public void userInfo(UserInfo user) {
        showUser(user);
        presenter.getHealthStatus();
    }


    /**
     * Applies the presenter's results in one pass when active. healthDone maps to jkdc and rmDone
     * to swrm, with true meaning VISIBLE and false meaning INVISIBLE.
     */
    public void showData(boolean healthDone, boolean rmDone, boolean zyDone, int days) {
        if (isActive()) {
            jkdc.setVisibility(healthDone ? View.VISIBLE : View.INVISIBLE);
            swrm.setVisibility(rmDone ? View.VISIBLE : View.INVISIBLE);
            swzy.setVisibility(View.INVISIBLE);
            blogDay.setText("已经连续记录" + days + "天");
        }
    }

    public void showUser(UserInfo userInfo) {
        // A null user resets the icon to the default photo. Otherwise Glide loads the avatar
        // circle-cropped, shows that photo as a placeholder until the avatar arrives, and
        // cross-fades it in.
        if (userInfo == null) {
            userIcon.setImageResource(R.drawable.ic_photo_nor);
        } else {
            Glide.with(getContext())
                    .load(userInfo.avatar)
                    .apply(new RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_photo_nor))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userIcon);
        }
    }

    public void showAutoCompleteList(List<Food> list){
        seachPopupWindow.showAutoCompleteList(list);
    }
}
