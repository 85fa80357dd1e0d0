/*
 * Models one XML element as a namespace, tag name, raw attribute strings, text and child elements,
 * and writes it out as XML text. Callers build a tree with the constructors, addAttribute,
 * addChild and setText, then call serialize on the root. serialize looks up the namespace prefix
 * in the map it is given and recurses into each child with the same map, so one map sets the
 * prefixes for the whole tree.
 */
package com.dravoro.app.SportBracelet.cloud.soap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XmlElement
{
    /**
     * Child elements, written in the order they were added; a non-empty list makes serialize
     * ignore text.
     */
    private List children = new ArrayList();
    /**
     * Attribute strings are written exactly as given, each preceded by one space; nothing is
     * escaped or split.
     */
    private List attributes = new ArrayList();
    private String namespace;
    private String tagName;
    private String text;

    public XmlElement()
    {
    }

    public XmlElement(String namespace, String tagName)
    {
        this();
        this.namespace = namespace;
        this.tagName = tagName;
    }

    /**
     * With prefix "s:", tag "Date" and attributes ["a", "b"], the result is "<s:Date a b>".
     */
    private String openTag(String prefix)
    {
        String attributeText = "";
        if(attributes.size() != 0)
        {
            StringBuffer stringbuffer = new StringBuffer();
            String attribute;
            for(Iterator iterator = attributes.iterator(); iterator.hasNext(); stringbuffer.append(attribute))
            {
                attribute = (String)iterator.next();
                stringbuffer.append(" ");
            }
            attributeText = stringbuffer.toString();
        }
        return (new StringBuilder("<")).append(prefix).append(tagName).append(attributeText).append(">").toString();
    }

    private String closeTag(String prefix)
    {
        return (new StringBuilder("</")).append(prefix).append(tagName).append(">").toString();
    }

    public void addAttribute(String attribute)
    {
        attributes.add(attribute);
    }

    public void addChild(XmlElement child)
    {
        children.add(child);
    }

    public void clearChildren()
    {
    	children.clear();
    }

    // Namespace prefixes are looked up in the map by namespace URI
    public String serialize(Map prefixes)
    {
        
    	StringBuffer stringbuffer = new StringBuffer();
        // A namespace missing from the map gives an empty prefix, so the tag is written
        // unqualified; a map entry "ns" gives tags such as "<ns:Date>".
        String prefix = (String)prefixes.get(namespace);
        String tagPrefix;
        XmlElement child;
        if(prefix != null)
        {
            tagPrefix = prefix + ":";
        } else
        {
            tagPrefix = "";
        }
        stringbuffer.append(openTag(tagPrefix));
        // Children take precedence: text is written only when there are no children, escaped so
        // that & and < stay text. Every element ends with "\n", so each child sits on its own line.
        if(children.size() != 0)
        {
            stringbuffer.append("\n");
            // Each child is serialized with the same prefix map, so nested tags use the same
            // prefixes as their parent.
            for(Iterator iterator = children.iterator(); iterator.hasNext(); stringbuffer.append(child.serialize(prefixes)))
            {
                child = (XmlElement)iterator.next();
            }            
        } else
        if(text != null)
        {
            stringbuffer.append(TextUtils.htmlEncode(text));
        }
        stringbuffer.append(closeTag(tagPrefix));
        stringbuffer.append("\n");
        return stringbuffer.toString();
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
