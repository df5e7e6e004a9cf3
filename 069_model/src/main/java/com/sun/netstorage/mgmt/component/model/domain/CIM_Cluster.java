/*
 * Models a cluster computer system as a bean that adds five cluster fields to the inherited
 * computer-system fields. It moves those fields between three forms: a WBEM CIMInstance (the
 * constructor and buildCIMInstance), a SQL row (create, the insert strings and getUpdateValues),
 * and single named properties (getCIMProperty and setCIMProperty). The SQL and CIMInstance
 * conversions let the superclass handle its own fields first and then add this class's fields
 * after them. equals, hashCode, clone and updateFields also chain to the superclass before
 * handling the local fields.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_Cluster
    extends CIM_ComputerSystem
    implements Cloneable
{
    public CIMString Interconnect;
    public CIMString InterconnectAddress;
    /**
     * Types is held by reference: setTypes, getTypes and updateFields pass the array itself around
     * rather than a copy of it.
     */
    public CIMUint16 Types[];
    public CIMUint32 MaxNumberOfNodes;
    public CIMUint16 ClusterState;


    public CIMString getInterconnect()
    {
        return Interconnect;
    }

    public void setInterconnect(CIMString Interconnect)
    {
        this.Interconnect = Interconnect;
    }

    public CIMString getInterconnectAddress()
    {
        return InterconnectAddress;
    }

    public void setInterconnectAddress(CIMString InterconnectAddress)
    {
        this.InterconnectAddress = InterconnectAddress;
    }

    public CIMUint16[] getTypes()
    {
        return Types;
    }

    public void setTypes(CIMUint16 types[])
    {
        Types = types;
    }

    public CIMUint32 getMaxNumberOfNodes()
    {
        return MaxNumberOfNodes;
    }

    public void setMaxNumberOfNodes(CIMUint32 MaxNumberOfNodes)
    {
        this.MaxNumberOfNodes = MaxNumberOfNodes;
    }

    public CIMUint16 getClusterState()
    {
        return ClusterState;
    }

    public void setClusterState(CIMUint16 ClusterState)
    {
        this.ClusterState = ClusterState;
    }

    public CIM_Cluster()
    {
        className = "CIM_Cluster";
    }

    /**
     * The superclass reads the inherited properties first. Each local field is then read from the
     * instance property of the same name.
     */
    public CIM_Cluster(CIMInstance instance)
    {
        super(instance);
        Interconnect = CIMStringProperty(instance, "Interconnect");
        InterconnectAddress = CIMStringProperty(instance,
                "InterconnectAddress");
        Types = CIMUint16ArrayProperty(instance, "Types");
        MaxNumberOfNodes = CIMUint32Property(instance,
                "MaxNumberOfNodes");
        ClusterState = CIMUint16Property(instance, "ClusterState");
    }

    /**
     * Reads the fields from the row the ResultSet cursor is on. The column labels must match the
     * names listed by getInsertColumnNames.
     */
    protected void create(ResultSet results)
        throws SQLException
    {
        super.create(results);
        Interconnect = CIMString.getSQLValue(results, "Interconnect");
        InterconnectAddress = CIMString.getSQLValue(results,
                "InterconnectAddress");
        Types = (CIMUint16[]) CIMArray.getSQLValue(results, "Types", 2);
        MaxNumberOfNodes = CIMUint32.getSQLValue(results, "MaxNumberOfNodes");
        ClusterState = CIMUint16.getSQLValue(results, "ClusterState");
    }

    /**
     * Builds the SQL insert values: the superclass values first, then one value per local field,
     * each preceded by a comma. The order must match getInsertColumnNames, because the two strings
     * pair up column by column; moving one append without the other would put values in the wrong
     * columns.
     */
    public String getInsertString()
    {
        StringBuffer insStr = new StringBuffer();
        insStr.append(super.getInsertString());
        insStr.append(",").append(CIMString.toSQLString(Interconnect));
        insStr.append(",").append(CIMString.toSQLString(InterconnectAddress));
        insStr.append(",").append(CIMArray.toSQLString(Types));
        insStr.append(",").append(CIMUint32.toSQLString(MaxNumberOfNodes));
        insStr.append(",").append(CIMUint16.toSQLString(ClusterState));
        return insStr.toString();
    }

    /**
     * Lists the columns in the same order that getInsertString appends the values. Each name
     * carries its own leading comma so that it can follow the superclass list directly.
     */
    public String getInsertColumnNames()
    {
        StringBuffer colStr = new StringBuffer();
        colStr.append(super.getInsertColumnNames());
        colStr.append(", Interconnect");
        colStr.append(", InterconnectAddress");
        colStr.append(", Types");
        colStr.append(", MaxNumberOfNodes");
        colStr.append(", ClusterState");
        return colStr.toString();
    }

    /**
     * Adds no reference columns of its own, so this returns a new array holding the superclass
     * names unchanged.
     */
    public String[] getReferenceColumnNames()
    {
        String superRefs[] = super.getReferenceColumnNames();
        Vector refs = new Vector(java.util.Arrays.asList(superRefs));
        return (String[]) (refs.toArray(new String[refs.size()]));
    }

    /**
     * Adds each local field in SQL form to the superclass map, keyed by the same column names used
     * for inserts.
     */
    public HashMap getUpdateValues()
    {
        HashMap updValues = super.getUpdateValues();
        updValues.put("Interconnect", CIMString.toSQLString(Interconnect));
        updValues.put("InterconnectAddress", CIMString.toSQLString(
                InterconnectAddress));
        updValues.put("Types", CIMArray.toSQLString(Types));
        updValues.put("MaxNumberOfNodes", CIMUint32.toSQLString(
                MaxNumberOfNodes));
        updValues.put("ClusterState", CIMUint16.toSQLString(ClusterState));
        return updValues;
    }

    public String getBeanName()
    {
        return "CIM_Cluster";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_Cluster";
    }

    public String getTableName()
    {
        return getBeanName();
    }

    /**
     * Starts from the superclass property list and appends one property per local field. A field
     * is added only when the datatype helper returns a non-null property for it.
     */
    protected Vector buildCIMInstance()
    {
        Vector cimProps = super.buildCIMInstance();
        CIMQualifier QualifierKey = null;
        QualifierKey = new CIMQualifier();
        QualifierKey.setName("key");

        CIMProperty cimProp;

        if ((cimProp = CIMString.getCIMProperty("Interconnect",
            Interconnect)) !=
                null) {
           cimProps.add(cimProp);
        }

        if ((cimProp = CIMString.getCIMProperty("InterconnectAddress",
            InterconnectAddress)) !=
                null) {
           cimProps.add(cimProp);
        }

        if ((cimProp = CIMArray.getCIMProperty("Types", Types)) != null) {
           cimProps.add(cimProp);
        }

        if ((cimProp = CIMUint32.getCIMProperty("MaxNumberOfNodes",
            MaxNumberOfNodes)) !=
                null) {
           cimProps.add(cimProp);
        }

        if ((cimProp = CIMUint16.getCIMProperty("ClusterState", ClusterState))
                != null) {
           cimProps.add(cimProp);
        }

        return cimProps;
    }

    public boolean isCIMComplete()
    {
	return super.isCIMComplete();
    }

    public boolean isPersistenceComplete()
    {
	return super.isPersistenceComplete();
    }

    public boolean equals(Object other)
    {
	// Check for the obvious identity comparison.
	if (this == other)
	    return true;

	// The instanceof test fails if other is null, which is exactly
	// what we want.  We expect other to be an instance of this
	// object so test that too.
	if (!(other instanceof CIM_Cluster))
	    return false;

	// We've established that other is both non-null and an
	// instance of this object.  Compare the fields.
	CIM_Cluster that = (CIM_Cluster)other;

	// Test arrays this way because .equals doesn't do what
	// we want with arrays.
	CIMUint16[] thatTypes = that.getTypes();
	// Arrays are compared element by element. A null array equals only a null array, and arrays of
	// different lengths are unequal. Example: [1, 2] against [1, 2] passes, while [1, 2] against
	// [1, 3] fails at index 1.
	if (thatTypes != null) {
	    if (this.Types == null || this.Types.length != thatTypes.length)
		return false;
	    for (int i = 0; i < this.Types.length; i++) {
		if (!this.Types[i].equals(thatTypes[i]))
		    return false;
	    }
	}
	else if (this.Types != null)
	    return false;

	return (super.equals(that) &&
		(this.Interconnect == null ? that.getInterconnect() == null : this.Interconnect.equals(that.getInterconnect())) &&
		(this.InterconnectAddress == null ? that.getInterconnectAddress() == null : this.InterconnectAddress.equals(that.getInterconnectAddress())) &&
		(this.MaxNumberOfNodes == null ? that.getMaxNumberOfNodes() == null : this.MaxNumberOfNodes.equals(that.getMaxNumberOfNodes())) &&
		(this.ClusterState == null ? that.getClusterState() == null : this.ClusterState.equals(that.getClusterState())));
    }

    /**
     * Mixes in the superclass hash and then each non-null local field, multiplying by 37 before
     * each addition. Null fields are skipped rather than counted as zero. Example: with superclass
     * hash h and only Interconnect set, with hash a, the result is 37*(37*17 + h) + a = 23273 +
     * 37h + a.
     */
    public int hashCode()
    {
	// Start with a non-zero constant.
	int result = 17;

	// Include super class in hash code
	result = 37*result + super.hashCode();

	// Include the hashcode into the result.
	if (Interconnect != null)
	    result = 37*result + Interconnect.hashCode();

	// Include the hashcode into the result.
	if (InterconnectAddress != null)
	    result = 37*result + InterconnectAddress.hashCode();

	// Elements are folded in one at a time in array order, so the position of each value affects
	// the result.
	if (Types != null) {
	    for (int i = 0; i < Types.length; i++)
		result = 37*result + Types[i].hashCode();
	}

	// Include the hashcode into the result.
	if (MaxNumberOfNodes != null)
	    result = 37*result + MaxNumberOfNodes.hashCode();

	// Include the hashcode into the result.
	if (ClusterState != null)
	    result = 37*result + ClusterState.hashCode();

	return result;
    }

    /**
     * Copies the bean through the superclass, then sets each non-null local field on the copy to
     * the clone of this bean's value.
     */
    public Object clone()
    {
	try {
	    CIM_Cluster copy = (CIM_Cluster)super.clone();

	    // clone the fields.
	    if (Interconnect != null)
		copy.setInterconnect((CIMString)this.Interconnect.clone());

	    // clone the fields.
	    if (InterconnectAddress != null)
		copy.setInterconnectAddress((CIMString)this.InterconnectAddress.clone());

	    if (Types != null)
		// Types is a CIMUint16[]; clone copies the array not the elements.
		copy.setTypes((CIMUint16[])(this.getTypes().clone()));

	    // clone the fields.
	    if (MaxNumberOfNodes != null)
		copy.setMaxNumberOfNodes((CIMUint32)this.MaxNumberOfNodes.clone());

	    // clone the fields.
	    if (ClusterState != null)
		copy.setClusterState((CIMUint16)this.ClusterState.clone());

	    return copy;

	}
	catch (Throwable e) {
	    // Pass the failure on unchanged, without declaring it.
	    throw rethrow(e);
	}
    }

    /**
     * Merges newBean into this bean and returns the number of changed fields, with the
     * superclass's changes counted first. A field is overwritten only when newBean's value is
     * non-null and differs, so a null in newBean never clears a value. Example: if Interconnect is
     * "a" here and "b" in newBean, and newBean's ClusterState is null, then Interconnect becomes
     * "b", ClusterState keeps its value, and the local count rises by one.
     */
    public int updateFields(CIM_Cluster newBean)
    {
	int fieldsUpdated = super.updateFields(newBean);

	// update and count changed fields.

	// Interconnect
	if ((this.Interconnect == null && newBean.getInterconnect() != null) ||
	    (this.Interconnect != null && newBean.getInterconnect() != null &&
	     this.Interconnect.equals(newBean.getInterconnect()) == false)) {
	    this.Interconnect = newBean.getInterconnect();
	    fieldsUpdated++;
	}

	// InterconnectAddress
	if ((this.InterconnectAddress == null && newBean.getInterconnectAddress() != null) ||
	    (this.InterconnectAddress != null && newBean.getInterconnectAddress() != null &&
	     this.InterconnectAddress.equals(newBean.getInterconnectAddress()) == false)) {
	    this.InterconnectAddress = newBean.getInterconnectAddress();
	    fieldsUpdated++;
	}

	// Types
	if (this.Types == null && newBean.getTypes() != null) {
	    // The new array is stored by reference, so later changes to newBean's array also show
	    // here.
	    this.Types = newBean.getTypes();
	    fieldsUpdated++;
	}
	else if (this.Types != null && newBean.getTypes() != null &&
	    this.Types.length == newBean.getTypes().length) {
	    // For equal lengths, the arrays are scanned once. The whole array is replaced at the first
	    // differing element, which adds one to the count no matter how many elements differ. Null
	    // elements in newBean's array are passed over. Example: [1, 2] against [1, 3] replaces the
	    // array and counts 1.
	    CIMUint16[] map = newBean.getTypes();
	    
	    // must check this array once to see if they vary.
	    for (int i=0; i < this.Types.length; i++) {
		if (map[i] != null && this.Types[i].equals(map[i]) == false) {
		    this.Types = newBean.getTypes();
		    fieldsUpdated++;
		    break;
		}
	    }
	}
	else if (this.Types != null && newBean.getTypes() != null) {
	    // The lengths differ here, so the array is replaced without comparing any elements.
	    this.Types = newBean.getTypes();
	    fieldsUpdated++;
	}

	// MaxNumberOfNodes
	if ((this.MaxNumberOfNodes == null && newBean.getMaxNumberOfNodes() != null) ||
	    (this.MaxNumberOfNodes != null && newBean.getMaxNumberOfNodes() != null &&
	     this.MaxNumberOfNodes.equals(newBean.getMaxNumberOfNodes()) == false)) {
	    this.MaxNumberOfNodes = newBean.getMaxNumberOfNodes();
	    fieldsUpdated++;
	}

	// ClusterState
	if ((this.ClusterState == null && newBean.getClusterState() != null) ||
	    (this.ClusterState != null && newBean.getClusterState() != null &&
	     this.ClusterState.equals(newBean.getClusterState()) == false)) {
	    this.ClusterState = newBean.getClusterState();
	    fieldsUpdated++;
	}

	return fieldsUpdated;
    }

    /**
     * Matches a local property name regardless of case and wraps the field's value. The field must
     * be set, because its value is read directly. Any other name is passed to the superclass.
     */
    public CIMValue getCIMProperty(String propertyName)
    throws IllegalArgumentException
    {
	if (propertyName.equalsIgnoreCase("Interconnect")) {
	    return new CIMValue(this.getInterconnect().getCIMValue());
	}
	if (propertyName.equalsIgnoreCase("InterconnectAddress")) {
	    return new CIMValue(this.getInterconnectAddress().getCIMValue());
	}
	if (propertyName.equalsIgnoreCase("Types")) {
	// Types becomes a vector of the element values in array order, wrapped as a single CIMValue.
	Vector properties = new Vector();
	for (int i=0; i<this.getTypes().length; i++) {
	    properties.add(this.getTypes()[i].getCIMValue());
	}
	    return new CIMValue(properties);
	}
	if (propertyName.equalsIgnoreCase("MaxNumberOfNodes")) {
	    return new CIMValue(this.getMaxNumberOfNodes().getCIMValue());
	}
	if (propertyName.equalsIgnoreCase("ClusterState")) {
	    return new CIMValue(this.getClusterState().getCIMValue());
	}

	return super.getCIMProperty(propertyName);
    }

    /**
     * Matches the name regardless of case. The wrapped object must already be the field's datatype
     * class; otherwise IllegalArgumentException is thrown before the field is touched. Unknown
     * names are passed to the superclass.
     */
    public void setCIMProperty(String propertyName, CIMValue propertyValue)
    throws IllegalArgumentException
    {
	// get the object
	Object o = propertyValue.getValue();

	if (propertyName.equalsIgnoreCase("Interconnect")) {
	    if (!(o instanceof CIMString)) {
		throw new IllegalArgumentException
		    ("setCIMProperty: Interconnect requires a CIMString value.");
	    }
	    setInterconnect((CIMString)o);
	}
	else if (propertyName.equalsIgnoreCase("InterconnectAddress")) {
	    if (!(o instanceof CIMString)) {
		throw new IllegalArgumentException
		    ("setCIMProperty: InterconnectAddress requires a CIMString value.");
	    }
	    setInterconnectAddress((CIMString)o);
	}
	else if (propertyName.equalsIgnoreCase("Types")) {
	    if (!(o instanceof CIMUint16[])) {
		throw new IllegalArgumentException
		    ("setCIMProperty: Types requires a CIMUint16[] value.");
	    }
	    setTypes((CIMUint16[])o);
	}
	else if (propertyName.equalsIgnoreCase("MaxNumberOfNodes")) {
	    if (!(o instanceof CIMUint32)) {
		throw new IllegalArgumentException
		    ("setCIMProperty: MaxNumberOfNodes requires a CIMUint32 value.");
	    }
	    setMaxNumberOfNodes((CIMUint32)o);
	}
	else if (propertyName.equalsIgnoreCase("ClusterState")) {
	    if (!(o instanceof CIMUint16)) {
		throw new IllegalArgumentException
		    ("setCIMProperty: ClusterState requires a CIMUint16 value.");
	    }
	    setClusterState((CIMUint16)o);
	}
	else {
	    super.setCIMProperty(propertyName, propertyValue);
	}
    }

    /**
     * Throws any Throwable without declaring it. The cast to the type parameter T is erased at run
     * time, so the original exception propagates unchanged. The RuntimeException return type lets
     * a caller write throw rethrow(e), which tells the compiler that the path ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
	throw (T) thrown;
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

}
