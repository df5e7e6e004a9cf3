/*
 * Holds the live state of one diagnostic run on top of the SADE_DiagnosticResult bean: an element
 * key tied to ExecutionID, an MSE reference parsed from the MSE MOF, an ordered list of result
 * messages and an optional list of child results. The state, percentage and message setters stamp
 * a fresh TimeStamp, and setExecutionID rebuilds the key so that the two stay matched.
 * setPercentComplete, update and setFinalResults call notifyAll under the object's monitor, which
 * wakes threads blocked in waitForUpdate; once a completion time is set, waitForUpdate returns at
 * once. toString and getLocalizedTestState share one static localizer and hold its lock, while
 * clone makes a deep copy through serialization.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.SADE_DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.EmbeddedObject;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt8;

/**
 * Common code for CIM_DiagnosticResult classes.
 * Valid integer values for TestState instance variable are contained in TestState
 * class.
 * Test results are held in a Vector and exposed as String arrays.
 *
 * @see	TestState
 */
public class DiagnosticResult extends SADE_DiagnosticResult
        implements Serializable {

    private static final String sccs_id = "@(#)DiagnosticResult.java\t1.38 07/18/03 SMI";
    /**
     * Built from the ExecutionID on every setExecutionID call, so it holds a new object rather
     * than the one passed to setElementKey.
     */
    private ElementKey key;
    /**
     * Parsed from the MSE MOF text; null when no MOF is set or when parsing fails.
     */
    private ReferenceForMSE mse;
    /**
     * Child results, null until the first add call.
     */
    private Vector resultList;

    public DiagnosticResult() {
        key = new ElementKey();
    }

    public DiagnosticResult(String DiagnosticCreationClassName, String DiagnosticName) {
        setDiagnosticCreationClassName(DiagnosticCreationClassName);
        setDiagnosticName(DiagnosticName);
        key = new ElementKey();
        // Goes through the TestState overload, so a fresh TimeStamp is set as well.
        setTestState(TestState.UNKNOWN);
    }

    /**
     * Copy Constructor
     */
    public DiagnosticResult(SADE_DiagnosticResult result) {
        this.setDiagnosticCreationClassName(result.getDiagnosticCreationClassName());
        this.setDiagnosticName(result.getDiagnosticName());
        this.setExecutionID(result.getExecutionID());
        this.setDiagSystemCreationClassName(result.getDiagSystemCreationClassName());
        this.setDiagSystemName(result.getDiagSystemName());
        this.setTimeStamp(result.getTimeStamp());
        this.setMSEInstance(result.getMSEInstance());
        this.setIsPackage(result.getIsPackage());
        this.setTestStartTime(result.getTestStartTime());
        this.setTestCompletionTime(result.getTestCompletionTime());
        this.setTestState(result.getTestState());
        this.setOtherStateDescription(result.getOtherStateDescription());
        this.setEstimatedTimeOfPerforming(result.getEstimatedTimeOfPerforming());
        // setTestResults copies the array's strings into this result's own Vector; the array must
        // not be null. The second call below clears and refills the same Vector.
        this.setTestResults(result.getTestResults());
        this.setPercentComplete(result.getPercentComplete());
        this.setTestWarningLevel(result.getTestWarningLevel());
        this.setReportSoftErrors(result.getReportSoftErrors());
        this.setReportStatusMessages(result.getReportStatusMessages());
        this.setHaltOnError(result.getHaltOnError());
        this.setQuickMode(result.getQuickMode());
        this.setPercentOfTestCoverage(result.getPercentOfTestCoverage());
        this.setSettingsInstance(result.getSettingsInstance());
        this.setMSEInstance(result.getMSEInstance());
        this.setUserID(result.getUserID());
        this.setTestResults(result.getTestResults());
    }

    public ElementKey getElementKey() {
        return key;
    }

    public void setElementKey(ElementKey key) {
        this.key = key;
        // The overridden setExecutionID replaces key with a new ElementKey built from this string,
        // so key.toString() and ExecutionID agree afterwards.
        setExecutionID(key.toString());
    }

    public ReferenceForMSE getMse() {
        return mse;
    }

    public void setMse(ReferenceForMSE mse) {
        this.mse = mse;
        // mse must be non-null, because its MOF text is taken at once.
        super.setMSEInstance(mse.toMof());
    }

    public void setSettings(DiagnosticSetting setting) {
        // setting must be non-null; only its MOF text is stored, not the object.
        super.setSettingsInstance(setting.toMof());
    }

    /**
     * Sets the MSE instance and rebuilds the MSE reference from it.
     */
    public void setMSEInstance(String mof) {
        // The MOF text is stored first, so it stays set even when parsing below fails and mse is
        // cleared.
        super.setMSEInstance(mof);
        if (mof == null) {
            mse = null;
            return;
        }
        try {
            EmbeddedObject object = new EmbeddedObject(mof);
            // Only the parsed object's CIM object path is kept, as a ReferenceForMSE.
            mse = new ReferenceForMSE(object.getBean().getCIMObjectPath());
        } catch (Exception e) {
            Report.error.log(e, "Bad MSE");
            mse = null;
        }
    }

    public void setTestState(int value) {
        this.setTestState(new UnsignedInt16(value));
        this.setTimeStamp(new CIMDateTime());
    }

    public void setTestState(TestState testState) {
        if (testState == null) {
            this.setTestState((UnsignedInt16) null);
        } else {
            // A null TestState clears the stored state; otherwise its integer form is wrapped in
            // an UnsignedInt16.
            this.setTestState(new UnsignedInt16(testState.toInteger().intValue()));
        }
        this.setTimeStamp(new CIMDateTime());
    }

    public TestState getTestStateValueMap() {
        UnsignedInt16 st = getTestState();
        if (st == null) {
            return null;
        }
        // Maps the stored number back to a TestState, or returns null when no state is set.
        TestState r = TestState.toTestState(new Integer(st.intValue()));
        return r;
    }

    public int getTestStateValue() {
        UnsignedInt16 st = getTestState();
        if (st == null) {
            // An unset state reads as 0, so callers can't tell it apart from a stored 0.
            return 0;
        }
        return st.intValue();
    }

    private static Localizer msgs = Messages.getLocalizer();

    public String getLocalizedTestState(Locale locale) {
        // The localizer is static and shared, so setting its locale here affects every instance;
        // calls hold its lock while they use it.
        synchronized (msgs) {
            msgs.setLocale(locale);
            msgs.setDeferLocalization(false);
            int testState = this.getTestStateValue();
            // The numeric state picks the message key; for example, state 0 or unset looks up
            // "result.testState.0".
            return msgs.getString("result.testState." + testState);
        }
    }

    public void setEstimatedTimeOfPerforming(int value) {
        UnsignedInt32 uint = new UnsignedInt32(value);
        this.setEstimatedTimeOfPerforming(uint);
        this.setTimeStamp(new CIMDateTime());
    }

    public int getPercentCompleteValue() {
        UnsignedInt8 uint = getPercentComplete();
        if (uint == null) {
            return 0;
        }
        return uint.intValue();
    }

    public int getEstimatedTimeOfPerformingValue() {
        UnsignedInt32 uint = getEstimatedTimeOfPerforming();
        if (uint == null) {
            return 0;
        }
        return (uint.intValue());
    }

    public String toString() {
        return toString(Locale.getDefault());
    }

    public String toString(Locale locale) {
        // Takes the same lock as getLocalizedTestState, so another caller can't switch the locale
        // while the text is built.
        synchronized (msgs) {
            msgs.setLocale(locale);
            msgs.setDeferLocalization(false);
            StringBuffer output = new StringBuffer();
            output.append(msgs.getFormattedString("result.id", getExecutionID()));
            CIMDateTime ts;
            if ((ts = getTestStartTime()) != null) {
                output.append("\n");
                output.append(msgs.getFormattedString("result.startedTime",
                        ts.getCalendar().getTime()));
            }
            if ((ts = getTestCompletionTime()) != null) {
                output.append("\n");
                output.append(msgs.getFormattedString("result.finishedTime",
                        ts.getCalendar().getTime()));
            }
            int percent = getPercentCompleteValue();
            // Updated time and percentage appear only while the run is unfinished; at 40 they show
            // "40", and after setFinalResults sets 100 both lines are left out.
            if (percent != 100) {
                if ((ts = getTimeStamp()) != null) {
                    output.append("\n");
                    output.append(msgs.getFormattedString("result.updatedTime",
                            ts.getCalendar().getTime()));
                }
                output.append("\n");
                output.append(msgs.getFormattedString("result.percentComplete",
                        new Integer(percent)));
            }
            int state = getTestStateValue();
            output.append("\n");
            output.append(msgs.getString("result.testState." + state));
            String[] messages = getTestResults();
            if (messages.length > 0) {
                output.append("\n");
                output.append(msgs.getString("result.details"));
                output.append("\n");
                for (int i = 0; i < messages.length; i++) {
                    // Each stored message is resolved for the requested locale, one per line.
                    output.append(LocalizedString.localize(messages[i], locale));
                    output.append("\n");
                }
            } else {
                // With no messages, the output ends with a single blank line instead of a details
                // section.
                output.append("\n");
            }
            return output.toString();
        }
    }

    public String getResultsString() {
        String[] st = this.getTestResults();
        StringBuffer rString = new StringBuffer();
        // Every entry gets a trailing comma, so {"a","b"} gives "a,b," and an empty list gives "".
        for (int i = 0; i < st.length; i++) {
            rString.append(st[i] + ",");
        }
        return rString.toString();
    }

    public boolean getIsPackageValue() {
        Boolean b = this.getIsPackage();
        if (b == null) {
            return false;
        } else {
            return b.booleanValue();
        }
    }

    public int getIsPackageInt() {
        Boolean b = this.getIsPackage();

        if (b == null) {
            return 0;
        } else if (b.toString().equals("true")) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setIsPackage(boolean value) {
        setIsPackage(new Boolean(value));
    }

    /*
     * Builds a MOF-style text representation of this result, including all test results.
     */
    public String toMOF() {
        StringBuffer mof = new StringBuffer();
        mof.append("instance of CIM_DiagnosticResult { ");
        mof.append("\n\tExecutionID = ");
        mof.append(getExecutionID());
        mof.append(";\n\tTimeStamp = ");
        // StringBuffer.append writes "null" for unset values, so every property line appears even
        // when nothing is stored.
        mof.append(getTimeStamp());
        mof.append(";\n\tIsPackage = ");
        mof.append(getIsPackage());
        mof.append(";\n\tTestStartTime = ");
        mof.append(getTestStartTime());
        mof.append(";\n\tTestCompletionTime = ");
        mof.append(getTestCompletionTime());
        mof.append(";\n\tTestState = \"");
        mof.append(getTestState());
        mof.append("\"");
        mof.append(";\n\tEstimatedTimeOfPerforming = ");
        mof.append(getEstimatedTimeOfPerforming());
        mof.append(";\n\tTestResults = {");
        String[] testResults = getTestResults();
        if (testResults.length > 0) {
            for (int i = 0; i < testResults.length; i++) {
                // Each message is localized through the one-argument LocalizedString.localize and
                // quoted, with commas between entries and none after the last; an empty list is
                // written as "{ }".
                String testResult = LocalizedString.localize(testResults[i]);
                mof.append("\n\t\t\"").append(testResult);
                if (i == testResults.length - 1) {
                    mof.append("\"");
                } else {
                    mof.append("\",");
                }
            }
            mof.append("\n\t}");
        } else {
            mof.append(" }");
        }
        mof.append(";\n\tPercentComplete = ");
        mof.append(getPercentComplete());
        mof.append(";\n};\n");
        return mof.toString();
    }

    public synchronized void setExecutionID(String executionId) {
        super.setExecutionID(executionId);
        // Keeps key matched to ExecutionID; every path that sets the ID, the copy constructor
        // included, passes through here.
        this.key = new ElementKey(executionId);
    }

    public Vector getResultList() {
        // Returns the live Vector, not a copy, or null if add was never called.
        return resultList;
    }

    public void add(DiagnosticResult result) {
        if (resultList == null) {
            resultList = new Vector();
        }
        resultList.add(result);
    }

    public DiagnosticResult get(int index) {
        if (resultList == null) {
            return null;
        }
        // Returns null when nothing was added, but an index outside the list throws from
        // Vector.get.
        return (DiagnosticResult) resultList.get(index);
    }

    public synchronized void setFinalResults(TestState testState) {
        // setTestState stamps its own time; the one shared timestamp below then replaces it, so
        // TimeStamp and TestCompletionTime hold the same instant.
        this.setTestState(testState);
        CIMDateTime ts = new CIMDateTime();
        this.setTimeStamp(ts);
        this.setTestCompletionTime(ts);
        this.setPercentComplete(new UnsignedInt8((short) 100));
        /*
         * waking people after the status/percentage is changed
         */
        notifyAll();
    }

    public boolean isTestCompleted() {
        // Only a completion time marks a run as finished, and among the shown methods, only
        // setFinalResults sets one.
        if (this.getTestCompletionTime() == null)
            return false;
        return true;
    }

    public void setFinalResults(TestState testState, String message) {
        // The message is appended before the final state is set, so a thread woken by the notify
        // already sees it.
        addTestResults(message);
        setFinalResults(testState);
    }

    public void setResultsToAborted() {
        // An aborted run is finished with the STOPPED state, and 100 percent and a completion time
        // are set as well.
        setFinalResults(TestState.STOPPED);
    }

    public synchronized void setPercentComplete(short value) {
        // The value is wrapped as an UnsignedInt8; waiters are woken once the new percentage and
        // timestamp are in place.
        super.setPercentComplete(new UnsignedInt8(value));
        this.setTimeStamp(new CIMDateTime());
        // this sets the timestamp everytime the percent complete changes
        /*
          * waking people after the status/percentage is changed
          */
        notifyAll();
    }

    public synchronized void update() {
        // Marks activity without changing any field but the timestamp, so waiters can re-read
        // progress.
        this.setTimeStamp(new CIMDateTime());
        /*
         * waking people after the status/percentage is changed
         */
        notifyAll();
    }

    public synchronized void waitForUpdate() {
        // Checking before wait keeps callers from blocking forever on a result that has already
        // finished; an interrupt ends the wait and keeps the thread's interrupted flag.
        if (getTestCompletionTime() != null) //already completed
            return;
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void waitForUpdate(long timeout) {
        if (getTestCompletionTime() != null) //already completed
            return;
        try {
            // Per Object.wait, a timeout of 0 waits without limit and a negative one throws
            // IllegalArgumentException; the wait can also end by timeout or spurious wakeup, so
            // callers must re-check the state.
            wait(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Vector testResults = null;

    public synchronized String[] getTestResults() {
        if (testResults == null) {
            // Unset results give an empty array, never null; otherwise the caller gets a fresh
            // copy that doesn't track later changes.
            return (new String[0]);
        }
        String[] array = new String[testResults.size()];
        testResults.copyInto(array);
        return (array);
    }

    public synchronized String[] getTestResults(Locale l) {
        if (testResults == null) {
            return (new String[0]);
        }
        String[] array = new String[testResults.size()];
        for (int i = 0; i < testResults.size(); i++) {
            // Each stored string is wrapped in a LocalizedString and resolved for l.
            array[i] = new LocalizedString((String) testResults.get(i)).getString(l);
        }
        return (array);
    }

    public synchronized void setTestResults(String[] testResults) {
        if (this.testResults == null) {
            // Replaces the whole list but, unlike addTestResults, doesn't refresh the timestamp.
            this.testResults = new Vector();
        } else {
            this.testResults.clear();
        }
        for (int i = 0; i < testResults.length; i++) {
            this.testResults.add(testResults[i]);
        }

    }

    public synchronized void addTestResults(String message) {
        if (testResults == null) {
            testResults = new Vector();
        }
        testResults.add(message);
        // Each appended message refreshes the timestamp, so readers can see that output was added.
        this.setTimeStamp(new CIMDateTime());
    }

    public synchronized void replacelastTestResults(String message) {
        // On an empty list the message is appended without refreshing the timestamp.
        if (testResults == null) {
            testResults = new Vector();
        }
        if (testResults.isEmpty()) {
            testResults.add(message);
        } else {
            // Overwrites only the last entry: ["a","b"] with "c" becomes ["a","c"].
            testResults.setElementAt(message, testResults.size() - 1);
            this.setTimeStamp(new CIMDateTime());
        }
    }

    public static final String DIAGNOSTIC_CLASS_KEY_NAME = "DiagnosticCreationClassName";
    public static final String DIAGNOSTIC_KEY_NAME = "DiagnosticName";
    public static final String KEY_NAME = "ExecutionID";

    public static final String NullExecutionID = "0";

    public Object clone() {
        // Writes the whole object graph to bytes and reads it back, so child results and message
        // lists are deep-copied; this needs every reachable field to be serializable.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream dos = new ObjectOutputStream(baos);
            dos.writeObject(this);
            dos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
        }
        // Any failure during the round trip makes clone return null instead of throwing.
        return null;
    }

    public static class Test extends UnitTest {

        public void test() {
            // Checks that a new result has a key, that setElementKey keeps ExecutionID matched,
            // and that clone and toString run on a result with no state or times set.
            DiagnosticResult resultTest = new DiagnosticResult();
            ElementKey key = resultTest.getElementKey();
            assertNotNull(key);
            resultTest.setElementKey(key);
            assertEquals(key.toString(), resultTest.getExecutionID());
            resultTest.clone();
            resultTest = new DiagnosticResult("a", "b");
            resultTest.toString();
            resultTest.setTestStartTime(new CIMDateTime());
            int i = 5;
        }
    }
}
