/*
 * Manual check run from main. It prints a BigDecimal comparison, then posts a sample XML ticket
 * message through HttpUtil.postPage as the single parameter msg.
 */
package com.zt.shopping.utils;

import com.zt.shopping.util.HttpUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class Test {
    public static void main(String[] args) {
        // compareTo returns -1, 0 or 1; here 30 against 20 prints 1.
        System.out.println(new BigDecimal(30).compareTo(new BigDecimal(20)));
        String msg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<message>\n" +
                " <header>\n" +
                "  <sid>1122</sid>\n" +
                "  <cmd>001</cmd>\n" +
                "  <digestType>md5</digestType>\n" +
                " <digest>54d94c72f3e3b94b02e36be7d61acb09</digest>\n" +
                " </header>\n" +
                "<body>\n" +
                "  <tickets lotteryId=\"601\" issue=\"20190503029\">\n" +
                "  <ticket playId=\"01\" ticketId=\"20190503022002\" item=\"3\" multiple=\"1\" amount=\"6\" \n" +
                "pollId=\"01\">20190503022:3,1,0|1*1</ticket></tickets>\n" +
                "</body>\n" +
                "</message>";
        Map<String, String> map = new HashMap<>();
        // The entire XML document, header and body together, is the value of this one parameter.
        map.put("msg", msg);
        HttpUtil.postPage("http://203.0.113.10/interface/gateway.act", map);

    }
}
