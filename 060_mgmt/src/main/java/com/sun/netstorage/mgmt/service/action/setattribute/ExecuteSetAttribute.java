/*
 * Applies a set-attribute step to one asset bean. It checks the action and the asset, skips
 * disabled actions, and checks that the asset matches the action's asset type. It then converts
 * the new value from text to the type its code names, sets that property on the asset and calls
 * updateInstance. Per-call values live in instance fields, and ESMException failures are rewrapped
 * with the attribute and asset names.
 */
package com.sun.netstorage.mgmt.service.action.setattribute;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.TreeMap;

/**
 * This class contains everything that is needed for the
 * Set Attribute Action functionality. When a condition is matched for an
 * asset and the set attribute action is triggered, this
 * class must be called.
 *
 */

public class ExecuteSetAttribute {

    ////////////////////////////////////////
    //
    // static fields
    //
    private static String strTrace = "com.sun.netstorage.mgmt.service.action.setattribute.ExecuteSetAttribute";
    private static ESMTracer tracer = new ESMTracer(strTrace);
    /**
     * At class initialisation cachedClass is still null, so loadClass runs once and both fields
     * hold the Class named by strTrace; thisClass is what the tracer receives on entry.
     */
    static Class cachedClass;
    static Class thisClass = (null == cachedClass) ?
        cachedClass = loadClass(strTrace) :
        cachedClass;

    /**
     * execute writes these fields on each call, and isValidAsset and the error handler read them,
     * so an instance carries the state of its latest call.
     */
    private RM_AssetType m_assetType        = null;
    private String 	 m_attributeName    = null;
    private short        m_attributeDataType= 0;
    private String 	 m_newValue 	    = null;

    public void execute(RM_SetAttributeAction action, DataBean asset, TreeMap data)
    throws ExtendedBeanException {
        tracer.entering(thisClass);
        try {
            if(null == action) {
                throw new ExtendedBeanException.InvalidInput("SetAttributeAction bean", "null", null);
            }

            if(null == asset) {
                throw new ExtendedBeanException.InvalidInput("Asset bean", "null", null);

            }

            // A disabled action returns before any field is set and leaves the asset untouched.
            if(false == action.getEnabled().booleanValue())
                return;

            m_assetType = RM_AssetType.getType(action.getAssetType());
            if(!isValidAsset(asset)) {
                throw new ExtendedBeanException.InvalidInput("asset type",
                            m_assetType.toString(), null);
            }

            m_attributeName     = action.getAttributeName();
            m_attributeDataType = action.getAttributeDataType();
            m_newValue          = action.getNewValue();

            // The value may be null: an unrecognised type code produces null and it is stored as
            // is. An unparsable date is rejected as invalid input.
            Object objNewValue = changeDataType(m_attributeDataType, m_newValue);
            if(3 == m_attributeDataType && null == objNewValue) {
                throw new ExtendedBeanException.InvalidInput("new value", m_newValue, null);
            }

            // The property is changed before updateInstance is called, and any ESMException from
            // the try block is caught below.
            asset.setProperty(m_attributeName, objNewValue);
            asset.updateInstance();

        } catch (ESMException e) {
            // If the asset name cannot be read, the message uses an empty name; m_attributeName is
            // still null when the failure came before it was assigned.
            String assetName = "";
            try {
                assetName = asset.getAssetName();
            } catch (DelphiException de) {
                //do nothing
            }
            throw new ExtendedBeanException.PolicyActionSetAttrFailed(m_attributeName, assetName, e);
        }

    }

    /**
     * Maps the type code to a Java value: 0 gives an Integer, 1 a Float, 2 the string itself, 3 a
     * Date, 4 a Boolean, and any other code null. For example, type 0 with "42" gives Integer 42,
     * while non-numeric text throws NumberFormatException.
     */
    private Object changeDataType(short type, String value) {
        Object obj = null;

        switch(type) {
            case 0://short
                obj = new Integer(value);
                break;
            case 1://float
                obj = new Float(value);
                break;
            case 2://string
                obj = value;
                break;
            case 3://date
                // DateFormat.getInstance uses the default locale's short date-and-time style, so
                // the accepted text depends on the JVM locale.
                DateFormat df = DateFormat.getInstance();

                try {
                    obj = df.parse(value);
                } catch (ParseException pe) {
                    obj = null;
                }

                break;
            case 4://bool
                // "T" and "F" map directly; any other text goes to new Boolean, which gives true
                // only for "true" in any letter case.
                if(value.equals("T"))
                    obj = Boolean.TRUE;
                else if(value.equals("F"))
                    obj = Boolean.FALSE;
                else
                    obj = new Boolean(value);
                break;
        }

        return obj;
    }

    private boolean isValidAsset(DataBean asset) {
        return m_assetType.isInstance(asset);
    }

    /**
     * A missing class is raised as NoClassDefFoundError, an Error, so it can propagate out of the
     * static initialiser.
     */
    static Class loadClass(String strClassName) {
        Class clazz;
        try {
            clazz = Class.forName(strClassName);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
