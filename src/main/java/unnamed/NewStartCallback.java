package unnamed;

import com.zalnetia.profit.money.entitys.NewStatrLinit;

/**
 * Receives the countdown of a started limit withdraw, or null when the request failed.
 */
public interface NewStartCallback {

    void onResult(NewStatrLinit bean);
}
