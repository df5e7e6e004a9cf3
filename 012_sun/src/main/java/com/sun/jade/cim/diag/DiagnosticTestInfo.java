package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.CIM_DiagnosticTest;

import java.io.Serializable;
import java.util.Locale;

import javax.wbem.cim.UnsignedInt16;

/**
 * This class is a light weight object that encapsulated information about
 * a single diagnostic test.
 *
 * @see DiagnosticResult
 * @see TestException
 *
 * @filesource
 * @version  1.17
 */
public class DiagnosticTestInfo implements Serializable,
                    TestCharactoristics, TestResources {
    private static final String	sccs_id =
	"@(#)DiagnosticTestInfo.java\t1.17 05/08/03 SMI";

    private String testName;
    private String testClassName;
    private String mseClassName;
    private String testDescription;
    private int[] symptoms;
    private int[] testResources;
    private int[] testCharacteristics;
    private DiagnosticSetting settingsForTest;
    private TestableElement[] testableElements;
    private TestTemplate template;

    /**
     * Built from a template, the test name and description come from the template per locale, so
     * testName and testDescription stay null. The template must list at least one testable
     * element, or reading element 0 throws.
     */
    public DiagnosticTestInfo(TestTemplate template) {
        this.template = template;
        testClassName = template.getTestName();
        testableElements = template.getTestableElements();
        mseClassName = testableElements[0].getCreationClassName();
        testCharacteristics = template.getTestCharacteristics();
        symptoms = template.getSymptoms();
        settingsForTest = template.getDefaultSetting(Locale.getDefault());
    }

    public DiagnosticTestInfo(CIM_DiagnosticTest test,
                    String mseClassName,
                    DiagnosticSetting settingsForTest) {
        testName = test.getName();
        testClassName = test.getCreationClassName();
        testDescription = test.getDescription();
        // A null characteristics array leaves testCharacteristics null; each UnsignedInt16 is
        // widened to int with its value kept.
        UnsignedInt16 characteristics[] = test.getCharacteristics();
        if (characteristics != null) {
            testCharacteristics = new int[characteristics.length];
            for (int i = 0; i < characteristics.length; i++) {
                testCharacteristics[i] = characteristics[i].intValue();
            }
        }
        // Symptoms start empty here, and testResources stays null when the test reports no
        // resources used.
        symptoms = new int[0];
        UnsignedInt16 resourcesUsed[] = test.getResourcesUsed();
        if (resourcesUsed != null) {
            testResources = new int[resourcesUsed.length];
            for (int i = 0; i < resourcesUsed.length; i++) {
                testResources[i] = resourcesUsed[i].intValue();
            }
        }
        this.mseClassName = mseClassName;
        this.settingsForTest = settingsForTest;
    }

    /**
     * This constructor leaves every array field null, so callers of the array getters must handle
     * null.
     */
    public DiagnosticTestInfo(String testName, String testClassName,
                    String mseClassName,
                    DiagnosticSetting settingsForTest) {
        this.testName = testName;
        this.testClassName = testClassName;
        this.mseClassName = mseClassName;
        this.settingsForTest = settingsForTest;
    }

    /**
     * @return The name of the test.
     */
    public String getTestName() {
        return getTestName(Locale.getDefault());
    }

    /**
     * A template wins over the stored name; without one the locale is ignored.
     */
    public String getTestName(Locale locale) {
        if (template != null) {
            return template.getTestCaption(locale);
        } else {
            return testName;
        }
    }

    /**
     * getTestClassName
     * @return The fully qualified class name of the implementaton of the
     * test.
     */
    public String getTestClassName() {
        return testClassName;
    }

    /**
     * @return The fully qualified class name of the MonitoredSystemElement
     *  that the test will do diagnostic testing on.
     */
    public String getMSEClassName() {
        return mseClassName;
    }

    /**
     * @return The DiagnosticSetting that will be used to run the test.
     */
    public DiagnosticSetting getSettingsForTest(Locale locale) {
       // With a template, each call replaces the stored setting with a fresh locale default pruned
       // to the test's characteristics, dropping any setting passed in earlier.
       if (template != null) {
          settingsForTest = template.getDefaultSetting(locale);
          settingsForTest.pruneUnsupportedSettings(testCharacteristics);
       }
       return settingsForTest;
    }

    /**
     * Returns the stored setting as is, without re-reading the template.
     */
    public DiagnosticSetting getSettingsForTest() {
       return settingsForTest;
    }

    public TestContext getTestContext() {
        return null;
    }

    public String toString() {
        return getTestName();
    }

    /**
     * @return The description of the test.
     */
    public String getTestDescription() {
       return getTestDescription(Locale.getDefault());
    }

    public String getTestDescription(Locale locale) {
       if (template != null) {
           return template.getTestDescription(locale);
       } else {
           return testDescription;
       }
    }

    /**
     * @return The list of characteristics for the test.
     */
    public int[] getTestCharacteristics() {
        return testCharacteristics;
    }

    /**
     * @return The list of testResources for the test.
     */
    public int[] getTestResources() {
        return testResources;
    }

    /**
     * @return The list of symptoms for the test.
     */
    public int[] getSymptoms() {
       return symptoms;
    }

    /**
     * @return The list of elements the test can be performed on.
     */
    public TestableElement[] getTestableElements() {
       return testableElements;
    }

    /**
     * Loads the test class through this class's loader and needs a public no-argument constructor;
     * each failure is wrapped as a DiagnosticException with a message key.
     */
    public DiagnosticTest createTest(DiagnosticSetting setting) throws DiagnosticException {
        Class test;
        try {
            test = getClass().getClassLoader().loadClass(testClassName);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            throw new DiagnosticException(ex, "DIAG_ERR_TEST_NOT_FOUND");
        }

        DiagnosticTest testInstance;
        try {
            testInstance = (DiagnosticTest)test.newInstance();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
            throw new DiagnosticException(ex, "DIAG_ERR_FAILED");
        } catch (InstantiationException ex) {
            ex.printStackTrace();
            throw new DiagnosticException(ex, "DIAG_ERR_FAILED");
        }
        // The new instance is set up with this info and the given setting before it is returned.
        testInstance.setupTest(this, setting);
        return testInstance;
    }
}
