/*
 * Keeps a back stack of fragments shown in the activity's fragment_container, starting from a main
 * fragment. showFragment hides the current fragment and pushes the target onto two lists, link and
 * tags. If a fragment with the same class-name tag was already added, that one is shown again;
 * otherwise the new one is added. back pops that stack and re-shows the previous entry. With one
 * entry left it goes to the main fragment instead. It finishes the activity when the stack is
 * empty or the main fragment is current.
 */
package com.talnotor.way.ui.investigate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;

import java.util.ArrayList;

public class Navigation {

    public static final String SHOW_FRAGMENT_EVENT_TAG = "SHOW_FRAGMENT_EVENT_TAG";
    public static final String BACK_EVENT_TAG = "BACK_EVENT_TAG";
    public static final String DONE_EVENT_TAG = "DONE_EVENT_TAG";
    /**
     * link and tags are parallel lists: entry i of tags is always the class-name tag of entry i of
     * link.
     */
    ArrayList<Fragment> link = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();

    Fragment mainFragment;

    ActivityView activityView;

    Fragment currentFragment;

    public Navigation(Fragment mainFragment, ActivityView activityView) {
        this.mainFragment = mainFragment;
        this.activityView = activityView;
        currentFragment = mainFragment;
    }

    public void showFragment(Fragment fragment) {
        showFrament(currentFragment, fragment);
    }

    public void back() {
       if(link.size() > 0 && currentFragment != mainFragment) {
           if (link.size() > 1) {
               // Example: link [A, B] with B current. B and its tag are removed, then A's tag,
               // then A itself, leaving both lists empty. showFragment(A) hides B and pushes A
               // back, giving link [A].
               int indx = tags.size()-1;
               tags.remove(indx);
               link.remove(indx);
               tags.remove(tags.size()-1);
               showFragment(link.remove(link.size() -1));
           } else {
               // After this branch link holds only the main fragment, and it is current, so the
               // next back() finishes the activity.
               tags.clear();
               link.clear();
               showFragment(mainFragment);
           }
       } else {
           activityView.finish();
       }

    }

    private void showFrament(Fragment from,Fragment fragment) {
        FragmentManager fm = activityView.getSupportFragmentManager();
        // The class name is the tag, so one instance per fragment class stays in the container and
        // is shown again on a later visit, whichever instance of that class is passed.
        String tag = fragment.getClass().getName();
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null) {
            // The instance already in the container replaces the argument, so link records the
            // fragment that is actually shown.
            fragment = existing;
            fm.beginTransaction().hide(from).show(fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss();
        } else {
            fm.beginTransaction().hide(from).add(R.id.fragment_container,fragment, tag).commitAllowingStateLoss();
        }
        currentFragment = fragment;
        link.add(fragment);
        tags.add(tag);
    }
}
