/*
 * Parses the service advisor's applications file into a list of App objects, each holding Task
 * objects that hold SubTask objects, all in document order. Three nested loops walk the direct
 * children of the root, of each app and of each task. Element names match case-insensitively, and
 * any other node or element is skipped. The attribute and navMap helpers read the same attributes
 * at every level.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.mgmt.esm.ui.util.NavMap;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the service advisor's applications file: app elements of task elements of subTask
 * elements, each with a name attribute, optional checkPassword and useContext attributes and a
 * navMap child whose defaultTarget attribute is the page it opens.
 */
public class ApplicationsParser {

    /** The applications (App) of the file, in its order. */
    public ArrayList parse(String fileName) throws Exception {
        // A missing or malformed file throws out of parse, so no partial list is returned.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(fileName)).getDocumentElement();
        ArrayList apps = new ArrayList();
        // Only direct children of the root are examined, so an app element nested deeper is not
        // read.
        for (Node a = root.getFirstChild(); a != null; a = a.getNextSibling()) {
            if (!isElement(a, "app")) {
                continue;
            }
            App app = new App();
            app.name = attribute(a, "name");
            app.checkPassword = attribute(a, "checkPassword");
            app.useContext = attribute(a, "useContext");
            for (Node t = a.getFirstChild(); t != null; t = t.getNextSibling()) {
                // When an element has several navMap children, each one overwrites the previous,
                // so the last wins.
                if (isElement(t, "navMap")) {
                    app.navMap = navMap(t);
                } else if (isElement(t, "task")) {
                    Task task = new Task();
                    task.name = attribute(t, "name");
                    task.checkPassword = attribute(t, "checkPassword");
                    task.useContext = attribute(t, "useContext");
                    for (Node s = t.getFirstChild(); s != null; s = s.getNextSibling()) {
                        if (isElement(s, "navMap")) {
                            task.navMap = navMap(s);
                        } else if (isElement(s, "subTask")) {
                            SubTask subTask = new SubTask();
                            subTask.name = attribute(s, "name");
                            subTask.checkPassword = attribute(s, "checkPassword");
                            subTask.useContext = attribute(s, "useContext");
                            for (Node n = s.getFirstChild(); n != null; n = n.getNextSibling()) {
                                if (isElement(n, "navMap")) {
                                    subTask.navMap = navMap(n);
                                }
                            }
                            task.subTasks.add(subTask);
                        }
                    }
                    app.tasks.add(task);
                }
            }
            apps.add(app);
        }
        return apps;
    }

    private static boolean isElement(Node node, String name) {
        // The node type is checked first so that text and comment nodes, such as whitespace
        // between elements, never reach the Element cast in attribute.
        return node.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(node.getNodeName());
    }

    private static String attribute(Node node, String name) {
        Element e = (Element) node;
        // An absent attribute gives null, and a present one is trimmed, so " yes " becomes "yes".
        return e.hasAttribute(name) ? e.getAttribute(name).trim() : null;
    }

    private static NavMap navMap(Node node) {
        NavMap navMap = new NavMap();
        // Either field stays null when the navMap element lacks that attribute.
        navMap.defaultTarget = attribute(node, "defaultTarget");
        navMap.defaultPageName = attribute(node, "defaultPageName");
        return navMap;
    }
}
