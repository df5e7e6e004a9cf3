/*
 * Holds one CIM_DiagnosticResult record: the identity of the diagnostic and its system, an
 * execution identifier, timing, state and test options, all as CIM-typed wrapper values. Each
 * field stays null until set, and BeanProperties treats null as no value: read skips absent
 * properties and path omits null keys. readCIMInstance and fromProperties fill the fields by
 * reflection through the names that readPropertyNames lists, and readPropertyValues reports them
 * back under the same names. The five identity properties form the key set of getCIMObjectPath.
 */
package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt8;

/**
 * CIM bean of the class CIM_DiagnosticResult.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DiagnosticResult extends CIMBeanBase {

    private String diagnosticCreationClassName;
    private String diagnosticName;
    private String diagSystemCreationClassName;
    private String diagSystemName;
    private String executionID;
    /**
     * A CIMDateTime field is taken from an instance only when the value is a CIMDateTime. From a
     * string, it goes through parseToCIMDateTimeArray and keeps element 0.
     */
    private CIMDateTime timeStamp;
    /**
     * Because these flags are Boolean wrappers, a flag stays null when the instance or properties
     * lack it, and readPropertyValues then reports null.
     */
    private Boolean isPackage;
    private CIMDateTime testStartTime;
    private CIMDateTime testCompletionTime;
    /**
     * An instance value of another unsigned width, such as an UnsignedInt32 for this UnsignedInt16
     * field, fails the isInstance check in BeanProperties.read and is skipped.
     */
    private UnsignedInt16 testState;
    private String otherStateDescription;
    private UnsignedInt32 estimatedTimeOfPerforming;
    /**
     * From an instance, a Vector value is copied into a new String[] of the same size. If an
     * element is not a String, the ArrayStoreException makes read skip the property.
     */
    private String[] testResults;
    private UnsignedInt8 percentComplete;
    private Boolean haltOnError;
    private Boolean quickMode;
    private Boolean reportSoftErrors;
    private Boolean reportStatusMessages;
    private UnsignedInt8 percentOfTestCoverage;
    private UnsignedInt16 testWarningLevel;

    public String getDiagnosticCreationClassName() { return diagnosticCreationClassName; }
    public void setDiagnosticCreationClassName(String diagnosticCreationClassName) { this.diagnosticCreationClassName = diagnosticCreationClassName; }
    public String getDiagnosticName() { return diagnosticName; }
    public void setDiagnosticName(String diagnosticName) { this.diagnosticName = diagnosticName; }
    public String getDiagSystemCreationClassName() { return diagSystemCreationClassName; }
    public void setDiagSystemCreationClassName(String diagSystemCreationClassName) { this.diagSystemCreationClassName = diagSystemCreationClassName; }
    public String getDiagSystemName() { return diagSystemName; }
    public void setDiagSystemName(String diagSystemName) { this.diagSystemName = diagSystemName; }
    public String getExecutionID() { return executionID; }
    public void setExecutionID(String executionID) { this.executionID = executionID; }
    public CIMDateTime getTimeStamp() { return timeStamp; }
    public void setTimeStamp(CIMDateTime timeStamp) { this.timeStamp = timeStamp; }
    public Boolean getIsPackage() { return isPackage; }
    public void setIsPackage(Boolean isPackage) { this.isPackage = isPackage; }
    public CIMDateTime getTestStartTime() { return testStartTime; }
    public void setTestStartTime(CIMDateTime testStartTime) { this.testStartTime = testStartTime; }
    public CIMDateTime getTestCompletionTime() { return testCompletionTime; }
    public void setTestCompletionTime(CIMDateTime testCompletionTime) { this.testCompletionTime = testCompletionTime; }
    public UnsignedInt16 getTestState() { return testState; }
    public void setTestState(UnsignedInt16 testState) { this.testState = testState; }
    public String getOtherStateDescription() { return otherStateDescription; }
    public void setOtherStateDescription(String otherStateDescription) { this.otherStateDescription = otherStateDescription; }
    public UnsignedInt32 getEstimatedTimeOfPerforming() { return estimatedTimeOfPerforming; }
    public void setEstimatedTimeOfPerforming(UnsignedInt32 estimatedTimeOfPerforming) { this.estimatedTimeOfPerforming = estimatedTimeOfPerforming; }
    public String[] getTestResults() { return testResults; }
    public void setTestResults(String[] testResults) { this.testResults = testResults; }
    /**
     * Parses s by the same path fromProperties uses, CIMBeanUtil.parseToStringArray, but any
     * RuntimeException it throws reaches the caller instead of being ignored. BeanProperties does
     * not call this method, since it looks only for get/set pairs.
     */
    public void parseTestResults(String s) { this.testResults = (String[])BeanProperties.parse(String[].class, s); }
    public UnsignedInt8 getPercentComplete() { return percentComplete; }
    public void setPercentComplete(UnsignedInt8 percentComplete) { this.percentComplete = percentComplete; }
    public Boolean getHaltOnError() { return haltOnError; }
    public void setHaltOnError(Boolean haltOnError) { this.haltOnError = haltOnError; }
    public Boolean getQuickMode() { return quickMode; }
    public void setQuickMode(Boolean quickMode) { this.quickMode = quickMode; }
    public Boolean getReportSoftErrors() { return reportSoftErrors; }
    public void setReportSoftErrors(Boolean reportSoftErrors) { this.reportSoftErrors = reportSoftErrors; }
    public Boolean getReportStatusMessages() { return reportStatusMessages; }
    public void setReportStatusMessages(Boolean reportStatusMessages) { this.reportStatusMessages = reportStatusMessages; }
    public UnsignedInt8 getPercentOfTestCoverage() { return percentOfTestCoverage; }
    public void setPercentOfTestCoverage(UnsignedInt8 percentOfTestCoverage) { this.percentOfTestCoverage = percentOfTestCoverage; }
    public UnsignedInt16 getTestWarningLevel() { return testWarningLevel; }
    public void setTestWarningLevel(UnsignedInt16 testWarningLevel) { this.testWarningLevel = testWarningLevel; }

    /**
     * Each name is the suffix of a get/set pair below. A name with no matching pair, or whose
     * setter parameter differs from the getter's return type, is silently skipped by read and
     * parse.
     */
    public void readPropertyNames(Set names) {
        names.add("DiagnosticCreationClassName");
        names.add("DiagnosticName");
        names.add("DiagSystemCreationClassName");
        names.add("DiagSystemName");
        names.add("ExecutionID");
        names.add("TimeStamp");
        names.add("IsPackage");
        names.add("TestStartTime");
        names.add("TestCompletionTime");
        names.add("TestState");
        names.add("OtherStateDescription");
        names.add("EstimatedTimeOfPerforming");
        names.add("TestResults");
        names.add("PercentComplete");
        names.add("HaltOnError");
        names.add("QuickMode");
        names.add("ReportSoftErrors");
        names.add("ReportStatusMessages");
        names.add("PercentOfTestCoverage");
        names.add("TestWarningLevel");
    }

    public void readPropertyValues(Map values) {
        values.put("DiagnosticCreationClassName", diagnosticCreationClassName);
        values.put("DiagnosticName", diagnosticName);
        values.put("DiagSystemCreationClassName", diagSystemCreationClassName);
        values.put("DiagSystemName", diagSystemName);
        values.put("ExecutionID", executionID);
        values.put("TimeStamp", timeStamp);
        values.put("IsPackage", isPackage);
        values.put("TestStartTime", testStartTime);
        values.put("TestCompletionTime", testCompletionTime);
        values.put("TestState", testState);
        values.put("OtherStateDescription", otherStateDescription);
        values.put("EstimatedTimeOfPerforming", estimatedTimeOfPerforming);
        // through its getter: a result (012 DiagnosticResult) keeps its lines in a list of its own
        values.put("TestResults", getTestResults());
        values.put("PercentComplete", percentComplete);
        values.put("HaltOnError", haltOnError);
        values.put("QuickMode", quickMode);
        values.put("ReportSoftErrors", reportSoftErrors);
        values.put("ReportStatusMessages", reportStatusMessages);
        values.put("PercentOfTestCoverage", percentOfTestCoverage);
        values.put("TestWarningLevel", testWarningLevel);
    }

    /**
     * A property missing from inst keeps the field's current value, so reading a second instance
     * into the same bean leaves any field the second lacks at its earlier value.
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    /**
     * Scalar values are parsed as one-element arrays: for PercentComplete, parse calls
     * parseToUnsignedInt8Array(s) and keeps element 0. An empty result therefore raises
     * ArrayIndexOutOfBoundsException, which leaves the field unchanged.
     */
    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        // Keys are added in this order and only when non-null. A result with just DiagnosticName
        // and ExecutionID set gets a path with those two keys.
        return BeanProperties.path(this, new String[] {"DiagnosticCreationClassName", "DiagnosticName", "DiagSystemCreationClassName", "DiagSystemName", "ExecutionID"});
    }
}
