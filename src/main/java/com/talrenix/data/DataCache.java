package com.talrenix.data;

import java.util.Locale;

/**
 * What the billing calls share: the hosts, the current call's params, the sandbox switch, the
 * locale of the billing pages and the game server of imprest orders.
 */
public class DataCache {
	private static final DataCache instance = new DataCache();

	public Locale locale;
	public ImportParams importParams;
	public HostParams hostParams;
	public boolean isSandbox;
	public String serverId;

	public static DataCache getInstance() {
		return instance;
	}
}
