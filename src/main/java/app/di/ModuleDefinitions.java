/*
 * Fills the app's Koin module with fourteen singleton definitions, one per bound type, each backed
 * by a factory object in this package. AppModules passes INSTANCE to ModuleKt.module, which calls
 * invoke with the new Module. invoke forwards to defineModule, which builds a BeanDefinition for
 * each type and adds it to the module's definition set. Registering only records the factories and
 * runs none of them, so a bean may be listed before the beans it depends on, such as the
 * repositories placed ahead of SessionService.
 */
package app.di;

import app.util.NotificationOpenedHandler;

import domain.AccountRepository;
import domain.AuthService;
import domain.CacheRepository;
import domain.ContentRepository;
import domain.CommentRepository;
import domain.DownloadService;
import domain.FirebaseTopicRepository;
import domain.FeedRepository;
import domain.MagazineRepository;
import domain.OnboardingRepository;
import domain.ProfileRepository;
import domain.SessionService;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import tracking.TrackingListener;

/**
 * Acts as the Kotlin block with a Module receiver: super(1) records arity one, and invoke takes
 * the module as its only argument.
 */
final class ModuleDefinitions extends Lambda implements Function1 {
    /**
     * Passed by AppModules to ModuleKt.module. It holds no state, so one instance is enough.
     */
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        // The cast throws ClassCastException for any argument that is not a Module.
        defineModule((Module) module);
        // Kotlin expects Unit from this block, so invoke returns the Unit singleton rather than
        // null.
        return Unit.INSTANCE;
    }

    // Each bean is a singleton in the module's root scope, with empty properties.
    public final void defineModule(Module $this$$receiver) {
        // Throws on a null module before any definition is added, so the definition set is left
        // unchanged.
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        ContentRepositoryFactory contentRepositoryFactory = ContentRepositoryFactory.INSTANCE;
        // Both option flags are false: the bean is built lazily on first lookup rather than when
        // the container starts, and it is not marked to replace an existing definition of the same
        // type.
        Options contentRepositoryOptions = $this$$receiver.makeOptions(false, false);
        Definitions definitions = Definitions.INSTANCE;
        // Definitions are tied to the root scope's qualifier, so they resolve from the root scope
        // without opening a named scope.
        Qualifier scopeQualifier = $this$$receiver.getRootScope();
        // An empty list of secondary types means the bean answers only to its primary type, here
        // ContentRepository, and not to EpisodeRepositoryImpl.
        List secondaryTypes = CollectionsKt.emptyList();
        // With Kind.Single, Koin keeps the first created instance and returns it on every later
        // lookup.
        Kind kind = Kind.Single;
        // A null qualifier makes this the default binding, which lookups passing no qualifier
        // match. Each definition gets its own new Properties, so no two share extra properties.
        BeanDefinition definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ContentRepository.class), (Qualifier) null, contentRepositoryFactory, kind, secondaryTypes, contentRepositoryOptions, new Properties());
        // addDefinition throws when the set already holds a definition with the same type,
        // qualifier and scope and override is false. Binding the same type twice here therefore
        // fails while the module is being built.
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        AccountRepositoryFactory accountRepositoryFactory = AccountRepositoryFactory.INSTANCE;
        Options accountRepositoryOptions = $this$$receiver.makeOptions(false, false);
        // The locals are reassigned for each definition, but every BeanDefinition captured the
        // values current at its construction, so the reuse does not affect earlier beans.
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepository.class), (Qualifier) null, accountRepositoryFactory, kind, secondaryTypes, accountRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        SyncRepositoryFactory syncRepositoryFactory = SyncRepositoryFactory.INSTANCE;
        Options syncRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // The lookup key is MagazineRepository, the interface, whatever the factory supplying it
        // is called.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(MagazineRepository.class), (Qualifier) null, syncRepositoryFactory, kind, secondaryTypes, syncRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        FeedRepositoryFactory feedRepositoryFactory = FeedRepositoryFactory.INSTANCE;
        Options feedRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(FeedRepository.class), (Qualifier) null, feedRepositoryFactory, kind, secondaryTypes, feedRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        CacheRepositoryFactory cacheRepositoryFactory = CacheRepositoryFactory.INSTANCE;
        Options cacheRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // A CacheRepository lookup yields a HomeRepositoryImpl.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(CacheRepository.class), (Qualifier) null, cacheRepositoryFactory, kind, secondaryTypes, cacheRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        AppConfigFactory appConfigFactory = AppConfigFactory.INSTANCE;
        Options appConfigOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // This is the SessionService that the ContentRepository, AccountRepository, AuthService,
        // NotificationOpenedHandler and other factories resolve. Registering it after some of them
        // works because resolution happens at lookup time, not here.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier) null, appConfigFactory, kind, secondaryTypes, appConfigOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        SessionStoreFactory sessionStoreFactory = SessionStoreFactory.INSTANCE;
        Options sessionStoreOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // AuthService is supplied by SessionStoreFactory as a SessionStoreImpl.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AuthService.class), (Qualifier) null, sessionStoreFactory, kind, secondaryTypes, sessionStoreOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        CommentRepositoryFactory commentRepositoryFactory = CommentRepositoryFactory.INSTANCE;
        Options commentRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(CommentRepository.class), (Qualifier) null, commentRepositoryFactory, kind, secondaryTypes, commentRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        FirebaseTopicRepositoryFactory firebaseTopicRepositoryFactory = FirebaseTopicRepositoryFactory.INSTANCE;
        Options firebaseTopicRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // FirebaseTopicRepository, like TrackingListener below, takes nothing from the scope, so
        // its lookup succeeds even when Retrofit is absent.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(FirebaseTopicRepository.class), (Qualifier) null, firebaseTopicRepositoryFactory, kind, secondaryTypes, firebaseTopicRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        NetworkServiceFactory networkServiceFactory = NetworkServiceFactory.INSTANCE;
        Options networkServiceOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // DownloadService, from NetworkServiceFactory, is the only bean here that needs both Moshi
        // and Retrofit.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DownloadService.class), (Qualifier) null, networkServiceFactory, kind, secondaryTypes, networkServiceOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        SettingsStoreFactory settingsStoreFactory = SettingsStoreFactory.INSTANCE;
        Options settingsStoreOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // OnboardingRepository needs only Retrofit, not SessionService.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OnboardingRepository.class), (Qualifier) null, settingsStoreFactory, kind, secondaryTypes, settingsStoreOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        Options profileRepositoryOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // A ProfileRepository lookup yields a ShopRepositoryImpl through ProfileRepositoryFactory.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ProfileRepository.class), (Qualifier) null, profileRepositoryFactory, kind, secondaryTypes, profileRepositoryOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        DefaultServiceFactory defaultServiceFactory = DefaultServiceFactory.INSTANCE;
        Options defaultServiceOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // TrackingListener is bound to PlaybackController, created with no dependencies.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TrackingListener.class), (Qualifier) null, defaultServiceFactory, kind, secondaryTypes, defaultServiceOptions, new Properties());
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
        MockAwareClientFactory mockAwareClientFactory = MockAwareClientFactory.INSTANCE;
        Options mockAwareClientOptions = $this$$receiver.makeOptions(false, false);
        scopeQualifier = $this$$receiver.getRootScope();
        secondaryTypes = CollectionsKt.emptyList();
        kind = Kind.Single;
        // NotificationOpenedHandler also needs a Boolean named "mockEnabled". Context, Moshi,
        // Retrofit and that Boolean must be registered in the same container, or the first lookup
        // that needs them throws.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(NotificationOpenedHandler.class), (Qualifier) null, mockAwareClientFactory, kind, secondaryTypes, mockAwareClientOptions, new Properties());
        // Last addition. If no two definitions collided, the module now holds all fourteen.
        ModuleKt.addDefinition($this$$receiver.getDefinitions(), definition);
    }
}
