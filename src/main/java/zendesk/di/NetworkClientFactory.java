/*
 * Supplies the NetworkClient from AppModule.networkClient(). get() calls the module on each
 * invocation via provideNetworkClient, which throws NullPointerException on null; the core
 * component wraps this factory in DoubleCheck, giving one client per component.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<NetworkClient> {
  private final AppModule module;

  public NetworkClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkClient get() {
    return provideNetworkClient(module);
  }

  public static NetworkClientFactory create(AppModule module) {
    return new NetworkClientFactory(module);
  }

  public static NetworkClient provideNetworkClient(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.networkClient());
  }
}
