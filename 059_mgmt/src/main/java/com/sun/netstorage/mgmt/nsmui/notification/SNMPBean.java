/*
 * Holds the values of one SNMP notification contract form and renders them as HTML through
 * HTMLTags and the localization bundle. The servlet fills it with setters, either with defaults on
 * first view or with the submitted request parameters, and the page then reads back menus, input
 * fields, labels, escaped text and buttons through the getters. The severity and locale menu items
 * are static, so every instance shares them. The locale list is read from the bundle once, when
 * the class loads.
 */
package com.sun.netstorage.mgmt.nsmui.notification;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.util.StringTokenizer;

/**
 * Bean holding the values of an SNMP Notification contract form.
 */
public class SNMPBean {

    // Localization Bundle String
    private static final String BUNDLE              =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /**
     * Bundle key for the Cancel link label, used by getCancelButton.
     */
    private static final String CANCEL_BUTTON_LABEL = "cancel_label";

    // Menu items
    private String              idValue;
    private String              severityValue;
    /**
     * Fixed severity keys handed to the menu tag together with the bundle; SNMPAdd's first-view
     * default "down" is one of them.
     */
    private static String []    severityItems       = new String [] {
        "down",
        "critical",
        "major",
        "minor"
    };
    /**
     * Starts as an empty string while the other values start null, so getHostnameText yields ""
     * rather than null before any set.
     */
    private String  hostnameValue               = "";
    private static String []            hostnameItems;

    private String              portValue;
    private String              localeValue;
    private static String []    localeItems;

    private String formname;



    static {
        // Get locales from the localization bundle
        StringTokenizer st = new StringTokenizer(
            Localization.getString(BUNDLE, "available_locales"), " ");
        // The array is sized from countTokens before the loop, so it fits exactly; StringTokenizer
        // skips repeated spaces, so "en  fr" gives two items and no empty entries.
        localeItems = new String[st.countTokens()];

        int index = 0;
        while (st.hasMoreElements()){
            localeItems[index] = (String) st.nextElement();
            index++;
        }
    }

    /**
     * Contructor that accepts the form name
     */
    public SNMPBean(String formname) {
        // Only the form name is stored; every field value stays unset until a setter runs.
        this.formname = formname;
    }

    /**
     * Getters
     */
    public String getId() {
        return this.idValue;
    }

    public String getSeverity() {
        return this.severityValue;
    }

    public String getHostname() {
        return this.hostnameValue;
    }

    public String getPort() {
        return this.portValue;
    }

    public String getLocale() {
        return this.localeValue;
    }

    /**
     * Setters
     */
    public void setId(String id) {
        this.idValue = id;
    }

    public void setSeverity(String severity) {
        this.severityValue = severity;
    }

    public void setHostname(String hostname) {
        this.hostnameValue = hostname;
    }

    public void setPort(String port) {
        this.portValue = port;
    }

    public void setLocale(String locale) {
        this.localeValue = locale;
    }

    // Tags
    public String getSeverityMenu() {
        // The current severity is passed along with the item list so the menu tag has the value to
        // match.
        return HTMLTags.getMenuTag(BUNDLE, "severityselect",
            severityItems,
            this.severityValue);
    }

    public String getHostnameField() {
        return HTMLTags.getInputFieldTag("hostnametext",
            this.hostnameValue,
            24,
            100);
    }

    public String getPortField() {
        return HTMLTags.getInputFieldTag("porttext",
            this.portValue,
            4,
            4);
    }

    public String getLocaleMenu() {
        return HTMLTags.getMenuTag(BUNDLE, "localeselect",
            localeItems,
            this.localeValue);
    }

    public String getSeverityLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "severity_label");
    }

    public String getHostnameLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "hostname_label");
    }

    public String getPortLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "port_label");
    }

    public String getLocaleLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "locale_label");
    }

    public String getSeverityText() {
        // The stored severity itself is used as the bundle key, unlike the hostname and port text,
        // which are user input and are escaped.
        return HTMLTags.getCustomTag(BUNDLE, this.severityValue);
    }

    public String getHostnameText() {
        return escapeHtml(this.hostnameValue);
    }

    public String getPortText() {
        return escapeHtml(this.portValue);
    }

    // encode plain text for inclusion in HTML content
    private static String escapeHtml(String s) {
        // A null value passes through as null rather than becoming an empty string.
        if (s == null) {
            return null;
        }
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes and apostrophes are both encoded so the result fits inside either kind of
            // quoted attribute; for example a"b & c becomes a&quot;b &amp; c.
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    public String getLocaleText() {
        // The locale value is used directly as a bundle key, like the entries of localeItems.
        return HTMLTags.getCustomTag(BUNDLE, this.localeValue);
    }

    public String getSaveButton() {
        // "savebutton" is the submitcontrol value SNMPAdd tests before validating and adding a
        // contract.
        return HTMLTags.getSubmitButtonTag("savebutton",
                Localization.getString(BUNDLE, "save_label"));
    }

    public String getCancelButton() {
        // Cancel links back to the SNMP contract list page rather than submitting the form.
        return HTMLTags.getLinkButtonTag(NSMPages.getPageURL(
                NSMPages.ADMIN_SNMP_PAGE),
            Localization.getString(BUNDLE, CANCEL_BUTTON_LABEL));
    }

    public String getDeleteButton() {
        return HTMLTags.getSubmitButtonTag("deletebutton",
            Localization.getString(BUNDLE, "delete_label"));
    }

}
