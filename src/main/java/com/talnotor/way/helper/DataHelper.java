/*
 * Declares list-like operations on elements of type T: add, remove and replace by value or index,
 * read by index, test membership and clear.
 */
package com.talnotor.way.helper;

import java.util.List;

public interface DataHelper<T> {

    void add(T data);

    void add(int i, T data);

    boolean addAll(List<T> data);

    boolean addAll(int i, List<T> data);

    boolean remove(T data);

    void remove(int i);

    void modify(T oralData, T changeData);

    void modify(int i, T changeData);

    T getData(int i);

    boolean contains(T data);

    void clear();

}
