/*
 * Builds Settings from an AppModule and a Retrofit instance. get() first resolves a Retrofit from
 * retrofitProvider, then passes it to AppModule.settings(retrofit) through the static
 * provideSettings, which throws NullPointerException if the module returns null.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import inject.Provider;

import retrofit2.Retrofit;

import zendesk.android.settings.internal.Settings;

public final class SettingsFactory implements Factory<Settings> {
  private final AppModule module;

  /**
   * Read only inside get(), so constructing this factory does not itself obtain a Retrofit; each
   * get() asks the provider again.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SettingsFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Settings get() {
    return provideSettings(module, retrofitProvider.get());
  }

  public static SettingsFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsFactory(module, retrofitProvider);
  }

  public static Settings provideSettings(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.settings(retrofit));
  }
}
