package com.sun.netstorage.mgmt.esm.util.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.Set;

public class PersistentProperties  {

    private static final String SCCS_ID =
	"@(#)PersistentProperties.java 1.2   03/04/07 SMI";

    /**
     * Convenience for: "user.home"
     */
    public static final String USER_HOME = "user.home";

    /**
     * System property name of the property with the basedir inside of which
     * properties files will exist.
     */
    public static final String DIR_NAME_PROPERTY =
	"PersistentProperties.dirname";

    /**
     * Default value for the basedir inside of which properties files will exist
     * is "/etc" or what the system property {@link #USER_HOME USER_HOME}
     * reports, whichever is not NULL.  This is last resort.
     * @see #getDirNameDefault
     */
    public static final String DIR_NAME_DEFAULT = "/etc";

    /**
     * System property name of the property with the base filename string to be
     * used without the file suffix.
     * @see #BASE_NAME_DEFAULT
     */
    public static final String BASE_NAME_PROPERTY =
	"PersistentProperties.basename";

    /**
     * Generic base filename; the actual default base filename is the owner's
     * class basename.
     * @see #BASE_NAME_PROPERTY
     * @see #getBaseNameDefault
     */
    public static final String BASE_NAME_DEFAULT = "persistence";

    /**
     * System property name of the property with the file suffix to be used for
     * the persistence file.
     * @see #SUFFIX_DEFAULT
     */
    public static final String SUFFIX_PROPERTY =
	"PersistentProperties.suffix";

    /**
     * Default suffix of the filename to be used if no suffix is provided.
     * @see #SUFFIX_PROPERTY
     */
    public static final String SUFFIX_DEFAULT = "properties";


    /**
     * Retrieve and return the "user.home" system property which is used as
     * the basedir for the properties file if one is not provided.
     * @see #DIR_NAME_PROPERTY
     */
    public static String getDirNameDefault( ) {
	return System.getProperty(USER_HOME, DIR_NAME_DEFAULT);
    }

    /**
     * Retrieve and return the basedir to be used for the storage of the
     * properties file if none is provided.
     * @see #DIR_NAME_DEFAULT
     */
    public static String getDirNameProperty( ) {
	return System.getProperty(DIR_NAME_PROPERTY, getDirNameDefault());
    }

    /**
     * Retrieve a default base filename (MAY BE NULL).
     * @see #BASE_NAME_PROPERTY
     * @see #getBaseName
     * @see #getBaseNameDefault
     */
    public static String getBaseNameProperty( ) {
	return System.getProperty(BASE_NAME_PROPERTY, null);
    }

    /**
     * Retrieve a default file suffix to be used for the persistence file.
     * @see #SUFFIX_PROPERTY
     * @see #SUFFIX_DEFAULT
     * @see #getSuffix
     */
    public static String getSuffixProperty( ) {
	return System.getProperty(SUFFIX_PROPERTY, SUFFIX_DEFAULT);
    }

    /**
     * CTOR taking the owner and the location parts of the persistence file;
     * any part given as NULL is resolved later from the system properties
     * or the defaults.
     */
    public
    PersistentProperties(Class owner, String userDirName, String userBaseName,
	String userSuffix) {
	myOwner = owner;
	myDirName = userDirName;
	myBaseName = userBaseName;
	mySuffix = userSuffix;
    }

    /**
     * Convenience for passing NULL as the suffix, see above CTOR.
     */
    public PersistentProperties(Class owner, String userDirName,
	String userBaseName) {
	this(owner, userDirName, userBaseName, null);
    }

    /**
     * Convenience for passing NULL as the basename, see above CTOR.
     */
    public PersistentProperties(Class owner, String userDirName) {
	this(owner, userDirName, null);
    }

    /**
     * Convenience for passing NULL as the dirname, see above CTOR.
     */
    public PersistentProperties(Class owner) {
	this(owner, null);
    }


    private final Class myOwner;

    /**
     * Retrieve the owner AKA the instantiator of this PersistentProperties
     * instance.
     */
    public final Class getOwner( ) {
	return myOwner;
    }

    /**
     * Return the owner's basename as identified by the fullname as separated
     * by the package and classname.
     */
    public final String getOwnerBasename( ) {
	String fullname = getOwnerFullname();
	String basename = fullname.substring(fullname.lastIndexOf('.') + 1);
	return basename;
    }

    /**
     * Return the owner's fullname in terms of package and classname.
     */
    public final String getOwnerFullname( ) {
	return myOwner.getName();
    }


    private String myDirName = null;

    /**
     * Retrieve the dirname for use with getPersistence.
     * @see #setDirName
     */
    public final String getDirName( ) {
	if (myDirName == null) {
	    myDirName = getDirNameProperty();
	}
	return myDirName;
    }

    /**
     * Set the dirname unless one is already set.
     * @see #getDirName
     */
    public final void setDirName(String dirName) {
	if (myDirName == null) {
	    myDirName = dirName;
	}
    }


    private File getDirFile( )
    throws PersistentPropertiesException {
	File dirFile = new File(getDirName());
	if (dirFile.exists() == false) {
	    throw new PersistentPropertiesException.DirDoesNotExist(dirFile);
	}
	return dirFile;
    }


    private String myBaseName = null;

    /**
     * Retrieve the basename for use with getPersistence.
     * @see #setBaseName
     */
    public final String getBaseName( ) {
	if (myBaseName == null) {
	    myBaseName = getBaseNameProperty();
	    if (myBaseName == null) {
		myBaseName = getBaseNameDefault();
	    }
	}
	return myBaseName;
    }

    /**
     * Return the basename to be used by default in the case where one
     * is needed for the persistence filename: the owner's basename.
     * @see #getOwnerBasename
     */
    public final String getBaseNameDefault( ) {
	return getOwnerBasename();
    }

    /**
     * Set the basename unless one is already set.
     * @see #getBaseName
     */
    public final void setBaseName(String baseName) {
	if (myBaseName == null) {
	    myBaseName = baseName;
	}
    }


    private String mySuffix = null;

    /**
     * Retrieve the suffix for use with getPersistence.
     * @see #setSuffix
     */
    public final String getSuffix( ) {
	if (mySuffix == null) {
	    mySuffix = getSuffixProperty();
	}
	return mySuffix;
    }

    /**
     * Set the suffix unless one is already set.
     * @see #getSuffix
     */
    public final void setSuffix(String suffix) {
	if (mySuffix == null) {
	    mySuffix = suffix;
	}
    }


    private String myFileName = null;

    private String getFileName( ) {
	if (myFileName == null) {
	    String baseName = getBaseName();
	    String suffix = getSuffix();
	    myFileName = new StringBuffer(baseName).append('.').
		append(suffix).toString();
	}
	return myFileName;
    }


    private File myPersistence = null;

    private File getPersistence( )
    throws PersistentPropertiesException {
	if (myPersistence == null) {
	    File dirFile = getDirFile();
	    String fileName = getFileName();
	    myPersistence = new File(dirFile, fileName);
	}
	return myPersistence;
    }


    private final Properties myProperties = new Properties();

    /**
     * Retrieve the resource properties for use by the caller.
     */
    public final Properties getProperties( )
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties;
    }

    /**
     * Retrieve the specific property by name, return the supplied value if
     * none was found.
     * @see #getProperty
     */
    public final String getProperty(String key, String def)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.getProperty(key, def);
    }

    /**
     * Retrieve the specific property by name, return null if none found.
     * @see #getProperty
     */
    public final String getProperty(String key)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.getProperty(key);
    }

    /**
     * Create a new entry in the persistence; maintains the explicit storage
     * attribute.  Allows batching a bulk set of properties followed by an
     * explicit store by the caller.
     */
    public final void setProperty(String key, String value, boolean saveIt)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	myProperties.setProperty(key, value);
	setDirty();
	if (saveIt) {
	    store();
	}
    }

    /**
     * Create a new entry in the persistence; always performs the store,
     * convenience and safety above the above.
     */
    public final void setProperty(String key, String value)
    throws PersistentPropertiesException {
	setProperty(key, value, true);
    }

    /**
     * Purge an existing entry from the persistence if it exists.
     */
    public final void remove(String key)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	if (myProperties.containsKey(key) == true) {
	    myProperties.remove(key);
	    store();
	}
    }

    /**
     * Query the persisent properties for this key; always boolean.
     */
    public final boolean containsKey(String key)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.containsKey(key);
    }

    /**
     * Query the persistent properties for this value; always boolean.
     */
    public final boolean containsValue(String value)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.containsValue(value);
    }

    /**
     * Return the entire set of keys (NEVER null).
     *
     * This and the following set based mechanisms are risky in that they allow
     * the caller the ability to unlock the integrity of the map in ways which
     * are not monitorable.  Perhaps to make additions and deletions
     * unsupported and pass other requests on their way.
     */
    public final Set keySet( )
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.keySet();
    }

    /**
     * Retrieve the entire set of entries of the persitent properties (NEVER
     * NULL).
     */
    public final Set entrySet( )
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.entrySet();
    }

    /**
     * Retrieve the entire collection of the values from the persitent
     * properties (NEVER NULL).
     */
    public final Collection values( )
    throws PersistentPropertiesException {
	loadWhenNecessary();
	return myProperties.values();
    }


    /**
     * Load the persistence if it has not been loaded yet.
     * @see #load
     */
    private void loadWhenNecessary( )
    throws PersistentPropertiesException {
	if (isLoaded() == false) {
	    load();
	}
    }


    /**
     * Load the persistence if it has not been loaded yet.
     * @see #load
     */
    public final void load( )
    throws PersistentPropertiesException {
	if (isLoaded() == false) {
	    File persitence = getPersistence();
	    try {
		if (persitence.exists()) {
		    InputStream input = new FileInputStream(persitence);
		    try {
			myProperties.load(input);
		    } finally {
			input.close();
		    }
		}
		setLoaded();
	    } catch (java.io.FileNotFoundException fnfExp) {
		throw new
		    PersistentPropertiesException.FileNotFound(fnfExp,
		    persitence);
	    } catch (IOException ioExp) {
		throw new
		    PersistentPropertiesException.LoadFailure(ioExp, persitence);
	    }
	}
    }

    /**
     * Saves the current contents of the persistence into a separate name,
     * updates the persistence to reflect the current content, and then purges
     * the backup.
     */
    public final void store( )
    throws PersistentPropertiesException {
	if (isDirty() == true) {
	}
	File persitence = getPersistence();
	File savedPersitence = null;
	if (persitence.exists()) {
	    // Save first...
	    String savedPersitenceName = new
		StringBuffer(persitence.getAbsolutePath()).append(".save").
		toString();
	    savedPersitence = new File(savedPersitenceName);
	    if (savedPersitence.exists()) {
		savedPersitence.delete();
	    }
	    persitence.renameTo(savedPersitence);
	}
	boolean stored = false;
	try {
	    OutputStream output = new FileOutputStream(persitence);
	    try {
		String header = getPersistenceHeader();
		myProperties.store(output, header);
		output.flush();
	    } finally {
		output.close();
	    }
	    resetDirty();
	    stored = true;
	} catch (java.io.FileNotFoundException fnfExp) {
	    throw new
		PersistentPropertiesException.FileNotFound(fnfExp, persitence);
	} catch (IOException ioExp) {
	    throw new
		PersistentPropertiesException.StoreFailure(ioExp, persitence);
	} finally {
	    if (!stored && savedPersitence != null && savedPersitence.exists()) {
		persitence.delete();
		savedPersitence.renameTo(persitence);
	    }
	}
	if (savedPersitence != null && savedPersitence.exists()) {
	    savedPersitence.delete();
	}
    }

    /**
     * Display the current property set to the caller's output stream.
     * @see Properties#list(PrintStream)
     */
    public final void list(PrintStream out)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	myProperties.list(out);
    }
    /**
     * Display the current property set to the caller's writer.
     * @see Properties#list(PrintWriter)
     */
    public final void list(PrintWriter out)
    throws PersistentPropertiesException {
	loadWhenNecessary();
	myProperties.list(out);
    }


    private boolean myLoaded = false;

    /**
     * Did we already load the persistence?
     */
    public final boolean isLoaded() {
	return myLoaded;
    }
    private void resetLoaded( ) {
	myLoaded = false;
    }
    private void setLoaded( ) {
	myLoaded = true;
    }


    private boolean myDirtyBit = false;

    /**
     * Have we modified the in memory properties and not had them persisted?
     */
    public final boolean isDirty() {
	return myDirtyBit;
    }
    private void resetDirty( ) {
	myDirtyBit = false;
    }
    private void setDirty( ) {
	myDirtyBit = true;
    }


    private String getPersistenceHeader( ) {
	StringBuffer buf = new StringBuffer();
	buf.append(" PersistentProperties\n");
	buf.append("########################################");
	buf.append("########################################\n");
	buf.append("#\n");
	buf.append("# Generated by: ");
	buf.append(getOwnerFullname());
	buf.append('\n');
	buf.append("# Generated on: ");
	buf.append(new Date());
	buf.append('\n');
	buf.append("#\n");
	buf.append("#    Transient Data: DO NOT EDIT THIS FILE BY HAND!\n");
	buf.append("#\n");
	buf.append("########################################");
	buf.append("########################################\n");
	return buf.toString();
    }


    /**
     * Super finalization chaining but with this object's dirty cleanup.
     */
    protected void finalize()
    throws Throwable {
	super.finalize();
	if (isDirty() == true) {
	    try {
		store();
	    } catch (Throwable exp) {
		// Out of scope, discarded anyway.
	    }
	}
    }

}
