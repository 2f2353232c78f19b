// Stand-in for the conference server: answers POST <base>/social/connect on localhost, giving each
// social account id a server user id (the same one when the account comes again), and
// success:false when the body has no id. Point Constant.API_URL at getApiUrl().
package us.elrotro.conferenceapp2.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConferenceServer {
	private final HttpServer mServer;
	private final Map<String, String> mUserIds = new HashMap<String, String>();

	/** Starts on the port, 0 for a free one. */
	public ConferenceServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		mServer.createContext("/api/social/connect", exchange -> {
			JSONObject answer = new JSONObject();
			try {
				String id = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("id");
				answer.put("success", !id.isEmpty());
				if (answer.getBoolean("success")) {
					synchronized (mUserIds) {
						mUserIds.putIfAbsent(id, String.valueOf(mUserIds.size() + 1));
						answer.put("user_id", mUserIds.get(id));
					}
				}
			} catch (Exception e) {
				answer = new JSONObject(Map.of("success", false));
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		mServer.start();
	}

	public String getApiUrl() {
		return "http://localhost:" + mServer.getAddress().getPort() + "/api/";
	}

	public void stop() {
		mServer.stop(0);
	}
}
