/*
 * Static helpers shared by the CLI commands. The cvt methods turn option words into the integer or
 * boolean codes passed to the management API, and each falls back to a fixed default on null or
 * unknown input. The validate methods follow one rule: they return true when the input is bad, and
 * most also append an ErrorBean to the list the caller passes in. The get methods fetch a manager
 * from its factory, throw ConfigMgmtException when the factory gives none, and initialise it with
 * the caller's ConfigContext. checkMCS turns a MethodCallStatus into error or job entries, and the
 * mirror helpers scan a mirror's components.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil;
import com.sun.netstorage.array.mgmt.cfg.cli.props.JobProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.math.BigInteger;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Only static members are used, and no state is shared between calls apart from the cached Class
 * in cliUtilEWSClass.
 */
public class CliUtilEWS {

    /**
     * Filled the first time checkMCS traces, through classForName, and reused by every later call.
     */
    static Class cliUtilEWSClass;

    // just a place to put common CLI handling methods

    public static int cvtSnapLevel(String sIn) {

        // just convert ews values to API values

        if (sIn == null) {
            return 10;
        }
        if (sIn.equalsIgnoreCase("LOW")) {
            return 10;
        } else if (sIn.equalsIgnoreCase("VERYLITTLE")) {
            return 20;
        } else if (sIn.equalsIgnoreCase("LITTLE")) {
            return 40;
        } else if (sIn.equalsIgnoreCase("AVERAGE")) {
            return 50;
        } else if (sIn.equalsIgnoreCase("HIGH")) {
            return 75;
        } else if (sIn.equalsIgnoreCase("FULL")) {
            return 100;
        }
        return 10;
    }

    /**
     * The number falls as the priority word rises (LOW 192, MEDIUM 128, HIGH 64). Null or an
     * unknown word gives 128, the MEDIUM value.
     */
    public static int cvtRollbackPriority(String sIn) {

        // just convert ews values to API values

        if (sIn == null) {
            return 128;
        }
        if (sIn.equalsIgnoreCase("LOW")) {
            return 192;
        } else if (sIn.equalsIgnoreCase(
                "MEDIUM")) {
            return 128;
        } else if (sIn.equalsIgnoreCase("HIGH")) {
            return 64;
        }
        return 128;
    }

    /**
     * Only SNAPSHOT, in any case, yields 1. VOLUME, null and every other word give 0.
     */
    public static int cvtSnapshotPolicy(String sIn) {

        // just convert ews values to API values

        if (null == sIn) {
            return 0;
        }
        if (sIn.equalsIgnoreCase("SNAPSHOT")) {
            return 1;
        } else if (sIn.equalsIgnoreCase("VOLUME")) {
            return 0;
        }
        return 0;

    }

    /**
     * Uses the same LOW/MEDIUM/HIGH table as cvtRollbackPriority, but as separate code, so
     * changing one table does not change the other.
     */
    public static int cvtResilverPriority(String sIn) {

        // just convert ews values to API values
        if (sIn == null) {
            return 128;
        }
        if (sIn.equalsIgnoreCase("LOW")) {
            return 192;
        } else if (sIn.equalsIgnoreCase(
                "MEDIUM")) {
            return 128;
        } else if (sIn.equalsIgnoreCase("HIGH")) {
            return 64;
        }
        return 128;
    }

    /**
     * The default is 1, so null or a misspelt word is treated the same as REQUIRED. Only OPTIONAL
     * gives 0.
     */
    public static int cvtIsolationPolicy(String sIn) {

        // just convert ews values to API values

        if (sIn == null) {
            return 1;
        }
        if (sIn.equalsIgnoreCase(
                "REQUIRED")) {
            return 1;
        } else if (sIn.equalsIgnoreCase(
                "OPTIONAL")) {
            return 0;
        }
        return 1;
    }

    /**
     * Only "enable", in any case, returns true. A typo such as "enabel" is silently read as
     * disable, so callers that must reject bad words have to check them before calling.
     */
    public static boolean cvtEnableDisable(String inValue) {

        // TRUE indicates enable specified
        // FALSE indicates disable specified

        if (null == inValue) {
            return false;
        }
        if (inValue.equalsIgnoreCase(
                "enable")) {
            return true;
        } else if (inValue.equalsIgnoreCase("disable")) {
            return false;
        }
        return false;

    }

    /**
     * Null or any word other than "secondary" yields 1, the primary value.
     */
    public static int cvtReplicationRole(String inValue) {

        // This is used to specify the role that the volume will play in
        // the replication relationship. The valid values are the ews values
        // primary and secondary

        if (null == inValue) {
            return 1;
        }
        if (inValue.equalsIgnoreCase("primary")) {
            return 1;
        } else if (inValue.equalsIgnoreCase("secondary")) {
            return 2;
        }
        return 1;
    }

    /**
     * Null or any word other than "async" yields 3, the sync value.
     */
    public static int cvtReplicationMode(String inValue) {

        // Valid values are ews "sync" and "async"

        if (null == inValue) {
            return 3;
        }
        if (inValue.equalsIgnoreCase("sync")) {
            return 3;
        } else if (inValue.equalsIgnoreCase("async")) {
            return 2;
        }
        return 3;
    }

    // Queue Action:  Block - Valid value is 1 for block.
    //                Suspend - Valid value is 2 for suspend.
    public static int cvtReplicationQueueAction(String inValue) {

        // Null or an unrecognised action falls back to 1, the block value.
        if (null == inValue) {
            return 1;
        }
        if (inValue.equalsIgnoreCase("block")) {
            return 1;
        } else if (inValue.equalsIgnoreCase("suspend")) {
            return 2;
        }

        return 1;
    }

    /**
     * Same inverted table as the other priority converters: LOW 192, MEDIUM 128, HIGH 64, with 128
     * for anything else.
     */
    public static int cvtReplicationPriority(String inValue) {

        // just convert ews values to API values
        if (null == inValue) {
            return 128;
        }
        if (inValue.equalsIgnoreCase("LOW")) {
            return 192;
        } else if (inValue.equalsIgnoreCase(
                "MEDIUM")) {
            return 128;
        } else if (inValue.equalsIgnoreCase(
                "HIGH")) {
            return 64;
        }
        return 128;
    }

    /**
     * Exactly 16 characters is accepted and 17 is rejected. Like every validator here, the result
     * is true when the name is bad.
     */
    public static boolean validateNameLength(String inName) {

        // returns true if inName too long, or null

        if (null == inName) {
            return true;
        }

        return (inName.length() > 16);

    }

    /**
     * The pattern needs at least one letter, digit, underscore or hyphen and nothing else. "vol_1"
     * passes, while "vol 1" returns true because of the space. An empty name also returns true
     * because of the +.
     */
    public static boolean validateNameChars(String inName) {

        if (null == inName) {
            return true;
        }
        return !Pattern.matches("[A-Za-z0-9\\_\\-]+", inName);
    }

    /**
     * A description of exactly 64 characters is accepted and 65 is rejected.
     */
    public static boolean validateDescLength(String inDesc) {

        if (null == inDesc) {
            return true;
        }

        return (inDesc.length() > 64);
    }

    /**
     * Unlike the name pattern, this one uses *, so an empty description passes the character
     * check.
     */
    public static boolean validateDescChars(String inDesc) {

        if (null == inDesc) {
            return true;
        }
/*
        string values can include alphanumeric values, space ( ),
        left parenthesis ( ( ), right parenthesis ( ) ), left brace ( { ),
        right brace ( } ), left square bracket ( [ ), right square
        bracket ( ] ), backquote ( ` ), tilde ( ~ ), period ( . ),
        comma ( , ), colon ( : ), pipe ( | ), minus sign ( - ),
        percent sign ( % ) and underscore ( _ ).
*/
        return !Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*",
                inDesc);
    }

    /**
     * True only when the size is below the minimum constant. A size equal to the minimum is
     * accepted.
     */
    public static boolean validateMinVolumeSize(BigInteger inSize) {

        if (null == inSize) {
            return true;
        }

        return (inSize.compareTo(
                ConstantsEnt.StorageVolumeProperties.MIN_VOLUME_SIZE) < 0);

    }

    /**
     * True only when the size is above the maximum constant. A size equal to the maximum is
     * accepted.
     */
    public static boolean validateMaxVolumeSize(BigInteger inSize) {

        if (null == inSize) {
            return true;
        }

        return (inSize.compareTo(
                ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE) > 0);

    }

    /**
     * Null counts as bad, as in the other validators. A negative size is not zero, so it returns
     * false here and is left to the minimum check.
     */
    public static boolean validateSizeNotZero(BigInteger inSize) {

        if (null == inSize) {
            return true;
        }

        return (inSize.compareTo(new BigInteger("0")) == 0);

    }

    /**
     * The checks run in order (zero or null, then too small, then too large) and stop at the first
     * failure, so at most one ErrorBean is added. Running the zero check first also keeps a null
     * size away from the later compareTo calls. The size is reported as the text the user typed,
     * not the parsed number.
     */
    public static boolean validateVolumeSize(List errors, BigInteger inSize,
            String inSizeString) {
        // returns true if bad

        if (CliUtilEWS.validateSizeNotZero(inSize)) {
            errors.add(new ErrorBean(inSizeString,
                    "error.size.invalidformat"));
            return true;
        }

        if (CliUtilEWS.validateMinVolumeSize(inSize)) {
            errors.add(new ErrorBean(inSizeString,
                    "error.size.tooSmall"));
            return true;
        }

        if (CliUtilEWS.validateMaxVolumeSize(inSize)) {
            errors.add(new ErrorBean(inSizeString,
                    "error.size.tooLarge"));
            return true;
        }

        return false;
    }

    /**
     * A null description is reported under error.desc.tooLong, because validateDescLength treats
     * null as bad and runs before the character check.
     */
    public static boolean validateDesc(List errors, String inDesc) {

        // returns true if bad

        if (CliUtilEWS.validateDescLength(inDesc)) {
            errors.add(new ErrorBean(inDesc,
                    "error.desc.tooLong"));
            return true;
        }

           if (CliUtilEWS.validateDescChars(inDesc)) {
            errors.add(new ErrorBean(inDesc,
                    "error.desc.illegalChar"));
            return true;
        }

        return false;
    }

    /**
     * As in validateDesc, a null name is reported under the too-long key, because the length check
     * runs first.
     */
    public static boolean validateName(List errors, String inName) {

        //    returns true if bad

        if (CliUtilEWS.validateNameLength(inName)) {
            errors.add(new ErrorBean(inName,
                    "error.name.tooLong"));
            return true;
        }

        if (CliUtilEWS.validateNameChars(inName)) {
            errors.add(new ErrorBean(inName,
                    "error.name.illegalChar"));
            return true;
        }

        return false;
    }

    /**
     * A null WWN adds an ErrorBean whose value is null, without the trailing space used further
     * down.
     */
    public static boolean validateWWN(List errors, String inWWN) {

        // returns true if bad

        if (null == inWWN) {
            errors.add(new ErrorBean(inWWN,
                    "error.wwn.malformed"));
            return true;
        }

        // accepts 32 hex digits, plain or colon separated in pairs

        boolean match = false;

        // First tries the plain form of exactly 32 hex digits in either case.
        match = Pattern.matches("[A-Fa-f0-9]{32}", inWWN);

        if (!match) {
            // Then tries 16 two-digit pairs joined by 15 colons, 47 characters in all, such as
            // "0A:1B:...". A mix of the two forms, such as one colon inside a 32-digit run,
            // matches neither.
            match = Pattern.matches(
                    "(?:[A-Fa-f0-9]{2}\\:){15}[A-Fa-f0-9]{2}", inWWN);
        }

        if (!match) {

            // the value is reported with a trailing space

            errors.add(new ErrorBean(inWWN + " ",
                    "error.wwn.malformed"));
            return true;
        }
        return false;

    }

    /**
     * Same flow as validateWWN, but for 16 hex digits, or 8 pairs joined by 7 colons (23
     * characters).
     */
    public static boolean validateWWN16(List errors, String inWWN) {

        // returns true if bad

        if (null == inWWN) {
            errors.add(new ErrorBean(inWWN,
                    "error.wwn.malformed"));
            return true;
        }

        // accepts 16 hex digits, plain or colon separated in pairs

        boolean match = false;

        match = Pattern.matches("[A-Fa-f0-9]{16}", inWWN);

        if (!match) {
            match = Pattern.matches(
                    "(?:[A-Fa-f0-9]{2}\\:){7}[A-Fa-f0-9]{2}", inWWN);
        }

        if (!match) {

            // the value is reported with a trailing space

            errors.add(new ErrorBean(inWWN + " ",
                    "error.wwn.malformed"));
            return true;
        }
        return false;

    }

    /**
     * Checks the size against caller-given bounds, both inclusive. For example, with min 1 and max
     * 100, an input of 150 adds error.etherPort.Large. The error keys are the etherPort ones
     * whoever the caller is. minSize and maxSize must be non-null, while a null inSize is caught
     * by the first check.
     */
    public static boolean validateSize(
                                    List errors,
                                    BigInteger inSize,
                                    String inSizeString,
                                    BigInteger minSize,
                                    BigInteger maxSize) {

        // returns true if bad

        if (CliUtilEWS.validateSizeNotZero(inSize)) {
            errors.add(new ErrorBean(inSizeString,
                    "error.etherPort.InvalidFormat"));
            return true;
        }

        // BigInteger.compareTo returns exactly -1, 0 or 1, so the equality tests against -1 and 1
        // work.
        if (inSize.compareTo(minSize) == -1) {
            errors.add(new ErrorBean(inSizeString, "error.etherPort.Small"));
            return true;
        }

        if (inSize.compareTo(maxSize) == 1) {
            errors.add(new ErrorBean(inSizeString, "error.etherPort.Large"));
            return true;
        }

        return false;

    }

    /**
     * Unlike the other getters, this factory call takes the context as well. The second argument
     * to ConfigMgmtException is an empty string in every getter.
     */
    public static ManageMirrorServicesEnt1Interface getManageMirrorServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageMirrorServicesEnt1Interface mms =
                (ManageMirrorServicesEnt1Interface)
                ManageDataServicesFactory.getMirrorServicesManager(cfgctx);

        if (null == mms) {
            throw new ConfigMgmtException("error.bolMgr.noMirrorMgr",
                    "");
        }
        // init runs before the manager is returned, because callers use the returned object
        // straight away. Both extra arguments are passed as null.
        mms.init(cfgctx, null, null);
        return mms;

    }

    /**
     * This factory takes no context, so the context reaches the manager only through init.
     */
    public static ManageStorageVolumesInterface getManageVolumeServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageStorageVolumesInterface msvi =
                ManageStorageVolumesFactory.getManager();

        if (null == msvi) {
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }

        msvi.init(cfgctx, null);

        return msvi;

    }

    /**
     * Same fetch, check and init sequence as the mirror getter, but the factory call takes no
     * context.
     */
    public static ManageReplicationServicesEnt1Interface
            getManageReplicationServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageReplicationServicesEnt1Interface mrsi =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();

        if (null == mrsi) {
            throw new ConfigMgmtException("error.bolMgr.noReplicationMgr", "");
        }
        mrsi.init(cfgctx, null, null);
        return mrsi;

    }

    /**
     * Fetch, null check, then two-argument init, as in the volume getter.
     */
    public static ManageStoragePoolsInterface getManagePoolServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        
        ManageStoragePoolsInterface mspi =
                ManageStoragePoolsFactory.getManager();

        if (mspi == null) {
            throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
        }
        mspi.init(cfgctx, null);

        return mspi;

    }

    /**
     * Fetch, null check, then three-argument init with two nulls, as for mirrors and replication.
     */
    public static ManageSnapShotServicesEnt1Interface
            getManageSnapshotServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageSnapShotServicesEnt1Interface mgrSnaps =
                (ManageSnapShotServicesEnt1Interface)
                ManageDataServicesFactory.
                getSnapShotServicesManager();

        if (null == mgrSnaps) {
            throw new ConfigMgmtException("error.bolMgr.noSnapShotMgr",
                    "");
        }
        mgrSnaps.init(cfgctx, null, null);
        return mgrSnaps;
    }

    /**
     * Fetch, null check, then init with the context and null.
     */
    public static ManageVDisksInterface getManageVDiskServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageVDisksInterface mvdi =
                ManageVDisksFactory.getManager();

        if (null == mvdi) {
            throw new ConfigMgmtException(
                    "error.bolMgr.noVdiskMgr", "");
        }
        mvdi.init(cfgctx, null);
        return mvdi;

    }

    /**
     * Fetch, null check, then init with the context and null.
     */
    public static ManageInitiatorsInterface getManageInitiatorsServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageInitiatorsInterface mii =
                ManageInitiatorsFactory.getManager();

        if (mii == null) {
            throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
        }
        mii.init(cfgctx, null);
        return mii;

    }

    /**
     * Fetch, null check, then init with the context and null. The null check throws the same
     * message key as getManageInitiatorsServices.
     */
    public static ManageStorageProfilesInterface getManageProfileServices(
            ConfigContext cfgctx)
            throws ConfigMgmtException {
        ManageStorageProfilesInterface mspi =
                ManageStorageProfilesFactory.getManager();

        if (mspi == null) {
            throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
        }

        mspi.init(cfgctx, null);
        
        return mspi;

    }

    /**
     * Removes every colon, so "0A:1B" becomes "0A1B". This turns the paired WWN form into the
     * plain form. A null input throws NullPointerException.
     */
    public static String stripColons(String inStr) {
        String outStr;
        outStr = inStr.replaceAll("\\:", "");
        return outStr;
    }

    /**
     * A null volume returns true without adding any error, so the caller can get a bad result
     * while the list stays empty.
     */
    public static boolean validateAlreadyReplicated(List errors,
            StorageVolumeInterface inVolume) {

        // returns true if bad

        if (null == inVolume) {
            return true;
        }

        // Only a redundancy type of exactly 2 is reported, under the already-replicated key with
        // the volume's name.
        if (2 ==
                inVolume.getRedundancyType()) {
            errors.add(new ErrorBean(inVolume.getName(),
                    "error.repset.volumeAlreadyReplicated"));
            return true;
        }

        return false;

    }

    /**
     * A null status adds nothing. Entries are appended to the caller's list, which can end up
     * holding both ErrorBean and JobProps objects.
     */
    public static void checkMCS(MethodCallStatus mcs, List errors) {

        if (mcs != null) {
            int rc = mcs.getReturnCode();

            // The conditional looks up the class and stores it in the static field only on the
            // first call, then traces the return code.
            Trace.verbose((cliUtilEWSClass == null) ? cliUtilEWSClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.cli.commands.CliUtilEWS") 
                : 
                    cliUtilEWSClass,
                    " checkMCS:-:- ", Integer.toString(rc));

            // A return code of 0 adds nothing.
            if (0 == rc) {
                return;
            } else
            // jobs were dispatched: report each one as started
            if (4096 == rc) {
		// Each job becomes a JobProps with its description and id, flagged to show a job-started
		// message, and is added to the same list used for errors.
		List jobs = mcs.getJobs();

		for (int i = 0; i < jobs.size(); i++) {

            		JobInterface ji = (JobInterface) jobs.get(i);
			JobProps jp = new JobProps();

			jp.setDescription(ji.getDescription());
			jp.setId(ji.getId());
			jp.setDisplayJobStartedMessage(true);
			errors.add(jp);
		}

            } else {
                    // Any other return code adds one ErrorBean whose value is the message built by
                    // LocalizationUtil.processMCS, under the error.mcs key.
                    errors.add(
                     new ErrorBean(
                     LocalizationUtil.processMCS(mcs), "error.mcs"));
            }
        }
        return;
    }

    /**
     * Stops at the first split component. Because ConfigMgmtException gives false, a failed lookup
     * cannot be told apart from a mirror with no split component.
     */
    public static boolean mirrorHasSplitComponent(
                    MirroredVolumeEnt1Interface inMirror) {

        // returns true if inMirror has a split component
        // if an exceptions occurs we will return false

        if (null == inMirror) {
            return false;
        }

        try {

            List components = inMirror.getAssociatedComponents();

            for (int i = 0; i < components.size(); i++) {

                MirrorComponentEnt1Interface comp =
                    (MirrorComponentEnt1Interface) components.get(i);

                if (comp.isSplit()) {
                    return true;
                }

            } // end for each component

        } catch (ConfigMgmtException cme) {
            return false;
        }

        return false;
    }


    /**
     * The type is compared with "Legacy" ignoring case. Calling equalsIgnoreCase on the constant
     * means a null type gives false rather than an exception. As in mirrorHasSplitComponent, a
     * ConfigMgmtException is indistinguishable from finding no match.
     */
    public static boolean mirrorHasVLVComponent(
                    MirroredVolumeEnt1Interface inMirror) {

        // returns true if inMirror has a legacy component
        // if an exceptions occurs we will return false

        if (null == inMirror) {
            return false;
        }

        try {

            List components = inMirror.getAssociatedComponents();

            for (int i = 0; i < components.size(); i++) {

                MirrorComponentEnt1Interface comp =
                    (MirrorComponentEnt1Interface) components.get(i);

                if ("Legacy".equalsIgnoreCase(comp.getType())) {
                    return true;
                }

            } // end for each component

        } catch (ConfigMgmtException cme) {
            return false;
        }

        return false;
    }

    
    /**
     * Rethrows the checked ClassNotFoundException as NoClassDefFoundError, keeping its message, so
     * the lookup in checkMCS can sit inside an expression without a try block.
     */
    static Class classForName(String className) {
              try {
              return Class.forName(className);
              } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
                 }
            }

}
