package com.lorralix.cctp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form-encoded request to the server and keeps the reply. The screens use two slots:
 * request/data/recieve with send(), and request1/data1/recieve1 with send1().
 */
public class CommunicatorClass
{
	// Address of the server; tests point it at the server they start.
	public static String url = "http://localhost:8095/cctp";

	/**
	 * data and data1 are the form bodies that send() and send1() post. recieve and recieve1 hold
	 * the matching reply, or null after a failed call. With two slots, one exchange can run
	 * without overwriting the other's body or reply.
	 */
	public static String request, data, recieve;
	public static String request1, data1, recieve1;

	public static boolean send()
	{
		// Returns true only when a 200 reply was read in full.
		recieve = post(data);
		return recieve != null;
	}

	public static boolean send1()
	{
		recieve1 = post(data1);
		return recieve1 != null;
	}

	// Returns the reply's body, or null when the server can't be reached or answers with an error.
	private static String post(String body)
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			// A null body throws here, and the catch below turns that into a null reply like any
			// other failure.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure, including other 2xx codes.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = con.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads to end of stream. The bytes are decoded only once at the end, so a multibyte
			// UTF-8 character split across two 4096-byte reads stays intact.
			for (int n; (n = in.read(buf)) != -1;)
				reply.write(buf, 0, n);
			in.close();
			return reply.toString("UTF-8");
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
