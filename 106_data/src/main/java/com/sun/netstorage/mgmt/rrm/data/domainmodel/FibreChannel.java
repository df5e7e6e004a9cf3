package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.jdo.InstanceCallbacks;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
* Represents Fibre Channel type of port for a given loaded device <p>
* @see com.sun.netstorage.mgmt.rrm.data.domainmodel.Port Port
*/
public class FibreChannel extends Port implements InstanceCallbacks, DomainModel, PersistenceCapable {

    //** world wide name of the port */
    private String worldWideName;
    
    /**
	 * <p> no argument constructor <br>
	 * Must include a noargs constructor for JDO implementations to use
	 *
	*/    
    private FibreChannel() {
        super();
    }
    
    public FibreChannel(String deviceId, String portId, String portNumber,
    		int speed, boolean replicationEnabled, int state, String worldWideName, java.util.Date dateTimestamp)
    {
        super(deviceId, portId, portNumber, speed, replicationEnabled, state, dateTimestamp);
        // port type of a fibre channel
        super.setType(1);
        jdoSetworldWideName(this, worldWideName);
    }

    /**
     * <p> constructor based on keys; world wide name starts empty
     * Note: Primary Key must be specified
	 *
	*/
    public FibreChannel(String deviceId, String portId, Date dateTimestamp) {
        super(deviceId, portId, dateTimestamp);
        // port type of a fibre channel
        super.setType(1);
        // The name starts as an empty string, not null.
        jdoSetworldWideName(this, "");
    }
	/**
	* Lifecycle methods
	*/
    /**
    * Update current model instance given domain model instance; id must be identical
    *
    * @param model domain model instance; may not be identical
    * @return DomainModel deterministic type of domain model; subclass shall override
    * @exception ClassCastException if provided domain model instance is not a FibreChannel
    */
    public DomainModel update(DomainModel model) {
    	// A non-FibreChannel argument throws ClassCastException before any field changes.
    	FibreChannel obj = (FibreChannel)model;
    	super.update(obj);
        jdoSetworldWideName(this, jdoGetworldWideName(obj));
        return this;
    }
 
    /**
    * Determine if current and provided instance represent the same data in the same context<p>
    *
    * @param model DomainModel instance to compare to
    * @return boolean signifies if instances are the same type and have same key
    */
    public boolean identical(DomainModel model) {
        // Instances match only if the superclass finds them identical and the names are equal; two
        // null names count as equal.
        FibreChannel obj = (FibreChannel)model;
        return (super.identical(obj) &&
        		equal(jdoGetworldWideName(this),jdoGetworldWideName(obj)));
    }
 
    /**
     * Identification of domain model used by components logging
     *
     * @return String domain identification
     */
    public String logIdent() {
       return "FiberChannel " + getPortNumber();
    }
	/*
	 * Business logic methods
	 */
	
    public String getWorldWideName() { return jdoGetworldWideName(this); }
    
    public void setWorldWideName(String worldWideName) { jdoSetworldWideName(this, worldWideName);}
    
    /**
     * Update the current instance's attributes.
     *
     * @param updObj the FibreChannel instance from which to take non-key
     *          properties.
     * @exception IllegalArgumentException if the provided port is not a FibreChannel
     */
    public Port update(Port updObj){
        Port ret = null;
        // A null argument also fails this test and throws IllegalArgumentException.
        if (updObj instanceof FibreChannel) {
        	super.update((Port)updObj);
        	jdoSetworldWideName(this,  ((FibreChannel)updObj).getWorldWideName());
        	ret = this;
        } else {
            throw new IllegalArgumentException("Object provided is not a " +
            		getClass().getName());
        }
        return ret;
    }

	/**
	* String representation of model instance
	* @return String value of object in string representation
	*/
    public String print() {
    	StringBuffer sbuf = new StringBuffer();
    	sbuf.append("FibreChannel");
        sbuf.append(";ID=");
        sbuf.append(toString());
        sbuf.append(";deviceId=");
        sbuf.append(super.jdoGetdeviceId(this));
        sbuf.append(";portId=");
        sbuf.append(super.jdoGetportId(this));
        sbuf.append(";portNumber=");
        sbuf.append(super.jdoGetportNumber(this));
        sbuf.append(";speed=");
        sbuf.append(super.jdoGetspeed(this));
        sbuf.append(";replicationEnabled=");
        sbuf.append(super.jdoGetreplicationEnabled(this));
        sbuf.append(";state=");
        sbuf.append(super.jdoGetstate(this));
        sbuf.append(";worldWideName=");
        sbuf.append(jdoGetworldWideName(this));
        // A new formatter is built on each call, using the default locale and time zone.
        Format df = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        sbuf.append(";dateTimestamp=");
        // The timestamp must be set; formatting null throws IllegalArgumentException.
        sbuf.append(df.format(super.jdoGetdateTimestamp(this)) + ";");
        return sbuf.toString();
    }
	
	
  /**
   * These callbacks only delegate, so the hooks in Port still run for this class.
   */
  public void jdoPostLoad() {
		super.jdoPostLoad();
	}
public void jdoPreClear() {
		super.jdoPreClear();
	}
public void jdoPreDelete() {
		super.jdoPreDelete();
	}
public void jdoPreStore() {
		super.jdoPreStore();
	}
  
  /** The jdoInheritedFieldCount is the number of managed fields in our superclass. */
	private static final int jdoInheritedFieldCount = Port.jdoGetManagedFieldCount();
	/**
	 *  This is the array of managed field names in this class.
	*/
	private static final String[] jdoFieldNames = {
		"worldWideName"
		};
	/**
	 *  This is the array of managed field types in this class.
	*/
	private static final Class[] jdoFieldTypes = {
		sunjdo$classForName$("java.lang.String")
		};
	/**
	 *  This is the array of field flags for managed fields in this class.
	*/
	private static final byte[] jdoFieldFlags = {
		21/*SERIALIZABLE,CHECK_WRITE,CHECK_READ*/
	};
	/**
	 *  This is the class that this class extends in the inheritance tree as
	 *  Persistence Capable.
	*/
	private static final Class jdoPersistenceCapableSuperclass = Port.sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port");
	static {
		// The name, type and flag arrays are parallel and must keep the same order as the switch
		// cases; the prototype comes from the private no-argument constructor.
		JDOImplHelper.registerClass(
			sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel"),
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new FibreChannel());
	}
	/**
	 * Obtain the count of managed fields in this class.  Don't call this method directly.
	*/
	protected static int jdoGetManagedFieldCount() { return jdoInheritedFieldCount+1; }
	/**
	 * This method is called by the StateManager to get a "fresh"
	 * PersistenceCapable instance. Don't call it directly.
	*/
	public PersistenceCapable jdoNewInstance(StateManager jdoStateManager) {
		FibreChannel result = new FibreChannel();
		// A flag of 1 makes the accessors consult the state manager on reads.
		result.jdoFlags = 1;
		result.jdoStateManager = jdoStateManager;
		return result;
	}
	/**
	 * This method is called by the StateManager to get a "fresh"
	 * PersistenceCapable instance. Don't call it directly.
	*/
	public PersistenceCapable jdoNewInstance(
	StateManager jdoStateManager, Object obj) {
		FibreChannel result = new FibreChannel();
		// Key fields come from the object id before the state manager is attached.
		result.jdoCopyKeyFieldsFromObjectId(obj);
		result.jdoFlags = 1;
		result.jdoStateManager = jdoStateManager;
		return result;
	}
	/**
	 * This method pushes a declared managed field value
	 * to the StateManager. Don't call this method directly.
	*/
	public void jdoProvideField(int fieldNumber) {
		StateManager sm = jdoStateManager;
		// Field numbers are absolute across the hierarchy, so subtracting the inherited count
		// makes worldWideName case 0. With 7 managed fields in Port, worldWideName is field 7 and
		// field 3 goes to Port.
		switch (fieldNumber-jdoInheritedFieldCount) {
			case 0: 
				// Providing or replacing a field without a state manager throws
				// IllegalStateException.
				if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
				sm.providedStringField(this, fieldNumber, worldWideName);
				return;
			default:
				super.jdoProvideField(fieldNumber);
				return;
		}
	}
	/**
	 * This method replaces the value of the declared managed field
	 * with a value passed by the StateManager. Don't call this method directly.
	*/
	public void jdoReplaceField(int fieldNumber) {
		StateManager sm = jdoStateManager;
		switch (fieldNumber-jdoInheritedFieldCount) {
			case 0: 
				if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
				worldWideName = sm.replacingStringField(this, fieldNumber);
				return;
			default:
				super.jdoReplaceField(fieldNumber);
				return;
		}
	}
	/**
	 * This method sets a managed field from another instance of the same class.
	*/
	protected final void jdoCopyField(FibreChannel obj, int fieldNumber) {
		switch (fieldNumber-jdoInheritedFieldCount) {
			case 0:
				// A null source is rejected only for this class's own field; other numbers go to
				// Port.
				if (obj == null) throw new IllegalArgumentException("arg1");
				worldWideName = obj.worldWideName;
				return;
			default:
				super.jdoCopyField(obj, fieldNumber);
				return;
		}
	}
	/**
	 *  This method copies the fields from the second instance to the
	 * managed fields in the first instance whose field numbers are provided
	 * in the array.
	*/
	public void jdoCopyFields(Object obj, int[] fieldNumbers) {
		// Copying requires both instances to be of this class and share one state manager; a null
		// field number array is rejected.
		if (super.jdoStateManager == null) throw new IllegalStateException("arg0.jdoStateManager");
		if (!(obj instanceof FibreChannel)) throw new IllegalArgumentException("arg1");
		if (fieldNumbers == null) throw new IllegalArgumentException("arg2");
		FibreChannel other = (FibreChannel)obj;
		if (super.jdoStateManager != other.jdoStateManager) throw new IllegalArgumentException("arg1.jdoStateManager");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}
	//----------------------------------------
	// Getter/setter for persistent field worldWideName
	//----------------------------------------
	private static final String jdoGetworldWideName(FibreChannel obj) {
		// Flag values of zero or below let reads use the field directly; a positive flag sends
		// unloaded reads through the state manager.
		if (obj.jdoFlags <= 0) return obj.worldWideName;
		StateManager sm = obj.jdoStateManager;
		if (sm == null) return obj.worldWideName;
		// An already loaded field is returned as is, so the state manager is asked only for
		// unloaded values.
		if (sm.isLoaded(obj, jdoInheritedFieldCount+0)) return obj.worldWideName;
		return sm.getStringField(obj, jdoInheritedFieldCount+0, obj.worldWideName);
	}
	private static final void jdoSetworldWideName(FibreChannel obj, String val) {
		// Only a zero flag writes the field directly; any other flag with a state manager attached
		// sends the change through it.
		if (obj.jdoFlags == 0) {
			obj.worldWideName = val;
			return;
		}
		StateManager sm = obj.jdoStateManager;
		if (sm == null) {
			obj.worldWideName = val;
			return;
		}
		// The field itself is not assigned here; the state manager gets the old and new value and
		// decides what is stored.
		sm.setStringField(obj, jdoInheritedFieldCount+0, obj.worldWideName, val);
	}

}
