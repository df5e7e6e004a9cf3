package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * RM_ReportJob
 * @version 0.49
 */
public class RM_ReportJob extends RM_Job
{
    //instance variables

    protected static HashMap ReportModeMap = new HashMap();

    /**
     * Mode codes stored in the ReportMode property; each must have a matching string key in
     * ReportModeMap or setReportMode rejects it.
     */
    public static final long REPORTMODE_Differences = 0;
    public static final long REPORTMODE_Full = 1;
    public static final long REPORTMODE_Raw = 2;


    /**
     * Keys are decimal strings so lookups can use Long.toString(); a Long of 1 gives "1" and maps
     * to "Full".
     */
    static
    {
        // Adding a mode needs both a constant and an entry here, since setReportMode accepts only
        // keys present in this map.
        ReportModeMap.put("0", "Differences");
        ReportModeMap.put("1", "Full");
        ReportModeMap.put("2", "Raw");
    }

    //Constructors
    /**
     * Class Constructor.
     * @param delphi The Delphi object to be used to make the connection
     * used to retrieve data.
     */
    public RM_ReportJob(Delphi delphi) {
        // The CIM class name is fixed here; subclasses pass their own through the protected
        // constructor.
        this("StorEdge_RM_ReportJob", delphi);
    }
    /**
     * Constructor without a Delphi object.
     */
    public RM_ReportJob() {
        // No Delphi object is given, so this bean has no connection until one is supplied
        // elsewhere.
        this("StorEdge_RM_ReportJob", null);
    }
    /**
     * Construct the bean. Subclass of DataBean.
     * @param className The name of the CIM class.
     * @param delphi The Delphi interface
     */
    protected RM_ReportJob(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so this class adds no keys beyond those RM_Job sets up.
        keyNamesInitialized = true;
        this.m_BeanVersion = "0.49";
    }

    //Accessors and Mutators

    /**
     * Get the value of the ESM identifier for this Job
     * <p>Property name: AgentJobID</p>
     * <p>Property type: STRING</p>
     * @return Identifier for the job
     */
    public String getAgentJobID() {
        return ((String)getProperty("AgentJobID"));
    }

    /**
     * Set the value of the ESM identifier for this Job
     * <p>Property name: AgentJobID</p>
     * <p>Property type: STRING</p>
     * @param agentJobID Identifier for the job
     */
    public void setAgentJobID(String agentJobID) throws DelphiException {
        setProperty("AgentJobID", agentJobID);
    }

    /**
     * Get the value of the string representing Asset Collector code name which created the asset being managed by the ESM instance.
     * <p>Property name: AssetCCN</p>
     * <p>Property type: STRING</p>
     * @return Collector code name used to create the asset
     */
    public String getAssetCCN() {
        return ((String)getProperty("AssetCCN"));
    }

    /**
     * Set the value of the string representing Asset Collector code name which created the asset being managed by the ESM instance.
     * <p>Property name: AssetCCN</p>
     * <p>Property type: STRING</p>
     * @param assetCCN Collector code name used to create the asset
     */
    public void setAssetCCN(String assetCCN) throws DelphiException {
        setProperty("AssetCCN", assetCCN);
    }

    /**
     * Get the value of a string representing the class name of Asset that this report contains
     * <p>Property name: AssetClass</p>
     * <p>Property type: STRING</p>
     * @return Class name of the asset in the report
     */
    public String getAssetClass() {
        return ((String)getProperty("AssetClass"));
    }

    /**
     * Set the value of a string representing the class name of Asset that this report contains
     * <p>Property name: AssetClass</p>
     * <p>Property type: STRING</p>
     * @param assetClass Class name of the asset in the report
     */
    public void setAssetClass(String assetClass) throws DelphiException {
        setProperty("AssetClass", assetClass);
    }

    /**
     * Get the value of a unique identifier of the Collected Asset
     * <p>Property name: AssetESMID</p>
     * <p>Property type: STRING</p>
     * @return Identifier for the asset
     */
    public String getAssetESMID() {
        return ((String)getProperty("AssetESMID"));
    }

    /**
     * Set the value of a unique identifier of the Collected Asset
     * <p>Property name: AssetESMID</p>
     * <p>Property type: STRING</p>
     * @param assetESMID Identifier for the asset
     */
    public void setAssetESMID(String assetESMID) throws DelphiException {
        setProperty("AssetESMID", assetESMID);
    }

    /**
     * Get the value of an asset sub-class type (ex. &quot;UNIX File System&quot;, &quot;NT&quot;, etc).
     * <p>Property name: AssetType</p>
     * <p>Property type: STRING</p>
     * @return Asset type value
     */
    public String getAssetType() {
        return ((String)getProperty("AssetType"));
    }

    /**
     * Set the value of an asset sub-class type (ex. &quot;UNIX File System&quot;, &quot;NT&quot;, etc).
     * <p>Property name: AssetType</p>
     * <p>Property type: STRING</p>
     * @param assetType Asset type value
     */
    public void setAssetType(String assetType) throws DelphiException {
        setProperty("AssetType", assetType);
    }

    /**
     * Get the value of the Name configured by the end user for the scan
     * <p>Property name: ConfiguredScanName</p>
     * <p>Property type: STRING</p>
     * @return The Scan name
     */
    public String getConfiguredScanName() {
        return ((String)getProperty("ConfiguredScanName"));
    }

    /**
     * Set the value of the Name configured by the end user for the scan
     * <p>Property name: ConfiguredScanName</p>
     * <p>Property type: STRING</p>
     * @param configuredScanName The Scan name
     */
    public void setConfiguredScanName(String configuredScanName) throws DelphiException {
        setProperty("ConfiguredScanName", configuredScanName);
    }

    /**
     * Get the value of an identifier containing a concatenation of
     * the Name configured by the end user for the scan plus the
     * code name of the scanner
     * <p>Property name: ConfiguredScanOP</p>
     * <p>Property type: STRING</p>
     * @return The ConfiguredScanOP for this scan
     */
    public String getConfiguredScanOP() {
        return ((String)getProperty("ConfiguredScanOP"));
    }

    /**
     * Set the value of an identifier containing a concatenation of
     * the Name configured by the end user for the scan plus the
     * code name of the scanner
     * <p>Property name: ConfiguredScanOP</p>
     * <p>Property type: STRING</p>
     * @param configuredScanOP The ConfiguredScanOP for this scan
     */
    public void setConfiguredScanOP(String configuredScanOP) throws DelphiException {
        setProperty("ConfiguredScanOP", configuredScanOP);
    }

    /**
     * Get the value of the count of assets deleted for this report
     * <p>Property name: CountDeletedItems</p>
     * <p>Property type: UINT32</p>
     * @return Count of deleted assets in report
     */
    public Long getCountDeletedItems() {
        // The cast fails with ClassCastException if the stored value is not a Long; UINT32 values
        // are held as Long so the full unsigned range fits.
        return ((Long)getProperty("CountDeletedItems"));
    }

    /**
     * Set the value of the count of assets deleted for this report
     * <p>Property name: CountDeletedItems</p>
     * <p>Property type: UINT32</p>
     * @param countDeletedItems Count of deleted assets in report
     */
    public void setCountDeletedItems(Long countDeletedItems) throws DelphiException {
        setProperty("CountDeletedItems", countDeletedItems);
    }

    /**
     * Get the value of the count of assets modified for this report
     * <p>Property name: CountModifiedItems</p>
     * <p>Property type: UINT32</p>
     * @return Count of modified assets in report
     */
    public Long getCountModifiedItems() {
        return ((Long)getProperty("CountModifiedItems"));
    }

    /**
     * Set the value of the count of assets modified for this report
     * <p>Property name: CountModifiedItems</p>
     * <p>Property type: UINT32</p>
     * @param countModifiedItems Count of modified assets in report
     */
    public void setCountModifiedItems(Long countModifiedItems) throws DelphiException {
        setProperty("CountModifiedItems", countModifiedItems);
    }

    /**
     * Get the value of the count of new assets for this report
     * <p>Property name: CountNewItems</p>
     * <p>Property type: UINT32</p>
     * @return Count of new assets in report
     */
    public Long getCountNewItems() {
        return ((Long)getProperty("CountNewItems"));
    }

    /**
     * Set the value of the count of new assets for this report
     * <p>Property name: CountNewItems</p>
     * <p>Property type: UINT32</p>
     * @param countNewItems Count of new assets in report
     */
    public void setCountNewItems(Long countNewItems) throws DelphiException {
        setProperty("CountNewItems", countNewItems);
    }

    /**
     * Get the value of the count of raw assets for this report
     * <p>Property name: CountRawItems</p>
     * <p>Property type: UINT32</p>
     * @return Count of raw assets in report
     */
    public Long getCountRawItems() {
        return ((Long)getProperty("CountRawItems"));
    }

    /**
     * Set the value of the count of raw assets for this report
     * <p>Property name: CountRawItems</p>
     * <p>Property type: UINT32</p>
     * @param countRawItems Count of raw assets in report
     */
    public void setCountRawItems(Long countRawItems) throws DelphiException {
        setProperty("CountRawItems", countRawItems);
    }

    /**
     * Get the value of Pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @return Identifier for agent instantiating bean
     */
    public String getESMClassName() {
        return ((String)getProperty("ESMClassName"));
    }

    /**
     * Set the value of Pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @param esmClassName Identifier for agent instantiating bean
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of Pre-defined ESM schema term
     * <p>Property name: ESMOMName</p>
     * <p>Property type: STRING</p>
     * @return Identity for the ESM
     */
    public String getESMOMName() {
        return ((String)getProperty("ESMOMName"));
    }

    /**
     * Set the value of Pre-defined ESM schema term
     * <p>Property name: ESMOMName</p>
     * <p>Property type: STRING</p>
     * @param esmomName Identity for the ESM
     */
    public void setESMOMName(String esmomName) throws DelphiException {
        setProperty("ESMOMName", esmomName);
    }

    /**
     * Get the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @return ESM object path
     */
    public String getESMObjectPath() {
        return ((String)getProperty("ESMObjectPath"));
    }

    /**
     * Set the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @param esmObjectPath ESM object path
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the report finish time
     * <p>Property name: FinishReport</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Report finish time
     */
    public Date getFinishReport() {
        // Returns null when the property has not been set.
        return ((Date)getProperty("FinishReport"));
    }

    /**
     * Set the value of the report finish time
     * <p>Property name: FinishReport</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param finishReport Report finish time
     */
    public void setFinishReport(Date finishReport) throws DelphiException {
        setProperty("FinishReport", finishReport);
    }

    /**
     * Get the value of a string describing the payload format of the report
     * <p>Property name: PayloadFormat</p>
     * <p>Property type: STRING</p>
     * @return The format of the payload
     */
    public String getPayloadFormat() {
        return ((String)getProperty("PayloadFormat"));
    }

    /**
     * Set the value of a string describing the payload format of the report
     * <p>Property name: PayloadFormat</p>
     * <p>Property type: STRING</p>
     * @param payloadFormat The format of the payload
     */
    public void setPayloadFormat(String payloadFormat) throws DelphiException {
        setProperty("PayloadFormat", payloadFormat);
    }

    /**
     * Get the value of the the end date/time in UTC
     * that the processing of this report ended
     * <p>Property name: ProcessingEndTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return processing end time
     */
    public Date getProcessingEndTime() {
        return ((Date)getProperty("ProcessingEndTime"));
    }

    /**
     * Set the value of the the end date/time in UTC
     * that the processing of this report ended
     * <p>Property name: ProcessingEndTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param processingEndTime processing end time
     */
    public void setProcessingEndTime(Date processingEndTime) throws DelphiException {
        setProperty("ProcessingEndTime", processingEndTime);
    }

    /**
     * Get the value of the Processing start time (UTC)
     * <p>Property name: ProcessingStartTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Process start time
     */
    public Date getProcessingStartTime() {
        return ((Date)getProperty("ProcessingStartTime"));
    }

    /**
     * Set the value of the Processing start time (UTC)
     * <p>Property name: ProcessingStartTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param processingStartTime Process start time
     */
    public void setProcessingStartTime(Date processingStartTime) throws DelphiException {
        setProperty("ProcessingStartTime", processingStartTime);
    }

    /**
     * Get the value of the name of the file containing the report report data exists
     * <p>Property name: ReportFile</p>
     * <p>Property type: STRING</p>
     * @return Filename for the report
     */
    public String getReportFile() {
        return ((String)getProperty("ReportFile"));
    }

    /**
     * Set the value of the name of the file containing the report report data exists
     * <p>Property name: ReportFile</p>
     * <p>Property type: STRING</p>
     * @param reportFile Filename for the report
     */
    public void setReportFile(String reportFile) throws DelphiException {
        setProperty("ReportFile", reportFile);
    }

    /**
     * Get the value of the size of the report file that the report data exists
     * <p>Property name: ReportFileSize</p>
     * <p>Property type: UINT32</p>
     * @return Size of the report file
     */
    public Long getReportFileSize() {
        return ((Long)getProperty("ReportFileSize"));
    }

    /**
     * Set the value of the size of the report file that the report data exists
     * <p>Property name: ReportFileSize</p>
     * <p>Property type: UINT32</p>
     * @param reportFileSize Size of the report file
     */
    public void setReportFileSize(Long reportFileSize) throws DelphiException {
        setProperty("ReportFileSize", reportFileSize);
    }

    /**
     * Get the value of an indication of the format of the report data
     * <p>Property name: ReportMode</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Differences</li>
     *   <li>1 : Full</li>
     *   <li>2 : Raw</li>
     * </ul>
     * @return The value of the report mode
     */
    public Long getReportMode() {
        // Returns null when unset, which getReportModeValue does not guard against.
        return ((Long)getProperty("ReportMode"));
    }

    /**
     * Get the String version of the value of an indication of the format of the report data
     * <p>Property name: ReportMode</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Differences</li>
     *   <li>1 : Full</li>
     *   <li>2 : Raw</li>
     * </ul>
     * @return The string representation of the value of the report mode
     */
    public String getReportModeValue() {
        // Throws NullPointerException when ReportMode is unset, because toString() is called on
        // the null result of getReportMode().
        return ((String)ReportModeMap.get(getReportMode().toString()));
    }

    /**
     * Set the value of an indication of the format of the report data
     * <p>Property name: ReportMode</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Differences</li>
     *   <li>1 : Full</li>
     *   <li>2 : Raw</li>
     * </ul>
     * @param reportMode The value of the report mode
     * @throws InvalidValueException This will be thrown if the value (reportMode)
     * is not in the list of possible values.
     */
    public void setReportMode(Long reportMode) throws DelphiException {
        // Null is accepted and stored, so the property can be cleared.
        if (reportMode == null) {
            setProperty("ReportMode", reportMode);
        } else if (ReportModeMap.containsKey(reportMode.toString())) {
            setProperty("ReportMode", reportMode);
        } else {
                // Nothing is stored when the value is rejected, so the previous value stays.
                throw new InvalidValueException();
            }
    }

    /**
     * Get the value of the value of Time report completed (UTC)
     * <p>Property name: ReportTimeStamp</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return report completion time
     */
    public Date getReportTimeStamp() {
        return ((Date)getProperty("ReportTimeStamp"));
    }

    /**
     * Set the value of the value of Time report completed (UTC)
     * <p>Property name: ReportTimeStamp</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param reportTimeStamp report completion time
     */
    public void setReportTimeStamp(Date reportTimeStamp) throws DelphiException {
        setProperty("ReportTimeStamp", reportTimeStamp);
    }

    /**
     * Get the value of the value of the string representing scanner code name which created the report being managed by the ESM instance.
     * <p>Property name: ScannerCCN</p>
     * <p>Property type: STRING</p>
     * @return Collector code name that generated the report
     */
    public String getScannerCCN() {
        return ((String)getProperty("ScannerCCN"));
    }

    /**
     * Set the value of the value of the string representing scanner code name which created the report being managed by the ESM instance.
     * <p>Property name: ScannerCCN</p>
     * <p>Property type: STRING</p>
     * @param scannerCCN Collector code name that generated the report
     */
    public void setScannerCCN(String scannerCCN) throws DelphiException {
        setProperty("ScannerCCN", scannerCCN);
    }

    /**
     * Get the value of the fully qualified class name of the scanner for this report
     * <p>Property name: ScannerClass</p>
     * <p>Property type: STRING</p>
     * @return The Scanner Class for this report
     */
    public String getScannerClass() {
        return ((String)getProperty("ScannerClass"));
    }

    /**
     * Set the value of the fully qualified class name of the scanner for this report
     * <p>Property name: ScannerClass</p>
     * <p>Property type: STRING</p>
     * @param scannerClass The Scanner Class for this report
     */
    public void setScannerClass(String scannerClass) throws DelphiException {
        setProperty("ScannerClass", scannerClass);
    }

    /**
     * Get the value of the value that indicates the scanners name for this report
     * <p>Property name: ScannerName</p>
     * <p>Property type: STRING</p>
     * @return The scanner name
     */
    public String getScannerName() {
        return ((String)getProperty("ScannerName"));
    }

    /**
     * Set the value of the value that indicates the scanners name for this report
     * <p>Property name: ScannerName</p>
     * <p>Property type: STRING</p>
     * @param scannerName The scanner name
     */
    public void setScannerName(String scannerName) throws DelphiException {
        setProperty("ScannerName", scannerName);
    }

    /**
     * Get the value of the value of the scanner version ID
     * <p>Property name: ScannerVersion</p>
     * <p>Property type: STRING</p>
     * @return The scanner version ID
     */
    public String getScannerVersion() {
        return ((String)getProperty("ScannerVersion"));
    }

    /**
     * Set the value of the value of the scanner version ID
     * <p>Property name: ScannerVersion</p>
     * <p>Property type: STRING</p>
     * @param scannerVersion The scanner version ID
     */
    public void setScannerVersion(String scannerVersion) throws DelphiException {
        setProperty("ScannerVersion", scannerVersion);
    }

    /**
     * Get the value of the report sequence number for this asset type from this ESM
     * <p>Property name: SequenceNumber</p>
     * <p>Property type: UINT32</p>
     * @return sequence number of the report
     */
    public Long getSequenceNumber() {
        return ((Long)getProperty("SequenceNumber"));
    }

    /**
     * Set the value of the report sequence number for this asset type from this ESM
     * <p>Property name: SequenceNumber</p>
     * <p>Property type: UINT32</p>
     * @param sequenceNumber sequence number of the report
     */
    public void setSequenceNumber(Long sequenceNumber) throws DelphiException {
        setProperty("SequenceNumber", sequenceNumber);
    }

    /**
     * Get the value of the value of Time data collection started (UTC)
     * <p>Property name: StartCollection</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Data collection start time
     */
    public Date getStartCollection() {
        return ((Date)getProperty("StartCollection"));
    }

    /**
     * Set the value of the value of Time data collection started (UTC)
     * <p>Property name: StartCollection</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param startCollection Data collection start time
     */
    public void setStartCollection(Date startCollection) throws DelphiException {
        setProperty("StartCollection", startCollection);
    }

    /**
     * Get the value of the value of Time data collection stopped (UTC)
     * <p>Property name: StopCollection</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Data collection stop time
     */
    public Date getStopCollection() {
        return ((Date)getProperty("StopCollection"));
    }

    /**
     * Set the value of the value of Time data collection stopped (UTC)
     * <p>Property name: StopCollection</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param stopCollection Data collection stop time
     */
    public void setStopCollection(Date stopCollection) throws DelphiException {
        setProperty("StopCollection", stopCollection);
    }

    /**
     * Get the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Last update time
     */
    public Date getUpdateTime() {
        return ((Date)getProperty("UpdateTime"));
    }

    /**
     * Set the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param updateTime Last update time
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }
}
