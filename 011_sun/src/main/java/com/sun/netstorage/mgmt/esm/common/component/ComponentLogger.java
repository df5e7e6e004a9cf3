package com.sun.netstorage.mgmt.esm.common.component;

import com.sun.netstorage.mgmt.esm.util.l10n.Message;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Instrumentation for logging support.
 *
 * 
 */
public interface ComponentLogger {

    /**
     * version moniker.
     */
    public static final String SCCS_ID = "@(#)ComponentLogger.java 1.1   03/10/08 SMI";


    /**
     * Report an ERROR condition.
     *
     * @param theMessage raw message
     */
    public void logError(Resource theMessage);


    /**
     * Report an ERROR condition.
     *
     * @param theMessage raw message
     */
    public void logError(Message theMessage);


    /**
     * Report a WARNING condition.
     *
     * @param theMessage raw message
     */
    public void logWarning(Resource theMessage);


    /**
     * Report a WARNING condition.
     *
     * @param theMessage raw message
     */
    public void logWarning(Message theMessage);


    /**
     * Report a INFO condition.
     *
     * @param theMessage raw message
     */
    public void logInfo(Resource theMessage);


    /**
     * Report a INFO condition.
     *
     * @param theMessage raw message
     */
    public void logInfo(Message theMessage);


    /**
     * Report a CONFIG message.
     *
     * @param theMessage raw message.
     */
    public void logConfig(Resource theMessage);


    /**
     * Report a CONFIG condition.
     *
     * @param theMessage raw message
     */
    public void logConfig(Message theMessage);

}
