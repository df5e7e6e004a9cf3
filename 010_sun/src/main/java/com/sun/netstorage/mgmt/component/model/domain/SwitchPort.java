package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * E Port/Fx/F Port/fl/FL Port
 */
public class SwitchPort extends Port {

    /**
     * Mapped to field "porttype".
     */
    public static final String PORT_TYPE_FIELD = "porttype";

    /**
     * Mapped to field "number".
     */
    public static final String NUMBER_FIELD = "number";

    /**
     * Mapped to field "switchkey".
     */
    public static final String SWITCH_KEY_FIELD = "switchkey";

    private String porttype;
    private int number;
    private String switchkey;

    static final String sccs_id = "@(#)SwitchPort.java 1.7   02/02/01 SMI";

    /**
     * Get port number
     *
     * @return int number.
     */
    public int getNumber() {
        return number;
    }

    /**
     * Get port type
     *
     * @return port type string
     */
    public String getPortType() {
        return porttype;
    }

    /**
     * Get switch key
     *
     * @return switch key string
     */
    public String getSwitchKey() {
        return switchkey;
    }

    /**
     * Create filled in object using the results table
     * from a successfull
     * select.
     *
     * @param rst      result set to read from
     * @param t        transaction to use
     *
     * @throws PersistenceException general purpose exception hiding the
     * nitty-gritty persistence details
     */
    public void create(ResultSet rst, Transaction t)
                throws PersistenceException {
        // The base Port columns are read first. A failure there leaves this class's fields unset.
        super.create(rst, t);
        try {
            // the names of the fields (first string) is a private thing.
            porttype = rst.getString(PORT_TYPE_FIELD);
            // getInt returns 0 for SQL NULL, so a missing number cannot be told apart from port 0.
            number = rst.getInt(NUMBER_FIELD);
            switchkey = rst.getString(SWITCH_KEY_FIELD);
            } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	// This override changes the bean name, so the inherited getTableName targets the SwitchPort
	// table.
	return "SwitchPort";
    }
}
