package com.sun.netstorage.mgmt.esm.ui.common;

import org.apache.commons.digester.Digester;

/**
 * Reads an action table XML file (table/column elements, and cc elements with a name and a
 * tagclass in the actions and in the columns) into a TableXmlObject.
 */
public final class TableXmlParser extends AbstractXmlParser {

    protected TableXmlObject configure(ParserContext pc) {
        pc.digester = new Digester();
        pc.digester.setValidating(false);
        TableXmlObject txo = new TableXmlObject();
        pc.digester.push(txo);

        push(pc, "table/column", "com.sun.netstorage.mgmt.esm.ui.common.TableXmlObject");
        pop(pc, "table/column", "addColumn");
        // a component inside a column goes to the root's lists too, not to the column's
        push(pc, "*/cc", "com.sun.netstorage.mgmt.esm.ui.common.TableXmlObject");
        pc.digester.addSetRoot("*/cc", "addCC");
        return txo;
    }
}
