// Stand-in for the courier's SOAP web service (an ASP.NET .asmx service), which cannot be had here. It answers
// the web methods that wServices calls as .asmx does (a string, a string array, a record, a SOAP 1.1 Fault) from
// the few rows below and from the request; pickups live in memory, mails are printed instead of sent.
// Start: java stubs/service/courier/CourierService.java 8080
package courier;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Each POSTed body is parsed by handle: the first element under the SOAP Body names the web method
 * and its child elements become parameters by local name. answer then picks the reply, xml renders
 * it inside the method's Response and Result elements, and any exception becomes a soap:Server
 * Fault sent with HTTP 500. The pickups list is state shared by all requests. It only grows, and
 * each new RefNo is PU followed by 1001 plus the list's size at that moment, so the first pickup
 * is PU1001 and the second PU1002.
 */
public class CourierService {
	public static final String NAMESPACE = "http://www.courier.example/webservices";
	public static final String PATH = "/webservices/Service.asmx";

	static final String POLICY = "We use your name, address and phone number only to pick up, carry and deliver your consignments.";
	static final String[] MENUS = { "Track", "Rate Card", "Pickup Request", "Paperwork", "Pincode Search" };
	static final String[] PRODUCTS = { "Document", "Parcel", "Express Cargo" };
	static final String[] STATES = { "Delhi", "Karnataka", "Maharashtra" };
	static final String PAYMENT_MODES = "Cash,Credit,Freight To Pay";
	static final String PACKAGES = "Envelope,Box,Carton,Bag";
	// pincode, area, city, state, serviceable
	static final String[][] PINCODES = { { "110001", "Connaught Place", "New Delhi", "Delhi", "Y" },
			{ "110020", "Okhla", "New Delhi", "Delhi", "Y" }, { "400001", "Fort", "Mumbai", "Maharashtra", "Y" },
			{ "411001", "Camp", "Pune", "Maharashtra", "Y" }, { "560001", "MG Road", "Bengaluru", "Karnataka", "N" } };
	// state, paperwork
	static final String[][] PAPERWORK = { { "Delhi", "Invoice and e-way bill" },
			{ "Karnataka", "Invoice, e-way bill and e-Sugam form" }, { "Maharashtra", "Invoice, e-way bill and LBT form" } };
	// zone, rate for each half kilo
	static final String[][] RATES = { { "City", "40" }, { "State", "60" }, { "National", "90" } };
	static final double FTC_CHARGE = 50, DC_CHARGE = 30, VTC_SHARE = 0.01;
	// consignment number, status, place, date, received by
	static final String[][] CONSIGNMENTS = { { "C1001", "Delivered", "Mumbai", "15/12/2026", "R. Sharma" },
			{ "C1002", "In transit", "Pune", "16/12/2026", "" } };
	static final String[] PICKUP_FIELDS = { "AccNumber", "Name", "Address", "State", "City", "Tel", "Mob", "Email",
			"Weight", "Orgin", "Dest", "PickDateD", "PickDateM", "PickDateY", "ConType", "ProductID", "MobActSender", "Pcs",
			"ModeOfPayment", "PickupReadyTime", "YourContactName", "YourEmail", "Refnumber", "TypeOfPackaging", "Remarks",
			"AppVersion" };

	static final List<Map<String, String>> pickups = new ArrayList<Map<String, String>>();

	public static void main(String[] args) throws Exception {
		System.out.println("listening on http://127.0.0.1:" + start(Integer.parseInt(args[0])) + PATH);
	}

	// listens on loopback at port (0: a free one) and answers the port
	public static int start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, CourierService::handle);
		server.start();
		return server.getAddress().getPort();
	}

	static void handle(HttpExchange exchange) {
		String body;
		int status = 200;
		try {
			// The web method comes only from the first element in the SOAP Body, and the
			// SOAPAction header is never read. ASP.NET .asmx services, by default, route a request
			// by its SOAPAction header instead.
			Element request = firstChild(firstChild(parse(exchange.getRequestBody().readAllBytes()), "Body"), null);
			Map<String, String> p = new LinkedHashMap<String, String>();
			for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					p.put(n.getLocalName(), n.getTextContent());
			String method = request.getLocalName();
			body = "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + xml(answer(method, p))
					+ "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
					+ escape(e.getMessage() != null ? e.getMessage() : e.toString()) + "</faultstring></soap:Fault>";
		}
		try {
			byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			exchange.close();
		}
	}

	static Element parse(byte[] bytes) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
	}

	static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element) n;
		throw new IllegalArgumentException("No " + (name == null ? "web method" : name) + " in the request");
	}

	// a String is a string, a String[] a string array, a Map a record
	static Object answer(String method, Map<String, String> p) {
		switch (method) {
		case "GetPrivacyPolicy":
			return POLICY;
		case "GetMenus":
			return MENUS;
		case "GetProducts":
			return PRODUCTS;
		case "GetState":
			return STATES;
		case "GetPaymentMode":
			return PAYMENT_MODES;
		case "GetPackages":
			return PACKAGES;
		case "GetPincodeDetail": {
			String[] pin = pincode(p.get("Pincode"));
			return pin[1] + ": " + (pin[4].equals("Y") ? "serviceable" : "not serviceable");
		}
		case "GetPincodeDetailWithCityState": {
			String[] pin = pincode(p.get("Pincode"));
			return pin[2] + ", " + pin[3];
		}
		case "GetPaperWork":
			return paperwork(p.get("PinOrState"), p.get("Mode"));
		case "GetVolWt":
			return String.format(Locale.ROOT, "%.2f", number(p, "Length") * number(p, "Breath") * number(p, "Height")
					* number(p, "Pcs_Pkg") / 5000);
		case "AndIntGetRateCard":
			return rateCard(p);
		case "InsertPickupRequest":
		case "InsertPickupRequestNew":
			return insertPickup(p);
		case "GetLastPickup":
			for (int i = pickups.size() - 1; i >= 0; i--)
				if (pickups.get(i).get("AccNumber").equals(p.get("AccNumber")))
					return pickupStatus(pickups.get(i));
			throw new IllegalArgumentException("No pickup for account " + p.get("AccNumber"));
		case "GetPrevPickupDetails":
			return pickup(p.get("RefNo"));
		case "GetTrackDetail":
			return track(p.get("ConOrRefNo"), p.get("Mode"));
		case "AndIntPaperWorkMail":
			return mail(p.get("Email"), "Paperwork for " + p.get("PinOrState"), paperwork(p.get("PinOrState"), p.get("Mode")));
		case "AndIntRateCardMail":
			return mail(p.get("Email"), "Your rate card", p.get("RateCardResult"));
		case "AndIntTrackMail":
			return mail(p.get("Email"), "Your tracking", p.get("TrackResult"));
		case "AndIntTrackPOD":
			return mail(p.get("Email"), "Proof of delivery (" + p.get("Mode") + ")", p.get("TrackPODResult"));
		default:
			throw new IllegalArgumentException("Unknown web method " + method);
		}
	}

	static String[] pincode(String pincode) {
		for (String[] row : PINCODES)
			if (row[0].equals(pincode))
				return row;
		throw new IllegalArgumentException("Unknown pincode " + pincode);
	}

	// Mode P: PinOrState is a pincode, S: a state
	static String paperwork(String pinOrState, String mode) {
		if (!"P".equals(mode) && !"S".equals(mode))
			throw new IllegalArgumentException("Mode must be P (pincode) or S (state)");
		String state = "P".equals(mode) ? pincode(pinOrState)[3] : pinOrState;
		for (String[] row : PAPERWORK)
			if (row[0].equals(state))
				return state + ": " + row[1];
		throw new IllegalArgumentException("Unknown state " + state);
	}

	static double number(Map<String, String> p, String name) {
		try {
			return Double.parseDouble(p.get(name));
		} catch (RuntimeException e) {
			throw new IllegalArgumentException(name + " is not a number: " + p.get(name));
		}
	}

	static String rateCard(Map<String, String> p) {
		String[] from = pincode(p.get("OriginPincode")), to = pincode(p.get("DestinationPincode"));
		String[] zone = RATES[from[2].equals(to[2]) ? 0 : from[3].equals(to[3]) ? 1 : 2];
		double freight = Math.ceil(number(p, "Weight") / 0.5) * Double.parseDouble(zone[1]);
		double ftc = "Y".equals(p.get("FTC")) ? FTC_CHARGE : 0;
		double vtc = "Y".equals(p.get("VTC")) ? VTC_SHARE * number(p, "DeclaredValue") : 0;
		double dc = "Y".equals(p.get("DC")) ? DC_CHARGE : 0;
		return String.format(Locale.ROOT, "Customer %s, zone %s: freight %.2f, FTC %.2f, VTC %.2f, DC %.2f, total %.2f",
				p.get("CustomerCode"), zone[0], freight, ftc, vtc, dc, freight + ftc + vtc + dc);
	}

	static String insertPickup(Map<String, String> p) {
		for (String name : new String[] { "AccNumber", "Name", "Address", "Mob", "Weight" })
			if (p.get(name) == null || p.get(name).trim().isEmpty())
				throw new IllegalArgumentException(name + " is required");
		try {
			LocalDate.of(Integer.parseInt(p.get("PickDateY")), Integer.parseInt(p.get("PickDateM")),
					Integer.parseInt(p.get("PickDateD")));
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("PickDate is not a real date");
		}
		Map<String, String> pickup = new LinkedHashMap<String, String>();
		pickup.put("RefNo", "PU" + (1001 + pickups.size()));
		for (String name : PICKUP_FIELDS)
			if (p.containsKey(name))
				pickup.put(name, p.get(name));
		pickup.put("Status", "Pickup requested");
		pickups.add(pickup);
		return pickup.get("RefNo");
	}

	static Map<String, String> pickup(String refNo) {
		for (Map<String, String> pickup : pickups)
			if (pickup.get("RefNo").equals(refNo))
				return pickup;
		throw new IllegalArgumentException("No pickup " + refNo);
	}

	static String pickupStatus(Map<String, String> pickup) {
		return pickup.get("RefNo") + ", " + pickup.get("PickDateD") + "/" + pickup.get("PickDateM") + "/"
				+ pickup.get("PickDateY") + ", " + pickup.get("Status");
	}

	// Mode C: a consignment number, R: a pickup reference
	static String track(String number, String mode) {
		if ("R".equals(mode))
			return pickupStatus(pickup(number));
		if (!"C".equals(mode))
			throw new IllegalArgumentException("Mode must be C (consignment) or R (pickup reference)");
		for (String[] row : CONSIGNMENTS)
			if (row[0].equals(number))
				return row[0] + ": " + row[1] + " at " + row[2] + " on " + row[3]
						+ (row[4].isEmpty() ? "" : ", received by " + row[4]);
		throw new IllegalArgumentException("No consignment " + number);
	}

	static String mail(String email, String subject, String body) {
		if (email == null || !email.contains("@"))
			throw new IllegalArgumentException("Not an email address: " + email);
		System.out.println("To: " + email + "\nSubject: " + subject + "\n\n" + body + "\n");
		return "Mail sent to " + email;
	}

	@SuppressWarnings("unchecked")
	static String xml(Object value) {
		StringBuilder xml = new StringBuilder();
		if (value instanceof String[])
			for (String item : (String[]) value)
				xml.append("<string>" + escape(item) + "</string>");
		else if (value instanceof Map)
			for (Map.Entry<String, String> field : ((Map<String, String>) value).entrySet())
				xml.append("<" + field.getKey() + ">" + escape(field.getValue()) + "</" + field.getKey() + ">");
		else
			xml.append(escape((String) value));
		return xml.toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
