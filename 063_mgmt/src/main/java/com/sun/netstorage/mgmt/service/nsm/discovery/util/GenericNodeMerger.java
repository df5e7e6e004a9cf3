/*
 * Abstract base for mergers that fold node beans into CIM model beans, plus static helpers that
 * put beans and associations on a session blackboard or take them off. A subclass is built over an
 * entry-bean array and a session, and the constructor also hands that array to a CIMBeanTraverser
 * for subclass merge() and mergeNodeBeans() code to walk. The bean update helpers add every bean,
 * while the association helpers first inspect the blackboard with an ArrayEqualAssocPredicate and
 * add an association only when nothing matches. AssocRole and DeviceData hold class, key and role
 * names set once in their constructors.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayEqualAssocPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;

import java.util.Date;
import java.util.Enumeration;

import org.mellenor.project.component.TraceFacility;

/**
 * GenericNodeMerger.
 * Abstracts the merging of node beans in a blackboard into fully populated
 * CIMModelBean instances.
 *
 * @version $Revision: 1.19 $
 */
public abstract class GenericNodeMerger {
    // ////////////////////////////////////////////////////////////////////
    //
    // Data Members
    //
    // ////////////////////////////////////////////////////////////////////

    static private TraceFacility.TraceOut out = DiscoveryServiceComponent
            .getOutTraceChannel();

    /**
     * Error channel; updateBlackboardAssocs(Enumeration) reports each failing element here and
     * carries on.
     */
    static private TraceFacility.TraceOut err = DiscoveryServiceComponent
            .getErrTraceChannel();

    /**
     * Short class name used as the source label in trace calls.
     */
    static private String curClassName = BeanUtil.getSimpleClassName(GenericNodeMerger.class
            .getName());

    protected Session session;

    /**
     * The array passed to the constructor; the same reference is given to cimTraverser.
     */
    protected CIMModelBean[] entryBeans;

    protected CIMBeanTraverser cimTraverser;

    static private final String sccs_id = "@(#)GenericNodeMerger.java 1.19 02/05/16 SMI";

    // ////////////////////////////////////////////////////////////////////
    //
    // API
    //
    // ////////////////////////////////////////////////////////////////////

    public GenericNodeMerger(CIMModelBean[] in, Session s) {
        // Both are required, so subclasses can use session and entryBeans without null checks.
        if (in == null || s == null)
            throw new IllegalArgumentException("invalid parameters");
        entryBeans = in;
        session = s;
        // Built last, after the fields it relates to have been assigned.
        cimTraverser = new CIMBeanTraverser(in);
    }

    abstract public void merge();

    abstract public void mergeNodeBeans(CIMModelBean node,
            CIMModelBean delegate) throws Exception;

    /** Update all our entry beans in this knowledge source's blackboard */
    public static void updateBlackboard(CIMModelBean[] beans,
            Blackboard blackboard) {
        // Every element is updated, duplicates included; neither beans nor blackboard is
        // null-checked in this overload.
        for (int i = 0; i < beans.length; i++) {
            blackboard.update(beans[i]);
        }
    }

    /** Update an enumeration based entry beans in this knowledge source's
     * blackboard
     */
    public static void updateBlackboard(Enumeration enumeration,
            Blackboard blackboard) {
        // A null enumeration is a no-op.
        if (enumeration == null)
            return;
        CIMModelBean bean = null;
        while (enumeration.hasMoreElements()) {
            // A non-CIMModelBean element throws ClassCastException, which reaches the caller and
            // stops the loop, unlike updateBlackboardAssocs(Enumeration).
            bean = (CIMModelBean) enumeration.nextElement();
            blackboard.update(bean);
        }
    }

    public static void updateBlackboardAssoc(CIMModelBean assoc,
            Blackboard blackboard) {
        if (assoc == null || blackboard == null)
            return;

        // Collects what is already on the blackboard and matches assoc under
        // ArrayEqualAssocPredicate.
        Object[] objs = blackboard
                .inspect(new ArrayEqualAssocPredicate(assoc));

        // An association is added only when no match exists; calling this twice with the same
        // association leaves one copy on the blackboard.
        if (objs == null || objs.length == 0) {
            blackboard.update(assoc);
        }
        else if (objs.length > 1) {
        }
    }

    public static void updateBlackboardAssocs(CIMModelBean[] assocs,
            Blackboard blackboard) {
        if (assocs == null || blackboard == null)
            return;
        // Each element goes through the duplicate check; null elements or a null blackboard end in
        // updateBlackboardAssoc's early return.
        for (int i = 0; i < assocs.length; i++) {
            updateBlackboardAssoc(assocs[i], blackboard);
        }
    }

    public static void updateBlackboardAssocs(Enumeration enumeration,
            Blackboard blackboard) {
        if (enumeration == null || blackboard == null)
            return;
        CIMModelBean bean = null;
        while (enumeration.hasMoreElements()) {
            // The try is per element, so a bad cast or blackboard failure is traced and the loop
            // moves on to the next element.
            try {
                bean = (CIMModelBean) enumeration.nextElement();
                updateBlackboardAssoc(bean, blackboard);
            }
            catch (Exception e) {
                Tracer.trace(new Date(), curClassName,
                        "updateBlackboardAssocs(Enum)", err, "", e);
            }
        }
    }

    public static void takeBlackboard(Object[] beans, Blackboard blackboard) {
        // instanceof is false for null, so null and non-bean elements are skipped; beans itself
        // must be non-null.
        for (int i = 0; i < beans.length; i++) {
            if (beans[i] instanceof CIMModelBean) {
                blackboard.take(beans[i]);
            }
        }
    }

    /**
     * Role name, association name and association superclass name, fixed at construction.
     */
    public static class AssocRole {
        private String role;

        private String assocName;

        private String superAssocClassName;

        public AssocRole(String role, String assocName,
                String superAssocClassName) {
            this.role = role;
            this.assocName = assocName;
            this.superAssocClassName = superAssocClassName;
        }

        public String getSuperAssocClassName() {
            return superAssocClassName;
        }

        public String getRole() {
            return role;
        }

        public String getAssocName() {
            return assocName;
        }

        public String toString() {
            return new StringBuffer().append("role = ").append(role).append(
                    "\n").append("assocName = ").append(assocName).append(
                    "\n").append("superAssocClassName = ").append(
                    superAssocClassName).append("\n").toString();
        }
    }

    /**
     * Node class name, key property name, superclass name, merging class name and association
     * roles for one kind of device.
     */
    public static class DeviceData {
        private String nodeClassName;

        private String keyName;

        private String superClassName;

        private String mergingClassName;

        private AssocRole[] assocRoles;

        public DeviceData(String nodeClassName, String keyName,
                String superClassName, String mergingClassName,
                AssocRole[] assocRoles) {
            this.nodeClassName = nodeClassName;
            this.keyName = keyName;
            this.superClassName = superClassName;
            this.mergingClassName = mergingClassName;
            this.assocRoles = assocRoles;
        }

        public String getNodeClassName() {
            return nodeClassName;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getSuperClassName() {
            return superClassName;
        }

        public String getMergingClassName() {
            return mergingClassName;
        }

        public AssocRole[] getAssocRoles() {
            // Returns the stored array itself, so callers share it with this object.
            return assocRoles;
        }

        public String toString() {
            // assocRoles is not part of this text.
            return new StringBuffer().append("nodeClassName = ").append(
                    nodeClassName).append("\n").append("keyName = ").append(
                    keyName).append("\n").append("superClassName = ").append(
                    superClassName).append("\n")

            .append("mergingClassName = ").append(mergingClassName)
                    .append("\n").toString();
        }
    }
}
