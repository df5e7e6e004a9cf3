/*
 * Static helpers that search lists of CIM beans and tables of associations. enumerateBeans filters
 * beans by class, findBean finds a bean by object path, and getRelatedObjects collects a bean
 * together with the beans at the other end of its associations. Path comparisons go through
 * matchCOPs, which compares key properties rather than whole paths.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class ReportSearcher {
    private static final String BEAN_PACKAGE = "com.sun.jade.cim.bean.";

    /**
     * beanName Foo is tried first as com.sun.jade.cim.bean.Foo and then as a full class name; if
     * neither loads, two errors are logged and null is returned.
     */
    public static ArrayList enumerateBeans(String beanName, ArrayList beans) {
        Class beanClass = null;
        ArrayList matches = new ArrayList();

        try {
            beanClass = Class.forName(BEAN_PACKAGE + beanName);
        } catch (ClassNotFoundException e) {
            try {
                beanClass = Class.forName(beanName);
            } catch (ClassNotFoundException notfound) {
                MessageCode m = new MessageCode("app.sade3.resource.warning", 20);
                Object args[] = { beanName };
                Report.error.log(m.toString(args));
                Report.error.log("Could not find any class for " + beanName);
            }
        }

        if (beanClass != null) {
            for (int i = 0; i < beans.size(); ++i) {
                // isInstance also accepts subclasses, and null entries never match.
                if (beanClass.isInstance(beans.get(i))) {
                    matches.add(beans.get(i));
                }
            }
        }

        // Callers get null rather than an empty list when nothing matches.
        if (matches.size() == 0)
            matches = null;

        return matches;
    }

    /**
     * Returns the first bean whose path matches COP under matchCOPs, or null if none does.
     */
    public static CIMBean findBean(CIMObjectPath COP, ArrayList beans) {
        CIMObjectPath tempCOP = null;
        CIMBean thisBean, retBean = null;

        for (int i = 0; i < beans.size(); i++) {
            thisBean = (CIMBean) beans.get(i);
            tempCOP = thisBean.getCIMObjectPath();
            if (matchCOPs(COP, tempCOP)) {
                retBean = thisBean;
                break;
            }
        }
        return retBean;
    }

    /**
     * The result holds the bean itself at index 0 when beans contains it, followed by the opposite
     * end of each matching association; an association whose two ends both match adds only its
     * right end.
     */
    public static Vector getRelatedObjects(CIMObjectPath COP, ArrayList beans,
            Hashtable associations) {
        Vector resultVect = new Vector();
        Enumeration enum0 = associations.elements();
        CIMBean leftBean, rightBean;
        CIMObjectPath lCOP, rCOP;
        DeviceReport.Association thisAssoc = null;

        while (enum0.hasMoreElements()) {
            thisAssoc = (DeviceReport.Association) enum0.nextElement();
            leftBean = thisAssoc.getLeft();
            rightBean = thisAssoc.getRight();
            lCOP = leftBean.getCIMObjectPath();
            rCOP = rightBean.getCIMObjectPath();

            if (matchCOPs(COP, lCOP)) {
                resultVect.add(thisAssoc.getRight());
            } else if (matchCOPs(COP, rCOP)) {
                resultVect.add(thisAssoc.getLeft());
            }
        }

        CIMBean firstBean = findBean(COP, beans);

        if (firstBean != null) {
            resultVect.add(0, firstBean);
        }
        return resultVect;
    }

    /**
     * The match is one-directional: each key in myCOP with a non-null value must appear in
     * matchCOP under a case-insensitive name and, where matchCOP's value is non-null, be equal.
     * Extra keys and object names are not compared, so {Name=a} matches {NAME=a, Id=b} but not
     * {Id=b}; two null paths match, and a single null path does not.
     */
    public static boolean matchCOPs(CIMObjectPath myCOP, CIMObjectPath matchCOP) {
        if ((myCOP != null) && (matchCOP != null)) {
            myCOP.getObjectName();
            matchCOP.getObjectName();

            Vector myKeys, matchKeys;
            myKeys = myCOP.getKeys();
            matchKeys = matchCOP.getKeys();

            CIMProperty thisProp, thatProp;
            CIMValue thisVal;
            String thisName;

            // For the key values in myCOP, find matching key
            // values in matchCOP.
            // If exists, compare them, if do not match,
            // objects do not match. If keys matchCOP
            // does not contain key in myCOP, then objects
            // do not match.
            for (int i = 0; i < myKeys.size(); i++) {
                boolean goodKey = false;
                thisProp = (CIMProperty) myKeys.get(i);
                thisVal = thisProp.getValue();
                thisName = thisProp.getName();

                // A key with a null value in myCOP is skipped, so it places no condition on
                // matchCOP.
                if (thisVal != null) {
                    for (int j = 0; j < matchKeys.size(); j++) {
                        thatProp = (CIMProperty) matchKeys.get(j);
                        if (thatProp.getName().equalsIgnoreCase(thisName)) {
                            goodKey = true;
                            // A null value in matchCOP accepts any value from myCOP.
                            if (thatProp.getValue() != null)
                                if (!thisVal.getValue().equals(
                                        thatProp.getValue().getValue()))
                                    return false;
                            break;
                        }
                    }
                    if (!goodKey)
                        return false;
                }
            }
        } else if (myCOP == null && matchCOP == null) {
            return true;
        } else {
            return false;
        }
        return true;
    }
}
