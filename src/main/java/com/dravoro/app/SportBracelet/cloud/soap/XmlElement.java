package com.dravoro.app.SportBracelet.cloud.soap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Element tree that writes itself as XML text. The namespace prefix is resolved from a map each
 * time it is serialized, not stored on the element.
 */
public class XmlElement
{
    private List children = new ArrayList();
    private List attributes = new ArrayList();
    private String namespace;
    private String tagName;
    private String text;

    public XmlElement()
    {
    }

    public XmlElement(String s, String s1)
    {
        this();
        namespace = s;
        tagName = s1;
    }

    private String openTag(String s)
    {
        String s1 = "";
        // Each attribute string is appended as given, preceded by one space. For example,
        // "a=\"1\"" and "b=\"2\"" produce <p:Tag a="1" b="2">.
        if(attributes.size() != 0)
        {
            StringBuffer stringbuffer = new StringBuffer();
            String s2;
            for(Iterator iterator = attributes.iterator(); iterator.hasNext(); stringbuffer.append(s2))
            {
                s2 = (String)iterator.next();
                stringbuffer.append(" ");
            }
            s1 = stringbuffer.toString();
        }
        return new String((new StringBuilder("<")).append(s).append(tagName).append(s1).append(">").toString());
    }

    private String closeTag(String s)
    {
        return new String((new StringBuilder("</")).append(s).append(tagName).append(">").toString());
    }

    public void addAttribute(String s)
    {
        attributes.add(s);
    }

    public void addChild(XmlElement xmlelement)
    {
        children.add(xmlelement);
    }

    public void clearChildren()
    {
    	children.clear();
    }

    // Namespace prefixes are looked up in the map by namespace URI
    public String serialize(Map map)
    {
        
    	StringBuffer stringbuffer = new StringBuffer();
        String s = (String)map.get(namespace);
        String s1;
        XmlElement xmlelement;
        // A namespace with no entry in the map gives unprefixed tags. Prefix "ns" gives
        // <ns:Date>…</ns:Date>.
        if(s != null)
        {
            s1 = (new StringBuilder(String.valueOf(s))).append(":").toString();
        } else
        {
            s1 = "";
        }
        stringbuffer.append(openTag(s1));
        // Children take precedence: text is written only when there are no children, escaped so
        // that & and < stay text. Every element ends with "\n", so each child sits on its own line.
        if(children.size() != 0)
        {
            stringbuffer.append("\n");
            for(Iterator iterator = children.iterator(); iterator.hasNext(); stringbuffer.append(xmlelement.serialize(map)))
            {
                xmlelement = (XmlElement)iterator.next();
            }            
        } else
        if(text != null)
        {
            stringbuffer.append(TextUtils.htmlEncode(text));
        }
        stringbuffer.append(closeTag(s1));
        stringbuffer.append("\n");
        return new String(stringbuffer);
    }

    public void setText(String s)
    {
        text = s;
    }
}
