/*
 * Stand-in for the SDK's fusion server (the real one is not rebuilt): an HTTP server on loopback
 * that answers the endpoints com.obverix.config.WebApi names with JSON made from what was posted.
 * An endpoint it does not know answers 404, a request without a sign 400. FusionInit opens a session,
 * FusionLogin makes the uid from the UC session id in verinfo, FusionPay makes the order id from
 * the bill number and refuses a token that FusionInit did not give, SdkUpdate offers the version
 * the server was started with where the posted pkversion differs. The endpoints the app does not
 * read answer plainly. Each request is printed with what was posted.
 */
package fusionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class FusionServer {

	private static final Set<String> ENDPOINTS = new HashSet<String>(Arrays.asList("SdkInit", "SdkUpdate",
			"RequestSMS", "Register", "Login", "GetPay", "CenterToPay", "Loginout", "ResetPwd", "Roleinfo",
			"FusionInit", "FusionLogin", "FusionPay", "VerBack", "ThirdInfo"));
	private static HttpServer server;
	private static int port;
	private static String version;
	private static String updatetype;
	private static final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Starts the server on loopback, on the same port where it ran before in this process, and
	 * points WebApi's host setting (system property webapi.host) at it; returns that address. A
	 * running server only takes the version and update type it offers.
	 */
	public static synchronized String start(String version, String updatetype) throws IOException {
		FusionServer.version = version;
		FusionServer.updatetype = updatetype;
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/Api/", FusionServer::handle);
			server.start();
			port = server.getAddress().getPort();
			System.setProperty("webapi.host", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port);
		}
		return System.getProperty("webapi.host");
	}

	/** Stops answering until the next start: each request to the host fails meanwhile. */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
				: new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		TreeMap<String, String> posted = new TreeMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			posted.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		System.out.println("[fusion server] " + path + " " + posted);
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		int status = !ENDPOINTS.contains(endpoint) ? 404 : posted.containsKey("sign") ? 200 : 400;
		byte[] reply = status != 200 ? new byte[0] : answer(endpoint, posted,
				"http://" + exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static JSONObject answer(String endpoint, TreeMap<String, String> posted, String host) {
		JSONObject reply = new JSONObject();
		try {
			reply.put("result", true).put("msg", "ok");
			switch (endpoint) {
			case "FusionInit":
				String sessid = id("session", posted.get("appid"), posted.get("udid"), posted.get("requestid"));
				String token = id("token", sessid);
				tokens.add(token);
				reply.put("sessid", sessid).put("token", token)
						.put("qq", "800" + posted.get("appid")).put("phone", "400-" + posted.get("appid"));
				break;
			case "FusionLogin":
				String sid = new JSONObject(posted.get("verinfo")).optString("sid");
				if (sid.isEmpty()) {
					return reply.put("result", false).put("msg", "没有会话 id");
				}
				String uid = String.valueOf(sid.hashCode() & 0x7fffffff);
				String time = String.valueOf(System.currentTimeMillis() / 1000);
				reply.put("msg", "登录成功").put("uid", uid).put("time", time).put("gametoken", id(uid, time))
						.put("uname", "uc_" + uid).put("userurl", host + "/User/" + uid).put("orderurl", host + "/Order/" + uid);
				break;
			case "FusionPay":
				if (!tokens.contains(posted.get("token"))) {
					return reply.put("result", false).put("msg", "未初始化，请先初始化");
				}
				reply.put("orderid", "FP" + posted.get("billno")).put("payself", "0")
						.put("uid", posted.get("acconuntid")).put("purl", "");
				break;
			case "SdkUpdate":
				reply.put("newversion", !version.equals(posted.get("pkversion"))).put("updatetype", updatetype)
						.put("versionurl", host + "/download/" + version + ".apk").put("updatecontent", "新版本 " + version);
				break;
			default:
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return reply;
	}

	private static String id(String... parts) {
		return UUID.nameUUIDFromBytes(String.join("|", parts).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
	}
}
