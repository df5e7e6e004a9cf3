/*
 * Builds storage-domain objects on top of the T4Interface items returned by a T4 manager that is
 * created lazily and then reused. init must run first: it stores the context and filter, and the
 * T4 manager receives both when it is first needed. getItemsBySystem wraps every T4Interface in a
 * StorageDomain, and getItemByName wraps one T4Interface looked up by name. Each StorageDomain is
 * initialised with the shared context. validateDescription checks a description's length and
 * characters, while create, the delete variants and getNextAvailableName always throw
 * ConfigMgmtException with code METHOD_NOT_SUPPORTED.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ManageStorageDomains implements ManageStorageDomainsInterface {

    /**
     * Each getItemsBySystem call replaces this list, and the method returns the field itself, so a
     * list a caller already holds is not changed by a later call.
     */
    private ArrayList sdList;
    private ConfigContext    context;
    private SearchFilter     filter;
    /**
     * Stays null until getT4Manager first runs. init sets it back to null, so after a re-init the
     * next lookup builds a manager with the new context and filter.
     */
    private ManageT4sInterface t4Manager;

    public ManageStorageDomains()
    {
        Trace.constructor(this);
    }

    public void init(ConfigContext context, SearchFilter filter)
                throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        // Only the context is checked, because every StorageDomain and the T4 manager are
        // initialised with it. The filter is stored exactly as passed.
        if (context == null) {
            Trace.verbose(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "ConfigContext object is null.");
        }

        this.context = context;
        this.filter = filter;
        this.sdList = new ArrayList();
        this.t4Manager = null;
    }

    public List getItemsBySystem()
                throws ConfigMgmtException
    {
        Trace.methodBegin(this, "getItemsBySystem");
        this.sdList = new ArrayList();
        // The domains are added in the order the T4 manager lists its items, one StorageDomain per
        // item.
        List t4s = getT4Manager().getItemList();
        Iterator iter = t4s.iterator();
        while (iter.hasNext()) {
          T4Interface t4 = (T4Interface)iter.next();
          StorageDomain domain = new StorageDomain(t4);
          domain.init(this.context);
          this.sdList.add(domain);
        }
        return sdList;
     }

     public StorageDomainInterface getItemByName(String name)
                throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByName");
        // The lookup result is wrapped without any check here, and a ConfigMgmtException from
        // getT4ByName passes straight to the caller.
        T4Interface t4 = getT4Manager().getT4ByName(name);
        StorageDomain domain = new StorageDomain(t4);
        domain.init(this.context);
        return domain;
    }

    public StorageDomainInterface getByKey(
                        Collection props)
                throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");
        return null;
    }

    private ManageT4sInterface getT4Manager()
        throws ConfigMgmtException
    {
        Trace.methodBegin(this, "getT4Manager");
        // The manager is built once and shared by both lookup methods. This relies on init having
        // already stored the context and filter.
        if (this.t4Manager == null) {
            this.t4Manager = ManageT4sFactory.getManager();
            this.t4Manager.init(context, filter);
        }
        return this.t4Manager;
    }


    public MethodCallStatus create(String name, String description)
                                    throws ConfigMgmtException,
                                           BadParameterException {
        Trace.methodBegin(this, "create");
        Trace.verbose(this, "create", "Method not implemented.");
        // create always fails, so callers must be ready to handle a METHOD_NOT_SUPPORTED
        // ConfigMgmtException.
        throw new ConfigMgmtException("METHOD_NOT_SUPPORTED",
                "create method not implemented.");
    }

    public MethodCallStatus delete(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "delete(String)");
        Trace.verbose(this, "delete(String)", "Method not implemented.");
        throw new ConfigMgmtException("METHOD_NOT_SUPPORTED",
        "create method not implemented.");
    }

    public MethodCallStatus delete(Collection key)
        throws ConfigMgmtException, ItemNotFoundException{
        Trace.methodBegin(this, "delete(Collection)");
        Trace.verbose(this, "delete(Collection)", "Method not implemented.");
        throw new ConfigMgmtException("METHOD_NOT_SUPPORTED",
        "create method not implemented.");
    }

    public MethodCallStatus delete(
        StorageDomainInterface storageDomain)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "delete(StorageDomainInterface)");
        Trace.verbose(this, "delete(StorageDomainInterface)", "Method not implemented.");
        throw new ConfigMgmtException("METHOD_NOT_SUPPORTED",
        "create method not implemented.");
    }

    public String getNextAvailableName() throws ConfigMgmtException {
        Trace.methodBegin(this, "getNextAvailableName");
        Trace.verbose(this, "getNextAvailableName", "Method not implemented.");
        throw new ConfigMgmtException("METHOD_NOT_SUPPORTED",
                "create method not implemented.");
    }
    public void validateName(String name)
        throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "validateName");
        Trace.verbose(this, "validateName", "Method not implemented.");
    }

    public void validateDescription(String description)
        throws BadParameterException  {
        Trace.methodBegin(this, "validateDescription");

        // A null description skips both checks and is accepted. An empty string also passes,
        // because its length is 0 and the pattern allows zero characters.
        if (description != null) {

            // Anything over 64 characters is rejected, so a description of exactly 64 characters
            // is still accepted.
            if (description.length() > 64) {
                Trace.error(this, "validateDescription", "Description: " +
                    description + " is too long.");
                throw new BadParameterException(
                    description, "error.bizobj.descriptionTooLong");
            }
            // Look for invalid character
            if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description)) {
                // Pattern.matches needs the whole string to match, so one character outside
                // letters, digits, space and _ - . : , % ( ) { } [ ] ` ~ | causes rejection. For
                // example, "pool#1" fails because of '#'.
                Trace.error(this, "validateDescription",
                "Description: " + description + " contains invalid characters.");

                throw new BadParameterException(description,
    "error.bizobj.invalidDescCharacter");

            }
       }
    }

}
