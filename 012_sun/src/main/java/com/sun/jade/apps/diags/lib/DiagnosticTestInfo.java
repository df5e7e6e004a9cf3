package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestTemplateImpl;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * This class contains information about how to run a test. This object
 * also contains information on the test. 
 */
public class DiagnosticTestInfo implements Serializable {
    
    //Variables pertaining to the test itself.
    private String testName;
    private String testDescription;
    private String testClassName;
    
    //MSE Information on what we want the test tun on.
    private CIMObjectPath mse;
    
    //Setting Information on how to run the test.
    private DiagnosticSetting settingsForTest;
    
    //Test Info Information
    private int testCharacteristics[];
    private String testCharacteristicsNames[];

    //The element that can be tested.
    private TestableElement testableElements[];
    
    /**
     * Builds information on the CIM_DiagnosticSetting from the test template
     * @param testTempl The TestTemplate
     * @param mse The CIMObjectPath On which the test will be run.
     * @param locale The local to build the information with.
     */
    public DiagnosticTestInfo(TestTemplate testTempl, CIMObjectPath mse
			      , Locale locale){
	
	//Set the content class name & test name
	testClassName = testTempl.getTestName();
	// Caption, description and default setting are read for the given locale, while the class name
	// is read without one.
	testName = testTempl.getTestCaption(locale);
	testDescription = testTempl.getTestDescription(locale);
	settingsForTest = testTempl.getDefaultSetting(locale);
	testableElements = testTempl.getTestableElements();
	// May be null; buildInfo then replaces it with an empty array so the names array always exists
	// after this constructor.
	testCharacteristics = testTempl.getTestCharacteristics();
	
	//Set the MSE.
	this.mse = mse;
	
	//Fill the human readable information.
	buildInfo(locale);
    }
    
    /**
     * @see #DiagnosticTestInfo(TestTemplate, CIMObjectPath, Locale)
     */
    public DiagnosticTestInfo(TestTemplate testTempl, ReferenceForMSE refMSE, 
			      Locale locale){
	this(testTempl, refMSE.getCIMObjectPath(), locale);
    }

    /**
     * @see #DiagnosticTestInfo(TestTemplate, CIMObjectPath, Locale)
     */
    public DiagnosticTestInfo(TestTemplate testTempl, ReferenceForMSE refMSE){
	this(testTempl, refMSE.getCIMObjectPath(), Locale.getDefault());
    }

    /**
     * @see #DiagnosticTestInfo(TestTemplate, CIMObjectPath, Locale)
     */    
    public DiagnosticTestInfo(TestTemplate testTempl, CIMObjectPath mse){
	this(testTempl, mse, Locale.getDefault());
    }    
    
    /*
     * This constructor is used by diags utilities. 
     */
    public DiagnosticTestInfo(CIM_DiagnosticTest test, CIMObjectPath mse,  
            DiagnosticSetting defaultSetting){
        
        //Set MSE reference.
        this.mse = mse;
        
        //Test Related
        testName = test.getName();
        // The creation class name is stored as the test class name here, whereas the template
        // constructors use the template's test name.
        testClassName = test.getCreationClassName();
        testDescription = test.getDescription();
        
	//We don't set test info from TemplateTest because it is not availible
	//at this time
        UnsignedInt16 temp[] = test.getCharacteristics();
        // When the test has no characteristics both arrays stay null, since buildInfo is not
        // called on this path.
        if(temp !=null){
            testCharacteristics = new int[temp.length];
            for(int i=0; i<temp.length; i++){
                // Each unsigned 16-bit value fits in an int, so the cast loses nothing.
                testCharacteristics[i] = temp[i].intValue();
            }
        }
        
        //Setting
	settingsForTest = defaultSetting;
        
    }

    /**
     * This constructor leaves the description, characteristics and testable elements null; callers
     * must allow for null from those getters.
     */
    public DiagnosticTestInfo(String testName, 
			String testClassName, 
			String mseObjectPath, 
			DiagnosticSetting settingsForTest){
	this.testName = testName;
	this.testClassName = testClassName;
	// The MSE path is parsed from its string form here rather than passed in as an object.
	this.mse = new CIMObjectPath(mseObjectPath);
	this.settingsForTest = settingsForTest;
    }

    public String getTestName(){
        return testName;
    }
    
    public String getTestDescription(){
        return testDescription;
    }
    
    public String getTestClassName(){
        return testClassName;
    }
    
    public CIMObjectPath getMSE(){
        return mse;
    }
    
    public String getMSEClassName(){
        // Throws NullPointerException when the MSE was given as null.
        return mse.getObjectName();
    }
    
    /**
     * Returns the DefaultSetting for this test.
     */
    public DiagnosticSetting getSettingsForTest(){
        return settingsForTest;
    }
    
    public int[] getTestCharacteristics(){
        // Returns the internal array itself, so a caller's changes show up in this object.
        return testCharacteristics;
    }
    
    public String[] getTestCharacteristicsNames(){
        return testCharacteristicsNames;
    }
    
    /**
     * Fill the human readable information.
     */
    private void buildInfo(Locale locale){
        
        if(testCharacteristics == null){
            // Allocating an empty array keeps the loop below and the getter from hitting null.
            testCharacteristics = new int[0]; //empty array
        }

        // The names are indexed like the characteristics: names[i] is the label for
        // testCharacteristics[i].
        testCharacteristicsNames = new String[testCharacteristics.length];
        
        // The bundle is looked up by this fixed class name, so the labels come from that class's
        // resource bundle.
        String className = "com.sun.jade.cim.bean.CIM_DiagnosticTest";
        
        //Get Binders
        ResourceBundle binder = null;
        try{
            binder = ResourceBundle.getBundle(className, locale);
        }catch(Exception e){}
        
            //We only process Test Char. Those are the only ones that we sent
            for(int i=0; i<testCharacteristics.length; i++){
                // Without a label the numeric value is used as the name.
                testCharacteristicsNames[i] = String.valueOf(testCharacteristics[i]);
                if(binder == null){
                    continue;
                }
                // The key has the form "Characteristics.<value>"; for example, value 2 gives
                // "Characteristics.2".
                try{
                    testCharacteristicsNames[i] = binder.getString("Characteristics"
                            +"."+testCharacteristics[i]);
                }catch(Exception e){}
            }
            
    }
    
    /**
     * @return An Array of TestableElements
     */
    public TestableElement[] getTestableElements(){
	return testableElements;
    }
    
    /**
     * Test Class
     */
    public static class Test extends ClassTest {
        public void test() throws Exception {

	    //MSE
	    ReferenceForMSE refMSE = new ReferenceForMSE(
			"CIM_Void", 
			"DeviceID", 
			"0");

	    //TestableElement
	    TestableElement te = new TestableElement(
				"CIM_Device",
				0,
				false);
	    
	    //TestTemplate
	    TestTemplateImpl template = new TestTemplateImpl(
					"Fake_Test", 
					"Fake",
					"A fake test",
					null,
					null,
					te,
					null);
            
            DiagnosticTestInfo dti = 
		new DiagnosticTestInfo(template, refMSE, Locale.ENGLISH);
	    
	    //Now we test.
            assertEquals("Fake_Test", dti.getTestClassName());
            assertEquals("Fake", dti.getTestName());
	    
	    //Test Characteristics. We don't set it
	    //during the construction. So...
	    //CIM_Void: 0, 1, 2
	    dti.testCharacteristics = new int[] {0,1,2};
	    // Calling buildInfo again rebuilds the names array to match the characteristics set by
	    // hand above.
	    dti.buildInfo(Locale.ENGLISH);
	    
	    String[] testChars = dti.getTestCharacteristicsNames();
	    assertEquals("Unknown", testChars[0]);
	    assertEquals("Other", testChars[1]);
	    assertEquals("Is Exclusive", testChars[2]);
            
	    // Checks that the object survives a serialization round trip, which every field must
	    // support.
	    verifySerialization(dti);
        }
    }
}
