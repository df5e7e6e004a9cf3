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
 * The Configuration singleton holds the CLI configuration information.
 * It uses the XML DOM tree as the authoritative source of information,
 * leveraging the underlying hierarchical structure.
 *
 */
public class Configuration implements Serializable {

    /**
     * The instance is built lazily by getInstance and is shared for the life of the class loader.
     */
    private static volatile Configuration instance = null;
    
    /**
     * Name of the property for the master configuration file that governs the
     * behavior of the CLI.  This file contains all of the XML structure for
     * processing command, supported command listings and command
     * processor/validator class names.
     */
    public static final String CONFIGURATION_FILE_PROPERTY = "cli.application.configurationFile";
    
    private static final String MR3_CONFIGURATION_FILE = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli.xml";
    private static final String MR1_2_CONFIGURATION_FILE = "com/sun/netstorage/array/mgmt/cfg/cli/server/cli-mr12.xml";
    
    
    private Element documentRootElement;

    public Element getDocumentRootElement()  {
    	return documentRootElement;
    }
    
    public static Configuration getInstance() throws Exception {
        if (instance == null) {
            synchronized (Configuration.class) {
                if (instance == null) {
                    // If the load fails, instance stays null and the load is tried again on the
                    // next call.
                    instance = new Configuration();
                }
            }
        }

        return instance;
    }

    /**
     * Frontend to the underlying XMLUtils.findElement(xpath) call.  This allows
     * a caller to snarf fragments of XML structure directly, according to the the
     * simple xpath rules used in XMLUtils.findElement (simple subset of xpath).
     * 
     * @return the result of running XMLUtils.findElement(xpath).
     */    
    public Element getSubconfiguration(String xpath) throws Exception {
    	// This returns whatever XMLUtils.findElement yields for a path that is not present;
    	// callers receive that result unchanged.
    	return XMLUtils.findElement(documentRootElement, xpath);
    }

    protected void loadConfigurationFile(String cfgFile) throws Exception {
        
        
        InputStream inStream = null;
        try {
            inStream = ClassLoaderUtils.getResourceAsStream(cfgFile);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(inStream);
            // Only the root element is kept; the rest of the tree is reached through it.
            documentRootElement = document.getDocumentElement();
        } catch (Exception ex) {
            // somehow, we couldn't load the file into memory
            throw new Exception("Exception parsing configuration file", ex);
        } finally {
            // If getResourceAsStream failed, inStream is null and close() throws; the empty catch
            // swallows that so the original exception is the one that propagates.
            try {
                inStream.close();
            } catch (Exception ex) {
            }
        }
        
    }    
        
    /**
     * The private constructor for the Configuration.  This loads up the
     * configuration file (cli.xml) and instantiates the DOM structure.
     * 
     * @throws Exception if the configuration file is not readable, or if
     *         the DocumentDOMBuilder is unable to properly represent the
     *         document in a DOM tree.
     *         
     * 
     */
    private Configuration() throws Exception {
        init();
   }

    private void init() throws Exception {

    	// Both branches select the same file, so the configuration integer has no effect on which
    	// file is loaded.
    	String configurationFile= MR3_CONFIGURATION_FILE;

    	/* every configuration version loads the same file (cli.xml) */
    	int currentConfiguration = Repository.getRepository().getConfigInteger();
    	if(4 != currentConfiguration) {
    		configurationFile= MR3_CONFIGURATION_FILE;
    	}

        loadConfigurationFile(configurationFile);
    }

}
