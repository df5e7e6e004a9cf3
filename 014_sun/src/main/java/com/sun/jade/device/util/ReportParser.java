/*
 * Parses an XML device report with SAX and turns its elements into CIM beans, handing them to a
 * BeanHandler through start, handleBean, endBean and end. The inner ReportHandler records the
 * report's ReturnCode and exception text in the outer fields, builds a bean for each element,
 * adding a CIM_ prefix to the class name when it is missing, and tracks nesting through an
 * AssocAdder. Association elements are buffered until their role children are read; each role's
 * object path comes from an earlier REF or from a bean built from the child's attributes. Input is
 * either a string or a one-shot stream, and a command-line entry point prints or times parses of
 * report files.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

public class ReportParser {
	/**
	 * Taken from the report element's ReturnCode attribute, or set to "FAILURE" when parsing
	 * throws.
	 */
	private String returnCode;
	private String exceptionReason;
	/**
	 * Text of the exception element, accumulated across character chunks.
	 */
	private String exception;
	private String report;

	/**
	 * When set, this stream is parsed instead of report and then cleared, so it is read only once.
	 */
	private InputStream reportStream;

	private SAXParser sp;


	/**
	 * Builds a non-validating parser with external general and parameter entities turned off; if
	 * creation fails, the error is logged and sp stays null, so parseReport ends in its failure
	 * branch.
	 */
	public ReportParser() {
		try {
			SAXParserFactory spf =
				SAXParserFactory.newInstance();

			spf.setValidating(false);
			// Do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sp = spf.newSAXParser();
		} catch (Exception ex) {
			Report.error.log(ex, "Create SAX parser failed");
		}
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public void setReportStream(InputStream in) {
		reportStream = in;
		// Clearing report leaves the stream as the only input.
		report = null;
	}

	public void writeBeans() {
			this.parseReport(new PrintBeanHandler());
	}

	public void writeBeans(int format) {
			this.parseReport(new PrintBeanHandler(format));
	}

	/**
	 * Wraps several handlers so that one parse feeds all of them.
	 */
	public void parseReport(BeanHandler[] beanHandlers) {
			this.parseReport(new MultiBeanHandler(beanHandlers));
	}

	public void parseReport(BeanHandler beanHandler) {
		XMLReader parser = null;

		try {
			parser = sp.getXMLReader();

			parser.setErrorHandler(new DRErrorHandler());
			// A fresh ReportHandler is created for each parse, so association and ref state does
			// not carry over between parses.
			parser.setContentHandler(new ReportHandler(beanHandler));

			// Parse the input
			if (reportStream == null) {
				parser.parse( new InputSource(new StringReader(report)));
			} else {
				parser.parse( new InputSource(reportStream));
				reportStream = null;
			}
		}
		catch (Exception ex) {
			// Any failure, including a null sp, is reported through these fields instead of being
			// thrown.
			returnCode = "FAILURE";
			exception = ex.toString();
			exceptionReason = MFStatus.ERROR.getMappedValue();
		}
	}

	private Properties getProperties(Attributes atts) {
		Properties ret = new Properties();
		for (int i = 0; i < atts.getLength(); i++) {
			ret.setProperty(atts.getQName(i), atts.getValue(i));
		}
		return ret;
	}

	private CIMBean getBean(String name, Attributes atts) {
		Properties props = getProperties(atts);

		// Example: element "Node" becomes class "CIM_Node", while "CIM_Node" is used unchanged.
		if (name.startsWith("CIM_")) {
			return CIMBeanUtil.createBean(name, props);
		} else {
			return CIMBeanUtil.createBean("CIM_" + name, props);
		}
	}

	private void setBeanCOP(CIMBean bean, String setter, CIMObjectPath path) {

		Class beanClass = bean.getClass();

		try {
			// Reflectively calls set<setter>(CIMObjectPath); a role element "Antecedent" calls
			// setAntecedent. Failures are logged and the path stays unset.
			beanClass.getMethod("set" + setter, CIMObjectPath.class).
								invoke(bean, new Object[] {path});
		} catch (NoSuchMethodException ex) {
			Report.error.log(ex, "Error setting " + setter);
		} catch (IllegalAccessException ex) {
			Report.error.log(ex, "Error setting " + setter);
		} catch (InvocationTargetException ex) {
			Report.error.log(ex, "Error setting " + setter);
		}
	}

	private class ReportHandler implements ContentHandler {
			BeanHandler beanHandler;
			/**
			 * Maps REF attribute values to the object paths of earlier beans, so association roles
			 * can point back to them.
			 */
			HashMap refMap = new HashMap();
			private static final String REF = "REF";

			public ReportHandler(BeanHandler handler) {
					beanHandler = handler;
			}

		/**
		 * Name of the element just opened; endElement clears it, so only text before the next end
		 * tag counts.
		 */
		String currentElement;
		/**
		 * Non-null while inside an association element; it holds the tag so that the matching end
		 * tag can be recognized.
		 */
		String assocTag;
		String assocVar;
		String assocClass;
		String assocRef;
		CIMAssociationBean assocBean;
		CIMObjectPath assocCOP;
		/**
		 * Copy of the current role element's attributes, kept until that element's end tag.
		 */
		Attributes assocAtts;
		/**
		 * Set when the AssocAdder reports aggregation; each role then emits its own clone instead
		 * of one bean at the end.
		 */
		boolean aggregateAssoc = false;

		public void characters(char[] ch, int start, int length) 
													throws SAXException {
			if ("exception".equals(currentElement)) {
					String text = new String(ch, start, length);
					// SAX may deliver text in several chunks, so the chunks are concatenated.
					exception = (exception == null) ? text : exception + text;
			}
			if (assocAtts != null) {
				String val = new String(ch, start, length);
			}
		}
		
		public void endDocument() throws SAXException {
			// end() is sent only if start() was, which keeps the lifecycle calls paired.
			if (handlerStarted)
				beanHandler.end();
		}
		
		public void endElement(String namespaceURI, 
				String localName, String qName) 
												throws SAXException {
			currentElement = null;
			if ("report".equals(localName) && 
				"OK".equals(returnCode)) {
			}
			
			if (assocTag != null) {
				if (assocTag.equals(qName)) {
					if (! aggregateAssoc) {
						// A non-aggregate association is handed over once, after all its roles
						// have set their paths.
						beanHandler.handleBean(null, (CIMBeanBase )assocBean, null);
						beanHandler.endBean(assocBean);
					}

					assocTag = null;
					assocBean = null;
					aggregateAssoc = false;
				} else if (assocAtts != null) {
					// The role's path comes from refMap when the role had a REF, otherwise from a
					// new bean of the role's class.
					assocCOP = getCOP(assocBean.associatedClassName(assocVar), assocAtts);

					if (assocClass != null) {
						assocCOP.setObjectName(assocClass);
					}
	
					setBeanCOP(assocBean, assocVar, assocCOP);

					aggregateAssoc = adder.checkAggregation(assocBean, assocVar);

					if (aggregateAssoc) {
						// Cloned so that later roles overwriting the association's paths do not
						// change the bean already handed over.
						CIMBeanBase beanCopy = (CIMBeanBase )((CIMBeanBase )assocBean).clone();
						beanHandler.handleBean(null, beanCopy, null);
						beanHandler.endBean(beanCopy);
					}

					assocVar = null;
					assocAtts = null;
					assocClass = null;
				}
			} else {
				// Outside associations, closing an element pops its bean from the AssocAdder, if
				// it was a bean element, and ends it.
				CIMBean convert = adder.pop(qName);
				if (convert != null)
					beanHandler.endBean(convert);
			}
		}
		
		public void endPrefixMapping(String prefix) {
		}
		
		public void ignorableWhitespace(char[] ch, int start, int length) {
		}
		
		public void processingInstruction(String target, String data) {
		}
		
		public void setDocumentLocator(Locator locator) {
		}
		
		public void skippedEntity(String name) {
		}
		
		private boolean handlerStarted;
		public void startDocument() throws SAXException {
			// Lets the handler reset its collection before any bean arrives, as DeviceStore.start
			// does.
			beanHandler.start();
			handlerStarted = true;
		}
		
		public void startElement(String namespaceURI, 
												 String localName, 
												 String qName, 
												 Attributes atts) 
												throws SAXException {
			currentElement = qName;
			
			// Get the return code and optional exception for the report
			if ("report".equals(qName)) {
				for (int i = 0; i < atts.getLength(); i++) {
					if ("ReturnCode".equals(atts.getQName(i))) {
						returnCode = atts.getValue(i);
					}
				}
				return;
			} else if ("exception".equals(qName)) {
				// Reset so that each exception element's text starts fresh.
				exception = null;
				for (int i = 0; i < atts.getLength(); i++) {
					if ("Reason".equals(atts.getQName(i))) {
						exceptionReason = atts.getValue(i);
					}
				}
				return;
			} else if ("model".equals(qName) ||
							"SystemView".equals(qName) ||
							"Associations".equals(qName)) {
				// We don't currently use the enclosing tags
				return;
			} 

			// Inside an association, each child element is a role; its attributes are copied
			// because SAX may reuse the Attributes object after this call returns.
			if (assocTag != null) {
				// If we are saving fields for association handling, save
				// this new tag.
				assocRef = atts.getValue(REF);
				assocAtts = new AttributesImpl(atts);
				assocVar = qName;
				return;
			}
			
			// A new bean, instantiate it and get the pseudo path
			try {
					// The parent is the most recently pushed bean; push returns the sibling bean,
					// and all three go to the handler.
					CIMBean previous = adder.getLast();
					CIMBean sibling = null;
					CIMBean current = getBean(qName, atts);
					String ref = atts.getValue(REF);

					if (current != null) {
							if (ref != null) {
								// Recorded before the association check, so associations can be
								// referenced too.
								refMap.put(ref, current.getCIMObjectPath());
							}
				
							// Association beans are held back until their end tag; other beans are
							// pushed onto the nesting stack.
							if (current instanceof CIMAssociationBean) {
									assocTag = qName;
									assocBean = (CIMAssociationBean )current;
									return;
							} else {
								sibling = adder.push(qName, current);
							}
					}
					// Also reached when no bean could be created, in which case current is passed
					// as null.
					beanHandler.handleBean((CIMBeanBase )previous, (CIMBeanBase )current, (CIMBeanBase )sibling);
			} catch (Exception ex) {
					// A failed bean is logged, and parsing continues with the next element.
					Report.error.log(ex, "Unable to load bean " + qName);
			}
		}
		
		public void startPrefixMapping(String prefix, String uri) {
		}
		
		// Resolve an attribute if it is flat or used an association
		// reference
		private CIMObjectPath getCOP(String ref, Attributes atts) {
			// A REF takes precedence over attributes; an unknown REF gives null.
			if (assocRef != null) {
				return (CIMObjectPath )refMap.get(assocRef);
			} else {
				Properties props = new Properties();
				for (int i = 0; i < atts.getLength(); i++) {
					props.setProperty(atts.getQName(i), atts.getValue(i));
				}
				// The role bean is reported to the handler as a standalone bean before its path is
				// used.
				CIMBean bean = CIMBeanUtil.createBean(ref, props);
				beanHandler.handleBean(null, (CIMBeanBase )bean, null);
				beanHandler.endBean((CIMBeanBase )bean);
				return bean.getCIMObjectPath();
			}
		}
	
		AssocAdder adder = new AssocAdder();
	}
	private static void usage() {
		System.out.println("Usage: ReportParser [options] <xml Report>");
		System.out.println("\t-v Turn on verbose output.");
		System.out.println("\t-b Print beans");
		System.out.println("\t-m Print memory usage.");
	}

	public static void main(String[] args) {
			try {
				boolean verbose = false;
				boolean printBeans = false;
				boolean timed = false;
				boolean printMemory = false;
				int iterations = 1;
	
				// Process the command line arguments.
				int i;
				// Options stop at the first argument that does not start with "-" or is a lone
				// "-"; "-i" consumes the next argument as the iteration count, and unknown options
				// are ignored.
				for (i = 0; i < args.length; i++) {
					String arg = args[i];
					if (! arg.startsWith("-") || arg.equals("-")) {
						break;
					}
					if (arg.equals("-v")) {
						verbose = true;
					} else if (arg.equals("-b")) {
							printBeans = true;
					} else if (arg.equals("-t")) {
							timed = true;
					} else if (arg.equals("-m")) {
							printMemory = true;
					} else if (arg.equals("-i")) {
							iterations = Integer.parseInt(args[++i]);
					} 
				}

				// At least one file name must follow the options.
				if (i >= args.length) {
					usage();
					System.exit(-1);
				}

				for (int j = i; j < args.length; j++) {
					StringBuffer buf = new StringBuffer();
					String line = null;
	
					File tester = new File(args[j]);
					FileReader f = new FileReader(tester);
					char[] chars = new char[1024];
					int numRead;
					// Reads the whole file into buf, 1024 chars at a time.
					while ((numRead=f.read(chars)) != -1) {
						buf.append(new String(chars, 0, numRead));
					}
	
					ReportParser tParse = new ReportParser();
					tParse.setReport(buf.toString());
	
					if (printBeans) {
							tParse.writeBeans();
					}
					if (printMemory) {
							// "-m" prints each bean as MOF.
							tParse.writeBeans(PrintBeanHandler.MOF);
					}
	
					if (timed) {
							// Parse once before timing
							PrintBeanHandler parseHandler = new PrintBeanHandler();
							parseHandler.setFormat(PrintBeanHandler.NO_OP);
	
							long elapsed = 0;
							int runs = iterations;
							// A first untimed parse warms up before the measured runs.
							tParse.parseReport(parseHandler);		
							for (int k = 0; k < runs; k++) {
									Date before = new Date();
									tParse.parseReport(parseHandler);		
									Date after = new Date();
									elapsed += after.getTime() - before.getTime();
							}
							// Average milliseconds per run; for example, 3000 ms over 2 runs gives
							// 1500, so seconds is 1 and millis is 500.
							int seconds = (int )elapsed / runs / 1000;
							// The millis are zero-padded to three digits, so 1005 ms prints as "1.005".
							int millis = (int )elapsed / runs % 1000;
							System.out.println("Parsing took " + seconds + "." + String.valueOf(millis + 1000).substring(1) + " seconds.");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Logs parse problems with their line and column but does not rethrow them.
	 */
	private static class DRErrorHandler implements ErrorHandler {
		
		public void error(SAXParseException exception) {
				Report.error.log(exception, "Parse Error" + locate(exception));
		}
		
		public void warning(SAXParseException exception) {
				Report.warning.log(exception, "Parse warning " + locate(exception));
		}
	
		public void fatalError(SAXParseException exception) {
				Report.error.log(exception, "Parse fatal Error " + locate(exception));
		}
	
		private String locate(SAXParseException ex) {
				return "(Line " + ex.getLineNumber() + 
						" Char " + ex.getColumnNumber() + ")";
		}
	}

	/**
	 * Prints the current and sibling beans to standard output in the chosen format; NO_OP prints
	 * nothing, which main uses for timing.
	 */
	public static class PrintBeanHandler implements BeanHandler {
			public static final int NO_OP = 0;
			public static final int CIM_XML = 1;
			public static final int BEAN_XML = 2;
			public static final int MOF = 3;

			public PrintBeanHandler() {
					format = BEAN_XML;
			}

			public PrintBeanHandler(int format) {
					this.format = format;
			}
			public void setFormat(int format) {
					this.format = format;
			}
			public void start() {
			}

			public void handleBean(CIMBean parent, CIMBean current, CIMBean sibling) {
					if (format == NO_OP) {
							return;
					}
					try {
							if (format == BEAN_XML) {
									if (current != null) {
											System.out.println(current.toBeanXML());
									}
									if (sibling != null) {
											System.out.println(sibling.toBeanXML());
									}
							} else if (format == MOF) {
									if (current != null) {
											CIMInstance inst = current.toCIMInstance();
											System.out.println(inst.toMOF());
									}
									if (sibling != null) {
											CIMInstance inst = sibling.toCIMInstance();
											System.out.println(inst.toMOF());
									}
							}
					} catch (Exception ex) {
							Report.error.log(ex, "Error writing bean");
					}
			}

			public void endBean(CIMBean bean) {
			}

			public void end() {
			}

			private int format;
	}

	/**
	 * Forwards each lifecycle call to every handler in array order.
	 */
	public class MultiBeanHandler implements BeanHandler {

		public MultiBeanHandler(BeanHandler[] beanHandlers) {
				handlers = beanHandlers;
		}

		public void start() {
				for (int i = 0; i < handlers.length; i++) {
						handlers[i].start();
				}
		}

		public void handleBean(CIMBean parent, CIMBean current, CIMBean sibling) {
				for (int i = 0; i < handlers.length; i++) {
						try {
								// A failure in one handler is logged and does not stop the others;
								// start() has no such guard.
								handlers[i].handleBean(parent, current, sibling);
						} catch (Throwable t) {
								Report.error.log("Error parsing report.", t); 
						}
				}
		}

		public void endBean(CIMBean bean) {
				for (int i = 0; i < handlers.length; i++) {
						try {
								handlers[i].endBean(bean);
						} catch (Throwable t) {
								Report.error.log("Error parsing report.", t); 
						}
				}
		}

		public void end() {
				for (int i = 0; i < handlers.length; i++) {
						try {
								handlers[i].end();
						} catch (Throwable t) {
								Report.error.log("Error parsing report.", t); 
						}
				}
		}

		private BeanHandler[] handlers;
	}

	public static final String sccs_id = "@(#)ReportParser.java\t1.20 12/04/03 SMI";
}
