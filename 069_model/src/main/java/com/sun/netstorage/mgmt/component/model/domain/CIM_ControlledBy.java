/*
 * Holds an association record with two references (Antecedent, Dependent) and four values (an
 * access state, a reset time and two reset counters), and converts it between a javax.wbem
 * CIMInstance, SQL rows and typed in-memory fields. Each conversion method first calls the
 * superclass version and then adds or overwrites this class's six fields, so superclass output
 * always comes first. The two references are kept in step with the superclass through the setters.
 * They are persisted as reference columns rather than as plain insert columns.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_ControlledBy extends CIM_DeviceConnection implements Cloneable  {

    // bean properties

    public CIMRef getAntecedent() {
        return Antecedent;
    }

    /**
     * Passing the value to the superclass as well keeps its copy equal to this field, which is the
     * one the getters, equals and hashCode here read.
     */
    public void setAntecedent(CIMRef antecedent) {
	super.setAntecedent(antecedent);
	this.Antecedent = antecedent;
    }

    public CIMRef getDependent() {
        return Dependent;
    }

    public void setDependent(CIMRef dependent) {
	super.setDependent(dependent);
	this.Dependent = dependent;
    }

    public CIMUint16 getAccessState() {
        return AccessState;
    }

    public void setAccessState(CIMUint16 accessstate) {
	this.AccessState = accessstate;
    }

    public CIMDatetime getTimeOfDeviceReset() {
        return TimeOfDeviceReset;
    }

    public void setTimeOfDeviceReset(CIMDatetime timeofdevicereset) {
	this.TimeOfDeviceReset = timeofdevicereset;
    }

    public CIMUint32 getNumberOfHardResets() {
        return NumberOfHardResets;
    }

    public void setNumberOfHardResets(CIMUint32 numberofhardresets) {
	this.NumberOfHardResets = numberofhardresets;
    }

    public CIMUint32 getNumberOfSoftResets() {
        return NumberOfSoftResets;
    }

    public void setNumberOfSoftResets(CIMUint32 numberofsoftresets) {
	this.NumberOfSoftResets = numberofsoftresets;
    }


    // constructors


    public CIM_ControlledBy() {
        // The implicit no-argument superclass constructor runs first; the two names are then set
        // to this association's class name.
        className = "CIM_ControlledBy";
        AssociationName = "CIM_ControlledBy";
    }

    public CIM_ControlledBy(CIMInstance instance) {
        // The superclass constructor reads its own properties from the instance first.
        // AssociationName is then overwritten with this class's name.
        super(instance);
        AssociationName = "CIM_ControlledBy";

	Antecedent = CIMRefProperty(instance, "Antecedent");
	Dependent = CIMRefProperty(instance, "Dependent");
	AccessState = CIMUint16Property(instance, "AccessState");
	TimeOfDeviceReset = CIMDatetimeProperty(instance, "TimeOfDeviceReset");
	NumberOfHardResets = CIMUint32Property(instance, "NumberOfHardResets");
	NumberOfSoftResets = CIMUint32Property(instance, "NumberOfSoftResets");
    }


    // persistence mechanisms


    protected void create(ResultSet rs) throws SQLException {
        // Superclass columns are read before this class's columns. The column names used here must
        // match the names produced by getInsertColumnNames and getReferenceColumnNames.
        super.create(rs);

	Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
	Dependent = CIMRef.getSQLValue(rs, "Dependent");
	AccessState = CIMUint16.getSQLValue(rs, "AccessState");
	TimeOfDeviceReset = CIMDatetime.getSQLValue(rs, "TimeOfDeviceReset");
	NumberOfHardResets = CIMUint32.getSQLValue(rs, "NumberOfHardResets");
	NumberOfSoftResets = CIMUint32.getSQLValue(rs, "NumberOfSoftResets");
    }

    /**
     * Appends values in the same order as getInsertColumnNames lists names. For example, if the
     * superclass gives "a,b", the result is "a,b,<AccessState>,<TimeOfDeviceReset>,<hard>,<soft>".
     * Antecedent and Dependent are left out because they are returned as reference columns.
     */
    public String getInsertString() {
        StringBuffer insertString = new StringBuffer();

        insertString.append(super.getInsertString());

	insertString.append("," + CIMUint16.toSQLString(AccessState));
	insertString.append("," + CIMDatetime.toSQLString(TimeOfDeviceReset));
	insertString.append("," + CIMUint32.toSQLString(NumberOfHardResets));
	insertString.append("," + CIMUint32.toSQLString(NumberOfSoftResets));

        return insertString.toString();
    }

    /**
     * Changing the order or count here requires the same change in getInsertString, or values land
     * in the wrong columns.
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames() +
            ", AccessState" +
            ", TimeOfDeviceReset" +
            ", NumberOfHardResets" +
            ", NumberOfSoftResets";
    }

    /**
     * The contains checks stop duplicates when the superclass already names a reference column. A
     * superclass result of {"Antecedent"} becomes {"Antecedent","Dependent"}, and an empty one
     * becomes both names.
     */
    public String[] getReferenceColumnNames() {
        // Antecedent, Dependent

        Vector refCols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (!refCols.contains("Antecedent")) {
            refCols.add("Antecedent");
        }
        if (!refCols.contains("Dependent")) {
            refCols.add("Dependent");
        }
        return (String[]) refCols.toArray(new String[refCols.size()]);
    }

    public HashMap getUpdateValues() {
        // Keys put here replace any same-named entry from the superclass map, so this class's
        // values win for the references.
        HashMap h = super.getUpdateValues();

	h.put("Antecedent", CIMRef.toSQLString(Antecedent));
	h.put("Dependent", CIMRef.toSQLString(Dependent));
	h.put("AccessState", CIMUint16.toSQLString(AccessState));
	h.put("TimeOfDeviceReset", CIMDatetime.toSQLString(TimeOfDeviceReset));
	h.put("NumberOfHardResets", CIMUint32.toSQLString(NumberOfHardResets));
	h.put("NumberOfSoftResets", CIMUint32.toSQLString(NumberOfSoftResets));

        return h;
    }

    public String getBeanName() {
        return "CIM_ControlledBy";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ControlledBy";
    }

    public String getAssociationName() {
        return this.AssociationName;
    }

    public String getTableName() {
        // The table is named after the bean, so renaming the bean also renames the table.
        return getBeanName();
    }


    // representations


    protected Vector buildCIMInstance() {
        // For each reference, a superclass entry equal to the new property, as CIMProperty.equals
        // decides, is replaced rather than duplicated. Its "key" qualifier is first carried over
        // to the new property, so key status survives the replacement.
        Vector properties = super.buildCIMInstance();

	CIMProperty cp = null;
	CIMQualifier cq = new CIMQualifier();
	cq.setName("key");

	cp = CIMRef.getCIMProperty("Antecedent", Antecedent);
	if (cp != null) {
	    int pos = properties.indexOf(cp);
	    if (pos != -1) {
		CIMProperty prevProp = (CIMProperty)properties.get(pos);
		CIMQualifier qual = prevProp.getQualifier("key");
		if (qual != null) {
		    try {
			// If adding the qualifier fails, the stack trace is printed and the property is still
			// added, without the key qualifier.
			cp.addQualifier(qual);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
		properties.remove(prevProp);
	    }
	    properties.add(cp);
	}
	cp = CIMRef.getCIMProperty("Dependent", Dependent);
	if (cp != null) {
	    int pos = properties.indexOf(cp);
	    if (pos != -1) {
		CIMProperty prevProp = (CIMProperty)properties.get(pos);
		CIMQualifier qual = prevProp.getQualifier("key");
		if (qual != null) {
		    try {
			cp.addQualifier(qual);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
		properties.remove(prevProp);
	    }
	    properties.add(cp);
	}
	// Non-reference properties are appended only when the converter returns non-null. They are not
	// checked for an existing entry with the same name.
	cp = CIMUint16.getCIMProperty("AccessState", AccessState);
	if (cp != null) {
	    properties.add(cp);
	}
	cp = CIMDatetime.getCIMProperty("TimeOfDeviceReset", TimeOfDeviceReset);
	if (cp != null) {
	    properties.add(cp);
	}
	cp = CIMUint32.getCIMProperty("NumberOfHardResets", NumberOfHardResets);
	if (cp != null) {
	    properties.add(cp);
	}
	cp = CIMUint32.getCIMProperty("NumberOfSoftResets", NumberOfSoftResets);
	if (cp != null) {
	    properties.add(cp);
	}

        return properties;
    }


    // utilities


    public boolean isCIMComplete() {
        // No fields beyond the superclass's are required for completeness.
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }


    // overridden general


    public boolean equals(Object o) {
        // Two objects are equal only if the superclass parts are equal and each of the six fields
        // is equal, where two nulls count as equal.
        if (this == o) return true;
        if (!(o instanceof CIM_ControlledBy)) return false;

        CIM_ControlledBy c = (CIM_ControlledBy)o;

        return ((super.equals(c)) &&
		(Antecedent == null ? c.getAntecedent() == null : Antecedent.equals(c.getAntecedent())) &&
		(Dependent == null ? c.getDependent() == null : Dependent.equals(c.getDependent())) &&
		(AccessState == null ? c.getAccessState() == null : AccessState.equals(c.getAccessState())) &&
		(TimeOfDeviceReset == null ? c.getTimeOfDeviceReset() == null : TimeOfDeviceReset.equals(c.getTimeOfDeviceReset())) &&
		(NumberOfHardResets == null ? c.getNumberOfHardResets() == null : NumberOfHardResets.equals(c.getNumberOfHardResets())) &&
		(NumberOfSoftResets == null ? c.getNumberOfSoftResets() == null : NumberOfSoftResets.equals(c.getNumberOfSoftResets()))
		);
    }

    public int hashCode() {
        // Uses the 17/37 mixing scheme: starting at 17 gives 37*17 + s = 629 + s after the
        // superclass hash s. A null field is skipped rather than mixed in, so equal objects, which
        // share the same null pattern, hash alike.
        int hash = 17;
        hash = 37 * hash + super.hashCode();

	if (Antecedent != null) {
	    hash = 37 * hash + Antecedent.hashCode();
	}
	if (Dependent != null) {
	    hash = 37 * hash + Dependent.hashCode();
	}
	if (AccessState != null) {
	    hash = 37 * hash + AccessState.hashCode();
	}
	if (TimeOfDeviceReset != null) {
	    hash = 37 * hash + TimeOfDeviceReset.hashCode();
	}
	if (NumberOfHardResets != null) {
	    hash = 37 * hash + NumberOfHardResets.hashCode();
	}
	if (NumberOfSoftResets != null) {
	    hash = 37 * hash + NumberOfSoftResets.hashCode();
	}

	return hash;
    }

    public Object clone() {
        // The superclass clone is shallow, so each non-null field is replaced by its own clone.
        // Going through the setters makes the cloned references reach the superclass copy too.
        // Null fields stay null.
        CIM_ControlledBy c = (CIM_ControlledBy)super.clone();

	if (Antecedent != null) {
	    c.setAntecedent((CIMRef)(Antecedent.clone()));
	}
	if (Dependent != null) {
	    c.setDependent((CIMRef)(Dependent.clone()));
	}
	if (AccessState != null) {
	    c.setAccessState((CIMUint16)(AccessState.clone()));
	}
	if (TimeOfDeviceReset != null) {
	    c.setTimeOfDeviceReset((CIMDatetime)(TimeOfDeviceReset.clone()));
	}
	if (NumberOfHardResets != null) {
	    c.setNumberOfHardResets((CIMUint32)(NumberOfHardResets.clone()));
	}
	if (NumberOfSoftResets != null) {
	    c.setNumberOfSoftResets((CIMUint32)(NumberOfSoftResets.clone()));
	}

	return c;
    }

    // copies every non-null field of o that differs; returns the number copied
    public int updateFields(CIM_ControlledBy o) {
        // The count starts from the superclass's count. A null in o never clears a field here: if
        // AccessState is 3 and o's is null, 3 is kept, but if AccessState is null and o's is 3, it
        // is copied and the count rises by one. Copied objects are shared with o, not cloned.
        int changed = super.updateFields(o);

	if ((Antecedent == null && o.getAntecedent() != null) ||
	    (Antecedent != null && o.getAntecedent() != null &&
	     !Antecedent.equals(o.getAntecedent()))) {

	    Antecedent = o.getAntecedent();
	    changed++;
	}
	if ((Dependent == null && o.getDependent() != null) ||
	    (Dependent != null && o.getDependent() != null &&
	     !Dependent.equals(o.getDependent()))) {

	    Dependent = o.getDependent();
	    changed++;
	}
	if ((AccessState == null && o.getAccessState() != null) ||
	    (AccessState != null && o.getAccessState() != null &&
	     !AccessState.equals(o.getAccessState()))) {

	    AccessState = o.getAccessState();
	    changed++;
	}
	if ((TimeOfDeviceReset == null && o.getTimeOfDeviceReset() != null) ||
	    (TimeOfDeviceReset != null && o.getTimeOfDeviceReset() != null &&
	     !TimeOfDeviceReset.equals(o.getTimeOfDeviceReset()))) {

	    TimeOfDeviceReset = o.getTimeOfDeviceReset();
	    changed++;
	}
	if ((NumberOfHardResets == null && o.getNumberOfHardResets() != null) ||
	    (NumberOfHardResets != null && o.getNumberOfHardResets() != null &&
	     !NumberOfHardResets.equals(o.getNumberOfHardResets()))) {

	    NumberOfHardResets = o.getNumberOfHardResets();
	    changed++;
	}
	if ((NumberOfSoftResets == null && o.getNumberOfSoftResets() != null) ||
	    (NumberOfSoftResets != null && o.getNumberOfSoftResets() != null &&
	     !NumberOfSoftResets.equals(o.getNumberOfSoftResets()))) {

	    NumberOfSoftResets = o.getNumberOfSoftResets();
	    changed++;
	}

	return changed;
    }


    // get/setCIMProperty


    public javax.wbem.cim.CIMValue getCIMProperty(String name) throws IllegalArgumentException {

	// Names match case-insensitively. The getter's value is wrapped in a new CIMValue, so a null
	// field raises a NullPointerException. Names not handled here fall through to the superclass.
	if (name.equalsIgnoreCase("Antecedent")) {
	    return new CIMValue(getAntecedent().getCIMValue());
	}

	if (name.equalsIgnoreCase("Dependent")) {
	    return new CIMValue(getDependent().getCIMValue());
	}

	if (name.equalsIgnoreCase("AccessState")) {
	    return new CIMValue(getAccessState().getCIMValue());
	}

	if (name.equalsIgnoreCase("TimeOfDeviceReset")) {
	    return new CIMValue(getTimeOfDeviceReset().getCIMValue());
	}

	if (name.equalsIgnoreCase("NumberOfHardResets")) {
	    return new CIMValue(getNumberOfHardResets().getCIMValue());
	}

	if (name.equalsIgnoreCase("NumberOfSoftResets")) {
	    return new CIMValue(getNumberOfSoftResets().getCIMValue());
	}


	return super.getCIMProperty(name);
    }

    public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {
	// The value is unwrapped once before matching. Each name requires the model's own datatype
	// class, not a raw Java value, and a mismatch throws IllegalArgumentException. Names not
	// handled here are passed to the superclass.
	Object o = value.getValue();	

	if (name.equalsIgnoreCase("Antecedent")) {
	    if (!(o instanceof CIMRef)) {
		throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
	    }
	    this.setAntecedent((CIMRef)o);
	} else

	if (name.equalsIgnoreCase("Dependent")) {
	    if (!(o instanceof CIMRef)) {
		throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
	    }
	    this.setDependent((CIMRef)o);
	} else

	if (name.equalsIgnoreCase("AccessState")) {
	    if (!(o instanceof CIMUint16)) {
		throw new IllegalArgumentException("setCIMProperty: AccessState requires a CIMUint16 value.");
	    }
	    this.setAccessState((CIMUint16)o);
	} else

	if (name.equalsIgnoreCase("TimeOfDeviceReset")) {
	    if (!(o instanceof CIMDatetime)) {
		throw new IllegalArgumentException("setCIMProperty: TimeOfDeviceReset requires a CIMDatetime value.");
	    }
	    this.setTimeOfDeviceReset((CIMDatetime)o);
	} else

	if (name.equalsIgnoreCase("NumberOfHardResets")) {
	    if (!(o instanceof CIMUint32)) {
		throw new IllegalArgumentException("setCIMProperty: NumberOfHardResets requires a CIMUint32 value.");
	    }
	    this.setNumberOfHardResets((CIMUint32)o);
	} else

	if (name.equalsIgnoreCase("NumberOfSoftResets")) {
	    if (!(o instanceof CIMUint32)) {
		throw new IllegalArgumentException("setCIMProperty: NumberOfSoftResets requires a CIMUint32 value.");
	    }
	    this.setNumberOfSoftResets((CIMUint32)o);
	} else

	    super.setCIMProperty(name, value);
    }


    // members


    public CIMRef Antecedent;
    /**
     * These fields are public and read directly by the persistence and comparison methods, but
     * only the reference setters also update the superclass.
     */
    public CIMRef Dependent;
    public CIMUint16 AccessState;
    public CIMDatetime TimeOfDeviceReset;
    public CIMUint32 NumberOfHardResets;
    public CIMUint32 NumberOfSoftResets;

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

}
