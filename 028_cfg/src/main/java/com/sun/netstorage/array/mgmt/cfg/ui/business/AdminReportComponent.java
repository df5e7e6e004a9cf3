package com.sun.netstorage.array.mgmt.cfg.ui.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A part of the configuration report (the arrays, an array, its trays, pools, volumes, the
 * profiles, the administration settings): its name, the resource key of its title, its
 * attributes, its sub-components and the exception of a part that could not be read; written
 * out as XML with localized texts.
 */
public class AdminReportComponent {

    private String name;
    private String titleKey;
    private List attributes = new ArrayList();
    private List subComponents = new ArrayList();
    private Exception reportException;

    public AdminReportComponent(String name, String titleKey) {
        this.name = name;
        this.titleKey = titleKey;
    }

    public String getName() {
        return name;
    }

    /** Adds an attribute; a null one (one that could not be built) is left out. */
    public void addAttribute(AdminReportComponentAttribute attribute) {
        if (attribute != null) {
            attributes.add(attribute);
        }
    }

    public List getAttributes() {
        return attributes;
    }

    public void addSubComponent(AdminReportComponent component) {
        if (component != null) {
            subComponents.add(component);
        }
    }

    public List getSubComponents() {
        return subComponents;
    }

    /** Records why a part of this component could not be read; the last one is kept. */
    public void setReportException(Exception e) {
        reportException = e;
    }

    public Exception getReportException() {
        return reportException;
    }

    public String toLocalizedXml(Locale locale) {
        StringBuffer xml = new StringBuffer();
        appendXml(xml, locale);
        return xml.toString();
    }

    private void appendXml(StringBuffer xml, Locale locale) {
        xml.append('<').append(name);
        if (titleKey != null) {
            xml.append(" title=\"")
                .append(escape(AdminReportComponentAttribute.localizeString(titleKey, locale)))
                .append('"');
        }
        xml.append(">\n");
        for (Iterator i = attributes.iterator(); i.hasNext();) {
            AdminReportComponentAttribute attribute = (AdminReportComponentAttribute) i.next();
            xml.append("<attribute name=\"").append(escape(attribute.getName()))
                .append("\" label=\"").append(escape(attribute.getLabel(locale))).append("\">")
                .append(escape(attribute.getLocalizedValue(locale))).append("</attribute>\n");
        }
        for (Iterator i = subComponents.iterator(); i.hasNext();) {
            ((AdminReportComponent) i.next()).appendXml(xml, locale);
        }
        if (reportException != null) {
            xml.append("<exception>").append(escape(String.valueOf(reportException.getMessage())))
                .append("</exception>\n");
        }
        xml.append("</").append(name).append(">\n");
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
