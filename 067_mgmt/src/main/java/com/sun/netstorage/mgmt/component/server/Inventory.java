package com.sun.netstorage.mgmt.component.server;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Logically, this is a set of file <code>InventoryEntries</code>.
 * The file will persist and be automatically restored between class server
 * instances.  Don't allow multiple class server instances to operate
 * on the same persistence data simultaneously.
 * <P>
 * It maintains the standard contract of an in-memory inventory as well as
 * provides persistence management.  This class is thread-safe.
 * <p>
 * This is a very simple inventory of limited use, only where the inventory is
 * small and changes rarely.  Specifically, consideration was not given to
 * locking concerns and a lot of file activity may occur if the underlying
 * file-system is especially slow.
 */
final class Inventory {
    /** The set of inventory entries this object represents. */
    private final Map inventory = new HashMap();

    /** This is the directory used to store the inventory metadata. */
    private final File persistenceDirectory;

    /** This base name is used in generating inventory files to store the
     * persistence data for this object.
     */
    private final String baseName;

    /** This object synchronizes big operations on the shared
     * <code>inventory</code>.  It's done this way to prevent accidental
     * synchronization of other internal concerns.
     */
    private final Object lock = new Object();

    /** Create a new (empty) <code>Inventory</code> - private.  Use
     * <code>read.</code>
     * @param persistenceDirectory where the inventory metadata will
     * persist; may not be <code>null</code>.
     * @param baseName this will start the name of each inventory metadata
     * file-name; may not be <code>null</code>.
     */
    private Inventory(File persistenceDirectory, String baseName) {
	this.persistenceDirectory = persistenceDirectory;
	this.baseName = baseName;
    }

    /** Read in the inventory associated with this object.  If the inventory
     * does not yet exist, then the inventory is empty.  If multiple
     * inventories exist, the first one that parses successfully determines
     * the state of this object; corrupt ones are skipped.
     * <b>Contract: do not allow multiple instances to exist concurrently;
     * <code>Inventory</code> is not designed to be cooperative.</b>
     * @param persistenceDirectory where the inventory metadata will
     * persist; may not be <code>null</code>.
     * @param baseName this will start the name of each inventory metadata
     * file-name; may not be <code>null</code>.
     * @return a non-<code>null Inventory</code> object.
     */
    static Inventory read(File persistenceDirectory, final String baseName) {
	// A null array from listFiles, as when the directory is missing or unreadable, is treated the
	// same as no inventory files, giving an empty inventory.
	File[] persistedInventories = persistenceDirectory.listFiles(
		new FilenameFilter() {
		    public boolean accept(File inDirectory, String fileName) {
			return fileName.startsWith(baseName)
				&& fileName.endsWith(".xml");
		    }});
	int index = 0;
	while (persistedInventories != null
		&& index < persistedInventories.length) {
	    // A fresh Inventory is built for each candidate file so that entries added from a file
	    // that later fails to parse do not leak into the result.
	    Inventory result = new Inventory(persistenceDirectory, baseName);
	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    // Validation is checked against the DOCTYPE that write() embeds in every file, so a file
	    // that does not match that structure is rejected and the next one is tried.
	    factory.setValidating(true);
	    try {
		factory.newSAXParser().parse(persistedInventories[index],
			new ParseHandler(result));
		return result;
	    } catch (Exception e) {
		if (Component.out.on()) {
		    Component.out.trace("Ignoring corrupt inventory "
			    + persistedInventories[index]
			    + ": " + StackTrace.asString(e));
		}
		// A failed parse moves on to the next matching file; the order of files comes from
		// listFiles and is not sorted here.
		index++;
	    }
	}
	return new Inventory(persistenceDirectory, baseName);
    }

    /** Where does the inventory metadata persist.
     * @return the directory pathname.
     */
    File getPersistenceDirectory() {
	return persistenceDirectory;
    }

    /** Get the current state of the inventory associated with this
     * object.
     * @return a non-<code>null</code> contract free array of
     * <code>InventoryEntries</code> (may be empty).
     */
    InventoryEntry[] list() {
	synchronized (lock) {
	    // bad guess - don't want to resize ArrayList.
	    ArrayList list = new ArrayList(inventory.size() * 2);
	    Iterator packages = inventory.entrySet().iterator();
	    while (packages.hasNext()) {
		List packageVersions = (List)
			((Map.Entry) packages.next()).getValue();
		Iterator i = packageVersions.iterator();
		while (i.hasNext()) {
		    list.add((InventoryEntry) i.next());
		}
	    }
	    return (InventoryEntry[])
		    list.toArray(new InventoryEntry[0]);
	}
    }

    /** Attempt to locate a package implementation in the internal
     * inventory compatible with the <code>minimumAcceptableVersion.</code>
     * @param requiredPackage the public package that must be available.
     * @param minimumAcceptableVersion the minimum acceptable
     * version of the public package.
     * @return the the matching entry if one exists, else
     * <code>null</code>.
     */
    InventoryEntry lookupByPackageVersion(String requiredPackage,
	    String minimumAcceptableVersion) {
	synchronized (lock) {
	    List versions = (List) inventory.get(requiredPackage);
	    if (versions == null) {
		return null;
	    }
	    Iterator versionsOfPackage = versions.iterator();
	    // The list is ordered newest first, so the match returned is the newest compatible
	    // implementation.
	    while (versionsOfPackage.hasNext()) {
		InventoryEntry candidate =
			(InventoryEntry) versionsOfPackage.next();
		if (isCompatibleWith(candidate.version,
			minimumAcceptableVersion)) {
		    return candidate;
		}
	    }
	}
	return null;
    }

    /** Attempt to locate the first registered implementation of a package
     * in the internal inventory.
     * @param requiredPackage the public package that must be available.
     * @return the the matching entry if one exists, else
     * <code>null</code>.
     */
    InventoryEntry lookupByPackage(String requiredPackage) {
	synchronized (lock) {
	    List versions = (List) inventory.get(requiredPackage);
	    if (versions == null || versions.isEmpty()) {
		return null;
	    }
	    // Index 0 holds the newest version because addPrivate keeps each list sorted newest first.
	    return (InventoryEntry) versions.get(0);
	}
    }

    /** Attempt to locate a package implementation in the internal
     * inventory by its configurable identifier.
     * @param requiredPackage the public package that must be available.
     * @param id is the configurable identifier ("CARID") of the
     * configured package set.
     * @return the the matching entry if one exists, else
     * <code>null</code>.
     */
    InventoryEntry lookupByPackageAndID(String requiredPackage,
	    String id) {
	synchronized (lock) {
	    List versions = (List) inventory.get(requiredPackage);
	    if (versions == null || versions.isEmpty()) {
		return null;
	    }
	    Iterator it = versions.iterator();
	    while (it.hasNext()) {
		InventoryEntry next = (InventoryEntry) it.next();
		if (next.CARID.equals(id)) {
		    return next;
		}
	    }
	}
	return null;
    }

    /** Add an entry to the inventory.  Persist the inventory following
     * successful insertion of the entry.
     * @param entry the entry to add; may not be <code>null</code>.
     * @throws IOException if the inventory could not be persisted, in which
     * case the internal inventory reverts to whatever it was previous to
     * this method call.
     */
    void add(InventoryEntry entry)
	    throws IOException {
	synchronized (lock) {
	    // The returned String is the CARID of the entry, used to undo.
	    String packageName = addPrivate(entry);
	    try {
		write();
	    } catch (IOException ioe) {
		// The name says package, but addPrivate returns the CARID, which is what removePrivate
		// matches on when undoing the add.
		removePrivate(packageName);
		throw ioe;
	    }
	}
    }

    /** Remove an entry from the inventory.  Persist the inventory following
     * successful removal of the entry.
     * @param CAR the <code>CARID</code> of the entry to remove.
     * {@link com.sun.netstorage.mgmt.component.server.InventoryEntry}
     * @return the inventory entry referenced by <code>CAR</code> or
     * <code>null</code> if the entry does not exist.
     * @throws IOException if the inventory could not be persisted, in which
     * case the internal inventory reverts to whatever it was previous to
     * this method call.
     */
    InventoryEntry remove(String CAR)
	    throws IOException {
	InventoryEntry entry;
	synchronized (lock) {
	    entry = removePrivate(CAR);
	    if (entry != null) {
		try {
		    write();
		} catch (IOException ioe) {
		    // Re-adding puts the entry back at its version-ordered place, which is not always the
		    // position it had before removal.
		    addPrivate(entry);
		    throw ioe;
		}
	    }
	}
	return entry;
    }

    /** Utility method to analyze dotted (not dot-separated) version
     * numbers to determine if an implementation is compatible with a
     * public package's required version.  For example, a required
     * version of <code>"1.8"</code> is compatible with an implemention of
     * <code>"1.8"</code> and <code>"1.9"</code>.
     * @param implementationVersion must be an integer followed by
     * zero or more dots followed by an integer for each grouping
     * separated by a dot. In other words, <code>1.7.2</code> is supported
     * but <code>1-7-2</code> or <code>1.7a</code> are not valid.<br>
     * Conversely, <code>1.7.2</code> is identical to <code>1.7.000002</code>.
     * @param requiredVersion is formatted identically as
     * <code>implementationVersion</code>.
     * @return <code>true</code> if the implementation version is compatible
     * with the required version.
     */
    private static boolean isCompatibleWith(String implementationVersion,
	    String requiredVersion) {
	    /* The required version must exist precisely within the
	     * implementation version.
	     * Put the '.' tokens through the tokenizer to demarcate
	     * each integer.
	     */
	    StringTokenizer requiredTokenizer = new StringTokenizer(
		    requiredVersion, ".", true);
	    StringTokenizer implementationTokenizer = new StringTokenizer(
		    implementationVersion, ".", true);
	    boolean firstSegment = true;
	    while (requiredTokenizer.hasMoreTokens()
		    || implementationTokenizer.hasMoreTokens()) {
		int requiredSegmentValue;
		if (requiredTokenizer.hasMoreTokens()) {
		    // A non-numeric segment makes parseInt throw NumberFormatException, which propagates
		    // to the caller.
		    requiredSegmentValue =
			Integer.parseInt(requiredTokenizer.nextToken());
		  } else {
		      // A missing segment counts as 0, so "1.8" and "1.8.0" compare as equal.
		      requiredSegmentValue = 0;
		  }
		  int implementationSegmentValue;
		  if (implementationTokenizer.hasMoreTokens()) {
		      implementationSegmentValue = Integer.parseInt(
			      implementationTokenizer.nextToken());
		  } else {
		      implementationSegmentValue = 0;
		  }
		  if (firstSegment) {
		      /* Major versions must match exactly; a different
		       * major version is never considered compatible, even
		       * if it is newer.
		       */
		      firstSegment = false;
		      // The first segment must match exactly, so required "1.8" accepts "1.9" but rejects
		      // "2.0".
		      if (implementationSegmentValue
			      != requiredSegmentValue) {
			  return false;
		      }
		    } else {
			/* Implementation version must be no older than
			 * requiredVersion.
			 */
		  if (implementationSegmentValue < requiredSegmentValue) {
		      return false;
			/* If implementation is more than
			 * requiredVersion, done.
			 */
		  } else if (implementationSegmentValue
			  > requiredSegmentValue) {
		      // The first later segment that is greater settles the result: required "1.8.5"
		      // accepts "1.9.0" even though 0 < 5.
		      return true;
		  }
		}
	    /* Required version must exist precisely within the
	     * implementation version.
	     * Remove the '.' tokens.
	     */
	    if (requiredTokenizer.hasMoreTokens()) {
		// With returnDelims set, every other token is a '.', which is skipped here so the next
		// parseInt sees a number.
		requiredTokenizer.nextToken();
	    }
	    if (implementationTokenizer.hasMoreTokens()) {
		implementationTokenizer.nextToken();
	    }
	}
	return true;
    }

    /** This is symmetrical to <code>isCompatibleWith.</code> It returns
     * <code>true</code> if <code>existingVersion</code> is newer than
     * <code>newVersion.</code> This is a strictly greater comparison,
     * <i>not greater than or equal to</i>.
     * Identical versions will result in <code>false</code> being returned.
     * @param existingVersion is a dotted (not dot-separated) set of
     * integers demarcating the existing version of something.  All digits
     * (before dots) holding constant, one having lower values is older.
     * @param newVersion is the version being compared against
     * <code>existingVersion</code>, formatted identically.
     * @see isCompatibleWith.
     */
    private static boolean isGreater(String existingVersion,
	    String newVersion) {
	// Put the '.' tokens through the tokenizer.
	StringTokenizer newVersionT = new StringTokenizer(newVersion, ".",
		true);
	StringTokenizer existingVersionT = new StringTokenizer(existingVersion,
		".", true);
	while (newVersionT.hasMoreTokens() || existingVersionT.hasMoreTokens()) {
	    int newVersionTValue;
	    if (newVersionT.hasMoreTokens()) {
		newVersionTValue = Integer.parseInt(newVersionT.nextToken());
	    } else {
		newVersionTValue = 0;
	    }
	    int existingVersionTValue;
	    if (existingVersionT.hasMoreTokens()) {
		existingVersionTValue = Integer.parseInt(
			existingVersionT.nextToken());
	    } else {
		existingVersionTValue = 0;
	    }
	    // See equivalent code in isCompatibleWith.
	    if (existingVersionTValue < newVersionTValue) {
		return false;
	    } else if (existingVersionTValue > newVersionTValue) {
		// The first segment that differs decides; for example, existing "1.10" is greater than new
		// "1.9" because 10 > 9.
		return true;
	    }
	    // Remove the dot.
	    if (newVersionT.hasMoreTokens()) {
		newVersionT.nextToken();
	    }
	    if (existingVersionT.hasMoreTokens()) {
		existingVersionT.nextToken();
	    }
	}
	// Equal versions, including those differing only in trailing zeros such as "1.8" and "1.8.0",
	// give false.
	return false;
    }

    /** Do not commit to persistence, only remove.  Non-public.
     * @return the inventory entry referenced by <code>CAR</code> or
     * <code>null</code> if the entry does not exist
     */
    private InventoryEntry removePrivate(String CAR) {
	Iterator packages = inventory.entrySet().iterator();
	while (packages.hasNext()) {
	    Map.Entry entry = (Map.Entry) packages.next();
	    List versions = (List) entry.getValue();
	    Iterator versionsForPackage = versions.iterator();
	    while (versionsForPackage.hasNext()) {
		InventoryEntry element =
		    (InventoryEntry) versionsForPackage.next();
		if (element.CARID.equals(CAR)) {
		    versionsForPackage.remove();
		    // An emptied package list is dropped from the map, so lookups never see an empty list
		    // left behind by a removal.
		    if (versions.isEmpty()) {
			packages.remove();
		    }
		    return element;
		}
	    }
	}
	return null;
    }

    /** Do not commit to persistence, only add.  Non-public.
     * @return the <code>CARID</code> property of the entry.
     */
    private String addPrivate(InventoryEntry entry)
	    throws IOException {
	/* Find the appropriate package for the entry.
	 * register newest implementation first.
	 */
	List packageImplementations =
	    (List) inventory.get(entry.publicPackage);
	if (packageImplementations == null) {
	    packageImplementations = new ArrayList(1);
	    inventory.put(entry.publicPackage, packageImplementations);
	}
	boolean inserted = false;
	for (int i = 0; i < packageImplementations.size()
		&& !inserted; i++) {
	    InventoryEntry versionOfPackage =
		(InventoryEntry) packageImplementations.get(i);
	    if (!isGreater(versionOfPackage.version, entry.version)) {
		// The entry goes straight before the first existing version not newer than it. For example,
		// with [2.0, 1.5] adding 1.7 gives [2.0, 1.7, 1.5]. Equal versions land in front of the
		// existing one.
		packageImplementations.add(i, entry);
		inserted = true;
	    }
	}
	if (!inserted) {
	    /* The version being added is older than every existing
	     * element.
	     */
	    packageImplementations.add(entry);
	}
	return entry.CARID;
    }

    /** Commit this state to file.  The last operation will be to delete
     * the old metadata file, so if persistence failed then the old
     * metadata still represents what this object was representing.
     * @throws IOException if the state could not be persisted, in which
     * case the old persistence data should still represent this
     * object (this depends on the underlying filesystem performing
     * atomic operations).
     */
    private void write()
	    throws IOException {
	File newFile = null;
	IOException lastException = null;
	/* Create a new file (previous one will not be removed until
	 * new one is successfully written).  At most ten file names
	 * are tried.
	 */
	for (int nextFile = 0; nextFile < 10 && newFile == null; nextFile++) {
	    try {
		newFile = new File(persistenceDirectory, baseName + "_"
			+ nextFile + ".xml");
		// createNewFile fails if the name already exists, so the current file is never overwritten
		// mid-write.
		if (!newFile.createNewFile()) {
		    if (Component.out.on()) {
			Component.out.trace("Unable to create file " + newFile
				+ " - trying next file" + " in sequence");
		    }
		    throw new IOException(Localize.unableToCreateFile(newFile));
		}
	    } catch (IOException ioe) {
		newFile = null;
		lastException = ioe;
	    }
	}
	if (newFile == null) {
	    // Only reachable after all ten attempts failed, so lastException is then non-null.
	    throw lastException;
	}
	try {
	    FileOutputStream output = new FileOutputStream(newFile);
	    try {
		PrintWriter writer = new PrintWriter(
			new OutputStreamWriter(output, "UTF-8"));
		// REMIND: Localize all persistence metadata
		writer.println(
			"<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		writer.println("<!DOCTYPE inventory [");
		writer.println("<!ELEMENT inventory (component*)>");
		writer.println(
			"<!ELEMENT component (package, version, id, fileName)>");
		writer.println("<!ELEMENT package (#PCDATA)>");
		writer.println("<!ELEMENT version (#PCDATA)>");
		writer.println("<!ELEMENT id (#PCDATA)>");
		writer.println("<!ELEMENT fileName (#PCDATA)>");
		writer.println("]>");
		writer.println("<inventory>");
		Iterator packages = inventory.entrySet().iterator();
		while (packages.hasNext()) {
		    List versions = (List)
			((Map.Entry) packages.next()).getValue();
		    Iterator i = versions.iterator();
		    while (i.hasNext()) {
			InventoryEntry entry = (InventoryEntry) i.next();
			writer.println("  <component>");
			// Values are XML-escaped so that a value containing '<' or '&' still passes the
			// validating parse in read().
			writer.println("    <package>" + escape(entry.publicPackage)
				+ "</package>");
			writer.println("    <version>" + escape(entry.version)
				+ "</version>");
			writer.println("    <id>" + escape(entry.CARID)
				+ "</id>");
			writer.println("    <fileName>" + escape(entry.file) + "</fileName>");
			writer.println("  </component>");
		    }
		}
		writer.println("</inventory>");
		// PrintWriter swallows IOExceptions, so a failed write is detected through checkError.
		writer.flush();
		if (writer.checkError()) {
		    throw new IOException("Unable to write file " + newFile);
		}
	    } finally {
		output.close();
	    }
	} catch (IOException ioe) {
	    if (Component.out.on()) {
		Component.out.trace("Unable to write file " + newFile
			+ "e: " + StackTrace.asString(ioe));
	    }
	    // The partial new file is removed so that read() never finds it in place of the
	    // still-intact old file.
	    newFile.delete();
	    throw ioe;
	}
	// properly persisted - delete old file(s)
	File[] oldFiles = persistenceDirectory.listFiles(
		new FilenameFilter() {
		    public boolean accept(File inDirectory, String fileName) {
			// This filter matches every file starting with baseName, not only .xml files, so any
			// such file in the directory other than the new one is deleted.
			return fileName.startsWith(baseName);
		    }});
	for (int i = 0; oldFiles != null && i < oldFiles.length; i++) {
	    if (!newFile.equals(oldFiles[i])) {
		oldFiles[i].delete();
	    }
	}
    }

    /** Escape a value for use as XML character data. */
    private static String escape(Object value) {
	String text = String.valueOf(value);
	StringBuffer result = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    if (c == '&') {
		result.append("&amp;");
	    } else if (c == '<') {
		result.append("&lt;");
	    } else if (c == '>') {
		result.append("&gt;");
	    } else {
		result.append(c);
	    }
	}
	return result.toString();
    }

    /** XML->Inventory parse logic.
     */
    final static class ParseHandler extends DefaultHandler {
	private final Inventory inventory;

	private String currentElementName;

	private String currentValue;

	public String publicPackage;

	public String version;

	public String CARID;

	public String file;

	ParseHandler(Inventory inventory) {
	    super();
	    this.inventory = inventory;
	}

	/** Determine if a new InventoryEntry has been completely parsed.
	 */
	public void endElement(String uri, String localName, String qName)
		throws SAXException {
	    try {
		// Each field holds the last value seen until the enclosing component ends, where the four
		// are combined into one entry.
		if ("package".equals(qName)) {
		    publicPackage = currentValue;
		} else if ("version".equals(qName)) {
		    version = currentValue;
		} else if ("id".equals(qName)) {
		    CARID = currentValue;
		} else if ("fileName".equals(qName)) {
		    file = currentValue;
		} else if ("component".equals(qName)) {
		    // The entry is added through addPrivate, which keeps version order and does not write
		    // a file while reading.
		    inventory.addPrivate(new InventoryEntry(publicPackage,
			    version, CARID, file));
		}
	    } catch (Exception e) {
		// Wrapping the exception makes read() treat the whole file as corrupt and move on to the
		// next one.
		throw new SAXException(e);
	    }
	}

	/** Clear the value at the start of each element.
	 */
	public void startElement(String uri, String localName, String qName,
		Attributes attributes) {
	    this.currentValue = "";
	}

	/** Set the value of a parsed token.
	 */
	public void characters(char[] buffer, int start, int length) {
	    // Each call appends to the text, so a value that the parser delivers in several
	    // chunks is kept whole.
	    this.currentValue += new String(buffer, start, length);
	}
    }
}
