/*
 * Lets the user enter an amount and pick a unit for one food, either for a new choice (show with a
 * Food) or for an existing diet record (show with a DietRecord). The view, button listeners and
 * Dialog are built once in the constructor. Each show call refills the image, titles and unit
 * picker, remembers the food in a field, and opens the dialog if it is not already visible. The
 * sure button reads the picker position, its item and the typed amount and passes them to
 * OnClickListener.onSure, whose return value decides whether the dialog stays open. The example
 * icon opens a lazily created ExampleDialog for the remembered food.
 */
package com.talnotor.way.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.utils.ValueOfUtils;
import com.talnotor.mvp.widget.StringScrollPicker;
import com.talnotor.mvp.widget.dateselector.dialog.BaseDialog;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DietRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FoodDosageDialog extends BaseDialog {

    private View dialogView;

    private ImageView icon;
    private TextView title;
    private TextView name;
    private TextView exampleIcon;
    private EditText num;
    StringScrollPicker unit;
    ExampleDialog exampleDialog;
    /**
     * Food last passed to, or built by, a show call; the example icon reads its name and example
     * from here.
     */
    Food food;
    List<String> items;
    public FoodDosageDialog(Context mContext) {
        super();
        this.context = mContext;
        create();
    }



    private void create() {
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dosage_food_dialog, null);
            icon=dialogView.findViewById(R.id.icon);
            title=dialogView.findViewById(R.id.title);
            name=dialogView.findViewById(R.id.name);
            exampleIcon=dialogView.findViewById(R.id.example_icon);
            num=dialogView.findViewById(R.id.num);
            unit=dialogView.findViewById(R.id.unit);


            Button cancelBt = dialogView.findViewById(R.id.select_date_cancel);
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        if (!onClickListener.onCancel()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            Button sureBt = dialogView.findViewById(R.id.select_date_sure);
            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Values are read at click time, so they reflect the picker and text field
                        // as the user left them; a true return keeps the dialog open, false closes
                        // it.
                        if (!onClickListener.onSure(unit.getSelectedPosition(),unit.getSelectedItem(), ValueOfUtils.floatValueOf(num.getText().toString()))) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            exampleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The example dialog is made on first tap and reused; nothing opens before a
                    // show call has set food.
                    if (exampleDialog==null)
                        exampleDialog=new ExampleDialog(context);
                    if (food!=null)
                        exampleDialog.show(food.name,food.example);
                }
            });
            dialog = new Dialog(context, R.style.quick_dialog);
            initDialog();
            dialog.setContentView(dialogView);
        }
    }


    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(String title,final Food food) {
        if (dialog != null && !dialog.isShowing()) {
            Glide.with(context)
                    .load(food.image)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions
                            .withCrossFade())
                    .into(this.icon);
            this.title.setText(title);
            this.name.setText(food.name);
            unit.setData(food.unitName);
            // The icon is hidden with INVISIBLE, so it keeps its space in the layout, whenever the
            // food has no example to show.
            if (TextUtils.isEmpty(food.example)){
                exampleIcon.setVisibility(View.INVISIBLE);
            }else {
                exampleIcon.setVisibility(View.VISIBLE);
            }
            this.food=food;
            dialog.show();
        }
    }

    public void show(String title, DietRecord dietRecord) {
        if (dialog != null && !dialog.isShowing()) {
            // A DietRecord is mapped onto a temporary Food: its remark becomes the image source
            // and its title the name, so the rest matches the other show path.
            Food  food =new Food();
            food.example=dietRecord.example;
            food.image=dietRecord.remark;
            food.name=dietRecord.getTitle();
            // The unit list is stored as one comma-joined string; for example "g,cup" becomes the
            // list [g, cup]. When it is empty, unitName is not set here.
            if (!TextUtils.isEmpty(dietRecord.unitLst)){
                food.unitName=new ArrayList<>();
                String [] strs= dietRecord.unitLst.split(",");
                for (String str:strs
                ) {
                    food.unitName.add(str);
                }
            }
            Glide.with(context)
                    .load(food.image)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions
                            .withCrossFade())
                    .into(this.icon);
            this.title.setText(title);
            this.name.setText(food.name);
            // A stored count of 2.5 shows as "2.5"; the amount is prefilled so the user edits the
            // earlier value.
            this.num.setText(""+dietRecord.count);
            unit.setData(food.unitName);
            // The stored unit stays chosen, so changing only the amount keeps it.
            if (food.unitName != null && food.unitName.contains(dietRecord.unit))
                unit.setCurrentItem(food.unitName.indexOf(dietRecord.unit));
            if (TextUtils.isEmpty(food.example)){
                exampleIcon.setVisibility(View.INVISIBLE);
            }else {
                exampleIcon.setVisibility(View.VISIBLE);
            }
            this.food=food;
            dialog.show();
        }
    }

    private OnClickListener onClickListener;

    /**
     * onSure receives the selected unit index, its text and the parsed amount.
     */
    public interface OnClickListener{
        /**
         *
         *
         * @return true 不关闭dialog   false 关闭
         */
        boolean onSure(int selectedPosition, String value,float num);

        boolean onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
