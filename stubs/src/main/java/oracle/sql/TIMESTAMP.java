/*
 * Replacement for oracle.sql.TIMESTAMP (part 004): a plain stand-in holding a
 * java.sql.Timestamp.
 */
package oracle.sql;

import java.sql.Timestamp;

public class TIMESTAMP {

    private final Timestamp value;

    public TIMESTAMP(Timestamp value) {
        this.value = value;
    }

    public Timestamp timestampValue() {
        return value;
    }
}
