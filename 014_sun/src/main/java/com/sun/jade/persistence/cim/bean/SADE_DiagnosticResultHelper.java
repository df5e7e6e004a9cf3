package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores SADE_DiagnosticResult beans: the results of the diagnostic tests that the diagnostic test
 * service ran (014 SessionTestQue stores each run, DiagnosticTestServiceImpl reads the archive), in
 * the table SADE_DiagnosticResult, keyed by ExecutionID; the SQL is built by AbstractCIMBeanHelper
 * from the bean's getters.
 */
public class SADE_DiagnosticResultHelper extends AbstractCIMBeanHelper {

    public SADE_DiagnosticResultHelper() {
        tableName = "SADE_DiagnosticResult";
        keys = new String[] {"ExecutionID"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"DiagnosticCreationClassName", "DiagnosticName",
            "DiagSystemCreationClassName", "DiagSystemName", "ExecutionID", "TimeStamp", "IsPackage",
            "TestStartTime", "TestCompletionTime", "TestState", "OtherStateDescription",
            "EstimatedTimeOfPerforming", "TestResults", "PercentComplete", "HaltOnError", "QuickMode",
            "ReportSoftErrors", "ReportStatusMessages", "PercentOfTestCoverage", "TestWarningLevel",
            "MSEInstance", "SettingsInstance", "UserID"};
    }

    public Vector createBeansFromRS(ResultSet rs) throws ConnectionException {
        return createBeans(rs);
    }

    protected void setExistsSelectKeyValues(Object bean) {
    }

    protected void setSelectKeyValues(Object bean) {
    }

    protected void setUpdateStmtValues(Object bean) {
    }

    protected void setInsertStmtValues(Object bean) {
    }
}
