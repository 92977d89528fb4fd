/*
 * Hosts the main screen: a drawer with a side menu fragment and a content container, both filled
 * by initView during onCreate. It listens on RxBus for two tagged events on the main thread.
 * OPEN_MENU opens the drawer, and login_out starts the login screen. It registers in onCreate and
 * unregisters in onDestroy. The back key first closes an open drawer. With an empty fragment back
 * stack it then asks for a second press within a set interval before ending the process.
 */
package com.talnotor.way.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.mvp.utils.DensityUtils;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends ActivityView<MainPresenter> {

    @BindView(R.id.drawer_layout)
    DrawerLayout mainLayout;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.side_menu_container)
    LinearLayout menuContainer;
    MenuFragment menuFragment;
    /**
     * Time of the last back press that showed the exit tip. It stays 0 until the first such press,
     * so that press always shows the tip.
     */
    private long exitTime = 0;

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT == 19||android.os.Build.VERSION.SDK_INT == 20){
            // 4.4 上为状态栏留出高度，防止遮挡菜单和内容
            int size= DensityUtils.getStatusBarHight(this);
            menuContainer.setPadding(0,size,0,0);
            fragmentContainer.setPadding(0,size,0,0);
        }
        initView();
        // Paired with the unregister in onDestroy, so events are delivered only while the activity
        // exists.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    void initView(){
        menuFragment = new MenuFragment();
        // replace, not add, leaves one fragment per container when onCreate runs again. Neither
        // transaction goes on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.side_menu_container,menuFragment)
                .commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new MianFragment())
                .commitAllowingStateLoss();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context,MainActivity.class);
        // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP removes activities
        // above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(mainLayout.isDrawerOpen(Gravity.LEFT)){
                mainLayout.closeDrawer(Gravity.LEFT);
                // Closing the drawer is the whole effect of this press, and super is not called.
                return false;
            }else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                int count = fragmentManager.getBackStackEntryCount();
                if (count == 0) {
                    // Example with an interval of N ms: a press at time t shows the tip and stores
                    // t. Another press before t+N finishes and exits. A later press shows the tip
                    // again and restarts the window.
                    if ((System.currentTimeMillis() - exitTime) > Constants.BACKKEY_DOUBLE_INTERVAL) {
                        showTips(getString(R.string.exit_app));
                        exitTime = System.currentTimeMillis();
                        return false;
                    } else {
                        finish();
                        // Ends the whole process, not only this activity.
                        System.exit(0);
                        return true;
                    }
                }
            }
        }

        // Other keys, and back presses while the fragment back stack is not empty, get the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    private long lastOpenLoginTime = 0; //上一次打开登录的时间
    @Subscribe( tags = {@Tag("login_out")},thread = EventThread.MAIN_THREAD )
    public void showLoginActivity(UserInfo userInfo){
        //离上一次应该大于500毫秒
        if(System.currentTimeMillis() - lastOpenLoginTime > 500){
            // The time is stamped before the delayed launch. Events in the next 500 ms are dropped
            // even though the login screen has not opened yet.
            lastOpenLoginTime = System.currentTimeMillis();
            // The launch waits 50 ms and then starts LoginActivity on the main thread.
            Observable.just(0).delay(50,TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> LoginActivity.startActivity(this));
        }
    }

    @Subscribe( tags = {@Tag("OPEN_MENU")},thread = EventThread.MAIN_THREAD )
    public void openMenu(UserInfo userInfo){
        // The UserInfo payload is not used; any OPEN_MENU post opens the left drawer.
        mainLayout.openDrawer(Gravity.LEFT);
    }

}
