/*
 * Maps the database properties of a UI asset list row onto typed getters and setters, and reaches
 * related application records through one association. Each accessor passes a fixed property name
 * to the base bean's getProperty or setProperty and casts the result to that property's type. The
 * bean is bound to the class name StorEdge_RM_UIAssetList unless a subclass supplies another, and
 * the constructor adds UIActionConstant to keyNames. The association methods go through
 * StorEdge_RM_LLAppAsset with the role AssetList and copy the generic DataBean results into typed
 * arrays.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * StorEdge_RM_UIAssetList
*/
public class RM_UIAssetList_BASE 
    extends BaseDataBean 
{

    /*************************************************************************
    *       Constructors
    */

    public RM_UIAssetList_BASE (
        Delphi delphi)
    {
        // Both public constructors fix the class name; a subclass that needs a different one must
        // go through the protected constructor.
        this("StorEdge_RM_UIAssetList", delphi);
    }

    public RM_UIAssetList_BASE()
    {
        // No Delphi is supplied here; null is passed unchanged to the base constructor.
        this("StorEdge_RM_UIAssetList", null);
    }

    protected RM_UIAssetList_BASE (
        String cimClassName,
        Delphi delphi)
    {
        super(cimClassName, delphi);
        // UIActionConstant is added to keyNames before keyNamesInitialized is set to true; the
        // subclass's lookup queries also match rows on this column.
        keyNames.add("UIActionConstant");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /*************************************************************************
    *       DATABASE PROPERTY GETTER/SETTERS
    *       These getters and setters provide access to the properties in the database
    */
    public String getAliasPrefix()
    {
        // Every getter casts what getProperty returns, so a value of another type stored under
        // that name throws ClassCastException at the call.
        return (String) getProperty("AliasPrefix");
    }
    public void setAliasPrefix(
        String aliasprefix)
    throws DelphiException
    {
        setProperty("AliasPrefix", aliasprefix);
    }

    public String getAssetName()
    {
        return (String) getProperty("AssetName");
    }
    public void setAssetName(
        String assetname)
    throws DelphiException
    {
        setProperty("AssetName", assetname);
    }

    public String getAssetNameRK()
    {
        return (String) getProperty("AssetNameRK");
    }
    public void setAssetNameRK(
        String assetnamerk)
    throws DelphiException
    {
        setProperty("AssetNameRK", assetnamerk);
    }

    public String getClassName()
    {
        return (String) getProperty("ClassName");
    }
    public void setClassName(
        String classname)
    throws DelphiException
    {
        setProperty("ClassName", classname);
    }

    public String getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(
        String esmclassname)
    throws DelphiException
    {
        setProperty("ESMClassName", esmclassname);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(
        String esmobjectpath)
    throws DelphiException
    {
        setProperty("ESMObjectPath", esmobjectpath);
    }

    /**
     * Ordinal is the Integer that the RM_UIAssetList list methods sort on and use as HashMap keys.
     */
    public Integer getOrdinal()
    {
        return (Integer) getProperty("Ordinal");
    }
    public void setOrdinal(
        Integer ordinal)
    throws DelphiException
    {
        setProperty("Ordinal", ordinal);
    }

    public String getParentAssetName()
    {
        return (String) getProperty("ParentAssetName");
    }
    public void setParentAssetName(
        String parentassetname)
    throws DelphiException
    {
        setProperty("ParentAssetName", parentassetname);
    }

    /**
     * getAssetTypes sets this to null on its fetch bean, and getAssetSubTypes sets it to the
     * caller's constant, before fetching.
     */
    public String getParentUIActionConstant()
    {
        return (String) getProperty("ParentUIActionConstant");
    }
    public void setParentUIActionConstant(
        String parentuiactionconstant)
    throws DelphiException
    {
        setProperty("ParentUIActionConstant", parentuiactionconstant);
    }

    public String getTopLevelClassName()
    {
        return (String) getProperty("TopLevelClassName");
    }
    public void setTopLevelClassName(
        String toplevelclassname)
    throws DelphiException
    {
        setProperty("TopLevelClassName", toplevelclassname);
    }

    public String getUIActionConstant()
    {
        return (String) getProperty("UIActionConstant");
    }
    public void setUIActionConstant(
        String uiactionconstant)
    throws DelphiException
    {
        setProperty("UIActionConstant", uiactionconstant);
    }

    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(
        Date updatetime)
    throws DelphiException
    {
        setProperty("UpdateTime", updatetime);
    }

    /**
     * The six flag properties forDAS, forFabric, forGroup, isAnalyzable, isDiscoverable and
     * isScannable use names that start with a lower-case letter, unlike the other properties; the
     * strings must match exactly for getProperty and setProperty to hit the same property.
     */
    public Boolean getForDAS()
    {
        return (Boolean) getProperty("forDAS");
    }
    public void setForDAS(
        Boolean fordas)
    throws DelphiException
    {
        setProperty("forDAS", fordas);
    }

    public Boolean getForFabric()
    {
        return (Boolean) getProperty("forFabric");
    }
    public void setForFabric(
        Boolean forfabric)
    throws DelphiException
    {
        setProperty("forFabric", forfabric);
    }

    public Boolean getForGroup()
    {
        return (Boolean) getProperty("forGroup");
    }
    public void setForGroup(
        Boolean forgroup)
    throws DelphiException
    {
        setProperty("forGroup", forgroup);
    }

    public Boolean getIsAnalyzable()
    {
        return (Boolean) getProperty("isAnalyzable");
    }
    public void setIsAnalyzable(
        Boolean isanalyzable)
    throws DelphiException
    {
        setProperty("isAnalyzable", isanalyzable);
    }

    public Boolean getIsDiscoverable()
    {
        return (Boolean) getProperty("isDiscoverable");
    }
    public void setIsDiscoverable(
        Boolean isdiscoverable)
    throws DelphiException
    {
        setProperty("isDiscoverable", isdiscoverable);
    }

    public Boolean getIsScannable()
    {
        return (Boolean) getProperty("isScannable");
    }
    public void setIsScannable(
        Boolean isscannable)
    throws DelphiException
    {
        setProperty("isScannable", isscannable);
    }


    /*************************************************************************
    *       CLASS ASSOCIATION GETTERS/SETTERS
    *       These getters and setters provide access to the associations for this class
    */
    public RM_LLAppAsset[] getRM_LLAppAsset(SortProperty[] propertys)
        throws DelphiException
    {
        // Each returned DataBean is cast to RM_LLAppAsset, and an empty result gives an empty
        // array.
        DataBean[] databeans = super.getAssociations("StorEdge_RM_LLAppAsset", "AssetList", propertys, true, false);

        RM_LLAppAsset[] dbs = new RM_LLAppAsset[databeans.length];

        for (int i=0; i < databeans.length; i++)
        {
          dbs[i] = (RM_LLAppAsset) databeans[i];
        }

        return dbs;
    } // end getRM_LLAppAsset(SortProperty[] propertys)
    public RM_LLApp[] getInstancesByRM_LLAppAsset(SortProperty[] propertys)
        throws DelphiException
    {
        // Goes through the same association class and AssetList role as getRM_LLAppAsset, but
        // returns the RM_LLApp beans on the other side, each cast individually.
        DataBean[] databeans = super.getInstancesBy("StorEdge_RM_LLAppAsset", "AssetList", propertys, true, null);

        RM_LLApp[] dbs = new RM_LLApp[databeans.length];

        for (int i=0; i < databeans.length; i++)
        {
          dbs[i] = (RM_LLApp) databeans[i];
        }

        return dbs;
    } // end getInstancesByRM_LLAppAsset(SortProperty[] propertys)
    public RM_LLAppAsset addInstanceByRM_LLAppAsset(RM_LLApp addition)
        throws DelphiException
    {
        RM_LLAppAsset retValue = null;

        // Returns the bean that addInstanceBy gives back for the given RM_LLApp, cast to
        // RM_LLAppAsset.
        retValue = (RM_LLAppAsset) super.addInstanceBy("StorEdge_RM_LLAppAsset", "AssetList", addition);

        return retValue;
     }
}
