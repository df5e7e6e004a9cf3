package com.teltavex.wbem.apps.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cimxml.CIMXml;
import javax.wbem.cimxml.CIMXmlFactory;

/**
 * Writes CIM elements as XML: optionally one file per element, plus, after recordAll, the combined
 * all_classes.xml and class_index.xml.
 */
public class CIMXMLWriter {

	private BufferedWriter indexOut, allOut;
	private boolean record = false;
	private String outdir = ".";
	private CIMXml xi = null;
	private String startTag = "<?xml version=\"1.0\"?>";
	/**
	 * Per-element files are written by default even when recordAll was never called.
	 */
	private boolean individual = true;
	
	/**
	 * CIMXMLWriter Constructor
	 * 
	 */
	public CIMXMLWriter() {
		// The XML converter is obtained once and reused for every write.
		xi = CIMXmlFactory.getCIMXmlImpl();
	}

	/**
	 * CIMXMLWriter Constructor
	 * 
	 * @param outdir Directory to store files under
	 */
	public CIMXMLWriter(String outdir)
	{
		this();
		this.outdir = outdir;
	}
	
	/**
	 * Start recording all activity.  This will write to all_classes.xml and class_index.xml.
	 * Individual writes are optional.
	 * 
	 * @param indv Record to individual files
	 * 
	 * @throws IOException
	 */
	public void recordAll(boolean indv) throws IOException {
		record = true;
		individual = indv;
		initializeIndexFile();
		// Both files are truncated and given their opening tags here; closeAll must be called
		// afterwards to write the closing tags and flush them.
		initializeAllFile();
	}
	
	/**
	 * Convenience method to record all files and class index files
	 *
	 * @throws IOException
	 */
	public void recordAll() throws IOException {
		recordAll(true);
	}
	
	/**
	 * Only valid after recordAll; otherwise the writers are null and this throws
	 * NullPointerException.
	 */
	public void closeAll() throws IOException {
		closeIndexFile();
		closeAllFile();
	}
	
	/**
	 * Initializaes the class_index.xml file
	 * 
	 * @throws IOException
	 */
	private void initializeIndexFile() throws IOException {
	    String classes = outdir+File.separator+"class_index.xml";
	    File f = new File(classes);
	    if (f.exists()) {
	    	// The existing file is removed because the writer below opens in append mode, and
	    	// stale content would otherwise remain before the new header.
	    	f.delete();
	    }
	    indexOut = new BufferedWriter(new FileWriter(classes, true));
	    indexOut.write(startTag);
	    indexOut.newLine();
	    indexOut.write("<CLASSES>");
	}
	
	/**
	 * Initializaes the all_classes.xml file
	 * 
	 * @throws IOException
	 */
	private void initializeAllFile() throws IOException {
	    String classes = outdir+File.separator+"all_classes.xml";
	    File f = new File(classes);
	    if (f.exists()) {
	    	f.delete();
	    }
	    allOut = new BufferedWriter(new FileWriter(classes, true));
	    allOut.write(startTag);
	    allOut.newLine();
	    allOut.write("<CIM CIMVERSION=\"2.2\" DTDVERSION=\"2.1\">");
	    allOut.write("<DECLARATION><DECLGROUP>");
	}
	
	/**
	 * Close and flush class_index.xml file
	 * 
	 * @throws IOException 
	 */
	private void closeIndexFile() throws IOException {
	    indexOut.write("</CLASSES>");
	    indexOut.newLine();
	    indexOut.close();
	}
	
	/**
	 * Close and flush all_classes.xml file
	 * 
	 * @throws IOException
	 */
	private void closeAllFile() throws IOException {
		allOut.write("</DECLGROUP></DECLARATION></CIM>");
	    allOut.newLine();
	    allOut.close();		
	}

	/**
	 * Add named CIMClass to the class_index file
	 * 
	 * @param c CIMClass to add
	 * 
	 * @throws IOException
	 */
	private void writeAllClasses(CIMClass c) throws IOException {
	    indexOut.write("<CLASS NAME=\"");
	    indexOut.write(c.getName());
	    // Every attribute write leaves its closing quote to the next write. For example, class B
	    // with superclass A gives <CLASS NAME="B" SUPERCLASS="A" />.
	    if (c.getSuperClass().length() != 0) {
		indexOut.write("\" SUPERCLASS=\"");
		indexOut.write(c.getSuperClass());
	    }
	    if (c.isAssociation())
		indexOut.write("\" ASSOCIATION=\"true");
	    indexOut.write("\" />");
	    indexOut.newLine();
	}

	/**
	 * Adds element to all_classes.xml
	 * 
	 * @param e Element to write
	 * 
	 * @throws IOException
	 */
	private void writeToAll(CIMElement e) throws IOException {
	    // Qualifier types are written bare; classes and instances are wrapped in VALUE.OBJECT.
	    // Other element kinds produce an empty wrapper.
	    if (e instanceof CIMQualifierType) {
	    	allOut.write(xi.CIMQualifierTypeToXml((CIMQualifierType) e));
	    } else {
            allOut.write("<VALUE.OBJECT>");
            if ((e instanceof CIMClass)) {
            	allOut.write(xi.CIMClassToXml((CIMClass) e, true, true, null, true));    
            } else if ((e instanceof CIMInstance)) {
            	allOut.write(xi.CIMInstanceToXml((CIMInstance) e, true, true, null, true));
            }	
            allOut.write("</VALUE.OBJECT>");
	    }
	    
	    allOut.newLine();
	}

	/**
	 * Write a CIMElement out to files.  Qualifiers types are not
	 * recorded individually since they only go to all_classes.xml
	 * 
	 * @param e Element to record
	 * 
	 * @throws IOException
	 */
	public void writeElement(CIMElement e) throws IOException {
	    if (record) {
	    	writeToAll(e);
	    	if (e instanceof CIMClass) {
	    		writeAllClasses((CIMClass) e);
	    	}
	    }
		// The per-element filename is the element name, with "Instance" added for instances. For
		// example, instance of Foo goes to FooInstance.xml and class Foo goes to Foo.xml. Repeated
		// names overwrite the earlier file.
		if ((!(e instanceof CIMQualifierType)) && individual) {
		    StringBuffer buffer = new StringBuffer(e.getName());
		    if ((e instanceof CIMInstance)) {
		    	buffer.append("Instance");
		    }
		    buffer.append(".xml");
		    BufferedWriter out = new BufferedWriter(new FileWriter(outdir+File.separator+buffer.toString(), false));
		    try {
		    out.write(startTag);
		    out.newLine();
		    out.write("<CIM CIMVERSION=\"2.2\" DTDVERSION=\"2.1\">");
		    out.write("<DECLARATION><DECLGROUP><VALUE.OBJECT>");
		    out.newLine();
		    if ((e instanceof CIMClass)) {
		    	out.write(xi.CIMClassToXml((CIMClass) e, true, true, null, true));
		    } else if ((e instanceof CIMInstance)) {
		    	out.write(xi.CIMInstanceToXml((CIMInstance) e, true, true, null, true));
		    }
		    out.write("</VALUE.OBJECT></DECLGROUP></DECLARATION></CIM>");
		    out.newLine();
		    } finally {
		    	out.close();
		    }
		}
	}
}
