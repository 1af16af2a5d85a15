// Stand-in for ksoap2-android's SoapPrimitive (no registry here serves ksoap2): a leaf value, its text.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
