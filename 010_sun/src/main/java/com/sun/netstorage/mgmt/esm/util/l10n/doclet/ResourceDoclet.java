package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.DocErrorReporter;
import com.sun.javadoc.Doclet;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.SourcePosition;
import com.sun.javadoc.Tag;

import java.io.File;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *	An extensible Javadoc-like doclet used to extract localization and internationalization
 *	resources for a given Java project  ( a <CODE>RootDoc</CODE>).
 */
public class ResourceDoclet extends Doclet {

	private static final String SCCS_ID = "@(#)ResourceDoclet.java 1.3   03/04/24 SMI";

	public static final String RESOURCE_TAG		=	"resource";
	public static final String ARGUMENT_TAG		=	"argument";
	public static final String BUNDLE_NAME_DEFAULT	=	"Localization";
	public static final String EXAMPLE_FORMAT	=	"{0} free form message format: {1}";

	/** RootDoc set at startup. */
	private static RootDoc		ourRootDoc	=	null;
	
	/** Set debug mode */
	private static boolean		ourDebug	=	false;	
	
	/** Set trace level -- 0 means off */
	private static int			ourTrace	=	0;	
	
	/** Indentation for output */
	private static int			ourIndent	=	4;	
	
	/** Flag indicating whether generated files should be backed up */
	private static boolean		ourBackup	=	false;												
	
	/** Flag to dump the resource writers to stdout */
	private static boolean		ourDump		=	false;
	
	/** Flag to save results to 'noop' mode only -- no files saved */
	private static boolean		ourNoop		=	false;

	/**
	 *	The package of utility classes used by the localization base class; used to calculate
	 *	location of generated ResourceManager and ResourceException classes.
	 */
	public static final String UTIL_PACKAGE_DEFAULT="com.sun.netstorage.mgmt.esm.util.l10n";
	
	private static String		ourUtilPackage	=	UTIL_PACKAGE_DEFAULT;	

	/**
	 *	Map of packages containing all of the static collections of ResourceWriters
	 *	to various bundles required by messaging classes.
	 */
	private static HashMap ourPackageBundleMap = new HashMap();
	
	/**  Adaptable list of writers to be created -- default these are set below */
	private static String[] ourResourceWriterNames = null;
	
	/** Static map of shortcuts for the localization classes */
	private static HashMap ourResourceWriterShortcuts = new HashMap();

	static Class stringClass = null;
	
	static Class bundleWriterClass = null;
	
	static Class constantsWriterClass = null;
	
	static Class keysWriterClass = null;
	
	/** Static mapping of shortcut names */
	static {
		// Both the short and the class-simple names map to the same qualified name, so "-writers
		// bundle" and "-writers BundleWriter" are equivalent.
		ourResourceWriterShortcuts.put(
				"bundle", (bundleWriterClass == null ?
				(bundleWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.BundleWriter")):bundleWriterClass).getName()
			);
		ourResourceWriterShortcuts.put(
				"BundleWriter", (bundleWriterClass == null ?
				(bundleWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.BundleWriter")):bundleWriterClass).getName()
			);
		ourResourceWriterShortcuts.put(
				"constants", (constantsWriterClass == null ?
				(constantsWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.ConstantsWriter")):constantsWriterClass).getName()
			);
		ourResourceWriterShortcuts.put(
				"ConstantsWriter", (constantsWriterClass == null ?
				(constantsWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.ConstantsWriter")):constantsWriterClass).getName()
			);
		ourResourceWriterShortcuts.put(
				"keys", (keysWriterClass == null ?
				(keysWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.KeysWriter")):keysWriterClass).getName()
			);
		ourResourceWriterShortcuts.put(
				"KeysWriter", (keysWriterClass == null ?
				(keysWriterClass =
				classForName("com.sun.netstorage.mgmt.esm.util.l10n.doclet.KeysWriter")):keysWriterClass).getName()
			);
	}
	

	/** List used to collect all RsourceWriters from all packages */	
	private static List ourResourceWriters = new ArrayList();

	/**
	 * Private instance setter for <CODE>ourRootDoc</CODE>. Calls <CODE>processOptions()</CODE> to read the option arguments
	 * in for processing.
	 */
	private static void setRootDoc(RootDoc self) {
		ourRootDoc = self;
		if(ourRootDoc != null) {
			processOptions();
		}
	}

	/** Called by <CODE>setRootDoc()</CODE> initialization to process arguments. */
	private static void processOptions() {
		String[][] opts = ourRootDoc.options();
		if(opts != null) {
			String opt = null;
			String val = null;
			for(int ndx = 0; ndx < opts.length; ndx++) {
				opt = opts[ndx][0];
				trace(2, "opt[" + ndx + "] = " + opt);
				for(int jmax = 1; jmax < opts[ndx].length; jmax++) {
					val = opts[ndx][jmax];
					trace(2, "\tvalue[" + jmax + "] = " + val);
				}
				
				// -trace, -indent and -utilpackage are parsed both here and in validOptions, so
				// each warning for a bad value can appear twice.
				if("-trace".equals(opt)) {
					// optionLength declares these options as two parts, so index 1 always holds
					// the value.
					val = opts[ndx][1];
					try {
						ourTrace = Integer.parseInt(val);	
					}
					catch(NumberFormatException numexc) {
						warning("illegal value given for -trace option: " + val, null);
					}
				}
				else if("-indent".equals(opt)) {
					val = opts[ndx][1];
					try {
						int nIndent = Integer.parseInt(val);
						// Only values above 8 are reset to 4; zero and negative values are
						// accepted as given despite the stated 1-8 range.
						if(nIndent > 8) {
							warning("the -indent option value range is 1-8: " + val, null);
							nIndent = 4;
						}
						ourIndent = nIndent;	
					}
					catch(NumberFormatException numexc) {
						warning("illegal numeric value given for -indent option: " + val, null);
					}
				}
				else if("-utilpackage".equals(opt)) {
					val = opts[ndx][1];
					setUtilPackage(val);
				}

			}
		}
	}
	
	/** Internal routine for logging an error message */
	private static void error(String msg, SourcePosition pos) {
		// Before start() sets the RootDoc, as during optionLength and validOptions, messages go to
		// stderr instead of the javadoc reporter.
		if(ourRootDoc != null) {
			if(pos != null)
				ourRootDoc.printError(pos, msg);
			else
				ourRootDoc.printError(msg);
		}
		else {
			print("error", msg, pos);
		}
	}

	/** Internal routine for logging a warning message */
	private static void warning(String msg, SourcePosition pos) {
		if(ourRootDoc != null) {
			if(pos != null)
				ourRootDoc.printWarning(pos, msg);
			else
				ourRootDoc.printWarning(msg);
		}
		else {
			print("warning", msg, pos);
		}
	}
	
	/** Internal routine for logging a user notice */
	private static void notice(String msg, SourcePosition pos) {
		if(ourRootDoc != null) {
			if(pos != null)
				ourRootDoc.printNotice(pos, msg);
			else
				ourRootDoc.printNotice(msg);
		}
		else {
			print("notice", msg, pos);
		}
	}

	/** Internal routine for printing a message (used only if the doclet has no RootDoc!) */
	private static void print(String tag, String msg, SourcePosition pos) {
		System.err.print(tag);
		System.err.print(": ");
		System.err.print(msg);
		if(pos != null) {
			System.err.print(": (");
			System.err.print(pos);
			System.err.print(")");
		}
		System.err.println();
	}
	
	/**
	 * Set the global debug message flag.
	 */
	private static void setDebug(boolean debug) {
		ourDebug = debug;
	}

	/**
	 * Debug logging for use if debug flag is set.
	 */
	private static void debug(String msg) {
		if(ourDebug) {
			System.out.print("debug: ");
			System.out.println(msg);
		}
	}
	
	/**
	 * Interntal trace routine, for displaying messages of varying detail, depending upon how
	 * much tracing is turned on and the trace level specified for 
	 * the message being handled (specified as <CODE>level</CODE>).  Displays in <CODE>stdout</CODE>
	 * only if a non-zero <CODE>level</CODE> is specified and <CODE>level</CODE> is lower or equal
	 * to that of the current trace level setting. 
	 */
	private static void trace(int level, String msg) {
		// Level 0 messages never print, even when tracing is on.
		if(ourTrace >= level && level != 0) {
			System.out.print("trace-");
			System.out.print(level);
			System.out.print(": ");
			System.out.println(msg);
		}
	}

	/**
	 * Interntal accessor returning the current indentation level as an integer.  This value
	 * is settable using the -indent option.  Values above 8 are reset to the default of 4.
	 */
	private static int getIndent() {
		return ourIndent;
	}
	
	/**
	 * Interntal accessor returning the generated file backup status.  True only of the -backup
	 * option has been given.
	 */
	private static boolean isBackup() {
		return ourBackup;
	}
	
	/**
	 * Interntal accessor used to set the generated file backup status.  True only of the -backup
	 * option has been given.
	 */
	private static void setBackup(boolean backup) {
		ourBackup = backup;
	}

	/**
	 * Interntal boolean accessor for dumping the resource writers to stdout. True 
	 * only if the -dump option has been given.
	 */
	private static boolean isDump() {
		return ourDump;
	}	

	/**
	 * Interntal accessor used to turn on dumping the resource writers to stdout. True 
	 * only if the -dump option has been given.
	 */
	private static void setDump(boolean dump) {
		ourDump = dump;
	}
	
	/**
	 * Interntal boolean accessor used to prevent any attempt to write files has been given.  True
	 * only if the -noop option has been given.
	 */
	private static boolean isNoop() {
		return ourNoop;
	}	

	/**
	 * Interntal accessor used to turn on file output suppression. True  only of the -noop optionboolean 
	 * has been given.
	 */
	private static void setNoop(boolean noop) {
		ourNoop = noop;
	}	
	
	/** Locator for Resource manager and Resource Exception utility classes (default: "com.sun.netstorage.mgmt.esm.util.l10n"). */
	public static String getUtilPackage() {
		return ourUtilPackage;
	}
	/** Setter for the Resource manager and Resource Exception utility package name (default: "com.sun.netstorage.mgmt.esm.util.l10n"). */
	public static void setUtilPackage(String utilPackage) {
		ourUtilPackage = utilPackage;
	}

	/**
	 * Internal Map Accessor -- returns a map of bundle name to  resource writers accessible by package name. 
	 * Constructs a new empty package list for a given package if none exists.
	 */
	private static Map getPackageBundles(String packager) {
		// Each package gets its own map of bundle name to writer array, so the same bundle name in
		// two packages produces separate writers.
		Map packagers = (Map)ourPackageBundleMap.get(packager);
		if(packagers == null) {
			packagers = new HashMap(17);
			ourPackageBundleMap.put(packager, packagers);
		}
				
		return packagers;
	}

	/**
	 * Internal resource writer list accessor.  Returns a list of resource writers keyed to the
	 * given package and localization bundle name.
	 * Uses an array of resource writer class names, resource package name and resource bundle name to create
	 * and cache a list of resource writer implementations if none previously exist.
	 */ 
	private static ResourceWriter[] getResourceWriters(String packager, String bundleName) {
		
		Map packagers = getPackageBundles(packager);
		ResourceWriter[] bundleWriters = (ResourceWriter[])packagers.get(bundleName);
		if(bundleWriters == null) {
			// A writer that fails to construct is dropped from the array, so a pair may end up
			// with fewer writers (or none) and entries for it are silently skipped.
			bundleWriters = createResourceWriters(packager, bundleName);
			packagers.put(bundleName, bundleWriters);
			// Writers join the global flush list exactly once, when first created for a
			// package/bundle pair; later lookups reuse the cached array and must not add again, or
			// files would be written twice.
			addResourceWriters(bundleWriters);
		}
		
		return bundleWriters;
	}
	
	/** Builds an array of <CODE>ResourceWriter</CODE> instances for the given package and bundle names */
	private static ResourceWriter[] createResourceWriters(String packager, String bundle) {
		ArrayList writerList = new ArrayList(10);
		String[] writerNames = getResourceWriterNames();
		ResourceWriter writer = null;
		for(int ndx = 0; ndx < writerNames.length; ndx++) {
			writer = createResourceWriter(writerNames[ndx], packager, bundle);
			if(writer != null) {
				writerList.add(writer);
			}
		}
		
		return (ResourceWriter[])writerList.toArray(new ResourceWriter[writerList.size()]);
	}
	
	/**
	 *	Factory method used to construct <CODE>ResourceWriter</CODE> instances whose names will
	 * either be qualified Java class names, or simple shortcut names to those implementations provided in the
	 * <CODE>com.sun.netstorage.mgmt.esm.util.l10n.doclet</CODE> package.   Will construct a <CODE>ResourceWriter</CODE> for a 
	 * given package and bundle name.
	 */ 
	private static ResourceWriter createResourceWriter(String writerName, String packager, String bundle) {
		ResourceWriter writer = null;
		try {
			Class writerClass = Class.forName(qualifyResourceWriterName(writerName));
			// Both constructor parameter types are String; the cached Class is resolved once on
			// first use.
			Class[] argClasses = {stringClass == null ? (stringClass = classForName("java.lang.String")):stringClass,
								  stringClass == null ? (stringClass = classForName("java.lang.String")):stringClass};
			Object[] args = {packager, bundle};
			// Every writer class, shortcut or custom, must provide a public constructor taking
			// (String package, String bundle); otherwise construction fails and is reported as an
			// error, not thrown.
			writer = (ResourceWriter)writerClass.getConstructor(argClasses).newInstance(args);
		}
		catch(Exception exc) {	
			StringBuffer buf = new StringBuffer();
			buf.append("problem constructing a specified resource writer (");
			buf.append(writerName);
			buf.append(") because:\n\t");
			buf.append(exc);
			error(buf.toString(), null);
		}
	
		return writer;	
	}
	
	/** Returns the <CODE>ResourceWriter</CODE> implementation class name array; returns
	 * a minimal set (<CODE>BundleWriter</CODE>,<CODE>ConstantsWriter</CODE>) if the adaptable list is undefined (as in the default).
	 */
	private static String[] getResourceWriterNames() {
		// The default is built lazily so a -writers option read in validOptions can replace it
		// before any writer is created; changing it after the first tag is processed has no effect
		// on pairs already cached.
		if(ourResourceWriterNames == null) {
			ourResourceWriterNames = new String[] {"BundleWriter", "ConstantsWriter"};
		}
		
		return ourResourceWriterNames;
	}

	/**
	 *	Setter method for reseting the <CODE>ResourceWriter</CODE> list.  A complete list of implementation class 
	 * names (qualified or unqualified) is used to control which writer implementations will be used 
	 * to create resource artifacts.
	 */
	private static void setResourceWriterNames(String[] writerNames) {
		ourResourceWriterNames = writerNames;
	}
	
	/** Returns the fully-qualified class name for a short writer name; returns its argument if it is a class name. */
	private static String qualifyResourceWriterName(String writerName) {
		// Unknown names pass through unchanged and are treated as fully qualified class names.
		String name = (String)ourResourceWriterShortcuts.get(writerName);
		if(name == null)
			name = writerName;
		
		return name;
	}
	
	/**
	 *   Retrieves a new array of all currently instance self-referencing <CODE>ResourceWriter</CODE> instances keyed to
	 * the static map of packages and bundles to each instance.
	 */
	private static ResourceWriter[] getResourceWriters () {		
		return (ResourceWriter[])ourResourceWriters.toArray(new ResourceWriter[ourResourceWriters.size()]);
	}
	
	/**
	 *	Adds all of the self-referencing <CODE>ResourceWriter</CODE> instances for a given package and
	 * bundle name to an internal list,</CODE>ourResourceWriters</CODE>.  <CODE>ourResourceWriters</CODE> will
	 * be used to collect all <CODE>ResourceWriter</CODE> instances for externalized string formatting.
	 */
	private static void addResourceWriters (ResourceWriter[] bundleWriters) {	
		ourResourceWriters.addAll(Arrays.asList(bundleWriters));
	}
	
	/**
	 *	Dumps to <CODE>stdout</CODE> all of the self-referencing <CODE>ResourceWriter</CODE> instances keyed to
	 * the static map of packages and bundles to each instance.
	 */
	private static void dumpResourceWriters() {
		ResourceWriter[] resWriters = getResourceWriters();
		for(int ndx = 0; resWriters != null && ndx < resWriters.length; ndx++) {
			System.out.println(resWriters[ndx].toString());
		}
	}	

	/**
	 *	Lists all of the self-referencing <CODE>ResourceWriter</CODE> instances keyed to
	 * the static map of packages and bundles to each instance.  Used for 'no-op' mode.
	 */
	private static void listResourceWriters() {
		ResourceWriter[] resWriters = getResourceWriters();
		for(int ndx = 0; resWriters != null && ndx < resWriters.length; ndx++) {
			System.out.println(resWriters[ndx].getFilename());
		}
	}	
	
	/**
	 * Internal routine called to dump all of the resource writers' internal documentation data
	 * structurtes to each corresponding selected output file type.
	 */
	private static void flushResourceWriters() {
		ResourceWriter[] resWriters = getResourceWriters();
		for(int ndx = 0; resWriters != null && ndx < resWriters.length; ndx++) {
			// Each writer is flushed independently so one failed file does not stop the rest.
			try {
				resWriters[ndx].writeFile(isBackup());
			}
			catch(Exception exc) {
				
				if(ourDebug)
					exc.printStackTrace();

				StringBuffer buf = new StringBuffer();
				buf.append("failed to write resource artifacts: ");
				buf.append("\n\tbecause: ");
				buf.append(exc.getMessage());
				error(buf.toString(), null);
			}
		}
	}
	
	/**
	 *	Handles the root -- processes each specified package for fields tagged <CODE>@resource</CODE>
	 * tag.
	 */
	private static void processRoot(RootDoc root) {
		if(root != null) {
			PackageDoc[] pkgs = root.specifiedPackages();
			for(int ndx = 0; pkgs != null && ndx < pkgs.length; ndx++) {
				processPackage(pkgs[ndx]);
			}
		}
	}

	/**
	 *	Handles packages -- find classes with public fields tagged <CODE>@resource</CODE>
	 * tag.
	 */
	private static void processPackage(PackageDoc pkg) {
		if(pkg != null) {
			String pkgName = pkg.name();
			ClassDoc[] classes = pkg.allClasses();
			trace(1, "processing package " + pkgName);
			for(int ndx = 0; classes != null && ndx < classes.length; ndx++) {
				processClass(classes[ndx]);
			}
		}
	}

	/**
	 *	Handles classes -- find classes with public fields tagged <CODE>@resource</CODE>
	 * tag.
	 */
	private static void processClass(ClassDoc klass) {
		if(klass != null) {		
			String name = klass.name();
			FieldDoc[] fields = klass.fields();
			trace(1, "processing class " + name);
			for(int ndx = 0; fields != null && ndx < fields.length; ndx++) {
				processField(fields[ndx]);
			}
		}
	}
	
	/**
	 *	Handles fields tagged <CODE>@resource</CODE>.  No more than one <CODE>@resource</CODE> will be
	 * processed for any given constant field; all others are reported with a warning.
	 */
	private static void processField(FieldDoc field) {
		if(field != null) {	
			String fieldName = field.name();
			Object constValue = field.constantValue();
			trace(1, "processing field " + fieldName);
			Tag[] resTags = null;
			// Only fields whose compile-time constant is a String are considered; tags on
			// non-constant or non-String fields are ignored without a warning.
			if(constValue instanceof String) {
				resTags = field.tags(RESOURCE_TAG);
				if(resTags != null && resTags.length > 0) {
					// Only the first @resource tag is used; any further ones are reported at their
					// own positions below.
					if(resTags[0] != null) {
						processResourceTag(resTags[0], field);
					}
					
					for(int ndx = 1; ndx < resTags.length; ndx++) {
						SourcePosition pos = resTags[ndx].position();
						warning("multiple @resource tags found", pos);
					}
				}
			}
		}
	}

	/**
	 *	Handles <CODE>@resource</CODE> tags (only if the containing field has a <CODE>String</CODE>
	 * constant, and only constant per field).
	 */
	private static void processResourceTag(Tag resTag, FieldDoc field) {
		final String fieldName = field.name();
		final String className = field.containingClass().name();
		final String packageName = field.containingPackage().name();
		
		final String bundleName;
		final String trinket;
		final String format = (String)field.constantValue();
		final String[] argDocs = getArgumentDocs(field, format);
		
		String tagText = resTag.text();
		StringTokenizer toks = new StringTokenizer(tagText);
		int nTokens = toks.countTokens();
		trace(1, "processing tag " + resTag.name());
		
		// tag text: [trinket [bundle]]
		trinket = (nTokens < 1 ? fieldName : toks.nextToken());
		// Only exactly two tokens select a bundle; with three or more the second token is ignored
		// too, the default bundle is used and the extra-argument warning below fires.
		bundleName = (nTokens == 2 ? toks.nextToken() : BUNDLE_NAME_DEFAULT);
		if(nTokens > 2) {
			SourcePosition srcPos = resTag.position();
			warning("extraneous argements for @resource tag", srcPos);
		}

		debug("  package: " + packageName);
		debug("    class: " + className);
		debug("      bundle  = " + bundleName);
		debug("      trinket = " + trinket);
		debug("      message = " + format);
		
		ResourceWriter[] resourceWriters = getResourceWriters(packageName, bundleName);
		
		for(int ndx = 0; ndx < resourceWriters.length; ndx++) {
			// set the source file name, if not set already
			if(!resourceWriters[ndx].hasSource()) {
				File src = field.position().file();
				resourceWriters[ndx].setSource(src);
			}
			
			
			// add a message to all resource file entry streams
			resourceWriters[ndx].printEntry(className, fieldName, trinket, format, argDocs);
		}
	}
	
	/** Returns an array of every declared @argument for a tagged (resource) public String constant. */
	private static String[] getArgumentDocs(FieldDoc field, String format) {
		
		Tag[] argTags = field.tags(ARGUMENT_TAG);
		int nTags = (argTags != null ? argTags.length:0);
		String[] ret = new String[nTags];
		Tag argTag = null;
		for(int ndx = 0; argTags != null && ndx < argTags.length; ndx++) {
			argTag = argTags[ndx];
			trace(1, "processing tag " + argTag.name());
			ret[ndx] = argTag.text();
		}
		
		// The number of formats by argument index is one more than the highest argument index
		// used, not the count of placeholders. For example, "{0} of {2}" gives 3 and "{1} {1}"
		// gives 2, so a gap or a repeat changes the count compared with the @argument tags.
		Format[] formats = new MessageFormat(format).getFormatsByArgumentIndex();
		// A mismatch only warns; the documented arguments are still returned and the entry is
		// still written.
		if(formats != null && !(formats.length == nTags)) {
			StringBuffer buf = new StringBuffer();
			buf.append("a message format constant (");
			buf.append(field.name());
			buf.append(") ");
			if(formats.length > nTags) {
				buf.append("specifies more format arguments (");	
				buf.append(formats.length);	
				buf.append(") than are documented (");
				buf.append(nTags);
				buf.append(")");
			}
			else if(formats.length < nTags) {
				buf.append("documents more format arguments (");	
				buf.append(nTags);
				buf.append(") than are specified (");
				buf.append(formats.length);	
				buf.append(")");
			}
			
			SourcePosition pos = field.position();
			warning(buf.toString(), pos);
		}
		
		return ret;
	}
	
	/**
	 *	JavaDoc invocation entry point -- javadoc locates and calls <code>start()</code> to
	 * begin processing of RootDoc data structures.  The implementation follows the visitor pattern
	 * while attempting to control the recursion required to traverse through the rather deep structural
	 * hierarchy of the java source, as represented by <CODE>RootDoc, PackageDoc, ClassDoc, FieldDoc, </CODE> and
	 * their associated <CODE>Tag</CODE> instances.
	 */
	public static boolean start(RootDoc root) {   
		setRootDoc(root);
		trace(1, "starting...");
		
		processRoot(root);

		trace(1, "finishing...");
		
		if(isDump()) {
			dumpResourceWriters();
		}
		
		// In no-op mode only the output file names are listed; nothing is written, and -backup has
		// no effect.
		if(isNoop()) {
			listResourceWriters();
		}
		else {
			flushResourceWriters();
		}
		
		// Always reports success to javadoc; errors are only signalled through the reporter.
		return true;
	}
	
	/**
	 * <code>optionLength</code> returns the number of parts of each option understood; 0 for all others.
	 */
	public static int optionLength(String option) {
		// Called by javadoc for every option before validOptions, and before the RootDoc exists,
		// so flag options take effect here and value options are parsed later.
		trace(1, "optionLength: " + option);
		
		int nRet = 0;
		if("-debug".equals(option)) {
			setDebug(true);
			nRet = 1;
		}
		else if("-trace".equals(option)) {
			nRet = 2;
		}
		else if("-indent".equals(option)) {
			nRet = 2;
		}
		else if("-dump".equals(option)) {
			setDump(true);
			nRet = 1;
		}
		else if("-noop".equals(option)) {
			setNoop(true);
			nRet = 1;
		}
		else if("-backup".equals(option)) {
			setBackup(true);
			nRet = 1;
		}
		else if("-utilpackage".equals(option)) {
			nRet = 2;
		}
		else if("-writers".equals(option)) {
			nRet = 2;
		}
		
		return nRet;		
	}
	
	/**
	 * Validates doclet command line arguments and collects option data. Should not print
	 * error message so as not to duplicate errors automatically generated.
	 */
	public static boolean validOptions(String[][] options, 
										  DocErrorReporter reporter) {
		if(options != null) {
			String opt = null;
			String val = null;
			for(int ndx = 0; ndx < options.length; ndx++) {
				opt = options[ndx][0];
				trace(2, "opt[" + ndx + "] = " + opt);
				for(int jmax = 1; jmax < options[ndx].length; jmax++) {
					val = options[ndx][jmax];
					trace(2, "\tvalue[" + jmax + "] = " + val);
				}
				
				if("-trace".equals(opt)) {
					val = options[ndx][1];
					try {
						ourTrace = Integer.parseInt(val);	
					}
					catch(NumberFormatException numexc) {
						warning("illegal value given for -trace option: " + val, null);
					}
				}
				else if("-indent".equals(opt)) {
					val = options[ndx][1];
					try {
						int nIndent = Integer.parseInt(val);
						if(nIndent > 8) {
							warning("the -indent option value range is 1-8: " + val, null);
							nIndent = 4;
						}
						ourIndent = nIndent;	
					}
					catch(NumberFormatException numexc) {
						warning("illegal numeric value given for -indent option: " + val, null);
					}
				}
				else if("-utilpackage".equals(opt)) {
					val = options[ndx][1];
					setUtilPackage(val);
				}
				else if("-writers".equals(opt)) {
					val = options[ndx][1];
					// Writer names may be separated by commas or colons; empty segments are
					// skipped by the tokenizer, so "a,,b" gives two names.
					StringTokenizer toks = new StringTokenizer(val, ",:");
					int nTokens = toks.countTokens();
					String[] writers = new String[nTokens];
					for(int i = 0; i < nTokens; i++) {
						writers[i] = toks.nextToken();
					}
					
					setResourceWriterNames(writers);
				}
			}
		}
		// Always accepts the options; bad values are only warned about and the previous setting is
		// kept.
		return true;
	}
   /** Obtains the <CODE>Class</CODE> instance for a given canonical (qualified) class name. */
   static Class classForName (String className) {
	   try {
		return Class.forName(className);
	   }
	   catch(ClassNotFoundException exc) {
		   // A missing class is turned into an Error, so a failure inside the static initializer
		   // aborts class loading rather than returning null.
		   throw new NoClassDefFoundError(exc.getMessage());
	   }
   }

}
