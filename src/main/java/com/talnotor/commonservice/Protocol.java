package com.talnotor.commonservice;

public class Protocol {
	final static String SERVER_URL = "http://www.baidu.com";
}
