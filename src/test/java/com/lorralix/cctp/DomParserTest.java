/*
 * Feeds fixed XML replies to each DomParser method and checks the BeanClass fields and lists they
 * fill. The tests also check that a second reply replaces the first and that the non-XML reply "n"
 * leaves every value empty.
 */
package com.lorralix.cctp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class DomParserTest {

    /**
     * BeanClass values are static and outlive a test, so each test starts from a logout.
     */
    @Before
    public void clear() {
        BeanClass.logout();
    }

    @Test
    public void readsLoginAndEmployeeReplies() {
        DomParser.login_Parsing("<res><emp s_username='E1' s_emp_name='Asha' s_ou_name='Maint' s_email_id='a@x.com'/></res>");
        assertEquals("E1 Asha Maint a@x.com", BeanClass.s_username + " " + BeanClass.s_emp_name + " "
                + BeanClass.s_ou_name + " " + BeanClass.s_email_id);

        DomParser.col_emp_Parsing("<res><emp c_username='E2' c_emp_name='Vik'/></res>");
        // The reply has no c_email_id attribute, so getAttribute gives an empty string and the
        // expected text ends with a bare separator.
        assertEquals("E2|Vik|", BeanClass.c_username + "|" + BeanClass.c_emp_name + "|" + BeanClass.c_email_id);

        // "n" does not parse, so the root is null and every login and employee field becomes
        // empty.
        DomParser.login_Parsing("n");
        DomParser.col_emp_Parsing("n");
        assertEquals("", BeanClass.s_username + BeanClass.c_emp_name + BeanClass.c_email_id);
    }

    @Test
    public void readsListsAndCountsThem() {
        DomParser.emp_Parsing("<res><emp emp_id='E1'/><emp emp_id='E2'/><col col_id='C1' col_name='North'/>"
                + "<ctype ctype_id='T1' ctype_name='Electrical'/></res>");
        assertEquals(2, BeanClass.len_emp_no_list);
        assertEquals("E2", BeanClass.emp_list.get(1).emp_id);
        assertEquals(1, BeanClass.len_col_list);
        assertEquals("North", BeanClass.col_list.get(0).col_name);
        assertEquals("T1 Electrical", BeanClass.ctype_list.get(0).ctype_id + " " + BeanClass.ctype_list.get(0).ctype_name);

        DomParser.house_type_Parsing("<res><htype h_type_id='H1' h_type_name='Type A'/></res>");
        assertEquals("H1 Type A", BeanClass.type_list.get(0).h_type_id + " " + BeanClass.type_list.get(0).h_type_name);

        // placeholder is an attribute of the root element, not of a cstype row.
        DomParser.c_subtype_Parsing("<res placeholder='Which fitting?'><cstype cstype_id='S1' cstype_name='Fan'/></res>");
        assertEquals("S1 Fan", BeanClass.cstype_list.get(0).cstype_id + " " + BeanClass.cstype_list.get(0).cstype_name);
        assertEquals("Which fitting?", BeanClass.placeholder);

        DomParser.complnt_no_Parsing("<res><complaint complnt_no='1001'/><complaint complnt_no='1002'/></res>");
        assertEquals(2, BeanClass.len_complnt_no);
        assertEquals("1002", BeanClass.complnt_no_list.get(1).complnt_no);

        // A second reply replaces the first; "n" leaves every list empty.
        DomParser.emp_Parsing("<res><emp emp_id='E3'/></res>");
        assertEquals(1, BeanClass.emp_list.size());
        // The first reply filled the col and ctype lists, but this one has none, so both lists and
        // their counts drop to zero.
        assertEquals(0, BeanClass.len_col_list + BeanClass.ctype_list.size());
        DomParser.complnt_no_Parsing("n");
        DomParser.house_type_Parsing("n");
        assertEquals(0, BeanClass.len_complnt_no + BeanClass.complnt_no_list.size() + BeanClass.len_h_type_list);
    }

    @Test
    public void readsComplaintDetails() {
        // The parser decodes the entity &amp; in the attribute, so the stored description reads "a
        // & b".
        DomParser.hdr_details_parsing("<res complnt_no='1001' complnt_status='Open' feedback='Soon'>"
                + "<line type='Electrical' subtype='Fan' description='a &amp; b' comments='' status='Open'/></res>");
        assertEquals("1001 Open Soon", BeanClass.complnt_no + " " + BeanClass.complnt_status + " " + BeanClass.feedback);
        assertEquals(1, BeanClass.l_dtl_list);
        ComplaintHistory line = BeanClass.complnt_list.get(0);
        assertEquals("Electrical|Fan|a & b||Open", line.c_type + "|" + line.c_subtype + "|" + line.c_desc
                + "|" + line.c_comments + "|" + line.c_status);

        // An unparsable reply empties the line list and sets its count to zero.
        DomParser.hdr_details_parsing("n");
        assertEquals(0, BeanClass.l_dtl_list + BeanClass.complnt_list.size());
    }
}
