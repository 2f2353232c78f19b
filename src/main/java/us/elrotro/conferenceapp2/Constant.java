package us.elrotro.conferenceapp2;

public class Constant {
	/** The demo event's id. */
	public static final int APP_ID = 1;
	/** The conference server's base URL: the system property api.url, or set by a test. */
	public static String API_URL = System.getProperty("api.url", "http://localhost:8080/api/");
}
