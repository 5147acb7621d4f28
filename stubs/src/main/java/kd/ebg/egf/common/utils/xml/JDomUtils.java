/* Stand-in for the host framework: XML building, writing and reading with JDOM. */
package kd.ebg.egf.common.utils.xml;

import java.io.StringReader;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        Element child = addChild(parent, name);
        child.setText(text);
        return child;
    }

    /** The element as a document with the XML declaration, without indent or line breaks. */
    public static String root2StringNoIndentLineNoSeparator(Element root, String charset) {
        return outputter(charset).outputString(new Document(root));
    }

    /** The element alone, without the XML declaration. */
    public static String root2StringWithoutXMLDeclaration(Element root, String charset) {
        return outputter(charset).outputString(root);
    }

    private static XMLOutputter outputter(String charset) {
        return new XMLOutputter(Format.getRawFormat().setEncoding(charset).setLineSeparator(LineSeparator.NONE));
    }

    /** Parses the text and returns its root element; charset is that of the text's source. */
    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("XML cannot be parsed: " + e.getMessage());
        }
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }
}
