/*
 * Wraps a caller-supplied array of CIM model beans and answers graph queries over it by matching
 * bean names and object-path strings. searchBeans picks beans by exact bean name, and
 * getAssociationBeans uses it to find association beans whose reference in a given role equals a
 * bean's object path. getAssociatedFromAssociation then follows each association's reference in
 * another role back to beans of a named kind, and getAssociatedFromAssociated chains those two
 * steps. The static getAssocRef and setAssocRef map role names onto the reference getters and
 * setters of four association bean types. Failures are written to the error trace channel rather
 * than thrown, and the query methods then return an empty array, never null.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Dependency;
import com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceIdentity;
import com.sun.netstorage.mgmt.component.model.domain.CIM_MemberOfCollection;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.util.Date;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

// CIMModelBean traverser
public class CIMBeanTraverser {
    /**
     * Both trace channels are fetched once, at class load, from the discovery component; every
     * failure in this class is written to err.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    /**
     * Simple class name used as the prefix of trace and exception messages.
     */
    private static final String curClassName = BeanUtil.getSimpleClassName(CIMBeanTraverser.class.getName());
    private CIMModelBean[] mbeans;

    /**
     * Only a null array is rejected. The array is kept by reference, so later changes to its
     * elements are seen by every query, and a null element makes any search that reaches it fail.
     */
    public CIMBeanTraverser(CIMModelBean[] mbeans) {
        if (mbeans == null)
            throw new IllegalArgumentException(curClassName + ".ctor(): " + "mbeans = null");
        this.mbeans = mbeans;
    }

    /**
     * Counts array slots, including any null ones.
     */
    public int getBeanCount() { return mbeans.length; }
    public CIMModelBean[] getBeans() { return mbeans; }

    /**
     * Linear scan with exact, case-sensitive equality on getBeanName, returning matches in array
     * order. If any bean or its name is null, the exception is traced and the result stays empty,
     * because retBeans is only assigned after the loop ends, so earlier matches are dropped too.
     */
    public CIMModelBean[] searchBeans(String beanName) {
        CIMModelBean[] retBeans = new CIMModelBean[0];
        if (beanName == null)
            return retBeans;
        try {
            Vector v = new Vector();
            for (int i = 0; i < mbeans.length; i++) {
                if (mbeans[i].getBeanName().equals(beanName)) {
                    v.add(mbeans[i]);
                }
            }
            if (v.size() > 0) 
                retBeans = (CIMModelBean[])v.toArray(new CIMModelBean[v.size()]);
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "searchBeans()", err, "", e);
        }
        return retBeans;
    }

    /**
     * get_associated_from_associated

     * returns cimBeans of ModelBeans associated to given bean, associated as
     *  associationBean's role
     */
    public CIMModelBean[] getAssociatedFromAssociated(CIMModelBean bean,
                                                      GenericNodeMerger.AssocRole aRole,
                                                      String assoc)
    {
        // Starting from a bean B, first finds association beans whose aRole reference points at B,
        // then resolves their opposite reference to beans named assoc.
        CIMModelBean[] retBeans = new CIMModelBean[0];
        if (bean == null || aRole == null || assoc == null) {
            Tracer.trace(new Date(), curClassName, "getAssociatedFromAssociated()", 
							err, err, "invalid params.");
            return retBeans;
        }

        try {
            aRole.getAssocName();
            String role = aRole.getRole();
            // Example: for a dependency association whose Antecedent is B's path, this yields the
            // association beans, and the step below reads each one's Dependent.
            CIMModelBean[] associationBeans = getAssociationBeans(bean, aRole);
			// Skipping the second lookup when nothing references the bean avoids a wasted search
			// over the whole array.
			if (associationBeans.length > 0) {
				// Get associated from associatons
				String otherAssocRole = (role.equalsIgnoreCase("Antecedent")) ? 
					"Dependent" : "Antecedent";
				// The opposite role is found by flipping between the two dependency role names
				// only: any role other than "Antecedent" maps to "Antecedent", so for other
				// association types getAssocRef returns null and the result is empty.
				retBeans = getAssociatedFromAssociation(associationBeans, assoc, otherAssocRole);
			}
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "getAssociatedFromAssociated()", err, "", e);
        }
        return retBeans;
    }


    /**
     * get_association_beans

     * Get association cimBeans which references given cimBean.
     */
    public CIMModelBean[] getAssociationBeans(CIMModelBean bean, GenericNodeMerger.AssocRole aRole) {
        CIMModelBean[] retBeans = new CIMModelBean[0];
        String oPath;
        // A bean with no object path counts as invalid input, since matching below compares
        // reference values against that path.
        if (bean == null || aRole == null || (oPath = bean.getObjectPath()) == null) {
            Tracer.trace(new Date(), curClassName, "getAssociationBeans()", 
							err, err, "invalid params.");
            return retBeans;
        }
        try {
            String role = aRole.getRole();
            // The candidate association beans are those whose bean name equals the association
            // name carried by aRole.
            String mac = aRole.getAssocName();
            Vector v = new Vector();
            CIMModelBean[] assocBeans = searchBeans(mac);
            for (int i = 0; i < assocBeans.length; i++) {
                // The per-bean try lets one unreadable association be traced and skipped without
                // stopping the scan.
                try {
                    CIMRef cr = getAssocRef(assocBeans[i], role);
                    // Matching compares the string form of the reference value with the object
                    // path exactly, so paths that differ only in formatting do not match.
                    if (cr != null && cr.getCIMValue().toString().equals(oPath))
                        v.add(assocBeans[i]);
                } catch (Exception e) {
                    Tracer.trace(new Date(), curClassName, "getAssociationBeans()", err, "", e);
                }
            }
            if (v.size() > 0)
                retBeans = (CIMModelBean[])v.toArray(new CIMModelBean[v.size()]);
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "getAssociationBeans()", err, "", e);
        }
        return retBeans;
    }


    /**
     * get_associated_from_association

     * returns associated cimBeans by given association cimBeans.
     */
    public CIMModelBean[] getAssociatedFromAssociation(CIMModelBean[] associationBeans,
                                                       String assoc,
                                                       String role) {
        CIMModelBean[] retBeans = new CIMModelBean[0];
        if (associationBeans == null || assoc == null || role == null) {
            Tracer.trace(new Date(), curClassName, "getAssociatedFromAssociation()", 
							err, err, "invalid params");
            return retBeans;
        }
        // Results accumulate in the order of associationBeans, not in the order of the target
        // array.
        Vector v = new Vector();
        try {
            // Targets are looked up once by bean name, before the loop, and are then reused for
            // every association bean.
            CIMModelBean[] assocBeans = searchBeans(assoc);
            for (int i = 0; i < associationBeans.length; i++) {
                try {
                    CIMRef cr = getAssocRef(associationBeans[i], role);
                    if (cr != null) {
                        String oPath2 = cr.getCIMValue().toString();
                        // Stops at the first target with a matching path. Two association beans
                        // that point at the same target each add it, so the result can hold
                        // duplicates.
                        for (int j = 0; j < assocBeans.length; j++) {
                            if (assocBeans[j].getObjectPath().equals(oPath2)) {
                                v.add(assocBeans[j]);
                                break;
                            }
                        } // for j
                    } // if cr != null
                } catch (Exception e) {
                    Tracer.trace(new Date(), curClassName, "getAssociatedFromAssociation()", 
							 err, "", e);
                }
            }
            if (v.size() > 0)
                retBeans = (CIMModelBean[])v.toArray(new CIMModelBean[v.size()]);
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "getAssociatedFromAssociation()", err, "", e);
        }
        return retBeans;
    }


    /**
     * Role names are compared case-insensitively, and the instanceof order decides the branch. An
     * unknown bean type or role gives null; a null role throws inside the try and also gives null
     * after tracing.
     */
    public static CIMRef getAssocRef(CIMModelBean cimBean, String role) {
        CIMRef retVal = null;
        try {
            if (cimBean instanceof CIM_Dependency) {
                if (role.equalsIgnoreCase("Dependent")) {
                    retVal = ((CIM_Dependency)cimBean).getDependent();
                } else if (role.equalsIgnoreCase("Antecedent")) {
                    retVal = ((CIM_Dependency)cimBean).getAntecedent();
                }
            } else if (cimBean instanceof CIM_SystemDevice) {
                if (role.equalsIgnoreCase("GroupComponent")) {
                    retVal = ((CIM_SystemDevice)cimBean).getGroupComponent();
                } else if (role.equalsIgnoreCase("PartComponent")) {
                    retVal = ((CIM_SystemDevice)cimBean).getPartComponent();
                }
            } else if (cimBean instanceof CIM_DeviceIdentity) {
                if (role.equalsIgnoreCase("SystemElement")) {
                    retVal = ((CIM_DeviceIdentity)cimBean).getSystemElement();
                } else if (role.equalsIgnoreCase("SameElement")) {
                    retVal = ((CIM_DeviceIdentity)cimBean).getSameElement();
                }
            } else if (cimBean instanceof CIM_MemberOfCollection) {
                if (role.equalsIgnoreCase("Collection")) {
                    retVal = ((CIM_MemberOfCollection)cimBean).getCollection();
                } else if (role.equalsIgnoreCase("Member")) {
                    retVal = ((CIM_MemberOfCollection)cimBean).getMember();
                }
            }
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "getAssocRef()", err, "", e);
        }
        return retVal;
    }

    /**
     * The new reference always takes valueBean's object path, and a null valueBean is traced
     * rather than thrown.
     */
    public static void setAssocRef(CIMModelBean cimBean, CIMModelBean valueBean, String role) {
        try {
            CIMRef cr = new CIMRef(valueBean.getObjectPath());
            // On a supported type, an unrecognised role matches no branch, so nothing is set and
            // nothing is traced.
            if (cimBean instanceof CIM_Dependency) {
                if (role.equalsIgnoreCase("Dependent")) {
                    ((CIM_Dependency)cimBean).setDependent(cr);
                } else if (role.equalsIgnoreCase("Antecedent")) {
                    ((CIM_Dependency)cimBean).setAntecedent(cr);
                }
            } else if (cimBean instanceof CIM_SystemDevice) {
                if (role.equalsIgnoreCase("GroupComponent")) {
                    ((CIM_SystemDevice)cimBean).setGroupComponent(cr);
                } else if (role.equalsIgnoreCase("PartComponent")) {
                    ((CIM_SystemDevice)cimBean).setPartComponent(cr);
                }
            } else if (cimBean instanceof CIM_DeviceIdentity) {
                if (role.equalsIgnoreCase("SystemElement")) {
                    ((CIM_DeviceIdentity)cimBean).setSystemElement(cr);
                } else if (role.equalsIgnoreCase("SameElement")) {
                    ((CIM_DeviceIdentity)cimBean).setSameElement(cr);
                }
            } else if (cimBean instanceof CIM_MemberOfCollection) {
                if (role.equalsIgnoreCase("Collection")) {
                    ((CIM_MemberOfCollection)cimBean).setCollection(cr);
                } else if (role.equalsIgnoreCase("Member")) {
                    ((CIM_MemberOfCollection)cimBean).setMember(cr);
                }
            } else {
                // Only an unsupported bean type reaches this throw; it is caught just below and
                // traced.
                throw new Exception(curClassName + ".setAssocRef(): unsupported role");
            }
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "setAssocRef()", err, "", e);
        }
    }

	private static final String sccs_id = "@(#)CIMBeanTraverser.java 1.18 02/05/16 SMI";
}
