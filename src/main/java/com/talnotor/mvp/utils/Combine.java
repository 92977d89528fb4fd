/*
 * Lists every way to pick count items from allItem, each as a comma-joined string.
 */
package com.talnotor.mvp.utils;

import java.util.ArrayList;
import java.util.List;

public class Combine<D> {
    List<D> allItem;
    ArrayList<String> resault;
    int count;
    public Combine(List<D> allItem) {
        this.allItem = allItem;
    }
    public List startCombine(int count) {
        resault = new ArrayList<>();
        ArrayList<Integer> combine = new ArrayList(count);
        for (int i= 0; i < count; i ++) {
            combine.add(0);
        }
        int[] com1 = new int[count];
        for (int i = 0; i < count; i ++) {
            com1[i] = 0;
        }
        //生成所有组合
        combine1(allItem.size(), count, com1, count);
        return resault;
    }
    int getCombineCount(int count) {
        return 0;
    }
    /**
     * Slot m-1 takes index i-1 for i from n down to m, and the lower slots recurse over smaller
     * indexes, so indexes fall from slot M-1 to slot 0. Each string is read from slot M-1 down.
     * E.g. items [a,b,c] with count 2 give "c,b", "c,a", "b,a"; a count above the list size gives
     * an empty list.
     */
    private void combine1(int n, int m, int[] combine, int M) {
        for (int i = n; i >= m; i--) {
            combine[m - 1] = i - 1;
            if (m > 1) {
                combine1(i - 1, m - 1, combine, M);
            } else {
                String choice = "";
                for (int j = M - 1; j >= 0; j--) {
                    choice += (allItem.get(combine[j]) + ",");
                }
                choice = choice.substring(0, choice.length() - 1);
                resault.add(choice);
            }
        }
    }
}
