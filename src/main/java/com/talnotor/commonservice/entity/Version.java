/*
 * Version payload. It is sent empty as request data, and the reply's data string fills it in.
 */
package com.talnotor.commonservice.entity;

import com.talnotor.commonservice.utils.json.JsonColunm;

public class Version extends BaseServiceEntity {
    @JsonColunm(name = "name")
    public String name;
    @JsonColunm(name = "code")
    public Integer code;
    @JsonColunm(name = "download_url")
    public String downloadUrl;
    @JsonColunm(name = "description")
    public String desc;
    @JsonColunm(name = "icon")
    public String icon;
    @JsonColunm(name = "release_date")
    public Integer releaseDate;
    @JsonColunm(name = "force_update")
    public Integer forceUpdate;
}
