// Stand-in for ksoap2-android's SoapSerializationEnvelope (no registry here serves ksoap2): writes the
// request as a SOAP 1.1 envelope and reads the answer back with XmlPull; a SOAP Fault is thrown as an
// IOException whose message is its faultstring.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	private SoapObject bodyOut;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	public Object getResponse() {
		return response;
	}

	// .NET wants the parameters in the method's namespace; otherwise they stand in none
	public String write() {
		String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
				+ ENV + "\"><soap:Body><" + tag + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + escape(bodyOut.namespace) + "\">");
		for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
			String name = bodyOut.names.get(i);
			xml.append("<" + name + ">" + escape(String.valueOf(bodyOut.values.get(i))) + "</" + name + ">");
		}
		return xml.append("</" + tag + "></soap:Body></soap:Envelope>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		skipTo(parser, "Body");
		parser.nextTag();
		if (parser.getName().equals("Fault")) {
			skipTo(parser, "faultstring");
			throw new IOException(parser.nextText());
		}
		response = parser.nextTag() == XmlPullParser.START_TAG ? read(parser) : null;
	}

	private static void skipTo(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
		for (int event = parser.next(); !(event == XmlPullParser.START_TAG && parser.getName().equals(name)); event = parser.next())
			if (event == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("no " + name + " in the answer");
	}

	// an element with children (a string array, a record) becomes a SoapObject, a leaf its text
	private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG)
				object.addProperty(parser.getName(), read(parser));
			else
				text.append(parser.getText());
		}
		return object.getPropertyCount() > 0 ? object : new SoapPrimitive(text.toString());
	}
}
