package com.lorvotro.gxlinmu.utils;

import java.util.Stack;

/**
 * Stack that keeps at most maxSize elements; pushing onto a full stack drops the oldest one.
 */
public class SizedStack<T> extends Stack<T> {

    private final int maxSize;

    public SizedStack(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    public T push(T object) {
        while (size() >= maxSize && !isEmpty()) {
            remove(0);
        }
        return super.push(object);
    }
}
