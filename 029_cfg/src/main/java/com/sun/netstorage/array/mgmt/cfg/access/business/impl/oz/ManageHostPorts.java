package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.HostPortCreationDescriptor;
import zaltevo.versioned.symbol.HostPortName;
import zaltevo.versioned.symbol.HostPortRenameDescriptor;
import zaltevo.versioned.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolRefPair;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UnlabeledHostPorts;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>Title: Manage HostPorts</p>
 * <p>Description: This manager is responsible for supporting CRUD
 * operations for host ports.</p>
 *
 */
public class ManageHostPorts implements ManageHostPortsInterface {
    /**
     * Constant.
     */
    static final String UNKNOWN_NAME = "name.unknown";

    /**
     * Provides the maximum objects that can be returned.
     * For the Port Manager this is 256.
     */
    static final int MAX_HOST_PORTS = 256;

    /**
     * Internal reference to the config context.
     */
    ConfigContext cfgctx;

    /**
     * Internal reference to the scope.
     */
    Scope scope;

    /**
     * Internal reference to the search filter.
     */
    SearchFilter filter;


    // OL Method
    /**
     * Creates a host port for the given properties.
     *
     * @param props the passed in properties
     * properties:
     * name - name of initiator
     * wwn - wwn
     * hostName - host name to add initiator to
     * hostOSType - host type
     * @throws ConfigMgmtException the general exception
     * @throws SEItemNotFoundException thrown if array or host not found
     */
    public void create(final Properties props)
        throws ConfigMgmtException, SEItemNotFoundException {
        String methodName = "create";
        Trace.methodBegin(this, methodName);

        // Validate the passed in property
        validateProps(props);

        // Convert the scope to an array ID
        String arrayID = Convert.scopeToArrayKey(scope);

        // Grab the properties off the passed in properties object
        String newHP = (String) props.get(CreateProps.NAME);
        String wwn = (String) props.get(CreateProps.WWN);
        String hostName = (String) props.get(CreateProps.HOST_NAME);
        String hostPortType = (String) props.get(CreateProps.HOST_TYPE);
        String dotWWN = wwn;
        // Keep the caller's form, colons included, in dotWWN; wwn itself is stripped of colons and
        // outer whitespace, so "20:00:00:00:c9:12:34:56" becomes the 16 hex digits
        // "20000000c9123456" that getHostPortName needs.
        wwn = wwn.replaceAll("\\:", "").trim();

        // From here on the monitoring thread is stopped, so every exit path, including the
        // errors from a bad WWN or host type, must reach the finally block that
        // reloads the bundle.
        try {
            // Make sure nobody knows that we now exist
            // such that they alter ref tokens

            ObjectBundleManager.getInstance().stopMonitoringThread(arrayID);

            // Get the processor
            CommandProcessor command =
                new CommandProcessor(arrayID);

            // Get the bundles
            ObjectBundle bundle = new ObjectBundle();
            // Fetch a fresh bundle straight from the array rather than the cached one, so the host
            // ref used below matches what the array holds now.
            command.execute(
                40,
                null, bundle, false);


            // Hosts are matched by label, so with two hosts of the same name the first one in the
            // bundle wins.
            zaltevo.versioned.symbol.Host host = this.getHostContainer(
                hostName,
                bundle
            );

            // Ensure we actually have a parent
            if (host == null) {
                // Host not found
                throw new SEItemNotFoundException(
                    (String) props.get(CreateProps.HOST_NAME)
                );
            }

            // Build the HostPort pass based on the WWN
            HostPortName hpn = getHostPortName(wwn);

            // This is refactored into a method to avoid
            // catching 3 RPC Errors etc.
            UserAssignedLabel ual = new UserAssignedLabel();
            // The label is sent to the array as the bytes UnicodeTranslator produces for the name
            // that was checked to be non-blank in validateProps.
            ual.setValue(UnicodeTranslator.getBytes(newHP));
            // Host port type parsing and the array's return code are both handled inside; a
            // non-numeric type is reported as a bad host type parameter.
            createNewHostPort(
                hostPortType, command,
                host, hpn, ual);

            // Log the success
            LogAPI.staticLog(
                "INITIATOR_CREATE_SUCCESS",
                new String[] {newHP},
                new String[] {}
            );
        } catch (RPCError e) {
            // Log the error
            LogAPI.staticLog(
                "INITIATOR_CREATE_ERROR",
                new String[] {newHP},
                new String[] {}
            );

            // Ah hell, blow up.
            Trace.error(this, methodName, e);
            // Keep the RPCError as the cause so the original trace survives the wrapping.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(),
                e.getMessage(),
                e
            );
        } catch (IOException e) {
            // Log the error
            LogAPI.staticLog(
                "INITIATOR_CREATE_ERROR",
                new String[] {newHP},
                new String[] {}
            );

            // Oh oh
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                e.getMessage(),
                e
            );
        } catch (NumberFormatException nfe) {
            // Bad wwn conversion
            Trace.verbose(this, methodName,
                "Error converting wwn - bad entry");
            // The message carries the cleaned WWN, without colons, and not the value the caller
            // typed.
            throw new BadParameterException(
                wwn,
                ErrorCode.INVALID_WWN.getKey()
            );
        } finally {
            // Release the lock
            // We must always release this lock
            ObjectBundleManager.getInstance().forceBundleReload(arrayID);
        }
        // Only reached when no exception escaped, so this marks a completed create.
        Trace.verbose(this, methodName, "Create completed");
    }

    /**
     * Helper method to creates a host port to avoid
     * catching multiple RPC errors etc...
     *
     * @param hostPortType the host port type
     * @param command the processor hosting the command
     * @param host the parent host being added too
     * @param hpn the host pass for the hport
     * @param ual the user assigned label for the initiator
     *
     * @throws RPCError if a RPC error occurs
     * @throws IOException if an IO  occurs
     * @throws ConfigMgmtException the general exception
     */
    private void createNewHostPort(
        final String hostPortType,
        final CommandProcessor command,
        final zaltevo.versioned.symbol.Host host,
        final HostPortName hpn,
        final UserAssignedLabel ual)
        throws RPCError, IOException, ConfigMgmtException {

        // Build a HostPortCreationDescriptor
        HostPortCreationDescriptor hpcd =
            new HostPortCreationDescriptor();
        // The descriptor ties together the label, the parent host and the 8 byte port name.
        hpcd.setLabel(ual);
        hpcd.setHostRef(host.getHostRef());
        hpcd.setHostPortName(hpn);

        // The type arrives as a decimal string index, such as "2"; anything non-numeric is
        // reported as a bad host type parameter.
        try {
            hpcd.setHostPortTypeIndex(
                Integer.parseInt(hostPortType)
            );
        } catch (NumberFormatException nfe) {
            throw new BadParameterException(
                hostPortType,
                ErrorCode.ERROR_HOST_TYPE_REQUIRED.getKey()
            );
        }

        // Make the call
        ReturnCodeWithRef rcr = new ReturnCodeWithRef();
        // The trailing true marks a change, unlike the bundle reads, which pass false.
        command.execute(
            73,
            hpcd, rcr, true
        );

        // Debugging stuff
        String methodName = "create";
        Trace.verbose(
            this, methodName,
            "Return code:" + rcr.getReturnCode().getValue()
        );

        // Are we ok?
        int value = rcr.getReturnCode().getValue();
        // 1 is the only success code; any other value v maps to the i18n key "error.reason." plus
        // (ERROR_CODE_MIN + v), so v = 5 gives ERROR_CODE_MIN + 5.
        if (value != 1) {
            // The message text is fixed; the detail lives only in the key.
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + value),
                "Create failed");
        }
    }

    /**
     * Modifies the objects host port atttributes.
     *
     * @param command the cmd processor
     * @param hp the host port to modify
     * @param wwn the wwn of the host port
     * @param oldHostPortName the old host port name
     * @param newHostPortName the new host port name
     * @param oldHostName the old host name
     * @param newHostName the new host name
     * @param oldHostPortType the old host port type
     * @param newHostPortType the new host port type
     * @param unlabled is this being applied to an unlabled host port?
     * @throws RPCError if this occurs
     * @throws IOException if this occurs
     * @throws ConfigMgmtException the general exception
     */
    private void modifyHostPortAttributes(
        final CommandProcessor command,
        final zaltevo.versioned.symbol.HostPort hp,
        final String wwn,
        final String oldHostPortName, final String newHostPortName,
        final String oldHostName, final String newHostName,
        final String oldHostPortType, final String newHostPortType,
        final boolean unlabled
    )
        throws RPCError, IOException, ConfigMgmtException {
        // Steps run rename, then move, then type change, and each step works on the port returned
        // by the one before it, because a rename or a move refetches the port and the earlier
        // object may hold stale refs.
        String methodName = "modifyHostPortAttributes";
        Trace.methodBegin(this, methodName);

        // If neither the name nor the host changes, the caller's port is used unchanged for the
        // type update.
        zaltevo.versioned.symbol.HostPort newHP = hp;
        if ((newHostPortName != null)
            && !newHostPortName.equals(oldHostPortName)) {

            // Only a non-null name that differs from the current one triggers an array call, so
            // passing the same name is a no-op.
            Trace.verbose(this, methodName,
                "Set initiator name to:"
                + newHostPortName
            );

            // Rename
            newHP = this.modifyHostPortName(
                command, wwn,
                oldHostPortName, newHostPortName, hp);
        }

        // newHP can be null here if the refetch after the rename found no port with this WWN; the
        // later steps reject a null port.
        Trace.verbose(this, methodName, "Found modified host port");
        // The host name is compared by label; oldHostName is UNKNOWN_NAME when the current host
        // could not be resolved, so any real name counts as a change.
        if ((newHostName != null) && !newHostName.equals(oldHostName)) {
            // The move returns the port refetched after it, which the type update then relies on.
            newHP = this.moveHostPort(command, wwn, newHostName, newHP);
        }

        // Host port type comes in as String
        if (newHostPortType != null
            && !newHostPortType.equals(oldHostPortType)) {
            // The type update is not followed by a refetch because nothing runs after it.
            updateHostPortType(command, newHostPortType, newHP);
        }
    }


    /**
     * Updates the host port type of thats host port.
     *
     * @param command The processor of the array
     * @param newHostPortType the new host type
     * @param parentHostPort the host port to update
     * @throws ConfigMgmtException the general exception
     * @throws RPCError if a rpc error occurs
     * @throws IOException if an io error occurs
     * @throws SEItemNotFoundException if the host port cannot be found
     */
    private void updateHostPortType(
        final CommandProcessor command,
        final String newHostPortType,
        final zaltevo.versioned.symbol.HostPort parentHostPort)
        throws ConfigMgmtException,
        RPCError, IOException, SEItemNotFoundException {

        // Used only for the trace calls below.
        String methodName = "updateHostPortType";
        // Build a descriptor
        HostPortTypeUpdateDescriptor hptud =
            new HostPortTypeUpdateDescriptor();

        // A null port here comes from a failed refetch after a rename or move, not from the
        // caller's own lookup.
        zaltevo.versioned.symbol.HostPort hp = parentHostPort;
        // Did we find it?
        if (hp == null) {
            // This should never happen
            Trace.error(this, methodName,
                "Cannot find host port that was renamed?");
            // The literal "null" is the item reported as missing.
            throw new SEItemNotFoundException(
                "null"
            );
        }

        // Uses the ref from the latest refetch; a ref taken before a rename or move may be stale.
        hptud.setHostPortRef(hp.getHostPortRef());
        // Same decimal index rule as in create; a bad value throws NumberFormatException, which
        // modify does not catch.
        hptud.setHostPortTypeIndex(Integer.parseInt(newHostPortType));
        // Call
        ReturnCode rc = new ReturnCode();
        // Change call carrying the type update descriptor; the result comes back in rc.
        command.execute(
                80,
            hptud, rc, true
        );
        // Any value other than 1 is a failure, mapped to an i18n key the same way as in create.
        if (rc.getValue() != 1) {
            // This trace text says "moving" even though the call above updates the type.
            Trace.error(this, methodName,
                "Error moving host port to host. Error code:"
                + rc.getValue()
            );
            // Same error-key formula: "error.reason." plus (ERROR_CODE_MIN + rc value).
            throw new ConfigMgmtException(
                "error.reason."
                + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
                "Modify host port failed"
            );
        }
    }

    /**
     * Move a host port from one host to another.
     *
     * @param command the command processor
     * @param wwn the wwn of the host port to move
     * @param newHostName the new host name
     * @param parentHostPort the host port to move
     * @return the new host port with updated pointers
     * @throws RPCError if an rpc occurs
     * @throws IOException if an io occurs
     * @throws SEItemNotFoundException if the new item is not found
     * @throws ConfigMgmtException the general exception
     */
    private zaltevo.versioned.symbol.HostPort moveHostPort(
        final CommandProcessor command, final String wwn,
        final String newHostName,
        final zaltevo.versioned.symbol.HostPort parentHostPort)
        throws RPCError, IOException, SEItemNotFoundException,
        ConfigMgmtException {

        // Method
        String methodName = "moveHostPort";
        // A null port is one the earlier rename refetch could not find.
        zaltevo.versioned.symbol.HostPort hp = parentHostPort;
        if (hp == null) {
            // This should never happen
            Trace.error(this, methodName, "Cannot find host port");
            // The literal "null" is the item reported as missing.
            throw new SEItemNotFoundException(
                "null"
            );
        }

        // Find the host
        ObjectBundle bundle = new ObjectBundle();
        // Reload the bundle so the target host's ref is current, even if a rename just changed the
        // array state.
        command.execute(
            40,
            null, bundle, false);

        // First host whose label equals newHostName; the name is case sensitive.
        zaltevo.versioned.symbol.Host host =
            this.getHostContainer(newHostName, bundle);
        // Ensure we actually have a parent
        if (host == null) {
            // Host not found
            throw new SEItemNotFoundException(newHostName);
        }
        // Build a ref pair
        SYMbolRefPair srp = new SYMbolRefPair();
        // The item is the port and the container is the destination host.
        srp.setItemRef(hp.getHostPortRef());
        // The host ref comes from the bundle fetched just above.
        srp.setContainerRef(host.getHostRef());

        // Call
        ReturnCode rc = new ReturnCode();
        // Change call that moves the port to the new host.
        command.execute(
            76,
            srp, rc, true
        );
        // Any value other than 1 is a failure, mapped to an i18n key the same way as in create.
        if (rc.getValue() != 1) {
            // Logs the array's raw return code for tracing before the exception is raised.
            Trace.error(this, methodName,
                "Error moving host port to host. Error code:"
                    + rc.getValue()
            );
            // Same error-key formula: "error.reason." plus (ERROR_CODE_MIN + rc value).
            throw new ConfigMgmtException(
                "error.reason."
                + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
                "Modify host port failed"
            );
        }
        // Refresh the bundle and find the moved host port
        command.execute(
            40,
            null, bundle, false);

        // The port object given in is stale after the move; the fresh one is found by WWN, which a
        // move does not change, and may be null if it is not found.
        hp = this.findHostPort(bundle, wwn);
        // The caller must use this returned port, not the one it passed in.
        return hp;
    }

    /**
     * Modify and rename a host port.
     *
     * @param command the command
     * @param wwn the wwn
     * @param oldHostPortName the old name of the initiator
     * @param newHostPortName the new name of the initiator
     * @param currentHostPort the port to rename
     * @return The new updated hostport pointer (the old one is stale)
     * @throws ConfigMgmtException the general exception
     * @throws SEItemNotFoundException if the host/port cant be found
     * @throws RPCError if a rpc error occurs
     * @throws IOException if an io occurs
     */
    private zaltevo.versioned.symbol.HostPort modifyHostPortName(
        final CommandProcessor command,
        final String wwn,
        final String oldHostPortName,
        final String newHostPortName,
        final zaltevo.versioned.symbol.HostPort currentHostPort)
        throws ConfigMgmtException,
        SEItemNotFoundException,
        RPCError,
        IOException {

        // Method name
        String methodName = "modifyHostPortName";
        // A null currentHostPort is treated as not found and reported under the old name.
        Trace.methodBegin(this, methodName);
        // Kept in a local so it can be replaced by the refetched port after the rename.
        zaltevo.versioned.symbol.HostPort hp = currentHostPort;
        // Did we find it?
        if (hp != null) {
            // Build the rename descriptor
            HostPortRenameDescriptor hprd = new HostPortRenameDescriptor();
            // The port name is rebuilt from the WWN; a WWN that is not valid hex throws
            // NumberFormatException here.
            hprd.setHostPortName(this.getHostPortName(wwn));
            // The current ref identifies which port the array renames.
            hprd.setHostPortRef(hp.getHostPortRef());
            // The new name goes into a label object for the descriptor.
            UserAssignedLabel ual = new UserAssignedLabel();
            // The new name is encoded to bytes the same way as in create.
            ual.setValue(UnicodeTranslator.getBytes(newHostPortName));
            // The label set here is the name the array will store for the port.
            hprd.setLabel(ual);
            // Holds the array's result code for the rename.
            ReturnCode rc = new ReturnCode();
            // Change call that renames the port.
            command.execute(
                75,
                hprd, rc, true
            );
            // Any value other than 1 is a failure, mapped to an i18n key the same way as in
            // create.
            if (rc.getValue() != 1) {
                // Logs the array's raw return code for tracing before the exception is raised.
                Trace.error(this, methodName,
                    "Error renaming host port. Error code:"
                    + rc.getValue()
                );
                // Same error-key formula: "error.reason." plus (ERROR_CODE_MIN + rc value).
                throw new ConfigMgmtException(
                    "error.reason."
                    + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
                    "Modify host port name failed"
                );
            }

            // Reached only after the array reported success.
            Trace.verbose(this, methodName, "HostPort name modified");

            // Get the bundles
            ObjectBundle bundle = new ObjectBundle();
            // Reload the bundle so the refetch below sees the renamed port.
            command.execute(
                40,
                null, bundle, false);

            // The WWN is the stable key used to find the port again.
            Trace.verbose(this, methodName, "Find modified...");
            // Now we are going to invalidating our caching of the ref tokens
            // so we need to find the host port again!
            hp = this.findHostPort(bundle, wwn);
        } else {
            // This branch exists only to report a missing port.
            Trace.verbose(this, methodName,
                "host port is null?");
            // Reported under the old name because the port was never found.
            throw new SEItemNotFoundException(oldHostPortName);
        }
        // May be null if the refetch fails; the later steps check for that.
        return hp;
    }

    /**
     * Find the host port.
     *
     * @param bundle the array bundle
     * @param hpnWWN the hostport wwn
     * @return the host port or null
     * @throws SEItemNotFoundException declared by the signature
     */
    private zaltevo.versioned.symbol.HostPort findHostPort(
        final ObjectBundle bundle, final String hpnWWN
    )
        throws SEItemNotFoundException {
        // Only colons are stripped, so the match is case sensitive and does not ignore spaces; the
        // WWN must have the same hex case that bytesToString produces.
        String cleanWWN = hpnWWN.replaceAll("\\:", "");
        // Get an array of hp's
        zaltevo.versioned.symbol.HostPort[] hps =
            bundle.getStoragePoolBundle().getHostPort();

        zaltevo.versioned.symbol.HostPort hp = null;
        // Iterate over to find a match over the 16 digit WWN
        for (int i = 0; (hps != null) && (i < hps.length) && (hp == null); i++) {
            // The port's 8 bytes are rendered as text and colons are stripped so they compare with
            // the cleaned argument.
            String name = Convert.bytesToString(
                    hps[i].getHostPortName().getValue()
            ).replaceAll("\\:", "");

            // Exact string equality.
            if (name.equals(cleanWWN)) {
                // We have found our host port
                hp = hps[i];
            }
        }
        // Null means no port carries this WWN.
        return hp;
    }

    /**
     * Helper method to build a host port name from a WWN.
     *
     * @param wwn the hostportwwn converted into a host port name
     * @return the converted host pass name
     */
    private HostPortName getHostPortName(final String wwn) {
        // Build the HostPortName
        HostPortName hpn = new HostPortName();
        // Clean
        String cleanWWN = wwn.replaceAll("\\:", "");
        // Expects an even count of hex digits, at most 16 (validateProps makes create pass exactly
        // 16). More than 16 overflows the 8 byte array, and an odd count runs one character past
        // the end of the array.
        char[] cwwn = cleanWWN.toCharArray();
        // A WWN is 8 bytes; a shorter input leaves the trailing bytes zero.
        byte[] wwnBytes = new byte[8];
        // Index into the 8 byte result.
        int byteIndex = 0;

        // step across by 2
        for (int i = 0; i < cwwn.length; i++) {
            // The loop reads two characters per pass because i is bumped inside; "c9" decodes to
            // 201, which the byte cast stores as -55. A non-hex pair throws NumberFormatException.
            wwnBytes[byteIndex++] =
                (byte) Integer.decode("0x" + cwwn[i++] + cwwn[i]).intValue();
        }
        // The resulting bytes become the port's name value.
        hpn.setValue(wwnBytes);
        // The name is returned as an 8 byte host port name.
        return hpn;
    }

    /**
     * Find the Host container by its name.
     * @param hostName the host name
     * @param bundle the bundle
     * @return Host the host or null
     * @throws RPCError if a rpc error occurs
     * @throws IOException if an io error occurrs
     */
    private zaltevo.versioned.symbol.Host getHostContainer(
        final String hostName,
        final ObjectBundle bundle) throws RPCError, IOException {
        // Get a vector of possible hosts
        zaltevo.versioned.symbol.Host host = null;
        // A null host array is treated as having no hosts.
        zaltevo.versioned.symbol.Host[] hosts =
            bundle.getStoragePoolBundle().getHost();

        // There may be hosts
        int size = (hosts == null) ? 0 : hosts.length;

        // Search for our name
        for (int i = 0; (i < size) && (host == null); i++) {
            // Hacking the label
            String cn = UnicodeTranslator.getString(
                    hosts[i].getLabel().getValue());

            // Found?
            if (hostName.equals(cn)) {
                // Set and exit
                host = hosts[i];
            }
        }
        // Return null or found
        return host;
    }

    /**
     * Delete the initiators (host ports).
     *
     * @param list the passed in set of keys
     * @return the delete result object - MethodCallStatus
     * @throws ConfigMgmtException the general exception
     */
    public MethodCallStatus delete(final List list)
        throws ConfigMgmtException {
        // Used only for the trace calls below.
        String methodName = "delete";
        // Traces entry into the delete.
        Trace.methodBegin(this, methodName);

        // Convert the list to maps, and get the size
        List keyMapList = Convert.listOfStringKeysToMap(list);
        // The size is taken before the empty check, so a null list still fails on the check below.
        int size = (keyMapList == null) ? 0 : keyMapList.size();
        // Build the MethodCallStatus to return stuff in
        MethodCallStatus mcs = new MethodCallStatus();

        // Get the array ID
        String arrayID = Convert.scopeToArrayKey(scope);

        // Null and empty lists are rejected before any array work, and before monitoring is
        // stopped.
        if ((list == null) || (list.isEmpty())) {
            // The empty-list error is raised before anything touches the array.
            throw new ConfigMgmtException(ErrorCode.EMPTY_LIST.getKey(),
                "Empty list passed in delete method");
        }

        // Get the bundle from OL
        ObjectBundle bundle =
            ObjectBundleManager.getInstance().getObjectBundle(arrayID);

        // Holds the label of the last port touched, so a failure log names the port being deleted
        // when the RPC failed, or is empty if none had been reached.
        String InitiatorName = "";
        // The lookup uses the cached bundle fetched before monitoring stops; ports are deleted by
        // ref, one at a time, and each key gets its own entry in the status.
        try {

            // Get the processor
            CommandProcessor command = new CommandProcessor(arrayID);

            // Stop monitoring
            ObjectBundleManager.getInstance()
                .stopMonitoringThread(arrayID);

            // Iterate over the list
            for (int i = 0; i < size; i++) {
                // Get the map
                Map m = (Map) keyMapList.get(i);
                // Get the host port WWN
                String wwn = (String) m.get(KeyMap.HOST_PORT_WWN);
                // Did we get one?
                if (wwn == null) {
                    // Set the error descriptor
                    this.setErrorDescriptor(mcs, m,
                        ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                        ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY
                    );
                } else {
                    // Find the host port
                    zaltevo.versioned.symbol.HostPort hp =
                        findHostPort(bundle, wwn);
                    // Got it?
                    if (hp != null) {
                        // Delete it!
                        Trace.verbose(this, methodName, "delete");
                        // The label is read before the delete, while the port still exists.
                        InitiatorName =
                            UnicodeTranslator.getString(hp.getLabel().getValue());
                        // Holds the array's result code for this delete.
                        ReturnCode ret = new ReturnCode();
                        // Delete a port!
                        command.execute(
                            74,
                            hp.getHostPortRef(),
                            ret, true

                        );
                        // Are we cool?
                        if (ret.getValue() != 1) {
                            // Nope
                            LogAPI.staticLog(
                                "INITIATOR_DELETE_ERROR",
                                new String[] {InitiatorName},
                                new String[] {}
                            );
                            // The key map is read under "name", which the key maps built by
                            // createHostPortList do not contain, so this usually prints null.
                            Trace.verbose(this, methodName,
                                "Delete failed with error:"
                                + ret.getValue()
                                + " for host port:"
                                + m.get("name")
                            );
                            // The code recorded is ERROR_CODE_MIN + the array's return value;
                            // other keys keep going after a failure.
                            this.setErrorDescriptor(mcs, m,
                                (OZErrorCode.ERROR_CODE_MIN + ret.getValue()),
                                "error.hostPort.delete"
                            );
                        } else {
                            // Yes we are!
                            LogAPI.staticLog(
                                "INITIATOR_DELETE_SUCCESS",
                                new String[] {InitiatorName},
                                new String[] {}

                            );
                            // Confirms this key's port was deleted.
                            Trace.verbose(this, methodName,
                                "delete successfull for host port:"
                                + m.get("name"));

                            // Success entries go through the same helper, so every key in the
                            // list, not only the failed ones, gets a descriptor.
                            this.setErrorDescriptor(mcs, m,
                                ErrorDescriptor.ERROR_SUCCESS,
                                "success"
                            );
                        }
                    } else {
                        // passed in wwn does not match existing port
                        this.setErrorDescriptor(mcs, m,
                            ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
                            ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY
                        );
                    }
                }
            }
        } catch (RPCError e) {
            // Log the message to the admin tool
            LogAPI.staticLog(
                "INITIATOR_DELETE_ERROR",
                new String[] {InitiatorName},
                new String[] {}
            );
            // An RPC error stops the whole loop; keys already deleted stay deleted but get no
            // status, because mcs is discarded.
            Trace.error(this, e);
            // The RPC error is rethrown as a ConfigMgmtException whose message keeps the original
            // text.
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                "RPC Error:" + e.getMessage());
        } catch (IOException e) {
            // Log the message to the admin tool
            LogAPI.staticLog(
                "INITIATOR_DELETE_ERROR",
                new String[] {InitiatorName},
                new String[] {}
            );
            // An I/O failure also ends the loop early.
            Trace.error(this, e);
            // Reported as an array communication error with the original message.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "IOException:" + e.getMessage());
        } finally {
            // We must always release this lock
            ObjectBundleManager.getInstance().forceBundleReload(arrayID);
        }
        // One descriptor per key, in input order.
        return mcs;
    }

    /**
     * Sets an error descriptor to the MethodCallStatus for the delete
     * method. This method is used for deletion errors and indicated which
     * host ports were not deleted succesfully, if any.
     *
     * @param mcs - the MethodCallStatus object
     * @param m - Map that contains the hostPortWWN.
     * @param ret - error code.
     * @param ikey - internationalization key.
     */
    private void setErrorDescriptor(
        final MethodCallStatus mcs, final Map m, final int ret,
        final String ikey
    ) {
        // Used for success as well as failure, so the message text says "Failed" even when the
        // delete worked.
        ErrorDescriptor ed = new ErrorDescriptor();
        // The code passed in marks this key's outcome.
        ed.setErrorCode(ret);
        // The i18n key identifies the message for this outcome.
        ed.setI18nkey(ikey);
        // The only i18n parameter is the WWN.
        String[] params = new String[1];
        // The parameter is the WWN from the key map, which is null for a key that had none.
        params[0] = (String) m.get(KeyMap.HOST_PORT_WWN);
        // The WWN becomes the single message parameter.
        ed.setI18nParams(params);
        // The same "Failed" text is written whatever the outcome.
        ed.setMsg("Failed to delete initiator:" + params[0]);
        // Descriptors are appended in the order the keys are processed.
        mcs.addErrorDescriptor(ed);
    }

    // OL Method
    /**
     * Returns the total number of host ports that can be
     * returned. Constant.
     *
     * @return int value of the maximum host ports
     */
    public int getMaxObjects() {
        // A fixed limit, not a count of the ports on the array.
        return MAX_HOST_PORTS;
    }

    /**
     * Init the web service.
     *
     * @param ctx the web service config context
     * @param s the scope
     * @param f the filter
     * @throws ConfigMgmtException the general exception
     */
    public void init(
        final ConfigContext ctx,
        final Scope s,
        final SearchFilter f
    ) throws ConfigMgmtException {

        // No validation here; create fails later if the scope is null.
        this.cfgctx = ctx;
        // The scope chosen here decides which arrays later calls act on.
        this.scope = s;
        // A null filter means every port in scope is listed.
        this.filter = f;
    }

    /**
     * Gets a list of HostPorts.
     *
     * @return List returns a list of hostports
     * @exception ConfigMgmtException the general exception
     * @see Map
     * @see HostPort
     *  @see ConfigMgmtException
     */
    public List getItemList() throws ConfigMgmtException {

        // Method name constant
        String methodName = "getItemList";

        // Ol is grand!
        List itemList = new ArrayList();

        // Get the bundles - one for the given OL scope
        // supported
        Collection bundles = this.getScopedBundles();

        // Get the host name
        String filterHostName = getHostNameFromScope();

        // Iterate across the bundles
        // For each array
        Iterator iter = bundles.iterator();
        // One pass per array bundle; the results from all arrays go into one list.
        while (iter.hasNext()) {

            // Get the bundle
            ObjectBundle bundle = (ObjectBundle) iter.next();

            // Get the hps
            zaltevo.versioned.symbol.HostPort[] ozHostPorts = bundle
                .getStoragePoolBundle().getHostPort();

            // Figure out how many there are
            int ozHostsLength = (ozHostPorts == null)
                ? 0 : ozHostPorts.length;

            // Grab the array name
            String arrayName = UnicodeTranslator.getString(
                bundle.getSa().getSaData()
                .getStorageArrayLabel().getValue());

            // Grab the arrayWWN
            String arrayWWN = Convert.bytesToString(
                bundle.getSa().getSaData()
                .getSaId().getWorldWideName());

            // Construct the host map
            Map hostMap =  mapHosts(bundle.getStoragePoolBundle().getHost());

            // Call helper to the bulk of the work
            createHostPortList(itemList, filterHostName,
                ozHostPorts, ozHostsLength, arrayName, arrayWWN, hostMap);

        }

        // return the total list
        return itemList;
    }

    /**
     * Gets a list of HostPorts.
     *
     * Unlabeled HostPorts are those HostPorts whose identifiers are not
     * seen in any HostPortContainers.
     *
     * @return List returns a list of hostports
     * @exception ConfigMgmtException the general exception
     * @see HostPort
     */
    public List getUnlabeledHostPorts() throws ConfigMgmtException {

        // Ol is grand!
        List itemList = new ArrayList();

        // Get the bundles - one for the given OL scope
        // supported
        Collection bundles = this.getScopedBundles();

        // Get the host name
        String filterHostName = getHostNameFromScope();

        // Iterate across the bundles
        // For each array
        Iterator iter = bundles.iterator();
        // Unlike getItemList, this asks each array live for its unlabeled ports.
        while (iter.hasNext()) {

            // Get the bundle
            ObjectBundle bundle = (ObjectBundle) iter.next();

            // Grab the array name
            String arrayName = UnicodeTranslator.getString(
                bundle.getSa().getSaData()
                .getStorageArrayLabel().getValue());

            // Grab the arrayWWN
            String arrayWWN = Convert.bytesToString(
                bundle.getSa().getSaData()
                .getSaId().getWorldWideName());


            // An error on one array aborts the whole listing, including arrays not yet visited.
            try {

                // Get the processor
                CommandProcessor command = new CommandProcessor(arrayWWN);
                // Build a list to give
                UnlabeledHostPorts uhps = new UnlabeledHostPorts();

                // Read-only call (false) that fills uhps.
                command.execute(
                    79,
                    null, uhps, false);

                // Get the hps
                zaltevo.versioned.symbol.HostPort[] uhp = uhps.getValue();
                // Figure out how many there are
                int ozHostsLength = (uhp == null)
                    ? 0 : uhp.length;

                // Call helper to the bulk of the work
                createHostPortList(itemList, filterHostName,
                    uhp, ozHostsLength,  arrayName, arrayWWN,
                    new HashMap());
            } catch (RPCError e) {
                // Log the message to the admin tool
                Trace.error(this, e);
                // An RPC failure on any array ends the whole listing with an RPC error.
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_RPC.getKey(),
                    "RPC Error:" + e.getMessage());
            } catch (IOException e) {
                // The failure is traced before it is rethrown.
                Trace.error(this, e);
                // Reported as an array communication error.
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "IOException:" + e.getMessage());
            }

        }

        // return the total list
        return itemList;
    }

    /**
     * Help method to walk the host ports from an oz transaction
     * into a list of hostports.
     * @param itemList the list to append too
     * @param filterHostName the hostname to filter against
     * @param ozHostPorts the oz hostports
     * @param ozHostsLength the length of the hostports
     * @param arrayName the array name
     * @param arrayWWN the array wwn
     * @param hostMap the map of hosts
     */
     private void createHostPortList(final List itemList,
         final String filterHostName,
         final zaltevo.versioned.symbol.HostPort[] ozHostPorts,
         final int ozHostsLength,
         final String arrayName,
         final String arrayWWN,
         final Map hostMap) {


         // Stuff for the list
         String methodName = "createHostPortList";
         // HostPort here is this package's item type, not zaltevo.versioned.symbol.HostPort.
         HostPort ini;

         // Get the host scope
         String hostScope = getHostScope();

         // If the host types cannot be read, osTypeNames stays null and the get below fails with a
         // NullPointerException for any port.
         List osTypeNames = null;
         // Fetched once per call, for the whole batch of ports.
         try {
             // This uses the first scoped bundle's type list, whichever array the ports came from.
             osTypeNames = this.getSupportedHostTypes();
         } catch (Exception e) {
             // The failure is only traced, not rethrown.
             Trace.error(this, methodName, e);
         }
         // Iterate over the host ports
         for (int i = 0; i < ozHostsLength; i++) {
             // Build the common items
             ini = new HostPort();
             // The array name identifies which array the port came from.
             ini.setArrayName(arrayName);
             // The array WWN goes into the key map built below.
             ini.setArrayWWN(arrayWWN);
             // The type index is also the list position, so the index must be below the list size.
             int osType = ozHostPorts[i]
                 .getHostPortTypeIndex();
             // The numeric type is kept alongside the name.
             ini.setHostOSType(osType);
             // Names come out as "host.type." plus the array's label for the type.
             ini.setHostOSTypeName((String) osTypeNames.get(osType));
             // Traces the numeric type set on the item.
             Trace.verbose(this, methodName,
                 "Set OS Type to:" + ini.getHostOSType());

             // Get the host ref
             String hostRef =
                     Convert.bytesToStringRaw(
                         ozHostPorts[i]
                             .getHostRef()
                             .getRefToken()
                     );

             // Get the host port ref
             String hostPortRef =
                     Convert.bytesToStringRaw(
                         ozHostPorts[i]
                             .getHostPortRef()
                             .getRefToken()
                     );

             // Set the WWN
             ini.setWwn(
                 Convert.bytesToString(
                     ozHostPorts[i]
                         .getHostPortName()
                         .getValue()
                 )
             );

             // Object type for the array
             ini.setObjectItemType("initiator");

             // Grab the corresponding host and its name
             zaltevo.versioned.symbol.Host ozHost =
                 (zaltevo.versioned.symbol.Host) hostMap.get(hostRef);

             // Set the host name
             if ((ozHost != null)
                 && (ozHost.getLabel() != null)
                 && (ozHost.getLabel().getValue() != null)
                 ) {
                 // The host is resolved through the raw ref token string built by mapHosts.
                 ini.setHostName(
                     UnicodeTranslator.getString(
                         ozHost.getLabel().getValue()));
             } else {
                 // Host name not found
                 ini.setHostName(UNKNOWN_NAME);
             }

             // Is is in scope?
             if (isIniInScope(ini, hostScope)) {
                 // Does it have a label?
                 if ((ozHostPorts[i] != null)
                     && (ozHostPorts[i].getLabel() != null)
                     && (ozHostPorts[i].getLabel().getValue() != null)
                 ) {
                     // The name is left unset when the label is missing; the blank check below
                     // then assigns UNKNOWN_NAME.
                     ini.setName(
                         UnicodeTranslator.getString(
                             ozHostPorts[i].getLabel().getValue()));

                 }

                 // Do we have a null name?
                 if ((ini.getName() == null)
                     || ini.getName().trim().equals("")) {
                     // Set to unlabeled name
                     ini.setName(UNKNOWN_NAME);
                 }

                 // Was there a filer?
                 if ((filter == null)
                     || ((filter.getSearchField()
                         .equals("keyAsString")
                         && (filter.getSearchString()
                             .indexOf(ini.getWwn()) >= 0))
                         || (filter.getSearchField()
                             .equals("name")
                             && filter.passesFilter(ini.getName()))
                         || (filter.getSearchField()
                             .equals(SearchType.WWN)
                             && filter.passesFilter(ini.getWwn())))
                 ) {

                     // The filter rules are: keyAsString is a substring test of the WWN against
                     // the search string; name and wwn defer to passesFilter; any other field
                     // keeps nothing.
                     Trace.verbose(this, methodName, "Filter Passed");

                     // Build the key map
                     Map keyMap = new HashMap(2);

                     // Set the ID of the array
                     keyMap.put("array", arrayWWN);
                     // Set the identifer of the hostport
                     keyMap.put(KeyMap.HOST_PORT_WWN, ini.getWwn());

                     // Set the key
                     ini.setKey(keyMap);

                     // Only ports that are in scope and pass the filter are added.
                     itemList.add(ini);
                 }
             } // inScope
         } // for
     } // create host port


     /**
      * Checks host scoping.
      * @param ini the inititor
      * @param hostScope the hostscope
      * @return true if in scope
      */
     private boolean isIniInScope(final HostPort ini,
         final String hostScope ) {

         // Assume true
         boolean retValue = true;
         // Is there a host scope?
         if ((hostScope != null)
             // and it is not equal to the hosts name?
             && (!(hostScope.equals(ini.getHostName())))) {
             // Out of scope
             retValue = false;
         }
         // Done
         return retValue;
     }

     /**
      * Gets the scope for host.
      * @return String the host name
      */
     private String getHostScope() {

         // Build the return value
         String hostScope = null;

         // Get the value
         Object hostScopeKey = (scope == null) ? null : scope.getAttribute("host");
         // Did we get something?
         if (hostScopeKey != null) {
             // is it a map
             if (hostScopeKey instanceof Map) {
                 // Force a casting
                 hostScope = (String) ((Map) hostScopeKey)
                     .get("name");
             } else {
                 // Convert to a map
                 hostScope = (String) Convert.keyAsStringToMap(
                     (String) hostScopeKey).get("name");
             }
         }

         // Done
         return hostScope;
     }

    /**
     * Utility method to figure out from which array's we should
     * act upon.
     * @return Collection of ObjectBundle
     * @throws ConfigMgmtException general exception
     */
    private Collection getScopedBundles() throws ConfigMgmtException {
        // Build a list
        Collection bundles = null;

        // Was there a scope?
        if (scope != null) {
            // Get the array WWN
            String arrayWWN = Convert.scopeToArrayKey(scope);
            // Build a list
            List bl = new ArrayList(1);
            // Get the bundles for the given OL scope
            ObjectBundle ob =  ObjectBundleManager.getInstance()
                .getObjectBundle(arrayWWN);
            // Add it
            bl.add(ob);
            // Set it
            bundles = bl;
        } else {
            // Get all the bundles
            bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }

        // done
        return bundles;
    }

    /**
     * Helper method to precreate a relation mapping host references
     * to host objects.
     * @param hosts the array of host
     * @return Map of the host references to the host objects
     */
    private Map mapHosts(final zaltevo.versioned.symbol.Host[] hosts) {
        // Build a list off of the hosts
        Map groupMap = new HashMap();

        // Get the size
        int size = (hosts == null) ? 0 : hosts.length;
        // Iterator, build the map
        for (int i = 0; i < size; i++) {
            // Raw conversion, so the keys match the hostRef strings built in createHostPortList
            // and modify.
            String key = Convert.bytesToStringRaw(
                hosts[i].getHostRef().getRefToken());
            // Duplicate refs keep the last host.
            groupMap.put(key, hosts[i]);
        }

        // done
        return groupMap;
    }

    /**
     * Get the name of the host passed in scope.
     * This is risky if there are two hosts with the same name.
     * @return the host name (or null)
     */
    private String getHostNameFromScope() {
        // Get the host name from the scope
         String hName = null;
         // A null scope, which getScopedBundles also allows, means no host name.
         Object key = (scope == null) ? null : scope.getAttribute("host");
         // Was the host key set?
         if (key != null) {
             // set the map
             Map map = null;
             // The host attribute may be a map or a key string.
             if (key instanceof Map) {
                 // A map is used as is.
                 map = (Map) key;
             } else {
                 // A string is parsed into a map.
                 map = Convert.keyAsStringToMap((String) key);
             }
             // get the name
             hName = (String) map.get("name");
             // Traces the host name found in the scope.
             Trace.verbose(this, "getHostNameFormScope", hName);
         }

         // done
         return hName;
    }

    // OL Method
    /**
     * Returns the count of items in the list.
     *
     * @return int the number of items in the list
     * @exception ConfigMgmtException the general exception
     *  @see ConfigMgmtException
     */
    public int getItemCount()
        throws ConfigMgmtException {

        // Starts at zero so a null list counts as none.
        int numOfItems = 0;
        // Builds the full filtered list just to count it.
        List il = this.getItemList();
        // A null list counts as zero.
        numOfItems = (il == null) ? 0 : il.size();

        // The count reflects scope and filter, not the raw port total.
        return numOfItems;

    }

    // OL Method
    /**
     * Indicates whether operation is supported.
     * @return boolean true if supported
     * @param operation the operation to test
     */
    public boolean isOperationSupported(final String operation) {

        // Every operation reports as unsupported.
        boolean result = false;
        // The argument is ignored.
        return result;
    }


    // OL Method
    /**
     * Modifies the 'name', 'hostName' and/or 'hostOSType' properties
     * of the host port identified by the key.
     *
     * @param key The 'key' value of the item to modify
     * @param props The modifiable property set
     * @exception ConfigMgmtException the general exception
     *  @see ConfigMgmtException
     */
    public void modify(final Object key, final Properties props)
        throws ConfigMgmtException {

        // Method name
        String methodName = "modify";
        // Traces entry into the modify.
        Trace.methodBegin(this, methodName);
        // Filled from the key below.
        Map map = null;

        // A null key is rejected first.
        if (key == null) {
            // A key is required to find the port to modify.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "Key is required for modify operation");
        }
        // Accepts either a map or its string form.
        if (key instanceof Map) {
            // A map key is used as is.
            map = (Map) key;
        } else {
            // Convert the to a map
            map = Convert.keyAsStringToMap((String) key);
        }

        // Convert the (required) scope to and array ID
        String arrayID = Convert.scopeToArrayKey(scope);
        // Get the new name of the object
        String newHostPortName =
            (String) props.get(ModifyProps.NAME);
        // Get the host port WWN
        String wwn =
            (String) map.get(KeyMap.HOST_PORT_WWN);
        // Get the new host name
        String newHostName =
            (String) props.get(ModifyProps.HOST_NAME);
        // Get the new host type
        String newHostPortType =
            (String) props.get(ModifyProps.HOST_TYPE);

        // Check for the scope
        if (arrayID == null) {
            // The logs use the new name, which may be null.
            LogAPI.staticLog(
                "INITIATOR_MODIFY_ERROR",
                new String[] {newHostPortName},
                new String[] {}
            );
            // A scope is required to pick the array.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                "Scope is required for modify operation");
        }

        // Check for the host port WWN - the key
        if ((wwn == null) || (wwn.trim().length() == 0)) {
            // A missing or blank WWN is logged before the error is raised.
            LogAPI.staticLog(
                "INITIATOR_MODIFY_ERROR",
                new String[] {newHostPortName},
                new String[] {}
            );
            // The WWN is the only key used to find the port.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_WWN_REQUIRED.getKey(),
                "WWN name is a required parameter");
        }

        // A null type means leave it unchanged; a blank one is rejected.
        if (newHostPortType != null && newHostPortType.trim().equals("")) {
            // The rejected blank type is logged under the new name.
            LogAPI.staticLog(
                "INITIATOR_MODIFY_ERROR",
                new String[] {newHostPortName},
                new String[] {}
            );
            // An empty string is not accepted as a host type.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_HOST_TYPE_REQUIRED.getKey(),
                "Host type cannot be empty string");
        }

        // Debugging
        Trace.verbose(this, methodName,
            "Modifying initiator with wwn:" + wwn);

        // Grab stuff we need to change
        String oldHostPortName = "";
        // Left empty until the current host is looked up from the bundle.
        String oldHostName = "";
        // Left empty until read from the port.
        String oldHostPortType = "";

        // Get the bundle from OL
        ObjectBundle bundle =
            ObjectBundleManager.getInstance().getObjectBundle(arrayID);

        // Find the host port based on the WWN
        zaltevo.versioned.symbol.HostPort hp = findHostPort(bundle, wwn);

        // Did we find it?
        if (hp != null) {
            // Traces that the port was found.
            Trace.verbose(this, methodName, "Host port found");

            // Get the old host port name
            byte[] oldVal = hp.getLabel().getValue();
            // A label with no bytes leaves the old name empty.
            if (oldVal != null) {
                // The old name is used to skip a rename to the same name.
                oldHostPortName = UnicodeTranslator.getString(oldVal);
            }

            // Get the old host port type
            oldHostPortType = "" + hp.getHostPortTypeIndex();

            // Get the old host name
            Map hostMap = mapHosts(bundle.getStoragePoolBundle().getHost());
            // The owner is found by raw ref token, as in mapHosts.
            zaltevo.versioned.symbol.Host ozHost =
                (zaltevo.versioned.symbol.Host) hostMap.get(
                    Convert.bytesToStringRaw(hp.getHostRef().getRefToken())
                );

            // Any missing piece falls back to UNKNOWN_NAME.
            if ((ozHost != null)
                && (ozHost.getLabel() != null)
                && (ozHost.getLabel().getValue() != null)
                ) {

                // Decodes the current host's label as the old host name.
                oldHostName = UnicodeTranslator.getString(
                    ozHost.getLabel().getValue()
                );
            } else {
                // UNKNOWN_NAME is used when the current host cannot be resolved.
                oldHostName = UNKNOWN_NAME;
            }

            // Monitoring is stopped inside the try, so the finally block reloads the bundle on
            // every path.
            try {
                // We need a processor
                CommandProcessor command =
                    new CommandProcessor(arrayID);

                // This cant be changing while we are twidling ref tokens
                ObjectBundleManager.getInstance()
                    .stopMonitoringThread(arrayID);

                // Make a call
                this.modifyHostPortAttributes(command, hp, wwn,
                    oldHostPortName, newHostPortName,
                    oldHostName, newHostName,
                    oldHostPortType, newHostPortType, false);
                // Logged only after every requested change succeeded.
                LogAPI.staticLog(
                    "INITIATOR_MODIFY_SUCCESS",
                    new String[] {newHostPortName},
                    new String[] {}
                );
            } catch (RPCError e) {
                // Earlier steps may have succeeded already; they are not rolled back.
                LogAPI.staticLog(
                    "INITIATOR_MODIFY_ERROR",
                    new String[] {newHostPortName},
                    new String[] {}
                );
                // Traces the RPC failure before wrapping it.
                Trace.error(this, e);
                // Unlike in create, the cause is not attached.
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_RPC.getKey(),
                    e.getMessage()
                );
            } catch (IOException e) {
                // Logs the I/O failure under the new name.
                LogAPI.staticLog(
                    "INITIATOR_MODIFY_ERROR",
                    new String[] {newHostPortName},
                    new String[] {}
                );
                // Traces the I/O failure before wrapping it.
                Trace.error(this, e);
                // Reported as an array communication error.
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    e.getMessage()
                );
            } catch (ConfigMgmtException cme) {
                // Logs the array-side failure under the new name.
                LogAPI.staticLog(
                    "INITIATOR_MODIFY_ERROR",
                    new String[] {newHostPortName},
                    new String[] {}
                );
                // Rethrown unchanged after logging.
                throw cme;
            } finally {
                // We must always release this lock
                ObjectBundleManager.getInstance().forceBundleReload(arrayID);
            }
        } else {

            // A WWN that matches no port is logged before being reported.
            LogAPI.staticLog(
                "INITIATOR_MODIFY_ERROR",
                new String[] {newHostPortName},
                new String[] {}
            );

            // Traces the missing port.
            Trace.verbose(this, methodName, "Host port NOT found");
            // The missing item is named by its WWN.
            throw new SEItemNotFoundException(wwn);
        }

    }

    /**
     * This method validates test props for error.
     *
     * @param props the properties
     * @throws ConfigMgmtException the general exception
     */
    private void validateProps(final Properties props)
        throws ConfigMgmtException {
        // Checked before scopeToArrayKey is called on it.
        if (scope == null) {
            // A scope is required to pick the array.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                "Scope is required for modify operation");
        }

        // Properties are read here and again in create.
        String arrayID = Convert.scopeToArrayKey(scope);
        // The name must be non-blank.
        String newHP = (String) props.get(CreateProps.NAME);
        // The WWN is checked and cleaned below.
        String wwn = (String) props.get(CreateProps.WWN);
        // The host name must be non-blank.
        String hostName = (String) props.get(CreateProps.HOST_NAME);
        // The type must be non-blank.
        String hostPortType = (String) props.get(CreateProps.HOST_TYPE);

        // Check for the required items
        if (arrayID == null) {
            // A scope that gives no array ID is rejected like a missing scope.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                "Scope is required for modify operation");
        }

        // A null name is rejected, not only a blank one.
        if ((newHP == null) || (newHP.trim().length() == 0)) {
            // A name is required for create.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_NAME_REQUIRED.getKey(),
                "Name is a required parameter");
        }

        // A null WWN is rejected, not only a blank one.
        if ((wwn == null) || (wwn.trim().length() == 0)) {
            // A WWN is required for create.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_WWN_REQUIRED.getKey(),
                "WWN name is a required parameter");
        }

        // Same cleaning as create, so "20:00:00:00:c9:12:34:56" counts as 16 characters.
        wwn = wwn.replaceAll("\\:", "").trim();
        // Traces the cleaned WWN.
        Trace.verbose(this, "validateProps", "WWN:" + wwn);

        // Only the length is checked here; non-hex characters fail later in getHostPortName.
        if (wwn.toCharArray().length != 16) {
            // Reports the 16 character requirement.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_WWN_REQUIRED_LENGTH.getKey(),
                "required length for WWN is 16");
        }

        // A null host name is rejected, not only a blank one.
        if ((hostName == null) || (hostName.trim().length() == 0)) {
            // A host name is required for create.
            throw new ConfigMgmtException(
                "host.name.required",
                "Host name is a required parameter");
        }

        // The type is only checked to be non-blank here; a non-numeric type fails later.
        if (hostPortType == null || (hostPortType.trim().length() == 0)) {
            // A host type is required for create.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_HOST_TYPE_REQUIRED.getKey(),
                "Host type is a required parameter");
        }
    }


    /**
     * Gets the supported host type array names.
     * This is useful mostly for OS type pull downs
     *
     * @return the supported operating system host types
     * @throws ConfigMgmtException the general exception
     */
    public List getSupportedHostTypes() throws ConfigMgmtException {
        // Build a list
        List ht = new Vector();
        // Get the bundles
        Collection bundles = this.getScopedBundles();
        // Only a null collection is guarded; an empty one makes next() throw.
        if (bundles != null) {
            // The iterator is used only for the first bundle.
            Iterator it = bundles.iterator();
            // Holds the first scoped bundle.
            ObjectBundle bundle;

            // Only the first bundle is used
            bundle = (ObjectBundle) it.next();
            // Get the ual array
            UserAssignedLabel[] ual =
                bundle.getSa().getHostPortType();

            // Get the size
            int size = (ual == null) ? 0 : ual.length;
            // Iterate over them
            for (int i = 0; i < size; i++) {
                // Traces each type label.
                Trace.verbose(this, "",
                    UnicodeTranslator.getString(ual[i].getValue()));

                // The list position equals the type index used by createHostPortList.
                ht.add(
                    "host.type."
                    + UnicodeTranslator.getString(ual[i].getValue())
                );
            }

        }
        // Done
        return ht;
    }

    /**
     * <p>Constants used as keys for input to the create method.</p>
     * <ul>
     * <li><p>public static final String NAME</p>
     * <p>Value that identifies the object name</p></li>
     * <li><p>public static final String WWN</p>
     * <p>Wwn of the item</p></li>
     * <li><p>public static final String HOST_NAME</p>
     * <p>Host name</p></li>
     * <li><p>public static final String HOST_TYPE</p>
     * <p>Host type</p></li>
     * </ul>
     */
    public interface CreateProps {
        /**
         * Constant.
         */
        String NAME = "name";
        /**
         * Constant.
         */
        String WWN = "wwn";
        /**
         * Constant.
         */
        String HOST_NAME = "hostName";
        /**
         * Constant.
         */
        String HOST_TYPE = "hostOSType";
    }

    /**
     * Constants for the search filter for this manager.
     */
    public interface SearchType
        extends ManagerInterface.CommonSearchTypes {
        /**
         * Constant.
         */
        String WWN = "wwn";
    }

    /**
    * <p>Constants used as keys for input to the modify method.</p>
    * <ul>
    * <li><p>public static final String NAME</p>
    * <p>Value that identifies the host port name</p></li>
     * <li><p>public static final String HOST_NAME</p>
     * <p>New Host name (move)</p></li>
     * <li><p>public static final String HOST_TYPE</p>
     * <p>New Host type</p></li>
     * </ul>
     */
    public interface ModifyProps {

        /**
         * Constant.
         */
        String NAME = "name";
        /**
         * Constant.
         */
        String HOST_NAME = "hostName";
        /**
         * Constant.
         */
        String HOST_TYPE = "hostOSType";
    }

    /**
     * <p>Constants used for the returned key map
     * from a GET command.</p>
     */
    public interface  KeyMap extends ManagerInterface.ArrayScope {

        /**
         * Name of the host port key.
         */
        String KEY_NAME = "HostPortKey";

        /**
         *hostport wwn is identification number.
         */
        String HOST_PORT_WWN = "hostPortWWN";
    }
}
