package com.sun.netstorage.mgmt.service.nsm.logging.domestic;

import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.logging.LogFilterCriteria;
import com.sun.netstorage.mgmt.service.logging.LoggingAdmin;
import com.sun.netstorage.mgmt.service.logging.LoggingPersistenceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

/**
 * The administration of the station's logging service: the filter criteria (subject, source,
 * topic, severity threshold) that select the events it logs, kept in its filter file (the setting
 * filterFile). Built by the container and bound in its registry under this package's name, where
 * nsmui's logging commands and pages look it up.
 */
public class LoggingAdminImpl implements LoggingAdmin {

    private final File file;
    private LogFilterCriteria filter = new LogFilterCriteria();

    public LoggingAdminImpl(Properties props) throws IOException, ClassNotFoundException {
        file = new File(props.getProperty("filterFile", "persistence/logging/filter"));
        if (file.exists()) {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                filter = (LogFilterCriteria) in.readObject();
            } finally {
                in.close();
            }
        }
        RMIRegistryFacility.Singleton.get().rebind(LoggingAdminImpl.class.getPackage().getName(),
            UnicastRemoteObject.exportObject(this, 0));
    }

    public synchronized void setFilterCriteria(LogFilterCriteria filter)
        throws LoggingPersistenceException {
        if (filter == null) {
            throw new IllegalArgumentException("filter == null");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(filter);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new LoggingPersistenceException(file.getPath(), e);
        }
        this.filter = filter;
    }

    public synchronized LogFilterCriteria getFilterCriteria() {
        return filter;
    }
}
