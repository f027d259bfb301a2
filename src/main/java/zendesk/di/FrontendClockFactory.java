/*
 * Supplies the FrontendClock from MessagingModule.frontendClock(). get() shares the static
 * provideFrontendClock, which calls the module on every invocation and throws NullPointerException
 * if the module returns null instead of a clock.
 */
package zendesk.di;

import clock.FrontendClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrontendClockFactory implements Factory<FrontendClock> {
  private final MessagingModule component;

  public FrontendClockFactory(MessagingModule component) {
    this.component = component;
  }

  @Override
  public FrontendClock get() {
    return provideFrontendClock(component);
  }

  public static FrontendClockFactory create(MessagingModule component) {
    return new FrontendClockFactory(component);
  }

  public static FrontendClock provideFrontendClock(MessagingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.frontendClock());
  }
}
