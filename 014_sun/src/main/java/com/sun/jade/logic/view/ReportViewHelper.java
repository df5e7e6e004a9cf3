package com.sun.jade.logic.view;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.DeviceClassParser;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * An implementation of ViewHelper that retrieves data from IB device
 * reports.
 */

public class ReportViewHelper extends AbstractViewHelper {
    
    // TODO: this should be done in the constructor
    private String assetPropName;
    private String healthPropName;
    private ResourceBundle asset_rb;
    private ResourceBundle health_rb;

    private CIMBeanNode report;
    public static final String sccs_id = "@(#)ReportViewHelper.java 1.5     03/10/14 SMI";

    //enforcing the no-arg constructor policy.
    public ReportViewHelper() {}
    
    
    public ReportViewHelper(MF mf) {
        super(mf);
    }
    

    /**
     * Looks up the device properties to figure out the report class and loads
     * the tag file for asset and health. The report is then loaded into structured
     * tables which are then mapped according to the tag file. The result describes
     * the asset and health items.
     *
     * <p> The tag file maps attributes descriptions to bean attribute values. A tag
     * file maps each attribute for presentation to the user. A sample line from a tag file
     * maps attribute color:
    <pre>
        com.sun.jade.cim.bean.CompactDiskDrive.Color=Disk Drive Color
    </pre>
     * To use a non-default view, add a view property and set the value to the resource file.
     * <pre>
       Asset = com.sun.sunfire.resources.Sf68x0
       Health = com.sun.sunfire.resources.Sf68x0_health
       </pre>
     *
     *
     */
    public synchronized Views getViews() throws RemoteException {
        // initialize the tag files
        init(Locale.getDefault());
        if (report == null) {
            return null;
        }
        Views views = super.getViews();
        // clean up
        cleanup();
        return views;
    }
    
    public void init(Locale loc) {

        // TODO: check the locale argument

        Properties p = DevInfo.getDeviceProperties(getMF());
        assetPropName = p.getProperty("Model.Asset");
        // Each name comes from its own "Model.<logicalName>" property.
        healthPropName = p.getProperty("Model.Health");
        asset_rb = ResourceBundle.getBundle(assetPropName, loc);
        health_rb = ResourceBundle.getBundle(healthPropName, loc);

        report = CIMBeanNode.getInstance(DeviceStore.getDeviceStoreFile(getMF()));
    }

    public void cleanup() {
        asset_rb = null;
        health_rb = null;
        report = null;
    }

    /**
     * The static path runs only while init's report is set, i.e. inside getViews; other callers go
     * through getReportItems, which parses the device store file itself.
     */
    public ViewItem[] getItems(Locale loc, ReferenceForMSE ref, String logicalName) {
        if ( report != null ) {
            return getStaticItems(loc, ref, logicalName);
        }
        return getReportItems(loc, ref, logicalName);
    }

    /**
     * Gets the view information from the static tag file.
     *
     */
    public ViewItem[] getStaticItems(Locale loc, ReferenceForMSE ref, String logicalName) {

            // Any other logicalName gives an empty array; any failure, including a null bundle, is
            // logged and returned as empty.
            try {
                // get the resource bundle based on the logical name
                String propName = null;
                ResourceBundle rb = null;
                if ( "Asset".equals(logicalName) ) {
                    propName = assetPropName;
                    rb = asset_rb;
                }
                else if ( "Health".equals(logicalName) ) {
                    propName = healthPropName;
                    rb = health_rb;
                }
                else {
                    return new ViewItem[0];
                }

                Collection items = getViewTags(rb, ref);

                HashMap classes = new HashMap();
                CIMBeanNode nodes = report;
                for (Iterator i = items.iterator(); i.hasNext(); ) {
                    ViewTag tag = (ViewTag)i.next();
                    if ( (CIMBean[])classes.get(tag.getClassName()) == null ) {
                        loadCIMBean(tag.getClassName(), classes, nodes);
                    }
                }
                
                return getViews(propName, rb, loc, items, classes);
            }
            catch (Exception e) {
                // log the error and return an empty view
                Report.warning.log(e, "Static view load failed. " + logicalName);
                return new ViewItem[0];
            }
    }
    
    /**
     * Gets the view information from the device report. The tag file
     * is loaded based on the device type and then mapped to the device
     * report.
     */
    public ViewItem[] getReportItems(Locale loc, ReferenceForMSE ref, String logicalName) {

        ResourceBundle rb = null;
        
        try {
            // get the resource bundle based on the logical name
            Properties p = DevInfo.getDeviceProperties(getMF());
            String propName = p.getProperty("Model." + logicalName);
            // A missing "Model.<logicalName>" property or bundle returns null here, while other
            // failures return an empty array.
            try {
                rb = ResourceBundle.getBundle(propName, loc);
            } catch (Exception e) {
                return null;
            }


            // traverse the report and load the beans
            DeviceClass report = null;
            File f = DeviceStore.getDeviceStoreFile(getMF());
           
            if ( f.exists() ) {
                report = new DeviceClassParser(f, ref.getCreationClassName(),
                                ref.getKeyName(), ref.getKeyValue()).parseReport();
            }
            else {
                return new ViewItem[0];
            }

            Collection items = getViewTags(rb, ref);

            HashMap classes = new HashMap();
            CIMBeanNode nodes = CIMBeanNode.getInstance(report);
            for (Iterator i = items.iterator(); i.hasNext(); ) {
                ViewTag tag = (ViewTag)i.next();
                if ( (CIMBean[])classes.get(tag.getClassName()) == null ) {
                    loadCIMBean(tag.getClassName(), classes, nodes);
                }
            }
            
            return getViews(propName, rb, loc, items, classes);
        }
        catch (Exception e) {
            // log the error and return an empty view
            Report.warning.log(e, "Report view load failed. " + logicalName);
            return new ViewItem[0];
        }
    }


    /**
     * Resolves a dotted path such as "A.B" by taking the child nodes of class A and collecting
     * beans of class B from each, recursively. An unknown class throws ClassNotFoundException to
     * the caller.
     */
    CIMBean[] loadCIMBean(String bean, CIMBeanNode report) 
        throws Exception {

        int idx = bean.indexOf('.');
        if ( idx < 0 ) {
            Collection beans = 
                report.getBeans(Class.forName("com.sun.jade.cim.bean." + bean));

            if ( beans != null ) {
                CIMBean[] b = new CIMBean[beans.size()];
                beans.toArray(b);
                return b;
            }
            else {
                return new CIMBean[0];
            }
        }
        String className = bean.substring(0,idx);
        String newBean = bean.substring(idx+1);

        Collection child = 
            report.getNodes(Class.forName("com.sun.jade.cim.bean." + className));
        
        if ( child != null ) {
            LinkedList beans = new LinkedList();
            
            for (Iterator i = child.iterator(); i.hasNext(); ) {
                // recurse
                CIMBean[] b = loadCIMBean(newBean, (CIMBeanNode)i.next());
                if ( b != null ) {
                    for (int j = 0; j < b.length; j++) {
                        beans.add(b[j]);
                    }
                }
            }
            CIMBean[] b = new CIMBean[beans.size()];
            beans.toArray(b);
            return b;
        }
        else {
            return new CIMBean[0];
        }
    }

    private String nodeToString(CIMBeanNode nodes) {
        StringBuffer sb = new StringBuffer();
        printNode(nodes, sb);
        return sb.toString();
    }
    private void printNode(CIMBeanNode nodes, StringBuffer sb) {
        if ( nodes == null ) {
            sb.append("<null>");
            return;
        }
        CIMBean bean = nodes.getBean();
        sb.append(bean.toBeanXML());
        Collection children = nodes.getChildren();
        if ( children != null ) {
            for (Iterator i = children.iterator(); i.hasNext(); ) {
                printNode((CIMBeanNode)i.next(), sb);
            }
        }
    }

    /**
     * Recursively load the beans by parsing the bean
     * string into nodes. If more than one node is returned,
     * the nodes are returned as array.
     *
     */
    protected CIMBean[] loadCIMBean(String bean, Map classes, CIMBeanNode nodes) {

        try {
            int idx = bean.indexOf('.');
            if ( idx < 0 ) {
                // if there is no index, return the bean
                CIMBean b = nodes.getBean();
                CIMBean[] beans = new CIMBean[1];
                beans[0] = b;
                classes.put(bean, beans);
                return beans;
            }

            // get the remaining classes
            String newBean = bean.substring(idx+1);
            // Only the part after the first dot is resolved, so the leading segment is taken to be
            // the node's own class.
            CIMBean[] beans = loadCIMBean(newBean, nodes);
            classes.put(bean, beans);
            return beans;
        }
        catch (Exception e) {
            // if the load failed, log and return null
            Report.warning.log(e, "Bean load failed. " + bean);
        }
        return null;
    }

}
