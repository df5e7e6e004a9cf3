/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Named by the jaxb.properties of each generated package, so that JAXBContext.newInstance(path)
 * finds it: the context of a package is its ObjectFactory; several packages are joined.
 */
public class ContextFactory {

    public static JAXBContext createContext(String contextPath, ClassLoader classLoader, Map properties)
            throws JAXBException {
        final ArrayList grammars = new ArrayList();
        DefaultJAXBContextImpl first = null;
        for (StringTokenizer t = new StringTokenizer(contextPath, ":"); t.hasMoreTokens();) {
            String factory = t.nextToken() + ".ObjectFactory";
            try {
                DefaultJAXBContextImpl context =
                    (DefaultJAXBContextImpl) Class.forName(factory, true, classLoader).newInstance();
                if (first == null) {
                    first = context;
                }
                grammars.add(context.getGrammarInfo());
            } catch (Exception e) {
                throw new JAXBException("cannot create " + factory, e);
            }
        }
        if (grammars.size() == 1) {
            return first;
        }
        return new DefaultJAXBContextImpl(new GrammarInfo() {
            public Class getDefaultImplementation(Class javaContentInterface) {
                for (int i = 0; i < grammars.size(); i++) {
                    Class c = ((GrammarInfo) grammars.get(i)).getDefaultImplementation(javaContentInterface);
                    if (c != null) {
                        return c;
                    }
                }
                return null;
            }

            public Class getRootElement(String uri, String local) {
                for (int i = 0; i < grammars.size(); i++) {
                    Class c = ((GrammarInfo) grammars.get(i)).getRootElement(uri, local);
                    if (c != null) {
                        return c;
                    }
                }
                return null;
            }
        });
    }
}
