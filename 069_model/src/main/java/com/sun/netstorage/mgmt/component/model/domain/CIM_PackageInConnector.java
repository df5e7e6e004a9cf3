package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Association bean that keeps its own Antecedent and Dependent fields alongside the inherited
 * ones, so every setter writes both copies to keep them in step.
 */
public class CIM_PackageInConnector extends CIM_Dependency
implements Cloneable {

    /**
     * Association bean for CIM_PackageInConnector, relating an
     * Antecedent reference to a Dependent reference.
     *
     */

    // SCCS Info for init
    static final String  sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIM_PackageInConnector () {
	    className = "CIM_PackageInConnector";
	    AssociationName = "CIM_PackageInConnector";
    }


    /**
     * Builds the bean from a CIM instance; className is left to the superclass here, while the
     * association name is set explicitly.
     */
    public CIM_PackageInConnector(CIMInstance instance) {
        super(instance);
	    AssociationName = "CIM_PackageInConnector";

        Antecedent = CIMRefProperty(instance, "Antecedent");
        Dependent = CIMRefProperty(instance, "Dependent");
    }

    /**
     * Loads the row fields after the superclass columns; the reference columns must carry the
     * names Antecedent and Dependent.
     */
    protected void create(java.sql.ResultSet rs)
                                    throws java.sql.SQLException {
        super.create(rs);

        Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
        Dependent = CIMRef.getSQLValue(rs, "Dependent");
    } /* create() */

    /**
     * Adds no columns of its own, so the insert values stay in the same order as
     * getInsertColumnNames.
     */
    public String getInsertString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.getInsertString());
        return buf.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Reference columns are merged into the superclass list without duplicates, so a name the
     * superclass already reports is not added twice.
     */
    public String[] getReferenceColumnNames() {
        Vector names = new Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
        if (!names.contains("Antecedent"))
            names.add("Antecedent");

        if (!names.contains("Dependent"))
            names.add("Dependent");

        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * Both references are written even when null, leaving their null handling to
     * CIMRef.toSQLString.
     */
    public HashMap getUpdateValues() {
        HashMap values = super.getUpdateValues();
        values.put("Antecedent", CIMRef.toSQLString((CIMRef)Antecedent));
        values.put("Dependent", CIMRef.toSQLString((CIMRef)Dependent));


        return values;
    }

    public String getBeanName() {
        return "CIM_PackageInConnector";
    } /* getBeanName */

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_PackageInConnector";
    } /* getFullyQualifiedBeanName */

    public String getAssociationName() {
        return AssociationName;
    } /* getAssociationName */

    public String getTableName() {
        return getBeanName();
    } /* getTableName */

    public CIMRef Antecedent;
    public CIMRef getAntecedent() { return Antecedent; }

    /**
     * Writes the inherited value first and this field second, so both getters return the same
     * reference afterwards.
     */
    public void setAntecedent(CIMRef Antecedent) {
        super.setAntecedent(Antecedent);       // sets inherited value
        this.Antecedent = Antecedent;   // sets this class field
    }

    public CIMRef Dependent;
    public CIMRef getDependent() { return Dependent; }

    public void setDependent(CIMRef Dependent) {
        super.setDependent(Dependent);       // sets inherited value
        this.Dependent = Dependent;   // sets this class field
    }

    /**
     * Replaces any matching property from the superclass with the one built here, copying over its
     * "key" qualifier so the reference stays a key; a qualifier that cannot be added is printed
     * and skipped.
     */
    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();

        final String QUALIFIER_KEY = "key";
        CIMProperty dup = null;
        CIMQualifier qu = new CIMQualifier();
        qu.setName(QUALIFIER_KEY);

        CIMProperty cimfld = CIMRef.getCIMProperty("Antecedent", (CIMRef)Antecedent);
        if (cimfld != null) {
            // indexOf relies on CIMProperty equality to find the superclass copy of the same
            // property.
            int indx = properties.indexOf(cimfld);
            if (indx != -1) {
                dup = (CIMProperty)properties.get(indx);
                qu = dup.getQualifier(QUALIFIER_KEY);
                if (qu != null) {
                    try {
                        cimfld.addQualifier(qu);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Removing before adding leaves exactly one entry per reference name.
                properties.remove(dup);
            }

            properties.add(cimfld);
        }

        cimfld = CIMRef.getCIMProperty("Dependent", (CIMRef)Dependent);
        if (cimfld != null) {
            int indx = properties.indexOf(cimfld);
            if (indx != -1) {
                dup = (CIMProperty)properties.get(indx);
                qu = dup.getQualifier(QUALIFIER_KEY);
                if (qu != null) {
                    try {
                        cimfld.addQualifier(qu);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                properties.remove(dup);
            }

            properties.add(cimfld);
        }

        return properties;
    }

    /**
     * CIMComplete indicates CIM completeness - that all fields are loaded
     * and are legal.  CIMComplete instances are instances which can be
     * registered into a CIMOM
     *
     * @return boolean
     */
   public boolean isCIMComplete() {
      return super.isCIMComplete();
   }

    /**
     * PersistenceComplete indicates persistence completeness - that all fields
     * are loaded and legal so that the object can be persisted.
     *
     * @return boolean
     */
   public boolean isPersistenceComplete() {
      return super.isPersistenceComplete();
   }

    /**
     * Determine equality by comparing field contents.
     *
     * @param obj the object to compare with
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CIM_PackageInConnector))
            return false;

        CIM_PackageInConnector pkg = (CIM_PackageInConnector) obj;
        // Null fields match only null fields on the other bean.
        return (super.equals(pkg) &&
                (Antecedent == null ? (pkg.getAntecedent() == null) : Antecedent.equals(pkg.getAntecedent())) &&
                (Dependent == null ? (pkg.getDependent() == null) : Dependent.equals(pkg.getDependent())));
    }

    /**
     * We need to overload hashCode to make sure objects that are .equal() also return
     * the same hashCode.
     *
     * @return int
     */
    public int hashCode() {
        // Null fields add nothing, so equal beans with the same nulls still hash alike.
        int hc = 37 * 17 + super.hashCode();
        if (Antecedent != null) hc = 37 * hc + Antecedent.hashCode();
        if (Dependent != null) hc = 37 * hc + Dependent.hashCode();

        return hc;
    }

    /**
     * Make a deep copy of the object.
     *
     * @return Object
     */
    public Object clone() {
        // Goes through the setters so the inherited copies also receive the cloned references.
        CIM_PackageInConnector cl = (CIM_PackageInConnector)super.clone();

        if (Antecedent != null) cl.setAntecedent((CIMRef)Antecedent.clone());
        if (Dependent != null) cl.setDependent((CIMRef)Dependent.clone());

        return cl;
    }


    /**
     * Copies each non-null source reference that differs and returns the superclass count plus one
     * per changed field; a null in the source never clears a value here.
     */
    public int updateFields (CIM_PackageInConnector source) {

        int returnVal = super.updateFields (source);


        if(((Antecedent == null &&
            source.getAntecedent() != null) ||
            (Antecedent != null &&
             source.getAntecedent() != null &&
             !Antecedent.equals (source.getAntecedent ())))) {

            Antecedent = source.getAntecedent ();
            returnVal++;
        }

        if(((Dependent == null &&
            source.getDependent() != null) ||
            (Dependent != null &&
             source.getDependent() != null &&
             !Dependent.equals (source.getDependent ())))) {

            Dependent = source.getDependent ();
            returnVal++;
        }
        return returnVal;
    }

    /**
     * Get the value of a property - Java properties are obtained using the Bean
     * get convention.  CIMProperties scoped to the Instance are accessed in this
     * manner.
     *
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
        // Throws NullPointerException if the requested reference is null; names are matched
        // without regard to case.
        if (name.equalsIgnoreCase("Antecedent"))
            return new CIMValue(getAntecedent().getCIMValue());
        else if (name.equalsIgnoreCase("Dependent"))
            return new CIMValue(getDependent().getCIMValue());
        else
            return super.getCIMProperty(name);
    }


    /**
     * Set the value of a property - Java properties are set using the Bean
     * set convention.  CIMProperties scoped to the Instance are set in
     * this manner.
     *
     */
    public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {
        // Accepts only CIMRef payloads for the two references and rejects others with
        // IllegalArgumentException; all other names go to the superclass.
        Object obj = value.getValue();
        if (name.equalsIgnoreCase("Antecedent")) {
            if (obj instanceof CIMRef)
                setAntecedent((CIMRef)obj);
            else
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
        }
        else if (name.equalsIgnoreCase("Dependent")) {
            if (obj instanceof CIMRef)
                setDependent((CIMRef)obj);
            else
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
        }
        else
            super.setCIMProperty(name, value);
    }

} /* public class CIM_PackageInConnector */
