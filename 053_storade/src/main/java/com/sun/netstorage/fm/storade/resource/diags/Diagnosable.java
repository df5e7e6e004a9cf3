package com.sun.netstorage.fm.storade.resource.diags;

import java.util.Properties;

/**
 * Implemented per device type; the runner gets one from AgentFactory by the device's "type"
 * property.
 */
public interface Diagnosable {

        /**
         * Returns a set of Diagnostic Tests which valid for a given DeviceType.
         * This is the core method that should be implemented by Vendor Agents.
         * This method is intended to be called with an empty properties object.
         * You may choose to throw an exception (UnsupportedOperationException),
         * or simply use this as an opportunity to do work that does not require
         * fields to be set on the object, such as reading a properties fle.
         * Typically, this method will cache a list of DiagnosticTest objects
         * for later use.
         */
        public DiagnosticTest[] getTests();

        /**
         * Returns a set of Diagnostic Tests which valid for a given Device Type.
         * The properties argument will contain properties from a particular node
         * in the device configuration.  It is up to the Agent writer to optionally
         * filter down the list here.
         *
         * WARNING: you should be VERY careful about using properties from
         * the device configuration!  If you need to get configuration
         * information, use a separate properties file.
         */
        public DiagnosticTest[] getTests(Properties devProps);

        /**
         * Marker constant only; not read by any code here.
         */
        public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
}
