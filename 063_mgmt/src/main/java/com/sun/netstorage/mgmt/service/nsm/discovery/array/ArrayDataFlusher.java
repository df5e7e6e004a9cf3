/*
 * Acts as a knowledge source that takes no part in array discovery: isApplicable and activate
 * return false for whatever object they are given, and finalPass does no work. The constructor
 * requires a non-null Session and keeps it in a field.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;

public class ArrayDataFlusher implements KnowledgeSource {
    private static final String   curClassName =
        BeanUtil.getSimpleClassName(ArrayDataFlusher.class.getName());
    private static final String sccs_id =
        "@(#)ArrayDataFlusher.java 1.11 02/05/16 SMI";

    // Saved reference to the passed session
    private Session session;

    /**
     * ctor
     *
     * @param session the session
     */
    public ArrayDataFlusher(Session session) {
        // Rejecting null here means the session field is never null once an instance exists.
        if (session == null) {
            throw new IllegalArgumentException(curClassName + ".ctor(): " +
                                               "invalid parametes");
        }
        this.session = session;
    }

    public boolean isApplicable(Object obj) {
        return false;
    }

     public boolean activate(Object obj) {
        return false;
    }

    public void finalPass() {
        // nothing to flush
    }
}
