/*
 * Posts a social user's profile as JSON to the conference server on a background thread. It reads
 * the success flag and user id from the reply and hands the result to a listener on the main
 * thread. Start it with executeTask, which stores the listener first.
 */
package us.elrotro.conferenceapp2.module.login;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import us.elrotro.conferenceapp2.Constant;
import us.elrotro.conferenceapp2.asynctask.AsyncTaskListener;

/**
 * Sends a social user to the conference server (POST social/connect) and hands the listener an
 * AuthenticationResult on the main thread; a failed request gives an unsuccessful one.
 */
public class SocialConnectAsyncTask extends AsyncTask<Void, Void, AuthenticationResult> {
    private final SocialMediaUser mUser;
    private AsyncTaskListener mListener;

    public SocialConnectAsyncTask(SocialMediaUser user) {
        mUser = user;
    }

    /**
     * An AsyncTask runs only once, so a second call throws IllegalStateException.
     */
    public void executeTask(AsyncTaskListener listener) {
        mListener = listener;
        execute();
    }

    @Override
    protected AuthenticationResult doInBackground(Void... params) {
        try {
            // JSONObject.put with a null value removes the key, so null fields, a null gdpr
            // included, are left out of the body.
            JSONObject body = new JSONObject()
                    .put("id", mUser.getId())
                    .put("link", mUser.getLink())
                    .put("name", mUser.getName())
                    .put("avatar_url", mUser.getAvatarUrl())
                    .put("thumb_url", mUser.getThumbUrl())
                    .put("email", mUser.getEmail())
                    .put("company", mUser.getCompany())
                    .put("job_title", mUser.getJobTitle())
                    .put("connections_counter", mUser.getConnectionsCounter())
                    .put("followers_counter", mUser.getFollowersCounter())
                    .put("access_token", mUser.getAccessToken())
                    .put("gdpr", mUser.getGdpr());
            // The path is appended as is, so API_URL must end with '/'.
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.API_URL + "social/connect").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // For an HTTP error status, getInputStream throws, and that lands in the catch below.
            try (InputStream in = connection.getInputStream()) {
                JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                // A missing success gives false, and a missing user_id gives null.
                return new AuthenticationResult(answer.optBoolean("success"), answer.optString("user_id", null));
            }
        } catch (Exception e) {
            // Any failure, whether network, status or JSON, becomes an unsuccessful result instead
            // of an error for the caller.
            return new AuthenticationResult(false, null);
        }
    }

    /**
     * Runs on the main thread, so the listener may touch views.
     */
    @Override
    protected void onPostExecute(AuthenticationResult result) {
        mListener.onTaskFinished(result);
    }
}
