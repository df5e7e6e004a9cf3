/*
 * Registers the 6320 array scanner with the data layer, and selects or creates the per-array
 * parameter instance it needs. register fills in the scanner's identity fields, stores the
 * scanner, and links it to the StorEdge_RM_6320Array target class. It also declares
 * StorEdge_RM_6320Parameter as a parameter the scanner requires for that class. The
 * findSuitableParameter overloads all end in one method, which derives an array IP and returns the
 * existing parameter for that IP or creates and stores a new one. That method returns null
 * whenever no IP can be derived.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * 6320 array scanner registration class. This class will ensure that the
 * scanner is registered into the system.
 */
public class ScannerReg6320 implements UIActionConstants {
    /**
     * scanner name constant
     */
    public static final String SCANNER_NAME = ScannerReg6320.class.getPackage().getName();

    /**
     * plug-in code identifier
     */
    private static final String PLUG_IN_IDENTIFIER =
            "com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320.PlugIn6320";

    /**
     * Scanner version contant
     */
    public static final String SCANNER_VERSION = "1.0";

    /**
     * this method will register the scanner, target support relationship, and
     * scanner parameter requirements in the database.
     * @param mScanner the scanner with properties all set
     * @param mMib our scanner registrar
     * @param mDelp our agent infrastructure
     * @param args registration arguments
     * @return always null
     * @throws com.sun.netstorage.mgmt.util.result.ESMException
     *          if the registration fails
     */
    public static String register(
            RM_6320Scanner mScanner,
            ScannerRegistrar mMib,
            RM_AgentInfrastructure mDelp,
            Map args)
            throws ESMException {
        // The scanner's Delphi is reused below to create the target-class bean.
        Delphi delphi = mScanner.getDelphi();

        mScanner.setCreationClassName(mScanner.getCIMClassName());
        mScanner.setName(SCANNER_NAME);
        mScanner.setElementName(SharedResult.JOB_SCAN_ARRAY.getStatusString());
        mScanner.setVersion(SCANNER_VERSION);
        mScanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);
        // Set the Scanner's default post-processor mode: differential reports against the
        // agent's snapshot.
        mScanner.setDefaultPostProcessorMode(new Long(0L));
        // Called only after every identity field and the post-processor mode have been set on the
        // bean.
        mScanner.updateInstance();

        // The scanner must be stored before it is linked to the target class and given its
        // required parameter below.
        mMib.registerScannerSupport(mScanner,
                "StorEdge_RM_6320Array");

        ManagedSystemElement mMSE = (ManagedSystemElement) BaseDataBean.
                createDataBean("StorEdge_RM_6320Array",
                        delphi);

        mMib.updateTargetSupport(mMSE);

        // Declares StorEdge_RM_6320Parameter as required for the target bean's CIM class, passing
        // 1 along with it.
        mMib.addScannerRequiredParam(mScanner,
                "StorEdge_RM_6320Parameter",
                1,
                mMSE.getCIMClassName());

        return null;
    }


    /**
     * Delegates with a null argument map, which the full overload treats as ordinary, non-manual
     * registration.
     */
    public static ManagedElement findSuitableParameter(
            RM_6320Scanner mScanner,
            ManagedSystemElement mTarget,
            String mParamClassName)
            throws ESMException {
        return findSuitableParameter(mScanner, mTarget, mParamClassName, null);
    }

    /**
     * Matches the RM_Scanner signature. The cast needs an RM_6320Scanner and throws
     * ClassCastException for any other scanner type.
     */
    public static ManagedElement findSuitableParameter(
            RM_Scanner mScanner,
            ManagedSystemElement mTarget,
            String mParamClassName, Map args)
            throws ESMException {
        return findSuitableParameter((RM_6320Scanner)mScanner, mTarget, mParamClassName, args);
    }
    public static ManagedElement findSuitableParameter(
            RM_6320Scanner mScanner,
            ManagedSystemElement mTarget,
            String mParamClassName, Map args)
            throws ESMException {
        Delphi delphi = mScanner.getDelphi();
        // Returns null unless the target is an RM_6320Array backed by an instance and the class
        // name matches StorEdge_RM_6320Parameter, ignoring case.
        if (mTarget == null || (!(mTarget instanceof RM_6320Array)) ||
                mTarget.getInstance() == null) {
            return null;
        }

        if (!"StorEdge_RM_6320Parameter".
                equalsIgnoreCase(mParamClassName)) {
            return null;
        }

        String mIP = null;
        // a null argument map means no manual registration
        Boolean mAddMode = null == args ? null : (Boolean) args.get(
                "**ManageTarget**ManualRegisration**");
        // In manual mode, args containing arrayIP yields null; otherwise the IP comes from
        // accessPath. An explicit false flag leaves the IP null, so the method returns null. With
        // no flag, the IP is read from the target array.
        if (null != mAddMode) {
            if (true == mAddMode.booleanValue()) {
                if (args.containsKey(
                        "arrayIP")) {
                    return null;
                }
                mIP = (String)args.get("accessPath");
            }
        } else {
            mIP = ((RM_6320Array)mTarget).getArrayIPAddress();
        }
          if (mIP == null) {
            return null;
        }

        ManagedElement paramToReturn = null;
        if ("StorEdge_RM_6320Parameter".
                equalsIgnoreCase(mParamClassName)) {
            // The new bean carries only the IP at this point, and the lookup below runs against
            // that state.
            paramToReturn = new RM_6320Parameter(delphi);
            ((RM_6320Parameter)paramToReturn).setArrayIpAddr(mIP);
        } else {
            return null;
        }

        // if the parameter already exists, return it
        DataBean[] mParams = paramToReturn.getMultipleInstances();
        if (0 != mParams.length) {
            // When several matches exist, only the first is returned.
            return (ManagedElement) mParams[0];
        }

        ((RM_Parameter)paramToReturn).
                setName(mTarget.getName() + "_" + mScanner.getName());

        // A new parameter is named after the target and the scanner before it is stored: target
        // "arr1" with scanner "s1" gives "arr1_s1".
        paramToReturn.updateInstance();

        return paramToReturn;
    }
}
