/*
 * Fills the view beans' table and property-sheet models with diagnostic data fetched from a
 * DiagnosticTestService. Each public method checks its arguments and gets the service from
 * TestUtil.getDiagService. It then runs one or two service queries and turns any exception or null
 * answer into a DiagnosticTestServiceException. Finally it writes rows into the model it was
 * given. The first row goes into the model's current row, and appendRow is called before every
 * later row. Several methods also add one key per row to a list the caller passes in, so the
 * caller can match rows to links. No state is kept between calls, and each call asks for the
 * service again.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.model.DefaultModel;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.TestState;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.model.RKSimplePropertySheetModel;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class DiagnosticsDataHelper {

	//sccs keyword
    public static final String sccs_id =
        "@(#)DiagnosticsDataHelper.java 1.18     04/03/24 SMI";

	public DiagnosticsDataHelper () {

    }

	/**
	 * Lists the tests available for the device and optional FRUs, one row per test, with name,
	 * description and a link key. The link key comes from TestUtil.wrapLinkStr and is also added
	 * to retKeys in row order. Only deviceIDStr is checked; null FRU IDs are passed on to
	 * TestUtil.getID as they are. An empty test list leaves the model and retKeys untouched.
	 */
	public void populateTestListTableModel(DefaultModel model,
										   String deviceIDStr, String fru1IDStr,
										   String fru2IDStr, Locale locale, ArrayList retKeys)
	throws DiagnosticTestServiceException, IllegalArgumentException {
        if (deviceIDStr == null) {
            throw new IllegalArgumentException("the deviceID cannot be null");
        }
        DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        // This check is separate from the catch above because getDiagService can return null
        // without throwing.
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }

        DiagnosticTestInfo[] testList = new DiagnosticTestInfo[0];
        Identity id = TestUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
        try {
            testList = testService.getTests(id, locale);
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (testList == null) {
            throw new DiagnosticTestServiceException("Test service has returned a null value");
        }

        for (int i = 0; i < testList.length; i++) {
			// With three tests, row 0 is written in place and appendRow runs twice, so the model
			// ends with exactly three rows.
			if (i != 0) {
				model.appendRow();
			}
            DiagnosticTestInfo test = testList[i];
			String key = TestUtil.wrapLinkStr(test.getTestClassName(), deviceIDStr, fru1IDStr, fru2IDStr);
			model.setValue("testNameStr", test.getTestName());
			// TestDetailsViewBean.beginUIDisplay splits this key with TestUtil.unwrapLinkStr. It
			// reads position 0 as the test name, which here holds the test class name, and
			// positions 1 to 3 as the IDs.
			model.setValue("useRuntime.TestDetails", key);
			model.setValue("descriptionStr", test.getTestDescription());
            retKeys.add(key);
		}
    }

	/**
	 * Builds a two-column name/value table for one test. The name column holds localization keys
	 * such as "table.header.testName", not display text. The rows are the name, then the
	 * description, then one row per characteristic decoded by TestUtil.getTestCharactoriestics.
	 */
	public void populateTestDetailsTableModel(DefaultModel model,
										  String deviceIDStr, String fru1IDStr,
										  String fru2IDStr, String testName, Locale locale)
	throws DiagnosticTestServiceException, IllegalArgumentException {
		if (deviceIDStr == null) {
            throw new IllegalArgumentException("the deviceID cannot be null");
        }
		DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }

		Identity id = TestUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		DiagnosticTestInfo testInfo = null;
        try {
            testInfo = testService.getTestByName(id, testName, locale);
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (testInfo == null) {
            throw new DiagnosticTestServiceException("Test service has returned a null value");
        }

		testInfo.getTestCharacteristics();

		model.setValue("propertyNameStr", "table.header.testName");
		model.setValue("propertyValueStr", testInfo.getTestName());

		model.appendRow();
		model.setValue("propertyNameStr", "table.header.description");
		model.setValue("propertyValueStr", testInfo.getTestDescription());

		int[] cValues = testInfo.getTestCharacteristics();
		Item[] chars = TestUtil.getTestCharactoriestics(cValues);
		// A null characteristics array leaves the table with just its two rows. Each Item value is
		// cast to Boolean, so a characteristic with a non-Boolean value raises ClassCastException
		// here.
		if (chars != null) {
			for (int i=0; i<chars.length; i++) {
				model.appendRow();
				model.setValue("propertyNameStr", chars[i].getName());
				model.setValue("propertyValueStr", LocalizeUtil.getLocalizedBoolean((Boolean)chars[i].getValue(), locale));
			}
		}
	}

	/**
     * Populate the testSetup properties sheet model for test configuration parameters
     *
     * @param model The testSetup properties sheet model to be populated.
     * @param deviceIDStr The device id.
     * @param fru1IDStr The fru1 id.
     * @param fru2IDStr The fru2 id.
     * @param testName The testname.
     * @param locale The locale specified by the incoming http request.
     *
     */
    public void populateTestSetupPropertySheetModel(
            RKSimplePropertySheetModel model,
            String deviceIDStr, String fru1IDStr, String fru2IDStr, String testName, Locale locale)
            throws DiagnosticTestServiceException, IllegalArgumentException {
		// Unlike the other lookups, this one also needs testName, because the parameters come from
		// one named test.
		if (deviceIDStr == null || testName == null) {
            throw new IllegalArgumentException("the deviceID and testName cannot be null");
        }
		Identity id = TestUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }

		DiagnosticTestInfo myTest = null;
        try {
            myTest = testService.getTestByName(id, testName, locale);
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (myTest == null) {
			throw new DiagnosticTestServiceException("Test service has returned a null value");
		}

		// The test's settings supply the parameter list, read here through size and elementAt.
		DiagnosticSetting setting = myTest.getSettingsForTest();

		// The array is sized to the parameter count, so a test with no parameters adds no
		// properties. Each parameter is wrapped in a TestParameterBean bound to the locale,
		// initialized, and then added with its name plus ":" as the label, its input field and its
		// unit.
		TestParameterBean[] parameters = new TestParameterBean[setting.getTestParameters().size()];
		for (int i=0; i<parameters.length; i++) {
			parameters[i] = new TestParameterBean(locale);
			parameters[i].init((TestParameter)setting.getTestParameters().elementAt(i));
			model.addProperty(
            parameters[i].getName() + ":",
            parameters[i].getField(),
			parameters[i].getUnit(),
			false,
			true);
        }
	}

	/**
	 * Fills a status sheet of seven name/value rows and a one-column result list for the test run
	 * identified by elementKey. Returns false while the run is IN_PROGRESS and true in every other
	 * state. The caller can use this to decide whether to keep refreshing the page.
	 */
	public boolean populateTestResultTableModel(DefaultModel statusModel, DefaultModel resultModel,
										  String elementKey, Locale locale)
	throws DiagnosticTestServiceException, IllegalArgumentException {
		if (elementKey == null) {
            throw new IllegalArgumentException("the elementKey cannot be null");
        }
		DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }
		DiagnosticResult result = null;
        try {
			//we have to do this in case the corresponding test is still running
			result = testService.getInSessionDiagnosticResult(elementKey);
			if (result == null) {
				//this is a archived test
				result = testService.getDiagnosticResult(elementKey);
			}
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (result == null) {
           // Reaching here means neither the in-session store nor the archive knows the key. This
           // gets its own exception subclass, so callers can tell a missing result apart from a
           // service failure.
           throw new DiagnosticTestServiceException.TestResultUnavailable();
        }

		statusModel.setValue("propertyNameStr", "table.header.elementName");
		statusModel.setValue("propertyValueStr", result.getDiagSystemName());
		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.testName");
		statusModel.setValue("propertyValueStr", result.getDiagnosticName());
		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.startTime");
		// The timestamp is reduced to epoch milliseconds through its Calendar and Date before
		// EventUtil.getLocalizedDate formats it. A missing time, such as the completion time of a
		// run still going, shows as an empty string.
		statusModel.setValue("propertyValueStr",
							 result.getTestStartTime() == null ? "" :
							 EventUtil.getLocalizedDate(locale,
														result.getTestStartTime().getCalendar().getTime().getTime())
							 );
		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.completionTime");
		statusModel.setValue("propertyValueStr",
						result.getTestCompletionTime() == null ? "" :
						EventUtil.getLocalizedDate(locale,
												   result.getTestCompletionTime().getCalendar().getTime().getTime())
							 );

		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.lastUpdateTime");
		statusModel.setValue("propertyValueStr",
							 result.getTimeStamp() == null ? "" :
							 EventUtil.getLocalizedDate(locale,
														result.getTimeStamp().getCalendar().getTime().getTime())
							 );

		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.inSuit");
		// The in-suite flag is rendered as a localized yes/no word.
		statusModel.setValue("propertyValueStr", LocalizeUtil.getLocalizedBoolean(result.getIsPackageValue(), locale));
		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.percentageComplete");
		statusModel.setValue("propertyValueStr", result.getPercentComplete());
		statusModel.appendRow();
		statusModel.setValue("propertyNameStr", "table.header.status");

		statusModel.setValue("propertyValueStr", result.getLocalizedTestState(locale));

		String[] results = result.getTestResults(locale);

		// Result lines follow the same first-row rule, so three lines produce three rows.
		for (int i=0; i<results.length; i++) {
			if (i != 0) {
				resultModel.appendRow();
			}
			resultModel.setValue("resultStr", results[i]);
		}

		TestState testState = result.getTestStateValueMap();
		// let the viewbean know if we should refresh the test result page
		if (testState == TestState.IN_PROGRESS) {
			return false;
		}
		else {
			return true;
		}
    }

	/**
	 * Fills one page of archived test results. The page is worked out from paging fields in
	 * tableProperties: currentPage, maxRows, direction and goTo. The final startRow, currentPage
	 * and recordNumber are written back into tableProperties for the caller. Sort fields in
	 * tableProperties choose up to three sort columns. Each row's suffixed key is added to keys.
	 */
	public void populateArchivedTestsTableModel(DefaultModel archivedTestsModel,
												Locale locale, ArrayList keys, Properties tableProperties,
												String userName)
	throws DiagnosticTestServiceException, IllegalArgumentException {
		if (keys == null || tableProperties == null) {
            throw new IllegalArgumentException("the keys and tableProperties cannot be null");
        }
		DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }

		//get the acurate current page, total page number depending on user's oprater
		long currentPage = new Long(tableProperties.getProperty("currentPage")).longValue();
		long maxRows = new Long(tableProperties.getProperty("maxRows")).longValue();
		String direction = tableProperties.getProperty("direction");
		String goTo = tableProperties.getProperty("goTo");
		//get the total record number
		long recordNumber = 0;
		try {
			recordNumber = testService.countDiagnosticResults();
		}
		catch (Exception ex) {
			throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
		}

		// Ceiling division over the record count. With maxRows 10, 25 records give 24/10+1 = 3
		// pages, and 20 records give 19/10+1 = 2. Zero records give -1/10+1 = 1, because Java
		// division truncates toward zero. A maxRows of zero throws ArithmeticException.
		long totalPageNumber = (recordNumber - 1)/maxRows + 1;
		// The direction moves the page relative to the stored page. A null or unknown direction
		// keeps the stored page.
		if ("next".equals(direction)) {
			currentPage += 1;
		}
		else if ("last".equals(direction)) {
			currentPage = totalPageNumber;
		}
		else if ("prev".equals(direction)) {
			currentPage -= 1;
		}
		else if ("first".equals(direction)) {
			currentPage = 1;
		}
		else if ("go".equals(direction)) {
			try {
				// A goTo value that is not a number falls back to page 1.
				currentPage = new Long(goTo).longValue();
			}
			catch (Exception x) {
				currentPage = 1;
			}
		}

		// Clamps the page into 1..totalPageNumber. For example, "next" from page 3 of 3 gives 4,
		// which is cut back to 3, and "prev" from page 1 gives 0, which is raised to 1. Because
		// totalPageNumber is at least 1, the result is never below 1.
		if (currentPage < 1) {
			currentPage = 1;
		}
		else if (currentPage > totalPageNumber) {
			currentPage = totalPageNumber;
		}
		System.out.println("get Current Page : " + currentPage);
		// Converts the one-based page into a zero-based offset. Page 3 with maxRows 10 asks the
		// service for 10 results starting at row 20.
		long from = (currentPage - 1) * maxRows;
		long nbr = maxRows;
		tableProperties.setProperty("startRow", new Long(from).toString());
		tableProperties.setProperty("currentPage",new Long(currentPage).toString());
		tableProperties.setProperty("recordNumber", new Long(recordNumber).toString());

		// Sorts are collected in priority order: primary, secondary, then advanced. A sort whose
		// name field is missing, or whose getDiagSort result is null, is skipped.
		ArrayList sortsList = new ArrayList();
		//get Primary , Secondary and AdvancedSort
		if (tableProperties.getProperty("PrimarySortNameHiddenField") != null) {
			String sort = EventUtil.getDiagSort(tableProperties.getProperty("PrimarySortNameHiddenField"),
												tableProperties.getProperty("PrimarySortOrderHiddenField"));
			if (sort != null) {
				sortsList.add(sort);
			}
		}
		if (tableProperties.getProperty("SecondarySortNameHiddenField") != null) {
			String sort = EventUtil.getDiagSort(tableProperties.getProperty("SecondarySortNameHiddenField"),
												tableProperties.getProperty("SecondarySortOrderHiddenField"));
			if (sort != null) {
				sortsList.add(sort);
			}
		}
		if (tableProperties.getProperty("AdvancedSortNameHiddenField") != null) {
			String sort = EventUtil.getDiagSort(tableProperties.getProperty("AdvancedSortNameHiddenField"),
												tableProperties.getProperty("AdvancedSortOrderHiddenField"));
			if (sort != null) {
				sortsList.add(sort);
			}
		}

		int[] sorts = new int[sortsList.size()];
		for (int i=0; i<sortsList.size(); i++) {
			// Each sort string is parsed as an int for the service call. A non-numeric string
			// throws NumberFormatException.
			sorts[i] = new Integer((String)sortsList.get(i)).intValue();
		}

		DiagnosticResult[] drs = null;
        try {
			drs = testService.getDiagnosticResults(from, nbr,sorts);
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (drs == null) {
            throw new DiagnosticTestServiceException("Test service has returned a null value");
        }

		for (int i = 0; i < drs.length; i++) {
			DiagnosticResult dr = drs[i];
			if (i != 0) {
				archivedTestsModel.appendRow();
			}
			 //A ElementKey is the unique test id.
			 //use a trick here: append the type to ElementKey to show a icon showing it is a running test/archived test
            String key = "";
            if (dr.getElementKey() != null) {
                key = dr.getElementKey().toString();
            }
			// The TestKey column keeps the bare element key. The result link and the keys list get
			// the key with "*archived" added, so "K" becomes "K*archived". A null element key
			// still yields "*archived".
			archivedTestsModel.setValue("useRuntime.TestKey", key);
            key += "*" + "archived";
			archivedTestsModel.setValue("testNameStr", dr.getDiagnosticName());
			archivedTestsModel.setValue("useRuntime.TestResult", key);
			archivedTestsModel.setValue("startTimeStr",
										dr.getTestStartTime() == null ? "" :
										EventUtil.getLocalizedDate(locale,
																   dr.getTestStartTime().getCalendar().getTime().getTime()));
			archivedTestsModel.setValue("completionTimeStr",
										dr.getTestCompletionTime() == null ? "" :
										EventUtil.getLocalizedDate(locale,
																   dr.getTestCompletionTime().getCalendar().getTime().getTime()));
			// A null user ID shows as an empty cell.
			archivedTestsModel.setValue("userNameStr", dr.getUserID() == null ? "" : dr.getUserID());

			String status = dr.getLocalizedTestState(locale);
			if (dr.getTestCompletionTime() == null) {
				// we do this because the test is still running
				status = LocalizeUtil.getLocalizedString("diag.table.status.progress", locale);
			}
			archivedTestsModel.setValue("statusValueStr", status);
			keys.add(key);
		}
	}

	/**
	 * Lists the tests currently running, one row per in-session result, with name, user, progress,
	 * start time and a result link. Each row's bare key string, or an empty string when the key is
	 * null, is added to keys.
	 */
	public void populateTestsInSessionTableModel(DefaultModel testsInSessionModel,
												 Locale locale, ArrayList keys)
	throws DiagnosticTestServiceException, IllegalArgumentException {
		if (keys == null) {
            throw new IllegalArgumentException("the keys cannot be null");
        }
		DiagnosticTestService testService = null;
        try {
            testService = TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException("Failed to create a connection instance for diagnostic test service", ex);
        }
        if (testService == null) {
            throw new DiagnosticTestServiceException("test service is null");
        }

		DiagnosticResult[] drs = null;
        try {
            drs = testService.getInSessionDiagnosticResults();
        }
        catch (Exception ex) {
            throw new DiagnosticTestServiceException("An exception has occured upon using the test service", ex);
        }

        if (drs == null) {
            throw new DiagnosticTestServiceException("Test service has returned a null galue");
        }

		for (int i = 0; i < drs.length; i++) {
			DiagnosticResult dr = drs[i];
			ElementKey key = dr.getElementKey();
			if (i != 0) {
				testsInSessionModel.appendRow();
			}
            // The "*running" suffix is added only when there is an element key. A keyless row gets
            // an empty link value instead of a suffix-only string.
            String keyStr = "";
			if (key != null) {
				keyStr = key.toString();
                keyStr += "*" + "running";
			}
            testsInSessionModel.setValue("testNameStr",dr.getDiagnosticName());
            testsInSessionModel.setValue("useRuntime.TestResult",keyStr);
            // Unlike the archived table, a null user ID is passed to the model as it is.
            testsInSessionModel.setValue("userNameStr",dr.getUserID());
			testsInSessionModel.setValue("progressStr",dr.getPercentComplete());
			testsInSessionModel.setValue("startTimeStr",
							 dr.getTestStartTime() == null ? "" :
						     EventUtil.getLocalizedDate(locale,
													    dr.getTestStartTime().getCalendar().getTime().getTime()));
			// The keys list gets the bare key without the "*running" suffix, which differs from
			// the archived method, where the list holds the suffixed key.
			keys.add(key == null ? "" : key.toString());
		}
	}
}
