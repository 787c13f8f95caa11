/*
 * Dagger members injector for FcmManager. It holds providers for the topic and program
 * repositories, and on injectMembers it takes one value from each and assigns it straight to the
 * manager's fields. The static per-field methods perform the same single assignments, which is why
 * those fields are package-visible rather than private.
 */
package edu.valtetro.festivapp.android.controller;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class FcmManager_MembersInjector implements MembersInjector<FcmManager> {

    private final Provider<TopicRepository> topicRepositoryProvider;
    private final Provider<ProgramRepository> programRepositoryProvider;

    public FcmManager_MembersInjector(Provider<TopicRepository> topicRepositoryProvider, Provider<ProgramRepository> programRepositoryProvider) {
        this.topicRepositoryProvider = topicRepositoryProvider;
        this.programRepositoryProvider = programRepositoryProvider;
    }

    /**
     * Each call returns a new injector around the given providers and performs no injection
     * itself.
     */
    public static MembersInjector<FcmManager> create(Provider<TopicRepository> topicRepositoryProvider, Provider<ProgramRepository> programRepositoryProvider) {
        return new FcmManager_MembersInjector(topicRepositoryProvider, programRepositoryProvider);
    }

    @Override
    public void injectMembers(FcmManager instance) {
        // get() is called on every injection, so whether instances are shared depends on how each
        // provider is scoped.
        injectTopicRepository(instance, topicRepositoryProvider.get());
        injectProgramRepository(instance, programRepositoryProvider.get());
    }


    /**
     * This is a direct field write, possible only because the field has default access within the
     * same package.
     */
    public static void injectTopicRepository(FcmManager instance, TopicRepository topicRepository) {
        instance.topicRepository = topicRepository;
    }

    public static void injectProgramRepository(FcmManager instance, ProgramRepository programRepository) {
        instance.programRepository = programRepository;
    }

}
