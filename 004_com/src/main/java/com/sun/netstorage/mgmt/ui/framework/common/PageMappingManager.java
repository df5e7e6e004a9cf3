package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Tabs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The page descriptor mapping manager caches Castor parsed page descriptors from
 * a given page descriptor directory. It also parses a page registrations file
 * in order to provide a logical page name to physical page name look up.
 *
 * This class is designed to be as thread safe as possible. The appropriate
 * data structures are synchronized to avoid concurrent access. Note however
 * that the individual pages are not synchronized. Any page rendering code can
 * potentially call any method on a parsed page at any time.
 *
 */
public class PageMappingManager {

    /**
     * The mapping of logical page names to physical file names ends up stored
     * in a hash, once parsed and loaded from an xml mapping file. This is the
     * mapping store.
     */
    private Hashtable pageMappings = null;

    // A hashtable of the times each page was last parsed
    private Hashtable parsingTimes = new Hashtable();

    // The reverse hash of pageMappings. Maps fileNames to logical page names.
    private Hashtable reverseMappings = null;

    /**
     * The hashtable that stores all of the parsed (unmarshalled) page
     * descriptors. The keys for this hashtable are the logical page names.
     */
    private Hashtable parsedPages = new Hashtable();

    /**
     * The file system path leading to the page descriptor base. This will
     * be used as a prefix for all page descriptor access.
     */
    private String pageDescriptorBase = null;

    // The task that detects changes to page file descriptors
    private FileDescriptorChangeDetector detectorTask = null;

    /**
     * Constructor for this manager. Based on the data passed in here, the
     * manager will parse a page mappings file and store the mappings in memory.
     */
    protected PageMappingManager(InputStream registrationInput)
	throws java.io.IOException {
	try {
	    pageMappings = parseRegistrationFile(registrationInput);

	    // Built once from the forward table, so a file name registered under two logical names
	    // maps back to whichever name the iteration visits last.
	    reverseMappings = new Hashtable();
	    for (Iterator it = pageMappings.keySet().iterator();
		 it.hasNext();) {
		String pageName = (String)it.next();
		String fileName = (String)pageMappings.get(pageName);
		reverseMappings.put(fileName, pageName);
	    }
	    // The detector shares the parsingTimes table, so the timestamps written after each parse
	    // are the ones it compares against.
	    detectorTask = new FileDescriptorChangeDetector(this, parsingTimes);
	    Timer detector = new Timer();
	    // Runs immediately and then every 30000 ms (30 seconds) on a non-daemon timer thread
	    // created per manager.
	    detector.scheduleAtFixedRate(detectorTask,
					 0, 30000);
	} finally {
	    // The stream is closed even when parsing fails, so callers must not reuse it after
	    // construction.
	    registrationInput.close();
	}
    }

    protected PageMappingManager(String mappingsFileName)
	throws java.io.IOException {
	// A missing file surfaces as FileNotFoundException from here, before the other constructor
	// runs.
	this(new FileInputStream(new File(mappingsFileName)));
    }

    // Get/Set methods.
    public String getPageDescriptorBase() {
	return pageDescriptorBase;
    }

    public void setPageDescriptorBase(String val) {
	pageDescriptorBase = val;
    }

    public Hashtable getPageMappings() {
	return pageMappings;
    }

    public void setPageMappings(Hashtable val) {
	pageMappings = val;
    }

    public String getFilename (String pageName) {
	return (String)pageMappings.get(pageName);
    }

    /**
     * This method will get a parsed page descriptor based on the logical
     * name or the file name of a given page as input.
     */
    public PresentationPage getParsedPage(String name)
	throws java.io.IOException {

	// Names ending in ".xml" are treated as file names and translated to logical names; every
	// other string is taken as a logical name already.
	if (name.endsWith(".xml")) {
	    // Have a file name that wasn't mapped to a page
	    // in the registration file. Try to look up a page name, because
	    // we expect that this parsing system is generally indexed by
	    // page name
	    String fileName = new String(name);
	    // Only files listed in the registration file have a reverse entry; any other ".xml" name
	    // fails here.
	    name = (String)reverseMappings.get(name);
	    if (name == null) {
		IOException ioe = new IOException();
		ioe.initCause(new NullPointerException("No mapping found for " +
						       "file: " + fileName));
		throw ioe;
	    }
	}

	/*
	 * This function will first check the cached map of file name to
	 * page instance. If it does not exist or if it needs to be reparsed
	 * (time stamp changed), it will parse the file, then join the mapping
	 * table, finally synchronize to add to the final hash.
	 */
	PresentationPage page = (PresentationPage)parsedPages.get(name);

	// A cached page is reused unless the detector reports it stale, so edited descriptors reload
	// without a restart.
	if (page == null || detectorTask.needsReparsing(name)) {
	    // If the logical name is not registered, getFilename returns null and the path ends in
	    // "null", which then fails as a missing file.
	    String filePath = getPageDescriptorBase() +
		System.getProperty("file.separator") +
		getFilename(name);

	    ConsoleLogService.getConsoleLogger().log(Level.INFO,
		"Parsing page " + name + " at " + filePath);

	    try {
		// mapping was not found. Read it from disk and join the table
		BufferedReader reader = new BufferedReader(
		    new FileReader(new File(filePath)));
		try {
		    Unmarshaller unmarshaller = new Unmarshaller(PresentationPage.class);
		    // The reader is closed after unmarshalling.
		    page = (PresentationPage)unmarshaller.unmarshal(PresentationPage.class, reader);
		} finally {
		    reader.close();
		}
	    } catch (ValidationException ve) {
		IOException ioe = new IOException();
		ioe.initCause(ve);
		throw ioe;
	    } catch (MarshalException me) {
		IOException ioe = new IOException();
		ioe.initCause(me);
		throw ioe;
	    } catch (FileNotFoundException fnfe) {
		IOException ioe = new IOException();
		ioe.initCause(fnfe);
		throw ioe;
	    }

	    // Replacement is done under the table lock so readers see either the old page or the new
	    // one.
	    synchronized(parsedPages) {
		// Do the following operation to guarantee some pages getting
		// reloaded with the get operation.
		parsedPages.remove(name);
		parsedPages.put(name, page);
	    }

	    // Now add a new time for this page
	    synchronized(parsingTimes) {
		parsingTimes.remove(name);
		parsingTimes.put(name,
			     new Date(System.currentTimeMillis()));
	    }

	}

	return page;
    }

    /**
     * This method will get a parsed tabset descriptor based on the file name of
     * a given page as input.
     */
    public Tabs getParsedTabs(String name)
	throws java.io.IOException {

	/*
	 * This function will first check the cached map of file name to
	 * page instance. If it does not exist, it will parse the file,
	 * then join the mapping table, finally synchronize to add
	 * to the final hash.
	 */
	Tabs tabs = (Tabs)parsedPages.get(name);
	if (tabs == null) {
	    String filePath = getPageDescriptorBase() +
		System.getProperty("file.separator") +
		name;

	    try {
		// mapping was not found. Instantiate it and join the table
		BufferedReader reader = new BufferedReader(
		    new FileReader(new File(filePath)));
		try {
		    Unmarshaller
			unmarshaller = new Unmarshaller(PresentationPage.class);
		    tabs = (Tabs)unmarshaller.unmarshal(Tabs.class, reader);
		} finally {
		    reader.close();
		}
	    } catch (ValidationException ve) {
		// Unlike getParsedPage, these wrap only the cause's message, not the cause itself.
		throw new IOException("Error parsing tabs page descriptor for " + name + ": " + ve.getMessage());
	    } catch (MarshalException me) {
		throw new IOException("Error unmarshalling tabs page descriptor for " + name + ": " + me.getMessage());
	    } catch (FileNotFoundException fnfe) {
		throw new IOException("Error reading page descriptor for " + name + ": " + fnfe.getMessage());
	    }

	    synchronized(parsedPages) {
		parsedPages.put(name, tabs);
	    }

	}

	return tabs;
    }

    /**
     * This method verifies whether a page is registered. The criteria is
     * that it must be registered in the page registration file
     */
    public boolean isPageRegistered(String pageName) {
	return pageMappings.containsKey(pageName);
    }

    /**
     * This method returns a list of all of the registered page names
     */
    public synchronized String[] getRegisteredPageNames() {

	Set keys = pageMappings.keySet();
	// The array order follows Hashtable key order, which is unspecified.
	return (String[])keys.toArray(new String[keys.size()]);

    }

    /**
     * This method returns a list of all of the registered page file names
     */
    public synchronized String[] getRegisteredFileNames() {
	// Entries line up with the key order of getRegisteredPageNames, so duplicates appear once per
	// logical name.
	String[] returnArray = new String[pageMappings.size()];
	int i = 0;
	for (Iterator it = pageMappings.keySet().iterator();
	     it.hasNext();) {
	    String pageName = (String)it.next();
	    returnArray[i++] = (String)pageMappings.get(pageName);
	}
	return returnArray;
    }

    /**
     * DOM Constants
     */
    static final String REGISTRATION_MAPPING = "registrationMapping";
    static final String LOGICAL_NAME = "logicalName";
    static final String XML_FILE_NAME = "xmlFileName";

    /**
     * This method is responsible for parsing the page registration file
     * and returning its mappings in a hash.
     */
    Hashtable parseRegistrationFile(InputStream input)
	throws IOException {
	// A map with key (page name) and value (xml file name)
	Hashtable table = new Hashtable();

	try {
	    DocumentBuilderFactory wbfactory =
		DocumentBuilderFactory.newInstance();
	    // Do not resolve external entities
	    wbfactory.setFeature(
		"http://xml.org/sax/features/external-general-entities", false);
	    wbfactory.setFeature(
		"http://xml.org/sax/features/external-parameter-entities", false);
	    wbfactory.setExpandEntityReferences(true);
	    DocumentBuilder wbbuilder = wbfactory.newDocumentBuilder();
	    Document registrations = wbbuilder.parse(input);
	    // Assumes the root element is the document's first child; a leading comment or processing
	    // instruction would shift this.
	    Node addMapping =
		registrations.getFirstChild().getFirstChild();

	    // Add the root elements
	    while (addMapping != null) {
		// Iterate through all of the page mappings
		if (addMapping.getNodeName()
		    .equals(REGISTRATION_MAPPING)) {
		    String logicalName = null;
		    String xmlFileName = null;
		    Node addMappingItem = addMapping.getFirstChild();
		    // If either child repeats, the last occurrence wins.
		    while (addMappingItem != null) {
			// Extract the logical and physical file names
			// for this particular page
			if (addMappingItem.getNodeName().equals(LOGICAL_NAME)) {
			    // An empty element has no child node, so this throws and the whole file is
			    // rejected.
			    logicalName =
				addMappingItem.getFirstChild().getNodeValue();
			}
			if (addMappingItem.getNodeName().equals(XML_FILE_NAME)) {
			    xmlFileName =
				addMappingItem.getFirstChild().getNodeValue();
			}			
			addMappingItem = addMappingItem.getNextSibling();
		    }
		    // Now that both values are set, add the entry into the
		    // table
		    if (logicalName != null && xmlFileName != null) {
			table.put(logicalName, xmlFileName);
		    }
		}
		addMapping = addMapping.getNextSibling();
	    }

	} catch (Exception e) {
	    IOException ioe = new IOException("Error parsing XML page " +
					"mappings file");
	    ioe.initCause(e);
	    throw ioe;
	}

	return table;
    }
}
