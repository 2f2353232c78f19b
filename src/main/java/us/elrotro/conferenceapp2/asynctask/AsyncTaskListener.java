/*
 * Callback for a finished task; the result comes as a plain Object.
 */
package us.elrotro.conferenceapp2.asynctask;

public interface AsyncTaskListener {
	void onTaskFinished(Object aObject);
}
