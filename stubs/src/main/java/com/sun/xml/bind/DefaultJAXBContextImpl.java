/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * The context that a generated ObjectFactory extends: it makes the content objects of the
 * package and the unmarshaller, marshaller and validator that work on them.
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    private final GrammarInfo grammarInfo;

    public DefaultJAXBContextImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public GrammarInfo getGrammarInfo() {
        return grammarInfo;
    }

    /** A new, empty object of the implementation class behind a content interface. */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        Class impl = grammarInfo.getDefaultImplementation(javaContentInterface);
        if (impl == null) {
            throw new JAXBException(javaContentInterface.getName() + " is no content interface of this context");
        }
        try {
            return impl.newInstance();
        } catch (Exception e) {
            throw new JAXBException("cannot create " + impl.getName(), e);
        }
    }

    /** The context has no properties. */
    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }

    /** The context has no properties. */
    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }

    public Unmarshaller createUnmarshaller() {
        return new UnmarshallerImpl(grammarInfo);
    }

    public Marshaller createMarshaller() {
        return new MarshallerImpl();
    }

    public Validator createValidator() {
        return new ValidatorImpl();
    }
}
