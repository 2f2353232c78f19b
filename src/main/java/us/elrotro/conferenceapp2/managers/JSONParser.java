/*
 * Holds one static item counter that only its setter writes.
 */
package us.elrotro.conferenceapp2.managers;

public class JSONParser {

	private static int sItemCounter;

	public static void setItemCounter(int itemCounter) {
		sItemCounter = itemCounter;
	}
}
