/*
 * Dagger module that turns one Android Context into the app's repository implementations, each
 * backed by an OrmLite class. The context is passed in at construction and shared by every
 * provider method. The matching RepositoryModule_Provide...Factory classes call these methods and
 * check their results for null. Each method is marked @Singleton, so a component of that scope
 * reuses the first instance instead of calling the method again.
 */
package edu.valtetro.festivapp.android.module;

import android.content.Context;

import dagger.Provides;

import edu.valtetro.festivapp.android.repository.AccountRepository;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteAccountRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteCategoryRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteEventRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteLocationRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteNotificationRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLitePresenterRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteProgramRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteTagRepository;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteTopicRepository;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {

    /**
     * Set once by the constructor and handed to every repository, so all of them see the same
     * Context.
     */
    private Context context;

    /**
     * No null check is made here, so the context given is passed unchanged to every repository
     * constructor.
     */
    public RepositoryModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public EventRepository provideEventRepository() {
        // Each call builds a new OrmLiteEventRepository. Sharing one instance relies on the
        // @Singleton scope, not on this method.
        return new OrmLiteEventRepository(context);
    }

    @Provides
    @Singleton
    public LocationRepository provideLocationRepository() {
        return new OrmLiteLocationRepository(context);
    }

    @Provides
    @Singleton
    public CategoryRepository provideCategoryRepository() {
        return new OrmLiteCategoryRepository(context);
    }

    @Provides
    @Singleton
    public PresenterRepository providePresenterRepository() {
        return new OrmLitePresenterRepository(context);
    }

    @Provides
    @Singleton
    public NotificationRepository provideNotificationRepository() {
        return new OrmLiteNotificationRepository(context);
    }

    @Provides
    @Singleton
    public AccountRepository provideAccountRepository() {
        return new OrmLiteAccountRepository(context);
    }

    @Provides
    @Singleton
    public ProgramRepository provideProgramRepository() {
        return new OrmLiteProgramRepository(context);
    }

    @Provides
    @Singleton
    public TagRepository provideTagRepository() {
        return new OrmLiteTagRepository(context);
    }

    @Provides
    @Singleton
    public TopicRepository provideTopicRepository() {
        // Same pattern as the providers above: the interface type is returned, so callers depend
        // on TopicRepository and not on the OrmLite class.
        return new OrmLiteTopicRepository(context);
    }

}
