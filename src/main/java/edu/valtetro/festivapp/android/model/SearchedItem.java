package edu.valtetro.festivapp.android.model;

import edu.valtetro.festivapp.android.R;

/**
 * Represents an item for searched program in the recycle view.
 */

public class SearchedItem {

    /**
     * These are string resource ids, not label text. Resolve them through resources before
     * displaying them.
     */
    public final static int ACTUAL = R.string.activity_program_tag_actual_tab;
    public final static int PREVIOUS = R.string.activity_program_tag_passed_tab;

    /**
     * Headers and programs share one list, and this value tells the adapter which row layout to
     * use.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    // header or item
    private int itemType;

    // set if it is a header
    private String timeBasedCategory;

    // set for the rest
    private Program program;

    public SearchedItem(int itemType, String timeBasedCategory, Program program) {
        this.itemType = itemType;
        this.timeBasedCategory = timeBasedCategory;
        this.program = program;
    }

    public int getItemType() {
        return itemType;
    }

    public Program getProgram() {
        return program;
    }

    public String getTimeBasedCategory() {
        return timeBasedCategory;
    }
}
