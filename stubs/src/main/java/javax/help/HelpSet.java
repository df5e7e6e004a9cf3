/*
 * Replacement for the JavaHelp viewer (javax.help): a small working stand-in with only the members
 * that the parts call. A help set file (.hs, XML) names its map files (<mapref location=.../>);
 * each map gives the page of a topic id (<mapID target="id" url="page"/>), relative to the file.
 */
package javax.help;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class HelpSet {
    private final Map ids = new HashMap();
    private String homeID;

    /** The help set file of that name where the class loader finds it, or null. */
    public static URL findHelpSet(ClassLoader cl, String name) {
        return cl != null ? cl.getResource(name) : ClassLoader.getSystemResource(name);
    }

    public HelpSet(ClassLoader cl, URL helpSet) throws IOException {
        if (helpSet == null) {
            throw new IOException("no help set");
        }
        Document hs = parse(helpSet);
        NodeList homes = hs.getElementsByTagName("homeID");
        if (homes.getLength() > 0) {
            homeID = homes.item(0).getTextContent().trim();
        }
        NodeList maps = hs.getElementsByTagName("mapref");
        for (int i = 0; i < maps.getLength(); i++) {
            URL mapUrl = new URL(helpSet, ((Element) maps.item(i)).getAttribute("location"));
            NodeList entries = parse(mapUrl).getElementsByTagName("mapID");
            for (int j = 0; j < entries.getLength(); j++) {
                Element e = (Element) entries.item(j);
                ids.put(e.getAttribute("target"), new URL(mapUrl, e.getAttribute("url")));
            }
        }
    }

    private static Document parse(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // the help set's DTD is not needed to read it
            db.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            return db.parse(in);
        } catch (Exception e) {
            throw new IOException("cannot read " + url + ": " + e);
        } finally {
            in.close();
        }
    }

    /** The page of a topic id; BadIDException if the maps do not hold it. */
    URL getPage(String id) {
        URL page = (URL) ids.get(id);
        if (page == null) {
            throw new BadIDException("unknown help id: " + id);
        }
        return page;
    }

    String getHomeID() {
        return homeID;
    }

    public HelpBroker createHelpBroker() {
        return new HelpBroker(this);
    }
}
