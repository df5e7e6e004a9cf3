package com.sun.jade.apps.persistence.service;

import java.util.Locale;

/**
 * The base class of what a view returns; a subclass such as TableViewResult holds the data.
 * It keeps the locale the result was made for.
 *
 * @see View
 */
public abstract class ViewResult {

    private final Locale locale;

    protected ViewResult(Locale locale) {
        this.locale = locale;
    }
}
