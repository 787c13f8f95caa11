/*
 * Two connectivity checks. connectedToNetwork asks ConnectivityManager for the active network and
 * is true while it is connected or connecting. isServerReachable tries a TCP connection, with a
 * two-second limit, to the host saved in shared preferences on the port set at build time. It
 * reports false on any IOException and true once the connection opens and closes.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import edu.valtetro.festivapp.android.BuildConfig;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Utility class for network related operations.
 */
public class NetworkUtil {
    public static final String TAG = NetworkUtil.class.getSimpleName();
    private NetworkUtil() {
    }

    /**
     * Get the network info.
     *
     * @param context Context.
     * @return The state of connectivity.
     */
    public static boolean connectedToNetwork(final Context context) {
        final ConnectivityManager conn = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result is false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isServerReachable(Context context) {
        SocketAddress sockaddr = null;
        try {
            // A host name that cannot be resolved throws UnknownHostException, an IOException, so
            // it gives false.
            sockaddr = new InetSocketAddress(Inet4Address.getByName(SharedPreferencesUtil.getHost(context)),
                    Integer.parseInt(BuildConfig.DEFAULT_PORT));

            Socket sock = new Socket();

            int timeoutMs = 2000;   // 2 seconds

            // Blocks for up to 2,000 ms. Android throws NetworkOnMainThreadException when this
            // runs on the main thread, so callers must run it in the background.
            sock.connect(sockaddr, timeoutMs);
            sock.close();
        } catch (IOException e) {
            Log.e(TAG, "Connection timed out", e);
            return false;
        }
        return true;
    }
}
