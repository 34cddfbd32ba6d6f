package unnamed;

/**
 * Queue that takes elements through offer; OfferUnsupportedBase implements it.
 */
public interface BasicQueue<T> {
    boolean offer(T v);
}
