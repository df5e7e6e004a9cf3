/*
 * Carries an association's Antecedent reference between a CIMInstance, a database row, SQL update
 * values and a CIM property list, on top of the inherited CIM_MediaPresent handling. Each override
 * runs the superclass version first and then adds or replaces only the Antecedent part. Both
 * constructors set the association name to the class name.
 */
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

public class CR_MediaPresentOnDisk extends CIM_MediaPresent implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    /**
     * Public reference property. setAntecedent keeps it in step with the superclass copy, but
     * writing the field directly changes only this one.
     */
    public CIMRef Antecedent;

    public CIMRef getAntecedent() { return Antecedent; }
    public void setAntecedent(final CIMRef val ) {
        super.setAntecedent(val);
        this.Antecedent= val ;
    }
    public CR_MediaPresentOnDisk() {
        className= "CR_MediaPresentOnDisk";
	AssociationName = "CR_MediaPresentOnDisk";
    }


    /**
     * Antecedent is read by name from the instance after the superclass constructor has read its
     * own properties.
     */
    public CR_MediaPresentOnDisk(CIMInstance theInstance) {
        super(theInstance);
	AssociationName = "CR_MediaPresentOnDisk";
        Antecedent = (CIMRef) CIMRefProperty( theInstance, "Antecedent" );
    }


    protected void create(ResultSet r) throws SQLException {
        super.create(r);
        Antecedent = (CIMRef) CIMRef.getSQLValue(r, "Antecedent");
    }

    public String getInsertString() {
        StringBuffer ret = new StringBuffer("");
        ret.append(super.getInsertString());
        return ret.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Starts from the superclass reference columns and appends Antecedent only when it is absent,
     * so the array never lists it twice. For example, a superclass result of {Antecedent,
     * Dependent} comes back unchanged.
     */
    public String[] getReferenceColumnNames() {
        final Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if ( ! v.contains("Antecedent"))
	    v.add("Antecedent");
        return (String[]) v.toArray(new String[v.size()]);
    }




    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // HashMap.put replaces any Antecedent entry the superclass already added, so this class's
        // value is the one written.
        map.put("Antecedent", CIMRef.toSQLString(Antecedent));
        return map;
    }

    public String getBeanName() {
        return "CR_MediaPresentOnDisk";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_MediaPresentOnDisk";
    }

    public String getAssociationName() {
        return AssociationName;
    }

    public String getTableName() {
        return getBeanName();
    }



    protected Vector buildCIMInstance() {
        final Vector props = super.buildCIMInstance();
	CIMProperty cp= null;
	CIMQualifier cq= new CIMQualifier();
	cq.setName( "key");

	// When this returns null, the list keeps whatever the superclass put there under that name.
	cp= CIMRef.getCIMProperty("Antecedent", Antecedent);
	if (cp != null) {
	    // replace an inherited property of the same name, keeping its key qualifier
	    final int i= props.indexOf(cp);
	    if (i != -1) {
		final CIMProperty possible= (CIMProperty) props.get(i);
		final CIMQualifier possQual = possible.getQualifier("key");
		if (possQual != null) {
		    try {
			cp.addQualifier(possQual);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
		props.remove(possible);
            }
	    props.add(cp);
        }

	return props;
    }


    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }


    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (!(o instanceof CR_MediaPresentOnDisk))
            return false;
        CR_MediaPresentOnDisk theItem = (CR_MediaPresentOnDisk) o;
        return (super.equals(theItem)          &&
            (Antecedent == null ? theItem.getAntecedent() == null : Antecedent.equals( theItem.getAntecedent() ))
             );
    }


    /**
     * Uses the same fields as equals. With superclass hash h and Antecedent hash a, the result is
     * 37*(629+h)+a. A null Antecedent is skipped, leaving 629+h, and int overflow wraps.
     */
    public int hashCode() {
        int result = 17;
        result = 37*result + (super.hashCode());
        if (Antecedent != null) result = 37 * result + (Antecedent.hashCode());

        return result;
    }

    public Object clone() {
        // The cloned reference goes through setAntecedent, so the copy's field and its superclass
        // copy both point at the new reference.
        CR_MediaPresentOnDisk theCopy= (CR_MediaPresentOnDisk)super.clone();
         if (Antecedent != null) {
            theCopy.setAntecedent((CIMRef)Antecedent.clone());
        }
        return theCopy;
    }

    /**
     * Returns the superclass change count plus one when Antecedent is taken from that. A null in
     * that never clears a set value: this null and that R gives +1, while this R and that null
     * gives +0.
     */
    public int updateFields(CR_MediaPresentOnDisk that) {
        int changes = super.updateFields(that);
        if (((Antecedent == null )       && !(that.getAntecedent() == null)) ||
            ((Antecedent != null )&& !(that.getAntecedent() == null)    &&
            (!Antecedent.equals( that.getAntecedent() )))) {
            changes++;
            Antecedent = that.getAntecedent();
        }
        return changes;
    }



public CIMValue getCIMProperty( final String name) throws IllegalArgumentException {

        CIMValue result= null;

        if (name.equalsIgnoreCase( "Antecedent") ) {
            // Leaves the result null when Antecedent is unset.
            if (getAntecedent() != null)
                result= new CIMValue( getAntecedent().getCIMValue());
        }
        else {
            result = super.getCIMProperty( name ) ;
        }

        return result;
}


    /**
     * A null cv throws NullPointerException before the name is checked. For Antecedent, cv must
     * wrap a CIMRef object; anything else, including null, is rejected.
     */
    public void setCIMProperty( final String name, final CIMValue cv) throws IllegalArgumentException {

        Object v= cv.getValue();

        if (name.equalsIgnoreCase( "Antecedent") ) {
            if ((v == null)  || (! (v instanceof CIMRef) ) )
                throw new IllegalArgumentException( "setCIMProperty: Antecedent requires a CIMRef value." );
            setAntecedent( (CIMRef) v );
        }
        else {
            super.setCIMProperty( name, cv );
        }
    }

} // end class CR_MediaPresentOnDisk
