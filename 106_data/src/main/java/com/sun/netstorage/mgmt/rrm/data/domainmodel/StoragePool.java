package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * The Storage Pool domain model class equivalent.
 */
public class StoragePool
    extends BaseModel
    implements InstanceCallbacks, DomainModel, PersistenceCapable   {
    /**
     * Storage Pool's corresponding Device identification number (unique)
     */
    private String deviceId;

    /**
     * Name of Storage Pool (unique to the device in which it belongs to)
     */
    private String name;

    /**
     * Size of Storage Pool
     */
    private BigInteger size;

    /**
     * Configured Capacity of Storage Pool
     */
    private BigInteger configuredCapacity;

    /**
     * Availale Capacity of Storage Pool
     */
    private BigInteger availableCapacity;

    /**
     * corresponding Storage Domain to which this StoragePool belongs
     *
     */
    private String storageDomainName;

    /**
     * corresponding Profile name to which this StoragePool belongs
     *
     */
    private String profileName;

    /**
     * Date outlining the "creation" of the StoragePool.
     *
     */
    private Date dateTimestamp;


    /**
     * Set once the pre-delete handling has run, so it is done only once.
     *
     */
    private boolean  bDeleted;

    static Class deviceClass;

    /**
     * Used by JDO to make empty instances and by the static registration. Fields other than
     * bDeleted stay null until the StateManager fills them.
     */
    private StoragePool() { bDeleted = false; }

    /**
     * Constructor setting all fields of a Storage Pool.
     *
     * @param deviceId Device identification (unique id) to which this Storage Pool
     *				instance belongs
     * @param name of Storage Pool (unique to the Device to which it belongs)
     * @param size Total space of the Storage Pool
     * @param configuredCapacity Configured capacity of the Storage Pool
     * @param availableCapacity Available capacity Storage Pool
     * @param storageDomainName corresponding Storage Domain to which this StoragePool belongs
     * @param profileName corresponding Profile to which this StoragePool belongs
     * @param dateTimestamp date and time timestamp collected
     */
    public StoragePool(String deviceId, String name, BigInteger size,
        BigInteger configuredCapacity, BigInteger availableCapacity,
        String storageDomainName, String profileName, Date dateTimestamp) {
        super();
        bDeleted = false;
        setDeviceId(deviceId);
        setName(name);
        setSize(size);
        setConfiguredCapacity(configuredCapacity);
        setAvailableCapacity(availableCapacity);
        setStorageDomainName(storageDomainName);
        setProfileName(profileName);
        setDateTimestamp(dateTimestamp);
        }

    /**
     * Constructor requiring the parameters that correspond to the minimum
     * class fields required to uniquely identify a Storage Pool.
     *
     * @param deviceId Device identification (unique id) to which this Storage Pool
     *				instance belongs
     * @param name of Storage Pool (unique to the Device to which it belongs)
     * @param dateTimestamp date and time timestamp collected
     */
    public StoragePool(String deviceId, String name, Date dateTimestamp) {
        bDeleted = false;
        setDeviceId(deviceId);
        setName(name);
        setDateTimestamp(dateTimestamp);
    }

    /**
     * Used to update entities with differences.
	 *
     * @param domainModel which has changed info
     */
    public DomainModel update(DomainModel domainModel) {
	   	// Throws ClassCastException unless the argument is a StoragePool. deviceId and name are
	   	// not copied here; every other field, including availableCapacity and dateTimestamp, is
	   	// overwritten even with null.
	   	StoragePool other = (StoragePool) domainModel;
		// update superclass values (NOT deviceId)
	   	super.update(other);
       	this.setSize(other.getSize());
       	this.setConfiguredCapacity(other.getConfiguredCapacity());
       	this.setAvailableCapacity(other.getAvailableCapacity());
       	this.setStorageDomainName(other.getStorageDomainName());
       	this.setProfileName(other.getProfileName());
       	this.setDateTimestamp(other.getDateTimestamp());

		return this;
    }

    /**
     * Used to detect changes in state to determine whether to update entities or not.
     *
     * @param domainModel for equality checking.
     */
    public boolean identical(DomainModel domainModel) {
	   	// Because dateTimestamp is left out, a pool whose only change is in
	   	// that field counts as identical, so update may not be triggered for it.
	   	StoragePool other = (StoragePool) domainModel;

		//
		//Check superclass (BaseModel) - OK
		//  if NOT equal then EXIT
		//
		if(!(super.identical(other))) return false;

		//
		//Key: deviceId is not compared
		//
	   	if (! equal(this.getName(), other.getName()))
	  	 		return false;

		//
		//Standard values check (dateTimestamp is not compared)
		//
       	if (! equal(this.getSize(), other.getSize()))
           		return false;

       	if (! equal(this.getConfiguredCapacity(), other.getConfiguredCapacity()))
           		return false;

       	if (! equal(this.getAvailableCapacity(), other.getAvailableCapacity()))
           		return false;

       	if (! equal(this.getStorageDomainName(), other.getStorageDomainName()))
           		return false;

       	if (! equal(this.getProfileName(), other.getProfileName()))
           		return false;

	   	return true;
    }

	/**
	 * Returns the key used to identify the object.  Subclasses need to
	 * implement to guarentee proper identification.
	 * @return String key compilation of deviceKey and (sub)model specific values
	 */
    public String getKey() {
    	// The key has the form "deviceId|name", for example "dev7|poolA", which is the same text
    	// Id.toString gives and Id(String) parses. A null part appears as "null".
    	StringBuffer key = new StringBuffer();

    	String deviceKeyValue = this.getDeviceId();
    	key.append(deviceKeyValue);

    	key.append("|");
    	key.append(this.getName());
    	return (key.toString());
	}

    /**
	 * Provides a logIdent as defined in the base class.
     *
     * @return the string to be used to identify this class in the log.
	 */
	 public String logIdent() {
        return ("StoragePool " + getName());
    }

	//
    // getter methods
    //

    /**
     * Retrieves the corresponding device identification.
     *
     * @return the corresponding device identification.
     */
    public String getDeviceId() {
    	return jdoGetdeviceId(this);
    }

    /**
     * Retrieves the corresponding device key.
     *
     * @return the corresponding device key.
     */
    public String getDeviceKey() {
    	return jdoGetdeviceId(this);
    }

    /**
     * Retrieves the name of this Storage Pool.
     *
     * @return the name of this Storage Pool.
     */
    public String getName() {
    	return jdoGetname(this);
    }

    /**
     * Retrieves the size of this Storage Pool.
     * @return Size of the Storage Pool
     */
    public BigInteger getSize() {
          return jdoGetsize(this);
    }

    /**
     * Retrieves the configured capacity of this Storage Pool.
     *
     * @return configured capacity of the Storage Pool
     */
    public BigInteger getConfiguredCapacity() {
          return jdoGetconfiguredCapacity(this);
    }

    /**
     * Retrieves the available capacity of this Storage Pool.
     *
     * @return available capacity of the Storage Pool
     */
    public BigInteger getAvailableCapacity() {
	   return jdoGetavailableCapacity(this);
    }


    /**
     * Retrieves the corresponding Storage Domain.
     *
     * @return the corresponding Storage Domain.
     */
    public String getStorageDomainName() {
		return jdoGetstorageDomainName(this);
	}

    /**
     * Retrieves the corresponding Profile name.
     *
     * @return the corresponding Profile name.
     */
    public String getProfileName() {
		return jdoGetprofileName(this);
	}

    /**
     * Gets the DateTimestamp.
     *
     * @return DateTimestamp the DateTimestamp.
     */
    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }


    //
    // Setter methods
    //
    /**
     * Sets the DeviceId of the Device to which this Storage Pool resides.
     * @param aDeviceId Device identification (unique id) to which this Storage Pool resides
     */
    public void setDeviceId(String aDeviceId) {
    	jdoSetdeviceId(this, aDeviceId);
    }

    /**
     * Sets the name of this Storage Pool.
     * @param aName the name of this Storage Pool
     */
    public void setName(String aName) {
    	jdoSetname(this, aName);
    }

    /**
     * Sets the size of this Storage Pool.
     * @param aSize Size of the Storage Pool
     */
    public void setSize(BigInteger aSize) {
          jdoSetsize(this, aSize);
    }

    /**
     * Sets the configured capacity of this Storage Pool.
     * @param aConfiguredCapacity configured capacity of the Storage Pool
     */
    public void setConfiguredCapacity(BigInteger aConfiguredCapacity) {
          jdoSetconfiguredCapacity(this, aConfiguredCapacity);
    }

    /**
     * Sets the available capacity of this Storage Pool.
     * @param aAvailableCapacity available capacity of the Storage Pool
     */
    public void setAvailableCapacity(BigInteger aAvailableCapacity) {
	   jdoSetavailableCapacity(this, aAvailableCapacity);
	}

    /**
     * Sets the corresponding Storage Domain name.
     *
     * @param aStorageDomainName the corresponding Storage Domain name.
     */
    public void setStorageDomainName(String aStorageDomainName) {
           jdoSetstorageDomainName(this, aStorageDomainName);
    }

    /**
     * Sets the corresponding Profile name.
     *
     * @param aProfileName the corresponding Profile name.
     */
    public void setProfileName(String aProfileName) {
           jdoSetprofileName(this, aProfileName);
    }

    /**
     * Sets the DateTimestamp timestamp.
     * @param aDateTimestamp the DateTimestamp timestamp
     */
    public void setDateTimestamp(Date aDateTimestamp) {
    	jdoSetdateTimestamp(this, aDateTimestamp);
    }

    //
    // Equality is based on the composite Id (deviceId, name)
    //
    public boolean equals(Object object) {
       boolean bEqual  = false;
       boolean bTest01 = false;

       if (object instanceof StoragePool)  {
          bTest01 = true;
       }

       if ((bTest01)) 	{
								StoragePool instance = (StoragePool)object;
								// Equality and hashing use only the composite key (deviceId,
								// name), matching the JDO identity Id rather than the field values
								// compared by identical.
								Id thisId = new Id(this.getDeviceId(),this.getName());
								Id thatId = new Id(instance.getDeviceId(),instance.getName());
								bEqual = (thisId.equals(thatId));
        								return bEqual;
       }

        return bEqual;
   }

     public int hashCode() {
       Id id = new Id(this.getDeviceId(),this.getName());
       return id.hashCode();
     }

     public String toString() {
       return this.getKey();
     }

     /**
      * Prints the values for the attributes of this object.  Appends them
      * onto a line and returns the string.
      * This is the interface implementation method.
      *
      * @return    String valid output stream
      *
      */
     public String print() {
       StringBuffer report = new StringBuffer();
       report.append("StoragePool");
       report.append(";ID=");
       report.append(this.toString());
       report.append(";deviceId=");
       report.append(this.getDeviceId());
       report.append(";Name=");
       report.append(this.getName());
       report.append(";size=");
       report.append(this.getSize());
       report.append(";availableCapacity=");
       report.append(this.getAvailableCapacity());
       report.append(";configuredCapacity=");
       report.append(this.getConfiguredCapacity());
       report.append(";storageDomainName=");
       report.append(this.getStorageDomainName());
       report.append(";profileName=");
       report.append(this.getProfileName());
       // A new formatter is built per call. A null dateTimestamp makes format throw
       // NullPointerException, so print expects the timestamp to be set.
       SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
       report.append(";dateTimestamp=");
       report.append(sdf.format(this.getDateTimestamp()));
       //
       //Always terminate data with ;
       report.append(";");
       return report.toString();
     }

     /**
       * Manages modifications to request.
       * Nothing extra - yet.
       */
    public void jdoPostLoad() {
		}

    /**
       * Nothing more needs to be cleared.
       */
    public void jdoPreClear() {
		}

    /**
       * Remove itself from device's collection.
       */
    public void jdoPreDelete() {
	       // The bDeleted flag makes this body run once per instance. It is set before the query
	       // so a second pre-delete callback, for example one reached through
	       // device.removeStoragePool, does not query again.
	       if (jdoGetbDeleted(this)==false) {
			 				jdoSetbDeleted(this,true);
							PersistenceManager pm = JDOHelper.getPersistenceManager(this);
							// deviceId is passed as a query parameter, not spliced into the filter
							Query query = pm.newQuery(deviceClass ==null?(deviceClass=loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")):deviceClass,
													"deviceId == deviceIdParam");
							query.declareParameters("String deviceIdParam");
							Collection c = (Collection) query.execute(jdoGetdeviceId(this));
							// If no Device matches, nothing is removed and deletion goes on. Only
							// the first match is used, and the query result is always closed after
							// the check.
							if  (c.iterator().hasNext())  {
		  	 													Device device = (Device) c.iterator().next();
							    								device.removeStoragePool(this);
							}
							query.close(c);
        }
	}

    /**
       * Nothing yet to store.
       */
    public void jdoPreStore() {
		}

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is reported as an Error rather than a checked exception, so the lazy
            // Device lookup in jdoPreDelete cannot be caught as a normal failure.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

/**
  * <B>STANDARD</B> Composite PK class.
  */
    public static class Id implements Serializable, java.lang.Comparable {
        // creating an instance makes sure StoragePool is registered with JDOImplHelper
        static {
             // Touching StoragePool here runs its static initializer, so the class is registered
             // with JDOImplHelper before any Id is used to look up or build instances.
             new StoragePool();
         }


        /**
         * The corresponding device identification.
         *
         */
        public String deviceId;

        /**
         * The name of this Storage Pool.
         *
         */
        public String name;

      /**
       * Parses the "deviceId|name" form produced by toString. Input without a '|' throws
       * NoSuchElementException on the second nextToken. A '|' inside deviceId or name would split
       * at the wrong place, and empty parts collapse, so "|x" yields only one token.
       */
      public Id(String str)  {
			StringTokenizer tokenizer = new StringTokenizer(str, "|");
			this.deviceId = tokenizer.nextToken();
			this.name = tokenizer.nextToken();
      }

		public Id(String deviceId, String name)  {
			this.deviceId = deviceId;
			this.name = name;
	    }

      /**
       * The no-argument form leaves both parts as empty strings rather than null, so equals and
       * hashCode do not throw on a fresh Id.
       */
      public Id() {
			this.deviceId = "";
			this.name = "";
      }

      public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(this.deviceId);
			sb.append("|");
			sb.append(this.name);
			return sb.toString();
      }

      public boolean equals(Object other) {
        boolean bEqual  = false;
        boolean bTest01 = false;

        if (other instanceof Id)  {
            bTest01 = true;
			}

        if ((bTest01)) {
            					Id instance = (Id)other;
								// Throws NullPointerException if this Id has a null deviceId or
								// name. Ids built from two null-capable arguments must therefore
								// carry non-null parts before they are compared.
								bEqual = (this.deviceId.equals(instance.deviceId));
            					if (!bEqual) return bEqual;
								bEqual = (this.name.equals(instance.name));
             					if (!bEqual) return bEqual;
         }

    		return bEqual;
      }

     public int hashCode() {
		// Hashing the "deviceId|name" string keeps hashCode consistent with equals, since equal
		// parts give equal strings.
		return (this.toString().hashCode());
     }

	/** Comparable Override method. */
	public int compareTo (Object o)	 {
		int num = -1;

		Id other = (Id) o;

		// Ids sort in order of their "deviceId|name" string. A non-Id argument throws
		// ClassCastException.
		String myKey = other.toString();
			num = (this.toString().compareTo(myKey));
		return num;
	}

}


    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags;
    private static final int jdoInheritedFieldCount = 0;
    private static final String jdoFieldNames[] = {
	"availableCapacity", "bDeleted", "configuredCapacity", "dateTimestamp", "deviceId", "name", "profileName", "size", "storageDomainName"
    };
    private static final Class jdoFieldTypes[] = {
	sunjdo$classForName$("java.math.BigInteger"), Boolean.TYPE, sunjdo$classForName$("java.math.BigInteger"), sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.math.BigInteger"), sunjdo$classForName$("java.lang.String")
    };
    private static final byte jdoFieldFlags[] = {
	21, 21, 21, 21, 24, 24, 21, 21, 21
    };
    private static final Class jdoPersistenceCapableSuperclass;

    public final void jdoReplaceFlags() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    jdoFlags = sm.replacingFlags(this);
	}
    }

    public final boolean jdoIsPersistent() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.isPersistent(this);
	}
	return false;
    }

    public final boolean jdoIsTransactional() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.isTransactional(this);
	}
	return false;
    }

    public final boolean jdoIsNew() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.isNew(this);
	}
	return false;
    }

    public final boolean jdoIsDeleted() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.isDeleted(this);
	}
	return false;
    }

    public final boolean jdoIsDirty() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.isDirty(this);
	}
	return false;
    }

    public final void jdoMakeDirty(String fieldName) {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    sm.makeDirty(this, fieldName);
	}
    }

    protected final void jdoPreSerialize() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    sm.preSerialize(this);
	}
    }

    public final PersistenceManager jdoGetPersistenceManager() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.getPersistenceManager(this);
	}
	return null;
    }

    public final Object jdoGetObjectId() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.getObjectId(this);
	}
	return null;
    }

    public final Object jdoGetTransactionalObjectId() {
	StateManager sm = jdoStateManager;
	if (sm != null) {
	    return sm.getTransactionalObjectId(this);
	}
	return null;
    }

    public final synchronized void jdoReplaceStateManager(StateManager sm) {
	StateManager current = jdoStateManager;
	if (current != null) {
	    jdoStateManager = current.replacingStateManager(this, sm);
	    return;
	}
	JDOImplHelper.checkAuthorizedStateManager(sm);
	jdoStateManager = sm;
	// A first StateManager is accepted only after the authorization check. Once a manager is
	// present, replacing it is delegated to the current manager rather than assigned here.
	jdoFlags = 1;
    }

    public final void jdoProvideFields(int[] indices) {
	if (indices == null) {
	    throw new IllegalArgumentException("arg1");
	}
	for (int i = 0; i < indices.length; i++) {
	    jdoProvideField(indices[i]);
	}
    }

    public final void jdoReplaceFields(int[] indices) {
	if (indices == null) {
	    throw new IllegalArgumentException("arg1");
	}
	for (int i = 0; i < indices.length; i++) {
	    jdoReplaceField(indices[i]);
	}
    }

    protected static final Class sunjdo$classForName$(String name) {
       try {
          return Class.forName(name);
       } catch (ClassNotFoundException z) {
          throw new NoClassDefFoundError(z.getMessage());
       }
    }

    protected static int jdoGetManagedFieldCount() {
	// Nine managed fields, matching the length of jdoFieldNames. Adding a persistent field means
	// updating this count, the three parallel arrays and every switch below.
	return StoragePool.jdoInheritedFieldCount + 9;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        StoragePool result = new StoragePool();
	result.jdoFlags = 1;
	result.jdoStateManager = sm;
        return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        StoragePool result = new StoragePool();
        // The key fields are copied from the Id before the StateManager is attached, so the copy
        // writes the fields directly.
        result.jdoCopyKeyFieldsFromObjectId(oid);
	result.jdoFlags = 1;
	result.jdoStateManager = sm;
        return result;
    }

    public void jdoProvideField(int index) {
        StateManager sm = jdoStateManager;
    	// The index is the absolute field number from jdoFieldNames. With jdoInheritedFieldCount
    	// 0, index 5 maps to name. Any index outside 0..8 falls through to the
    	// IllegalArgumentException.
    	switch (index - StoragePool.jdoInheritedFieldCount) {
    	    case 0:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedObjectField(this, index, (Object) availableCapacity);
	    	    return;
	        }
    	    case 1:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedBooleanField(this, index, bDeleted);
	    	    return;
	        }
    	    case 2:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedObjectField(this, index, (Object) configuredCapacity);
	    	    return;
	        }
    	    case 3:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedObjectField(this, index, (Object) dateTimestamp);
	    	    return;
	        }
    	    case 4:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedStringField(this, index, (String) deviceId);
	    	    return;
	        }
    	    case 5:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedStringField(this, index, (String) name);
	    	    return;
	        }
    	    case 6:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedStringField(this, index, (String) profileName);
	    	    return;
	        }
    	    case 7:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedObjectField(this, index, (Object) size);
	    	    return;
	        }
    	    case 8:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    sm.providedStringField(this, index, (String) storageDomainName);
	    	    return;
	        }
        }
        throw new IllegalArgumentException("arg1");
    }

    public void jdoReplaceField(int index) {
        StateManager sm = jdoStateManager;
    	switch (index - StoragePool.jdoInheritedFieldCount) {
    	    case 0:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    availableCapacity = (java.math.BigInteger) sm.replacingObjectField(this, index);
	    	    return;
	        }
    	    case 1:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    bDeleted = sm.replacingBooleanField(this, index);
	    	    return;
	        }
    	    case 2:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    configuredCapacity = (java.math.BigInteger) sm.replacingObjectField(this, index);
	    	    return;
	        }
    	    case 3:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    dateTimestamp = (java.util.Date) sm.replacingObjectField(this, index);
	    	    return;
	        }
    	    case 4:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    deviceId = sm.replacingStringField(this, index);
	    	    return;
	        }
    	    case 5:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    name = sm.replacingStringField(this, index);
	    	    return;
	        }
    	    case 6:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    profileName = sm.replacingStringField(this, index);
	    	    return;
	        }
    	    case 7:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    size = (java.math.BigInteger) sm.replacingObjectField(this, index);
	    	    return;
	        }
    	    case 8:
	        if (sm == null) {
  		    throw new IllegalStateException("arg0.jdoStateManager");
	        } else {
	    	    storageDomainName = sm.replacingStringField(this, index);
	    	    return;
	        }
        }
        throw new IllegalArgumentException("arg1");
    }

    protected final void jdoCopyField(StoragePool obj, int index) {
    	switch (index - StoragePool.jdoInheritedFieldCount) {
    	    case 0:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    availableCapacity = obj.availableCapacity;
	    	    return;
	        }
    	    case 1:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    bDeleted = obj.bDeleted;
	    	    return;
	        }
    	    case 2:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    configuredCapacity = obj.configuredCapacity;
	    	    return;
	        }
    	    case 3:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    dateTimestamp = obj.dateTimestamp;
	    	    return;
	        }
    	    case 4:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    deviceId = obj.deviceId;
	    	    return;
	        }
    	    case 5:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    name = obj.name;
	    	    return;
	        }
    	    case 6:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    profileName = obj.profileName;
	    	    return;
	        }
    	    case 7:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    size = obj.size;
	    	    return;
	        }
    	    case 8:
	        if (obj == null) {
  		    throw new IllegalArgumentException("arg1");
	        } else {
	    	    storageDomainName = obj.storageDomainName;
	    	    return;
	        }
        }
        throw new IllegalArgumentException("arg2");
    }

    public void jdoCopyFields(Object arg0, int[] arg1) {
        if (jdoStateManager == null) {
	    throw new IllegalStateException("arg0.jdoStateManager");
        }

        if (!(arg0 instanceof StoragePool)) {
            throw new IllegalArgumentException("arg1");
        }

        if (arg1 == null) {
            throw new IllegalArgumentException("arg2");
        }

        StoragePool other = (StoragePool) arg0;
	// Fields may only be copied between instances managed by the same StateManager.
	if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
        }

	for (int i = 0; i < arg1.length; i++) {
	    jdoCopyField(other, arg1[i]);
	}
    }

    public Object jdoNewObjectIdInstance() {
        return new Id();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new Id(str);
    }

    public void jdoCopyKeyFieldsToObjectId(Object o) {
        if (!(o instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        } else {
	    Id oid = (Id) o;
	    oid.deviceId = deviceId;
	    oid.name = name;
	    return;
        }
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object o) {
        if (!(o instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        } else {
	    Id oid = (Id) o;
	    deviceId = oid.deviceId;
	    name = oid.name;
	    return;
        }
    }

    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm, Object o) {
        if (fm == null) {
             throw new IllegalArgumentException("arg1");
        }
        if (!(o instanceof Id)) {
             throw new IllegalArgumentException("arg2");
        }
        Id oid = (Id) o;
        // Absolute field numbers 4 and 5 are deviceId and name in jdoFieldNames. These must stay
        // in step with that array's order.
        oid.deviceId = fm.fetchStringField(StoragePool.jdoInheritedFieldCount + 4);
        oid.name = fm.fetchStringField(StoragePool.jdoInheritedFieldCount + 5);
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fm, Object o) {
        if (fm == null) {
             throw new IllegalArgumentException("arg1");
        }
        if (!(o instanceof Id)) {
             throw new IllegalArgumentException("arg2");
        }
        Id oid = (Id) o;
        fm.storeStringField(StoragePool.jdoInheritedFieldCount + 4, oid.deviceId);
        fm.storeStringField(StoragePool.jdoInheritedFieldCount + 5, oid.name);
    }

    private static final java.math.BigInteger jdoGetavailableCapacity(StoragePool x) {
	// A jdoFlags value of zero or below means the field can be read directly, so the StateManager
	// is consulted only when flags are positive, a manager is attached and the field is not yet
	// loaded. The same pattern is repeated in every non-key getter below.
	if (x.jdoFlags <= 0) {
	    return x.availableCapacity;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.availableCapacity;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 0)) {
	    return x.availableCapacity;
	}
	return (java.math.BigInteger) sm.getObjectField(x, StoragePool.jdoInheritedFieldCount + 0, x.availableCapacity);
    }

    private static final void jdoSetavailableCapacity(StoragePool x, java.math.BigInteger y) {
	// Setters bypass the StateManager only when jdoFlags is exactly 0 or no manager is attached.
	// Otherwise the change goes through sm.setObjectField so it can be tracked as dirty. The same
	// pattern is repeated in every non-key setter below.
	if (x.jdoFlags == 0) {
	    x.availableCapacity = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.availableCapacity = y;
	    return;
	}
	sm.setObjectField(x, StoragePool.jdoInheritedFieldCount + 0, x.availableCapacity, y);
    }

    private static final boolean jdoGetbDeleted(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.bDeleted;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.bDeleted;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 1)) {
	    return x.bDeleted;
	}
	return sm.getBooleanField(x, StoragePool.jdoInheritedFieldCount + 1, x.bDeleted);
    }

    private static final void jdoSetbDeleted(StoragePool x, boolean y) {
	if (x.jdoFlags == 0) {
	    x.bDeleted = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.bDeleted = y;
	    return;
	}
	sm.setBooleanField(x, StoragePool.jdoInheritedFieldCount + 1, x.bDeleted, y);
    }

    private static final java.math.BigInteger jdoGetconfiguredCapacity(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.configuredCapacity;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.configuredCapacity;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 2)) {
	    return x.configuredCapacity;
	}
	return (java.math.BigInteger) sm.getObjectField(x, StoragePool.jdoInheritedFieldCount + 2, x.configuredCapacity);
    }

    private static final void jdoSetconfiguredCapacity(StoragePool x, java.math.BigInteger y) {
	if (x.jdoFlags == 0) {
	    x.configuredCapacity = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.configuredCapacity = y;
	    return;
	}
	sm.setObjectField(x, StoragePool.jdoInheritedFieldCount + 2, x.configuredCapacity, y);
    }

    private static final java.util.Date jdoGetdateTimestamp(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.dateTimestamp;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.dateTimestamp;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 3)) {
	    return x.dateTimestamp;
	}
	return (java.util.Date) sm.getObjectField(x, StoragePool.jdoInheritedFieldCount + 3, x.dateTimestamp);
    }

    private static final void jdoSetdateTimestamp(StoragePool x, java.util.Date y) {
	if (x.jdoFlags == 0) {
	    x.dateTimestamp = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.dateTimestamp = y;
	    return;
	}
	sm.setObjectField(x, StoragePool.jdoInheritedFieldCount + 3, x.dateTimestamp, y);
    }

    /**
     * Key fields (deviceId, name) are read straight from the field, with no load check, since the
     * primary key is always present once the instance exists.
     */
    private static final String jdoGetdeviceId(StoragePool x) {
	return x.deviceId;
    }

    private static final void jdoSetdeviceId(StoragePool x, String y) {
	// Key setters skip the jdoFlags test and go to the StateManager whenever one is attached,
	// leaving it to handle any change of identity.
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.deviceId = y;
	    return;
	}
	sm.setStringField(x, StoragePool.jdoInheritedFieldCount + 4, x.deviceId, y);
    }

    private static final String jdoGetname(StoragePool x) {
	return x.name;
    }

    private static final void jdoSetname(StoragePool x, String y) {
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.name = y;
	    return;
	}
	sm.setStringField(x, StoragePool.jdoInheritedFieldCount + 5, x.name, y);
    }

    private static final String jdoGetprofileName(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.profileName;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.profileName;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 6)) {
	    return x.profileName;
	}
	return sm.getStringField(x, StoragePool.jdoInheritedFieldCount + 6, x.profileName);
    }

    private static final void jdoSetprofileName(StoragePool x, String y) {
	if (x.jdoFlags == 0) {
	    x.profileName = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.profileName = y;
	    return;
	}
	sm.setStringField(x, StoragePool.jdoInheritedFieldCount + 6, x.profileName, y);
    }

    private static final java.math.BigInteger jdoGetsize(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.size;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.size;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 7)) {
	    return x.size;
	}
	return (java.math.BigInteger) sm.getObjectField(x, StoragePool.jdoInheritedFieldCount + 7, x.size);
    }

    private static final void jdoSetsize(StoragePool x, java.math.BigInteger y) {
	if (x.jdoFlags == 0) {
	    x.size = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.size = y;
	    return;
	}
	sm.setObjectField(x, StoragePool.jdoInheritedFieldCount + 7, x.size, y);
    }

    private static final String jdoGetstorageDomainName(StoragePool x) {
	if (x.jdoFlags <= 0) {
	    return x.storageDomainName;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.storageDomainName;
	}
	if (sm.isLoaded(x, StoragePool.jdoInheritedFieldCount + 8)) {
	    return x.storageDomainName;
	}
	return sm.getStringField(x, StoragePool.jdoInheritedFieldCount + 8, x.storageDomainName);
    }

    private static final void jdoSetstorageDomainName(StoragePool x, String y) {
	if (x.jdoFlags == 0) {
	    x.storageDomainName = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.storageDomainName = y;
	    return;
	}
	sm.setStringField(x, StoragePool.jdoInheritedFieldCount + 8, x.storageDomainName, y);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
	// Gives the StateManager a chance to load all fields before default serialization writes them,
	// since jdoStateManager and jdoFlags are transient and are not written.
	jdoPreSerialize();
	stream.defaultWriteObject();
    }

    static  {
	jdoPersistenceCapableSuperclass = null;
	// Registers field names, types, flags and a prototype instance with JDOImplHelper. The three
	// field arrays are parallel and sorted by field name, and every absolute field number used
	// below (0 availableCapacity through 8 storageDomainName) is an index into them.
	JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new StoragePool());
    }
}
