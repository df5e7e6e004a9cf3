package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.server.utils.Loader;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.Date;

/**
 * The API to all services provided in the target package.
 * Subclass this for each type of replication device; each subclass registers itself
 * for the device type it supports.
 *
 * <pre>
 *     Target factories are loaded from the TargetList bundle.
 * </pre>
 */
public class TargetFactory {


    /** The log used by this class. */
    static final Log log = Log.getLog(TargetFactory.class);


    /** The registered factories. */
    static ArrayList TARGET_FACTORY_LIST = new ArrayList(5);


    /**
     * Bundle listing the factory classes to load.
     */
    protected static final String BUNDLE_NAME = "TargetList";


    // Initialize subclasses for this class
    static {
        // Runs once, when the class is first used. Loading the listed classes is what runs the
        // subclass constructors that call register, so the factory list is empty until this has
        // finished.
        Loader.load(BUNDLE_NAME);
    }


    /**
     * Registers a factory from a subclass with this class.
     
     * @param factory       The factory to register.
     */
    protected static void
        register(TargetFactory factory)
    {
        // The list is appended to with no synchronization and no check for duplicates. A factory
        // that is constructed twice for the same device type is listed twice, and find returns the
        // earlier one.
        TARGET_FACTORY_LIST.add(factory);
        if (log.isInfoEnabled()){
            log.info("Registering factory " + factory);
        }
    }


    /**
     * Gets a target for this device from the factory that supports it.
     *
     * @param device    The device for which a target is needed.
     * @param timestamp The timestamp for the target.
     * @return          A concrete implementation of a Target for this device.
     *
     * @throws  RRMException
     *          thrown if no registered factory supports this device.
     */
    public static Target
        getInstance(Device device, Date timestamp)
            throws RRMException
    {
        // Returns the first registered factory that supports the device type, so the order of
        // registration decides which factory wins when several claim the same type.
        TargetFactory factory = find(device);
        Target target = null;

        if (factory != null) {
            // The base getTarget returns null, so a factory that is registered but does not
            // override it makes this method return null rather than throw.
            target = factory.getTarget(device, timestamp);
        } else {
            // device.print() is called here, so a null device fails in find with a
            // NullPointerException before this point is reached.
            RRMException rrme = new RRMException("Target not available for device" + device.print());
            log.error ("Target not available for device" + device.print(), rrme);
            throw rrme;
        }
        return target;
    }

 
    /**
     * Gets an instance of a TargetFactory describing this device.
     * @param device Device to search for.
     * @return supporting factory, or null if one does not exist.
     */
    protected static TargetFactory
        find(Device device)
    {
        TargetFactory factory = null;
        int size = TARGET_FACTORY_LIST.size();
        // The device type is read once. Each factory is then compared by plain integer equality in
        // supports.
        int deviceType = device.getDeviceType();

        for (int i=0; i < size; i++) {
            TargetFactory temp = (TargetFactory)TARGET_FACTORY_LIST.get(i);
            if (temp.supports(deviceType)) {
                factory = temp;
                break;
            }
        }
        return factory;
    }


    /** The device type for which this TargetFactory works. */
    protected int deviceType;


    /**
     * Protected constructor
     */
    protected
        TargetFactory(int deviceType)
    {
        this.deviceType = deviceType;
        // Every subclass instance adds itself to the shared static list as it is constructed, even
        // when the object is built only to be queried.
        register(this);
    }


    /**
     * Factory method for creating a TargetImpl for operating on an underlying device.
     *
     * @param device        The device for which a target is needed.
     * @param timestamp     Date represents the timestamp for a Model representing the current state.
     *
     * @return              A concrete implementation of a Target for this device.
     * @throws RRMException
     *      Thrown if there is a problem in creating method.
     */
    protected Target
        getTarget(Device device, Date timestamp)
            throws RRMException
    {
        return null;
    }


    /**
     * Does target factory instance support this device type?
     * @param deviceType Device type to check.
     * @return true if it is the device type of this factory.
     */
    protected boolean
        supports(int deviceType)
    {
        // Subclasses may override this to claim more than one type, and find honours that because
        // it only asks supports.
        return deviceType == this.deviceType;
    }


    /** {@inheritDoc} */
    public String
        toString()
    {
        return getClass().getName() + " deviceType=\"" + this.deviceType + "\"";
    }

}
