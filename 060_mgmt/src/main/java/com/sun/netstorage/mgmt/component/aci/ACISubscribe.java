package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IndicationServer;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.net.URL;
import java.util.Date;

/**
 * Class controlling subscription operations.
 *
 * @esmdeveloper.api
 */
public class ACISubscribe {

    /**
     * Not implemented; always throws UnsupportedOperationException.
     * @param esmomName
     * @param sql1
     * @param handler
     * @return never returns normally
     * @esmdeveloper.api
     */
    public String subscribeToAgentTopic(String esmomName, String sql1, String handler) {
        throw new UnsupportedOperationException("not implemented in ESM2.0");
    }

    /**
     * Not implemented; always throws UnsupportedOperationException.
     * @param esmomName
     * @param query
     * @param handler
     * @return never returns normally
     * @esmdeveloper.api
     */
    public String subscribeToAgentQuery(String esmomName, String query, URL handler) {
        throw new UnsupportedOperationException("not implemented in ESM2.0");
    }

    /**
     * Create a subscription to receive managed object notifications which occur
     * via a single ESMOM.
     * @param esmomName (agent name)
     * @param query (CIM Query Language String)
     * @param handlerUrlPath - relative to the web application root
     * @return the ESMOP string generated for the new subscription
     * @throws ESMException on failure
     * @esmdeveloper.api
     * @esmdeveloper.webapp
     */
    public String subscribeToAgentQuery(String esmomName, String query,
                    String handlerUrlPath)
            throws ESMException {
        // The subscription name is built from the current thread's name plus the current date
        // text. Two calls on the same thread that fall in the same second produce the same name.
        // In that case the named overload either revives a deleted subscription or throws
        // ACIObjectExistsException.
        String name = Thread.currentThread().getName()
                + (new Date()).toString();
        // Persistence and global scope are both fixed to false here, so the ESMOM name given must
        // resolve to an existing ESMOM.
        return subscribeToAgentQuery(name, esmomName, query, handlerUrlPath,
                false, false).generateESMOP();
    }

    /**
     * Create a subscription to receive managed object notifications which occur
     * via a single ESMOM.
     * @param name
     * @param esmomName
     * @param query
     * @param handlerUrlPath - relative to the web application root
     * @param persistent
     * @param global
     * @return subscription (with name=subscription.getName())
     * @throws ACIObjectExistsException
     * @throws ESMException on failure
     * @esmdeveloper.api
     * @esmdeveloper.webapp
     */
    public RM_ESMOMSubscription subscribeToAgentQuery(String name,
                    String esmomName,
                    String query, String handlerUrlPath,
                    boolean persistent, boolean global)
            throws ACIObjectExistsException, ESMException {
        // This overload owns its own Delphi connection. It commits once after all inserts and
        // links succeed, rolls back on any ESMException, and always disconnects.
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_IndicationServer indicationServer = new RM_IndicationServer(
                    delphi);
            // If no indication server is stored, the blank bean is kept. Its Delphi is still used
            // below, but no web-server link is made, because the lookup there returns nothing.
            DataBean[] output = indicationServer.getMultipleInstances();
            // use the first stored indication server, else the blank one
            if (output.length > 0) {
                indicationServer = (RM_IndicationServer) output[0];
            }
            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName(esmomName);
            // The name and creation class name are set before getInstance(), which looks up the
            // stored ESMOM. A null result reaches the overload below and fails in the non-global
            // branch.
            esmom.setCreationClassName(esmom.getCIMClassName());
            RM_ESMOMSubscription subscription = subscribeToAgentQuery(
                    name, (RM_ESMOM) esmom.getInstance(),
                    indicationServer, query, handlerUrlPath, persistent,
                    global);
            delphi.commitTransaction();
            return subscription;
        } catch (ESMException ex) {
            try {
                // A rollback failure is swallowed so that the original ESMException is the one
                // rethrown.
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            throw ex;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Create a subscription to receive managed object notifications which occur
     * via a single ESMOM.
     * @param name
     * @param esmom
     * @param indicationServer
     * @param query
     * @param handlerUrlPath - relative to the web application root
     * @param persistent
     * @param global
     * @return subscription (with name=subscription.getName())
     * @throws ACIObjectExistsException
     * @throws ESMException on failure
     * @esmdeveloper.api
     * @esmdeveloper.webapp
     */
    public RM_ESMOMSubscription subscribeToAgentQuery(String name,
                    RM_ESMOM esmom,
                    RM_IndicationServer indicationServer,
                    String query, String handlerUrlPath,
                    boolean persistent, boolean global)
            throws ACIObjectExistsException,
            ESMException {

        // Use the indication server's Delphi instance
        Delphi delphi = indicationServer.getDelphi();

        // Every bean below shares the indication server's Delphi, so all writes fall inside the
        // caller's transaction. This method neither commits nor rolls back.
        RM_ESMOMSubscription subscription = new RM_ESMOMSubscription(delphi);
        subscription.setName(name);
        subscription.setHandlerUrlPath(handlerUrlPath);
        subscription.setQuery(query);
        subscription.setPersistent(new Boolean(persistent));
        subscription.setGlobal(new Boolean(global));
        try {
            subscription.putInstance();
        } catch (ObjectExistsException oee) {
            // The name we were given already exists so deal with it
            RM_HostedByAgent agentLink = new RM_HostedByAgent(delphi);
            agentLink.setDependent(subscription);
            DataBean[] links = agentLink.getMultipleInstances();
            // A name clash is allowed only when every agent link of the existing subscription has
            // SynchronizationState 3, meaning Deleted. One live link is enough to throw. An
            // existing subscription with no links at all is revived as well.
            for (int i = 0; i < links.length; i++) {
                agentLink = (RM_HostedByAgent) links[i];
                if (!new Integer(3) // SyncState=Deleted
                        .equals(agentLink.getSynchronizationState())) {
                    throw (ACIObjectExistsException) new ACIObjectExistsException(
                            "subscription named " + name).initCause(oee);
                }
            }
            // The same named entity was marked deleted previously; un-delete it
            subscription.updateInstance();
        }

        // Connect subscription to the indication server where notifications
        // will go
        DataBean[] output = indicationServer.getMultipleInstances();
        // Only the first stored indication server is linked. The server is linked only if it is
        // valid and actually stored, so an empty table leaves the subscription without a
        // web-server link.
        RM_IndicationServer webserver = output.length > 0
            ? (RM_IndicationServer) output[0] : null;
        if (webserver != null && webserver.isValid()
                &&
                webserver.instanceExists()) {
            RM_HostedByAgent link = new RM_HostedByAgent(delphi);
            link.setAntecedent(webserver);
            link.setDependent(subscription);
            link.putInstance();
        }

        if (global) {
            // connect subscription to all esmoms
            esmom = new RM_ESMOM(delphi);
            DataBean[] esmoms = esmom.getMultipleInstances();
            for (int i = 0; i < esmoms.length; i++) {
                linkSubscriptionToESMOM(subscription, (RM_ESMOM) esmoms[i]);
            }
        } else {
            if (esmom == null || !esmom.isValid()) {
                throw new ACIInvalidObjectException(
                        "Subscription must be global or requires valid esmom "
                                + "argument");
            }

            // getInstance() returning null means no stored ESMOM has this name, which is a
            // different failure from an invalid argument.
            if (esmom.getInstance() == null) {
                // punt out...we do not have a valid esmom name to connect this
                // sub to
                throw new ACIMissingObjectException("no ESMOM named "
                        + esmom.getName());
            }
            linkSubscriptionToESMOM(subscription, esmom);
        }
        return subscription;
    }

    /**
     * Stop receiving managed object notifications for given subscription.
     *
     * @param handlerUrlPath the id of the subscription
     * @throws ESMException on failure
     * @esmdeveloper.api
     * @esmdeveloper.webapp
     */
    public void unsubscribe(String handlerUrlPath) throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ESMOMSubscription subscription = ACIUtil.getSubscriptionFromId(
                    handlerUrlPath, delphi);
            unsubscribe(subscription);
            delphi.commitTransaction();
        } catch (ESMException ex) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // no -op
            }
            throw ex;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Stop receiving managed object notifications for a given subscription.
     *
     * @param subscription
     * @throws com.sun.netstorage.mgmt.util.result.ESMException
     *           on failure
     * @esmdeveloper.api
     * @esmdeveloper.webapp
     */
    public void unsubscribe(RM_ESMOMSubscription subscription)
            throws ESMException {
        Delphi delphi = subscription.getDelphi();
        try {
            // The subscription's own Delphi is connected, committed and disconnected here. A
            // caller that shares that Delphi loses its connection when this method returns.
            delphi.connectToDatabase();

            // mark the subscription link to agent as needing to be torn down
            RM_HostedByAgent agentLink = new RM_HostedByAgent(delphi);
            agentLink.setDependent(subscription);
            DataBean[] links = agentLink.getMultipleInstances();
            // Agent links are not deleted here. They are marked state 3 (Deleted), which is the
            // state the subscribe path checks before letting the name be reused.
            Integer deleted = new Integer(3);
            for (int i = 0; i < links.length; i++) {
                agentLink = (RM_HostedByAgent) links[i];
                agentLink.setSynchronizationState(deleted);
                agentLink.updateInstance();
            }

            // Retrieve the associated IndicationServer instance(s).
            RM_IndicationServer indicationServer = null;
            // This finds the indication servers linked to this subscription as antecedents through
            // StorEdge_RM_HostedByAgent, so only those web-server links are removed.
            DataBean[] output = subscription.getInstancesBy(
                    "StorEdge_RM_HostedByAgent", "Dependent", null, true,
                    "StorEdge_RM_IndicationServer");
            // One link bean is reused. Both ends are set again on each pass before
            // deleteLogicalEntity(), so each call targets the current server.
            agentLink = new RM_HostedByAgent(delphi);
            for (int i = 0; i < output.length; i++) {
                indicationServer = (RM_IndicationServer) output[i];
                agentLink.setAntecedent(indicationServer);
                agentLink.setDependent(subscription);
                agentLink.deleteLogicalEntity();
            }
            delphi.commitTransaction();
        } catch (ESMException ex) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // no -op
            }
            throw ex;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    // ========================================================================
    // Private or "package" scoped methods
    // ========================================================================

    /**
     * @param subscription
     * @param esmom
     * @throws DelphiException
     */
    static void linkSubscriptionToESMOM(RM_ESMOMSubscription subscription,
                    RM_ESMOM esmom)
            throws DelphiException{
        // connect subscription to this esmom
        Delphi delphi = subscription.getDelphi();
        // The SynchronizationState values used in this class are 1 = New, 2 = OK and 3 = Deleted.
        RM_HostedByAgent link = new RM_HostedByAgent(delphi);
        link.setAntecedent(esmom);
        link.setDependent(subscription);
        link.setSynchronizationState(new Integer(1)); // =New
        try {
            link.putInstance();
        } catch (ObjectExistsException oee) {
            // the link already exists; mark it OK instead
            link.setSynchronizationState(new Integer(2)); // =OK
            link.updateInstance();
        }
    }

}
