/*
 * Wraps strings in HTML font tags of the given colours, pairing the i-th text with the i-th
 * colour. It returns the joined HTML, or that HTML parsed into a Spanned.
 */
package com.talnotor.mvp.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

/**
 * 不同颜色的文字
 */

public class ColorfullTextUtil {
    private static final String COLORFULL_TEXT ="<font color=\"%1$s\">";
    private static final String COLORFULL_TEXT_END ="%1$s</font>";
    ArrayList<String> htmls = new ArrayList<String>();
    public ColorfullTextUtil(String... colors) {
        setColors(colors);
    }

    void setColors(String... colors) {
       if(colors != null) {
           for(int i=0; i < colors.length; i++){
               // Each template keeps a %1$s slot for the text; e.g. "#ff0000" becomes <font
               // color="#ff0000">%1$s</font>.
               htmls.add(String.format(COLORFULL_TEXT,colors[i]) + COLORFULL_TEXT_END);
           }
       }
    }

    public String format(String... text){
        StringBuilder fStr =  new StringBuilder();
        if (htmls.size() > 0) {
            for (int i = 0; i < htmls.size(); i ++) {
                // Extra texts or extra colours are dropped, so the number of pieces is the smaller
                // of the two counts.
                if (i < text.length)
                    fStr.append(String.format(htmls.get(i),text[i]));
            }
        }
        return fStr.toString();
    }

    public Spanned formatSpanned(String... text) {
        StringBuilder fStr =  new StringBuilder();
        if (htmls.size() > 0) {
            for (int i = 0; i < htmls.size(); i ++) {
                if (i < text.length)
                    fStr.append(String.format(htmls.get(i),text[i]));
            }
        }
        // Html.fromHtml turns the joined font tags into styled text.
        return Html.fromHtml(fStr.toString());
    }
}
