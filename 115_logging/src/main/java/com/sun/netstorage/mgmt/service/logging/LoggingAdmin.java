package com.sun.netstorage.mgmt.service.logging;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.jms.JMSException;

/* ****************************************************************************
 * LoggingAdmin.java
 *
 * Provides administrational interface into the logging service so that the
 * filter criteria used to fetch and provide the log entries could be
 * modified at runtime.
 *
 * ***************************************************************************/

public interface LoggingAdmin extends Remote {

    /**
     * Sets a filter criteria for the log queries. Log queries will return
     * only log messages that match the set filter criteria.
     *
     * @param filter, the LogFilterCriteria containing the filter criteria
     *
     * @throws RemoteException If there is a problem with the RMI call
     * @throws JMSException   If there is a problem with the JMS system
     * @throws LoggingPersistenceException The operation was not persisted, or
     *                           propagated reliably
     */
    void setFilterCriteria(LogFilterCriteria filter)
        throws
        RemoteException,
        JMSException,
        LoggingPersistenceException;


    /**
     * Returns the current setting of log filter criteria
     *
     * @return LogFilterCriteria filter criteria
     * @throws RemoteException If there is a problem with the RMI call
     */
    LogFilterCriteria getFilterCriteria()
        throws RemoteException;


}
