package com.sun.netstorage.mgmt.agent.scanner.plugins.array.t3;

import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Scanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;
import java.util.Vector;

/**
 * Registers the scanner that reports the representation of the T3 Array
 * in the CIMOM and finds the parameters it needs.
 */

public class ScannerRegT3 implements UIActionConstants {

    /**
     * NAME, VERSION and PLUG_IN_IDENTIFIER are used for the registration of this
     * Scanner into ESM system
     */

    public static final String SCANNER_NAME =
        ScannerRegT3.class.getPackage().getName();

    /**
     * Must match the fully qualified name of PlugInT3, because it is stored on the scanner
     * instance as its plug-in identifier.
     */
    private static final String PLUG_IN_IDENTIFIER =
        "com.sun.netstorage.mgmt.agent.scanner.plugins.array.t3.PlugInT3";

    public static final String SCANNER_VERSION =
        "1.0";

    // ////////////////////////////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////////////////////////////
    

    /**
     * Registers the T3 scanner, its supported target and the parameters
     * it requires.
     *
     * @return String - always null
     *
     * @see ScannerRegistrar
     */
    public static String register(RM_T3Scanner instance,
                                  ScannerRegistrar registrar,
                                  RM_AgentInfrastructure infrastructure,
                                  Map useProperties) throws ESMException {
        // The Delphi is read up front so that the target bean created below uses the same one as
        // the scanner.
        Delphi associatedDelphi = instance.getDelphi();

        instance.setCreationClassName(instance.getCIMClassName());
        instance.setName(SCANNER_NAME);
        instance.setElementName(SharedResult.JOB_SCAN_ARRAY.getStatusString());
        instance.setVersion(SCANNER_VERSION);
        instance.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

        // The scanner's own properties are stored first, so that the registrar calls below refer
        // to a scanner that is already persisted.
        instance.updateInstance();

        //register the supported target entity
        registrar.registerScannerSupport(instance,
                                         "StorEdge_RM_T3Array");

        //register target support
        registrar.updateTargetSupport(
            (ManagedSystemElement) BaseDataBean.createDataBean("StorEdge_RM_T3Array", associatedDelphi));

        //this scanner requires a T3 parameter and an agent connection
        registrar.addScannerRequiredParam(instance, "StorEdge_RM_T3Parameter", 1);

       // Each required parameter is registered with a count of 1: one T3 parameter and one agent
       // connection.
       registrar.addScannerRequiredParam(instance, "StorEdge_RM_AgentConnection", 1);
       
       return (null);
    } //end of register

    /**
     * findSuitableParameter():
     *
     * - Finds or creates a parameter that can be used to configure the
     *   element, or returns null if there is none
     */
    public static ManagedElement findSuitableParameter(
                                        RM_T3Scanner scannerInstance,
                                        ManagedSystemElement targetInstance,
                                        String parameterClass)
                                        throws ESMException {
        // With no properties this overload passes null on. The four-argument version then has
        // no proxy host to use, so it returns null once the target and class checks pass.
        return findSuitableParameter(scannerInstance,
                                     targetInstance,
                                     parameterClass,
                                     null);

    } //end of findSuitableParameter

    /**
     * findSuitableParameter():
     *
     * - Accepts any scanner and hands it on as a T3 scanner
     */
    public static ManagedElement findSuitableParameter(
                                        RM_Scanner scannerInstance,
                                        ManagedSystemElement targetInstance,
                                        String parameterClass,
                                        Map props)
                                        throws ESMException {
        // The cast throws ClassCastException if the scanner is not an RM_T3Scanner.
        return findSuitableParameter((RM_T3Scanner) scannerInstance,
                                     targetInstance,
                                     parameterClass,
                                     props);
    } //end of findSuitableParameter

    /**
     * findSuitableParameter():
     *
     * - Finds or creates a parameter that can be used to configure the
     *   element, or returns null if there is none.  The raw properties
     *   give the proxy host to use
     *
     */
    public static ManagedElement findSuitableParameter(
                                        RM_T3Scanner scannerInstance,
                                        ManagedSystemElement targetInstance,
                                        String parameterClass,
                                        Map props)
                                        throws ESMException
    {
        // The Delphi is taken from the scanner so that the parameter lookup and creation use the
        // same one.
        Delphi delphi = scannerInstance.getDelphi();

        //check that this element is a target
        if ((null == targetInstance) ||
            (! (targetInstance instanceof RM_T3Array)) ||
            (null == targetInstance.getInstance())
           )
        {
           return null; //key request
        } //end of if ((null == instance) ||

        //check that the requested parameter to create is a parameter that
        // we can control
        if (! "StorEdge_RM_T3Parameter".equalsIgnoreCase(parameterClass)) {
           return null; //key request
        } //end of check of parameter class

        //without properties there is no proxy host to use
        if (null == props) {
            return null;
        } //end of if (null == props)

        // When the manual registration flag is set, no parameter is found or created here. A
        // missing flag counts as false.
        Boolean manualReg = (Boolean) props.get("**ManageTarget**ManualRegisration**");
        if ((null != manualReg) && (manualReg.booleanValue())) {

            //manual reg
            return null;
        } //end of

        // assetIds and accessPath are parallel vectors: the access path at index i belongs to the
        // host at index i.
        Vector existingESMHosts = (Vector) props.get("assetIds");
        Vector accessPath = (Vector) props.get("accessPath");
        boolean useForAll = "TRUE".equalsIgnoreCase((String) props.get("useForAll"));

        String proxyHost = null;
        String usePathString = null;

        //a single host with a single access path, or one path for all
        if ((existingESMHosts.size() == 1) &&
            (accessPath.size() == 1) || (useForAll))
        {

            // This branch is taken when there is exactly one host and one path, or whenever
            // useForAll is set. In both cases the first access path serves every array.
            proxyHost = (String) accessPath.elementAt(0);
        } else {

            //now find the esmhost the array is attached to
            String esmHostID = targetInstance.getESMID();
            int i = 0;
            // A target whose ESMID is not among the listed hosts is rejected with an
            // InvalidValueException, not a null result.
            if ((i = existingESMHosts.indexOf(esmHostID)) < 0) {
                throw new InvalidValueException("ESMID", esmHostID);
            }

            proxyHost = (String) accessPath.elementAt(i);
        } //end of if ((existingESMHosts.size() == 1) &&

        if (null == proxyHost) {

            return null;
        } //end of if (null == proxyHost)

        // The array's unique identifier is used as the T3 WWN. Without it no parameter can be
        // keyed, so null is returned.
        String existingArrayWWN = ((RM_T3Array) targetInstance).getUniqueIdentifier();

        if (null == existingArrayWWN) {
            return null;
        } //end of

        RM_T3Parameter sampleT3PInst =
            new RM_T3Parameter(
                        delphi);

        sampleT3PInst.setT3WWN(existingArrayWWN);
        sampleT3PInst.setProxyHost(proxyHost);

        //Always have a fetch to make sure you are not unecessarily adding items
        //to the repository
        DataBean[] instances = ((DataBean) sampleT3PInst).getMultipleInstances();


        // When several parameters match, the first one returned is used.
        if (0 != instances.length) {
            //found an existing parameter
            return (ManagedElement) instances[0];

        } else {
            // A new parameter is named from the target and scanner names. For example, target
            // "t3a" and scanner "x.t3" give "t3a_x.t3".
            sampleT3PInst.setName(new StringBuffer().append(targetInstance.getName())
                                .append("_")
                                .append(scannerInstance.getName()).toString());
            // The new parameter is stored before it is returned, so the caller receives a
            // persisted instance.
            sampleT3PInst.updateInstance();
        } //end of if (0 != instances.length) {

        return sampleT3PInst; //key
    } //end of findSuitableParameter

} //end of ScannerRegT3Class
