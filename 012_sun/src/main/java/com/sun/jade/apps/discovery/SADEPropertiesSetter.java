/*
 * Initializes the environment and sets the system properties storade.home and
 * storade.propsSaveDir, falling back to a default install directory and its etc/properties
 * subdirectory, with a warning on standard error, when either is unset.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.util.StoradeEnvironment;

import java.util.Properties;

public final class SADEPropertiesSetter {

    public SADEPropertiesSetter(Properties props) throws Exception {
        StoradeEnvironment.init();
        String install_dir = StoradeEnvironment.getInstallDirName();
        if (install_dir == null) {
            install_dir = "/opt/SUNWstm/sssm";
            System.err.println("ESM_HOME not set. Default to " + install_dir);
        }
        System.setProperty("storade.home", install_dir);
        String propdir = StoradeEnvironment.getProperty("storade.propsSaveDir");
        if (propdir == null) {
                propdir = install_dir + "/etc/properties";
                System.err.println("ESM_PROPERTIES not set. Default to " + propdir);
        }
        System.setProperty("storade.propsSaveDir", propdir);
    }
}
