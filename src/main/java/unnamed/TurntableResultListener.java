/*
 * Callback interface that hands a single limitTurntableRes result to its listener.
 */
package unnamed;

import com.zalnetia.profit.money.entitys.limitTurntableRes;

public interface TurntableResultListener {
    void onResult(limitTurntableRes limitTurntableRes);
}
