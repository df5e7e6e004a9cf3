package com.sun.netstorage.mgmt.agent.scanner.Spoof;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceCollectionFactory;
import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceHandler;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.SingleSnapShotList;
import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.SnapShotHandler;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.agent.scanner.IScannerInternal;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * This plug in does the following things: 1) Determines the configuration data
 * needed, this data will be on a single instance in the target class directory.
 * This information hopefully will also be used to connect the scan to the
 * parent ConfiguredScanParameter that set it up. 2) A true scan plugin will run
 * the snmp we're going to read the targeted instances data from the appropriate
 * files for the given instance. We're going to collection rules and add the
 * appropriate postfix to each instance, since that's the only thing we can
 * really do.
 */
public class DoppleScanner extends AIBasePlugIn implements IScannerInternal {
        private static final String CLASS_DOPPLE_CONFIG = "StorEdge_RM_DoppleParameter";
        private static final String PROP_TARGET_ID = "TargetID";
        /**
         *  class name for an associator between a configured scan paramter for this and
         *  the configured scan for this.
         */
        private static final String CLASS_PLUGIN_ASSOCIATOR = "StorEdge_RM_ConfiguredScanParameter";

        /**
         * holder for us, so we can make ID values.
         */
        CIMValue assetID = null;
        private String assetClassType = null;
        private String idModifier = null;

        /**
         * add this if we're not the same vm, we don't even care here, cuz we're
         * not going to get heavy workflow at all....
         */
        private ProviderCIMOMHandle myInternalHandle = null;

        /**
         * hold the values for our instance stuff needed.
         */
        private SnapShotHandler snapShotHandler = null;
        ESMInstanceHandler collectionInstances = null;
        ESMInstanceHandler collectionAssociations = null;

        /**
         * Property name for the display label that gets the "~<Name>" suffix; processInstance
         * writes the literal "ElementName" instead of this constant.
         */
        private static final String PROP_ELEMENT_NAME = "ElementName";

        /**
         *
         * @return ESMResult
         * @throws ESMException
         */
        protected ESMResult gatherRawData()
                        throws ESMException {
                /*
                 * 1) get the host machine. (configure scan instance ) 2) process
                 * the configuration stuff (filter and such) (start listen )
                 * return the basic stuff (report enumerations
                 */
                ESMResult result = ESMResult.SUCCESS;
                try {
                        mTracer.entering(this);
                        collectionInstances =
                            ESMInstanceCollectionFactory.getDefaultInstanceHandler(
                                            "doppleInstances");
                        collectionAssociations =
                            ESMInstanceCollectionFactory.getDefaultInstanceHandler(
                                            "doppleAssociation");
                        // set up the target and id.
                        this.assetClassType =
                            this.mTargetInstance.getObjectPath().getObjectName();
                        // we use the name of the macine as our test id
                        // suffix.
                        CIMValue temp =
                            ESMOMUtility.getValueFromInstance(
                                            this.mTargetInstance, "Name", true,
                                            true);
                        // Suffix appended to every ESM identifier and to the target's ElementName,
                        // so reported copies never collide with the originals. For example, a
                        // target Name of "hostA" gives "~hostA", and an ElementName "array1"
                        // becomes "array1~hostA". The cast assumes Name holds a string.
                        idModifier = "~" + (String) temp.getValue();

                        // Order matters: getHostList creates snapShotHandler, which
                        // processHostList reads from. Calling processHostList first would fail on
                        // a null handler.
                        getHostList();
                        processHostList();
                        // now  we've gotten all of it, and set up our 
                        // listening machine.  Set the enumerations.
                        this.addReportEnumeration(collectionInstances);
                        this.addReportEnumeration(collectionAssociations);
                        
                } finally {
                        // Runs even when gathering throws, so a handler created by getHostList is
                        // always finalized. It stays null if getHostList failed before creating
                        // it.
                        if (null != this.snapShotHandler) {
                                this
                                                .snapShotHandler
                                                .finalizeOnExit();
                        }
                        
                        mTracer.exiting(this);
                }
                return result;

        }


        /**
         * We need the internal-ness of this.
         * @param inIn
         */
        public void setInternalProvider(
            ProviderCIMOMHandle inIn) {

               // Must be set before gatherRawData runs. Every CIMOM call in this class (enumerate,
               // referenceNames, createInstance, getClass) goes through this handle.
               this.myInternalHandle = inIn;
        }

        /**
         * gets the current host we're snooping.
         * @throws ESMException
         */
        private void getHostList() throws ESMException {
                CIMObjectPath conScanOP = null;
                CIMInstance[] tempConScan = null;
                try {
                    tempConScan =
                        super.getNamedScanConfiguration("StorEdge_RM_ConfiguredScan",
                                        false);
                // If a ConfiguredScan is already named for this scan, its path is used directly.
                // Otherwise the Dopple parameter is used to locate the host's ConfiguredScan and
                // link it to this scan.
                if (null != tempConScan &&
                        tempConScan.length != 0) {
                        conScanOP =
                                ESMOMUtility
                                                .returnNormalizeNameSpace(tempConScan[0]
                                                                .getObjectPath());
                } else {
                        CIMInstance[] doppleConfigs =
                                super
                                                .getNamedScanConfiguration(CLASS_DOPPLE_CONFIG,
                                                                false);
                        // With neither a ConfiguredScan nor a Dopple parameter, there is nothing
                        // to read from, so the scan fails here.
                        if (null == doppleConfigs || 0 ==
                                        doppleConfigs.length) {
                                throw new CIMInstanceMissingException(
                                                CLASS_DOPPLE_CONFIG);
                        }
                        // have valid configuration host
                        // get the key information required then search for the
                        // appropriate target instance with our key, and then
                        // get the configuraitonscan for the instance.  We're doing
                        // this instead of refers, as we might want to do this
                        // no matter where the target instance is
                        this.assetID =
                            ESMOMUtility
                                            .getValueFromInstance(
                                                            doppleConfigs[0],
                                                            PROP_TARGET_ID,
                                                            true, true);

                        CIMObjectPath targetPath =
                                        ESMOMUtility
                                                        .returnNormalizeNameSpace(super.mTargetInstance
                                                                        .getObjectPath());
                        
                        // Enumerates every instance of the target's class with deep inheritance.
                        // The match on TargetID is then done by hand in getHostConfiguredScan
                        // rather than through the associations.
                        Enumeration searchTemp =
                                myInternalHandle
                                                .enumerateInstances(targetPath,
                                                                false, true, true, true, null);
                        if (!searchTemp.hasMoreElements()){
                                throw new CIMInstanceMissingException(
                                                targetPath.getObjectName());
                        } else {
                                conScanOP = getHostConfiguredScan(searchTemp);
                                // Only runs on the Dopple-parameter path. A failure here is only
                                // logged, so scanning continues without the association.
                                this.makeConfiguraitonConnection(conScanOP);
                        }
                        
                }
                // Snapshots are read for the ConfiguredScan found above. The 1000 is passed
                // straight to SnapShotHandler.
                this.snapShotHandler =
                    new SnapShotHandler(1000, conScanOP,
                                    this.myInternalHandle, this.getJobID());
                } catch (CIMException e){
                        // Any CIMOM error while locating the configuration is rethrown as an ESM
                        // failure.
                        throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                        "Target Instance", e);
                }
               
        }

        /**
         * build our connectivity to the given configuration
         * @param inConfig
         */
        private void makeConfiguraitonConnection(CIMObjectPath inConfig){
                try {
                        CIMObjectPath associator =
                            this.mESMOMUtil.generateObjectPath(
                                            CLASS_PLUGIN_ASSOCIATOR, null);

                        CIMInstance tempInstance =
                            this.mESMOMUtil.makeCIMInstance(associator, false,
                                            true, true, null);
                        CIMObjectPath dependent =
                            ESMOMUtility
                                            .returnNormalizeNameSpace(inConfig);
                        CIMObjectPath antecedent =
                            ESMOMUtility
                                            .returnNormalizeNameSpace(super
                                                            .getConfiguredScanOP());
                        tempInstance.setProperty("Antecedent", new CIMValue(
                                        antecedent));
                        tempInstance
                                        .setProperty("Dependent", new CIMValue(
                                                        dependent));
                        // Records this scan's ConfiguredScan as Antecedent and the snooped host's
                        // ConfiguredScan as Dependent. Both paths are namespace-normalized before
                        // they are stored.
                        this.myInternalHandle.createInstance(associator,
                                        tempInstance);
                
                } catch (Exception e) {
                        mTracer.exceptionESM(this, Level.WARNING,
                                        "Failed to set connection of Configured Scans", e);
                }
                
        }
        


        /**
         * Process the host of affected hosts
         * Preprocess the instance to handle the appropriate class and makes sure we mangle
         * the appropriate ElementNames to our unique spoof id.
         * 
         * Processes the appropriate rules then puts it into the appropriate collection for
         * the plugin to report on 
         * @throws ESMException
         */
        private void processHostList() throws ESMException {
                SingleSnapShotList tempList = null;
                CIMInstance tempInstance = null;
                // Drains the handler until getNextList returns null. Each instance is removed from
                // its list as it is handled.
                while (null != (tempList = this.snapShotHandler.getNextList())) {
                        Iterator iter =
                                tempList.extractInstanceList().iterator();
                        while (iter.hasNext()) {
                                tempInstance =
                                        (CIMInstance) iter.next();
                                // Removing each instance as it is taken means a list is empty once
                                // it has been processed.
                                iter.remove();
                                // Alias entries go to processAlais, which does nothing, so they
                                // are never reported. The class-name match ignores case.
                                if ("StorEdge_RM_AliasEntry"
                                                .equalsIgnoreCase(tempInstance
                                                                .getObjectPath()
                                                                .getObjectName())) {
                                        this.processAlais(tempInstance);
                                } else {
                                        this.processInstance(tempInstance);
                                }
                        }
                }
        }

        /**
         * get the initiating host for this configuration.
         * @param instances
         * @return op to this.
         * @throws ESMException
         */
        private CIMObjectPath getHostConfiguredScan(
            Enumeration instances) throws ESMException {
                CIMValue value = null;
                CIMInstance target = null;
                CIMProperty tempProperty = null;
                CIMObjectPath temp = null;
                CIMObjectPath result = null;
                // Stops at the first instance whose Name equals the TargetID held in assetID.
                // Instances with no Name property or a null value are skipped.
                while (null == target && instances.hasMoreElements()) {
                        target =
                                (CIMInstance) instances.nextElement();
                        tempProperty = target.getProperty("Name");
                        if (null != tempProperty) {
                                value = tempProperty.getValue();
                                if (null == value ||
                                                !value.equals(this.assetID)) {
                                        target = null;
                                }
                        } else {
                                target = null;
                        }
                }
                // Reports the target class name when no instance matches the TargetID.
                if (null == target) {
                        throw new CIMInstanceMissingException(
                                        this.assetClassType);
                } else {
                        temp =
                            ESMOMUtility
                                            .returnNormalizeNameSpace(target
                                                            .getObjectPath());
                }

                Enumeration config = null;
                try {
                    config = this.myInternalHandle.referenceNames(temp,
                                "StorEdge_RM_ConfiguredScan",
                                null);
                } catch (CIMException e){
                        throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                        "StorEdge_RM_ConfiguredScan", e);
                }
                // Only the first ConfiguredScan reference is used; any others are ignored.
                if (config.hasMoreElements()) {
                        result =
                            (CIMObjectPath) config.nextElement();

                } else {
                        throw new CIMInstanceMissingException(
                                        "StorEdge_RM_ConfiguredScan");
                }
                return result;

        }

        /**
         * handle an alias.
         * @param instance
         */
        private void processAlais(CIMInstance instance)  {
              
               
        }

        /**
         * handle a CIMInstance, if it's the target we fix the element.  At this
         * point we assume that all values we'll get we'll have at least one occurance
         * of the nstl Id value in the catalog.
         * @param instance
         * @throws ESMException
         */
        private void processInstance(CIMInstance instance)
                        throws ESMException {
                String elementName = null;

                String name =
                    instance.getObjectPath().getObjectName();
                      
                // Only instances of the target's own class get the suffix on ElementName. A
                // missing or null ElementName is left unchanged.
                if (this.assetClassType
                                .equalsIgnoreCase(name)) {
                        // need the element name
                        CIMProperty elementNameProp =
                            instance.getProperty("ElementName");
                        if (null != elementNameProp) {
                                if (null != elementNameProp.getValue() &&
                                                null != elementNameProp.getValue().getValue()) {
                                        String tempName = (String) elementNameProp.getValue().getValue();
                                        elementName = tempName +
                                                this.idModifier;
                                        instance.setProperty(
                                                        "ElementName",
                                                        new CIMValue(elementName));

                                }
                        }
                }
                // Runs for every instance, target or not, so ESM identifiers and nested reference
                // keys are suffixed everywhere.
                instance.setProperties(this.processProperties(instance
                                .getProperties()));
                // Associations and plain instances are reported through separate collections.
                if (SingleSnapShotList
                                .checkIsAssoc(instance)) {
                        this.collectionAssociations.addInstance(instance);
                } else {
                        this.collectionInstances.addInstance(instance);
                }
        }

        /**
         * look for reference values in this bugger, cuz we need to make sure we're
         * dealing with the magic values held within this.
         * 
         * @param props
         *            the vector of CIMProperties
         * @return processed vector
         * @throws ESMException
         */
        private Vector processProperties(Vector props) throws ESMException {
                CIMObjectPath temp = null;
                CIMClass tempClass = null;

                CIMProperty tempProperty = null;
                CIMValue tempValue = null;
                // The vector is changed in place and the same vector is returned.
                for (int i = 0; i < props.size(); i++) {
                        tempProperty =
                                (CIMProperty) props.elementAt(i);
                        tempProperty.getQualifiers();
                        // For a reference, the keys of the referenced path are suffixed
                        // recursively. Qualifiers are copied onto the keys from the class first,
                        // because the keys in an object path lack the ESMIdentifier qualifier that
                        // the check below relies on.
                        if (tempProperty.isReference()) {
                                Vector keys = null;
                                temp = null;
                                tempValue = tempProperty.getValue();
                                temp =
                                        (CIMObjectPath) tempValue
                                                        .getValue();

                                try {
                                        // The referenced class is fetched so its key properties
                                        // can supply their qualifiers.
                                        tempClass =
                                            ((CIMOMHandle) this.myInternalHandle)
                                                                .getClass(temp,
                                                                                false,
                                                                                true,
                                                                                true,
                                                                                null);
                                } catch (CIMException e) {
                                        throw new CIMInstanceFailureException(
                                                        ATResult.INFO_GET,
                                                        temp.getObjectName(), e);
                                }
                                keys = temp.getKeys();
                                this.copyKeyQuals(keys, tempClass);

                                // Recursion follows references nested inside keys. The rebuilt
                                // path replaces the property's value.
                                temp.setKeys(this.processProperties(keys));
                                tempProperty.setValue(new CIMValue(temp));
                        } else if (null != tempProperty
                                    .getQualifier("StorEdge_RM_ESMIdentifier")) {
                             // look for esm ids and append our id value 
                    
                                String val =
                                        (String) tempProperty.getValue().getValue();
                                // For example, an id "disk7" becomes "disk7~hostA", keeping it in
                                // step with the suffixed keys in references.
                                val +=
                                        this.idModifier;
                                tempProperty.setValue(new CIMValue(val));
                        }
                }
                return props;
        }

        /**
         * this copies the values from the vector of keys in the object path to
         * the respective values found in the given CIMClass
         * 
         * @param keys
         *            (Vector of CIMProperty)
         * @param inClass the class with better propertes
         */
        private void copyKeyQuals(Vector keys, CIMClass inClass) {
                CIMProperty tempProp;
                CIMProperty holderProp;
                String name;

                for (int i = 0; i < keys.size(); i++) {
                        tempProp =
                                (CIMProperty) keys.elementAt(i);
                        name = tempProp.getName();
                        // Matches keys to class properties by name. A key with no match keeps its
                        // own qualifiers, and a warning is logged.
                        holderProp = inClass.getProperty(name);
                        if (null != holderProp) {
                                tempProp.setQualifiers(holderProp.getQualifiers());
                        } else {
                            mTracer
                                        .warningESM(this,
                                                        "WARNING COULD NOT GET QUALIFIERS FOR KEY PROPERTY" +
                                                                        name +
                                                                        ", FOR CLASS " +
                                                                        inClass
                                                                                        .getName());
                        }
                }
        }
}
