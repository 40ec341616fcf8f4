/*
 * Turns each XML reply into BeanClass fields and lists. root parses the reply, rows and first pick
 * matching elements, and attr reads attributes with empty strings for anything absent, so the
 * public methods never see null. Each public method overwrites its single values and clears its
 * lists before refilling them, then stores each list's size in its matching length field. A reply
 * that fails to parse therefore leaves those values empty and those lists empty.
 */
package com.lorralix.cctp;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the server's replies into BeanClass. Every reply has one form: a root element whose
 * attributes are single values and whose child elements are records with their fields as
 * attributes, e.g. <res><col col_id='1' col_name='North'/></res>. A reply that is not XML,
 * such as "n", reads as an empty root.
 */
public class DomParser
{
	/**
	 * Any failure, a non-XML reply included, gives null, which rows and attr both treat as no
	 * content.
	 */
	private static Element root(String xml)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * getElementsByTagName searches all descendants in document order, not only direct children; a
	 * null root gives an empty list.
	 */
	private static List<Element> rows(Element root, String tag)
	{
		List<Element> rows = new ArrayList<Element>();
		if (root != null)
		{
			NodeList nodes = root.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++)
				rows.add((Element) nodes.item(i));
		}
		return rows;
	}

	// The attribute's value, or "" where the element or the attribute is absent.
	private static String attr(Element e, String name)
	{
		return e == null ? "" : e.getAttribute(name);
	}

	/**
	 * Only the first match is used and any later ones are ignored; none gives null, so every
	 * attribute then reads as empty.
	 */
	private static Element first(Element root, String tag)
	{
		List<Element> rows = rows(root, tag);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Every field is written on each call, so a reply without an emp element clears the previous
	 * session values to empty strings.
	 */
	public static void login_Parsing(String xml)
	{
		Element e = first(root(xml), "emp");
		BeanClass.s_username = attr(e, "s_username");
		BeanClass.s_emp_name = attr(e, "s_emp_name");
		BeanClass.s_ou_name = attr(e, "s_ou_name");
		BeanClass.s_email_id = attr(e, "s_email_id");
	}

	public static void emp_Parsing(String xml)
	{
		Element root = root(xml);
		// All three lists are cleared first, so a second reply replaces the first even for lists
		// it does not mention, and the counts below follow the lists.
		BeanClass.emp_list.clear();
		BeanClass.col_list.clear();
		BeanClass.ctype_list.clear();
		for (Element e : rows(root, "emp"))
			BeanClass.emp_list.add(new EmpMaster(attr(e, "emp_id"), "", "", "", ""));
		for (Element e : rows(root, "col"))
			BeanClass.col_list.add(new EmpMaster("", attr(e, "col_id"), attr(e, "col_name"), "", ""));
		for (Element e : rows(root, "ctype"))
			BeanClass.ctype_list.add(new ComplaintMaster(attr(e, "ctype_id"), attr(e, "ctype_name"), "", "", ""));
		BeanClass.len_emp_no_list = BeanClass.emp_list.size();
		BeanClass.len_col_list = BeanClass.col_list.size();
		BeanClass.len_c_type_list = BeanClass.ctype_list.size();
	}

	public static void col_emp_Parsing(String xml)
	{
		Element e = first(root(xml), "emp");
		BeanClass.c_username = attr(e, "c_username");
		BeanClass.c_emp_name = attr(e, "c_emp_name");
		BeanClass.c_email_id = attr(e, "c_email_id");
	}

	public static void house_type_Parsing(String xml)
	{
		BeanClass.type_list.clear();
		for (Element e : rows(root(xml), "htype"))
			BeanClass.type_list.add(new EmpMaster("", "", "", attr(e, "h_type_id"), attr(e, "h_type_name")));
		BeanClass.len_h_type_list = BeanClass.type_list.size();
	}

	public static void c_subtype_Parsing(String xml)
	{
		Element root = root(xml);
		BeanClass.cstype_list.clear();
		for (Element e : rows(root, "cstype"))
			BeanClass.cstype_list.add(new ComplaintMaster("", "", attr(e, "cstype_id"), attr(e, "cstype_name"), ""));
		BeanClass.len_cs_type_list = BeanClass.cstype_list.size();
		// Read from the root element itself, not from a row, so a reply without the attribute sets
		// placeholder to empty.
		BeanClass.placeholder = attr(root, "placeholder");
	}

	public static void complnt_no_Parsing(String xml)
	{
		BeanClass.complnt_no_list.clear();
		for (Element e : rows(root(xml), "complaint"))
			BeanClass.complnt_no_list.add(new ComplaintHistory(attr(e, "complnt_no"), "", "", "", "", ""));
		BeanClass.len_complnt_no = BeanClass.complnt_no_list.size();
	}

	public static void hdr_details_parsing(String xml)
	{
		Element root = root(xml);
		// The header number is copied into every line built below, so each history row carries it.
		BeanClass.complnt_no = attr(root, "complnt_no");
		BeanClass.complnt_status = attr(root, "complnt_status");
		BeanClass.feedback = attr(root, "feedback");
		BeanClass.complnt_list.clear();
		for (Element e : rows(root, "line"))
			BeanClass.complnt_list.add(new ComplaintHistory(BeanClass.complnt_no, attr(e, "type"), attr(e, "subtype"),
					attr(e, "description"), attr(e, "comments"), attr(e, "status")));
		BeanClass.l_dtl_list = BeanClass.complnt_list.size();
	}
}
