/*
 * Lets an object render its text for a chosen locale, as ErrorBean does.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.Locale;

public interface LocaleAware
{
    public String toString(Locale locale);
}
