/*
 * A configurer data bean that protects two special instances, the master template and the default
 * configurer, from deletion. On delete it first removes the assets and template elements that hang
 * off it, and only then deletes itself. On store it clones the template elements of the matching
 * master template onto itself. Setting either special flag to true also renames the bean to a
 * fixed name. A bulk SQL update can reset the synchronization state of every target this
 * configurer constructed.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.ReadOnlyException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class RM_Configurer extends RM_Configurer_BASE
{
    // This is the name that is given to the master template
    private static final String MASTER_TEMPLATE_NAME = "-Master Template-";
    // this is the name that is given to the default configurer
    private static final String DEFAULT_CONFIGURER_NAME = "-Default Configurer-";

    /**
     * Sets the name before deriving scanner keys from the asset type; key initialization may throw
     * DelphiException.
     */
    public RM_Configurer(String asset, String name, Delphi delphi) throws DelphiException
    {
        super(delphi);
        setName(name);
        initializeScannerKeysForAssetType(asset);
    }

    /**
     * Leaves every property unset, so callers can fill in fields as query criteria before calling
     * getMultipleInstances, as putInstance does.
     */
    public RM_Configurer(Delphi delphi)
    {
        super(delphi);
    }

    protected RM_Configurer(String className, Delphi delphi)
    {
        super(className, delphi);
    }

    /**
     * Checks both protected flags before anything is removed, treating a null flag as false. It
     * then removes the constructed assets, then the template elements, and last the configurer row
     * itself through super.
     */
    public boolean deleteLogicalEntity() throws DelphiException
    {
        if (getMasterTemplate() != null && getMasterTemplate().booleanValue())
            throw new ReadOnlyException("the master template may not be deleted");

        if (getDefault() != null && getDefault().booleanValue())
            throw new ReadOnlyException("the default configurer may not be deleted");

        // explicitly remove logical assets associated with this configurer.
        DataBean [] deps = getAssociations("StorEdge_RM_ConstructedBy", "Antecedent", null, false, false);
        // Each association's dependent is expected to be an RM_ConfiguredScan whose target is a
        // System; any other type fails the cast with ClassCastException.
        for (int i = 0; i < deps.length; i++)
        {
            RM_ConstructedBy assoc = (RM_ConstructedBy) deps[i];
            com.sun.netstorage.mgmt.data.databean.cim.System sys =
                (com.sun.netstorage.mgmt.data.databean.cim.System) ((RM_ConfiguredScan) assoc.getDependent()).getTarget();

            removeAsset(sys);
        }

        // delete the template elements associated with this configurer, and their copied members.
        deps = getAssociations("StorEdge_RM_TemplateElement", "Collection", null, false, false);
        for (int i = 0; i < deps.length; i += 1)
        {
            RM_TemplateElement elem = (RM_TemplateElement) deps[i];

            // Only copied members are deleted here, because non-copied members are the same
            // objects that the master template's elements reference, as putInstance shows.
            if (elem.getCopyElement())
            {
                // element type 2 is a schedule
                if (elem.getElementType().shortValue() == 2)
                    removeSchedule((RM_Schedule) elem.getMember());
                else
                    ((DataBean) elem.getMember()).deleteLogicalEntity();
            }

            // The element link itself is deleted whether or not its member was copied.
            elem.deleteLogicalEntity();
        }
        return super.deleteLogicalEntity();
    }

    public int deleteMultipleLogicalEntities() throws DelphiException
    {
        // Fetches every configurer matching the properties currently set on this bean.
        DataBean [] instances = getMultipleInstances();
        for (int i = 0; i < instances.length; i++)
        {
            RM_Configurer config = (RM_Configurer) instances[i];
            // Loads the full instance so the master template and default flags are populated
            // before they are tested.
            config.getInstance();

            // don't delete master template or default configurer
            Boolean masterTemplate = config.getMasterTemplate();
            Boolean def = config.getDefault();
            if ((masterTemplate == null || !masterTemplate.booleanValue())
                && (def == null || ! def.booleanValue()))
            {
                config.deleteLogicalEntity();
            }
        }

        // Returns the number of instances found, including protected ones that were skipped. For
        // example, three matches including the master template return 3 but delete two.
        return instances.length;
    }

    public void putInstance() throws DelphiException
    {
        // Stores this configurer first so that the new template elements below can reference it as
        // their collection.
        super.putInstance();

        // go find the configurer that is the master template for these elements.
        RM_Configurer template = new RM_Configurer(delphi);
        template.setScannerName(getScannerName());
        template.setScannerVersion(getScannerVersion());
        template.setScannerCreationClassName(getScannerCreationClassName());
        // Through the override below, passing true also sets the query bean's name to the master
        // template name.
        template.setMasterTemplate(new Boolean(true));
        DataBean [] instances = template.getMultipleInstances();
        if (instances.length <= 0)  // no template to clone from
            return;

        // When several master templates match, only the first one returned is cloned.
        template = (RM_Configurer) instances[0];

        // clone the elements associated with the template
        instances = template.getAssociations("StorEdge_RM_TemplateElement",
            "Collection", null, true, true);
        for (int i = 0; i < instances.length; i += 1)
        {
            RM_TemplateElement elem = (RM_TemplateElement) instances[i];
            ManagedElement copy = null;

            // A copied member becomes a new bean of the same CIM class with every property copied.
            // The Name property, matched case-insensitively, is replaced by this configurer's name
            // followed by the current Date.toString() text.
            if (elem.getCopyElement())
            {
                // clone the logical element
                ManagedElement member = (ManagedElement) elem.getMember();

                copy = (ManagedElement) BaseDataBean.createDataBean(member.getCIMClassName(), delphi);

                Iterator it = member.getProperties().entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry entry = (Map.Entry) it.next();

                    if ("Name".equalsIgnoreCase((String) entry.getKey()))
                        copy.setProperty((String) entry.getKey(),
                            new StringBuffer().append(getName())
                            .append(new Date().toString()).toString());
                    else
                        copy.setProperty((String) entry.getKey(), entry.getValue());
                }

                // The copy is stored before the association that points at it is created.
                copy.putInstance();
            }
            else  // reuse the logical element
            {
                // A non-copied member is shared by the template and this configurer.
                copy = (ManagedElement) elem.getMember();
            }

            // associate the logical element with this configurer
            RM_TemplateElement newElem = new RM_TemplateElement(delphi);
            newElem.setCollection(this);
            newElem.setMember(copy);
            // Mirrors the copy flag and element type so deleteLogicalEntity later knows whether to
            // delete the member and whether to treat it as a schedule.
            newElem.setCopyElement(elem.getCopyElement());
            newElem.setElementType(elem.getElementType());
            newElem.putInstance();
        }
    }

    public void setMasterTemplate(Boolean master) throws DelphiException
    {
        // Passing false leaves the current name unchanged.
        if (master.booleanValue())
            setName(MASTER_TEMPLATE_NAME);
        super.setMasterTemplate(master);
    }

    public void setDefault( Boolean def ) throws DelphiException
    {
        if ( def.booleanValue() )
            setName(DEFAULT_CONFIGURER_NAME);

        super.setDefault(def);
    }

    /**
     * Selects the dependents of every StorEdge_RM_ConstructedBy row whose Antecedent equals this
     * configurer's object path. It then embeds that generated SELECT as the subquery of an UPDATE
     * on RM_HostedByAgent.SynchronizationState.
     */
    public String updateAllConfigurations(Integer state) throws DelphiException
    {
        RM_Criteria where = new RM_Criteria(delphi);
        where.addSource(new RM_ConstructedBy(delphi).getCIMClassName(), "cb", false, 0);
        where.addColumn("cfgScanOP", "cb.dependent", 1);
        where.addFilter("cb.Antecedent", 1, "=", new String[] {generateESMOP()}, null, null, 0);

        String mostSelect = QueryEngine.generateSQL(where, 3, null, false,
            0, 0);

        // Now change the update query to be in the form where dependent in (subquery)
        String query = new StringBuffer().append("update RM_HostedByAgent")
           .append(" set SynchronizationState=? where dependent in (")
           .append(mostSelect).append(")").toString();

        try
        {
            PreparedStatement ps = getConnection().prepareStatement(query);
            try
            {
                // The state is bound as the single parameter rather than concatenated into the SQL
                // text.
                ps.setInt(1, state.intValue());
                ps.executeUpdate();
            }
            finally
            {
                // Closes the statement even when executeUpdate throws; any SQLException is wrapped
                // in DelphiException.
                ps.close();
            }
        }
        catch (SQLException sqle)
        {
            throw new DelphiException(sqle);
        }

        return null;
    }
}
