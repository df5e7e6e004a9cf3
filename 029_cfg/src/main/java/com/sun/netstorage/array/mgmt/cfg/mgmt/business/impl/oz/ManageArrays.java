/*
 * Carries out array-level management: registering, discovering and unregistering arrays through
 * the shared ObjectBundleManager, listing arrays and filling in their details from cached object
 * bundles, and applying property changes by sending numbered commands through a CommandProcessor
 * bound to one array WWN. The manager keeps the context, scope and filter handed to init. Several
 * methods read the target array from that scope rather than from their arguments, so init must run
 * first. Each small setter treats any return code other than 1 as failure, and modify then forces
 * the cached bundle to reload. Firmware analysis and upgrade start one daemon thread per
 * registration and join them all before reporting.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCodeType;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayReg;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegDetail;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CSMProxy;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ControllerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageControllersFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageControllersInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.oz.devices.CSMArray;
import com.sun.oz.devices.CSMArrayException;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRint;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.sam.security.PBE;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerTime;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.EncryptedPassword;
import zaltevo.versioned.symbol.EncryptionType;
import zaltevo.versioned.symbol.HostPortRef;
import zaltevo.versioned.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PKCS5EncryptionData;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SACache;
import zaltevo.versioned.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ManageArrays implements ManageArraysInterface,
    Constants.T4,
    Constants.StorageSize
{
    /**
     * Search-string value that, together with the replication search field, makes getItemList
     * leave out the array named by the manager's own scope.
     */
    public static final String EXCLUDE_ARRAY_IN_SCOPE = "EXCLUDE_ARRAY_IN_SCOPE";

    /**
     * Key name under which every key map and scope in this class carries the array WWN. It is a
     * non-final static, so reassigning it changes lookups for all instances at once.
     */
    public static String KEY1 = "array";
    /**
     * The only cache block sizes validateArrayCacheBlockSize accepts; any other requested value is
     * rejected before the array is queried at all.
     */
    public static final int[] VALID_CACHE_BLOCK_SIZE = { 4096, 16384 };

    /**
     * Context, scope and filter are set only by init and read later by getItemList,
     * getManagementPaths and the management-path helpers; before init they are null, which
     * getItemList treats as a request for all arrays.
     */
    ConfigContext cfgctx;
    Scope scope;
    SearchFilter filter;

    /**
     * Stores the three arguments exactly as given, without validation; a second call simply
     * replaces them.
     */
    public void init(
        ConfigContext context,
        Scope s,
        SearchFilter f) throws ConfigMgmtException
    {
        cfgctx = context;
        scope = s;
        filter = f;
    }

    public MethodCallStatus shutdown(List list)
        throws UnsupportedOperationException, ConfigMgmtException {
        // Shutdown is refused for every input, so callers must be ready for
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public MethodCallStatus restart(List list)
        throws UnsupportedOperationException, ConfigMgmtException {
        // Restart is a plain alias of reset: it resets every controller of each listed array and
        // raises the same errors.
        return this.reset(list);
    }

    public void setPassword(String oldPassword, String newPassword)
        throws UnsupportedOperationException, ConfigMgmtException {
        throw new UnsupportedOperationException();
    }

    public List discover()
        throws UnsupportedOperationException
    {
        // A null discovery result is handled the same way as an empty collection, so the method
        // returns an empty list rather than null.
        Collection discoveredList = ObjectBundleManager.getInstance().discoverArrays();
        int sz = discoveredList==null? 0 : discoveredList.size();
        ArrayList newList = new ArrayList();
        if (sz>0)
            for (Iterator it = discoveredList.iterator(); it.hasNext(); )
            {
                // Each raw ArrayReg is wrapped in an ArrayRegDetail so callers receive the detail
                // view; the cast fails if the manager yields any other type.
                newList.add(new ArrayRegDetail((ArrayReg) it.next()));
            }
        return newList;
    }

    public ErrorDescriptor register(Properties props)
        throws ConfigMgmtException
    {
        String methodName = "register";
        Trace.methodBegin(this, methodName);
        ErrorDescriptor ed = null;

        // Builds a one-address registration from the ip1 and password properties with the fixed
        // type string. Any further addresses in the properties are ignored.
        ArrayReg ar = new ArrayReg();
        String[] ips = new String[1];
        ips[0] = props.getProperty("ip1");
        ar.setIps(ips);
        ar.setPassword(props.getProperty("password"));
        ar.setType("6130");
        ArrayList al = new ArrayList(2);
        al.add(ar);

        MethodCallStatus mcs =
            ObjectBundleManager.getInstance().registerArrays(al);
        List el = mcs.getErrorDescList();
        // Only the first error descriptor is read, so the status from registerArrays must hold at
        // least one entry for the single registration sent, or get(0) throws.
        ed = (ErrorDescriptor) el.get(0);
        Trace.verbose(this, methodName, "Return code:" + mcs.getReturnCode());

        // The registered address is appended as an extra message parameter. For example, params
        // {"p0"} become {"p0", <ip1 value>}; with null or empty params the result is just {<ip1
        // value>}.
        String[] params = ed.getI18nParams();
        String[] newParams = null;

        if (params != null && params.length > 0 )
        {
            newParams = new String[params.length + 1];
            for (int i=0; i<params.length; i++)
            {
                newParams[i] = params[i];
            }
            newParams[params.length] = ips[0];
        } else {
            newParams = new String[] { ips[0] };
        }
        ed.setI18nParams(newParams);

        // Return code 2 is the only one treated as fatal here; it becomes an exception carrying
        // the descriptor's key, parameters and message, while any other code continues.
        if (mcs.getReturnCode()==2)
        {
            throw new ConfigMgmtException(ed.getI18nkey(),
                ed.getI18nParams(), ed.getMsg(), null);
        }
        else
        {
            //Lets do the analyse and upgrade,only if allow-analyze-and-
            //update=true
            if( Repository.getRepository().getProperty("allow-analyze-and-update") != null &&
                Boolean.valueOf(
                    (String)Repository.getRepository().getProperty("allow-analyze-and-update")).
                    booleanValue())
            {
                // The registration is looked up again by address and type, so the analysis runs
                // against the stored entry rather than the local ArrayReg built above; a missing
                // entry is reported as not found.
                ar = ArrayRegManager.getInstance().getArrayRegistration(ips,"6130");
                //Just do small reset check before the analyze logic proceeds.
                if(ar == null)
                {
                    Trace.verbose(this, methodName, "Array Reg is null");
                    ed = new ErrorDescriptor(ErrorCode.ERROR_REG_ARRAY_NOT_FOUND);
                    throw new ConfigMgmtException(ed.getI18nkey(), ed.getMsg(),null );
                }
                Trace.verbose(this, methodName, "Array Reg is NOT null");

                ArrayList alist = new ArrayList();
                alist.add(ar);

                // analyzeArrayList blocks until its analysis thread finishes, so the descriptor
                // returned below holds the firmware analysis result and entirely replaces the
                // registration descriptor.
                ArrayList resList = (ArrayList)analyzeArrayList(alist);

                //Return analyze status messages
                return ((ArrayRegDetail)resList.get(0)).getErrDescriptor();
            }
        }

        // Reached when registration did not fail and analysis is switched off or unset; the
        // descriptor then carries the registration outcome with the address appended.
        return ed;
    }

    public MethodCallStatus unregister(List list)
        throws ConfigMgmtException
    {
        // String keys are turned into maps and the WWN under the array key of each is collected; a
        // null converted list gives an empty WWN list rather than an error.
        List convertedList = Convert.listOfStringKeysToMap(list);
        int size = (convertedList==null)?0:convertedList.size();
        ArrayList wwnList = new ArrayList(size);
        for (int i=0; i<size; i++)
        {
            wwnList.add((String) ((Map)convertedList.get(i)).get(KEY1) );
        }
        MethodCallStatus mcs =
            ObjectBundleManager.getInstance().unregisterArrays(wwnList);
        return mcs;
    }

    /*
     * Method to get the PKCS5 data
     */
    private EncryptedPassword getEncryptedPassword(String oldPassword,
        String newPassword) throws ConfigMgmtException
    {
        // Builds the encrypted-password structure sent to the array: a fresh random 8-byte salt,
        // 1000 iterations, the old password as key material and the new password as plaintext. The
        // iteration count and salt are stored in the same structure as the ciphertext.
        String METHOD_NAME = "getEncryptedPassword";
        int NUMBER_OF_ITERATIONS = 1000;
        int SALT_LENGTH = 8;
        EncryptedPassword encryptedPassword = new EncryptedPassword();

        //Set up the salt
        byte[] salt = new byte[SALT_LENGTH];
        SecureRandom secureRandom = new SecureRandom();

        //Get the pkcs5 data object
        PKCS5EncryptionData pkcs5Data = encryptedPassword.getPkcs5Data();

        //Set up the password encryptor
        PBE pbe = new PBE();
        // The salt is filled before pbe.init, so the same random bytes feed both the key
        // derivation and the stored salt field.
        secureRandom.nextBytes(salt);
        try {
            pbe.init(true,
                UnicodeTranslator.getBytes(oldPassword),
                salt, NUMBER_OF_ITERATIONS);
        }
        catch (NoSuchAlgorithmException e) {
            Trace.error(this, METHOD_NAME, "Caught exception " +
                        "initializing encryption object:");
            // A missing algorithm is wrapped into ConfigMgmtException, so callers handle only that
            // one checked type.
            throw new ConfigMgmtException(e);
        }

        //Put the new password, encrypted with the old one, in the ENC structure
        pkcs5Data.setIterations(NUMBER_OF_ITERATIONS);
        pkcs5Data.setSalt(salt);
        pkcs5Data.setCipherText(pbe.crypt(UnicodeTranslator.getBytes(newPassword)));
        // Type and PKCS5 data are set on the same EncryptedPassword whose pkcs5Data object was
        // filled just above.
        encryptedPassword.setType(new EncryptionType(1) );
        encryptedPassword.setPkcs5Data(pkcs5Data);
        return encryptedPassword;
    }

    public MethodCallStatus reset(List list)
        throws UnsupportedOperationException, ConfigMgmtException {

        // Collects one error descriptor per controller that failed to reset. Failures do not stop
        // the loop, so the returned status reports partial results, and a normal return does not
        // mean every reset worked.
        MethodCallStatus mcs = new MethodCallStatus();
        ArrayList failedItems = new ArrayList();
        ErrorDescriptor errorDesc = null;

        if (list != null && list.size() != 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                // A fresh scope per key limits the controller manager to that one array; this
                // local scope shadows the instance field of the same name.
                Scope scope = new Scope();
                scope.setAttribute(KEY1, key);
                ManageControllersInterface mgr =
                    ManageControllersFactory.getManager(cfgctx, scope, null);
                List controllerList = mgr.getItemList();
                for (int j = 0; j < controllerList.size(); j++) {
                    ControllerInterface c =
                        (ControllerInterface)controllerList.get(j);
                    try {
                        // Each controller is reset by its own key through the same manager that
                        // listed it.
                        mgr.reset(c.getKey());
                    } catch (ConfigMgmtException cme) {
                        // The error code is fixed to the communication error, while key,
                        // substitutions and message come from the exception; substitutions are set
                        // only when present.
                        ErrorDescriptor ed =  new ErrorDescriptor();
                        ed.setErrorCode(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getErrorCode());
                        ed.setI18nkey(cme.getExceptionKey());
                        if(cme.getSubstitutions() != null)
                        {
                            ed.setI18nParams(cme.getSubstitutions());
                        }
                        ed.setMsg(cme.getMessage());
                        mcs.addErrorDescriptor(ed);
                    }
                }
            }
            return mcs;
        }
        else
        {
            // A null or empty list is rejected outright instead of returning an empty status.
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Null or empty list passed to ManageArrays.reset().");
        }
    }

    public MethodCallStatus backupConfiguration(List list, String backupPath)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        // Backup, restore and validation of saved configurations are not provided here; each of
        // these methods throws UnsupportedOperationException for any input.
        throw new UnsupportedOperationException();
    }

    public void addBackupConfiguration(StringBuffer config, String backupPath)
    throws UnsupportedOperationException, ConfigMgmtException
    {
        throw new UnsupportedOperationException();
    }

    public StringBuffer getBackupDetails(String backupPath)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        throw new UnsupportedOperationException();
    }

    public List getConfigurationBackups(String backupDir)                           throws UnsupportedOperationException, ConfigMgmtException {
        throw new UnsupportedOperationException();
    }


    public void restoreConfiguration(String backupLocation, List targetArrays)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        throw new UnsupportedOperationException();
    }

    public boolean validateConfiguration(StringBuffer config)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        throw new UnsupportedOperationException();
    }

    public boolean validateConfiguration(String backupPath)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        throw new UnsupportedOperationException();
    }


    public StringBuffer exportConfigToXml(Object arrayKey)
        throws UnsupportedOperationException, ConfigMgmtException
    {
        String METHOD_NAME = "exportConfigToXml";
        Trace.methodBegin(this, "exportConfigToXml");
        // Get the WWN for the array to be processed
        Map key = null;
        // The key may arrive as a Map or in its string form; any other type fails the String cast
        // with ClassCastException.
        if (arrayKey instanceof Map)
        {
            key = (Map) arrayKey;
        }
        else
        {
            key = Convert.keyAsStringToMap((String)arrayKey);
        }
        String arrayWwn = (String)key.get(KEY1);
        // Only the array entry of the key is checked; other entries are ignored.
        if (arrayWwn == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Null or empty list passed to ManageArrays.exportConfigToXml() method.");
        }

        // Export is delegated to ArrayImportExport, which is given this manager and the context
        // along with the WWN.
        ArrayImportExport exporter = new ArrayImportExport(arrayWwn, this, cfgctx);
        StringBuffer sb = exporter.exportConfigToXml(arrayWwn);
        return sb;

    }


    public MethodCallStatus importConfigToArray(Object arrayKey, StringBuffer config, boolean checkOnly)
    throws UnsupportedOperationException, ConfigMgmtException
    {
        String METHOD_NAME = "importConfigToArray";
        Trace.methodBegin(this, "importConfigToArray");

        // Get the WWN for the array to be processed
        Map key = null;
        if (arrayKey instanceof Map)
        {
            key = (Map) arrayKey;
        }
        else
        {
            key = Convert.keyAsStringToMap((String)arrayKey);
        }
        String arrayWwn = (String)key.get(KEY1);
        if (arrayWwn == null)
        {
            throw new ConfigMgmtException(
                "incorrect.method.parameter", "Null key passed to ManageArrays.importConfigToArray method.");
        }

        // Import is handed to the shared ArrayImportManager, and checkOnly is passed through
        // unchanged; its handling lies in that manager.
        ArrayImportManager mgr = ArrayImportManager.getInstance();
        return mgr.importConfigToArray(arrayWwn, this, cfgctx, config, checkOnly);
    }


    /**
    Walks through the list of volume in the passed array and distributes them
    to their preferred controllers.
    If the correct controller is already the owner, the volume is not considered
    for redistribution.

    @param bundle The object bundle representing the managed array
    @param command The command processor for the array
    @param arrayWwn The array wwn
    @throws ConfigMgmtException if the redistribution fails
    */
    public void redistributeVolumes(ObjectBundle bundle, CommandProcessor command, String arrayWwn)
        throws ConfigMgmtException
    {
        final String METHOD = "redistributeVolumes";
        Trace.methodBegin(this, "redistributeVolumes");

        // Need the ManageVolumes to redistribute
        Scope s = new Scope();
        // The scope names only this array, and the factory result is cast to ManageVolumes because
        // assignVolumeOwnership is called on that type.
        s.setAttribute(KEY1, arrayWwn);
        // Now need to use factory to get the manager for OZ
        ManageVolumes mv = (ManageVolumes)ManageVolumesFactory.getManager(cfgctx, s, null);

        zaltevo.versioned.symbol.Volume [] ozVols = bundle.getVolume();
        // Volumes come from the bundle passed in, not from a fresh fetch, so ownership decisions
        // reflect that snapshot; a null volume array means nothing to do.
        int size = (ozVols==null)?0:ozVols.length;
        for (int i=0; i<size; i++)
        {
            zaltevo.versioned.symbol.Volume thisVolume = ozVols[i];
            ControllerRef prefConRef = thisVolume.getPreferredManager();
            ControllerRef currConRef = thisVolume.getCurrentManager();
            // Controller refs are compared as raw string renderings of their tokens; equal tokens
            // mean the volume already sits on its preferred controller and is skipped.
            String pref = Convert.bytesToStringRaw(prefConRef.getRefToken());
            String curr = Convert.bytesToStringRaw(currConRef.getRefToken());
            // The label is decoded only when tracing is on, which keeps the conversion off the
            // normal path.
            if (Trace.isTraceEnabled(this))
            {
                String volName = null;
                if (thisVolume.getLabel().getValue()!=null)
                {
                    volName = UnicodeTranslator.getString(thisVolume.getLabel().getValue());
                }
                Trace.verbose(this, METHOD, "check " + volName + "," + pref + "," + curr );
            }
            if (!pref.equals(curr))
            {
                // Volumes are moved one at a time, so an exception from one move stops the loop
                // and leaves later volumes on their current controllers.
                mv.assignVolumeOwnership(thisVolume, prefConRef, arrayWwn);
            }
        }
    }


    public void clearArrayConfiguration(CommandProcessor command, String wwn)
        throws ConfigMgmtException
    {
        String METHOD_NAME = "clearArrayConfiguration";
        ReturnCode retCode = new ReturnCode();

        //Stop syc thread so as not to retrigger bundle fetches
        ObjectBundleManager.getInstance().stopMonitoringThread(wwn);
        // The monitoring thread is stopped first so it does not fetch bundles while the array is
        // cleared; nothing in this method restarts it. Command 49 is then sent, and the trace text
        // names it clearSAConfiguration.
        command.execute(49, null, retCode, true);
        Trace.verbose(this, METHOD_NAME, "clearSAConfiguration returned with error code:" + retCode.getValue());
        // We accept a return of reconfigure in progress...
        if ( !(retCode.getValue() == 1 ||
            retCode.getValue() == 14 ) ) {
            // Only return codes 1 and 14 pass; any other value becomes an exception whose key is
            // the code offset by OZErrorCode.ERROR_CODE_MIN.
            String msg = "clearArrayConfiguration operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }

        Trace.verbose(this, METHOD_NAME, "Assume all is well...");

        // Need to pause and try to reget the array bundle
        int retries = 1;
        while (retries < 11)
        {
            Trace.verbose(this, METHOD_NAME, "getObjectBundle(), try " + retries);
            try {
                // An interrupt during the sleep is swallowed and the attempt goes ahead at once.
                try { Thread.sleep(30000); } catch (InterruptedException ie) {}
                ObjectBundle bundle = new ObjectBundle();
                command.execute(40, null, bundle, false);
                break;
            }
            catch (Exception e) {
                retries++;
            }
        }
        // Returns normally even if all ten attempts throw, so callers get no signal of whether the
        // array answered.
        return;
    }

    public void setCustomData(StorageArray sa)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setCustomData";
        Trace.methodBegin(this, "setCustomData");

        // Fills the StorageArray from the cached object bundle for its WWN, then asks the array
        // directly for its clock.
        ObjectBundleManager man = ObjectBundleManager.getInstance();

        // retrieve the object bundle
        String arrayWWN = (String)sa.getKey().get(KEY1);
        ObjectBundle bundle = man.getObjectBundle(arrayWWN);
        zaltevo.versioned.symbol.StorageArray ozArray = bundle.getSa();

        sa.setWwn(arrayWWN);
        // Cache, failover delay and media scan values are copied straight from the bundle without
        // any unit conversion.
        sa.setCacheBlockSize(ozArray.getCache().getCacheBlkSize());
        sa.setCacheFlushAmount(ozArray.getCache().getDemandFlushAmount());
        sa.setCacheFlushThreshold(ozArray.getCache().getDemandFlushThreshold());
        sa.setFailOverAlertDelay(ozArray.getVolXferAlertDelayPeriod());
        sa.setMediaScanPeriod(ozArray.getMediaScanPeriod());
        zaltevo.versioned.symbol.Controller[] controllers = bundle.getController();
        // Drive type 2 spares feed the fibre channel count and type 3 the SATA count; the total is
        // their sum, so spares of any other type are left out of it.
        sa.setNumFibreChannelHotSpares(getNumHotSpares(bundle, 2));
        sa.setNumSataHotSpares(getNumHotSpares(bundle, 3));
        sa.setNumHotSpares(sa.getNumFibreChannelHotSpares() + sa.getNumSataHotSpares());

        // The first two controllers in the bundle supply the two address sets; a bundle with fewer
        // than two controllers throws ArrayIndexOutOfBoundsException.
        NetInterfaceTypeData [] netData1 = controllers[0].getNetInterfaces();
        NetInterfaceTypeData [] netData2 = controllers[1].getNetInterfaces();
        // Interface type 1 is ethernet
        for (int i=0; i<netData1.length; i++)
        {
            // Only the first ethernet interface of each controller is used; if none is found, that
            // controller's address, gateway and mask stay unset.
            if (netData1[i].getInterfaceType().getValue()==1)
            {
                sa.setIpAddress1(netData1[i].getEthernet().getIp());
                sa.setGatewayAddress1(netData1[i].getEthernet().getGatewayIp());
                sa.setNetMask1(netData1[i].getEthernet().getSubnetMask());
                break;
            }
        }
        for (int i=0; i<netData2.length; i++)
        {
            if (netData2[i].getInterfaceType().getValue()==1)
            {
                sa.setIpAddress2(netData2[i].getEthernet().getIp());
                sa.setGatewayAddress2(netData2[i].getEthernet().getGatewayIp());
                sa.setNetMask2(netData2[i].getEthernet().getSubnetMask());
                break;
            }
        }

        sa.setDefaultHostPortType(ozArray.getDefaultHostPortTypeIndex());

        // The clock lookup runs last and opens its own CommandProcessor, so a communication
        // failure there surfaces only after all bundle fields are set.
        getControllerTime(sa, arrayWWN);
    }

    private void getControllerTime(StorageArray sa, String arrayWWN)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "getControllerTime";

        // Reads both controller clocks with command 117 and a void argument.
        ControllerTime ct = new ControllerTime();

        CommandProcessor command = null;
        try
        {
            command = new CommandProcessor(arrayWWN);
            command.execute(117, new XDRvoid(), ct, false);
            try {
                Trace.verbose(this, METHOD_NAME, "Controller A TIME:" + ct.getControllerATime());
                // Controller A's time wins when it is nonzero; a zero value, or any exception
                // while reading it, falls back to controller B's time.
                if (ct.getControllerATime()!=0)
                    sa.setTime(ct.getControllerATime());
                else
                    sa.setTime(ct.getControllerBTime());
            }
            catch (Exception e)
            {
                sa.setTime(ct.getControllerBTime());
            }
        }
        catch (SEItemNotFoundException e)
        {
            // Lookup, RPC and I/O failures are each logged and then wrapped into
            // ConfigMgmtException in the same way.
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(e);
        }
        catch (RPCError e)
        {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(e);
        }
        catch (IOException e)
        {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(e);
        }
    }

    /** returns the list of items that meet the search criteria
     * filtered by scope and search.
     * @return List of items
     */
    public List getItemList() throws ConfigMgmtException
    {
        String METHOD_NAME = "getItemList";
        Trace.methodBegin(this, "getItemList");

        ObjectBundleManager manager = null;
        // The full array list is fetched before scope is checked; with no scope it is returned
        // unchanged.
        List arrayList = ObjectBundleManager.getInstance().getAllArraysData();

        if (scope != null)
        {

            // The WWN of the scoped array drives both the exclusion check and the single-array
            // match below.
            String arrayWWN = Convert.scopeToArrayKey(scope);

            XDRvoid v = new XDRvoid();
            ObjectBundle bundle = new ObjectBundle();
            CommandProcessor commandProcessor = null;
            ArrayList al = new ArrayList();
            for (Iterator iter = arrayList.iterator(); iter.hasNext();)
            {
                StorageArray sa = (StorageArray)iter.next();
                // With a filter on the replication field, every array is judged by mirroring state
                // alone and never reaches the WWN match below; a filter on any other field is
                // ignored.
                if (filter != null)
                {
                    // the only search supported is remote mirror active
                    if (filter.getSearchField().equals(SearchType.REPLICATION_SET_IS_ACTIVATED))
                    {
                        // With the exclusion search string, the scoped array is skipped before its
                        // mirroring state is checked. Example: scoped WWN W1 and arrays W1 and W2,
                        // both mirroring, give only W2.
                        if (SearchType.REPLICATION_SET_IS_ACTIVATED.equals(filter.getSearchField()) &&
                            filter.getSearchString().equals(EXCLUDE_ARRAY_IN_SCOPE))
                        {
                            Trace.verbose(this, METHOD_NAME, "arrayWWN: " + arrayWWN);
                            Trace.verbose(this, METHOD_NAME, "SA Array: " + (String)sa.getKey().get(KEY1));
                            // Don't list the 'local' array
                            if
                            (
                                arrayWWN.equals((String)sa.getKey().get(KEY1) )
                            )
                            {
                                Trace.verbose(this, METHOD_NAME, "MATCH found:" + sa.getName());
                                continue;
                            }
                        }
                        if (sa.isRemoteMirroringActive())
                        {
                            Trace.verbose(this, METHOD_NAME, "Remote mirroring is active for array:" + sa.getName());
                            al.add(sa);
                        }
                        else
                        {
                            Trace.verbose(this, METHOD_NAME, "Remote mirroring is NOT active for array:" + sa.getName());
                        }
                        continue;
                    }
                }
                // Without the replication filter, only the array matching the scoped WWN is
                // returned, after setCustomData fills it in. The early return stops the scan at
                // the first match, and no match gives an empty list.
                if (((String)sa.getKey().get(KEY1)).equals(arrayWWN))
                {
                    setCustomData(sa);
                    al.add(sa);
                    return al;
                }
            }
            return al;
            }
            return arrayList;
    }

    /**
     * Returns the number of global hot spares for given array.
     *
     */
    private int getNumOfHS(String arrayWWN) throws ConfigMgmtException{
        // Package manager init
        ManageDisks diskManager = new ManageDisks();
        // Set scope
        Scope ds = new Scope();
        // Counts global standby disks by running a ManageDisks manager with a role filter; this
        // scope uses the TYPE and VALUE attributes rather than the array key used elsewhere in the
        // class.
        ds.setAttribute(Scope.TYPE, KEY1);
        ds.setAttribute(Scope.VALUE, arrayWWN);
        // Set filter
        SearchFilter diskFilter = new SearchFilter();
        diskFilter.setSearchFilter("role", "globalStandbyDisk");
        diskManager.init(cfgctx, ds, diskFilter);
        // return result
        return diskManager.getItemCount();
    }

    /** Returns the total number of items that meet
     * the search criteria
     * @return int number of items found
     */
    public int getItemCount() throws ConfigMgmtException
    {
        // Counts by building the full list, so with a scope set it runs setCustomData, including a
        // clock read from the array, just to produce the count.
        return getItemList().size();
    }

    /**
     * Modifies the object (properties in props) for the specified key.
     * Only changes the properties for which there are new values in props.
     * @param objKey Map with a key components and their values to
     *            uniquely identify the object
     * @param props properties to be changed for the object
     * @throws ConfigMgmtException if the modification fails.
     */
    public void modify(Object objKey, Properties props) throws ConfigMgmtException
    {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, "modify");

        SACacheParamsUpdateDescriptor saDesc = null;
        SACache saCache = null;
        zaltevo.versioned.symbol.StorageArray ozArray = null;
        String arrayWwn = null;
        String arrayName = null;
        String oldPassword = null, newPassword = null, newLocalPassword = null;
        Map key = null;
        ObjectBundle bundle = null;
        // Set to false by the reset and redistribute branches, so the finally block skips the
        // forced bundle reload for them.
        boolean reloadBundle = true;
        //If key or prop are null, throw IllegalParam exception
        if (objKey == null)
        {
            // Both null checks log the failure before throwing, so every rejected call shows up in
            // the modify log.
            LogAPI.staticLog("ARRAY_MODIFY_ERROR", new String[]{}, new String[]{});
            throw new ConfigMgmtException("incorrect.method.parameter",
                    "Object key is null.");
        }
        else if (props == null)
        {
            LogAPI.staticLog("ARRAY_MODIFY_ERROR", new String[]{}, new String[]{});
            throw new ConfigMgmtException("incorrect.method.parameter",
                    "Properties object is null.");
        }
        else {
            // The key may be a Map or its string form; arrayWwn is taken from the array entry and
            // is not checked for null here.
            if (objKey instanceof Map)
                key = (Map)objKey;
            else
                key = Convert.keyAsStringToMap((String)objKey);
            arrayWwn = (String) key.get(KEY1);
        }

        //We need the current bundle to check whether we really need to modify the value
        //If the new value is same as the current value then no need to send request
        //to modify to array again.
        CommandProcessor command = null;
        // The cached bundle supplies current values, and each property is sent only when it
        // differs. The cache descriptor starts from the current values, so unchanged cache fields
        // are sent again as they are.
        ObjectBundleManager man = ObjectBundleManager.getInstance();
        bundle = man.getObjectBundle(arrayWwn);
        ozArray = bundle.getSa();
        arrayName = getArrayName(ozArray);
        boolean setCacheParams = false;
        saCache = ozArray.getCache();
        saDesc = new SACacheParamsUpdateDescriptor( );
        saDesc.setCacheBlkSize(saCache.getCacheBlkSize());
        saDesc.setDemandFlushAmount(saCache.getDemandFlushAmount());
        saDesc.setDemandFlushThreshold(saCache.getDemandFlushThreshold());
        ConfigMgmtException exc = null;
        try
        {
            Trace.verbose(this, METHOD_NAME,
                    "Modify array with wwn:" + arrayWwn);
            // One CommandProcessor serves every change. Monitoring is stopped before any change is
            // sent, and the finally block forces a reload unless a reset or redistribution ran.
            command = new CommandProcessor(arrayWwn);
            //Stop syc thread
            ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);
            // Go through each element in props and call the appropriate
            // methods to modify the array
            Enumeration enumeration = props.propertyNames();
            // Properties gives no defined enumeration order, so password and cache values are only
            // collected inside the loop and sent once after it, whatever order the names arrive
            // in.
            while (enumeration.hasMoreElements())
            {
                String currElement = (String)enumeration.nextElement();
                if (ModifyProperties.ARRAY_NAME.equals(currElement))
                {
                    if(!arrayName.equals( (String)props.get(currElement)))
                        setName(command, (String)props.get(currElement));
                }
                else if (ModifyProperties.ARRAY_TIME.equals(currElement))
                {
                    // A failed time change is kept rather than thrown, so the remaining properties
                    // still apply; it is rethrown only after the bundle reload.
                    try {
                        setTime(arrayWwn, props, command);
                    }
                    catch (ConfigMgmtException cme) {
                        exc = cme;
                    }
                }
                else if (ModifyProperties.ARRAY_FAIL_OVER_ALERT_DELAY.equals(currElement))
                {
                    // Numeric values are parsed with new Integer, so a non-numeric string throws
                    // NumberFormatException, which none of the catch blocks below handle; the
                    // finally block still runs.
                    if(ozArray.getVolXferAlertDelayPeriod() !=
                        (new Integer((String)props.get(currElement))).intValue() )
                        setFailOverAlertDelay(command, (new Integer((String)props.get(currElement))).intValue() );
                }
                else if (ModifyProperties.ARRAY_MEDIA_SCAN.equals(currElement))
                {
                    if(ozArray.getMediaScanPeriod() !=
                        (new Integer((String)props.get(currElement))).intValue() )
                        setMediaScanPeriod(command, (new Integer((String)props.get(currElement))).intValue() );
                }
                else if (ModifyProperties.ARRAY_CACHE_BLOCK_SIZE.equals(currElement)) {
                    // A block-size change is checked against the allowed sizes and every volume's
                    // segment size before it is queued; an invalid size throws and stops the loop.
                    if (saCache.getCacheBlkSize() !=
                        (new Integer((String)props.get(currElement))).intValue() )
                    {
                        // Need to validate that all volume segment sizes are large
                        // enough
                        validateArrayCacheBlockSize(command,
                            (new Integer((String)props.get(currElement))).intValue());
                        setCacheParams = true;

                        saDesc.setCacheBlkSize((new Integer((String)props.get(currElement))));
                    }
                }
                else if (ModifyProperties.ARRAY_CACHE_THRESHOLD.equals(currElement))
                {
                    if (saCache.getDemandFlushThreshold()!=
                        (new Integer((String)props.get(currElement))).intValue() )
                    {
                        // Threshold and amount changes only update the shared descriptor; all
                        // three cache fields go to the array together in a single setCacheParams
                        // call.
                        setCacheParams = true;
                        saDesc.setDemandFlushThreshold((new Integer((String)props.get(currElement))));
                    }
                }
                else if (ModifyProperties.ARRAY_CACHE_AMOUNT.equals(currElement))
                {
                    if(saCache.getDemandFlushAmount() !=
                        (new Integer((String)props.get(currElement))).intValue() )
                    {
                        setCacheParams = true;
                        saDesc.setDemandFlushAmount((new Integer((String)props.get(currElement))));
                    }
                }
                else if (ModifyProperties.ARRAY_NUM_HOT_SPARES.equals(currElement))
                {
                    // The current count here is type 2 plus type 3 spares, while setNumHotSpares
                    // counts spares of every type. Example: 3 current and 3 requested sends
                    // nothing.
                    int numHotSpares = getNumHotSpares(bundle, 2) +
                        getNumHotSpares(bundle, 3);
                    if(numHotSpares != (new Integer((String)props.get(currElement))).intValue())
                        setNumHotSpares(command, bundle, (new Integer((String)props.get(currElement))).intValue() );
                }
                else if (ModifyProperties.ARRAY_NEW_PASSWORD.equals(currElement))
                {
                    // Old and new passwords are held until the loop ends, because either one may
                    // be enumerated first.
                    newPassword = (String)props.get(currElement);
                }
                else if (ModifyProperties.ARRAY_OLD_PASSWORD.equals(currElement))
                {
                    oldPassword = (String)props.get(currElement);
                }
                else if (ModifyProperties.ARRAY_NEW_LOCAL_PASSWORD.equals(currElement))
                {
                    newLocalPassword = (String)props.get(currElement);
                }
                else if (ModifyProperties.ARRAY_MGMT_PATH.equals(currElement))
                {
                    // Management paths use the manager's own scope to find the registration, not
                    // the key passed to modify, so that scope must name the same array.
                    if (!mgmtPathsEqual((String)props.get(currElement)))
                    {
                        modifyMgmtPaths((String)props.get(currElement));
                    }
                }
                else if (ModifyProperties.ARRAY_DEFAULT_HOST_TYPE.equals(currElement))
                {
                    // An empty or missing host type value is skipped instead of parsed.
                    if (props.get(currElement) != null && props.get(currElement).equals("") == false &&
                        ozArray.getDefaultHostPortTypeIndex() != (new Integer((String)props.get(currElement))).intValue() )
                        setDefaultHostPortType(command, (String)props.get(currElement));
                }
                else if (ModifyProperties.RESET_ARRAY_CONFIGURATION.equals(currElement))
                {
                    // Clearing blocks through the polling period inside clearArrayConfiguration,
                    // and the bundle reload is skipped afterwards.
                    Trace.verbose(this, METHOD_NAME, "Clear array configuration");

                    // Need to clear configuratuon
                    clearArrayConfiguration(command, arrayWwn);
                    reloadBundle = false;

                    // Need to reset the array password in the array registration table
                    Trace.verbose(this, METHOD_NAME, "Configuration cleared - update registered password");
                    // After a clear, the registered password is set to empty through the
                    // local-only path below, unless an old and new password pair was also
                    // supplied, which takes priority.
                    newLocalPassword = "";
                }
                else if (ModifyProperties.REDISTRIBUTE_VOLUMES.equals(currElement))
                {
                    // Redistribution uses the bundle read at the start of modify, not a fresh one.
                    Trace.verbose(this, METHOD_NAME, "Redistribute volumes");

                    // Now need to walk the volume list and redistribute them
                    redistributeVolumes(bundle, command, arrayWwn);
                    reloadBundle = false;
                }
                else
                {
                    // Unknown property names are traced and skipped, not rejected.
                    String msg= new String("Unsupported modify element: " + currElement);
                    Trace.error(this, METHOD_NAME, msg);
                }
            }
            // A full pair changes the password on the array and in the registration; a lone new
            // local password, including the empty one set by a clear, updates only the
            // registration.
            if (newPassword!=null && oldPassword!=null)
            {
                setArrayPassword(command, arrayWwn, oldPassword, newPassword,false);
            }
            else if (newLocalPassword!=null)
            {
                setArrayPassword(command, arrayWwn, "", newLocalPassword, true);
            }
            // Cache parameters are sent last, once, carrying every collected change.
            if (setCacheParams)
            {
                setCacheParams(command, saDesc);
            }
        }

        catch (RPCError e)
        {
            // RPC and I/O failures are logged under the array name and mapped to fixed error keys,
            // while ConfigMgmtException is logged and rethrown unchanged.
            Trace.error(this, e);
            LogAPI.staticLog("ARRAY_MODIFY_ERROR", new String[]{arrayName}, new String[]{});
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(), e.getMessage());
        }
        catch (IOException e)
        {
            Trace.error(this, e);
            LogAPI.staticLog("ARRAY_MODIFY_ERROR", new String[]{arrayName}, new String[]{});
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());
        }
        catch (ConfigMgmtException cme) {
            LogAPI.staticLog("ARRAY_MODIFY_ERROR", new String[]{arrayName}, new String[]{});
            throw cme;
        }
        finally
        {
            // Runs on success and failure alike, so the cache is refreshed even when a change was
            // only partly applied.
            if (reloadBundle)
                ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
        }
        // A time-setting failure is reported only after every other change and the reload, and it
        // suppresses the success log.
        if (exc != null)
            {
            throw exc;
        }
        LogAPI.staticLog("ARRAY_MODIFY_SUCCESS", new String[]{arrayName}, new String[]{});
    }

    private void validateArrayCacheBlockSize(CommandProcessor command,
        int requestedSize) throws ConfigMgmtException
    {
        final String methodName = "validateArrayCacheBlockSize";
        Trace.verbose(this, methodName, "Requested cache size is:" + requestedSize);
        boolean isValid = false;
        // The loop stops at the first match; isValid stays false for any size outside the allowed
        // set.
        for (int i=0; i<VALID_CACHE_BLOCK_SIZE.length && !isValid; i++)
        {
            if (requestedSize==VALID_CACHE_BLOCK_SIZE[i])
                isValid = true;
        }
        if (!isValid)
        {
            Trace.error(this, methodName, "Invalid requested cache block size for the array:" + requestedSize);
            throw new ConfigMgmtException("error.reason.100041", "");
        }
        // Now need to make sure no volume as smaller cache block size
        ObjectBundle bundle = new ObjectBundle();
        // A fresh bundle is fetched with command 40 rather than read from the cache, so the
        // segment check sees the current volumes.
        command.execute(40, null, bundle, false);
        zaltevo.versioned.symbol.Volume [] ozVols = bundle.getVolume();
        int sz = (ozVols==null)?0:ozVols.length;
        // if any smaller, set isValid to false
        for (int i=0; i<sz && isValid; i++)
        {
            // Every volume's segment size must be at least the requested cache block size.
            // Example: a request of 16384 with a volume segment of 8192 is rejected, while 4096
            // with the same volume passes.
            if (ozVols[i].getSegmentSize() < requestedSize)
            {
                isValid=false;
                Trace.error(this, methodName, "Invalid requested cache block size for the array:" + requestedSize);
                Trace.error(this, methodName, "Volume with smaller block size exists:" + ozVols[i].getSegmentSize());
                throw new ConfigMgmtException("error.reason.100041", "");
            }
        }
    }

    private void modifyMgmtPaths(String paths)
        throws ConfigMgmtException
    {
        String methodName = "modifyMgmtPaths";
        // Blank or null input is rejected before any registration is touched.
        if (paths==null || paths.trim().equals(""))
        {
            throw new ConfigMgmtException(ErrorCode.EMPTY_LIST.getKey(), "No valid paths - cannot modify");
        }
        // The comma list replaces the registration's addresses entirely, in the given order; the
        // registration is found from the instance scope, not from a parameter.
        String [] ips = Convert.commaStringToArray(paths);
        String arrayWWN = Convert.scopeToArrayKey(scope);
        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(arrayWWN);
        ar.setIps(ips);
        try {
            // A name that does not resolve is wrapped into ConfigMgmtException.
            ObjectBundleManager.getInstance().modifyRegistration(ar);
        }
        catch (UnknownHostException uhe) {
            Trace.error(this, methodName, uhe);
            throw new ConfigMgmtException(uhe);
        }
    }

    private boolean mgmtPathsEqual(String paths)
        throws ConfigMgmtException
    {
        String methodName = "mgmtPathsEqual";
        String arrayWWN = Convert.scopeToArrayKey(scope);
        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(arrayWWN);
        // The comparison is order sensitive: registered addresses a,b against the input "b,a"
        // count as different and trigger a rewrite. Null input never counts as equal.
        return paths != null && Arrays.equals(ar.getIps(), Convert.commaStringToArray(paths));
    }


    private void setName(CommandProcessor command, String name)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setName";
        Trace.methodBegin(this, "setName");

        // An empty name is refused locally, before command 27 is sent.
        if (name==null || name.length()==0)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "New name is null or empty.");
        }
        UserAssignedLabel newLabel = new UserAssignedLabel();
        newLabel.setValue(UnicodeTranslator.getBytes(name));
        ReturnCode retCode = new ReturnCode();
        command.execute(27, newLabel, retCode, true);
        // Any return code other than 1 fails; the message key is the code offset by
        // OZErrorCode.ERROR_CODE_MIN, a pattern shared by the other setters here.
        if (retCode.getValue() != 1)
        {
            String msg = "setName operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }
    }

    private void setTime(String arrayWWN, Properties props, CommandProcessor command) throws ConfigMgmtException
    {
        final String METHOD_NAME = "setTime";
        Trace.methodBegin(this, "setTime");

        if (arrayWWN==null)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                    "Array WWN is null.");
        }
        if (props==null)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "New time is null.");
        }

        // A controller manager scoped to this array sets the time on each controller and supplies
        // controller names for error messages.
        Scope scope = new Scope();
        scope.setAttribute(KEY1, arrayWWN);
        ManageControllers mgr = new ManageControllers();
        mgr.init(cfgctx, scope, null);

        // The time is applied to every controller reference known for the array and is parsed from
        // the TIME property as a Long, so a non-numeric value throws NumberFormatException.
        String [] controllers = ObjectBundleManager.getInstance().getControlerReferences(arrayWWN);
        ConfigMgmtException exc = null;

        for (int i=0; i<controllers.length; i++)
        {
            Map key = new HashMap();
            key.put("controllerRef", controllers[i]);

            try
            {
                Trace.verbose(this, METHOD_NAME, "Set time for controller:" + controllers[i]);
                mgr.setTime(command, key, new Long((String)props.get(ModifyProperties.ARRAY_TIME)));

            }
            catch (ConfigMgmtException cme)
            {
                Trace.error(this, METHOD_NAME, cme);
                // An error whose key equals the prefix plus the code offset by 30 is rethrown at
                // once and skips the remaining controllers; other failures are recorded and the
                // loop goes on.
                if (
                        cme.getExceptionKey()!=null &&
                        cme.getExceptionKey().equals(ErrorDescriptor.ERROR_REASON_PREFIX +
                        (OZErrorCode.ERROR_CODE_MIN + 30))
                    )
                {
                    throw cme;
                }
                // The controller's display name is found by matching its controllerRef key; if
                // nothing matches, the message parameter is null.
                List ctrls = mgr.getItemList();
                String ctrlName = null;
                for (int j=0; j<ctrls.size() && ctrlName==null; j++)
                {
                    Map m = ((CoreManagedObjectInterface)ctrls.get(j)).getKey();
                    if (m!=null && m.get("controllerRef")!=null && controllers[i].equals((String)m.get("controllerRef")))
                    {
                        ctrlName = ((CoreManagedObjectInterface)ctrls.get(j)).getName();
                    }
                }
                String [] p = new String[1];
                p[0] = ctrlName;
                // Only the last failing controller is reported, because each failure overwrites
                // the one before it.
                exc =
                    new ConfigMgmtException("error.failed.set.time.controller",
                    p, "Error setting controller time", cme);
            }
        }
        if (exc != null)
            throw exc;
    }

    private void setFailOverAlertDelay(CommandProcessor command, int delay)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setFailOverAlterDelay";
        Trace.methodBegin(this, "setFailOverAlterDelay");

        ReturnCode retCode = new ReturnCode();
        // The delay is passed unchanged as an XDR integer with command 127; no range check is made
        // here.
        XDRint xdrDelay = new XDRint();
        xdrDelay.setValue(delay);
        command.execute(127, xdrDelay, retCode, true);
        if (retCode.getValue() != 1)
        {
            String msg = "setFailOverAlterDelay operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }
    }

    private void setMediaScanPeriod(CommandProcessor command, int period)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setMediaScanPeriod";
        Trace.methodBegin(this, "setMediaScanPeriod");

        ReturnCode retCode = new ReturnCode();
        // Same pattern with command 47; the period is sent unchecked.
        XDRint xdrPeriod = new XDRint();
        xdrPeriod.setValue(period);
        command.execute(47, xdrPeriod, retCode, true);
        if (retCode.getValue() != 1)
        {
            String msg = "setMediaScanPeriod operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }
    }

    private void setCacheParams(CommandProcessor command, SACacheParamsUpdateDescriptor saDesc)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setCacheParams";
        Trace.methodBegin(this, "setCacheParams");

        // The descriptor carries all three cache fields, so fields not being changed must already
        // hold their current settings, as modify arranges.
        if (saDesc==null)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "New SACacheParamsUpdateDescriptor is null.");
        }
        ReturnCode retCode = new ReturnCode();
        // Command 26 applies the whole descriptor in one request.
        command.execute(26, saDesc, retCode, true);
        if (retCode.getValue() != 1)
        {
            String msg = "setCacheParams operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }
    }

    private BigInteger getTotalVolumeCapacity(ObjectBundle bundle)
    {
        zaltevo.versioned.symbol.Volume [] ozVols = bundle.getVolume();
        int size = (ozVols==null)?0:ozVols.length;
        // Capacities are summed in a long and only then wrapped in BigInteger, so the range is
        // that of long; a null volume array gives zero.
        long t = 0;
        for (int i=0; i<size; i++)
        {
            t = t + ozVols[i].getCapacity();
        }
        return BigInteger.valueOf(t);
    }

    private BigInteger getTotalDiskCapacity(ObjectBundle bundle)
    {
        Drive [] ozDisks = bundle.getDrive();
        int size = (ozDisks==null)?0:ozDisks.length;
        // Raw drive capacity is accumulated the same way, and a null drive array gives zero.
        long total = 0;
        for (int i=0; i<size; i++)
        {
            total = total + ozDisks[i].getRawCapacity();
        }
        return BigInteger.valueOf(total);
    }

    public static String getArrayName(zaltevo.versioned.symbol.StorageArray sa)
    {
            String name = null;
        // The label bytes are decoded only when present; a null, empty or blank label yields the
        // literal string array.no.name, so callers never get null.
        if (sa.getSaData().getStorageArrayLabel().getValue()!=null)
        {
            name = UnicodeTranslator.getString(sa.getSaData().getStorageArrayLabel().getValue());
        }
        if (name==null || name.trim().equals(""))
        {
            name = "array.no.name";
        }
        return name;
    }

    public static Map getArrayKeyMap(String arrayWWN)
    {
        // Builds the one-entry key map that the key-parsing methods here read back with KEY1.
        Map key = new HashMap(1);
        key.put(KEY1, arrayWWN);
        return key;
    }

    public List getManagementPaths()
        throws ConfigMgmtException
    {
        String methodName = "getManagementPaths";
        Trace.methodBegin(this, "getManagementPaths");

        List mp = new ArrayList();
        // Without a scope the result is an empty list, not an error.
        if (scope!=null)
        {
            String arrayWWN = Convert.scopeToArrayKey(scope);
            Trace.verbose(this, methodName, "Search for array registration with wwn:"  + arrayWWN);

            // A missing registration becomes an item-not-found error.
            ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(arrayWWN);
            if (ar==null)
            {
                throw new ConfigMgmtException(ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY,"Could not retrieve registration");
            }
            else
            {
                Trace.verbose(this, methodName, "Found array with WWN:" + ar.getWwn());
            }
            // Produces one MgmtPath per registered address, in registration order, each probed
            // separately.
            for (int i=0; i<ar.getIps().length; i++)
            {
                MgmtPath path = new MgmtPath();
                path.setWwn(ar.getWwn());
                path.setIp(ar.getIps()[i]);
                Trace.verbose(this, methodName, "Validate IP:" + ar.getIps()[i]);
                try {
                    // Status 0 means a client connection could be opened and was closed again; -1
                    // means validation returned null or the address did not resolve. Errors on
                    // close are only logged.
                    SYMbolAPIClientV1 sym =
                            ObjectBundleManager.getInstance().validateConnectionToIP(
                                InetAddress.getByName(path.getIp()));
                    if (sym!=null)
                    {
                        path.setStatus(0);
                        try { sym.close(); } catch (Exception e) {Trace.error(this, methodName, e.getMessage());}
                    }
                    else
                    {
                        path.setStatus(-1);
                    }
                }
                catch (UnknownHostException e) {
                    Trace.verbose(this, methodName, "Not a valid IP:" + path.getIp());
                    path.setStatus(-1);
                }

                mp.add(path);
            }
        }
        else
        {
            Trace.verbose(this, methodName, "Scope is null?");

        }
        return mp;
    }


    /**
    * Sets the total number of hot spares of the array, adding or
    * removing spares regardless of the disk type.
    */
    private void setNumHotSpares(CommandProcessor command, ObjectBundle bundle, int reqHotSpares)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "setNumHotSpares";

        if (reqHotSpares <0)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Invalid number of hot spares requested: " + reqHotSpares);
        }

        // The current count covers spares of every drive type, matching the type-independent
        // selection in getDrivesForHotSpares.
        int numHotSpares = getNumHotSpares(bundle, 0);
        // The drive list is built before the equality test, so its maximum and candidate checks
        // can throw even when the count already matches.
        DriveRefList driveList = getDrivesForHotSpares(bundle, reqHotSpares);
        ReturnCode retCode = new ReturnCode();
        // Example: 4 current and 2 requested sends the two chosen spares with command 8; 2 current
        // and 4 requested sends two candidates with command 5.
        if (numHotSpares == reqHotSpares)
        {
            // Nothing to do
            return;
        }
        else if (numHotSpares > reqHotSpares)
        {
            // Need to unassign some hot spares
            command.execute(8, driveList, retCode, true);
        }
        else
        {
            // Need to add some hot spares
             command.execute(5, driveList, retCode, true);
        }
        if (retCode.getValue() != 1)
        {
            String msg = "setNumHotSpares operation failed: " + retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException(
                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                msg);
        }
    }

    /**
    * Get's minimum drives sufficient to handle requested number of hot spares.
    * Method made more generic not differentiate between the different
    * types of disks supported.
    */
    private DriveRefList getDrivesForHotSpares(ObjectBundle bundle, int numHotSpares)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "getDrivesForHotSpares";

        // Builds the DriveRefList for the difference between current and requested spares: drives
        // to add when raising the count, current spares to drop when lowering it, or none when the
        // counts are equal.
        DriveRefList hotSpareList = new DriveRefList();
        ArrayList driveRefs = new ArrayList();
        HashMap trayDriveListMap = new HashMap();
        HashMap traySpareListMap = new HashMap();
        int maxDrives = 0;

        if (numHotSpares <0)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Invalid number of hot spares requested: " + numHotSpares);
        }

        // And need to have a list of the drives in the array
        Drive [] ozDrives = bundle.getDrive();

        // Need a list of the trays too
        zaltevo.versioned.symbol.Tray [] ozTrays = bundle.getTray();
        // Every tray starts with null drive and spare lists keyed by its ref token. maxDrives ends
        // up as the slot count of the last tray listed and later serves as the starting round for
        // removal.
        for (int i=0; i<ozTrays.length; i++) {
            // Initialize the tray-drive lists
            zaltevo.versioned.symbol.Tray tray = ozTrays[i];
            maxDrives = tray.getNumDriveSlots();
            trayDriveListMap.put(Convert.bytesToString(tray.getTrayRef().getRefToken()), null);
            traySpareListMap.put(Convert.bytesToString(tray.getTrayRef().getRefToken()), null);
        }

        // Lets iterate through the drives and see if in a good state
        int candidateSpares=0;
        int currentSpares=0;
        for (int i=0; i<ozDrives.length; i++)
        {
            Drive currDrive = ozDrives[i];
            Location loc = currDrive.getPhysicalLocation();
            String trayRef = Convert.bytesToString(loc.getTrayRef().getRefToken());
            // A drive qualifies if it is already a spare, or if it is online, available and has
            // status 1; spares go to the tray's spare list and the others to its candidate list.
            if (currDrive.getHotSpare() ||
              (!currDrive.getOffline() && currDrive.getAvailable() &&
              currDrive.getStatus().getValue() == 1)
              )
            {
                // Current drive is a hotspare or candidate
                if (currDrive.getHotSpare())
                {
                    List traysSpareList = (List)traySpareListMap.get(trayRef);
                    if (traysSpareList==null)
                    {
                        traysSpareList = new ArrayList();
                    }
                    // Lists are created lazily, and a drive whose tray was absent from the tray
                    // array still gets its own map entry.
                    traysSpareList.add(Convert.bytesToString(currDrive.getDriveRef().getRefToken()));
                    traySpareListMap.put(trayRef, traysSpareList);
                    currentSpares++;
                }
                else
                {
                    // Add drive to drive list for tray
                    List traysDriveList = (List)trayDriveListMap.get(trayRef);
                    if (traysDriveList==null)
                    {
                        traysDriveList = new ArrayList();
                    }
                    traysDriveList.add(Convert.bytesToString(currDrive.getDriveRef().getRefToken()));
                    trayDriveListMap.put(trayRef, traysDriveList);
                    candidateSpares++;
                }
            }
        }


        /**
         * check to make sure that the number of hot spares requested
         * are allowable first
         */
        int maxHotSpares = bundle.getSa().getFeatureParameters().getMaxHotSpares();
        Trace.verbose(this, METHOD_NAME, "Maximum number of hot spares is: " + maxHotSpares);
        // The array's maximum is checked before any selection, so an over-limit request fails even
        // if enough candidates exist.
        if (numHotSpares > maxHotSpares)
        {
            throw new ConfigMgmtException("error.array.more.than.max.hotSpares",
                "Maximum number of hot spares(" + maxHotSpares + ") is less than requested number(" + numHotSpares + ").");
        }

        int round = 0;
        // Raising the count needs candidates plus existing spares to reach the request; otherwise
        // it fails.
        if (numHotSpares > currentSpares)
        {
            // If there are enough candidates, create spare list
            // Otherwise error
            if ((candidateSpares+currentSpares) < numHotSpares)
            {
                // Error!
                throw new ConfigMgmtException("error.array.too.many.hotSpares",
                    "Number of candidate hot spares(" + candidateSpares +
                    ") is less than requested number(" + numHotSpares + ").");
            }
            else
            {
                // Create new list of drive refs
                // Use round-robin algorithm -- one from each tray
                int numSparesToCreate = (numHotSpares-currentSpares);

                // Round-robin: in round r a tray gives one more drive if its pre-existing spare
                // count is below r and it still has candidates. Spare lists are not updated as
                // drives are picked. Example: trays A and B with no spares and 3 requested: round
                // 0 picks none, round 1 picks one from each, and round 2 picks from whichever tray
                // the map yields first.
                while (numSparesToCreate>0)
                {
                    Iterator iter = trayDriveListMap.keySet().iterator();
                    while (iter.hasNext() && numSparesToCreate>0)
                    {
                        Object obj = iter.next();
                        List driveListForTray = (List)trayDriveListMap.get(obj);
                        List spareListForTray = (List)traySpareListMap.get(obj);
                        // This tray already has spares number of spares
                        int traySpares=spareListForTray==null?0:spareListForTray.size();
                        if ((driveListForTray != null) && (traySpares < round) && (driveListForTray.size() > 0))
                        {
                            // This tray has fewer spares than the current round
                            // so lets add this as a spare
                            Trace.verbose(this, METHOD_NAME, "Add as spare: " +
                                driveListForTray.get(0) +  " from tray: " + obj + " as spare");
                            driveRefs.add(driveListForTray.get(0));
                            driveListForTray.remove(0);
                            numSparesToCreate--;
                        }
                        else
                        {
                            // This tray already has spares
                            // Continue to next tray
                        }
                    }
                    round++;
                }
            }
        }
        else if (numHotSpares < currentSpares)
        {
            // Removal starts the round at maxDrives and lowers it by one for each tray visited
            // whose spare list is missing or shorter than the round, so trays holding the most
            // spares are reached first.
            round = maxDrives; // a big number
            // Remove some hot spares from the current spare list
            int numSparesToRemove = (currentSpares-numHotSpares);

            // Example: maxDrives 16, tray A with 2 spares, tray B with 1, one to remove. Visits
            // lower the round until it reaches 2, then A, the only tray with at least 2, gives up
            // a spare. Ties follow HashMap iteration order.
            while (numSparesToRemove>0)
            {
                Iterator iter = traySpareListMap.keySet().iterator();
                while (iter.hasNext() && numSparesToRemove>0)
                {
                    Object obj = iter.next();
                    List spareListForTray = (List)traySpareListMap.get(obj);
                    if (spareListForTray == null || spareListForTray.size() < round )
                    {
                        // Decrement round if there are no spare for this trayslot
                        round--;
                    }
                    else if (spareListForTray.size() > 0 )
                    {
                        // This tray has spares
                        // so lets remove one of them
                        Trace.verbose(this, METHOD_NAME, "Remove from spares: " +
                            spareListForTray.get(0) +  " from tray: " + obj + " as spare");
                        driveRefs.add(spareListForTray.get(0));
                        spareListForTray.remove(0);
                        numSparesToRemove--;

                    }
                    else
                    {
                        // This tray has no spares
                        // Continue to next tray
                    }
                }
            }
            round = round - 1;
        }
        // Otherwise the numHotSpares == currentSpares

        DriveRef [] refs = new DriveRef[driveRefs.size()];
        // The selected refs were kept as strings from Convert.bytesToString and are turned back
        // into token bytes with Convert.stringToBytes, in selection order.
        int index = 0;
        Iterator iter = driveRefs.iterator();
        while (iter.hasNext())
        {
            String driveRefStr = (String)iter.next();
            DriveRef dr = new DriveRef();
            dr.setRefToken(Convert.stringToBytes(driveRefStr));
            refs[index++] = dr;
        }
        hotSpareList.setDriveRef(refs);
        return hotSpareList;
    }

    /**
    * Gets the number of hot spares for a disk type
    * This method returns the number of hot spares for all types if non specified
    */
    private int getNumHotSpares(ObjectBundle bundle, int DriveType)
        throws ConfigMgmtException
    {

        // Next need to get list of drives in the array
        Drive [] ozDrives = bundle.getDrive();

        // Drive type 0 counts every spare; any other value counts only spares whose physical drive
        // type equals it. The drive array must not be null.
        int numHotSpares = 0;
        for (int i=0; i<ozDrives.length; i++)
        {
            Drive currDrive = ozDrives[i];
            if (currDrive.getHotSpare())
            {
                if (DriveType == 0)
                {
                    numHotSpares+=1;
                }
                else if (currDrive.getPhyDriveType().getValue()== DriveType)
                {
                    numHotSpares+=1;
                }
            }
        }
        return numHotSpares;
    }

    protected void setArrayPassword(CommandProcessor command, String arrayWWN,
        String oldPassword, String newPassword,boolean localOnly) throws ConfigMgmtException
    {
        String METHOD_NAME = "setArrayPassword";


        ErrorDescriptor errorDesc = null;

        // All three inputs are required; an empty old password is allowed, and it is what the
        // local-only path from modify passes.
        if (arrayWWN == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Array WWN is null.");
        }

        if (oldPassword == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Null old password given "
                + "to ManageArrays.setPassword().");
        }

        if (newPassword == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Null new password given "
                + "to ManageArrays.setPassword().");
        }
        // The registration is read before the try, and the array-side path compares the given old
        // password with the one stored in it.
        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(arrayWWN);

        try {
            ObjectBundleManager man = ObjectBundleManager.getInstance();
            // Unless localOnly is set, the new password is sent to the array encrypted with the
            // old one through command 56, and only when the old password matches the registration;
            // a mismatch throws before anything is sent.
            if (!localOnly)
            {
                if (ar!=null && oldPassword.equals(ar.getPassword()))
                {
                        EncryptedPassword encryptedPass = getEncryptedPassword(oldPassword, newPassword);
                        ReturnCode retCode = new ReturnCode();
                        command.execute(56, encryptedPass, retCode, true);

                        if (retCode.getValue() != 1) {
                            String msg = "setArrayPassword operation failed: " + retCode.getValue();
                            Trace.error(this, METHOD_NAME, msg);
                            throw new ConfigMgmtException(
                                "error.reason." + (OZErrorCode.ERROR_CODE_MIN + retCode.getValue()),
                                msg);
                        }
                }
                else
                {
                    throw new ConfigMgmtException("error.old.password.different.from.registered", "");
                }
            }
            // Push this change to the repository if successfull
            ar.setPassword(newPassword);
            // The registration is updated only after the array accepted the change, or directly in
            // local-only mode, and is then persisted through modifyRegistration.
            man.modifyRegistration(ar);
        }
        catch (IOException ex) {
            // I/O failures from the array call or the registration update are wrapped under the
            // system error key.
            Trace.error(this, METHOD_NAME, ex);
            throw new ConfigMgmtException("error.systemError", "setArrayPassword", ex);
        }
    }

    /**
     * Set the default HostPortType of the given array
     */
    //Expectation is that the indeex is sent along with the key
    private void setDefaultHostPortType(CommandProcessor command, String newHostPortType)
        throws ConfigMgmtException, RPCError, IOException, SEItemNotFoundException
    {
        String methodName = "setDefaultHostPortType";
        ReturnCode rc;

        // The update descriptor pairs a 20-byte ref token with the new type index; the value must
        // be a decimal integer string, or Integer.parseInt throws NumberFormatException.
        HostPortTypeUpdateDescriptor hptud = new HostPortTypeUpdateDescriptor();
        HostPortRef hpr = new HostPortRef();
        byte [] defaultHostPortRef    = new byte[20]; // 0x00 to 0x00
        for (int i = 0; i < defaultHostPortRef.length; ++i) {
            defaultHostPortRef[i] = 0;
        }
        hpr.setRefToken(defaultHostPortRef);
        hptud.setHostPortRef(hpr);
         hptud.setHostPortTypeIndex(Integer.parseInt(newHostPortType));

        rc = new ReturnCode();
        command.execute(80, hptud, rc, true);

        if (rc.getValue() != 1) {
            Trace.error(this, methodName, "Error moving host port to host. Error code:" +
                    rc.getValue());
            throw new ConfigMgmtException(
                    "error.reason." + (OZErrorCode.ERROR_CODE_MIN + rc.getValue()),
                    "Modify host port failed");
        }
    }

    public boolean isRegisteredPasswordValid(Object objKey)
        throws ConfigMgmtException
    {
        String methodName = "isRegisteredPasswordValid";
        Trace.methodBegin(this, "isRegisteredPasswordValid");

        // Starts true and turns false only when command 66 returns code 30; any exception,
        // including failure to reach the array, leaves it true.
        boolean isValid = true;
        // retrieve the wwn
        if (objKey == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Object key is null.");
        }
        Map key = null;
        if (objKey instanceof Map)
        {
            key = (Map) objKey;
        }
        else
        {
            key = Convert.keyAsStringToMap((String)objKey);
        }
        String arrayWwn = (String) key.get(KEY1);
        try {
            CommandProcessor command = new CommandProcessor(arrayWwn);

            ReturnCodeWithRef rc = new ReturnCodeWithRef();
                XDRvoid v = new XDRvoid();
                Trace.verbose(this, methodName, "INITIATE VERIFY PASSWORD");
                command.execute(66, v, rc, true);
                Trace.verbose(this, methodName, "VERIFY PASSWORD RETURNED:" + rc.getReturnCode().getValue());
                if (rc.getReturnCode().getValue() == 30)
                {
                    isValid = false;
                }
            }
            catch (Exception e) {
                Trace.verbose(this, methodName, "Password is vaaalid - message received:" + e.getMessage());
            }
        return isValid;
    }

    /**
     *  Run the analyze in a separate thread.
     */
    static class ThreadAnalyzer extends Thread {
        /**
         * The registration detail this thread analyses and writes its result descriptor into;
         * analyzeArrayList reads it after join.
         */
        ArrayRegDetail arrayReg;

        ThreadAnalyzer(ArrayRegDetail ard) {
            arrayReg = null;
            arrayReg = ard; //this is a copy of arrayreg class not the ref
        }
        public void run() {
            String[] components = null;
            String[] arrayParams = null;
            try
            {
                // The array is opened through CSMProxy, and the components reported as needing an
                // upgrade come back as strings.
                CSMArray csmArray = CSMProxy.getCSMArray(arrayReg, null ,null);
                components = CSMProxy.analyzeArray(csmArray);
                int len = components.length;
                // One extra slot holds the array label: "name (ip) " when a resource name exists,
                // otherwise the first direct address.
                arrayParams = new String[len + 1];
                for (int i=0; i<len; i++)
                {
                    arrayParams[i] = components[i];
                }
                if (components.length > 0) {
                    arrayReg.setUpgradeInfo(components);
                }
                //Set array name/ip address at the end of array params
                if(arrayReg.getResourceName() != null)
                {
                    arrayParams[len] = new StringBuffer().append(arrayReg.getResourceName()).append(" (").
                        append(arrayReg.getDirectIps()[0]).append(") ").toString();
                } else {
                    arrayParams[len] = arrayReg.getDirectIps()[0];
                }

                // Both the message key and the code encode the component count. Example: 2
                // components give key error.array.components.need.upgrade.2 and code 1526 as a
                // warning; none gives the no-upgrade descriptor.
                if(len > 0)
                {
                    String msg = "error.array.components.need.upgrade." + len;
                    arrayReg.setErrDescriptor(
                        new ErrorDescriptor(new ErrorCode(msg,
                        1524 + len,
                        ErrorCodeType.WARNING),
                        arrayParams,"Firmware upgrade required for the array"));
                }
                else
                {
                    arrayReg.setErrDescriptor(
                        new ErrorDescriptor(ErrorCode.ARRAY_COMPONENTS_NO_UPGRADE,
                        arrayParams,"No Firmware upgrade required for the array"));
                }
            } catch (ConfigMgmtException cme) {
                // On failure the descriptor is still set, so the caller always gets one;
                // arrayParams is null if the failure came before it was built.
                Trace.error(this,"run()","Error analyzing the array");
                Trace.error(this,"run()","registration data:" + arrayReg);
                Trace.error(this,"run()",cme);
                arrayReg.setErrDescriptor(
                    new ErrorDescriptor(new ErrorCode("error.array.analyze.fail",
                    1537,
                    ErrorCodeType.WARNING), arrayParams,"Exception in array analyze"));
            }
        }
    } // ThreadAnalyzer

    private List analyzeArrayList(List arrayList) {
        String methodName = "analyzeArrayList";
        Trace.methodBegin(this, "analyzeArrayList");

        ArrayList analyzedList = new ArrayList();//We are going to return this
                                               	 //after taking the analyzed info
        if (arrayList != null) {
            ArrayList threadList = new ArrayList();
            ArrayRegDetail ar = null;
            int i=0;
            ThreadAnalyzer ta = null;
            // All threads are started before any join, so the arrays are analysed concurrently;
            // daemon status keeps them from holding the JVM open.
            for (i=0; i<arrayList.size();i++) {
                ar = new ArrayRegDetail((ArrayReg)arrayList.get(i));
                Trace.verbose(this, methodName,"Registration Entry : "+ar.toString());
                ta = new ThreadAnalyzer(ar);
                ta.setDaemon(true);
                ta.start();
                threadList.add(ta);
            }
            //Dont continue till you join with all the threads
            for (i=0; i< threadList.size();i++) {
                // Results are gathered in input order by joining each thread in turn; an
                // interrupted join records an analyze failure for that entry instead.
                try {
                    ta = (ThreadAnalyzer)threadList.get(i);
                    ta.join();
                    Trace.verbose(this, methodName,"Registration Entry : "+ar.toString());
                    analyzedList.add(ta.arrayReg);
                } catch (java.lang.InterruptedException ie) {
                    Trace.error(this, methodName,"Error analyzing array  - thread " +
                        "interrupted");
                    Trace.error(this,methodName,"registration data:" + ar);
                    Trace.error(this,methodName,ie);
                    // The failure message names the entry by its resource name and first direct
                    // address.
                    String [] errParams =
						{new String(new StringBuffer().
                        append(ta.arrayReg.getResourceName()).append(" (").
                        append(ta.arrayReg.getDirectIps()[0]).append(") ").toString())};
                    ta.arrayReg.setErrDescriptor(new ErrorDescriptor(
						new ErrorCode("error.array.analyze.fail",
						1537,
						ErrorCodeType.WARNING ),
						errParams,"Array analyzing thread interrupted") );
					analyzedList.add(ta.arrayReg);
                }
            }
        }
        return analyzedList;
    }

    public MethodCallStatus validate(List list)
        throws ConfigMgmtException
    {
        List convertedList = Convert.listOfStringKeysToMap(list);
        int size = (convertedList==null)?0:convertedList.size();
        int i=0;
        ArrayList arrayRegList = new ArrayList(size);
        MethodCallStatus mcs = new MethodCallStatus();
        for (i=0; i<size; i++)
        {
            // Each key's registration is looked up and analysed; the status holds one descriptor
            // per analysed array, in key order.
            ArrayReg ar =
				ArrayRegManager.getInstance().getArrayRegistration(
				(String)((Map)convertedList.get(i)).get(KEY1) );
            arrayRegList.add(ar);
        }
	    List analyzeList = analyzeArrayList(arrayRegList);
    	size = (analyzeList==null)?0:analyzeList.size();
        for (i=0; i<size; i++)
        {
            mcs.addErrorDescriptor(((ArrayRegDetail)
				analyzeList.get(i)).getErrDescriptor());
        }
        return mcs;
    }

    public MethodCallStatus upgrade(List list)
        throws ConfigMgmtException
    {
        List convertedList = Convert.listOfStringKeysToMap(list);
        int size = (convertedList==null)?0:convertedList.size();
        int i=0;
        ArrayList arrayRegList = new ArrayList(size);
        MethodCallStatus mcs = new MethodCallStatus();
        for (i=0; i<size; i++)
        {
            // Same flow as validate, except that each array is updated before its upgrade info is
            // read.
            ArrayReg ar = ArrayRegManager.getInstance().
				getArrayRegistration((String)((Map)convertedList.get(i)).
				get(KEY1) );
            arrayRegList.add(ar);
        }
	    List analyzeList = upgradeArrayList(arrayRegList);
    	size = (analyzeList==null)?0:analyzeList.size();
        for (i=0; i<size; i++)
        {
            mcs.addErrorDescriptor(((ArrayRegDetail)
				analyzeList.get(i)).getErrDescriptor());
        }
        return mcs;
    }
    /**
     * This thread wrapper runs the component upgrade of the passed array
     */
    static class ArrayUpgradeThread extends Thread
    {
        ArrayRegDetail arrayReg;

        ArrayUpgradeThread(ArrayRegDetail ard)
        {
            arrayReg = null;
            arrayReg = ard; //this is a copy of arrayreg class not the ref
        }
        public void run() {
            String[] components = null;
            String[] arrayParams = null;
            try
            {
                CSMArray csmArray = CSMProxy.getCSMArray(arrayReg, null ,null);
                // The update runs before the component list is read, so the list reflects the
                // array after the update attempt.
                csmArray.update();
                components = CSMProxy.getUpgradeInfo(csmArray);
                int len = components.length;
                arrayParams = new String[len + 1];
                for (int i=0; i<len; i++)
                {
                    arrayParams[i] = components[i];
                }
                if (components.length > 0) {
                    arrayReg.setUpgradeInfo(components);
                }
                //Set array name/ip address at the end of array params
                if(arrayReg.getResourceName() != null)
                {
                    arrayParams[len] = new StringBuffer().
                        append(arrayReg.getResourceName()).append(" (").
                        append(arrayReg.getDirectIps()[0]).append(") ").toString();
                } else {
                    arrayParams[len] = arrayReg.getDirectIps()[0];
                }

                // Codes share the 1524-plus-count range with analysis but are marked INFO.
                // Example: 3 components give key error.array.components.upgraded.3 and code 1527.
                if(len > 0)
                {
                    String msg = "error.array.components.upgraded." + len;
                    arrayReg.setErrDescriptor(
                        new ErrorDescriptor(new ErrorCode(msg,
							1524 + len,
							ErrorCodeType.INFO),
							arrayParams,"Firmware upgrade required for the array"));
                }
                else
                {
                    arrayReg.setErrDescriptor(
                        new ErrorDescriptor(ErrorCode.ARRAY_COMPONENTS_NO_UPGRADE,
                        arrayParams,"No Firmware upgrade required for the array"));
                }
            } catch (ConfigMgmtException cme) {
                // Proxy failures and update failures both map to the same upgrade-fail warning
                // with code 1538.
                Trace.error(this,"run()","Error implementing csmproxy for array");
                Trace.error(this,"run()","registration data:" + arrayReg);
                Trace.error(this,"run()",cme);
                arrayReg.setErrDescriptor(
                    new ErrorDescriptor(new ErrorCode("error.array.upgrade.fail",
									1538,
									ErrorCodeType.WARNING), arrayParams,
									"Exception in array upgrade"));
            } catch (CSMArrayException cae) {
                Trace.error(this,"run()","Error updating the array");
                Trace.error(this,"run()","registration data:" + arrayReg);
                Trace.error(this,"run()",cae);
                arrayReg.setErrDescriptor(
                    new ErrorDescriptor(new ErrorCode(
									"error.array.upgrade.fail",
									1538,
									ErrorCodeType.WARNING), arrayParams,
									"Exception in array upgrade") );
            }
        }
    } // ArrayUpgradeThread

    private List upgradeArrayList(List arrayList)
    {
        String methodName = "upgradeArrayList";
        Trace.methodBegin(this, "upgradeArrayList");

        ArrayList updatedList = new ArrayList();//We are going to return this
                                               //after taking the upgraded info
        if (arrayList != null) {
            ArrayList threadList = new ArrayList();
            ArrayRegDetail ar = null;
            int i=0;
            ArrayUpgradeThread aut = null;
            // Mirrors analyzeArrayList: one daemon upgrade thread per registration, all started
            // together and joined in order.
            for (i=0; i<arrayList.size();i++) {
                ar = new ArrayRegDetail((ArrayReg)arrayList.get(i));
                Trace.verbose(this, methodName,"Registration Entry : "+ar.toString());
                aut = new ArrayUpgradeThread(ar);
                aut.setDaemon(true);
                aut.start();
                threadList.add(aut);
            }
            //Dont continue till you join with all the threads
            for (i=0; i< threadList.size();i++) {
                try {
                    aut = (ArrayUpgradeThread)threadList.get(i);
                    aut.join();
                    Trace.verbose(this, methodName,"Registration Entry : "+ar.toString());
                    updatedList.add(aut.arrayReg);
                } catch (java.lang.InterruptedException ie) {
                    Trace.error(this, methodName,"Error upgrading array  - thread " +
                        "interrupted");
                    Trace.error(this,methodName,"registration data:" + ar);
                    Trace.error(this,methodName,ie);
                    String [] errParams = {new String(new StringBuffer().
                        append(aut.arrayReg.getResourceName()).append(" (").
                        append(aut.arrayReg.getDirectIps()[0]).append(") ").toString())};
                    aut.arrayReg.setErrDescriptor(new ErrorDescriptor(
						new ErrorCode("error.array.upgrade.fail",
						1538,
						ErrorCodeType.WARNING ), errParams,
						"Array upgrading thread interrupted") );
                    updatedList.add(aut.arrayReg);
                }
            }
        }
        return updatedList;
    }


    /**
     * Search field names that getItemList recognises.
     */
    public interface SearchType
    {
        public static final String REPLICATION_SET_IS_ACTIVATED =
            "replicationSetIsActivated";
    }


    /**
     * Adds an array name key to the interface it extends; its value differs from
     * ModifyProperties.ARRAY_NAME.
     */
    public interface KeyMap extends ManagerInterface.ArrayScope
    {
        public static final String ARRAY_NAME = "array_name";
    }

    /**
     * Property names that modify dispatches on, where any other name is traced and ignored.
     * Numeric values are parsed as decimal integers and TIME as a Long.
     */
    public interface ModifyProperties {
        public static final String ARRAY_DEFAULT_HOST_TYPE = "defaultHostType";
        public static final String ARRAY_MEDIA_SCAN = "mediaScanPeriod";
        public static final String ARRAY_FAIL_OVER_ALERT_DELAY = "failOverAlertDelay";
        public static final String ARRAY_CACHE_THRESHOLD = "cacheFlushThreshold";
        public static final String ARRAY_CACHE_AMOUNT = "cacheFlushAmount";
        public static final String ARRAY_CACHE_BLOCK_SIZE = "cacheBlockSize";
        public static final String ARRAY_NUM_HOT_SPARES = "numHotSpares";
        public static final String ARRAY_OLD_PASSWORD = "oldPassword";
        public static final String ARRAY_NEW_PASSWORD = "newPassword";
        public static final String ARRAY_NEW_LOCAL_PASSWORD = "newLocalPassword";
        public static final String ARRAY_MGMT_PATH = "arrayMgmtPath";
        public static final String ARRAY_NAME = "name";
        public static final String ARRAY_TIME = "TIME";
        public static final String RESET_ARRAY_CONFIGURATION = "clearSAConfiguration";
        public static final String REDISTRIBUTE_VOLUMES = "redistributeVolumes";
    }
}
