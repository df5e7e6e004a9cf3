/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. An exception that wraps the cause it stands for.
 */
package com.iplanet.jato.util;

public interface RootCauseException {

    Throwable getRootCause();
}
