package com.prirero.android.models.navdoc;

/**
 * A nav doc for the QR scanner screen.
 */
public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 1922119993858596770L;
}
