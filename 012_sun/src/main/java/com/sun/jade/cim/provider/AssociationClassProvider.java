/*
 * Answers CIM association queries for one association class, whose two ends are the classA/roleA
 * and classB/roleB pairs given at construction. Each query method checks that the requested
 * association is this provider's class, finds the first point object in the inherited repository
 * that holds the source object, and walks that point object's related beans of the same class. An
 * end is matched through compareCops on key values, and either the opposite end or the association
 * itself is collected. Instances are built by fetching the class from the CIMOM handle and letting
 * a bean write its properties into a new instance.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.AssociatorProvider;

public abstract class AssociationClassProvider extends ClassProvider
   implements AssociatorProvider {

    /**
     * classA and classB are class names; roleA and roleB are the reference names read from each
     * association bean and swapped by otherAssoc.
     */
    private String classA;
    private String classB;
    private String roleA;
    private String roleB;

    public AssociationClassProvider(String name, String version, String description, String classA, String roleA, String classB, String roleB)
    {
	super(name, version, description);
	this.classA = classA;
	this.classB = classB;
	this.roleA = roleA;
	this.roleB = roleB;
    }

    /**
     * Returns full instances of the objects associated with objectName. With neither role nor
     * resultRole both ends are tried, so an object sitting at both ends of one association yields
     * two instances. A role says which end the source must occupy, and resultRole says which end
     * is returned.
     */
    public Vector associators(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String resultClass,
	String role,
	String resultRole,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {

	System.out.println("In associators, where:");
	System.out.println("-->\tCIMObjectPath assocName=" + assocName);
	System.out.println("-->\tCIMObjectPath objectName=" + objectName);
	System.out.println("-->\trole="+role);
	System.out.println("-->\tresultRole="+resultRole);

	Vector v = new Vector();

	if (!checkObject(objectName, role)) {
	    return v;
	}

	if (!checkObject(resultClass, resultRole)) {
	    return v;
	}

	// An association path naming another class gets an empty result rather than an error.
	if (!checkAssoc(assocName)) {
	    return v;
	}

	CIMBean cimbean = null;
	PointObject pobj = null;

	// Stops at the first point object that knows objectName, so pobj stays the one holding it; the
	// related-object lookup and addInstance both use that same point object.
	Iterator iter = repository.getIterator();
	while (iter.hasNext()) {
	    pobj = (PointObject)iter.next();
	    cimbean = pobj.getObject(objectName);
	    if (cimbean != null) {
		break;
	    }
	}

	// A null bean here means every point object was searched without a match, which is reported as
	// CIM_ERR_NOT_FOUND.
	if (cimbean == null) {
	    throw new CIMException("CIM_ERR_NOT_FOUND", objectName);
	}

	// The stored bean's own path is used for matching, so its key values are compared rather than
	// those of the caller's objectName.
	CIMObjectPath cop = cimbean.getCIMObjectPath(); 

	// associations of this class known to the point object

	CIMBean []cimbeans = pobj.getRelatedObjects(className);

	for(int i = 0; i < cimbeans.length; i++) {
	    // Every related object of this class is treated as an association bean; any other type
	    // throws ClassCastException here.
	    CIMAssociationBean cab = (CIMAssociationBean)cimbeans[i];

	    if ((role == null) && (resultRole == null)) {
		CIMObjectPath coproleA = cab.associatedObject(roleA);
		CIMObjectPath coproleB = cab.associatedObject(roleB);

		if (compareCops(cop, coproleA)) {
		    addInstance(v, coproleB, pobj, includeQualifiers,
			includeClassOrigin, propertyList);
		}
		if (compareCops(cop, coproleB)) {
		    addInstance(v, coproleA, pobj, includeQualifiers,
			includeClassOrigin, propertyList);
		}
	    } else if (role == null) {
		CIMObjectPath rop = cab.associatedObject(resultRole);
		CIMObjectPath lop = cab.associatedObject(otherAssoc(resultRole));
		if (compareCops(cop, lop)) {
		    addInstance(v, rop, pobj, includeQualifiers,
			includeClassOrigin, propertyList);
		}
	    } else if (resultRole == null) {
		CIMObjectPath rop = cab.associatedObject(role);
		CIMObjectPath lop = cab.associatedObject(otherAssoc(role));
		if (compareCops(cop, rop)) {
		    addInstance(v, lop, pobj, includeQualifiers,
			includeClassOrigin, propertyList);
		}
	    } else {
		CIMObjectPath lop = cab.associatedObject(role);
		CIMObjectPath rop = cab.associatedObject(resultRole);
		if (compareCops(cop, lop)) {
		    addInstance(v, rop, pobj, includeQualifiers,
			includeClassOrigin, propertyList);
		}
	    }
	}

	return v;
    }


    /**
     * Same matching as associators, but returns the end paths straight from the association beans,
     * without checking that the point object holds a bean for them.
     */
    public CIMObjectPath[] associatorNames(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String resultClass,
	String role,
	String resultRole) throws CIMException {

	System.out.println("In associatorNames, where:");
	System.out.println("-->\tCIMObjectPath assocName=" + assocName);
	System.out.println("-->\tCIMObjectPath objectName=" + objectName);
	System.out.println("-->\trole="+role);
	System.out.println("-->\tresultRole="+resultRole);

	Vector v = new Vector();

	if (!checkObject(objectName, role)) {
	    return new CIMObjectPath[0];
	}

	if (!checkObject(resultClass, resultRole)) {
	    return new CIMObjectPath[0];
	}

	if (!checkAssoc(assocName)) {
	    return new CIMObjectPath[0];
	}

	CIMBean cimbean = null;
	PointObject pobj = null;

	Iterator iter = repository.getIterator();
	while (iter.hasNext()) {
	    pobj = (PointObject)iter.next();
	    cimbean = pobj.getObject(objectName);
	    if (cimbean != null) {
		break;
	    }
	}

	if (cimbean == null) {
	    throw new CIMException("CIM_ERR_NOT_FOUND", objectName);
	}

	CIMObjectPath cop = cimbean.getCIMObjectPath(); 

	// associations of this class known to the point object

	CIMBean []cimbeans = pobj.getRelatedObjects(className);

	for(int i = 0; i < cimbeans.length; i++) {
	    CIMAssociationBean cab = (CIMAssociationBean)cimbeans[i];

	    if ((role == null) && (resultRole == null)) {
		CIMObjectPath coproleA = cab.associatedObject(roleA);
		CIMObjectPath coproleB = cab.associatedObject(roleB);

		if (compareCops(cop, coproleA)) {
		    v.add(coproleB);
		}
		if (compareCops(cop, coproleB)) {
		    v.add(coproleA);
		}
	    } else if (role == null) {
		CIMObjectPath rop = cab.associatedObject(resultRole);
		CIMObjectPath lop = cab.associatedObject(otherAssoc(resultRole));
		if (compareCops(cop, lop)) {
		    v.add(rop);
		}
	    } else if (resultRole == null) {
		CIMObjectPath rop = cab.associatedObject(role);
		CIMObjectPath lop = cab.associatedObject(otherAssoc(role));
		if (compareCops(cop, rop)) {
		    v.add(lop);
		}
	    } else {
		CIMObjectPath lop = cab.associatedObject(role);
		CIMObjectPath rop = cab.associatedObject(resultRole);
		if (compareCops(cop, lop)) {
		    v.add(rop);
		}
	    }
	}

	// Copies the collected paths into a typed array, which is empty when nothing matched.
	CIMObjectPath []cops = new CIMObjectPath[v.size()];
	v.toArray(cops);

	return cops;
    }



    /**
     * Returns instances of the association objects themselves that have objectName at one of their
     * ends.
     */
    public Vector references(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String role,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {

	System.out.println("In references, where:");
	System.out.println("-->\tCIMObjectPath assocName=" + assocName);
	System.out.println("-->\tCIMObjectPath objectName=" + objectName);
	System.out.println("-->\trole="+role);

	Vector v = new Vector();

	if (!checkObject(objectName, role)) {
	    return v;
	}

	if (!checkAssoc(assocName)) {
	    return v;
	}

	CIMBean cimbean = null;
	PointObject pobj = null;

	Iterator iter = repository.getIterator();
	while (iter.hasNext()) {
	    pobj = (PointObject)iter.next();
	    cimbean = pobj.getObject(objectName);
	    if (cimbean != null) {
		break;
	    }
	}

	if (cimbean == null) {
	    throw new CIMException("CIM_ERR_NOT_FOUND", objectName);
	}

	CIMObjectPath cop = cimbean.getCIMObjectPath(); 

	// associations of this class known to the point object

	CIMBean []cimbeans = pobj.getRelatedObjects(className);

	for(int i = 0; i < cimbeans.length; i++) {
	    CIMAssociationBean cab = (CIMAssociationBean)cimbeans[i];

	    // With no role, the else-if adds an association only once, even when the source sits at
	    // both of its ends.
	    if (role == null) {
		CIMObjectPath coproleA = cab.associatedObject(roleA);
		CIMObjectPath coproleB = cab.associatedObject(roleB);

		if (compareCops(cop, coproleA)) {
		    addRefInstance(v, cimbeans[i], 
			includeQualifiers, includeClassOrigin, propertyList);
		} else if (compareCops(cop, coproleB)) {
		    addRefInstance(v, cimbeans[i], 
			includeQualifiers, includeClassOrigin, propertyList);
		}
	    } else {
		// With a role, only the reference under that role name is compared.
		CIMObjectPath cop1 = cab.associatedObject(role);
		if (compareCops(cop, cop1)) {
		    addRefInstance(v, cimbeans[i], 
			includeQualifiers, includeClassOrigin, propertyList);
		}
	    }
	}

	return v;
    }

    /**
     * Path-only form of references, returning each matching association bean's own object path.
     */
    public CIMObjectPath[] referenceNames(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String role)  throws CIMException  {

	System.out.println("In referenceNames, where:");
	System.out.println("-->\tCIMObjectPath assocName=" + assocName);
	System.out.println("-->\tCIMObjectPath objectName=" + objectName);
	System.out.println("-->\trole="+role);

	Vector v = new Vector();

	if (!checkObject(objectName, role)) {
	    return new CIMObjectPath[0];
	}

	if (!checkAssoc(assocName)) {
	    return new CIMObjectPath[0];
	}

	CIMBean cimbean = null;
	PointObject pobj = null;

	Iterator iter = repository.getIterator();
	while (iter.hasNext()) {
	    pobj = (PointObject)iter.next();
	    System.out.println("getting objects from " + pobj);
	    cimbean = pobj.getObject(objectName);
	    if (cimbean != null) {
		break;
	    }
	}

	if (cimbean == null) {
	    throw new CIMException("CIM_ERR_NOT_FOUND", objectName);
	}

	System.out.println("found " + cimbean);
	CIMObjectPath cop = cimbean.getCIMObjectPath(); 

	// associations of this class known to the point object

	CIMBean []cimbeans = pobj.getRelatedObjects(className);

	System.out.println("found " + cimbeans.length + " possible relations");
	for(int i = 0; i < cimbeans.length; i++) {
	    CIMAssociationBean cab = (CIMAssociationBean)cimbeans[i];

	    System.out.println("Checking " + cab.getCIMObjectPath());
	    if (role == null) {
		CIMObjectPath coproleA = cab.associatedObject(roleA);
		CIMObjectPath coproleB = cab.associatedObject(roleB);

		if (compareCops(cop, coproleA)) {
		    v.add(cimbeans[i].getCIMObjectPath());
		} else if (compareCops(cop, coproleB)) {
		    v.add(cimbeans[i].getCIMObjectPath());
		}
	    } else {
		CIMObjectPath cop1 = cab.associatedObject(role);
		if (compareCops(cop, cop1)) {
		    v.add(cimbeans[i].getCIMObjectPath());
		}
	    }
	}

	CIMObjectPath []cops = new CIMObjectPath[v.size()];
	v.toArray(cops);

	return cops;
    }

    /**
     * Builds an instance for an end only if the same point object has a bean for that path, so
     * ends held elsewhere are silently dropped. The class definition is fetched from the CIMOM
     * through the path, and the bean's writeCIMInstance fills a new blank instance.
     */
    private void addInstance(Vector v,
	CIMObjectPath cop, PointObject pobj,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {

	CIMBean cimb = pobj.getObject(cop); 
	if (cimb != null) {
	    CIMInstance ci = ((CIMOMHandle)cimom).getClass(
		cop, false, true, true, null).newInstance();
	    cimb.writeCIMInstance(ci);
	    v.add(ci);
	}
    }

    /**
     * Like addInstance but for an association bean already in hand, so no lookup can drop it.
     */
    private void addRefInstance(Vector v,
	CIMBean cimb,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {

	CIMInstance ci = ((CIMOMHandle)cimom).getClass(
	    cimb.getCIMObjectPath(), false, true, true, null).newInstance();
	cimb.writeCIMInstance(ci);
	v.add(ci);
    }

    private boolean checkObject(String aClass, String role) {
	if ((role == null) || (aClass == null)) {
	    return true;
	}

	if (aClass.equalsIgnoreCase(classA)) {
	    if (role.equalsIgnoreCase(classA)) {
		return true;
	    }
	} else if (aClass.equalsIgnoreCase(classB)) {
	    if (role.equalsIgnoreCase(roleB)) {
		return true;
	    }
	}
	return true;
    }

    private boolean checkObject(CIMObjectPath cop, String role) {
	if (role == null) {
	    return true;
	}

	if (cop.getObjectName().equalsIgnoreCase(classA)) {
	    if (role.equalsIgnoreCase(classA)) {
		return true;
	    }
	} else if (cop.getObjectName().equalsIgnoreCase(classB)) {
	    if (role.equalsIgnoreCase(roleB)) {
		return true;
	    }
	}
	return true;
    }

    /**
     * Maps one role name to the opposite one, ignoring case; a role matching neither end gives
     * null.
     */
    private String otherAssoc(String role) {
	if (role.equalsIgnoreCase(roleA)) {
	    return roleB;
	} else if (role.equalsIgnoreCase(roleB)) {
	    return roleA;
	}
	return null;
    }

    /**
     * True only when the association path's class name equals this provider's className, ignoring
     * case.
     */
    private boolean checkAssoc(CIMObjectPath cop) {
	if (cop.getObjectName().equalsIgnoreCase(className)) {
	    return true;
	}
	return false;
    }

    /**
     * Two paths match when every key of acop that has a value agrees with the same-named key of
     * bcop, with the name compared ignoring case and the value compared with equals. Keys missing
     * from bcop, or null in bcop, are skipped, so acop {Name=x} matches bcop {Name=x, Id=7} and
     * also bcop {Id=7}. Two null paths match; a single null path never does.
     */
    private boolean compareCops(CIMObjectPath acop, CIMObjectPath bcop) {

	System.out.println("compareCops:");
	System.out.println("    acop=" + acop);
	System.out.println("    bcop=" + bcop);

	if ((acop != null) && (bcop != null)) {
	    Vector akeys = acop.getKeys();
	    Vector bkeys = bcop.getKeys();

	    for (int i = 0; i < akeys.size(); i++) {
		CIMProperty akey = (CIMProperty)akeys.get(i);
		CIMValue aval = akey.getValue();
		if (aval != null) {
		    String aname = akey.getName();
		    for (int j = 0; j < bkeys.size(); j++) {
			CIMProperty bkey = (CIMProperty)bkeys.get(j);
			CIMValue bval = bkey.getValue();
			if (bkey.getName().equalsIgnoreCase(aname)) {
			    if (bval != null) {
				if (!aval.getValue().equals(
				    bkey.getValue().getValue())) {
				    return false;
				}
			    }
			    // Only the first same-named key in bcop is considered.
			    break;
			}
		    }
		}
	    }
	    return true;
	} else if ((acop == null) && (bcop == null)) {
	    return true;
	}
	return false;
    }
}
