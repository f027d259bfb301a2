/*
 * Builds and wires the object graph behind the messaging screens. A static factory checks the
 * twelve values the caller passes in and creates one root component that keeps them. The root also
 * holds providers that build things like storage, the HTTP client and the guide article repository
 * once, on first use. The root hands out builders for six per-screen subcomponents. Each builder
 * takes that screen's activity or saved-state owner and returns a subcomponent whose inject method
 * fills a fragment or activity through its injector's static setters. Those setters get shared
 * values from the root and per-screen objects that are built again on every injection. Calls must
 * go in this order: factory().create, then a root builder method, then the builder's create, then
 * inject.
 */
package zendesk.messaging.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistryOwner;

import attachment.AttachmentUploader;

import cache.MessageCache;

import config.MessagingSettings;
import config.SdkDispatcher;

import conversation.ConversationEventDispatcherFactory;
import conversation.ConversationScreenModelFactory;
import conversation.ConversationSubcomponent;
import conversation.ImageViewerSubcomponent;
import conversation.MessageContainerFactoryProvider;
import conversation.MessageModule;
import conversation.MessageRendererFactory;
import conversation.MessageStylerFactory;
import conversation.NavigatorModule;

import conversationlist.ConversationListPresenterFactory;
import conversationlist.ConversationListScreenModule;
import conversationlist.ConversationListSubcomponent;
import conversationlist.ConversationsListDataSourceFactory;
import conversationlist.ConversationsListModule;
import conversationlist.ConversationsListStorageFactory;
import conversationlist.IsTabletProvider;
import conversationlist.LocaleProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import datastore.DataStoreModule_ProvideDataStoreFactory;
import datastore.SdkDataStore;

import events.ConversationEvent;

import extension.ConversationExtensionComponentFactory;
import extension.ConversationExtensionModule;
import extension.ConversationExtensionSubcomponent;

import functions.EventHandler;
import functions.ValueProvider;

import guide.GuideArticleRepository;

import guidearticle.ConversationModule;
import guidearticle.GuideArticleModule;
import guidearticle.GuideArticleRepositoryFactory;
import guidearticle.GuideArticleViewerComponentFactory;
import guidearticle.GuideArticleViewerSubcomponent;

import java.time.LocalDateTime;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import navigation.FragmentManagerFactory;
import navigation.MessagingNavigatorModule;

import network.ConversationFieldServiceFactory;
import network.NetworkModule;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import storage.ConversationStorage;
import storage.Storage;

import zendesk.android.Zendesk;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.di.CoreDispatcherFactory;
import zendesk.core.android.internal.di.CoreDispatchers_MainDispatcherFactory;
import zendesk.core.android.internal.di.CoreIoFactory;
import zendesk.core.android.internal.di.CoreModule;
import zendesk.core.android.internal.di.CoreSystemFactory;
import zendesk.messaging.android.internal.ConversationEventDispatcher;
import zendesk.messaging.android.internal.ConversationScreenHelper;
import zendesk.messaging.android.internal.MessagingConfig;
import zendesk.messaging.android.internal.MessagingConfigFactory;
import zendesk.messaging.android.internal.MessagingEntryPointHandler;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragmentInjector;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenModel;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivityInjector;
import zendesk.messaging.android.internal.conversationscreen.MessageContainerFactory;
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper;
import zendesk.messaging.android.internal.conversationscreen.MessageRenderer;
import zendesk.messaging.android.internal.conversationscreen.MessageStyler;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingDao;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingDaoFactory;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragmentInjector;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionComponent;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragmentInjector;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerComponent;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragmentInjector;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListPresenter;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapper;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapperFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListApi;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListApiFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepositoryFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListCache;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListCacheOptionsFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalCache;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalCacheFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageFactory;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageIOImpl;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivityInjector;
import zendesk.messaging.android.internal.messagingscreen.MessagingNavigator;
import zendesk.messaging.android.internal.messagingscreen.MessagingViewModel;
import zendesk.messaging.android.internal.rest.HeaderFactory;
import zendesk.messaging.android.internal.rest.HeaderFactoryFactory;
import zendesk.messaging.android.internal.rest.OkHttpClientFactory;
import zendesk.messaging.android.internal.rest.RestModule;
import zendesk.messaging.android.internal.rest.RetrofitBuilderFactory;
import zendesk.messaging.android.internal.rest.RetrofitFactory;
import zendesk.messaging.android.internal.validation.ConversationFieldManager;
import zendesk.messaging.android.internal.validation.ConversationFieldRepository;
import zendesk.messaging.android.internal.validation.ConversationFieldRules;
import zendesk.messaging.android.internal.validation.ConversationFieldService;
import zendesk.messaging.android.internal.validation.ConversationFieldValidator;

/**
 * The outer class holds no state and only exposes the static entry point; all wiring lives in the
 * nested classes, and all shared state lives in a MessagingComponentImpl instance.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "nullness:initialization.field.uninitialized"
})
public final class DaggerMessagingComponent {
  // Returns a new stateless Factory on each call. Each create on it produces an independent root
  // graph with its own cached singletons, so two roots never share a cached client, storage or
  // repository.
  public static MessagingComponent.Factory factory() {
    return new Factory();
  }

  // Turns the caller's runtime values into a root component; it creates fresh module objects on
  // every call instead of reusing them.
  private static final class Factory implements MessagingComponent.Factory {
    /**
     * The conversationConfig argument becomes the root's settings field and also backs its
     * conversationConfigProvider, so both names reach the same object.
     */
    @Override
    public MessagingComponent create(Context context, Zendesk zendeskInstance, String sdkId,
        MessagingSettings conversationConfig, ConversationKit conversationKit,
        EventHandler<? super ConversationEvent, ? super Continuation<? super Unit>, ?> conversationFieldEventHandler,
        CoroutineScope sdkScope, SdkDispatcher backgroundDispatcher, SdkDispatcher uiDispatcher,
        MessageCache messageCache, ValueProvider<LocalDateTime> currentDateTimeProvider,
        ValueProvider<String> deviceIdValueProvider) {
      // These checks run in parameter order and throw a NullPointerException on the first null.
      // Nothing is constructed until all twelve values pass, so a failing call never leaves a
      // half-built component.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(zendeskInstance);
      Preconditions.checkNotNull(sdkId);
      Preconditions.checkNotNull(conversationConfig);
      Preconditions.checkNotNull(conversationKit);
      Preconditions.checkNotNull(conversationFieldEventHandler);
      Preconditions.checkNotNull(sdkScope);
      Preconditions.checkNotNull(backgroundDispatcher);
      Preconditions.checkNotNull(uiDispatcher);
      Preconditions.checkNotNull(messageCache);
      Preconditions.checkNotNull(currentDateTimeProvider);
      Preconditions.checkNotNull(deviceIdValueProvider);
      // The constructor takes its arguments by position. backgroundDispatcher and uiDispatcher are
      // both SdkDispatcher, so swapping them would still compile but would hand each screen the
      // wrong dispatcher; keep this order matched with the constructor signature.
      return new MessagingComponentImpl(new MessagingModule(), new RestModule(), new NetworkModule(), new CoreModule(), new GuideArticleModule(), new ConversationModule(), context, zendeskInstance, sdkId, conversationConfig, conversationKit, conversationFieldEventHandler, sdkScope, backgroundDispatcher, uiDispatcher, messageCache, currentDateTimeProvider, deviceIdValueProvider);
    }
  }

  // Binds extension subcomponents to one root, so every extension sheet gets the same dispatchers,
  // settings and message cache as the rest of the screens.
  private static final class ConversationExtensionSubcomponentBuilder implements ConversationExtensionSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public ConversationExtensionSubcomponent create(SavedStateRegistryOwner savedStateRegistryOwner,
        Bundle savedStateBundle) {
      // Only the owner is required. savedStateBundle is passed through unchecked and may be null,
      // for example when the sheet is first created with no saved state.
      Preconditions.checkNotNull(savedStateRegistryOwner);
      // A new ConversationExtensionModule is created per create call, so module state is never
      // shared between two extension subcomponents.
      return new ConversationExtensionSubcomponentImpl(componentImpl, new ConversationExtensionModule(), savedStateRegistryOwner, savedStateBundle);
    }

    private ConversationExtensionSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Keeps the owner and bundle given at creation and uses them each time it builds the extension
  // component during injection.
  private static final class ConversationExtensionSubcomponentImpl implements ConversationExtensionSubcomponent {
    private final SavedStateRegistryOwner savedStateRegistryOwner;

    private final MessagingComponentImpl componentImpl;

    private final ConversationExtensionSubcomponentImpl conversationExtensionSubcomponentImpl = this;

    private final ConversationExtensionModule conversationExtensionModule;

    private final Bundle savedStateBundle;

    private ConversationExtensionSubcomponentImpl(MessagingComponentImpl componentImpl,
        ConversationExtensionModule conversationExtensionModule,
        SavedStateRegistryOwner savedStateRegistryOwner, Bundle savedStateBundle) {
      this.componentImpl = componentImpl;
      this.conversationExtensionModule = conversationExtensionModule;
      this.savedStateRegistryOwner = savedStateRegistryOwner;
      this.savedStateBundle = savedStateBundle;
    }

    @Override
    public void inject(ConversationExtensionBottomSheetFragment conversationExtensionBottomSheetFragment) {
      injectConversationExtensionBottomSheetFragment(conversationExtensionBottomSheetFragment);
    }

    /**
     * The component is set first, then four values taken straight from the root.
     * conversationExtensionComponent() builds a new component on every call, so injecting the same
     * fragment twice replaces its component with a second one built from the same owner and
     * bundle.
     */
    private ConversationExtensionBottomSheetFragment injectConversationExtensionBottomSheetFragment(ConversationExtensionBottomSheetFragment instance) {
      ConversationExtensionBottomSheetFragmentInjector.injectComponent(instance, conversationExtensionComponent());
      ConversationExtensionBottomSheetFragmentInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      ConversationExtensionBottomSheetFragmentInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      ConversationExtensionBottomSheetFragmentInjector.injectSettings(instance, componentImpl.settings);
      ConversationExtensionBottomSheetFragmentInjector.injectMessageCache(instance, componentImpl.messageCache);
      return instance;
    }

    /**
     * Nothing caches this result; each call passes the stored module, owner and bundle to the
     * factory again.
     */
    private ConversationExtensionComponent conversationExtensionComponent() {
      return ConversationExtensionComponentFactory.create(conversationExtensionModule, savedStateRegistryOwner, savedStateBundle);
    }
  }

  // Unlike the extension builder, this one creates no module of its own. The guide viewer
  // component uses the root's single ConversationModule, so every guide viewer subcomponent from
  // one root shares it.
  private static final class GuideArticleViewerSubcomponentBuilder implements GuideArticleViewerSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public GuideArticleViewerSubcomponent create(SavedStateRegistryOwner savedStateRegistryOwner,
        Bundle savedStateBundle) {
      // As with the other sheet, the owner must be non-null while the bundle may be null.
      Preconditions.checkNotNull(savedStateRegistryOwner);
      return new GuideArticleViewerSubcomponentImpl(componentImpl, savedStateRegistryOwner, savedStateBundle);
    }

    private GuideArticleViewerSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Combines the per-sheet owner and bundle with the root's cached guide article repository.
  private static final class GuideArticleViewerSubcomponentImpl implements GuideArticleViewerSubcomponent {
    private final SavedStateRegistryOwner savedStateRegistryOwner;

    private final MessagingComponentImpl componentImpl;

    private final GuideArticleViewerSubcomponentImpl guideArticleViewerSubcomponentImpl = this;

    private final Bundle savedStateBundle;

    private GuideArticleViewerSubcomponentImpl(MessagingComponentImpl componentImpl,
        SavedStateRegistryOwner savedStateRegistryOwner, Bundle savedStateBundle) {
      this.componentImpl = componentImpl;
      this.savedStateRegistryOwner = savedStateRegistryOwner;
      this.savedStateBundle = savedStateBundle;
    }

    @Override
    public void inject(GuideArticleViewerBottomSheetFragment guideArticleViewerBottomSheetFragment) {
      injectGuideArticleViewerBottomSheetFragment(guideArticleViewerBottomSheetFragment);
    }

    /**
     * Both the repository injected here and the one passed into guideArticleViewerComponent() come
     * from the root's DoubleCheck provider. That provider returns its first value on every later
     * get, so the fragment and its component hold the same repository instance, and
     * ConversationFragment holds it too.
     */
    private GuideArticleViewerBottomSheetFragment injectGuideArticleViewerBottomSheetFragment(
        GuideArticleViewerBottomSheetFragment instance) {
      GuideArticleViewerBottomSheetFragmentInjector.injectGuideArticleRepository(instance, componentImpl.guideArticleRepositoryProvider.get());
      GuideArticleViewerBottomSheetFragmentInjector.injectComponent(instance, guideArticleViewerComponent());
      GuideArticleViewerBottomSheetFragmentInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      GuideArticleViewerBottomSheetFragmentInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      GuideArticleViewerBottomSheetFragmentInjector.injectSdkId(instance, componentImpl.sdkId);
      GuideArticleViewerBottomSheetFragmentInjector.injectSettings(instance, componentImpl.settings);
      return instance;
    }

    private GuideArticleViewerComponent guideArticleViewerComponent() {
      // conversationModule is the root's single instance created in Factory.create, not a
      // per-sheet module.
      return GuideArticleViewerComponentFactory.create(componentImpl.conversationModule, componentImpl.guideArticleRepositoryProvider.get(), savedStateRegistryOwner, savedStateBundle);
    }
  }

  // Each create builds three new modules, so every conversation list subcomponent gets its own
  // cached locale, tablet flag, storage, data source, cache and presenter.
  private static final class ConversationListSubcomponentBuilder implements ConversationListSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public ConversationListSubcomponent create(AppCompatActivity activityOrParent) {
      // Only the activity is required here; the conversation list takes no saved-state owner or
      // bundle.
      Preconditions.checkNotNull(activityOrParent);
      return new ConversationListSubcomponentImpl(componentImpl, new ConversationListScreenModule(), new ConversationsListModule(), new MessagingNavigatorModule(), activityOrParent);
    }

    private ConversationListSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Unlike the other subcomponents, this one wires a chain of providers once in initialize. Its
  // cached providers therefore live as long as this subcomponent instance, not the root.
  private static final class ConversationListSubcomponentImpl implements ConversationListSubcomponent {
    private final MessagingNavigatorModule messagingNavigatorModule;

    private final MessagingComponentImpl componentImpl;

    private final ConversationListSubcomponentImpl conversationListSubcomponentImpl = this;

    private final AppCompatActivity activityOrParent;

    /**
     * These provider fields are assigned exactly once, in initialize. They are not final because
     * they are set from a helper method called by the constructor, not in the constructor body
     * itself.
     */
    private Provider<AppCompatActivity> activityOrParentProvider;

    private Provider<Locale> localeProvider;

    private Provider<Boolean> isTabletProvider;

    private Provider<ConversationsListApi> conversationsListApiProvider;

    private Provider<ConversationsListLocalCache> conversationsListLocalCacheProvider;

    private Provider<ConversationStorage> conversationsListStorageProvider;

    private Provider<Storage> conversationsListDataSourceProvider;

    private Provider<ConversationsListLocalStorageIOImpl> conversationsListLocalStorageIOImplProvider;

    private Provider<ConversationsListCache> conversationsListCacheProvider;

    private Provider<MessagingConfig> messagingConfigProvider;

    private Provider<ConversationLogEntryMapper> conversationLogEntryMapperProvider;

    private Provider<ConversationsListRepository> conversationsListRepositoryProvider;

    private Provider<ConversationListPresenter> conversationListPresenterProvider;

    private ConversationListSubcomponentImpl(MessagingComponentImpl componentImpl,
        ConversationListScreenModule conversationListScreenModuleParam,
        ConversationsListModule conversationsListModuleParam,
        MessagingNavigatorModule messagingNavigatorModuleParam, AppCompatActivity activityOrParentParam) {
      this.componentImpl = componentImpl;
      this.messagingNavigatorModule = messagingNavigatorModuleParam;
      this.activityOrParent = activityOrParentParam;
      // initialize reads componentImpl's providers, so it must run after componentImpl is assigned
      // above; calling it first would dereference a null root.
      initialize(conversationListScreenModuleParam, conversationsListModuleParam, messagingNavigatorModuleParam, activityOrParentParam);

    }

    /**
     * Each factory receives provider references when it is created. A line that ran before its
     * inputs were assigned would capture null, so the order follows the dependency chain:
     * activity, locale and tablet flag, API, local cache, storage, data source, IO storage, cache,
     * config, mapper, repository, presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ConversationListScreenModule conversationListScreenModuleParam, final ConversationsListModule conversationsListModuleParam, final MessagingNavigatorModule messagingNavigatorModuleParam, final AppCompatActivity activityOrParentParam) {
      // Wraps the given activity so that factories expecting a provider always receive this same
      // activity.
      this.activityOrParentProvider = InstanceFactory.create(activityOrParentParam);
      // DoubleCheck keeps the value from the first get, so the locale is fixed for the life of
      // this subcomponent. A locale change after that first get is not seen through this provider.
      this.localeProvider = DoubleCheck.provider(LocaleProvider.create(conversationListScreenModuleParam));
      // Also cached: the tablet flag is computed from the activity once and then reused for every
      // get.
      this.isTabletProvider = DoubleCheck.provider(IsTabletProvider.create(conversationListScreenModuleParam, activityOrParentProvider));
      // Not wrapped in DoubleCheck, so this subcomponent does not cache the API object; any
      // caching is up to the factory.
      this.conversationsListApiProvider = ConversationsListApiFactory.create(componentImpl.contextProvider, localeProvider, isTabletProvider);
      // Uncached. Each get on the storage provider below can ask this factory again until that
      // storage value is itself cached.
      this.conversationsListLocalCacheProvider = ConversationsListLocalCacheFactory.create(CoreSystemFactory.create());
      // Cached, so storage built over the local cache is created at most once per subcomponent.
      this.conversationsListStorageProvider = DoubleCheck.provider(ConversationsListStorageFactory.create(conversationsListModuleParam, conversationsListLocalCacheProvider));
      // Combines the root context, the cached storage and the root settings into one cached data
      // source.
      this.conversationsListDataSourceProvider = DoubleCheck.provider(ConversationsListDataSourceFactory.create(conversationsListModuleParam, componentImpl.contextProvider, conversationsListStorageProvider, componentImpl.conversationConfigProvider));
      // The IO storage runs on the root's IO dispatcher over the cached data source. This provider
      // itself is uncached, which is why the next line wraps it.
      this.conversationsListLocalStorageIOImplProvider = ConversationsListLocalStorageFactory.create(componentImpl.ioDispatcherProvider, conversationsListDataSourceProvider);
      // The local storage implementation also serves as the conversations list cache
      this.conversationsListCacheProvider = DoubleCheck.provider((Provider) conversationsListLocalStorageIOImplProvider);
      // Not cached here; it is built from the root context whenever the mapper factory asks for
      // it.
      this.messagingConfigProvider = MessagingConfigFactory.create(componentImpl.contextProvider);
      // The mapper gets the cached cache provider, so every mapper built in this subcomponent
      // reads the same cache instance.
      this.conversationLogEntryMapperProvider = ConversationLogEntryMapperFactory.create(componentImpl.contextProvider, conversationsListApiProvider, componentImpl.conversationConfigProvider, conversationsListCacheProvider, messagingConfigProvider);
      // This repository uses the root's main-dispatcher provider, while the conversation screens
      // below fetch the main dispatcher directly from the core module.
      this.conversationsListRepositoryProvider = ConversationsListRepositoryFactory.create(componentImpl.conversationKitProvider, componentImpl.mainDispatcherProvider, conversationLogEntryMapperProvider, ConversationsListCacheOptionsFactory.create());
      // The repository is passed as a provider and resolved when the presenter is first built.
      // DoubleCheck then keeps that presenter, giving exactly one presenter per subcomponent.
      this.conversationListPresenterProvider = DoubleCheck.provider(ConversationListPresenterFactory.create(conversationListScreenModuleParam, componentImpl.conversationConfigProvider, componentImpl.conversationKitProvider, activityOrParentProvider, conversationsListRepositoryProvider));
    }

    @Override
    public void inject(ConversationListFragment conversationListFragment) {
      injectConversationListFragment(conversationListFragment);
    }

    /**
     * The presenter comes from the cached provider, so two list fragments injected by the same
     * subcomponent share one presenter. The navigator, however, is built new on each inject.
     */
    private ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
      ConversationListFragmentInjector.injectPresenter(instance, conversationListPresenterProvider.get());
      ConversationListFragmentInjector.injectSettings(instance, componentImpl.settings);
      ConversationListFragmentInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      ConversationListFragmentInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      ConversationListFragmentInjector.injectMessageCache(instance, componentImpl.messageCache);
      ConversationListFragmentInjector.injectMessagingNavigator(instance, messagingNavigator());
      return instance;
    }

    /**
     * Creates a new navigator on each call, pairing a freshly resolved fragment manager with the
     * module's router.
     */
    private MessagingNavigator messagingNavigator() {
      return new MessagingNavigator(fragmentManager(), messagingNavigatorModule.router());
    }

    /**
     * The fragment manager is resolved from the module and the stored activity on every call, not
     * kept in a field.
     */
    private FragmentManager fragmentManager() {
      return FragmentManagerFactory.fragmentManager(messagingNavigatorModule, activityOrParent);
    }
  }

  // The activity and the navigator owner must both be non-null; the saved-state bundle may be
  // null. Each create builds fresh MessageModule, NavigatorModule and MessagingNavigatorModule
  // instances.
  private static final class ConversationSubcomponentBuilder implements ConversationSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public ConversationSubcomponent create(AppCompatActivity activityParam,
        SavedStateRegistryOwner navigatorOwnerParam, Bundle savedStateBundle) {
      Preconditions.checkNotNull(activityParam);
      Preconditions.checkNotNull(navigatorOwnerParam);
      return new ConversationSubcomponentImpl(componentImpl, new MessageModule(), new NavigatorModule(), new MessagingNavigatorModule(), activityParam, navigatorOwnerParam, savedStateBundle);
    }

    private ConversationSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Holds no providers. Every object except those the root caches is built anew each time it is
  // needed, so each inject builds a whole new screen model tree.
  private static final class ConversationSubcomponentImpl implements ConversationSubcomponent {
    private final NavigatorModule navigatorModule;

    private final Bundle savedStateBundle;

    private final AppCompatActivity activityParam;

    private final MessagingComponentImpl componentImpl;

    private final SavedStateRegistryOwner navigatorOwnerParam;

    private final ConversationSubcomponentImpl conversationSubcomponentImpl = this;

    private final MessageModule messageModule;

    private final MessagingNavigatorModule messagingNavigatorModule;

    private ConversationSubcomponentImpl(MessagingComponentImpl componentImpl,
        MessageModule messageModuleParam, NavigatorModule navigatorModuleParam,
        MessagingNavigatorModule messagingNavigatorModuleParam, AppCompatActivity activityParam,
        SavedStateRegistryOwner navigatorOwnerParam, Bundle savedStateBundle) {
      this.componentImpl = componentImpl;
      this.messageModule = messageModuleParam;
      this.navigatorModule = navigatorModuleParam;
      this.activityParam = activityParam;
      this.navigatorOwnerParam = navigatorOwnerParam;
      this.savedStateBundle = savedStateBundle;
      this.messagingNavigatorModule = messagingNavigatorModuleParam;

    }

    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    /**
     * The screen model is built first from per-screen objects, then root values are set. The guide
     * article repository here is the root's cached instance, the same one the guide viewer sheet
     * receives.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      ConversationFragmentInjector.injectScreenModel(instance, conversationScreenModel());
      ConversationFragmentInjector.injectSettings(instance, componentImpl.settings);
      ConversationFragmentInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      ConversationFragmentInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      ConversationFragmentInjector.injectGuideArticleRepository(instance, componentImpl.guideArticleRepositoryProvider.get());
      ConversationFragmentInjector.injectMessagingNavigator(instance, messagingNavigator());
      return instance;
    }

    /**
     * Builds the mapper, event dispatcher, repository, config and uploader fresh on every call. It
     * shares only the root's settings, sdkScope and messageCache, plus the activity, owner and
     * bundle stored at creation; the bundle may be null.
     */
    private ConversationScreenModel conversationScreenModel() {
      return ConversationScreenModelFactory.create(messageModule, componentImpl.settings, messageLogEntryMapper(), new ConversationScreenHelper(), activityParam, navigatorOwnerParam, savedStateBundle, componentImpl.sdkScope, conversationEventDispatcher(), conversationScreenRepository(), messagingConfig(), componentImpl.messageCache, attachmentUploader());
    }

    /**
     * Calls messageRenderer() and messageStyler(), and each of those asks its factory again.
     */
    private MessageContainerFactory messageContainerFactory() {
      return MessageContainerFactoryProvider.create(navigatorModule, messageRenderer(), messageStyler());
    }

    /**
     * messageContainerFactory() calls the renderer and styler factories, and this constructor then
     * calls them again directly, so each mapper triggers two create calls for each. Whether those
     * return the same object is up to the factories. The main dispatcher is read directly from the
     * core module, not through the root's provider.
     */
    private MessageLogEntryMapper messageLogEntryMapper() {
      return new MessageLogEntryMapper(messageContainerFactory(), messageRenderer(), messageStyler(), componentImpl.currentDateTimeProvider, componentImpl.deviceIdProvider, CoreDispatchers_MainDispatcherFactory.mainDispatcher(componentImpl.coreModule));
    }

    /**
     * Bound to the activity given at creation, not to the root context.
     */
    private MessageRenderer messageRenderer() {
      return MessageRendererFactory.create(navigatorModule, activityParam);
    }

    private MessageStyler messageStyler() {
      return MessageStylerFactory.create(navigatorModule, activityParam);
    }

    /**
     * Uses the root's application-level context rather than the activity.
     */
    private ConversationEventDispatcher conversationEventDispatcher() {
      return ConversationEventDispatcherFactory.create(messageModule, componentImpl.context);
    }

    /**
     * A new repository on each call. Its storage wraps the root's cached Storage, so every
     * conversation screen built from one root reads and writes through the same Storage object.
     */
    private ConversationScreenRepository conversationScreenRepository() {
      return new ConversationScreenRepository(componentImpl.conversationKit, messagingStorage(), CoreDispatchers_MainDispatcherFactory.mainDispatcher(componentImpl.coreModule));
    }

    private MessagingConfig messagingConfig() {
      return new MessagingConfig(componentImpl.context);
    }

    /**
     * A new uploader on each call, backed by the root's single ConversationKit.
     */
    private AttachmentUploader attachmentUploader() {
      return new AttachmentUploader(componentImpl.conversationKit);
    }

    /**
     * Pairs the core module's IO dispatcher with the root's DoubleCheck-cached Storage; the first
     * get on any screen builds that Storage, and later gets reuse it.
     */
    private MessagingStorage messagingStorage() {
      return new MessagingStorage(CoreIoFactory.ioDispatcher(componentImpl.coreModule), componentImpl.storageProvider.get());
    }

    /**
     * A new navigator on each call; its router comes from this subcomponent's own
     * MessagingNavigatorModule.
     */
    private MessagingNavigator messagingNavigator() {
      return new MessagingNavigator(fragmentManager(), messagingNavigatorModule.router());
    }

    /**
     * Resolves the fragment manager from the module and the conversation activity each time.
     */
    private FragmentManager fragmentManager() {
      return FragmentManagerFactory.fragmentManager(messagingNavigatorModule, activityParam);
    }
  }

  // Takes the same inputs as the conversation builder but creates no MessagingNavigatorModule, so
  // image viewer injection receives no navigator.
  private static final class ImageViewerSubcomponentBuilder implements ImageViewerSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public ImageViewerSubcomponent create(AppCompatActivity imageViewerActivity,
        SavedStateRegistryOwner navigatorOwner, Bundle savedStateBundle) {
      Preconditions.checkNotNull(imageViewerActivity);
      Preconditions.checkNotNull(navigatorOwner);
      // Owner and activity must be non-null; the bundle is passed through and may be null.
      return new ImageViewerSubcomponentImpl(componentImpl, new MessageModule(), new NavigatorModule(), imageViewerActivity, navigatorOwner, savedStateBundle);
    }

    private ImageViewerSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Repeats the conversation subcomponent's screen-model construction, using the image viewer
  // activity in place of the conversation activity. A change to one chain has to be copied to the
  // other for the two screens to keep receiving models built the same way.
  private static final class ImageViewerSubcomponentImpl implements ImageViewerSubcomponent {
    private final NavigatorModule navigatorModule;

    private final Bundle savedStateBundle;

    private final SavedStateRegistryOwner navigatorOwner;

    private final MessageModule messageModule;

    private final AppCompatActivity imageViewerActivity;

    private final MessagingComponentImpl componentImpl;

    private final ImageViewerSubcomponentImpl imageViewerSubcomponentImpl = this;

    private ImageViewerSubcomponentImpl(MessagingComponentImpl componentImpl,
        MessageModule messageModuleParam, NavigatorModule navigatorModuleParam,
        AppCompatActivity imageViewerActivityParam, SavedStateRegistryOwner navigatorOwnerParam,
        Bundle savedStateBundle) {
      this.componentImpl = componentImpl;
      this.messageModule = messageModuleParam;
      this.navigatorModule = navigatorModuleParam;
      this.imageViewerActivity = imageViewerActivityParam;
      this.navigatorOwner = navigatorOwnerParam;
      this.savedStateBundle = savedStateBundle;

    }

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }

    /**
     * Sets no guide repository and no navigator; it sets the message cache directly on the
     * activity, alongside the cache already passed into the screen model.
     */
    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      ImageViewerActivityInjector.injectScreenModel(instance, conversationScreenModel());
      ImageViewerActivityInjector.injectSettings(instance, componentImpl.settings);
      ImageViewerActivityInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      ImageViewerActivityInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      ImageViewerActivityInjector.injectMessageCache(instance, componentImpl.messageCache);
      return instance;
    }

    /**
     * Takes the same arguments in the same positions as the conversation version, with
     * imageViewerActivity in the activity slot.
     */
    private ConversationScreenModel conversationScreenModel() {
      return ConversationScreenModelFactory.create(messageModule, componentImpl.settings, messageLogEntryMapper(), new ConversationScreenHelper(), imageViewerActivity, navigatorOwner, savedStateBundle, componentImpl.sdkScope, conversationEventDispatcher(), conversationScreenRepository(), messagingConfig(), componentImpl.messageCache, attachmentUploader());
    }

    private MessageContainerFactory messageContainerFactory() {
      return MessageContainerFactoryProvider.create(navigatorModule, messageRenderer(), messageStyler());
    }

    private MessageLogEntryMapper messageLogEntryMapper() {
      // As in the conversation subcomponent, the renderer and styler factories are each called
      // twice per mapper: once through the container factory and once directly.
      return new MessageLogEntryMapper(messageContainerFactory(), messageRenderer(), messageStyler(), componentImpl.currentDateTimeProvider, componentImpl.deviceIdProvider, CoreDispatchers_MainDispatcherFactory.mainDispatcher(componentImpl.coreModule));
    }

    private MessageRenderer messageRenderer() {
      // Bound to the image viewer activity, so anything this renderer draws uses that activity.
      return MessageRendererFactory.create(navigatorModule, imageViewerActivity);
    }

    private MessageStyler messageStyler() {
      return MessageStylerFactory.create(navigatorModule, imageViewerActivity);
    }

    private ConversationEventDispatcher conversationEventDispatcher() {
      return ConversationEventDispatcherFactory.create(messageModule, componentImpl.context);
    }

    private ConversationScreenRepository conversationScreenRepository() {
      // Storage behind this repository is the same root-cached Storage that conversation screens
      // use.
      return new ConversationScreenRepository(componentImpl.conversationKit, messagingStorage(), CoreDispatchers_MainDispatcherFactory.mainDispatcher(componentImpl.coreModule));
    }

    private MessagingConfig messagingConfig() {
      return new MessagingConfig(componentImpl.context);
    }

    private AttachmentUploader attachmentUploader() {
      return new AttachmentUploader(componentImpl.conversationKit);
    }

    private MessagingStorage messagingStorage() {
      // The IO dispatcher comes from the core module on each call; the Storage comes from the
      // root's cached provider.
      return new MessagingStorage(CoreIoFactory.ioDispatcher(componentImpl.coreModule), componentImpl.storageProvider.get());
    }
  }

  // Each create builds a new MessagingActivityModule and MessagingNavigatorModule. The activity
  // and owner must be non-null; the bundle may be null.
  private static final class MessagingSubcomponentBuilder implements MessagingSubcomponent.Builder {
    private final MessagingComponentImpl componentImpl;

    @Override
    public MessagingSubcomponent create(AppCompatActivity messagingActivity,
        SavedStateRegistryOwner navigatorOwner, Bundle savedStateBundle) {
      Preconditions.checkNotNull(messagingActivity);
      Preconditions.checkNotNull(navigatorOwner);
      return new MessagingSubcomponentImpl(componentImpl, new MessagingActivityModule(), new MessagingNavigatorModule(), messagingActivity, navigatorOwner, savedStateBundle);
    }

    private MessagingSubcomponentBuilder(MessagingComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  // Injects the host messaging activity; nothing here is cached beyond what the root already
  // caches.
  private static final class MessagingSubcomponentImpl implements MessagingSubcomponent {
    private final MessagingNavigatorModule messagingNavigatorModule;

    private final Bundle savedStateBundle;

    private final AppCompatActivity messagingActivity;

    private final MessagingComponentImpl componentImpl;

    private final SavedStateRegistryOwner navigatorOwner;

    private final MessagingSubcomponentImpl messagingSubcomponentImpl = this;

    private final MessagingActivityModule messagingActivityModule;

    private MessagingSubcomponentImpl(MessagingComponentImpl componentImpl,
        MessagingActivityModule messagingActivityModuleParam,
        MessagingNavigatorModule messagingNavigatorModuleParam,
        AppCompatActivity messagingActivityParam, SavedStateRegistryOwner navigatorOwnerParam,
        Bundle savedStateBundle) {
      this.componentImpl = componentImpl;
      this.messagingActivityModule = messagingActivityModuleParam;
      this.messagingNavigatorModule = messagingNavigatorModuleParam;
      this.messagingActivity = messagingActivityParam;
      this.navigatorOwner = navigatorOwnerParam;
      this.savedStateBundle = savedStateBundle;

    }

    @Override
    public void inject(MessagingActivity messagingActivity) {
      injectMessagingActivity(messagingActivity);
    }

    /**
     * Settings and dispatchers are set before the view model and navigator. The view model and
     * navigator are both built fresh on every inject.
     */
    private MessagingActivity injectMessagingActivity(MessagingActivity instance) {
      MessagingActivityInjector.injectSettings(instance, componentImpl.settings);
      MessagingActivityInjector.injectUiDispatcher(instance, componentImpl.uiDispatcher);
      MessagingActivityInjector.injectBackgroundDispatcher(instance, componentImpl.backgroundDispatcher);
      MessagingActivityInjector.injectViewModel(instance, messagingViewModel());
      MessagingActivityInjector.injectMessagingNavigator(instance, messagingNavigator());
      return instance;
    }

    /**
     * The entry-point handler passed in is itself a new object from the root on every call, so
     * each view model gets its own handler over the shared ConversationKit, settings and Zendesk
     * instance.
     */
    private MessagingViewModel messagingViewModel() {
      return MessagingViewModelFactory.create(messagingActivityModule, componentImpl.messagingEntryPointHandler(), navigatorOwner, savedStateBundle);
    }

    private MessagingNavigator messagingNavigator() {
      return new MessagingNavigator(fragmentManager(), messagingNavigatorModule.router());
    }

    private FragmentManager fragmentManager() {
      // Resolved from the messaging activity, not the navigator owner.
      return FragmentManagerFactory.fragmentManager(messagingNavigatorModule, messagingActivity);
    }
  }

  // Root graph: the caller's values sit in final fields that subcomponents read directly, while
  // the provider fields build heavier objects, several of them once per root.
  private static final class MessagingComponentImpl implements MessagingComponent {
    private final CoroutineScope sdkScope;

    private final CoreModule coreModule;

    private final NetworkModule networkModule;

    private final ConversationKit conversationKit;

    /**
     * Stored only so that conversationFieldManager() can pass it to each manager it builds.
     */
    private final EventHandler<? super ConversationEvent, ? super Continuation<? super Unit>, ?> eventHandler;

    private final SdkDispatcher uiDispatcher;

    private final ValueProvider<String> deviceIdProvider;

    private final Zendesk zendeskInstance;

    /**
     * The same object that conversationConfigProvider wraps; subcomponents read this field while
     * factories read the provider.
     */
    private final MessagingSettings settings;

    private final SdkDispatcher backgroundDispatcher;

    private final ConversationModule conversationModule;

    private final Context context;

    /**
     * Also wrapped as appIdProvider, which feeds both the conversation field Retrofit and the
     * guide article repository.
     */
    private final String sdkId;

    private final MessageCache messageCache;

    private final ValueProvider<LocalDateTime> currentDateTimeProvider;

    /**
     * Passed to every builder so that subcomponents can reach this root's fields and providers.
     */
    private final MessagingComponentImpl messagingComponentImpl = this;

    /**
     * Like the list subcomponent's providers, these are assigned once in initialize and are not
     * final for that reason.
     */
    private Provider<String> appIdProvider;

    private Provider<SdkDataStore> dataStoreProvider;

    private Provider<Context> contextProvider;

    private Provider<HeaderFactory> headerFactoryProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> builderProvider;

    private Provider<Retrofit> provideConversationFieldRetrofitProvider;

    private Provider<MessagingDao> messagingDaoProvider;

    private Provider<ConversationStorage> conversationStorageProvider;

    private Provider<MessagingSettings> conversationConfigProvider;

    private Provider<String> accountKeyProvider;

    private Provider<Storage> storageProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    private Provider<GuideArticleRepository> guideArticleRepositoryProvider;

    private Provider<ConversationKit> conversationKitProvider;

    private Provider<CoroutineDispatcher> mainDispatcherProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private MessagingComponentImpl(MessagingModule messagingModuleParam, RestModule restModuleParam,
        NetworkModule networkModuleParam, CoreModule coreModuleParam,
        GuideArticleModule guideArticleModuleParam, ConversationModule conversationModuleParam,
        Context contextParam, Zendesk zendeskInstanceParam, String sdkIdParam,
        MessagingSettings conversationConfigParam, ConversationKit conversationKitParam,
        EventHandler<? super ConversationEvent, ? super Continuation<? super Unit>, ?> eventHandlerParam,
        CoroutineScope sdkScopeParam, SdkDispatcher backgroundDispatcherParam,
        SdkDispatcher uiDispatcherParam, MessageCache messageCacheParam,
        ValueProvider<LocalDateTime> currentDateTimeProviderParam,
        ValueProvider<String> deviceIdProviderParam) {
      this.context = contextParam;
      this.zendeskInstance = zendeskInstanceParam;
      this.sdkId = sdkIdParam;
      this.settings = conversationConfigParam;
      this.conversationKit = conversationKitParam;
      this.eventHandler = eventHandlerParam;
      this.messageCache = messageCacheParam;
      this.coreModule = coreModuleParam;
      this.sdkScope = sdkScopeParam;
      this.backgroundDispatcher = backgroundDispatcherParam;
      this.uiDispatcher = uiDispatcherParam;
      this.conversationModule = conversationModuleParam;
      this.networkModule = networkModuleParam;
      this.currentDateTimeProvider = currentDateTimeProviderParam;
      this.deviceIdProvider = deviceIdProviderParam;
      // Fields are set first and initialize then wires the providers from the raw parameters.
      // Subcomponents rely on both being complete before any builder is requested.
      initialize(messagingModuleParam, restModuleParam, networkModuleParam, coreModuleParam, guideArticleModuleParam, conversationModuleParam, contextParam, zendeskInstanceParam, sdkIdParam, conversationConfigParam, conversationKitParam, eventHandlerParam, sdkScopeParam, backgroundDispatcherParam, uiDispatcherParam, messageCacheParam, currentDateTimeProviderParam, deviceIdProviderParam);

    }

    /**
     * Order matters: each factory captures provider references at creation, so every provider must
     * be assigned before a later line passes it on. For example, contextProvider is set before the
     * data store, and appIdProvider before Retrofit.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MessagingModule messagingModuleParam,
        final RestModule restModuleParam, final NetworkModule networkModuleParam,
        final CoreModule coreModuleParam, final GuideArticleModule guideArticleModuleParam,
        final ConversationModule conversationModuleParam, final Context contextParam,
        final Zendesk zendeskInstanceParam, final String sdkIdParam,
        final MessagingSettings conversationConfigParam, final ConversationKit conversationKitParam,
        final EventHandler<? super ConversationEvent, ? super Continuation<? super Unit>, ?> eventHandlerParam,
        final CoroutineScope sdkScopeParam, final SdkDispatcher backgroundDispatcherParam,
        final SdkDispatcher uiDispatcherParam, final MessageCache messageCacheParam,
        final ValueProvider<LocalDateTime> currentDateTimeProviderParam,
        final ValueProvider<String> deviceIdProviderParam) {
      // Exposes the SDK id as the app id value for the factories below.
      this.appIdProvider = InstanceFactory.create(sdkIdParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // Uncached. A data store is requested from the context whenever the header factory provider
      // is asked.
      this.dataStoreProvider = DataStoreModule_ProvideDataStoreFactory.create(contextProvider);
      this.headerFactoryProvider = HeaderFactoryFactory.create(dataStoreProvider);
      // Cached, so one HTTP client per root is built on first use, with headers from a factory
      // backed by the data store.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(restModuleParam, headerFactoryProvider));
      // The converter factory is cached once per root.
      this.builderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(restModuleParam, CoreSystemFactory.create()));
      // Cached. The first get builds the client and converter through their own cached providers
      // and combines them with the app id; every later get returns that same Retrofit.
      this.provideConversationFieldRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(restModuleParam, appIdProvider, okHttpClientProvider, builderProvider));
      // Uncached DAO provider; the cached conversation storage below calls it at most once.
      this.messagingDaoProvider = MessagingDaoFactory.create(CoreSystemFactory.create());
      // Cached, so there is at most one conversation storage per root.
      this.conversationStorageProvider = DoubleCheck.provider(ConversationStorageFactory.create(messagingModuleParam, messagingDaoProvider));
      // Wraps the same settings object stored in the settings field.
      this.conversationConfigProvider = InstanceFactory.create(conversationConfigParam);
      // Cached. The account key is derived from the settings on the first get and kept after that.
      this.accountKeyProvider = DoubleCheck.provider(AccountKeyFactory.create(messagingModuleParam, conversationConfigProvider));
      // Cached Storage shared by every conversation and image viewer subcomponent of this root
      // through their messagingStorage() methods.
      this.storageProvider = DoubleCheck.provider(StorageFactory.create(messagingModuleParam, contextProvider, conversationStorageProvider, accountKeyProvider));
      // Wraps the caller's SDK scope, which the guide article repository receives.
      this.coroutineScopeProvider = InstanceFactory.create(sdkScopeParam);
      // Cached, so every fragment and sheet injected from this root gets the same guide article
      // repository.
      this.guideArticleRepositoryProvider = DoubleCheck.provider(GuideArticleRepositoryFactory.create(guideArticleModuleParam, contextProvider, appIdProvider, conversationConfigProvider, coroutineScopeProvider));
      this.conversationKitProvider = InstanceFactory.create(conversationKitParam);
      // Uncached; it is used by the conversation list repository. The conversation screens call
      // the core module directly instead.
      this.mainDispatcherProvider = CoreDispatchers_MainDispatcherFactory.create(coreModuleParam);
      // Used by the conversation list's local IO storage.
      this.ioDispatcherProvider = CoreIoFactory.create(coreModuleParam);
    }

    @Override
    public CoroutineDispatcher dispatcher() {
      return CoreDispatcherFactory.dispatcher(coreModule);
    }

    @Override
    public ConversationSubcomponent.Builder conversationBuilder() {
      return new ConversationSubcomponentBuilder(messagingComponentImpl);
    }

    @Override
    public ImageViewerSubcomponent.Builder imageViewerBuilder() {
      return new ImageViewerSubcomponentBuilder(messagingComponentImpl);
    }

    @Override
    public GuideArticleViewerSubcomponent.Builder guideArticleViewerBuilder() {
      return new GuideArticleViewerSubcomponentBuilder(messagingComponentImpl);
    }

    @Override
    public ConversationFieldManager conversationFieldManager() {
      return new ConversationFieldManager(conversationFieldValidator(), conversationKit, eventHandler, messageCache);
    }

    @Override
    public ConversationExtensionSubcomponent.Builder conversationExtensionBuilder() {
      return new ConversationExtensionSubcomponentBuilder(messagingComponentImpl);
    }

    @Override
    public MessagingEntryPointHandler messagingEntryPointHandler() {
      // A new handler per call; MessagingSubcomponentImpl calls this once for every view model it
      // builds.
      return new MessagingEntryPointHandler(conversationKit, settings, zendeskInstance);
    }

    @Override
    public ConversationListSubcomponent.Builder conversationListBuilder() {
      return new ConversationListSubcomponentBuilder(messagingComponentImpl);
    }

    @Override
    public MessagingSubcomponent.Builder messagingBuilder() {
      return new MessagingSubcomponentBuilder(messagingComponentImpl);
    }

    private ConversationFieldService conversationFieldService() {
      // The first call to this method anywhere triggers construction of the cached Retrofit, the
      // HTTP client and the header factory; later calls reuse them.
      return ConversationFieldServiceFactory.create(networkModule, provideConversationFieldRetrofitProvider.get());
    }

    private ConversationFieldRepository conversationFieldRepository() {
      // A new repository per call, over a new service.
      return new ConversationFieldRepository(conversationFieldService());
    }

    private ConversationFieldValidator conversationFieldValidator() {
      // Rules are a new instance per validator; the repository chain ends at the shared Retrofit.
      return new ConversationFieldValidator(new ConversationFieldRules(), conversationFieldRepository());
    }
  }
}
