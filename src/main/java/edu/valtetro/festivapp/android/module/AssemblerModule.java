/*
 * Dagger module that constructs seven assembler classes from the one Context given to it, marking
 * every provider @Singleton so a component shares one instance per assembler type. Its provider
 * methods are package-private, so only code in this package can call them, as the
 * AssemblerModule_Provide…Factory classes do.
 */
package edu.valtetro.festivapp.android.module;

import android.content.Context;

import dagger.Provides;

import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;
import edu.valtetro.festivapp.android.api.assembler.NotificationAssembler;
import edu.valtetro.festivapp.android.api.assembler.PresenterAssembler;
import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;
import edu.valtetro.festivapp.android.api.assembler.TagAssembler;

import javax.inject.Singleton;

/**
 * This module provides assembler classes.
 *
 */
@dagger.Module
public class AssemblerModule {

	/**
	 * Passed unchanged to every assembler constructor, so all assemblers share this Context, and
	 * it lives as long as the module.
	 */
	private final Context context;

	public AssemblerModule(Context context) {
		this.context = context;
	}

	@Singleton
	@Provides
	EventAssembler provideEventAssembler() {
		return new EventAssembler(context);
	}

	@Singleton
	@Provides
	ProgramAssembler provideProgramAssembler() {
		return new ProgramAssembler(context);
	}

	@Singleton
	@Provides
	LocationAssembler provideLocationAssembler() {
		return new LocationAssembler(context);
	}

	@Singleton
	@Provides
	PresenterAssembler providePresenterAssembler() {
		return new PresenterAssembler(context);
	}

	@Singleton
	@Provides
	CategoryAssembler provideCategoryAssembler() {
		return new CategoryAssembler(context);
	}

	@Singleton
	@Provides
	TagAssembler provideTagAssembler() {
		return new TagAssembler(context);
	}

	@Singleton
	@Provides
	NotificationAssembler provideNotificationAssembler() {
		return new NotificationAssembler(context);
	}
}
