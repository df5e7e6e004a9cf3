package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * The strings and resource bundle that a {@link Message} can have.
 *
 * <p>
 * The Resource class applies to interfaces of Object classes and hence icon
 * type information is provided for locating the resource bundle.
 * </p>
 *
 * <p>
 * When creating a Resource, the resource bundle name and message keys are typesafe
 * in the sense that they are managed outside of particular places they are used.
 * These strings never occur in the code. 
 * </p>
 *
 * <p>
 * In a typical system, the namespace is found
 * in a class that declares that all the Objects in the system will be used
 * in the same strategy for referencing resource bundles used by descendants
 * of this module. An interface serves this discrete purpose
 * and several would be in the system.
 * An interface is available for referencing this like this:
 * </p>
 *
 * <p>
 * public interface MyResource {
 *   public final java.lang.String MyResourceBundleName = "MyI18NResource";
 * }
 * </p>
 *
 * <p>
 * Resources are then typically declared as static fields, either by
 * creating an instance of this class or through an intermediary tagging class.
 * If the static fields are put in the same interface class as the resource
 * Bundle identifier and message keys, then the code for any resource is now completely
 * isolated from the code.
 * </p>
 *
 * <p>
 * To create a resource, you create an interface like this:
 * </p>
 *
 * <p>
 * public interface MyResourceText extends MyResource {
 * <br>
 *  // The resource definitions for this application.
 * <br>
 *  static final public Resource MyResourceFoo =
 * <br>
 *   new Resource(MyResourceText.MyResourceBundleName, "MyResourceKeyFoo", "My foo message");
 * <br>
 * }
 * </p>
 *
 * <p>
 * The values used above have a certain structure based on the reporting level
 * to Customer support. This reporting level is reflected in the same nesting of
 * messages. This helps to document and organize messages.
 * Layers one, two, three are the same from common exceptions and errors.
 * Layers four and five are specific to a particular software layer exception and error.
 * Layers six and above (frequently six and seven) are from different classes
 * in the same layer, usually used to get finer grained categorization.
 * </p>
 *
 * <p>
 * Layer information, starting from 1.
 * <br>
 *  1 = Platform (package or other arrangement of software),
 * <br>
 *  2 = Application definition module,
 * <br>
 *  3 = technical service module (job, event, query, etc.),
 * <br>
 *  4 = Common Exceptions Helper class,
 * <br>
 *  5 = Common Exception in a particular domain
 * <br>
 *  6+ = Common Exceptions in module
 *  (assign them something) 
 * </p>
 *
 * <p>
 * Typical Module are (<font color="red">this list depends on your version specification</font>):
 * </p>
 *
 * <p>
 * Server:1.x.y:1
 * <br>
 *  Console:1.x.y:2
 * <br>
 *  Agent:1.x.y:3
 * </p>
 *
 * <p>
 * Typical Common Exceptions Helper class are:
 * </p>
 *
 * <p>
 * EntityManagerExceptions:4
 * <br>
 *  EntityFacadeExceptions:4
 * <br>
 *  generic DomainExceptions:4
 * </p>
 *
 * <p>
 * Class version many be appended here:
 * Platform.Layer2.Layer3_ExceptionLayer3.ClassName.
 * Examples are:
 * </p>
 *
 * <p>
 * <p>
 * public static final // title is normal status without any entity info.
 * <br>
 *  Resource AssetMovedTitle0 = new Resource(Error.MyResourceBundleName,
 * <br>
 *   Error.MyResourceKeyNameAssetMovedTitle,
 * <br>
 *   "Moved");
 * <br>
 * public static final // title is normal status without any entity info.
 * <br>
 *  Resource AssetMovedTitle1 = new Resource(Error.MyResourceBundleName,
 * <br>
 *   Error.MyResourceKeyNameAssetMovedTitle,
 * <br>
 *   "{0} Moved");
 * <br>
 * </p>
 * public static final // Title has class name replacement.
 * <br>
 *  Resource AssetMovedDiagnosis = new Resource(Error.MyResourceBundleName,
 * <br>
 *   Error.MyResourceKeyNameAssetMovedDiagnosis,
 * <br>
 *   "The {1} {0} could not be found, probably moved or deleted.");
 * <br>
 * </p>
 *
 * <p>
 * Same diagnosis with Entity type replacement
 * but specific to a particular type, such as a disk.
 * </p>
 *
 * <p>
 * public static final // Title has class name replacement.
 * <br>
 *  Resource AssetMovedDiskDiagnosis = new Resource(Error.MyResourceBundleName,
 * <br>
 *   Error.MyResourceKeyNameAssetMovedDisk',
 * <br>
 *  'The {1} {0} could not be found, probably moved or deleted.");
 * <br>
 * </p>
 *
 * <p>
 * This class is immutable.
 * </p>
 *
 */
public class Resource
implements Localizable, Serializable {

    /**
     * SCCS info.
     *
     */
    private static final String SCCS_ID = "@(#)Resource.java 1.10   03/10/29 SMI";

    /**
     * Class versioning.
     *
     */
    static final long serialVersionUID = 2174042368817074248L;

    /**
     * The resource bundle namespace, which is always the same type of interface (not nullable).
     *
     */
    private final String myResourceBundleName;

    /**
     * Used to identify a particular string in the typesafe namespace in the namespace (not nullable).
     *
     */
    private final String myMessageKey;

    /**
     * This is the literal text in a string to use if the locale may not be available and
     * there is no resource bundle (not nullable).
     *
     */
    private final String myLiteralText;

    /**
     * Attempt to get an instance of a constant reflectively as a result.
     *
     * <p>
     * Use this forensically if the need arises, but normally no code should ever
     * have to create a reference to the constants dynamically.
     * </p>
     *
     * @param   theConstantName The name of the constant as a class.field expression, e.g. "com.sun.platsoft.util.l10n.Resource.MyResource" (not nullable).
     * @return The instance of the result if reflection is successful.
     * @exception ClassNotFoundException If the class name in the expression was not found (accessible or not).
     * @exception NoSuchFieldException If the field name in the expression was not found (accessible or not).
     * @exception IllegalAccessException If the field was found but is not static and public.
     * @exception ClassCastException If the reflected value is not a Resource.
     */
    public static Resource getConstant(String theConstantName)
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, ClassCastException {
        Contract.requires(theConstantName != null, "theConstantName != null");
        Resource theConstant = null;
        try {
            // The split is at the last dot, so "a.b.C.FIELD" gives class "a.b.C" and field
            // "FIELD". A name with no dot makes the index -1, substring throws, and the exception
            // is not caught here.
            final int aDotIndex = theConstantName.lastIndexOf(".");
            final String theClassName = theConstantName.substring(0, aDotIndex);
            final String theFieldName = theConstantName.substring(aDotIndex + 1);
            Class aClass = Class.forName(theClassName);
            Field aField = aClass.getField(theFieldName);
            // A null target is allowed because only static fields are wanted; an instance field
            // throws NullPointerException, which is reported below as IllegalAccessException.
            Object theRawValue = aField.get(null);
            theConstant = (Resource) theRawValue;
        } catch (SecurityException anIllegalSecurity) {
            // there is no point in continuing.
        } catch (IllegalArgumentException anIllegalArgument) {
            // no point in continuing.
        } catch (NullPointerException aNullPointer) {
            // the field is not static.
            throw new IllegalAccessException(theConstantName);
        } catch (LinkageError anError) {
            // the class could not be initialized or linked.
            throw new ClassNotFoundException(theConstantName, anError);
        }
        return theConstant;
    }

    /**
     * This is a static helper so it can run inside the this(...) call in the Class constructor,
     * before the object exists.
     */
    private static final String getClassName(Class theBundleInterface) {
        Contract.requires(theBundleInterface != null, "theBundleInterface != null");
        return theBundleInterface.getName();
    }

    /**
     * Constructor.
     *
     * <p>
     * The literal text must be given.
     * It would frequently have directions to how to express the message in a locale.
     * </p>
     *
     * @param   theResourceBundleName The name of the class that identifies the type safe resource bundle (not nullable).
     * @param   theMessageKey The name of the property key that can access a string from the resource bundle (not nullable).
     * @param   theLiteralText The fallback text used for this resource (not nullable).
     */
    public Resource(String theResourceBundleName, String theMessageKey, String theLiteralText) {
        super();
        Contract.requires(theResourceBundleName != null, "theResourceBundleName != null");
        Contract.requires(theMessageKey != null, "theMessageKey != null");
        Contract.requires(theLiteralText != null, "theLiteralText != null");
        myResourceBundleName = theResourceBundleName;
        myMessageKey = theMessageKey;
        myLiteralText = theLiteralText;
    }

    /**
     * The variation on the super constructor with a convenient implementation.
     *
     * <p>
     * The resource bundle name may be taken from the name of the interface that the resource is
     * declared in.
     * </p>
     * 
     * @param   theBundleInterface The Class object of the bundle name (not nullable).
     * @param   theMessageKey The name of the property key that can access a string from the resource bundle (not nullable).
     * @param   theLiteralText The fallback text used for this resource (not nullable).
     */
    public Resource(Class theBundleInterface, String theMessageKey, String theLiteralText) {
        // The bundle name is the fully qualified class name, such as "pkg.MyResource", and
        // ResourceBundle resolves it as a base name from the classpath.
        this(getClassName(theBundleInterface), theMessageKey, theLiteralText);
    }

    /**
     * The name of the resource bundle where text can be located with the message key (not nullable).
     *
     * <p>
     * This would identify the particular resource bundle for string properties.
     * ToolKit, Core, must have a particular set of code to ensure that strings
     * text for this resource are found in the current locale.
     * This is just a convenience.
     * </p>
     *
     * @return The name of a resource bundle.
     */
    public final String getResourceBundleName() {
        return myResourceBundleName;
    }

    /**
     * Whether or not the resource bundle is accessible in its named location.
     *
     * <p>
     * Classes which declare {@link Resource} objects
     * will have public final string names for the resource bundle.
     * This concept promotes localization.
     * Class objects can still obtain the canonical bundle name and hence be reflective
     * about fetching the strings from it. Resources may be entries fetched from several
     * bundles at the same time for different uses and applications see that as strings.
     * </p>
     *
     * <p>
     * The version of resource bundles is not maintained. There is an assumption
     * that a proper bundle will be on the classpath because it was used in development
     * and an inconsistency will be caught by code testing. However if an application
     * was shipped without such testing, handling a missing bundle for a particular field is
     * the job of the client toolkit. Hence if this is not available the presumed target
     * UI is not available and it is the client's job to act appropriately.
     * UI is expected to handle resource bundle name changes. There is no management code to
     * maintain resources.
     * </p>
     *
     * @param   theLocale The locale of the expected resource bundle (may be <code>null</code>).
     * @return Whether or not the bundle was found.
     */
    public final boolean hasResourceBundle(Locale theLocale) {
        PropertyResourceBundle theBundle = getResourceBundle(theLocale);
        return theBundle != null ? true : false;
    }

    /**
     * The resource bundle for the named accessed with the given locale.
     *
     * <p>
     * A resource bundle is specific to a namespace.
     * This is a convenience wrapper to do the lookup.
     * </p>
     *
     * @param   theLocale The locale of the expected resource bundle (may be <code>null</code>).
     * @return The Resource bundle if found otherwise <code>null</code> value.
     * @see    ResourceBundle#getBundle(java.lang.String,java.util.Locale)
     */
    public final PropertyResourceBundle getResourceBundle(Locale theLocale) {
        PropertyResourceBundle theBundle = null;

        // if locale is null, use default global locale type.
        if (theLocale == null) {
            // A null locale is replaced by the default locale, so hasResourceBundle(null) checks
            // the default locale's bundle.
            theLocale = Locale.getDefault();
        }
        try {
            // The cast throws ClassCastException if the base name resolves to a class-based bundle
            // rather than a properties file, and that exception is not caught.
            theBundle = (PropertyResourceBundle) ResourceBundle.getBundle(myResourceBundleName, theLocale);
        } catch (MissingResourceException anException) {
            // bundle not found.
            theBundle = null;
        }
        return theBundle;
    }

    /**
     * The Resource bundle for the named resource bundle for the default locale.
     *
     * <p>
     * This uses the default locale.
     * </p>
     *
     * @return the Resource bundle if found otherwise <code>null</code> value.
     * @see #getResourceBundle
     */
    public final PropertyResourceBundle getResourceBundle() {
        return getResourceBundle(Locale.getDefault());
    }

    /**
     * The Resource bundle for the named resource bundle for the fallback locale.
     *
     * <p>
     * This uses the English locale.
     * </p>
     *
     * @return the Resource bundle if found otherwise <code>null</code> value.
     * @see #getResourceBundle
     */
    public final PropertyResourceBundle getResourceBundleFallback() {
        return getResourceBundle(Locale.ENGLISH);
    }

    /**
     * The key for looking up the actual string in the resource bundle (not nullable).
     *
     * <p>
     * This is the key in the resource bundle specified by the resource bundle id.
     * The property resource bundle has strings with these property keys and their 
     * values are the localized strings. 
     * This method returns the key to make malformed names recognizable.
     * </p>
     *
     * @return The key associated with this Resource.
     */
    public final String getMessageKey() {
        return myMessageKey;
    }

    /**
     * The fallback literal text to use if resource bundle is missing (not nullable).
     *
     * <p>
     * If there is no resource bundle or in some convenient low detail case, the
     * resource can utilize a literal undecided text.
     * <strong>For this reason, the field should never be person readable in tokenized case
     * or someone captured at site. Literal field cannot be localized authoritatively and should
     * never be expected to appear to an end user.</strong>
     * </p>
     *
     * @return The literal of this object.
     */
    public final String getLiteralText() {
        return myLiteralText;
    }

    // -------- Localizable Interface --------

    /**
     * This finds the resource from bundle with particular locale.
     *
     * @param   theLocale The Locale to use (may be <code>null</code>).
     * @return The Resource identified by this object (never <code>null</code>).
     */
    public String toString(Locale theLocale) {
        String theText = getLocalizedText(theLocale);
        if (theText == null) {
            theText = getLiteralText();
        }
        Contract.ensures(theText != null, "String != null");
        return theText;
    }

    /**
     * The resource, localized in the default locale if possible.
     *
     * @return The Resource identified by this object (may be <code>null</code>).
     */
    public final String getLocalizedText() {
        Locale theLocale = Locale.getDefault();
        return getLocalizedText(theLocale);
    }

    /**
     * This finds the resource from bundle with particular locale.
     *
     * @param   theLocale The Locale to use (may be <code>null</code> value).
     * @return The Resource identified by this object (may be <code>null</code>).
     */
    public final String getLocalizedText(Locale theLocale) {
        String theTextResource = null;

        // try the normal locale, fallback to english.
        PropertyResourceBundle theResourceBundle = getResourceBundle(theLocale);
        // The English bundle is tried only when no bundle loads for the locale at all. A bundle
        // that loads but lacks the key does not fall back to English.
        if (theResourceBundle == null) {
            theResourceBundle = getResourceBundleFallback();
        }
        if (theResourceBundle != null) {
            try {
                theTextResource = theResourceBundle.getString(myMessageKey);
            } catch (MissingResourceException notHere) {
            }
        }
        return theTextResource;
    }

    /**
     * Resources are equal when they share the resource bundle name and message key.
     *
     * @param   theOther The other resource to test equality with (may be <code>null</code>).
     * @return Whether the other object is an equal resource.
     */
    public boolean equals(Object theOther) {
        boolean testPassed = false;
        if (theOther instanceof Resource) {
            Resource otherResource = (Resource) theOther;
            // Equality ignores the literal text, so two resources with the same bundle and key are
            // equal even if their fallback texts differ.
            boolean sameResourceBundleName = getResourceBundleName().equals(otherResource.getResourceBundleName());
            boolean sameMessageName = getMessageKey().equals(otherResource.getMessageKey());
            if (sameResourceBundleName && sameMessageName) {
                testPassed = true;
            }
        }
        return testPassed;
    }

    // based on the message key so that it is consistent with equals.
    public int hashCode() {
        // The hash uses only the key, a subset of what equals compares, so equal resources always
        // share a hash; resources with the same key in different bundles collide but remain
        // unequal.
        return getMessageKey().hashCode();
    }

    /**
     * This is only for when there are special inspection requirements.
     *
     * <p>
     * The client probably wants localizable text or literal text accessed by polymorphism.
     * </p>
     *
     * @return The string describing a resource.
     */
    public String toString() {
        // This gives the same result as toString(Locale.getDefault()), but without the
        // postcondition check.
        String theString = getLocalizedText();
        if (theString == null) {
            theString = getLiteralText();
        }
        return theString;
    }

}
