/*
 * Displays one choice question at a time and passes navigation clicks to its presenter. The
 * argument bundle carries "type", "filter" and, optionally, "catelog". setType either stores these
 * for later, when the fragment is inactive, or updates them in place and asks the presenter to
 * reload questions. The presenter drives rendering through showQuestion, showBtn and showEmpty.
 * Becoming visible to the user triggers presenter.onVisable.
 */
package com.talnotor.way.ui.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.base.view.fragment.FragmentView;
import com.talnotor.service.entity.question.Question;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.question.items.QuestionDirector;

public class ChioceQuestionFragment extends FragmentView<ChioceQuestionPresenter> {

    @BindView(R.id.question_contrainer)
    LinearLayout questionContrainer;

    @BindView(R.id.example_icon)
    View exampleIcon;

    @BindView(R.id.pro)
    TextView pro;

    @BindView(R.id.next)
    TextView next;

    /**
     * Puts type and filter in the argument bundle so they survive fragment recreation; no catelog
     * key is written here.
     */
    public static ChioceQuestionFragment newInstance(int type, String fiter) {
        ChioceQuestionFragment chioceQuestionFragment = new ChioceQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("filter",fiter);
        chioceQuestionFragment.setArguments(bundle);
        return chioceQuestionFragment;
    }

    /**
     * When inactive, a fresh bundle replaces the arguments, which drops any earlier catelog; when
     * active, the existing bundle is edited and questions are reloaded at once.
     */
    public void setType(int type,String fiter){
        if (!isActive()){
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            bundle.putString("filter",fiter);
            setArguments(bundle);

        }else{
            // Relies on an arguments bundle already being present, as set by newInstance or an
            // earlier inactive call.
            getArguments().putInt("type", type);
            getArguments().putString("filter",fiter);
            presenter.getQuestions();
        }

    }

    /**
     * Behaves the same as the two-argument overload, but also writes catelog in both branches.
     */
    public void setType(int type,String fiter,String catelog){
        if (!isActive()){
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            bundle.putString("filter",fiter);
            bundle.putString("catelog",catelog);
            setArguments(bundle);

        }else{
            getArguments().putInt("type", type);
            getArguments().putString("filter",fiter);
            getArguments().putString("catelog",catelog);
            presenter.getQuestions();
        }

    }


    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        // Only the switch to visible notifies the presenter; hiding does nothing beyond the
        // superclass call.
        if(isVisibleToUser==true){
            presenter.onVisable();
        }
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent)getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_question_fragment;
    }

    @Override
    protected void initView() {

    }

    /**
     * One director instance is reused to build the view for every question shown.
     */
    QuestionDirector questionDirector =  new QuestionDirector();
    void showQuestion(Question question){
        // The previous question is cleared first, so a null question leaves the container empty.
        questionContrainer.removeAllViews();
        if (question!=null){
            // INVISIBLE keeps the icon's space in the layout while hiding it for questions without
            // example text.
            exampleIcon.setVisibility(TextUtils.isEmpty(question.example) ? View.INVISIBLE : View.VISIBLE);
            View view = questionDirector.createQuestion(getContext(), question, new QuestionDirector.OnCheckChange() {
                @Override
                public void onCheckChange(boolean ischeck,int id) {

                }
            });
            questionContrainer.addView(view);
        }

    }


    /**
     * The previous button is removed from the layout with GONE when there is none. The next button
     * always stays visible, and its label switches between the next-question text and the finish
     * text.
     */
    void showBtn(boolean hasNext,boolean hasPro){
        if(hasPro){
            pro.setVisibility(View.VISIBLE);
        }else{
            pro.setVisibility(View.GONE);
        }
        if(hasNext){
            next.setVisibility(View.VISIBLE);
            next.setText("下一题");
        }else{
            next.setVisibility(View.VISIBLE);
            next.setText("完成");
        }
    }

    /**
     * Hides the controls with INVISIBLE so their layout space is kept; the question container is
     * not cleared here.
     */
    void showEmpty(){
        exampleIcon.setVisibility(View.INVISIBLE);
        pro.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.pro,R.id.next,R.id.example_icon})
    void onClick(View v){
        if(v.getId()==R.id.pro){
            presenter.proQuestion();
        }else if(v.getId()==R.id.next){
            presenter.nextQuestion();
        }else{
            presenter.showExample();
        }
    }
}
