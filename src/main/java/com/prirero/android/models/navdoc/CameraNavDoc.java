/*
 * Adds no fields to NavDoc; only its type and serialVersionUID differ.
 */
package com.prirero.android.models.navdoc;

/**
 * A nav doc for a camera screen.
 */
public class CameraNavDoc extends NavDoc {

    private static final long serialVersionUID = 3224180188743682392L;
}
