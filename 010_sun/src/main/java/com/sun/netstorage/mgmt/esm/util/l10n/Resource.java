package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Physical attribute information for an l10n string or message format.
 * This class may be used as a raw localizable (<code>String</code>) or as part of
 * a {@link Formattable} object, in which this class represents a fragment
 * object<br>(therefore,
 * must be separated by property declaration and reference decoupling information).
 *
 *
 * @see Formatter
 */
public class Resource
        implements Localizable, Serializable {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    @SuppressWarnings(value = "UNUSED_PRIVATE_FIELD")
    private static final String SCCS_ID =
            "@(#)Resource.java 1.7   03/05/01 SMI"; //NOI18N

    static final long serialVersionUID = 2174042368817074248L;

    /**
     * Member data.
     */
    private final String myResourceBundleName;
    /**
     * The bundle name and key alone define equality and hashCode. The literal text is carried only
     * as a fallback.
     */
    private final String myMessageKey;
    private final String myLiteralText;

    /*
              _______________________ Static Interface _____________________
     */

    /**
     * Gets the name of the class (used in this package for resource bundle
     * names).
     *
     * @param theBundleInterface The interface to get the qualified name of
     *                           (never <code>null</code>).
     *
     * @return String.
     *
     * \[pre theBundleInterface != null\]
     * \[post \result == theBundleInterface.getName()\]
     */
    private static final String getClassName(Class theBundleInterface) {
        // This runs inside the this(...) call of the Class constructor, so a null class is
        // rejected before any field is set.
        Contract.requires(theBundleInterface != null,
                "theBundleInterface != null");
        return theBundleInterface.getName();
    }

    /*
              _______________________ Construction _____________________
     */

    /**
     * Constructor.
     *
     * @param theResourceBundleName The resource bundle to use when finding this
     *                              formatter's pattern for the operation's
     *                              arguments.
     * @param theMessageKey         The message key associated with
     *                              the operation's format corresponding to the
     *                              operation's arguments (never <code>null</code>).
     * @param theLiteralText        The literal format to use if an operation's
     *                              format was not already constructed (never
     *                              <code>null</code>).
     *
     * \[pre theResourceBundleName != null\]
     * \[pre theMessageKey != null\]
     * \[pre theLiteralText != null\]
     * \[post theResourceBundleName == getResourceBundleName()\]
     * \[post theMessageKey == getMessageKey()\]
     * \[post theLiteralText == getLiteralText()\]
     */
    public Resource(String theResourceBundleName,
                    String theMessageKey,
                    String theLiteralText) {
        super();

        // All three values are checked for null here, which lets equals, hashCode and
        // getLiteralText rely on non-null fields without rechecking.
        Contract.requires(theResourceBundleName != null,
                "theResourceBundleName != null"); //NOI18N
        Contract.requires(theMessageKey != null,
                "theMessageKey != null"); //NOI18N
        Contract.requires(theLiteralText != null,
                "theLiteralText != null"); //NOI18N

        myResourceBundleName = theResourceBundleName;
        myMessageKey = theMessageKey;
        myLiteralText = theLiteralText;
    }

    public Resource(Class theBundleInterface,
                    String theMessageKey,
                    String theLiteralText) {
        // The bundle name is the class's fully qualified name, e.g. a nested type gives
        // "pkg.Outer$Inner".
        this(getClassName(theBundleInterface), theMessageKey, theLiteralText);
    }

    /*
              _______________ "GENERAL I18N/L10M" Interface ____________
     */

    /**
     * Gets the name of the resource bundle that is associated with this
     * format object.
     *
     * @return The resource bundle name contains this format object's
     * formatting pattern.
     *
     * \[post \result == myResourceBundleName\]
     */
    public final String getResourceBundleName() {
        return myResourceBundleName;
    }

    /**
     * Gets whether this object's resource bundle can be found for the
     * given locale.<b>Important!</b> This operation is based on the
     * resource bundle <b>name</b>, not the <b>message key</b> because
     * in addition to having a surrogate, universally acccessible resource
     * to revert back to, some formatters may actually support a resource
     * bundle but neither of the available ones will be the appropriate
     * one for this object's <b>message key</b>).
     *
     * @param theLocale The locale to use when getting this object's
     *                  resource bundle (<code>null</code> indicates the
     *                  default locale shall be used).
     *
     * @return Whether there is a resource bundle closely associated with
     * this object using the given locale.
     *
     * \[post result == getResourceBundle(theLocale) != null"]
     */
    public final boolean hasResourceBundle(Locale theLocale) {
        return getResourceBundle(theLocale) != null;
    }

    /**
     * Gets the resource bundle that is associated with this format object,
     * for the given locale.<b>Important!</b> This operation is based on the
     * resource bundle <b>name</b>, not the <b>message key</b> (because
     * in addition to having a surrogate, universally acccessible resource
     * to revert back to, some formatters may actually support a resource
     * bundle but neither of the available ones will be the appropriate
     * one for this object's <b>message key</b>).
     *
     * @param theLocale The locale to use when getting this format object's
     *                  formatting pattern (<code>null</code> indicates to
     *                  use the default locale).
     *
     * @return The resource bundle that contains this format object's
     * formatting pattern, or <code>null</code> if this object's name does not
     * have a bundle associated with it.
     *
     * @see #getResourceBundle()
     * @see #getResourceBundleFallback()
     */
    public final PropertyResourceBundle getResourceBundle(Locale theLocale) {
        PropertyResourceBundle result = null;
        // A null locale is replaced with the default locale, because ResourceBundle.getBundle
        // rejects a null locale.
        if (theLocale == null) theLocale = Locale.getDefault();
        try {
            // The cast assumes the bundle is properties-based. A class-based bundle with this name
            // would throw ClassCastException, which is not caught here.
            result =
                    (PropertyResourceBundle) ResourceBundle.getBundle(myResourceBundleName, theLocale);
        }
        catch (MissingResourceException e) { // No bundle: null is returned.
        }
        return result;
    }

    /**
     * Gets the current resource bundle that is associated with this object,
     * based on the current <code>Locale</code> (if possible).
     * See {@link #getResourceBundle(Locale)} for details and caveats.
     *
     * @return <code>ResourceBundle</code>.
     */
    public final PropertyResourceBundle getResourceBundle() {
        return getResourceBundle(Locale.getDefault());
    }

    /**
     * Gets the fallback resource bundle that is presumed to contain
     * a raw (or universal) version of this format object's formatting
     * pattern.<b>Important!</b> This operation is based on the
     * resource bundle <b>name</b>, not the <b>message key</b>).
     * The <code>Locale.ENGLISH</code> is used as a general
     * (good-faith) guess.
     *
     * @return The resource bundle, or <code>null</code> if not found for
     * the locale in general.
     */
    public final PropertyResourceBundle getResourceBundleFallback() {
        return getResourceBundle(Locale.ENGLISH);
    }

    /*
              _______________ "PHYSICAL SPECIFICATION" Data Interface ____________
     */

    public final String getMessageKey() {
        return myMessageKey;
    }

    /**
     * Gets the literal text associated with this format object, as given
     * on construction. It serves as the fallback when no localized text
     * is found.
     *
     * @return The literal text (never <code>null</code>).
     */
    public final String getLiteralText() {
        return myLiteralText;
    }

    /**
     * Gets the localized string for the given locale (if any), or the
     * literal text, if a matching locale was not found or defined.
     *
     * @param theLocale
     *
     * @return See {@link #getLocalizedText()}.
     *
     * @see #getLocalizedText(Locale).
     * @see #getLocalizedText()
     *
     * \[post result != null"]
     */
    public String toString(Locale theLocale) {  //NOPMD // Overloaded version of Object.toString().
        String result = getLocalizedText(theLocale);
        // Because the literal text is never null, this method always returns non-null, unlike
        // getLocalizedText().
        if (result == null) result = getLiteralText();

        Contract.ensures(result != null,
                "String != null");
        return result;
    }

    /*
              _______________ "LOCALIZED" INTERFACE ______________________
     */

    /**
     * Gets the localized text for this object (if any) using the
     * default <code>Locale</code>.
     *
     * \[post result == getLocalizedText(Locale.getDefault())"]
     *
     * @return The localized text for this object. Note that if the
     *         text returned is <code>null</code>, then no matching
     *         localized text was found.
     *
     * @see #getLocalizedText(Locale)
     */
    public final String getLocalizedText() {
        return getLocalizedText(Locale.getDefault());
    }

    /**
     * Gets the localized text for this object (if any) using the
     * given <code>Locale</code> (if any). If no bundle could be
     * found for the given locale, the English fallback bundle is used.
     *
     * @param theLocale The locale to use when finding this object's
     *                  localized string (<code>null</code> indicates
     *                  to use the default locale).
     *
     * @return The localized text for this object. Note that if the
     *         text returned is <code>null</code>, then no matching
     *         localized text was found.
     *
     * @see #getLocalizedText().
     */
    public final String getLocalizedText(Locale theLocale) {
        String result = null;

        // Bundle lookup already applies the locale's parent chain. The English fallback is only
        // tried when no bundle at all is found.
        PropertyResourceBundle bundle = getResourceBundle(theLocale);
        if (bundle == null) {
            bundle = getResourceBundleFallback();
        }
        // A bundle that exists but lacks the key returns null. The English bundle is not consulted
        // in that case.
        if (bundle != null) {
            try {
                result = bundle.getString(myMessageKey);
            }
            catch (MissingResourceException e) { // Missing key: null is returned.
            }
        }
        return result;
    }

    /*
              _______________ "I18N / L10N UTILITY" INTERFACE ______________________
     */

    /**
     * Gets whether this object is equal to the given object, based on
     * resource bundle name and message key.
     *
     * @param theObject Is accepted but a class test must be true in order for this method
     *                  to have any effect. Otherwise, <code>false</code> shall be returned.
     *
     * @return Whether both resource bundle names and message keys are equal.
     *
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object theObject) {
        boolean result = false;
        // instanceof also rejects null. Subclasses compare equal to a Resource with the same
        // bundle name and key.
        if (theObject instanceof Resource) {
            Resource that = (Resource) theObject;
            boolean bundlesAreEqual =
                    this.getResourceBundleName().equals(that.getResourceBundleName());
            boolean keysAreEqual =
                    this.getMessageKey().equals(that.getMessageKey());
            result = bundlesAreEqual && keysAreEqual;
        }
        return result;
    }

    public int hashCode() {
        // This uses the same two fields as equals, so equal resources always hash equally, e.g. as
        // keys in ResourceMap.
        return getResourceBundleName().hashCode() * 31 + getMessageKey().hashCode();
    }

    /**
     * Gets the text representation for this object, using the default locale.
     *
     * @return String representation.
     */
    public String toString() {
        String result = getLocalizedText();
        if (result == null) result = getLiteralText();
        return result;
    }

}
