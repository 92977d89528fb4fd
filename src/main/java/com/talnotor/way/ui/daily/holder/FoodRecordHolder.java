/*
 * List-view holder for one diet record row: title, circle-cropped image and, for food records,
 * count and unit. Food rows open a dosage dialog on tap; the dialog is built on first use and kept
 * for the holder. Other rows take their image from the first entry of the image list and get no
 * click action. Both dialog callbacks return false and leave the record as it was.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.exlist.BaseViewHolder;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.dialog.FoodDosageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class FoodRecordHolder extends BaseViewHolder<DietRecord> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.intake)
    TextView intake;
    /**
     * Record bound last; showDialog passes it to the dialog.
     */
    DietRecord dietRecord;

    FoodDosageDialog foodDosageDialog;

    void showDialog() {
        // Uses the row view's context, so the dialog is built only after the holder has a view.
        if (foodDosageDialog == null)
            foodDosageDialog = new FoodDosageDialog(getView().getContext());
        foodDosageDialog.show("", dietRecord);
        // A new listener is set on every show; neither callback changes the record or posts
        // anything.
        foodDosageDialog.setOnClickListener(new FoodDosageDialog.OnClickListener() {
            @Override
            public boolean onSure(int dietType, String unit, float count) {
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    public FoodRecordHolder(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.food_record_content;
    }

    @Override
    public void bindView(final DietRecord data) {
        super.bindView(data);
        dietRecord = data;
        name.setText(data.getTitle());
        // Only records of type FOOD get a tap listener and an image loaded from the remark field;
        // every other type falls to the else branch.
        if (data.getType() == Constants.DietRecord.FOOD) {
            Glide.with(icon.getContext())
                    .load(data.getRemark())
                    .apply(new RequestOptions()
                            .circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        } else {
            Glide.with(icon.getContext())
                    .load(data.getImage().get(0))
                    .apply(new RequestOptions()
                            .circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            // a reused holder drops the listener of a type 1 record
            getView().setOnClickListener(null);
        }
        // INVISIBLE rather than GONE keeps the intake view's space so the row layout does not
        // shift between types.
        if (data.getType() == Constants.DietRecord.FOOD) {
            intake.setVisibility(View.VISIBLE);
            intake.setText(data.getCount() + " " + data.getUnit());
        } else
            intake.setVisibility(View.INVISIBLE);
    }
}
