/*
 * Replacement for the analytics server that com.synerel.analytics talks to, which can't be
 * reached here: a small HTTP server on 127.0.0.1, at the port of the isy.server setting. It keeps
 * every request, makes an order for each pay.ashx and records its result from paycallback.ashx.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsServer {
	/** a request as it came: its path, query values and headers (names in lower case) */
	public record Request(String path, Map<String, String> query, Map<String, String> headers) {
	}

	public static final List<Request> requests = new CopyOnWriteArrayList<Request>();
	/** orders by order id: the values of their pay.ashx, then paystatus and other_orderid */
	public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	/** the sdk id that distribution.ashx answers, by "appid/appchannel" */
	public static final Map<String, String> sdkIds = new ConcurrentHashMap<String, String>();

	private static final AtomicInteger lastOrderId = new AtomicInteger(1000);
	private static HttpServer server;

	/** Starts the server once; the address is the one that isy.server names. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		int port = URI.create(System.getProperty("isy.server")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", AnalyticsServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		Map<String, String> headers = new HashMap<String, String>();
		exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));

		String body = "{\"result\":1}";
		int status = 200;
		switch (path.substring("/api/".length())) {
		case "pay.ashx":
			String orderId = String.valueOf(lastOrderId.incrementAndGet());
			orders.put(orderId, new ConcurrentHashMap<String, String>(query));
			body = "{\"orderid\":\"" + orderId + "\"}";
			break;
		case "paycallback.ashx":
			Map<String, String> order = orders.get(query.get("orderid"));
			if (order == null) {
				body = "{\"result\":0}";
			} else {
				order.put("paystatus", query.get("paystatus"));
				order.put("other_orderid", query.get("other_orderid"));
			}
			break;
		case "distribution.ashx":
			String id = sdkIds.get(query.get("appid") + "/" + query.get("appchannel"));
			body = "{\"id\":\"" + (id == null ? "" : id) + "\"}";
			break;
		case "init.ashx":
		case "pause.ashx":
		case "use.ashx":
		case "joinpass.ashx":
			break;
		default:
			status = 404;
		}
		requests.add(new Request(path, query, headers));
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
