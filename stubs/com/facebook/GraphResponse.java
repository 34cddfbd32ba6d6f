// Stand-in for the Facebook SDK's GraphResponse (not available here): the response a Graph request's
// callback gets beside its JSON; nothing reads from it.
package com.facebook;

public class GraphResponse {
}
