/*
 * Settings screen that shows the image cache size, a switch for a report setting and a logout
 * button. The switch, the clear-cache row and the logout button pass user actions to the
 * presenter. The presenter reports back through showCache, showConfig and showLogoutBtn. The
 * presenter field itself lives in the ActivityView base and is filled during injectComponent.
 */
package com.talnotor.way.ui.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.mvp.widget.switchbutton.SwitchButton;
import com.talnotor.service.entity.common.AppConfig;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

public class SetupActivity extends ActivityView<SetupActivityPresenter> {


    /**
     * No extras are passed, because the screen loads all of its state through the presenter when
     * it resumes.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarFragment appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Configures the app bar as a second-level fragment with a back icon that simply finishes
        // the activity.
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "设置"));
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the fragment possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
        shakeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked is sent as 1 and unchecked as 0, the same encoding showConfig reads back
                // through report == 1.
                presenter.config(isChecked?1:0);
            }
        });
    }


    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.shake_btn)
    SwitchButton shakeBtn;

    @OnClick(R.id.clear_cache)
    public void clearCache() {
        presenter.clearCache();
    }

    @OnClick(R.id.login_out)
    public void loginOut() {
        presenter.logout();
    }


    public void showCache(String cacheSize) {
        cache.setText(cacheSize);
    }

    public void showConfig(AppConfig config){
        // Only report == 1 turns the switch on; any other value, including unexpected ones, shows
        // it off.
        shakeBtn.setChecked(config.report==1);
    }

    public void showLogoutBtn(boolean hasLogin) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rows around it
        // do not shift when login state changes.
        loginOut.setVisibility(hasLogin ? View.VISIBLE : View.INVISIBLE);
    }

}
