/*
 * Initialises the web application when its servlet context starts. It copies context init
 * parameters into system properties, loads database and SSL settings, then builds the navigation,
 * asset and page mapping managers from the configured XML resources. Each manager is stored as a
 * context attribute under its factory name. It then parses the wizard registration file and
 * reloads the log configuration. Each loading step catches and logs its own failure, so one bad
 * file does not stop the later steps. The servlet context name is kept in a static field for other
 * code to read.
 */
package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.management.services.common.ConsoleConfiguration;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class FrameworkContextListener implements ServletContextListener, FrameworkConstants {
    /**
     * Shared by all instances; it stays null until contextInitialized runs and then holds the
     * display name from the deployment descriptor.
     */
    private static String appContextName = null;

    public void contextDestroyed(ServletContextEvent event) {
    }

    public void contextInitialized(ServletContextEvent event) {
        ServletContext servletContext = event.getServletContext();
        // Set before any other step, so every later step in this method runs with both Delphi
        // flags already in place.
        Delphi.setDisableEncryption(true);
        Delphi.setReadOnly(true);

        // copy the context init parameters into the system properties
        Enumeration paramNames = servletContext.getInitParameterNames();
        while (paramNames.hasMoreElements()) {
            String name = (String) paramNames.nextElement();
            String value = null;
            if (name != null) {
                value = servletContext.getInitParameter(name);
                if (value != null) {
                    // Each parameter with a non-null name and value becomes a JVM-wide system
                    // property of the same name, replacing any existing value.
                    System.setProperty(name, value);
                }
            }
        }

        //
        // Read the database login and password and set them to ESMProperties.
        //
        setDbProperties(servletContext);

        // application/framework related initializations.
        setSslProperties();

        // The returned instance is discarded; the call only makes the singleton exist during
        // startup.
        ApplicationServicesManager.getInstance();

        // file locations
        appContextName = servletContext.getServletContextName();
        // The first three parameters must be present in the deployment descriptor, because each is
        // used below without a null check; only the wizard file may be absent.
        String navConfig = servletContext.getInitParameter("esm.navigation.configuration.file");
        String pageMapConfig = servletContext.getInitParameter("esm.page.mapping.configuration.file");
        String assetConfig = servletContext.getInitParameter("esm.asset.configuration.file");
        String wizardReg = servletContext.getInitParameter("esm.wizard.registration.file");

        // getResourceAsStream needs a context-relative path beginning with a slash, so a value
        // such as WEB-INF/nav.xml becomes /WEB-INF/nav.xml, and a value already starting with a
        // slash is left as is.
        if (!navConfig.startsWith("/")) {
            navConfig = new String("/" + navConfig);
        }

        if (!pageMapConfig.startsWith("/")) {
            pageMapConfig = new String("/" + pageMapConfig);
        }

        if (!assetConfig.startsWith("/")) {
            assetConfig = new String("/" + assetConfig);
        }

        // Under the servlet API each stream is null when no resource exists at that path.
        InputStream navConfigStream = servletContext.getResourceAsStream(navConfig);
        InputStream pageMapConfigStream = servletContext.getResourceAsStream(pageMapConfig);
        InputStream assetConfigStream = servletContext.getResourceAsStream(assetConfig);

        // The singleton is needed only for the page manager, whose create method is an instance
        // method; the navigation and asset managers come from the static create method.
        NavigationMappingFactory factory = NavigationMappingFactory.getInstance();

        // Create and Register the Navigation Mapping Manager
        try {
            // The factory caches managers by name, so if a manager with this name already exists
            // it is returned and this stream is not read.
            NavigationMappingManager navManager =
                NavigationMappingFactory.createNavigationMappingManager("esm.navigation.mapping.manager",
                                                                        navConfigStream);

            servletContext.setAttribute("esm.navigation.mapping.manager", navManager);
            servletContext.log("Rendering Framework pushing Navigation Mapper into " +
                               "esm.navigation.mapping.manager");
        } catch (IOException ioe) {
            servletContext.log("Error creating Navigation Mapping Manager: " +
                               ioe.getMessage());
        }

        // Create and Register the Asset Mapping Manager
        try {
            // Built by the same class as the navigation manager; its constructor finds no
            // navigationMappings tag near the start of the stream, treats it as an asset mapping
            // and collects the links of every asset grouping.
            NavigationMappingManager navManager =
                NavigationMappingFactory.createNavigationMappingManager("esm.asset.mapping.manager",
                                                                        assetConfigStream);

            servletContext.setAttribute("esm.asset.mapping.manager", navManager);
            servletContext.log("Rendering Framework pushing Asset Mapper into " +
                               "esm.asset.mapping.manager");
        } catch (IOException ioe) {
            servletContext.log("Error creating Asset Mapping Manager: " +
                               ioe.getMessage());
        }

        // Create and Register the Page Mapping Manager
        try {
            PageMappingManager pageManager =
                factory.createPageMappingManager("esm.page.mapping.manager", pageMapConfigStream);

            // getRealPath gives the filesystem path of the /xml folder, or null when the
            // application is not expanded on disk, and that value becomes the base for page
            // descriptor files.
            String contextBase = servletContext.getRealPath("/xml");
            pageManager.setPageDescriptorBase(contextBase);
            servletContext.setAttribute("esm.page.mapping.manager", pageManager);
            servletContext.log("Rendering Framework: pushing Page Mapper into context as " +
                               "esm.page.mapping.manager");
        } catch (IOException ioe) {
            servletContext.log("Error creating Page Mapping Manager: " +
                               ioe.getMessage());
        }

        // The wizard file is optional. Unlike the other paths it is resolved with getRealPath and
        // opened from the filesystem, and its errors go to standard error instead of the context
        // log.
        if (wizardReg == null)
            System.err.println("No wizard registration file specified.");
        else {
            try {
                InputStream wizardStream = new FileInputStream(
                        servletContext.getRealPath(wizardReg));
                try {
                    WizardRegistrationManager.getInstance().
                                              parseRegistrationInfo(wizardStream);
                } finally {
                    // Closed in finally so the file handle is released even when parsing throws.
                    wizardStream.close();
                }
            } catch (Exception e) {
                System.err.println("Error parsing wizard registration: " +
                                   e.getMessage());
            }
        }

        // Read the log configuration
        try {
            // Runs last, after every system property above has been set.
            ESMLogManager.getESMLogManager().configUpdate();
        } catch (Exception e) {
            servletContext.log("ERROR: failed to initialize tracing - "
                               + e.getMessage());
        }
    }

    /**
     *
     * @return The servlet context name of the deployed application.
     */
    public static String getApplicationContextName() {
        // Returns null if called before contextInitialized.
        return appContextName;
    }

    //
    // read dbLogin and dbPassword from env props and set them to ESMProperties
    //
    private void setDbProperties(ServletContext servletContext) {
        String dbUser, dbPassword;

        // Both values are read from the console environment and copied into ESMProperties under
        // the same keys; a missing value is only logged and its property is left unset.
        dbUser = ConsoleConfiguration.getEnvProperty("ORACLE_DB_LOGIN_ID");
        dbPassword = ConsoleConfiguration.getEnvProperty("ORACLE_DB_PASSWORD");
        if (dbUser != null) {
            ESMProperties.setPropertyValue("ORACLE_DB_LOGIN_ID", dbUser);
        } else {
            servletContext.log("Couldn't read database user name");
        }
        if (dbPassword != null) {
            ESMProperties.setPropertyValue("ORACLE_DB_PASSWORD", dbPassword);
        } else {
            servletContext.log("Couldn't read database password");
        }
    }


    private void setSslProperties() {
        //
        // get the directory that contains keys and certs
        //
        String keysDir = ESMProperties.returnPropertyValue(
            "com.sun.netstorage.mgmt.keysDirectory");

        // Without a keys directory no SSL property is set at all.
        if (keysDir != null) {
            //
            // get the names of keyStore and trustStore and prepend keysDir path to them
            //
            String temp = ESMProperties.returnPropertyValue(
                "com.sun.netstorage.mgmt.pt.keyStore");
            if (temp != null) {
                // The pt property names are read, but the system properties are written without
                // the pt part; for example, keysDir /keys and keyStore server.ks give
                // /keys/server.ks.
                System.setProperty("com.sun.netstorage.mgmt.keyStore",
                                   keysDir + '/' + temp);
            }
            temp = ESMProperties.returnPropertyValue(
                "com.sun.netstorage.mgmt.pt.trustStore");
            if (temp != null) {
                System.setProperty("com.sun.netstorage.mgmt.trustStore",
                                   keysDir + '/' + temp);
            }

            //
            // and keyStore password
            //
            temp = ConsoleConfiguration.getEnvProperty("com_sun_netstorage_mgmt_pt_keyStorePassword");
            // The password is read from the environment under an underscore-separated name rather
            // than from ESMProperties, and it is stored without any path prepended.
            if (temp != null) {
                System.setProperty("com.sun.netstorage.mgmt.keyStorePassword",
                                   temp);
            }
        }
    }

}
