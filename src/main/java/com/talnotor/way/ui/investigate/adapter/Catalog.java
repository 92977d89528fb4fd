/*
 * Describes one catalog entry in the investigate list. Its int type codes choose the entry's kind,
 * and isHealth groups them into health and other entries. The adapter relies on that split to pick
 * a layout and holder.
 */
package com.talnotor.way.ui.investigate.adapter;

public class Catalog
{

    //体检
    public static final int TYPE_HEALTH_TIJIAN = 0x1;
    // 睡眠
    public static final int TYPE_HEALTH_SHUIMIAN = 0x2;
    // 喝水
    public static final int TYPE_HEALTH_HESHUI = 0x3;
    // 劳动
    public static final int TYPE_HEALTH_LAODONG = 0x4;
    // 疾病
    public static final int TYPE_HEALTH_JIBING = 0x5;
    public static final int TYPE_HEALTH_CHANYING = 0x6;
    public static final int TYPE_HEALTH_TIJIANBB = 0x14;

    public static final int TYPE_SWPLF = 0x7;
    public static final int TYPE_SWZY = 0x8;


    public static final int TYPE_APP = 0x9;
    /**
     * Seven codes return true, including 0x14 outside the 0x1 to 0x6 run. 0x7, 0x8, 0x9 and any
     * other value return false.
     */
    public static boolean isHealth(int type){
        switch (type){
            case TYPE_HEALTH_JIBING:
            case TYPE_HEALTH_LAODONG:
            case TYPE_HEALTH_HESHUI:
            case TYPE_HEALTH_SHUIMIAN:
            case TYPE_HEALTH_TIJIAN:
            case TYPE_HEALTH_CHANYING:
            case TYPE_HEALTH_TIJIANBB:
                return true;
            default:
                return false;
        }
    }
    /**
     * Also serves as the RecyclerView view type, so a value outside the health codes gets the
     * non-health row.
     */
    public int type;
    public String name;
    public String image;
    public String filter;
    public int iconRes;
    public boolean done = false; // 是否完成
}
