package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.framework.Filter;

import java.io.Serializable;

/**
 * an implementation of the RM_Filter class
 * This class implements an ordinal field to identify an instance of the filter
 */
public class DHModelFilter extends RM_Filter implements Serializable {

    private int ordinal;
    
    /**
     * The operator defaults to "=" and the conjunction to "AND".
     */
    public DHModelFilter(Delphi delphi, String columnName, String value, int ordinal)
            throws DelphiException {
        super(delphi);
        setFQAttributeName(columnName);
        setOperator("=");
        setComparator1(value);
        setConjunction("AND");
        this.ordinal = ordinal;
    }
    
    /**
     * Copies the properties of the given filter and keeps its Delphi instance.
     */
    public DHModelFilter(RM_Filter filter, int ordinalValue) throws DelphiException {
        super(filter.getDelphi());
        this.setProperties(filter.getProperties());
        ordinal = ordinalValue;
    }
    
    public DHModelFilter(Delphi delphi, String columnName, String value, int ordinal, String operator, String conjunction) throws DelphiException {
        super(delphi);
        setFQAttributeName(columnName);
        setComparator1(value);
        setOperator(operator);
        setConjunction(conjunction);
        this.ordinal = ordinal;
    }
    
    /**
     * equals
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        
        // An RM_Filter that is not a DHModelFilter gets past this test but fails the cast below.
        // That ClassCastException is caught and the result is false. A null field is caught the
        // same way.
        if (!(object instanceof DHModelFilter || object instanceof RM_Filter)) {
            return false;
        }
        
        try {
            // The ordinal is not compared, so filters that differ only in ordinal are equal. The
            // class does not override hashCode.
            if (!((DHModelFilter)object).getComparator1().equals(this.getComparator1()) || 
                !((DHModelFilter)object).getFQAttributeName().equals(this.getFQAttributeName()) || 
                !((DHModelFilter)object).getConjunction().equals(this.getConjunction()) ||
                !((DHModelFilter)object).getOperator().equals(this.getOperator())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        
        return true;
    }
    
	public Filter getAsFilter() {
		return null;
	}
	
	/**
	 * Getter for property ordinal.
	 * @return Value of property ordinal.
	 */
	public int getOrdinalValue() {
	    return ordinal;
	}
	
	/**
	 * Getter for property value.
	 * @return Value of property value.
	 */
	public String getValue() throws DelphiException {
	    return this.getComparator1();
	}
	
   /**
     * Setter for property ordinal.
     * @param ordinal New value of property ordinal.
     */
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

   /**
    * Setter for property value.
    * @param value New value of property value.
    */
    public void setValue(String value) throws DelphiException {
        this.setComparator1(value);
    }
    
}
