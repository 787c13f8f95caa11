/*
 * Stores and reads the access and refresh token strings in the app's default shared preferences
 * under fixed keys, so every Context of the app sees the same values.
 */
package edu.valtetro.festivapp.android.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

public class AuthenticationPreferences {

    public static void setAccessToken(Context context, String accessToken) {
        // commit() writes synchronously, so a getter call right after this sees the new token;
        // passing null removes the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("access_token", accessToken).commit();
    }

    public static void setRefreshToken(Context context, String refreshToken) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("refresh_token", refreshToken).commit();
    }

    public static String getAccessToken(Context context) {
        // Returns null until a token has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("access_token", null);
    }

    public static String getRefreshToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("refresh_token", null);
    }
}
