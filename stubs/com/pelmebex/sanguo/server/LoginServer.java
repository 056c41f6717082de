/*
 * Stand-in for the game's login server, which cannot be had here: a small HTTP server on this
 * machine, at the port and path of the URL it is started with (config.xml's Login_Setting_Url).
 * A GET with account and sign is answered with the server to enter and the account's player, as
 * UTF-8 key=value lines; each account keeps the player id it was first given. Without account or
 * sign the answer is 400.
 */
package com.pelmebex.sanguo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {

	private static HttpServer server = null;
	private static final Map<String, Integer> players = new HashMap<>();
	/** The parameters of the last request. */
	public static volatile Map<String, String> lastRequest;

	/** Starts the server once; later calls find it running. */
	public static synchronized void start(String url) throws IOException {
		if (server != null) {
			return;
		}
		URI uri = URI.create(url);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && !kv[1].isEmpty()) {
				query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		lastRequest = query;
		String account = query.get("account");
		int status = 400;
		String body = "account and sign are required\n";
		if (account != null && query.containsKey("sign")) {
			int playerId;
			synchronized (players) {
				playerId = players.computeIfAbsent(account, a -> 10001 + players.size());
			}
			status = 200;
			body = "serverId=1\nserverName=一区\nplayerId=" + playerId + "\nnickName=玩家"
					+ playerId + "\n";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
