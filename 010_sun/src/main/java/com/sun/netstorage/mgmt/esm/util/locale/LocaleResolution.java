package com.sun.netstorage.mgmt.esm.util.locale;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resolve a Locale given a Locale.  The resolution is done through a
 * resource bundle lookup and the results are cached by locale string.
 *
 * This utility uses ResourceBundle, thus returning the locale of the bundle
 * actually found, which may be a more general fallback locale.
 */
public final class LocaleResolution {

    protected static final String defaultBaseName =
	"com.sun.jade.message.MessageCode";
    /**
     * Hashtable locks each call but not the get-then-put pair. Two threads may both resolve the
     * same key, which does no harm because both get the same result.
     */
    protected static Hashtable resolvedLocales = new Hashtable(5, 5.0F);

    /**
     * Provide a method with internal defaults for both getting the input Locale
     * and for using a default base name.  Method returns the locale to use.
     *
     * @param inputLocale specified Locale to be resolved.
     * @return resolved Locale.
     */
    public static Locale resolveLocale(Locale inputLocale) {
	// A null locale falls back to the JVM default, so the cache key is never built from null.
	if (inputLocale == null) {
	    inputLocale = Locale.getDefault();
	}
	Locale rc = null;
	String inputLocaleStr = inputLocale.toString();

	// Cached by toString(), e.g. "fr_CA". A failed lookup is not cached, so it returns null and is
	// retried on the next call.
	rc = (Locale) resolvedLocales.get(inputLocaleStr);
	if (rc == null) {
	    try {
		rc =
		    resolveLocale(inputLocale, defaultBaseName);
		resolvedLocales.put(inputLocaleStr, rc);

	    } catch (MissingResourceException resourceExp) {
		// Something is seriously wrong if class with base name
		// is missing
		resourceExp.printStackTrace();
	    }
	}
	return rc;
    }

    /**
     * A resolution helper.  Can supply:
     * <UL>
     * <LI> either the target bundle basename
     * <LI> or either the target Locale
     * </UL>
     *
     * @param inputLocale either from input or defaulted locally.  If any
     * of this is null, will use defaults within resolveLocale(Locale).
     * @param baseName supplied baseName
     * @return Locale carrying target bundle.
     * @throws MissingResourceException for target bundle missing.
     */
    public static Locale resolveLocale(Locale inputLocale, String baseName)
	throws MissingResourceException {
	if (inputLocale == null) {
	    inputLocale = Locale.getDefault();
	}

	if (baseName == null) {
	    // This does not loop forever: the one-argument form always passes the non-null
	    // defaultBaseName. It also catches MissingResourceException, so a null baseName never
	    // throws here.
	    return (resolveLocale(inputLocale));
	} else {
	    ResourceBundle bundle =
		ResourceBundle.getBundle(baseName, inputLocale);
	    // This is the locale of the bundle actually found, which may be more general than the
	    // input, e.g. fr_CA may resolve to fr.
	    return (bundle.getLocale());
	}
    }

    /**
     * Test driver for the Locale resolution.  0 args means local default,
     * 1 arg means a locale test with default basename, -locales results
     * in printed list, anything else is a test.
     */
    public static final void main(String[] args) {
	Locale resolvedLocale = null;
	if (args.length == 0) {
	    resolvedLocale = resolveLocale(null);
	} else if (args.length == 1 && !args[0].equals("-locales")) {
	    resolvedLocale = resolveLocale(new Locale(args[0]));
	} else if (args.length == 1 && args[0].equals("-locales")) {
	    Locale[] locales = Locale.getAvailableLocales();
	    System.out.println("Installed Locales: ");
	    for (int ii = 0; ii < locales.length; ii++) {
		System.out.println(locales[ii].toString());
	    }
	} else { // assume args.length == 2)
	    // Any argument after the second is ignored.
	    resolvedLocale = resolveLocale(new Locale(args[0]), args[1]);
	}
	if (resolvedLocale != null) {
	    System.out.println("For the input, the Locale for this install is: " +
			       resolvedLocale.toString());
	}
    }

}
