/*
 * Bridges JavaScript calls from a Cordova web view to a SOAP 1.1 web service. execute matches the
 * action name, reads positional string arguments from the JSON array, calls one static helper per
 * remote operation and passes the returned text to the callback as success. Every helper builds a
 * request named after its remote operation, adds its arguments as named properties, wraps it in a
 * .NET-style envelope and posts it to URL, with a SOAPAction made of NAMESPACE, a slash and the
 * operation name. Helpers for list-like results join the response's child properties with commas,
 * and the others return the single primitive value as text. The only shared state is the two
 * static strings NAMESPACE and URL, read on each call, and any failure is rethrown as an unchecked
 * RuntimeException, so this code sends no error callback.
 */
package com.cylerix.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Actions are dispatched in execute; the static helpers below use no instance state, so Java code
 * can also call them directly.
 */
public class wServices extends CordovaPlugin {
	/**
	 * Namespace for the request elements and the prefix of every SOAPAction; it is public and not
	 * final, so reassigning it changes every later call.
	 */
	public static String NAMESPACE = "http://www.courier.example/webservices";
	/**
	 * Endpoint each helper posts to; a new HttpTransportSE is built from it on every call, so a
	 * reassignment takes effect on the next request.
	 */
	public static String URL = "https://www.courier.example/webservices/Service.asmx";
	/**
	 * Returns true when the action matches one of the names below and false otherwise; a matching
	 * branch calls success once with the service text. Arguments are read by position, so a
	 * missing index makes getString throw JSONException out of this method before any request is
	 * sent.
	 */
	@Override
	public boolean execute(String action, JSONArray data,
			CallbackContext callbackContext) throws JSONException {
		// Set by whichever branch matches; the checks are independent ifs rather than else-ifs,
		// but every action name is distinct, so at most one branch runs.
		boolean actionbool=false;

		// Makes four remote calls in sequence, one after another on the calling thread.
		if(action.equals("DashBoard")){
			// Joins the four results with the literal marker XXX, so the page must split on it in
			// the order policy, menus, products, states. For example, results P, M1,M2, Pr and
			// S1,S2 give PXXXM1,M2XXXPrXXXS1,S2. If any one call throws, nothing is sent to the
			// callback.
			String response = GetPrivacyPolicy()+"XXX"+GetMenus()+"XXX"+GetProducts()+"XXX"+GetState();
			// The whole combined string is delivered as one success result.
			callbackContext.success(response);
			actionbool=true;
		}

		if(action.equals("GetPrivacyPolicy")){
			String response = GetPrivacyPolicy();
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetMenus")){
			String response = GetMenus();
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetPaymentMode")){
			String response = GetPaymentMode();
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetPackages")){
			String response = GetPackages();
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetProducts")){
			String response = GetProducts();
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetState")){
			String response = GetState();
			callbackContext.success(response);
			actionbool=true;
		}
		// This action name starts with a lowercase letter while the helper is GetPincodeDetail;
		// equals is case-sensitive, so the page must use exactly this spelling.
		if(action.equals("getPinCodeDetails")){
			// Only index 0 is read; extra array entries are ignored.
			String pincode=data.getString(0);
			String response = GetPincodeDetail(pincode);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetPincodeDetailWithCityState")){
			String pincode=data.getString(0);
			String response = GetPincodeDetailWithCityState(pincode);
			callbackContext.success(response);
			actionbool=true;
		}
		// Two arguments in order: the pincode-or-state value at index 0, then the mode at index 1.
		if(action.equals("GetPaperWork")){
			String PinOrState=data.getString(0);
			String Mode=data.getString(1);
			String response = GetPaperWork(PinOrState,Mode);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("AndIntPaperWorkMail")){
			String Email=data.getString(0);
			String PinOrState=data.getString(1);
			String Mode=data.getString(2);
			String response = AndIntPaperWorkMail(Email, PinOrState,Mode);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("AndIntRateCardMail")){
			String Email=data.getString(0);
			String RateCardResult=data.getString(1);
			String response = AndIntRateCardMail(Email,RateCardResult);
			callbackContext.success(response);
			actionbool=true;
		}
		// Eight positional arguments map one to one, in this order, onto the remote parameters of
		// AndIntGetRateCard.
		if(action.equals("AndIntGetRateCard")){
			String CustomerCode=data.getString(0);
			String OriginPincode=data.getString(1);
			String DestinationPincode=data.getString(2);
			String Weight=data.getString(3);
			String DeclaredValue=data.getString(4);
			String FTC=data.getString(5);
			String VTC=data.getString(6);
			String DC=data.getString(7);
			// Each value is still a string here; no numeric conversion happens on the device.
			String response = AndIntGetRateCard(CustomerCode, OriginPincode, DestinationPincode, Weight, DeclaredValue, FTC, VTC, DC);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetTrackDetail")){
			String ConOrRefNo=data.getString(0);
			String Mode=data.getString(1);

			String response = GetTrackDetail(ConOrRefNo, Mode);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("AndIntTrackMail")){
			String Email=data.getString(0);
			String TrackResult=data.getString(1);
			String response = AndIntTrackMail(Email, TrackResult);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("AndIntTrackPOD")){
			String Email=data.getString(0);
			String TrackPODResult=data.getString(1);
			String Mode=data.getString(2);
			String response = AndIntTrackPOD(Email, TrackPODResult, Mode);
			callbackContext.success(response);
			actionbool=true;
		}
		// Length, breadth and height stay strings; any numeric parsing of the dimensions is left
		// to the service.
		if(action.equals("GetVolWt")){
			String AccNumber=data.getString(0);
			String Length=data.getString(1);
			String Breath=data.getString(2);
			String Height=data.getString(3);
			String Pcs_Pkg=data.getString(4);

			String response = GetVolWt(AccNumber, Length, Breath, Height, Pcs_Pkg);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetLastPickup")){
			String AccNumber=data.getString(0);
			String response = GetLastPickup(AccNumber);
			callbackContext.success(response);
			actionbool=true;
		}
		// Eighteen positional arguments at indexes 0 to 17; the pickup date arrives as separate
		// day, month and year strings.
		if(action.equals("InsertPickupRequest")){
			String AccNumber=data.getString(0);
			String Name=data.getString(1);
			String Address=data.getString(2);
			String State=data.getString(3);
			String City=data.getString(4);
			String Tel=data.getString(5);
			String Mob=data.getString(6);
			String Email=data.getString(7);
			String Weight=data.getString(8);
			String Orgin=data.getString(9);
			String Dest=data.getString(10);
			String PickDateD=data.getString(11);
			String PickDateM=data.getString(12);
			String PickDateY=data.getString(13);
			String ConType=data.getString(14);
			String ProductID=data.getString(15);
			String MobActSender=data.getString(16);
			String Pcs=data.getString(17);
			// Argument order must match the helper's parameter list exactly, since every parameter
			// has the same type and the compiler cannot catch a swap.
			String response = InsertPickupRequest(AccNumber, Name, Address, State, City, Tel, Mob, Email, Weight, Orgin, Dest, PickDateD,  PickDateM, PickDateY, ConType,  ProductID, MobActSender, Pcs);
			callbackContext.success(response);
			actionbool=true;
		}
		// Takes the same first eighteen arguments as InsertPickupRequest, then seven more at
		// indexes 18 to 24.
		if(action.equals("InsertPickupRequestNew")){
			String AccNumber=data.getString(0);
			String Name=data.getString(1);
			String Address=data.getString(2);
			String State=data.getString(3);
			String City=data.getString(4);
			String Tel=data.getString(5);
			String Mob=data.getString(6);
			String Email=data.getString(7);
			String Weight=data.getString(8);
			String Orgin=data.getString(9);
			String Dest=data.getString(10);
			String PickDateD=data.getString(11);
			String PickDateM=data.getString(12);
			String PickDateY=data.getString(13);
			String ConType=data.getString(14);
			String ProductID=data.getString(15);
			String MobActSender=data.getString(16);
			String Pcs=data.getString(17);
			String ModeOfPayment=data.getString(18);
			String PickupReadyTime=data.getString(19);
			String YourContactName=data.getString(20);
			String YourEmail=data.getString(21);
			String Refnumber=data.getString(22);
			String TypeOfPackaging=data.getString(23);
			String Remarks=data.getString(24);
			// Not read from the JSON array; on this path the AppVersion parameter is always sent
			// as an empty string.
			String AppVersion="";

			// Twenty-six arguments; the last one is the empty AppVersion set above.
			String response = InsertPickupRequestNew(AccNumber, Name, Address, State, City, Tel, Mob, Email, Weight, Orgin, Dest, PickDateD, PickDateM, PickDateY, ConType, ProductID, MobActSender, Pcs, ModeOfPayment, PickupReadyTime, YourContactName, YourEmail, Refnumber, TypeOfPackaging, Remarks, AppVersion);
			callbackContext.success(response);
			actionbool=true;
		}
		if(action.equals("GetPrevPickupDetails")){
			String RefNo=data.getString(0);
			String response = GetPrevPickupDetails(RefNo);
			callbackContext.success(response);
			actionbool=true;
		}
		// False tells Cordova the action is unknown, and no callback has been invoked in that
		// case.
		return actionbool;	
	}

	/**
	 * Sends the reference number and expects a complex response object, not a primitive.
	 */
	public static String GetPrevPickupDetails(String RefNo) {
		String webMethName = "GetPrevPickupDetails";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("RefNo", RefNo);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// dotNet makes ksoap2 write the request in the namespace-qualified form that an ASP.NET
		// service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			// Blocks the calling thread until the HTTP round trip completes.
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);
			// Casting to SoapObject throws ClassCastException if the service returns a primitive;
			// the catch below wraps it.
			SoapObject response = (SoapObject) envelope.getResponse();
			StringBuilder finalStringb = new StringBuilder();
			// Appending comma with each value of object. This make
			// comma separated
			
			int size = response.getPropertyCount();
			// A comma goes before every property except the first, so children A, B and C give
			// A,B,C. A response with no children gives an empty string, not null.
			for (int i = 0; i < size; i++) {
				if (i > 0)
					finalStringb.append(",");
				// toString on each child supplies its text; nested objects appear in ksoap2's own
				// string form.
				finalStringb.append(response.getProperty(i).toString());
			}

			resTxt = finalStringb.toString();
		} catch (Exception e) {

			// Checked transport and XML exceptions become unchecked here, so the static signature
			// needs no throws clause; the original stays attached as the cause.
			throw new RuntimeException(e.getMessage(), e);
		}
		// Only reached after a successful call, and StringBuilder.toString never yields null, so a
		// value is always returned.
		return resTxt;
	}

	/**
	 * No properties are added, so the request body holds only the empty operation element.
	 */
	public static String GetPaymentMode() {

		String webMethName = "GetPaymentMode";

		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			// Single-value response; its toString supplies the text returned to the caller.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			
			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {

			// The exception propagates out of execute as well, so the page's success callback
			// never fires for this call.
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;

	}

	/**
	 * Same request shape as GetPaymentMode; only the operation name differs.
	 */
	public static String GetPackages() {

		String webMethName = "GetPackages";
		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString(); // return the response from the web
										// service
		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;

	}

	/**
	 * Unlike GetPackages, this result is a complex object flattened to comma-joined text, one
	 * entry per child property.
	 */
	public static String GetProducts() {

		String webMethName = "GetProducts";

		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapObject response = (SoapObject) envelope.getResponse();

			StringBuilder finalStringb = new StringBuilder();

			int size = response.getPropertyCount();
			for (int i = 0; i < size; i++) {
				if (i > 0)
					finalStringb.append(",");
				finalStringb.append(response.getProperty(i).toString());
			}

			resTxt = finalStringb.toString();
		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * First of the four calls made for the DashBoard action; its text comes before the first XXX
	 * marker.
	 */
	public static String GetPrivacyPolicy() {

		String webMethName = "GetPrivacyPolicy";

		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Second DashBoard segment; its commas come from the join below, so the page separates the XXX
	 * segments before splitting on commas.
	 */
	public static String GetMenus() {

		String webMethName = "GetMenus";

		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapObject response = (SoapObject) envelope.getResponse();

			StringBuilder finalStringb = new StringBuilder();

			// A size of zero skips the loop and leaves resTxt empty.
			int size = response.getPropertyCount();
			for (int i = 0; i < size; i++) {
				if (i > 0)
					finalStringb.append(",");
				finalStringb.append(response.getProperty(i).toString());
			}
			resTxt = finalStringb.toString();

		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Last DashBoard segment, flattened the same way as GetMenus.
	 */
	public static String GetState() {

		String webMethName = "GetState";

		String resTxt = null;

		SoapObject request = new SoapObject(NAMESPACE, webMethName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapObject response = (SoapObject) envelope.getResponse();

			StringBuilder finalStringb = new StringBuilder();

			int size = response.getPropertyCount();
			for (int i = 0; i < size; i++) {
				if (i > 0)
					finalStringb.append(",");
				finalStringb.append(response.getProperty(i).toString());
			}

			resTxt = finalStringb.toString();

		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;

	}

	/**
	 * Called only from the getPinCodeDetails action in execute; the single argument is sent under
	 * the property name Pincode.
	 */
	public static String GetPincodeDetail(String Pincode) {
		String webMethName = "GetPincodeDetail";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Pincode", Pincode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Sends the same single Pincode property as GetPincodeDetail but under a different operation
	 * name.
	 */
	public static String GetPincodeDetailWithCityState(String Pincode) {
		String webMethName = "GetPincodeDetailWithCityState";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Pincode", Pincode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			// If the service returns a complex type, this cast throws and the caller gets a
			// RuntimeException instead of text.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {

			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * The properties go into the request body in addProperty order: PinOrState, then Mode.
	 */
	public static String GetPaperWork(String PinOrState, String Mode) {
		String webMethName = "GetPaperWork";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("PinOrState", PinOrState);
		request.addProperty("Mode", Mode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Adds an Email property ahead of the same PinOrState and Mode pair that GetPaperWork sends.
	 */
	public static String AndIntPaperWorkMail(String Email, String PinOrState, String Mode) {
		String webMethName = "AndIntPaperWorkMail";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Email", Email);
		request.addProperty("PinOrState", PinOrState);
		request.addProperty("Mode", Mode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * All eight values are sent unchanged as strings under the same names, with no validation on
	 * the device; Weight and DeclaredValue are not parsed here.
	 */
	public static String AndIntGetRateCard(String CustomerCode, String OriginPincode, String DestinationPincode, String Weight, String DeclaredValue, String FTC, String VTC, String DC) {
		String webMethName = "AndIntGetRateCard";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("CustomerCode", CustomerCode);
		request.addProperty("OriginPincode", OriginPincode);
		request.addProperty("DestinationPincode", DestinationPincode);
		request.addProperty("Weight", Weight);
		request.addProperty("DeclaredValue", DeclaredValue);
		request.addProperty("FTC", FTC);
		request.addProperty("VTC", VTC);
		request.addProperty("DC", DC);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Both values come straight from the page's arguments and are sent as two string properties.
	 */
	public static String AndIntRateCardMail(String Email, String RateCardResult) {
		String webMethName = "AndIntRateCardMail";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Email", Email);
		request.addProperty("RateCardResult", RateCardResult);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * ConOrRefNo and Mode are sent unchanged; the text returned is passed back as is.
	 */
	public static String GetTrackDetail(String ConOrRefNo, String Mode) {
		String webMethName = "GetTrackDetail";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("ConOrRefNo", ConOrRefNo);
		request.addProperty("Mode", Mode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Sends an address together with tracking text taken from the page.
	 */
	public static String AndIntTrackMail(String Email, String TrackResult) {
		String webMethName = "AndIntTrackMail";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Email", Email);
		request.addProperty("TrackResult", TrackResult);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Three properties in order: Email, TrackPODResult, Mode.
	 */
	public static String AndIntTrackPOD(String Email, String TrackPODResult, String Mode) {
		String webMethName = "AndIntTrackPOD";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("Email", Email);
		request.addProperty("TrackPODResult", TrackPODResult);
		request.addProperty("Mode", Mode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Dimensions and piece count are sent as strings under the remote names, including the
	 * spelling Breath, which the property name must keep.
	 */
	public static String GetVolWt(String AccNumber, String Length, String Breath,
			String Height, String Pcs_Pkg) {
		String webMethName = "GetVolWt";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("AccNumber", AccNumber);
		request.addProperty("Length", Length);
		request.addProperty("Breath", Breath);
		request.addProperty("Height", Height);
		request.addProperty("Pcs_Pkg", Pcs_Pkg);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Single-property request keyed by AccNumber.
	 */
	public static String GetLastPickup(String AccNumber) {
		String webMethName = "GetLastPickup";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("AccNumber", AccNumber);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Builds an eighteen-property request; the names, including the spelling Orgin, are sent
	 * exactly as written here.
	 */
	public static String InsertPickupRequest(String AccNumber, String Name,
			String Address, String State, String City, String Tel, String Mob,
			String Email, String Weight, String Orgin, String Dest,
			String PickDateD, String PickDateM, String PickDateY,
			String ConType, String ProductID, String MobActSender, String Pcs) {
		String webMethName = "InsertPickupRequest";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		request.addProperty("AccNumber", AccNumber);
		request.addProperty("Name", Name);
		request.addProperty("Address", Address);
		request.addProperty("State", State);
		request.addProperty("City", City);
		request.addProperty("Tel", Tel);
		request.addProperty("Mob", Mob);
		request.addProperty("Email", Email);
		request.addProperty("Weight", Weight);
		request.addProperty("Orgin", Orgin);
		request.addProperty("Dest", Dest);
		request.addProperty("PickDateD", PickDateD);
		request.addProperty("PickDateM", PickDateM);
		request.addProperty("PickDateY", PickDateY);
		request.addProperty("ConType", ConType);
		request.addProperty("ProductID", ProductID);
		request.addProperty("MobActSender", MobActSender);
		request.addProperty("Pcs", Pcs);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

	/**
	 * Sends the same eighteen properties as InsertPickupRequest, in the same order, followed by
	 * eight more ending with AppVersion.
	 */
	public static String InsertPickupRequestNew(String AccNumber, String Name,
			String Address, String State, String City, String Tel, String Mob,
			String Email, String Weight, String Orgin, String Dest,
			String PickDateD, String PickDateM, String PickDateY,
			String ConType, String ProductID, String MobActSender, String Pcs
			, String ModeOfPayment, String PickupReadyTime, String YourContactName 
			, String YourEmail, String Refnumber, String TypeOfPackaging, String Remarks, String AppVersion) {

		String webMethName = "InsertPickupRequestNew";
		String resTxt = null;
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		
		// The names and order of these properties make up the XML body.
		request.addProperty("AccNumber", AccNumber);
		request.addProperty("Name", Name);
		request.addProperty("Address", Address);
		request.addProperty("State", State);
		request.addProperty("City", City);
		request.addProperty("Tel", Tel);
		request.addProperty("Mob", Mob);
		request.addProperty("Email", Email);
		request.addProperty("Weight", Weight);
		request.addProperty("Orgin", Orgin);
		request.addProperty("Dest", Dest);
		request.addProperty("PickDateD", PickDateD);
		request.addProperty("PickDateM", PickDateM);
		request.addProperty("PickDateY", PickDateY);
		request.addProperty("ConType", ConType);
		request.addProperty("ProductID", ProductID);
		request.addProperty("MobActSender", MobActSender);
		request.addProperty("Pcs", Pcs);

		request.addProperty("ModeOfPayment", ModeOfPayment);
		request.addProperty("PickupReadyTime", PickupReadyTime);
		request.addProperty("YourContactName", YourContactName);
		request.addProperty("YourEmail", YourEmail);		
		request.addProperty("Refnumber", Refnumber);
		request.addProperty("TypeOfPackaging", TypeOfPackaging);
		request.addProperty("Remarks", Remarks);
		// When called from execute, this is always the empty string.
		request.addProperty("AppVersion", AppVersion);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(NAMESPACE + "/" + webMethName, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			resTxt = response.toString(); // return the response from the web
											// service
		}
		catch (Exception e) 
		{
			// As in every helper, no error value is returned; callers either get text or an
			// unchecked exception.
			throw new RuntimeException(e.getMessage(), e);
		}

		return resTxt;
	}

}
