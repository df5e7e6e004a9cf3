package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMChar16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMReal32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMReal64;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMSint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMSint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMSint64;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMSint8;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint8;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.NetworkObjectPath;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Superclass of all model classes
 *
 * This class represents information about a CIM class.
 * It makes available the CIM class name.
 */

public abstract class  CIMModelBean
	implements PersistentObject, Cloneable {

	//~ Instance fields ----------------------------------------------------------------------------

	/** CIM Class Name */
	protected String className;

    /** Fully qualified class name as known when in the persistent store.
     * Read from the "fqn" column when the bean is created from a result set.
     */
	private String storedClassName;

	static final String sccs_id = "@(#)CIMModelBean.java 1.16   02/01/23 SMI";

	//~ Constructors -------------------------------------------------------------------------------
	public CIMModelBean() {
		super();
		className = "CIM_BaseModelBean";
		// The constructor calls the overridable getFullyQualifiedBeanName, so a subclass override
		// runs before the subclass's own fields are initialised; it must return a constant and not
		// read instance state.
		storedClassName = getFullyQualifiedBeanName();
	}

	public CIMModelBean(CIMInstance cimInstance) {
		className = cimInstance.getClassName();
		// A null cimInstance throws NullPointerException here; className comes from the instance
		// while storedClassName still comes from the bean's own name until create(ResultSet)
		// replaces it.
		storedClassName = getFullyQualifiedBeanName();
	}

	//~ Methods ------------------------------------------------------------------------------------

	/**
	 * Returns a java.util.Vector with CIMValues for all ModelBean attributes.
	 * This base implementation returns an empty vector.
	 */
	protected Vector buildCIMInstance() {
		return new Vector();
	}

    /**
     * Returns the fully qualified classname that was stored for this object
     * in the persistent store.
     *
     * @return String the classname fully qualified
     */
    String getStoredClassName(){
        return storedClassName;
    }

	/**
	 * Returns a CIM instance of this class with all ModelBean attribute values.
	 */
	public CIMInstance getCIMInstance() {
		CIMInstance cimInst = new CIMInstance();

		cimInst.setClassName(className);
		cimInst.setProperties(buildCIMInstance());

		return cimInst;
	}

	/**
	 * Returns class name of ModelBean.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Construct a CIM Model Bean from a result set and PM transaction.
	 * The result set is provided by the Persistence Engine containing all column
     * values for the row in the Repository
	 *
	 * @param pv result set
	 * @param tx transaction context
	 *
	 * @access public
	 */
	public void create(ResultSet pv, Transaction tx)
		throws PersistenceException {
		try {
			// The SQLException is wrapped so callers handle a single PersistenceException type;
			// the transaction is not used by this base implementation.
			create(pv);
		} catch (SQLException sqle) {
			throw new PersistenceException(sqle);
		}
	}

	protected CIMString CIMStringProperty(CIMInstance cimInst, String propName) {
		return CIMString.getCIMString(cimInst.getProperty(propName));
	}

	protected CIMString[] CIMStringArrayProperty(CIMInstance cimInst, String propName) {
		// The cast succeeds only when CIMArray.getCIMArray returns an array of exactly this
		// element type; any other array type throws ClassCastException.
		return (CIMString[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMBoolean CIMBooleanProperty(CIMInstance cimInst, String propName) {
		return CIMBoolean.getCIMBoolean(cimInst.getProperty(propName));
	}

	protected CIMBoolean[] CIMBooleanArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMBoolean[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMChar16 CIMChar16Property(CIMInstance cimInst, String propName) {
		return CIMChar16.getCIMChar16(cimInst.getProperty(propName));
	}

	protected CIMChar16[] CIMChar16ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMChar16[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMDatetime CIMDatetimeProperty(CIMInstance cimInst, String propName) {
		return CIMDatetime.getCIMDatetime(cimInst.getProperty(propName));
	}

	protected CIMDatetime[] CIMDatetimeArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMDatetime[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMReal32 CIMReal32Property(CIMInstance cimInst, String propName) {
		return CIMReal32.getCIMReal32(cimInst.getProperty(propName));
	}

	protected CIMReal32[] CIMReal32ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMReal32[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMReal64 CIMReal64Property(CIMInstance cimInst, String propName) {
		return CIMReal64.getCIMReal64(cimInst.getProperty(propName));
	}

	protected CIMReal64[] CIMReal64ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMReal64[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMRef CIMRefProperty(CIMInstance cimInst, String propName) {
		return CIMRef.getCIMRef(cimInst.getProperty(propName));
	}

	protected CIMRef[] CIMRefArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMRef[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMSint8 CIMSint8Property(CIMInstance cimInst, String propName) {
		return CIMSint8.getCIMSint8(cimInst.getProperty(propName));
	}

	protected CIMSint8[] CIMSint8ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMSint8[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMUint8 CIMUint8Property(CIMInstance cimInst, String propName) {
		return CIMUint8.getCIMUint8(cimInst.getProperty(propName));
	}

	protected CIMUint8[] CIMUint8ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMUint8[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMSint16 CIMSint16Property(CIMInstance cimInst, String propName) {
		return CIMSint16.getCIMSint16(cimInst.getProperty(propName));
	}

	protected CIMSint16[] CIMSint16ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMSint16[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMUint16 CIMUint16Property(CIMInstance cimInst, String propName) {
		return CIMUint16.getCIMUint16(cimInst.getProperty(propName));
	}

	protected CIMUint16[] CIMUint16ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMUint16[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMSint32 CIMSint32Property(CIMInstance cimInst, String propName) {
		return CIMSint32.getCIMSint32(cimInst.getProperty(propName));
	}

	protected CIMSint32[] CIMSint32ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMSint32[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMUint32 CIMUint32Property(CIMInstance cimInst, String propName) {
		return CIMUint32.getCIMUint32(cimInst.getProperty(propName));
	}

	protected CIMUint32[] CIMUint32ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMUint32[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMSint64 CIMSint64Property(CIMInstance cimInst, String propName) {
		return CIMSint64.getCIMSint64(cimInst.getProperty(propName));
	}

	protected CIMSint64[] CIMSint64ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMSint64[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	protected CIMUint64 CIMUint64Property(CIMInstance cimInst, String propName) {
		return CIMUint64.getCIMUint64(cimInst.getProperty(propName));
	}

	protected CIMUint64[] CIMUint64ArrayProperty(CIMInstance cimInst, String propName) {
		return (CIMUint64[])CIMArray.getCIMArray(cimInst.getProperty(propName));
	}

	/**
	 * Create a new ModelBean from a result set populated from the 
     * Persistence Engine.
	 *
	 * @param pv result set - the column names are the keys
     *                        and the values are the fields
     *                        retrieved from the store.
	 * @throws SQLException 
	 */
	protected void create(ResultSet pv)
		throws SQLException {
         // get the value of the result set for the field fqn
        storedClassName = pv.getString("fqn");
	}

	/**
	 * Construct a comma delimited string of object's reference template
	 * values - see contained classes for getInsertString definitions.
	 *
	 * @access public
	 */
	public String getInsertString() {
		StringBuffer query = new StringBuffer();

		// The value order here must match getInsertColumnNames: object path first, then fqn.
		query.append(CIMRef.toSQLString(getCIMObjectPath()));

		// The fqn written is this bean's own fully qualified name, which is what create(ResultSet)
		// later reads back into storedClassName.
		query.append(", " + CIMString.toSQLString(new CIMString(getFullyQualifiedBeanName())));
		return query.toString();
	}

	/**
	 * Returns field names of the managed CIM class.
	 *
	 * @access public
	 */
	public String getInsertColumnNames() {
		// Subclasses extending the insert columns must keep this order in step with
		// getInsertString.
		String keyList = new String("objectPath, fqn");

		return keyList;
	}

	/**
	 * Returns hash map with update values.
	 *
	 * @access public
	 */
	public HashMap getUpdateValues() {
		HashMap<String, String> map = new HashMap<String, String> ();

		// Only fqn is updated at this level; the object path is the row identity and is not
		// included.
		map.put("fqn", CIMString.toSQLString(new CIMString(getFullyQualifiedBeanName())));
	
		return map;
	}

	/**
	 * Returns bean name, also used as table name
	 *
	 * @access public
	 */
	public String getBeanName() {
		return "CIM_BaseModelBean";
	}

	/**
	 * Returns object's object path.
	 *
	 * @access public
	 */
	public String getObjectPath() {
		// The cast assumes the CIMRef holds a String value.
		return (String)getCIMObjectPath().getCIMValue();
	}

	private CIMRef getCIMObjectPath() {
		// Every call builds a full CIMInstance through buildCIMInstance, so getObjectPath, equals
		// and hashCode cost a complete property build each time.
		return new CIMRef(NetworkObjectPath.normalizedObjectPath(getCIMInstance().getObjectPath()));
	}

	/**
	 * Returns fully qualified class name.
	 *
	 * @access public
	 */
	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean";
	}

	public String getTableName() {
		// The table name always equals the bean name, so overriding getBeanName also changes the
		// table used.
		return this.getBeanName();
	}

	public boolean isCIMComplete() {
		return true;
	}

	/**
	 *  Default implementation indicates that all Persistence State
	 *  has been gathered.  Override for classes that are not complete.
	 *
	 *  @return boolean true if all state is visible, false otherwise
	 */
	public boolean isPersistenceComplete() {
		return true;
	}

	/**
	 * Returns referenced java column names of the managed CIM class
	 *
	 * @access public
	 */
	public String[]  getReferenceColumnNames() {
		return new String[0];
	}

	public boolean equals(Object o) {
		if (!(o instanceof CIMModelBean)) {
			return false;
		}

		CIMModelBean cmb = (CIMModelBean)o;

		// Equality depends on the object path, which is derived from the current property values,
		// so changing a property changes equality and the hash code; a bean mutated while inside a
		// HashMap or HashSet can no longer be found.
		return getObjectPath().equals(cmb.getObjectPath()) &&
			className.equals(cmb.getClassName());
	}

	public int hashCode() {
		// The hash combines the same two fields that equals compares, seeded with 17 and
		// multiplied by 37, so equal beans always hash alike.
		return 37 * (37*17 + getObjectPath().hashCode()) + className.hashCode();
	}


	/**
	 * Does nothing for this class.
	 *
	 * @access public
	 */
	public int updateFields(CIMModelBean cmb) {
		return 0;
	}

	//Cloning implementation

	/** Creates and returns a copy of this object. */
	public Object clone() {
		try {
			// The shallow copy from Object.clone shares every field; only className is given a new
			// string here, and subclasses holding mutable fields must copy them themselves.
			CIMModelBean mb = (CIMModelBean)super.clone();

			// Give the copy its own class name string
			mb.className = new StringBuffer(className).toString();
			return mb;
		} catch (CloneNotSupportedException e) {
			// This should never happen since this class is Cloneable
			throw new InternalError();
		}
	}

	/**Gets a CIM object property. Throws an IllegalArgumentException if the
	 * specified property does not exist in the CIM Object. This base class
	 * only knows the object path.
	 * @param propName The property Name.
	 * @return A CIMValue containing the property value.
	 */
	public CIMValue getCIMProperty(String propName) throws IllegalArgumentException {
		// The match ignores case, so "objectpath" and "OBJECTPATH" are accepted as well.
		if (propName.equalsIgnoreCase("ObjectPath"))
			return new CIMValue(getObjectPath());
		
		throw new IllegalArgumentException("CIM property "+propName+" not found");
	}

	/**Sets a CIM object property. Throws an IllegalArgumentException if the
	 * specified property does not exist in the CIM Object. This base class
	 * has no settable properties.
	 * @param propName The property Name.
	 */
	public void setCIMProperty(String propName, CIMValue val) throws IllegalArgumentException {
		// Every property name is rejected, since this base class has nothing settable.
		throw new IllegalArgumentException("CIM property "+propName+" not found");
	}
}
