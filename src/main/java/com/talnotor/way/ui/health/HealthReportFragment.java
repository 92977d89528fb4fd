/*
 * Shows exam-report photos as a three-column grid and routes taps back to the presenter. The
 * presenter hands the whole list to showData, which swaps it into the lazily built ReportAdapter.
 * Each bind checks the entry against ADD_TILE to choose between the add tile and a photo, and
 * fetches the photo's remark from the presenter at that moment. Taps go to presenter.showDialog:
 * with no argument for the add tile or the empty view, or with the image string for a photo. The
 * commit button calls presenter.updateImage.
 */
package com.talnotor.way.ui.health;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Exam-report photos in a grid. Entry 0 of the presenter's list is the "CONTINUE_UPDATE" add tile;
 * the others are uploaded URLs or local paths, each with its remark. Tapping a photo edits its
 * remark, the add tile (or the empty view) picks a new photo, and the button submits.
 */
public class HealthReportFragment extends PullToRefreshRecyclerFragmentView<HealthReportPresenter> {

    /**
     * Sentinel entry in the image list; comparisons use equals, so any entry with exactly this
     * text is drawn and handled as the add tile rather than as a photo.
     */
    static final String ADD_TILE = "CONTINUE_UPDATE";

    ReportAdapter reportAdapter;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_report;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty view takes the same action as the add tile, so a new photo can be picked even
        // when the grid shows nothing.
        mainView.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDialog();
            }
        });
        mainView.findViewById(R.id.health_report_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.updateImage();
            }
        });
    }

    void showData(ArrayList<String> images) {
        // Goes through getAdapter so the adapter exists even if this runs before the grid has
        // first asked for it.
        getAdapter().replaceAll(images);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        // Built once and cached in reportAdapter; later calls return the same instance with its
        // click listener already attached.
        if (reportAdapter == null) {
            reportAdapter = new ReportAdapter(getRecyclerView());
            reportAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String image, int position) {
                    // The add tile opens the picker through the no-argument showDialog; a photo
                    // passes its URL or path so the presenter can work on that entry's remark.
                    if (ADD_TILE.equals(image)) {
                        presenter.showDialog();
                    } else {
                        presenter.showDialog(image);
                    }
                }
            });
        }
        return reportAdapter;
    }

    class ReportAdapter extends RecyclerAdapter<String, ReportHolder> {

        ReportAdapter(RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<String>());
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_health_report;
        }

        @Override
        protected ReportHolder createItemViewHolder(View itemView, int viewType) {
            return new ReportHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(ReportHolder holder, int position, int dataPosition, boolean payload) {
            String image = getData().get(position);
            if (ADD_TILE.equals(image)) {
                holder.showAdd();
            } else {
                // The remark is looked up from the presenter by the image string on every bind, so
                // an updated remark appears whenever the row is bound again.
                holder.showImage(image, presenter.getRemard(image));
            }
        }
    }

    static class ReportHolder extends RecyclerViewHolder<String> {
        ImageView image;
        TextView remark;
        View add;

        ReportHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.report_image);
            remark = itemView.findViewById(R.id.report_remark);
            add = itemView.findViewById(R.id.report_add);
        }

        void showAdd() {
            // Cancels any Glide load still pending for this recycled row, so a photo from its
            // previous position cannot land in the hidden image.
            Glide.with(itemView.getContext()).clear(image);
            // INVISIBLE hides the image but keeps its layout space, unlike the remark, which is
            // removed from the layout with GONE.
            image.setVisibility(View.INVISIBLE);
            remark.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }

        /**
         * image is a URL or a local path; Glide loads either.
         */
        void showImage(String url, String text) {
            add.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext())
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(image);
            remark.setVisibility(View.VISIBLE);
            // A null or empty remark shows a fixed prompt inviting the user to add one, instead of
            // a blank label.
            remark.setText(TextUtils.isEmpty(text) ? "添加备注" : text);
        }
    }
}
