/*
 * Replacement for the console services (com.sun.management.services): a small working stand-in
 * written from its callers. A console exception carries a message key and its arguments; its
 * localized message is the key's text in the subclass's resource bundle (the key itself when the
 * bundle or key is missing) with the arguments filled in.
 */
package com.sun.management.services.common;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ConsoleException extends Exception {

    private final List args = new ArrayList();

    public ConsoleException(String key) {
        super(key);
    }

    public ConsoleException(String key, String[] args) {
        super(key);
        for (int i = 0; args != null && i < args.length; i++) {
            addArg(args[i]);
        }
    }

    public ConsoleException(String key, Throwable cause) {
        super(key, cause);
    }

    public void addArg(String arg) {
        args.add(arg);
    }

    public String[] getArgs() {
        return (String[]) args.toArray(new String[args.size()]);
    }

    /** The resource bundle of the messages; subclasses name theirs. */
    protected String getBundleName() {
        return null;
    }

    protected ClassLoader getResourceClassLoader() {
        return getClass().getClassLoader();
    }

    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    public String getLocalizedMessage(Locale locale) {
        String key = getMessage();
        String text = key;
        String bundle = getBundleName();
        if (bundle != null && key != null) {
            try {
                ClassLoader loader = getResourceClassLoader();
                text = ResourceBundle.getBundle(bundle, locale,
                    loader != null ? loader : ClassLoader.getSystemClassLoader()).getString(key);
            } catch (MissingResourceException e) {
                text = key;
            }
        }
        if (args.isEmpty()) {
            return text;
        }
        if (text != null && text.indexOf('{') >= 0) {
            return MessageFormat.format(text, args.toArray());
        }
        return text + " " + args;
    }
}
