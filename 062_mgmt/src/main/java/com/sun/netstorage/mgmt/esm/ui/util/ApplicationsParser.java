/*
 * Reads an XML file into a list of App objects by walking the DOM tree down from an "applications"
 * root through app, task, subTask, navMap and nav elements. parse builds the document. Each parseX
 * method then loops over the direct children of its node, matches element names case-insensitively
 * and fills a fresh bean. parseApp calls parseTask, which calls parseSubTask, and all three hand
 * navMap elements to parseNavMap, which in turn calls parseNav for each nav. Leaf values come from
 * getText, and no state is kept between calls, so one parser can read several files in turn.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.io.FileReader;
import java.util.ArrayList;

import org.apache.crimson.tree.XmlDocument;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An xml parser for the applications definition file.
 */
public class ApplicationsParser {

        /**
         * Element names below are compared with equalsIgnoreCase, so "NavMap" and "navmap" both
         * match; the two attribute names, defaultTarget and defaultPageName, are looked up exactly
         * through getNamedItem.
         */
        private static String APP = "app";
        private static String NAME = "name";
        private static String TASK = "task";
        private static String SUBTASK = "subTask";
        private static String NAVMAP = "navMap";
        private static String NAV = "nav";
        private static String KEY = "key";
        private static String TARGET = "target";
        private static String DEFAULTTARGET = "defaultTarget";
        private static String DEFAULTPAGENAME = "defaultPageName";
        private static String USECONTEXT = "useContext";

        /**
         * Entity names rather than characters; getText turns a reference with one of these names
         * into '&', '<' or '>' respectively.
         */
        private static String AMP = "amp";
        private static String LT = "lt";
        private static String GT = "gt";
        /**
         * This one is compared against a node name, so it holds the quote entity's name.
         */
        private static String QUOT = "quot";


        /**
         * Get and concatenate all the Text and EntRef children
         */
        private String getText(Node node) {
                // Only direct children are read; CDATA sections, comments and the text inside
                // nested elements fall to the default branch and are skipped.
                NodeList nodeList = node.getChildNodes();
                String text = null;
                for (int i = 0; i < nodeList.getLength(); i++) {
                        Node cnode = nodeList.item(i);

                        switch (cnode.getNodeType()) {
                        case Node.TEXT_NODE:
                                // Each text piece is trimmed before joining, so whitespace around
                                // inner entities is lost, e.g. "a &amp; b" becomes "a&b".
                                if (text == null)
                                        // first one
                                        text = cnode.getNodeValue().
                                                trim();
                                else
                                        text = text + cnode.getNodeValue().
                                                trim();
                                break;
                        case Node.ENTITY_REFERENCE_NODE:
                                // If an entity comes before any text, start from an empty string.
                                if (text == null)
                                        text = "";
                                // An entity reference whose name matches none of the four adds
                                // nothing to the text.
                                if (AMP.equals(cnode.getNodeName()))
                                        text = text + '&';
                                else if (LT.equals(cnode.getNodeName()))
                                        text = text + '<';
                                else if (GT.equals(cnode.getNodeName()))
                                        text = text + '>';
                                else if (QUOT.equals(cnode.getNodeName()))
                                        text = text + '"';
                                break;
                        default:
                                break;
                        }
                }
                // Returns null rather than an empty string when there is no text or entity child,
                // for example for an empty <target/>, and callers store that null as it is.
                return text;
        }

        /**
         * Reads the two default attributes, then collects nav children into navs in document
         * order.
         */
        private NavMap parseNavMap(Node node) {
                NavMap navMap = new NavMap();
                NamedNodeMap attributes = node.getAttributes();
                // Both attributes must be present: getNamedItem returns null for a missing one,
                // and the trim call then throws NullPointerException.
                Node defaultTarget = attributes.getNamedItem(DEFAULTTARGET);
                navMap.defaultTarget = defaultTarget.getNodeValue().trim();
                Node defaultPageName = attributes.getNamedItem(DEFAULTPAGENAME);
                navMap.defaultPageName = defaultPageName.getNodeValue().trim();

                NodeList children = node.getChildNodes();
                // Whitespace text and other non-element children are skipped, and element names
                // other than nav are ignored.
                for (int j = 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);

                        switch (cnode.getNodeType()) {
                        case Node.ELEMENT_NODE: {
                                String n = cnode.getNodeName();
                                if (NAV.equalsIgnoreCase(n)) {
                                        Nav nav = parseNav(cnode);
                                        navMap.navs.add(nav);
                                }
                                break;
                        }

                        default:
                                break;
                        }
                }

                return navMap;
        }

        /**
         * Fills key and target from child elements of those names; if one appears twice the later
         * value wins, and a missing one leaves the field null.
         */
        private Nav parseNav(Node node) {
                Nav nav = new Nav();

                NodeList children = node.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);

                        switch (cnode.getNodeType()) {
                        case Node.ELEMENT_NODE: {
                                // XML element names cannot contain spaces, so trimming here gives
                                // the same result as the untrimmed names used in parseNavMap and
                                // parseApp.
                                String n = cnode.getNodeName().trim();
                                if (KEY.equalsIgnoreCase(n))
                                        nav.key = getText(cnode);
                                else if (TARGET.equalsIgnoreCase(n))
                                        nav.target = getText(cnode);
                                break;
                        }
                        default:
                                break;
                        }
                }
                return nav;
        }

        /**
         * A subTask takes name, navMap and useContext children and has no nested list; a repeated
         * element overwrites the earlier value.
         */
        private SubTask parseSubTask(Node node) {
                SubTask subTask = new SubTask();
                NodeList children = node.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);

                        switch (cnode.getNodeType()) {
                        case Node.ELEMENT_NODE: {
                                String n = cnode.getNodeName().trim();
                                if (NAME.equalsIgnoreCase(n))
                                        subTask.name = getText(cnode);
                                else if (NAVMAP.equalsIgnoreCase(n))
                                        subTask.navMap = parseNavMap(cnode);
                                else if (USECONTEXT.equalsIgnoreCase(n))
                                        subTask.useContext = getText(cnode);

                                break;
                        }
                        default:
                                break;
                        }
                }
                return subTask;
        }

        /**
         * subTask children accumulate in subTasks in document order, while name, navMap and
         * useContext are single values where the last occurrence wins.
         */
        private Task parseTask(Node node) {
                Task task = new Task();
                NodeList children = node.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);

                        switch (cnode.getNodeType()) {
                        case Node.ELEMENT_NODE: {
                                String n = cnode.getNodeName().trim();
                                if (NAME.equalsIgnoreCase(n))
                                        task.name = getText(cnode);
                                else if (SUBTASK.equalsIgnoreCase(n)) {
                                        SubTask subTask = parseSubTask(cnode);
                                        task.subTasks.add(subTask);
                                } else if (NAVMAP.equalsIgnoreCase(n))
                                        task.navMap = parseNavMap(cnode);
                                else if (USECONTEXT.equalsIgnoreCase(n))
                                        task.useContext = getText(cnode);
                                break;
                        }
                        default:
                                break;
                        }
                }

                return task;
        }

        /**
         * Same pattern one level up: task children accumulate in tasks, the other recognized
         * elements set single fields, and unknown elements are ignored.
         */
        private App parseApp(Node node) {
                App app = new App();
                NodeList children = node.getChildNodes();

                for (int j = 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);

                        switch (cnode.getNodeType()) {
                        case Node.ELEMENT_NODE: {
                                String n = cnode.getNodeName();
                                if (NAME.equalsIgnoreCase(n))
                                        app.name = getText(cnode);
                                else if (TASK.equalsIgnoreCase(n)) {
                                        Task task = parseTask(cnode);
                                        app.tasks.add(task);
                                } else if (NAVMAP.equalsIgnoreCase(n))
                                        app.navMap = parseNavMap(cnode);
                                else if (USECONTEXT.equalsIgnoreCase(n))
                                        app.useContext = getText(cnode);
                                break;
                        }

                        default:
                                break;
                        }
                }

                return app;
        }

        /**
         * Returns an empty list when the root element is not named "applications" (case ignored);
         * read and parse failures propagate to the caller as exceptions.
         */
        public ArrayList parse(String fileName) throws Exception {
                ArrayList applications = new ArrayList();
                FileReader reader = new FileReader(fileName);
                XmlDocument doc;
                try {
                        doc = XmlDocument.createXmlDocument(new
                                InputSource(reader), false);
                } finally {
                        // The reader is closed in finally whether parsing succeeds or throws,
                        // because the built tree does not need it afterwards.
                        reader.close();
                }
                Node node = doc.getDocumentElement();
                if ("applications".equalsIgnoreCase(node.getNodeName())) {
                        NodeList children = node.getChildNodes();
                        for (int j = 0; j < children.getLength(); j++) {
                                Node cnode = children.item(j);
                                // Children are matched by node name alone; text nodes are named
                                // "#text", so only app elements pass.
                                if (APP.equalsIgnoreCase(cnode.getNodeName())) {
                                        App app = parseApp(cnode);
                                        applications.add(app);
                                }
                        }
                }

                return applications;
        }


        /**
         * Dumps the parsed tree of the file named by args[0]. Every app, task and subTask must
         * have a navMap, because each one's navMap fields are printed without a null check;
         * otherwise a NullPointerException stops the dump.
         */
        public static void main(String[] args) throws Exception {
                ApplicationsParser p = new ApplicationsParser();
                ArrayList l = p.parse(args[0]);
                for (int i = 0; i < l.size(); i++) {
                        App app = (App) l.get(i);
                        System.out.println("APP NAME: " + app.name);
                        System.out.println("APP Default Target:  " +
                                app.navMap.defaultTarget);
                        System.out.println("APP Default Page Name:  " +
                                app.navMap.defaultPageName);
                        for (int e = 0; e < app.navMap.navs.size(); e++) {
                                Nav nav = (Nav) app.navMap.navs.get(e);
                                System.out.println("APP Targets:  " + nav.key +
                                " " + nav.target);
                        }

                        for (int j = 0; j < app.tasks.size(); j++) {
                                Task task = (Task) app.tasks.get(j);
                                System.out.println("  TASK NAME: " +
                                task.name);
                                System.out.println("  TASK Default Target:  " +
                                task.navMap.defaultTarget);
                                System.out.println(" TASK Default Page Name:  " +
                                task.navMap.defaultPageName);
                                for (int f = 0; f < task.navMap.navs.size(); f++) {
                                        Nav nav = (Nav) task.navMap.navs.get(f);
                                        System.out.println("  TASK Targets:  " + nav.key +
                                                        " " + nav.target);
                                }

                                for (int k = 0; k < task.subTasks.size(); k++) {
                                        SubTask subTask = (SubTask)task.subTasks.get(k);
                                        System.out.println("     SUBTASK NAME: " + subTask.name);
                                        System.out.println("     SUBTASK Default Target:  " + subTask.navMap.defaultTarget);
                                        System.out.println("     SUBTASK Default Page Name:  " +
                                                subTask.navMap.defaultPageName);
                                        for (int m = 0; m < subTask.navMap.navs.size(); m++) {
                                                Nav nav = (Nav) subTask.navMap.navs.get(m);
                                                System.out.println("       SUBTASK Targets:  " + nav.key +
                                                        " " + nav.target);
                                        }
                                }
                        }
                }
        }


}
