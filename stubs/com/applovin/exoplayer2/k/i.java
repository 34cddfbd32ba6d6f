// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name unnamed.ExoPlayerHelper uses: only a type, returned by k.t.b.c().
package com.applovin.exoplayer2.k;

public class i {
}
