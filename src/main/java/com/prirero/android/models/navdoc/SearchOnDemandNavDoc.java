package com.prirero.android.models.navdoc;

/**
 * A list nav doc that is searched on the server as the user types, rather than over loaded rows.
 */
public class SearchOnDemandNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = -1931783519402251655L;
}
