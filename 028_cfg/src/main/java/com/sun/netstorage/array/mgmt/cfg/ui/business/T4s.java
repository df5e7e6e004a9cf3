/*
 * Wraps the array manager and the registration manager for the UI layer. It lists and looks up
 * arrays, saves array settings, duplicates one array's configuration onto another, summarizes
 * health across lists of arrays, and manages registrations and their passwords. Both managers are
 * fetched once in the constructor and shared by every method of an instance, so lookups call init
 * on the array manager before reading from it. Several flows depend on call order: health is
 * checked before anything is deleted, pools are cleared before a job is queued, and a registration
 * is saved and then reloaded before its status is read.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ManageArrayRegistrationsFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ManageArrayRegistrationsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * validateDescription and hasErrorsInMethodCallStatuses are called here without being declared in
 * this class, so they come from CoreUIBusObject.
 */
public class T4s extends CoreUIBusObject {

    /**
     * Hold a reference to ManageT4s
     */
    private ManageT4sInterface t4Manager = null;
    /**
     * Registration manager used by every registration and password method. listRegistration calls
     * init with a filter before calling getItemList on it.
     */
    private ManageArrayRegistrationsInterface regManager = null;

    /**
     * Constructor
     */
    public T4s() {
        // Each T4s keeps whatever manager instances the two factories return. Every method below
        // works through these two fields.
        t4Manager = ManageT4sFactory.getManager();
        regManager = ManageArrayRegistrationsFactory.getManager();
    }

    /**
     * Return a list of T4s that match the given search filter info. If the
     * filter is null return all.
     */
    public List list(ConfigContext configContext, SearchFilter searchFilter)
            throws ConfigMgmtException {

        try {
            // init runs on every call, before getItemList, so the list reflects this context and
            // filter rather than the state left on the shared manager by an earlier call.
            t4Manager.init(configContext, searchFilter);
            return t4Manager.getItemList();
        } catch (Exception e) {
            // Any failure from init or getItemList, including runtime exceptions, reaches the
            // caller as a ConfigMgmtException.
            throw new ConfigMgmtException(e);
        }
    }

///////////////////////////////////////////////////////////////////////////////
    /**
     * uses the t4 name to find the index of the array in it's containing array
     * 
     * @return the found index
     * @throws IndexOutOfBoundsException if unable to find
     */
    public int indexFromName(String arrayName, List t4List) throws
            IndexOutOfBoundsException {
        // A null list or a null name is reported the same way as a name that is not found, with
        // IndexOutOfBoundsException rather than NullPointerException.
        if (t4List == null || arrayName == null) {
            throw new IndexOutOfBoundsException();
        }
        for (int i = 0; i < t4List.size(); i++) {
            // Uses an exact, case-sensitive match on getName, and the first match wins. For
            // example, names [a, b, b] searched for "b" return 1. Every element must be a
            // T4Interface or the cast fails.
            if (arrayName.equals(((T4Interface)t4List.get(i)).getName())) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException();
    }

///////////////////////////////////////////////////////////////////////////////
    public T4Interface getArrayByIP(ConfigContext context, String ipAddr) {
        String methodName = "getArrayByIP";
        Trace.methodBegin(this, methodName);
        T4Interface array = null;
        try {
            // A null filter is passed so the manager is initialized over all arrays before the IP
            // lookup.
            t4Manager.init(context, null);

            // A lookup failure is logged and swallowed, so callers get null back instead of an
            // exception and must check for it.
            array = t4Manager.getT4ByIP(ipAddr);
        } catch (ConfigMgmtException cbe) {
            Trace.error(this, cbe);
            Trace.verbose(this, methodName, "Unable to find array with ip = " +
                    ipAddr);
        }
        return array;
    }

///////////////////////////////////////////////////////////////////////////////
    public T4Interface getArrayByName(ConfigContext context, String name) {
        String methodName = "getArrayByName";
        Trace.methodBegin(this, methodName);

        T4Interface array = null;
        List arrays = null;
        try {
            t4Manager.init(context, null);

            // As with the IP lookup, a ConfigMgmtException leaves array null, and null is what the
            // caller receives.
            array = t4Manager.getT4ByName(name);
        } catch (ConfigMgmtException cbe) {
            Trace.error(this, cbe);
            Trace.verbose(this, methodName, "Unable to find array with name = "
                    + name);
        }
        return array;
    }

///////////////////////////////////////////////////////////////////////////////
    public List getPossibleDestinationT4s(T4Interface sourceT4, List t4List)
            throws CoreUIBusException
    {
        String methodName = "getPossibleDestinationT4s";
        Trace.methodBegin(this, methodName);

        // sourceT4 is dereferenced outside the try block, so a null source escapes as a
        // NullPointerException rather than a CoreUIBusException.
        String sourceName = sourceT4.getName();
        Trace.verbose(this, methodName, "Trying to get possible destinations " +
                "for source = " + sourceName);

        List possibleDestinations = new ArrayList();

        try {
            // A null t4List fails here, inside the try block, and the general catch turns it into
            // a CoreUIBusException.
            Trace.verbose(this, methodName, "T4 List size to get " +
                    "destinations from = " + t4List.size());
            // The manager decides which arrays in t4List can receive the source's configuration,
            // and its list replaces the empty one created above.
            possibleDestinations = t4Manager.getPossibleDuplicateArrays(sourceT4, t4List);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, cme);
            // Both catch branches give the caller a CoreUIBusException carrying only the
            // exception's toString text. Non-config exceptions are wrapped first so Trace.error
            // gets a ConfigMgmtException.
            throw new CoreUIBusException(cme.toString());
        } catch (Exception e) {
            Trace.error(this, new ConfigMgmtException(e));
            throw new CoreUIBusException(e.toString());
        }
        return possibleDestinations;
    }

///////////////////////////////////////////////////////////////////////////////
    public com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus cloneT4(T4Interface sourceT4, T4Interface destT4)
            throws CoreUIBusException {
        try {
            // Works directly on the destination. Unlike the list-returning overload, it does no
            // health check and does not clear the destination first.
            return destT4.cloneFrom(sourceT4);
        } catch (ConfigMgmtException ce) {
            Trace.error(this, ce);
            throw new CoreUIBusException(ce.toString());
        }
    }

///////////////////////////////////////////////////////////////////////////////
    /**
     * T4 duplication tries to create new StoragePools, Volumes, Volume Groups,
     * Host-Targets, Initiator Groups, and Initiators on the destination T4.
     * 
     * @return The method call statuses from clearing the destination array,
     *         followed by the status of queueing the duplication job if the
     *         clearing succeeded.
     */
    public List cloneT4(ConfigContext context, T4Interface sourceT4,
            T4Interface destT4) throws ConfigMgmtException
    {
        String methodName = "cloneT4(context, src, dest)";
        Trace.methodBegin(this, methodName);
        // Both arrays must pass the health check before anything on the destination is deleted. A
        // failing check throws ConfigMgmtException and nothing is changed. A null array passes
        // this check.
        checkArrayHealth(sourceT4);
        checkArrayHealth(destT4);
        // clear out the destination array
        // clear storage pools, volume groups, initiator groups, initiators
        List results = clearArrayForDuplication(context, destT4);
        // make sure results do not have any errors
        if (hasErrorsInMethodCallStatuses(results)) {
            // If deleting any pool failed, the partial statuses go back and no duplication job is
            // queued.
            Trace.verbose(this, methodName, "Errors found trying to clear " +
                    "out dest array");
            return results;
        } else {
            // queue the duplication job for the destination array
            JobsQueue jq = JobsQueue.getInstance(destT4.getName(), context);

            // The job is queued under the destination's name. Its status is appended after the
            // clearing statuses, so on success the last element of results is the queueing status.
            MethodCallStatus mcs = jq.addCreateStuffForCAJob(sourceT4,
                    destT4);
            results.add(mcs);
        }

        return results;
    }

///////////////////////////////////////////////////////////////////////////////
    public List getVolumesOnT4(T4Interface argT4) throws ConfigMgmtException {
        // Uses the array's own config context, not one supplied by the caller.
        Volumes vols = new Volumes();
        return vols.listByArray(argT4.getConfigContext(), argT4);
    }

///////////////////////////////////////////////////////////////////////////////
    public List save(int oldSegmentSize, T4Interface arrayToSave)
            throws ConfigMgmtException, BadParameterException {
        String methodName = "save";
        Trace.methodBegin(this, methodName);

        // Remembers which path was taken so the final step can choose between queueing the save
        // and saving right away.
        boolean isDestructive = false;

        // The description is validated before anything else, so a bad description throws
        // BadParameterException before the health check or any deletion.
        validateDescription(arrayToSave.getDescription(),
                Validate.ARRAY_DESC_OBJECT);

        if (Trace.isTraceEnabled(this)) {
            traceArraySettings(arrayToSave);
        }

        // Every new value is captured into locals first because clearArray reloads this same
        // object. The captured values are written back after the possible clear, so the user's
        // edits survive it.
        String newDescription = arrayToSave.getDescription();
        int newBlockSize = arrayToSave.getBlockSize();
        int newReadahead = arrayToSave.getReadaheadMode();
        String ondgMode = arrayToSave.getOndgMode();
        boolean newDiskScrubbing = false;
        // Values for features 1 and 3 are read only when the array reports that feature. Otherwise
        // they keep their defaults of false and 0 and are never written back.
        if (arrayToSave.isFeatureSupported(1)) {
            newDiskScrubbing = arrayToSave.isDiskScrubbing();
        }
        int newArrayHotSpares = 0;
        if (arrayToSave.isFeatureSupported(3)) {
            newArrayHotSpares = arrayToSave.getAhsPoolSize();
        }
        int newReconRate = arrayToSave.getDiskReconRate();
        String newFailover = arrayToSave.getFailoverMode();
        String newCacheMode = arrayToSave.getCacheMode();

        // The health check runs after validation and value capture but before any pool is deleted.
        checkArrayHealth(arrayToSave);

        List results = new ArrayList();
        // Any difference in size counts as destructive. For example, oldSegmentSize 16 and
        // newBlockSize 64 take this branch, while 64 and 64 skip it.
        if (isDestructiveSave(oldSegmentSize, newBlockSize)) {
            Trace.verbose(this, methodName, "This is a DESTRUCTIVE save!");
            isDestructive = true;
            // Deletes the pools on every tray of the array. The deletion statuses become the
            // results this method returns.
            List clearResults = clearArray(arrayToSave);
            results.addAll(clearResults);
            if (hasErrorsInMethodCallStatuses(clearResults)) {
                Trace.verbose(this, methodName, "Got an error trying to " +
                    "clear array");
                // Returns on the first pool-deletion error, leaving the array unsaved and no job
                // queued.
                return results;
            }
            // Restores the requested block size, which the reload inside clearArray replaced.
            arrayToSave.setBlockSize(newBlockSize);
        }

        arrayToSave.setDescription(newDescription);
        arrayToSave.setReadaheadMode(newReadahead);
        arrayToSave.setDiskReconRate(newReconRate);
        arrayToSave.setOndgMode(ondgMode);

        if (arrayToSave.isFeatureSupported(3)) {
            arrayToSave.setAhsPoolSize(newArrayHotSpares);
        }
        if (arrayToSave.isFeatureSupported(1)) {
            arrayToSave.setDiskScrubbing(newDiskScrubbing);
        }
        // A failover value of "Unsupported" is not written back. Every other value, including
        // null, is written.
        if (!"Unsupported".equals(newFailover)) {
            arrayToSave.setFailoverMode(newFailover);
        }
        arrayToSave.setCacheMode(newCacheMode);
        if (Trace.isTraceEnabled(this)) {
            traceArraySettings(arrayToSave);
        }

        // After a destructive change, the settings go to the jobs queue for this array, keyed by
        // its name and using its own context. The returned list then holds only the clearing
        // statuses.
        if (isDestructive) {
            Trace.verbose(this, "save", "Send operation to queue");
            arrayToSave.setBlockSize(newBlockSize);
            JobsQueue jq = JobsQueue.getInstance(arrayToSave.getName(),
                    arrayToSave.getConfigContext());
            jq.addSaveArraySettingsJob(arrayToSave);
        } else {
            // A non-destructive save writes immediately and then reloads the object from the
            // array. In this case the returned list is empty.
            arrayToSave.save();
            arrayToSave.reload();
        }
        // return the results
        return results;
    }

///////////////////////////////////////////////////////////////////////////////
    private void traceArraySettings(T4Interface arrayToSave) throws ConfigMgmtException,
            TooManyCIMInstanceException, ZeroCIMInstanceReturnedException,
            FeatureNotSupportedException {
        String methodName = "traceArraySettings";
        // Builds one multi-line trace message from the array's getters. Callers invoke this only
        // when tracing is enabled, so the getters and their exceptions come into play only then.
        StringBuffer arBuf = new StringBuffer("\nArray Settings:");
        arBuf.append("\n\tDescription:").append(arrayToSave.getDescription());
        arBuf.append("\n\tBlock Size:").append(arrayToSave.getBlockSize());
        arBuf.append("\n\tRead Ahead:").append(arrayToSave.getReadaheadMode());
        if (arrayToSave.isFeatureSupported(1)) {
            arBuf.append("\n\tDisk Scrubbing:").append(
                    arrayToSave.isDiskScrubbing());
        }
        if (arrayToSave.isFeatureSupported(3)) {
            arBuf.append("\n\tDisk Scrubbing:").append(
                    arrayToSave.getAhsPoolSize());
        }
        arBuf.append("\n\tDisk Recon Rate:").append(
                arrayToSave.getDiskReconRate());
        arBuf.append("\n\tDisk Recon Rate:").append(
                arrayToSave.getFailoverMode());
        arBuf.append("\n\tDisk Recon Rate:").append(
                arrayToSave.getCacheMode());
        arBuf.append("\n\tONDG Mode:").append(
                arrayToSave.getOndgMode());

        Trace.verbose(this, "traceArraySettings", arBuf.toString());

        return;
    }

///////////////////////////////////////////////////////////////////////////////
    public void save(T4Interface arrayToSave)
            throws ConfigMgmtException, BadParameterException {
        String methodName = "save(array)";
        Trace.methodBegin(this, methodName);


        // This overload checks health before validating the description, unlike the other save. It
        // never compares block sizes and never clears pools; it simply saves and reloads.
        checkArrayHealth(arrayToSave);

        validateDescription(arrayToSave.getDescription(),
                Validate.ARRAY_DESC_OBJECT);

        arrayToSave.save();
        arrayToSave.reload();
    }

///////////////////////////////////////////////////////////////////////////////
    public boolean isDestructiveSave(int oldSegment, int newSegment) {
        String methodName = "isDestructiveSave";
        Trace.methodBegin(this, methodName);

        /* Check the segment sizes up against each other.  If they do NOT
         * match, return isDestructive = true. Else, return false */


        if (oldSegment != newSegment) {
            Trace.verbose(this, methodName, "Segment Sizes " +
                "are NOT equal");

            Trace.verbose(this, methodName, "old block size = " + oldSegment);
            Trace.verbose(this, methodName, "new block size = " + newSegment);

            return true;
        } else {
            return false;
        }
    }

///////////////////////////////////////////////////////////////////////////////
    public boolean isReadaheadChange(int oldReadaheadMode, int newReadaheadMode) {
        String methodName = "isReadaheadChange";
        Trace.methodBegin(this, methodName);
        boolean result = false;
        // Each mode is reduced to whether it equals 0, so only crossings to or from 0 count as
        // changes.
        boolean oldRa = (oldReadaheadMode == 0 ? true : false);
        boolean newRa = (newReadaheadMode == 0 ? true : false);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName, "Old readahead mode = " + oldReadaheadMode);
            Trace.verbose(this, methodName, "New readahead mode = " + newReadaheadMode);
            Trace.verbose(this, methodName, "Old readahead BOOLEAN mode = " + oldRa);
            Trace.verbose(this, methodName, "New readahead BOOLEAN mode = " + newRa);
        }

        // This is true exactly when both flags agree. For example, 1 to 2 yields no change because
        // both are nonzero, while 0 to 1 yields a change.
        if ((oldRa && newRa) || (!oldRa && !newRa)) {
            /*** NO CHANGE ***/
            result = false;
        } else {
            Trace.verbose(this, methodName, "Readahead modes are different");
            result = true;
        }

        return result;
    }

///////////////////////////////////////////////////////////////////////////////
    private java.util.List clearArray(T4Interface array)
            throws ConfigMgmtException {
        String methodName = "clearArray";
        Trace.methodBegin(this, methodName);


        StoragePools poolBusObj = new StoragePools();

        List allTrays = null;
        Trace.verbose(this, methodName, "Get the list of trays in array:" +
            array.getName());
        // Reloads before fetching trays so the tray and pool lists reflect the array's current
        // state rather than a cached one.
        array.reload();
        allTrays = array.getTrays();


        Trace.verbose(this, methodName, "Number of trays returned:" +
            allTrays.size());
        List results = new ArrayList();

        // Trays are handled in order, and each tray's RAID groups are deleted through
        // StoragePools. For example, with three trays and a failure on the second, results hold
        // the statuses of the first two trays and the third is never touched.
        for (int i = 0; i < allTrays.size(); i++) {
            TrayInterface tray = (TrayInterface) allTrays.get(i);
            List pools = tray.getRaidGroups();
            List poolStatuses = poolBusObj.deleteItems(pools);
            results.addAll(poolStatuses);

            if (hasErrorsInMethodCallStatuses(poolStatuses)) {
                Trace.verbose(this, methodName, "Got an error trying to " +
                        "delete pools for tray = " + tray.getId());
                return results;
            }
        }

        return results;
    }

///////////////////////////////////////////////////////////////////////////////
    /**
     * clearArrayForDuplication deletes any storage pools, volume groups,
     * initiators or initiator groups on the array.  This is to clear up the
     * array before attempting to duplicate anything.
     */
    private List clearArrayForDuplication(ConfigContext context, T4Interface array)
            throws ConfigMgmtException {
        String methodName = "clearArrayForDuplication";
        Trace.methodBegin(this, methodName);
        
        // Holds one business object per kind of item deleted after the pools.
        Initiators iniBusObj = new Initiators();
        InitiatorGroups iniGrpBusObj = new InitiatorGroups();
        VolumeGroups volGrpBusObj = new VolumeGroups();
        
        List results = new ArrayList();
        // first clear any arrays as normal
        // delete any storage pools
        results = clearArray(array); // returns the pool deletion statuses
        
        // A pool-deletion error stops the clear here, so initiators, initiator groups and volume
        // groups stay in place.
        if (hasErrorsInMethodCallStatuses(results)) {
            Trace.verbose(this, methodName, "Got an error trying to " +
                    "clear the array");
            return results;
        }

        // delete any initiators
        List initiators = iniBusObj.listForArray(context, array);
        // Deletes initiators first, then initiator groups, then volume groups. None of these
        // outcomes is added to results, and their exceptions propagate to the caller.
        iniBusObj.delete(initiators);

        // delete any initiator groups
        List initiatorGroups = iniGrpBusObj.listForArray(context, array);
        iniGrpBusObj.delete(initiatorGroups);
        
        // delete any volume groups
        List volumeGroups = volGrpBusObj.listForArray(context, array);
        volGrpBusObj.delete(volumeGroups);

        // results contains only the pool deletion statuses
        array.reload();
        // The array is reloaded just before this return so the caller sees its state after the
        // deletions.
        return results;
    }

    /**
     * Validate the given ip address string for format and compliance
     */
    public void validateIP(String ipAddr) throws BadParameterException {

        String methodName = "validateIP";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Trying to validate ip = " + ipAddr);

        // Trimming changes only this local copy. A caller such as createRegistration keeps and
        // stores its original, untrimmed string.
        if (ipAddr != null) {
            ipAddr = ipAddr.trim();
        }

        // A missing or whitespace-only address throws with the error key
        // error.ipAddressNotSpecified.
        if ((ipAddr == null) || ("".equals(ipAddr))) {
            throw new BadParameterException(ipAddr, "error.ipAddressNotSpecified");
        }
        // A present address that fails Validate.ipAddress throws with the error key
        // error.ipAddressInvalidFormat.
        if (!Validate.ipAddress(ipAddr)) {
            throw new BadParameterException(ipAddr, "error.ipAddressInvalidFormat");
        }
    }

/**
 * Create a new array registration on the underlying cfgmgt object.
 * @param context ConfigContext
 * @param filter SearchFilter
 * @param ipAddr String IP address to register
 * @param rootPass String password for registration
 * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
 * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException
 */
    public void createRegistration(ConfigContext context, SearchFilter filter,
            String ipAddr, String rootPass, boolean persistPassword)
            throws ConfigMgmtException, BadParameterException {

        String methodName = "createRegistration";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "Trying to create registration for " +
                "ip = " + ipAddr);

        // validate ip address
        validateIP(ipAddr);

        // Validation has already passed when this runs, so the new registration carries the
        // address, password and persistence flag given by the caller.
        ArrayRegistration ar = new ArrayRegistration();
        ar.setIPAddress(ipAddr);
        ar.setPassword(rootPass);
        ar.setPersistPassword(persistPassword);

        Trace.verbose(this, methodName, "Full array reg object to create = " +
                ar.toString());

        // The registration manager performs the creation, and its exceptions reach the caller
        // unwrapped.
        regManager.create(context, ar);
    }

/**
 * Return a list of array registrations that match the given search filter
 * info. If the filter is null return all.
 */
    public List listRegistration(ConfigContext configContext,
            SearchFilter filter) throws ConfigMgmtException {

        String methodName = "listRegistration";
        Trace.methodBegin(this, methodName);

        // Unlike list, exceptions here are not wrapped. init must run before getItemList so the
        // items match this filter.
        regManager.init(configContext, filter);
        return regManager.getItemList();
    }

/**
 * Clear the password of the registration for this array and turn off
 * password persistence.
 * @param context ConfigContext
 * @param filter SearchFilter
 * @param array ArrayRegistration
 * @exception Exception
 */
    public void clearRegistrationPassword(ConfigContext context,
            SearchFilter filter, ArrayRegistration array) throws Exception {

        String methodName = "clearRegistrationPassword";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Trying to clear password for array reg= " +
            array.toString());

        // Blanks the password and turns persistence off on the caller's object, then saves it
        // through saveRegistration.
        array.setPassword("");
        array.setPersistPassword(false);

        Trace.verbose(this, methodName, "Values after resetting array reg: " +
                array.toString());
        saveRegistration(context, array);
    }
/**
 * Clear passwords for each array registration that does not have the persist
 * password flag set
 * @param context ConfigContext
 * @param filter SearchFilter
 * @exception ConfigMgmtException
 */
    public void clearAllNonPersistentAccountPasswords(ConfigContext context,
            SearchFilter filter)
            throws ConfigMgmtException {

        String methodName = "clearAllNonPersistentAccountPasswords";
        Trace.methodBegin(this, methodName);


        try {
            // get all array accounts
            List allAccounts = listRegistration(context, filter);
            // A null registration list leads to no action.
            if (allAccounts != null) {
                Trace.verbose(this, methodName, "Trying to clear passwords for "
                        + allAccounts.size() + " Accounts");

                for (int i = 0; i < allAccounts.size(); i++) {
                    ArrayRegistration acct = (ArrayRegistration)allAccounts.get(i);

                    // Null entries and accounts marked to persist their password are skipped. All
                    // others have their password cleared and saved.
                    if (acct != null && !acct.getPersistPassword()) {
                        Trace.verbose(this, methodName, "Clearing password for acct: "
                                + acct.getIPAddress() + "; it is not set to persist password");
                        clearRegistrationPassword(context, filter, acct);
                    }
                }
            }


        } catch (Exception ex) {
            // Any failure stops the loop and is rethrown as a new ConfigMgmtException. Accounts
            // cleared before the failure stay cleared.
            ConfigMgmtException cme = new ConfigMgmtException(ex);
            Trace.error(this, cme);
            throw cme;
        }
    }



/**
 * If the password string passed in is null, set it to be the empty
 * string
 * @param context ConfigContext
 * @param filter SearchFilter
 * @param arrayReg ArrayRegistration
 * @param newPassword String
 * @exception Exception
 */
    public void changePassword(ConfigContext context, SearchFilter filter,
            ArrayRegistration arrayReg, String newPassword) throws Exception {

        String methodName = "changePassword";
        Trace.methodBegin(this, methodName);

        // A null password is replaced before it is passed to the manager.
        if (newPassword == null)
            newPassword = "";

        // The manager reports its outcome as an int code.
        int result = regManager.changePassword(context, arrayReg, newPassword);

        // The registration is reloaded before the result code is inspected, whether or not the
        // change worked.
        regManager.reload(arrayReg);

        // Code 2 throws ItemNotFoundException with the registration's IP address, and code 4
        // throws a plain Exception. Any other code returns normally.
        switch (result) {
            case 2:
                throw new ItemNotFoundException(arrayReg.getIPAddress());
            case 4:
                throw new Exception();
        }

    }

    public void saveRegistration(ConfigContext context,
            ArrayRegistration arrayReg) throws Exception {

        String methodName = "saveRegistration";
        Trace.methodBegin(this, methodName);

        // The save goes straight to the registration manager, with no validation here.
        regManager.save(context, arrayReg);
    }

/**
 * Remove the given registration account from the underlying array
 * @param context ConfigContext
 * @param filter SearchFilter
 * @param array ArrayRegistration
 * @exception Exception
 */
    public void removeRegistration(ConfigContext context, SearchFilter filter,
            ArrayRegistration array) throws Exception {

        String methodName = "removeRegistration";
        Trace.methodBegin(this, methodName);

        // A null registration leads to no action.
        if (array != null) {
            Trace.verbose(this, methodName, "Trying to de-register = " +
                    array.toString());
            regManager.remove(context, array);
        }
    }

/**
 * Remove the given array registrations from the underlying array.
 * @param context ConfigContext
 * @param arrays List <ArrayRegistration>
 * @exception Exception
 */
    public void removeRegistration(ConfigContext context, List arrays)
            throws Exception {

        String methodName = "removeRegistration(arrays)";
        Trace.methodBegin(this, methodName);

        ArrayRegistration array = null;

        if (arrays != null) {
            Trace.verbose(this, methodName, "Have " + arrays.size() + " arrays to remove");
            // Registrations are removed in list order with a null filter. An exception stops the
            // loop, and removals made before it stay in effect.
            for (int i = 0; i < arrays.size();  i++) {
                array = (ArrayRegistration)arrays.get(i);
                removeRegistration(context, null, array);
            }
        }
    }

    public void checkArrayHealth(T4Interface array) throws ConfigMgmtException {
        String methodName = "checkArrayHealth";
        Trace.methodBegin(this, methodName);

        // A null array is not checked and passes silently. refreshArray, cloneT4 and the save
        // methods rely on this behavior.
        if (array != null) {
            // check array health
            int health = array.getHealthStatus();
            Trace.verbose(this, methodName, "Array health = " + health);
            // Any status other than 2 throws, using the key T4_NOT_HEALTHY_EXCEPTION. For example,
            // a status of 3 throws and a status of 2 returns normally.
            if (health != 2) {
                Trace.verbose(this, methodName, "Array health no ok!");
                throw new ConfigMgmtException("T4_NOT_HEALTHY_EXCEPTION",
                        "Array Health not OK");
            }
        }
    }

/**
 * @param arrays  List of '<b>T4Interface</b>'
 * @param healthList ArrayList List of '<b>Integer</b>'
 * @return boolean
 */
    public boolean areAllArraysUnhealthy(List arrays, ArrayList healthList) {
        String methodName = "areAllArraysUnhealthy";
        Trace.methodBegin(this, methodName);

        boolean result = true;

        // A null or empty array list returns true.
        if (arrays == null || arrays.size() == 0)
            return result;

        try {
            T4Interface t4;
            int health = 0;
            // Appends each array's status to the caller's healthList in list order, after any
            // entries it already held. This lets the caller reuse the statuses.
            for (int i = 0; i < arrays.size(); i++) {
                t4 = (T4Interface) arrays.get(i);
                health = t4.getHealthStatus();

                Trace.verbose(this, methodName, t4.getName() + " t4 " +
                        "status = " + health);
                healthList.add(new Integer(health));
            }

            // Scans all of healthList, including entries present before the call. For example, new
            // statuses [4, 2] give false and [4, 5] give true.
            for (int j = 0; j < healthList.size(); j++) {
                health = ((Integer)healthList.get(j)).intValue();
                if (health == 2) {
                    Trace.verbose(this, methodName, "Found at least one healthy" +
                            " array; return false for all unhealthy");
                    return false;
                } else {
                    result = true;
                }
            }
        } catch (Exception ex) {
            // An exception, such as a failed status read, is logged. The result stays true, and
            // healthList keeps only the statuses gathered before the failure.
            Trace.verbose(this, "Exception trying to determine if all arrays " +
                    "are unhealthy", ex);
        }

        Trace.verbose(this, methodName, "result = " + result);
        return result;
    }


    public int getFirstHealthyArrayIndex(List arrays) {

        String methodName = "getFirstHealthyArrayIndex";
        Trace.methodBegin(this, methodName);
        try {
            // A null list throws inside the try block and ends with -1. For example, statuses [3,
            // 2, 2] return 1.
            for (int i = 0; i < arrays.size(); i++) {
                T4Interface t4 = (T4Interface)arrays.get(i);
                if (t4.getHealthStatus() == 2) {
                    Trace.verbose(this, methodName, "Found the first healthy array; return " +
                            "index = " + i);
                    return i;
                }
            }
        } catch (Exception ex) {

            Trace.verbose(this, "Exception trying to get healthy array index",
                    ex);
            // An exception while reading statuses is treated the same as finding no array with
            // status 2.
            return -1;
        }
        Trace.verbose(this, methodName, "No healthy arrays found, return -1");
        return -1;
    }

/**
 * Get the number of healthy arrays in the given list
 * @param arrays List <T4Interface>
 * @return int
 */
    public int getNumberOfHealthyArrays(List arrays) {
        String methodName = "getNumberOfHealthyArrays";
        Trace.methodBegin(this, methodName);

        int result = 0;

        // A null list counts as zero arrays with status 2.
        if (arrays == null) {
            Trace.verbose(this, methodName, "List of arrays to check is " +
                    "null, return 0 healthy");
            return result;
        }

        // An exception returns the count so far. For example, statuses [2, 2] followed by a
        // failing read return 2.
        try {
            for (int i = 0; i < arrays.size(); i++) {
                T4Interface t4 = (T4Interface)arrays.get(i);
                if (t4.getHealthStatus() == 2) {
                    result++;
                }
            }
        } catch (Exception ex) {
            Trace.verbose(this, "Exception trying to get  the number " +
                    "of healthy arrays", ex);
            return result;
        }

        Trace.verbose(this, methodName, "Returning number of health " +
                "arrays: " + result);
        return result;
    }

/**
 * Find the array registration that matches the given array, looked up by
 * the array's name. Optionally checks the array's health first.
 * @param context ConfigContext
 * @param t4 T4Interface
 * @exception Exception
 * @return ArrayRegistration
 */
    public ArrayRegistration getCorrespondingArrayReg(ConfigContext context,
            T4Interface t4, boolean checkT4Health) throws Exception {
        String methodName = "getCorrespondingArrayReg";
        Trace.methodBegin(this, methodName);

        ArrayRegistration arrayReg = null;

        // When requested, an unhealthy array throws here before any registration lookup.
        if (checkT4Health) {
            Trace.verbose(this, methodName, "Checking T4 health...");
            checkArrayHealth(t4);
        }
        // The registration is found by resolving the array's name to an IP address.
        arrayReg = findArrayRegByName(context, t4.getName());

        return arrayReg;
    }


/**
 * Find out if the given array needs a transient password.  This will be
 * determined based upon the state of this array's account.
 * @param context ConfigContext
 * @param array T4Interface -- which array to test
 * @exception Exception
 * @return boolean
 */
    public boolean isTransientPasswordNeeded(ConfigContext context,
            T4Interface array) throws Exception {

        String methodName = "isTransientPasswordNeeded";
        Trace.methodBegin(this, methodName);
        boolean result = false;

        // Passes true, so an array with a status other than 2 throws ConfigMgmtException instead
        // of returning a value.
        ArrayRegistration arrayReg = getCorrespondingArrayReg(context, array, true);
        Trace.verbose(this, methodName, "Found corresponding array registration: " + arrayReg.toString());
        // Only a registration status of 6 makes this true. Every other status returns false.
        if (arrayReg.getHealthStatus() == 6) {
            Trace.verbose(this, methodName, "Account status is error, need " +
                "password");
            result = true;
        }

        Trace.verbose(this, methodName, "Is transient password needed? = " +
                result);

        return result;
    }

    public boolean isPasswordValid(ConfigContext context, T4Interface t4,
            String tempPassword, boolean shouldPersist) throws Exception {
        String methodName = "isPasswordValid(4 params)";
        Trace.methodBegin(this, methodName);

        // first get the corresponding array registration
        ArrayRegistration arrayReg = getCorrespondingArrayReg(context, t4, true);
        Trace.verbose(this, methodName, "Found corresponding array registration: " + arrayReg.toString());

        // The candidate password and persistence flag are saved before the check. They are not
        // rolled back when the check returns false.
        arrayReg.setPassword(tempPassword);

        Trace.verbose(this, methodName, "Should persist? - " + shouldPersist);
        arrayReg.setPersistPassword(shouldPersist);

        saveRegistration(context, arrayReg);

        // The reload refreshes the registration object, so the status read next reflects the saved
        // password rather than the earlier one.
        regManager.reload(arrayReg);

        // Only a registration status of 2 after the reload counts as valid.
        if (arrayReg.getHealthStatus() != 2) {
            Trace.verbose(this, methodName, "Account after reload is ! OK");

            /* account is not OK */
            return false;
        } else {
            Trace.verbose(this, methodName, "Password is valid!");
            return true;
        }
    }


/**
 * Validate the given password for the given array.
 * @param context ConfigContext
 * @param t4 T4Interface
 * @param tempPassword String
 * @exception Exception
 * @return boolean
 */
    public boolean isPasswordValid(ConfigContext context, T4Interface t4,
            String tempPassword) throws Exception {

        String methodName = "isPasswordValid";
        Trace.methodBegin(this, methodName);

        // first get the corresponding array registration
        ArrayRegistration arrayReg = getCorrespondingArrayReg(context, t4, true);
        Trace.verbose(this, methodName, "Found corresponding array registration: " + arrayReg.toString());

        arrayReg.setPassword(tempPassword);
        saveRegistration(context, arrayReg);

        // As in the other overload, the status is read only after a reload that follows the save.
        regManager.reload(arrayReg);

        if (arrayReg.getHealthStatus() != 2) {
            Trace.verbose(this, methodName, "Account after reload is ! OK");

            /* account is not OK */
            return false;
        } else {
            Trace.verbose(this, methodName, "Password is valid!");
            return true;
        }
    }

/**
 * Reloads the array registration which refreshes the health status, etc.
 * @param ar ArrayRegistration
 * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
 */
    public void reloadArrayRegistration(ArrayRegistration ar)
            throws ConfigMgmtException {
        String methodName = "reloadArrayRegistration()";
        Trace.methodBegin(this, methodName);

        // A null registration is logged and skipped, not reported as an error.
        if (ar != null) {
            Trace.verbose(this, methodName, "Trying to reload array reg = " + ar.getIPAddress());
            regManager.reload(ar);
        } else {
            Trace.verbose(this, methodName, "Unable to reload null registration");
        }
    }

/**
 * Find the array registration for the given array name by resolving the
 * name to an IP address.
 * @param context ConfigContext
 * @param name String
 * @exception Exception
 * @return ArrayRegistration
 */
    public ArrayRegistration findArrayRegByName(ConfigContext context,
            String name)
            throws Exception {
        String methodName = "findArrayRegByName";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Trying to find array reg with name = "
                              + name);

        // get the ipaddres for this given name
        String ipAddr = IPUtil.lookUpIP(name);

        // The resolved address is then used as the registration lookup key.
        Trace.verbose(this, methodName, "IP address for given name = " + ipAddr);


        ArrayRegistration arrayReg = null;
        try {
            // The registration manager finds the registration by IP within the given context.
            arrayReg = regManager.getArrayRegByIP(context, ipAddr);
        } catch (ConfigMgmtException cme) {
            // if the exception contains the access denied message, throw it!
            if ("CIM_ERR_ACCESS_DENIED"
                .equals(cme.getEmbededException().getMessage())) {

                // An access-denied failure is rethrown unchanged, so callers can tell it apart
                // from a missing registration. Every other ConfigMgmtException becomes an
                // ItemNotFoundException carrying the array name.
                throw cme;
            } else {
                // otherwise, just throw not found
                throw new ItemNotFoundException(name);
            }
        }
        Trace.verbose(this, methodName, "Found corresponding array registration: " + arrayReg.toString());

        return arrayReg;

    }

/**
 * Refresh each array in the given list. If the list is null, the full list
 * of arrays is fetched first.
 * @param  List<T4Interface> arrays
 */
    public void refreshArrays(ConfigContext context, List arrays) throws Exception {
        String methodName = "refreshArrays";
        Trace.methodBegin(this, methodName);

        // A null list is replaced by the full list of arrays, fetched through list with a null
        // filter.
        if (arrays == null) {
            Trace.verbose(this, methodName, "Array list given is null; get new list");
            arrays = list(context, null);
        }


        Iterator arrayIterator = arrays.iterator();
        T4Interface t4 = null;
        // Arrays are refreshed one at a time, and an exception from any of them stops the
        // remaining refreshes.
        while (arrayIterator.hasNext()) {
            t4 = (T4Interface)arrayIterator.next();
            refreshArray(t4);
        }
    }


/**
 * Refresh the provider cache of the given array if it is not healthy.
 * @param  T4Interface array
 */
    public void refreshArray(T4Interface array) throws Exception {
        String methodName = "refreshArray";
        Trace.methodBegin(this, methodName);

        // if the array is healthy, don't refresh
        try {
            // The provider cache is refreshed only when the health check throws. Arrays with
            // status 2, and a null array, are left alone.
            checkArrayHealth(array);
        } catch (ConfigMgmtException cme) {
            array.refreshProviderCache();
        }
    }

};
