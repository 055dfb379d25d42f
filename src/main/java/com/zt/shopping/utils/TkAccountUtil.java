/*
 * Holds a fixed pool of four account IDs and hands back one of them at random on each call.
 */
package com.zt.shopping.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TkAccountUtil {

    final static List<String> accountList=new ArrayList<>();

    static {
        accountList.add("ACCOUNT_ID_1");
        accountList.add("ACCOUNT_ID_2");
        accountList.add("ACCOUNT_ID_3");
        accountList.add("ACCOUNT_ID_4");
    }

    /**
     * 随机取一个账号
     */
    public static synchronized String getAccount(){
        // Shuffling reorders the shared list in place, so the method is synchronized to keep one
        // caller's shuffle from overlapping another's read; each ID is equally likely to land
        // first.
        Collections.shuffle(accountList);
        return accountList.get(0);
    }
}
