package unnamed;

import com.zalnetia.profit.money.entitys.RedBagNumberEntity;

/**
 * Receives the level-pass red bag amount.
 */
public interface RedBagAmountCallback {

    void onResult(RedBagNumberEntity bean);
}
