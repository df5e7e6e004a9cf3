/*
 * A ModifyRequest naming only the path of the instance to delete.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMObjectPath;

public class DeleteRequest extends ModifyRequest
{
    public DeleteRequest(CIMObjectPath instancePath)
    {
        super(instancePath);
    }
}
