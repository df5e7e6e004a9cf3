/*
 * Reads and extends volumes on the device through the array configuration API and converts them
 * into domain Volume objects. Every lookup goes through getManager, which builds and initializes a
 * new volume manager from this target's context. The raw StorageVolumeEnt1Interface items are
 * converted by StorEdge6920Converter using the target's device key and timestamp. A
 * ConfigMgmtException is wrapped by handleCME into an RRMException, which is logged and thrown.
 * extend checks the requested size, extends the volume, then reads it again.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.server.target.VolumeTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Handles volume objects for StorEdge 6920 platform
 */
public class VolumeTargetImpl
    extends PartialTarget
    implements VolumeTarget {

    //----------------------------------------------------------------------
    //
    // CONSTRUCTOR
    //
    //----------------------------------------------------------------------

    public VolumeTargetImpl(TargetImpl target) {
        // Both constructors hand the owning target to PartialTarget; TargetImpl uses this one with
        // itself.
        super(target);

        return;
    }

    public VolumeTargetImpl(PartialTarget target) {
        super(target);

        return;
    }

    //----------------------------------------------------------------------
    //
    // VolumeTarget INTERFACE
    //
    //----------------------------------------------------------------------

    public ArrayList getList()
        throws RRMException {

        // Lists every volume on the system as domain objects; when the manager returns null the
        // result is an empty list.
        return (convert(getVolumeList()));
    }

    public Volume getVolume(Volume rrmObject)
        throws RRMException {

        StorageVolumeEnt1Interface volume = null;
        // A set name takes precedence; the volume id is used only when the name is null.
        if ( null != rrmObject.getName() ) {
            volume = getVolumeByName(rrmObject.getName());
        } else { // no name so grab by wwn
            // Lookup by WWN has no direct manager call, so it scans the full volume list.
            volume = getVolumeByWwn(rrmObject.getVolumeId());
        }

        // Do we have a volume?
        Validate.existsOn(volume, "rrm.volume",
                          String.valueOf(null != rrmObject.getName()
                                         ? rrmObject.getName()
                                         : rrmObject.getVolumeId()),
                          "rrm.device", getDeviceKey(), getClass());

        // Conversion runs only if Validate.existsOn returns. The identifier it reports is the name
        // when one is set, otherwise the volume id.
        return (convert(volume));
    }

    /**
     * Finds the volume by name only, and the requested capacity must be strictly larger. With a
     * current capacity of 100 and a request of 100, compareTo gives 0 and the request is rejected.
     * On success the volume is read again through getVolume, so the returned object shows the new
     * capacity.
     */
    public Volume extend(ExtendRequest details,
                         Volume object)
        throws RRMException {

        // The current volume
        StorageVolumeEnt1Interface volume =
            getVolumeByName(object.getName());

        // The requested size
        BigInteger size = details.getCapacity();

        // check if the requested volume size is larger than current size
        if (volume.getCapacity().compareTo(size) >= 0) {
            // A request for equal or smaller capacity is reported with the same message key as a
            // failed extend, naming the volume and the requested size.
            RRMException re = new RRMException("rrm.system.extend.volume.failed.e");
            re.addArg("rrm.volume", volume.getName());
            re.addArg("rrm.size", size);
            re.logNTrace(getClass());
            throw re;
        }

        try {
            // perform extend
            volume.extend(size);
        } catch (ConfigMgmtException e) {
            // An API failure during the extend is reported the same way; the ConfigMgmtException
            // itself is not passed to the RRMException.
            RRMException re = new RRMException("rrm.system.extend.volume.failed.e");
            re.addArg("rrm.volume", volume.getName());
            re.addArg("rrm.size", size);
            re.logNTrace(getClass());
            throw re;
        }

        // The returned volume
        return getVolume(object);
    }

    //----------------------------------------------------------------------
    //
    // HELPER METHODS
    //
    //----------------------------------------------------------------------

    ArrayList convert(ArrayList varr)
        throws RRMException {

        // Builds a list of the same size in the same order, converting each item one by one.
        int varrsize = varr.size();
        ArrayList volumes = new ArrayList(varrsize);

        for (int ai = 0; ai < varrsize; ai++) {

            volumes.add(convert((StorageVolumeEnt1Interface) varr.get(ai)));
        }

        return (volumes);
    }

    Volume convert(StorageVolumeEnt1Interface obj)
        throws RRMException {

        // Each conversion uses a new converter and stamps the result with this target's device key
        // and timestamp.
        return ( (new StorEdge6920Converter()).convert(
            getDeviceKey(), obj, getTimestamp()));
    }

    ArrayList getVolumeList()
        throws RRMException {

        // Stays empty unless the manager returns a non-null list, so callers never receive null.
        ArrayList volumeList = new ArrayList(0);

        try {

            ArrayList tmpList = getManager().getItemsBySystem();

            if (tmpList != null) {

                volumeList = tmpList;
            }

        } catch (ConfigMgmtException cme) {

            // handleCME turns the API exception into an RRMException under the given key; the
            // device key is added as an argument before logging.
            RRMException rrme = handleCME("rrm.6920.common.get.volumes.failed.e", cme);
            rrme.addArg(getDeviceKey());
            rrme.logNTrace(getClass());

            throw rrme;
        }

        return (volumeList);
    }

    StorageVolumeEnt1Interface getVolumeByName(String name)
        throws RRMException {

        StorageVolumeEnt1Interface volume = null;

        try {
        	// Each lookup initializes a new manager; a name with no match leaves the result as
        	// whatever getItemByName returns.
        	volume = (StorageVolumeEnt1Interface) getManager().getItemByName(name);
        } catch (ConfigMgmtException cme) {

            RRMException rrme = handleCME("rrm.6920.common.get.volumes.failed.e", cme);
            rrme.addArg(getDeviceKey());
            rrme.logNTrace(getClass());

            throw rrme;
        }

        return volume;
    }

    StorageVolumeEnt1Interface getVolumeByWwn(String wwn)
        throws RRMException {

        StorageVolumeEnt1Interface volume = null;

        ArrayList volumes = getVolumeList();

        // Compares the given WWN with each volume's WWN passed through fixWwn, using exact String
        // equality. The first match wins, and null is returned when nothing matches.
        for (int x=0; x<volumes.size(); x++) {
            volume = (StorageVolumeEnt1Interface)(volumes.get(x));

            // check wwn
            if (fixWwn(volume.getWwn()).equals(wwn)) {
                return volume;
            }
        }

        // no volume with this wwn
        return null;
    }

    protected ManageStorageVolumesInterface getManager()
        throws RRMException {
        ConfigContext cc = getContext();
        ManageStorageVolumesInterface msvi = null;

        try {
            // A new manager is obtained and initialized with this target's context on every call,
            // and the second init argument is null.
            msvi = ManageStorageVolumesFactory.getManager();
            msvi.init(cc, null);
        } catch (ConfigMgmtException cme) {
            // An initialization failure reports the manager type and the hostname.
            RRMException rre = handleCME("rrm.bol.manager.initialize.failed.e", cme);
            rre.addArg("rrm.manager.type", "rrm.volume.manager");
            rre.addArg("rrm.hostname", getHostname());
            rre.logNTrace();
            throw rre;
        }

        return msvi;
    }
}
