package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wbem.cim.CIMObjectPath;

/**
 * A device report (the XML text that a device's report generator writes), read as a
 * tree of DeviceClass nodes (DeviceClassParser), as its CIM beans (ReportParser), or
 * as a graph: its beans and the associations that link them.
 */
public class DeviceReport {

    private final String report;

    /**
     * @param report the text of the report.
     */
    public DeviceReport(String report) {
        this.report = report;
    }

    /**
     * The report as a tree of DeviceClass nodes; its root.
     */
    public DeviceClass getDeviceClass() {
        DeviceClassParser parser = new DeviceClassParser();
        parser.setReport(report);
        return parser.parseReport();
    }

    /**
     * The CIM beans of the report, in the order of the report, with the associations
     * it names and those that nesting a bean in another makes.
     */
    public List toBeans() {
        final ArrayList beans = new ArrayList();
        ReportParser parser = new ReportParser();
        parser.setReport(report);
        parser.parseReport(new BeanHandler() {
            public void start() {
            }
            public void handleBean(CIMBean parent, CIMBean bean, CIMBean assoc) {
                if (bean != null) {
                    beans.add(bean);
                }
                // the association that nesting the bean in its parent makes
                if (assoc != null) {
                    beans.add(assoc);
                }
            }
            public void endBean(CIMBean bean) {
            }
            public void end() {
            }
        });
        return beans;
    }

    /**
     * The report as a graph: its beans (associations left out) and, keyed by the object
     * path of each association bean, the Association of the two beans it references
     * (its references in the order of their property names, e.g. GroupComponent before
     * PartComponent, Antecedent before Dependent).
     */
    public DeviceGraph toGraph() {
        ArrayList beans = new ArrayList();
        List assocBeans = new ArrayList();
        Map byPath = new HashMap();
        Iterator it = toBeans().iterator();
        while (it.hasNext()) {
            CIMBean bean = (CIMBean) it.next();
            if (bean instanceof CIMAssociationBean) {
                assocBeans.add(bean);
            } else {
                beans.add(bean);
                byPath.put(String.valueOf(bean.getCIMObjectPath()), bean);
            }
        }
        Hashtable associations = new Hashtable();
        for (int i = 0; i < assocBeans.size(); i++) {
            CIMBean assoc = (CIMBean) assocBeans.get(i);
            List ends = new ArrayList();
            Map values = new TreeMap();
            assoc.readPropertyValues(values);
            Iterator vals = values.values().iterator();
            while (vals.hasNext()) {
                Object v = vals.next();
                if (v instanceof CIMObjectPath) {
                    Object end = byPath.get(v.toString());
                    if (end != null) {
                        ends.add(end);
                    }
                }
            }
            if (ends.size() == 2) {
                associations.put(String.valueOf(assoc.getCIMObjectPath()),
                                 new Association((CIMBean) ends.get(0),
                                                 (CIMBean) ends.get(1)));
            }
        }
        return new DeviceGraph(beans, associations);
    }

    /**
     * The beans of a report and the associations between them.
     */
    public static class DeviceGraph {
        private final ArrayList beans;
        private final Hashtable associations;

        DeviceGraph(ArrayList beans, Hashtable associations) {
            this.beans = beans;
            this.associations = associations;
        }

        public ArrayList getBeans() {
            return beans;
        }

        /** The Associations of the graph. */
        public Hashtable getAssociations() {
            return associations;
        }
    }

    /**
     * Two beans that an association of the report links.
     */
    public static class Association {
        private final CIMBean left;
        private final CIMBean right;

        Association(CIMBean left, CIMBean right) {
            this.left = left;
            this.right = right;
        }

        public CIMBean getLeft() {
            return left;
        }

        public CIMBean getRight() {
            return right;
        }
    }
}
