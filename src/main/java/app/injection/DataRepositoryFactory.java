/*
 * Builds DataRepository objects from five injected providers. The constructor stores the
 * providers, and the static create helper wraps that constructor. get asks each provider for a
 * value in a fixed order and hands the five results to newInstance, which calls the DataRepository
 * constructor. newInstance can also be called directly with dependencies that are already
 * resolved, without going through any provider.
 */
package app.injection;

import inject.InstanceProvider;

import services.PrimaryService;
import services.SecondaryService;

import settings.Preferences;

import storage.Database;

public final class DataRepositoryFactory implements com.google.android.datatransport.runtime.dagger.internal.b_2<DataRepository> {
  /**
   * Two providers share the Database type, so only argument position separates the app database
   * from the history database. Swapping them in create or the constructor still compiles, but each
   * store ends up in the other's slot.
   */
  private final InstanceProvider<Database> appDatabaseProvider;

  private final InstanceProvider<Database> historyDatabaseProvider;

  private final InstanceProvider<Preferences> preferencesProvider;

  private final InstanceProvider<PrimaryService> firstServiceProvider;

  private final InstanceProvider<SecondaryService> secondServiceProvider;

  public DataRepositoryFactory(
      InstanceProvider<Database> appDatabaseProvider, InstanceProvider<Database> historyDatabaseProvider, InstanceProvider<Preferences> preferencesProvider, InstanceProvider<PrimaryService> firstServiceProvider, InstanceProvider<SecondaryService> secondServiceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.historyDatabaseProvider = historyDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstServiceProvider = firstServiceProvider;
    this.secondServiceProvider = secondServiceProvider;
  }

  public static DataRepositoryFactory create(
      InstanceProvider<Database> appDatabaseProvider,
      InstanceProvider<Database> historyDatabaseProvider,
      InstanceProvider<Preferences> preferencesProvider,
      InstanceProvider<PrimaryService> firstServiceProvider,
      InstanceProvider<SecondaryService> secondServiceProvider) {
    return new DataRepositoryFactory(appDatabaseProvider, historyDatabaseProvider, preferencesProvider, firstServiceProvider, secondServiceProvider);
  }

  public static DataRepository newInstance(Database appDatabase, Database historyDatabase,
      Preferences preferences, PrimaryService firstService, SecondaryService secondService) {
    return new DataRepository(appDatabase, historyDatabase, preferences, firstService, secondService);
  }

  @Override
  public DataRepository get() {
    // Each call resolves every provider again, so whether the repository gets shared or new
    // dependencies depends on the providers that were passed in.
    return newInstance(appDatabaseProvider.get(), historyDatabaseProvider.get(), preferencesProvider.get(), firstServiceProvider.get(), secondServiceProvider.get());
  }
}
