/*
 * Declares the core bindings that a component exposes, plus a builder for messaging components
 * that reuse them; ZendeskComponents.CoreComponentImpl implements it.
 */
package zendesk.di;

import android.content.Context;

import kotlinx.coroutines.O_2;

import zendesk.android.events.internal.ZendeskEventDispatcher;
import zendesk.android.settings.internal.SettingsRepository;

public interface CoreComponent {
  Context context();
  ZendeskEventDispatcher eventDispatcher();
  NetworkClient networkClient();
  SettingsRepository settingsRepository();
  O_2 coroutineScope();

  MessagingComponent.MessagingComponentBuilder messagingComponentBuilder();
}
