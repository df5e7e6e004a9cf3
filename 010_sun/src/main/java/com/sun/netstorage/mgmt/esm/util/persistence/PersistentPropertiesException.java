/*
 * Exceptions for the persistent-properties code, each carrying arguments for a localized message.
 * Four concrete subclasses wrap a failure with the file involved: missing directory, file not
 * found, load failure and store failure. Each appends its arguments through the inherited support
 * object, then initializes the message.
 */
package com.sun.netstorage.mgmt.esm.util.persistence;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

import java.io.File;
import java.io.IOException;

public abstract class PersistentPropertiesException
    extends LocalizableException {
    private static final String SCCS_ID =
	"@(#)PersistentPropertiesException.java 1.2   03/04/07 SMI";

    /**
     * A null cause adds no message argument here.
     */
    public PersistentPropertiesException(Throwable cause) {
	super(cause);
	if (cause != null) {
	    super.getSupport().addMessageArg(cause.getMessage());
	}
    }

    public PersistentPropertiesException() {
	super();
    }

    public abstract static class WrapIOException
	extends PersistentPropertiesException {

	private final File myPersistence;

	/**
	 * With a cause, arguments are appended in order: cause message (from the super constructor),
	 * file, then cause message again. A null file or cause skips its entry.
	 */
	public WrapIOException(IOException cause, File persistence) {
	    super(cause);
	    myPersistence = persistence;
	    if (persistence != null) {
		super.getSupport().addMessageArg(persistence);
	    }
	    if (cause != null) {
		super.getSupport().addMessageArg(cause.getMessage());
	    }
	}

	public WrapIOException(File persistence) {
	    this(null, persistence);
	}

	public WrapIOException(IOException cause) {
	    this(cause, null);
	}

	public File getPersistence() {
	    return myPersistence;
	}
    }

    public static final class DirDoesNotExist
	extends WrapIOException {
	/**
	 * No cause is passed, so the directory file is the only argument added at this level.
	 */
	public DirDoesNotExist(File persistence) {
	    super(null, persistence);
	    // Runs only after every argument is in place, as in the sibling classes.
	    super.getSupport().initMessage();
	}
    }

    public static final class FileNotFound
	extends WrapIOException {
	public FileNotFound(IOException cause, File persistence) {
	    super(cause, persistence);
	    super.getSupport().initMessage();
	}
    }

    public static final class LoadFailure
	extends WrapIOException {
	public LoadFailure(IOException cause, File persistence) {
	    super(cause, persistence);
	    super.getSupport().initMessage();
	}
    }

    public static final class StoreFailure
	extends WrapIOException {
	public StoreFailure(IOException cause, File persistence) {
	    super(cause, persistence);
	    super.getSupport().initMessage();
	}
    }
}
