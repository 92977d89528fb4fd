/*
 * Shows the fixed list of seven health survey sections in a recycler list and keeps their done
 * marks current. initView fills the adapter from createCatalog, which asks the presenter whether
 * each section type is finished, then registers with RxBus. Tapping a row posts that Catalog under
 * "SHOW_FRAGMENT_EVENT_TAG", which InvestigateActivity subscribes to. "investion_done" events
 * update done flags in the kept list and redraw the adapter.
 */
package com.talnotor.way.ui.investigate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.utils.ColorfullTextUtil;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.talnotor.way.ui.investigate.adapter.CatalogAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class InvestigateCatalogFragment extends PullToRefreshRecyclerFragmentView<InvestigateCatalogPresenter> {


    /**
     * Created lazily by getAdapter, so callers, including showData, go through that method rather
     * than reading the field.
     */
    CatalogAdapter catalogAdapter;
    /**
     * Set by createCatalog and read by investionDone, which edits these Catalog objects in place
     * before redrawing; it is null until initView has run.
     */
    List<Catalog> catalogs;
    ColorfullTextUtil colorfullTextUtil = new ColorfullTextUtil("#9b9da0", "#3adbc6", "#9b9da0");

    @BindView(R.id.investigate_tip)
    TextView investigateTip;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investigate_catalog;
    }

    @Override
    protected void initView() {
        super.initView();
        showData(createCatalog());

        // The list is filled before registering, so an investion_done event can only arrive once
        // catalogs is set.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Each entry gets a type, icon, label and done flag. The done flag is read from the presenter
     * at build time, so the presenter must already be injected when this runs. Each call replaces
     * the catalogs field with a new list.
     */
    List<Catalog> createCatalog() {
        catalogs = new ArrayList<>();
        Catalog catalog = new Catalog();
        catalog.type = Catalog.TYPE_HEALTH_TIJIAN;
        catalog.iconRes = R.drawable.ic_tjcg;
        catalog.name = "体检常规数据";
        // isDone is true only when the stored status for this type equals 1.
        catalog.done = presenter.isDone(catalog.type);
        catalogs.add(catalog);

        Catalog catalog1 = new Catalog();
        catalog1.type = Catalog.TYPE_HEALTH_SHUIMIAN;
        catalog1.iconRes = R.drawable.ic_smxx;
        catalog1.name = "睡眠休息情况";
        catalog1.done = presenter.isDone(catalog1.type);
        catalogs.add(catalog1);

        Catalog catalog2 = new Catalog();
        catalog2.type = Catalog.TYPE_HEALTH_HESHUI;
        catalog2.iconRes = R.drawable.ic_hs;
        catalog2.name = "喝水、饮酒、饮茶";
        catalog2.done = presenter.isDone(catalog2.type);
        catalogs.add(catalog2);

        Catalog catalog3 = new Catalog();
        catalog3.type = Catalog.TYPE_HEALTH_LAODONG;
        catalog3.iconRes = R.drawable.ic_ld;
        catalog3.name = "劳动、运动情况";
        catalog3.done = presenter.isDone(catalog3.type);
        catalogs.add(catalog3);

        Catalog catalog4 = new Catalog();
        catalog4.type = Catalog.TYPE_HEALTH_JIBING;
        catalog4.iconRes = R.drawable.ic_jb;
        catalog4.name = "疾病情况";
        catalog4.done = presenter.isDone(catalog4.type);
        catalogs.add(catalog4);

        Catalog catalog5 = new Catalog();
        catalog5.type = Catalog.TYPE_HEALTH_CHANYING;
        catalog5.iconRes = R.drawable.ic_cy;
        catalog5.name = "餐饮情况";
        catalog5.done = presenter.isDone(catalog5.type);
        catalogs.add(catalog5);

        Catalog catalog6 = new Catalog();
        catalog6.type = Catalog.TYPE_HEALTH_TIJIANBB;
        catalog6.iconRes = R.drawable.ic_tj;
        catalog6.name = "体检报告";
        catalog6.done = presenter.isDone(catalog6.type);
        catalogs.add(catalog6);


        return catalogs;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    public void showData(List<Catalog> datas) {
        // Goes through getAdapter so the adapter is created on first use.
        getAdapter().replaceAll(datas);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        // The adapter is built once around an empty list and reused, and the click listener is
        // attached only at that first creation.
        if (catalogAdapter == null) {
            catalogAdapter = new CatalogAdapter(getRecyclerView(), new ArrayList<>());
            catalogAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Catalog>() {
                @Override
                public void onItemClick(View view, Catalog catalog, int position) {
                    // This tag must match the one on InvestigateActivity.showFragment(Catalog) for
                    // a tap to open the section.
                    RxBus.get().post("SHOW_FRAGMENT_EVENT_TAG", catalog);
                }
            });
        }
        return catalogAdapter;
    }

    @Subscribe(tags = {
            @Tag("investion_done")
    }, thread = EventThread.MAIN_THREAD)
    public void investionDone(InvestionStatus investionStatus) {
        // Events that arrive before createCatalog has run are ignored.
        if (catalogs != null) {
            // Example: a TYPE_HEALTH_SHUIMIAN status of 1 marks only that entry done and stops at
            // the first match; any status other than 1 clears it.
            if (investionStatus.getType() != QuestionType.HEALTH_ALL) {
                for (Catalog catalog : catalogs) {
                    if (catalog.type == investionStatus.getType()) {
                        catalog.done = investionStatus.getStatus() == 1;
                        break;
                    }
                }
            } else {
                // type 30 applies the status to every catalog
                for (Catalog catalog : catalogs) {
                    catalog.done = investionStatus.getStatus() == 1;
                }
            }

            // A single full redraw follows either branch, since the changed positions are not
            // tracked.
            getAdapter().notifyDataSetChanged();
        }
    }
}
