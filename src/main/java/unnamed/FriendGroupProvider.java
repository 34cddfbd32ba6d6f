package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.FriendListBean;

/**
 * Friend row of the friend list (item type 1): avatar, name and reward total. A tap opens or
 * closes the friend's reward rows.
 */
public class FriendGroupProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend_group;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        FriendListBean bean = (FriendListBean) item;
        ImageLoader2.load(getContext(), holder.getView(R.id.civ_head), bean.getHead_img_url());
        holder.setText(R.id.tv_username, bean.getUsername())
                .setText(R.id.tv_price, ResourceUtils.getCurrencySymbol() + bean.getPrice());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode data, int position) {
        getAdapter().expandOrCollapse(position);
    }
}
