package unnamed;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.FriendListBean;

/**
 * Reward row under a friend (item type 2): what the reward was for and its amount.
 */
public class FriendItemProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend_reward;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        FriendListBean.ListBean bean = (FriendListBean.ListBean) item;
        holder.setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_amount, ResourceUtils.getCurrencySymbol() + bean.getAmount());
    }
}
