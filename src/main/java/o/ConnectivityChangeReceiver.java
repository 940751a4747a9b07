/*
 * Listens for connectivity-change broadcasts and, only while SessionState has an event, rechecks
 * the network on a VoidAsyncTask and reports changes to one optional ConnectivityListener. The
 * connected flag belongs to each receiver, but lastNetworkName is static and shared by all of
 * them. doInBackground compares the new state with the old one, calls onNetworkChanged or
 * onDisconnected directly and records two flags. onSuccess then reads those flags to decide
 * whether to call onConnectionUpdated.
 */
package o;

import app.PrireRoApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import repackaged.VoidAsyncTask;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * Static, so a name recorded by one receiver suppresses onNetworkChanged in another receiver
     * that sees the same network.
     */
    public static String lastNetworkName = "";
    /**
     * Seeded from NetworkStatus in the constructor and overwritten on each handled broadcast; the
     * previous value is what makes a transition detectable.
     */
    public boolean connected;
    ConnectivityListener listener;

    static {
        PrireRoApplication app = PrireRoApplication.instance;
    }

    /**
     * Every callback is a no-op, so a subclass overrides only the events it needs.
     */
    public static class ConnectivityListener {
        public void onConnectionUpdated() {
        }

        public void onDisconnected() {
        }

        public void onNetworkChanged(String networkName) {
        }
    }

    public ConnectivityChangeReceiver(ConnectivityListener connectivityListener) {
        this.connected = NetworkStatus.isConnected();
        this.listener = connectivityListener;
    }

    /**
     * Counts a connecting network as connected; with no active network, getActiveNetworkInfo
     * yields null and this returns false.
     */
    static boolean isConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) PrireRoApplication.instance.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    static void reset() {
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        // A null action or a different action is ignored, the action match ignores case, and
        // nothing at all happens while SessionState has no event.
        if (!(intent.getAction() == null || !intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) && ((SessionState.getInstance().getEvent() != null))) {
            new VoidAsyncTask() {
                private boolean nameChanged = false;
                private boolean becameConnected = false;

                @Override // repackaged.VoidAsyncTask
                public final void doInBackground() {
                    // Read before the field is overwritten so the old and new states can be
                    // compared below.
                    boolean wasConnected = ConnectivityChangeReceiver.this.connected;
                    ConnectivityChangeReceiver connectivityChangeReceiver = ConnectivityChangeReceiver.this;
                    connectivityChangeReceiver.connected = ConnectivityChangeReceiver.isConnected();
                    if (ConnectivityChangeReceiver.this.connected) {
                        String networkName = NetworkStatus.getNetworkName();
                        // Names are only compared while connected, so on disconnect
                        // lastNetworkName keeps the last known network for the log line.
                        if (!ConnectivityChangeReceiver.lastNetworkName.equals(networkName)) {
                            ConnectivityChangeReceiver.lastNetworkName = networkName;
                            this.nameChanged = true;
                            ConnectivityListener connectivityListener = ConnectivityChangeReceiver.this.listener;
                            if (connectivityListener != null) {
                                connectivityListener.onNetworkChanged(networkName);
                            }
                        }
                    }
                    // NetworkStatus is only written on a real transition; repeated broadcasts with
                    // an unchanged state leave it untouched.
                    if (wasConnected != ConnectivityChangeReceiver.this.connected) {
                        if (ConnectivityChangeReceiver.this.connected) {
                            this.becameConnected = true;
                            ConnectivityChangeReceiver.reset();
                        } else {
                            ConnectivityListener connectivityListener2 = ConnectivityChangeReceiver.this.listener;
                            if (connectivityListener2 != null) {
                                connectivityListener2.onDisconnected();
                            }
                        }
                        NetworkStatus.setConnected(Boolean.valueOf(ConnectivityChangeReceiver.this.connected));
                    }
                    AppLog.log("ConnectivityChangedReceiver", (ConnectivityChangeReceiver.this.connected ? "Obtained" : "Lost") + " connection to " + ConnectivityChangeReceiver.lastNetworkName);
                }

                @Override // repackaged.VoidAsyncTask
                public final void onSuccess() {
                    ConnectivityListener connectivityListener;
                    // Switching networks while staying connected sets nameChanged alone and still
                    // fires this; losing the connection sets neither flag, so only onDisconnected
                    // is called.
                    if ((this.nameChanged || this.becameConnected) && (connectivityListener = ConnectivityChangeReceiver.this.listener) != null) {
                        connectivityListener.onConnectionUpdated();
                    }
                }
            }.execute(new Void[0]);
        }
    }
}
