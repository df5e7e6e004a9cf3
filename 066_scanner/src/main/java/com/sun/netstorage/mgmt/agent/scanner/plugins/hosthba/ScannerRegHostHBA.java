package com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba;

import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBAParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SolarisUnitaryComputerSystem;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * ScannerRegHostHBA is used to register a HostHBA scanner.  It is the super
 * scanner that is registered for Solaris hosts and clusters.
 *
 */
public class ScannerRegHostHBA implements UIActionConstants
{
    /**
     * The scanner name is the package name, so moving the class to another package changes the
     * name it registers under.
     */
    public static final String SCANNER_NAME = ScannerRegHostHBA.class.
        getPackage().
        getName();

    public static final String SCANNER_VERSION = "1.0";

    private static final String SCAN_ID = "/fcgi-bin/esmagent";

    private static final String SCAN_ID_OP = "StorEdge_RM_HostHBA";

    /**
     * Stored as the polling rate through a Long; the unit is whatever the scanner bean expects.
     */
    private static final int POLLING_RATE = 10000;

    private static final String PLUG_IN_IDENTIFIER =
      "com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba"
        + ".ARPSHostHBAPlugIn";

    /**
     * Registers the scanner. The scanner is responsible for collecting
     * data about host hba's.
     *
     * @param scanner  RM_HostHBA HostHBA to registered as a scanner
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
    public static String register(RM_HostHBA scanner, ScannerRegistrar regTool,
            RM_AgentInfrastructure infra, Map metadata) throws ESMException {
        // The same Delphi is used below to build the target template beans, so they share the
        // scanner's data context.
        Delphi delphi = scanner.getDelphi();
        // Every field is set before updateInstance so the stored scanner is written in one pass
        // with its full configuration.
        scanner.setCreationClassName(scanner.getCIMClassName());

        scanner.setName(SCANNER_NAME);
        scanner.setElementName(
                SharedResult.JOB_SCAN_HOST.getStatusString());
        scanner.setVersion(SCANNER_VERSION);
        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);
        scanner.setScanId(SCAN_ID);
        scanner.setScanIdOP(SCAN_ID_OP);
        scanner.setPolling(new Boolean(true));
        scanner.setPollingRate(new Long(POLLING_RATE));
        scanner.setSendTargetAttributes(new Boolean(false));
        scanner.setSendScannerAttributes(new Boolean(false));
        // This must match the class name accepted by findSuitableParameter and the required
        // parameter added below, or no configuration is ever found.
        scanner.setNamedConfigurationList(new String[]
                {"StorEdge_RM_HostHBAParameter"});
        scanner.updateInstance();

        // Support is registered for both Solaris hosts and clusters, the two target types
        // findSuitableParameter accepts.
        regTool.registerScannerSupport(scanner,
                "StorEdge_RM_SolarisUnitaryComputerSystem");

        regTool.registerScannerSupport(scanner,
                "StorEdge_RM_Cluster");

        // Target support is updated from a fresh, empty bean of each class, which carries only the
        // class identity.
        regTool.updateTargetSupport(
                (ManagedSystemElement)
                BaseDataBean.createDataBean(
                    "StorEdge_RM_SolarisUnitaryComputerSystem",
                        delphi));

        regTool.updateTargetSupport((ManagedSystemElement)
                BaseDataBean.createDataBean(
                    "StorEdge_RM_Cluster",
                        delphi));

        // Each target needs one HostHBA parameter and one agent connection.
        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_HostHBAParameter",
                1);

        regTool.addScannerRequiredParam(scanner,
                "StorEdge_RM_AgentConnection",
                1);

        return null;
    }

    /**
     * This class is used to register and return a "manage targets" parameter.
     *
     * @param sheet the Registered sheet.
     * @param target  ManagedSystemElement Target to be registered as a
     * parameter.
     * @param className String Name of the parameter class name. This will
     * be one of the required parameters indicated in addScannerRequiredParam
     * via the registrar.
     * @exception com.sun.netstorage.mgmt.util.result.ESMException Any ESM
     *  errors
     * @return null if no parameter class found for the given target or Managed-
     *  Element if found.
     */
    public static ManagedElement findSuitableParameter(
            RM_HostHBA sheet, ManagedSystemElement target,
                String className)
        throws ESMException {
            // An empty metadata map means no manual registration flag, no cluster info and no
            // access path.
            return findSuitableParameter(sheet, target, className,
                    new HashMap());
    }

    /**
     * @see findSuitableParameter(RM_HostHBA, ManagedSystemElement, String)
     * @param metadata is the MetaData map
     * @return parameter
     * @exception ESMException
     */
    public static ManagedElement findSuitableParameter(
            RM_Scanner sheet, ManagedSystemElement target,
                String className, Map metadata)
        throws ESMException {
            // The cast throws ClassCastException if the sheet is any scanner other than
            // RM_HostHBA.
            return findSuitableParameter((RM_HostHBA) sheet, target,
                    className, metadata);
    }

    /**
     * @see findSuitableParameter(RM_HostHBA, ManagedSystemElement, String)
     * @param metadata is the MetaData map
     * @return parameter
     * @exception ESMException
     */
    public static ManagedElement findSuitableParameter(
            RM_HostHBA sheet, ManagedSystemElement target,
                String className, Map metadata)
        throws ESMException {
        // Only existing Solaris host or cluster instances get a parameter; anything else,
        // including a bean with no instance, yields null.
        if (null == target ||
                !((target instanceof RM_SolarisUnitaryComputerSystem) ||
                  (target instanceof RM_Cluster)) ||
                target.getInstance() == null) {
            return null;
        }

        // The class name check ignores case, so "storedge_rm_hosthbaparameter" is accepted too.
        if (!"StorEdge_RM_HostHBAParameter".equalsIgnoreCase(className))
        {
            // we only support this type for now.
            return null;
        }

        // check if the target is manually registered, we will not
        // try to guess the parmeters
        Boolean manualReg =
               (Boolean)metadata.get("**ManageTarget**ManualRegisration**");

        // Any value other than Boolean.TRUE, including a missing key, lets automatic configuration
        // go ahead.
        if ((null != manualReg) && (true == manualReg.booleanValue())) {
          // manually registered no smart configuration
          return null;
        }

        String elementName = target.getElementName();

        if (elementName == null) {
            return null;
        }

        // Every target that is not a Solaris host here is a cluster, because the first check
        // allowed only those two types.
        if (target instanceof RM_SolarisUnitaryComputerSystem) {
          // first, we always try to fin a local config and populate interesting
          // parameters to return.
          return createLocalHostConfig(elementName, className, sheet);
        } else {
          return createClusterConfig(
              elementName, className, metadata, target, sheet);
        }
    }

    /**
     * Looks up the shared "localhost" parameter and creates it only when none exists, so all local
     * hosts share a single parameter. elementName and className are not used.
     */
    public static ManagedElement createLocalHostConfig(String elementName,
        String className, RM_HostHBA sheet)
        throws ESMException {
        Delphi delphi = sheet.getDelphi();

        RM_HostHBAParameter parameter = new RM_HostHBAParameter(delphi);
        parameter.setTargetName("localhost");
        DataBean [] beanArr =
          parameter.getMultipleInstances();

        // all local host hba is the same.
        if (0 != beanArr.length) {
          // When several match, the first one returned by the query is used.
          return (ManagedElement)beanArr[0];
        }

        // otherwise create new one. it doesn't matter which instance, so
        // name it as default
        parameter.setName("localhost_DEFAULT");

        // The parameter is stored before it is returned so the next call finds it through the
        // lookup.
        parameter.updateInstance();
        return parameter;
    }

    /**
     * special method called from registration tool to
     * find a cluster host parameter for returnning
     * back to Registration tool
     */
    public static ManagedElement createClusterConfig(String elementName,
        String className, Map metadata, ManagedSystemElement target,
        RM_HostHBA sheet)
        throws ESMException {
        // Picks the target name from cluster info when metadata has it, otherwise from the element
        // name, then reuses or creates the parameter for that name.
        Delphi delphi = sheet.getDelphi();
        String clusterAlias = null;

        String agentIP = null;
        Vector assetIdVector = (Vector)metadata.get("assetIds");
        Vector clusterInfoVector = (Vector)metadata.get("clusterInfo");
        if ((null != clusterInfoVector) &&
            (0 != clusterInfoVector.size()))
        {
          // find the corresponding cluster info to the asset
          Map clusterInfo = null;

          // With a single asset, cluster info entry 0 is used without matching the ESMID. When
          // cluster info is present, assetIds must be non-null as well, or this throws
          // NullPointerException.
          if (assetIdVector.size() == 1)
          {
            clusterInfo = (Map)clusterInfoVector.elementAt(0);
          } else {
            String uniClusterKey = target.getESMID();
            // assetIds and clusterInfo are parallel lists; an asset at index 2 uses cluster info
            // entry 2.
            int clusterIndex = assetIdVector.indexOf(uniClusterKey);

            if (clusterIndex<0) {
              // A target whose ESMID is not among the assets is an error, not a fall-back to the
              // element name.
              throw new InvalidValueException("ESMID", uniClusterKey);
            }

            clusterInfo = (Map)clusterInfoVector.elementAt(clusterIndex);
          }

          // The alias may be missing from the map, and then the element name is used below.
          clusterAlias =
            (String)clusterInfo.get("clusterAlias");
        } else {
          // no CLU defined so we will pick the host as a cluster config
          // most likely not work
          agentIP = (String)metadata.get("accessPath");
        }

        // look up the parameter by cluster alias, or by element name
        // when there is no alias.
        RM_HostHBAParameter parameter = new RM_HostHBAParameter(delphi);
        if (null != clusterAlias) {
          parameter.setTargetName(clusterAlias);
         } else {
           // otherwise use the element name
           parameter.setTargetName(elementName);
         }

        DataBean[] beanArr = parameter.getMultipleInstances();

        if (0 != beanArr.length) {
          // we will just reuse the existing one.
          return (ManagedElement)beanArr[0];
        }

        // The name always starts with "cluster_", e.g. alias "prod" gives "cluster_prod".
        if (null != clusterAlias) {
          // register it using alias name
          parameter.setName(
               "cluster_" + clusterAlias);
        } else {
          // use general name
          parameter.setName(
               "cluster_" + elementName);
        }

        parameter.updateInstance();
        return parameter;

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
