/*
 * Collects feedback text and optional contact details and passes them to the presenter. onCreate
 * sets up the back-arrow app bar, looks up the two fields and routes the submit button to commit.
 * commit trims both inputs and stops with a tip when the content is blank. Otherwise it calls
 * presenter.feedBack with contact first and content second.
 */
package com.talnotor.way.ui.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

/**
 * Feedback screen: a content field, an optional contact field and a submit button. The presenter
 * sends it and finishes the screen on success.
 */
public class FeedBackActivity extends ActivityView<FeedBackPresenter> {

    /**
     * Both fields are set in onCreate and stay null until then, so commit can only run after
     * onCreate.
     */
    EditText content;
    EditText contact;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarFragment appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Same app bar setup as the about screen: second-level style, this screen's title, and a
        // back icon that finishes the activity.
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "意见反馈"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();

        // These views belong to the activity's own layout, not to the app bar fragment, so they
        // can be found right away without waiting for the transaction.
        content = findViewById(R.id.feed_back_content);
        contact = findViewById(R.id.feed_back_contact);
        findViewById(R.id.feed_back_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    void commit() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and leads to the
        // tip.
        String text = content.getText().toString().trim();
        // The content is required; the contact may stay empty.
        if (TextUtils.isEmpty(text)) {
            showTips("请输入反馈内容");
            return;
        }
        // Argument order is contact, then content; the trimmed contact may be an empty string.
        presenter.feedBack(contact.getText().toString().trim(), text);
    }
}
