package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.upgradeASD.accessTokenResponse.AccessToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Requests to the ASD service. Its base URL is "asd.server.url" of asd_server.properties, or the
 * system property of that name. Each answer is JSON in the shape of the upgradeASD beans.
 */
public class RestSource_for_ASD_Integration {

	static final String SERVER_URL = "asd.server.url";

	/**
	 * The sign-in answer (see AccessToken), set by invokeGetMetadata.
	 */
	public static String access_token_json;

	private String serverUrl;

	public RestSource_for_ASD_Integration() {

		Properties properties = new Properties();

		try (InputStream is = getClass().getResourceAsStream("asd_server.properties")) {

			properties.load(is);
		}
		catch (Exception ex) {

			BootDebug.printStackTrace(ex);
		}
		serverUrl = System.getProperty(SERVER_URL, properties.getProperty(SERVER_URL));
	}

	/**
	 * Signs in, then fetches the metadata of the product's newest release (MetadataJSON).
	 */
	public String invokeGetMetadata(String mdf_id, String current_release, UpgradeParams upgrade_params)
			throws IOException {

		access_token_json = request("POST", "/oauth2/token", "grant_type=password&username="
				+ encode(upgrade_params.getUsername()) + "&password=" + encode(upgrade_params.getPassword()),
				"application/x-www-form-urlencoded", null);
		return request("GET", "/metadata?mdf_id=" + encode(mdf_id) + "&current_release=" + encode(current_release),
				null, null, accessToken());
	}

	/**
	 * Fetches the download URLs of the images with the given comma-separated GUIDs
	 * (DownloadResponse), in the order given.
	 */
	public String invokeGetDownloadResponse(String udi, String mdf_id, String metadata_trans_id, String image_guids)
			throws IOException {

		return request("GET", "/download?udi=" + encode(udi) + "&mdf_id=" + encode(mdf_id) + "&metadata_trans_id="
				+ encode(metadata_trans_id) + "&image_guids=" + encode(image_guids), null, null, accessToken());
	}

	/**
	 * Posts how long an image took to download (Download_Statistics).
	 */
	public String invokePostDownloadStatistics(String download_time, String image_size, String download_session_id,
			String service_status, String image_guid) throws IOException {

		Map<String, String> statistics = new LinkedHashMap<String, String>();
		statistics.put("download_time", download_time);
		statistics.put("image_size", image_size);
		statistics.put("download_session_id", download_session_id);
		statistics.put("service_status", service_status);
		statistics.put("image_guid", image_guid);
		return request("POST", "/download_statistics", new Gson().toJson(statistics), "application/json",
				accessToken());
	}

	private String accessToken() {

		return new Gson().fromJson(access_token_json, AccessToken.class).getAccess_token();
	}

	private static String encode(String value) {

		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	// One request; answers other than 2xx end in an IOException.
	private String request(String method, String path, String body, String contentType, String token)
			throws IOException {

		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
		connection.setRequestMethod(method);

		if (token != null) {

			connection.setRequestProperty("Authorization", "Bearer " + token);
		}
		if (body != null) {

			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			try (OutputStream os = connection.getOutputStream()) {

				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream is = connection.getInputStream()) {

			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
