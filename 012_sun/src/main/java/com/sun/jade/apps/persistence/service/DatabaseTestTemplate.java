/*
 * Diagnostic test template that keeps a raw settings text and turns it into DiagnosticSetting
 * parameters on demand. Each getDefaultSetting call builds a fresh DiagnosticSetting, stores it in
 * settings and returns it.
 */
package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplateImpl;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class DatabaseTestTemplate extends TestTemplateImpl {

    private String settingsString;
    private DiagnosticSetting settings;
 
    public DatabaseTestTemplate(String namespace,
	                      String name,
			      String showName,
		     	      int[] causesOthers,
		     	      int[] causedBy,
		     	      TestableElement element,
		     	      TestExecutable executable, 
		     	      String settingsString) {

	super(namespace, name, showName, causesOthers, causedBy, element,
	    executable);

        this.settingsString = settingsString;
    }

    public DiagnosticSetting getDefaultSetting() {
	settings = new DiagnosticSetting();
	String token;
	// Delimiters are returned as tokens, so the line "Depth=3\n" yields Depth, =, 3 and \n, and
	// becomes a STRING parameter Depth with value 3.
	StringTokenizer st = new StringTokenizer(settingsString, "=\n", true);
	// Running out of tokens partway through a line ends parsing quietly, keeping the parameters
	// added so far.
	try {
	    while (st.hasMoreTokens()) {
		token = st.nextToken();
		token.trim();
		// The listed names, each with its trailing space, are consumed together with their values
		// without adding a parameter.
		if (token.equals("TestWarningLevel ") ||
	    	    token.equals("ReportSoftErrors ") ||
	    	    token.equals("ReportStatusMessages ") ||
	    	    token.equals("HaltOnError ") ||
	    	    token.equals("QuickMode ") ||
	    	    token.equals("PercentOfTestCoverage ") ||
	    	    token.equals("= ")) {
		    /* ignore */
		    token = st.nextToken();
		    token = st.hasMoreTokens() ? st.nextToken() : "";
		    if (!token.equals("\n") && st.hasMoreTokens()) {
			token = st.nextToken();
		    }
		} else {
		    // tokens are: name, "=", value, line break
		    String name = token;
		    token = st.nextToken();
		    token = st.hasMoreTokens() ? st.nextToken() : "";
		    // A line break right after = gives an empty value, as in "Depth=\n".
		    String value = token.equals("\n") ? "" : token;
		    if (!token.equals("\n") && st.hasMoreTokens()) {
			token = st.nextToken();
		    }
		    TestParameter param = new TestParameter(name, name);
    		    param.setParameterType(ParameterType.STRING);
    		    param.setCurrentValueFromString(value);
    		    settings.addParameter(param);
		}
	    }
	} catch (NoSuchElementException e) {
	}
	return settings;
    }

}
