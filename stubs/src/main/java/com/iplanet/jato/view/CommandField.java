/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A command field (button, link) raises a request event when a user activates it.
 */
package com.iplanet.jato.view;

public interface CommandField extends DisplayField {
}
