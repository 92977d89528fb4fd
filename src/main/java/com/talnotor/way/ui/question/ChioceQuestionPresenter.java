/*
 * Runs a one-question-at-a-time questionnaire screen: it loads questions for the type in the
 * fragment arguments, shows each one with cached answers merged in through cacheManager.packAnser,
 * and moves forward by option jumps or in list order and back through a history stack. The
 * questions list, the id map, cur and stack are shared by navigation and commit, and showEmpty
 * resets all of them before each load. Forward moves are refused until the shown question is
 * answered, and running past the end opens a commit dialog. Committing stores the answers in the
 * cache, posts them to the API for all types except SWPLFZY, and then announces completion on
 * RxBus.
 */
package com.talnotor.way.ui.question;

import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.question.Answer;
import com.talnotor.service.entity.question.GetQuestionLst;
import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.dialog.CommitDialog;
import com.talnotor.way.ui.dialog.ExampleDialog;
import com.talnotor.way.ui.dialog.InvestionTypeDialog;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ChioceQuestionPresenter extends FragmentPresenter<ChioceQuestionFragment> {
    /**
     * Keys read from the fragment arguments: the questionnaire type, the catalog passed to the
     * cache on SWPLFZY commits, and the filter sent with the question request.
     */
    public static final String TYPE = "type";
    public static final String CATELOG = "catelog";
    public static final String FILTER = "filter";
    APIInvestion apiInvestion;
    DatabaseHelper databaseHelper;
    /**
     * Type of the last load; onVisable compares it with the argument to decide whether to reload,
     * and the SWPLFZY commit branch reads it.
     */
    int type;
    /**
     * Maps question id to question so an option's next id can be resolved to a question.
     */
    HashMap<Integer, Question> questionHashMap = new HashMap<>();
    /**
     * Indices of the questions left by forward moves, popped when going back, so back retraces
     * jumps rather than stepping by index.
     */
    ArrayList<Integer> stack = new ArrayList<>();
    ArrayList<Question> questions = new ArrayList<>();
    ArrayList<Answer> answers = new ArrayList<Answer>(questions.size());
    CommitDialog commitDialog;
    ExampleDialog exampleDialog;
    InvestionTypeDialog investionTypeDialog;
    CacheManager cacheManager;
    LocalPersistent localPersistent;
    /**
     * Index into questions of the question on screen; showEmpty sets it to 0.
     */
    int cur;
    String filter;

    @Inject
    ChioceQuestionPresenter(APIInvestion apiInvestion, DatabaseHelper databaseHelper, CacheManager cacheManager, LocalPersistent localPersistent) {
        this.apiInvestion = apiInvestion;
        this.databaseHelper = databaseHelper;
        this.cacheManager = cacheManager;
        this.localPersistent = localPersistent;
    }


    /**
     * Reloads only when the argument type differs from the last loaded one; since the field starts
     * at 0, a TYPE of 0 never triggers a load here.
     */
    public void onVisable() {

        int t = view.getArguments().getInt(TYPE);
        if (type != t) {

            getQuestions();

        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the dialog can reappear each time the screen comes back.
        showInvestionTypeDialog();
    }

    /**
     * The dialog and its listener are built once and reused; cancelling clears the cached answers,
     * and both callbacks return false.
     */
    void showInvestionTypeDialog() {
        if (investionTypeDialog == null) {
            investionTypeDialog = new InvestionTypeDialog(view.getContext());

            investionTypeDialog.setOnClickListener(new InvestionTypeDialog.OnClickListener() {
                @Override
                public boolean onSure() {
                    return false;
                }

                @Override
                public boolean onCancel() {
                    deleteAnswers();
                    return false;
                }
            });
        }


        // Reads the argument rather than the type field, so it works before any load has set the
        // field.
        int type = view.getArguments().getInt(TYPE);
        if (type == QuestionType.SWPLFRM) {
            // Shown only for SWPLFRM when its stored status is 1, the value commit posts after a
            // successful submit.
            if (localPersistent.getInvestionStatus(QuestionType.SWPLFRM) == 1) {
                investionTypeDialog.show();
            }
        }

    }

    void deleteAnswers() {
        view.showAppProgress();
        // Deletes the cached SWPLFRM answers on the io thread, then on the main thread posts
        // status 0 under "investion_done" and reloads.
        addSubscription(Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    cacheManager.deleteAnserList(QuestionType.SWPLFRM);
                    // The emitted value is ignored; the item only signals that deletion finished.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(catelogs -> {
                    view.hideAppProgress();
                    InvestionStatus investionStatus = new InvestionStatus();
                    investionStatus.setType(QuestionType.SWPLFRM);
                    investionStatus.setStatus(0);
                    RxBus.get().post("investion_done", investionStatus);
                    // The questions already shown were packed with the answers just deleted.
                    getQuestions();
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));

    }


    public void getQuestions() {
        view.showAppProgress();
        // Stored before the request so onVisable sees this type as loaded even if the request
        // fails.
        type = view.getArguments().getInt(TYPE);
        // Clears the previous state first, so the addAll below appends to an empty list and cur
        // starts at 0.
        showEmpty();
        //呼叫API 方法
        addSubscription(apiInvestion.getQuestions(type, view.getArguments().getString(FILTER))
                .concatMap(new Func1<APIResponse<GetQuestionLst>, Observable<GetQuestionLst>>() {
                    @Override
                    public Observable<GetQuestionLst> call(final APIResponse<GetQuestionLst> getQuestionLstAPIResponse) {
                        return Observable.create(new Observable.OnSubscribe<GetQuestionLst>() {
                            @Override
                            public void call(Subscriber<? super GetQuestionLst> subscriber) {
                                if (getQuestionLstAPIResponse.data != null && getQuestionLstAPIResponse.data.questions != null && getQuestionLstAPIResponse.data.questions.size() > 0) {

                                    // Runs on the io scheduler inside concatMap, filling the
                                    // shared list and map before the main-thread subscriber reads
                                    // them.
                                    questions.addAll(getQuestionLstAPIResponse.data.questions);
                                    for (Question question : questions) {
                                        //选项只有一条数据的直接选中
                                        if (question.options.size() == 1) {
                                            // A question with one option counts as answered, so
                                            // nextQuestion will not refuse it.
                                            question.options.get(0).isSelected = true;
                                        }
                                        questionHashMap.put(question.id, question);
                                    }


                                }


                                // Emits even when data is null; the subscriber checks the contents
                                // again before showing anything.
                                subscriber.onNext(getQuestionLstAPIResponse.data);

                            }
                        });

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(questions -> {
                    view.hideAppProgress();
                    if (questions != null && questions.questions != null && questions.questions.size() > 0) {
                        // Shows the first question, since showEmpty reset cur to 0.
                        view.showQuestion(cacheManager.packAnser(this.questions.get(cur)));
                        showBtn();
                    }

                }, throwable -> {
                    //错误处理
                    view.hideAppProgress();
                    // On failure the screen is reset to its empty state before the tip is shown.
                    showEmpty();
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }

    void showEmpty() {
        questions.clear();
        answers.clear();
        questionHashMap.clear();
        cur = 0;
        stack.clear();
        view.showQuestion(null);
        view.showEmpty();
    }

    /**
     * Returns true only when some option is selected and every selected option whose text contains
     * "[@@]" has a non-empty filling list with no empty entry; for example, a selected "[@@]"
     * option with filling [""] returns false.
     */
    private boolean swiftQuestion() {
        boolean isDone = false;
        // Any selected option with a missing fill-in leaves the question unanswered.
        boolean filled = true;
        //保存当前答案
        Question question = questions.get(cur);
        if (question.options != null && question.options.size() > 0) {
            for (Option option : question.options) {
                if (option.isSelected) {
                    // Runs the fill-in callback so typed text is stored before leaving the
                    // question; it stays set, as a refused question keeps its view.
                    if (option.getFilling != null) {
                        // Runs the fill-in callback so the typed text is stored before the
                        // question is left.
                        option.getFilling.getFilling();
                    }
                    isDone = true;
                    if (option.option.contains("[@@]")) {
                        if (option.filling != null && option.filling.size() > 0) {
                            for (String s : option.filling) {
                                if (TextUtils.isEmpty(s)) {
                                    filled = false;
                                }
                            }

                        } else {
                            filled = false;
                        }


                    }
                }
            }
        }

        return isDone && filled;
    }

    //上一条问题
    public void proQuestion() {
        // The result is ignored, so moving back is allowed even from an unanswered question.
        swiftQuestion();

        Question question = getQuestion(false);

        if (question != null) {
            // Back moves only redraw when the stack had an entry; on the first question nothing
            // changes.
            view.showQuestion(cacheManager.packAnser(questions.get(cur)));
            showBtn();
        }

    }


    //下一条问题
    public void nextQuestion() {

        boolean isDone = swiftQuestion();

        // Forward moves need a complete answer, as judged by swiftQuestion.
        if (!isDone) {
            view.showTips("本题未作答，请作答！");
            return;
        }

        Question question = getQuestion(true);
        // A null result means there is no next question, so the user is asked whether to commit.
        if (question == null) {
            showDialog();
        } else {
            view.showQuestion(cacheManager.packAnser(questions.get(cur)));
            showBtn();
        }


    }

    //是否提交
    void showDialog() {
        // Built once and reused; only the sure button commits.
        if (commitDialog == null) {
            commitDialog = new CommitDialog(view.getContext());
            commitDialog.setOnClickListener(new CommitDialog.OnClickListener() {
                @Override
                public boolean onSure() {
                    commit();
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }
        commitDialog.show("完成作答，是否提交答案！");
    }


    /**
     * 获取下条题
     *
     * @param isNext 是否是下一题（true 下一条，false 上一条）
     */
    Question getQuestion(boolean isNext) {
        Question nextQ = null;
        Question curQ = questions.get(cur);

        int npId = 0;
        for (Option option : curQ.options) {
            if (option.isSelected) {
                npId = option.next;
                break;
            }
        }
        if (isNext) {
            // Jumps use the map, then indexOf to turn the question back into a list index.
            if (npId > 0) {
                //有下一条id
                stack.add(cur);
                nextQ = questionHashMap.get(npId);
                cur = questions.indexOf(nextQ);

            } else if (npId == 0 && cur < questions.size() - 1) {
                stack.add(cur);
                cur = cur + 1;
                nextQ = questions.get(cur);
            }
        } else {

            if (stack.size() > 0) {
                cur = stack.remove(stack.size() - 1);
                nextQ = questions.get(cur);
            }

        }


        return nextQ;


    }

    /**
     * 确认提交
     */

    public void commit() {
        view.showAppProgress();
        final String catelog = view.getArguments().getString(CATELOG);

        // SWPLFZY answers are only stored in the cache with the catalog argument; no API call is
        // made.
        if (type == QuestionType.SWPLFZY) {
            addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    if (!subscriber.isUnsubscribed()) {

                        cacheManager.addAnswerLst(questions, type, catelog);

                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        view.hideAppProgress();
                        // Both events are posted after a successful local save.
                        RxBus.get().post("BACK_EVENT_TAG", new Catalog());
                        RxBus.get().post("DONE_EVENT_TAG", new Catalog());
                    }, throwable -> {
                        view.hideAppProgress();
                        Timber.e("throwable = " + throwable.toString());
                    }));
        } else {
            addSubscription(Observable.create(new Observable.OnSubscribe<List<Answer>>() {
                @Override
                public void call(Subscriber<? super List<Answer>> subscriber) {
                    if (!subscriber.isUnsubscribed()) {

                        // Other types are cached under the argument type with an empty catalog
                        // before being sent.
                        cacheManager.addAnswerLst(questions, view.getArguments().getInt(TYPE), "");

                        ArrayList<Answer> answers = new ArrayList<Answer>();
                        // Builds one Answer per selected option, so a question with several
                        // selected options yields several answers with the same id.
                        for (Question question : questions) {
                            for (Option option : question.options) {
                                if (option.isSelected) {
                                    Answer answer = new Answer();
                                    answer.id = question.id;
                                    answer.answer = option.id;

                                    if (option.filling != null && option.filling.size() > 0) {
                                        answer.filling = new ArrayList<>();
                                        // Fillings are copied into a new list, so the Answer does
                                        // not share the option's list.
                                        answer.filling.addAll(option.filling);
                                    }
                                    answers.add(answer);
                                }
                            }
                        }

                        subscriber.onNext(answers);
                        subscriber.onCompleted();
                    }
                }
            }).concatMap(answers -> apiInvestion.commitAnswer(view.getArguments().getInt(TYPE), answers))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        view.hideAppProgress();
                        RxBus.get().post("BACK_EVENT_TAG", new Catalog());
                        InvestionStatus investionStatus = new InvestionStatus();
                        investionStatus.setType(view.getArguments().getInt(TYPE));
                        // Status 1 is the value showInvestionTypeDialog checks before showing the
                        // type dialog for SWPLFRM.
                        investionStatus.setStatus(1);
                        RxBus.get().post("investion_done", investionStatus);

                    }, throwable -> {
                        //错误处理
                        view.hideAppProgress();
                        if (throwable instanceof APIException) {
                            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                        } else {
                            view.showTips("网络链接失败，请检查下网络设置！");
                        }
                        Timber.e(throwable, "login error !");
                    }));
        }

    }


    /**
     * Button state depends only on cur: with 5 questions and cur 4, next is hidden and previous
     * shown, whatever the stack holds.
     */
    private void showBtn() {
        boolean hasPro = false;
        boolean hasNext = false;
        if (cur > 0) {
            hasPro = true;
        }

        if (cur < questions.size() - 1) {
            hasNext = true;
        }

        view.showBtn(hasNext, hasPro);
    }

    public void showExample() {

        if (exampleDialog == null) {
            exampleDialog = new ExampleDialog(view.getContext());

        }

        // Shows the current question's example text with an empty title.
        exampleDialog.show("", questions.get(cur).example);
    }
}
