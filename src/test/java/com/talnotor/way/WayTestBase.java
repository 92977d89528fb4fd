package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.talnotor.mvp.widget.fillblank.FillBlankView;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.entity.question.Answer;
import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;
import com.talnotor.service.entity.report.TJReport;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.di.AppComponent;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.backend.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free local port
 * before the first application is created (lazily, by each test's constructor, so after this class
 * has set the URLs), and holds the steps that the test classes share.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class WayTestBase {
    protected static final StubServer server = StubServer.start(0);
    private static final Random RANDOM = new Random();
    /** The threads of the app's io scheduler, and how many of its tasks have not ended: a test can tell when that work is done. */
    private static final ThreadPoolExecutor ioThreads = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new SynchronousQueue<>(), work -> {
                Thread thread = new Thread(work, "test-io");
                thread.setDaemon(true);
                return thread;
            });
    private static final AtomicInteger ioTasks = new AtomicInteger();

    static {
        rx.Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
    }

    /** The test's screens that have been created and not yet destroyed. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * RxBus, Glide and ButterKnife's click debounce are one object per JVM: each test starts with a
     * new bus, so no earlier test's screens hear its events, a Glide of its own application, and with
     * clicks enabled, though an earlier test ended before the task that enables them again ran. The
     * application, made once those are new, keeps a list of the test's screens.
     */
    protected WayTestBase() {
        // per test: a class run in another sandbox (another graphics mode) has a server of its own
        System.setProperty("way.api.url", server.url());
        System.setProperty("way.common.url", server.commonUrl());
        Glide.tearDown();
        try {
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }
        });
    }

    /**
     * Destroys the screens the test left open, as the system would, and waits for the app's io
     * work: their presenters unsubscribe, so no late network answer reaches a screen (and lays it
     * out) once the next test has begun, before it has an application.
     */
    @After
    public void destroyScreens() {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        for (Activity activity : new ArrayList<>(screens)) {
            instrumentation.callActivityOnDestroy(activity);
        }
        waitUntil(WayTestBase::ioDone);
    }

    private static boolean ioDone() {
        return ioTasks.get() == 0;
    }

    /** Runs the main looper until the condition holds; the app's network calls run on real threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            idle();
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            sleep(20);
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moving, so animations and delayed posts finish. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> true);
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's graph, once the app's own start work (its token from the backend, its stored state) is done. */
    protected static AppComponent component() {
        AppComponent component = (AppComponent) ((WayApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        waitUntil(() -> !ChopstickService.DEFAULT_TOKEN_ID.equals(component.getChopstickService().getToken()) && ioDone());
        return component;
    }

    /** Starts the activity as the system would, with no intent of its own. */
    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Once the app has asked for an activity, starts it as the system would and keeps its controller. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the activity that the app asked for, as the system would. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        return next(type).get();
    }

    protected static String newPhone() {
        return "138" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new user through the app's API and keeps it, as the register screen does. */
    protected static UserInfo login() {
        String tel = newPhone();
        component().getAPIUser().getSmsMessage(tel, 1).toBlocking().first();
        UserInfo user = component().getAPIUser().register(tel, "secret1", StubServer.lastSmsCode(tel))
                .toBlocking().first().data.userInfo;
        component().getLocalPersistent().setUser(user);
        RxBus.get().post("after_login", user);
        return user;
    }

    /** Answers the questions of the survey type (of each filter) with their first options, as the survey sends them. */
    protected static void answerOnServer(int type, String... filters) {
        List<Answer> answers = new ArrayList<>();
        for (String filter : filters) {
            for (Question question : component().getAPIInvestion().getQuestions(type, filter).toBlocking().first().data.questions) {
                Option option = question.options.get(0);
                Answer answer = new Answer();
                answer.id = question.id;
                answer.answer = option.id;
                if (option.option.contains("[@@]")) {
                    answer.filling = new ArrayList<>(Arrays.asList("1", "1"));
                }
                answers.add(answer);
            }
        }
        component().getAPIInvestion().commitAnswer(type, answers).toBlocking().first();
    }

    /** The health survey's six parts answered and an exam report sent, as the backend knows them. */
    protected static void healthSurveyDone() {
        for (int type = 1; type <= 6; type++) {
            answerOnServer(type, "");
        }
        TJReport report = new TJReport();
        report.image = server.url() + "img/exam.png";
        component().getAPIInvestion().commitReport(Collections.singletonList(report)).toBlocking().first();
    }

    /** The status the database keeps for the types if they all agree, else -1. */
    protected static int stored(int... types) {
        Map<Integer, Integer> map = new HashMap<>();
        for (InvestionStatus status : component().getDatabaseHelper().getInvestionLst()) {
            map.put(status.getType(), status.getStatus());
        }
        Integer status = map.get(types[0]);
        for (int type : types) {
            if (status == null || !status.equals(map.get(type))) {
                return -1;
            }
        }
        return status;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when a view of the activity's window shows exactly this text (tips are snackbars). */
    protected static boolean shows(Activity activity, String text) {
        waitUntil(() -> true);
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True once the image view shows a loaded picture instead of the default icon. */
    protected static boolean showsPicture(ImageView view) {
        return view.getDrawable() != null
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.ic_photo_nor;
    }

    /** The item view at the list's position, or null while it is not laid out. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The system's back key. */
    protected static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> true);
    }

    /** Taps the title bar's navigation button. */
    protected static void navigateUp(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** The food list that the search box drops down, once it shows. */
    protected static ListView waitForList() {
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && findList(popup.getContentView()) != null;
        });
        return findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Taps a survey button of the home screen and starts the survey it asks for. */
    protected static InvestigateActivity openSurvey(MainActivity home, int button) {
        waitUntil(() -> true);
        home.findViewById(button).performClick();
        InvestigateActivity survey = startNext(InvestigateActivity.class);
        waitUntil(() -> true);
        return survey;
    }

    /** The question a survey's question page shows, or null before it has loaded. */
    protected static LinearLayout question(Fragment questions) {
        ViewGroup container = questions.getView().findViewById(R.id.question_contrainer);
        return (LinearLayout) container.getChildAt(0);
    }

    protected static String title(Fragment questions) {
        LinearLayout question = question(questions);
        return question == null ? null : text(question.getChildAt(0), R.id.title);
    }

    protected static void next(Fragment questions) {
        questions.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> true);
    }

    /** Types the values into the row's blanks, as the box each blank opens does. */
    protected static void fill(View row, String... values) {
        FillBlankView blanks = row.findViewById(R.id.option);
        for (int i = 0; i < values.length; i++) {
            blanks.fillAnswer(values[i], i);
        }
    }

    protected static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
