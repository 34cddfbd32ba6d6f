package unnamed;

import com.zalnetia.profit.money.entitys.RankListBean;

/**
 * Answers a leaderboard request.
 */
public interface RankListCallback {

    void onSuccess(RankListBean bean);

    void onFailure();
}
