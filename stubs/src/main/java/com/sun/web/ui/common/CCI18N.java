/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Localized messages from a resource bundle; a key without a message is its own
 * text.
 */
package com.sun.web.ui.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class CCI18N {

    private final String baseName;
    private final Locale locale;

    public CCI18N(PageContext pageContext, String baseName) {
        this(pageContext, baseName, null, null);
    }

    public CCI18N(PageContext pageContext, String baseName, String bundleId, Locale locale) {
        this.baseName = baseName;
        this.locale = locale != null ? locale
            : pageContext != null ? pageContext.getRequest().getLocale() : Locale.getDefault();
        if (pageContext != null && bundleId != null && baseName != null) {
            // the bundle's id names it for the tags of the page (getBaseName)
            pageContext.setAttribute(bundleId, baseName);
        }
    }

    public CCI18N(HttpServletRequest request, String baseName) {
        this.baseName = baseName;
        this.locale = request != null ? request.getLocale() : Locale.getDefault();
    }

    public CCI18N(com.iplanet.jato.RequestContext context, String baseName) {
        this(context == null ? null : context.getRequest(), baseName);
    }

    public static String getBaseName(PageContext pageContext, String bundleId) {
        Object name = pageContext == null || bundleId == null ? null : pageContext.findAttribute(bundleId);
        if (name == null && pageContext != null && bundleId != null) {
            // a bundle that the web application names (its context parameter of the bundle's id)
            name = pageContext.getServletContext().getInitParameter(bundleId);
        }
        return name == null ? null : name.toString();
    }

    public String getMessage(String key) {
        return getMessage(key, (Object[]) null);
    }

    public String getMessage(String key, String[] args) {
        return getMessage(key, (Object[]) args);
    }

    public String getMessage(String key, Object[] args) {
        if (key == null) {
            return null;
        }
        String text = key;
        if (baseName != null) {
            try {
                text = ResourceBundle.getBundle(baseName, locale).getString(key);
            } catch (MissingResourceException e) {
                text = key;
            }
        }
        return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
