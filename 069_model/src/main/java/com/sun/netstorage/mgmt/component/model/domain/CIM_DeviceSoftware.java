package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Bean for the CIM_DeviceSoftware association: the two references inherited from CIM_Dependency
 * plus four plain columns for Purpose, PurposeDescription and the two device flags.
 */
public class CIM_DeviceSoftware
			extends CIM_Dependency
			implements Cloneable {




		// -------Required Attributes----
		static final String sccs_id = 	// SCCS identifier
        		"@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
		
		public CIMRef Antecedent;
		
		/**
		 * Get the value of antecedent.
		 * @return value of antecedent.
		 */
		public CIMRef getAntecedent() {
		    return Antecedent;
		}
		
		/**
		 * Set the value of antecedent.
		 * @param v  Value to assign to antecedent.
		 */
		public void setAntecedent(CIMRef  v) {
			// The superclass copy is set first so both copies of the reference stay equal; writing
			// the field directly skips the superclass copy.
			super.setAntecedent(v);
		    this.Antecedent = v;
		}
		
		
		public CIMRef Dependent;
		
		/**
		 * Get the value of dependent.
		 * @return value of dependent.
		 */
		public CIMRef getDependent() {
		    return Dependent;
		}
		
		/**
		 * Set the value of dependent.
		 * @param v  Value to assign to dependent.
		 */
		public void setDependent(CIMRef  v) {
			// Keeps the superclass Dependent in step with this field.
			super.setDependent(v);
		    this.Dependent = v;
		}
		
		
		public CIMUint16 Purpose;  // property
		
		/**
		 * Get the value of Purpose.
		 *
		 * @return value of Purpose.
		 */
		public CIMUint16 getPurpose() {
		    return Purpose;
		}
		
		/**
		 * Set the value of Purpose.
		 * @param v  Value to assign to Purpose.
		 */
		public void setPurpose(CIMUint16  v) {
		    // Plain properties have no superclass copy, so the field alone holds the value.
		    this.Purpose = v;
		}
		
		
		public CIMString PurposeDescription;  // property
		
		/**
		 * Get the value of PurposeDescription.
		 *
		 * @return value of PurposeDescription.
		 */
		public CIMString getPurposeDescription() {
		    return PurposeDescription;
		}
		
		/**
		 * Set the value of PurposeDescription.
		 * @param v  Value to assign to PurposeDescription.
		 */
		public void setPurposeDescription(CIMString  v) {
		    this.PurposeDescription = v;
		}
		
		
		public CIMBoolean LoadedOnDevice;  // property
		
		/**
		 * Get the value of LoadedOnDevice.
		 *
		 * @return value of LoadedOnDevice.
		 */
		public CIMBoolean getLoadedOnDevice() {
		    return LoadedOnDevice;
		}
		
		/**
		 * Set the value of LoadedOnDevice.
		 * @param v  Value to assign to LoadedOnDevice.
		 */
		public void setLoadedOnDevice(CIMBoolean  v) {
		    this.LoadedOnDevice = v;
		}
		
		
		public CIMBoolean UpgradeableOnDevice;  // property
		
		/**
		 * Get the value of UpgradeableOnDevice.
		 *
		 * @return value of UpgradeableOnDevice.
		 */
		public CIMBoolean getUpgradeableOnDevice() {
		    return UpgradeableOnDevice;
		}
		
		/**
		 * Set the value of UpgradeableOnDevice.
		 * @param v  Value to assign to UpgradeableOnDevice.
		 */
		public void setUpgradeableOnDevice(CIMBoolean  v) {
		    this.UpgradeableOnDevice = v;
		}
		

	    // ---------------------------------------------------------------------
	    // ------------------- CONSTRUCTORS ------------------
	    // ---------------------------------------------------------------------

	    /**
	     *  This constructor creates a class instance.
	     */
	    public CIM_DeviceSoftware() {
	        super();
	        // Both names are set here; the CIMInstance constructor sets only AssociationName.
	        className = "CIM_DeviceSoftware";
	        AssociationName = "CIM_DeviceSoftware";
	    }


	    /**
	     * This constructor builds the bean from a CIMInstance
	     * @param cInst - CIMInstance containing the property values
	     */
	    public CIM_DeviceSoftware(CIMInstance cInst) {
	        super(cInst);
	        AssociationName = "CIM_DeviceSoftware";
	        // The references are read again so this class's own fields are filled; the four plain
	        // properties come only from here.
	        Antecedent = CIMRefProperty(cInst, "Antecedent");
	        Dependent = CIMRefProperty(cInst, "Dependent");
	        Purpose = CIMUint16Property(cInst, "Purpose");
	        PurposeDescription = CIMStringProperty(cInst, "PurposeDescription");
	        LoadedOnDevice = CIMBooleanProperty(cInst, "LoadedOnDevice");
	        UpgradeableOnDevice = CIMBooleanProperty(cInst, "UpgradeableOnDevice");

	    }

	   /**
	    * This method populates attribute values from a SQL result set.
	    */
	    protected void create(ResultSet rs)
	            throws  SQLException {
	        super.create(rs);
	        // Column names here must match getInsertColumnNames and getUpdateValues, or the value
	        // reads back as missing.
	        Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
	        Dependent = CIMRef.getSQLValue(rs, "Dependent");
	        Purpose = CIMUint16.getSQLValue(rs, "Purpose");
	        PurposeDescription = CIMString.getSQLValue(rs, "PurposeDescription");
	        LoadedOnDevice = CIMBoolean.getSQLValue(rs, "LoadedOnDevice");
	        UpgradeableOnDevice = CIMBoolean.getSQLValue(rs, "UpgradeableOnDevice");
	    }

	   /**
	    * This method returns a SQL insert values string for this class.
	    */
	    public String getInsertString() {
	        StringBuffer	buf = new StringBuffer();
	        buf.append(super.getInsertString());
	        // Each value starts with a comma because it follows the superclass values; the order
	        // must match getInsertColumnNames exactly, for example Purpose at position one after
	        // the superclass columns.
	        buf.append(","+CIMUint16.toSQLString(Purpose));
	        buf.append(","+CIMString.toSQLString(PurposeDescription));
	        buf.append(","+CIMBoolean.toSQLString(LoadedOnDevice));
	        buf.append(","+CIMBoolean.toSQLString(UpgradeableOnDevice));
	        return buf.toString();
	    }

	    /**
	     * This method returns a SQL insert column names string for this class.
	    **/
	    public String getInsertColumnNames() {
	        // Column order must match the values order in getInsertString; adding a property means
	        // changing both in the same order.
	        return super.getInsertColumnNames()
	                 + ", Purpose"
	                 + ", PurposeDescription"
	                 + ", LoadedOnDevice"
	                 + ", UpgradeableOnDevice"
	                ;
	    }

	    /**
		* This method returns a list of the columns in the primary model table 
		* which reference an entry in another model table (e.g. aggregation where 
		* the values are not propagated to the primary table)
		*/
		public String[] getReferenceColumnNames() {
		    // The superclass list is copied into a Vector so names can be added; the contains
		    // checks keep each column from appearing twice.
		    java.util.Vector<String>  columns = new java.util.Vector<String>(java.util.Arrays.asList(super.getReferenceColumnNames()));
	
			// add Antecedent and Dependent
		    if (!columns.contains("Antecedent"))
		        columns.add("Antecedent");
		    if (!columns.contains("Dependent"))
		        columns.add("Dependent");
	
		    String[] ret = new String[columns.size()];
		    return columns.toArray(ret);
		}
		
	   /**
	    * This method returns a HashMap of column names and values for a
	    * SQL update for this class. 
	    * @return  Map of values
	    */
	    public HashMap getUpdateValues() {
	        HashMap map = super.getUpdateValues();
	        // The references are written on update but not on insert, which holds only the four
	        // plain columns.
	        map.put("Antecedent", CIMRef.toSQLString(Antecedent));
	        map.put("Dependent", CIMRef.toSQLString(Dependent));
	        map.put("Purpose", CIMUint16.toSQLString(Purpose));
	        map.put("PurposeDescription", CIMString.toSQLString(PurposeDescription));
	        map.put("LoadedOnDevice", CIMBoolean.toSQLString(LoadedOnDevice));
	        map.put("UpgradeableOnDevice", CIMBoolean.toSQLString(UpgradeableOnDevice));
	        return map;
	    }

	   /**
	    * This method returns a SQL table name for this class.
	    * (For getting the bean for a table, use this name)
	    */
	    public String getBeanName() {
	        return "CIM_DeviceSoftware";
	    }

	   /**
	    * This method returns the fully-qualified bean class name for this class.
	    */
	    public String getFullyQualifiedBeanName() {
	        return "com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceSoftware";
	    }

	    /**
	     * Return the name of the CIM association for this object.
	     */
	    public String getAssociationName() {
	        return AssociationName;
	    }

	   /**
	    * This method returns a SQL table name for this class.
	    */
	    public String getTableName() {
	        return getBeanName();
	    }


		
	    /**
		 * This method builds the CIM properties of this bean.
		 *
		 * @return	Vector of CIMProperties
		 */
		protected Vector buildCIMInstance(){
		   // The references replace any superclass entries of the same name; the plain properties
		   // are only appended, since the superclass does not supply them.
		   Vector vCIM = super.buildCIMInstance();
		   CIMProperty prop = null;
		
		   // usersQ and objectPart are built but never read in this method.
		   CIMQualifier usersQ = new CIMQualifier();
		   usersQ.setName("key");    

		   Object objectPart = null;

		   // replace any existing Antecedent property, keeping its key qualifier
		   prop = CIMRef.getCIMProperty("Antecedent", Antecedent);
		   // A null property leaves whatever the superclass put there unchanged.
		   if (prop != null){
				// indexOf finds the old entry through CIMProperty.equals, not by identity.
				int pos = vCIM.indexOf(prop);
				if (pos != -1){
		            CIMProperty oldPro = (CIMProperty)vCIM.get(pos);
		            CIMQualifier oldQ = null;
		            
		            oldQ = oldPro.getQualifier("key");
					if (oldQ != null){
		                // pass the old qualifier to the new property
						try {
		                    // The key qualifier is carried over so the reference stays a key; a
		                    // failure is only printed and the property is added without it.
		                    prop.addQualifier(oldQ);
		                }catch (Exception e){ 
		                    e.printStackTrace();
		                }
					}
			  	    // The old entry is removed before the new one is added, so the Vector holds
			  	    // one property per name.
			  	    vCIM.remove(oldPro);
				} 
			   	vCIM.add(prop);
		   }
		   // replace any existing Dependent property, keeping its key qualifier
		   prop = CIMRef.getCIMProperty("Dependent", Dependent);
		   if (prop != null){
				// Same replace-and-keep-key steps as for Antecedent.
				int pos = vCIM.indexOf(prop);
				if (pos != -1){
		            CIMProperty oldPro = (CIMProperty)vCIM.get(pos);
		            CIMQualifier oldQ = null;
		            
		            oldQ = oldPro.getQualifier("key");
					if (oldQ != null){
		                // pass the old qualifier to the new property
						try {
		                    prop.addQualifier(oldQ);
		                }catch (Exception e){ 
		                    e.printStackTrace();
		                }
					}
			  	    vCIM.remove(oldPro);
				} 
			   	vCIM.add(prop);
		   }
		// uint16 Purpose Property
		prop = CIMUint16.getCIMProperty("Purpose", Purpose);
		// A null property, which depends on the datatype's getCIMProperty, leaves the property out
		// of the instance.
		if (prop != null){
			vCIM.add(prop);
		}

		// string PurposeDescription Property
		prop = CIMString.getCIMProperty("PurposeDescription", PurposeDescription);
		if (prop != null){
			vCIM.add(prop);
		}

		// boolean LoadedOnDevice Property
		prop = CIMBoolean.getCIMProperty("LoadedOnDevice", LoadedOnDevice);
		if (prop != null){
			vCIM.add(prop);
		}

		// boolean UpgradeableOnDevice Property
		prop = CIMBoolean.getCIMProperty("UpgradeableOnDevice", UpgradeableOnDevice);
		if (prop != null){
			vCIM.add(prop);
		}
		   return vCIM;
		}
		

		/**
		 * This method checks whether the CIM data is complete.
		 *
		 * @return boolean flag
		 */
	    public boolean isCIMComplete(){
	       return super.isCIMComplete();
	    }


		/**
		 * This method checks whether the persistence data is complete.
		 *
		 * @return boolean flag
		 */
		public boolean isPersistenceComplete(){
			return super.isPersistenceComplete();
		}

		
		// ---------------------------------------------------------------------
	    // ------------- COMPARATOR / CLONING  / CLONABLE PATTERN ---------
	    // ---------------------------------------------------------------------
	    public boolean equals(java.lang.Object o) {
	    	
	        if (this == o) return true;
	        // instanceof lets a subclass instance equal this one if super.equals also agrees;
	        // every field compares null to null as equal.
	        if (!(o instanceof CIM_DeviceSoftware)) return false;
	        CIM_DeviceSoftware test = (CIM_DeviceSoftware)o;
	        
	        // comparing properties
	        return (super.equals(test)) && 
	        	((Antecedent == null) ? test.getAntecedent() == null :
	        		Antecedent.equals(test.getAntecedent())) &&
	        	((Dependent == null) ? test.getDependent() == null :
	        		Dependent.equals(test.getDependent())) &&
	        	((Purpose == null) ? test.getPurpose() == null :
	        		Purpose.equals(test.getPurpose())) &&
	        	((PurposeDescription == null) ? test.getPurposeDescription() == null :
	        		PurposeDescription.equals(test.getPurposeDescription())) &&
	        	((LoadedOnDevice == null) ? test.getLoadedOnDevice() == null :
	        		LoadedOnDevice.equals(test.getLoadedOnDevice())) &&
	        	((UpgradeableOnDevice == null) ? test.getUpgradeableOnDevice() == null :
	        		UpgradeableOnDevice.equals(test.getUpgradeableOnDevice())) ;
	        
	    }

	    public int hashCode () {
	         int result = 17;
	         // A null field is skipped rather than mixed in, so two beans equal under equals give
	         // the same hash.
	         result = 37 * result + super.hashCode();
	         if (Antecedent != null)
	         	result = 37 * result + Antecedent.hashCode();
	         if (Dependent != null)
	         	result = 37 * result + Dependent.hashCode();
	         if (Purpose != null)
	         	result = 37 * result + Purpose.hashCode();
	         if (PurposeDescription != null)
	         	result = 37 * result + PurposeDescription.hashCode();
	         if (LoadedOnDevice != null)
	         	result = 37 * result + LoadedOnDevice.hashCode();
	         if (UpgradeableOnDevice != null)
	         	result = 37 * result + UpgradeableOnDevice.hashCode();
	         return result;
	     }

	    /**
	     * Return a duplicate of this object.
	     * @return A copy of all the values of this object
	     */
	    public java.lang.Object clone() {
	        // duplicate ourself
	    	CIM_DeviceSoftware me = (CIM_DeviceSoftware)super.clone();
	        
	        // clone any pointers that we need to
	        if (Antecedent != null)
	         	me.setAntecedent((CIMRef)Antecedent.clone());
	        // Each field is deep-copied; the references go through setters so the superclass
	        // copies point at the clones too.
	        if (Dependent != null)
	         	me.setDependent((CIMRef)Dependent.clone());
	        if (Purpose != null)
	         	me.setPurpose((CIMUint16)Purpose.clone());
	        if (PurposeDescription != null)
	         	me.setPurposeDescription((CIMString)PurposeDescription.clone());
	        if (LoadedOnDevice != null)
	         	me.setLoadedOnDevice((CIMBoolean)LoadedOnDevice.clone());
	        if (UpgradeableOnDevice != null)
	         	me.setUpgradeableOnDevice((CIMBoolean)UpgradeableOnDevice.clone());
	        
	        return me;
	    } 
	    

	    /**
	     * Update the data members of this object with a different object.
	     * @param test CIM_DeviceSoftware object holding the new values
	     * @return int Number of data members that have been modified
	     */

	    public int updateFields (CIM_DeviceSoftware test) {
	    	int updates = 0;  // keep track of changes
	    	
	    	// The count starts from the superclass's changes, so the result is the total across
	    	// the hierarchy.
	    	updates = super.updateFields(test);

			// check the Antecedent object reference
	    	if (Antecedent == null && 
	    			test.getAntecedent() != null || (Antecedent != null && test.getAntecedent() != null && 
	    			!Antecedent.equals(test.getAntecedent()))) {
				// A null in test never clears a field; only a non-null value that differs replaces
				// it, and the test object's value is shared, not copied.
				Antecedent = test.getAntecedent();
	    		updates++;
	    	}
			
	
			// check the Dependent object reference
	    	if (Dependent == null && 
	    			test.getDependent() != null || (Dependent != null && test.getDependent() != null && 
	    			!Dependent.equals(test.getDependent()))) {
				Dependent = test.getDependent();
	    		updates++;
	    	}
			
	
			// check the CIMUint16 Purpose.
	    	if (Purpose == null && 
	    			test.getPurpose() != null || (Purpose != null && test.getPurpose() != null && 
	    			!Purpose.equals(test.getPurpose()))) {
				// For example, Purpose null here and set in test copies it and adds one; Purpose
				// set here and null in test leaves it and adds nothing.
				Purpose = test.getPurpose();
	    		updates++;
	    	}
			
	
			// check the CIMString PurposeDescription.
	    	if (PurposeDescription == null && 
	    			test.getPurposeDescription() != null || (PurposeDescription != null && test.getPurposeDescription() != null && 
	    			!PurposeDescription.equals(test.getPurposeDescription()))) {
				PurposeDescription = test.getPurposeDescription();
	    		updates++;
	    	}
			
	
			// check the CIMBoolean LoadedOnDevice.
	    	if (LoadedOnDevice == null && 
	    			test.getLoadedOnDevice() != null || (LoadedOnDevice != null && test.getLoadedOnDevice() != null && 
	    			!LoadedOnDevice.equals(test.getLoadedOnDevice()))) {
				LoadedOnDevice = test.getLoadedOnDevice();
	    		updates++;
	    	}
			
	
			// check the CIMBoolean UpgradeableOnDevice.
	    	if (UpgradeableOnDevice == null && 
	    			test.getUpgradeableOnDevice() != null || (UpgradeableOnDevice != null && test.getUpgradeableOnDevice() != null && 
	    			!UpgradeableOnDevice.equals(test.getUpgradeableOnDevice()))) {
				UpgradeableOnDevice = test.getUpgradeableOnDevice();
	    		updates++;
	    	}
			
	     return updates;
	    }

		/**
		 * Get the CIMValue of the named property
		 */
		public CIMValue getCIMProperty(String name)
				throws IllegalArgumentException {

			// Matching ignores case; a null field throws NullPointerException rather than
			// returning an empty value.
			if (name.equalsIgnoreCase("Antecedent")) {
				return new CIMValue(getAntecedent().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("Dependent")) {
				return new CIMValue(getDependent().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("Purpose")) {
				return new CIMValue(getPurpose().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("PurposeDescription")) {
				return new CIMValue(getPurposeDescription().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("LoadedOnDevice")) {
				return new CIMValue(getLoadedOnDevice().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("UpgradeableOnDevice")) {
				return new CIMValue(getUpgradeableOnDevice().getCIMValue()); 
		    }

		    // Names not matched here go to the superclass, which decides what happens to an
		    // unknown name.
		    return super.getCIMProperty(name);
		}

		/**
		 * Set the value of the named property
		 */
		public void setCIMProperty(String name, CIMValue val)
				throws IllegalArgumentException {

		    Object value = null;
		    // val must not be null; getValue is called before the name is checked.
		    value = val.getValue();

			if (name.equalsIgnoreCase("Antecedent")) { 
				if (value instanceof CIMRef)
					setAntecedent((CIMRef)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"Antecedent requires a CIMRef value.");
			}
			else
			if (name.equalsIgnoreCase("Dependent")) { 
				if (value instanceof CIMRef)
					setDependent((CIMRef)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"Dependent requires a CIMRef value.");
			}
			else
			if (name.equalsIgnoreCase("Purpose")) { 
				// A value of the wrong datatype is refused here rather than passed to the
				// superclass, even when the name matches.
				if (value instanceof CIMUint16)
					setPurpose((CIMUint16)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"Purpose requires a CIMUint16 value.");
			}
			else
			if (name.equalsIgnoreCase("PurposeDescription")) { 
				if (value instanceof CIMString)
					setPurposeDescription((CIMString)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"PurposeDescription requires a CIMString value.");
			}
			else
			if (name.equalsIgnoreCase("LoadedOnDevice")) { 
				if (value instanceof CIMBoolean)
					setLoadedOnDevice((CIMBoolean)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"LoadedOnDevice requires a CIMBoolean value.");
			}
			else
			if (name.equalsIgnoreCase("UpgradeableOnDevice")) { 
				if (value instanceof CIMBoolean)
					setUpgradeableOnDevice((CIMBoolean)value);
				else
					throw new IllegalArgumentException("setCIMProperty: " +
							"UpgradeableOnDevice requires a CIMBoolean value.");
			}
			else
				super.setCIMProperty(name, val);
		}

}
