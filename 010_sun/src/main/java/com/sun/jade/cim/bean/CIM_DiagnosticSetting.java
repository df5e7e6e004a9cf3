/*
 * Keeps six diagnostic options on top of what CIM_Setting holds and reports them by CIM property
 * name. readPropertyNames and readPropertyValues each let the parent add its entries first, then
 * add these six under matching keys.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 * CIM bean of the class CIM_DiagnosticSetting, a CIM_Setting.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DiagnosticSetting extends CIM_Setting {

    /**
     * Boxed Boolean, not boolean, so an unset flag stays null and goes into the value map as null,
     * apart from an explicit false.
     */
    private Boolean haltOnError;
    private Boolean quickMode;
    private Boolean reportSoftErrors;
    private Boolean reportStatusMessages;
    /**
     * Uses the javax.wbem.cim unsigned types, so the value keeps its CIM width: 8 bits here and 16
     * for testWarningLevel.
     */
    private UnsignedInt8 percentOfTestCoverage;
    private UnsignedInt16 testWarningLevel;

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
     * A name the parent already added is kept once, since a Set ignores duplicates.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("HaltOnError");
        names.add("QuickMode");
        names.add("ReportSoftErrors");
        names.add("ReportStatusMessages");
        names.add("PercentOfTestCoverage");
        names.add("TestWarningLevel");
    }

    /**
     * Each key matches a name added in readPropertyNames; the parent puts first, so a key put here
     * would replace a parent value of that name.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("HaltOnError", haltOnError);
        values.put("QuickMode", quickMode);
        values.put("ReportSoftErrors", reportSoftErrors);
        values.put("ReportStatusMessages", reportStatusMessages);
        values.put("PercentOfTestCoverage", percentOfTestCoverage);
        values.put("TestWarningLevel", testWarningLevel);
    }
}
