/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.unmarshaller;

import org.xml.sax.Attributes;

/**
 * Base of the generated unmarshallers: a state machine that receives the events of one object's
 * content. A generated subclass handles the events it expects in its current state and hands the
 * rest up to this class, which treats them as unexpected. It passes work on to the unmarshaller
 * of a child object (spawnChild...), or of its own superclass (spawnSuperClass...), and gives the
 * event back to its parent once its own content is over (revertToParent...).
 */
public abstract class ContentHandlerEx {

    protected final UnmarshallingContext context;

    /** The current state of the generated state machine; 0 at the start. */
    protected int state;

    /** One character a state, as the generated code gives it (kept for diagnostics). */
    protected final String stateTextTypes;

    protected ContentHandlerEx(UnmarshallingContext context, String stateTextTypes) {
        this.context = context;
        this.stateTextTypes = stateTextTypes;
    }

    /** The object this handler fills. */
    protected abstract UnmarshallableObject owner();

    public void enterElement(String uri, String local, Attributes atts) throws UnreportedException {
        throw unexpected("element <" + local + ">");
    }

    public void leaveElement(String uri, String local) throws UnreportedException {
        throw unexpected("end of element </" + local + ">");
    }

    public void enterAttribute(String uri, String local) throws UnreportedException {
        throw unexpected("attribute " + local);
    }

    public void leaveAttribute(String uri, String local) throws UnreportedException {
        throw unexpected("end of attribute " + local);
    }

    public void text(String text) throws UnreportedException {
        if (text.trim().length() > 0) {
            throw unexpected("text \"" + text + "\"");
        }
    }

    /** Called when a child handler is done; the parent goes on in the state given at the spawn. */
    public void leaveChild(int nextState) throws UnreportedException {
        state = nextState;
    }

    private UnreportedException unexpected(String what) {
        return new UnreportedException("unexpected " + what + " in "
            + owner().getClass().getName() + " (state " + state + ")");
    }

    private ContentHandlerEx spawnChild(Class implClass, int nextState) throws UnreportedException {
        UnmarshallableObject child;
        try {
            child = (UnmarshallableObject) implClass.newInstance();
        } catch (Exception e) {
            throw new UnreportedException("cannot create " + implClass.getName(), e);
        }
        ContentHandlerEx handler = child.getUnmarshaller(context);
        context.pushContentHandler(handler, nextState);
        return handler;
    }

    protected Object spawnChildFromEnterElement(Class implClass, int nextState, String uri, String local,
            Attributes atts) throws UnreportedException {
        ContentHandlerEx handler = spawnChild(implClass, nextState);
        handler.enterElement(uri, local, atts);
        return handler.owner();
    }

    protected Object spawnChildFromEnterAttribute(Class implClass, int nextState, String uri, String local)
            throws UnreportedException {
        ContentHandlerEx handler = spawnChild(implClass, nextState);
        handler.enterAttribute(uri, local);
        return handler.owner();
    }

    protected Object spawnChildFromLeaveElement(Class implClass, int nextState, String uri, String local)
            throws UnreportedException {
        ContentHandlerEx handler = spawnChild(implClass, nextState);
        handler.leaveElement(uri, local);
        return handler.owner();
    }

    protected Object spawnChildFromText(Class implClass, int nextState, String text) throws UnreportedException {
        ContentHandlerEx handler = spawnChild(implClass, nextState);
        handler.text(text);
        return handler.owner();
    }

    protected void spawnSuperClassFromEnterElement(ContentHandlerEx handler, int nextState, String uri,
            String local, Attributes atts) throws UnreportedException {
        context.pushContentHandler(handler, nextState);
        handler.enterElement(uri, local, atts);
    }

    protected void spawnSuperClassFromEnterAttribute(ContentHandlerEx handler, int nextState, String uri,
            String local) throws UnreportedException {
        context.pushContentHandler(handler, nextState);
        handler.enterAttribute(uri, local);
    }

    protected void spawnSuperClassFromLeaveElement(ContentHandlerEx handler, int nextState, String uri,
            String local) throws UnreportedException {
        context.pushContentHandler(handler, nextState);
        handler.leaveElement(uri, local);
    }

    protected void spawnSuperClassFromText(ContentHandlerEx handler, int nextState, String text)
            throws UnreportedException {
        context.pushContentHandler(handler, nextState);
        handler.text(text);
    }

    protected void revertToParentFromEnterElement(String uri, String local, Attributes atts)
            throws UnreportedException {
        context.popContentHandler().enterElement(uri, local, atts);
    }

    protected void revertToParentFromLeaveElement(String uri, String local) throws UnreportedException {
        context.popContentHandler().leaveElement(uri, local);
    }

    protected void revertToParentFromEnterAttribute(String uri, String local) throws UnreportedException {
        context.popContentHandler().enterAttribute(uri, local);
    }

    protected void revertToParentFromLeaveAttribute(String uri, String local) throws UnreportedException {
        context.popContentHandler().leaveAttribute(uri, local);
    }

    protected void revertToParentFromText(String text) throws UnreportedException {
        context.popContentHandler().text(text);
    }

    /** A value that could not be converted from its text: reported, and the rest goes on if allowed. */
    protected void handleParseConversionException(Exception e) throws UnreportedException {
        context.reportError("cannot convert a value of " + owner().getClass().getName() + ": " + e, e);
    }

    /** Text that the state machine did not expect, or could not take. */
    protected void handleUnexpectedTextException(String text, RuntimeException e) throws UnreportedException {
        context.reportError("unexpected text \"" + text + "\" in " + owner().getClass().getName() + ": " + e, e);
    }
}
