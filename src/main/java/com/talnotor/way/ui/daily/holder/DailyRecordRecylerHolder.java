/*
 * Shows one diet record row in a RecyclerView and turns user actions into edits. bindView keeps
 * the record in a field that both delete and the dosage dialog change before posting it on RxBus
 * as "EVENT_EDIT". Food records show count and unit and open a dosage dialog on tap; other records
 * hide the intake text and open MediaRecordActivity.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.daily.MediaRecordActivity;
import com.talnotor.way.ui.dialog.FoodDosageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;

public class DailyRecordRecylerHolder extends RecyclerViewHolder<DietRecord> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.intake)
    TextView intake;
    /**
     * Record bound last; delete and showDialog change this object, so they act on whatever the row
     * currently shows.
     */
    DietRecord dietRecord;

    /**
     * Built on the first tap and reused for later taps on this holder.
     */
    FoodDosageDialog foodDosageDialog;

    @OnClick(R.id.delete)
    void delete() {
        // Deletion is posted as an ordinary edit whose count is 0.
        dietRecord.count = 0;
        RxBus.get().post("EVENT_EDIT", dietRecord);
    }

    void showDialog() {
        if (foodDosageDialog == null)
            foodDosageDialog = new FoodDosageDialog(itemView.getContext());
        foodDosageDialog.show("", dietRecord);
        // The listener is set on each show so its callbacks write to the record bound at that
        // time.
        foodDosageDialog.setOnClickListener(new FoodDosageDialog.OnClickListener() {
            @Override
            public boolean onSure(int dietType, String unit, float count) {
                // A count of 0 or less changes nothing and posts nothing. The float is truncated,
                // so 2.7 is stored as 2, and the shown intake is updated at once before the event
                // goes out.
                if (count > 0) {
                    dietRecord.count = (int) count;
                    dietRecord.unit = unit;
                    intake.setText(dietRecord.getCount() + " " + dietRecord.getUnit());
                    RxBus.get().post("EVENT_EDIT", dietRecord);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    public DailyRecordRecylerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(final DietRecord data) {
        dietRecord = data;
        name.setText(data.getTitle());
        // Food records load their image from the remark field; other types use the first entry of
        // the image list. Both are circle-cropped and fade in.
        if (data.getType() == Constants.DietRecord.FOOD) {
            Glide.with(icon.getContext())
                    .load(data.getRemark())
                    .apply(new RequestOptions()
                            .circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
        } else {
            Glide.with(icon.getContext())
                    .load(data.getImage().get(0))
                    .apply(new RequestOptions()
                            .circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
        }
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getType() == Constants.DietRecord.FOOD)
                    showDialog();
                else
                    MediaRecordActivity.startActivity(icon.getContext(), data);
            }
        });
        // INVISIBLE rather than GONE keeps the intake view's space, so rows of both types keep the
        // same layout.
        if (data.getType() == Constants.DietRecord.FOOD) {
            intake.setVisibility(View.VISIBLE);
            intake.setText(data.getCount() + " " + data.getUnit());
        } else
            intake.setVisibility(View.INVISIBLE);
    }
}
