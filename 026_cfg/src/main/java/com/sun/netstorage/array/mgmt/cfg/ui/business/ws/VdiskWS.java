/*
 * Runs vdisk commands from a parsed command line: the add command assigns a disk, named by its WWN
 * as the command's resource, to a storage pool in a storage domain, and the list command prints
 * the WWNs of disks that are not yet assigned. Both build their managers from factories and
 * initialize them with a ConfigContext taken from the SOAP context before any query. Failures are
 * traced and answered with a CommandResult whose result text was never set, so the caller sees no
 * error text. Modify, create and delete return an empty CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * WebService wrapper
 *
 */
public class VdiskWS extends CommandProcessorBase {
    // matches any pool or domain
    private static final String LIST_OPTION_DEFAULT = "*";

    /**
     * Reads -p/--pool and -S/--sdomain to choose the target pool and domain, takes the first
     * resource value as the WWN, finds the pool that matches both names, then asks that pool to
     * take the disk.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl,
    SOAPContext argContext) throws Exception {

        final String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);
        // create a new commandResult instance
        CommandResult result = new CommandResult();

        List options = pcl.getOptions();  // Option Objects
        // Used when no option overrides them; names are later compared with equals, so case must
        // match exactly.
        String sDomainName= "DEFAULT";
        String sPoolName = "Default";

        if (options.size() != 0) {

            // A repeated option overwrites the earlier value, so the last one on the command line
            // wins.
            for (Iterator e = options.iterator(); e.hasNext();) {
                Option option = (Option) e.next();
                if( ("-p").equals(option.getName()) || ("--pool").equals(option.getName()) ) {
                    sPoolName = option.getFirstValue();

                } else if( ("-S").equals(option.getName()) || ("--sdomain").equals(option.getName()) ) {

                    sDomainName = option.getFirstValue();
                }
            }
        }

        // Get the WWN value.
        List wwnNameList = pcl.getResource().getValues();

        // With no resource value there is no disk to add, so the empty result goes back.
        if (wwnNameList.size() == 0) {
            return result;   /// Unable to locate the WWN from the command line
        }
        String wwnName = (String)wwnNameList.get(0);


        ManageStoragePoolsFactory mspf  = null;
        ManageStoragePoolsInterface mspi = null;
        ManageStorageDomainsFactory msdf = null;
        ManageStorageDomainsInterface msdi = null;

        StoragePoolInterface spi = null;
        StorageDomainInterface sdi = null;

        mspf = new ManageStoragePoolsFactory();
        mspi = mspf.getManager();
        msdf = new  ManageStorageDomainsFactory();
        msdi = msdf.getManager();
        // Either manager missing stops the command before any init call.
        if ((mspi == null) || (msdi == null)) {
            Trace.verbose(this, METHOD_NAME, "mspi || msdi null");
            return result;
        }

         ConfigContext CC = null;
        CC = this.getConfigContext(argContext);

        // Both managers get the same context and must be initialized before the pool list is
        // fetched.
        mspi.init(CC, null);
        Trace.verbose(this, METHOD_NAME, "mspi.init done");

        msdi.init(CC, null);
        Trace.verbose(this, METHOD_NAME, "msdi.init done");


        ArrayList pools = null;
        try {
            pools = mspi.getItemsBySystem();
        } catch (ConfigMgmtException  cfme) {
            Trace.verbose(this, METHOD_NAME, "pool fetch failed");
            return result;

        }
           // Stops at the first pool whose name and domain both match; if none matches, spi keeps
           // the last pool visited, or stays null when the list is empty.
           for (Iterator eSpi = pools.iterator(); eSpi.hasNext();) {

                    spi = (StoragePoolInterface)eSpi.next();

                    if (spi.getName().equals(sPoolName) && spi.getStorageDomainName().equals(sDomainName)  ) {
                        break;
                    }
        }

        // Re-checks both names because spi may just be the last pool seen: with pools A in D1 and
        // B in D2 and a request for B in D1, the loop ends on B in D2 and the domain test rejects
        // it.
        if ( (spi == null)  || (!(spi.getStorageDomainName().equals(sDomainName)))
            || (!(spi.getName().equals(sPoolName))) ) {
            Trace.verbose(this, METHOD_NAME, "domain not in pool");
            return result;

        }
        // Failures are traced and an empty result is returned, as for the other failures above.
        try {
            // Failures are traced and an empty result is returned, as for the other failures above.
            spi.addStorageToPool(wwnName);
        } catch (Exception cmeOrinfException) {
            Trace.verbose(this, METHOD_NAME, "Configuration Management Exception or ItemNotFound exception thrown");
            return result;
        }


        // The success text is built in English rather than from a resource bundle, for example
        // "Unassigned Disk:  <wwn> assigned to domain DEFAULT in pool Default".
        StringBuffer sb = new StringBuffer();
        sb.append("Unassigned Disk:  ");
        sb.append(wwnName);
        sb.append(" assigned to domain ");
        sb.append(sDomainName);
        sb.append(" in pool ");
        sb.append(sPoolName);
        result.setResult(sb.toString());

        return result;

    }

    /**
     * Appends one line per element to the caller's buffer, the label then the WWN; each element
     * must be a VDiskInterface or the cast throws.
     */
    private void vdiskOutNameOnly(ArrayList alIn, StringBuffer sbIn) {
    VDiskInterface vdi = null;

        for (Iterator e = alIn.iterator(); e.hasNext();) {
            sbIn.append("Unassigned Disk:  ");
            vdi = (VDiskInterface)e.next();
            sbIn.append(vdi.getWWN());
            sbIn.append("\n");

        }
    }


    /**
     * Parses the pool and domain options as doAdd does, with "*" as the default, then lists the
     * disks the vdisk manager reports as unassigned.
     */
    protected CommandResult doList
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        CommandResult result = new CommandResult();
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        String sPoolName = LIST_OPTION_DEFAULT;
        String sDomainName = LIST_OPTION_DEFAULT;
        List alFromStoragePoolName = new ArrayList();

        List options = pcl.getOptions();

        VDiskInterface vdi = null;

        if (options.size() != 0) {
            for (Iterator e = options.iterator(); e.hasNext();) {
                Option option = (Option) e.next();


                if((("-p").equals(option.getName())) || (("--pool").equals(option.getName()))) {

                    sPoolName = option.getFirstValue();

                } else if(("-S").equals(option.getName()) || ("--sdomain".equals(option.getName()))) {

                    sDomainName = option.getFirstValue();

            }

            }
        }
         pcl.getResource().getValues();

         // Obtain Unassigned disk list only.
         ManageVDisksInterface mvd = null;
         // Here the manager comes from a static factory method, while doAdd creates factory
         // instances.
         mvd = ManageVDisksFactory.getManager();
         //and now, call the init method
         ConfigContext CC = null;
         CC = this.getConfigContext(argContext);
         mvd.init(CC, null);

         // get the unassigned vdisks
         ArrayList unassignedDisks = null;
         // On ConfigMgmtException an empty result is returned instead of the listing.
         try {
              // On ConfigMgmtException an empty result is returned instead of the listing.
              unassignedDisks = mvd.getUnassignedVDisks();
         } catch (ConfigMgmtException cme) {
            Trace.verbose(this, METHOD_NAME, "getUnassignedDisks:  CME thrown");
            return result;
         }

         ArrayList myNameOnlyList = new ArrayList();

         // A null list from the manager is handled like an empty one and ends in the "no
         // unclaimed" text.
         if (unassignedDisks != null) {
                for (Iterator e = unassignedDisks.iterator(); e.hasNext();) {
                        vdi = (VDiskInterface)e.next();
                        myNameOnlyList.add(vdi);
                }
         }

         StringBuffer sb = new StringBuffer();
         Trace.verbose(this, METHOD_NAME, " myNameOnlyList.size = " + myNameOnlyList.size());
         // Zero disks give the single text "no unclaimed"; two disks give two "Unassigned Disk:"
         // lines, each ending in a newline.
         if(myNameOnlyList.size() == 0) {
                sb.append("no unclaimed");
         } else {
                vdiskOutNameOnly(myNameOnlyList, sb);
        }
        result.setResult(sb.toString());
        return result;

    }


    /**
     * Modify is not supported here; the result comes back with nothing set.
     */
    protected CommandResult doModify
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance
        CommandResult result = new CommandResult();


        return result;
    }

    /**
     * Create returns a CommandResult with nothing set.
     */
    protected CommandResult doCreate
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance

        CommandResult result = new CommandResult();

        return result;
    }



    /**
     * Delete returns a CommandResult with nothing set.
     */
    protected CommandResult doDelete
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }



}
