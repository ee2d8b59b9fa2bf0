/*
 * Stand-in for the ASD software-distribution service and its sign-in, which cannot be had here.
 * A small HTTP server on this machine that answers what RestSource_for_ASD_Integration asks:
 * a token for any non-empty user name and password, the metadata of one release whose images
 * are the SGZ files of a folder, download URLs that serve those files to a signed-in caller,
 * and download statistics, which it logs. It also serves the folder's files by name, so that
 * the catalog fetches can be pointed at it with -Dalternate.url.
 *
 * Usage: java asd.AsdStub FOLDER RELEASE PORT
 */
package asd;

import com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse.DownloadInfoList;
import com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse.DownloadResponse;
import com.cisco.cpnm.boot.internal.upgradeASD.download_statistics.Download_Statistics;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.ImageDetails;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.MetadataJSON;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.Metadata_Id_List;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.Metadata_Response;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.Platform_List;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.Release_List;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.Software_List;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AsdStub {

	private File folder;
	private String release;
	private HttpServer server;
	private Set<String> tokens = ConcurrentHashMap.newKeySet();
	private Gson gson = new Gson();

	public static void main(String[] args) throws IOException {

		AsdStub stub = new AsdStub(new File(args[0]), args[1], Integer.parseInt(args[2]));
		System.out.println("ASD stand-in for release " + args[1] + " at " + stub.getUrl());
	}

	/**
	 * Starts serving; port 0 takes a free one.
	 */
	public AsdStub(File folder, String release, int port) throws IOException {

		this.folder = folder;
		this.release = release;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/oauth2/token", this::token);
		server.createContext("/metadata", this::metadata);
		server.createContext("/download", this::download);
		server.createContext("/download_statistics", this::statistics);
		server.createContext("/image", this::image);
		server.createContext("/", this::file);
		server.start();
	}

	public String getUrl() {

		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {

		server.stop(0);
	}

	private void token(HttpExchange exchange) throws IOException {

		Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));

		// Any non-empty user name and password get a token in this stub; a real OAuth2 token
		// endpoint checks the credentials and refuses unknown ones.
		if (form.getOrDefault("username", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {

			send(exchange, 401, "sign-in needs a user name and a password");
			return;
		}
		String token = UUID.randomUUID().toString();
		// Tokens stay valid for the life of the server although the answer says they expire in
		// 3600 seconds; a real OAuth2 server refuses a token once its lifetime has passed.
		tokens.add(token);
		send(exchange, 200, gson.toJson(Map.of("access_token", token, "token_type", "Bearer", "expires_in", "3600")));
	}

	private void metadata(HttpExchange exchange) throws IOException {

		if (!signedIn(exchange, null)) {

			return;
		}
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		ArrayList<ImageDetails> images = new ArrayList<ImageDetails>();

		for (File image : images()) {

			ImageDetails details = new ImageDetails();
			details.setImage_guid(guid(image));
			details.setImage_name(image.getName().replaceAll("\\.sgz$", ""));
			details.setImage_size(String.valueOf(image.length()));
			details.setImage_description(image.getName());
			images.add(details);
		}
		Release_List releaseList = new Release_List("Y", release, null, null, null, null, null, null, images, null);
		Software_List software = new Software_List("1", "ASD stand-in",
				new ArrayList<Platform_List>(Arrays.asList(new Platform_List("any", new ArrayList<Release_List>(Arrays.asList(releaseList))))));
		Metadata_Id_List idList = new Metadata_Id_List("udi-" + query.get("mdf_id"), query.get("mdf_id"), "ASD stand-in", null, software);
		send(exchange, 200, gson.toJson(new MetadataJSON(null, new Metadata_Response(idList, UUID.randomUUID().toString()),
				new HashMap<String, String>(Map.of("status", "success")))));
	}

	private void download(HttpExchange exchange) throws IOException {

		if (!signedIn(exchange, null)) {

			return;
		}
		ArrayList<DownloadInfoList> infos = new ArrayList<DownloadInfoList>();

		for (String guid : parameters(exchange.getRequestURI().getRawQuery()).get("image_guids").split(",")) {

			File image = image(guid);

			if (image == null) {

				send(exchange, 404, "no image " + guid);
				return;
			}
			infos.add(new DownloadInfoList(getUrl() + "/image?image_guid=" + guid, guid, image.getName(), null));
		}
		send(exchange, 200, gson.toJson(new DownloadResponse(infos, UUID.randomUUID().toString(), "0", null, "success", null)));
	}

	private void statistics(HttpExchange exchange) throws IOException {

		if (!signedIn(exchange, null)) {

			return;
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("Download statistics: " + body);
		Map<?, ?> statistics = gson.fromJson(body, Map.class);
		send(exchange, 200, gson.toJson(new Download_Statistics((String) statistics.get("download_session_id"), "0", "logged")));
	}

	private void image(HttpExchange exchange) throws IOException {

		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());

		if (!signedIn(exchange, query.get("access_token"))) {

			return;
		}
		File image = image(query.get("image_guid"));

		if (image == null) {

			send(exchange, 404, "no image " + query.get("image_guid"));
			return;
		}
		send(exchange, 200, Files.readAllBytes(image.toPath()));
	}

	private void file(HttpExchange exchange) throws IOException {

		String name = exchange.getRequestURI().getPath().substring(1);
		File file = new File(folder, name);

		if (name.isEmpty() || name.contains("/") || name.startsWith(".")) {

			send(exchange, 400, "not a file name: " + name);
		}
		else if (!file.isFile()) {

			send(exchange, 404, "no file " + name);
		}
		else {

			send(exchange, 200, Files.readAllBytes(file.toPath()));
		}
	}

	// The token comes as given, or from the Authorization header; a 401 answers its absence.
	private boolean signedIn(HttpExchange exchange, String token) throws IOException {

		String authorization = exchange.getRequestHeaders().getFirst("Authorization");

		if (token == null && authorization != null) {

			token = authorization.replaceFirst("^Bearer ", "");
		}
		if (token == null || !tokens.contains(token)) {

			send(exchange, 401, "not signed in");
			return false;
		}
		return true;
	}

	private File[] images() {

		File[] images = folder.listFiles((dir, name) -> name.endsWith(".sgz"));
		Arrays.sort(images);
		return images;
	}

	private File image(String guid) {

		for (File image : images()) {

			if (guid(image).equals(guid)) {

				return image;
			}
		}
		return null;
	}

	private static String guid(File image) {

		return UUID.nameUUIDFromBytes(image.getName().getBytes(StandardCharsets.UTF_8)).toString();
	}

	private static Map<String, String> parameters(String text) {

		Map<String, String> parameters = new HashMap<String, String>();

		for (String pair : text == null ? new String[0] : text.split("&")) {

			String[] parts = pair.split("=", 2);
			parameters.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return parameters;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {

		send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {

		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {

			os.write(body);
		}
	}
}
