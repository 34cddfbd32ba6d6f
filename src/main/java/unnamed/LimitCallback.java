package unnamed;

import com.zalnetia.profit.money.entitys.NewLimitBean;

/**
 * Receives the limit withdraw state.
 */
public interface LimitCallback {

    void onSuccess(NewLimitBean bean);
}
