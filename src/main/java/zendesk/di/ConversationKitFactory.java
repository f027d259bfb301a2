/*
 * Supplies the ConversationKit held by a MessagingModule. get() delegates to the static
 * provideConversationKit, which calls conversationKit() on the module on every invocation and
 * throws NullPointerException on a null result, so any caching comes from the caller's wrapper.
 */
package zendesk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationKitFactory implements Factory<ConversationKit> {
  private final MessagingModule component;

  public ConversationKitFactory(MessagingModule component) {
    this.component = component;
  }

  @Override
  public ConversationKit get() {
    return provideConversationKit(component);
  }

  public static ConversationKitFactory create(MessagingModule component) {
    return new ConversationKitFactory(component);
  }

  public static ConversationKit provideConversationKit(
      MessagingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.conversationKit());
  }
}
