/*
 * Shows each QuestionWordBean as one question cell with its text. The selected word is marked with
 * a different image from the others.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.QuestionWordBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class QuestionsAdapter extends EasyRVAdapter<QuestionWordBean> {
    public QuestionsAdapter(Context context, List<QuestionWordBean> datas) {
        super(context, datas, R.layout.item_questions);
    }

    @Override
    public void g(EasyRVHolder holder, int position, QuestionWordBean item) {
        holder.f(R.id.question_tv, item.getText());
        // One of the two images is chosen on every bind, so a reused cell never keeps the
        // selection look of an earlier word.
        if (item.isSel()) {
            holder.c(R.id.question_tv, R.mipmap.questions_bg_sel);
        } else {
            holder.c(R.id.question_tv, R.mipmap.questions_bg_df);
        }
    }

}
