/*
 * Reads connection settings from a CLI property file through ConnectionData and supplies defaults
 * when entries are missing. Each getter rereads the file, so edits take effect on the next call.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class DefaultPropFileMgr {
    public static ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.resources.Resources",Locale.getDefault());
    private String cliPropertyFile;
    
    public DefaultPropFileMgr(String inCliPropFile) {
        cliPropertyFile = inCliPropFile;
    }
    
    public String getPort() {
        Properties props = readPropsIn(cliPropertyFile);
        String output_port = props.getProperty("SMICC_PORT");
        // A missing or non-numeric SMICC_PORT makes the Integer constructor throw. So "abc" or an
        // absent key yields "6789", while "8080" is returned exactly as read, untrimmed.
        try {
            // only used to validate that the port is numeric
            Integer tmp = new Integer(output_port);
        } catch(NumberFormatException e) {
            output_port =  "6789";
        }
        return output_port;
    }
        
    public String getHost() {
        Properties props = readPropsIn(cliPropertyFile);
        String output_host = props.getProperty("SMICC_HOSTNAME");
        // Only an absent SMICC_HOSTNAME falls back to "localhost"; an empty value is returned as
        // is.
        if(output_host==null) {
            output_host = "localhost";
        }
        return output_host;
    }
    
    public Properties readPropsIn() {
        return readPropsIn(cliPropertyFile);
    }
    
    public Properties readPropsIn(String propsFileName) {
        return ConnectionData.readPropsIn(propsFileName);
    }
}
