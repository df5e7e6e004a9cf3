package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * An association bean linking a logical network (Collection) to one of its members (Member). It
 * keeps its own copies of both references alongside the ones held by CIM_CollectedMSEs, and its
 * setters keep the two in step.
 */
public class CIM_InLogicalNetwork extends CIM_CollectedMSEs implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    //  The reference to the Logical Network

	public CIMRef Collection;

	public CIMRef getCollection() {
	    return Collection;
	}

	public void setCollection(CIMRef collection) {
	    //  Set parent class
	    super.setCollection(collection);
	    // The parent's copy is set first, so the parent's persistence and CIM code see the same
	    // reference as this class's getters.
	    this.Collection = collection;
	}

    //  The reference to the ManagedSystemElement that is in the Logical Network

	public CIMRef Member;

	public CIMRef getMember() {
	    return Member;
	}

	public void setMember(CIMRef member) {
	    // As with setCollection, this updates the parent copy too. Assigning the Member field
	    // directly would leave the two copies out of step.
	    super.setMember(member);
	    this.Member = member;
	}

    /**
     *  Method to instantiate a persistent InLogicalNetwork.
     */

	public CIM_InLogicalNetwork() {
		super();
		className = "CIM_InLogicalNetwork";
        AssociationName = "CIM_InLogicalNetwork";
	}

    /**
     *  Method to instantiate a persistent InLogicalNetwork.
     */

	public CIM_InLogicalNetwork(CIMInstance p) {
		// The parent constructor reads the instance first, then this class reads both references
		// again from the same properties into its own fields.
		super(p);
	    AssociationName = "CIM_InLogicalNetwork";
        // The parent copy is not touched here. Only the direct field assignment happens, not
        // setCollection.
        Collection = (CIMRef) CIMRefProperty(p, "Collection");
        Member = (CIMRef) CIMRefProperty(p, "Member");
	}

    /********************
     *  DB ACCESS
     ********************/

	/**
	* Initializes this CIM_InLogicalNetwork from the specified row of
     * SQLTable. This is used for instantiating an SQLTable from DB.
     *
     * @param rs resultset
	* @exception java.sql.SQLException
	*/

	protected void create(ResultSet rs) throws SQLException {
		// initialize the parent fields
		super.create(rs);
	    // Only this class's fields are read here. The parent's copies come from super.create,
	    // which ran just before.
	    Collection = (CIMRef) CIMRef.getSQLValue(rs, "Collection");
        Member = (CIMRef) CIMRef.getSQLValue(rs, "Member");
	}

	/**
	* Return a string of values for the insert statement
	*
	* @return a String of field values
	*/

	public String getInsertString() {
		// No columns are added here, so the insert values and column names stay exactly those of
		// the parent. Both references are assumed to be written by CIM_CollectedMSEs.
		StringBuffer buf = new StringBuffer();
		// get the parent's values
		buf.append(super.getInsertString());
		return buf.toString();
	}

	/**
	* Return a string of insert column names (separated by commas, no ending comma)
	*
	* @return a String of field names
	*/

	public String getInsertColumnNames() {
		// get the parents columns
		String p = super.getInsertColumnNames();
		return p;
	}

	/**
	* Returns the String names of the Fields that have references
	* that may need to be updated when the reference is changed.
	* 
	* @return String[] - the keys/fields to check for updating
	*/   

	public String[] getReferenceColumnNames () {
		// get super-class's reference columns
		Vector ref = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		// add to list if needed
                if (!ref.contains("Collection")) {
                        // The contains check stops a duplicate entry when the parent already lists
                        // the same column name.
                        ref.add("Collection");
                }
                if (!ref.contains("Member")) {
                        ref.add("Member");
                }
		// return results
		return ((String[]) ref.toArray(new String[ref.size()]));
	}

    /**
     * @return a HashMap of column names/values pairs
     */
	public HashMap getUpdateValues() {
		HashMap retValue = super.getUpdateValues();
		// The same column names the parent uses are written again. Since this is a HashMap put,
		// the value from this class replaces the parent's.
		retValue.put("Collection", CIMRef.toSQLString(Collection));
		retValue.put("Member", CIMRef.toSQLString(Member));
		return retValue;
	}

	/**
	* Method returning the name of the Bean
	*
	* @return CIM_InLogicalNetwork    The name of the Class
	*/

	public String getBeanName() {
		return "CIM_InLogicalNetwork";
	}

	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_InLogicalNetwork";
	}

	public String getAssociationName() {
		return AssociationName;
	}

	/**
	* Method that will get the specific Tablename used
	* in the TABLE declaration for a create
	*/
	public String getTableName() {
		// The table name is the bean name, so renaming the class also changes the table that is
		// read and written.
		return getBeanName();
	}

	protected Vector buildCIMInstance() {
		Vector v = super.buildCIMInstance();
		CIMQualifier cklist = null;
		CIMQualifier cq = new CIMQualifier();
		cq.setName("key");

        // This is awkward because the superclass set the CIMRef properties
        // already.

        CIMProperty cp = (CIMProperty) CIMRef.getCIMProperty("Collection", Collection);
	    if (cp != null) {

            int cpIndex = v.indexOf(cp);
            if (cpIndex != -1) {
                CIMProperty base = (CIMProperty) v.get(cpIndex);
	            CIMQualifier cq1 = base.getQualifier("key");
   	            if (cq1 != null) {
		            try {
			            // A failure to add the qualifier is only printed, and the property is
			            // still added without it.
			            cp.addQualifier(cq1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
		            }
                }
	            // Remove the base property and re-add this one.
       	        v.remove(base);
            }

            // This runs even when no parent entry was found, so the property is always present
            // once the reference is non-null.
            v.add(cp);
		}  

        // This mirrors the Collection handling above: replace the parent's Member property and
        // keep its key qualifier.
        CIMProperty cp1 = (CIMProperty) CIMRef.getCIMProperty("Member", Member);
	    if (cp1 != null) {

            int cp1Index = v.indexOf(cp1);
            if (cp1Index != -1) {
                CIMProperty base = (CIMProperty) v.get(cp1Index);
	            CIMQualifier cq1 = base.getQualifier("key");
   	            if (cq1 != null) {
		            try {
			            cp1.addQualifier(cq1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
		            }
                }
	            // Remove the base property and re-add this one.
       	        v.remove(base);
            }

            v.add(cp1);
		}  

		return v;	

    }

    /********************
     * UTILITY FUNCTIONS
     ********************/

	/**
	* Determines if all CIM mandatory fields
	* have been filled in.
	*
	* @return boolean  True if object is complete
	*/

	public boolean isCIMComplete() {
		boolean retVal = super.isCIMComplete();
		return retVal;
	}

    public boolean isPersistenceComplete() {
        boolean retVal = super.isPersistenceComplete();
        return retVal;
    }

	/**
	* This is the equals method for this object
     * @param o the object to compare to.
	*/

	public boolean equals (Object o) {
        if (this == o) {
			return true;
		}
		if (!(o instanceof CIM_InLogicalNetwork)) {
			return false;
		}
        CIM_InLogicalNetwork other = (CIM_InLogicalNetwork)o;
        // Null references count as equal only to null, which matches the null-skipping in
        // hashCode.
        return super.equals(other) &&
            (Collection == null ? other.getCollection() == null : Collection.equals(other.getCollection())) &&
            (Member == null ? other.getMember() == null : Member.equals(other.getMember()));
	}

     /**
     * @return a hash code value for this object
     * @see java.lang.Object#hashCode()
     */ 
    public int hashCode() {
        int code;
        // Null references are skipped instead of adding 0. For example, with super.hashCode() of 5
        // and both references null, the result is 37*17+5 = 634.
        code = 37 * 17 + super.hashCode();
        if (Collection != null) {
            code = 37 * code + Collection.hashCode();
        }
        if (Member != null) {
            code = 37 * code + Member.hashCode();
        }
        return code;
    }

    /**
     * @return A new persistent object that is a copy of this.
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Both references are replaced with clones through the setters, so the parent's copies are
        // swapped out too and the clone shares no reference objects with this object.
        CIM_InLogicalNetwork result = (CIM_InLogicalNetwork)super.clone();
        // Now we deep copy anything that needs it.
        if (this.Collection != null) {
            result.setCollection((CIMRef)this.Collection.clone());
        }
        if (this.Member != null) {
            result.setMember((CIMRef)this.Member.clone());
        }
        return (result);
    }

    /** 
     * Update this object's fields if the in object has different field values
     * @param in an 'in' CIM_InLogicalNetwork object
     * @return What fields were updated in this persistent object.
     */
    public int updateFields(CIM_InLogicalNetwork in) {
    	// The returned count adds the parent's changes to this class's changes. It goes up by one
    	// for each reference that changed.
    	int result = super.updateFields(in);

        // A null incoming value never clears an existing reference. Only a non-null, different
        // value is copied.
        if (((this.Collection == null) && (in.getCollection() != null))
            ||
            ((this.Collection != null) && (in.getCollection() != null)
             && ! this.Collection.equals(in.getCollection()))) {

            // This assigns the field directly, so the parent's copy of Collection is not updated
            // here.
            this.Collection = in.getCollection();
            result ++;

        }

        if (((this.Member == null) && (in.getMember() != null))
            ||
            ((this.Member != null) && (in.getMember() != null)
             && ! this.Member.equals(in.getMember()))) {

            this.Member = in.getMember();
            result ++;

        }

        return result;
	}

    public CIMValue getCIMProperty(String name)
        throws IllegalArgumentException {

        CIMValue retVal = null;
	
	    if (name.equalsIgnoreCase("Collection")) {
            // This throws NullPointerException when Collection is null. Names are matched without
            // regard to case.
            retVal = new CIMValue(getCollection().getCIMValue()); 
		}
        else if (name.equalsIgnoreCase("Member")) {
            retVal = new CIMValue(getMember().getCIMValue()); 
		}
        else {
		    retVal = super.getCIMProperty(name);
        }

        return retVal;

    }

    public void setCIMProperty(String name, CIMValue value)
        throws IllegalArgumentException {

        // The value is read before the name is checked, so a null value fails even for names the
        // parent would handle.
        Object value_object = value.getValue();

	    if (name.equalsIgnoreCase("Collection")) {
            // Only a CIMRef payload is accepted for a reference property. Any other type is
            // rejected with IllegalArgumentException.
            if (value_object instanceof CIMRef) {
                setCollection((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: Collection "
                    + "requires a CIMRef value.");
		    }
	    }
        else if (name.equalsIgnoreCase("Member")) {
            if (value_object instanceof CIMRef) {
                setMember((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: Member "
                    + "requires a CIMRef value.");
		    }
	    }
        else {
            super.setCIMProperty(name, value);
	    }

    }

}
