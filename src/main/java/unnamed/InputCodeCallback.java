package unnamed;

import com.zalnetia.profit.money.entitys.IsCanInputCodeBean;

/**
 * Receives whether an invite code may still be entered.
 */
public interface InputCodeCallback {

    void onResult(IsCanInputCodeBean bean);
}
