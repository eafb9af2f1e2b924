package com.selvorix.pune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import directions.DirectionsServer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DirectionsTest {

	@Test
	public void directionsRunFromOriginToDestination() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, read back from getAddress for the proxy
		// setting.
		HttpServer standIn = DirectionsServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getAddress().getPort()));
		try {
			assertRoute(app.getDirectionData("18.5204", "73.8567", "18.5314", "73.8446"),
					18.5204, 73.8567, 18.5314, 73.8446);
			assertRoute(app.getDirectionData("18.6", "73.7", "18.4", "73.95"), 18.6, 73.7, 18.4, 73.95);
		} finally {
			// The proxy settings are cleared even on failure, so later tests in the same JVM
			// connect directly.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			standIn.stop(0);
		}
	}

	// The first point is the origin, the last the destination, and those between lie on the line
	private static void assertRoute(String[] points, double srcLat, double srcLng, double dstLat, double dstLng) {
		// More than two points means at least one lies between the ends.
		assertTrue(points.length > 2);
		for (int i = 0; i < points.length; i++) {
			String[] latLng = points[i].split(",");
			// Point i is expected at fraction i/(n−1) of the way; with five points, point 2 has t
			// = 0.5, so its latitude is 18.5204 + (18.5314 − 18.5204) × 0.5 = 18.5259.
			double t = (double) i / (points.length - 1);
			assertEquals(srcLat + (dstLat - srcLat) * t, Double.parseDouble(latLng[0]), 1e-9);
			assertEquals(srcLng + (dstLng - srcLng) * t, Double.parseDouble(latLng[1]), 1e-9);
		}
	}

	@Test
	public void jsonResponseGivesTheBodyOfA200Only() throws Exception {
		String body = "{\"city\": \"Pune\",\n \"hotels\": [\"a\", \"b\"]}\n";
		HttpServer server = TestServer.start(Map.of("/hotels.json", body.getBytes(StandardCharsets.UTF_8)));
		try {
			assertEquals(body, MyApplication.getJsonResponse(TestServer.url(server, "/hotels.json")));
			// A path the server doesn't know gets a 404, which must give "" rather than null or
			// the error page.
			assertEquals("", MyApplication.getJsonResponse(TestServer.url(server, "/missing.json")));
		} finally {
			server.stop(0);
		}
	}
}
