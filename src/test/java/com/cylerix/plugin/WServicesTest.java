package com.cylerix.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import courier.CourierService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each job run as the app runs it: through Cordova's PluginManager (WServicesExample's host), against the
// courier service stand-in on a free loopback port.
@RunWith(RobolectricTestRunner.class)
public class WServicesTest {
	/**
	 * Seventeen pickup fields that follow the account number; the 12th to 14th are day, month and
	 * year, as the checks for 19/12/2026 and the 31 February variant show.
	 */
	static final String PICKUP = "\"Ravi\",\"12 MG Rd\",\"Delhi\",\"New Delhi\",\"011\",\"98100\",\"r@x.in\",\"2\",\"110001\",\"400001\",\"19\",\"12\",\"2026\",\"Doc\",\"1\",\"Y\",\"1\"";
	static int port;

	@Before
	public void service() throws Exception {
		if (port == 0)
			port = CourierService.start(0);
		// Reset before every test, because some tests point the URL at port 1; without this, the
		// tests after them would also get "Connection refused".
		wServices.URL = "http://127.0.0.1:" + port + CourierService.PATH;
	}

	/**
	 * The status must be "OK", and the message is shown if it is not; returns the message the
	 * plug-in answered with.
	 */
	static String ok(String action, String args) throws Exception {
		String[] result = WServicesExample.exec(action, args);
		assertEquals(result[1], "OK", result[0]);
		return result[1];
	}

	@Test
	public void dashBoardJoinsItsFourAnswersWithXXX() throws Exception {
		// DashBoard answers the privacy policy, menus, products and states in that order, joined
		// by "XXX".
		assertEquals(ok("GetPrivacyPolicy", "[]") + "XXXTrack,Rate Card,Pickup Request,Paperwork,Pincode Search"
				+ "XXXDocument,Parcel,Express CargoXXXDelhi,Karnataka,Maharashtra", ok("DashBoard", "[]"));
	}

	@Test
	public void getPrivacyPolicy() throws Exception {
		assertTrue(ok("GetPrivacyPolicy", "[]").startsWith("We use your name, address and phone number"));
	}

	@Test
	public void getMenus() throws Exception {
		assertEquals("Track,Rate Card,Pickup Request,Paperwork,Pincode Search", ok("GetMenus", "[]"));
	}

	@Test
	public void getPaymentMode() throws Exception {
		assertEquals("Cash,Credit,Freight To Pay", ok("GetPaymentMode", "[]"));
	}

	@Test
	public void getPackages() throws Exception {
		assertEquals("Envelope,Box,Carton,Bag", ok("GetPackages", "[]"));
	}

	@Test
	public void getProducts() throws Exception {
		assertEquals("Document,Parcel,Express Cargo", ok("GetProducts", "[]"));
	}

	@Test
	public void getState() throws Exception {
		assertEquals("Delhi,Karnataka,Maharashtra", ok("GetState", "[]"));
	}

	@Test
	public void getPinCodeDetails() throws Exception {
		// Pincode 560001 is MG Road, flagged "N" in the service's rows, so it is not serviceable.
		assertEquals("MG Road: not serviceable", ok("getPinCodeDetails", "[\"560001\"]"));
	}

	@Test
	public void getPincodeDetailWithCityState() throws Exception {
		assertEquals("Mumbai, Maharashtra", ok("GetPincodeDetailWithCityState", "[\"400001\"]"));
	}

	@Test
	public void getPaperWork() throws Exception {
		// Mode P treats 411001 as a pincode, which resolves to Pune in Maharashtra, so
		// Maharashtra's paperwork is returned.
		assertEquals("Maharashtra: Invoice, e-way bill and LBT form", ok("GetPaperWork", "[\"411001\",\"P\"]"));
	}

	@Test
	public void andIntPaperWorkMail() throws Exception {
		assertEquals("Mail sent to a@b.in", ok("AndIntPaperWorkMail", "[\"a@b.in\",\"Karnataka\",\"S\"]"));
	}

	@Test
	public void andIntGetRateCard() throws Exception {
		// 110001 (New Delhi, Delhi) and 560001 (Bengaluru, Karnataka) differ in both city and
		// state, so the zone is National at 90 per half kilo. 1.2 kg rounds up to 3 halves, giving
		// 270. FTC 50, VTC 1% of 1000 = 10 and DC 30 bring the total to 360.
		assertEquals("Customer C01, zone National: freight 270.00, FTC 50.00, VTC 10.00, DC 30.00, total 360.00",
				ok("AndIntGetRateCard", "[\"C01\",\"110001\",\"560001\",\"1.2\",\"1000\",\"Y\",\"Y\",\"Y\"]"));
	}

	@Test
	public void andIntRateCardMail() throws Exception {
		assertEquals("Mail sent to r@c.in", ok("AndIntRateCardMail", "[\"r@c.in\",\"total 120.00\"]"));
	}

	@Test
	public void getTrackDetail() throws Exception {
		assertEquals("C1001: Delivered at Mumbai on 15/12/2026, received by R. Sharma", ok("GetTrackDetail", "[\"C1001\",\"C\"]"));
	}

	@Test
	public void andIntTrackMail() throws Exception {
		assertEquals("Mail sent to t@m.in", ok("AndIntTrackMail", "[\"t@m.in\",\"C1002: In transit\"]"));
	}

	@Test
	public void andIntTrackPOD() throws Exception {
		assertEquals("Mail sent to p@d.in", ok("AndIntTrackPOD", "[\"p@d.in\",\"C1001: Delivered\",\"C\"]"));
	}

	@Test
	public void getVolWt() throws Exception {
		// 10 × 20 × 30 × 2 pieces / 5000 = 2.40.
		assertEquals("2.40", ok("GetVolWt", "[\"A1\",\"10\",\"20\",\"30\",\"2\"]"));
	}

	@Test
	public void insertPickupRequestThenGetLastPickup() throws Exception {
		String refNo = ok("InsertPickupRequest", "[\"A2\"," + PICKUP + "]");
		// Matched by pattern, because the number depends on how many pickups earlier tests already
		// stored.
		assertTrue(refNo, refNo.matches("PU\\d+"));
		// 31 February is not a real date, so the service faults and stores nothing; GetLastPickup
		// therefore still finds the first request.
		assertArrayEquals(new String[] { "ERROR", "PickDate is not a real date" },
				WServicesExample.exec("InsertPickupRequest", "[\"A2\"," + PICKUP.replace("\"19\",\"12\"", "\"31\",\"2\"") + "]"));
		assertEquals(refNo + ", 19/12/2026, Pickup requested", ok("GetLastPickup", "[\"A2\"]"));
	}

	@Test
	public void insertPickupRequestNewThenGetPrevPickupDetails() throws Exception {
		String args = "[\"A3\"," + PICKUP + ",\"Cash\",\"10:00\",\"Ravi\",\"r@x.in\",\"R9\",\"Box\",\"fragile\"]";
		String refNo = ok("InsertPickupRequestNew", args);
		assertEquals(refNo + ",A3," + PICKUP.replace("\"", "") + ",Cash,10:00,Ravi,r@x.in,R9,Box,fragile,,Pickup requested",
				ok("GetPrevPickupDetails", "[\"" + refNo + "\"]"));
		// Nothing listens on port 1, so the connection fails and its message comes back as ERROR.
		wServices.URL = "http://127.0.0.1:1" + CourierService.PATH;
		assertArrayEquals(new String[] { "ERROR", "Connection refused" },
				WServicesExample.exec("InsertPickupRequestNew", args));
	}

	@Test
	public void cordovaAnswersAnUnknownActionAndTooFewArguments() throws Exception {
		// Cordova itself answers INVALID_ACTION for an action the plug-in does not take, and
		// JSON_EXCEPTION when an argument is read past the end of the array.
		assertArrayEquals(new String[] { "INVALID_ACTION", "Invalid action" }, WServicesExample.exec("GetPinCode", "[]"));
		assertArrayEquals(new String[] { "JSON_EXCEPTION", "JSON error" }, WServicesExample.exec("GetPaperWork", "[\"Delhi\"]"));
	}

	@Test
	public void aFaultOrAnUnreachableServiceFailsWithItsMessage() throws Exception {
		// The service's SOAP Fault reaches the app as ERROR with the faultstring as its message.
		assertArrayEquals(new String[] { "ERROR", "Unknown pincode 999999" }, WServicesExample.exec("getPinCodeDetails", "[\"999999\"]"));
		wServices.URL = "http://127.0.0.1:1" + CourierService.PATH;
		assertArrayEquals(new String[] { "ERROR", "Connection refused" }, WServicesExample.exec("GetState", "[]"));
	}
}
