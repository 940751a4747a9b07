/*
 * Adds no fields to NavDoc, only a fixed serialVersionUID.
 */
package com.prirero.android.models.navdoc;

/**
 * A nav doc whose content is fetched over HTTP.
 */
public class HttpNavDoc extends NavDoc {

    private static final long serialVersionUID = 8125069573011432231L;
}
