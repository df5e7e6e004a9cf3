package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SolarisUnitaryComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthHostScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthParameter;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * Registers the stealth scanner and builds or reuses the per-host parameter it needs.
 */
public class ScannerRegStealth {
    /**
     * The scanner name is the package name, so moving the package renames the registered scanner.
     */
    public static final String SCANNER_NAME =
        ScannerRegStealth.class.getPackage().getName();

    public static final String SCANNER_VERSION = "1.0";

    private static final String PLUG_IN_IDENTIFIER =
        "com.sun.netstorage.mgmt.agent.scanner.plugins.stealth.StealthPlugIn";

    /*
     * Default scanner parameter values
     */
    private static final String DEFAULT_OS_TYPE = "SunOS";
    private static final String DEFAULT_PROTOCOL = "telnet";

    /**
     * Register the plugin to SRM Management Server
     *
     * @param scanner RM_StealthHostScanner object
     *
     * @param registrar ScannerRegistrar object
     *
     * @param agent RM_AgentInfrastructure object
     *
     * @param params Map a map of parameters
     *
     * @exception ESMException when a failure occurs
     *
     * @return null
     */
    public static String register(RM_StealthHostScanner scanner,
                       ScannerRegistrar registrar,
                       RM_AgentInfrastructure agent,
                       Map params)
        throws ESMException {

        Delphi myDelphi = scanner.getDelphi();

        scanner.setCreationClassName(scanner.getCIMClassName());

        scanner.setName(SCANNER_NAME);

        scanner.setElementName(SharedResult.JOB_SCAN_HOST_REMOTE.getStatusString());

        scanner.setVersion(SCANNER_VERSION);

        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

        // The instance is saved before registration so the registrar sees the values set above.
        scanner.updateInstance();

        // The target class name must match the template created below and its CIM class name
        // exactly.
        registrar.registerScannerSupport(scanner, "StorEdge_RM_SolarisUnitaryComputerSystem");

        RM_SolarisUnitaryComputerSystem template =
            (RM_SolarisUnitaryComputerSystem)
                BaseDataBean.createDataBean(
                    "StorEdge_RM_SolarisUnitaryComputerSystem",
                    myDelphi);

        registrar.updateTargetSupport(template);

        // Registers one StorEdge_RM_StealthParameter as a required parameter for this scanner.
        registrar.addScannerRequiredParam(
                scanner,
                "StorEdge_RM_StealthParameter",
                1);

        return null;
    }

    /**
     * Looks up or creates the scanner parameter without a parameter map.
     *
     * Caution: the parameter lookup expects a "hostName" entry in the map.
     *
     * @param coreInfo RM_StealthHostScanner object
     * @param target a ManagedSystemElement
     * @param paramTemplateType String parameter template type
     * @exception ESMException
     * @return scanner parameter, or null
     */
    public static ManagedElement findSuitableParameter(
            RM_StealthHostScanner coreInfo,
            ManagedSystemElement target,
            String paramTemplateType)
        throws ESMException {

        // Passing null means a matching Solaris target with an instance gets
        // InvalidValueException for the missing hostName; every other case returns
        // null.
        return findSuitableParameter(coreInfo, target, paramTemplateType, null);
    }
    /**
     * Delegates to the RM_StealthHostScanner variant.
     *
     * @param coreInfo RM_Scanner object
     * @param target a ManagedSystemElement
     * @param paramTemplateType String parameter template type
     * @param newParamInfo a map containing hostName
     * @exception ESMException
     * @return scanner parameter, or null
     */
    public static ManagedElement findSuitableParameter(
            RM_Scanner coreInfo,
            ManagedSystemElement target,
            String paramTemplateType,
            Map newParamInfo)
        throws ESMException {

        // The cast throws ClassCastException for any RM_Scanner that is not an
        // RM_StealthHostScanner.
        return findSuitableParameter((RM_StealthHostScanner) coreInfo,
                                     target,
                                     paramTemplateType,
                                     newParamInfo);
    }

    /**
     * The map that is provided needs to contain KEYs which will handle the
     * preparation of a parameter to a scanner.
     *
     * @param coreInfo RM_StealthHostScanner object
     * @param target the target of execution
     * @param paramTemplateType String parameter template type
     * @param newParamInfo a map containing hostName
     * @exception ESMException a single failure exception when a failure occurs
     * @return scanner parameter
     */

    public static ManagedElement findSuitableParameter(
            RM_StealthHostScanner coreInfo,
            ManagedSystemElement target,
            String paramTemplateType,
            Map newParamInfo)
        throws ESMException {
        // Returns null unless the target is a Solaris system with an instance and the template
        // type matches, compared without regard to case.
        Delphi myDelphi = coreInfo.getDelphi();
        if ((target != null) &&
                (target instanceof RM_SolarisUnitaryComputerSystem) &&
                    (target.getInstance() != null)) {
            RM_SolarisUnitaryComputerSystem system =
                (RM_SolarisUnitaryComputerSystem) target;
            if (!"StorEdge_RM_StealthParameter".equalsIgnoreCase(
                                                paramTemplateType)) {
                return null;
            }

            // A null map is treated as a map without a hostName entry.
            String hostName = (newParamInfo == null)
                ? null : (String) newParamInfo.get("hostName");
            String protocol = DEFAULT_PROTOCOL;
            String OSType =  system.getOSType();

            if (null == hostName) {
                throw new InvalidValueException("hostName", newParamInfo);
            }
            // A system without an OS type is assumed to be SunOS.
            if (null == OSType) {
                OSType = DEFAULT_OS_TYPE;
            }
            RM_StealthParameter rmp =
                new RM_StealthParameter(myDelphi);
            rmp.setTargetHost(hostName);
            // The search uses the bean with only the target host set, so any stored parameter for
            // this host matches no matter its OS or protocol.
            DataBean[] found = rmp.getMultipleInstances();

            // reuse an existing parameter for this host if there is one
            if (found.length != 0) {
                // When more than one match comes back, the first one is used and the rest are
                // ignored.
                return (ManagedElement) found[0];
            }
            rmp.setTargetHost(hostName);
            rmp.setOSType(OSType);
            rmp.setProtocol(protocol);
            // Example: host "h1" gets the name "RemoteHost_h1".
            rmp.setName("RemoteHost_" + hostName);
            rmp.updateInstance();
            return rmp;
        }
        return null;
    }
}
