/*
 * Supplies ChioceQuestionPresenter instances for dependency injection. Each get() call pulls a
 * fresh value from each of the four providers and passes them to the presenter's constructor. It
 * then runs the members injector on the new object and returns it. create() is the static entry
 * point that builds the factory from the same five collaborators. Because the providers themselves
 * are held rather than their values, each presenter receives whatever the providers yield at the
 * moment get() runs.
 */
package com.talnotor.way.ui.question;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChioceQuestionPresenter_Factory implements Factory<ChioceQuestionPresenter> {
  private final MembersInjector<ChioceQuestionPresenter> chioceQuestionPresenterMembersInjector;
  private final Provider<APIInvestion> apiInvestionProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<LocalPersistent> localPersistentProvider;

  public ChioceQuestionPresenter_Factory(
      MembersInjector<ChioceQuestionPresenter> chioceQuestionPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // These null checks only run when JVM assertions are enabled; otherwise a null argument is
    // stored as is and only surfaces later when get() uses it.
    assert chioceQuestionPresenterMembersInjector != null;
    this.chioceQuestionPresenterMembersInjector = chioceQuestionPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public ChioceQuestionPresenter get() {
    // The constructor arguments are resolved first, and field or method injection runs afterwards
    // on the built instance. So injected members are not yet set while the presenter's constructor
    // runs.
    return MembersInjectors.injectMembers(
        chioceQuestionPresenterMembersInjector,
        new ChioceQuestionPresenter(
            apiInvestionProvider.get(),
            databaseHelperProvider.get(),
            cacheManagerProvider.get(),
            localPersistentProvider.get()));
  }

  public static Factory<ChioceQuestionPresenter> create(
      MembersInjector<ChioceQuestionPresenter> chioceQuestionPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new ChioceQuestionPresenter_Factory(
        chioceQuestionPresenterMembersInjector,
        apiInvestionProvider,
        databaseHelperProvider,
        cacheManagerProvider,
        localPersistentProvider);
  }
}
