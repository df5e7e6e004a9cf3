package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * Matches other unitary computer systems that belong to the same cluster as the given bean.
 */
public class ArrayClusterPredicate implements Blackboard.Predicate {
    private static final String curClassName =
        BeanUtil.getSimpleClassName(ArrayClusterPredicate.class.getName());

    private static final String sccs_id =
            "@(#)ArrayClusterPredicate.java 1.6 02/05/16 SMI";

    private CIM_UnitaryComputerSystem bean;
    private String beanName;
    private String beanOtherIdInfo;

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    public ArrayClusterPredicate(CIM_UnitaryComputerSystem bean) {

        if (bean == null) {
            Tracer.trace(new Date(), curClassName, "ctor()",
                         out, err, "invalid parameters.");
            throw new IllegalArgumentException("invalid parameters");
        }

        // The constructor expects a non-null Name and at least one OtherIdentifyingInfo entry.
        // Otherwise it throws NullPointerException or ArrayIndexOutOfBoundsException, not
        // IllegalArgumentException.
        this.bean = bean;
        beanName = ((CIM_System)bean).getName().toString();
        beanOtherIdInfo = ((CIM_ComputerSystem)bean).getOtherIdentifyingInfo()[0]
                           .toString();
    }

    /**
     * Evaluates whether the given object is another unitary computer system
     * of the same cluster: its first other identifying info matches and its
     * name differs.
     *
     * @param obj the object to evaluate
     *
     * @return boolean true if the object is accepted
     *
     */
    public boolean accept(Object obj) {
        // Non-system objects are rejected quietly, without a trace.
        if (obj == null || !(obj instanceof CIM_UnitaryComputerSystem)) {
            return false;
        }

        Date tracedate = new Date();
        boolean pass = false;
        try {
            CIM_UnitaryComputerSystem candidate = (CIM_UnitaryComputerSystem)obj;
            CIMString[] otherIdentifyingInfoArray
                     = ((CIM_ComputerSystem)candidate).getOtherIdentifyingInfo();
            // Only the first OtherIdentifyingInfo entry is compared; an empty array throws here
            // and the catch returns false.
            if (otherIdentifyingInfoArray == null)
                return false;
                    // object doesn't have the required properties
            if (otherIdentifyingInfoArray[0] == null)
                return false;
                    // object doesn't have the required properties

            if (!otherIdentifyingInfoArray[0].toString().equals(beanOtherIdInfo))
                return false;
                    // conditional properties don't have the match value
            CIMString name = ((CIM_System)candidate).getName();
            // An equal name means the candidate is the bean itself, so it is excluded.
            if (name == null || name.toString().equals(beanName))
                return false;
                    // no name, or it is the same system

            pass = true; // everything is ok

        } catch (Exception e) {
            // Any failure leaves pass false, so errors count as a non-match.
            Tracer.trace(tracedate, curClassName, "accept()", err, "", e);
        }

        return pass;
    }
}
