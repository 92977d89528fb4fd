/*
 * Turns dates into millisecond timestamps pinned to 12:12:12 local time on their calendar day,
 * giving each day one stable key; proDay and nextDay step from such a key to the neighbouring day
 * and pin it again.
 */
package com.talnotor.way.db;

import java.util.Date;

public class DbUtil {
    static final int ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * 将Date格式化为long，date为空时返回-1
     *
     * @param date
     * @return
     */
    public static long createDate(Date date){
        if(date == null){
            return -1;
        }
        Date fDate = new Date(date.getYear(), date.getMonth(), date.getDate(), 12, 12, 12);
        return fDate.getTime();
    }

    /**
     * 格式化前一天
     * @param date
     * @return
     */
    public static long proDay(long date){
        // Starting from a midday value, a 24-hour step stays inside the neighbouring day even when
        // a daylight-saving shift makes that day 23 or 25 hours long.
        Date originalDate = new Date(date - ONE_DAY);
        Date fDate = new Date(originalDate.getYear(), originalDate.getMonth(), originalDate.getDate(), 12, 12, 12);
        return fDate.getTime();
    }


    /**
     * 格式化后一天
     * @param date
     * @return
     */
    public static long nextDay(long date){
        Date originalDate = new Date(date + ONE_DAY);
        Date fDate = new Date(originalDate.getYear(), originalDate.getMonth(), originalDate.getDate(), 12, 12, 12);
        return fDate.getTime();
    }

    /**
     * 获取今天12:12:12的时间
     * @return
     */
    public static long today(){
        Date t=new Date(System.currentTimeMillis());
        return createDate(t);
    }
}
