package com.sun.netstorage.mgmt.agent.scanner.plugins.sanswitch;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IBFABSwitchScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchBrocadeParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchMcDataParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchQLogicParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchSunParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * ScannerRegIBFABSwitch is used to register a IBFABSwitch Sheet.  It is the super
 * scanner that is registered for Brocade, McData, QLogic and Sun switches.
 *
 */
public class ScannerRegIBFABSwitch implements UIActionConstants
{
    /**
     * The package name serves as the scanner name, so it is shared by every class in this package.
     */
    public static final String SCANNER_NAME = ScannerRegIBFABSwitch.class.
        getPackage().
        getName();
    private static final String PLUG_IN_IDENTIFIER =
      "com.sun.netstorage.mgmt.agent.scanner.plugins.sanswitch" +
        ".IBFABSwitchPlugin";

    public static final String SCANNER_VERSION = "1.0";

    /**
     * Registers the scanner. The scanner is responsible for collecting
     * data about switches.
     *
     * @param scanner  RM_IBFABSwitchScanner IBFABSwitch to registered as a scanner
     * @param regTool ScannerRegistrar  The Registrar instance to use
     * @see   com.sun.netstorage.mgmt.data.util.ScannerRegistrar
     * @param infra RM_AgentInfrastructure is the Agent infrastructure DataBean
     *  of the sheet
     * @see  com.sun.netstorage.mgmt.data.databean.storedge.rm
     *                                 .RM_AgentInfrastructure
     * @param metadata Any additional data.
     * @exception com.sun.netstorage.mgmt.util.result.ESMException  Any ESM
     *  errors.
     * @return always null
     */
    public static String register(RM_IBFABSwitchScanner scanner, ScannerRegistrar regTool,
            RM_AgentInfrastructure infra, Map metadata) throws ESMException {
        // All four switch template beans are built from the scanner's Delphi.
        Delphi delphi = scanner.getDelphi();
        scanner.setCreationClassName(scanner.getCIMClassName());

        scanner.setName(SCANNER_NAME);
        scanner.setElementName(
        SharedResult.JOB_SCAN_SWITCH.getStatusString());
        scanner.setVersion(SCANNER_VERSION);
        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);
        // Unlike the HostHBA scanner, this one does not set polling or scan ids here, so those
        // keep whatever the bean holds.
        scanner.updateInstance();

        regTool.registerScannerSupport(scanner, "StorEdge_RM_BrocadeSwitch");
        regTool.registerScannerSupport(scanner, "StorEdge_RM_McDataSwitch");
        regTool.registerScannerSupport(scanner, "StorEdge_RM_QLogicSwitch");
        regTool.registerScannerSupport(scanner, "StorEdge_RM_SunSwitch");

        // mse is reused for each vendor; every required parameter is added right after its own
        // target so that it binds to that switch class.
        ManagedSystemElement mse =
          (ManagedSystemElement)BaseDataBean.createDataBean(
          "StorEdge_RM_BrocadeSwitch", delphi);

        regTool.updateTargetSupport(mse);
        // The fourth argument restricts this parameter to Brocade targets, so each vendor gets
        // only its own parameter class.
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_OOBFABSwitchBrocadeParameter",
                1,
                mse.getCIMClassName());

        mse =
            (ManagedSystemElement)BaseDataBean.createDataBean(
            "StorEdge_RM_McDataSwitch", delphi);
        regTool.updateTargetSupport(mse);
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_OOBFABSwitchMcDataParameter",
                1,
                mse.getCIMClassName());

        mse =
            (ManagedSystemElement)BaseDataBean.createDataBean(
            "StorEdge_RM_QLogicSwitch", delphi);
        regTool.updateTargetSupport(mse);
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_OOBFABSwitchQLogicParameter",
                1,
                mse.getCIMClassName());

        mse =
            (ManagedSystemElement)BaseDataBean.createDataBean(
            "StorEdge_RM_SunSwitch", delphi);
        regTool.updateTargetSupport(mse);
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_OOBFABSwitchSunParameter",
                1,
                mse.getCIMClassName());

        // The agent connection is added without a class, so every supported switch type needs it.
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_AgentConnection",
                1);

        return null;
    }

    /**
     * @see findSuitableParameter(RM_IBFABSwitchScanner, ManagedSystemElement, String, Map)
     * @param metaData is the MetaData map
     * @return parameter
     * @exception ESMException
     */
    public static ManagedElement findSuitableParameter(
            RM_Scanner sheet, ManagedSystemElement target,
                String className, Map metaData)
        throws ESMException {
            // The cast throws ClassCastException if the sheet is not an RM_IBFABSwitchScanner.
            return findSuitableParameter((RM_IBFABSwitchScanner) sheet, target,
                    className, metaData);
    }

    /**
     * This class is used to register and return a "manage targets" parameter.
     * @param sheet RM_IBFABSwitchScanner
     * @param target  ManagedSystemElement
     * @param className String
     * @exception com.sun.netstorage.mgmt.util.result.ESMException Any ESM
     *  errors
     * @return ManagedElement
     */
    public static ManagedElement findSuitableParameter(
            RM_IBFABSwitchScanner sheet, ManagedSystemElement target,
                String className, Map metaData)
        throws ESMException {

        Delphi delphi = sheet.getDelphi();
        ManagedElement parameter = null;

        // Only stored SAN switch instances are handled; any other target yields null.
        if (null == target ||
                !(target instanceof RM_SANSwitch) ||
                target.getInstance() == null) {
            return null;
        }

        // The class name is checked twice: once here against all four names, then again in the
        // vendor method against its own name.
        if (!"StorEdge_RM_OOBFABSwitchQLogicParameter".
                equalsIgnoreCase(className) &&
                !"StorEdge_RM_OOBFABSwitchBrocadeParameter".
                equalsIgnoreCase(className) &&
                !"StorEdge_RM_OOBFABSwitchSunParameter".
                equalsIgnoreCase(className) &&
                !"StorEdge_RM_OOBFABSwitchMcDataParameter".
                equalsIgnoreCase(className)) {
            // we only support the above four for now.
            return null;
        }

        // check if the target is manually registered, we will not
        // try to guess the parameters
        Boolean manualReg =
               (Boolean)metaData.get("**ManageTarget**ManualRegisration**");

        // Only an explicit TRUE stops automatic configuration; a missing key or FALSE lets it go
        // ahead.
        if (null != manualReg) {
          if (true == manualReg.booleanValue()) {
            // manually registered no smart configuration
            return null;
          }
        }

        String elementName = ((RM_SANSwitch)target).getElementName();

        if (elementName == null) {
            return null;
        }

        // A switch with no IP address cannot be matched to or create a parameter, so it yields
        // null.
        String ipAddr = ((RM_SANSwitch)target).getSwitchIPAddress();

        if (ipAddr == null) {
            return null;
        }

        // get the switch type
        String assetSubType = (String)metaData.get("assetSubType");

        // The vendor comes from the metadata subtype and not from the target class; an unknown or
        // missing subtype yields null.
        if ("esm.common.assettype.switch.qlogic".equalsIgnoreCase(assetSubType)) {
          parameter =
          findSuitableQLogicParameter(sheet, target, className, metaData,
            elementName, ipAddr, delphi);
        } else if ("esm.common.assettype.switch.brocade".equalsIgnoreCase(assetSubType)) {
          parameter =
          findSuitableBrocadeParameter(sheet, target, className, metaData,
            elementName, ipAddr, delphi);
        } else if ("esm.common.assettype.switch.mcdata".equalsIgnoreCase(assetSubType)) {
          parameter =
          findSuitableMcDataParameter(sheet, target, className, metaData,
            elementName, ipAddr, delphi);
        } else if ("esm.common.assettype.switch.sun".equalsIgnoreCase(assetSubType)) {
          parameter =
          findSuitableSunParameter(sheet, target, className, metaData,
            elementName, ipAddr, delphi);
        } else {
            return null;
        }
        return parameter;
    }

    /**
     * Reuses any QLogic parameter whose primary IP matches, otherwise creates one. A mismatching
     * className yields null even for a QLogic switch.
     */
    public static ManagedElement findSuitableQLogicParameter(
            RM_IBFABSwitchScanner sheet, ManagedSystemElement target,
                String className, Map metaData, String elementName, String ipAddr, Delphi delphi)
        throws ESMException {

        // We only support this class for now
        if (!"StorEdge_RM_OOBFABSwitchQLogicParameter".
          equalsIgnoreCase(className)) {
          return null;
        }

        RM_OOBFABSwitchQLogicParameter param =
          new RM_OOBFABSwitchQLogicParameter(delphi);
        // Only the primary IP is set before the lookup, so the query matches on that field.
        param.setPrimaryIpAddr(ipAddr);

        // Let us check if this ip address exists in out database.
        // If so, we simply return
        DataBean [] beans = param.getMultipleInstances();
        // When several beans share the IP, the first one found is returned.
        if (0 != beans.length) {
          return (ManagedElement)beans[0];
        }

        // need to create one
        param.setIpAddr(ipAddr);
        String [] ipAddrs = new String[1];
        ipAddrs[0] = ipAddr;
        param.setIpAddrs(ipAddrs);

        // to be cleaner, more display friendly name
        param.setName(
            elementName + "_" + sheet.getName());

        // QLogic and Brocade store the new bean with putInstance, while McData and Sun use
        // updateInstance.
        param.putInstance();

        return param;
    }

    /**
     * Same lookup-or-create on the primary IP as the QLogic method, but for the Brocade parameter
     * class.
     */
    public static ManagedElement findSuitableBrocadeParameter(
            RM_IBFABSwitchScanner sheet, ManagedSystemElement target,
                String className, Map metaData, String elementName, String ipAddr, Delphi delphi)
        throws ESMException {

        // We only support this class for now
        if (!"StorEdge_RM_OOBFABSwitchBrocadeParameter".
          equalsIgnoreCase(className)) {
          return null;
        }

        RM_OOBFABSwitchBrocadeParameter param =
          new RM_OOBFABSwitchBrocadeParameter(delphi);
        param.setPrimaryIpAddr(ipAddr);

        // Let us check if this ip address exists in out database.
        // If so, we simply return
        DataBean [] beans = param.getMultipleInstances();
        if (0 != beans.length) {
          return (ManagedElement)beans[0];
        }

        // need to create one
        param.setIpAddr(ipAddr);
        String [] ipAddrs = new String[1];
        ipAddrs[0] = ipAddr;
        param.setIpAddrs(ipAddrs);

        // to be cleaner, more display friendly name
        param.setName(
            elementName + "_" + sheet.getName());

        param.putInstance();

        return param;
    }

    /**
     * Same lookup-or-create on the primary IP, for McData, storing the new bean with
     * updateInstance.
     */
    public static ManagedElement findSuitableMcDataParameter(
            RM_IBFABSwitchScanner sheet, ManagedSystemElement target,
                String className, Map metaData, String elementName, String ipAddr, Delphi delphi)
        throws ESMException {

        // We only support this class for now
        if (!"StorEdge_RM_OOBFABSwitchMcDataParameter".
          equalsIgnoreCase(className)) {
          return null;
        }

        RM_OOBFABSwitchMcDataParameter param =
          new RM_OOBFABSwitchMcDataParameter(delphi);
        param.setPrimaryIpAddr(ipAddr);

        // Let us check if this ip address exists in out database.
        // If so, we simply return
        DataBean [] beans = param.getMultipleInstances();
        if (0 != beans.length) {
          return (ManagedElement)beans[0];
        }

        // need to create one
        param.setIpAddr(ipAddr);
        String [] ipAddrs = new String[1];
        ipAddrs[0] = ipAddr;
        param.setIpAddrs(ipAddrs);

        // to be cleaner, more display friendly name
        param.setName(
            elementName + "_" + sheet.getName());

        param.updateInstance();

        return param;
    }

    /**
     * Same lookup-or-create on the primary IP, for Sun switches, storing the new bean with
     * updateInstance.
     */
    public static ManagedElement findSuitableSunParameter(
            RM_IBFABSwitchScanner sheet, ManagedSystemElement target,
                String className, Map metaData, String elementName, String ipAddr, Delphi delphi)
        throws ESMException {

        // We only support this class for now
        if (!"StorEdge_RM_OOBFABSwitchSunParameter".
          equalsIgnoreCase(className)) {
          return null;
        }

        RM_OOBFABSwitchSunParameter param =
          new RM_OOBFABSwitchSunParameter(delphi);
        param.setPrimaryIpAddr(ipAddr);

        // Let us check if this ip address exists in out database.
        // If so, we simply return
        DataBean [] beans = param.getMultipleInstances();
        if (0 != beans.length) {
          return (ManagedElement)beans[0];
        }

        // need to create one
        param.setIpAddr(ipAddr);
        String [] ipAddrs = new String[1];
        ipAddrs[0] = ipAddr;
        param.setIpAddrs(ipAddrs);

        // to be cleaner, more display friendly name
        param.setName(
            elementName + "_" + sheet.getName());

        param.updateInstance();

        return param;
    }

    /**
     *   Loads a class by name, turning a missing class into a
     *   NoClassDefFoundError.
     */
  static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
