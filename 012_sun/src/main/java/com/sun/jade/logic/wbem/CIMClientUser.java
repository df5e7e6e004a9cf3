package com.sun.jade.logic.wbem;

import javax.wbem.client.CIMClient;

/**
 * Lends CIMClient instances to helpers, which hand each one back through finished().
 */
public interface CIMClientUser 
{
    /**
     * Will be called by the Helper implementors
     * to get a CIMClient to use.
     *
     * When done with the CIMClient, the helper
     * should use the finished() method in this class
     * to signal the CIMClient is no longer needed.
     */
    public CIMClient getCIMClient ();

    /**
     * A helper that previously got a CIMClient through
     * a call to getCIMClient() should call this method when
     * it no longer needs the CIMClient.  The CIMClient may
     * be closed, reused etc by the implementor of the interface.
     */
    public void finished (CIMClient cc);
}
