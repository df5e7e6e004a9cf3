/*
 * Logs component messages through java.util.logging, using a logger named after the component
 * class's package and tagging each record with the class's base name. Calls that take a Resource
 * wrap it in a Message, and all calls end in log(Level, Message). The entry points map to levels
 * as follows: error to SEVERE, warning to WARNING, info to INFO and config to CONFIG. A null
 * message is dropped there.
 */
package com.sun.netstorage.mgmt.esm.common.component;

import com.sun.netstorage.mgmt.esm.util.l10n.Message;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for distributed logging.
 *
 * 
 */
public class ComponentLoggerDelegate
    extends AbstractComponentDelegate
    implements ComponentLogger {

    private static final String SCCS_ID = "@(#)ComponentLoggerDelegate.java 1.2   04/04/01 SMI";

    /**
     * Implementation:
     *
     * @param theComponentClass root class of logger hierarchy
     */
    public ComponentLoggerDelegate(Class theComponentClass) {
	super(theComponentClass);
    }


    /**
     * Lazily created logger for the component package.
     */
    private Logger myLogger = null;

    /**
     *
     * @return name of logging domain.
     */
    private String getLoggerPackageName() {
	return getComponentPackageName();
    }

    /**
     *
     * @return logger instance
     */
    public final Logger getLogger() {
	// The logger is looked up on first use. This check is not synchronized, but Logger.getLogger
	// returns the same logger for the same name, so a race only repeats the lookup.
	if (myLogger == null) {
	    myLogger = Logger.getLogger(getLoggerPackageName());
	}
	return myLogger;
    }


    /**
     * Implementation:
     */
    protected final void log(Level theLevel, Resource theMessage) {
	// A null resource is skipped here rather than wrapped.
	if (theMessage != null) {
	    log(theLevel, new Message(theMessage));
	}
    }


    /**
     * Implementation:
     */
    protected final void log(Level theLevel, Message theMessage) {
	// The level must be non-null; a null message is allowed and is ignored.
	Contract.requires(theLevel != null, "theLevel != null");
	if (theMessage != null) {
	    // The component base name is passed as the source class, and no method name is given.
	    // Example: for class a.b.Foo, the record goes to logger "a.b" with source class "Foo" and
	    // the localized message text.
	    getLogger().logp(theLevel,
			     getComponentBasename(),
			     null,
			     theMessage.getLocalizedText());
	}
    }


    /**
     * Overridden:
     */
    public final void logError(Resource theMessage) {
	// Each public entry point fixes the level and delegates to log(Level, Message).
	log(Level.SEVERE, new Message(theMessage));
    }


    /**
     * Implementation:
     */
    public final void logError(Message theMessage) {
	log(Level.SEVERE, theMessage);
    }


    /**
     * Overridden:
     */
    public final void logWarning(Resource theMessage) {
	log(Level.WARNING, new Message(theMessage));
    }


    /**
     * Implementation:
     */
    public final void logWarning(Message theMessage) {
	log(Level.WARNING, theMessage);
    }


    /**
     * Overridden:
     */
    public final void logInfo(Resource theMessage) {
	log(Level.INFO, new Message(theMessage));
    }


    /**
     * Implementation:
     */
    public final void logInfo(Message theMessage) {
	log(Level.INFO, theMessage);
    }


    /**
     * Overridden:
     */
    public final void logConfig(Resource theMessage) {
	log(Level.CONFIG, new Message(theMessage));
    }


    /**
     * Implementation:
     */
    public final void logConfig(Message theMessage) {
	log(Level.CONFIG, theMessage);
    }
}
