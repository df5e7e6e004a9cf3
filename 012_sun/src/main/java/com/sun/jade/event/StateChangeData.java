package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBeanBase;

/**
 * A wrapper for CIMBeanBase information that is associated with an instance state change
 * Consists of the current data, and the state before the change.
 */
public class StateChangeData {
    
    /**
     * Package-private fields; either instance may be null, since the constructor accepts what it
     * is given.
     */
    CIMBeanBase current;
    CIMBeanBase prior;

    /** Creates a new instance of StateChangeData */
    public StateChangeData(CIMBeanBase curr, CIMBeanBase prev) {
        // Note the argument order: current comes first, then prior.
        current = curr;
        prior = prev;
    }
    
    public CIMBeanBase getCurrentInstance()
    {
        return current;
    }
    
    public CIMBeanBase getPriorInstance()
    {
        return prior;
    }

}
