package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.Locale;

/**
 * The base of the exceptions the ESM view beans and data helpers throw. Each one carries a
 * message for the user and, where there is one, the cause; getDetailMessage gives both, for the
 * page's error alert. The locale is the one of the request being served (set by UIViewBeanBase
 * through setLocale), or the one the thrower names. They are unchecked: the view beans' display
 * and request handling catch them where the page shows them.
 */
public class EsmUIException extends RuntimeException {
    public static final String sccs_id = "@(#)EsmUIException.java";

    private static final ThreadLocal currentLocale = new ThreadLocal();

    private final Locale locale;

    public EsmUIException(String message) {
        this(message, null, null);
    }

    public EsmUIException(Throwable cause) {
        this(cause == null ? null : cause.getMessage(), cause, null);
    }

    public EsmUIException(String message, Throwable cause) {
        this(message, cause, null);
    }

    public EsmUIException(Throwable cause, Locale locale) {
        this(cause == null ? null : cause.getLocalizedMessage(), cause, locale);
    }

    private EsmUIException(String message, Throwable cause, Locale locale) {
        super(message, cause);
        this.locale = locale != null ? locale : (Locale) currentLocale.get();
    }

    /** Sets the locale of the request the current thread serves. */
    public static void setLocale(Locale locale) {
        currentLocale.set(locale);
    }

    /**
     * Returns the message (a key of the messages' or the pages' bundle, such as a data helper's
     * error.*.message, in its words) and the messages of the causes that add to it, one after
     * another, for the user to read.
     */
    public String getDetailMessage() {
        StringBuffer detail = new StringBuffer();
        String message = getMessage();
        if (message != null) {
            detail.append(LocalizeUtil.getLocalizedMessage(message, locale));
        }
        for (Throwable t = getCause(); t != null; t = t.getCause()) {
            String causeMessage = locale != null ? t.getLocalizedMessage() : t.getMessage();
            if (causeMessage != null && detail.indexOf(causeMessage) < 0) {
                if (detail.length() > 0) {
                    detail.append(": ");
                }
                detail.append(causeMessage);
            }
        }
        return detail.length() > 0 ? detail.toString() : String.valueOf(getCause());
    }
}
