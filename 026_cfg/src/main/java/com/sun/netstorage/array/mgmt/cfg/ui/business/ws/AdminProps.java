/*
 * Carries the system identifier, description, vendor and model as plain strings and renders them
 * as four localized label-and-value lines. It implements LocaleAware, so callers such as
 * AdminWS.doList and processResults can print it through toString(Locale) without knowing its
 * concrete type.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

import java.util.Locale;
import java.util.ResourceBundle;

/*
 *
 * Bean holding the general system properties shown by the admin command.
 *
 */
public class AdminProps implements LocaleAware {

    /**
     * System identification.
     */
    private String id;

    /**
     * Description of the system.
     */
    private String description;

    /**
     * Vendor of the system.
     */
    private String vendor;

    /**
     * Model of the system.
     */
    private String model;

    /**
     * Empty constructor.
     */
    public AdminProps() {
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    public void setDescription(String argDescription) {
        this.description = argDescription;
    }

    public void setId(String argId) {
        this.id = argId;
    }

    public void setModel(String argModel) {
        this.model = argModel;
    }

    public void setVendor(String argVendor) {
        this.vendor = argVendor;
    }

    /**
     * Uses the JVM default locale, so the labels follow the server's locale rather than the
     * client's.
     */
    public String toString() {
        return toString(Locale.getDefault());
    }

    /**
     * Return a string representation of this bean.
     * @param locale Locale
     * @return Bean string representation
     */
    public String toString(Locale locale) {
        StringBuffer result = new StringBuffer();
        // The bundle is looked up again on every call; if no bundle with this base name exists,
        // getBundle throws MissingResourceException.
        ResourceBundle resource = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);

        // Each line is the localized label followed directly by the value and a newline, so an id
        // of "A1" gives the system.id label, then "A1\n"; a null field appends the text "null".
        result.append(LocalizationUtil.localizeString(resource, "system.id"))
            .append(getId()).append("\n");
        result.append(LocalizationUtil.localizeString(resource, "system.description"))
            .append(getDescription()).append("\n");
        result.append(LocalizationUtil.localizeString(resource, "system.vendor"))
            .append(getVendor()).append("\n");
        result.append(LocalizationUtil.localizeString(resource, "system.model"))
            .append(getModel()).append("\n");
        return result.toString();
    }

}
