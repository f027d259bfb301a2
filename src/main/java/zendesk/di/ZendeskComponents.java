/*
 * Assembles the object graph behind CoreComponent and MessagingComponent. builder() yields a
 * ComponentBuilder that needs an AppModule and creates a CoreComponentImpl, whose constructor
 * wires every core provider; that component's messagingComponentBuilder() takes a MessagingModule
 * and creates a MessagingComponentImpl, whose providers read the core component's provider fields
 * directly. Bindings wrapped in DoubleCheck are cached once per component instance, so core
 * singletons are shared by every messaging component built from the same core, while each
 * messaging component holds its own. Construction only wires providers; objects are produced when
 * get() is first called.
 */
package zendesk.di;

import android.content.Context;

import java.io.File;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.J_2;
import kotlinx.coroutines.O_2;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import analytics.Analytics;
import analytics.AnalyticsFactory;
import app.analytics.AnalyticsTracker;
import clock.FrontendClock;
import dispatch.IoDispatcher;
import frontend.FrontendEventsFactory;
import frontend.IoDispatcherFactory;
import frontend.ProactiveDependencyModule;
import proactive.ProactiveApi;
import proactive.ProactiveApiFactory;
import sdk.ZendeskSdk;
import storage.SdkStorage;
import timing.Delay;
import zendesk.android.Zendesk;
import zendesk.android.ZendeskFactory;
import zendesk.android.events.internal.EventDispatcherFactory;
import zendesk.android.events.internal.ZendeskEventDispatcher;
import zendesk.android.internal.frontendevents.FrontendEvents;
import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.FrontendEventsRepositoryFactory;
import zendesk.android.internal.frontendevents.FrontendEventsStorage;
import zendesk.android.internal.frontendevents.FrontendEventsStorageFactory;
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveAnalyticsManagerFactory;
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManager;
import zendesk.android.internal.frontendevents.pageviewevents.DefaultPageViewEvents;
import zendesk.android.internal.frontendevents.pageviewevents.PageViewEventsFactory;
import zendesk.android.internal.network.CacheFileFactory;
import zendesk.android.internal.network.HeaderFactory;
import zendesk.android.internal.network.HeaderFactoryCreator;
import zendesk.android.internal.network.JsonFactory;
import zendesk.android.internal.network.NetworkConfig;
import zendesk.android.internal.network.NetworkConfigFactory;
import zendesk.android.internal.network.NetworkModule;
import zendesk.android.internal.network.OkHttpClientFactory;
import zendesk.android.internal.network.RetrofitBuilderFactory;
import zendesk.android.internal.network.RetrofitFactory;
import zendesk.android.internal.proactivemessaging.ProactiveManagerFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingManager;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepositoryFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;
import zendesk.android.internal.proactivemessaging.ProactiveRestClient;
import zendesk.android.internal.proactivemessaging.ProactiveStorageFactory;
import zendesk.android.internal.proactivemessaging.VisitTypeProvider;
import zendesk.android.internal.proactivemessaging.VisitTypeProviderFactory;
import zendesk.android.internal.proactivemessaging.di.ProactiveDelayFactory;
import zendesk.android.internal.proactivemessaging.di.ProactiveDispatcherFactory;
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule;
import zendesk.android.internal.proactivemessaging.di.ProactiveRestClientFactory;
import zendesk.android.settings.internal.Settings;
import zendesk.android.settings.internal.SettingsRepository;
import zendesk.android.settings.internal.SettingsRepositoryFactory;
import zendesk.android.settings.internal.SettingsRestClient;
import zendesk.android.settings.internal.SettingsRestClientFactory;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.di.ApplicationScopeFactory;
import zendesk.core.android.internal.di.CoreModule;
import zendesk.core.android.internal.di.CoreScopeFactory;
import zendesk.core.android.internal.di.MainScopeFactory;

public final class ZendeskComponents {
  /**
   * Returns a new builder on each call; nothing is kept between builders.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Holds the core bindings as provider fields; each accessor delegates to a provider, so a value
   * is produced only when an accessor or a dependent provider calls get().
   */
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * The same object as this; handed to every messaging builder so messaging components read
     * these providers.
     */
    private final CoreComponentImpl componentRef = this;

    /**
     * Yields the NetworkClient from AppModule, cached once; the network config, headers, Retrofit,
     * settings client and frontend events repository all depend on it.
     */
    private Provider<NetworkClient> coreComponentProvider;

    private Provider<Context> contextProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to AnalyticsFactory instead of reusing a
     * cached value.
     */
    private Provider<Analytics> analyticsProvider;

    /**
     * Also uncached here; each get() asks NetworkConfigFactory again, which reads the cached
     * NetworkClient.
     */
    private Provider<NetworkConfig> networkProvider;

    private Provider<HeaderFactory> headerFactoryProvider;

    /**
     * One Json per core component, shared by the converter factory, the settings rest client and
     * the proactive API.
     */
    private Provider<Json> jsonProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<File> fileProvider;

    /**
     * Holds the Retrofit Converter.Factory built from the shared Json.
     */
    private Provider<Converter.Factory> retrofitBuilderProvider;

    /**
     * One Retrofit per core component, reused by settings, frontend events and the proactive rest
     * client.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<Settings> settingsConfigProvider;

    private Provider<SettingsRestClient> settingsRestClientProvider;

    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Yields a J_2 value from CoreScopeFactory and is uncached; the event dispatcher is its only
     * consumer here.
     */
    private Provider<J_2> coroutineScopeProvider;

    private Provider<ZendeskEventDispatcher> eventDispatcherProvider;

    /**
     * Yields the O_2 value from AppModule, cached once, and is the provider the messaging graph
     * hands to most of its components.
     */
    private Provider<O_2> scopeProvider;

    /**
     * Uncached J_2 provider from CoreModule, passed to both messaging storage providers.
     */
    private Provider<J_2> applicationScopeProvider;

    /**
     * Uncached J_2 provider from CoreModule, passed only to the page-view events provider.
     */
    private Provider<J_2> mainScopeProvider;

    /**
     * Not exposed through CoreComponent; only the messaging graph's proactive manager provider
     * reads it.
     */
    private Provider<SdkStorage> storageProvider;

    @Override
    public Context context() {
      return contextProvider.get();
    }

    @Override
    public SettingsRepository settingsRepository() {
      return settingsRepositoryProvider.get();
    }

    @Override
    public O_2 coroutineScope() {
      return scopeProvider.get();
    }

    @Override
    public MessagingComponent.MessagingComponentBuilder messagingComponentBuilder() {
      // Each call returns a new builder bound to this component, so every messaging component
      // built from it shares these core providers.
      return new MessagingComponentBuilderImpl(componentRef);
    }

    @Override
    public ZendeskEventDispatcher eventDispatcher() {
      return eventDispatcherProvider.get();
    }

    @Override
    public NetworkClient networkClient() {
      return coreComponentProvider.get();
    }

    // Wires the core bindings; bindings wrapped in DoubleCheck are created once per component.
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final CoreModule coreModuleParam) {
      // Order matters: each factory keeps the provider objects it is given, so a field must be
      // assigned before any later line passes it on; moving the networkProvider line above this
      // one would hand NetworkConfigFactory a null provider.
      this.coreComponentProvider = DoubleCheck.provider(NetworkClientFactory.create(appModuleParam));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
      // Analytics depends only on the context and is left uncached.
      this.analyticsProvider = AnalyticsFactory.create(contextProvider);
      this.networkProvider = NetworkConfigFactory.create(coreComponentProvider);
      // One HeaderFactory per core, combining the client, the network config and analytics.
      this.headerFactoryProvider = DoubleCheck.provider(HeaderFactoryCreator.create(coreComponentProvider, networkProvider, analyticsProvider));
      // The cache file depends on NetworkModule and the context, so contextProvider must already
      // be set.
      this.fileProvider = DoubleCheck.provider(CacheFileFactory.create(networkModuleParam, contextProvider));
      // OkHttp takes the shared header factory and cache file, so every request made through
      // Retrofit uses them.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, headerFactoryProvider, fileProvider));
      // Json is wired before the converter factory on the next line, which consumes it.
      this.jsonProvider = DoubleCheck.provider(JsonFactory.create(networkModuleParam));
      this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModuleParam, jsonProvider));
      // Retrofit needs the client, OkHttp and the converter factory; all three are assigned above.
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, coreComponentProvider, okHttpClientProvider, retrofitBuilderProvider));
      // Settings come from AppModule.settings(retrofit) once, using the shared Retrofit.
      this.settingsConfigProvider = DoubleCheck.provider(SettingsFactory.create(appModuleParam, retrofitProvider));
      // The settings REST client combines those Settings, the shared Json and the NetworkClient.
      this.settingsRestClientProvider = DoubleCheck.provider(SettingsRestClientFactory.create(settingsConfigProvider, jsonProvider, coreComponentProvider));
      // The repository sits on the REST client and is the instance returned by
      // settingsRepository().
      this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(settingsRestClientProvider));
      // Uncached; each get() asks CoreScopeFactory for a J_2 value again.
      this.coroutineScopeProvider = CoreScopeFactory.create(coreModuleParam);
      // The event dispatcher is cached, so it resolves the J_2 value only once on first use.
      this.eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(coroutineScopeProvider));
      // This O_2 comes from AppModule, separate from the J_2 providers built from CoreModule.
      this.scopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(appModuleParam));
      // Uncached, like the main-scope provider below.
      this.applicationScopeProvider = ApplicationScopeFactory.create(coreModuleParam);
      this.mainScopeProvider = MainScopeFactory.create(coreModuleParam);
      // SdkStorage is created once per core component.
      this.storageProvider = DoubleCheck.provider(SdkStorageFactory.create(appModuleParam));
    }

    /**
     * Only wires providers; no binding is produced until something calls get().
     */
    private CoreComponentImpl(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final CoreModule coreModuleParam) {
      initialize(appModuleParam, networkModuleParam, coreModuleParam);

    }
  }

  /**
   * Messaging graph layered on a CoreComponentImpl: it passes the core's provider fields straight
   * into its factories, sharing their cached values, while its own DoubleCheck providers are fresh
   * for each instance.
   */
  private static final class MessagingComponentImpl implements MessagingComponent {
    /**
     * The parent core; must be assigned before initialize runs, since initialize dereferences it.
     */
    private final CoreComponentImpl coreComponent;

    private final MessagingComponentImpl componentRef = this;

    /**
     * Yields the AnalyticsTracker from MessagingModule, cached once.
     */
    private Provider<AnalyticsTracker> sessionProvider;

    private Provider<FrontendEvents> frontendEventsProvider;

    /**
     * The clock is shared by both IoDispatcher providers below.
     */
    private Provider<FrontendClock> timeProvider;

    /**
     * Built from ProactiveDependencyModule and used by frontend events storage.
     */
    private Provider<IoDispatcher> ioDispatcherProvider;

    private Provider<FrontendEventsStorage> frontendEventsStorageProvider;

    private Provider<FrontendEventsRepository> frontendEventsRepositoryProvider;

    private Provider<VisitTypeProvider> visitTypeProvider;

    /**
     * A second IoDispatcher, built from ProactiveMessagingModule and used by proactive storage.
     */
    private Provider<IoDispatcher> proactiveDispatcherProvider;

    private Provider<ProactiveMessagingStorage> proactiveStorageProvider;

    /**
     * Uncached; each get() goes back to ProactiveApiFactory with the shared Json.
     */
    private Provider<ProactiveApi> proactiveApiProvider;

    private Provider<ProactiveRestClient> proactiveRestClientProvider;

    private Provider<ProactiveMessagingRepository> proactiveRepositoryProvider;

    /**
     * Built from ProactiveMessagingModule and consumed only by the proactive manager.
     */
    private Provider<Delay<Long>> delayProvider;

    private Provider<ProactiveMessagingAnalyticsManager> proactiveAnalyticsProvider;

    private Provider<ProactiveMessagingManager> proactiveManagerProvider;

    private Provider<DefaultPageViewEvents> pageViewEventsProvider;

    private Provider<ConversationKit> conversationKitProvider;

    private Provider<Zendesk> zendeskProvider;

    /**
     * Yields the ZendeskSdk from MessagingModule, cached once per messaging component.
     */
    private Provider<ZendeskSdk> zendeskSdkProvider;

    @Override
    public Zendesk zendesk() {
      // Cached per messaging component; the first call resolves the tracker, O_2 value, event
      // dispatcher, ConversationKit and the whole page-view chain.
      return zendeskProvider.get();
    }

    // Wires the messaging bindings on top of the core component's providers.
    private void initialize(final MessagingModule componentParam, final ProactiveMessagingModule moduleParam,
        final ProactiveDependencyModule module2Param) {
      // ConversationKit is wired first because the repository, visit type, analytics manager,
      // proactive manager and Zendesk providers all take it.
      this.conversationKitProvider = DoubleCheck.provider(ConversationKitFactory.create(componentParam));
      this.sessionProvider = DoubleCheck.provider(SessionFactory.create(componentParam));
      // The frontend events source is built from the core's shared Retrofit.
      this.frontendEventsProvider = DoubleCheck.provider(FrontendEventsFactory.create(module2Param, coreComponent.retrofitProvider));
      this.timeProvider = DoubleCheck.provider(FrontendClockFactory.create(componentParam));
      // Depends on the context and the clock assigned just above.
      this.ioDispatcherProvider = DoubleCheck.provider(IoDispatcherFactory.create(module2Param, coreComponent.contextProvider, timeProvider));
      this.frontendEventsStorageProvider = DoubleCheck.provider(FrontendEventsStorageFactory.create(ioDispatcherProvider, coreComponent.applicationScopeProvider));
      // The repository joins the events source, NetworkClient, storage, ConversationKit, network
      // config and analytics; every one must already be assigned.
      this.frontendEventsRepositoryProvider = DoubleCheck.provider(FrontendEventsRepositoryFactory.create(frontendEventsProvider, coreComponent.coreComponentProvider, frontendEventsStorageProvider, conversationKitProvider, coreComponent.networkProvider, coreComponent.analyticsProvider));
      // Visit type is derived from ConversationKit and the core's O_2 provider.
      this.visitTypeProvider = DoubleCheck.provider(VisitTypeProviderFactory.create(conversationKitProvider, coreComponent.scopeProvider));
      this.proactiveDispatcherProvider = DoubleCheck.provider(ProactiveDispatcherFactory.create(moduleParam, coreComponent.contextProvider, timeProvider));
      this.proactiveStorageProvider = DoubleCheck.provider(ProactiveStorageFactory.create(proactiveDispatcherProvider, coreComponent.applicationScopeProvider));
      this.proactiveApiProvider = ProactiveApiFactory.create(coreComponent.jsonProvider);
      // The proactive REST client also uses the core's shared Retrofit.
      this.proactiveRestClientProvider = DoubleCheck.provider(ProactiveRestClientFactory.create(moduleParam, coreComponent.retrofitProvider));
      // The proactive repository combines the settings repository, proactive storage, API, REST
      // client and the O_2 provider.
      this.proactiveRepositoryProvider = DoubleCheck.provider(ProactiveMessagingRepositoryFactory.create(coreComponent.settingsRepositoryProvider, proactiveStorageProvider, proactiveApiProvider, proactiveRestClientProvider, coreComponent.scopeProvider));
      this.delayProvider = DoubleCheck.provider(ProactiveDelayFactory.create(moduleParam));
      // Reuses the frontend events repository, so proactive analytics and page views share one
      // instance.
      this.proactiveAnalyticsProvider = DoubleCheck.provider(ProactiveAnalyticsManagerFactory.create(frontendEventsRepositoryProvider, coreComponent.scopeProvider, conversationKitProvider));
      // The proactive manager depends on nearly every provider above, which is why it comes late
      // in the chain.
      this.proactiveManagerProvider = DoubleCheck.provider(ProactiveManagerFactory.create(coreComponent.storageProvider, coreComponent.scopeProvider, coreComponent.analyticsProvider, visitTypeProvider, conversationKitProvider, proactiveRepositoryProvider, delayProvider, proactiveAnalyticsProvider));
      // Page-view events tie the frontend events repository to the proactive manager, using the
      // core's main-scope J_2 provider.
      this.pageViewEventsProvider = DoubleCheck.provider(PageViewEventsFactory.create(frontendEventsRepositoryProvider, coreComponent.mainScopeProvider, proactiveManagerProvider));
      // Zendesk depends on the page-view events provider, so it must be assigned after it.
      this.zendeskProvider = DoubleCheck.provider(ZendeskFactory.create(sessionProvider, coreComponent.scopeProvider, coreComponent.eventDispatcherProvider, conversationKitProvider, (inject.Provider) pageViewEventsProvider));
      this.zendeskSdkProvider = DoubleCheck.provider(MessagingAuthFactory.create(componentParam));
    }

    /**
     * Assigns coreComponent before initialize; swapping these lines would make initialize read
     * fields of a null reference.
     */
    private MessagingComponentImpl(final CoreComponentImpl coreComponentParam,
        final MessagingModule componentParam, final ProactiveMessagingModule moduleParam,
        final ProactiveDependencyModule module2Param) {
      this.coreComponent = coreComponentParam;

      initialize(componentParam, moduleParam, module2Param);

    }
  }

  /**
   * Only an AppModule can be supplied; build() fails without it and fills in the other two modules
   * itself.
   */
  public static final class ComponentBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private CoreModule coreModule;

    public ComponentBuilder setAppModule(final AppModule module) {
      // A null module is rejected immediately with NullPointerException.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    private ComponentBuilder() {
    }

    public CoreComponent build() {
      // Throws IllegalStateException naming AppModule if setAppModule was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The defaults are kept in the fields, so a second build() on the same builder reuses the
      // same NetworkModule and CoreModule but still creates a new component.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      // Each build returns a separate component with its own cached core singletons.
      return new CoreComponentImpl(appModule, networkModule, coreModule);
    }
  }

  /**
   * Bound to one core component; every messaging component it builds shares that core's providers.
   */
  private static final class MessagingComponentBuilderImpl implements MessagingComponent.MessagingComponentBuilder {
    private final CoreComponentImpl componentRef;

    private MessagingModule module;

    @Override
    public MessagingComponentBuilderImpl module(final MessagingModule module) {
      // A null module is rejected immediately with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MessagingComponent build() {
      // Throws IllegalStateException if module() was never called.
      Preconditions.checkBuilderRequirement(module, MessagingModule.class);
      // New proactive modules are created on each build, so two messaging components share the
      // core's singletons but not their own.
      return new MessagingComponentImpl(componentRef, module, new ProactiveMessagingModule(), new ProactiveDependencyModule());
    }

    /**
     * Private; only messagingComponentBuilder() creates it.
     */
    private MessagingComponentBuilderImpl(final CoreComponentImpl componentRefParam) {
      this.componentRef = componentRefParam;

    }
  }
}
