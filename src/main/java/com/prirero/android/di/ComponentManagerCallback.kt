/*
 * Reopens the live connection from ServiceLocator each time the connectivity receiver reports an
 * update.
 */
package com.prirero.android.di

import o.ConnectivityChangeReceiver
import o.ServiceLocator

/** The component manager's connectivity listener: once the connection returns, the live connection is opened again. */
class ComponentManagerCallback(private val manager: ComponentManager) : ConnectivityChangeReceiver.ConnectivityListener() {
    /**
     * Keeps no state between updates, so every report calls connect(null).
     */
    override fun onConnectionUpdated() {
        ServiceLocator.getLiveConnection().connect(null)
    }
}
