package unnamed;

import com.zalnetia.profit.money.entitys.NewGameListBean;

/**
 * Answers a web game list request.
 */
public interface GameListCallback {

    void onSuccess(NewGameListBean bean);

    void onFailure();
}
