/*
 * Converts CIM class XML files into instance XML files. Each input is parsed with JDOM, and its
 * CLASS elements are renamed to INSTANCE. Qualifiers named StartTag, EndTag, Token and UseKeysFrom
 * are applied, and the tree is written to the destination directory under the input's file name.
 * One fresh object is used per file because startLoop, endLoop and classParentElement hold
 * per-document state, while the flags are static and shared. UseKeysFrom reads key values from the
 * output already written for another class, so a file whose referenced output is not there yet
 * fails and is retried; existing output files are never overwritten.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ClassXml2InstXml {
    //For a given classname foo suffix .xml
    public static final String OUTPUT_FILE_EXTENSION = ".xml";

    private static boolean rmdesc = false;
    private static boolean rmqual = false;
    private static boolean pretty = false;
    /**
     * When false, iterateChildren only applies the removal flags and skips renaming and qualifier
     * handling; main sets it to true before any file is processed.
     */
    private static boolean process = true;

    private String destdir = null;
    /**
     * Set while walking a document; process adds the loop comments only when both tag values were
     * found and some CLASS element was converted.
     */
    private String startLoop = null;
    private String endLoop = null;
    private Element classParentElement = null;

    public static void usage() {
        trace("\nUsage: java ClassXml2InstXml [--pretty] [ -d dest_dir ] file...");
        trace("\n\t--pretty  This flag pretty prints output. \n\t\t  NOTE: Do not use for deployable (6120/T4) files \n\t\t  because newlines will break xml parser.");
        trace("\n\t-d dest_dir  Directory to store the results in");
    }

    public static void main(String[] args) {
        Stack firstPass = new Stack();
        Stack secondPass = new Stack();
        String destination = null;

        process = true;
        // "-d" consumes the next argument; given last, the usage text is printed.
        for(int i = 0; i < args.length; i++) {
            if("--pretty".equals(args[i])) {
                pretty = true;
            } else if("-d".equals(args[i])) {
                i++;
                destination = (i < args.length) ? args[i] : null;
            } else {
                firstPass.push(args[i]);
            }
        }

        // At least one input file and a destination are both required.
        if(firstPass.empty() || destination == null) {
            usage();
            System.exit(1);
        }

        System.out.println("First pass...");

        // A file can fail when it references a class whose instance file is not yet written, so
        // failures are retried in rounds for as long as a round writes at least one file.
        while(!firstPass.empty()) {
            // Files are popped from a stack, so they are processed in the reverse of their
            // command-line order.
            String current = (String) firstPass.pop();
            ClassXml2InstXml tmp = new ClassXml2InstXml();

            if(!tmp.process(current, destination)) {
                System.err.println(" Skipping " + current + " for a second pass");
                secondPass.push(current);
            }
        }

        if(secondPass.empty()) {
            //We are done.
            return;
        }
        System.out.println("Second pass...");
        // Example: with C and D left and D depending on C's output, a round that tries D first
        // fails it, then writes C and sets progress, so the next round writes D.
        while (!secondPass.empty()) {
            Stack retry = new Stack();
            boolean progress = false;
            while (!secondPass.empty()) {
                String current = (String) secondPass.pop();
                ClassXml2InstXml tmp = new ClassXml2InstXml();
                if(tmp.process(current, destination)) {
                    progress = true;
                } else {
                    retry.push(current);
                }
            }
            // Files that still fail in a round that writes nothing stop the run with status 1.
            if(!progress) {
                System.err.println("Failure in second pass on " + retry.peek() + " .  Terminating.");
                System.exit(1);
            }
            secondPass = retry;
        }//while
    }

    /**
     * Returns false for any exception, including a parse error, a missing referenced file or an
     * already existing output file, so callers treat them all as a case to retry. The destination
     * is stored first because handleUseKeys and printElement read it during this call.
     */
    public boolean process(String file, String destination) {
        destdir = destination;
        SAXBuilder builder = new SAXBuilder();

        // Only the part after the last separator is kept and used as the output name, so
        // in/sub/Foo.xml is written as Foo.xml in the destination.
        int lastslash = file.lastIndexOf(File.separator);
        String shortName;

        if(lastslash >= 0) {
            shortName = file.substring(lastslash + 1);
        } else {
            shortName = file;
        }
        System.out.println("Processing " + shortName);

        try {
            Document doc = builder.build(file);

            Element root = doc.getRootElement();
            iterateChildren(root);
            Comment start = null;
            Comment end = null;

            // Only one of the two loop tags, or loop tags in a file with no CLASS element,
            // produces no loop comments at all; each value is padded with newlines so it sits on
            // its own line inside the comment.
            if (null != startLoop && null != endLoop && null != classParentElement)
            {
                start = new Comment("\n" + startLoop + "\n");
                end = new Comment("\n" + endLoop + "\n");
            }
            printElement(shortName, root, start, end);

            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Walks the tree depth first, changing elements in place while iterating over the live child
     * list. For that reason removals are collected and applied after the loop. Once a Token or
     * UseKeysFrom handler returns true, the loop breaks: that child and its later siblings are not
     * visited.
     */
    public void iterateChildren(Element current) throws Exception {
        List children = current.getChildren();
        List childrenToRemove = new ArrayList();


        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            Element child = (Element) iterator.next();
            if(process) {
                // Moves the NAME value to CLASSNAME and drops SUPERCLASS; the parent is recorded
                // so process can tell that at least one class was converted.
                if("CLASS".equals(child.getName())) {
                    child.setAttribute( "CLASSNAME",  child.getAttributeValue("NAME"));
                    child.removeAttribute("NAME");
                    child.removeAttribute("SUPERCLASS");
                    child.setName("INSTANCE");
                    
                    classParentElement = child.getParent();
                }

                if("StartTag".equals(child.getAttributeValue("NAME")))
                {
                    // The tag text is kept and its VALUE child is queued for removal, so the text
                    // leaves the tree and reappears only as a comment in the output.
                    startLoop = child.getChild("VALUE").getText();
                    childrenToRemove.add(child.getChild("VALUE"));
                }

                if("EndTag".equals(child.getAttributeValue("NAME")))
                {
                    endLoop =child.getChild("VALUE").getText();
                    childrenToRemove.add(child.getChild("VALUE"));
                }

                if("Token".equals(child.getAttributeValue("NAME"))) {
                    if(handleToken(child)) {
                        //avoid iterating over a child whose parent has
                        //been changed.
                        break;
                    }
                }

                if("UseKeysFrom".equals(child.getAttributeValue("NAME"))) {
                    if(handleUseKeys(child)) {
                        //avoid iterating over a child whose parent has
                        //been changed.
                        break;
                    }
                }
            }
            // A child queued here is still walked below, so anything inside it is processed before
            // it is removed.
            if(rmqual && "QUALIFIER".equals(child.getName())){
                childrenToRemove.add(child);
            } else if(rmdesc && "Description".equals(child.getAttributeValue("NAME"))) {
                childrenToRemove.add(child);
            } //remove qualifiers and descriptions only if rm* is true
            iterateChildren(child);
        }

        iterator = childrenToRemove.iterator();
        while(iterator.hasNext()) {
            Element child = (Element) iterator.next();
            //remove the child from its parent
            child.getParent().removeContent(child);
        }
    }

    /*
     * Copies the value of a Token qualifier into the value of the
     * property that carries it. Returns true if the parent was extended.
     */
    private boolean handleToken(Element e) {
        Element p = e.getParent();
        // For an array property the comma-separated text becomes a new VALUE.ARRAY: "a,b,c" gives
        // three VALUE elements a, b and c, and a space after a comma stays in its chunk.
        if("PROPERTY.ARRAY".equals(p.getName())) {
            //If there is a  string="a", "b", "c" we are going to explode it into
            // <VALUE.ARRAY><VALUE>a</VALUE><VALUE>b</VALUE><VALUE>c</VALUE></VALUE.ARRAY>
            Element valArr = new Element("VALUE.ARRAY");
            String[] chunks = new String(e.getChild("VALUE").getText()).split(",");
            for(int i = 0; i < chunks.length; i++) {
                Element val = new Element("VALUE");
                val.setText(chunks[i]);
                valArr.addContent(val);
            }
            p.addContent(valArr);
        } else {
            // For a scalar property, an existing VALUE is overwritten and false lets the walk
            // continue, since the parent's children are unchanged. A missing VALUE is added
            // instead, and true stops the walk.
            Element val = p.getChild("VALUE");
            if(null == (val)) {
                val = new Element("VALUE");
                val.setText(e.getChild("VALUE").getText());
                p.addContent(val);
                return true;
            } else {
                val.setText(e.getChild("VALUE").getText());
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the VALUE.REFERENCE class name beside this qualifier into an INSTANCENAME with
     * KEYBINDING children, taking the key values from the output already written for the
     * referenced class. Returns false without changes when the destination is empty or the
     * qualifier has no VALUE. Otherwise it returns true, even when no VALUE.REFERENCE sibling
     * exists. A missing or unparsable referenced file throws, which makes process fail the file so
     * it can be retried.
     */
    private boolean handleUseKeys(Element e) throws Exception {
        String refClassName = null;

        if(destdir.length() == 0)
            return false;
        
        Element val = e.getChild("VALUE");
        if(null == (val)) {
            trace("Not able to find value for UseKeysFrom Qualifier");
            return false;
        }
        else
        {
            refClassName = val.getText();
            Element p = e.getParent();
            List children = p.getChildren();

            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                Element child = (Element) iterator.next();
                // Only the first VALUE.REFERENCE sibling is converted, because the method returns
                // right after it.
                if("VALUE.REFERENCE".equals(child.getName())) {
                    Element ref = child.getChild("CLASSNAME");
                    ref.setName("INSTANCENAME");
                    ref.setAttribute("CLASSNAME",  ref.getAttributeValue("NAME"));
                    ref.removeAttribute("NAME");

                    SAXBuilder builder = new SAXBuilder();
                    
                    // Example: refClassName Foo with destination out reads out/Foo.xml, the file
                    // this tool writes for an input named Foo.xml.
                    Document doc = builder.build(destdir + "/" + refClassName + OUTPUT_FILE_EXTENSION);
                    Element root = doc.getRootElement();
                    
                    Element elem = findInstanceParent(root);
                    
                    Iterator keys = retrieveKeys(elem, refClassName);

                    while (keys.hasNext())
                    {
                        ClassKeyNameValue key = (ClassKeyNameValue) keys.next();
                        
                        Element keyBinding = new Element("KEYBINDING");
                        keyBinding.setAttribute("NAME", key.getKeyName());
                        Element keyValue = new Element("KEYVALUE");
                        keyValue.setText(key.getKeyValue());
                        keyBinding.addContent(keyValue);

                        ref.addContent(keyBinding);
                    }
                    
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Follows the fixed path DECLARATION, DECLGROUP, VALUE.OBJECT from the root, taking the first
     * child of each name. It returns the VALUE.OBJECT only if that element holds an INSTANCE.
     */
    private static Element findInstanceParent(Element current) {
        Element child = current.getChild("DECLARATION");
        child = child.getChild("DECLGROUP");
        child = child.getChild("VALUE.OBJECT");
        
        if (child.getChild("INSTANCE") == null)
        {
            return null;
        }
        else
        {
            return child;
        }
    }
    
    /**
     * Finds the first INSTANCE child whose CLASSNAME equals the referenced class. It collects, in
     * document order, the name and VALUE text of each PROPERTY that carries a QUALIFIER named Key.
     * Keyed properties without a VALUE are skipped, and null is returned when no matching instance
     * exists.
     */
    private static Iterator retrieveKeys(Element current, String refClassName) {
        ArrayList keyList = new ArrayList();

            List children = current.getChildren();

            Iterator iterator = children.iterator();

            Element child = null;
            boolean refClassNameFound = false;

            while (iterator.hasNext()) {
                child = (Element)iterator.next();
                if ("INSTANCE".equals(child.getName())) {
                    if (refClassName.equals(child.getAttributeValue("CLASSNAME"))) {
                        refClassNameFound = true;
                        break;
                    }
                }
            }

            if (!refClassNameFound) {
                trace("Not able to find INSTANCE");
                return null;
            }

            List properties = child.getChildren("PROPERTY");
            Iterator propertyIterator = properties.iterator();
            boolean foundKey = false;

            while (propertyIterator.hasNext()) {
                Element property = (Element)propertyIterator.next();
                List propChildren = property.getChildren("QUALIFIER");
                Iterator propChildrenIterator = propChildren.iterator();

                // Reset for each property so that one keyed property does not mark the properties
                // after it.
                foundKey = false;
                while (propChildrenIterator.hasNext()) {
                    Element propChild = (Element)propChildrenIterator.next();
                    if ("Key".equals(propChild.getAttributeValue("NAME"))) {
                        foundKey = true;
                        break;
                    }
                }

                if (foundKey) {
                    Element val = property.getChild("VALUE");
                    if(null != (val)) {
                        ClassKeyNameValue entry = new ClassKeyNameValue(property.getAttributeValue("NAME"), val.getText());
                        keyList.add(entry);
                    }
                }
            }

            return keyList.iterator();
    }

    /**
     * createNewFile makes the call fail rather than overwrite output from an earlier run or pass.
     * The file holds the optional start comment and a newline, then the element and a newline,
     * then the optional end comment.
     */
    public void printElement(String file, Element element, Comment start, Comment end)
        throws IOException {

        File outfile = new File(destdir + File.separator + file);

        if(!outfile.createNewFile()) {
            throw new IOException(outfile + " already exists.");
        }

        OutputStream out = new FileOutputStream(outfile);
        XMLOutputter outputter = new XMLOutputter();
        try {
            if(pretty) {
                outputter.setNewlines(true);
                outputter.setLineSeparator("\n");
                outputter.setIndent(true);
            }
            
            if (start != null)
            {
                outputter.output(start, out);
                outputter.output(new Text("\n"), out);
            }
            
            outputter.output(element, out);
            outputter.output(new Text("\n"), out);
            
            if (end != null)
            {
                outputter.output(end, out);
            }            
        } catch (IOException e) {
            // The partial file is deleted so a later pass can create it again instead of failing
            // on an existing file.
            e.printStackTrace();
            out.close();
            outfile.delete();
            throw e;
        } finally {
            out.close();
        }
    }

    public static void trace(String msg) {
        System.out.println(msg);
    }

    /**
     * Holds a key property's name and value text on their way from retrieveKeys to the KEYBINDING
     * elements built in handleUseKeys.
     */
    private static class ClassKeyNameValue
    {
        private String keyName;
        private String keyValue;

        public ClassKeyNameValue(String keyName, String keyValue)
        {
            this.keyName  = keyName;
            this.keyValue = keyValue;
        }

        public String getKeyName()
        {
            return keyName;
        }

        public String getKeyValue()
        {
            return keyValue;
        }
    }

}
