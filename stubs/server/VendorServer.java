package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the vendor's server (mobile.do?act=...): it answers from a small data set of its
 * own. Start it with: java stubs/server/VendorServer.java [port] [newest versionCode]
 */
public class VendorServer {

	/** name, address, latitude, longitude */
	public static final String[][] SHOPS = {
		{"清远鲜果批发行", "清城区凤城街道水果批发市场A区8号", "23.6880", "113.0450"},
		{"百果园水果批发", "清城区松岗大道12号", "23.7010", "113.0380"},
		{"连州沙坊粉果行", "连州市中山南路56号", "24.7800", "112.3770"},
		{"英德柑橘批发部", "英德市英城街道和平路3号", "24.1860", "113.4020"},
		{"佛冈砂糖橘批发", "佛冈县石角镇振兴路21号", "23.8720", "113.5320"},
	};

	private static final Map<String, String> PAGES = Map.of("FAQ", "常见问题", "contactUs", "联系我们", "help", "帮助");

	private final int newestVersion;

	private final Random random = new Random();

	private final List<String[]> agents = new ArrayList<>();

	private VendorServer(int newestVersion) {
		this.newestVersion = newestVersion;
	}

	public static HttpServer start(int port, int newestVersion) throws IOException {
		// Listens only on the loopback address, so only clients on the same machine can reach it,
		// whereas the vendor's server is reached over the network by the app.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobile.do", new VendorServer(newestVersion)::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 2);
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/mobile.do");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String body = switch (query.getOrDefault("act", "")) {
		// The newest version is whatever was passed at start, not a real release. The download
		// link points at the Host the client sent, but only /mobile.do is served, so fetching that
		// file gets no installer.
		case "version" -> ok("\"versionCode\":" + newestVersion + ",\"versionName\":\"" + newestVersion + ".0\",\"downloadUrl\":\"http://"
				+ exchange.getRequestHeaders().getFirst("Host") + "/app-" + newestVersion + ".apk\",\"description\":\"修复已知问题，提升稳定性\"");
		case "shake" -> ok("\"shop\":" + shop(SHOPS[random.nextInt(SHOPS.length)], -1));
		case "search" -> search(query.getOrDefault("keyword", ""));
		case "nearby" -> nearby(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")));
		case "sysConfigView" -> page(query.get("alias"), query.getOrDefault("subsiteCode", ""));
		case "agentJoin" -> agentJoin(query.getOrDefault("name", ""), query.getOrDefault("phone", ""), query.getOrDefault("note", ""));
		default -> error("未知的请求");
		};
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String search(String keyword) {
		List<String> found = new ArrayList<>();
		for (String[] shop : SHOPS)
			if (!keyword.isEmpty() && (shop[0].contains(keyword) || shop[1].contains(keyword)))
				found.add(shop(shop, -1));
		return ok("\"shops\":" + found);
	}

	private String nearby(double lat, double lng) {
		Map<String[], Long> metres = new HashMap<>();
		for (String[] shop : SHOPS)
			metres.put(shop, Math.round(distance(lat, lng, shop)));
		List<String[]> order = new ArrayList<>(List.of(SHOPS));
		order.sort(Comparator.comparing(metres::get));
		List<String> shops = new ArrayList<>();
		for (String[] shop : order)
			shops.add(shop(shop, metres.get(shop)));
		return ok("\"shops\":" + shops);
	}

	/** Great-circle distance in metres. */
	private static double distance(double lat, double lng, String[] shop) {
		double lat2 = Double.parseDouble(shop[2]), dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(Double.parseDouble(shop[3]) - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private String page(String alias, String subsiteCode) {
		String title = PAGES.getOrDefault(alias, "页面不存在");
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>分站："
				+ subsiteCode.replace("<", "&lt;") + "</p></body></html>";
	}

	private String agentJoin(String name, String phone, String note) {
		if (name.isBlank() || phone.isBlank())
			return error("姓名和电话不能为空");
		if (!phone.matches("[0-9]+"))
			return error("电话只能填写数字");
		// Applications are held only in this process's memory and are lost when the server stops.
		agents.add(new String[] {name, phone, note});
		return ok("\"message\":\"申请已提交，我们会尽快与您联系\"");
	}

	private static String shop(String[] shop, long distance) {
		return "{\"name\":\"" + shop[0] + "\",\"address\":\"" + shop[1] + "\"" + (distance < 0 ? "" : ",\"distance\":" + distance) + "}";
	}

	private static String ok(String fields) {
		return "{\"status\":\"ok\"," + fields + "}";
	}

	private static String error(String message) {
		return "{\"status\":\"error\",\"message\":\"" + message + "\"}";
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		return query;
	}
}
