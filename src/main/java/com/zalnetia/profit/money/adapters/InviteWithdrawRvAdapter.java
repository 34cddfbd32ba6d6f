/*
 * Lays out withdrawal amount choices three to a row and tracks a single selected index. Each bind
 * sizes the cell from the screen width, formats the amount, compares it with the share balance to
 * set the tips view, and picks the box and text color by whether the row is selected. Tapping a
 * cell stores its position in selectedIndex and rebinds every row, so only that row takes the
 * selected styling. selectedIndex starts at 0 and is read back through getSelectedIndex.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteTxListEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.ViewAnimUtil;

public class InviteWithdrawRvAdapter extends EasyRVAdapter<InviteTxListEntity.DataBean> {
    public int selectedIndex = 0;

    public InviteWithdrawRvAdapter(Context context, List<InviteTxListEntity.DataBean> dataList) {
        super(context, dataList, R.layout.item_withdraw);
    }

    @Override
    public void g(EasyRVHolder holder, final int position, InviteTxListEntity.DataBean item) {
        // Three items per row, 194:104 aspect ratio
        View view = holder.getView(R.id.root_view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // 80dp is subtracted from the screen width before dividing by three. For example, a 1080px
        // screen at 3x density gives (1080 - 240) / 3 = 280px wide and 280 * 104 / 194 = 150px
        // high, using integer division.
        int width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(80.0F)) / 3;
        int height = width * 104 / 194;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);

        // The stored amount is an integer in units of 1/10000, so 50000 becomes 5.0 and 15000
        // becomes 1.5. intValue drops any fraction before the division.
        float amount = item.getAmount().intValue() / 10000f;
        // The remainder is nonzero only when there is a fraction: 1.5 % 1 = 0.5 picks the decimal
        // format, while 5.0 % 5 = 0 picks the whole-number one. Below 1, (int) amount is 0, and a
        // float remainder by 0 is NaN, which is not equal to 0; so 0.5 also takes the decimal
        // format.
        boolean showFloat = amount % ((int) amount) != 0;
        if (showFloat) {
            holder.f(R.id.withdraw_number_tv, String.format(e.getString(R.string.withdraw), amount));
        } else {
            holder.f(R.id.withdraw_number_tv, String.format(e.getString(R.string.withdraw2), (int)amount));
        }

        holder.e(R.id.root_view, (view1) -> {
            selectItem(position, view1);
        });

        // The tips view is turned on only when the share balance is strictly greater than this
        // amount, so an equal balance does not qualify. AppState.shareInfo and its data must be
        // loaded before any bind.
        boolean showTips = AppState.shareInfo.getData().getAmount() > amount;
        if (showTips) {
            holder.h(R.id.tips_rl, true);
            holder.d(R.id.tips_iv, R.mipmap.tips_green);
            holder.f(R.id.tips_tv, "可提现");
            ViewAnimUtil.swing(holder.getView(R.id.tips_rl), -20.0F, 1500L);
        } else {
            holder.h(R.id.tips_rl, false);
        }

        if (selectedIndex == position) {
            holder.d(R.id.bg, R.mipmap.my_hb_tx_box2);
            holder.g(R.id.withdraw_number_tv, ContextCompat.getColor(e, R.color.white));
        } else {
            holder.d(R.id.bg, R.mipmap.my_hb_tx_box1);
            holder.g(R.id.withdraw_number_tv, ContextCompat.getColor(e, R.color.blue));
        }
    }

    /**
     * A full rebind is needed because both the previously selected row and the new one change
     * styling.
     */
    private void selectItem(int position, View view) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
