/*
 * Serves two generated storage profiles from memory through the profile-management interface.
 * `init` rebuilds the list through `generateSomeProfiles`, and `getItemsBySystem` returns that
 * list. `getItemByName` and `getByKey` read its first element, so `init` must run before them,
 * because until then the list is null. `createStorageProfile` and `delete` report return code 0
 * and leave the list unchanged. `validateName` and `validateDescription` check length first and
 * then characters, and throw `BadParameterException` with a message key on the first rule a value
 * breaks.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Test implementation of storage profile management backed by generated profiles.
 */
public class ManageStorageProfiles
    implements ManageStorageProfilesInterface {

    //**************************************************************************
    //  Private Variables
    //**************************************************************************
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    /**
     * Holds the generated profiles. A new list is assigned on each `init`, and `getItemsBySystem`
     * hands out this same list, so changes a caller makes are visible here.
     */
    private ArrayList profiles;

    //==========================================================================
    //  Interface Methods
    //==========================================================================

    //**************************************************************************
    public void init(ConfigContext ctx, SearchFilter mysearchFilter)
        throws ConfigMgmtException {

        // The context and search filter are ignored, so every `init` yields the same two profiles
        // whatever is passed.
        Trace.methodBegin(this, "init");
        this.generateSomeProfiles();
    }

    /**
     * Builds one profile per loop pass for i = 1 and 2. For i = 1: "Profile 1", array type 1,
     * segment size 1, read-ahead off, RAID 5, 4 disks, dedicated spare on. For i = 2: read-ahead
     * on, RAID 1, 5 disks, spare off.
     */
    private void generateSomeProfiles()
        throws ConfigMgmtException {

        // A fresh list on each call keeps repeated `init` calls from piling up duplicate profiles.
        profiles = new ArrayList();
        for (int i = 1; i < 3; i++) {
            try{
            StorageProfile p = new StorageProfile();
            p.setName("Profile "+i);
            p.setDescription("Description for profile: "+i);
            p.setArrayType(i);
            p.setSegmentSize(i);
            p.setReadAhead(i % 2 == 0);
            p.setRAIDLevel(i % 2 == 0 ? 1 : 5);
            p.setNumberOfDisks(3 + i);
            // The spare flag is derived from the read-ahead flag, so it has to be set after
            // `setReadAhead`.
            p.setDedicatedSpare(!p.isReadAheadEnabled());

            // The key is a single `Name` property, for example "StorageProfile_1" for i = 1.
            Vector key = new Vector();
            key.add(new CIMProperty("Name",
                    new CIMValue("StorageProfile_" + i)));
            p.setKey(key);
            profiles.add(p);
            }catch(Exception e){
                // Any failure stops the loop and is wrapped with the original as its cause.
                // Profiles added in earlier passes stay in the list.
                throw new ConfigMgmtException("failed","failed",e);
            }
        }
    }

    //**************************************************************************
    public ArrayList getItemsBySystem()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemsBySystem");
        // Returns the live list rather than a copy. It is null if `init` has not run.
        return profiles;
    }

    //**************************************************************************
    public List getItemList()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemList");
        return null;
    }

    //**************************************************************************
    /**
     * Always returns the first generated profile.
     * @param name
     * @return
     * @throws ConfigMgmtException
     */
    public StorageProfileInterface getItemByName(String name)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemByName");
        // The name argument is never read. An empty list would make `get(0)` throw
        // `IndexOutOfBoundsException`.
        return (StorageProfileInterface) profiles.get(0);
    }

    public StorageProfileInterface getByKey(java.util.Collection key)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getByKey");
        // The key argument is ignored in the same way as the name in `getItemByName`.
        return (StorageProfileInterface) profiles.get(0);
    }

    //**************************************************************************
    public String getNextAvailableName()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getNextAvailableName");
        // The same fixed name comes back on every call, whatever profiles exist.
        return "New";
    }

    //**************************************************************************
    public MethodCallStatus
    createStorageProfile(StorageProfileParameters profileParams)
    throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "createStorageProfile");
        MethodCallStatus methodCallStatus = new MethodCallStatus();
        // Return code 0 reports success. The parameters are not read and no profile is added.
        methodCallStatus.setReturnCode(0);
        return methodCallStatus;
    }

    //**************************************************************************
    public MethodCallStatus
    delete(java.util.Collection key)
    throws ConfigMgmtException, ItemNotFoundException {

        Trace.methodBegin(this, "delete");
        MethodCallStatus methodCallStatus = new MethodCallStatus();
        // Reports success without removing anything from the profile list.
        methodCallStatus.setReturnCode(0);
        return methodCallStatus;
    }

    //**************************************************************************
    /**
     * @param   name - profile name to validate.
     * @throws  BadParameterException
     */
    public void validateName(String name)
    throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "validateName");

        // The null check must come before the length check, since `length()` on null would throw
        // `NullPointerException`.
        if (name == null) {
            Trace.error(this, "validateName", "Name is null.");
            throw new BadParameterException (
                name, "error.bizobj.noName");
        }

        // At most 16 characters are allowed, so a 17-character name is rejected before its
        // characters are examined.
        if (name.length() > 16) {
            Trace.error(this, "validateName", "Name: " + name
                + " is too long.");
            throw new BadParameterException(
                name, "error.bizobj.nameTooLong");
        }

        // `Pattern.matches` needs the whole string to match, and `+` rejects an empty string.
        // "Gold_01" passes, while "Gold 01" fails on the space.
        if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name) ) {
            Trace.error(this, "validateName", "Name: " + name
                + " contains invalid characters.");
            throw new BadParameterException(
                name, "error.bizobj.invalidCharacter");
        }
    }

    //**************************************************************************
    /**
     * @param   description - profile description to validate; null is allowed.
     * @throws  BadParameterException
     */
    public void validateDescription(String description)
    throws BadParameterException {

        Trace.methodBegin(this, "validateDescription");

        // Unlike a name, a null description is accepted without error.
        if (description == null) {
            return;
        }

        // At most 64 characters are allowed, checked before the character rule.
        if (description.length() > 64) {
            Trace.error(this, "validateDescription", "Description: "
                + description + " is too long.");
            throw new BadParameterException (
                description, "error.bizobj.descriptionTooLong");
        }

        // The `*` lets an empty description pass, and a space is allowed. "Tier (a), 50%" passes,
        // while "a/b" fails on the slash.
        if (!Pattern.matches(
            "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description) ) {
            Trace.error(this, "validateDescription", "Description: "
                + description + " contains invalid characters.");
            throw new BadParameterException (
                description, "error.bizobj.invalidDescCharacter");
        }

    }

    //**************************************************************************
    public List getXmlContentsForImport(ConfigContext context, String fileName) {
        // Always an empty, non-null list, so callers can iterate it without a null check.
        return new ArrayList();
    }


    public List getXmlContentsForImport(String xml) {
        return new ArrayList();
    }

    //**************************************************************************
    public String getExportXml(List itemCollection)
                    throws ItemNotFoundException, ConfigMgmtException{

        // Returns an empty string whatever items are passed.
        return "";
    }

    public void setScope(InstanceWrapper pool) {
        // The pool is not stored, so it has no effect on what `init` generates.
        Trace.methodBegin(this, "setScope");
    }
}
