/*
 * DOM helpers that resolve slash-separated element paths and read element content. findElement
 * walks the path one level at a time through direct children. The list methods and the path form
 * of getElementValue resolve their target through it and share its path rules. A missing element
 * yields null from the lookups and an empty list from the listers, and only element nodes are
 * matched or listed.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtils {

    // Recursively finds the Element that matches a certain name by xpath 
    public static Element findElement(Element rootElem, String xpath) throws Exception {
        // The first segment names rootElem itself and is never compared with its name: for "a/b/c"
        // the search goes to a child b of rootElem, then to that child's child c. A single segment
        // matches rootElem by name, or else a direct child. A null path returns rootElem, and an
        // empty path finds nothing and returns null.
        Element result = rootElem;
        
        if (xpath == null) {
            return result;
        }
        
        String topPathPart = null;
        String remainingPath = null;
        String nextPathPart = null;
        StringTokenizer st = new StringTokenizer(xpath, "/");
        boolean lastPathPart = st.countTokens() <= 1;
        if (st.countTokens() > 1) {
            topPathPart = st.nextToken();
            // Drops the first segment and its slash, so the recursive call receives a path that
            // starts with the segment naming the child.
            xpath = xpath.substring(topPathPart.length()+1, xpath.length());
        } else {
            topPathPart = xpath;
        }
                
        st = new StringTokenizer(xpath, "/");
        
        if (st.hasMoreTokens()) {
            nextPathPart = st.nextToken();
        }
                
        if (rootElem != null) {
            // Ends the recursion: once one segment is left, the element reached is returned when
            // its name matches.
            if (lastPathPart && rootElem.getNodeName().equals(nextPathPart)) {
                return rootElem;
            }
            // Reset before the search; otherwise a level with no matching child would return the
            // current element.
            result = null;
            // Only direct children are searched, so each segment matches exactly one level; the
            // first match in document order is used.
            NodeList list = rootElem.getChildNodes();
            if (list != null) {
                for (int i=0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (node != null) {
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName = node.getNodeName();
                            if (nodeName.equals(nextPathPart)) {
                                // The child receives the shortened path and strips the segment
                                // that names it in its own call.
                                result = findElement((Element)node, xpath);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // If a segment is not found, null is returned.
        return result;
    }

    // lists child elements
    public static List listChildElements(Element rootElem, String xpath) throws Exception {
        // Returns every element child of the resolved element in document order, or an empty list
        // when the path resolves to nothing; a null path lists rootElem's children.
        List result = new ArrayList();
        
        Element elementToList = findElement(rootElem, xpath);
        
        if (elementToList != null) {
            NodeList list = elementToList.getChildNodes();
            if (list != null) {
                for (int i=0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (node != null) {
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName = node.getNodeName();
                            result.add(node);
                        }
                    }
                }
            }
        }
        return result;
    }

	// lists a particular named child elements 
	public static List listNamedChildElements(Element rootElem, String xpath) throws Exception {
	    // Splits the path at its last slash into a parent path and a child name: "a/b/item"
	    // resolves "a/b" and collects that element's children named item. Without a slash the
	    // parent path stays null, so rootElem's own children are searched.
	    List result = new ArrayList();

        String path = null;
        String childElemName = null;
        
        // find tailing element path and the last node name
        if (xpath.lastIndexOf("/") >= 0) {
            path = xpath.substring(0, xpath.lastIndexOf("/"));
            childElemName = xpath.substring(xpath.lastIndexOf("/")+1, xpath.length());
        } else {
            childElemName = xpath;
        }
        
	    Element elementToList = findElement(rootElem, path);
    
	    if (elementToList != null) {
	        NodeList list = elementToList.getChildNodes();
	        if (list != null) {
	            for (int i=0; i < list.getLength(); i++) {
	                Node node = list.item(i);
	                if (node != null) {
	                    if (node.getNodeType() == Node.ELEMENT_NODE) {
	                        String nodeName = node.getNodeName();
	                        if (childElemName.equals(nodeName)) {
	                    		result.add(node);
	                        }
	                    }
	                }
	            }
	        }
	    }
	    return result;
	}

    // gets the element's associated value (no matter what type)
    public static String getElementValue(Element elem) {
        // Reads only the first child node: a text child gives its trimmed text, an element child
        // has a null DOM node value and so gives null, and later children are ignored. A null
        // element or one with no children also gives null.
        String value = null;
        
        if (elem != null) {
            if (elem.getNodeType() == Node.ELEMENT_NODE) {
                Node node = (Node) elem.getFirstChild();
                if (node != null) {
                    value = node.getNodeValue();
                    if (value != null) {
                        value = value.trim();
                    }
                }
            }
        }
        
        return value;
    }
    
    // gets element by xpath and then returns it's associated value (no matter what type)
    public static String getElementValue(Element root, String xpath) throws Exception {
        // Returns null whenever the path does not resolve, through the null check in the
        // one-argument form.
        return getElementValue(findElement(root, xpath));
    }

}
