/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. A descriptor element whose text may be a key
 * into the application's resource bundle.
 */
package com.sun.management.services.registration;

public abstract class LocalizableElement {

    protected boolean localizable;
}
