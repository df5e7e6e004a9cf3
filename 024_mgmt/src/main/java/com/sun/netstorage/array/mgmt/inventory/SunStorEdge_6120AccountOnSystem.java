package com.sun.netstorage.array.mgmt.inventory;

import com.sun.netstorage.array.mgmt.sp.SunStorEdge_6x20ApplicationServer;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Derived from CIM_AccountOnSystem
 * this class facilitates the creation of the association between
 * an ApplicationServer and Account
 */

public class SunStorEdge_6120AccountOnSystem
    extends StorEdge_AssociationProvider {


    /** The Group Component attribute */
    private static final String GROUP = "GroupComponent";

    /** The Part Component attribute */
    private static final String PART = "PartComponent";


    public SunStorEdge_6120AccountOnSystem() {
    }

    /**
     * Get the class name of this association.
     * @return name of the association class.
     */
    public String getClassName() {
        return "SunStorEdge_6120AccountOnSystem";
    }


    /**
     * This is the implementation of a Single Level Association :
     * Given an instance passed in ANY return the associated
     * instance(s). Who depends upon whom depends upon who
     * asked for this Association i.e. think of who makes up the
     * follwoing: Account/ComputerSystem.
     * @param assocName an instance of the Association Object itself.
     * @param objectName Object for which we shall look for associations
     * @param role Return only associations where objectName is
     * part of the Role
     * @param includeQualifiers Include qualifiers in return objects ?
     * @param includeClassOrigin Include classOrigin in return objects ?
     * @param propertyList Return only properties in this list
     * @return Instances of the referenced Objects.
     * @exception CIMException WBEM exception going back to the caller.
     */
    public CIMInstance[] references(
            CIMObjectPath assocName,
            CIMObjectPath objectName,
            String role,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String[] propertyList)
        throws CIMException {
	final String METHOD = "references";
	WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        CIMInstance[] ret = null;

        // assocName may be null; fall back to the namespace of objectName
        String nameSpace = (assocName != null)
            ? assocName.getNameSpace() : objectName.getNameSpace();

        try {
            if (assocName == null || assocName.getObjectName().equalsIgnoreCase(getClassName())) {

                // An ApplicationServer path on input yields one association per account; an
                // Account path yields the single association back to the service processor.
                // Matching on class name ignores case, as it does for the association name above.
                if (objectName.getObjectName().equalsIgnoreCase(
				  new SunStorEdge_6x20ApplicationServer().getClassName())) {

		    // get CIMInstance SunStorEdge_6120Account and filter properties
                    Vector accountObjectPaths = SunStorEdge_6120Account.enumerateObjectPaths(nameSpace);
                    // The array is sized from the enumeration, so an empty account list returns an
                    // empty array rather than null.
                    ret = new CIMInstance[accountObjectPaths.size()];
		    for (int i = 0; i < accountObjectPaths.size(); i++)
		    {
		    	CIMObjectPath accountOP = (CIMObjectPath)accountObjectPaths.get(i);
                        // The ApplicationServer passed in always fills the group role and each
                        // account fills the part role, whichever side was asked for.
                        ret[i] = buildAssociation(GROUP, objectName, PART, accountOP,
                            nameSpace);
                        ret[i] = ret[i].filterProperties(
                            propertyList, includeQualifiers, includeClassOrigin);
		    }
                    WBEMDebug.trace2(getClassName() + "." +
		    METHOD + " Identities created.");

                } else if (objectName.getObjectName().equalsIgnoreCase(
				 new SunStorEdge_6120Account().getClassName())) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD + " Building Account ->"
			+ " ApplicationServer Identity");
                    ret = new CIMInstance[1];

                    // The lookup uses the namespace of objectName even when assocName supplied a
                    // different one for the built association.
                    CIMInstance serviceProcessor =
			SunStorEdge_6x20ApplicationServer.getServiceProcessorInstance(
                        getCimomHandle(), objectName.getNameSpace());

		    // Without a service processor there is no group end to build, so the call fails
		    // instead of returning a half-built association.
		    if (serviceProcessor == null) {
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Cannot retreive the "
			    + "instance of  ApplicationServer  ");
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
		    }

                    ret[0] = buildAssociation(GROUP, serviceProcessor.getObjectPath(),
				PART, objectName, nameSpace);
                    ret[0] = ret[0].filterProperties(
                        propertyList, includeQualifiers, includeClassOrigin);
                    WBEMDebug.trace2(getClassName() + "." + METHOD
			+ " Identity created.");

                } else {
                    // Any other class of objectName is rejected as not supported rather than
                    // answered with an empty result.
                    CIMException ex = new CIMException(
			CIMException.CIM_ERR_NOT_SUPPORTED);
                    throw ex;
                }
            }

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD
                + " unknown failure.", ex);
            throw ex;
        }

        // Still null when assocName names a different association class, because the outer test
        // skips every branch.
        return ret;
    }
}
