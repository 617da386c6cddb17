package com.talrenix.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class BillingUtil {
	/**
	 * This device's own non-loopback IPv4 address, or null when it has none.
	 */
	public static String getLocalIp() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True when every character is a Chinese one.
	 */
	public static boolean isChinese(String text) {
		for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
			if (Character.UnicodeScript.of(text.codePointAt(i)) != Character.UnicodeScript.HAN)
				return false;
		}
		return true;
	}
}
