// Stand-in for PSPDFKit's Action (PSPDFKit is not served): the action an outline entry or link runs.
package com.pspdfkit.annotations.actions;

/**
 * Empty here, while PSPDFKit's Action declares getType().
 */
public abstract class Action {
}
