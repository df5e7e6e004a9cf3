/*
 * Maps one CIM_ParticipatingCS association between three forms: a WBEM CIMInstance, a database row
 * read from a ResultSet, and SQL insert and update text. Beyond what CIM_Dependency carries, it
 * holds two references, Antecedent and Dependent, and two unsigned 16-bit values, StateOfNode and
 * RoleOfNode. Each conversion method first asks the superclass for its part and then adds these
 * four fields, so the superclass and this class together describe one row. The setters keep
 * Antecedent and Dependent both here and in the superclass. Equality, hashing, cloning and merging
 * all cover the same four fields.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class CIM_ParticipatingCS extends CIM_Dependency
implements Cloneable {

    /**
     * Association bean for CIM_ParticipatingCS, relating an Antecedent
     * reference to a Dependent reference, with the StateOfNode and
     * RoleOfNode values of the association.
     *
     */

    // SCCS Info for init
    static final String  sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Sets className and AssociationName to the same text that getBeanName and getTableName
     * return, so the class name, association name and table name stay in step.
     */
    public CIM_ParticipatingCS () {
	    className = "CIM_ParticipatingCS";
	    AssociationName = "CIM_ParticipatingCS";
    }


    /**
     * Calls the superclass constructor first, then sets AssociationName and reads the four
     * properties of this class out of the instance by name.
     */
    public CIM_ParticipatingCS(CIMInstance instance) {
        super(instance);
	    AssociationName = "CIM_ParticipatingCS";

        // Assigns the fields directly rather than through the setters, so this constructor does
        // not itself write the superclass copies of Antecedent and Dependent.
        Antecedent = CIMRefProperty(instance, "Antecedent");
        Dependent = CIMRefProperty(instance, "Dependent");
        StateOfNode = CIMUint16Property(instance, "StateOfNode");
        RoleOfNode = CIMUint16Property(instance, "RoleOfNode");
    }

    /**
     * Fills the bean from the current row of the result set, using the same column names that
     * getInsertColumnNames and getUpdateValues use.
     */
    protected void create(java.sql.ResultSet rs)
                                    throws java.sql.SQLException {
        super.create(rs);

        Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
        Dependent = CIMRef.getSQLValue(rs, "Dependent");
        StateOfNode = CIMUint16.getSQLValue(rs, "StateOfNode");
        RoleOfNode = CIMUint16.getSQLValue(rs, "RoleOfNode");
    } /* create() */

    /**
     * Appends the values in the same order as the column names in getInsertColumnNames, each after
     * a comma, so the two methods must change together. Adding a field to one but not the other
     * shifts every later value into the wrong column.
     */
    public String getInsertString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.getInsertString());
        buf.append("," + CIMUint16.toSQLString(StateOfNode));
        buf.append("," + CIMUint16.toSQLString(RoleOfNode));

        return buf.toString();
    }

    /**
     * For example, if the superclass yields "A, B", the result is "A, B, StateOfNode, RoleOfNode",
     * which matches the two values that getInsertString adds.
     */
    public String getInsertColumnNames() {
        String str = super.getInsertColumnNames();
        str += ", StateOfNode";
        str += ", RoleOfNode";
        return str;
    }

    /**
     * Merges the two reference columns into the superclass list and skips any name already there,
     * so each name appears at most once. The superclass names come first, then any names added
     * here.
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
     * Puts all four fields into the superclass map under their column names, replacing any entry
     * the superclass already stored under the same key.
     */
    public HashMap getUpdateValues() {
        HashMap values = super.getUpdateValues();
        values.put("Antecedent", CIMRef.toSQLString((CIMRef)Antecedent));
        values.put("Dependent", CIMRef.toSQLString((CIMRef)Dependent));
        values.put("StateOfNode", CIMUint16.toSQLString((CIMUint16)StateOfNode));
        values.put("RoleOfNode", CIMUint16.toSQLString((CIMUint16)RoleOfNode));


        return values;
    }

    public String getBeanName() {
        return "CIM_ParticipatingCS";
    } /* getBeanName */

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ParticipatingCS";
    } /* getFullyQualifiedBeanName */

    public String getAssociationName() {
        return AssociationName;
    } /* getAssociationName */

    public String getTableName() {
        return getBeanName();
    } /* getTableName */

    /**
     * Kept beside the inherited value. setAntecedent writes both, but code that changes this field
     * directly leaves the superclass copy unchanged.
     */
    public CIMRef Antecedent;
    public CIMRef getAntecedent() { return Antecedent; }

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
     * Has no superclass counterpart, so its setter writes only this field.
     */
    public CIMUint16 StateOfNode;
    public CIMUint16 getStateOfNode () {
        return StateOfNode;
    }

    public void setStateOfNode (CIMUint16 StateOfNode) {
        this.StateOfNode = StateOfNode;
    }


    public CIMUint16 RoleOfNode;
    public CIMUint16 getRoleOfNode () {
        return RoleOfNode;
    }

    public void setRoleOfNode (CIMUint16 RoleOfNode) {
        this.RoleOfNode = RoleOfNode;
    }

    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();

        final String QUALIFIER_KEY = "key";
        CIMProperty dup = null;
        CIMQualifier qu = new CIMQualifier();
        qu.setName(QUALIFIER_KEY);

        // When the list already holds a property equal to the new reference property, the "key"
        // qualifier of the old entry is copied onto the new one. The old entry is then removed and
        // the new one appended, so the reference keeps its key marking but moves to the end of the
        // list. If adding the qualifier fails, the error is printed and the replacement still
        // happens.
        CIMProperty cimfld = CIMRef.getCIMProperty("Antecedent", (CIMRef)Antecedent);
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

        // StateOfNode and RoleOfNode are appended without searching for an existing entry, and a
        // null property from getCIMProperty adds nothing.
        cimfld = CIMUint16.getCIMProperty("StateOfNode", (CIMUint16)StateOfNode);
        if (cimfld != null)
            properties.add(cimfld);

        cimfld = CIMUint16.getCIMProperty("RoleOfNode", (CIMUint16)RoleOfNode);
        if (cimfld != null)
            properties.add(cimfld);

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
      // Adds no checks of its own for the four fields of this class.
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
        // The superclass comparison runs first. Each field is then compared null-safely: two nulls
        // match, and a null never matches a non-null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CIM_ParticipatingCS))
            return false;

        CIM_ParticipatingCS cs = (CIM_ParticipatingCS) obj;
        return (super.equals(cs) &&
                (Antecedent == null ? (cs.getAntecedent() == null) : Antecedent.equals(cs.getAntecedent())) &&
                (Dependent == null ? (cs.getDependent() == null) : Dependent.equals(cs.getDependent())) &&
                (StateOfNode == null ? (cs.getStateOfNode() == null) : ((UnsignedInt16)StateOfNode).equals(cs.getStateOfNode())) &&
                (RoleOfNode == null ? (cs.getRoleOfNode() == null) : ((UnsignedInt16)RoleOfNode).equals(cs.getRoleOfNode())));
    }

    /**
     * We need to overload hashCode to make sure objects that are .equal() also return
     * the same hashCode.
     *
     * @return int
     */
    public int hashCode() {
        // Starts from 37*17 = 629 plus the superclass hash, then folds in each non-null field by
        // multiplying by 37 and adding that field's hash. Example: with a superclass hash of 0 and
        // only Antecedent set, with hash 5, the result is 629*37 + 5 = 23278. Null fields are
        // skipped, which agrees with equals treating two nulls as equal.
        int hc = 37 * 17 + super.hashCode();
        if (Antecedent != null) hc = 37 * hc + Antecedent.hashCode();
        if (Dependent != null) hc = 37 * hc + Dependent.hashCode();
        if (StateOfNode != null) hc = 37 * hc + ((UnsignedInt16)StateOfNode).hashCode();
        if (RoleOfNode != null) hc = 37 * hc + ((UnsignedInt16)RoleOfNode).hashCode();

        return hc;
    }

    /**
     * Make a deep copy of the object.
     *
     * @return Object
     */
    public Object clone() {
        // Replaces each non-null field of the superclass clone with a clone of its own, through
        // the setters, so the cloned references also reach the superclass copy in the new object.
        CIM_ParticipatingCS cl = (CIM_ParticipatingCS)super.clone();

        if (Antecedent != null) cl.setAntecedent((CIMRef)Antecedent.clone());
        if (Dependent != null) cl.setDependent((CIMRef)Dependent.clone());
        if (StateOfNode != null) cl.setStateOfNode((CIMUint16)StateOfNode.clone());
        if (RoleOfNode != null) cl.setRoleOfNode((CIMUint16)RoleOfNode.clone());

        return cl;
    }


    /**
     * Copies into this bean each field of source that is non-null and differs, and returns the
     * number of changes, including the count from the superclass. A null in source never clears a
     * field here. Example: this bean has StateOfNode 1 and RoleOfNode null, and source has
     * StateOfNode 2 and RoleOfNode null. That is one change, so the result is the superclass count
     * plus 1.
     */
    public int updateFields (CIM_ParticipatingCS source) {

        int returnVal = super.updateFields (source);


        if(((Antecedent == null &&
            source.getAntecedent() != null) ||
            (Antecedent != null &&
             source.getAntecedent() != null &&
             !Antecedent.equals (source.getAntecedent ())))) {

            // Assigns directly, not through setAntecedent, so this line alone does not update the
            // superclass copy.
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

        if(((StateOfNode == null &&
            source.getStateOfNode() != null) ||
            (StateOfNode != null &&
             source.getStateOfNode() != null &&
             !StateOfNode.equals (source.getStateOfNode ())))) {

            StateOfNode = source.getStateOfNode ();
            returnVal++;
        }

        if(((RoleOfNode == null &&
            source.getRoleOfNode() != null) ||
            (RoleOfNode != null &&
             source.getRoleOfNode() != null &&
             !RoleOfNode.equals (source.getRoleOfNode ())))) {

            RoleOfNode = source.getRoleOfNode ();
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
        // Matches the name without regard to case and wraps the matching field's CIM value. Names
        // this class does not handle go to the superclass.
        if (name.equalsIgnoreCase("Antecedent"))
            return new CIMValue(getAntecedent().getCIMValue());
        else if (name.equalsIgnoreCase("Dependent"))
            return new CIMValue(getDependent().getCIMValue());
        else if (name.equalsIgnoreCase("StateOfNode"))
            return new CIMValue(getStateOfNode().getCIMValue());
        else if (name.equalsIgnoreCase("RoleOfNode"))
            return new CIMValue(getRoleOfNode().getCIMValue());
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
        // Unwraps the value once. Each known name checks that the unwrapped object has the
        // expected type and throws IllegalArgumentException if it does not. Unknown names go to
        // the superclass.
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
        else if (name.equalsIgnoreCase("StateOfNode")) {
            if (obj instanceof CIMUint16)
                setStateOfNode((CIMUint16)obj);
            else
                throw new IllegalArgumentException("setCIMProperty: StateOfNode requires a CIMUint16 value.");
        }
        else if (name.equalsIgnoreCase("RoleOfNode")) {
            if (obj instanceof CIMUint16)
                setRoleOfNode((CIMUint16)obj);
            else
                throw new IllegalArgumentException("setCIMProperty: RoleOfNode requires a CIMUint16 value.");
        }
        else
            super.setCIMProperty(name, value);
    }

} /* public class CIM_ParticipatingCS */
