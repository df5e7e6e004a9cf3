/*
 * Each test gets the in-process object manager in setUp, and the server tests then open a client
 * through client(). Provider tests compare an enumerated instance with getInstance on a path built
 * from its keys and follow associations from it. The Test_ classes have instances stored by
 * createInstance, keyed by a property flagged as key, then read back, deleted, related through an
 * association instance and queried in WQL. The object path and value tests call no server, and the
 * last test also parses a WQL string directly into its where clause.
 */
package javax.wbem.client;

import com.sun.wbem.cimom.CIMOMServer;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;
import javax.wbem.query.BinaryRelQueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

import junit.framework.TestCase;

/**
 * A client call goes through the object manager to the provider that cimom-providers.properties
 * registers for the class, and comes back with what the provider made; then the rules the
 * callers rely on: object path keys and equality, value types, the object manager's errors.
 */
public class CIMClientTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        // Called only to start the singleton server; the result is not kept.
        CIMOMServer.getInstance();
    }

    private CIMClient client() throws CIMException {
        // A new client per call, bound to root/cimv2 on localhost with the root principal, over
        // the RMI protocol.
        return new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
    }

    public void testCallsReachTheRegisteredProvidersAndReturnWhatTheyMake()
            throws Exception {
        CIMClient cc = client();
        // All four flags false and a null property list; exactly one instance is expected.
        Enumeration e = cc.enumerateInstances(new CIMObjectPath("TeltaVex_ComputerSystem"),
            false, false, false, false, null);
        CIMInstance ci = (CIMInstance) e.nextElement();
        assertFalse(e.hasMoreElements());
        // The provider names the system by the local host's address, with NameFormat IP.
        String ip = InetAddress.getLocalHost().getHostAddress();
        assertEquals(ip, ci.getProperty("Name").getValue().getValue());
        assertEquals("IP", ci.getProperty("NameFormat").getValue().getValue());

        CIMObjectPath op = new CIMObjectPath("TeltaVex_ComputerSystem");
        op.addKey("CreationClassName", new CIMValue("TeltaVex_ComputerSystem"));
        op.addKey("Name", new CIMValue(ip));
        // A path carrying just the two keys must fetch an instance equal to the enumerated one.
        assertEquals(ci, cc.getInstance(op, false, false, false, null));

        // Association class, any result class, this system in role Antecedent, results in role
        // Dependent; the first is the object manager named cimom.
        Enumeration managers = cc.associatorNames(op, "TeltaVex_ObjectManagerForSystem", null,
            "Antecedent", "Dependent");
        CIMObjectPath manager = (CIMObjectPath) managers.nextElement();
        assertEquals("TeltaVex_ObjectManager", manager.getObjectName());
        assertEquals("cimom", manager.getKeyValue("Name").getValue());
    }

    public void testAnAssociationInstanceIsFoundOnlyForAPairTheProviderLists() throws Exception {
        CIMClient cc = client();
        CIMObjectPath link = (CIMObjectPath) cc.enumerateInstanceNames(
            new CIMObjectPath("TeltaVex_CommMechanismForSystem")).nextElement();
        assertEquals(link.getKeyValue("Dependent"),
            cc.getInstance(link, false, false, false, null).getProperty("Dependent").getValue());

        // Reparses the Dependent reference's text and adds Name cim-xml, so the pair keeps the
        // listed Antecedent but names a mechanism the provider does not list.
        CIMObjectPath other = new CIMObjectPath(link.getKeyValue("Dependent").getValue().toString());
        other.addKey("Name", new CIMValue("cim-xml"));
        CIMObjectPath pair = new CIMObjectPath("TeltaVex_CommMechanismForSystem");
        pair.addKey("Antecedent", link.getKeyValue("Antecedent"));
        pair.addKey("Dependent", new CIMValue(other));
        try {
            cc.getInstance(pair, false, false, false, null);
            fail("no communication mechanism cim-xml is listed");
        } catch (CIMException e) {
            assertEquals(CIMException.CIM_ERR_NOT_FOUND, e.getID());
        }
    }

    public void testObjectPathPrintsAndParsesKeysAndIgnoresKeyOrderAndNameCase() {
        CIMObjectPath a = new CIMObjectPath("CIM_Disk", "root/cimv2");
        a.setHost("h1");
        a.addKey("Name", new CIMValue("c0t\"1\""));
        a.addKey("Index", new CIMValue(new UnsignedInt16(3)));
        // Host, namespace, class, then keys in the order added; quotes inside a string are
        // backslash-escaped and the uint16 is unquoted.
        assertEquals("//h1/root/cimv2:CIM_Disk.Name=\"c0t\\\"1\\\"\",Index=3", a.toString());

        CIMObjectPath b = new CIMObjectPath(a.toString());
        // The key lookup by the lowercase name still finds Name.
        assertEquals("c0t\"1\"", b.getKeyValue("name").getValue());
        CIMObjectPath c = new CIMObjectPath("cim_disk");
        c.addKey("INDEX", new CIMValue(new UnsignedInt16(3)));
        c.addKey("name", new CIMValue("c0t\"1\""));
        assertEquals(a, b);
        // c has its keys in reverse order and the class and key names in other case, yet equals a.
        assertEquals(a, c);
        // After this second Name key with another value, c must no longer equal a.
        c.addKey("Name", new CIMValue("other"));
        assertFalse(a.equals(c));
    }

    public void testValueTypesFollowTheJavaValueAndUnsignedRangesAreEnforced() {
        Vector v = new Vector();
        v.addElement(new UnsignedInt16(2));
        // A vector of UnsignedInt16 gives a UINT16 array type, the same type findArrayType maps
        // UINT16 to.
        assertEquals(CIMDataType.UINT16_ARRAY, new CIMValue(v).getType().getType());
        assertEquals(CIMDataType.UINT16_ARRAY, CIMDataType.findArrayType(CIMDataType.UINT16));
        assertEquals(CIMDataType.REFERENCE, new CIMValue(new CIMObjectPath("A")).getType().getType());
        // Strings print quoted and arrays print in braces.
        assertEquals("\"x\"", new CIMValue("x").toString());
        assertEquals("{2}", new CIMValue(v).toString());
        try {
            // uint8 holds 0 to 255, so 256 throws.
            new UnsignedInt8((short) 256);
            fail("256 is no uint8");
        } catch (NumberFormatException expected) {
        }
    }

    public void testStoredInstancesKeepKeysAndTheObjectManagerReportsCIMErrors()
            throws Exception {
        CIMClient cc = client();
        CIMInstance ci = new CIMInstance();
        ci.setClassName("Test_Stored");
        ci.setProperty("Id", new CIMValue("a"));
        // Flagging Id as key makes the returned path carry exactly that one key.
        ci.getProperty("Id").setKey(true);
        ci.setProperty("Size", new CIMValue(new UnsignedInt16(7)));
        CIMObjectPath op = cc.createInstance(new CIMObjectPath("Test_Stored"), ci);
        assertEquals(1, op.getKeys().size());
        assertEquals(new UnsignedInt16(7), cc.getProperty(op, "Size").getValue());
        // A second create with the same key value must fail with ALREADY_EXISTS.
        assertError(CIMException.CIM_ERR_ALREADY_EXISTS, cc, "create", ci);

        cc.deleteInstance(op);
        assertError(CIMException.CIM_ERR_NOT_FOUND, cc, "get", op);
        // Reset invoked on the deleted path must fail with METHOD_NOT_AVAILABLE.
        assertError(CIMException.CIM_ERR_METHOD_NOT_AVAILABLE, cc, "invoke", op);
    }

    /**
     * Dispatches on call: create, get, and anything else invokes Reset; the fail inside try throws
     * a non-CIM error, so it escapes the catch.
     */
    private void assertError(String id, CIMClient cc, String call, Object arg) {
        try {
            if (call.equals("create")) {
                cc.createInstance(new CIMObjectPath("Test_Stored"), (CIMInstance) arg);
            } else if (call.equals("get")) {
                cc.getInstance((CIMObjectPath) arg, false, false, false, null);
            } else {
                cc.invokeMethod((CIMObjectPath) arg, "Reset", new CIMArgument[0],
                    new CIMArgument[0]);
            }
            fail(call + " should fail with " + id);
        } catch (CIMException e) {
            assertEquals(id, e.getID());
        }
    }

    public void testAssociationsAndQueriesRunOverStoredInstances() throws Exception {
        CIMClient cc = client();
        CIMObjectPath disk = store(cc, "Test_Disk", "d1");
        CIMObjectPath pool = store(cc, "Test_Pool", "p1");
        CIMInstance link = new CIMInstance();
        link.setClassName("Test_DiskInPool");
        // The association holds references to both stored objects, in roles Part and Group.
        link.setProperty("Part", new CIMValue(disk));
        link.setProperty("Group", new CIMValue(pool));
        cc.createInstance(new CIMObjectPath("Test_DiskInPool"), link);

        Enumeration e = cc.associatorNames(disk, "Test_DiskInPool", null, "Part", "Group");
        assertEquals(pool, e.nextElement());
        // The disk fills only the Part role, so asking for it in role Group finds nothing.
        assertFalse(cc.associatorNames(disk, null, null, "Group", null).hasMoreElements());

        e = cc.execQuery(new CIMObjectPath(), "select * from Test_Pool where Id = 'p1'", "WQL");
        assertEquals("p1", ((CIMInstance) e.nextElement()).getProperty("Id").getValue().getValue());
        // NOT around the only condition must exclude the p1 instance.
        assertFalse(cc.execQuery(new CIMObjectPath(),
            "SELECT * FROM Test_Pool WHERE NOT (Id = 'p1')", "WQL").hasMoreElements());

        SelectExp se = (SelectExp) new WQLParser(new ByteArrayInputStream(
            "SELECT * FROM A WHERE Name = 'x' OR Size > 2 AND Size < 9".getBytes()))
            .querySpecification();
        // The result holds one inner list per OR branch, each listing its AND terms; AND binds
        // tighter, so this where clause gives two branches, Name = 'x' and the two Size terms.
        List doc = se.getWhereClause().canonizeDOC();
        assertEquals(2, doc.size());
        BinaryRelQueryExp eq = (BinaryRelQueryExp) ((List) doc.get(0)).get(0);
        assertEquals(BinaryRelQueryExp.EQ, eq.getOperator());
        assertEquals("'x'", eq.getRightValue().toString());
    }

    /**
     * Stores an instance of cls whose only key is Id and returns the path the server gives it.
     */
    private CIMObjectPath store(CIMClient cc, String cls, String id) throws CIMException {
        CIMInstance ci = new CIMInstance();
        ci.setClassName(cls);
        ci.setProperty("Id", new CIMValue(id));
        ci.getProperty("Id").setKey(true);
        return cc.createInstance(new CIMObjectPath(cls), ci);
    }
}
