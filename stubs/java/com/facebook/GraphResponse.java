// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): a Graph answer, whose fields
// come to the callback as the JSONObject beside it.
package com.facebook;

public class GraphResponse {
}
