package com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche;

import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_39006900Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Prch3900Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Prch6900Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PrchScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Parameter;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;
import java.util.Vector;

/**
 * <p>Description: this is the scanner registration class.
 */
public class ScannerRegPrch implements
        UIActionConstants {

    /**
     * Scanner's name.
     */
    public static final String SCANNER_NAME =
        ScannerRegPrch.class.getPackage().getName();

    /**
     * Plug-in identifier for this class
     */
    private static final String PLUG_IN_IDENTIFIER =
        "com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche." +
        "PlugInPrch";

    /**
     * Scanner version
     */
    public static final String SCANNER_VERSION = "1.0";



    /**
     * Registers the scanner.
     *
     * @param scanner the scanner
     *
     * @param registrar the registrar
     *
     * @param infrastructure access to the supporting infrastructure used for
     *                       setting information
     *
     * @param param any interesting parameter.
     *
     * @throws ESMException if errored during the registration process.
     *
     * @return the message at the time of registration.
     *
     */
    public static String register(RM_PrchScanner scanner,
        ScannerRegistrar registrar, RM_AgentInfrastructure infrastructure,
        Map param) throws ESMException {

        // The scanner and both target beans created below share this one Delphi.
        Delphi delphi = scanner.getDelphi();

        // Identity
        scanner.setCreationClassName(scanner.getCIMClassName());
        // The name is this class's package name, so it changes if the class moves package.
        scanner.setName(SCANNER_NAME);
        scanner.setElementName(SharedResult.JOB_SCAN_ARRAY.getStatusString());

        // Version is stored as a plain string, "1.0".
        scanner.setVersion(SCANNER_VERSION);

        // what the scanner does.
        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

        // keep the extrinsic.
        scanner.updateInstance();

        // now we will have to tie the scanner to something that it will scan.
        registrar.registerScannerSupport(scanner,
            "StorEdge_RM_3900Array");

        // The scanner is registered for two array classes: the 3900 and the 6900.
        registrar.registerScannerSupport(scanner,
            "StorEdge_RM_6900Array");

        // This bean is never populated. It only supplies its CIM class name and is used to update
        // target support for that class.
        ManagedSystemElement target =
            (ManagedSystemElement) BaseDataBean.createDataBean(
            "StorEdge_RM_3900Array", delphi);
        registrar.updateTargetSupport(target);

        // The 3900 target requires two parameter classes, Prch3900 and T3, one of each.
        registrar.addScannerRequiredParam(scanner,
            "StorEdge_RM_Prch3900Parameter",
            1,
            target.getCIMClassName()
        );

        registrar.addScannerRequiredParam(scanner, "StorEdge_RM_T3Parameter",
            1,
            target.getCIMClassName()
        );

        // The variable is reused for the 6900 target, which needs only its Prch6900 parameter.
        target = (ManagedSystemElement) BaseDataBean.createDataBean(
            "StorEdge_RM_6900Array", delphi);

        registrar.updateTargetSupport(target);

        registrar.addScannerRequiredParam(scanner,
            "StorEdge_RM_Prch6900Parameter",
            1,
            target.getCIMClassName()
        );

        // The agent connection is required without naming a target class, so it applies to the
        // scanner as a whole.
        registrar.addScannerRequiredParam(scanner,
            "StorEdge_RM_AgentConnection",
            1
        );

        // Always returns null; no registration message is produced.
        return null;
    }



    /**
     * Find suitable parameters from the existence ones.
     * @param scanner the scanner for the parameter
     * @param target the target
     * @param paramCIMClassName the parameter class name
     *
     * @throws ESMException if failed.
     *
     * @return the suitable parameter.
     */
    public static ManagedElement findSuitableParameter(RM_PrchScanner
            scanner, ManagedSystemElement target, String paramCIMClassName)
            throws ESMException {
        // Passes a null parameter map to the four-argument form.
        return findSuitableParameter(scanner, target, paramCIMClassName, null);
    }

    /**
     * Find suitable parameters from the existence ones.
     * @param scanner the scanner for the parameter
     * @param target the target
     * @param paramCIMClassName the parameter class name
     * @param param argumenet for the UI action parameter
     * @throws ESMException if operation failed.
     * @return the suitable parameter.
     */
    public static ManagedElement findSuitableParameter(RM_Scanner scanner,
                ManagedSystemElement target, String paramCIMClassName,
                Map param)
                throws ESMException {
        // The cast narrows to RM_PrchScanner; any other RM_Scanner type throws ClassCastException.
        return findSuitableParameter((RM_PrchScanner) scanner, target,
                paramCIMClassName, param);
    }

    /**
     * Find suitable parameters from the existence ones.
     * @param scanner the scanner for the parameter
     * @param target the target
     * @param paramCIMClassName the parameter class name
     * @param param argumenet for the UI action parameter
     * @throws ESMException if operation failed.
     * @return the suitable parameter.
     */
    public static ManagedElement findSuitableParameter(RM_PrchScanner scanner,
                ManagedSystemElement target, String paramCIMClassName,
                Map param)
                throws ESMException {
        // The Delphi is used to build the parameter bean, and that bean also serves as the lookup
        // template.
        Delphi delphi = scanner.getDelphi();
        // will step through the candidates and find out target that belongs
        // to an array and add that as a parameter.
        if (null != target
                && target instanceof RM_39006900Array) {
            // A target with no backing instance has nothing to match, so no parameter is offered.
            if (null == target.getInstance()) {
                return null;
            }
            // support the following three parameter classes
            if ("StorEdge_RM_Prch3900Parameter".equalsIgnoreCase(
                    paramCIMClassName) || "StorEdge_RM_Prch6900Parameter".
                    equalsIgnoreCase(paramCIMClassName) ||
                    "StorEdge_RM_T3Parameter".equalsIgnoreCase(
                    paramCIMClassName)) {
                // without a parameter map there is no host selection to use.
                if (null == param) {
                    return null;
                }
                // will first check the manual case.
                Boolean manual = (Boolean) param.get(
                    "**ManageTarget**ManualRegisration**");

                // A manual-registration flag set to true takes priority over any host selection in
                // the map.
                if (null != manual && true == manual.booleanValue()) {
                // for manual registration no parameter is provided here.
                    return null;
                }
                // next set of choice is by user selection.
                // but first we need to know which host is used from the host section.
                Vector esmids = (Vector) param.get(
                    "assetIds");
                Vector hosts = (Vector) param.get(
                    "accessPath");
                String hostFQDN = null;

                // When "useForAll" equals "TRUE", ignoring case, the first host applies to every
                // target.
                boolean applyAll =
                    "TRUE".
                    equalsIgnoreCase(
                    (String) param.get(
                    "useForAll"));

                // rpos stays -1 on the shared-host path.
                int rpos = -1;
                // "assetIds" and "accessPath" are parallel lists. With a single asset and a single
                // host, or with applyAll, the first host is used. Otherwise the host is taken from
                // the index of this target's ESMID in assetIds.
                if ((esmids.size() == 1 && hosts.size() == 1) || applyAll) {
                    // first set.
                    hostFQDN = (String) hosts.get(0);
                } else {
                    String myesmid = target.getESMID();
                    rpos = esmids.indexOf(myesmid);
                    // A target whose ESMID is not among the selected assets is rejected with
                    // InvalidValueException.
                    if (rpos < 0) {
                        throw new InvalidValueException("ESMID",
                            myesmid);
                    }
                    hostFQDN = (String) hosts.get(rpos);
                }
                // A null entry in accessPath means no host was chosen for this target.
                if (null == hostFQDN) {
                    return null;
                }

                RM_39006900Array
                    tgt = (RM_39006900Array) target;

                // WWN so we can uniquely identify the device
                String wwn = tgt.getUniqueIdentifier();
                // The WWN keys the parameter, so without one no parameter is built or looked up.
                if (null == wwn) {
                    return null;
                }

                // Now we have a selection.
                RM_Parameter entry = null;
                // Each class stores the WWN and the proxy host. T3 uses setT3WWN; the Prch classes
                // use setArrayWWN. The outer class-name check guarantees that one branch matches.
                if ("StorEdge_RM_T3Parameter".equalsIgnoreCase(
                        paramCIMClassName)) {
                    entry =
                        new RM_T3Parameter(
                        delphi);
                    ((RM_T3Parameter)
                        entry).
                        setT3WWN(wwn);
                    ((RM_T3Parameter)
                        entry).
                        setProxyHost(
                        hostFQDN);
                } else if ("StorEdge_RM_Prch3900Parameter".equalsIgnoreCase(
                    paramCIMClassName)) {
                    entry =
                        new RM_Prch3900Parameter(
                        delphi);

                    ((RM_Prch3900Parameter) entry).
                        setArrayWWN(wwn);
                    ((RM_Prch3900Parameter) entry).
                        setProxyHost(hostFQDN);
                } else if ("StorEdge_RM_Prch6900Parameter".equalsIgnoreCase(
                    paramCIMClassName)) {
                    entry = new RM_Prch6900Parameter(
                        delphi);

                    ((RM_Prch6900Parameter) entry).
                        setArrayWWN(wwn);
                    ((RM_Prch6900Parameter) entry).
                        setProxyHost(hostFQDN);
                }

                // reuse an existing matching parameter if there is one.
                DataBean[] testentries =
                    entry.getMultipleInstances();
                // A matching stored parameter is found using the populated entry as a template. If
                // several match, the first one returned is used.
                if (0 != testentries.length) {
                    return (ManagedElement) testentries[0];
                }

                // new object.
                // name it after the target array and this scanner.
                entry.setName(target.getName()
                            + "_" + scanner.getName());
                // The entry is persisted only when no match exists. For example, target "arrayA"
                // with this scanner gives "arrayA_" followed by the package name.
                entry.updateInstance();
                return entry;
            }
        }
        // Targets that are not RM_39006900Array, and unsupported parameter classes, both yield
        // null.
        return null;
    }
}
