package com.prirero.android.patched;

import java.io.Serializable;

import o.ArrayMapBase;

/**
 * Adds only Serializable and a fixed serialVersionUID on top of ArrayMapBase, so instances can
 * travel through Java serialization.
 */
public class ArrayMap<K, V> extends ArrayMapBase<K, V> implements Serializable {
    private static final long serialVersionUID = 3592750314939585933L;
}
