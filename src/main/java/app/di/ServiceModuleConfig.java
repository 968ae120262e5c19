/*
 * Koin module body that registers every screen's view model: thirteen entries, each pairing a view
 * model class with the definition lambda that constructs it. Every entry uses the root scope, no
 * qualifier, Kind.Factory and lazy, non-overriding options, so nothing is built at load and each
 * lookup runs the lambda again. Those lambdas pull their repositories and services from the scope
 * only when a view model is requested, so a missing dependency shows up then rather than here.
 * Entries are keyed by class, which is why the two SerieViewModel classes can coexist.
 */
package app.di;

import com.ixvivik.webtoonfactory.ui.serie.SerieViewModel;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Properties;

import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

import org.koin.core.definition.Kind;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import app.auth.login.LoginViewModel;
import app.catalog.CatalogViewModel;
import app.comment.CommentViewModel;
import download.DownloadViewModel;
import app.edition.EditionViewModel;
import app.episode.MagazineEpisodeViewModel;
import app.episode.SerieViewModel2;
import app.home.HomeViewModel;
import app.onboarding.OnboardingViewModel;
import app.settings.AccountViewModel;
import app.shop.ShopViewModel;
import com.ixvivik.webtoonfactory.ui.login.AuthViewModel;

/**
 * Holds no state; ServiceModule passes its single INSTANCE to module().
 */
final class ServiceModuleConfig extends Lambda implements Function1 {
    public static final ServiceModuleConfig INSTANCE = new ServiceModuleConfig();

    ServiceModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Koin's module() calls this with the new Module, and it applies configure to that module.
        configure((Module) value);
        return Unit.INSTANCE;
    }

    // Each view model is registered as a factory and then flagged as a view model definition
    public final void configure(Module receiver) {
        // Each block creates its own BeanDefinition and Properties, so no two entries share
        // mutable state.
        MapperDefinition mapperDefinition = MapperDefinition.INSTANCE;
        // LoginViewModel needs only AuthService, which MapperDefinition resolves.
        BeanDefinition beanDefinition = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, mapperDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition);
        // Marking after addDefinition still works because the set holds this same object, whose
        // properties are changed in place.
        ModuleExtKt.setIsViewModel(beanDefinition);

        StoreDefinition storeDefinition = StoreDefinition.INSTANCE;
        // HomeViewModel gets the CacheRepository through StoreDefinition.
        BeanDefinition beanDefinition1 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, storeDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition1);
        ModuleExtKt.setIsViewModel(beanDefinition1);

        ManagerDefinition managerDefinition = ManagerDefinition.INSTANCE;
        // AccountViewModel takes four lookups through ManagerDefinition, including
        // FirebaseTopicRepository.
        BeanDefinition beanDefinition2 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, managerDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition2);
        ModuleExtKt.setIsViewModel(beanDefinition2);

        ClientDefinition clientDefinition = ClientDefinition.INSTANCE;
        // ClientDefinition builds CatalogViewModel from AccountRepository.
        BeanDefinition beanDefinition3 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(CatalogViewModel.class), null, clientDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition3);
        ModuleExtKt.setIsViewModel(beanDefinition3);

        CacheDefinition cacheDefinition = CacheDefinition.INSTANCE;
        // EditionViewModel and, further down, MagazineEpisodeViewModel both take
        // MagazineRepository.
        BeanDefinition beanDefinition4 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(EditionViewModel.class), null, cacheDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition4);
        ModuleExtKt.setIsViewModel(beanDefinition4);

        SerieViewModelDefinition serieViewModelDefinition = SerieViewModelDefinition.INSTANCE;
        // This is the ui.serie SerieViewModel. Its class key differs from SerieViewModel2 below,
        // so both register without clashing.
        BeanDefinition beanDefinition5 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SerieViewModel.class), null, serieViewModelDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition5);
        // Each setIsViewModel call must target the definition just added; pointing it at another
        // variable would leave this one unmarked for view model lookup.
        ModuleExtKt.setIsViewModel(beanDefinition5);

        LoaderDefinition loaderDefinition = LoaderDefinition.INSTANCE;
        // SerieViewModel2 takes ContentRepository, SessionService and DownloadService through
        // LoaderDefinition.
        BeanDefinition beanDefinition6 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SerieViewModel2.class), null, loaderDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition6);
        ModuleExtKt.setIsViewModel(beanDefinition6);

        FetcherDefinition fetcherDefinition = FetcherDefinition.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MagazineEpisodeViewModel.class), null, fetcherDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition7);
        ModuleExtKt.setIsViewModel(beanDefinition7);

        SourceDefinition sourceDefinition = SourceDefinition.INSTANCE;
        // SourceDefinition supplies CommentViewModel.
        BeanDefinition beanDefinition8 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(CommentViewModel.class), null, sourceDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition8);
        ModuleExtKt.setIsViewModel(beanDefinition8);

        ProviderDefinition providerDefinition = ProviderDefinition.INSTANCE;
        // DownloadViewModel shares the DownloadService binding with both serie view models.
        BeanDefinition beanDefinition9 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadViewModel.class), null, providerDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition9);
        ModuleExtKt.setIsViewModel(beanDefinition9);

        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        // OnboardingViewModel needs AuthService, SessionService and OnboardingRepository.
        BeanDefinition beanDefinition10 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), null, repositoryDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition10);
        ModuleExtKt.setIsViewModel(beanDefinition10);

        UseCaseDefinition useCaseDefinition = UseCaseDefinition.INSTANCE;
        // UseCaseDefinition builds ShopViewModel from ProfileRepository, SessionService and
        // FeedRepository.
        BeanDefinition beanDefinition11 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ShopViewModel.class), null, useCaseDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition11);
        ModuleExtKt.setIsViewModel(beanDefinition11);

        AuthViewModelDefinition authViewModelDefinition = AuthViewModelDefinition.INSTANCE;
        // AuthViewModelDefinition returns the login screens' AuthViewModel.
        BeanDefinition beanDefinition12 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(AuthViewModel.class), null, authViewModelDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        // This is the last entry. Adding another view model means repeating this three-step block:
        // create, add, then mark.
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition12);
        ModuleExtKt.setIsViewModel(beanDefinition12);
    }
}
