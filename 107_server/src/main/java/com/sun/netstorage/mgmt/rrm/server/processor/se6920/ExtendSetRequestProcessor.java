package com.sun.netstorage.mgmt.rrm.server.processor.se6920;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ReplicationSetUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.ReplicationSetOperation;
import com.sun.netstorage.mgmt.rrm.data.views.SetAssembler;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.processor.LocalRemoteRequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessorFactory;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.server.target.Target;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

public class ExtendSetRequestProcessor
    extends LocalRemoteRequestProcessor
{
    /** This holds the local replication set the user is acting on. */
    protected ReplicationSet localSet;

    /** This holds the local replication set as it exists on the target device.  */
    protected ReplicationSet localSetResult;

    /** This holds the corresponding remote replication set as it exists in the DS. */
    protected ReplicationSet remoteSet;

    /**
     * This holds the corresponding remote replication set as it exists on the
     * device.
     */
    protected ReplicationSet remoteSetResult;

    /** This holds the primary peers replication set. */
    protected ReplicationSet pSet;

    /** This holds the secondary peers replication set. */
    protected ReplicationSet sSet;

    /** This holds the primary volume. */
    protected Volume pVol;

    /** This holds the secondary volume. */
    protected Volume sVol;

    /** This holds the primary target. */
    protected Target pTarget;

    /** This holds the secondary target. */
    protected Target sTarget;

    /** True if the local replication set holds the primary role. */
    boolean isLocalPrimary = true;

/**
 * Class objects cached on first use so the registration and device lookups resolve each class by
 * name only once; loadClass fills them lazily.
 */
static Class extendRequestClass;
static Class replicationSetClass;
static Class deviceClass;

    /**
     * Registration runs when the class is loaded: the factory keeps this instance as a prototype
     * keyed by request class, data class and device category, and hands out fresh copies through
     * getInstance().
     */
    static
    {
        // register with the factory
        RequestProcessorFactory.register(
            new ExtendSetRequestProcessor(),
            extendRequestClass != null ? extendRequestClass : (extendRequestClass = loadClass("com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest")),
            replicationSetClass != null ? replicationSetClass : (replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")),
            DeviceCategory.SE6920);
    }

    /**
     * Collect data sets from the data store and connections to the targets.
     * @param request
     *            the request object containing the user input.
     * @throws RRMException if a server error occurs.
     */
    public void collect(Request request)
        throws RRMException
    {
        // collect the local device and the transient local replication set
        DataStoreHelper helper = null;

        // The transaction only reads transient objects; on failure it is rolled back before the
        // exception propagates, and the finally block always ends it, so a rolled-back transaction
        // is still ended once.
        try
        {
            ReplicationSetOperation op = new ReplicationSetOperation();
            helper = new DataStoreHelper();
            helper.startTransaction();

            // get replication set and local device
            localSet =
                (ReplicationSet) helper.getTransient(request.getRequestClass(), request.getKey());
            Validate.parameter(localSet, "local replication set", this.getClass());
            // The local device is looked up by the set's own device id, so localSet is checked
            // first; a missing set fails with an RRMException and is rolled back.
            localDevice = (Device) helper.getTransient(deviceClass != null ? deviceClass : (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")), localSet.getDeviceId());

            // get the remote set and device
            String peerDeviceID =
                localSet.getReplicationConfiguration().getReplicationPeer();
            // The peer device comes from the replication configuration of the local set, not from
            // the request.
            remoteDevice = (Device) helper.getTransient(deviceClass != null ? deviceClass : (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")), peerDeviceID);

            // remoteSet is only fetched here; validate() rejects the request if no peer set was
            // found.
            remoteSet = ReplicationSetOperation.getPeerSet(localSet);
        }
        catch (RRMException e)
        {
            if (null != helper)
            {
                helper.rollbackTransaction();
            }
            throw e;
        }
        finally
        {
            if (null != helper)
            {
                helper.endTransaction();
                helper = null;
            }
        }
    }

    /**
     * Query the targets to see the current status of the replication sets.
     *
     * @param request the request.
     * @param response the response.
     * @throws RRMException when an error occurs.
     */
    public void process(Request request, Response response)
        throws RRMException
    {
        // start from the sets retrieved from the data store during collect()
        this.localSetResult = this.localSet;
        // Seed both result fields so they hold data-store values even if the request does not need
        // a target and the target queries below are the only refresh.
        this.remoteSetResult = this.remoteSet;

        // next, need the current status of the sets on the targets
        // because we need the reservation details to ensure that the
        // user is operating on the correct object.
        getSetsFromTargets();

        // process requests that target the node
        if (request.requiresTarget())
        {
            // we know both roles are correct, we just need the right
            // assignments
            mapPrimarySecondaryRoles();

            // at this point the primary and secondary peers have been
            // identified and this pair is called the "logical peers"
            // as we have abstracted away the underlying physical peers
            // which may have changed after switching replication roles.

            // now operate on the individual targets
            // this is were we determine if we have a valid set.
            pSet = pTarget.scoreboard((ExtendRequest) request, pSet);
            // The scoreboard call may return a different set object, so the primary volume is read
            // only after it and checked for null before any extend is attempted.
            pVol = pSet.getLocalVolume();
            Validate.parameter(pVol, "rrm.volume", this.getClass());

            sVol = sSet.getLocalVolume();
            Validate.parameter(sVol, "rrm.volume", this.getClass());

            // now operate on the individual targets
            // we will know if something wrong when any operation fails.
            sVol = sTarget.extend((ExtendRequest)request, sVol);
            // Secondary is extended before primary, then the primary is resynced; a failure at any
            // step propagates and leaves the later steps undone.
            pVol = pTarget.extend((ExtendRequest)request, pVol);
            pSet = pTarget.sync((ExtendRequest) request, pSet);

            // now get the secondary set from the target again, as
            // extend/sync may have changed it
            sSet = sTarget.getReplicationSet(sSet);

            // this will be over written in update if successful.
            if (this.isLocalPrimary)
            {
                // Results are mapped back from logical roles (primary/secondary) to physical ones
                // (local/remote) using the flag set in mapPrimarySecondaryRoles.
                this.localSetResult = pSet;
                this.remoteSetResult = sSet;
            }
            else
            {
                this.localSetResult = sSet;
                this.remoteSetResult = pSet;
            }
        }
    }

    /**
     * Update the data store with the target changes. Errors are rolled back
     * and not passed on.
     *
     * @param request the request.
     * @param response the response.
     * @throws RRMException if error occurs.
     */
    public void update(Request request, Response response)
        throws RRMException
    {
        // Unlike collect(), a failed update is rolled back and swallowed: the method returns
        // normally and the result fields keep the target values from process().
        ReplicationSetUpdater updater = null;

        try
        {
            // start the updaters and get a handles to the objects
            updater = new ReplicationSetUpdater();
            updater.startTransaction();

            // Both devices and sets are re-read inside this transaction so the updater modifies
            // its own managed instances, with the target results passed as the new values.
            Device ld = updater.getDeviceByIdentifier(localDevice.getKey());
            Device rd = updater.getDeviceByIdentifier(remoteDevice.getKey());
            ReplicationSet ls =
                (ReplicationSet) updater
                    .getInstanceFromApplicationIdentity(this.localSetResult);
            ReplicationSet rs =
                (ReplicationSet) updater
                    .getInstanceFromApplicationIdentity(this.remoteSetResult);

            // update them
            this.localSetResult =
                (ReplicationSet) updater.update(ld, ld, ls, this.localSetResult);

            this.remoteSetResult =
                (ReplicationSet) updater.update(rd, rd, rs,
                    this.remoteSetResult);
        }
        catch (RRMException e)
        {
            if (updater != null)
            {
                updater.rollbackTransaction();
                updater = null;
            }
            // The updater is nulled before the finally block runs, so after a rollback
            // endTransaction is not called.
            return;
        }
        finally
        {
            // ensure the transaction is closed
            if (updater != null)
            {
                updater.endTransaction();
                updater = null;
            }
        }
    }

    /**
     * Build the reportable response data from an extended replication set.
     *
     * @param response the response object.
     * @throws RRMException if error occurs.
     */
    public void assemble(Response response)
        throws RRMException
    {
        // need to set the data in the set.
        SetAssembler assembler = new SetAssembler();

        // The response is rebuilt from the data store view by device id, volume name and set
        // index, so localSetResult must carry a local volume; a null volume here throws
        // NullPointerException.
        response.setResult(assembler.getData(this.localSetResult
            .getDeviceId(), this.localSetResult.getLocalVolume().getName(),
            this.localSetResult.getReplicationSetIndex()));
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor#getInstance()
     */
    public RequestProcessor getInstance()
    {
        return new ExtendSetRequestProcessor();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor#validate(com.sun.netstorage.mgmt.rrm.server.request.Request)
     */
    public void validate(Request request)
        throws RRMException
    {
        super.validate(request);

        // validate the replication sets
        Validate.parameter(this.localSet, "local replication set", this
            .getClass());

        // Both sets come from collect(); a null here means the data store had no peer for the
        // local set.
        Validate.parameter(this.remoteSet, "remote replication set", this
            .getClass());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor#close()
     */
    public void close()
        throws RRMException
    {
        // Only localSet is cleared; the other set, volume and target fields stay referenced until
        // the instance is dropped.
        this.localSet = null;
        super.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor#append(java.lang.StringBuffer,
     *      java.lang.String)
     */
    public StringBuffer append(StringBuffer data, String pad)
    {
        data.append(pad);
        data.append("ExtendRequestProcessor localSet=\"");
        data.append(localSet);
        data.append("ExtendRequestProcessor localSetResult=\"");
        data.append(localSetResult);
        data.append("ExtendRequestProcessor remoteSet=\"");
        data.append(remoteSet);
        data.append("ExtendRequestProcessor remoteSetResult=\"");
        data.append(remoteSetResult);
        data.append("\"\n");

        super.append(data, pad + "  ");
        return data;
    }

    /**
     * Returns true if the replication set has a primary role.
     * 
     * @param replicationSet
     *            the replication set to be used.
     * @return true is the role is primary, false otherwise.
     * @throws RRMException
     *             if the role of the replication set is invalid.
     */
    private boolean isRolePrimary(ReplicationSet replicationSet)
        throws RRMException
    {
        int replicatingRole = replicationSet.getReplicationConfiguration()
            .getReplicatingRole();

        // Role 1 is primary, 2 is secondary; any other value is logged and rejected, naming the
        // set, role and device.
        switch (replicatingRole)
        {
        // this is the primary
        case 1:
        {
            return true;
        }

        // this is the secondary
        case 2:
        {
            return false;
        }

        default:
        {
            RRMException e =
                new RRMException("rrm.bol.set.role.invalid.e");
            e.addArg("rrm.replication.set.name", replicationSet.getName());
            e.addArg("rrm.role", String.valueOf(replicatingRole));
            e.addArg("rrm.device.id", replicationSet.getDeviceId());
            e.logNTrace(this.getClass());
            throw e;
        }
        }
    }

    /**
     * Map the primary and secondary roles.
     * 
     * @throws RRMException
     *             if inconsistent data is detected.
     */
    private void mapPrimarySecondaryRoles()
        throws RRMException
    {
        // now perform a mapping of the primary and secondary peers.
        if (isRolePrimary(this.localSetResult)
            && !isRolePrimary(this.remoteSetResult))
        {
            // Only a strict primary/secondary pair is mapped; if both sets report the same role,
            // the mapping is rejected with an RRMException.
            this.pSet = this.localSetResult;
            this.sSet = this.remoteSetResult;

            this.pTarget = this.localTarget;
            this.sTarget = this.remoteTarget;
        }
        else if (isRolePrimary(this.remoteSetResult)
            && !isRolePrimary(this.localSetResult))
        {
            this.pSet = this.remoteSetResult;
            this.sSet = this.localSetResult;

            this.pTarget = this.remoteTarget;
            this.sTarget = this.localTarget;

            // isLocalPrimary starts true and is only cleared here; a reused instance would need it
            // reset.
            this.isLocalPrimary = false;
        }
        else
        {
            RRMException e =
                new RRMException("rrm.bol.set.role.invalid.e");
            e.addArg("rrm.replication.set.name", this.localSetResult.getName());
            e.addArg("rrm.role", String.valueOf(this.localSetResult
                .getReplicationConfiguration().getReplicatingRole()));
            e.addArg("rrm.device.id", this.localSetResult.getDeviceId());
            e.logNTrace(this.getClass());
            throw e;
        }
    }

    /**
     * Get the sets from the targets.
     *
     * @throws RRMException if repliaction set is not provided.
     */
    private void getSetsFromTargets()
        throws RRMException
    {
        // next, need the current status of the set on the local target
        this.localSetResult = this.localTarget.getReplicationSet(
            this.localSet);

        // now get the remote set on the corresponding target, this could
        // the local target also, so the order is important.
        this.remoteSetResult = this.remoteTarget.getReplicationSet(
            this.remoteSet);

        // This will throw if it does not exist -- the target knows.
        Validate.parameter(this.localSetResult, "rrm.replication.set", this
            .getClass());

        // This will throw if it does not exist -- the target knows.
        Validate.parameter(this.remoteSetResult, "rrm.replication.set",
            this.getClass());
    }

    static Class loadClass(String name)
    {
        try
        {
            // Class.forName loads and initialises by name; a missing class becomes
            // NoClassDefFoundError so the static initialiser fails hard.
            return Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
