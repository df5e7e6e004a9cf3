/*
 * Carries an association's Dependent reference between a CIMInstance, a database row, SQL update
 * values and a CIM property list, on top of the inherited CIM_ResidesOnExtent handling. Each
 * override runs the superclass version first and then adds or replaces only the Dependent part.
 * Both constructors set the association name to the class name.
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

public class CR_ResidesOnExtent extends CIM_ResidesOnExtent implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


        /**
         * Public reference property. setDependent keeps it in step with the superclass copy, but
         * writing the field directly changes only this one.
         */
        public CIMRef Dependent;

        public CIMRef getDependent() { return Dependent; }
    public void setDependent(final CIMRef val ) {
        super.setDependent(val);
        this.Dependent= val ;
    }

    public CR_ResidesOnExtent() {
        className= "CR_ResidesOnExtent";
        AssociationName = "CR_ResidesOnExtent";
    }


    /**
     * Dependent is read by name from the instance after the superclass constructor has read its
     * own properties.
     */
    public CR_ResidesOnExtent(CIMInstance theInstance) {
        super(theInstance);
        AssociationName = "CR_ResidesOnExtent";
        Dependent = (CIMRef) CIMRefProperty( theInstance, "Dependent" );
    }

    protected void create(ResultSet r) throws SQLException {
        super.create(r);
        // Superclass columns are read first, then the Dependent column is decoded from the same
        // row.
        Dependent = (CIMRef) CIMRef.getSQLValue(r, "Dependent");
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
     * Appends Dependent to the superclass reference columns only when it is absent, so it never
     * appears twice. For example, {Antecedent} becomes {Antecedent, Dependent}.
     */
    public String[] getReferenceColumnNames() {
        final Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if ( ! v.contains("Dependent"))
            v.add("Dependent");
        return (String[]) v.toArray(new String[v.size()]);
    }



    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // Replaces any Dependent entry the superclass already put in the map.
        map.put("Dependent", CIMRef.toSQLString(Dependent));
        return map;
    }

    public String getBeanName() {
        return "CR_ResidesOnExtent";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_ResidesOnExtent";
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
	cp= CIMRef.getCIMProperty("Dependent", Dependent);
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
        else if (!(o instanceof CR_ResidesOnExtent))
            return false;
        CR_ResidesOnExtent theItem = (CR_ResidesOnExtent) o;
        return (super.equals(theItem)          &&
            (Dependent == null ? theItem.getDependent() == null : Dependent.equals( theItem.getDependent() ))
             );
    }

    public int hashCode() {
        int result = 17;
        result = 37*result + (super.hashCode());
        // With superclass hash h and Dependent hash d, the result is 37*(629+h)+d. A null
        // Dependent is skipped, leaving 629+h, which matches equals treating two nulls as equal.
        if (Dependent != null) result = 37 * result + (Dependent.hashCode());
        return result;
    }


    public Object clone() {
        CR_ResidesOnExtent theCopy= (CR_ResidesOnExtent)super.clone();
        if (Dependent != null) {
            // Going through setDependent gives the copy's field and its superclass copy the same
            // new reference.
            theCopy.setDependent((CIMRef)Dependent.clone());
        }
        return theCopy;
    }


/**
 * Adds one to the superclass count when Dependent is taken from that. A null in that never clears
 * a set value: this null and that R counts 1, while this R and that null counts 0.
 */
public int updateFields(CR_ResidesOnExtent that) {
        int changes = super.updateFields(that);
        if (((Dependent == null )       && !(that.getDependent() == null)) ||
            ((Dependent != null )&& !(that.getDependent() == null)    &&
            (!Dependent.equals( that.getDependent() )))) {
            changes++;
            Dependent = that.getDependent();
        }
        return changes;
    }


        public CIMValue getCIMProperty( final String name) throws IllegalArgumentException {

        CIMValue result= null;

        if (name.equalsIgnoreCase( "Dependent") ) {
            // Holds null when Dependent is null.
            result= new CIMValue( getDependent() == null ? null : getDependent().getCIMValue());
        }
        else {
            result = super.getCIMProperty( name ) ;
        }

        return result;
    }


    /**
     * A null cv throws NullPointerException first. For Dependent, cv must wrap a non-null CIMRef,
     * otherwise IllegalArgumentException is thrown.
     */
    public void setCIMProperty( final String name, final CIMValue cv) throws IllegalArgumentException {

        Object v= cv.getValue();

        if (name.equalsIgnoreCase( "Dependent") ) {
            if ((v == null)  || (! (v instanceof CIMRef) ) )
                throw new IllegalArgumentException( "setCIMProperty: Dependent requires a CIMRef value." );
            setDependent( (CIMRef) v );
        }
        else {
            super.setCIMProperty( name, cv );
        }
    }

} // end class CR_ResidesOnExtent
