/*
 * Replacement for oracle.sql.ArrayDescriptor (part 072): a plain stand-in naming the SQL array
 * type of an oracle.sql.ARRAY.
 */
package oracle.sql;

import java.sql.Connection;

public class ArrayDescriptor {

    private final String sqlName;

    private ArrayDescriptor(String sqlName) {
        this.sqlName = sqlName;
    }

    public static ArrayDescriptor createDescriptor(String sqlName, Connection connection) {
        return new ArrayDescriptor(sqlName);
    }

    public String getName() {
        return sqlName;
    }
}
