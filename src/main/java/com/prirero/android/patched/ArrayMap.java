package com.prirero.android.patched;

import java.io.Serializable;

/**
 * Adds only Serializable and a fixed serialVersionUID on top of androidx.collection.ArrayMap, so
 * instances can travel through Java serialization.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {
    private static final long serialVersionUID = 3592750314939585933L;
}
