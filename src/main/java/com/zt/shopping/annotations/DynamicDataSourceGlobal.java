/*
 * Lookup keys for choosing between read and write data sources.
 */
package com.zt.shopping.annotations;

/**
 * 多数据源
 */
public enum DynamicDataSourceGlobal {
    READ, WRITE
}
