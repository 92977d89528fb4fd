/*
 * Holds the address every request posts to. It is read once at class load from a system property,
 * with a built-in default.
 */
package com.talnotor.commonservice;

public class Protocol {
	final static String SERVER_URL = System.getProperty("way.common.url", "http://www.baidu.com");
}
