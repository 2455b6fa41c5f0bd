/*
 * Stand-in for the housing provident fund's server, which can't be had here. It serves the two
 * calls the app makes, on the loopback address:
 *   GET  /pages/code.jsp?yzm=<seconds>  a new 4-digit code bound to the caller's session cookie,
 *                                       answered as a PNG picture of the code;
 *   POST /accountQuery                  accnum, certinum, qryflag ("1" fund account, "0" social
 *                                       security number) and verify, looked up in accounts.csv.
 * Each code it issues is printed on a line of its own: that line stands in for a person reading
 * the picture. Run with the JDK alone: java stubs/FundServer.java [port]  (7001 when not given;
 * 0 takes a free port, which the first line printed names).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class FundServer {
	static final String SESSION_COOKIE = "JSESSIONID";
	// segments a b c d e f g of each digit, as bits 0 to 6
	static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

	final List<String[]> accounts;
	final Map<String, String> codes = new ConcurrentHashMap<>();
	final SecureRandom random = new SecureRandom();

	FundServer(List<String[]> accounts) {
		this.accounts = accounts;
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7001;
		Path data = Path.of(System.getProperty("fund.accounts", "stubs/accounts.csv"));
		List<String[]> accounts = Files.readAllLines(data, StandardCharsets.UTF_8).stream()
				.skip(1).filter(line -> !line.isBlank()).map(line -> line.split(",")).toList();
		FundServer fund = new FundServer(accounts);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/pages/code.jsp", fund::captcha);
		server.createContext("/accountQuery", fund::accountQuery);
		server.start();
		System.out.println("fund server listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** The caller's session id, or a new one sent back in a cookie when it brings none we know. */
	String session(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && codes.containsKey(pair[1])) {
					return pair[1];
				}
			}
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		codes.put(id, "");
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/");
		return id;
	}

	void captcha(HttpExchange exchange) throws IOException {
		String id = session(exchange);
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(id, code);
		System.out.println("captcha " + code + " for session " + id);
		System.out.flush();
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.getResponseHeaders().set("Cache-Control", "no-cache");
		send(exchange, 200, picture(code));
	}

	void accountQuery(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestMethod().equals("POST")) {
			send(exchange, 405, new byte[0]);
			return;
		}
		String id = session(exchange);
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		// a code is good for one query only
		String code = codes.put(id, "");
		String reply;
		if (code.isEmpty() || !code.equals(form.get("verify"))) {
			reply = failure("验证码错误，请重新输入");
		} else {
			String[] account = find(form.get("accnum"), form.get("certinum"), "0".equals(form.get("qryflag")));
			reply = account == null ? failure("账号或身份证号不正确")
					: "{\"success\":true,\"newaccnum\":" + quote(account[0]) + ",\"msg\":" + quote(account[3])
						+ ",\"sbbalance\":" + quote(account[4]) + "}";
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
	}

	/** Columns: fund account, social security number, ID number, balance, monthly deposit. */
	String[] find(String accnum, String certinum, boolean bySocialSecurity) {
		for (String[] account : accounts) {
			if (account[bySocialSecurity ? 1 : 0].equals(accnum) && account[2].equalsIgnoreCase(certinum)) {
				return account;
			}
		}
		return null;
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	static String failure(String msg) {
		return "{\"success\":false,\"msg\":" + quote(msg) + "}";
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** The code drawn as seven-segment digits, so that no font is needed. */
	static byte[] picture(String code) throws IOException {
		BufferedImage image = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xFFF8E1));
		g.fillRect(0, 0, 96, 40);
		g.setColor(new Color(0x0D47A1));
		for (int i = 0; i < code.length(); i++) {
			int bits = SEGMENTS[code.charAt(i) - '0'];
			int x = 8 + i * 22, y = 6, w = 14, h = 14, t = 3;
			int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h}, {x + w - t, y + h, t, h}, {x, y + 2 * h - t, w, t},
					{x, y + h, t, h}, {x, y, t, h}, {x, y + h - 1, w, t}};
			for (int s = 0; s < 7; s++) {
				if ((bits & (1 << s)) != 0) {
					g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
