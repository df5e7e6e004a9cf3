/*
 * Holds a name and a value, where the name can be translated through a resource bundle. getName
 * either returns the stored name or looks it up as a key in the bundle named by resource, using
 * the given locale or the default one. getValueAsHTMLString turns an empty value into a fixed
 * placeholder.
 */
package com.sun.jade.util;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class LocalizableItem {

    private String name = null;
    private Object value = null;
    private Locale locale = null;
    protected boolean doLocalize = true;
    /**
     * Bundle base name. It is never set here, so subclasses must assign it before getName is
     * called, or every lookup falls back to the raw name.
     */
    protected String resource;

    /*
     * Default behavior is that it will return localized name.
     */
    public LocalizableItem(
        Locale locale,
        String name,
        Object value) {

        this.locale = locale;
        this.name = name;
        this.value = value;
        this.doLocalize = true;
    }

    public LocalizableItem(
        Locale locale,
        String name,
        Object value,
        boolean doLocalize) {

        this.locale = locale;
        this.name = name;
        this.value = value;
        this.doLocalize = doLocalize;
    }

    /*
     * Return the original, human readable name for the metric
     */
    private String getOriginalName() {
        return name;
    }

    /*
     * Return localized resource name of the metric
     */
    private String getLocalizedName() {
        // The bundle is fetched on every call. A missing bundle, a missing key or a null resource
        // all land in the catch and return the untranslated name.
        try {
            String retVal = null;
            ResourceBundle resBundle = null;

            // default locale
            if (locale == null) {
                resBundle = ResourceBundle.getBundle(resource);
            }
            else {
                resBundle = ResourceBundle.getBundle(
                        resource,
                        locale);
            }
            retVal = resBundle.getString(name);
            return retVal;
        }
        catch (Exception e) {
            return name;
        }
    }

    public String getName() {
        String _name = null;
        if (doLocalize) {
            _name = getLocalizedName();
        }
        else {
            _name = getOriginalName();
        }
        return _name;
    }

    public Object getValue() {
        return value;
    }

    /*
     * return value as a string
     */
    public Object getValueAsHTMLString() {
        String invalidMetricValue = "&#20";

        // Null values, empty strings and strings made only of space characters all give the
        // placeholder. Tabs and other whitespace count as content.
        if (value != null && value.toString() != null) {
            String sb = value.toString();
            boolean hasAllSpaces = true;
            for (int i = 0; i < sb.length(); i++) {
                if (sb.charAt(i) != ' ') {
                    hasAllSpaces = false;
                    break;
                }
            }
            if (hasAllSpaces)
                return invalidMetricValue;
            else
                return sb;
        }
        else {
            return invalidMetricValue;
        }
    } // getValueAsHTMLString


}
