// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name unnamed.ExoPlayerHelper uses: c() gives the k.i it holds.
package com.applovin.exoplayer2.k.t;

import com.applovin.exoplayer2.k.i;

public class b {

    private final i source = new i();

    public i c() {
        return source;
    }
}
