package com.sun.netstorage.array.mgmt.se6120.internal;

import javax.wbem.cim.CIMObjectPath;

/**
 * The request object that encapsulates the doomed CIM object.  This
 * allows location specific processors to individually handle or reject
 * the delete as appropriate for the location.
 */
public class DeleteRequest extends ModifyRequest {

    /**
     * Constructor
     *
     * @param target CIMObjectPath, for naming service to resolve
     */
    public DeleteRequest(CIMObjectPath target) {
        // Carries only the path; the location resolving it decides whether the delete proceeds.
        super(target);
    }
}
