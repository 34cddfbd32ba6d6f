/*
 * Feedback screen with a spacer sized to the status bar, a back button, and a post button that
 * sends the text and an optional phone number through SpellApiClient. Empty feedback only shows a
 * toast and keeps the screen open. Non-empty feedback is submitted, its post time is stored under
 * "last_post_suggest", and the screen closes.
 */
package com.zalnetia.profit.money.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;

import unnamed.ToastUtil;
import unnamed.DisplayUtil;
import unnamed.SpellApiClient;
import unnamed.SettingsStore;
import unnamed.ResourceUtils;

public class SuggestActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        setContentView(R.layout.activity_suggest);
        
        View statLayout = findViewById(R.id.status);
        // The cast requires the status view's parent to be a LinearLayout. Setting its height to
        // the status bar's pushes the content below the transparent bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)statLayout.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(this);
        statLayout.setLayoutParams(params);
        
        EditText suggesetEdit = findViewById(R.id.et);
        EditText phoneEdit = findViewById(R.id.phone);
        findViewById(R.id.back).setOnClickListener(v-> onBackClick(v));
        // The fields are captured here but read at click time, so whatever text is current gets
        // sent.
        findViewById(R.id.post).setOnClickListener(v-> onPostClick(suggesetEdit, phoneEdit, v));
    }

    private void onBackClick(View v) {
        MyApplication.playSound(R.raw.click);
        onBackPressed();
    }

    private void onPostClick(EditText suggesetEdit, EditText phoneEdit, View v) {
        MyApplication.playSound(R.raw.click);
        String suggest = suggesetEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Only the suggestion is checked; an empty phone value is still submitted.
        if (TextUtils.isEmpty(suggest)) {
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.content_empty));
        } else {
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.feedback_success));
            SpellApiClient.submitSuggestion(suggest, phone);
            SettingsStore.getInstance().putLong("last_post_suggest", System.currentTimeMillis());
            onBackPressed();
        }
    }
    
}
