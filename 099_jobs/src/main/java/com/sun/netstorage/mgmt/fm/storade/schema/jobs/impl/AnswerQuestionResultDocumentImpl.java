/*
 * Binds an XML document whose root holds one answerQuestionResult element, and that element's
 * single ANSWERQUESTION string child, to typed accessors backed by the XMLBeans store. Every
 * accessor takes the shared monitor() lock, calls check_orphaned() so that a node detached from
 * its document fails at once, and then looks up the child in the store by its QName. Getters
 * return null when the child is absent. Setters reuse the first existing child or append one, so
 * two set calls on an empty element leave one child, not two.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one answerQuestionResult(@) element.
 *
 * This is a complex type.
 */
public class AnswerQuestionResultDocumentImpl extends XmlComplexContentImpl 
    implements AnswerQuestionResultDocument {
    /**
     * The namespace URI is empty, so only an unqualified answerQuestionResult element matches; a
     * namespaced element in the same position would make the getter return null.
     */
    private static final QName ANSWERQUESTIONRESULT$0 = new QName("",
            "answerQuestionResult");

    public AnswerQuestionResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Reads index 0 only, so if extra children were appended by addNewAnswerQuestionResult, the
     * later ones are not visible here.
     */
    public AnswerQuestionResult getAnswerQuestionResult() {
        synchronized (monitor()) {
            this.check_orphaned();
            AnswerQuestionResult target = null;

            target = (AnswerQuestionResult)this.get_store().find_element_user(ANSWERQUESTIONRESULT$0,
                    0);

            return (target == null) ? null : (AnswerQuestionResult)target;
        }
    }

    /**
     * Writes the argument's content into the store's own node rather than attaching the argument
     * object itself.
     */
    public void setAnswerQuestionResult(AnswerQuestionResult answerQuestionResult) {
        synchronized (monitor()) {
            this.check_orphaned();

            AnswerQuestionResult target = null;

            target = (AnswerQuestionResult)this.get_store().find_element_user(ANSWERQUESTIONRESULT$0,
                    0);

            // Creating the element only when the lookup fails keeps one answerQuestionResult
            // element however many times the setter runs.
            if (target == null) {
                target = (AnswerQuestionResult)this.get_store()
                                                   .add_element_user(ANSWERQUESTIONRESULT$0);
            }

            target.set(answerQuestionResult);
        }
    }

    /**
     * Appends unconditionally: calling this twice gives two answerQuestionResult elements, while
     * the getter and setter still act only on the first.
     */
    public AnswerQuestionResult addNewAnswerQuestionResult() {
        synchronized (monitor()) {
            this.check_orphaned();

            AnswerQuestionResult target = null;

            target = (AnswerQuestionResult)this.get_store()
                                               .add_element_user(ANSWERQUESTIONRESULT$0);

            return target;
        }
    }

    /**
     * An XML answerQuestionResult(@).
     *
     * This is a complex type.
     */
    public static class AnswerQuestionResultImpl extends XmlComplexContentImpl 
        implements AnswerQuestionResult {
        /**
         * Unqualified name of the string child; each ANSWERQUESTION accessor below looks up the
         * first element with this name.
         */
        private static final QName ANSWERQUESTION$0 = new QName("",
                "ANSWERQUESTION");

        public AnswerQuestionResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the text of the first ANSWERQUESTION child, or null when the element does not
         * exist.
         */
        public String getANSWERQUESTION() {
            synchronized (monitor()) {
                this.check_orphaned();

                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(ANSWERQUESTION$0,
                        0);

                return (target == null) ? null : target.getStringValue();
            }
        }

        /**
         * Returns the typed node itself, or null, so a caller can read schema-level details or
         * edit it in place instead of getting a plain String.
         */
        public XmlString xgetANSWERQUESTION() {
            synchronized (monitor()) {
                this.check_orphaned();

                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(ANSWERQUESTION$0,
                        0);

                return target;
            }
        }

        /**
         * Finds or creates the child, then replaces its text, so setting "yes" on an empty result
         * produces exactly one ANSWERQUESTION element holding "yes".
         */
        public void setANSWERQUESTION(String answerQuestion) {
            synchronized (monitor()) {
                this.check_orphaned();

                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(ANSWERQUESTION$0,
                        0);

                if (target == null) {
                    target = (SimpleValue)this.get_store().add_element_user(ANSWERQUESTION$0);
                }

                target.setStringValue(answerQuestion);
            }
        }

        /**
         * Typed counterpart of setANSWERQUESTION: the whole XmlString value is written into the
         * found or newly appended child.
         */
        public void xsetANSWERQUESTION(XmlString answerQuestion) {
            synchronized (monitor()) {
                this.check_orphaned();

                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(ANSWERQUESTION$0,
                        0);

                if (target == null) {
                    target = (XmlString)this.get_store().add_element_user(ANSWERQUESTION$0);
                }

                target.set(answerQuestion);
            }
        }
    }
}
