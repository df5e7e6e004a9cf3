/*
 * Lazily creates one shared manager that unmarshals wizard registration XML with Castor and
 * indexes each wizard instance by its name. Callers must run parseRegistrationInfo before
 * getWizardInstance can return an entry, and both methods lock the same map.
 */
package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.netstorage.mgmt.ui.framework.WizardInstance;
import com.sun.netstorage.mgmt.ui.framework.WizardRegistration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class WizardRegistrationManager {

    private HashMap wizardInstanceHash = new HashMap();
    private static WizardRegistrationManager instance = null;

    protected WizardRegistrationManager() {

    }

    public static WizardRegistrationManager getInstance() {

	// Locking on the class object keeps two first callers from each creating their own instance.
	synchronized(WizardRegistrationManager.class) {
	    if (instance == null) {
		instance = new WizardRegistrationManager();
	    }
	}

	return instance;

    }

    protected void parseRegistrationInfo(InputStream input)
	throws MarshalException,
	       ValidationException, IOException {

	// Parse the registration xml with the
	// Castor unmarshaller - class should be generated

	BufferedReader reader =
	    new BufferedReader(new InputStreamReader(input));

	WizardRegistration registrationInfo =
	    WizardRegistration.unmarshal(reader);

	synchronized(wizardInstanceHash) {
	    WizardInstance wInstances[] =
		registrationInfo.getWizardInstance();
	    for (int i = 0; i < wInstances.length; i++) {
		// A later instance with a name already stored replaces the earlier entry, including
		// entries from earlier parse calls.
		wizardInstanceHash.put(wInstances[i].getName(), wInstances[i]);
	    }
	}

	try {
	    if (reader != null) {
		reader.close();
	    }
	} catch (IOException e) {

	}

    }

    public WizardInstance getWizardInstance(String wizardName) {

	synchronized(wizardInstanceHash) {
	    // Returns null for any name that was never registered.
	    return (WizardInstance)wizardInstanceHash.get(wizardName);
	}

    }
}
