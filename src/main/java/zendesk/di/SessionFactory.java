/*
 * Supplies the AnalyticsTracker from MessagingModule.analyticsTracker(). get() delegates to the
 * static provideSession, which calls the module on every invocation and throws
 * NullPointerException on a null result; the messaging component caches it with DoubleCheck.
 */
package zendesk.di;

import app.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<AnalyticsTracker> {
  private final MessagingModule component;

  public SessionFactory(MessagingModule component) {
    this.component = component;
  }

  @Override
  public AnalyticsTracker get() {
    return provideSession(component);
  }

  public static SessionFactory create(MessagingModule component) {
    return new SessionFactory(component);
  }

  public static AnalyticsTracker provideSession(MessagingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.analyticsTracker());
  }
}
