package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Bean for the CIM_DeviceSAPImplementation association; it adds no columns of its own, so its
 * insert strings come wholly from CIM_Dependency while Antecedent and Dependent are kept as
 * reference columns.
 */
public class CIM_DeviceSAPImplementation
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
			// Keeps the superclass Dependent in step with this field, in the same way as
			// setAntecedent.
			super.setDependent(v);
		    this.Dependent = v;
		}
		

	    // ---------------------------------------------------------------------
	    // ------------------- CONSTRUCTORS ------------------
	    // ---------------------------------------------------------------------

	    /**
	     *  This constructor creates a class instance.
	     */
	    public CIM_DeviceSAPImplementation() {
	        super();
	        // Both names are set here; the CIMInstance constructor sets only AssociationName and
	        // leaves className to the superclass.
	        className = "CIM_DeviceSAPImplementation";
	        AssociationName = "CIM_DeviceSAPImplementation";
	    }


	    /**
	     * This constructor builds the bean from a CIMInstance
	     * @param cInst - CIMInstance containing the property values
	     */
	    public CIM_DeviceSAPImplementation(CIMInstance cInst) {
	        super(cInst);
	        AssociationName = "CIM_DeviceSAPImplementation";
	        // The references are read again from the instance so this class's own fields are
	        // filled; the superclass fills only its own copies.
	        Antecedent = CIMRefProperty(cInst, "Antecedent");
	        Dependent = CIMRefProperty(cInst, "Dependent");

	    }

	   /**
	    * This method populates attribute values from a SQL result set.
	    */
	    protected void create(ResultSet rs)
	            throws  SQLException {
	        super.create(rs);
	        // Column names must match the names used in getUpdateValues and
	        // getReferenceColumnNames, or a reloaded bean comes back with null references.
	        Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
	        Dependent = CIMRef.getSQLValue(rs, "Dependent");
	    }

	   /**
	    * This method returns a SQL insert values string for this class.
	    */
	    public String getInsertString() {
	        // No fields are appended, so the values string has the same order and count as
	        // super.getInsertColumnNames().
	        StringBuffer	buf = new StringBuffer();
	        buf.append(super.getInsertString());
	        return buf.toString();
	    }

	    /**
	     * This method returns a SQL insert column names string for this class.
	    **/
	    public String getInsertColumnNames() {
	        return super.getInsertColumnNames();
	    }

	    /**
		* This method returns a list of the columns in the primary model table 
		* which reference an entry in another model table (e.g. aggregation where 
		* the values are not propagated to the primary table)
		*/
		public String[] getReferenceColumnNames() {
		    // The superclass list is copied into a Vector so names can be added; the contains
		    // checks keep each column from appearing twice if the superclass already lists it.
		    java.util.Vector<String>  columns = new java.util.Vector<String>(java.util.Arrays.asList(super.getReferenceColumnNames()));
	
			// add Antecedent and Dependent
		    if (!columns.contains("Antecedent"))
		        columns.add("Antecedent");
		    if (!columns.contains("Dependent"))
		        columns.add("Dependent");
	
		    // Passing an array of exactly the right size lets toArray fill it and return that same
		    // array.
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
	        // The references go into the update map even though they are left out of the insert
	        // string, so updates rewrite them each time.
	        map.put("Antecedent", CIMRef.toSQLString(Antecedent));
	        map.put("Dependent", CIMRef.toSQLString(Dependent));
	        return map;
	    }

	   /**
	    * This method returns a SQL table name for this class.
	    * (For getting the bean for a table, use this name)
	    */
	    public String getBeanName() {
	        return "CIM_DeviceSAPImplementation";
	    }

	   /**
	    * This method returns the fully-qualified bean class name for this class.
	    */
	    public String getFullyQualifiedBeanName() {
	        return "com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceSAPImplementation";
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
		   // The superclass may already hold Antecedent and Dependent properties; each one is
		   // replaced below, so each name appears only once in the result.
		   Vector vCIM = super.buildCIMInstance();
		   CIMProperty prop = null;
		
		   // usersQ and objectPart are built but never read in this method.
		   CIMQualifier usersQ = new CIMQualifier();
		   usersQ.setName("key");    

		   Object objectPart = null;

		   // replace any existing Antecedent property, keeping its key qualifier
		   prop = CIMRef.getCIMProperty("Antecedent", Antecedent);
		   // A null property, which depends on CIMRef.getCIMProperty, leaves whatever the
		   // superclass put there unchanged.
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
		                    // The superclass entry's key qualifier is copied so the reference
		                    // stays a key of the association; a failure is only printed, and the
		                    // property is still added without the key.
		                    prop.addQualifier(oldQ);
		                }catch (Exception e){ 
		                    e.printStackTrace();
		                }
					}
			  	    // The old entry is removed before the new one is added, so the Vector never
			  	    // holds two Antecedent properties.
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
	        // instanceof lets a subclass instance equal this one if super.equals also agrees.
	        if (!(o instanceof CIM_DeviceSAPImplementation)) return false;
	        CIM_DeviceSAPImplementation test = (CIM_DeviceSAPImplementation)o;
	        
	        // comparing properties
	        return (super.equals(test)) && 
	        	((Antecedent == null) ? test.getAntecedent() == null :
	        		Antecedent.equals(test.getAntecedent())) &&
	        	((Dependent == null) ? test.getDependent() == null :
	        		Dependent.equals(test.getDependent())) ;
	        
	    }

	    public int hashCode () {
	         int result = 17;
	         // The superclass hash comes first; a null field is skipped instead of mixed in as
	         // zero, which keeps the result consistent with equals.
	         result = 37 * result + super.hashCode();
	         if (Antecedent != null)
	         	result = 37 * result + Antecedent.hashCode();
	         if (Dependent != null)
	         	result = 37 * result + Dependent.hashCode();
	         return result;
	     }

	    /**
	     * Return a duplicate of this object.
	     * @return A copy of all the values of this object
	     */
	    public java.lang.Object clone() {
	        // duplicate ourself
	    	CIM_DeviceSAPImplementation me = (CIM_DeviceSAPImplementation)super.clone();
	        
	        // clone any pointers that we need to
	        if (Antecedent != null)
	         	me.setAntecedent((CIMRef)Antecedent.clone());
	        // Each reference is deep-copied through the setter so the clone's superclass copy also
	        // points at the new object.
	        if (Dependent != null)
	         	me.setDependent((CIMRef)Dependent.clone());
	        
	        return me;
	    } 
	    

	    /**
	     * Update the data members of this object with a different object.
	     * @param test CIM_DeviceSAPImplementation object holding the new values
	     * @return int Number of data members that have been modified
	     */

	    public int updateFields (CIM_DeviceSAPImplementation test) {
	    	int updates = 0;  // keep track of changes
	    	
	    	// The count starts from the superclass's changes, so the result is the total across
	    	// the class hierarchy.
	    	updates = super.updateFields(test);

			// check the Antecedent object reference
	    	if (Antecedent == null && 
	    			test.getAntecedent() != null || (Antecedent != null && test.getAntecedent() != null && 
	    			!Antecedent.equals(test.getAntecedent()))) {
				// A null in test never clears a field here; only a non-null value that differs
				// replaces it, and the same object is shared, not copied.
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
			
	     return updates;
	    }

		/**
		 * Get the CIMValue of the named property
		 */
		public CIMValue getCIMProperty(String name)
				throws IllegalArgumentException {

			// Matching ignores case; a null field throws NullPointerException here rather than
			// returning an empty value.
			if (name.equalsIgnoreCase("Antecedent")) {
				return new CIMValue(getAntecedent().getCIMValue()); 
		    }
			if (name.equalsIgnoreCase("Dependent")) {
				return new CIMValue(getDependent().getCIMValue()); 
		    }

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
				// A value of the wrong type is refused here rather than passed to the superclass.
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
				super.setCIMProperty(name, val);
		}

}
