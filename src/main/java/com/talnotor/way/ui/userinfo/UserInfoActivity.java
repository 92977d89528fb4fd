/*
 * Hosts six user-info page fragments in one container and steps through them as a wizard, with
 * curPos holding the visible page index. Pages move the wizard through the next, reWirte and done
 * callbacks, and the app bar's navigation button steps back. Every move goes through
 * swiftFragment. It hides the old page and shows or adds the new one. It then sets the centre
 * title and the "index/5" right title, and asks the presenter to push its UserInfo, which comes
 * back through showUserInfo to curFragment.
 */
package com.talnotor.way.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.appbar.TwoTitleBarBuilder;

import java.util.ArrayList;

public class UserInfoActivity extends ActivityView<UserInfoActivityPresenter> implements UserInfoInterface.CallbackListener {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    private static final String TAG_PAGE_FULL = "TAG_PAGE_FULL";
    private static final String TAG_PAGE_ONE = "TAG_PAGE_ONE";
    private static final String TAG_PAGE_TWO = "TAG_PAGE_TWO";
    private static final String TAG_PAGE_THREE = "TAG_PAGE_THREE";
    private static final String TAG_PAGE_FOUR = "TAG_PAGE_FOUR";
    private static final String TAG_PAGE_Five = "TAG_PAGE_FIVE";

    /**
     * List order is position order: index 0 is PageFullFragment and indexes 1 to 5 are the
     * numbered pages.
     */
    ArrayList<PageFragement> fragments = new ArrayList<>();

    TwoTitleBarBuilder twoTitleBarBuilder;

    PageFragement curFragment;

    int curPos = 0;

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    void initView() {
        twoTitleBarBuilder = new TwoTitleBarBuilder();
        TransAppBarFragment appBarFragment = twoTitleBarBuilder
                .setType(AppBarBuilder.TYPE_SECOND_FRAGMENT)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back steps down only while the result stays at 1 or above. From page 3
                        // it goes to page 2, but from page 1 or page 0 it closes the activity
                        // instead of showing page 0.
                        if ((curPos -1) > 0) {
                            curPos--;
                            swiftFragment(curPos+1,curPos,5);
                        } else {
                            finish();
                        }
                    }
                })
                .builder();

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();

        PageFragement pageFragement;

        pageFragement = new PageFullFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        pageFragement = new PageOneFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        pageFragement = new PageTwoFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        pageFragement = new PageThreeFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        pageFragement = new PageFourFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        pageFragement = new PageFiveFragment();
        pageFragement.setCallback(this);
        fragments.add(pageFragement);

        // The first page is added under tag "0", the same tag scheme showFrament uses, so
        // returning to index 0 later finds it and shows it rather than adding a second copy.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fragment_container, fragments.get(0), "0")
                .commitAllowingStateLoss();

        twoTitleBarBuilder.setcTitle(fragments.get(0).getTitle());
        curFragment = fragments.get(0);
        curPos = 0;

        twoTitleBarBuilder.setrTitle("");
    }

    void swiftFragment(int old, int index,int total) {
        Fragment from = fragments.get(old);
        // curFragment must be set before presenter.swiftFragment runs, because the presenter's
        // callback lands in showUserInfo, which fills curFragment.
        curFragment = fragments.get(index);
        showFrament(from, fragments.get(index), index + "");
        showTitle(index,total);
        twoTitleBarBuilder.setcTitle(fragments.get(index).getTitle());
        presenter.swiftFragment();
    }

    void showTitle(int index,int total) {
        // Page 0 shows no counter; for example, index 3 with total 5 gives "3/5".
        if (index > 0) {
            twoTitleBarBuilder.setrTitle(index + "/" + total);
        } else {
            twoTitleBarBuilder.setrTitle("");
        }
    }

    private void showFrament(Fragment from, Fragment fragment, String Tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Tags are the page index as text. A page added on an earlier visit is only shown again
        // and keeps its state, while a first visit adds it to the container.
        Fragment fgm = fm.findFragmentByTag(Tag);
        if (fgm != null) {
            fm.beginTransaction().hide(from).show(fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().hide(from).add(R.id.fragment_container, fragment, Tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void reWirte() {
        curPos = 1;
        swiftFragment(0,curPos,5);

    }

    @Override
    public void next() {
        // With six pages the last index is 5, so next() on page 5 does nothing; from page 2 it
        // sets curPos to 3 and switches from 2 to 3.
        if ((curPos +1 < fragments.size())) {
            curPos++;
            swiftFragment(curPos-1,curPos,5);
        }

    }

    @Override
    public void done() {
        curPos =0;
        // Leaves the last page (index 5) for page 0 and then starts the upload. curFragment is
        // already page 0 when reflash runs, and the upload completes later on its own.
        swiftFragment(5,curPos,5);
        presenter.setUserInfo();
        curFragment.reflash();

    }

    public void showUserInfo(UserInfo user){
        curFragment.setUser(user);
    }
}
