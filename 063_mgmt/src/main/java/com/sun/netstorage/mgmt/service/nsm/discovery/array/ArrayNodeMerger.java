/*
 * Folds freshly discovered array node beans into "super" beans kept on the session blackboard, so
 * that one array seen several times ends up as a single bean. merge pulls the node beans from the
 * traverser and hands them to mergeBlackboard. For each node, mergeBlackboard looks for blackboard
 * beans with the same key through ArrayPredicate, folds them and the node into one super bean, and
 * moves their associations over with processOldSuperAssocs. It then repoints the node's own
 * associations with processEntryAssocs and updateAssoc, and writes the result back. Subclasses
 * supply the key and super-bean creation; arrayData and subSuperAssoc must be set before merge
 * runs.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBHDS_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBT3_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.CIMBeanTraverser;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Hashtable;

import org.mellenor.project.component.TraceFacility;

public abstract class ArrayNodeMerger extends GenericNodeMerger {

    // a merger should process 3 major tasks here:
    // 1.      take out the node beans
    // 2.      for every node bean, create the super node bean
    // 3.      merge node beans into searchable super node beans

    static String curClassName = 
        BeanUtil.getSimpleClassName(ArrayNodeMerger.class.getName());
    static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    static String arrayType;

    /**
     * Supplies the node class name, super class name and association roles; it is dereferenced
     * without a null check, so it must be set before merge or processEntryAssocs.
     */
    protected DeviceData arrayData;
    /**
     * Extra roles whose associations are moved only when non-null; it is not assigned in this
     * class.
     */
    protected AssocRole[] hbaAssocRoles;

    /**
     * Maps an association's original object path to the updated copy pointing at a super bean, so
     * later roles update that same copy instead of cloning again.
     */
    protected Hashtable subSuperAssoc;

    private static final String sccs_id ="@(#)ArrayNodeMerger.java	1.37 02/05/16 SMI";

      
    public ArrayNodeMerger(CIMModelBean[] entryBeans, 
                           Session session, 
                           String arrayType) {
        super(entryBeans, session);
        this.arrayType = arrayType;
    }

    public Hashtable getSubSuperAssoc() {
        return subSuperAssoc;
    }

    public void setSubSuperAssoc(Hashtable h) {
        subSuperAssoc = h;
    }

    /**
     * Key used both to match blackboard beans in ArrayPredicate and to look up each node bean;
     * beans with equal key strings are merged together.
     */
    public abstract CIMString getKeyValue(CIMModelBean nodeBean);

    public abstract CIMModelBean createSuperBean(CIMModelBean node);

    // oveeride the parent class if there is special job to
    // create a cluster from the given bean
    public void createCluster(CIMModelBean node) {}

    public DeviceData getArrayData()
    {
        return arrayData;

    }

    public AssocRole[] getHBAAssocRoles() {
        return hbaAssocRoles;
    }

    /**
     * Exceptions from the search or the merge are traced and not rethrown, so callers see no
     * failure.
     */
    public void merge() {
        Date d = new Date();
        Tracer.trace(d, curClassName, "merge()", out, err, "starts");
        try {
            CIMModelBean[] nodes = cimTraverser.searchBeans(arrayData.getNodeClassName());
            
            if (nodes == null || nodes.length == 0) {
                Tracer.trace(d, curClassName, "merge()", out, err, 
                             " There are no node model beans by this name");
                return;
            }

            mergeBlackboard(nodes);

            Tracer.trace(new Date(), curClassName, "merge()", out, err, "ends");
        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "merge()", err, "", e);
        }
    }
        
    /**
     * Returns an array the same length as assocB; a slot stays null when cloning fails or an
     * exception is traced for that element. Example: an association already updated for one role
     * is found in subSuperAssoc, so a second role adds its reference to that copy too.
     */
    public CIMModelBean[] updateAssoc(CIMModelBean[] assocB, CIMModelBean superB, AssocRole role) {
        CIMModelBean[] assocs = new CIMModelBean[assocB.length];
        Date d = new Date();
        for (int i = 0; i < assocB.length; i++) {
            try {
                assocs[i] = (CIMModelBean)subSuperAssoc.get((assocB[i]).getObjectPath());
                if (assocs[i] == null) {
                    assocs[i] = CIMModelBeanFactory.createCimModelBeanFrom((assocB[i]).getCIMInstance());
                }
                if (assocs[i] != null) {
                    CIMBeanTraverser.setAssocRef(assocs[i], superB, role.getRole());
                    subSuperAssoc.put((assocB[i]).getObjectPath(), assocs[i]);
                }
            } catch (Exception e) {
                Tracer.trace(d, curClassName, "updateAssoc()", err, "", e);
            }
        }
        
        return assocs;
    }

    public void processEntryAssocs(CIMModelBean entryBean, CIMModelBean superBean) {
        if (entryBean == null || superBean == null) {
            return;
        }

        Date d = new Date();

        // Uses arrayData's roles only; hbaAssocRoles are handled by processOldSuperAssocs alone.
        AssocRole[] assocRoles = arrayData.getAssocRoles();
        if (assocRoles == null || assocRoles.length == 0) {
            return;
        }

        CIMModelBean[] tmp0 = new CIMModelBean[0];
        CIMModelBean[] tmp1 = new CIMModelBean[0];
        for (int i = 0; i < assocRoles.length; i++) {
            tmp0 = null;
            tmp1 = null;
            try {
                tmp0 = cimTraverser.getAssociationBeans(entryBean, assocRoles[i]);
                if (tmp0 == null || tmp0.length == 0) {
                    continue;
                }
                // The returned array is not used here; the updated copies are reachable through
                // subSuperAssoc.
                tmp1 = updateAssoc(tmp0, superBean, assocRoles[i]);
            } catch (Exception e) {
                Tracer.trace(d, curClassName, "processEntryAssocs()", err, "", e);
            }
        }
    }

    /**
     * Finds blackboard associations whose role references sameNodeBean's object path and repoints
     * that role to superBean in place, so nothing is put back on the blackboard here.
     */
    public void processOldSuperAssocs(CIMModelBean superBean, CIMModelBean sameNodeBean, AssocRole[] assocRoles) {
        if (superBean == null || sameNodeBean == null) {
            return;
        }

        if (assocRoles == null || assocRoles.length == 0) {
            return;
        }

        Date d = new Date();

        String superObjPath = sameNodeBean.getObjectPath();
	Blackboard bb = session.getBlackboard();
	if (bb == null) {
	    return;
	}

        Object[] tmp0 = null;
        Object[] tmp1 = null;

        for (int i = 0; i < assocRoles.length; i++) {
            tmp0 = null;
            tmp1 = null;
            try {
                tmp0 = bb.inspect(new ArrayAssocPredicate(assocRoles[i], superObjPath));
                // The result for roles whose association name ends in ControlledBy is first passed
                // through BeanUtil.removeSCSIInterface, and the emptiness check follows so that a
                // fully filtered result is skipped.
                if (assocRoles[i].getAssocName().endsWith("ControlledBy")) {
                    tmp0 = BeanUtil.removeSCSIInterface(tmp0);
                }

                if (tmp0 == null || tmp0.length == 0) {
                    continue;
                }
                for (int j = 0; j < tmp0.length; j++) {
                    CIMBeanTraverser.setAssocRef((CIMModelBean)tmp0[j], superBean, assocRoles[i].getRole());
                }
            } catch (Exception e) {
                Tracer.trace(d, curClassName, "processOldSuperAssocs()", err,
                             "i's ex: " , e);
            }
        }
    }

    public void mergeBlackboard(CIMModelBean[] nodeBeans) {
        if (nodeBeans == null || nodeBeans.length == 0) {
            Tracer.trace(new Date(), curClassName, "mergeBlackboard()", out, err, 
                         "no entryBeans");
            return;
        }
        Object[] rets = null;
        String superClassName = arrayData.getSuperClassName();
	// Candidates are matched by the superclass of the first node bean's class, which assumes every
	// node bean in the array shares that parent class.
	Class superClass = nodeBeans[0].getClass().getSuperclass();
        AssocRole[] assocRoles = arrayData.getAssocRoles();
	Blackboard bb = session.getBlackboard();
        Date d = new Date();

	for (int i = 0; i < nodeBeans.length; i++) {
            rets = null;
            CIMModelBean superBean = null;
            CIMModelBean oldSuperBean = null;
            try {
                String keyValue = getKeyValue(nodeBeans[i]).toString();
		rets = bb.inspect(new ArrayPredicate(superClass, 
						keyValue,
                                                this));
		if (rets.length != 0) {
                    for (int x = 0; x < rets.length; x++) {
                        try {
                            // When several blackboard beans share the key, each pass builds a new
                            // super bean and folds the previous one into it. Example with matches
                            // A and B: A yields SA and is taken; then B yields SB, SA's properties
                            // and associations move to SB, B is taken, and only SB is written
                            // back.
                            oldSuperBean = superBean;
                            CIMModelBean b = (CIMModelBean)rets[x];
                            // A match that is already of the super class is cloned; any other
                            // match is turned into a super bean by the subclass.
                            if (superClassName.equals(b.getBeanName())) {
                                // clone the matching one
                                // to get an updatable bean
                                superBean = CIMModelBeanFactory.
                                    createCimModelBeanFrom(b.getCIMInstance());
                            } else {
                                superBean = createSuperBean(b);
                            }

                            if (oldSuperBean != null) {
                                // here we also merge node beans which are associated with superNodeBeans
                                mergeNodeBeans(superBean, oldSuperBean);
                                processOldSuperAssocs(superBean, oldSuperBean, assocRoles);
                                // merge the HBA assocations
                                if (hbaAssocRoles != null) {
                                    processOldSuperAssocs(superBean, oldSuperBean, hbaAssocRoles);
                                }
                            }

                            // merge superBean's properties from passed beans
                            mergeNodeBeans(superBean, nodeBeans[i]);
                            // move the old bean's assocs over to superBean
                            processOldSuperAssocs(superBean, b, assocRoles);

                            // merge the HBA assocations
                            if (hbaAssocRoles != null) {
                                processOldSuperAssocs(superBean, b, hbaAssocRoles);
                            }

                            // remove the one from the blackboard
                            bb.take(b);

                        } catch (Exception e) {
                            Tracer.trace(d, curClassName, "mergeBlackboard()", err, 
                                         "x = " + x + " throws: ", e);
                        }
                    }
		} else {
                    // No earlier bean has this key, so the node alone seeds a new super bean.
                    superBean = createSuperBean(nodeBeans[i]);
                }

                // update the model bean's assocs
                processEntryAssocs(nodeBeans[i], superBean);
                
                // update merged beans to the blackboard
                bb.update(superBean);

                // create a cluster and assoc it to the node
                if (nodeBeans[i] instanceof Sun_NWS_IBT3_UnitaryComputerSystem  || 
                    nodeBeans[i] instanceof Sun_NWS_IBHDS_UnitaryComputerSystem) {
                    // Only the two unitary computer system node types get a cluster; the default
                    // createCluster does nothing.
                    createCluster(superBean);
                }

            } catch (Exception e) {
                Tracer.trace(d, curClassName, "mergeBlackboard()", err, 
                             "i = " + i + "throws: ", e);
            }
        }
    }
}
