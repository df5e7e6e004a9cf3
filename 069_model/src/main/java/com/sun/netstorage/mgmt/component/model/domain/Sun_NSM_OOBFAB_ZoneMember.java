package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Zone member bean for this model. It adds no properties of its own, so everything is delegated to
 * CIM_ZoneMember, and only the class name and table name differ.
 */
public class Sun_NSM_OOBFAB_ZoneMember extends CIM_ZoneMember
implements Cloneable {

    static final String sccs_id =
            "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public Sun_NSM_OOBFAB_ZoneMember() {
        super();
        // The class name is set after super(), so it replaces whatever value the superclass
        // constructor set.
        this.className = "Sun_NSM_OOBFAB_ZoneMember";
    }
    
    public Sun_NSM_OOBFAB_ZoneMember( CIMInstance inst ) {
        super(inst);
        
    }
    
    protected void create (ResultSet r)
    throws SQLException {
        super.create(r);
        
    }

    public String getInsertString() 
    {
        StringBuffer _stringBuffer = new StringBuffer();
        _stringBuffer.append(super.getInsertString());
        
        return _stringBuffer.toString();
    }
    
    public String getInsertColumnNames() 
    {
        return super.getInsertColumnNames();
    }
    
    public String[] getReferenceColumnNames()
    {
        Vector<String> _v = new Vector<String>(Arrays.asList(super.getReferenceColumnNames()));
        
        return _v.toArray(new String[_v.size()]);
    }
    
    public HashMap getUpdateValues()
    {
        HashMap _h = super.getUpdateValues();
        
        return _h;
    }
    
    public String getBeanName()
    {
        return "Sun_NSM_OOBFAB_ZoneMember";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_ZoneMember";
    }
    
    public String getTableName() {
        return getBeanName();
    }
    /** build CIM instance */
    protected Vector buildCIMInstance() {
        Vector _v = super.buildCIMInstance();
        
        return _v;
    }

    public boolean isCIMComplete() 
    {
        return super.isCIMComplete();
    }
    
    public boolean isPersistenceComplete() 
    {
         return super.isPersistenceComplete();
    }
    
    public boolean equals (Object o) {
            if( this == o ) {
                    return true;
            }
            
            if (!(o instanceof Sun_NSM_OOBFAB_ZoneMember)) {
                return false;
            }
            
            Sun_NSM_OOBFAB_ZoneMember _zm = (Sun_NSM_OOBFAB_ZoneMember)o;
            
            return super.equals(_zm)
                    ;
    }

    public int hashCode () {
            // The hash differs from the superclass hash by a fixed offset, and equals uses only
            // the superclass, so objects that are equal keep equal hashes.
            int _hash = 37 * 17 + super.hashCode();
            
            
            return _hash;
    }

    public Object clone () {
            return (Sun_NSM_OOBFAB_ZoneMember)super.clone();
    }

    public int updateFields(Sun_NSM_OOBFAB_ZoneMember model) {
        int i = super.updateFields(model);
        
        return i;
    }

    
    /**
     * This method returns the CIMValue for the property specified by name.
     *
     * @param name The name of the property whose value is returned.
     *
     * @exception IllegalArgumentException If name does not match
     *                                     a property name in
     *                                     the Class Schema.
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {

        //
        //    Call superclass getCIMProperty()
        //
        return super.getCIMProperty(name);
    }    

    
    /**
     * This method sets the CIMValue for the property specified by name.
     *
     * @param name The name of the property whose CIMValue is specified.
     * @param value The CIMValue for the specified property.
     *
     * @exception IllegalArgumentException If name does not match
     *                                     a property name in
     *                                     the Class Schema, or if the value's
     *                                     type does not match the property's
     *                                     type.
     */
    public void  setCIMProperty(String name, CIMValue value)
                        throws IllegalArgumentException {


        // The result is not used, but a null value still throws NullPointerException here before
        // the superclass is called.
        value.getValue();
        super.setCIMProperty(name, value);
    }
}
