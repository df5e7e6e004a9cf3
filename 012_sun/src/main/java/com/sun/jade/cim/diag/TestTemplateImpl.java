package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Locale;

/**
 * TestTemplateImpl is an implementation of TestTemplate.
 */
public class TestTemplateImpl implements TestTemplate {
    private static final String sccs_id = "@(#)TestTemplateImpl.java	1.2 02/20/03 SMI";

    protected String testName;
    protected String testCaption;
    protected String testDescription;
    protected String[] testPackageNames;
    protected String[] dependancies;
    protected int[] symptoms;
    protected int[] testCharacteristics;
    protected int[] testResources;
    protected TestableElement[] testableElements;

    protected DiagnosticSetting defaultSetting;
    protected TestExecutable testExec;


    /**
     * Construct a TestTemplateImpl that handles all of the generic
     * default handling.
     */
    public TestTemplateImpl(String testName, String testCaption, String testDescription, int[] testCharacteristics, int[] symptoms, TestableElement testableElement, TestExecutable testExec) {
        this.testName = testName;
        this.testCaption = testCaption;
        this.testDescription = testDescription;
        this.testCharacteristics = testCharacteristics;
        this.symptoms = symptoms;
        // The template always has exactly one testable element, even when the argument is null.
        this.testableElements = new TestableElement[1];
        this.testableElements[0] = testableElement;
        this.testExec = testExec;

        // Package names, dependencies and resources start as empty arrays, not null. Subclasses
        // can replace these protected fields.
        this.testPackageNames = new String[0];
        this.dependancies = new String[0];
        this.testResources = new int[0];
        // The default setting is named after the test plus the suffix "Setting"; for example, a
        // test named "Loop" gets "LoopSetting".
        this.defaultSetting = new DiagnosticSetting(testName+"Setting");

        // Do some defense work, return empty arrays instead of null;
        if (testCharacteristics == null) {
            this.testCharacteristics = new int[0];
        }
        if (symptoms == null) {
            this.symptoms = new int[0];
        }
    }

   /**
    * Return the name of this test.
    */
    public String getTestName() {
        return this.testName;
    }

    /**
     * Return the caption of this test that can be used in a GUI interface.
     */
    public String getTestCaption(Locale locale) {
        // The locale is ignored; the same caption is returned for every locale.
        return this.testCaption;
    }

    /**
     * Return the desription of what it is that this test does.
     */
    public String getTestDescription(Locale locale) {
        return this.testDescription;
    }

    /**
     * Returns the java package names that contains information about this test.
     * This list can be THE <b><tt>null</tt></b> list, indicating that there
     * is information only about this test. This list contains resource
     * bundles that this test may require.
     */
    public String[] getTestPackageNames() {
        return this.testPackageNames;
    }

    /**
     * Get the default setting.
     * @param locale Locale used.
     */
    public DiagnosticSetting getDefaultSetting(Locale locale) {
        // The same DiagnosticSetting object is returned every time, whatever the locale, so a
        // caller that changes it changes the shared default.
        return this.defaultSetting;
    }

    /**
     * Return the list of names for the tests this test depend on.
     * The same test may run multiple times if it returnes test
     * results indicating a FAILURE.
     *
     */
    public String[] getDependancies() {
        return this.dependancies;
    }

    /**
     * Return a list of symptoms that may be indicative of the need to run
     * this test. A ProblemReport provides symptoms. The meanings of these
     * symptoms is defined in the TestSymptom interface.
     *
     */
    public int[] getSymptoms() {
        return this.symptoms;
    }

    /**
     * Return a list that represents the various characteristics that
     * this test encompases.
     */
    public int[] getTestCharacteristics() {
        return this.testCharacteristics;
    }

    /**
     * Return the resources used by this test. The various resources are defined
     * in TestResources; these include things such as virtual memory or
     * various busses.
     */
    public int[] getTestResources() {
        return this.testResources;
    }

    /**
     * Each test for the time being is assumed to test some item from
     * the implementation. TestableElement provide information about the test
     * regarding such matters as estimated running time and exclusive nature.
     * This function returns and array of names as well as descriptions that
     * the test is capable of testing.
     *
     * NOTE: it is possible for multiple tests to return the same Name. In
     * those cases the information that identifies the test also contains
     * information about any specific options/configurations that may have
     * been used for that exectution of the test.
     *
     */
    public TestableElement[] getTestableElements() {
        return this.testableElements;
    }

    /**
     * Return the test executable for this TestTemplate.
     * The TestExecutable has been configured to test items
     * specified within the instanceRef. The DiagnosticSetting
     * has been created from this TestTemplate, and then modified
     * as appropriate.
     * <p>It is possible that a TestExec returned from this method
     * will perform errors(maybe even internal errors) during runtime.
     * Any internal error from such a TestExec will be captured and returned
     * to BATS. BATS can be used to lookup the TestResultsTemplate for this
     * test case to get more diagnostic data about what went wrong with
     * this TestExec execution.
     *
     * @param instanceRef A reference to an instance that operate on. This
     *  can be <b><tt>null</tt></b> if the test decided that it wants to test all instances.
     * @param setting A DiagnosticSetting created from this TestTemplate.
     * @throws TestException if it is not possible to create a TestExecutable
     *  for the specified instanceRef.
     */
    public TestExecutable getTestExec(ReferenceForMSE instanceRef, DiagnosticSetting setting) throws TestException {
        // The same executable object is returned for every call; instanceRef and setting are not
        // used.
        return this.testExec;
    }

}
