/*
 * Abstract SimpleQueue base that also extends AtomicInteger; offer is final and always throws
 * UnsupportedOperationException, so subclasses must supply the other queue methods.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class OfferUnsupportedBase<T> extends AtomicInteger implements SimpleQueue<T> {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override public final boolean offer(T v) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
