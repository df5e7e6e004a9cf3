package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * This class supports the Binding interface.
 * @see BindingInterface
 */
public class Binding implements BindingInterface {

    /**
     * Set only by init; save, delete and reload use handle, so init must run first.
     */
    private ConfigContext context;

    private CIMOMHandleWrapper handle;

    private VolumeGroupInterface volumeGroup;

    private InitiatorGroupInterface initiatorGroup;

    private String access;

    /**
     * Built lazily by getFieldMap and reused for every save.
     */
    private ArrayList fieldMap;

    private CIMInstance aciInstance;

    private CIMObjectPath aciPath;

    // The properties fetched when reloading the ACI instance.
    public static final String PROPERTY_NAMES[] = {
        "AccessType",
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };

    /**
     * Given a ConfigContext, this method initializes the Binding.
     */
    public void init(ConfigContext context)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        this.context = context;

        // we need a CIMOMHandleWrapper downstream objects --> get it.
        handle = context.getClient();
        // sanity check
        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * <p>This method saves the Binding's access to its ACI instance
     * and then reloads the instance. </p>
     *  @throws ConfigMgmtException
     *  @see BindingInterface#save()
     */
    public void save()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "save");

        // Without an ACI instance there is nothing to write the access to, so it fails rather than
        // silently skipping.
        if (aciInstance != null) {
            // The path is captured before saving so reload can fetch the updated instance
            // afterwards.
            aciPath = aciInstance.getObjectPath();

            CIMObjectWrapper.save(this, getFieldMap(), aciInstance, handle);

            // Reloading replaces aciInstance with the CIMOM's state, so the in-memory copy
            // reflects what was actually stored.
            reload();

            Trace.verbose(this, "save", "The Binding successfully saved.");
        } else {

            String message = new StringBuffer().append("aciInstance variable" +
                " not, initialized for Binding: ").append(toString()).
                append(" and access can not be changed.").toString();

            Trace.verbose(this, "save", message);
                throw
                    new ConfigMgmtException("NULL_VALUE_RETURNED", message);
        }
    }

    /**
     * This method deletes the Binding. It uses the
     * RemoveAccess call in the AuthorizationService to
     * remove the Binding.
     *
     * @throws ConfigMgmtException
     *  @see BindingInterface#delete()
     */
    public void delete()
        throws ConfigMgmtException {

        // aciInstance, volumeGroup and initiatorGroup must all be set, or the path lookups below
        // throw NullPointerException, which the catch does not intercept.
        Trace.methodBegin(this, "delete");

        try {

            // RemoveAccess takes the ACI and target as arrays of path strings, while Subject is
            // passed as an object path.
            Vector aciVector = new Vector();
            aciVector.add(aciInstance.getObjectPath().toString());

            Vector targetVector = new Vector();
            targetVector.add(volumeGroup.getInstance().getObjectPath().toString());

            CIMArgument[] inArgs = new CIMArgument[3];
            inArgs[0] = new CIMArgument("Subject", new CIMValue(
                    initiatorGroup.getInstance().getObjectPath()));
            inArgs[1] = new CIMArgument("Access", new CIMValue(aciVector));
            inArgs[2] = new CIMArgument("Target", new CIMValue(targetVector));

            // The AuthorizationService is found through the cluster hosting the initiator group.
            CIMValue returnValue = handle.invokeMethod(
                ManageBindings.getAuthorizationServiceObjectPath(handle,
                    getT4ObjectPath(initiatorGroup
                    )), "RemoveAccess", inArgs, null);

            // Zero from RemoveAccess means success; any other code becomes an exception carrying
            // that code.
            int result = ((UnsignedInt32) returnValue.getValue()).intValue();

            if (result == 0) {
                Trace.verbose(this, "delete",
                    new StringBuffer("Binding ").append(
                    toString()).append(" removed successfully.").toString());
            } else {
                String message = new StringBuffer("Removing Binding: ").append(
                    toString()).append(" failed with return code: ").
                    append(result).toString();
                Trace.verbose(this, "delete", message);
                throw new ConfigMgmtException("EXTRINSIC_CIM_METHOD_EXCEPTION",
                    message);
            }

        } catch (ConfigMgmtException cme) {
            // Only ConfigMgmtException gets context and logging; other runtime failures pass
            // through untouched.
            cme.addExceptionContext(this);

            Trace.error(this, "delete", new StringBuffer(
                "Failed " + "delete--current state: ").append(toString()).
                toString());

            throw cme;
        }
    }

    /**
     * This method gets the object path of the cluster hosting the
     * given initiator group.
     */
    private CIMObjectPath getT4ObjectPath(InitiatorGroupInterface
				initiatorGroup)
	throws ConfigMgmtException {

	// Walks the 6120HostedCollection association from the initiator group, as Dependent, to its
	// Antecedent cluster.
	Trace.methodBegin(this, "getT4ObjectPath");
	
	String message = "";
	try {
	   // get an enumeration of cluster object paths.
	   Enumeration enumeration = handle.associatorNames(
			    initiatorGroup.getInstance().getObjectPath(),
                            "SunStorEdge_6120HostedCollection",
                            "SunStorEdge_6120Cluster",
			    "Dependent",
			    "Antecedent");
	    if (enumeration == null) {
		message = "Null returned when trying to get Cluster " +
				"CIMObjectPath.";
                Trace.verbose(this, "getT4ObjectPath", message);
		throw new ConfigMgmtException("NULL_VALUE_RETURNED",
			message);
	    }
	    // check if the CIMobjectPath is returned.
	    if (!enumeration.hasMoreElements()) {
		message = "No instance returned when trying to get Cluster " +
				"CIMObjectPath.";
                Trace.verbose(this, "getT4ObjectPath", message);
		throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
			message);
	    }
	    // get the CIMObjectPath from enumeration.
	    CIMObjectPath t4Path = (CIMObjectPath)
					enumeration.nextElement();
	    if (t4Path == null) {
		message = "The T4 instance returned is null.";
                Trace.verbose(this, "getT4ObjectPath", message);
		    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
			    message);
	    }
	    Trace.verbose(this, "getT4ObjectPath", new StringBuffer(
                "The CIMObjectPath we got is: ").
                append(t4Path).toString());

	    return t4Path;
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(this);

            Trace.error(this, "getT4ObjectPath", new StringBuffer(
                "Failed--current state: ").append(toString()).toString());
            throw cme;
        }
    }

    /**
     * <p>This method is responsible for reloading the Binding's
     *  ACI instance from the CIMOM. </p>
     *
     * @throws ConfigMgmtException
     * @see BindingInterface#reload()
     */
    public void reload()
        throws ConfigMgmtException {

        // reload needs aciPath, which save sets; calling it before any save throws.
        if (aciPath != null) {
            try {

                Trace.verbose(this, "reload",
                    new StringBuffer().append(
                        "Instance's CIMObjectPath is: ").append(
                        aciPath).toString());

                // Only PROPERTY_NAMES are requested; the three boolean flags are passed as false,
                // true, false.
                aciInstance = handle.getInstance(aciPath, false, true, false,
                    PROPERTY_NAMES);

                Trace.verbose(this, "reload",
                    new StringBuffer().append(
                        "Fresh CIMInstance we've got: ").append(
                        aciInstance).toString());

            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(this);

                Trace.error(this, "reload", new StringBuffer(
                    "Failed--current state: ").append(toString()).toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, "reload", "ACI CIMObjectPath is null.");

            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "ACI CIMObjectPath is null.");
        }
    }

    //Getter methods

    /**
     *  Get the value of the access for this instance.
     *  @return String specifying the Access property for the
     *          Binding.
     */
    public String getAccess() {
        return access;
    }

    /**
     *  Get the value of the initiator group for the object.
     *  @return InitiatorGroupInterface object.
     */
    public InitiatorGroupInterface getInitiatorGroup() {
        return initiatorGroup;
    }

    /**
     *  Get the value of the volume group for the object.
     *  @return VolumeGroupInterface object.
     */
    public VolumeGroupInterface getVolumeGroup() {
        return volumeGroup;
    }

    public CIMInstance getAciInstance() {
        return aciInstance;
    }

    //Setter methods

    /**
     *  Set the access.
     *
     *  @param  access Type of access.
     */
    public void setAccess(String access) {
        this.access = access;
    }

    /**
     *  Set the InitiatorGroup for this Binding.
     *
     *  @param  initiatorGroup InitiatorGroup for this Binding.
     */
    public void setInitiatorGroup(InitiatorGroupInterface initiatorGroup) {
        this.initiatorGroup = initiatorGroup;
    }

    /**
     *  Set the volume group for the binding.
     *
     *  @param  volumeGroup volume group of the Binding
     */
    public void setVolumeGroup(VolumeGroupInterface volumeGroup) {
        this.volumeGroup = volumeGroup;
    }

    /**
     *  Set the aciInstance.
     *
     *  @param  aciInstance aciInstance for the Binding.
     */
    public void setAciInstance(CIMInstance aciInstance) {
        this.aciInstance = aciInstance;
    }

    /**
     * Get the field map
     *
     * @return the field map used to transform between
     * CIMInstances and Beans
     */
    protected Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");
        // Only the access field is mapped, to the AccessType property at index 0 of its string
        // array, so save writes nothing else.
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            // the following are used to properly map CIM entries
            // to their corresponding java bean equivalents
            fieldMap.add(new MapStringArrayToString("access", "AccessType",
                false, false, 0));

        }
        return fieldMap;
    }

    /**
     * Returns a string representation of the class
     */
    public String toString() {
        // Dereferences both group instances, so this throws if either group is unset; the error
        // paths in delete, reload and getT4ObjectPath call it.
        return new StringBuffer().append("Binding with:\n").append(
            " ACI CIMInstance: ").append(aciInstance).append(
            "\n").append(" InitiatorGroup path: ").append(
            initiatorGroup.getInstance().getObjectPath()).append(
            "\n").append(" VolumeGroup path: ").append(
            volumeGroup.getInstance().getObjectPath()).append("\n").append(
            " access: ").append(access).toString();
    }
}
