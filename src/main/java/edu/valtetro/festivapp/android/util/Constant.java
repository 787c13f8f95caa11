/*
 * Shared constants: the hour that ends a logical day, one day in milliseconds, and string keys.
 */
package edu.valtetro.festivapp.android.util;

public class Constant {

    public static final int LOGICAL_DAY_OFFSET = 6;

    public static final long NUMBER_OF_MILLISECONDS_IN_ONE_DAY = 24 * 60 * 60 * 1000L;

    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID|YOUR_FACEBOOK_APP_SECRET";

    public static final String IS_OPENED_FROM_PROGRAM = "is_opened_from_program";
}
