package edu.valtetro.festivapp.android;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test (found by the "Test" prefix of the manifest's
 * application name): FestivApplication after forgetting the Picasso singleton that the previous
 * test's application set, since the test JVM keeps static fields between tests.
 */
public class TestFestivApplication extends FestivApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
