/*
 * Declares a fragment-scoped component that depends on AppComponent for shared services and
 * installs FragmentModule. It adds inject methods for ten fragment types to those inherited from
 * the base FragmentComponent interface. DaggerFragmentComponent also overrides inject for the two
 * app-bar fragments, which this interface does not declare itself.
 */
package com.talnotor.way.di;

import com.talnotor.mvp.injection.modules.FragmentModule;
import com.talnotor.mvp.injection.scopes.PerFragment;
import com.talnotor.way.ui.daily.FoodFragment;
import com.talnotor.way.ui.frequency.FoodCatelogFragment;
import com.talnotor.way.ui.frequency.FoodTypeFragment;
import com.talnotor.way.ui.health.HealthReportFragment;
import com.talnotor.way.ui.investigate.InvestigateCatalogFragment;
import com.talnotor.way.ui.main.MenuFragment;
import com.talnotor.way.ui.main.MianFragment;
import com.talnotor.way.ui.question.ChioceQuestionFragment;
import com.talnotor.way.ui.range.RangeFragment;
import com.talnotor.way.ui.userinfo.PageFragement;

import dagger.Component;

/**
 * Fragment bindings reach app services only through AppComponent getters, so any new dependency
 * must be exposed there first.
 */
@PerFragment
@Component(
    dependencies = AppComponent.class,
    modules = FragmentModule.class
)
public interface FragmentComponent extends com.talnotor.mvp.injection.components.FragmentComponent {
    void inject(MianFragment fragment);

    void inject(MenuFragment fragment);

    void inject(ChioceQuestionFragment fragment);

    void inject(PageFragement fragment);

    void inject(FoodTypeFragment fragment);

    void inject(RangeFragment fragment);

    void inject(FoodFragment fragment);

    void inject(FoodCatelogFragment fragment);

    void inject(InvestigateCatalogFragment fragment);

    void inject(HealthReportFragment fragment);
}
