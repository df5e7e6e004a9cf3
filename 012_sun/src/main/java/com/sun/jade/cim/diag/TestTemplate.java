package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Locale;

/**
 * TestTemplate defines an interface which can be used to retrieve all that is
 * static about a given test. These include the things that are not dependent
 * on the underlying system being tested, but rather describe things about the
 * test itself, such as the data about the test(ie. name, vendor).
 */
public interface TestTemplate extends TestSymptoms, TestCharactoristics, TestResources {

    /**
     * Return the name of this test.
     */
    public String getTestName();

    /**
     * Return the caption of this test that can be used in a GUI interface.
     */
    public String getTestCaption(Locale locale);

    /**
     * Return the desription of what it is that this test does.
     */
    public String getTestDescription(Locale locale);

    /**
     * Returns the java package names that contains information about this test.
     * This list can be THE null list, indicating that there
     * is information only about this test. This list contains resource
     * bundles that this test may require.
     */
    public String[] getTestPackageNames();

    /**
     * Get the default setting.
     * @param locale Locale used.
     */
    public DiagnosticSetting getDefaultSetting(Locale locale);

    /**
     * Return the list of names for the tests this test depend on.
     * The same test may run multiple times if it returnes test
     * results indicating a FAILURE.
     *
     */
    public String[] getDependancies();

    /**
     * Return a list of symptoms that may be indicative of the need to run
     * this test. A ProblemReport provides symptoms. The meanings of these
     * symptoms is defined in the TestSymptom interface.
     *
     */
    public int[] getSymptoms();

    /**
     * Return a list that represents the various characteristics that
     * this test encompases.
     */
    public int[] getTestCharacteristics();

    /**
     * Return the resources used by this test. The various resources are defined
     * in TestResources; these include things such as virtual memory or
     * various busses.
     */
    public int[] getTestResources();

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
    public TestableElement[] getTestableElements();

    /**
     * Return the test executable for this TestTemplate.
     * The TestExecutable has been configured to test items
     * specified within the instanceRef. The DiagnosticSetting
     * has been created from this TestTemplate, and then modified
     * as appropriate.
     * 
     * <p>It is possible that a TestExec returned from this method
     * will perform errors(maybe even internal errors) during runtime.
     * Any internal error from such a TestExec will be captured and returned
     * to BATS. BATS can be used to lookup the TestResultsTemplate for this
     * test case to get more diagnostic data about what went wrong with
     * this TestExec execution.
     *
     * @param instanceRef A reference to an instance that operate on. This
     *  can be null if the test decided that it wants to test all instances.
     * @param setting A DiagnosticSetting created from this TestTemplate.
     * @throws TestException if it is not possible to create a TestExecutable
     *  for the specified instanceRef.
     */
    public TestExecutable getTestExec(ReferenceForMSE instanceRef, DiagnosticSetting setting) throws TestException;

}
