/*
 * Describes the T3 status diagnostic to the diagnostic framework: its name, a localized caption
 * and description, a default setting, one symptom code and one testable element. getTestExec is
 * the factory that creates SMI_T3StatusTestExecutable for a given MSE and setting. main builds a
 * StorEdgeT3_Cluster MSE reference from an optional package argument and passes it with this
 * template to a StandAloneTestDriver.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.StandAloneTestDriver;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.locale.Localizer;

import java.util.Locale;

public class SMI_T3StatusTest implements TestTemplate {

    protected static final Localizer msgs = Messages.getLocalizer();

    public String getTestName() {
        return( "SMI_T3StatusTest" );
    }

    public String getTestCaption(Locale locale) {
        return(msgs.getString(locale, "status.caption"));
    }

    public String getTestDescription(Locale locale) {
        return(msgs.getString(locale, "status.description"));
    }

    public String[] getTestPackageNames() {
        return( new String[0] );
    }

    public DiagnosticSetting getDefaultSetting(Locale locale) {

	// Only the caption and description are set; no test parameters are added to this setting.
	DiagnosticSetting dset = new DiagnosticSetting(locale, "SMI_T3StatusTestSetting");

        dset.setCaption(msgs.getString(locale, "status.setting.caption"));
	dset.setDescription(msgs.getString(locale, "status.setting.description"));

	return(dset);
    }

    public String[] getDependancies() { return( new String[0] ); }

    /**
     * Returns a single symptom code, 1.
     */
    public int[] getSymptoms() {
        int retval[] = new int[1];
        retval[0] = 1;
        return( retval );
    }

    public int[] getTestCharacteristics() {
        return( new int[0] );
    }

    public int[] getTestResources() {
        return( new int[0] );
    }

    public TestableElement[] getTestableElements() {
        TestableElement te[] = new TestableElement[1];
        // The only element class this test applies to; 120 and true are passed to TestableElement
        // as given.
        te[0] = new TestableElement( "StorEdgeT3_Cluster", 120, true );
        return( te );
    }

    public TestExecutable getTestExec( ReferenceForMSE mse, DiagnosticSetting setting ) throws DiagnosticException {
        TestExecutable te = new SMI_T3StatusTestExecutable( mse, setting );
        return( te );
    }

    public static void main( String[] args ) {
        // Defaults to an empty string when there is no argument; the same value is used as the MSE
        // key and as its device service.
        String pkg = "";
        if( args.length > 0 )
            pkg = args[0];
        SMI_T3StatusTest cfg = new SMI_T3StatusTest();
        ReferenceForMSE mse = new ReferenceForMSE("StorEdgeT3_Cluster","Name",pkg);
        mse.setDeviceService(pkg);
        StandAloneTestDriver drv = new StandAloneTestDriver( cfg, mse );
    }

}
