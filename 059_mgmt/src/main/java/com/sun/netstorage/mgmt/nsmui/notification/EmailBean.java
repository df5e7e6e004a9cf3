/*
 * Holds the field values of one email notification entry and turns them into HTML form pieces
 * through HTMLTags, with labels and button texts taken from the notification resource bundle.
 * Setters and plain getters carry the raw values submitted by the form. The Menu and Field getters
 * build inputs that carry the current value, and the Text getters give display text for it. The
 * locale choices are shared by every instance and are read once, when the class loads, from the
 * bundle's available_locales entry.
 */
package com.sun.netstorage.mgmt.nsmui.notification;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.util.StringTokenizer;

public class EmailBean {

    /**
     * Resource bundle name passed with every label key, menu item list and stored value that goes
     * through HTMLTags or Localization.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    // names of the GUI elements
    private static final String SEVERITY_MENU_NAME      = "severityselect";
    private static final String MEDIUM_MENU_NAME        = "mediumselect";
    private static final String PERIOD_MENU_NAME        = "timeselect";
    private static final String LOCALE_MENU_NAME        = "localeselect";

    // i18n label for above elements
    private static final String SEVERITY_MENU_LABEL       = "severity_label";
    private static final String MEDIUM_MENU_LABEL         = "medium_label";
    private static final String ADDRESS_MENU_LABEL        = "address_label";
    private static final String TIME_MENU_LABEL           = "time_label";
    private static final String LOCALE_MENU_LABEL         = "locale_label";

    private static final String ADDRESS_TEXT_NAME         = "addressText";
    /**
     * Passed to getInputFieldTag as its size and maximum arguments: 24 and 200 for the address
     * field.
     */
    private static final int ADDRESS_TEXT_SIZE            = 24;
    private static final int ADDRESS_TEXT_MAX_SIZE        = 200;

    private static final String TIME_TEXT_NAME            = "timeText";
    /**
     * Both values are 3 for the time field, so its size and maximum are the same.
     */
    private static final int TIME_TEXT_SIZE               = 3;
    private static final int TIME_TEXT_MAX_SIZE           = 3;

    /**
     * Parameter names of the submit buttons, which the form handler can use to tell which action
     * was chosen; cancel has no name because it is built as a link.
     */
    private static final String SEND_BUTTON_NAME = "testemailbutton";
    private static final String SAVE_BUTTON_NAME = "savebutton";
    private static final String DELETE_BUTTON_NAME = "deletebutton";

    private static final String SEND_BUTTON_LABEL = "send_label";
    private static final String SAVE_BUTTON_LABEL = "save_label";
    private static final String DELETE_BUTTON_LABEL = "delete_label";
    private static final String CANCEL_BUTTON_LABEL = "cancel_label";

    // private form data
    private String idValue;

    private String severityValue;
    /**
     * Fixed choices handed to getMenuTag together with the bundle name; the stored severity value
     * is expected to be one of these strings so that the menu can show it as selected.
     */
    private static String[] severityItems = {
            "down",
            "critical",
            "major",
            "minor",
        };

    private String mediumValue;
    private static String[] mediumItems = {
            "email",
            "pager",
        };

    private String periodValue;
    private static String[] periodItems = {
            "minutes",
            "hours",
            "days",
        };

    private String localeValue;
    /**
     * Filled by the static block below, so its length is the number of tokens in the bundle entry.
     */
    private static String[] localeItems;

    // static initializer: read list of "space" delimited locales
    static {
        // Splits on single spaces; runs of spaces give no empty tokens, so a value such as "en fr
        // ja" gives three items and the array is sized from countTokens before the loop fills it.
        StringTokenizer st2 = new StringTokenizer(
            Localization.getString(EmailBean.BUNDLE, "available_locales"),
            " ");
        localeItems = new String[st2.countTokens()];
        int j = 0;
        while (st2.hasMoreElements()) {
            localeItems[j] = (String)st2.nextElement();
            j++;
        }
    }

    private String addressValue;
    private String timeValue;
    private int messageType;
    private String messageText;
    private String formname;

    // public constructor
    public EmailBean(String formname) {
        this.formname = formname;
    }

    // public form methods
    public String getId() {
        return idValue;
    }

    public String getSeverity() {
        return severityValue;
    }

    public String getMedium() {
        return mediumValue;
    }

    public String getAddress() {
        return addressValue;
    }

    public String getTime() {
        return timeValue;
    }

    public String getPeriod() {
        return periodValue;
    }

    public String getLocale() {
        return localeValue;
    }

    public void setId(String id) {
        idValue = id;
    }

    public void setSeverity(String severity) {
        severityValue = severity;
    }

    public void setMedium(String medium) {
        mediumValue = medium;
    }

    public void setAddress(String address) {
        addressValue = address;
    }

    public void setTime(String time) {
        timeValue = time;
    }

    public void setPeriod(String period) {
        periodValue = period;
    }

    public void setLocale(String locale) {
        localeValue = locale;
    }

    // form HTML getters
    public String getSeverityMenu() {
        return HTMLTags.getMenuTag(
            BUNDLE, SEVERITY_MENU_NAME,
            severityItems, severityValue);
    }

    public String getMediumMenu() {
        return HTMLTags.getMenuTag(
            BUNDLE, MEDIUM_MENU_NAME,
            mediumItems, mediumValue);
    }

    /**
     * The address value is put into the text field as it stands; several addresses are kept in one
     * string here.
     */
    public String getAddressField() {
        return HTMLTags.getInputFieldTag(
            ADDRESS_TEXT_NAME, addressValue,
            ADDRESS_TEXT_SIZE, ADDRESS_TEXT_MAX_SIZE);
    }

    public String getTimeField() {
        return HTMLTags.getInputFieldTag(
            TIME_TEXT_NAME, timeValue,
            TIME_TEXT_SIZE, TIME_TEXT_MAX_SIZE);
    }

    public String getPeriodMenu() {
        return HTMLTags.getMenuTag(
            BUNDLE, PERIOD_MENU_NAME,
            periodItems, periodValue);
    }

    /**
     * Uses the locale list read by the static block, so a change to available_locales only shows
     * after the class is loaded again.
     */
    public String getLocaleMenu() {
        return HTMLTags.getMenuTag(
            BUNDLE, LOCALE_MENU_NAME,
            localeItems, localeValue);
    }

    public String getSeverityLabel() {
        return HTMLTags.getCustomTag(BUNDLE, SEVERITY_MENU_LABEL);
    }

    public String getMediumLabel() {
        return HTMLTags.getCustomTag(BUNDLE, MEDIUM_MENU_LABEL);
    }

    public String getAddressLabel() {
        return HTMLTags.getCustomTag(BUNDLE, ADDRESS_MENU_LABEL);
    }

    public String getTimeLabel() {
        return HTMLTags.getCustomTag(BUNDLE, TIME_MENU_LABEL);
    }

    public String getLocaleLabel() {
        return HTMLTags.getCustomTag(BUNDLE, LOCALE_MENU_LABEL);
    }

    /**
     * Passes the stored value, not a label constant, as the bundle key, so the value must match a
     * key such as "critical" for its display text to be found.
     */
    public String getSeverityText() {
        return HTMLTags.getCustomTag(BUNDLE, severityValue);
    }

    public String getMediumText() {
        return HTMLTags.getCustomTag(BUNDLE, mediumValue);
    }

    /**
     * Address and time are free text typed by the user, so they are returned unchanged rather than
     * looked up in the bundle like the menu values.
     */
    public String getAddressText() {
        return addressValue;
    }

    public String getTimeText() {
        return timeValue;
    }

    public String getPeriodText() {
        return HTMLTags.getCustomTag(BUNDLE, periodValue);
    }

    public String getLocaleText() {
        return HTMLTags.getCustomTag(BUNDLE, localeValue);
    }

    // buttons
    public String getSendTestButton() {
        return HTMLTags.getSubmitMiniButtonTag(
            SEND_BUTTON_NAME,
            Localization.getString(BUNDLE, SEND_BUTTON_LABEL));
    }

    public String getSaveButton() {
        return HTMLTags.getSubmitButtonTag(
            SAVE_BUTTON_NAME,
            Localization.getString(BUNDLE, SAVE_BUTTON_LABEL));
    }

    /**
     * A link to the admin email page rather than a submit button, so choosing it sends no form
     * data.
     */
    public String getCancelButton() {
        return HTMLTags.getLinkButtonTag(
            NSMPages.getPageURL(NSMPages.ADMIN_EMAIL_PAGE),
            Localization.getString(BUNDLE, CANCEL_BUTTON_LABEL));
    }

    public String getDeleteButton() {
        return HTMLTags.getSubmitButtonTag(
            DELETE_BUTTON_NAME,
            Localization.getString(BUNDLE, DELETE_BUTTON_LABEL));
    }

}
