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
 * A class that contains the results of a test.
 */
public class DiagnosticResult extends SADE_DiagnosticResult implements Serializable {
    private static final String sccs_id = "@(#)DiagnosticResult.java\t1.39 12/23/03 SMI";
    private ElementKey key;
    private ReferenceForMSE mse;
    private Vector resultList;
    
    private static Localizer msgs = Messages.getLocalizer();
    
    public static final String DIAGNOSTIC_CLASS_KEY_NAME = "DiagnosticCreationClassName";
    public static final String DIAGNOSTIC_KEY_NAME = "DiagnosticName";
    public static final String KEY_NAME = "ExecutionID";
    public static final String NullExecutionID = "0";
    private Vector testResults;
    
    
    /** Creates an instance of <code>DiagnosticResult</code>. */
    public DiagnosticResult() {
        super();
        key = new ElementKey();
    }
    
    /**
     * Constructs an instance of <code>DiagnosticResult</code> with the given diagnostic creation
     * class name and diagnostic name.
     *
     * @param diagnosticCreationClassName The creation class name of the test.
     * @param diagnosticName The name of the test.
     */
    public DiagnosticResult(String diagnosticCreationClassName,String diagnosticName) {
        super();
        setDiagnosticCreationClassName(diagnosticCreationClassName);
        setDiagnosticName(diagnosticName);
        key = new ElementKey();
        // This constructor also stamps TimeStamp, as a side effect of setTestState.
        setTestState(TestState.UNKNOWN);
    }
    
    /**
     * Creates a copy of a class <code>SADE_DiagnosticResult</code>.
     *
     * @param result A <code>SADE_DiagnosticResult</code> to copy.
     */
    public DiagnosticResult(SADE_DiagnosticResult result) {
        // Copies field by field through this class's setters, so MSEInstance is parsed into mse
        // and ExecutionID rebuilds the key. MSEInstance is set twice, which has the same effect as
        // setting it once.
        super();
        setDiagnosticCreationClassName(result.getDiagnosticCreationClassName());
        setDiagnosticName(result.getDiagnosticName());
        setExecutionID(result.getExecutionID());
        setDiagSystemCreationClassName(result.getDiagSystemCreationClassName());
        setDiagSystemName(result.getDiagSystemName());
        setTimeStamp(result.getTimeStamp());
        setMSEInstance(result.getMSEInstance());
        setIsPackage(result.getIsPackage());
        setTestStartTime(result.getTestStartTime());
        setTestCompletionTime(result.getTestCompletionTime());
        setTestState(result.getTestState());
        setOtherStateDescription(result.getOtherStateDescription());
        setEstimatedTimeOfPerforming(result.getEstimatedTimeOfPerforming());
        setPercentComplete(result.getPercentComplete());
        setTestWarningLevel(result.getTestWarningLevel());
        setReportSoftErrors(result.getReportSoftErrors());
        setReportStatusMessages(result.getReportStatusMessages());
        setHaltOnError(result.getHaltOnError());
        setQuickMode(result.getQuickMode());
        setPercentOfTestCoverage(result.getPercentOfTestCoverage());
        setSettingsInstance(result.getSettingsInstance());
        setMSEInstance(result.getMSEInstance());
        setUserID(result.getUserID());
        setTestResults(result.getTestResults());
    }
    
    /**
     * Returns the <code>ElementKey</code> of the test result {@link #KEY_NAME} now.
     *
     * @return The <code>ElementKey</code>.
     */
    public ElementKey getElementKey() {
        return key;
    }
    
    /**
     * Sets the <code>ElementKey</code> to <code>key</code>.
     *
     * @param key The <code>ElementKey</code>.
     */
    public void setElementKey(ElementKey key) {
        // Through the overridden setExecutionID, key is then replaced by new
        // ElementKey(key.toString()). The stored key is therefore a rebuilt instance, not the one
        // passed in.
        this.key = key;
        setExecutionID(key.toString());
    }
    
    public ReferenceForMSE getMse() {
        return mse;
    }
    
    /**
     * A null mse throws here, because toMof is called on it.
     */
    public void setMse(ReferenceForMSE mse) {
        this.mse = mse;
	super.setMSEInstance(mse.toMof());
    }
	
    public void setSettings(DiagnosticSetting setting) {
	super.setSettingsInstance(setting.toMof());
    }
	
    /**
     * Parses the embedded MOF text to keep the mse reference in step with MSEInstance. On a null
     * or unparsable string the text is still stored but mse becomes null. A parse failure is
     * logged, not thrown.
     */
    public void setMSEInstance(String mseInstance) {
	super.setMSEInstance(mseInstance);
	if (mseInstance == null) {
	    mse = null;
	} else {
	    try {
		EmbeddedObject eo = new EmbeddedObject(mseInstance);
		mse = new ReferenceForMSE(eo.getBean().getCIMObjectPath());
	    } catch (Exception ex) {
		Report.error.log(ex, "Bad MSE");
		mse = null;
	    }
	}
    }
    
    /**
     * A convenience method that sets the test state to the given value and timestamp.
     *
     * @param value Desired test state value.
     */
    public void setTestState(int value) {
        setTestState(new UnsignedInt16(value));
        setTimeStamp(new CIMDateTime());
    }
    
    /**
     * A convenience method that sets the test state to the given value and timestamp.
     * This method will call the real <code>setTestState</code> method in the parent
     * class.  If <i>state</i> is <code>null</code>, the
     * test state will be set to null in the result and the timestamp is updated.
     *
     * @param state Desired test state object.
     */
    public void setTestState(TestState state) {
        // A null state clears the stored test state instead of throwing.
        if(state==null) {
            setTestState((UnsignedInt16)null);
	} else {
            setTestState(new UnsignedInt16(state.toInteger().intValue()));
        }
        setTimeStamp(new CIMDateTime());
    }
    
    /**
     * A convenience method that fetches the test state from the parent object and translates the
     * numerical code into a value map enumeration.  If the stored test state is
     * <code>null</code>, <code>null</code> will be returned.
     *
     * @returns The test state value map enumeration corresponding to the stored test state value.
     */
    public TestState getTestStateValueMap() {
        UnsignedInt16 testState = getTestState();
        if(testState==null) {
            return null;
        }
        return TestState.toTestState(new Integer(testState.intValue()));
    }
    
    /**
     * A convenience method that fetches the test state from the parent object.  If the stored
     * test state is <code>null</code>, 0 will be returned.
     *
     * @returns The test state value.
     */
    public int getTestStateValue() {
        UnsignedInt16 testState = getTestState();
        if(testState==null) {
            return 0;
        }
        return testState.intValue();
    }
    
    /**
     * Returns the test state as a message localized for the given locale.
     */
    public String getLocalizedTestState(Locale locale) {
        // msgs is a shared static Localizer. Setting its locale here affects every other user of
        // it, so calls here hold its lock while setting and reading it.
        synchronized (msgs) {
        msgs.setLocale(locale);
        msgs.setDeferLocalization(false);
	
        int testStateValue = getTestStateValue();
        return msgs.getString("result.testState." + testStateValue);
        }
    }
    
    /**
     * A convenience method that sets the estimated time of performing to the given value
     * and timestamp.
     *
     * @param estimatedTime Desired estimated time of performing.
     */
    public void setEstimatedTimeOfPerforming(int estimatedTime) {
        setEstimatedTimeOfPerforming(new UnsignedInt32(estimatedTime));
        setTimeStamp(new CIMDateTime());
    }
    
    /**
     * Extract and return the progress (0 - 100) from the parent object.
     *
     * @return The percent complete.
     */
    public int getPercentCompleteValue() {
        UnsignedInt8 value = getPercentComplete();
        if(value==null) {
            return 0;
        }
        return value.intValue();
    }
    
    /**
     * Extract and return the estimated time for performing the test from the parent object.
     *
     * @return The estimated time.
     */
    public int getEstimatedTimeOfPerformingValue() {
        UnsignedInt32 value = getEstimatedTimeOfPerforming();
        if(value==null) {
            return 0;
        }
        return value.intValue();
    }
    
    /**
     * Returns a string interpretation of the diagnostic result.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        return toString(Locale.getDefault());
    }
    
    /**
     * Returns a string interpretation of the diagnostic result using the given locale.
     *
     * @param locale Locale for which to generate string.
     *
     * @return A localized string representation of this object.
     */
    public String toString(Locale locale) {
        // Uses the same shared static Localizer as getLocalizedTestState, under the same lock.
        synchronized (msgs) {
        msgs.setLocale(locale);
        msgs.setDeferLocalization(false);
	
        StringBuffer buf = new StringBuffer();
	buf.append(msgs.getFormattedString("result.id", getExecutionID()));
	
        CIMDateTime time;
        if((time=getTestStartTime())!=null) {
            buf.append("\n");
            buf.append(msgs.getFormattedString("result.startedTime",
                time.getCalendar().getTime()));
        }
        if((time=getTestCompletionTime())!=null) {
            buf.append("\n");
            buf.append(msgs.getFormattedString("result.finishedTime",
                time.getCalendar().getTime()));
        }
        
        // The last update time and the percentage are shown only while the test is not at 100
        // percent. A missing value counts as 0 and is shown.
        int percent = getPercentCompleteValue();
        if(percent != 100) {
            if((time=getTimeStamp())!=null) {
                buf.append("\n");
                buf.append(msgs.getFormattedString("result.updatedTime",
                    time.getCalendar().getTime()));
	    }
            buf.append("\n");
            buf.append(msgs.getFormattedString("result.percentComplete", new Integer(percent)));
	}
	
        int testState = getTestStateValue();
        buf.append("\n");
        buf.append(msgs.getString("result.testState." + testState));
	
        String[] results = getTestResults();
        if(results.length > 0) {
            buf.append("\n");
            buf.append(msgs.getString("result.details"));
            buf.append("\n");
            for(int i=0;i<results.length;i++) {
                buf.append(LocalizedString.localize(results[i], locale));
                buf.append("\n");
	    }
        } else {
            buf.append("\n");
	}

        return buf.toString();
        }
    }
    
    // Returns the raw test results, each followed by a comma.
    public String getResultsString() {
	String[] results = getTestResults();
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < results.length; i++) {
	    buf.append(results[i] + ",");
	}
	return buf.toString();
    }
    
    /**
     * A convenience method that returns the interpretation of <b><code>IsPackage</code></b>
     * as a <code>boolean</code>.
     *
     * @return <code>true</code> if <b><code>IsPackage</code></b> is <code>true</code>,
     * <code>false</code> otherwise.
     */
    public boolean getIsPackageValue() {
        Boolean value = getIsPackage();
        if(value==null) {
            return false;
        }
        return value.booleanValue();
    }

    public int getIsPackageInt() {
	Boolean value = getIsPackage();
	if (value == null) {
	    return 0;
	} else if (value.toString().equals("true")) {
	    return 1;
	} else {
	    return 0;
	}
    }
    
    /**
     * A convenience method that sets <b><code>IsPackage</code></b> using a
     * <code>boolean</code>.
     *
     * @param value <code>true</code> or <code>false</code>.
     */
    public void setIsPackage(boolean value) {
        setIsPackage(new Boolean(value));
    }
    
    /**
     * Converts the object into an MOF string form instance.
     *
     * @return MOF string form of this object.
     */
    public String toMOF() {
        // TestState is written quoted while the other values are unquoted. A null value prints as
        // "null". Each result is localized with the default localization and quoted, with commas
        // between results but none after the last.
        StringBuffer buf = new StringBuffer("instance of CIM_DiagnosticResult { ");
        
        buf.append("\n\tExecutionID = ");
        buf.append(getExecutionID());
        
        buf.append(";\n\tTimeStamp = ");
        buf.append(getTimeStamp());

        buf.append(";\n\tIsPackage = ");
        buf.append(getIsPackage());
        
        buf.append(";\n\tTestStartTime = ");
        buf.append(getTestStartTime());
        
        buf.append(";\n\tTestCompletionTime = ");
        buf.append(getTestCompletionTime());
        
        buf.append(";\n\tTestState = \"");
        buf.append(getTestState());
        
        buf.append("\";\n\tEstimatedTimeOfPerforming = ");
        buf.append(getEstimatedTimeOfPerforming());
	
        buf.append(";\n\tTestResults = {");
        String[] results = getTestResults();
        if(results.length > 0) {
            for(int i=0;i<results.length;i++) {
                String localized = LocalizedString.localize(results[i]);
                buf.append("\n\t\t\"");
                buf.append(localized);
                if(i==results.length-1) {
                    buf.append("\"");
		} else {
                    buf.append("\",");
                }
	    }
            buf.append("\n\t}");
        } else {
            buf.append(" }");
	}
        
        buf.append(";\n\tPercentComplete = ");
        buf.append(getPercentComplete());
        
        buf.append(";\n};\n");
        
        return buf.toString();
    }

    /**
     * Keeps the ElementKey in step with ExecutionID. Every route that sets the ID, including the
     * copy constructor, goes through here.
     */
    public synchronized void setExecutionID(String executionID) {
	super.setExecutionID(executionID);
	key = new ElementKey(executionID);
    }

    public Vector getResultList() {
	return resultList;
    }

    /**
     * The sub-result list is created lazily, so getResultList returns null until the first add.
     */
    public void add(DiagnosticResult result) {
	if (resultList == null) {
	    resultList = new Vector();
	}
	
	resultList.add(result);
    }

    /**
     * Returns null when nothing has been added. An out-of-range index on a non-empty list throws.
     */
    public DiagnosticResult get(int i) {
	if (resultList == null) {
	    return null;
	}

	return (DiagnosticResult)resultList.get(i);
    }

    /**
     * Sets the state, timestamp and completion time, then forces percent complete to 100 before
     * waking waiters. A non-null TestCompletionTime is what isTestCompleted and waitForUpdate
     * treat as finished, so it must be set before notifyAll.
     */
    public synchronized void setFinalResults(TestState testState) {
	setTestState(testState);
	CIMDateTime now = new CIMDateTime();
	setTimeStamp(now);
	setTestCompletionTime(now);
	setPercentComplete(new UnsignedInt8((short) 100));
	notifyAll();
    }

    public boolean isTestCompleted() {
	return (getTestCompletionTime() != null);
    }
    
    /**
     * The message is added before the final state is set, so waiters woken by notifyAll already
     * see it in the test results.
     */
    public void setFinalResults(TestState testState, String message) {
	addTestResults(message);
	setFinalResults(testState);
    }

    public void setResultsToAborted() {
	setFinalResults(TestState.STOPPED);
    }
    
    public synchronized void setPercentComplete(short percentComplete) {
	super.setPercentComplete(new UnsignedInt8(percentComplete));
	setTimeStamp(new CIMDateTime());
	notifyAll();
    }

    public synchronized void update() {
	setTimeStamp(new CIMDateTime());
	notifyAll();
    }

    /**
     * Returns at once when TestCompletionTime is already set, so a waiter never blocks on a
     * finished test. Otherwise it blocks until setFinalResults, setPercentComplete or update calls
     * notifyAll, or until it is interrupted. An interrupt leaves the thread's interrupted flag
     * set; callers should recheck state after waking.
     */
    public synchronized void waitForUpdate() {
	if (getTestCompletionTime() != null) {
	    return;
	}

	try {
	    wait();
	} catch (InterruptedException ignore) {
	    Thread.currentThread().interrupt();
	}
    }

    /**
     * Same as waitForUpdate(), but it also gives up after timeout milliseconds. A timeout of 0
     * waits with no limit, as Object.wait does.
     */
    public synchronized void waitForUpdate(long timeout) {
	if (getTestCompletionTime() != null) {
	    return;
	}

	try {
	    wait(timeout);
	} catch (InterruptedException ignore) {
	    Thread.currentThread().interrupt();
	}
    }
    
    /**
     * Returns a new array each time, so changes to it do not reach the stored results. An empty
     * array stands in for null.
     */
    public synchronized String[] getTestResults() {
	if (testResults == null) {
	    return new String[0];
	}

	String[] array = new String[testResults.size()];
	testResults.copyInto(array);
	return array;
    }

    /**
     * Return the stored test results, localized for the given locale.
     *
     * @param locale The locale.
     *
     * @return The test results.
     */
    public synchronized String[] getTestResults(Locale locale) {
	if (testResults == null) {
	    return new String[0];
	}

	String[] array = new String[testResults.size()];
	for (int i = 0; i < testResults.size(); i++) {
	    array[i] = new LocalizedString((String) testResults.get(i)).getString(locale);
	}
	return array;
    }
    
    /**
     * Replaces the contents in place and does not update TimeStamp, unlike addTestResults. A null
     * array throws after the old contents have been cleared.
     */
    public synchronized void setTestResults(String[] array) {
	if (testResults == null) {
	    testResults = new Vector();
	} else {
	    testResults.clear();
	}

	for (int i = 0; i < array.length; i++) {
	    testResults.add(array[i]);
	}
    }
    
    public synchronized void addTestResults(String result) {
	if (testResults == null) {
	    testResults = new Vector();
	}

	testResults.add(result);
	setTimeStamp(new CIMDateTime());
    }

    /**
     * Only a replacement, not an append, refreshes TimeStamp. When the list is null or empty, the
     * result is added as the first entry and the timestamp is left unchanged.
     */
    public synchronized void replacelastTestResults(String result) {
	if (testResults == null) {
	    testResults = new Vector();
	    testResults.add(result);
	} else if (testResults.isEmpty()) {
	    testResults.add(result);
	} else {
	    testResults.setElementAt(result, testResults.size()-1);
	    setTimeStamp(new CIMDateTime());
	}
    }
    
    /**
     * Deep copy by a serialization round trip, so every field and its contents must be
     * Serializable. Any failure yields null rather than an exception, so callers must handle a
     * null return.
     */
    public Object clone() {
	try {
	    ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
	    ObjectOutputStream objOS = new ObjectOutputStream(bytesOS);
	    objOS.writeObject(this);
	    objOS.close();

	    ByteArrayInputStream bytesIS = new ByteArrayInputStream(bytesOS.toByteArray());
	    ObjectInputStream objIS = new ObjectInputStream(bytesIS);
	    Object o = objIS.readObject();
	    objIS.close();

	    return o;
	} catch (Exception e) {
	    return null;
	}
    }


    public static class Test extends UnitTest {
	public void test() {
	    DiagnosticResult x = new DiagnosticResult();
	    ElementKey x1 = x.getElementKey();
	    assertNotNull(x1);
	    x.setElementKey(x1);
	    assertEquals(x1.toString(), x.getExecutionID());
			
	    x.clone();

	    DiagnosticResult y = new DiagnosticResult("a", "b");
	    y.toString();
	    y.setTestStartTime(new CIMDateTime());
	    int foo = 5;
	}
    }
}
