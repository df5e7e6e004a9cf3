/*
 * Writes the default RDP settings into the configuration store as key/value pairs, where each
 * value is a string array. createFactoryData passes each scanner key constant, with its value
 * array, to setConfigurationInfo, and then five report-directory keys given as literals.
 * setConfigurationInfo wraps one RM_Configuration write in its own begin/commit transaction and
 * then traces the key. Because each pair commits on its own, an ESMException from any write leaves
 * the earlier pairs committed and skips the ones after it.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * This is used for creating RDP related factory data.
 */
public class RDPFactoryLoad {


    /**
     * <B>Default:</B> "rdp.modules.StorEdge_RM_9900Scanner.1.0"
     */
    public static final String
                         keyProcessingModuleStorEdge_RM_9900Scanner =
                               "rdp.modules.StorEdge_RM_9900Scanner.1.0";
    /**
     * <B>Default:</B> "GenericProcessor"
     */
    public static final String []
                         valueProcessingModuleStorEdge_RM_9900Scanner =
                               {"GenericProcessor"};

    /**
     * <B>Default:</B> "rdp.modules.StorEdge_RM_HostHBA.1.0"
     */
    public static final String
                             keyProcessingModuleStorEdge_RM_HostHBA =
                               "rdp.modules.StorEdge_RM_HostHBA.1.0";
    /**
     * <B>Default:</B> "GenericProcessor", "ClusterDataProcessor"
     */
    public static final String []
                          valueProcessingModuleStorEdge_RM_HostHBAScanner =
                               {"GenericProcessor", "ClusterDataProcessor"};

    /**
     * <B>Default:</B> "rdp.modules.StorEdge_RM_HiCommandScanner.1.0"
     */
    public static final String
                        keyProcessingModuleStorEdge_RM_9900DiscoveryScanner =
                               "rdp.modules.StorEdge_RM_HiCommandScanner.1.0";
    /**
     * <B>Default:</B> "DiscoveryProcessor"
     */
    public static final String []
                        valueProcessingModuleStorEdge_RM_9900DiscoveryScanner =
                               {"DiscoveryProcessor"};

    /**
     * Keys follow the form rdp.modules.<scanner>.1.0, and each is paired with the value array
     * declared after it; createFactoryData writes each pair as one configuration entry.
     */
    public static final String
                         keyProcessingModuleStorEdge_RM_DatabaseScanner =
                               "rdp.modules.StorEdge_RM_DatabaseScanner.1.0";

    /**
     * Unlike most scanners here, the database scanner gets two modules, so its stored value is a
     * two-element array in this order: GenericProcessor, then DBCorrelatorProcessor.
     */
    public static final String []
                         valueProcessingModuleStorEdge_RM_DatabaseScanner =
                               {"GenericProcessor",
                                "DBCorrelatorProcessor"};


    /**
     * Key for the SNMP scanner, written with the DiscoveryProcessor array declared next.
     */
    public static final String
                         keyProcessingModuleSNMPDiscoveryScanner =
                               "rdp.modules.StorEdge_RM_SnmpScanner.1.0";

    /**
     * Single-entry array; createFactoryData passes it for two keys, this SNMP key and the
     * HiCommand discovery key.
     */
    public static final String []
                         valueProcessingModuleSSNMPDiscoveryScanner =
                               {"DiscoveryProcessor"};


    /**
     * Key for the database discovery scanner, paired with its own DiscoveryProcessor array.
     */
    public static final String
                         keyProcessingModuleDatabaseDiscoveryScanner =
                               "rdp.modules.StorEdge_RM_DBDiscoveryScanner.1.0";

    /**
     * Holds the same single DiscoveryProcessor entry as the SNMP array, but as a separate array
     * object.
     */
    public static final String []
                         valueProcessingModuleDatabaseDiscoveryScanner =
                               {"DiscoveryProcessor"};


    /**
     * Key for the IBFABSwitch scanner, written with a single GenericProcessor entry.
     */
    public static final String
                         keyProcessingModuleIBFABSwitchScanner =
                               "rdp.modules.StorEdge_RM_IBFABSwitchScanner.1.0";

    public static final String []
                         valueProcessingModuleIBFABSwitchScanner =
                               {"GenericProcessor"};

    /**
     * Each remaining scanner key from here down maps to a one-element GenericProcessor array.
     */
    public static final String
                         keyProcessingModuleT3Scanner =
                               "rdp.modules.StorEdge_RM_T3Scanner.1.0";

    public static final String []
                         valueProcessingModuleT3Scanner =
                               {"GenericProcessor"};

    public static final String
                         keyProcessingModuleStealthHostScanner =
                               "rdp.modules.StorEdge_RM_StealthHostScanner.1.0";

    public static final String []
                         valueProcessingModuleStealthHostScanner =
                               {"GenericProcessor"};


    public static final String
                         keyProcessingModule6320Scanner =
                               "rdp.modules.StorEdge_RM_6320Scanner.1.0";

    public static final String []
                         valueProcessingModule6320Scanner =
                               {"GenericProcessor"};

    public static final String
                         keyProcessingModulePrchScanner =
                               "rdp.modules.StorEdge_RM_PrchScanner.1.0";

    public static final String []
                         valueProcessingModulePrchScanner =
                               {"GenericProcessor"};

    public static final String
                         keyProcessingModuleMnfcScanner =
                               "rdp.modules.StorEdge_RM_MnfcScanner.1.0";

    public static final String []
                         valueProcessingModuleMnfcScanner =
                               {"GenericProcessor"};

    public static final String
                         keyProcessingModule6120Scanner =
                               "rdp.modules.StorEdge_RM_6120Scanner.1.0";

    /**
     * Last of the scanner value arrays; createFactoryData writes it thirteenth, after the Mnfc
     * pair and before the report settings.
     */
    public static final String []
                         valueProcessingModule6120Scanner =
                               {"GenericProcessor"};

    /*
     * report directories
     */

    /**
     * <B>Default:</B> "MOVE"
     */
    public static final String [] valueReportAction = {
        "MOVE"
    };

    /**
     * <B>Default:</B> "/var/opt/SUNWstm/reports"
     */
    public static final String [] valueReportDir = {
        "/var/opt/SUNWstm/reports"
    };

    /**
     * <B>Default:</B> "/var/opt/SUNWstm/reports/finished"
     */
    public static final String [] valueFinishedReportDir = {
        "/var/opt/SUNWstm/reports/finished"
    };

    /**
     * <B>Default:</B> "/var/opt/SUNWstm/reports/failed"
     */
    public static final String [] valueFailedReportDir = {
        "/var/opt/SUNWstm/reports/failed"
    };

    /**
     * <B>Default:</B> "10"
     */
    public static final String [] valueReportDirLowThreshold = {
        "10"
    };

    /**
     * @param delphi Delphi Instance
     * @throws com.sun.netstorage.mgmt.util.result.ESMException
     * ESM exception when something goes wrong.
     */
    public static void createFactoryData(Delphi delphi) throws ESMException {

        // Logged once per call, before any entry is written, so the header appears even if the
        // first write fails.
        tracer.info("\nCreating RDP Processing Modules Configurations...\n");

        // Each call below is an independent transaction, and the order here is the order in which
        // the entries are committed and traced.
        setConfigurationInfo(keyProcessingModuleStorEdge_RM_9900Scanner,
                             valueProcessingModuleStorEdge_RM_9900Scanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleStorEdge_RM_HostHBA,
                             valueProcessingModuleStorEdge_RM_HostHBAScanner,
                             delphi);
        // This HiCommand discovery key is written with the SNMP scanner's array, which holds the
        // same single DiscoveryProcessor entry as the array declared for this key.
        setConfigurationInfo(keyProcessingModuleStorEdge_RM_9900DiscoveryScanner,
                             valueProcessingModuleSSNMPDiscoveryScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleStorEdge_RM_DatabaseScanner,
                             valueProcessingModuleStorEdge_RM_DatabaseScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleDatabaseDiscoveryScanner,
                             valueProcessingModuleDatabaseDiscoveryScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleSNMPDiscoveryScanner,
                             valueProcessingModuleSSNMPDiscoveryScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleIBFABSwitchScanner,
                             valueProcessingModuleIBFABSwitchScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleT3Scanner,
                             valueProcessingModuleT3Scanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleStealthHostScanner,
                             valueProcessingModuleStealthHostScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModule6320Scanner,
                             valueProcessingModule6320Scanner,
                             delphi);
        setConfigurationInfo(keyProcessingModulePrchScanner,
                             valueProcessingModulePrchScanner,
                             delphi);
        setConfigurationInfo(keyProcessingModuleMnfcScanner,
                            valueProcessingModuleMnfcScanner,
                            delphi);
        // Last scanner entry; the five calls after it store report-directory settings under
        // literal keys instead of constants.
        setConfigurationInfo(keyProcessingModule6120Scanner,
                            valueProcessingModule6120Scanner,
                            delphi);

        // Stores MOVE as the report action; the finished and failed directories written below are
        // subdirectories of the report directory path.
        setConfigurationInfo("esm.rdp.report.action",
                             valueReportAction,
                             delphi);

        setConfigurationInfo("esm.rdp.report.report_dir",
                valueReportDir,
                delphi);

        setConfigurationInfo("esm.rdp.report.finished_report_dir",
                valueFinishedReportDir,
                delphi);

        setConfigurationInfo("esm.rdp.report.failed_report_dir",
                valueFailedReportDir,
                delphi);

        // The threshold is stored as the string "10", not as a number; the key name marks it as a
        // percent, so it reads as 10 percent.
        setConfigurationInfo("esm.rdp.report.report_dir_low_threshold_percent",
                valueReportDirLowThreshold,
                delphi);
    }

    /**
     * @param key Key name for the configuration.
     * @param value Value for the configuration
     * @param delphi Delphi instance
     * @throws com.sun.netstorage.mgmt.util.result.ESMException
     * Exception when something goes wrong
     */
    public static void setConfigurationInfo(String key, String [] value,
                                             Delphi delphi)
        throws ESMException {
        // A fresh RM_Configuration bound to the given Delphi is built on every call; nothing is
        // kept between keys.
        RM_Configuration config = new RM_Configuration(delphi);

        // Key and value must be set before updateInstance, because the write uses whatever the
        // bean holds at that moment.
        config.setKey(key);
        config.setValue(value);

        // The transaction opens after the bean is filled, so only the single updateInstance call
        // falls inside it.
        delphi.beginTransaction();

        config.updateInstance();

        // Committing here makes each key durable on its own, so a later failure in
        // createFactoryData does not undo it.
        delphi.commitTransaction();

        // Traced only after the commit returns, so every logged key was committed; a key whose
        // write threw is never logged.
        tracer.info(new StringBuffer().append("\nAdding Configuration " +
                                               "information for...\t").
                                                           append(key).
                                                           toString());
    }

    /**
     * Static initializers run before any static method of the class can be called, so tracer is
     * ready for createFactoryData even though it is declared last.
     */
    protected static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.factoryload.RDPFactoryLoad");
}
