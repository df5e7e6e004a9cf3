/*
 * Diagnostic test executable for the database, built from a template reference and settings handed
 * to TestExecutableImpl; runTest leaves the given result unchanged.
 */
package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutableImpl;
import com.sun.jade.cim.util.ReferenceForMSE;

public class DatabaseTestExecutableImpl extends TestExecutableImpl {

    public DatabaseTestExecutableImpl(ReferenceForMSE template,
	DiagnosticSetting settings) {

	super(template, settings);

    }

    public void runTest(DiagnosticResult result) {
    }
 
}
