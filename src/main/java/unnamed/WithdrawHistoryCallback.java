package unnamed;

import com.zalnetia.profit.money.entitys.InviteWithdrawHistoryBean;

/**
 * Receives the withdraw history, or null when the request failed.
 */
public interface WithdrawHistoryCallback {

    void onResult(InviteWithdrawHistoryBean bean);
}
