/*
 * Exception whose text can come from a LocalizedString. When one is held, getMessage returns its
 * default value and the localized getters ask it for a message, either plainly or for a given
 * locale. When none is held, each getter falls back to the ordinary Throwable message.
 */
package com.sun.netstorage.fm.util;

import java.util.Locale;

/**
 *  LocalizedException
 *
 *  Captures localized exception messages.
 */

public class LocalizedException extends Exception
{
    public LocalizedException() {
        super();
    }

    public LocalizedException(LocalizedString message) {
        // The message argument is dereferenced here, so passing null throws NullPointerException
        // instead of building the exception.
        super(message.getDefaultValue());
        this.message = message;
    }

    public LocalizedException(LocalizedString message, Throwable cause) {
        super(message.getDefaultValue(), cause);
        this.message = message;
    }

    public LocalizedException(Throwable cause) {
        super(cause);
    }

    public String getMessage() {
        if (message == null) return super.getMessage();
        return message.getDefaultValue();
    }

    public String getLocalizedMessage() {
        if (message == null) return super.getLocalizedMessage();
        return message.getMessage();
    }

    public String getLocalizedMessage(Locale locale) {
        // With no LocalizedString held, the locale argument is ignored and the inherited localized
        // message is returned.
        if (message == null) return super.getLocalizedMessage();
        return message.getMessage(locale);
    }

    public void initLocalizedMessage(LocalizedString message) {
        this.message = message;
    }

    private LocalizedString message;

    // Source code information (CVS version)
    public static final String cvs_id = "$Id: LocalizedException.java,v 1.1 2004/06/16 20:32:42 devuser Exp $";
}
