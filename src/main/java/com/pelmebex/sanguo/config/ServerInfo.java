package com.pelmebex.sanguo.config;

/** A game server. */
public class ServerInfo {

	/** The server the game has entered. */
	public static ServerInfo connectedServerInfo = null;

	private final int id;
	private final String name;

	public ServerInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
