/*
 * Builds the gray circle drawable and tints it with the current program's primary color. When
 * there is no current program, the plain gray circle is returned; a null activity gives null.
 */
package edu.valtetro.festivapp.android.util;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Program;

public class WidgetUtil {

  public static Drawable createProgramRelatedOvalDrawable(Activity activity) {
    if (activity == null) {
      return null;
    }
    // The cast requires the activity's application to be a FestivApplication, which supplies the
    // current program.
    FestivApplication application = (FestivApplication) activity.getApplication();
    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.gray_circle, null);
    Program program = application.getCurrentProgram();
    if (program != null && drawable != null) {
      // SRC_ATOP paints the color only over the circle's opaque pixels, so its shape is kept.
      drawable.setColorFilter(program.getStyle().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
    }
    return drawable;
  }
}
