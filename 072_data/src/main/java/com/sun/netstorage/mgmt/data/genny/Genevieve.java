/*
 * Builds an ESM metadata XML file for a CIM class. It reads the class's CIM XML file and an
 * optional mapping file into JAXB trees, then merges the class qualifiers, locally defined methods
 * and properties into the metadata tree, filling every flag the mapping left unset with a default,
 * and writes the result as formatted XML. main works out the file names and calls process on one
 * instance, which runs buildTrees, mergeTrees and marshalTree in that order over per-file instance
 * fields. initGenevieve must run before each file after the first. The static fileProcessed flag
 * carries the per-file outcome back to main.
 */
package com.sun.netstorage.mgmt.data.genny;

import com.sun.netstorage.mgmt.data.metadata.CIMClassType;
import com.sun.netstorage.mgmt.data.metadata.ESMMetadata;
import com.sun.netstorage.mgmt.data.metadata.Method;
import com.sun.netstorage.mgmt.data.metadata.Parameter;
import com.sun.netstorage.mgmt.data.metadata.PropertyType;
import com.sun.netstorage.mgmt.data.metadata.Qualifier;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ObjectFactory;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETER;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Holds the state for one file at a time. The two JAXB trees, the class name and the running
 * column counter are instance fields shared by buildTrees, mergeTrees, updateMetaDataProperty,
 * checkORProperties and marshalTree, so these calls must not be interleaved for different files on
 * one instance.
 */
public class Genevieve {

	// This is the name of the java package containing the JAXB
	// generated classes
	public static final String ESMMETADATA_JAXB_GENERATED_CLASSES_PACKAGENAME =
		"com.sun.netstorage.mgmt.data.metadata";

	/**
	 * CIM tree unmarshalled from the input class file; buildTrees replaces the empty tree created
	 * in initGenevieve.
	 */
	private CIM 						objCIM;
	/**
	 * Output tree: the unmarshalled mapping file when one exists, otherwise the empty tree from
	 * initGenevieve that mergeTrees fills in; marshalTree writes it out.
	 */
	private ESMMetadata			objESMMetadata;
	/**
	 * Name of the CLASS element being merged; processMethod compares method origins with it and
	 * mergeTrees compares property origins with it to decide what is local.
	 */
	private String 				strCIMClassName;
	/**
	 * Next column sequence number; it advances only when a property receives a columnSeq, so
	 * properties are numbered 0, 1, 2 in the order they are first given one.
	 */
	private int					columnIndex;
	/**
	 * False when buildTrees finds no mapping file; mergeTrees then skips reading a class from it.
	 */
	private boolean 				ORFileExists;
	/**
	 * False when there is no mapping file or the mapping has no class element; mergeTrees then
	 * creates the class, names it and skips the class-name match check.
	 */
	private boolean				ORCimClassExists;

	private static boolean verbose = false;

	private static FileWriter gennyTraceWriter = null;
	private static BufferedWriter gennyBuffTraceWriter = null;
	/**
	 * Static so main can read it after process returns; only marshalTree sets it true, after a
	 * complete marshal.
	 */
	private static boolean fileProcessed;

	private static ESMTracer gennyTrace;
	protected static ESMLogManager logMgr = null;


	public static final String OR_SUFFIX = ".or.xml";
	public static final String TOR_SUFFIX = ".tor.xml";
	public static final String XML_SUFFIX = ".xml";
	public static final String MD_SUFFIX = ".md.xml";

	// Default cardinality of a reference
	public static final String CIM_MAX_MANY = "n";


	//
	// Property types
	//
	private static final short PT_PROPERTY = 0;
	/**
	 * With PT_PROPERTY (0), these codes tell mergeTrees and updateMetaDataProperty which CIM
	 * property element was parsed; mergeTrees uses -1 for an element of any other kind.
	 */
	private static final short PT_PROPERTY_ARRAY = 1;
	private static final short PT_PROPERTY_REFERENCE = 2;


	//
	// Other needed constants
	//
	private final String BOOL_TRUE = "T";
	/**
	 * Single-letter flag values written into every boolean field of the metadata tree.
	 */
	private final String BOOL_FALSE = "F";

	/**
	 * Parameter directions; an IN and an OUT qualifier on the same parameter combine into INOUT.
	 */
	private static final String DIR_IN = "IN";
	private static final String DIR_OUT = "OUT";
	private static final String DIR_IN_OUT = "INOUT";
	/**
	 * MOF type recorded for reference properties, which carry no TYPE in the CIM XML.
	 */
	private final String DATATYPE_REFERENCE = "ref";

	static {
		// If the logging setup fails, the class still loads and only a message is printed.
		try {
			logMgr = ESMLogManager.getESMLogManager();
			logMgr.configUpdate();

			gennyTrace = new ESMTracer("com.sun.netstorage.mgmt.data.genny");
		} catch (Exception e) {
			// Bad enough, but we will go off and continue
			//
			System.err.println("ERROR: Logging and tracing not configured");
		}
	}

	/**
	 * Options -c, -i, -m and -o each take the next argument as their value. Without -c, every
	 * plain XML file in the CIM directory is processed; with -c, only the file named after that
	 * class is.
	 */
	public static void main (String args[]) throws GenevieveException {
		String strCIMClassName = null;
		String strCIMInDir = null;
		String strORMapInDir = null;
		String strESMMetadataOutDir = null;

		try {
			int iter = 0;
			// Each option consumes two slots; a flag given as the last argument reads past the
			// array end, which the catch below turns into the usage text and exit code 1.
			while (iter < args.length) {
				if ("-c".equalsIgnoreCase(args[iter])) {
					iter++;
					strCIMClassName = args[iter];
				} else if ("-i".equalsIgnoreCase(args[iter])) {
					iter++;
					strCIMInDir = args[iter];
				} else if ("-m".equalsIgnoreCase(args[iter])) {
					iter++;
					strORMapInDir = args[iter];
				} else if ("-o".equalsIgnoreCase(args[iter])) {
					iter++;
					strESMMetadataOutDir = args[iter];
				} else if (!"-v".equalsIgnoreCase(args[iter])) {
					// "-v" is accepted but has no effect
					Genevieve.printUsage();
					System.exit(1);
				}
				iter++;
			}
		}
		catch(ArrayIndexOutOfBoundsException e) {
			// Reached when an option is missing its value, for example "-c" as the final argument.
			Genevieve.printUsage();
			System.exit(1);
		}

		try {


			// if any of -i, -m or -o is not specified, use the current
			// directory instead:
			if (strCIMInDir == null || "".equals(strCIMInDir)) {
				strCIMInDir = System.getProperty("user.dir");
			}
			if (strORMapInDir == null || "".equals(strORMapInDir)) {
				strORMapInDir = System.getProperty("user.dir");
			}
			if (strESMMetadataOutDir == null ||
				"".equals(strESMMetadataOutDir)) {
				strESMMetadataOutDir = System.getProperty("user.dir");
			}

			// One instance serves every file; the constructor has already initialized it for the
			// first file.
			Genevieve genevieve = new Genevieve();
			if (strCIMClassName == null || "".equals(strCIMClassName)) {
				//process all XML files in input CIM dir
				File cimDir;
				File[] cimFiles;

				cimDir = new File(strCIMInDir);
				// The filter leaves out mapping, O-R and metadata files, so only CIM class files
				// are listed.
				cimFiles = cimDir.listFiles(new XMLFileFilter());
				// listFiles returns null when the directory does not exist or cannot be read; that
				// is treated as finding no files.
				if (cimFiles == null) {
					cimFiles = new File[0];
				}
				if (cimFiles.length == 0) {
					if (gennyTrace.isSevere()) {
						gennyTrace.severeESM(genevieve,
							"Warning: No CIM XML files found to process in " +
							strCIMInDir);
					}
				}
				for (int i = 0; i < cimFiles.length; i++) {
					// The state left by the previous file (trees, column counter, flags) is
					// cleared before the next one is loaded.
					if (i > 0) {
						genevieve.initGenevieve();
					}
					File torMapFile = null;
					File mdFile = null;
					fileProcessed = false;

					// build the class name from the file name
					String cimFileName = cimFiles[i].getName();
					// The suffix is searched in the lowercased name, as XMLFileFilter does, so a
					// file ending in ".XML" is handled as well.
					String cimClassName =
						cimFileName.substring(0,
							cimFileName.toLowerCase().lastIndexOf(
								Genevieve.XML_SUFFIX));
					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(genevieve,
							"**************************************************");
						gennyTrace.fineESM(genevieve, "Input CIM class file: none");
						gennyTrace.fineESM(genevieve, "Input O-R Mapping file: " +
							cimFiles[i].getAbsolutePath());
					}
					// Build the file objects for the mapping file and the
					// metadata output file.
					//
					String torFileName = cimClassName + Genevieve.TOR_SUFFIX;
					// For a file named CIM_Foo.xml, the class name is CIM_Foo, so this looks for
					// CIM_Foo.tor.xml in the mapping directory and will write CIM_Foo.md.xml to
					// the output directory.
					torMapFile = new File(strORMapInDir, torFileName);
					String mdFileName = cimClassName + Genevieve.MD_SUFFIX;
					mdFile = new File(strESMMetadataOutDir, mdFileName);

					// A GenevieveException from process is not caught in main, so it propagates
					// out of main and the remaining files in the loop are not processed.
					genevieve.process(cimFiles[i], torMapFile, mdFile);
					// Still false here when process returned without marshalTree completing.
					if (fileProcessed == false && gennyTrace.isSevere()) {
						gennyTrace.severeESM(genevieve,
							"Warning: Genevieve was not able to process file " +
							cimFiles[i].getAbsolutePath());
					}
				}
			}
			else {
				//now add ".xml" to the class name specified with -c
				// to find the CIM input file
				String cimFileName = strCIMClassName + Genevieve.XML_SUFFIX;
				// The -c value is taken as is and ".xml" is appended, so "-c CIM_Foo" reads
				// CIM_Foo.xml from the input directory.
				File cimFile = new File(strCIMInDir, cimFileName);

				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(genevieve, "");
					gennyTrace.fineESM(genevieve, "Input CIM class file: " +
						cimFile.getAbsolutePath());
				}

				// Build the file objects for the mapping file and the
				// metadata output file.
				//
				String torFileName = strCIMClassName + Genevieve.TOR_SUFFIX;
				File torMapFile = new File(strORMapInDir, torFileName);

				String mdFileName = strCIMClassName + Genevieve.MD_SUFFIX;
				File mdFile = new File(strESMMetadataOutDir, mdFileName);

				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(genevieve, "Output ESM metadata file: " +
						mdFile.getAbsolutePath());
				}
				// Same buildTrees, mergeTrees and marshalTree sequence as the directory loop, for
				// a single file.
				genevieve.process(cimFile, torMapFile, mdFile);
				if (fileProcessed == false && gennyTrace.isSevere()) {
					gennyTrace.severeESM(genevieve,
						"Genevieve was not able to process file " +
						cimFile.getAbsolutePath());
				}
			}

			// In directory mode fileProcessed is reset before each file, so this message reflects
			// only the last file processed.
			if (fileProcessed) {
				// No errors found
				//
				System.out.println("Genevieve completed successfully.");
			}
			else {
				System.out.println(
					"ERROR: Genevieve was not able to process the input file(s).");
			}
		}
		catch (SecurityException se) {
			// Wraps the SecurityException, which can come from reading user.dir or from file
			// access.
			throw new GenevieveException(se);
		}
	}




	protected static void printUsage() {
		System.out.println("Expected Usage:\n");
		System.out.println("\tGenevieve [-c inputCIMClass] [-i inputCIMdir]" +
			" [-m mappingDir] [-o outputMetaDataDir]");
		System.out.println("\n\tWhere:");
		System.out.println("\t-c\tinput CIM class (optional, defaults to processing all O-R ");
		System.out.println("\t\tMapping files in O-R Mapping dir)");
		System.out.println("\t-i\tinput CIM XML directory (optional, defaults to current");
		System.out.println("\t\tdirectory)");
		System.out.println("\t-m\tinput O-R Mapping XML directory, the location of <class>" +
				Genevieve.OR_SUFFIX);
		System.out.println("\t\tfiles (optional, defaults to current directory)");
		System.out.println("\t-o\toutput ESM metadata directory, the location of " +
			"resulting");
		System.out.println("\t\t<class>.md.xml files (optional, defaults to current directory)");
		System.out.println();
	}


	/**
	 * Creates the empty trees and default flags, so process can be called on a new instance
	 * without an explicit initGenevieve.
	 */
	public Genevieve() {
		super();
		initGenevieve();
	}

	/**
	 * Resets every per-file field. Both mapping flags start true and only buildTrees turns them
	 * off. If an ObjectFactory throws, the message is printed and the affected tree fields stay
	 * null.
	 */
	public void initGenevieve() {
		objCIM = null;
		objESMMetadata = null;
		strCIMClassName = null;
		columnIndex = 0;
		ORFileExists = true;
		ORCimClassExists = true;
		fileProcessed = false;

		try {
			objCIM = (new ObjectFactory()).createCIM();
			objESMMetadata =
					(new com.sun.netstorage.mgmt.data.metadata.ObjectFactory())
						.createESMMetadata();
		} catch (JAXBException jaxbe) {
			System.out.println(jaxbe.getMessage());
		}
	}

	/**
	 * The three steps must run in this order: buildTrees fills the trees, mergeTrees reads and
	 * edits them, and marshalTree writes the merged tree. Any failure logs that no output is
	 * produced and rethrows.
	 */
	public void process(
			File cimFileIn, File ORMapIn, File mdFileOut)
				throws GenevieveException {
		try {
			if (verbose) {
				System.out.println("CIMXMLFile: " + cimFileIn.getAbsolutePath());
				System.out.println("ORMapFile: " + ORMapIn.getAbsolutePath());
			}

			// On success, objCIM and possibly objESMMetadata are replaced by the file contents.
			buildTrees(
				cimFileIn,
				ORMapIn);
			mergeTrees();
			marshalTree(mdFileOut);
		} catch (GenevieveException ge) {
			if (gennyTrace.isSevere()) {
				gennyTrace.severeESM(this,
					"No output metadata file is generated.");
			}
			throw ge;
		}
	}

	/**
	 * fileState records which stage failed: 0 while the CIM file is being read, 1 once work on the
	 * mapping file starts. The catch blocks use it to name the failing file in the log. Both
	 * streams are closed in finally whatever happens.
	 */
	private void buildTrees(File cimFileIn, File ORMapIn)
			throws GenevieveException {
		FileInputStream fileinCIM = null;
		FileInputStream fileinORMap = null;
		int fileState = 0;

		try {
			// A missing CIM file throws FileNotFoundException here while fileState is still 0.
			fileinCIM = new FileInputStream (cimFileIn);
			objCIM = (CIM) JAXBContext
				.newInstance("com.sun.netstorage.mgmt.util.jaxb.cimv21")
					.createUnmarshaller()
						.unmarshal(fileinCIM);

			if (gennyTrace.isFine()) {
				gennyTrace.fineESM(this, "unmarshalled cimFileIn");
			}


			// The O-R Mapping file is allowed to not exist
			//
			fileState = 1 ;

			// From here on, errors are reported against the mapping file.
			if (gennyTrace.isFine()) {
				gennyTrace.fineESM(this, "O-R Mapping file is " +
					ORMapIn.getAbsolutePath());
			}
			// When the mapping file is absent, both flags are cleared and objESMMetadata keeps the
			// empty tree created by initGenevieve.
			if (ORMapIn.exists()) {
				fileinORMap = new FileInputStream(ORMapIn);
				objESMMetadata = (ESMMetadata) JAXBContext
			.newInstance(ESMMETADATA_JAXB_GENERATED_CLASSES_PACKAGENAME)
						.createUnmarshaller()
							.unmarshal(fileinORMap);

				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(this, "unmarshalled ORMapIn");
				}
				ORFileExists = true;
			}
			else {
				ORFileExists = false;
				ORCimClassExists = false;

				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(this, "O-R Mapping file " +
						ORMapIn.getAbsolutePath() + " does not exist");
				}
			}

		} catch (FileNotFoundException fnf) {
			// Logs the missing file by stage, then rethrows wrapped so process can report that no
			// output was generated.
			if (fileState == 0) {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(this, "File "
						+ cimFileIn.getAbsolutePath() + " does not exist");
				}
			} else {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(this, "File "
						+ ORMapIn.getAbsolutePath() + " does not exist");
				}
			}

			throw new GenevieveException(fnf);
		} catch (ClassCastException cce) {
			// The root element did not cast to the expected type: for example, a mapping file was
			// passed where a CIM file was expected.
			if (fileState == 0) {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(this, "Invalid xml format of CIM file "
						+ cimFileIn.getAbsolutePath());
				}
			} else {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(
						this, "Invalid xml format of O-R map file "
						+ ORMapIn.getAbsolutePath());
				}
			}

			throw new GenevieveException(cce);
		} catch (JAXBException jaxbe) {
			// Covers malformed XML and JAXB context failures; the JAXB message is logged as well.
			if (fileState == 0) {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(
						this, "Invalid xml format of CIM file "
						+ cimFileIn.getAbsolutePath());
				}
			} else {
				if (gennyTrace.isSevere()) {
					gennyTrace.severeESM(
						this, "Invalid xml format of O-R map file "
						+ ORMapIn.getAbsolutePath());
				}
			}

			if (gennyTrace.isSevere()) {
				gennyTrace.severeESM(this, "Invalid attribute: " +
					jaxbe.getMessage());
			}
			throw new GenevieveException(jaxbe);
		} finally {
			// Closing errors are ignored so they cannot hide the exception already being thrown.
			try {
				if (fileinCIM != null) {
					fileinCIM.close();
					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(this, "closed cimFileIn (buildTrees)");
					}
				}
				if (fileinORMap != null) {
					fileinORMap.close();
					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(this, "closed ORMapIn (buildTrees)");
					}
				}
			} catch (IOException ioe) {
				// do nothing
			}
		}
	}

	/**
	 * Merges the CIM class into the metadata tree. The class description comes from the mapping
	 * file if it has one; otherwise a new one is created and attached. Each CLASS element
	 * contributes its qualifiers, locally originating methods and properties, with property
	 * details gathered from the property's own qualifiers. Class-level flags the mapping left null
	 * get defaults, and checkORProperties numbers any properties that still lack a column
	 * sequence.
	 */
	private void mergeTrees() throws GenevieveException {
		String superClassName = null;

		String classOrigin = null;
		String propertyName = null;
		String type = null;
		java.util.List qualifierlist = null;

		// Per-property values; all except refClassName and defaultValue are reset at the top of
		// each property iteration.
		String max = CIM_MAX_MANY;
		String encrypted = "";
		String refClassName = null;
		String ESMID = "";
		String maxLen = "";
		String defaultValue = "";
		Qualifier metaq = null;

		// Class description taken from the O-R mapping file, or newly
		// created when there is none
		CIMClassType objCIMMetadata = null;

		// Property list of that class description
		java.util.List ORPropertyList = null;
		PropertyType property = null;
		List cimClass = null;

		// Set per property to one of the PT_ codes; -1 after the reset marks an element of any
		// other kind.
		int proptype = 0;
		boolean isPrimaryKey = false;

		try {
				//first we see what's in the OR map:
				if (ORFileExists) {
					// A mapping file without a class element is handled like a missing mapping
					// file.
					objCIMMetadata = objESMMetadata.getCIMClass();
					if (objCIMMetadata == null) {
						ORCimClassExists = false;
					}
					else {
						ORPropertyList = objCIMMetadata.getProperty();
					}
				}
				// The new class is attached to objESMMetadata so later calls through getCIMClass()
				// reach it.
				if (ORCimClassExists == false) {
					//then either there was no tor map file or it
					//had no class description:
					objCIMMetadata =
						(new com.sun.netstorage.mgmt.data.metadata.ObjectFactory())
							.createCIMClass();
					ORPropertyList = objCIMMetadata.getProperty();
					objESMMetadata.setCIMClass(objCIMMetadata);
				}


			//get declaration to retrieve class
			DECLARATIONType decl = this.objCIM.getDECLARATION();

			// Without a DECLARATION element no class is merged, and strCIMClassName and
			// superClassName stay null for the defaults below.
			if (decl != null) {
				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(this, "DECLARATION Element");
				}
				// The returned list never is null but may hold nulls; the instanceof check below
				// skips them.
				cimClass = this.getCIMClass(decl);

				//cimClass is the list of classes in the current CIM file


				if (cimClass != null) {

					//Iterate through the list of classes we got back in the
					//DECLARATION list above and check that the class name
					//matches the one in the mapping file.


					for (Iterator i = cimClass .iterator(); i.hasNext();) {
					// If a file has several CLASS elements, each one overwrites strCIMClassName
					// and superClassName, so the class-level values below come from the last one.
					Object classElem = i.next();
					if (classElem instanceof CLASSType) {
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this, "CLASS Element");
						}

						CLASSType headTree = (CLASSType) classElem;

						// We have to assume that the feature passed to
						// Genevieve is a well-formed CIM and has a valid
						// Class name ..
						//
						strCIMClassName = headTree.getNAME();
						// Only checked when the class came from the mapping file. The comparison
						// is case-sensitive, and a mismatch aborts the file so that no output is
						// written.
						if (ORCimClassExists &&
							!strCIMClassName.equals(
								objCIMMetadata.getClassName())) {
							if (gennyTrace.isSevere()) {
								gennyTrace.severeESM(this, "CIM class name " +
									strCIMClassName + " does not match ESM " +
									"Metadata class name " +
									objCIMMetadata.getClassName());
							}
							throw new GenevieveException("Class names in " +
								"O-R Mapping and CIM XML file do not match.");
						}
						superClassName = headTree.getSUPERCLASS();
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this, "<CLASS Name=" +
								headTree.getNAME());
						}

						// Class qualifiers are appended after any qualifiers already in the
						// mapping file; entries with the same name are not merged.
						java.util.List l = headTree.getQUALIFIER();
						for (Iterator cli = l.iterator(); cli.hasNext();) {
							Object childClassElem = cli.next();
							if (childClassElem instanceof QUALIFIERType) {
								//push qualifier on objESMMetadata:
								Qualifier q =
									processQualifier((QUALIFIERType) childClassElem);
								objESMMetadata.getCIMClass().getQualifier().add(q);
							}
						}

						// processMethod returns null for inherited methods, so only methods
						// originating in this class are added.
						java.util.List meths = headTree.getMETHOD();
						for (Iterator mi = meths.iterator(); mi.hasNext();) {
							Object methElem = mi.next();
							if (methElem instanceof METHODType) {
								Method meth = processMethod((METHODType) methElem);
								if (meth != null) {
									//push method on objESMMetadata
									objESMMetadata.getCIMClass().getMethod().add(meth);
								}
							}
						}
						java.util.List propertylist =
							headTree.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
						for (Iterator pi = propertylist.iterator(); pi.hasNext();) {
							Object propElem = pi.next();

							//reset variables that may be set for certain
							//property classes only:
							ESMID = "";
							// With the reset, a Max or MaxLen from the previous property cannot
							// leak into this one.
							maxLen = "";
							proptype = -1; // Non-valid property type
							isPrimaryKey = false;
							qualifierlist = null;
							encrypted = "";
							max = CIM_MAX_MANY; //default to many

							// Expected property elements:
							//
							// PROPERTY
							// PROPERTY.ARRAY
							// PROPERTY.REFERENCE
							//


							if (propElem instanceof PROPERTY) {
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "PROPERTY Element");
								}
								// For a scalar property, VALUE becomes the default value that
								// updateMetaDataProperty may record.
								proptype = PT_PROPERTY;
								PROPERTY currentprop = (PROPERTY) propElem;
								propertyName = currentprop.getNAME();
								type = currentprop.getTYPE();
								classOrigin = currentprop.getCLASSORIGIN();
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "ClassOrigin: "
										+ classOrigin);
								}
								qualifierlist = currentprop.getQUALIFIER();
								defaultValue = currentprop.getVALUE();
							}
							else if (propElem instanceof PROPERTYARRAY) {
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(
										this, "PROPERTYARRAY Element");
								}
								proptype = PT_PROPERTY_ARRAY;
								PROPERTYARRAY currentprop = (PROPERTYARRAY) propElem;
								qualifierlist = currentprop.getQUALIFIER();
								propertyName = currentprop.getNAME();
								type = currentprop.getTYPE();
								classOrigin = currentprop.getCLASSORIGIN();
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "ClassOrigin: "
										+ classOrigin);
								}

								// Values are quoted and joined with commas: VALUE.ARRAY entries a
								// and b give ",\"a\",\"b\"", and dropping the first character
								// leaves "\"a\",\"b\"". An empty array yields "".
								VALUEARRAYType valarrayType =
									((PROPERTYARRAY) propElem).getVALUEARRAY();
								if (null != valarrayType) {
									java.util.List vallist = valarrayType.getVALUE();
									StringBuffer sb = new StringBuffer("");
									for (Iterator vali = vallist.iterator();
										vali.hasNext();) {
										String valelem = (String) vali.next();
										sb.append(",\"");
										sb.append(valelem.toString());
										sb.append("\"");
									}
									// An empty array gives an empty buffer, so the length check
									// avoids substring(1) on "".
									String rawValue = sb.toString();
									// ignore the leading ","
									defaultValue = rawValue.length() > 0 ? rawValue.substring(1) : "";
								}
								else {
									defaultValue = "";
								}
							} else if (propElem instanceof PROPERTYREFERENCE) {
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this,
										"PROPERTYREFERENCE Element");
								}
								proptype = PT_PROPERTY_REFERENCE;
								PROPERTYREFERENCE currentprop =
									(PROPERTYREFERENCE) propElem;

								classOrigin = currentprop.getCLASSORIGIN();
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "ClassOrigin: "
										+ classOrigin);
								}
								qualifierlist = currentprop.getQUALIFIER();
								propertyName = currentprop.getNAME();
								// References have no TYPE attribute, so the fixed "ref" marker is
								// used as their MOF type.
								type = DATATYPE_REFERENCE;
								// The target class name comes from the CLASSNAME inside
								// VALUE.REFERENCE; without it refClassName keeps its earlier
								// value.
								CLASSNAMEType cnt =
									(((PROPERTYREFERENCE) propElem)
										.getVALUEREFERENCE()).getCLASSNAME();

								if (null != cnt) {
									if (gennyTrace.isFine()) {
										gennyTrace.fineESM(
											this, "CLASSNAME Element");
									}
									refClassName = cnt.getNAME();
								}
							}
							else {
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "Found "
										+ propElem.getClass().getName()
										+ ". No need to process.");
								}

							}

							// Unrecognized elements fall through with no metadata change.
							if (proptype >= 0) {
								// A recognized property element was parsed;
								// otherwise proptype would still be -1.

								boolean hasqualifiers = false;

								if (qualifierlist != null) {
									for (Iterator qi = qualifierlist.iterator();
										qi.hasNext();) {
										// Set for any list element, even one that is not a
										// QUALIFIERType, so the no-qualifier branch below is
										// skipped whenever the list is non-empty.
										hasqualifiers = true;
										Object qelem = qi.next();
										if (qelem instanceof QUALIFIERType) {
											if (gennyTrace.isFine()) {
												gennyTrace.fineESM(this,
													"QUALIFIER Element");
											}
											QUALIFIERType q = (QUALIFIERType) qelem;
											// The converted qualifier is attached to the metadata
											// property after updateMetaDataProperty returns it.
											metaq = processQualifier(q);

											String qualifiername = q.getNAME();

											// Name and value are both compared case-insensitively;
											// once one Key qualifier is true, the property stays a
											// primary key for the rest of its qualifiers.
											if (qualifiername.equalsIgnoreCase(
												"Key") &&
												getQualifierValue(
													q).equalsIgnoreCase(
														"true")) {
												isPrimaryKey = true;
											}
											// Max matters only for references; an empty value
											// falls back to "n".
											if (proptype ==
												PT_PROPERTY_REFERENCE &&
												qualifiername.equalsIgnoreCase(
													"Max")) {
												//save the max value
												//for the property
												max = getQualifierValue(q);
												if (max.equals("")) {
													max = CIM_MAX_MANY;
												}
											}
											// MaxLen is kept as text and later becomes the
											// property's data length.
											if ((proptype ==
												PT_PROPERTY_ARRAY ||
												proptype ==
													PT_PROPERTY) &&
												qualifiername.equalsIgnoreCase(
													"MaxLen")) {
												//we are assuming that there is an integer
												//maxLen qualifier:
												maxLen = getQualifierValue(q);
											}
											// Recorded as the raw qualifier text;
											// updateMetaDataProperty marks the property encrypted
											// only for "true".
											if ((proptype ==
												PT_PROPERTY_ARRAY ||
												proptype ==
													PT_PROPERTY) &&
												qualifiername.equalsIgnoreCase(
													"StorEdge_RM_Encrypted")) {
												encrypted = getQualifierValue(q);
											}
											// Read only for scalar properties, although
											// updateMetaDataProperty would also accept it for
											// arrays.
											if (proptype ==
													PT_PROPERTY &&
												qualifiername.equalsIgnoreCase(
													"StorEdge_RM_ESMIdentifier")) {
												ESMID = getQualifierValue(q);
											}
										}
										// This call runs once per qualifier, not once per
										// property, so a property with three qualifiers is updated
										// three times with the flags gathered so far; the last
										// pass sees them all. Because a match in ORPropertyList is
										// found on the second pass, the property is added only
										// once and columnSeq is assigned only on the first pass.
										// The cardinality is passed only on the last pass, once
										// any Max qualifier has been read.
										property = updateMetaDataProperty(
											(short)proptype, propertyName, type,
												isPrimaryKey, refClassName, qi.hasNext() ? "" : max, maxLen,
												ORPropertyList, encrypted,
												ESMID, strCIMClassName.equals(classOrigin), defaultValue);
										// Null when the property is inherited and absent from the
										// mapping, in which case the qualifier is dropped.
										if (property != null) {
											property.getQualifier().add(metaq);
										}
									}
								}

								//no qualifiers under this property:
								if (hasqualifiers == false) {
									//add or update this property, making
									//sure we save its columnIndex in the
									//Property object:
									property = updateMetaDataProperty(
										(short)proptype, propertyName, type,
											isPrimaryKey, refClassName, max, maxLen,
											ORPropertyList, encrypted,
												ESMID, strCIMClassName.equals(classOrigin), defaultValue);
								}
							}
						}
					}
				}
				}
			}

			// A class read from the mapping keeps its own name, which the check above has already
			// matched to the CIM name.
			if (!ORCimClassExists) {
				objCIMMetadata.setClassName(strCIMClassName);
			}
			// Each class-level default fills only a null, so values given in the mapping file
			// always win.
			if (objCIMMetadata.getParentClassName() == null) {
				objCIMMetadata.setParentClassName(superClassName);
			}
			if (objCIMMetadata.getIsTable() == null) {
				objCIMMetadata.setIsTable(BOOL_FALSE);
			}
			if (objCIMMetadata.getIsFactory() == null) {
				objCIMMetadata.setIsFactory(BOOL_TRUE);
			}
			if (objCIMMetadata.getIsView() == null) {
				objCIMMetadata.setIsView(BOOL_FALSE);
			}
			if (objCIMMetadata.getDeleteMe() == null) {
				objCIMMetadata.setDeleteMe(BOOL_FALSE);
			}

			//we do a check now on the order column attr:
			//in the case of a tor map file, this is where
			//we add order column attr to all properties that
			//didn't have one already:
			checkORProperties(ORPropertyList);
		} catch (JAXBException jaxbe) {
			// Raised when an ObjectFactory fails to create the new class description.
			throw (new GenevieveException(jaxbe));
		}
	}

	/**
	 * Collects the CLASS of every VALUE.OBJECT inside plain DECLGROUP elements; DECLGROUP.WITHNAME
	 * and DECLGROUP.WITHPATH groups are skipped. Always returns a list, empty when nothing
	 * matches.
	 */
	private List getCIMClass(DECLARATIONType decl)
		throws GenevieveException {
		List classList = new ArrayList();
		for (Iterator i = decl.getDECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH()
			.iterator(); i.hasNext();) {
			Object cimObj = i.next();
			if (cimObj instanceof DECLGROUP) {
				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(this, "DECLGROUP Element");
				}
				DECLGROUP dt = (DECLGROUP) cimObj;
				java.util.List vot = dt.getVALUEOBJECT();
				for (Iterator voti = vot.iterator(); voti.hasNext();) {
					Object votelem = voti.next();
					if (votelem instanceof VALUEOBJECTType) {
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this, "VALUEOBJECT Element");
						}
						classList.add(((VALUEOBJECTType) votelem).getCLASS());
					}
				}
			}
		}

		return classList;
	}

	/**
	 * A VALUE.ARRAY takes precedence over VALUE and is flattened into quoted, comma-separated
	 * text: entries x and y give "\"x\",\"y\"". With neither present, or with an empty array, the
	 * result is "".
	 */
	private String getQualifierValue(QUALIFIERType q) {
		String value = "";

		if (q.getVALUE() != null) {
			value = q.getVALUE();
		}

		VALUEARRAYType vat = q.getVALUEARRAY();
		if (null != vat) {
			if (vat instanceof VALUEARRAYType) {
				java.util.List vallist = vat.getVALUE();
				StringBuffer sb = new StringBuffer("");
				for (Iterator vali = vallist.iterator(); vali.hasNext();) {
					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(this, "VALUEMAP Element");
					}
					String valelem = (String) vali.next();
					sb.append(",\"");
					sb.append(valelem.toString());
					sb.append("\"");
				}
				String rawValue = sb.toString();
				// ignore the leading ","
				return rawValue.length() > 0 ? rawValue.substring(1) : "";
			}
		}
		return value;
	}

	/**
	 * Add or update property's attributes, returning the found or
	 * newly created Property object so we can add to it the
	 * corresponding Qualifier object.
	 *
	 * A new Property object is not created when one with this name
	 * is already in ORPropertyList. Returns null when the property
	 * is neither local nor in ORPropertyList.
	 */
	private PropertyType updateMetaDataProperty(
			short type,
			String name,
			String mofType,
			boolean isPrimaryKey,
			String refClassName,
			String max,
			String maxLen,
			java.util.List ORPropertyList,
			String encrypted,
			String ESMIdentifier,
			boolean isLocal,
			String defaultValue)
				throws GenevieveException {

		// save becomes true when a property of this name already exists in the list, meaning it is
		// updated in place rather than appended.
		boolean save = false;
		PropertyType existingProp = null;
		PropertyType newProp = null;

		// This block runs through the ORPropertyList that was read from
		// the mapping file
		//
		ListIterator i = ORPropertyList.listIterator();
		// Names are compared case-insensitively. Breaking right after next() leaves the match as
		// the iterator's last returned element, which i.set later replaces.
		while (i.hasNext()) {
			Object ORPropItem = i.next();
			if (ORPropItem instanceof PropertyType) {
				if (gennyTrace.isFine()) {
					gennyTrace.fineESM(this, "Property Element");
				}
				existingProp = (PropertyType) ORPropItem;
				if (existingProp.getPropertyName().equalsIgnoreCase(name)) {
					save = true;
					break;
				}
			}
		}

		//column Index is a global that determines the number of
		//properties/column in the db not including the OID, and is
		//also used as the value for the order column
		if (isLocal || save) {
			// Reached when the property is local to this class or already named in the mapping; an
			// inherited, unmapped property returns null below.
			if (save == false) {
				try {
					// No existing Property object with this name was found
					// in the ORPropertyList;  create a new one
					//
					newProp = (new com.sun.netstorage.mgmt.data.metadata.ObjectFactory())
								.createProperty();

					// Always remember to set the property name!
					newProp.setPropertyName(name);
				} catch (JAXBException jaxbe) {
					throw (new GenevieveException(jaxbe));
				}
				existingProp = newProp;
			}

			// Fill up remaining fields as necessary, keeping any values
			// read from the mapping file
			//
			if (existingProp.getMofDataType() == null) {
				existingProp.setMofDataType(mofType);
			}

			// A true Key overrides whatever the mapping said, while false only fills an unset
			// value.
			if (isPrimaryKey) {
				existingProp.setIsPrimaryKey(BOOL_TRUE);
			}
			else {
				if (existingProp.getIsPrimaryKey() == null) {
					existingProp.setIsPrimaryKey(BOOL_FALSE);
				}
			}

			// Assigned at most once per property. With no mapping, the first three new properties
			// get "0", "1" and "2". A columnSeq supplied by the mapping is kept and does not
			// advance the counter.
			if (existingProp.getColumnSeq() == null) {
				existingProp.setColumnSeq((new Integer(columnIndex)).toString());
				columnIndex++;
			}

			// The column name defaults to the property name.
			if (existingProp.getColumnName() == null) {
				existingProp.setColumnName(name);
			}

			// An empty maxLen (no MaxLen qualifier) leaves the data length untouched.
			if (type == PT_PROPERTY || type == PT_PROPERTY_ARRAY) {
				if (!maxLen.equals("")) {
					if (existingProp.getDataLength() == null) {
						existingProp.setDataLength(maxLen);
					}
				}
			}

			// Only scalar properties carry a default value, and an empty one is not recorded.
			if (type == PT_PROPERTY) {
				if (!"".equals(defaultValue) && existingProp.getDefaultValue() == null) {
					existingProp.setDefaultValue(defaultValue);
				}
			}

			//isArray determines whether we will or won't have
			//a PropertyArray entry in the ESM database:
			if (type == PT_PROPERTY_ARRAY) {
				// A PROPERTY.ARRAY forces the array flag on, even over a mapping value.
				existingProp.setIsArray(BOOL_TRUE);
			}
			else {
				if (existingProp.getIsArray() == null) {
					existingProp.setIsArray(BOOL_FALSE);
				}
			}
			// Like the primary key, encryption can only be switched on here; otherwise a null is
			// filled with F.
			if ((type == PT_PROPERTY || type == PT_PROPERTY_ARRAY)
				&& encrypted.equalsIgnoreCase("true")) {
				existingProp.setIsEncrypted(BOOL_TRUE);
			}
			else {
				if (existingProp.getIsEncrypted() == null) {
					existingProp.setIsEncrypted(BOOL_FALSE);
				}
			}

			//isESMID
			if ((type == PT_PROPERTY || type == PT_PROPERTY_ARRAY)
				&& ESMIdentifier.equalsIgnoreCase("true")) {
				// Set only when the StorEdge_RM_ESMIdentifier qualifier value is "true", compared
				// without regard to case.
				existingProp.setIsEsmId(BOOL_TRUE);
			}
			else {
				if (existingProp.getIsEsmId() == null) {
					existingProp.setIsEsmId(BOOL_FALSE);
				}
			}


			// These flags have no CIM source, so they only fill values the mapping left null.
			if (existingProp.getIsNullable() == null) {
				existingProp.setIsNullable(BOOL_TRUE);
			}

			if (existingProp.getIsFromMof() == null) {
				existingProp.setIsFromMof(BOOL_TRUE);
			}

			if (existingProp.getIsConstrained() == null) {
				existingProp.setIsConstrained(BOOL_FALSE);
			}

			if (existingProp.getIsUnique() == null) {
				existingProp.setIsUnique(BOOL_FALSE);
			}

			if (existingProp.getIsLocal() == null) {
				existingProp.setIsLocal(BOOL_TRUE);
			}

			if (existingProp.getIsFactory() == null) {
				existingProp.setIsFactory(BOOL_TRUE);
			}

			if (existingProp.getIsDeleteCascade() == null) {
				existingProp.setIsDeleteCascade(BOOL_FALSE);
			}


			//reference class name and cardinality only apply to references
			if (type == PT_PROPERTY_REFERENCE) {
				// The reference class and cardinality are written only once, so a mapping-supplied
				// value or an earlier pass wins.
				if (refClassName != null && !refClassName.equals("")) {
					if (existingProp.getReferenceClassName() == null) {
						existingProp.setReferenceClassName(refClassName);
					}
				}
				// On every qualifier pass except the last, mergeTrees passes an empty max, so
				// cardinality is set only once any Max qualifier has been read.
				if (!max.equals("")) {
					if (existingProp.getCardinality() == null) {
						existingProp.setCardinality(max);
					}
				}
			}

			// i.set replaces the matched element in place, since the search loop stopped right
			// after returning it.
			if (save == true) {
				// Remember to save the modified Property back into the
				// ORPropertyList list object
				//
				i.set((Object) existingProp);
			}
			else {
				//add to the list if there was no property of this name
				ORPropertyList.add((Object) existingProp);
			}

			// mergeTrees attaches the current qualifier to this object.
			return existingProp;
		}
		else {
			return null;
		}
	}


	/**
	 * Insure every property contains order column attribute, something
	 * always true in the case where
	 * all properties were parsed from the corresponding CIM .xml file,
	 * but not true when a tor map file drove the load of the properties
	 * and columns.
	 */
	private void checkORProperties(java.util.List ORPropertyList)
		{

		// Mapping properties that never matched a CIM property still lack a sequence, so they are
		// numbered after all CIM-derived ones: with columnIndex at 4, two such properties get "4"
		// and "5".
		ListIterator li = ORPropertyList.listIterator();

		PropertyType prop;

		while (li.hasNext()) {
			Object ORPropElem = li.next();
			if (ORPropElem instanceof PropertyType) {
				prop = (PropertyType) ORPropElem;
				// Only null sequences are filled; existing numbers are never renumbered.
				if (prop.getColumnSeq() == null) {
					prop.setColumnSeq((new Integer(columnIndex)).toString());

					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(this, "Added columnSeq " +
							columnIndex + " for property " +
							prop.getPropertyName());
					}
					columnIndex++;
				}
			}
		}
	}

	/**
	 * Opening the stream creates or truncates the output file before marshalling, so a failed
	 * marshal can leave an empty or partial file behind. fileProcessed is set only after marshal
	 * returns, and every failure is rethrown with the same message.
	 */
	private void marshalTree(File mdFileOut) throws GenevieveException {

		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(mdFileOut);

			JAXBContext jc = JAXBContext.newInstance(
		ESMMETADATA_JAXB_GENERATED_CLASSES_PACKAGENAME);
			Marshaller m = jc.createMarshaller();
			// Formatted output gives the metadata file line breaks and indentation.
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(objESMMetadata, fout);
			fileProcessed = true;
		} catch (JAXBException jaxbe) {
			throw new GenevieveException(
				"Unable to marshal ESM metadata to output XML file",
				jaxbe);
		} catch (FileNotFoundException fnfe) {
			throw new GenevieveException(
				"Unable to marshal ESM metadata to output XML file",
				fnfe);
		} catch (SecurityException se) {
			throw new GenevieveException(
				"Unable to marshal ESM metadata to output XML file",
				se);
		} catch (IOException ioe) {
			throw new GenevieveException(
				"Unable to marshal ESM metadata to output XML file",
				ioe);
		} finally {
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException ioe) {
				// Do nothing
			}
		}
	}

	/**
	 * Returns null for a method whose CLASSORIGIN differs from strCIMClassName (compared
	 * case-insensitively), so inherited methods are dropped. Otherwise it builds a Method with its
	 * name, type, qualifiers and parameters, and qualifier-driven overrides replace the defaults.
	 */
	private Method processMethod(METHODType cimMethod)
		throws JAXBException {

		String type = null; // mandatory
		String description = null; // mandatory overridable
		String name = null;
		String overrideType = null; // non-mandatory override

		String isGenerated = BOOL_FALSE; // non-mandatory override
		boolean isLocal = false;

		String classOrigin = cimMethod.getCLASSORIGIN();

		java.util.List qlist = null;
		Method newMethod = null;

		if (gennyTrace.isFine()) {
			gennyTrace.fineESM(this, "METHOD Element");
		}
		// strCIMClassName must already be set by mergeTrees before this call.
		if (!strCIMClassName.equalsIgnoreCase(classOrigin)) {
			return null;
		}

		name = cimMethod.getNAME();

		newMethod =
			(new com.sun.netstorage.mgmt.data.metadata.ObjectFactory()).createMethod();
		newMethod.setMethodName(name);
		type = cimMethod.getTYPE();
		newMethod.setMethodType(type);

		// Every method that passes the origin check is local.
		isLocal = true;

		// This is the default value in case there are no
		// qualifiers defined for this method
		//

		newMethod.setIsLocal(BOOL_TRUE);


		// Parse the qualifiers on the method
		// and modify the default values as necessary
		//

		qlist = cimMethod.getQUALIFIER();

		if (qlist != null) {
			Qualifier q = null;
			for (Iterator qi = qlist.iterator(); qi.hasNext();) {
				Object qelem = qi.next();
				if (qelem instanceof QUALIFIERType) {
					if (gennyTrace.isFine()) {
						gennyTrace.fineESM(this, "QUALIFIER Element");
					}
					QUALIFIERType qualType = (QUALIFIERType) qelem;

					q = processQualifier(qualType);
					newMethod.getQualifier().add(q);

					String qualifierName = qualType.getNAME();
					// Description and the override type are matched case-insensitively;
					// StorEdge_RM_IncludeOnBean must match case exactly.
					if (qualifierName.equalsIgnoreCase("Description")) {
						description = getQualifierValue(qualType);
						newMethod.setDescription(description);
					} else if (
						qualifierName.equalsIgnoreCase(
							"StorEdge_RM_OverrideType")) {
						overrideType = getQualifierValue(qualType);
						// The override replaces the CIM return type set above.
						newMethod.setMethodType(overrideType);
					} else if (
						qualifierName.equals(
							"StorEdge_RM_IncludeOnBean")) {
						isGenerated = BOOL_TRUE;
						newMethod.setIsGenerated(isGenerated);

						// The method is local only when it originates
						// in this class
						if (strCIMClassName.equalsIgnoreCase(classOrigin)) {
							isLocal = true;
						} else {
							isLocal = false;
						}
						newMethod.setIsLocal(isLocal ? BOOL_TRUE : BOOL_FALSE);
					}
				}
			}
		}

		// Parse the parameters of the method
		//

		java.util.List paramlist =
			cimMethod.getPARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY();
		if (paramlist != null) {
			Parameter newParam = null;

			// Only PARAMETER, PARAMETER.ARRAY and PARAMETER.REFERENCE become parameters; other
			// elements are skipped.
			for (Iterator pi = paramlist.iterator(); pi.hasNext();) {
				Object pelem = pi.next();
				if ((pelem instanceof PARAMETER)
					|| (pelem instanceof PARAMETERARRAY)
					|| (pelem instanceof PARAMETERREFERENCE)) {
					newParam =
						(new com
							.sun
							.netstorage
							.mgmt
							.data
							.metadata
							.ObjectFactory())
							.createParameter();

					String paramName = null;
					String paramType = null;

					java.util.List pqlist = null;


					if (pelem instanceof PARAMETER) {
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this, "PARAMETER Element");
						}
						PARAMETER param = (PARAMETER) pelem;
						paramName = param.getNAME();
						newParam.setParameterName(paramName);
						paramType = param.getTYPE();
						newParam.setParameterType(paramType);

						pqlist = param.getQUALIFIER();
					} else if (pelem instanceof PARAMETERARRAY) {
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this, "PARAMETER.ARRAY Element");
						}
						PARAMETERARRAY param = (PARAMETERARRAY) pelem;
						paramName = param.getNAME();
						newParam.setParameterName(paramName);
						paramType = param.getTYPE();
						newParam.setParameterType(paramType);
						newParam.setIsArray(BOOL_TRUE);

						pqlist = param.getQUALIFIER();
					} else if (pelem instanceof PARAMETERREFERENCE) {
						if (gennyTrace.isFine()) {
							gennyTrace.fineESM(this,
								"PARAMETER.REFERENCE Element");
						}
						PARAMETERREFERENCE param = (PARAMETERREFERENCE) pelem;

						paramName = param.getNAME();
						newParam.setParameterName(paramName);
						// A reference parameter's type is the name of the class it refers to.
						paramType = param.getREFERENCECLASS();
						newParam.setParameterType(paramType);

						pqlist = param.getQUALIFIER();
					}

					if (pqlist != null) {
						for (Iterator pqi = pqlist.iterator();
							pqi.hasNext();) {
							Object pqelem = pqi.next();
							if (pqelem instanceof QUALIFIERType) {
								if (gennyTrace.isFine()) {
									gennyTrace.fineESM(this, "QUALIFIER Element");
								}
								QUALIFIERType paramQual = (QUALIFIERType) pqelem;

								String paramQualName = paramQual.getNAME();
								if (paramQualName.equalsIgnoreCase("Description")) {
									description = getQualifierValue(paramQual);
									newParam.setDescription(description);
								} else if (
									paramQualName.equalsIgnoreCase(
										"StorEdge_RM_OverrideType")) {
									overrideType = getQualifierValue(paramQual);
									newParam.setParameterType(overrideType);
								} else if (paramQualName.equalsIgnoreCase("IN")) {
									if (newParam.getDirection() == null
										|| newParam
											.getDirection()
											.equals(DIR_IN)) {
										newParam.setDirection(DIR_IN);
									} else {
										newParam.setDirection(DIR_IN_OUT);
									}
								} else if (paramQualName.equalsIgnoreCase("OUT")) {
									if (newParam.getDirection() == null
										|| newParam
											.getDirection()
											.equals(DIR_OUT)) {
										newParam.setDirection(DIR_OUT);
									} else {
										newParam.setDirection(DIR_IN_OUT);
									}
								}
							}
						}
					}
					// Every recognized parameter is added even if it has no qualifiers, in which
					// case its direction stays unset.
					newMethod.getParameter().add(newParam);
				}
			}
		}


		return newMethod;
	}

	/**
	 * Copies the qualifier's name and type, and its value flattened by getQualifierValue, into a
	 * metadata Qualifier.
	 */
	private Qualifier processQualifier(QUALIFIERType qtype)
		throws JAXBException {
		String name = null;
		String type = null;
		String value = null;
		Qualifier newQualifier = null;
		if (gennyTrace.isFine()) {
			gennyTrace.fineESM(this, "Qualifier Element");
		}

		newQualifier =
			(new com.sun.netstorage.mgmt.data.metadata.ObjectFactory()).createQualifier();
		name = qtype.getNAME();
		newQualifier.setName(name);
		type = qtype.getTYPE();
		newQualifier.setType(type);
		value = getQualifierValue(qtype);
		newQualifier.setValue(value);
		return newQualifier;
	}

	/**
	 * Matches files ending in ".xml" in any case, except mapping, O-R and metadata files:
	 * "CIM_Foo.xml" is accepted, but "CIM_Foo.TOR.XML" and "CIM_Foo.md.xml" are not.
	 */
	public static class XMLFileFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			boolean accept = false;
			String lowerName = name.toLowerCase();
			if (lowerName.endsWith(Genevieve.XML_SUFFIX)) {
				if (lowerName.endsWith(Genevieve.OR_SUFFIX)
					|| lowerName.endsWith(Genevieve.TOR_SUFFIX)
					|| lowerName.endsWith(Genevieve.MD_SUFFIX)) {
					accept = false;
				} else {
					accept = true;
				}
			}
			return accept;
		}
	}

	/**
	 * Accepts names ending in ".tor.xml", ignoring case.
	 */
	public static class TORFileFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			boolean accept = false;
			String lowerName = name.toLowerCase();
			if (lowerName.endsWith(Genevieve.TOR_SUFFIX)) {
				accept = true;
			}
			return accept;
		}
	}

	/**
	 * Accepts names ending in ".or.xml", ignoring case; ".tor.xml" names end that way too, so they
	 * also match.
	 */
	public static class ORFileFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			boolean accept = false;
			String lowerName = name.toLowerCase();
			if (lowerName.endsWith(Genevieve.OR_SUFFIX)) {
				accept = true;
			}
			return accept;
		}
	}
}
