package com.sun.netstorage.fm.storade.agent.catalog;

import com.sun.netstorage.fm.storade.agent.util.XmlElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is a wrapper IO for a model class.
 */
public class ModelClass {
    public ModelClass(XmlElement mclass) {
        if (mclass != null) {
            // A null element leaves the name and extends fields null, abstract false, and no
            // properties.
            this.setName(mclass.getAttribute("name"));
            this.setExtends(mclass.getAttribute("extends"));
            this.setAbstract(mclass.getBooleanAttribute("abstract"));
            List plist = mclass.getList("property");
            Iterator iter = plist.iterator();
            while (iter.hasNext()) {
                XmlElement pe = (XmlElement) iter.next();
                ModelProperty mp = new ModelProperty(pe.getElementNode());
                // A later property with the same name replaces the earlier one.
                props.put(mp.getName(), mp);
            }
        }
    }

    /**
     * Extends this class with eclass.
     */
    public void extendClass(ModelClass eclass) {
        if (eclass != null) {
            // Extends and abstract are overwritten by eclass, even when its extends value is null.
            // Properties of eclass replace same-named ones and keep the rest.
            this.setExtends(eclass.getExtends());
            this.setAbstract(eclass.isAbstract());
            ModelProperty[] mps = eclass.getProperties();
            for (int i = 0; i < mps.length; i++) {
                props.put(mps[i].getName(), mps[i]);
            }
        }
    }

    public ModelProperty getProperty(String name) {
        return (ModelProperty) props.get(name);
    }

    /**
     * The order of the returned properties follows the HashMap and is not fixed.
     */
    public ModelProperty[] getProperties() {
        ModelProperty[] mps = new ModelProperty[props.size()];
        mps = (ModelProperty[]) props.values().toArray(mps);
        return mps;
    }

    private Map props = new HashMap();
    private String name;
    private String _extends;
    private boolean _abstract;


    /* 'getter' and 'setter' for name
    */
    public String getName() {
        return name;
    }
    public void setName(String v) {
        this.name = v;
    }

    /* 'getter' and 'setter' for _extends
    */
    public String getExtends() {
        return _extends;
    }
    public void setExtends(String v) {
        this._extends = v;
    }

    /* 'getter' and 'setter' for _abstract
    */
    public boolean isAbstract() {
        return _abstract;
    }
    public void setAbstract(boolean v) {
        this._abstract = v;
    }
    /* This provides a source code level reference for the revision level of
    * the last person to checkin the file.
    */
    static public final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
