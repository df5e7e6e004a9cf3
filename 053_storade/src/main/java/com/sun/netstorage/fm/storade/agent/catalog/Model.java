package com.sun.netstorage.fm.storade.agent.catalog;

import com.sun.netstorage.fm.storade.agent.catalog.common.Include;
import com.sun.netstorage.fm.storade.agent.catalog.common.Property;
import com.sun.netstorage.fm.storade.agent.catalog.model.Class;
import com.sun.netstorage.fm.storade.agent.catalog.model.ModelDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;

public class Model {
    public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
    private String type;
    private ModelDocument.Model model;
    public Model(String type) {
        this.type = type;
    }

    /**
     * Retrieve the model portion of the catalog docs.
     */
    public synchronized ModelDocument.Model getModel()
            throws IOException {
        if (model == null) {
            try {
                File ifile = new File(
                        Catalog.getCatalogDir(type),
                        Catalog.Docs.MODEL);
                ModelDocument doc =
                    ModelDocument.Factory.parse(ifile);
                model = doc.getModel();
                Include incs[] = model.getIncludeArray();
                for (int i = 0; i < incs.length; i++) {
                    doIncludeModel(incs[i], model);
                }
            }
            catch (XmlException xmlEx) {
                throw new IOException(xmlEx.getMessage());
            }
        }
        return model;
    }

    private void doIncludeModel(Include inc, ModelDocument.Model model)
            throws IOException {
        if (!inc.isSetFile()) {
            return;
        }
        String fname = inc.getFile();
        File incFile = new File(Catalog.getCommonDir(type), fname);
        // Check common dir first, then fall back to the device dir
        if (!incFile.exists()) {
            incFile = new File(Catalog.getCatalogDir(type), fname);
            if (!incFile.exists()) {
                return;
            }
        }
        FileReader in = new FileReader(incFile);
        BufferedReader br = new BufferedReader(in);
        StringBuffer sb = new StringBuffer();
        String s;

        try {
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
        }
        finally {
            br.close();
        }

        Property args[] = inc.getValueArray();

        // Substitute the include values into the document text
        String incDoc = sb.toString();
        for (int i = 0; i < args.length; i++) {
            incDoc = incDoc.replace(args[i].getName(), args[i].getStringValue());
        }

        try {
            ModelDocument mdoc = ModelDocument.Factory.parse(incDoc);
            ModelDocument.Model im = mdoc.getModel();
            Class classes[] = im.getClass1Array();
            String sclass = null;
            if (inc.isSetName()) {
                sclass = inc.getName();
            }
            for (int cindex = 0; cindex < classes.length; cindex++) {
                Class cls = classes[cindex];
                if ((sclass == null) ||
                        sclass.equals(cls.getName())) {
                    doAddModelClass(model, cls);
                }
            }
        }
        catch (XmlException xmlEx) {
            throw new IOException(xmlEx.getMessage());
        }
    }

    private void doAddModelClass(ModelDocument.Model model, Class cls) {
        Class classes[] = model.getClass1Array();
        for (int cindex = 0; cindex < classes.length; cindex++) {
            Class mc = classes[cindex];
            if (cls.getName().equals(mc.getName())) {
                // Warning: duplicate class definition
                // ignored for now
            }
        }
        model.addNewClass1();
        model.setClass1Array(model.sizeOfClass1Array() - 1, cls);
    }
}
