/*
 * Keeps a data source key for each thread, which callers set before database work and read back
 * later.
 */
package com.zt.shopping.config;

import com.zt.shopping.annotations.DynamicDataSourceGlobal;

/**
 * 当前线程的数据源key
 */
public class DynamicDataSourceHolder {
    /**
     * Each thread sees only its own value, and a thread that never set one reads null.
     */
    private static final ThreadLocal<DynamicDataSourceGlobal> holder = new ThreadLocal<DynamicDataSourceGlobal>();

    public static void putDataSource(DynamicDataSourceGlobal dataSource) {
        holder.set(dataSource);
    }

    public static DynamicDataSourceGlobal getDataSource() {
        return holder.get();
    }
}
