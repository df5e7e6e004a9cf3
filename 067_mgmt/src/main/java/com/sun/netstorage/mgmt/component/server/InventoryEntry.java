package com.sun.netstorage.mgmt.component.server;

import java.io.Serializable;

/** Data destined for an Inventory entry.  Immutable. */
public class InventoryEntry
	implements Serializable {
    /* Intended persistence format is XML not Java-serialization, but we'll
     * try to not close the option. */
    static final long serialVersionUID = -6186462187686569679L;
    /**
     * The public-package defines the public methods that client
     * applications will access.
     */
    public final String publicPackage;
    /** The version of implementation.  Refer to
     * <code>Inventory.isCompatibleWith</code>
     */
    public final String version;
    /** The configurable component identifier associated with this
     * package.
     */
    public final String CARID;
    /** The a full path name of the file corresponding to the server
     * implementation.
     */
    public final String file;
    /** Creates / initializes a new instance of InventoryEntry. */
    public InventoryEntry(String publicPackage, String version, String carId,
	    String file) {
	// Fields are stored as given, with no null or format checks; version must follow Inventory's
	// dotted-integer format for lookups to work.
	this.publicPackage = publicPackage;
	this.version = version;
	this.CARID = carId;
	this.file = file;
    }
}
