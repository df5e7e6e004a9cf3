package com.sun.netstorage.fm.storade.agent.command.xml;

import com.sun.netstorage.fm.util.PropertyList;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class JrexRunner
        implements SOAPCommandRunner {
    public static final String _SOURCE_REVISION = "$Revision: 1.8 $";
    static Class soapMessageClass;
    static Class propertiesClass;
    static Class stringClass;
    static Class listClass;
    static Class mapClass;
    static Class booleanClass;
    static Class byteClass;
    static Class characterClass;
    static Class doubleClass;
    static Class floatClass;
    static Class integerClass;
    static Class longClass;
    static Class shortClass;
    private Map sessionMap = new HashMap();
    int id = 0;
    public String getName() {
        return "/jrex";
    }
    public SOAPMessage exec(SOAPMessage request) {
        try {
            String cmd = request.getName();
            Class thisClass = this.getClass();
            Method m = thisClass.getDeclaredMethod(cmd, new Class[]{
                soapMessageClass == null ?
                (soapMessageClass = classForName("com.sun.netstorage.fm.storade.agent.command.xml.SOAPMessage")) : soapMessageClass
                });
            return (SOAPMessage) m.invoke(this, new Object[]{request});
        }
        catch (Exception e) {
            Throwable error = e;
            if (e instanceof InvocationTargetException) {
                error = ((InvocationTargetException) e).getCause();
            }
            SOAPMessage emsg = new SOAPMessage(error);
            emsg.set("request", request.toString());
            return emsg;
        }
    }
    private synchronized String genId() {
        id++;
        return new StringBuffer().
                append("#").
                append(id).
                toString();
    }
    private SOAPMessage openSession(SOAPMessage request) {
        Properties args = new Properties();
        Map map = new HashMap();
        String session = genId();
        args.setProperty("session", session);
        sessionMap.put(session, map);
        return new SOAPMessage("openSessionReply", args);
    }
    private SOAPMessage closeSession(SOAPMessage request) {
        String session = request.getProperty("session");
        sessionMap.remove(session);
        return new SOAPMessage("closeSessionReply", new Properties());
    }
    private SOAPMessage getAttribute(SOAPMessage request)
            throws Exception {
        String session = request.getProperty("session");
        String objname = request.getProperty("object");
        String attname = request.getProperty("attribute");
        Object target = null;
        Class iClass = null;
        if (objname.startsWith("$")) {
            Map sessionObjects = (Map) sessionMap.get(session);
            if (sessionObjects == null) {
                throw new IllegalArgumentException("session");
            }
            target = sessionObjects.get(objname);
            if (target == null) {
                throw new IllegalArgumentException();
            }
            iClass = target.getClass();
        }
        else {
            iClass = Class.forName(objname);
        }
        Field f = iClass.getField(attname);
        Object reply = f.get(target);
        return encodeReply(session, reply, "getAttributeReply");
    }
    private SOAPMessage setAttribute(SOAPMessage request)
            throws Exception {
        String session = request.getProperty("session");
        String objname = request.getProperty("object");
        String attname = request.getProperty("attribute");
        String value = request.getProperty("value");
        Object target = null;
        Class iClass = null;
        if (objname.startsWith("$")) {
            Map sessionObjects = (Map) sessionMap.get(session);
            if (sessionObjects == null) {
                throw new IllegalArgumentException("session");
            }
            target = sessionObjects.get(objname);
            if (target == null) {
                throw new IllegalArgumentException();
            }
            iClass = target.getClass();
        }
        else {
            iClass = Class.forName(objname);
        }
        Field f = iClass.getField(attname);
        Object sval = decode(session, value, f.getType());
        f.set(target, sval);
        return new SOAPMessage("setAttributeReply", new Properties());
    }
    private SOAPMessage invokeMethod(SOAPMessage request)
            throws Exception {
        String session = request.getProperty("session");
        String objname = request.getProperty("object");
        String method = request.getProperty("method");
        List args = request.getList("arg");
        List sigs = request.getList("sig");
        List callList = new LinkedList();
        Class iClass = null;
        Object target = null;
        Object reply = null;
        if (objname.startsWith("$")) {
            Map sessionObjects = (Map) sessionMap.get(session);
            if (sessionObjects == null) {
                throw new IllegalArgumentException("session");
            }
            target = sessionObjects.get(objname);
            if (target == null) {
                throw new IllegalArgumentException();
            }
            iClass = target.getClass();
        }
        else {
            iClass = Class.forName(objname);
        }
        Method m = getMethod(session, iClass, method, args, sigs, callList);
        reply = m.invoke(target, callList.toArray(new Object[]{}));
        return encodeReply(session, reply, "invokeMethodReply");
    }
    private Method getMethod(String session, Class iclass, String mname, List argList, List sigs, List call)
            throws Exception {
        Object[] args;
        if (argList != null) {
            args = argList.toArray(new Object[]{});
        }
        else {
            args = new Object[]{};
        }
        if (sigs != null) {
            LinkedList clist = new LinkedList();
            Iterator iter = sigs.iterator();
            while (iter.hasNext()) {
                clist.add(Class.forName((String) iter.next()));
            }
            Class param[] = (Class[]) clist.toArray(new Class[]{});
            Method m = iclass.getMethod(mname, param);
            for (int i = 0; i < param.length; i++) {
                if (args[i] instanceof String) {
                    call.add(decode(session, (String) args[i], param[i]));
                }
                else {
                    call.add(args[i]);
                }
            }
            return m;
        }
        Method mlist[] = iclass.getMethods();
        for (int mi = 0; mi < mlist.length; mi++) {
            Method m = mlist[mi];
            if (mname.equals(m.getName())) {
                if (callSetup(session, m.getParameterTypes(), args, call)) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException();
    }
    private boolean callSetup(String session, Class param[], Object args[], List call)
            throws Exception {
        if (param.length != args.length) {
            return false;
        }
        boolean argsMatch = true;
        for (int i = 0; i < param.length; i++) {
            argsMatch = checkArg(session, args[i], param[i]);
            if (argsMatch == false) {
                break;
            }
        }
        if (argsMatch == false) {
            return false;
        }
        for (int i = 0; i < param.length; i++) {
            if (args[i] instanceof String) {
                call.add(decode(session, (String) args[i], param[i]));
            }
            else if (args[i] instanceof List) {
                Object array[] = new Object[]{};
                List alist = (List) args[i];
                if (param[i].isArray()) {
                    Class aclass = param[i].getComponentType();
                    Object ainst = Array.newInstance(aclass, alist.size());
                    array = (Object[]) ainst;
                    for (int j = 0; j < array.length; j++) {
                        array[j] = decode(session, (String) alist.get(j), aclass);
                    }
                }
                call.add(array);
            }
            else if ((propertiesClass == null ?
            (propertiesClass = classForName("java.util.Properties")) :
            propertiesClass).isAssignableFrom(param[i])) {
                call.add(new PropertyList((Map)args[i]));
            }
            else {
                call.add(args[i]);
            }
        }
        return true;
    }
    private boolean checkArg(String session, Object arg, Class oclass) {
        try {
            Class aclass = arg.getClass();
            if (aclass.isAssignableFrom(stringClass == null ?
                    (stringClass = classForName("java.lang.String")) : stringClass)) {
                Object obj = decode(session, arg.toString(), oclass);
                if (oclass.isInstance(obj)) {
                    return true;
                }
            }
            else if (aclass.isAssignableFrom(listClass == null ?
                    (listClass = classForName("java.util.List")) : listClass)) {
                // lists are accepted as they are
                ;
            }
            else if (aclass.isAssignableFrom(mapClass == null ?
                    (mapClass = classForName("java.util.Map")) : mapClass)) {
                return (listClass == null ?
                        (listClass = classForName("java.util.List")) : listClass).isAssignableFrom(oclass);
            }
        }
        catch (Throwable t) {
            return false;
        }
        return true;
    }
    private Object decode(String session, String oname, Class oclass) {
        if ((stringClass == null ?
                (stringClass = classForName("java.lang.String")) : stringClass).isAssignableFrom(oclass)) {
            return oname;
        }
        else if ((booleanClass == null ?
                (booleanClass = classForName("java.lang.Boolean")) : booleanClass).isAssignableFrom(oclass)) {
            return new Boolean("1".equals(oname));
        }
        else if ((byteClass == null ?
                (byteClass = classForName("java.lang.Byte")) : byteClass).isAssignableFrom(oclass)) {
            return Byte.valueOf(oname);
        }
        else if ((characterClass == null ?
                (characterClass = classForName("java.lang.Character")) : characterClass).isAssignableFrom(oclass)) {
            if (oname.length() >= 1) {
                return new Character(oname.charAt(0));
            }
            return null;
        }
        else if ((doubleClass == null ?
                (doubleClass = classForName("java.lang.Double")) : doubleClass).isAssignableFrom(oclass)) {
            return Double.valueOf(oname);
        }
        else if ((floatClass == null ?
                (floatClass = classForName("java.lang.Float")) : floatClass).isAssignableFrom(oclass)) {
            return Float.valueOf(oname);
        }
        else if ((integerClass == null ?
                (integerClass = classForName("java.lang.Integer")) : integerClass).isAssignableFrom(oclass)) {
            return Integer.valueOf(oname);
        }
        else if ((longClass == null ?
                (longClass = classForName("java.lang.Long")) : longClass).isAssignableFrom(oclass)) {
            return Long.valueOf(oname);
        }
        else if ((shortClass == null ?
                (shortClass = classForName("java.lang.Short")) : shortClass).isAssignableFrom(oclass)) {
            return Short.valueOf(oname);
        }
        else if (session != null) {
            Map sessionObjects = (Map) sessionMap.get(session);
            if (sessionObjects != null) {
                return sessionObjects.get(oname);
            }
        }
        return oname;
    }
    private Object encode(String session, Object o) {
        if (o == null) {
            return null;
        }
        else if (o instanceof SOAPEncoder) {
            return o;
        }
        else if (o instanceof String) {
            return o.toString();
        }
        else if (o instanceof Number) {
            return o.toString();
        }
        else if (o instanceof Character) {
            return o.toString();
        }
        else if (o instanceof Boolean) {
            return ((Boolean) o).booleanValue() ? "1" : "0";
        }
        else if (session != null) {
            String oname = new StringBuffer().
                    append('$').
                    append(o.getClass().getName()).
                    append(genId()).
                    toString();
            Map sessionObjects = (Map) sessionMap.get(session);
            if (sessionObjects != null) {
                sessionObjects.put(oname, o);
                return oname;
            }
        }
        return o.toString();
    }
    private SOAPMessage encodeReply(String session, Object reply, String msgName) {
        SOAPMessage rmsg = new SOAPMessage(msgName, new HashMap());
        if (reply instanceof Object[]) {
            for (int i = 0; i < ((Object[]) reply).length; i++) {
                rmsg.setArray("object", encode(session, ((Object[]) reply)[i]));
            }
            return rmsg;
        }
        rmsg.set("object", encode(session, reply));
        return rmsg;
    }
    private SOAPMessage create(SOAPMessage request)
            throws Exception {
        String session = request.getProperty("session");
        String className = request.getProperty("class");
        List args = request.getList("arg");
        request.getList("sig");
        Class iclass = Class.forName(className);
        Object iobj = null;
        if ((args == null) || (args.size() == 0)) {
            Constructor ctor = iclass.getConstructor(new Class[]{});
            iobj = ctor.newInstance(new Object[]{});
        }
        else {
            throw new UnsupportedOperationException();
        }
        Map rprops = new HashMap();
        if (iobj != null) {
            String iname = new StringBuffer().
                    append('$').
                    append(iobj.getClass().getName()).
                    append(genId()).
                    toString();
            Map sessionObjects = (Map) sessionMap.get(session);
            sessionObjects.put(iname, iobj);
            rprops.put("object", encode(session, iobj));
        }
        return new SOAPMessage("createReply", rprops);
    }
    private Constructor getConstructor(String session, Class iclass, List argList, List sigs, List call)
            throws Exception {
        Object[] args;
        if (argList != null) {
            args = argList.toArray(new Object[]{});
        }
        else {
            args = new Object[]{};
        }
        if (sigs != null) {
            LinkedList clist = new LinkedList();
            Iterator iter = sigs.iterator();
            while (iter.hasNext()) {
                clist.add(Class.forName((String) iter.next()));
            }
            Class param[] = (Class[]) clist.toArray(new Class[]{});
            Constructor ctor = iclass.getConstructor(param);
            for (int i = 0; i < param.length; i++) {
                if (args[i] instanceof String) {
                    call.add(decode(session, (String) args[i], param[i]));
                }
                else {
                    call.add(args[i]);
                }
            }
            return ctor;
        }
        Constructor clist[] = iclass.getConstructors();
        for (int ci = 0; ci < clist.length; ci++) {
            Constructor c = clist[ci];
            if (callSetup(session, c.getParameterTypes(), args, call)) {
                return c;
            }
        }
        throw new IllegalArgumentException();
    }
    private SOAPMessage delete(SOAPMessage request) {
        String session = request.getProperty("session");
        String objname = request.getProperty("object");
        Map sessionObjects = (Map) sessionMap.get(session);
        sessionObjects.remove(objname);
        return new SOAPMessage("deleteReply", new Properties());
    }
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
