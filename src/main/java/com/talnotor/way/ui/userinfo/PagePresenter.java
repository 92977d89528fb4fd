/*
 * Presenter for the form pages. It keeps the UserInfo being edited and pushes it to the page's
 * showUserInfo when it is set, on refresh and on resume. It has one save method per page that
 * copies that page's values into the object. Refreshes and saves are skipped while no UserInfo is
 * set.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.service.entity.user.UserInfo;

import javax.inject.Inject;

public class PagePresenter extends FragmentPresenter<PageFragement> {


    @Inject
    PagePresenter() {
    }


    /**
     * PageFragement passes its own userInfo reference here, so edits made through either reference
     * are seen by both.
     */
    UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Shows the value at once with no null check, so the page receives null when null is set.
        view.showUserInfo(userInfo);
    }

    public void reflashDate() {
        if (userInfo != null) {
            view.showUserInfo(userInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-showing on resume refills the page each time it comes back to the foreground.
        if (userInfo != null) {
            view.showUserInfo(userInfo);
        }
    }

    public void savePageOne(int sex, long birth) {
        if (userInfo != null) {
            userInfo.sex = sex;
            userInfo.birthday = birth;
        }
    }

    public void savePageTwo(String nation, String edu) {
        if (userInfo != null) {
            userInfo.nation = nation;
            userInfo.education = edu;
        }
    }

    public void savePageThree(int hight, int weight) {
        if (userInfo != null) {
            userInfo.height = hight;
            userInfo.weight = weight;
        }
    }

    public void savePageFour(int job, int income) {
        if (userInfo != null) {
            userInfo.profession = job;
            userInfo.income = income;
        }
    }

    public void savePageFive(String city, String area) {
        if (userInfo != null) {
            userInfo.city = city;
            userInfo.area = area;
        }
    }


}
