package unnamed;

import com.zalnetia.profit.money.entitys.limitTurntableRes;

public interface TurntableResultListener {
    void onTurntableResult(limitTurntableRes limitTurntableRes);
}
