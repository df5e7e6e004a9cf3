package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.CIMBeanTraverser;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * ArrayAssocPredicate is used to filter
 * out all association instances needed in the
 * current discovery process.
 *
 */
public class ArrayAssocPredicate implements Blackboard.Predicate {

    /**
     * ArrayAssocPredicate constructor.
     * @param assocRole - association role to match
     * @param objectPath - object path the association must refer to, or null
     */
    public ArrayAssocPredicate(GenericNodeMerger.AssocRole assocRole, String objectPath)
        throws ClassNotFoundException {
        // assocRole is required; objectPath may be null, which then matches any association of the
        // right class.
        if (assocRole == null) {
            throw new IllegalArgumentException(curClassName +
                "invalid parameters");
        }

        this.assocRole = assocRole;
        this.objectPath = objectPath;

        // The superclass name is resolved against the model domain package, and an unknown name
        // fails construction with ClassNotFoundException.
        String superClassName = "com.sun.netstorage.mgmt.component.model." +
            "domain." + assocRole.getSuperAssocClassName();
        superClass = Class.forName(superClassName);
    }

    /**
     * Checks if the associations is of the correct type.
     * @return true if everything is ok.
     */
    public boolean accept(Object obj) {
        boolean found = false;
        try {
            // Rejects anything that is not an instance of the association superclass before it is
            // cast to CIMModelBean below.
            if ((obj == null) || (!superClass.isInstance(obj))) {
                return found;
            }

            if (objectPath != null) {
                CIMRef ref = CIMBeanTraverser.getAssocRef(
                    (CIMModelBean)obj, assocRole.getRole());
                // An association missing the role reference is rejected instead of failing on
                // dereference.
                if (ref == null) {
                    return found;
                }
                // Compares the string form of the referenced value with the object path.
                if (objectPath.equals(ref.getCIMValue().toString())) {
                    found = true;
                }
            } else {
                found = true;
            }
        } catch (Exception e) {
            // Any exception is traced and the object is rejected, so accept never throws.
            Tracer.trace(new Date(), curClassName, "accept()",
                err, "", e);
        }
        return found;
    }


    private GenericNodeMerger.AssocRole assocRole;
    private String objectPath;

    /**
     * out TraceOut channel
     */
    private static TraceFacility.TraceOut out =
        DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * err TraceOut channel
     */
    private static TraceFacility.TraceOut err =
        DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * Super class of the predicate accepted instances.
     */
    Class superClass;


    private static final String curClassName =
        BeanUtil.getSimpleClassName(ArrayAssocPredicate.class.getName());

    private static final String sccs_id =
        "@(#)ArrayAssocPredicate.java 1.13 02/05/16 SMI";
}
