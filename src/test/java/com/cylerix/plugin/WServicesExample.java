package com.cylerix.plugin;

import java.io.FileReader;

import android.app.Activity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

// The host's part: Cordova, set up as an app's activity sets it up, with the plug-in entry from plugin.xml,
// runs one action the way cordova.exec(ok, fail, "wServices", action, args) does, and prints what comes back.
// mvn -q test -Dtest=WServicesExample -Durl=... -Daction=getPinCodeDetails -Dargs='["110001"]'
@RunWith(RobolectricTestRunner.class)
public class WServicesExample {

	// answers { status, message } as Cordova hands them back to the app
	public static String[] exec(String action, String args) throws Exception {
		final String[] result = new String[2];
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity);
		ConfigXmlParser config = new ConfigXmlParser();
		XmlPullParser xml = XmlPullParserFactory.newInstance().newPullParser();
		xml.setInput(new FileReader("plugin.xml"));
		config.parse(xml);
		CordovaWebViewImpl webView = new CordovaWebViewImpl(new SystemWebViewEngine(activity, config.getPreferences())) {
			@Override
			public void sendPluginResult(PluginResult cr, String callbackId) {
				result[0] = PluginResult.Status.values()[cr.getStatus()].name();
				result[1] = cr.getStrMessage();
				super.sendPluginResult(cr, callbackId);
			}
		};
		webView.init(cordova, config.getPluginEntries(), config.getPreferences());
		webView.getPluginManager().exec("wServices", action, "wServices1", args);
		return result;
	}

	@Test
	public void run() throws Exception {
		wServices.URL = System.getProperty("url", wServices.URL);
		String[] result = exec(System.getProperty("action", "GetState"), System.getProperty("args", "[]"));
		System.out.println(result[0] + ": " + result[1]);
	}
}
