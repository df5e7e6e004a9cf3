/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in; the timeout of a procedure in seconds (reading the whole object graph takes longest). */
package zaltevo.versioned.symbol;

public class ProcedureTimeout {
    public int getProcTimeout(int procedure) { return procedure == 40 ? 600 : 120; }
}
