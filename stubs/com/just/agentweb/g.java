// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, obfuscated here as g): carries the
// open-other-page setting (g.d) that the AgentWeb builder takes.
package com.just.agentweb;

public class g {

    /**
     * How a link into another app is opened; ASK asks the user first.
     */
    public enum d {
        ASK
    }
}
