package edu.valtetro.festivapp.android;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

/**
 * The application Robolectric creates for each test (found by the "Test" prefix of the manifest's
 * application name): FestivApplication started as in a new process. The test JVM keeps static
 * fields from the previous test's application (Picasso's singleton, androidx.startup's and
 * WorkManager's instances), so they are forgotten first. Android creates the manifest's content
 * providers before Application.onCreate, Robolectric does not, so the androidx.startup provider
 * that initializes WorkManager is created here.
 */
public class TestFestivApplication extends FestivApplication {

    @Override
    public void onCreate() {
        // Picasso.with creates the singleton under this lock: a thread the previous test left
        // running must not create one between forgetting it and onCreate setting it.
        synchronized (Picasso.class) {
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
            try {
                new InitializationProvider().attachInfo(this, getPackageManager().getProviderInfo(
                        new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }
}
