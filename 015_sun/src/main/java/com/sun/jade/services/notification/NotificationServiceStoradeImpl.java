/*
 * Wraps the notification service returned by NotificationServiceFactory, forwards each contract
 * and notifier call to it, and presents it to the StorAde framework with a name, a status and a
 * started flag. Adding or modifying a contract whose notifier type is "srs" also posts an audit
 * event, after the wrapped service has accepted the call. Stopping pauses contracts for each
 * notifier type the wrapped service reports, and starting resumes them. The status and flag change
 * only when all of those calls succeed. Two static helpers check a local file's existence and
 * whether an HTTP address can be opened.
 */
package com.sun.jade.services.notification;

import com.sun.jade.apps.discovery.AgentInstallEvent;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * First pass at a Catalina-friendly Notification Service.
 * It delegates to the underlying notification service and exposes it
 * as a StorAde service.
 */
public class NotificationServiceStoradeImpl 
    implements NotificationService, StorAdeService {

    /**
     * Underlying service implementation.
     */
    private NotificationService ns;

    /**
     * Single instance returned by getService; the constructor is private, so only getService
     * creates it.
     */
    private static NotificationServiceStoradeImpl service;

    /**
     * Starts out true; stopService clears it and startService sets it again.
     */
    private boolean started = true;

    /**
     * Reported by getStatus: "OK" initially and after startService, "Stopped" after stopService or
     * when the factory gave no service.
     */
    private String status = "OK";

    public static final String sccs_id="@(#)NotificationServiceStoradeImpl.java	1.5 04/11/03 SMI"; // SCCS ID


    public long addContract(ContractSpecification contractSpecification)
        throws ContractSpecificationException
    {
        long contractNum;

        // The contract is added first, so if addContract throws, the SRS audit is skipped and
        // nothing is audited for a rejected specification.
        contractNum = ns.addContract(contractSpecification);

        auditSRS(contractSpecification.getNotifierSpecification());

        return contractNum;
    }

    public ContractSpecification[] getContracts()
    {
        return ns.getContracts();
    }

    public boolean removeContract(long id, boolean internal)
                throws ContractSpecificationException
    {
        return ns.removeContract(id, internal);
    }

    public void modifyContract(ContractSpecification frag)
        throws ContractSpecificationException
    {
        ns.modifyContract(frag);

        // As in addContract, the audit runs only after the wrapped service has accepted the
        // modification.
        auditSRS(frag.getNotifierSpecification());
    }


    /**
     * Simply retrieves notifier types from underlying contract manager.
     */
    public String[] getNotifierTypes() {
        return ns.getNotifierTypes();
    }

    /**
     * Selector type is more or less the same: rely on the knowledge of the
     * underlying contract manager.
     */
    public String getSelectorType() {
        return ns.getSelectorType();
    }

    public void pauseContractByNotifierType(String notifierType) 
        throws ContractSpecificationException {
            ns.pauseContractByNotifierType(notifierType);
    }

    public void resumeContractByNotifierType(String notifierType)
        throws ContractSpecificationException {
            ns.resumeContractByNotifierType(notifierType);
    }
    
    public boolean isNotifierTypePaused(String notifierType) 
        throws ContractSpecificationException {
            return ns.isNotifierTypePaused(notifierType);
    }

    public Properties getNotifierProperties(String notifierType) 
        throws ContractSpecificationException {
            return ns.getNotifierProperties(notifierType);
    }
    
    public void setNotifierProperties(String notifierType, Properties props) 
        throws ContractSpecificationException {
            ns.setNotifierProperties(notifierType, props);
    }

    public void testNotifier(NotifierSpecification notifierSpecification) 
        throws ContractSpecificationException {
            ns.testNotifier(notifierSpecification);
    }

    /**
     * Lazy creation is synchronized. If the factory returned null, the instance is still
     * created, with status "Stopped", and every delegating call on it then throws
     * NullPointerException; creation is tried again on the next call.
     */
    public static synchronized NotificationService getService() {
        if (service == null || service.ns == null) {
            service = new NotificationServiceStoradeImpl();
        }
        return service;
    }


    /// STORADE SERVICE INTERFACE METHODS

    public String getInterfaceName() {
        return "com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService";
    }

    public String getName() {
        return "SSDE Notification Service";
    }

    public boolean isStarted() {
        return started;
    }

    public String getStatus() {
        return status;
    }

    public void startService() throws StorAdeException {
        String[] stoppedNotifiers = null;
        try {
            // Each notifier type is resumed in the order returned. The first failure is wrapped in
            // StorAdeException and leaves status and started unchanged, though types already
            // resumed stay resumed.
            stoppedNotifiers = getNotifierTypes();
            if (stoppedNotifiers != null) {
                for (int i = 0; i < stoppedNotifiers.length; i++) {
                    resumeContractByNotifierType(stoppedNotifiers[i]);
                }
            }
        } catch (Exception e) {
            throw new StorAdeException(e);
        }
        status = "OK";
        started = true;
    }

    public void stopService() throws StorAdeException {
        String[] allNotifiers = null;
        try {
            // Mirrors startService: each type is paused in turn, and a failure part-way leaves
            // earlier types paused while status and started keep their previous values.
            allNotifiers = getNotifierTypes();
            if (allNotifiers != null) {
                for (int i = 0; i < allNotifiers.length; i++) {
                    pauseContractByNotifierType(allNotifiers[i]);
                }
            }
        } catch (Exception e) {
            throw new StorAdeException(e);
        }
        status = "Stopped";
        started = false;
    }

    private NotificationServiceStoradeImpl() {
        // A null result from the factory is recorded only in status; ns stays null, which makes
        // getService build a new instance on its next call.
        ns = NotificationServiceFactory.getService();
        if (ns == null) {
            status = "Stopped";
        }
    }

    private void auditSRS(NotifierSpecification nspec) {

	// Putting the literal first means a null specification type gives false instead of throwing;
	// only the exact lowercase "srs" posts the audit event.
	if ("srs".equals(nspec.getNotifierSpecificationType())) {
	    AgentInstallEvent.postAuditEvent();
	}
    }

    /**
     * Checks only that the path exists locally; a relative name resolves against the working
     * directory.
     */
    public static boolean verifyNetConnect(String filename)
    {
		File f = new File(filename);
	    return (f.exists());
    }

    public static boolean verifySunMCSRS(String host, String port, String file)
    {
        InputStream is = null;
		boolean status = false;
		String address = "http://" + host + ":" + port + file;

		try {
		    URL url = new URL(address);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
		    is = url.openStream();
			// Reached only if openStream returned a stream; for HTTP it throws on error responses
			// such as 404, so true means the server answered without an error status.
			status = true;
        } catch (Exception e) {
        } finally {
            try {
                // If the URL or connection failed, is is still null; the inner catch absorbs the
                // resulting exception and false is returned.
                is.close();
            } catch (Exception e) {
			}
        }
	    return status;
    }

} // NotificationService
