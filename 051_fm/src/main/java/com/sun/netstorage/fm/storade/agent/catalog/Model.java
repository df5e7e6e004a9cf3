/*
 * Holds the classes of one device type's model document, keyed by class name. A model is built
 * either from the type, by loading model.xml from the type's catalog directory, or from an already
 * parsed element whose type attribute names the type. parseModel first records each class element,
 * then handles each include element: the included file is read, its placeholders substituted,
 * parsed as a nested Model, and its classes merged in, so included definitions add to or extend
 * the local ones.
 */
package com.sun.netstorage.fm.storade.agent.catalog;

import com.sun.netstorage.fm.storade.agent.util.XmlElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Model {
    /**
     * Constructs a model document for the supplied type.
     */
    public Model(String type) {
        this.type = type;
        init();
    }

    /**
     * The type attribute is what include files are resolved against; included documents are parsed
     * through this constructor, so their own includes are handled recursively.
     */
    public Model(XmlElement model) {
        this.model = model;
        this.type = model.getAttribute("type");
        parseModel();
    }

    /**
     * Builds a fresh ModelClass from the document's class element instead of reading classMap, so
     * classes or properties that came only from include files are not seen here.
     */
    public ModelClass getModelClass(String name) {
        return new ModelClass(model.getElement("class", "name", name));
    }

    public ModelClass[] getModelClasses() {
        ModelClass[] mods = new ModelClass[classMap.size()];
        mods = (ModelClass[]) classMap.values().toArray(mods);
        return mods;
    }

    /**
     * Any failure, including a missing model.xml, leaves model null; classes recorded before the
     * failure stay in classMap.
     */
    private void init() {
        try
        {
            File file = new File(Catalog.getCatalogDir(type), Catalog.Docs.MODEL);
            model = new XmlElement(file);
            parseModel();
        }
        catch (Exception ex)
        {
            model = null;
        }
        return;
    }

    private void parseModel() {
        List clist = model.getList("class");
        Iterator iter = clist.iterator();
        while (iter.hasNext()) {
            ModelClass mc = new ModelClass((XmlElement) iter.next());
            classMap.put(mc.getName(), mc);
        }
        Iterator incs = model.getList("include").iterator();
        while (incs.hasNext()) {
            doIncludeModel((XmlElement) incs.next());
        }
    }

    /**
     * Java runs field initializers before any constructor body, so this map already exists when
     * init or parseModel fills it even though it is declared below them.
     */
    private Map classMap = new HashMap();

    /**
     * Handles xml element for include file.
     */
    private void doIncludeModel(XmlElement inc) {
        String fname = inc.getAttribute("file");
        if (fname == null) {
            return;
        }
        // The common directory is tried first, then the type's own catalog directory; an include
        // found in neither is skipped.
        File incFile = new File(Catalog.getCommonDir(type), fname);
        if (!incFile.exists()) {
            incFile = new File(Catalog.getCatalogDir(type), fname);
            if (!incFile.exists()) {
                return;
            }
        }
        try
        {
            FileReader in = new FileReader(incFile);
            BufferedReader br = new BufferedReader(in);
            StringBuffer sb = new StringBuffer();
            String line;
            try {
                // readLine drops line terminators, so the lines are joined with no separator
                // between them.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
            }
            Properties args = inc.getProperties("value", "name");
            Iterator iter = args.keySet().iterator();
            String incDoc = sb.toString();
            while (iter.hasNext()) {
                String name = (String) iter.next();
                String val = args.getProperty(name);
                // Each name is replaced literally by its value. Replacements run in the Properties
                // key order.
                incDoc = incDoc.replace(name, val);
            }
            // Substitution works on raw text before parsing, so a value can insert markup as well
            // as attribute text. Any read or parse error drops the whole include without a
            // message.
            Model imodel = new Model(new XmlElement(incDoc));
            ModelClass[] icls = imodel.getModelClasses();
            for (int i=0; i < icls.length; i++) {
                mergeClass(icls[i]);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A class not yet present is added as is; otherwise the existing class takes the included
     * one's extends and abstract values and its properties, replacing properties with the same
     * name.
     */
    private void mergeClass(ModelClass mc) {
        ModelClass oc = (ModelClass) classMap.get(mc.getName());
        if (oc == null) {
            classMap.put(mc.getName(), mc);
            return;
        }
        oc.extendClass(mc);
    }

    private String type;
    private XmlElement model;

    /* This provides a source code level reference for the revision level of
    * the last person to checkin the file.
    */
    static public final String _SOURCE_REVISION = "$Revision: 1.3 $";
}
