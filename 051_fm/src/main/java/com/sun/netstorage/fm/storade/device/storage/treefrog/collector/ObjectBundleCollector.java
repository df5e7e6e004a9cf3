package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;

import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Writes the object graph of the array, each object with its values, into a file of the
 * support data directory.
 */
public class ObjectBundleCollector {

    /**
     * Collects the object graph from the array at ip to the file
     * <code>filename</code> in the directory <code>path</code>.
     *
     * @return true if the file is written
     */
    static boolean getData(String ip, String path, String filename) {
        String data;
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);
        if (client == null) {
            data = "Null RPC connection to array";
        } else try {
            client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
            ObjectBundle bundle = client.getObjectGraph();
            StringBuffer sb = new StringBuffer();
            dump("ObjectBundle", bundle, "", sb);
            data = sb.toString();
        } catch (Exception e) {
            data = "Error accessing the object graph:\n" + e.toString();
        }
        SYMbolConnection.closeClient(client);
        return SupportDataCollector.writeFile(path, filename, data);
    }

    /**
     * One line a value; an object's getters and an array's items indented below it.
     */
    private static void dump(String name, Object value, String indent, StringBuffer sb) {
        sb.append(indent).append(name).append(": ");
        if (value == null || value instanceof String || value instanceof Number
            || value instanceof Boolean || value instanceof Character) {
            sb.append(value).append('\n');
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
            }
            sb.append('\n');
        } else if (value.getClass().isArray()) {
            int n = Array.getLength(value);
            sb.append(n).append('\n');
            for (int i = 0; i < n; i++) {
                dump("[" + i + "]", Array.get(value, i), indent + "  ", sb);
            }
        } else {
            sb.append(value.getClass().getName()).append('\n');
            Method[] methods = value.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                if (m.getParameterTypes().length == 0 && m.getName().startsWith("get")
                    && m.getDeclaringClass() != Object.class) {
                    try {
                        dump(m.getName().substring(3), m.invoke(value, new Object[0]),
                             indent + "  ", sb);
                    } catch (Exception e) {
                        sb.append(indent).append("  ").append(m.getName().substring(3))
                          .append(": ").append(e).append('\n');
                    }
                }
            }
        }
    }
}
