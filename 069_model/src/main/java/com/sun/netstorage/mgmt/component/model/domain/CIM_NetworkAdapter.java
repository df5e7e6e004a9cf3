package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * Bean for the CIM class <CODE>CIM_NetworkAdapter</CODE>, a logical device
 * representing a network adapter, with its persistence to the
 * <CODE>CIM_NetworkAdapter</CODE> table.
 */
 
public abstract class CIM_NetworkAdapter extends CIM_LogicalDevice implements Cloneable
{
    public CIMUint64 Speed;
    public CIMString PermanentAddress;
    public CIMString[] NetworkAddresses;
    public CIMUint64 MaxSpeed;
    public CIMBoolean FullDuplex;
    public CIMBoolean AutoSense;
    public CIMUint64 OctetsTransmitted;
    public CIMUint64 OctetsReceived;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    /**
     * Returns the value of the <CODE>PermanentAddress</CODE> property.
     * @return PermanentAddress (type CIMString)
     */
    public CIMString getPermanentAddress() {
	return (this.PermanentAddress);
    }

    /**
     * Sets the value of the <CODE>PermanentAddress</CODE> property.
     * @param  PermanentAddress about to be set (type CIMString)
     */
    public void setPermanentAddress(CIMString PermanentAddress) {
	this.PermanentAddress = PermanentAddress;
    }
    public CIMString[] getNetworkAddresses() {
    	return (this.NetworkAddresses);
	}

    public void setNetworkAddresses(CIMString[] NetworkAddresses) {
    	this.NetworkAddresses = NetworkAddresses;
	}
    public CIMUint64 getSpeed() {
        return Speed;
    }

    public void setSpeed(CIMUint64 Speed) {
        this.Speed = Speed;
    }



    public CIMUint64 getMaxSpeed() {
        return MaxSpeed;
    }

    public void setMaxSpeed(CIMUint64 MaxSpeed) {
        this.MaxSpeed = MaxSpeed;
    }
    public CIMBoolean getFullDuplex() {
	    return (this.FullDuplex);
	}

	public void setFullDuplex(CIMBoolean FullDuplex) {
	    this.FullDuplex = FullDuplex;
	}
    public CIMBoolean getAutoSense() {
	    return (this.AutoSense);
	}

	public void setAutoSense(CIMBoolean AutoSense) {
	    this.AutoSense = AutoSense;
	}
    public CIMUint64 getOctetsTransmitted() {
        return OctetsTransmitted;
    }

    public void setOctetsTransmitted(CIMUint64 OctetsTransmitted) {
        this.OctetsTransmitted = OctetsTransmitted;
    }


    public CIMUint64 getOctetsReceived() {
        return OctetsReceived;
    }

    public void setOctetsReceived(CIMUint64 OctetsReceived) {
        this.OctetsReceived = OctetsReceived;
    }
	

    /**
     * Class name information.
     */
    public CIM_NetworkAdapter() {
	super();
	className = "CIM_NetworkAdapter";
    }


    /**
     * constructor taking cim instance as a parameter
     */
    public CIM_NetworkAdapter(CIMInstance instance) {
		// The parent reads its own properties from the instance first; this constructor then fills
		// in only the properties this class adds.
		super(instance);

		this.PermanentAddress = 
			CIMStringProperty(instance, "PermanentAddress");
		this.NetworkAddresses =
			CIMStringArrayProperty(instance, "NetworkAddresses");
        this.Speed = CIMUint64Property(instance, "Speed");
        this.MaxSpeed = CIMUint64Property(instance, "MaxSpeed");
        this.FullDuplex = CIMBooleanProperty(instance, "FullDuplex");
        this.AutoSense = CIMBooleanProperty(instance, "AutoSense");
	    this.OctetsTransmitted = CIMUint64Property(instance, "OctetsTransmitted");
	    this.OctetsReceived = CIMUint64Property(instance, "OctetsReceived");
    }

    /**
	 * Reads this level's property values from the result set.
	 *
	 * @param result SQL result set from a query on this bean's table.
	 *
	 * @exception SQLException
	 */

    protected void create(ResultSet result) throws SQLException {
	// The parent reads its columns first, then this class reads its own columns by name from the
	// same row.
	super.create(result);
	 this.PermanentAddress = CIMString.getSQLValue(result, "PermanentAddress");
	 // 8 selects the string element type of the array
	 this.NetworkAddresses = 
		 (CIMString[]) CIMArray.getSQLValue(result, "NetworkAddresses", 8);
	 this.Speed = CIMUint64.getSQLValue(result, "Speed");
	 this.MaxSpeed = CIMUint64.getSQLValue(result, "MaxSpeed");
	 this.FullDuplex = CIMBoolean.getSQLValue(result, "FullDuplex");
	 this.AutoSense = CIMBoolean.getSQLValue(result, "AutoSense");
	this.OctetsTransmitted = CIMUint64.getSQLValue(result, "OctetsTransmitted");
	this.OctetsReceived = CIMUint64.getSQLValue(result, "OctetsReceived");

    }

	/**
	 * The values must follow the same order as the column names from getInsertColumnNames, after
	 * the parent's values, or each value lands in the wrong column.
	 */
	public String getInsertString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(super.getInsertString());
		// concatenate your info in string buffer
		strBuff.append("," + CIMString.toSQLString(this.PermanentAddress));
		strBuff.append("," + CIMArray.toSQLString(this.NetworkAddresses));
		strBuff.append("," + CIMUint64.toSQLString(this.Speed));
		strBuff.append("," + CIMUint64.toSQLString(this.MaxSpeed));
		strBuff.append("," + CIMBoolean.toSQLString(this.FullDuplex));
		strBuff.append("," + CIMBoolean.toSQLString(this.AutoSense));
		strBuff.append("," + CIMUint64.toSQLString(this.OctetsTransmitted));
		strBuff.append("," + CIMUint64.toSQLString(this.OctetsReceived));

		return( strBuff.toString() );

	}

	/**
	 * The column order here must stay matched with the value order in getInsertString; each name
	 * is appended after the parent's columns with a leading comma.
	 */
	public String getInsertColumnNames() {
		
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(super.getInsertColumnNames());
		// concatenate your info in string buffer
		strBuff.append(", PermanentAddress");
		strBuff.append(", NetworkAddresses");
		strBuff.append(", Speed");
		strBuff.append(", MaxSpeed");
		strBuff.append(", FullDuplex");
		strBuff.append(", AutoSense");
		strBuff.append(", OctetsTransmitted");
		strBuff.append(", OctetsReceived");
	return( strBuff.toString() );

    }


    /**
     * This class adds no reference columns of its own, so the result holds the same names as the
     * parent's, in a new array.
     */
    public String[] getReferenceColumnNames() {

		String[] column_names = super.getReferenceColumnNames();

		Vector column_vec = new Vector(Arrays.asList(column_names));

		return ( (String[]) column_vec.toArray(new String[column_vec.size()]) );
	}

	/**
	 * The map keys are column names of this table, added on top of the parent's entries; a key
	 * that matches one of the parent's entries would replace it.
	 */
	public HashMap getUpdateValues() {
	
	HashMap update_vals = super.getUpdateValues();
	update_vals.put("PermanentAddress", CIMString.toSQLString(this.PermanentAddress));
	update_vals.put("NetworkAddresses", CIMArray.toSQLString(this.NetworkAddresses));
	update_vals.put("Speed", CIMUint64.toSQLString(this.Speed));
	update_vals.put("MaxSpeed", CIMUint64.toSQLString(this.MaxSpeed));
	update_vals.put("FullDuplex", CIMBoolean.toSQLString(this.FullDuplex));
	update_vals.put("AutoSense", CIMBoolean.toSQLString(this.AutoSense));
	update_vals.put("OctetsTransmitted", CIMUint64.toSQLString(this.OctetsTransmitted));
	update_vals.put("OctetsReceived", CIMUint64.toSQLString(this.OctetsReceived));
	return update_vals;
    }

    /**
    *  method to return CIM class name of this object
    */
   public String getBeanName() {
   return "CIM_NetworkAdapter";
   } 
   
   public String getFullyQualifiedBeanName(){
	   	return "com.sun.netstorage.mgmt.component.model.domain.CIM_NetworkAdapter";
		}

   	/**
   	* method to return table name of this object in database; by default it
   	* is return the CIM class according to the rule that DB has all table
   	* names same as class names.
   	*/
   	public String getTableName() {
   		// This assumes a table with the same name as the CIM class, so renaming the bean also
   		// renames the table used.
   		return getBeanName(); // class names logically identical to table name
   	}
	
	/**
	   * This method returns all of this instance's
	   * properties as a vector of cimProperty
	   * objects for persistence framework.
	   *
	   * @return CIMInstance as a vector
	   */
	  protected Vector buildCIMInstance() {
		// A property is added only when the helper returns one, so properties the helper does not
		// build a property for are left out of the list.
		Vector attributes = super.buildCIMInstance();
		CIMQualifier keyQ = null;
		CIMProperty property;
		// keyQ is built but never attached to a property, since this class adds no key properties
		// of its own.
		keyQ = new CIMQualifier(); 
		keyQ.setName( "key" );
	
		/*
		 Property PermanentAddress (type CIMString)
		 */
		property = CIMString.getCIMProperty("PermanentAddress", this.PermanentAddress);
		if (property != null) {
		    attributes.add(property);
		}

		/*
		 Property NetworkAddresses (type CIMString Array)
		 */
		property = CIMArray.getCIMProperty("NetworkAddresses", this.NetworkAddresses);
		if (property != null) {
		    attributes.add(property);
		}

		/*
		 Property Speed (type Uint64)
		 */
    		property = CIMUint64.getCIMProperty("Speed",
           		 this.Speed);
	    if (property != null) attributes.add(property);
			
	    /*
		 Property MaxSpeed (type Uint64)
		 */
    		property = CIMUint64.getCIMProperty("MaxSpeed",
           		 this.MaxSpeed);
	    	if (property != null) attributes.add(property);
			
		/*
		 Property FullDuplex (type CIMBoolean)
		 */
		property = CIMBoolean.getCIMProperty("FullDuplex", this.FullDuplex);
		if (property != null) {
		    attributes.add(property);
		}

		/*
		 Property AutoSense (type CIMBoolean)
		 */
		property = CIMBoolean.getCIMProperty("AutoSense", this.AutoSense);
		if (property != null) {
		    attributes.add(property);
		}
  
		/* 
		 Property OctetsTransmitted (type Uint64)
		 */
		property = CIMUint64.getCIMProperty("OctetsTransmitted", this.OctetsTransmitted);
		if (property != null) {
			attributes.add(property);
		}

		
		/* 
		 Property OctetsReceived (type Uint64)
		 */
		property = CIMUint64.getCIMProperty("OctetsReceived", this.OctetsReceived);
		if (property != null) {
			attributes.add(property);
		}


		return attributes;
	  }

	  /**
	   * This method is used by the Persistence mechanism.
	   * This method returns true if the information defined
	   * by this class is an accurate reflection of a unique
	   * instance in the DB.
	   *
	   * CIM_NetworkAdapter adds no checks of its own.
	   *
	   * @return boolean      true if info is correct else false.
	   */
	  public boolean isCIMComplete() {

		boolean parentStatus = super.isCIMComplete();

	    // ANDing with true leaves the parent's result unchanged; this class adds no completeness
	    // rule of its own.
	    return (parentStatus & true);
	  }

	  /**
	   * This method return true if the information defined
	   * by this class is an accurate reflection of a unique
	   * instance in the DB.
	   *
	   * CIM_NetworkAdapter adds no checks of its own.
	   *
	   * @return boolean      true if info is correct else false
	   */
	  public boolean isPersistenceComplete() {

		boolean parentStatus = super.isPersistenceComplete();
		// As above, the result is exactly the parent's status.
		return (parentStatus & true);
	  }


		/**
		 * Compares a given object against this object. 
		 * Returns true if the two are known to represent the same 
		 * object in this application.
		 */

		public boolean equals(final Object that) {

		    if (this == that) return true;
		    if ( !(that instanceof CIM_NetworkAdapter )) return false;

			CIM_NetworkAdapter adap = (CIM_NetworkAdapter) that;

			// Arrays are compared element by element in order, so two adapters with the same
			// addresses in a different order are not equal. A null element in this array throws
			// NullPointerException when it is reached.
			CIMString[] thatAdapNet = adap.getNetworkAddresses();
    		if (thatAdapNet != null) {
     			if (this.NetworkAddresses == null || this.NetworkAddresses.length != thatAdapNet.length) { return false; }
	    		for (int i = 0; i < this.NetworkAddresses.length; i++) {
    				if (!this.NetworkAddresses[i].equals(thatAdapNet[i])) { return false; }
    		}	    
    		}//if thatAdapNet != null
			else { // thatAdapNet == null
    			if (this.NetworkAddresses != null) { return false; }
            }//else thatAdapNet is null
	    		
		    // The array check above runs before super.equals, so a mismatch in NetworkAddresses
		    // returns false without consulting the parent's fields. Each remaining property counts
		    // as equal when both sides are null or equals() holds.
		    return
			((super.equals(that))&&
		    (PermanentAddress==null ? adap.getPermanentAddress() == null : 
			(PermanentAddress.equals(adap.getPermanentAddress())))&&
		    (Speed==null ? adap.getSpeed() == null : 
			((UnsignedInt64)Speed).equals(adap.getSpeed()))&&
		    (MaxSpeed==null ? adap.getMaxSpeed() == null :
			((UnsignedInt64)MaxSpeed).equals(adap.getMaxSpeed()))&&
		    (FullDuplex ==null ? adap.getFullDuplex() == null :
			(FullDuplex.equals(adap.getFullDuplex())))&&
		    (AutoSense==null ? adap.getAutoSense() == null :
			(AutoSense.equals(adap.getAutoSense())))&&
		    (OctetsTransmitted==null ? adap.getOctetsTransmitted() == null : 
			((UnsignedInt64)OctetsTransmitted).equals(adap.getOctetsTransmitted()))&&
		    (OctetsReceived==null ? adap.getOctetsReceived() == null : 
			((UnsignedInt64)OctetsReceived).equals(adap.getOctetsReceived())));
	    }

	    /**
	     * Uses the 17/37 accumulation over the same properties equals() compares, so equal
	     * adapters give equal hashes. A null property is skipped rather than mixed in as zero, and
	     * a null array element throws NullPointerException.
	     */
	    public int hashCode() {

		int result = 17;

		result = 37*result + super.hashCode();
      		if (PermanentAddress != null) { result = 37*result + PermanentAddress.hashCode(); }

    		if (NetworkAddresses != null) {
	    		for (int i = 0; i < NetworkAddresses.length; i++) {
    	    		// Each element is folded in order, so the hash follows array order just as
    	    		// equals() does; for example two elements with hashes a and b turn r into
    	    		// 37*(37*r + a) + b.
    	    		result = 37*result + NetworkAddresses[i].hashCode();
    		}	    
        	}

		if (Speed != null) { result = 37*result + ((UnsignedInt64)Speed).hashCode(); }
		if (MaxSpeed != null) { result = 37*result + ((UnsignedInt64)MaxSpeed).hashCode(); }
		if (FullDuplex != null) { result = 37*result + FullDuplex.hashCode(); }
		if (AutoSense != null) { result = 37*result + AutoSense.hashCode(); }
		if (OctetsTransmitted != null) { result = 37*result + ((UnsignedInt64)OctetsTransmitted).hashCode(); }
		if (OctetsReceived != null) { result = 37*result + ((UnsignedInt64)OctetsReceived).hashCode(); }    
        	return result;
	    }

	    /**
		 * Returns a copy of this object whose non-null
		 * properties are cloned as well.
		 */                      
		public Object clone( ) { 
		    try {  
			// super.clone() is a shallow copy, so each non-null property below is replaced by its
			// own clone; otherwise the copy and this object would share the same value objects and
			// a change through one would show in the other.
			CIM_NetworkAdapter adap = (CIM_NetworkAdapter) super.clone();
			if (PermanentAddress != null) { adap.setPermanentAddress( (CIMString) PermanentAddress.clone()); }
       		 // Only the array itself is cloned, not its elements, so the copy and this object
       		 // still hold the same CIMString instances inside NetworkAddresses.
       		 if (NetworkAddresses != null) adap.setNetworkAddresses( (CIMString[]) getNetworkAddresses().clone());

			if (Speed != null) { adap.setSpeed ((CIMUint64) Speed.clone() ); }
           	 if (MaxSpeed != null) adap.setMaxSpeed((CIMUint64) MaxSpeed.clone() );

			if (FullDuplex != null) { adap.setFullDuplex((CIMBoolean ) FullDuplex.clone() ); }
       		 if (AutoSense != null) adap.setAutoSense((CIMBoolean) AutoSense.clone() );
			if (OctetsTransmitted != null) { adap.setOctetsTransmitted ((CIMUint64) OctetsTransmitted.clone() ); }
    		if (OctetsReceived != null) adap.setOctetsReceived((CIMUint64) OctetsReceived.clone() );
			return adap;
		    }  
		    catch (Throwable e) {  
			// The generic helper lets any Throwable, including a checked
			// CloneNotSupportedException, escape unchanged without clone() declaring it; the throw
			// statement is only there so the compiler sees the branch end.
			throw rethrow(e);
		 }  
		}//clone method

		/**
		 * Updates the values of this object with those of 
		 * the passed parameter.
		 * @param adap The adapter object whose values are being used for 
		 * update.
		 * @return The number of values updated
		 */
		public int updateFields(CIM_NetworkAdapter adap) {
		    // Copies a property from adap only when adap's value is non-null and differs from this
		    // one; a null in adap never clears a value here. The return is the parent's count plus
		    // one for each property replaced here.
		    int updateNum = super.updateFields(adap);

		    if (((this.PermanentAddress == null) && (adap.getPermanentAddress() != null)) ||
			((this.PermanentAddress != null) && (adap.getPermanentAddress() != null) && 
			    (!this.PermanentAddress.equals(adap.getPermanentAddress())))) {
				this.PermanentAddress = adap.getPermanentAddress();
				updateNum++;
			}

			// NetworkAddresses is taken from adap if this array is null, if both arrays exist but
			// differ in length, or if the lengths match and some non-null element differs.
			if (((this.NetworkAddresses == null) && (adap.getNetworkAddresses() != null)) ||
			((this.NetworkAddresses != null) && (adap.getNetworkAddresses() != null) &&
			(this.NetworkAddresses.length != adap.getNetworkAddresses().length))) {
				this.NetworkAddresses = adap.getNetworkAddresses();
				updateNum++;
			} else if ((this.NetworkAddresses != null) && (adap.getNetworkAddresses() != null) &&
			(this.NetworkAddresses.length == adap.getNetworkAddresses().length)) {
				CIMString[] netAddress = adap.getNetworkAddresses();
				for (int i = 0; i < this.NetworkAddresses.length; i++) {
					// A null element in adap is not a difference, but a null element in this array
					// throws NullPointerException when compared.
					if ((netAddress[i] != null)&&
					(!this.NetworkAddresses[i].equals(netAddress[i]))) {
					// The whole array reference from adap is taken, not copied, so both objects
					// then share it; the loop stops at the first difference and counts the array
					// as one update.
					this.NetworkAddresses = adap.getNetworkAddresses();
					updateNum++;
					break;
					}
				}
			}
        			if (((this.Speed == null) && (adap.getSpeed() != null)) ||
			((this.Speed != null) && (adap.getSpeed() != null) && 
			    (!((UnsignedInt64)this.Speed).equals(adap.getSpeed())))) {
			this.Speed = adap.getSpeed();
			updateNum++;
		    }
			if (((this.MaxSpeed == null) && (adap.getMaxSpeed() != null)) ||
			((this.MaxSpeed != null) && (adap.getMaxSpeed() != null) && 
			    (!((UnsignedInt64)this.MaxSpeed).equals(adap.getMaxSpeed())))) {
			this.MaxSpeed = adap.getMaxSpeed();
			updateNum++;
			}
			if (((this.FullDuplex == null) && (adap.getFullDuplex() != null)) ||
			((this.FullDuplex != null) && (adap.getFullDuplex() != null) && 
			    (!this.FullDuplex.equals(adap.getFullDuplex())))) {
				this.FullDuplex = adap.getFullDuplex();
				updateNum++;
			}

			if (((this.AutoSense == null) && (adap.getAutoSense() != null)) ||
			((this.AutoSense != null) && (adap.getAutoSense() != null) && 
			    (!this.AutoSense.equals(adap.getAutoSense())))) {
				this.AutoSense = adap.getAutoSense();
				updateNum++;
			}

			if (((this.OctetsTransmitted == null) && (adap.getOctetsTransmitted() != null)) ||
			((this.OctetsTransmitted != null) && (adap.getOctetsTransmitted() != null) && 
			    (!((UnsignedInt64)this.OctetsTransmitted).equals(adap.getOctetsTransmitted())))) {
				this.OctetsTransmitted = adap.getOctetsTransmitted();
				updateNum++;
			}

			if (((this.OctetsReceived == null) && (adap.getOctetsReceived() != null)) ||
			((this.OctetsReceived != null) && (adap.getOctetsReceived() != null) && 
			    (!((UnsignedInt64)this.OctetsReceived).equals(adap.getOctetsReceived())))) {
				this.OctetsReceived = adap.getOctetsReceived();
				updateNum++;
			}
			
		    return updateNum;
		}
 /**
     * Returns the value of the property with the specified
     * name as a CIMValue.
     *
     * @param name Name of the property
     * @return CIMValue for the specified property name
     * @exception IllegalArgumentException
     */

    public CIMValue getCIMProperty(String name)
    		throws IllegalArgumentException {
            // Names are matched ignoring case, and any name not handled here goes to the parent. A
            // null property in this object throws NullPointerException when it is read below.
            if (name.equalsIgnoreCase("PermanentAddress")) {
        return new CIMValue (getPermanentAddress().getCIMValue());
   } else if (name.equalsIgnoreCase("NetworkAddresses")) {
        // Each element's CIM value is gathered into a Vector so the array is returned as a single
        // CIMValue; the array is fetched again through its getter on every pass.
        Vector tempVector = new Vector();
        for(int i = 0; i < getNetworkAddresses().length; i++) {
    	    tempVector.add(getNetworkAddresses()[i].getCIMValue());
        }
        return new CIMValue (tempVector);
   } else if (name.equalsIgnoreCase("Speed")) {
        return new CIMValue (getSpeed().getCIMValue());
   }  else if (name.equalsIgnoreCase("MaxSpeed")) {
        return new CIMValue (getMaxSpeed().getCIMValue());
   } else if (name.equalsIgnoreCase("FullDuplex")) {
        return new CIMValue (getFullDuplex().getCIMValue());
   } else if (name.equalsIgnoreCase("AutoSense")) {
        return new CIMValue (getAutoSense().getCIMValue());
   } else if (name.equalsIgnoreCase("OctetsTransmitted")) {
        return new CIMValue (getOctetsTransmitted().getCIMValue());
   } else if (name.equalsIgnoreCase("OctetsReceived")) {
        return new CIMValue (getOctetsReceived().getCIMValue());
   } else {
	    return super.getCIMProperty(name);
	}
    }
	
    /**
     * Sets the property with the specified name
     * from the given CIMValue.
     *
     * @param name The name for the property to be set
     * @param value The CIMValue to be set to this value
     * @exception IllegalArgumentException
     */

    public void setCIMProperty(String name, CIMValue value)
    		throws IllegalArgumentException {

	    // The value's payload is checked against the bean type each property needs, and a mismatch
	    // throws IllegalArgumentException instead of storing a value of the wrong type.
	    Object objValue = value.getValue();

    if (name.equalsIgnoreCase("PermanentAddress")) {
	        if (objValue instanceof CIMString) {
				   setPermanentAddress((CIMString) objValue);

		} else {
		    throw new IllegalArgumentException("setCIMProperty: PermanentAddress requires a CIMString value.");
		}
   } else if (name.equalsIgnoreCase("NetworkAddresses")) {
        if (objValue instanceof CIMString[]) {
    	    setNetworkAddresses((CIMString[]) objValue);
        } else {
	    throw new IllegalArgumentException("setCIMProperty: NetworkAddresses requires a CIMString[] value.");
        }
   } else if (name.equalsIgnoreCase("Speed")) {
        if (objValue instanceof CIMUint64) {
	        setSpeed((CIMUint64) objValue);
		} else {
	    throw new IllegalArgumentException("setCIMProperty: Speed requires a CIMUint64 value.");
		}
	} else if (name.equalsIgnoreCase("MaxSpeed")) {
        if (objValue instanceof CIMUint64) {
        setMaxSpeed((CIMUint64) objValue);
		} else {
	    throw new IllegalArgumentException("setCIMProperty: MaxSpeed requires a CIMUint64 value.");
		}
   } else if (name.equalsIgnoreCase("FullDuplex")) {
        if (objValue instanceof CIMBoolean) {
    	    setFullDuplex((CIMBoolean) objValue);
        } else {
	    throw new IllegalArgumentException("setCIMProperty: FullDuplex requires a CIMBoolean value.");
        }
   } else if (name.equalsIgnoreCase("AutoSense")) {
		  if (objValue instanceof CIMBoolean) {
        	setAutoSense((CIMBoolean) objValue);
  	   } else {
	    throw new IllegalArgumentException("setCIMProperty: AutoSense requires a CIMBoolean value.");
	   }
   }  else if (name.equalsIgnoreCase("OctetsTransmitted")) {
        if (objValue instanceof CIMUint64) {
    	    setOctetsTransmitted ( (CIMUint64) objValue);
			} else {
        throw new IllegalArgumentException("setCIMProperty: OctetsTransmitted requires a CIMUint64 value.");
	   }
	} else if (name.equalsIgnoreCase("OctetsReceived")) {
        if (objValue instanceof CIMUint64) {
    	    setOctetsReceived ((CIMUint64) objValue);
		} else {
    	    throw new IllegalArgumentException("setCIMProperty: OctetsReceived requires a CIMUint64 value.");
		}
    } else {
        super.setCIMProperty (name, value);
    }
}

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves this method as
        // it was thrown; the RuntimeException return type is never actually produced, it only lets
        // callers write "throw rethrow(e)".
        throw (T) thrown;
    }
	
}
