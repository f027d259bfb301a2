/*
 * Supplies the SdkStorage from AppModule.sdkStorage(). get() calls the module on each invocation
 * via provideSdkStorage, which throws NullPointerException on null; the core component wraps this
 * factory in DoubleCheck, giving one storage per component.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import storage.SdkStorage;

public final class SdkStorageFactory implements Factory<SdkStorage> {
  private final AppModule module;

  public SdkStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SdkStorage get() {
    return provideSdkStorage(module);
  }

  public static SdkStorageFactory create(AppModule module) {
    return new SdkStorageFactory(module);
  }

  public static SdkStorage provideSdkStorage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sdkStorage());
  }
}
