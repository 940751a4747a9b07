/*
 * Adds only its own type and a fixed serialVersionUID to NavDoc.
 */
package com.prirero.android.models.navdoc;

/**
 * A nav doc for the agenda: its days and sessions come from its data source.
 */
public class AgendaNavDoc extends NavDoc {

    private static final long serialVersionUID = 3388356735271661102L;
}
