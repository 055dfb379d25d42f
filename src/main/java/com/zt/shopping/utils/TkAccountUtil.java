package com.zt.shopping.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TkAccountUtil {

    final static List<String> acccountList=new ArrayList<>();

    static {
        acccountList.add("ACCOUNT_ID_1");
        acccountList.add("ACCOUNT_ID_2");
        acccountList.add("ACCOUNT_ID_3");
        acccountList.add("ACCOUNT_ID_4");
    }

    /**
     * 随机取一个账号
     */
    public static synchronized String getAccount(){
        // The shuffle reorders the shared list in place, so each call returns one of the four
        // accounts at random.
        Collections.shuffle(acccountList);
        return acccountList.get(0);
    }
}
