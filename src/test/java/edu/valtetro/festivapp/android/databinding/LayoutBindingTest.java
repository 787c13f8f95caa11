/*
 * Checks that the layouts and their view binding classes agree, running under Robolectric. The
 * first test lists the binding sources on disk, loads each class by name, calls its static inflate
 * through reflection, and requires a root and every public instance field to be set. It then maps
 * each class name to its layout name, adds the three layouts that have no binding, and requires
 * that list to match the layout directory both in count and file by file. The second test inflates
 * those three layouts and checks the views looked up by id.
 */
package edu.valtetro.festivapp.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Relative to the JVM's working directory, so the test must run from the module directory.
     * Otherwise listFiles returns null and the loop throws NullPointerException.
     */
    private static final String BINDINGS = "src/main/java/edu/valtetro/festivapp/android/databinding";

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Themed with AppTheme so theme attributes in the layouts resolve while inflating.
        inflater = LayoutInflater.from(new ContextThemeWrapper(AppTestSupport.app(), R.style.AppTheme));
    }

    /** Every binding class inflates its layout in the app's theme and binds each of its views. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        List<String> layouts = new ArrayList<>();
        for (File source : new File(BINDINGS).listFiles()) {
            String name = source.getName().replace(".java", "");
            // Builds the class name from the file name in this test's own package, which is also
            // the bindings' package.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name);
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            // getFields yields public fields only, and static ones are skipped, so every instance
            // field must have been bound by inflate.
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            layouts.add(layoutName(name));
        }
        layouts.add("activity_splash");
        layouts.add("fragment_about");
        layouts.add("drawer_counter_action_view");
        // Equal counts, together with every name being found, mean each layout file has either a
        // binding or one of the three names added above, provided no name repeats.
        assertEquals(new File("src/main/res/layout").list().length, layouts.size());
        for (String layout : layouts) {
            assertTrue(layout, new File("src/main/res/layout", layout + ".xml").exists());
        }
    }

    /** The layouts without a binding inflate too, with the views the code looks up by id. */
    @Test
    public void layoutsWithoutBindingInflateWithTheirLookedUpViews() {
        assertNotNull(inflater.inflate(R.layout.activity_splash, null));
        View about = inflater.inflate(R.layout.fragment_about, null);
        assertTrue(about.findViewById(R.id.about_version) instanceof TextView);
        assertTrue(about.findViewById(R.id.about_licenses_button) instanceof Button);
        View counter = inflater.inflate(R.layout.drawer_counter_action_view, null);
        assertTrue(counter.findViewById(R.id.drawer_counter_action_view_text) instanceof TextView);
    }

    /** ActivityMainBinding -> activity_main. */
    private static String layoutName(String bindingName) {
        // Worked example: "FragmentDayListBinding" loses its suffix to give "FragmentDayList". The
        // regex then puts an underscore before each capital that follows a lowercase letter or
        // digit, giving "Fragment_Day_List", and lower-casing gives fragment_day_list.
        String camel = bindingName.substring(0, bindingName.length() - "Binding".length());
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }
}
