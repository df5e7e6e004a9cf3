/*
 * Adds the NameFormat property to CIM_System for admin domains and carries it between a CIM
 * instance, a database row, SQL fragments and a CIM property list. Each method calls the
 * superclass first and then adds NameFormat where it applies: it is read from rows, written into
 * update values and placed in the CIM property list, but adds no insert columns or values of its
 * own. Its setter forwards to the superclass setter so both copies stay equal. Property access by
 * name falls through to the superclass for any name other than NameFormat.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_AdminDomain extends CIM_System implements Cloneable {
	
	//--
	// Accessor methods for CIM properties
	//--
	public CIMString getNameFormat() {
		return NameFormat;
	}
	
    /**
     * Because the CIM_AdminDomain table does not have it's own NameFormat field
     * we delegate the method to the superclass.
     */
	public void setNameFormat(CIMString NameFormat) {
		// Calling the superclass setter first keeps its copy of NameFormat, which its own code
		// uses, equal to the field here.
		super.setNameFormat(NameFormat);
		this.NameFormat = NameFormat;		
    }
	
  
	
	//--
	// Member variables - CIM Properties
	//--
	public CIMString NameFormat;
     
	
	//--
	// Constructors
	//--
    public CIM_AdminDomain() {
    	// className is not declared in this class; it is set here because no CIM instance supplies
    	// it.
    	className = "CIM_AdminDomain";
    }

    public CIM_AdminDomain(CIMInstance instance) {
        super(instance);
        
		NameFormat = CIMStringProperty(instance,"NameFormat");
		
    }

    //--
    // Persistable interface and support methods
    //--
     protected void create(ResultSet rs)  throws SQLException  {
        	   super.create(rs);
		   // NameFormat is read after all superclass columns from the same row.
		   NameFormat = CIMString.getSQLValue(rs,"NameFormat");
		
		
    }

	public String getInsertString() {
		StringBuffer buffer = new StringBuffer();

		// No values of this class's own are appended, and getInsertColumnNames adds no names, so
		// value and column counts stay equal.
		buffer.append(super.getInsertString());

			
		return buffer.toString();	
    }
    
	public String getInsertColumnNames() {
		return ( super.getInsertColumnNames() );		
    }

    public String[] getReferenceColumnNames() {
    	// Returns a fresh array holding the superclass names, with nothing added.
    	Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        		
		return (String[]) v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
    	HashMap values = super.getUpdateValues();
        
        // This replaces any superclass entry under NameFormat, so the value here wins.
        values.put("NameFormat",CIMString.toSQLString(NameFormat)); 		
    	return values;
    }
     
    public String getBeanName() {
        return "CIM_AdminDomain";
    }
  
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_AdminDomain";
    }

  
    public String getTableName() {
        return getBeanName(); 
    }

    //--
    // CIMPersistable interface and support methods
    //--
    protected Vector buildCIMInstance() {
        Vector instance = super.buildCIMInstance();
        CIMQualifier q = null;
        CIMQualifier newQ = new CIMQualifier();
        newQ.setName("key");
                
		CIMProperty NameFormat = CIMString.getCIMProperty("NameFormat", this.NameFormat);
		if (NameFormat != null) {
			// An equal existing entry passes its "key" qualifier to the new property and is
			// removed, so NameFormat appears once in the list. If adding the qualifier throws, the
			// error is printed and the replacement still goes ahead.
			int i = instance.indexOf(NameFormat);
			if (i != -1 ) {
				CIMProperty cp = (CIMProperty)instance.get(i);
				q = cp.getQualifier("key");
				if (q != null) {
					try {
						NameFormat.addQualifier(q);
					} catch (Exception ex) {
						ex.printStackTrace();
					}	
				}
				instance.remove(cp);				
			}
			instance.add(NameFormat);
		}
		
        return instance;
    }

    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }
    
   public boolean equals(Object object) {
        if ( this == object ) return true;
        if ( !(object instanceof CIM_AdminDomain )) return false;
        CIM_AdminDomain instance = (CIM_AdminDomain)object;
        // The superclass fields must match, and NameFormat must be either null on both sides or
        // equal.
        return ( super.equals(instance) &&
               ( NameFormat == null ? instance.getNameFormat() == null : NameFormat.equals(instance.getNameFormat()) ) );
    }
    
   public int hashCode() {
        int result = 17;
        // For example, with a superclass hash of 5 and NameFormat null, the result is 37*17+5 =
        // 634.
        result = 37 * result + super.hashCode();
        if ( NameFormat != null)
        	result = 37* result + NameFormat.hashCode();
        
        return result;
    }

	
    public Object clone() {	
        // The superclass makes the copy; NameFormat is then replaced with its own clone through
        // the setter, so the superclass copy changes with it.
        CIM_AdminDomain cloned = (CIM_AdminDomain)super.clone();
		if (NameFormat != null) {
			cloned.setNameFormat((CIMString)NameFormat.clone());
		}
		
        return cloned;
    }

   //
   // copies the non-null fields of newBean that differ from this bean
   // and returns the number of fields changed.
   // 
    public int updateFields(CIM_AdminDomain newBean) {
        int count = super.updateFields(newBean);
	
		// NameFormat is taken only when newBean's value is non-null and this one is null or
		// different; each change adds 1 to the superclass count.
		if ((NameFormat == null && newBean.getNameFormat() != null) || 
		 	(NameFormat != null && newBean.getNameFormat() != null && !NameFormat.equals(newBean.getNameFormat()))) {
			this.NameFormat = newBean.getNameFormat();
			count++;
		}
		 
	return count;
    }
    
    public CIMValue getCIMProperty(String propName) 
        throws IllegalArgumentException {
        	if (propName.equalsIgnoreCase("NameFormat")) {
           		// Names match without regard to case, and NameFormat must be non-null here.
           		return new CIMValue(getNameFormat().getCIMValue());
        	}
        
        //execute next in the chain of responsibility
        return super.getCIMProperty(propName);
    }
    
    public void setCIMProperty(String propName, CIMValue propValue) 
        throws IllegalArgumentException {
        	// propValue must not be null, and for NameFormat its value must be a CIMString or
        	// IllegalArgumentException is thrown.
        	Object value = propValue.getValue();
        	if (propName.equalsIgnoreCase("NameFormat")) {
            	if (value instanceof CIMString) {
                	setNameFormat((CIMString)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: NameFormat requires a CIMString value.");
           		}
        	  	
        	} else {
            // execute next in the chain of responsibility
            	super.setCIMProperty(propName, propValue);
        	}
    }
    
	
    /* SCCS Identification String */
    	
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
