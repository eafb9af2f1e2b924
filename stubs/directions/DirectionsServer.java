// Stand-in for Google's Directions service, which can't be had here. It answers
// GET /maps/api/directions/xml?origin=LAT,LNG&destination=LAT,LNG on 127.0.0.1 with a route of one
// leg from the request's origin to its destination: a straight line cut into equal steps, each with
// its start_location and end_location. An origin or destination that is not two numbers gets no
// route and the status NOT_FOUND. The app reaches it through the JVM's proxy settings:
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package directions;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DirectionsServer {

	static final int STEPS = 4;

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/maps/api/directions/xml", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2)
					query.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
			double[] origin = point(query.get("origin"));
			double[] destination = point(query.get("destination"));

			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n");
			if (origin == null || destination == null) {
				xml.append(" <status>NOT_FOUND</status>\n");
			} else {
				xml.append(" <status>OK</status>\n <route>\n  <leg>\n");
				for (int i = 0; i < STEPS; i++) {
					xml.append("   <step>\n");
					xml.append(location("start_location", origin, destination, i));
					xml.append(location("end_location", origin, destination, i + 1));
					xml.append("   </step>\n");
				}
				xml.append("  </leg>\n </route>\n");
			}
			xml.append("</DirectionsResponse>\n");

			byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	// The point step/STEPS of the way from one point to the other
	private static String location(String tag, double[] from, double[] to, int step) {
		double t = (double) step / STEPS;
		return "    <" + tag + ">\n     <lat>" + (from[0] * (1 - t) + to[0] * t) + "</lat>\n     <lng>"
				+ (from[1] * (1 - t) + to[1] * t) + "</lng>\n    </" + tag + ">\n";
	}

	// "LAT,LNG" as two numbers, or null
	private static double[] point(String value) {
		String[] parts = value == null ? new String[0] : value.split(",");
		if (parts.length != 2)
			return null;
		try {
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port);
		System.out.println("Directions stand-in listening on 127.0.0.1:" + port);
	}
}
