/*
 * Keeps one shared cart item count per process, created lazily with double-checked locking; the
 * feedback popup reads it once to set its cart badge.
 */
package com.cn.nordenor.utils;

public class CartCountManager {
    private volatile static CartCountManager instance;
    public int count = 0;

    private CartCountManager(){}

    public static CartCountManager getInstance() {
        if(instance == null)
            synchronized (CartCountManager.class) {
                if(instance == null)
                    instance = new CartCountManager();
            };
        return instance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
