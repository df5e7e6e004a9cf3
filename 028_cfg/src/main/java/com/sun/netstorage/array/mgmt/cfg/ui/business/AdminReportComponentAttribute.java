package com.sun.netstorage.array.mgmt.cfg.ui.business;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One value of a configuration report component: its name, the resource key of its label and its
 * value; a localized value is shown by the text of the key made of its key prefix and the value
 * (e.g. "array.readahead" and "1" give "array.readahead.1"). Texts come from the console's
 * ApplicationResources; a key without a text stands for itself.
 */
public class AdminReportComponentAttribute {

    private String name;
    private String labelKey;
    private String value;
    private boolean localizeValue;
    private String valueKeyPrefix;

    public AdminReportComponentAttribute(String name, String labelKey, String value,
        boolean localizeValue, String valueKeyPrefix) {
        this.name = name;
        this.labelKey = labelKey;
        this.value = value;
        this.localizeValue = localizeValue;
        this.valueKeyPrefix = valueKeyPrefix;
    }

    public AdminReportComponentAttribute(String name, String labelKey, int value,
        boolean localizeValue, String valueKeyPrefix) {
        this(name, labelKey, String.valueOf(value), localizeValue, valueKeyPrefix);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLabel(Locale locale) {
        return localizeString(labelKey, locale);
    }

    /** The value as shown: its text when it is localized and not empty, else the value itself. */
    public String getLocalizedValue(Locale locale) {
        if (!localizeValue || value == null || value.length() == 0) {
            return value;
        }
        return localizeString(valueKeyPrefix == null ? value : valueKeyPrefix + "." + value, locale);
    }

    public static String localizeString(String key, Locale locale) {
        if (key == null) {
            return null;
        }
        try {
            return ResourceBundle.getBundle("ApplicationResources", locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
