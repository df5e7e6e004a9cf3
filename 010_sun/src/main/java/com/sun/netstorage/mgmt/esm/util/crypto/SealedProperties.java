/*
 * Keeps a Properties map in a file as a serialized SealedObject encrypted with the cipher from
 * AbstractPBE. Each public operation loads and decrypts the file and then acts on the map. An
 * operation that changes the map writes it back through a backup-and-restore sequence, and every
 * operation then drops the plain map from memory. All public operations are synchronized on the
 * instance. Load and store failures reach callers as IllegalStateException naming the file.
 */
package com.sun.netstorage.mgmt.esm.util.crypto;

import com.sun.netstorage.mgmt.esm.util.crypto.pbe.AbstractPBE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public
class SealedProperties
    extends AbstractPBE
{
    public static final String
    SCCS_ID = "@(#)SealedProperties.java 1.5   03/04/07 SMI";

    private String myFilename = null;

    private File mySealedFile = null;

    private Properties myProperties = null;

    private boolean myFlushEnabled = true;

    public
    SealedProperties(String filename, char[] buffer)
    {
	super(buffer);
	myFilename = filename;
    }

    public
    SealedProperties(String filename)
    {
	this(filename,
	    SealedProperties.class.getName().toCharArray());
    }

    /**
     * Falls back to "properties.sealed", a relative name resolved against the working directory,
     * when no name was given.
     */
    protected final
    String
    getFilename()
    {
	if(myFilename == null)
	    myFilename = "properties.sealed";
	return myFilename;
    }

    protected final
    void
    setFilename(String filename)
    {
	myFilename = filename;
    }

    /**
     * The File is created on first use and kept, so a setFilename call after that point does not
     * change which file is read or written.
     */
    private
    File
    getSealedFile()
    {
	if(mySealedFile == null)
	    mySealedFile = new File(getFilename());
	return mySealedFile;
    }

    protected final
    Properties
    getProperties()
    {
	if(myProperties == null)
	    myProperties = new Properties();
	return myProperties;
    }

    protected final
    boolean
    isFlushEnabled()
    {
	return myFlushEnabled;
    }

    public synchronized
    String
    getProperty(String key)
    {
	String ret = null;

	// Every read reloads from disk and then drops the in-memory copy when flushing is enabled;
	// load failures are reported as an unchecked exception.
	try { load(); } catch(Exception e) {
	    throw new IllegalStateException("cannot load " + getFilename(), e);
	}

	if(myProperties != null) {
	    ret = myProperties.getProperty(key, null);
	    flush();
	}

	return ret;
    }

    public synchronized
    void
    setProperty(String key, String value)
    {
	// With flushing enabled the map is null here after every earlier operation, so this reloads
	// from disk before applying the change.
	if(myProperties == null)
	    try { load(); } catch(Exception e) {
		throw new IllegalStateException("cannot load " + getFilename(), e);
	    }

	if(myProperties != null) {
	    myProperties.setProperty(key, value);
	    // Store failures are reported to the caller as an unchecked exception.
	    try { store(); } catch(Exception e) {
		// Dropping the map on failure discards the unsaved change, so the next call sees what is
		// on disk.
		flush();
		throw new IllegalStateException("cannot store " + getFilename(), e);
	    }
	    flush();
	}
    }

    public synchronized
    String
    removeProperty(String key)
    {
	String ret = null;

	try { load(); } catch(Exception e) {
	    throw new IllegalStateException("cannot load " + getFilename(), e);
	}

	if(myProperties != null) {
	    // The file is rewritten even when the key was absent; the return value is the removed
	    // value or null.
	    ret = (String)myProperties.remove(key);
	    try { store(); } catch(Exception e) {
		flush();
		throw new IllegalStateException("cannot store " + getFilename(), e);
	    }
	    flush();
	}

	return ret;
    }

    /**
     * myFlushEnabled is private and only set at its declaration, so it stays true and the plain
     * map is dropped after each public call. System.gc only requests a collection.
     */
    private synchronized
    void
    flush()
    {
	if(isFlushEnabled()) {
	    myProperties = null;
	    System.gc();
	}
    }

    protected
    void
    load()
	throws Exception
    {
	File f = getSealedFile();

	// A missing file reads as an empty map, so the first setProperty creates the file.
	if(f.exists()) {
	    InputStream is = new FileInputStream(f);
	    try {
	    ObjectInputStream ois = new ObjectInputStream(is) {
		protected Class<?> resolveClass(ObjectStreamClass desc)
		    throws IOException, ClassNotFoundException
		{
		    String name = desc.getName();
		    // Only SealedObject and byte arrays ("[B") may be deserialized from the file; any
		    // other class stops the read with InvalidClassException.
		    if(!name.equals(SealedObject.class.getName()) &&
			!name.equals("[B"))
			throw new InvalidClassException(name,
			    "unexpected class in sealed properties file");
		    return super.resolveClass(desc);
		}
	    };
	    SealedObject so = (SealedObject)ois.readObject();
	    Cipher decrypter = getDecrypter();
	    myProperties = (Properties)so.getObject(decrypter);
	    } finally {
		is.close();
	    }
	}
	else
	    myProperties = new Properties();
    }

    protected
    void
    store()
	throws Exception
    {
	File f_orig = getSealedFile();
	File f_bak = null;

	// Example: for data.sealed the old file is renamed to data.sealed.save at its absolute path,
	// replacing any earlier backup, before the new file is written.
	if(f_orig.exists()) {
	    String path = f_orig.getAbsolutePath();
	    path = path + ".save";
	    f_bak = new File(path);
	    if(f_bak.exists())
		f_bak.delete();
	    f_orig.renameTo(f_bak);
	}

	boolean done = false;
	OutputStream os = null;
	try {
	    os = new FileOutputStream(f_orig);
	    ObjectOutputStream oos = new ObjectOutputStream(os);
	    Cipher encrypter = getEncrypter();
	    SealedObject so = new SealedObject(myProperties, encrypter);
	    oos.writeObject(so);
	    oos.flush();
	    done = true;
	} finally {
	    if(os != null)
		os.close();
	    // If the write did not finish, the partial file is deleted and the backup is moved back,
	    // so the previous contents survive.
	    if(!done && f_bak != null && f_bak.exists()) {
		f_orig.delete();
		f_bak.renameTo(f_orig);
	    }
	}
	// After a successful write the backup is no longer needed and is removed.
	if(f_bak != null)
	    if(f_bak.exists())
		f_bak.delete();
    }
}
