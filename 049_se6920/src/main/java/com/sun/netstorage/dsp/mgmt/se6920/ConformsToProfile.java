package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMInstanceProvider;

/**
 * Provider for the SunStorEdge_DSPElementConformsToProfile Class.
 */
public class ConformsToProfile extends StorEdge_AssociationProvider
    implements CIMInstanceProvider, Constants {

    private static ConformsToProfile me = null;
    private static final String CONFORMSTOPROFILE = "SunStorEdge_DSPElementConformsToProfile";
    private static final String SYSTEM_CLASS = "SunStorEdge_DSPStorageDomain";
    private static final String CIMREGISTEREDPROFILE = "CIM_RegisteredProfile";
    private static final String INSTANCE_ID = "InstanceID";
    private static final String CONFORMANTSTANDARD = "ConformantStandard";
    private static final String MANAGEDELEMENT = "ManagedElement";
    private static final String INTEROP = "\\interop";



    /**
     * The default constructor is public as it is the only way to instantiate
     * this provider class. CIMOM is responsible for the actual instantiation.
     */
    public ConformsToProfile() {
	// Only the first instance created is kept as the shared reference; later constructions leave
	// it unchanged.
	if (null == me) {
	    me = this;
	}
    }

    /**
     * Return the reference to current class
     *
     * @return The reference to current class
     */
    final static ConformsToProfile getInstance() {
	return me;
    }

    final public String getClassName() {
	return CONFORMSTOPROFILE;
    }

    public static final String prof[] = {
	"SNIA:Array",
	"SNIA:In Band Virtualization"
    };

    /**
     * Profile names are wrapped once at class load so each key value matches the prof entry at the
     * same index.
     */
    public static final CIMValue cVprof[] = new CIMValue[prof.length];

    static {
	for (int i = 0; i < cVprof.length; i++) {
	    cVprof[i] = new CIMValue(prof[i]);
	}
    };

    /**
     * Function: associatorNames() Description: Return the object paths that
     * are associated with the given objectName through
     * "SunStorEdge_DSPElementConformsToProfile".
     *
     * @param assocName
     *            CIMObjectPath that contains the namespace and classname of the
     *            association.
     * @param objectName
     *            CIMObjectPath that contains the namespace and classname of the
     *            object that is associated.
     * @param resultClass
     *            Name of the class of the desired objects.
     * @param role
     *            Name of the property in the resultClass that represents the
     *            reference to the objectName
     * @param resultRole
     *            Name of the property in the association that represents the
     *            reference to the resultClass.
     *
     * @return CIMObjectPath[] of the possible resultClass objects that are
     *         accosiated with the objectName.
     *
     * @exception CIMException
     *                in case of failures.
     */
    final public CIMObjectPath[] associatorNames(CIMObjectPath assocName,
	    CIMObjectPath objectName, String resultClass, String role,
	    String resultRole) throws CIMException {

	final String METHOD = "associatorNames";

	if (Trace.isTraceEnabled(this)) {
	    Trace.methodBegin(this, METHOD);
	    Trace.info(this, METHOD, "assocName=" + assocName);
	    Trace.info(this, METHOD, "objectName=" + objectName);
	    Trace.info(this, METHOD, "resultClass=" + resultClass);
	}

	List l = new ArrayList();
	String instId = null;
	try {

	    String cls = objectName.getObjectName();
	    // A storage domain is linked to every registered profile in prof, regardless of which
	    // domain instance was named.
	    if (SYSTEM_CLASS.equals(cls)) {
		// then get all the instances from profile_class.....
		for (int i = 0; i < prof.length; i++) {
		    CIMObjectPath cop = new CIMObjectPath(CIMREGISTEREDPROFILE,
			    "interop");
		    cop.addKey(INSTANCE_ID, cVprof[i]);
		    l.add(cop);
		}
	    }

	    else if (CIMREGISTEREDPROFILE.equals(cls)) {
		// The registered profile is recognised only through its InstanceID key; without that key
		// null is returned rather than an empty array.
		CIMProperty[] cp = (CIMProperty[]) objectName.getKeys().toArray(
			new CIMProperty[0]);
		for (int i = 0; i < cp.length; i++) {
		    if (cp[i].getName().equals(INSTANCE_ID)) {
			// Throws ClassCastException if the InstanceID value is not a String, which the generic
			// catch below reports as CIM_ERR_FAILED.
			instId = (String) cp[i].getValue().getValue();
			break;
		    }
		}
		if (instId == null) {
		    return null;
		}

		int idx = -1;
		for (int i = 0; i < prof.length; i++) {
		    if (instId.equals(prof[i])) {
			idx = i;
			break;
		    }
                }
                // A profile that is not in prof yields an empty result; a known profile maps to
                // every storage domain instance found.
                if (idx != -1) {
		    CIMObjectPath cop = new CIMObjectPath(SYSTEM_CLASS,
			    "\\root\\se6x20\\");
                    CIMObjectPath cop2 = null;

                    Enumeration e = getCimomHandle().enumerateInstanceNames(cop);
                    while (e.hasMoreElements()) {
                        cop2 = (CIMObjectPath)e.nextElement();
                        // The namespace is set explicitly on each returned path, since paths
                        // returned by the enumeration may not carry it.
                        cop2.setNameSpace("\\root\\se6x20\\");
                        l.add(cop2);
                    }
		}
	    }
	} catch (CIMException ex) {
	    Trace.error(this, ex.getMessage(), ex);
	    throw ex;
	} catch (Exception ex) {
	    Trace.error(this, ex.getMessage(), ex);
	    throw new CIMException(CIMException.CIM_ERR_FAILED, ex);
	}

	return (CIMObjectPath[]) l.toArray(new CIMObjectPath[l.size()]);
    }

    final public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath op,
	    CIMClass cc) throws CIMException {
	// The trailing null class argument means the CIMClass given by the caller is ignored for
	// enumeration.
	return convertInstToObjectPath(enumerateInstances(op, false, true, false,
		null, cc));
    }

    final public CIMInstance[] enumerateInstances(CIMObjectPath op,
	    boolean localOnly, boolean includeQualifiers,
	    boolean includeClassOrigin, String[] propertyList, CIMClass cc)
	    throws CIMException {

	final String METHOD = "enumerateInstances";

	Vector v = new Vector();

	if (Trace.isTraceEnabled(this)) {
	    Trace.methodBegin(this, METHOD);
	    Trace.info(this, METHOD, "op=" + op);
	    Trace.info(this, METHOD, "localOnly=" + localOnly);
	    Trace.info(this, METHOD, "includeQualifiers=" + includeQualifiers);
	    Trace.info(this, METHOD, "includeClassOrigin=" + includeClassOrigin);
	    Trace.info(this, METHOD, "namespace=" + op.getNameSpace());
	    if (null != propertyList)
		Trace.info(this, METHOD, "propertyList="
			+ Arrays.asList(propertyList));
	}

	String cls = op.getObjectName();

	// Requests for any other class name get null, not an empty array.
	if (!cls.equals(CONFORMSTOPROFILE)) {
	    return null;
        }
        // now lets enumerate.

        // Get Storage domain.....
        CIMObjectPath cop = new  CIMObjectPath(SYSTEM_CLASS,
                                               "\\root\\se6x20\\");

        CIMObjectPath sysCop = null;
        Enumeration e = getCimomHandle().enumerateInstanceNames(cop);
        // One association instance is built per storage domain and per profile, so two domains
        // produce four instances.
        while (e.hasMoreElements()) {
            sysCop = (CIMObjectPath)e.nextElement();
            sysCop.setNameSpace("\\root\\se6x20\\");


	// we need to do this for each CIM_RegisteredProfile
	for (int i = 0; i < prof.length; i++) {

	    CIMObjectPath regProfCop = new CIMObjectPath(CIMREGISTEREDPROFILE,
		    INTEROP);
	    regProfCop.addKey(INSTANCE_ID, cVprof[i]);

	    CIMObjectPath acop = new CIMObjectPath(CONFORMSTOPROFILE, INTEROP);
	    // The class definition is fetched again on each inner pass, once per instance created.
	    CIMClass assocClass = ((CIMOMHandle) getCimomHandle()
		    ).getClass(acop, false, true, true, null);

	    CIMInstance ci = assocClass.newInstance();

	    ci.setProperty(CONFORMANTSTANDARD, new CIMValue(regProfCop));
            ci.setProperty(MANAGEDELEMENT, new CIMValue(sysCop));
	    v.add(ci);
	}
        }

	CIMInstance[] instArray = new CIMInstance[v.size()];
	v.toArray(instArray);

	return instArray;
    }

    /*
     * Function: references()
     *
     * Description:
     * Return instances whose class is "SunStorEdge_DSPElementConformsToProfile"
     * that reference the specified objectName, in the objectName parameter.
     *
     * @param assocName
     *            CIMObjectPath that is the namespace and class object path of
     *            SunStorEdge_DSPElementConformsToProfile
     * @param objectName
     *            CIMObjectPath that is the namespace and class object path of
     *            the desired object.
     * @param role
     *            Name of the property in the resultClass that represents the
     *            reference to the objectName
     * @param includeQualifier
     *            Boolean defining if the qualifier is to be included in the
     *            returned class.
     * @param includeClassOrigin
     *            Defines if the class of origin is to be included with the
     *            returned results.
     * @param propertyList
     *            List of propertys to be included for each returned object.
     *
     * @return CIMInstance array of SunStorEdge_DSPElementConformsToProfile
     * objects that reference the specified objectName.
     *
     * @exception CIMException
     *                in case of failure.
     */

    public CIMInstance[] references(CIMObjectPath assocName,
	    CIMObjectPath objectName, String role, boolean includeQualifier,
	    boolean includeClassOrigin, String[] propertyList)
	    throws CIMException {
	List ret = new ArrayList();

	// All association instances are built first and then filtered to those with a reference
	// property equal to objectName.
	CIMInstance[] inst = enumerateInstances(assocName, false, true, false, null,
		null);

	if ((null != inst) && (inst.length > 0)) {
	    for (int i = 0; i < inst.length; i++) {
		if (null != inst[i]) {
		    Vector props = inst[i].getProperties();
		    Enumeration propEnum = props.elements();
		    while (propEnum.hasMoreElements()) {
			CIMProperty p = (CIMProperty) propEnum.nextElement();
			if (p.isReference()) {
			    CIMObjectPath pop = (CIMObjectPath) p.getValue()
				    .getValue();

			    if (ObjectPath.objectPathsAreEqual(pop, objectName)) {
				// A null role accepts a match on either reference; otherwise only the property
				// named by role counts.
				if ((role == null) || (p.getName().equals(role))) {
				    ret.add(inst[i].filterProperties(propertyList,
					    includeQualifier, includeClassOrigin));
				}
			    }
		      }
		    }
		}
	    }
	}

	// No match gives null rather than an empty array.
	if (ret.isEmpty()) {
	    return null;
        }

	return (CIMInstance[]) ret.toArray(new CIMInstance[0]);
    }

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
	    boolean includeQualifier, boolean includeClassOrigin,
	    String[] propertyList, CIMClass cc) throws CIMException {

	final String METHOD = "getInstance";

	String instId = null;
	CIMInstance inst = null;
	CIMObjectPath instPath = null;

	if (Trace.isTraceEnabled(this)) {
	    Trace.methodBegin(this, METHOD);
	    Trace.info(this, METHOD, "op=" + op);
	    Trace.info(this, METHOD, "localOnly=" + localOnly);
	    Trace.info(this, METHOD, "includeQualifier=" + includeQualifier);
	    Trace.info(this, METHOD, "includeClassOrigin=" + includeClassOrigin);
	    Trace.info(this, METHOD, "namespace=" + op.getNameSpace());
	    if (null != propertyList)
		Trace.info(this, METHOD, "propertyList="
			+ Arrays.asList(propertyList));
	}
	// The enumerated instance whose reference properties match the keys in op is returned.
	CIMInstance[] insts = enumerateInstances(op, false, true, true, null, cc);

        if (insts != null && insts.length > 0) {
            CIMProperty[] keys = (CIMProperty[]) op.getKeys().toArray(
                    new CIMProperty[0]);
            for (int i = 0; i < insts.length; i++) {
                if (keysMatch(insts[i], keys)) {
                    return insts[i];
                }
            }
        }

	return null;
    }

    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci)
	    throws CIMException {

	final String METHOD = "createInstance";

	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED,
		"CreateInstance not supported");
    }

    public void setInstance(CIMObjectPath op, CIMInstance ci,
	    boolean includeQualifier, String[] propertyList) throws CIMException {

	final String METHOD = "setInstance";

	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED,
		"SetInstance not supported");
    }

    public void deleteInstance(CIMObjectPath op) throws CIMException {

	final String METHOD = "deleteInstance";

	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED,
		"DeleteInstance not supported");
    }

    public CIMInstance[] execQuery(CIMObjectPath op, String query,
	    String ql, CIMClass cc) throws CIMException {

	final String METHOD = "execQuery";

	CIMInstance[] possibles = enumerateInstances(op, false, true, true, null,
		cc);

	// When results exist the array holds exactly the matches; no matches gives null.
	CIMInstance[] forReturn = null;
	if (possibles != null && possibles.length > 0) {
	    int len = possibles.length;
	    forReturn = new CIMInstance[ len];
	    System.arraycopy(possibles, 0, forReturn, 0, len);
	}


	return forReturn;
    }

    private boolean keysMatch(CIMInstance ci, CIMProperty[] keys) {
	for (int j = 0; j < keys.length; j++) {
	    CIMProperty p = ci.getProperty(keys[j].getName());
	    if (p == null || p.getValue() == null || keys[j].getValue() == null) {
		return false;
	    }
	    Object pv = p.getValue().getValue();
	    Object kv = keys[j].getValue().getValue();
	    if (pv instanceof CIMObjectPath && kv instanceof CIMObjectPath) {
		if (!ObjectPath.objectPathsAreEqual((CIMObjectPath) pv,
			(CIMObjectPath) kv)) {
		    return false;
		}
	    } else if (pv == null || !pv.equals(kv)) {
		return false;
	    }
	}
	return true;
    }

    private CIMObjectPath[] convertInstToObjectPath(CIMInstance[] inst) {
	List ret = new ArrayList();
	// A null or empty instance array gives null, which enumerateInstanceNames passes on to its
	// caller.
	if (null != inst) {
	    for (int i = 0; i < inst.length; i++) {
		ret.add(inst[i].getObjectPath());
	    }
	}
	if (ret.isEmpty())
	    return null;
	return (CIMObjectPath[]) ret.toArray(new CIMObjectPath[0]);
    }
}
