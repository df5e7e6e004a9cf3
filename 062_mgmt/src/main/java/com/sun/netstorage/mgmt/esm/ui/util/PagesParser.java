package com.sun.netstorage.mgmt.esm.ui.util;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An xml parser for the pages definition file (/WEB-INF/pages2.xml of the web app): a
 * <code>pages</code> element holds one <code>page</code> element a page, whose child elements
 * <code>pageID</code>, <code>parentPageID</code>, <code>title</code>, <code>help</code>,
 * <code>tabName</code>, <code>subTabName</code> and <code>thirdTabName</code> give the fields of
 * its Page, and <code>roles</code> and <code>scopes</code> comma separated lists.
 */
public class PagesParser {

    /** The pages of the file by their ids; no page for a root element other than pages. */
    public HashMap parse(String fileName) throws Exception {
        HashMap pages = new HashMap();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(fileName));
        Node root = doc.getDocumentElement();
        if ("pages".equalsIgnoreCase(root.getNodeName())) {
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if ("page".equalsIgnoreCase(node.getNodeName())) {
                    Page page = parsePage(node);
                    pages.put(page.pageID, page);
                }
            }
        }
        return pages;
    }

    private Page parsePage(Node node) {
        Page page = new Page();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = child.getNodeName();
            String text = child.getTextContent().trim();
            if ("pageID".equalsIgnoreCase(name)) {
                page.pageID = text;
            } else if ("parentPageID".equalsIgnoreCase(name)) {
                page.parentPageID = text;
            } else if ("title".equalsIgnoreCase(name)) {
                page.title = text;
            } else if ("help".equalsIgnoreCase(name)) {
                page.help = text;
            } else if ("tabName".equalsIgnoreCase(name)) {
                page.tabName = text;
            } else if ("subTabName".equalsIgnoreCase(name)) {
                page.subTabName = text;
            } else if ("thirdTabName".equalsIgnoreCase(name)) {
                page.thirdTabName = text;
            } else if ("roles".equalsIgnoreCase(name)) {
                page.roles = StringUtil.tokenize(text, ",");
            } else if ("scopes".equalsIgnoreCase(name)) {
                page.scopes = StringUtil.tokenize(text, ",");
            }
        }
        return page;
    }
}
