// Stand-in for com.bowyer.app.fabtoolbar.FabToolbar (com.bowyer.app:fabtoolbar 1.0.0), served only
// from its author's repository and built on the old support library. A FrameLayout holding its XML
// children as the toolbar: hidden until expandFab shows it in place of the FAB, without the reveal
// animation. It reads no XML attributes.
package com.bowyer.app.fabtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FabToolbar extends FrameLayout {

    private ImageView fab;
    private boolean fabExpanded;

    public FabToolbar(Context context) {
        this(context, null);
    }

    public FabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
    }

    public void setFab(ImageView fab) {
        this.fab = fab;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void expandFab() {
        fabExpanded = true;
        setVisibility(View.VISIBLE);
        if (fab != null) {
            fab.setVisibility(View.INVISIBLE);
        }
    }

    public void contractFab() {
        fabExpanded = false;
        setVisibility(View.INVISIBLE);
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFabExpanded() {
        return fabExpanded;
    }
}
