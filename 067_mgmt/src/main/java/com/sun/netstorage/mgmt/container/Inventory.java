/*
 * Keeps the set of installed components, grouped by package name with each package's entries
 * ordered from highest to lowest version, and saves it as an XML file in a directory. read loads
 * the first readable inventory file there, refreshIfNeeded rebuilds the whole set from CAR files
 * when one is newer than the last rebuild, and add and remove change one entry. Every change goes
 * through addPrivate or removePrivate and is then saved by write, which creates a new numbered
 * file and deletes the older ones; if saving fails, the in-memory change is undone and the
 * IOException rethrown. Each instance method that reads or changes the entries holds lock, and the
 * private helpers run with it held or, during read, before the object is returned.
 */
package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.component.util.CARInfo;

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

final class Inventory {

    /**
     * Maps package name to a List of InventoryEntry sorted by descending version, as addPrivate
     * keeps it; removePrivate drops a list once it is empty, so each list present holds at least
     * one entry.
     */
    private Map inventory = new HashMap();
    private final File persistenceDirectory;
    /**
     * Prefix of the inventory file names: write creates baseName_N.xml and deletes every other
     * file in the directory whose name starts with it.
     */
    private final String baseName;
    private final Object lock = new Object();
    /**
     * Modification time of the file the inventory was loaded from, or of the CAR files it was last
     * rebuilt against; 0 when nothing could be read, so any CAR file with a later time triggers a
     * rebuild.
     */
    private long lastTimeStamp;


    private Inventory(File persistenceDirectory, final String baseName, long lastTimeStamp) {

        this.persistenceDirectory = persistenceDirectory;
        this.baseName = baseName;
        this.lastTimeStamp = lastTimeStamp;
    }

    /**
     * Candidates are files named baseName...xml, in the order listFiles gives them. Each is parsed
     * into a fresh Inventory, and the first that parses without an exception wins, stamped with
     * that file's modification time. A file that fails is dropped along with any entries it had
     * added, and the next one is tried. If the directory can't be listed (files is null) or
     * nothing parses, an empty inventory with timestamp 0 is returned.
     */
    static Inventory read(File persistenceDirectory, final String baseName) {

        File[] files = persistenceDirectory.listFiles(new FilenameFilter() {
            public boolean accept(File path, String name) {
                return (name.startsWith(baseName) && name.endsWith(".xml"));
            }

        });

        int i = 0;
        while (files != null  &&  i < files.length) {
            Inventory inventory = new Inventory(persistenceDirectory, baseName,
                                                files[i].lastModified());

            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Validation uses the internal DTD that write puts at the top of each file; external
            // general entities are turned off, so entity references are not loaded from outside
            // the document.
            factory.setValidating(true);

            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.newSAXParser().parse(files[i], new ParseHandler(inventory));
                return inventory;
            }

            catch (Exception exception) {
                ++i;
            }
        }

        return new Inventory(persistenceDirectory, baseName, 0);
    }

    /**
     * Returns true only when the inventory was rebuilt and saved; it returns false for a null or
     * empty array, or when no file is newer than lastTimeStamp. The check compares each file's
     * lastModified with lastTimeStamp and stops at the first newer file.
     */
    boolean refreshIfNeeded(File[] files) throws IOException {
        synchronized (lock) {
            if (files == null  ||  files.length == 0) {
                return false;
            }

            boolean atLeastOneFileHasBeenModified = false;
            long maxFileLastModified = 0;

            for (int i = 0; i < files.length && !atLeastOneFileHasBeenModified; ++i) {
                long fileLM = files[i].lastModified();
                atLeastOneFileHasBeenModified = (fileLM > lastTimeStamp);
                maxFileLastModified = Math.max(maxFileLastModified, fileLM);
            }

            if (!atLeastOneFileHasBeenModified) {
                return false;
            }
            else {
                // The old map is kept so that a failed write can put it back. The new one is
                // filled from every file in the array, not just the newer ones, so entries for CAR
                // files no longer passed in disappear.
                Map savedInventory = inventory;
                inventory = new HashMap();

                for (int i = 0; i < files.length; ++i) {
                    CARInfo carInfo = null;

                    try {
                        // A file that CARInfo can't read is skipped without stopping the rebuild,
                        // and so is one whose version has a non-numeric part that makes isGreater
                        // throw during insertion.
                        carInfo = new CARInfo(files[i]);
                        addPrivate(new InventoryEntry(carInfo.publicPackage,
                                                      carInfo.version,
                                                      Inventory.isSecure(files[i]),
                                                      carInfo.ID,
                                                      files[i].getName()));
                    }

                    catch (Exception exception) {
                        // invalid CAR file; skipped
                    }
                }

                try {
                    write();
                }

                catch (IOException exception) {
                    // Putting the old map back and leaving lastTimeStamp unchanged means the next
                    // call sees the same files as newer and tries again.
                    inventory = savedInventory;
                    throw exception;
                }

                // maxFileLastModified is the largest time among the files checked before the scan
                // stopped.
                lastTimeStamp = maxFileLastModified;
                return true;
            }
        }
    }

    /**
     * Marks a CAR as secure when its name contains .secure. or .SECURE. after the first character.
     * For example, app.secure.car is secure, while .secure.car (match at index 0) and
     * app.Secure.car are not.
     */
    private static boolean isSecure(File car) {
        return (car.getName().indexOf(".secure.") > 0  ||
                car.getName().indexOf(".SECURE.") > 0);
    }

    File getPersistenceDirectory() {
        return persistenceDirectory;
    }

    /**
     * Flattens all packages into one new array. Packages come in HashMap order, and within a
     * package the entries run from highest to lowest version. The array is a snapshot, so later
     * adds and removes don't alter it.
     */
    InventoryEntry[] list() {
        synchronized (lock) {
            ArrayList list = new ArrayList(inventory.size() * 2);

            for (Iterator iterator = inventory.entrySet().iterator(); iterator.hasNext(); ) {
                List componentList = (List)((Map.Entry)iterator.next()).getValue();

                for (Iterator iterator1 = componentList.iterator(); iterator1.hasNext(); ) {
                    list.add(iterator1.next());
                }
            }

            return (InventoryEntry[])list.toArray(new InventoryEntry[0]);
        }
    }

    /**
     * Returns the first entry of the package whose version is compatible with the requested one.
     * Since each list is sorted descending, that is the highest compatible version; the result is
     * null if none matches or the package is unknown.
     */
    InventoryEntry lookupByPackageVersion(String componentPackage, String version) {
        synchronized (lock) {
            List list = (List)inventory.get(componentPackage);

            if (list == null) {
                return null;
            }

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                InventoryEntry entry = (InventoryEntry)iterator.next();

                if (isCompatibleWith(entry.componentVersion, version)) {
                    return entry;
                }
            }

            return null;
        }
    }

    /**
     * The first element is the highest version, because addPrivate keeps each list in descending
     * order.
     */
    InventoryEntry lookupByPackage(String componentPackage) {
        synchronized (lock) {
            List list = (List)inventory.get(componentPackage);

            if (list == null  ||  list.isEmpty()) {
                return null;
            }

            return (InventoryEntry)list.get(0);
        }
    }

    /**
     * Matches the exact ID within the given package only; the same ID under another package is not
     * found.
     */
    InventoryEntry lookupByPackageAndID(String componentPackage, String ID) {
        synchronized (lock) {
            List list = (List)inventory.get(componentPackage);

            if (list == null  ||  list.isEmpty()) {
                return null;
            }

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                InventoryEntry entry = (InventoryEntry)iterator.next();

                if (entry.ID.equals(ID)) {
                    return entry;
                }
            }

            return null;
        }
    }

    /**
     * Inserts the entry in version order and saves. If saving fails, the entry is taken out again
     * by its ID and the IOException is rethrown, so memory matches the last saved file.
     */
    void add(InventoryEntry newEntry) throws IOException {
        synchronized (lock) {
            String id = addPrivate(newEntry);

            try {
                write();
            }

            catch (IOException exception) {
                removePrivate(id);
                throw exception;
            }
        }
    }

    /**
     * Removes the first entry with the given ID found in any package and saves. Nothing is written
     * when no entry matches, and null is returned. On a failed save the entry is reinserted at its
     * version position.
     */
    InventoryEntry remove(String componentID) throws IOException {
        synchronized (lock) {
            InventoryEntry entry = removePrivate(componentID);

            if (entry != null) {
                try {
                    write();
                }

                catch (IOException exception) {
                    addPrivate(entry);
                    throw exception;
                }
            }

            return entry;
        }
    }

    /**
     * Tells whether an entry with version1 satisfies a request for version2. The first
     * dot-separated numbers must be equal; after that, parts are compared left to right and the
     * first unequal one decides, with version1 needing the larger value. Equal versions match, and
     * missing parts count as 0. Examples: 2.3 against 2.1 has equal first parts, then 3 > 1 gives
     * true; 1.9 against 2.0 fails on the first number; 2.0 against 2.1 gives false since 0 < 1.
     */
    private static boolean isCompatibleWith(String version1,
                                            String version2) {
        int versionNumber1;
        int versionNumber2;
        // The tokenizers return the dots as tokens too, so each pass reads a number and then skips
        // the following dot; parser1 walks version2 and parser2 walks version1. A part that is not
        // a decimal integer, or an empty part as in 1..2, makes Integer.parseInt throw
        // NumberFormatException.
        StringTokenizer parser1 = new StringTokenizer(version2, ".", true);
        StringTokenizer parser2 = new StringTokenizer(version1, ".", true);

        boolean firstTime = true;

        while (parser1.hasMoreTokens() || parser2.hasMoreTokens()) {
            if (parser1.hasMoreTokens()) {
                versionNumber1 = Integer.parseInt(parser1.nextToken());
            }

            else {
                versionNumber1 = 0;
            }

            if (parser2.hasMoreTokens()) {
                versionNumber2 = Integer.parseInt(parser2.nextToken());
            }

            else {
                versionNumber2 = 0;
            }

            if (firstTime) {
                firstTime = false;

                if (versionNumber2 != versionNumber1) {
                    return false;
                }
            }

            else {
                if (versionNumber2 < versionNumber1) {
                    return false;
                }

                else if (versionNumber2 > versionNumber1) {
                    return true;
                }
            }

            if (parser1.hasMoreTokens()) {
                parser1.nextToken();
            }

            if (parser2.hasMoreTokens()) {
                parser2.nextToken();
            }
        }

        return true;
    }

    /**
     * Returns true only if reference is strictly higher than compare, comparing dot-separated
     * numbers left to right with missing parts as 0. For example, isGreater("1.5", "1.2") is true,
     * and isGreater("1.2", "1.2.0") is false because the trailing 0 equals the missing part.
     */
    private static boolean isGreater(String reference, String compare) {
        int versionNumber1;
        int versionNumber2;
        StringTokenizer parser1 = new StringTokenizer(compare, ".", true);
        StringTokenizer parser2 = new StringTokenizer(reference, ".", true);

        while (parser1.hasMoreTokens() || parser2.hasMoreTokens()) {
            if (parser1.hasMoreTokens()) {
                versionNumber1 = Integer.parseInt(parser1.nextToken());
            }

            else {
                versionNumber1 = 0;
            }

            if (parser2.hasMoreTokens()) {
                versionNumber2 = Integer.parseInt(parser2.nextToken());
            }

            else {
                versionNumber2 = 0;
            }

            if (versionNumber2 < versionNumber1) {
                return false;
            }

            else if (versionNumber2 > versionNumber1) {
                return true;
            }

            if (parser1.hasMoreTokens()) {
                parser1.nextToken();
            }

            if (parser2.hasMoreTokens()) {
                parser2.nextToken();
            }
        }

        return false;
    }

    /**
     * Walks every package for the first entry with this ID and unlinks it through the iterators,
     * which is how the collections can change mid-walk. A package list is dropped once it becomes
     * empty, so lookups never meet an empty list. Returns null if no entry has the ID.
     */
    private InventoryEntry removePrivate(String componentID) {
        Map.Entry entry;

        for (Iterator iterator = inventory.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry)iterator.next();
            List list = (List)entry.getValue();

            for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); ) {
                InventoryEntry inventoryEntry = (InventoryEntry)iterator1.next();

                if (inventoryEntry.ID.equals(componentID)) {
                    iterator1.remove();

                    if (list.isEmpty()) {
                        iterator.remove();
                    }

                    return inventoryEntry;
                }
            }
        }

        return null;
    }

    /**
     * Inserts before the first existing entry whose version is not higher than the new one. This
     * keeps the list descending and puts the newcomer ahead of any equal version. Example: adding
     * 1.5 to [2.0, 1.0] passes 2.0 (higher) and lands at index 1, giving [2.0, 1.5, 1.0].
     * Duplicate IDs are not checked. The returned ID lets add roll the insertion back.
     */
    private String addPrivate(InventoryEntry entry) throws IOException {
        List list = (List)inventory.get(entry.componentPackage);

        if (list == null) {
            list = new ArrayList(1);
            inventory.put(entry.componentPackage, list);
        }

        boolean planted = false;

        for (int i = 0; i < list.size() && !planted; ++i) {
            InventoryEntry packageEntry = (InventoryEntry)list.get(i);

            if (!isGreater(packageEntry.componentVersion, entry.componentVersion)) {
                list.add(i, entry);
                planted = true;
            }
        }

        if (!planted) {
            list.add(entry);
        }

        return entry.ID;
    }

    /**
     * Saves into a file name that did not exist before and only then deletes the rest, so a
     * failure before the deletion leaves the previous file in place for read.
     */
    private void write()
        throws IOException {

        int index = 0;

        File inventoryFile = null;
        IOException exception = null;

        // Tries baseName_0.xml through baseName_9.xml and takes the first name createNewFile can
        // claim. If all ten exist or can't be created, the last IOException is thrown before
        // anything is written.
        while (index < 10  &&  inventoryFile == null) {
            try {
                inventoryFile = new File(persistenceDirectory, baseName + "_" + index + ".xml");

                if (!inventoryFile.createNewFile()) {
                    throw new IOException("File exists: " + inventoryFile);
                }
            }

            catch (IOException ex) {
                exception = ex;
                inventoryFile = null;
            }

            ++index;
        }

        if (inventoryFile == null) {
            throw exception;
        }

        FileOutputStream stream = new FileOutputStream(inventoryFile);

        try {
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
            writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            // The internal DTD lets the validating parser in read check the structure ParseHandler
            // relies on: each component has package, version, id and fileName in that order, plus
            // a required secure attribute.
            writer.println("<!DOCTYPE inventory [");
            writer.println("<!ELEMENT inventory (component*)>");
            writer.println("<!ELEMENT component (package, version, id, fileName)>");
            writer.println("<!ATTLIST component secure (true | false) #REQUIRED>");
            writer.println("<!ELEMENT package (#PCDATA)>");
            writer.println("<!ELEMENT version (#PCDATA)>");
            writer.println("<!ELEMENT id (#PCDATA)>");
            writer.println("<!ELEMENT fileName (#PCDATA)>");
            writer.println("]>");
            writer.println("<inventory>");

            for (Iterator mapIterator = inventory.entrySet().iterator(); mapIterator.hasNext(); ) {
                List entryList = (List)((Map.Entry)mapIterator.next()).getValue();

                for (Iterator iterator = entryList.iterator(); iterator.hasNext(); ) {
                    InventoryEntry inventoryEntry = (InventoryEntry)iterator.next();

                    // Text values are written with XML escaping.
                    writer.println("  <component secure=\"" + inventoryEntry.secure + "\">");
                    writer.println("    <package>" + escape(inventoryEntry.componentPackage) + "</package>");
                    writer.println("    <version>" + escape(inventoryEntry.componentVersion) + "</version>");
                    writer.println("    <id>" + escape(inventoryEntry.ID) + "</id>");
                    writer.println("    <fileName>" + escape(inventoryEntry.file) + "</fileName>");
                    writer.println("  </component>");
                }
            }

            writer.println("</inventory>");
            writer.flush();

            if (writer.checkError()) {
                // The partial file is removed, so it does not use up one of the ten names.
                stream.close();
                inventoryFile.delete();
                throw new IOException("Error writing " + inventoryFile);
            }
        }

        finally {
            stream.close();
        }

        // Cleanup matches every name starting with baseName, whatever its extension, and keeps
        // only the file just written, which frees the numbered names for the next write.
        File[] files = persistenceDirectory.listFiles(new FilenameFilter() {
            public boolean accept(File path, String name) {
                return name.startsWith(baseName);
            }

        });

        for (int i = 0; files != null  &&  i < files.length; ++i) {
            if (!inventoryFile.equals(files[i])) {
                files[i].delete();
            }
        }
    }

    /**
     * Replaces &, <, > and the double quote with entities; for example, a<b&c becomes
     * a&lt;b&amp;c. A null value is written as the text null, because String.valueOf gives "null".
     */
    private static String escape(String value) {
        String text = String.valueOf(value);
        StringBuffer buffer = new StringBuffer(text.length());

        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);

            switch (c) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                default: buffer.append(c);
            }
        }

        return buffer.toString();
    }

    /**
     * Turns parsed XML back into entries. Text is gathered in currentValue, the ends of the four
     * child elements copy it into fields, and the end of a component hands the collected values to
     * addPrivate of the Inventory being loaded.
     */
    static final class ParseHandler extends DefaultHandler {

        private final Inventory inventory;
        private String currentElementName;
        private String currentValue;
        private String componentPackage;
        private String componentVersion;
        private boolean secure;
        private String ID;
        private String file;


        ParseHandler(Inventory inventory) {
            this.inventory = inventory;
        }

        public void startElement(String  namespaceURI,
                                 String  localName,
                                 String  qName,
                                 Attributes attributes) {

            currentValue = "";

            if ("component".equals(qName)) {
                // Boolean.valueOf is true only for "true", ignoring case; a missing attribute
                // gives false.
                secure = Boolean.valueOf(attributes.getValue("secure")).booleanValue();
            }
        }

        public void endElement(String namespaceURI, String localName,
                               String qName)
            throws SAXException {

            try {
                if ("package".equals(qName)) {
                    componentPackage = currentValue;
                }

                else if ("version".equals(qName)) {
                    componentVersion = currentValue;
                }

                else if ("id".equals(qName)) {
                    ID = currentValue;
                }

                else if ("fileName".equals(qName)) {
                    file = currentValue;
                }

                else if ("component".equals(qName)) {
                    inventory.addPrivate(new InventoryEntry(componentPackage,
                                                            componentVersion,
                                                            secure,
                                                            ID,
                                                            file));
                }
            }

            catch (Exception exception) {
                // Wrapping the exception makes parse fail, which read treats as an unreadable file
                // before moving to the next one.
                throw new SAXException(exception);
            }
        }

        public void characters(char ch[], int start, int length) {
            // Appends each chunk, since a parser may split the text of one element into several
            // calls. startElement resets the value.
            currentValue = (currentValue == null ? "" : currentValue) + new String(ch, start, length);
        }
    }
}
