/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A model whose children (buttons, fields, columns) are named in an XML
 * document: each element with "name" and "tagclass" attributes is a child (a menu with its
 * "option" elements); the view that shows the model registers and creates those children
 * through the model.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.HtmlDisplayFieldBase;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroupImpl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CCModelBase extends DefaultModel {

    private final Map childTypes = new LinkedHashMap();
    private final Map defaultValues = new HashMap();
    private final Map columnChildren = new LinkedHashMap();
    private final Map enclosingChildren = new HashMap();
    private final Map propertyLabels = new HashMap();
    private final Map propertyNames = new HashMap();
    private final Map properties = new HashMap();
    private final Map tagClasses = new HashMap();
    private final Map options = new HashMap();
    private Document document;

    public CCModelBase() {
    }

    public CCModelBase(InputStream xml) {
        setDocument(xml);
    }

    public CCModelBase(String xml) {
        if (xml != null) {
            setDocument(new java.io.ByteArrayInputStream(xml.getBytes()));
        }
    }

    public CCModelBase(ServletContext context, String xmlFile) {
        InputStream in = context == null || xmlFile == null ? null : context.getResourceAsStream(xmlFile);
        if (in == null && xmlFile != null) {
            in = CCModelBase.class.getResourceAsStream(xmlFile);
        }
        if (in != null) {
            try {
                setDocument(in);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    // read already
                }
            }
        }
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(InputStream xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = factory.newDocumentBuilder().parse(xml);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read model XML: " + e);
        }
        childTypes.clear();
        defaultValues.clear();
        columnChildren.clear();
        enclosingChildren.clear();
        propertyLabels.clear();
        propertyNames.clear();
        properties.clear();
        tagClasses.clear();
        options.clear();
        NodeList all = document.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element element = (Element) all.item(i);
            String name = element.getAttribute("name");
            String tag = element.getAttribute("tagclass");
            if (name.length() > 0 && tag.length() > 0) {
                Class type = viewClass(tag);
                if (type != null) {
                    childTypes.put(name, type);
                    tagClasses.put(name, tag);
                    if (element.hasAttribute("defaultValue")) {
                        defaultValues.put(name, element.getAttribute("defaultValue"));
                    }
                    // a menu's <option label value> elements are its options
                    OptionList list = new OptionList();
                    for (Node option = element.getFirstChild(); option != null; option = option.getNextSibling()) {
                        if ("option".equals(option.getNodeName())) {
                            list.add(new Option(((Element) option).getAttribute("label"), ((Element) option).getAttribute("value")));
                        }
                    }
                    if (list.size() > 0) {
                        options.put(name, list);
                    }
                    for (Node up = element.getParentNode(); up instanceof Element; up = up.getParentNode()) {
                        Element above = (Element) up;
                        if ("property".equals(above.getNodeName()) && above.hasAttribute("label")
                            && !propertyLabels.containsKey(name)) {
                            propertyLabels.put(name, above.getAttribute("label"));
                        }
                        if ("property".equals(above.getNodeName()) && !properties.containsKey(name)) {
                            properties.put(name, above);
                        }
                        if ("property".equals(above.getNodeName()) && above.hasAttribute("name")) {
                            propertyNames.put(name, above.getAttribute("name"));
                        }
                        if ("column".equals(above.getNodeName()) && !columnChildren.containsKey(name)) {
                            columnChildren.put(name, above.getAttribute("name"));
                        } else if (above.hasAttribute("tagclass") && !enclosingChildren.containsKey(name)) {
                            enclosingChildren.put(name, above.getAttribute("name"));
                        }
                    }
                }
            }
        }
    }

    /** The view class that a tag class shows: ...taglib.html.CCButtonTag -> ...view.html.CCButton */
    static Class viewClass(String tagClass) {
        String view = tagClass.replace(".taglib.", ".view.");
        if (view.endsWith("Tag")) {
            view = view.substring(0, view.length() - 3);
        }
        if (view.endsWith("CCHidden") || view.endsWith("CCImage")) {
            view = view + "Field";
        }
        try {
            return Class.forName(view);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public boolean isChildSupported(String name) {
        return childTypes.containsKey(name);
    }

    public Class getChildType(String name) {
        return (Class) childTypes.get(name);
    }

    public String[] getChildNames() {
        return (String[]) childTypes.keySet().toArray(new String[childTypes.size()]);
    }

    public boolean isColumnChild(String name) {
        return columnChildren.containsKey(name);
    }

    /** The name of the column a child stands in (the child's own name if the column has none). */
    public String getColumnName(String child) {
        String column = (String) columnChildren.get(child);
        return column == null || column.length() == 0 ? child : column;
    }

    /** The tag class that the XML document names for a child. */
    public String getTagClass(String child) {
        return (String) tagClasses.get(child);
    }

    /** The label of the property (of a property sheet) that holds the given child, or null. */
    public String getPropertyLabel(String child) {
        return (String) propertyLabels.get(child);
    }

    /** The name of the property (of a property sheet) that holds the given child, or null. */
    public String getPropertyName(String child) {
        return (String) propertyNames.get(child);
    }

    /** The element of the property (of a property sheet) that holds the given child, or null. */
    public Element getPropertyElement(String child) {
        return (Element) properties.get(child);
    }

    /** The child (a link) whose element holds the given child, or null. */
    public String getEnclosingChild(String child) {
        return (String) enclosingChildren.get(child);
    }

    public void registerChildren(ContainerViewBase view) {
        String[] names = getChildNames();
        for (int i = 0; i < names.length; i++) {
            view.registerChild(names[i], getChildType(names[i]));
        }
    }

    /** Whether every child shows the model's value (a sheet of fields), not only the columns. */
    protected boolean bindsAllChildren() {
        return false;
    }

    /** The value of an attribute element of the named child in the document, or null. */
    public String getAttribute(String child, String attribute) {
        NodeList children = getDocument() == null ? null : getDocument().getElementsByTagName("attribute");
        for (int i = 0; children != null && i < children.getLength(); i++) {
            Element element = (Element) children.item(i);
            if (attribute.equals(element.getAttribute("name")) && element.getParentNode() instanceof Element
                && child.equals(((Element) element.getParentNode()).getAttribute("name"))) {
                return element.getAttribute("value");
            }
        }
        return null;
    }

    public View createChild(View parent, String name) {
        View child = makeChild(parent, name);
        // a child's click script (an onClick attribute element of its element)
        String onClick = getAttribute(name, "onClick");
        if (onClick != null && child instanceof HtmlDisplayFieldBase) {
            ((HtmlDisplayFieldBase) child).setExtraHtml("onclick=\"" + onClick.replace("&", "&amp;").replace("\"", "&quot;") + "\"");
        }
        return child;
    }

    private View makeChild(View parent, String name) {
        Class type = getChildType(name);
        if (type == null) {
            throw new IllegalArgumentException("Invalid child name \"" + name + "\"");
        }
        // the fields of the model's columns show its rows' values; the others belong to the view
        Model model = columnChildren.containsKey(name) || bindsAllChildren() ? this : null;
        Object value = defaultValues.get(name);
        if (bindsAllChildren() && value != null && getValue(name) == null) {
            // a bound field's default value (e.g. a title button's label) is the model's first value
            setValue(name, value);
        }
        try {
            Constructor constructor = type.getConstructor(new Class[] {View.class, Model.class,
                String.class, Object.class});
            View child = (View) constructor.newInstance(new Object[] {parent, model, name, value});
            if (child instanceof SelectableGroupImpl && options.containsKey(name)) {
                ((SelectableGroupImpl) child).setOptions((OptionList) options.get(name));
            }
            return child;
        } catch (NoSuchMethodException e) {
            try {
                Constructor constructor = type.getConstructor(new Class[] {View.class, Model.class,
                    String.class, Object.class, Object.class, boolean.class});
                return (View) constructor.newInstance(new Object[] {parent, model, name, "true", "false",
                    Boolean.FALSE});
            } catch (Exception again) {
                throw new IllegalArgumentException("Cannot make child " + name + ": " + again);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot make child " + name + ": " + e);
        }
    }

    /**
     * Clears the values; those of a model that binds all its children start again from their
     * default values (a button's label), as its children are made.
     */
    public void clear() {
        super.clear();
        for (Iterator i = defaultValues.entrySet().iterator(); bindsAllChildren() && i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            setValue((String) e.getKey(), e.getValue());
        }
    }
}
