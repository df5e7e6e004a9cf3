/*
 * Renders a diagnostic test parameter as an HTML form control whose kind follows the Java type of
 * its default value and the parameter type. A bean instance holds one TestParameter set by init
 * and a locale fixed at construction; its getters read the parameter, and getField calls the
 * static buildField with that locale. Every control is named "p_" followed by the parameter name
 * passed through StringFormat.toURLString. String defaults, enumeration options and defaults of
 * other types go through escapeHtml, while numeric values are written through toString.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.Locale;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

public class TestParameterBean {

    /**
     * Set by init; the getters dereference it, so calling them before init throws
     * NullPointerException.
     */
    private TestParameter testParameter;
    private Locale locale;

    /**
     * Without an explicit locale, boolean labels are localized for the JVM default locale.
     */
    public TestParameterBean() {
        locale = Locale.getDefault();
    }

    public TestParameterBean(Locale locale) {
        this.locale = locale;
    }

    public void init(TestParameter parameter) {
        testParameter = parameter;
    }

    /**
     * Builds the control with the locale chosen at construction, not the static default one.
     */
    public String getField() {
        return buildField(testParameter, locale);
    }

    public String getName() {
        return testParameter.getDisplayName();
    }

    /**
     * Returns the trimmed unit text, or null when the unit is null or only whitespace; for example
     * " ms " gives "ms" and "  " gives null.
     */
    public String getUnit() {
        if (testParameter.getUnits() != null && ! testParameter.getUnits().trim().equals(""))
            return testParameter.getUnits().trim();
        else
            return null;
    }


    /**
     * Same control as the two-argument form, with boolean labels for the JVM default locale.
     */
    public static String buildField(TestParameter testParameter) {
        return buildField(testParameter, Locale.getDefault());
    }

    public static String buildField(TestParameter testParameter, Locale locale) {
        String paramName = testParameter.getDisplayName();
        Object defaultValue = testParameter.getDefaultValue();
        String field = "p_" + StringFormat.toURLString(testParameter.getName());

        StringBuffer buf = new StringBuffer();
        ParameterType paramType = testParameter.getParameterType();
        // The password test comes first because a password also has a String default; checked
        // after the plain String branch it would never match.
        if (defaultValue instanceof String && paramType.equals(ParameterType.PASSWORD)) {
            // String type password
            buf.append("<input type=password name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + escapeHtml(defaultValue) + "\" >");
        } else if (defaultValue instanceof String) {
            // A non-null valid-values array turns a String into a select list. The default is
            // written as the first option and skipped in the loop, so the browser preselects it
            // and it is not listed twice; default fast with values slow and fast gives the options
            // fast, slow.
            if (testParameter.getValidValues() != null) { // the String is enumeration
                // generate a pulldown menu, make the
                // first item to be the default one;
                buf.append("<select name=" + field + ">");
                Object[] values = testParameter.getValidValues();
                buf.append("<option>" + escapeHtml(defaultValue));
                // all others
                for (int i = 0; i < values.length; i++) {
                    if (!values[i].equals(defaultValue))
                        buf.append("<option>" + escapeHtml(values[i]));
                }
                buf.append("</select>");
            } else {
                buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
                buf.append("value= \"" + escapeHtml(defaultValue) + "\" >");
            }
        } else if (defaultValue instanceof Integer) {
            // Integer may be displayed in hex or octal format
            String defaultVal = defaultValue.toString();
            // For 255, HEX_NUMBER shows "ff", OCTAL_NUMBER shows "377" and other types keep "255";
            // a negative value such as -1 shows as "ffffffff" in hex.
            if (testParameter.getParameterType().equals(ParameterType.HEX_NUMBER))
                defaultVal = Integer.toHexString(((Integer)defaultValue).intValue());
            else if (testParameter.getParameterType().equals(ParameterType.OCTAL_NUMBER))
                defaultVal = Integer.toOctalString(((Integer)defaultValue).intValue());
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultVal + "\" >");
        } else if (defaultValue instanceof Float) {
            // Float and the CIM unsigned integer wrappers are written through their toString form
            // in a plain text field.
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultValue + "\" >");
        } else if (defaultValue instanceof UnsignedInt8) {
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultValue + "\" >");
        } else if (defaultValue instanceof UnsignedInt16) {
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultValue + "\" >");
        } else if (defaultValue instanceof UnsignedInt32) {
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultValue + "\" >");
        } else if (defaultValue instanceof UnsignedInt64) {
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + defaultValue + "\" >");
        } else if (defaultValue instanceof Boolean) {
            buf.append("<select name=" + field + ">");
            // The option for the current value is written first so the browser preselects it.
            // Option values stay "true" and "false" while the visible labels are localized.
            if (((Boolean)defaultValue).equals(Boolean.TRUE)) {
                buf.append("<option value=\"true\">" + LocalizeUtil.getLocalizedBoolean(Boolean.TRUE, locale));
                buf.append("<option value=\"false\">" + LocalizeUtil.getLocalizedBoolean(Boolean.FALSE, locale));
            } else {
                buf.append("<option value=\"false\">" + LocalizeUtil.getLocalizedBoolean(Boolean.FALSE, locale));
                buf.append("<option value=\"true\">" + LocalizeUtil.getLocalizedBoolean(Boolean.TRUE, locale));
            }
            buf.append("</select>");
        } else {
            // Any other default type falls through to a text field; a null default matches none of
            // the instanceof tests and is written as the text "null" by String.valueOf.
            buf.append("<input type=text name=" + field + " size=32 maxlength=80 ");
            buf.append("value= \"" + escapeHtml(defaultValue) + "\" >");
        }

        return buf.toString();
    }

    // escapes HTML special characters of a value written into the page
    private static String escapeHtml(Object value) {
        // Replaces only the ampersand, the angle brackets and the double quote, and passes every
        // other character through unchanged; for example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
        String text = String.valueOf(value);
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }


}
