/*
 * Supplies the ZendeskSdk returned by MessagingModule.zendeskSdk(). get() routes through the
 * static provideMessagingAuth, which calls the module on every invocation and throws
 * NullPointerException on null, so caching depends on the caller.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sdk.ZendeskSdk;

public final class MessagingAuthFactory implements Factory<ZendeskSdk> {
  private final MessagingModule component;

  public MessagingAuthFactory(MessagingModule component) {
    this.component = component;
  }

  @Override
  public ZendeskSdk get() {
    return provideMessagingAuth(component);
  }

  public static MessagingAuthFactory create(MessagingModule component) {
    return new MessagingAuthFactory(component);
  }

  public static ZendeskSdk provideMessagingAuth(MessagingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.zendeskSdk());
  }
}
