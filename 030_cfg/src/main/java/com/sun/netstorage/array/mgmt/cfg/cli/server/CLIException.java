/*
 * Checked exception whose message is a key into the CLI resource bundle, optionally paired with a
 * resource string that localize puts before the translated text.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base exception class for the CLI.
 *
 */
public class CLIException extends Exception
{
    private String resource;

    public CLIException()
    {
        super();
    }

    public CLIException(String message)
    {
        super(message);
    }

    public CLIException(String resource, String errorMessage)
    {
        super(errorMessage);
        this.resource = resource;
    }

    public String getResource()
    {
        return (this.resource);
    }

    /**
     * Used so that exceptions may be internationalized.
     * @return A string representing the localized error message.
     */
    public String localize(Locale locale)
    {
        ResourceBundle rb;

        rb = ResourceBundle.getBundle(
            CLIConstants.Configuration.RESOURCE_BUNDLE, locale);

        String localized = null;
        if(resource == null)
        {
            localized = rb.getString(this.getMessage());
        }
        else
        {
            // No separator is added between the two parts: resource "disk1" with bundle text " is
            // missing" yields "disk1 is missing". If the key is absent from the bundle, getString
            // throws MissingResourceException.
            localized = resource + rb.getString(this.getMessage());
        }

        return (localized);
    }
}
