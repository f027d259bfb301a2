/*
 * Exposes the Zendesk instance, obtained through a nested builder that takes a MessagingModule
 * before build().
 */
package zendesk.di;

import zendesk.android.Zendesk;

public interface MessagingComponent {
  Zendesk zendesk();
  interface MessagingComponentBuilder {
    MessagingComponentBuilder module(MessagingModule messagingModule);
    MessagingComponent build();
  }
}
