/*
 * Each set is a LinkedHashSet, so entries keep first-insertion order and duplicates are dropped.
 * The map constructor fills the sets through addValues, and addDocId and addAll change this
 * instance and return it for chaining.
 */
package com.prirero.android.utils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What a screen or block reloads on: changes of documents, of documents of a type, and fired timers
 * or in-app notices. Read from a "reload_on" object with the lists "doc_ids", "fp_types" and
 * "notices".
 */
public class ReloadTriggers {
    public final Set<String> docIds = new LinkedHashSet<>();
    public final Set<String> fpTypes = new LinkedHashSet<>();
    public final Set<String> timersAndInAppNotices = new LinkedHashSet<>();

    public ReloadTriggers() {
    }

    public ReloadTriggers(Map<String, Object> reloadOn) {
        // A null map leaves all sets empty, and a missing key leaves its set empty.
        if (reloadOn != null) {
            addValues(docIds, reloadOn.get("doc_ids"));
            addValues(fpTypes, reloadOn.get("fp_types"));
            addValues(timersAndInAppNotices, reloadOn.get("notices"));
        }
    }

    /**
     * A collection adds each non-null item as its toString, and any other non-null value becomes
     * one entry: ["a", 5, null] gives {"a", "5"} and "x" gives {"x"}.
     */
    private static void addValues(Set<String> target, Object value) {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (item != null) {
                    target.add(item.toString());
                }
            }
        } else if (value != null) {
            target.add(value.toString());
        }
    }

    public ReloadTriggers addDocId(String docId) {
        docIds.add(docId);
        return this;
    }

    public ReloadTriggers addAll(ReloadTriggers other) {
        if (other != null) {
            docIds.addAll(other.docIds);
            fpTypes.addAll(other.fpTypes);
            timersAndInAppNotices.addAll(other.timersAndInAppNotices);
        }
        return this;
    }
}
