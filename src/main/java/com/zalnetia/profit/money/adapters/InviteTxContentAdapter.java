/*
 * Builds a withdrawal form from field descriptors: type 0 rows are text inputs and type 1 rows are
 * tappable selectors. Each input row gets a fresh TextInputWatcher holding its adapter position,
 * which reports every edit to textInputCallback. Each selector row gets an ItemClickListener that
 * reports taps to itemClickCallback. Both callbacks must be set before the user types or taps,
 * since the listeners call them directly. A payeeAccount field that already has an account id is
 * locked read-only.
 */
package com.zalnetia.profit.money.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteWithdrawPayTypeBean;

import java.util.List;

public class InviteTxContentAdapter extends BaseMultiItemQuickAdapter<InviteWithdrawPayTypeBean.fieldsBean, BaseViewHolder> {

    /**
     * These three fields point at views of whichever row was bound last and are overwritten on
     * every bind.
     */
    public RelativeLayout rootLayout;
    public TextView textView;
    public EditText editText;
    public ItemClickCallback itemClickCallback;
    public TextInputCallback textInputCallback;

    public InviteTxContentAdapter(List<InviteWithdrawPayTypeBean.fieldsBean> data) {
        super(data);
        addItemType(0, R.layout.item_invite_tx_text);
        addItemType(1, R.layout.item_invite_tx_select);
    }

    @Override
    public void convert(BaseViewHolder holder, InviteWithdrawPayTypeBean.fieldsBean item) {
        switch (holder.getItemViewType()) {

            case 0:
                editText = holder.getView(R.id.et_text);
                // A recycled EditText still carries the watcher from its previous row in its plain
                // tag. Removing it first keeps the old position from receiving this row's setText,
                // and stops watchers from piling up on one view.
                if (editText.getTag() instanceof TextInputWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                if(!TextUtils.isEmpty(item.getTxt())) editText.setHint(item.getTxt());

                // The view's original KeyListener is stored under the et_text tag key on first
                // bind, because locking the field sets the listener to null. Later binds restore
                // editing from this stored copy.
                if (editText.getTag(R.id.et_text) == null) {
                    editText.setTag(R.id.et_text, editText.getKeyListener());
                }
                KeyListener keyListener = (KeyListener) editText.getTag(R.id.et_text);
                // getParameter must be non-null here, or equals throws.
                if (item.getParameter().equals("payeeAccount")) {

                    // An already bound account is shown read-only
                    if (!TextUtils.isEmpty(item.getAccount_id())) {

                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                        editText.setKeyListener(null);
                        editText.setText(item.getAccount_id());

                    } else {
                        editText.setKeyListener(keyListener);
                        editText.setFocusableInTouchMode(true);
                        editText.setFocusable(true);
                        // Focus is requested on every editable bind, so the editable row bound
                        // last ends up focused.
                        editText.requestFocus();
                        if (!TextUtils.isEmpty(item.getContent())) {
                            editText.setText(item.getContent());
                        } else {
                            editText.setText("");
                        }
                    }

                } else {

                    editText.setKeyListener(keyListener);
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.requestFocus();
                    if (!TextUtils.isEmpty(item.getContent())) {
                        editText.setText(item.getContent());
                    } else {
                        editText.setText("");
                    }

                }

                // The new watcher is attached only after setText, so text filled in during binding
                // is not reported as user input.
                TextInputWatcher watcher = new TextInputWatcher(holder.getAdapterPosition());
                editText.setTag(watcher);
                editText.addTextChangedListener(watcher);
                break;

            case 1:
                textView = holder.getView(R.id.tv_text);
                rootLayout = holder.getView(R.id.rl_content);
                // The click listener keeps the adapter position as it was at bind time.
                rootLayout.setOnClickListener(new ItemClickListener(holder.getAdapterPosition()));

                if (!TextUtils.isEmpty(item.getName())) {
                    holder.setText(R.id.tv_text, item.getName().trim());
                }

                // The hint is applied only when the selector shows no visible text, for example a
                // blank or whitespace-only label, and the item has hint text.
                if (TextUtils.isEmpty(textView.getText().toString().trim()) && !TextUtils.isEmpty(item.getTxt())) {
                    textView.setHint(item.getTxt());
                }
                break;
        }
    }

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    public interface TextInputCallback {
        void onTextInput(String str, int position);
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setTextInputCallback(TextInputCallback textInputCallback) {
        this.textInputCallback = textInputCallback;
    }

    public class ItemClickListener implements View.OnClickListener {

        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClickCallback.onItemClick(position);
        }
    }

    public class TextInputWatcher implements TextWatcher {

        public int position;

        public TextInputWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reports the whole current text, not just the change, together with the position
            // captured at bind.
            textInputCallback.onTextInput(editable.toString(), position);
        }
    }

}
