/*
 * Side menu fragment whose click handlers each start one activity and whose header shows the
 * current user's name and a circle-cropped avatar. Login state and the avatar upload are delegated
 * to MenuFragmentPresenter. Entries that need an account either send the user to login or do
 * nothing while logged out. The presenter calls showName on each resume and showInfo after an
 * upload succeeds.
 */
package com.talnotor.way.ui.main;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.base.view.fragment.FragmentView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants.InvestionType;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.range.RangeActivity;
import com.talnotor.way.ui.report.ReportListActivity;
import com.talnotor.way.ui.useraccount.AboutUsActivity;
import com.talnotor.way.ui.useraccount.FeedBackActivity;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.talnotor.way.ui.userinfo.UserInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class MenuFragment extends FragmentView<MenuFragmentPresenter> {

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.icon)
    ImageView icon;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void initView() {
    }

    /**
     * Logged-in users open their info screen; anyone else is sent to the login screen instead.
     */
    @OnClick(R.id.baseinfo)
    void gotoBaseInfo(){
        if (presenter.hasLogin()) {
            UserInfoActivity.startActivity(getContext());
        }else{
            LoginActivity.startActivity(getContext());
        }
    }

    @OnClick(R.id.user_report)
    void gotoUserReport(){
        ReportListActivity.startActivity(getContext());
    }

    @OnClick(R.id.range)
    void gotoRange(){
        RangeActivity.startActivity(getContext());
    }

    @OnClick(R.id.suject)
    void gotoSuject(){
        FeedBackActivity.startActivity(getContext());
    }

    @OnClick(R.id.aboutus)
    void gotoAboutus(){
        AboutUsActivity.startActivity(getContext());
    }

    @OnClick(R.id.investigate)
    void gotoInvestigate(){
        // Unlike the other entries, this one passes a survey type to the started activity.
        InvestigateActivity.startActivity(getContext(),InvestionType.APP);
    }

    @OnClick(R.id.settings)
    void gotoSetting(){
        SetupActivity.startActivity(getContext());
    }

    /**
     * Tapping the avatar edit icon does nothing while logged out; otherwise the presenter opens
     * the upload dialog.
     */
    @OnClick(R.id.setting_icon)
    void updateImg(){
        if (presenter.hasLogin()) {
            presenter.updateImg();
        }
    }

    /**
     * Null clears the name and resets the icon to the default photo. Otherwise the first non-empty
     * of userName, realname and tel is shown, e.g. an empty userName with a set realname shows the
     * realname; if all three are empty the name is cleared.
     */
    void showName(UserInfo userInfo){
        if(userInfo==null){
            name.setText("");
            icon.setImageResource(R.drawable.ic_photo_nor);
        }else {
            if(!TextUtils.isEmpty(userInfo.userName)){
                name.setText(userInfo.userName);
            }else if(!TextUtils.isEmpty(userInfo.realname)){
                name.setText(userInfo.realname);
            }else if(!TextUtils.isEmpty(userInfo.tel)){
                name.setText(userInfo.tel);
            }else{
                name.setText("");
            }
            // The default photo stays as placeholder until the avatar loads; the result is
            // circle-cropped and cross-faded in.
            Glide.with(getContext()).load(userInfo.avatar)
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_photo_nor))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(icon);
        }
    }

    /**
     * Shows a newly uploaded avatar from the given path or URL, leaving the name as it is.
     */
    void showInfo(String imge){
        Glide.with(getContext()).load(imge)
                .apply(new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_photo_nor))
                .transition(DrawableTransitionOptions.withCrossFade()).into(icon);
    }
}
