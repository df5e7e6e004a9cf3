package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;
import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Locale;

/**
 * <code>TestParameter</code> provides information about a particular option
 * (parameter) for a Diagnostic test.
 * Values are stored internally as <code>String</code>.
 */
public class TestParameter {
    /**
     * <code>TestParameter</code> constructor
     *
     * @param type <code>String</code> value that indicates what kind of
     * data this option accepts
     * @param defaultValue Default value for this option (if not specified
     * by caller)
     * @param name <code>String</code> giving the programmatic name of this
     * option
     * @param displayName <code>LocalizedString</code> giving the human readable
     * name for this option (intended for GUIs etc.)
     */
    public TestParameter(String type, String defaultValue,
                         String name, LocalizedString displayName)
    {
        // Values stays null with this constructor, so the values element is left out of the XML.
        this.type = type;
        this.defaultValue = defaultValue;
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * <code>TestParameter</code> constructor
     *
     * @param type <code>String</code> value that indicates what kind of
     * data this option accepts
     * @param defaultValue Default value for this option (if not specified
     * by caller)
     * @param name <code>String</code> giving the programmatic name of this
     * option
     * @param displayName <code>LocalizedString</code> giving the human readable
     * name for this option (intended for GUIs etc.)
     * @param values <code>String</code> defining what values are valid or
     * expected.
     */
    public TestParameter(String type, String defaultValue,
                         String name, LocalizedString displayName,
                         String values)
    {
        this.type = type;
        this.defaultValue = defaultValue;
        this.name = name;
        this.displayName = displayName;
        this.values = values;
    }

    private String type;
    /**
     * <code>getType</code>, see constructor for details
     *
     * @return a <code>String</code> value
     */
    public String getType() {
        return type;
    }
    /**
     * <code>setType</code>, see constructor for details.
     *
     * @param type a <code>String</code> value
     */
    public void setType(String type) {
        this.type = type;
    }
    private String defaultValue;
    /**
     * <code>getDefaultValue</code> retrieves the initial value for this option
     *
     * @return a <code>String</code> value containing an initial, default value,
     * usually suitable for any test.
     */
    public String getDefaultValue() {
        return defaultValue;
    }
    /**
     * <code>setDefaultValue</code> sets the initial value for this option.
     * Default value should work for most tests (i.e., no expectation that a
     * value must be changed in every case).
     *
     * @param defaultValue containing an initial, default value suitable for any
     * test
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
    private String values;
    /**
     * <code>getValues</code>, see constructor for details.
     *
     * @return a <code>String</code> value
     */
    public String getValues() {
        return values;
    }
    /**
     * <code>setValues</code>, see constructor for details.
     *
     * @param values a <code>String</code> value
     */
    public void setValues(String values) {
        this.values = values;
    }
    private String name;
    /**
     * <code>getName</code> retrieves the literal name for this option,
     * as required for getOption().
     *
     * @return a <code>String</code> value
     */
    public String getName() {
        return name;
    }
    /**
     * <code>setName</code> sets the literal name for this option,
     * as required for getOption().
     *
     * @param name a <code>String</code> value
     */
    public void setName(String name) {
        this.name = name;
    }
    private LocalizedString displayName;
    /**
     * <code>getDisplayName</code> retrieves the human readable name for this
     * option, for displaying to the user (e.g. in a GUI).
     *
     * @return a <code>LocalizedString</code> value containing the name of
     * this option
     */
    public LocalizedString getDisplayName() {
        return displayName;
    }
    /**
     * <code>setDisplayName</code> sets the human readable name for this
     * option, for displaying to the user (e.g. in a GUI).
     *
     * @param displayName a <code>LocalizedString</code> value
     */
    public void setDisplayName(LocalizedString displayName) {
        this.displayName = displayName;
    }
    /**
     * <code>toString</code> for default locale
     *
     * @return a <code>String</code> value
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        // The text form is the XML fragment rendered in the JVM default locale.
        toXML(sb, Locale.getDefault());
        return sb.toString();
    }
    /**
     * <code>toString</code> for a specific locale
     *
     * @param locale a <code>Locale</code> value
     * @return a <code>String</code> value
     */
    public String toString(Locale locale) {
        final StringBuffer sb = new StringBuffer();
        toXML(sb, locale);
        return sb.toString();
    }

    void toXML(StringBuffer sb, Locale locale) {
        sb.append("<TEST_OPT>\n");
        // displayName must not be null here, or a NullPointerException follows; the other fields
        // may be null.
        xmlValue(sb, "name", displayName.getMessage(locale));
        xmlValue(sb, "opt", name);
        xmlValue(sb, "type", type);
        xmlValue(sb, "default", defaultValue);
        xmlValue(sb, "values", values);
        sb.append("</TEST_OPT>");
    }

    static void xmlValue(StringBuffer sb, String name, String value) {
        // Null fields are left out entirely rather than written as empty elements.
        if (value != null) {
            sb.append(" <VALUE ID='");
            sb.append(name);
            sb.append("'>");
            // The value is escaped with XMLUtil; the name is written as given, so it must hold no
            // quote or markup characters.
            XMLUtil.encodeXML(value, sb);
            sb.append("</VALUE>\n");
        }
    }

    /**
     * Version Control Info:
     * $Revision: 1.4 $
     */
    public static final String _SOURCE_REVISION
        = "$Revision: 1.4 $";
}
