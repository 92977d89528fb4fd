/*
 * Screen for confirming photos together with an optional voice clip and a text note, or for
 * viewing a saved DietRecord read-only. The static startActivity helpers put image paths into the
 * intent, and for a record also its audio path, text and a type flag. A press-and-hold on
 * recordTip records one clip, whose onStop callback stores the path in audioFile and switches the
 * bottom area to playback. The right title button sends images, clip and note to
 * presenter.updateImage.
 */
package com.talnotor.way.ui.daily;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.mvp.utils.AudioRecoderUtils;
import com.talnotor.mvp.utils.MediaManager;
import com.talnotor.mvp.widget.cycleview.CycleViewPager;
import com.talnotor.mvp.widget.cycleview.ViewFactory;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.appbar.TwoTitleBarBuilder;
import com.talnotor.way.ui.dialog.CommitDialog;

import java.util.ArrayList;
import java.util.List;

public class MediaRecordActivity extends ActivityView<MediaRecordPresenter> {

    @BindView(R.id.dec)
    EditText dec;

    TwoTitleBarBuilder twoTitleBarBuilder;


    @BindView(R.id.record_tip)
    TextView recordTip;

    @BindView(R.id.record)
    View record;
    @BindView(R.id.audio_icon)
    View audioIcon;

    List<String> image;
    AudioRecoderUtils audioRecoderUtils = new AudioRecoderUtils();

    /**
     * These are the states passed to showBottom; as final ints set from literals, they can serve
     * as switch labels.
     */
    final int START = 0;
    final int END = 1;
    final int PLAY = 2;

    private CycleViewPager cycleViewPager;

    CommitDialog commitDialog;

    /**
     * The dialog is built once and reused; confirming it finishes the activity, and cancelling
     * leaves it open. When presenter.updateImg is false, the screen closes at once without asking.
     */
    void showDialog() {
        if (commitDialog == null) {
            commitDialog = new CommitDialog(this);
            commitDialog.setOnClickListener(new CommitDialog.OnClickListener() {
                @Override
                public boolean onSure() {
                    finish();
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }


        if (presenter.updateImg)
            commitDialog.show("正在上传文件，确定取消上传并退出？");
        else
            finish();

    }


    public final static String KEY_IMAGE = "KEY_IMAGE";
    public final static String KEY_AUDIO = "KEY_AUDIO";
    public final static String KEY_TEXT = "KEY_TEXT";
    public final static String KEY_TYPE = "KEY_TYPE";

    public static void startActivity(Context context, String image) {
        Intent intent = new Intent(context, MediaRecordActivity.class);
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        intent.putStringArrayListExtra(KEY_IMAGE, images);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ArrayList<String> images) {
        Intent intent = new Intent(context, MediaRecordActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE, images);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, DietRecord record) {
        Intent intent = new Intent(context, MediaRecordActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE, (ArrayList<String>) record.getImage());
        intent.putExtra(KEY_AUDIO, record.localAudio);
        intent.putExtra(KEY_TEXT, record.getTxt());

        // Only this overload puts KEY_TYPE, with value 1; the other two leave it absent.
        intent.putExtra(KEY_TYPE, 1);

        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {

            }

            @Override
            public void onStop(String filePath) {
                // Once a path is stored, later presses on recordTip neither start nor stop
                // recording, so only one clip is kept per screen.
                audioFile = filePath;
                showBottom(PLAY);
            }
        });

        audioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays whatever audioFile holds at click time; showBottom shows the icon only in
                // PLAY, which is reached after a path exists.
                MediaManager.playSound(audioFile, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // the clip stops with the screen
        MediaManager.release();
        super.onDestroy();
    }

    private void initView() {
        twoTitleBarBuilder = new TwoTitleBarBuilder();

        TransAppBarFragment appBarFragment = twoTitleBarBuilder.setType(AppBarBuilder.TYPE_SECOND_FRAGMENT)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog();
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the current image list, the audio path (null if nothing was
                        // recorded) and the note text.
                        presenter.updateImage(image, audioFile, dec.getText().toString());
                    }
                }).builder();

        // commitAllowingStateLoss lets the app bar be placed even after state was saved, at the
        // cost of losing the transaction on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
        twoTitleBarBuilder.setcTitle("拍照确认");
        twoTitleBarBuilder.setrTitle("完成");

        recordTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下开始录音逻辑
                        if (TextUtils.isEmpty(audioFile)) {
                            audioRecoderUtils.startRecord();
                            showBottom(END);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture ends recording the same way as lifting the finger, so a
                    // recording does not stay open when the touch is taken away.
                    case MotionEvent.ACTION_CANCEL:
                        //松开结束录音逻辑
                        // 已经有录音文件了,无动作
                        if (TextUtils.isEmpty(audioFile)) {
                            audioRecoderUtils.stopRecord();
                        }
                        break;
                }
                // Returning true consumes the down event, which lets the matching up or cancel
                // reach this listener.
                return true;
            }

        });

        // The pager is a fragment found by id, so showImage depends on that fragment being present
        // in the layout.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.image);
    }

    /**
     * Null until a recording stops or the detail overload of showImage sets it; TextUtils.isEmpty
     * treats null and empty alike.
     */
    String audioFile;

    /**
     * START and END both show the record area and hide the play icon, differing only in tip text;
     * PLAY does the opposite and leaves the text as it was. Any other value changes nothing.
     */
    void showBottom(int status) {
        switch (status) {
            case START:
                record.setVisibility(View.VISIBLE);
                audioIcon.setVisibility(View.GONE);
                recordTip.setText("按住输入一段语音");
                break;
            case END:
                record.setVisibility(View.VISIBLE);
                audioIcon.setVisibility(View.GONE);
                recordTip.setText("松开结束");
                break;
            case PLAY:
                record.setVisibility(View.GONE);
                audioIcon.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The list is stored first because getCycItemViews reads the image field; wheel and cycling
     * are turned off before the data is set.
     */
    public void showImage(List<String> img) {
        image = img;

        cycleViewPager.setWheel(false);
        cycleViewPager.setCycle(false);
        cycleViewPager.setData(getCycItemViews(), null, null);
    }

    private List<ImageView> getCycItemViews() {
        List<ImageView> cycItemViews = new ArrayList<>();
        // Builds one ImageView per path, in order; an empty list gives the pager no pages.
        for (int i = 0; i < image.size(); i++) {
            cycItemViews.add(ViewFactory.getImageView(this, image.get(i)));
        }
        return cycItemViews;
    }

    /**
     * Detail mode: the note becomes read-only, the right title is hidden and the click listener on
     * its parent is cleared. Playback is shown only if an audio path was given; otherwise both the
     * record and play controls are hidden.
     */
    public void showImage(List<String> img, String txt,String audio) {
        image = img;
        cycleViewPager.setData(getCycItemViews(), null, null);
        dec.setEnabled(false);
        dec.setText(txt);
        audioFile = audio;

        twoTitleBarBuilder.setcTitle("记录详情");
        twoTitleBarBuilder.getrTitle().setVisibility(View.INVISIBLE);
        ((View) twoTitleBarBuilder.getrTitle().getParent()).setOnClickListener(null);

        if (TextUtils.isEmpty(audioFile)) {
            record.setVisibility(View.GONE);
            audioIcon.setVisibility(View.GONE);
        } else {
            showBottom(PLAY);
        }

    }
}
