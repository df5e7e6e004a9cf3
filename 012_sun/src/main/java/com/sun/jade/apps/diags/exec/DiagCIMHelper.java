/*
 * Copies diagnostic test descriptions and setting values into CIM bean objects. getCIMtest maps a
 * test's characteristics, class, name, description and MSE class onto a CIM_DiagnosticTest.
 * getCIMsetting copies only those standard setting values whose parameters the setting lists. Both
 * are stateless static helpers.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.bean.CIM_DiagnosticSetting;
import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.util.log.Report;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 * Converts diagnostic test information and settings into CIM beans.
 */
class DiagCIMHelper {
    private static final String LOG_TAG = "DiagCIMHelper";

    public static CIM_DiagnosticTest getCIMtest(DiagnosticTestInfo info) {
        CIM_DiagnosticTest testBean = new CIM_DiagnosticTest();
        int[] testCharact = info.getTestCharacteristics();
        Report.debug.log(LOG_TAG,
                         "testCharact: " + testCharact.toString());
        testBean.setCharacteristics(DiagCIMHelper.toUint16array(testCharact));
        testBean.setCreationClassName(info.getTestClassName());
        Report.debug.log(LOG_TAG,
                         "TestClassName/CreationClassName: " + info.getTestClassName());
        testBean.setCaption(info.getTestName());
        Report.debug.log(LOG_TAG,
                         "TestName/Caption: " + info.getTestName());
        testBean.setDescription(info.getTestDescription());
        Report.debug.log(LOG_TAG,
                         "TestDescription: " + info.getTestDescription());
        String mseclass = info.getMSEClassName();
        // The system creation class comes from the MSE class name, and the test name fills both
        // Caption and Name.
        testBean.setSystemCreationClassName(mseclass);
        testBean.setName(info.getTestName());
        return testBean;
    }

    public static CIM_DiagnosticSetting getCIMsetting(DiagnosticSetting info) {
        CIM_DiagnosticSetting bean = new CIM_DiagnosticSetting();
        TestParameter[] params = info.getTestParametersArray();
        // Only parameters named in the array are copied, and each value comes from the setting's
        // typed getter, not from the parameter object. Unknown names are skipped, and a repeated
        // name just sets the same value again.
        for (int i = 0; i < params.length; i++) {
            if (params[i].getName().equals("HaltOnError")) {
                bean.setHaltOnError(new Boolean(info.getHaltOnErrorValue()));
            }
            else if (params[i].getName().equals("PercentOfTestCoverage")) {
                // The coverage value is narrowed to short before it becomes an UnsignedInt8; for
                // example, 50 stays 50.
                short s = (short) info.getPercentOfTestCoverageValue();
                bean.setPercentOfTestCoverage(
                    new UnsignedInt8(s));
            }
            else if (params[i].getName().equals("QuickMode")) {
                bean.setQuickMode(new Boolean(info.getQuickModeValue()));
            }
            else if (params[i].getName().equals("ReportSoftErrors")) {
                bean.setReportSoftErrors(new Boolean(info.getReportSoftErrorsValue()));
            }
            else if (params[i].getName().equals("ReportStatusMessages")) {
                bean.setReportStatusMessages(new Boolean(info.
                                                         getReportStatusMessagesValue()));
            }
            else if (params[i].getName().equals("TestWarningLevel")) {
                bean.setTestWarningLevel( (new UnsignedInt16(info.
                    getTestWarningLevelValue())));
            }
        }

        // The key, caption and description are set whether or not any parameter matched.
        bean.setSettingID(info.getKey());
        bean.setCaption(info.getCaption());
        bean.setDescription(info.getDescription());

        return bean;
    }

    /**
     * Converts element by element, keeping order and length; an empty input gives an empty array.
     */
    private static UnsignedInt16[] toUint16array(int[] data) {
        UnsignedInt16[] array = new UnsignedInt16[data.length];
        for (int i = 0; i < data.length; i++) {
            array[i] = new UnsignedInt16(data[i]);
        }
        return array;
    }

}
