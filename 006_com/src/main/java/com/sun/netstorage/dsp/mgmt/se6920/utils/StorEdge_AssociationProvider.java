package com.sun.netstorage.dsp.mgmt.se6920.utils;

import com.sun.netstorage.dsp.mgmt.se6920.ObjectPath;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;

/**
 * Abstract class which serves as a base class for CIMOM association
 * providers.
 *
 * It builds synthesized instances of an association from the provided
 * <code>CIMObjectPath</code> symbolic names and pointers, to simplify
 * the creation of associations from a provider.
 */
public abstract class StorEdge_AssociationProvider
    implements Authorizable, CIMAssociatorProvider
{

    public static final String AUTHBASE = "__AUTHBASE__";

    private ProviderCIMOMHandle cimomhandle = null;

    public abstract String
    getClassName();

    /**
     * Builds an instance of this association class in the given
     * namespace with the two reference properties set.
     */
    protected CIMInstance buildAssociation(
        String leftName, CIMObjectPath left,
        String rightName, CIMObjectPath right,
        String nameSpace) throws CIMException
    {
        final String METHOD = "buildAssociation";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        CIMInstance ci = null;
        try
        {
            CIMObjectPath cop = new CIMObjectPath(getClassName());
            cop.setNameSpace(nameSpace);
            ci = ((CIMOMHandle) cimomhandle).getClass(cop, false, true, true, null).newInstance();

            ci.setProperty(leftName, new CIMValue(left));
            ci.setProperty(rightName, new CIMValue(right));

            return ci;
        }
        catch (CIMException e)
        {
            WBEMDebug.trace1(
                getClassName() + "." + METHOD + " failed to build " +
                "instance", e);
            throw e;
        }
    }

    /**
     * Builder for a logical identity record, requires two object paths
     * and a namespace.
     *
     */
    protected CIMInstance buildLogicalIdentity(
        CIMObjectPath systemElement,
        CIMObjectPath sameElement,
        String nameSpace) throws CIMException
    {
        final String METHOD = "buildLogicalIdentity";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        return buildAssociation(
            "SystemElement", systemElement,
            "SameElement", sameElement,
            nameSpace);
    }

    /**
     * Builder for a component record, requires two object paths and a
     * namespace.
     *
     */
    protected CIMInstance buildComponent(
        CIMObjectPath group,
        CIMObjectPath part,
        String nameSpace) throws CIMException
    {
        final String METHOD = "buildComponent";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        return buildAssociation(
            "GroupComponent", group,
            "PartComponent", part,
            nameSpace);
    }

    public void initialize(CIMOMHandle ch)
        throws CIMException
    {
        final String METHOD = "initialize";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        cimomhandle = (ProviderCIMOMHandle) ch;
    }

    public void cleanup()
        throws CIMException
    {
        final String METHOD = "cleanup";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        cimomhandle = null;
    }

    /**
     * Returns a list of object references which are associated to the
     * input <code>CIMObjectPath</code>
     *
     * @param assocName Look only in this association class.
     * @param objectName Object which the association set must be found
     * on.
     * @param role Look in the role represented by the given reference
     * property name.
     *
     */
    public CIMObjectPath []
    referenceNames(
        CIMObjectPath assocName,
        CIMObjectPath objectName,
        String role) throws CIMException
    {
        final String METHOD = "referenceNames";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        try
        {
            CIMInstance [] ci = references(
                assocName, objectName, role, true, false, null);

            /*
             * Set the namespace on each returned path.
             */
            CIMObjectPath [] cop = null;

            if (ci != null)
            {
                cop = new CIMObjectPath[ci.length];
                for (int i = 0; i < ci.length; ++i) {
                    cop[i] = ci[i].getObjectPath();
                    cop[i].setNameSpace("\\root\\se6x20\\");
                }
            }

            return cop;
        }

        catch (CIMException e)
        {
            WBEMDebug.trace1(
                getClassName() + "." + METHOD + " unknown failure.", e);
            throw e;
        }
    }

    /**
     * This method is invoked to get an enumeration of objects
     * (CIMInstance objects) that are associated to the source object
     * (CIMObjectPath passed in above).
     *
     * @param assocName Association which holds the association set to
     * look in.
     * @param objectName A association which was set for this object or
     * an association set to a class in which the objectName is derived
     * from the class to which set belongs.
     * @param resultClass Look only for associations to this class.
     * @param role Definition of which object to look for within the
     * associated set, e.g. the end points.
     * @param resultRole Look only for associated sets which are
     * defined by CIMProperties with this name.
     */
    public CIMInstance [] associators(
        CIMObjectPath assocName,
        CIMObjectPath objectName,
        String resultClass,
        String role,
        String resultRole,
        boolean includeQualifiers,
        boolean includeClassOrigin,
        String [] propertyList) throws CIMException
    {
        final String METHOD = "associators";
        CIMObjectPath path;
        CIMInstance assoc;

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        CIMInstance [] refs = references(
            assocName, objectName, role, false, false, null);

        if (null == refs)
        {
            return null;
        }

        WBEMDebug.trace3(
            getClassName() + "." + METHOD + " called references " +
            "and have references of size: " + refs.length);

        Vector vResults = new Vector(refs.length);

        for (int i = 0; i < refs.length; ++i) {
            assoc = refs[i];
            /*
             * Look at each reference property of the association
             */
            Vector props = refs[i].getProperties();
            for (int j = 0; j < props.size(); j++)
            {
                CIMProperty prop = (CIMProperty)props.elementAt(j);
                CIMValue val = prop.getValue();
                if (val == null
                    || val.getType() == null
                    || !val.getType().isReferenceType())
                {
                    continue;
                }
                CIMObjectPath op = (CIMObjectPath) prop.getValue().getValue();
                //skip and go to the next
                if (ObjectPath.objectPathsAreEqual(op, objectName)) {
                    continue;
                }
                
                // if we are looking for a specific property, check it
                if (resultRole != null && !prop.getName().equals(resultRole))
                {
                    continue;
                }
                
                // if we have a resultant class, we ned to do some confirmation
                if (resultClass != null)
                {
                    CIMObjectPath resultCop = null;
                    resultCop = new CIMObjectPath(resultClass);
                    resultCop.setNameSpace(objectName.getNameSpace());
                    // if the resultant class isn't the same as this one, or
                    // a parent of it, move along
                    if (!isParent(resultCop, op))
                    {
                        continue;
                    }
                }
    
                /*
                 * We need to go get an instance to pass up, using a copy
                 * of the path with the namespace of the request.
                 */
                CIMObjectPath opClone = new CIMObjectPath();
                opClone.setKeys(new Vector(op.getKeys()));
                opClone.setObjectName(new String(op.getObjectName()));
                opClone.setNameSpace(new String(objectName.getNameSpace()));
    
                WBEMDebug.trace3(
                    getClassName() + "." + METHOD +
                    " will add a reference from: " + opClone);
                CIMInstance nIns = getInstance(
                    opClone, false,
                    includeQualifiers, includeClassOrigin,
                    propertyList);
    
                if (nIns == null) {
                    WBEMDebug.trace1(
                        getClassName() + "." + METHOD + " Unable to get " +
                        "instance from CIMOM.  Null entry in response list " +
                        i);
                    continue;
                }

                vResults.add(nIns);
            }
        }

        if (vResults.size() == 0)
		{
			return null;
        }

		CIMInstance [] results = new CIMInstance[vResults.size()];

		for (int i = 0; i < vResults.size(); ++i)
		{
            results[i] = (CIMInstance) vResults.get(i);
		}

		WBEMDebug.trace3(
            getClassName() + "." + METHOD + " returning array of size: "
            + results.length);

        return results;
    }

    /**
     * Returns a list of object references which are associated to the
     * input <code>CIMObjectPath</code>, doing through an association
     * class.
     *
     * @param assocName Look only in this association class.
     * @param objectName Object which the association set must be found
     * on.
     * @param resultClass Look only for associations to this class.
     * @param role Look in the role represented by the given reference
     * property name.
     * @param resultRole Look only for associated sets which are
     * defined by CIMProperties with this name.
     */
    public CIMObjectPath [] associatorNames(
        CIMObjectPath assocName,
        CIMObjectPath objectName,
        String resultClass,
        String role,
        String resultRole) throws CIMException
    {
        final String METHOD = "associatorNames";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        try
        {
            CIMInstance [] ci = associators(assocName, objectName,
                                            resultClass, role, resultRole,
                                            false, false, null);

            /*
             * Set the namespace on each returned path.
             */
            CIMObjectPath [] cop = null;

            if (ci != null)
            {
                cop = new CIMObjectPath[ci.length];
                for (int i = 0; i < ci.length; ++i) {
                    cop[i] = ci[i].getObjectPath();
                    cop[i].setNameSpace("\\root\\se6x20\\");
                }
            }

            return cop;
        }

        catch (CIMException e)
        {
            WBEMDebug.trace1(
                getClassName() + "." + METHOD + " unknown failure.", e);
            throw e;
        }
    }

    protected void
    checkAuth(
        String authString) throws
        CIMException
    {
        WBEMDebug.trace3("Checking authorization for " + authString);
        if (!AuthorizationUtility.getInstance().checkAuthName(
                cimomhandle.getCurrentUser(), authString)) {
            throw new CIMException(CIMException.CIM_ERR_ACCESS_DENIED);
        }
    }

    protected ProviderCIMOMHandle
    getCimomHandle()
    {
        return cimomhandle;
    }

	public CIMInstance getInstance(
        CIMObjectPath op,
        boolean localOnly,
        boolean includeQualifiers,
        boolean includeClassOrigin,
        String [] propertyList)
        throws CIMException
    {
		return cimomhandle.getInstance(op, localOnly, includeQualifiers, includeClassOrigin, propertyList);
	}

    /**
     * Walks up the superclass chain of the child class looking for the
     * parent class.
     *
     */
    protected final boolean
    isParent(
        CIMObjectPath copParent,
        CIMObjectPath copChild) throws
        CIMException
    {
        String sParentClassName = null,
            sChildClassName = null;

        // see if they're the same
        sChildClassName = copChild.getObjectName();
        if (copParent.getObjectName().equalsIgnoreCase(sChildClassName))
            return true;

        // no? go back through the superclasses

        copChild.setNameSpace(copParent.getNameSpace());
        CIMClass clazz = ((CIMOMHandle) cimomhandle).getClass(copChild, false, true, true, null);
        sParentClassName = clazz.getSuperClass();
        while (sParentClassName != null
               && !sParentClassName.equalsIgnoreCase("") )
        {
            if (sParentClassName.equalsIgnoreCase(copParent.getObjectName()))
            {
                return true;
            }
            copChild = new CIMObjectPath(sParentClassName);
            copChild.setNameSpace(copParent.getNameSpace());
            clazz = ((CIMOMHandle) cimomhandle).getClass(copChild, false, true, true, null);
            sParentClassName = clazz.getSuperClass();
        }

        return false;
    }
}
