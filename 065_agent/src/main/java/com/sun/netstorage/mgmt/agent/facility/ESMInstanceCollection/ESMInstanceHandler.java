package com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;

/**
 * An Enumeration that also accepts items, until the first nextElement call for
 * ESMInstanceCollection.
 */
public interface ESMInstanceHandler extends Enumeration
{
    public int getCount();

    public ESMResult addInstance(Object obj) throws ESMException;

    public void cleanUp();

    public String getName();

    /**
     * Returns the next object, but does not eject it like nextElement()
     * @return next object in the instance collection
     */
    public Object peek();
}
