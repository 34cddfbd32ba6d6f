/*
 * Static forwarder that returns the result of calling c() on the given owner.
 */
package unnamed;

import com.applovin.exoplayer2.k.i;
import com.applovin.exoplayer2.k.t.b;

public final class ExoPlayerHelper {

    public static i getPlaybackSource(b owner) {
        return owner.c();
    }
}
