/*
 * Handles the list, create, delete and modify commands for storage profiles, turning a parsed
 * command line into a text result. Create, list and delete each get the profile manager from its
 * factory and initialise it with the configuration context taken from the SOAP context before
 * calling it. If the manager is null, the command ends early. Create turns option strings into the
 * numeric and boolean codes the profile parameters take, using the private cvt helpers. List does
 * the reverse, printing array type, virtualization and stripe codes as names by indexing fixed
 * tables. Caught manager exceptions are traced and written into the result text rather than
 * rethrown.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Command handlers for storage profiles. Each handler builds a fresh CommandResult and keeps no
 * state between calls apart from the constant below.
 */
public class ProfileWS
        extends CommandProcessorBase {

    private static final String DEFAULT_STORAGE_DOMAIN_NAME = "DEFAULT";

    /**
     * With no resource names given, lists only the name of every profile the manager returns. With
     * names given, prints full details only for profiles whose name equals one of them. Output
     * follows the manager's profile order, not the order the names were given, and a name that
     * matches no profile adds nothing.
     */
    protected CommandResult doList(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
        throws Exception {
        CommandResult               result = new CommandResult();
        final String                METHOD_NAME = "doList";
        Trace.methodBegin(this, "doList");
        //
        //  Get the command options.
        //
        argOptions.getOptions();
        List    profileNameList = null;
        profileNameList = argOptions.getResource().getValues();
        ArrayList nameOnlyList = new ArrayList();
        ManageStorageProfilesInterface  mspi = null;
        mspi = ManageStorageProfilesFactory.getManager();
        if  (mspi == null) {
            Trace.verbose(this, METHOD_NAME,"mspi null");
            // Returns a result with no text set, so unlike create and delete no error message
            // reaches the caller here.
            return  result;
        }
        // init MSPI
        ConfigContext  CC   = getConfigContext(argContext);
        // The manager is initialised with the context before it is queried; the second argument is
        // passed as null.
        mspi.init(CC, null);
        Trace.verbose(this, METHOD_NAME,"mspi.init done");
        List profiles = null;

        if (mspi != null) {
   
            // get the profiles by item interface
            try {
                // If this throws, the failure is only traced and an empty list is used instead.
                profiles = mspi.getItemsBySystem();
            } catch (ConfigMgmtException cme) {
                Trace.verbose(this, METHOD_NAME,"cme:getItemsBySystem failed\n");
                profiles = new ArrayList();
            }

            // get a profile in a profile interface
            if (profiles.size() != 0) {
                // The first profile's name is read only for tracing; the loop below starts again
                // from the head of the list, so that name is also added.
                StorageProfileInterface spi = (StorageProfileInterface) profiles.get(0);
                String  name = spi.getName();
                Trace.verbose(this, METHOD_NAME,"spiName:  " + name + "\n");
                // get a list of profile names
                Iterator    e = profiles.iterator();
                while (e.hasNext()) {
                    spi = (StorageProfileInterface) e.next();
                    name = spi.getName();
                    nameOnlyList.add(name);
                } // while (e.hasNext())
            } else {
                Trace.verbose(this, METHOD_NAME,"StorageProfileInterface, profiles = " + profiles);
            }

            StringBuffer    sb = new StringBuffer();
            Trace.verbose(this, METHOD_NAME," profiles.size = " + profiles.size());

            // Example: with no names given and profiles A and B, the text is "Storage Profile:  A"
            // and "Storage Profile:  B", each on its own line.
            if (profileNameList.size() == 0) {
                Trace.verbose(this, METHOD_NAME,"nameOnlyList:  " + nameOnlyList + "\n");
                storageProfileOutNameOnly(nameOnlyList, sb);
            } else {
                // print out only the list of user specified profiles
                Iterator    e = profiles.iterator();
                while (e.hasNext()) {
                    StorageProfileInterface spiOut = (StorageProfileInterface) e.next();
                    Iterator eName = profileNameList.iterator();
                    // Each requested name is checked against every profile, so a name given twice
                    // prints that profile twice.
                    while (eName.hasNext()) {
                        if (spiOut.getName().equals((String) eName.next())) {
                            sb.append(storageProfileOut(spiOut));
                            Trace.verbose(this, METHOD_NAME," sb append:  " + spiOut.getName() + "\n");
                        }
                    }
                }
            }
            //
            //  Stuff the result into the return value.
            //
            result.setResult(sb.toString());
            return  result;
        } else {
            return result;
        }
    }

    /**
     * Builds one StorageProfileParameters from the profile name and option values, then asks the
     * manager to create the profile. On success the result text is empty; a bad parameter or
     * manager error puts a message in the text instead.
     */
    protected CommandResult doCreate(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
        throws Exception {
        //
        //  Get the command options.
        //
        List    lOptions = argOptions.getOptions();
        StringBuffer    sb = new StringBuffer();
        CommandResult   result = new CommandResult();
        //
        //  Gather the information necessary to perform the command.
        //
        ConfigContext   CC = getConfigContext(argContext);
        
        // Only the first resource value is used, as the new profile's name.
        String profileName = argOptions.getResource().getFirstValue();
        final String            METHOD_NAME = "doCreate";
        // Each option string starts empty, and an option not given stays empty. The cvt helpers
        // map an empty string to -1, or to false for hot spare and read-ahead.
        String  sRaidLevel = "";
        String  sArrayType = "";
        String  sSegsize = "";
        String  sReadahead = "";
        String   sNumberOfDisks = "";
        String  sVirtStrategy = "";
        String  sStripeSize = "";
        String  sDedicatedHotSpare = "";
        String  sDescription = "";

        StorageProfileParameters    params = new StorageProfileParameters();

        Trace.methodBegin(this, METHOD_NAME);
	//
	//  Now prepare the options for processing by the business logic.
	//
        ManageStorageProfilesInterface  mspi = null;
        mspi = new ManageStorageProfilesFactory().getManager();
        if  (mspi == null) {
            Trace.verbose(this, METHOD_NAME,"ManageStorageProfilesInterface is null");
            sb.append("Internal error: ManageStorageProfilesInterface is null\n");
            result.setResult(sb.toString());
            return result;
        }
        // init MSPI
        mspi.init(CC, null);
        Trace.verbose(this, METHOD_NAME,"mspi.init() done");
        
        // Short and long option names are both accepted. Only the first value of each option is
        // read, and if an option repeats, the later one wins because each match overwrites the
        // earlier value.
        if  (lOptions.size() != 0) {
            Iterator    e = lOptions.iterator();
            while (e.hasNext()) {
                Option  o = (Option)e.next();
                if ("-r".equals(o.getName()) || "--raid-level".equals(o.getName())) {
                    sRaidLevel = o.getFirstValue();
                }
                if ("-t".equals(o.getName()) || "--array-type".equals(o.getName())) {
                    sArrayType = o.getFirstValue();
                }
                if ("-s".equals(o.getName()) || "--segsize".equals(o.getName())) {
                    sSegsize = o.getFirstValue();
                }
                if ("-h".equals(o.getName()) || "--readahead".equals(o.getName())) {
                    sReadahead = o.getFirstValue();
                }
                if ("-n".equals(o.getName()) || "--number-of-disks".equals(o.getName())) {
                    sNumberOfDisks = o.getFirstValue();
                }
                if ("-v".equals(o.getName()) || "--virt-strategy".equals(o.getName())) {
                    sVirtStrategy = o.getFirstValue();
                }
                if ("-p".equals(o.getName()) || "--stripe-size".equals(o.getName())) {
                    sStripeSize = o.getFirstValue();
                }
                if ("-D".equals(o.getName()) || "--dedicated-hot-spare".equals(o.getName())) {
                    sDedicatedHotSpare = o.getFirstValue();
                }
                if ("-d".equals(o.getName()) || "--description".equals(o.getName())) {
                    sDescription = o.getFirstValue();
                }
            }
        }

        // set the parameters in the StorageProfileParameters object
        params.setArrayType(cvtArrayType(sArrayType));
        params.setDescription(sDescription);
        params.setHotSpare(cvtHotSpare(sDedicatedHotSpare));
        params.setName(profileName);
        params.setNumDisks(cvtNumberOfDisks(sNumberOfDisks));
        params.setRaidLevel(cvtRaidLevel(sRaidLevel));
        params.setReadAhead(cvtReadAhead(sReadahead));
        // use the setSegmentSize method in the params object
        params.setSegmentSize(cvtSegmentSize(sSegsize));
        // use the setStripeSize method in the params object
        params.setStripeSize(cvtStripeSize(sStripeSize));
        // use the setVirtType method in the params object
        params.setVirtType(cvtVirtStrategy(sVirtStrategy));

        // call the mspi method to create profile
        try {
            // Only BadParameterException and ConfigMgmtException are caught; any other exception
            // propagates out of doCreate.
            mspi.createStorageProfile(params);
        } catch (BadParameterException e) {
            Trace.error(this, METHOD_NAME,"BadParameterException: " + e.toString() + "\n");
            sb.append("Parameter not valid: " + e.getBadParameter());
        } catch (ConfigMgmtException e) {
            Trace.error(this, METHOD_NAME,"ConfigMgmtException: " + e.toString() + "\n");
            sb.append("Internal error: " + e.getExceptionMsg() + "\n");
        }

        result.setResult(sb.toString());
        return  result;
    }

    /**
     * Deletes each named profile in turn, looking it up by name and then deleting it by its key.
     * One message is appended per outcome, and a failing name does not stop the remaining names.
     */
    protected CommandResult doDelete(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
        throws Exception {
        //
        //  Get the command options.
        //
        List    lProfileNames = null;
        StringBuffer    sb = new StringBuffer();
        CommandResult   result = new CommandResult();
        //
        //  Gather the information necessary to perform the command.
        //
        ConfigContext   CC = getConfigContext(argContext);
        // Every resource value is a profile name to delete; an empty list gives an empty result
        // text.
        lProfileNames = argOptions.getResource().getValues();
        final String            METHOD_NAME = "doDelete";
        String  sProfileName = "";
        StorageProfileInterface             spi = null;
        Trace.methodBegin(this, METHOD_NAME);
	//
	//  Now prepare the options for processing by the business logic.
	//
        ManageStorageProfilesInterface  mspi = null;
        mspi = new ManageStorageProfilesFactory().getManager();
        if  (mspi == null) {
            Trace.verbose(this, METHOD_NAME,"ManageStorageProfilesInterface is null");
            sb.append("Internal error: ManageStorageProfilesInterface is null\n");
            result.setResult(sb.toString());
            return result;
        }
        // init MSPI
        mspi.init(CC, null);
        Trace.verbose(this, METHOD_NAME,"mspi.init() done");
        
        if  (lProfileNames.size() != 0) {
            Iterator    e = lProfileNames.iterator();
            while (e.hasNext()) {
                sProfileName = (String)e.next();
                try {
                    // spi is declared outside the loop. If this lookup throws, spi is reset so
                    // that no delete is attempted for this name.
                    spi = mspi.getItemByName(sProfileName);
                } catch (ConfigMgmtException except) {
                    Trace.error(this, METHOD_NAME,"ConfigMgmtException: " + except.toString() + "\n");
                    sb.append("Internal error: " + except.getExceptionMsg() + "\n");
                    spi = null;
                }
                // A lookup that returns null without throwing also skips the name, with no
                // message.
                if (spi != null) {
                    try {
                        // Example: deleting "p1" then "p2" successfully gives "p1, deleted.p2,
                        // deleted.", since the success text has no line break.
                        mspi.delete(spi.getKey());
                        sb.append(sProfileName + ", deleted.");
                    } catch (ConfigMgmtException except) {
                        Trace.error(this, METHOD_NAME,"ConfigMgmtException: " + except.toString() + "\n");
                        sb.append("Internal error deleting: " + sProfileName);
                    } catch (ItemNotFoundException except) {
                        // A missing profile is reported separately from other manager errors, and
                        // only this message ends with a newline.
                        Trace.verbose(this, METHOD_NAME,"ItemNotFoundException: " + except.toString() + "\n");
                        sb.append(sProfileName + ": not found\n");
                    }
                }
            }
        }
        //
        //  Stuff the result into the return value.
        //
        result.setResult(sb.toString());
        return  result;
    }

    /**
     * Returns a result with no text set and reads none of its arguments.
     */
    protected CommandResult doModify(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
        throws Exception {
        CommandResult   result = new CommandResult();
        return  result;
    }
    
    // helper methods
    private boolean cvtHotSpare(String inHotSpare) {
        if (inHotSpare.equals("yes")) {
            return true;
        } else if (inHotSpare.equals("no")) {
            return false;
        }
        return false;
    }

    /**
     * "on" gives true; "off" and every other string give false. Matching is case-sensitive.
     */
    private boolean cvtReadAhead(String inReadAhead) {
        if (inReadAhead.equals("on")) {
            return true;
        } else if (inReadAhead.equals("off")) {
            return false;
        }
        return false;
    }

    /**
     * Turns a size label into a code from 0 to 4, ordered by size, so "16K" gives 2. Unmatched
     * labels, including an empty string, give -1.
     */
    private int cvtSegmentSize(String inSegmentSize) {
        if (inSegmentSize.equals("4K")) {
            return 0;
        } else if (inSegmentSize.equals("8K")) {
            return 1;
        } else if (inSegmentSize.equals("16K")) {
            return 2;
        } else if (inSegmentSize.equals("32K")) {
            return 3;
        } else if (inSegmentSize.equals("64K")) {
            return 4;
        }
        return -1;
    }

    /**
     * Returns the level itself for "0", "1" or "5"; any other string gives -1.
     */
    private int cvtRaidLevel(String inRaidLevel) {
        if (inRaidLevel.equals("0")) {
            return 0;
        } else if (inRaidLevel.equals("1")) {
            return 1;
        } else if (inRaidLevel.equals("5")) {
            return 5;
        }
        return -1;
    }

    /**
     * "variable" gives 0, and "2" through "14" give their own number. "1", "15" or any non-number
     * gives -1.
     */
    private int cvtNumberOfDisks(String inNumberOfDisks) {
        if (inNumberOfDisks.equals("variable")) {
            return 0;
        } else if (inNumberOfDisks.equals("2")) {
            return 2;
        } else if (inNumberOfDisks.equals("3")) {
            return 3;
        } else if (inNumberOfDisks.equals("4")) {
            return 4;
        } else if (inNumberOfDisks.equals("5")) {
            return 5;
        } else if (inNumberOfDisks.equals("6")) {
            return 6;
        } else if (inNumberOfDisks.equals("7")) {
            return 7;
        } else if (inNumberOfDisks.equals("8")) {
            return 8;
        } else if (inNumberOfDisks.equals("9")) {
            return 9;
        } else if (inNumberOfDisks.equals("10")) {
            return 10;
        } else if (inNumberOfDisks.equals("11")) {
            return 11;
        } else if (inNumberOfDisks.equals("12")) {
            return 12;
        } else if (inNumberOfDisks.equals("13")) {
            return 13;
        } else if (inNumberOfDisks.equals("14")) {
            return 14;
        }
        return -1;
    }

    /**
     * "concat" gives 0 and "stripe" gives 1; anything else gives -1.
     */
    private int cvtVirtStrategy(String inVirtStrategy) {
        if (inVirtStrategy.equals("concat")) {
            return 0;
        } else if (inVirtStrategy.equals("stripe")) {
            return 1;
        }
        return -1;
    }

    /**
     * Stripe labels map to codes 0 to 6 in the same order as rgsDefaultStripeSize in
     * storageProfileOut, so "1M" gives 2, which prints back as "1MB".
     */
    private int cvtStripeSize(String inStripeSize) {
        if (inStripeSize.equals("128K")) {
            return 0;
        } else if (inStripeSize.equals("512K")) {
            return 1;
        } else if (inStripeSize.equals("1M")) {
            return 2;
        } else if (inStripeSize.equals("2M")) {
            return 3;
        } else if (inStripeSize.equals("4M")) {
            return 4;
        } else if (inStripeSize.equals("8M")) {
            return 5;
        } else if (inStripeSize.equals("16M")) {
            return 6;
        }
        return -1;
    }

    /**
     * Codes 0 to 5 follow the order of rgsArrayTypes in storageProfileOut, so "bm_iops" gives 3
     * and prints back as "bm_iops".
     */
    private int cvtArrayType(String inArrayType) {
        if (inArrayType.equals("iops")) {
            return 0;
        } else if (inArrayType.equals("bandwidth")) {
            return 1;
        } else if (inArrayType.equals("capacity")) {
            return 2;
        } else if (inArrayType.equals("bm_iops")) {
            return 3;
        } else if (inArrayType.equals("bm_bandwidth")) {
            return 4;
        } else if (inArrayType.equals("bm_capacity")) {
            return 5;
        }
        return -1;
    }

    /**
     * Appends one "Storage Profile:  name" line per entry; an empty list leaves the buffer
     * unchanged.
     */
    private void storageProfileOutNameOnly(ArrayList alIn, StringBuffer sbIn) {
        Iterator e = alIn.iterator();
        while (e.hasNext()) {
            sbIn.append("Storage Profile:  ");
            sbIn.append((String) e.next());
            sbIn.append("\n");
        }
    }

    /**
     * Formats one profile as a header line followed by tab-indented fields. The profile returns
     * array type, virtualization strategy and stripe size as codes, which print by indexing the
     * tables below, so each code must lie within its table's range. Other fields print as
     * returned, and the in-use field prints fixed text rather than a value from the profile.
     */
    private String storageProfileOut(StorageProfileInterface spiIn) {
        String[] rgsArrayTypes = {"iops", "bandwidth", "capacity", "bm_iops", "bm_bandwidth", "bm_capacity"};
        String[] rgsVirtStrat = {"stripe", "concatenate"};
        String[] rgsDefaultStripeSize = {"128KB", "512KB", "1MB", "2MB", "4MB", "8MB", "16MB"};
        StringBuffer sb = new StringBuffer();

        sb.append("Storage Profile:  ").append(spiIn.getName()).append("\n").
                append("\tDescription:              ").append(spiIn.getDescription()).append("\n").
                append("\tRAID Level:                ").append(spiIn.getRAIDLevel()).append("\n").
                append("\tSegment Size:              ").append(spiIn.getSegmentSize()).append("\n").
                append("\tRead Ahead:                ").append(spiIn.isReadAheadEnabled()).append("\n").
                append("\tOptimal Number of Drives:  ").append(spiIn.getNumberOfDisks()).append("\n").
                append("\tArray Type:                ").append(rgsArrayTypes[spiIn.getArrayType()]).append("\n").
                append("\tVirtualization Strategy:   ").append(rgsVirtStrat[spiIn.getVirtualizationStrategy()]).append("\n").
                append("\tDefault Stripe Size:       ").append(rgsDefaultStripeSize[spiIn.getStripeSize()]).append("\n").
                append("\tDedicated Hot Spare:       ").append(spiIn.dedicatedSpareExists()).append("\n").
                append("\tProfile In Use:            ").append("hard coded no").append("\n").
                append("\n");

        return sb.toString();
    }
}
