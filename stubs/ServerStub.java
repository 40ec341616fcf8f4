/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on JDK classes
 * only. It answers the form-encoded requests that CommunicatorClass posts, by their "req" field,
 * with replies in the XML form that DomParser reads, computed from the small data set below and
 * from the complaints it has stored since it started. Run it alone with
 *   java stubs/ServerStub.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServerStub {
    public static final int DEFAULT_PORT = 8095;

    // user name, password, name, unit, e-mail
    static final String[][] EMPLOYEES = {
        {"E1001", "secret1", "Asha Rao", "Maintenance", "asha.rao@example.com"},
        {"E1002", "secret2", "Vikram Shah", "Accounts", "vikram.shah@example.com"},
        {"E1003", "secret3", "Meena Iyer", "Security", "meena.iyer@example.com"}};
    // colony id, name
    static final String[][] COLONIES = {{"C1", "North Colony"}, {"C2", "River View"}};
    // colony id, house type id, name
    static final String[][] HOUSE_TYPES = {
        {"C1", "H1", "Type A"}, {"C1", "H2", "Type B"}, {"C2", "H3", "Bungalow"}};
    // complaint type id, name, description hint
    static final String[][] TYPES = {
        {"T1", "Electrical", "Which fitting, and since when?"},
        {"T2", "Plumbing", "Where is the leak or block?"},
        {"T3", "Other", "What needs attention?"}}; // no subtypes
    // complaint type id, subtype id, name
    static final String[][] SUBTYPES = {
        {"T1", "S1", "Fan"}, {"T1", "S2", "Light"}, {"T2", "S3", "Tap"}, {"T2", "S4", "Drain"}};

    /** A stored complaint: the request's employee and house fields, and its lines. */
    public static class Complaint {
        public String no;
        public Map<String, String> fields;
        public List<String[]> lines = new ArrayList<>(); // type name, subtype name, description
    }

    private final HttpServer server;
    public final List<Complaint> complaints = new ArrayList<>();

    public ServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ServerStub stub = new ServerStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Server stand-in listening on http://localhost:" + stub.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String reply;
        try {
            reply = answer(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            code = 400;
            reply = String.valueOf(e.getMessage());
        }
        if (reply == null) {
            code = 400;
            reply = "unknown request";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private String answer(Map<String, String> f) throws Exception {
        StringBuilder rows = new StringBuilder();
        switch (String.valueOf(f.get("req"))) {
            case "GET_EMP_S":
                for (String[] e : EMPLOYEES)
                    if (e[0].equals(f.get("USERNAME")) && e[1].equals(f.get("PASSWORD")))
                        return res("", row("emp", "s_username", e[0], "s_emp_name", e[2], "s_ou_name", e[3], "s_email_id", e[4]));
                return "n";
            case "EMP_DETAILS":
                for (String[] e : EMPLOYEES)
                    rows.append(row("emp", "emp_id", e[0]));
                for (String[] c : COLONIES)
                    rows.append(row("col", "col_id", c[0], "col_name", c[1]));
                for (String[] t : TYPES)
                    rows.append(row("ctype", "ctype_id", t[0], "ctype_name", t[1]));
                return res("", rows.toString());
            case "GET_COL_EMP":
                for (String[] e : EMPLOYEES)
                    if (e[0].equals(f.get("selected_id")))
                        rows.append(row("emp", "c_username", e[0], "c_emp_name", e[2], "c_email_id", e[4]));
                return res("", rows.toString());
            case "GET_HOUSE_TYPE":
                for (String[] h : HOUSE_TYPES)
                    if (h[0].equals(f.get("col_id")))
                        rows.append(row("htype", "h_type_id", h[1], "h_type_name", h[2]));
                return res("", rows.toString());
            case "GET_SUB_TYPE":
                for (String[] s : SUBTYPES)
                    if (s[0].equals(f.get("type_id")))
                        rows.append(row("cstype", "cstype_id", s[1], "cstype_name", s[2]));
                return res(attrs("placeholder", name(TYPES, 0, f.get("type_id"), 2)), rows.toString());
            case "SAVE_DETAILS":
                return save(f);
            case "GET_COMPLAINT_NO":
                for (Complaint c : complaints)
                    if (c.fields.get("created_by").equals(f.get("created_by")))
                        rows.append(row("complaint", "complnt_no", c.no));
                return rows.length() == 0 ? "n" : res("", rows.toString());
            case "GET_COMPLNT_DETAILS":
                for (Complaint c : complaints)
                    if (c.no.equals(f.get("complant_no"))) {
                        for (String[] l : c.lines)
                            rows.append(row("line", "type", l[0], "subtype", l[1], "description", l[2], "comments", "", "status", "Open"));
                        return res(attrs("complnt_no", c.no, "complnt_status", "Open", "feedback", "Awaiting visit"), rows.toString());
                    }
                return "n";
            default:
                return null;
        }
    }

    private String save(Map<String, String> f) throws Exception {
        Complaint c = new Complaint();
        c.fields = f;
        NodeList lines = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(f.remove("details").getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("c_details");
        if (lines.getLength() == 0)
            throw new IllegalArgumentException("no complaint lines");
        for (int i = 0; i < lines.getLength(); i++) {
            Element l = (Element) lines.item(i);
            c.lines.add(new String[] {name(TYPES, 0, l.getAttribute("type"), 1),
                    name(SUBTYPES, 1, l.getAttribute("subtype"), 2), l.getAttribute("description")});
        }
        c.no = String.valueOf(1001 + complaints.size());
        complaints.add(c);
        return res(attrs("complnt_no", c.no), "");
    }

    // The given column of the row whose id column holds id; "" when there is none.
    private static String name(String[][] table, int idColumn, String id, int column) {
        for (String[] r : table)
            if (r[idColumn].equals(id))
                return r[column];
        return "";
    }

    private static String res(String attrs, String rows) {
        return "<?xml version='1.0' encoding='UTF-8'?><res" + attrs + ">" + rows + "</res>";
    }

    private static String row(String tag, String... attrs) {
        return "<" + tag + attrs(attrs) + "/>";
    }

    private static String attrs(String... kv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            s.append(' ').append(kv[i]).append("='").append(kv[i + 1].replace("&", "&amp;").replace("<", "&lt;")
                    .replace("'", "&apos;")).append('\'');
        return s.toString();
    }
}
