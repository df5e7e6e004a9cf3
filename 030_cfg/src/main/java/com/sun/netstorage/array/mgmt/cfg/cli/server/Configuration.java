package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.io.InputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Represents the application configuration for the command-line interface. The
 *  master configuration file describes the application
 * 
 *  This class is currently implemented as a singleton. <br>
 */
public class Configuration implements Serializable {

    private static volatile Configuration instance;

    public static final String CONFIGURATION_FILE_PROPERTY  = "cli.application.configurationFile";
    private static final String ENT_CONFIGURATION_FILE      = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli.xml";
    private static final String MR3_CONFIGURATION_FILE      = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli-mr3.xml";
    private static final String MR1_2_CONFIGURATION_FILE    = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli-mr12.xml";
    private static final String OZ_CONFIGURATION_FILE       = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli-oz.xml";

    private Element documentRootElement;

    
    /**
     *  Returns the document root element representing the configuration file
     *  for this application. <br>
     *
     *  @return                  The root element of the parsed application
     *                           configuration file.
     */
    public Element getDocumentRootElement() {
        return documentRootElement;
    }


    /**
     *  Return a reference to the singleton instance of the configuration
     *  component. <br>
     *
     *  @return                  A reference to this component's singleton
     *                           instance.
     */
    public static Configuration getInstance() throws Exception {
        // The configuration file is parsed once, on first call; later calls return the same
        // instance. The null check before locking avoids taking the lock on every call, and the
        // second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (instance == null) {
            Class c;
            // The Class object used as the lock is looked up once and cached in
            // configurationClass, so later first-time callers lock on the same object.
            if (configurationClass == null) {
                c = classForName("com.sun.netstorage.array.mgmt.cfg.cli.server.Configuration");
                configurationClass = c;
            }
            else {
                c = configurationClass;
            }
            
            synchronized (c) {
                if (instance == null) {
                    instance = new Configuration();
                }
            }
        }
        return instance;
    }

    /**
     *  Returns the subconfiguration that begins at the specified location. <br>
     *
     *  @param  path                The path specifying the subconfiguration to obtain. <br>
     *
     *  @return                   The requested subconfiguration. <br>
     */

    public Element getSubconfiguration(String path) throws Exception {
        // The path is resolved from the document root, so it must be written relative to that root
        // element.
        return XMLUtils.findElement(documentRootElement, path);
    }


    /**
     *  Load the parsed configuration files. Subclasses should override this as
     *  necessary. <br>
     *
     *  @param  configurationFileName The configuration file name. <br>
     *
     *  @exception  Exception Exception parsing file.
     */
    protected void loadConfigurationFile(String configurationFileName) throws Exception {
        InputStream stream = null;

        try {
            // The file is looked up as a class-path resource, not as a path on disk, so the name
            // must be a resource path such as the constants above.
            stream = ClassLoaderUtils.getResourceAsStream(configurationFileName);

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(stream);

            // Only the root element is kept; every later lookup starts from it.
            documentRootElement = doc.getDocumentElement();
        }
        catch (Exception e) {
          // Every failure here, including a missing resource, is rethrown as a plain Exception
          // with the original kept as its cause.
          throw new Exception("Exception parsing configuration file", e);
        }
        finally {
            try {
                // When the resource was not found, stream is null and this call throws; the empty
                // catch swallows that along with any close failure, so the parse exception above
                // is the one that reaches the caller.
                stream.close();
            }
            catch (Exception ioe) {
            }
        }
    }



    private Configuration() throws Exception {
        init();
    }


    private void init() throws Exception {
        Repository rep = Repository.getRepository();

        String masterConfigurationFile = null;
        
        // The repository's integer selects which command file to load: 4 loads the ent file, 3
        // loads the mr3 file, and 0 or any other value loads the oz file.
        int currentConfig = rep.getConfigInteger();
        
        if (currentConfig == 0) {
            masterConfigurationFile =  OZ_CONFIGURATION_FILE;
        } 
        else if (currentConfig == 4) {
            masterConfigurationFile =  ENT_CONFIGURATION_FILE;
        } 
        else if (currentConfig == 3) {
            masterConfigurationFile =  MR3_CONFIGURATION_FILE;
        }
        else {
            masterConfigurationFile = OZ_CONFIGURATION_FILE;
        }    
        loadConfigurationFile(masterConfigurationFile);
    }


  static Class configurationClass;
  
  /**
   * A missing class is turned into an unchecked error, so callers do not have to declare
   * ClassNotFoundException.
   */
  static Class classForName(String className) {
    try{
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
