package com.sun.netstorage.array.mgmt.cfg.core.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 *  @see StorageHealthInterface
 */
public class StorageHealth
    implements StorageHealthInterface
{
    /**
     * Cache of the context.
     */
    private ConfigContext context;

    /** Our health state. */
    private int state;

    /**
     * Initializes this component with the given context.
     *
     * @param cc the config context.
     * @throws ConfigMgmtException if initialization fails
     */
    public void init(ConfigContext cc)
        throws ConfigMgmtException
    {
        Trace.methodBegin(this, "init");

        this.context = cc;

        // Every init starts the component in state 2.
        state = 2;
    }


    /**
     * Reload discards any state and returns to 2, the same value init sets.
     */
    public void reload()
        throws ConfigMgmtException
    {
        Trace.methodBegin(this, "reload");

        // Return to the starting state.
        state = 2;
    }

    public int getCurrentState()
    {
       Trace.methodBegin(this, "getCurrentState");

       return state;
    }



    /**
     * The alarm counts are always zero, whatever the state.
     */
    public int getDownCount()
    {
        return 0;
    }

    public int getCriticalCount()
    {
        return 0;
    }

    public int getMajorCount()
    {
        return 0;
    }

    public int getMinorCount()
    {
        return 0;
    }
}
