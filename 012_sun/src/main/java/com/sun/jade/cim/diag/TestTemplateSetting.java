package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Locale;

/**
 * Extend the TestTemplate interface so that we can have an aware setting
 * for this specific reference.
 */
public interface TestTemplateSetting extends TestTemplate {

    /**
     * Get the default settting for this instance.
     *
     */
     public DiagnosticSetting getDefaultSetting(Locale locale, ReferenceForMSE instanceRef);
}
