/*
 * Supplies the O_2 value returned by AppModule.coroutineScope(). Each get() asks the module again
 * through provideCoroutineScope, which throws NullPointerException on null; the core component
 * wraps this factory in DoubleCheck so the call runs once.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.O_2;

public final class CoroutineScopeFactory implements Factory<O_2> {
  private final AppModule module;

  public CoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public O_2 get() {
    return provideCoroutineScope(module);
  }

  public static CoroutineScopeFactory create(AppModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static O_2 provideCoroutineScope(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.coroutineScope());
  }
}
