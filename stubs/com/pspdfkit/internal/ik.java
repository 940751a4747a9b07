// Stand-in for PSPDFKit's shrunk argument checks (internal.ik; PSPDFKit is not served).
package com.pspdfkit.internal;

public final class ik {
    private ik() {
    }

    public static void a(Object value, String name) {
        if (value == null) throw new NullPointerException("Argument '" + name + "' may not be null.");
    }

    public static void a(Object value, String name, String message) {
        if (value == null) throw new NullPointerException(message != null ? message : "Argument '" + name + "' may not be null.");
    }

    public static void b(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
